package app.support;

import com.company.core.base.SimpleData;
import kotlin.jvm.functions.Function1;

/** Hands the data of a successful reply to its consumer. */
public final class SuccessDispatcher {
    private SuccessDispatcher() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void dispatch(SimpleData data, Function1 onSuccess) {
        onSuccess.invoke(data.getData());
    }

    // sign-in and account screens: the password eyes
    /** Puts the cursor of [target] after the text of [source] (the same field). */
    public static void moveCursorToEnd(android.widget.EditText target, android.widget.EditText source) {
        target.setSelection(source.getText().length());
    }

    // vehicles: the data goes to its consumer only when the reply's code is 200
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void dispatchSuccess(SimpleData data, Function1 onSuccess) {
        if (data.getCode() == 200) onSuccess.invoke(data.getData());
    }
}
