/*
 * Shows a short toast of a fixed text when run, keeping the context and text given at construction
 * so the work can be posted as a Runnable.
 */
package app.ui.util;

import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

public final class ToastTask implements Runnable {
    public final  Context context;
    public final String text;

    public ToastTask(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    @Override
    public final void run() {
        Context context = this.context;
        String text = this.text;
        Intrinsics.checkNotNullParameter(text, "$text");
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast toast = Toast.makeText(context, "", 0);
        toast.setText(text);
        toast.show();
    }
}
