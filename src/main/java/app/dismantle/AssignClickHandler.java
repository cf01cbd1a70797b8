/*
 * Opens the assign screen when the assign item is clicked. The current serial number is passed as
 * the "data" extra, and the result comes back to the dismantle activity under request code 206.
 */
package app.dismantle;

import android.content.Intent;

import com.company.transport.dismantle.AssignActivity;
import com.company.transport.dismantle.DismantleActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AssignClickHandler extends Lambda implements Function1 {
    public final DismantleActivity activity;

    public AssignClickHandler(DismantleActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value) {
        Intent intent = new Intent(this.activity, AssignActivity.class);
        intent.putExtra("data", String.valueOf(this.activity.getViewModel().serialNumber.getValue()));
        // String.valueOf turns a null serial number into the text "null", so the extra is always a
        // non-null string. The result is matched to this launch by request code 206 in the
        // activity's onActivityResult.
        this.activity.startActivityForResult(intent, 206);
        return Unit.INSTANCE;
    }
}
