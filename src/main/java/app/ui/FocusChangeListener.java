/*
 * When a FormLabel's field loses focus, passes the text currently in the label's et_content
 * EditText to the label's blur callback. Gaining focus, or having no blur callback, does nothing.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;
import com.company.core.component.FormLabel;
import com.company.transport.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final FormLabel label;

    public FocusChangeListener(FormLabel formLabel) {
        this.label = formLabel;
    }

    // Hands the entered text to the blur callback when the field loses focus
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        FormLabel formLabel = this.label;
        Intrinsics.checkNotNullParameter(formLabel, "this$0");
        if (!hasFocus && formLabel.getBlur() != null) {
            Function1<String, Unit> blur = formLabel.getBlur();
            if (blur != null) {
                // The text comes from the label's et_content view, not from the view whose focus
                // changed.
                blur.invoke(((EditText) formLabel.findViewById(R.id.et_content)).getText().toString());
            }
        }
    }
}
