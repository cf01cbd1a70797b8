package app.certification;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.company.transport.R;
import com.company.transport.certification.BusinessActivity;

import app.util.CommonUtilKt;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n"}, d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, mv = {1, 5, 1}, xi = 48)
public final class DialogButtonsBinder extends Lambda implements Function1 {
    public final BusinessActivity activity;

    public DialogButtonsBinder(BusinessActivity businessActivity) {
        super(1);
        this.activity = businessActivity;
    }

    @Override
    public Object invoke(Object obj) {
        View view = (View) obj;
        Button button = (Button) view.findViewById(R.id.cancel_button);
        EditText editText = (EditText) view.findViewById(R.id.et_content);
        CommonUtilKt.bindTouchListener(button, new HideKeyboardDismissAction(this.activity, editText));
        editText.setText("");
        Button button2 = (Button) view.findViewById(R.id.confirm_button);
        CommonUtilKt.bindTouchListener(button2, new PhoneSubmitAction(this.activity, editText));
        return Unit.INSTANCE;
    }
}
