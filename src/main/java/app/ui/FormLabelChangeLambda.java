package app.ui;

import android.graphics.Typeface;
import android.widget.EditText;
import android.widget.TextView;
import app.ui.util.ToastUtils;
import com.company.core.component.FormLabel;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = {"\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n"}, d2 = {"<anonymous>", "", "it", ""}, mv = {1, 5, 1}, xi = 48)
public final class FormLabelChangeLambda extends kotlin.jvm.internal.Lambda implements Function1 {
    public final FormLabel label;
    
    @java.lang.Override()
    public Object invoke(Object changed) {
        String text = (String) changed;
        if (label.getNeedChanged() && label.getRequest() != null) {
            Function1<String, Unit> request = label.getRequest();
            Intrinsics.checkNotNull(request);
            request.invoke(text);
        }
        label.setNeedChanged(true);
        if (Intrinsics.areEqual(label.getInputType(), "number") || Intrinsics.areEqual(label.getInputType(), "onlyNumber")) {
            EditText content = (EditText) label.findViewById(com.company.transport.R.id.et_content);
            ToastUtils.formatNumber(text, content, new FormLabelValueLambda(text, label));
        }
        // Non-empty text is shown bold when the label asks for it
        TextView view;
        Typeface typeface;
        if (text.length() > 0 && label.getBold()) {
            ((EditText) label.findViewById(com.company.transport.R.id.et_content))
                    .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            view = (TextView) label.findViewById(com.company.transport.R.id.tx_content);
            typeface = Typeface.defaultFromStyle(Typeface.BOLD);
        } else {
            ((EditText) label.findViewById(com.company.transport.R.id.et_content))
                    .setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            view = (TextView) label.findViewById(com.company.transport.R.id.tx_content);
            typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
        }
        view.setTypeface(typeface);
        // Caps the entered number at the label's maximum
        if (text.length() > 0 && label.getMaxNumber() > 0) {
            try {
                if (Double.parseDouble(text) > label.getMaxNumber()) {
                    ((EditText) label.findViewById(com.company.transport.R.id.et_content))
                            .setText(String.valueOf(label.getMaxNumber()));
                }
            } catch (Exception e) {
                // not a number: the text stays as it is
            }
        }
        return Unit.INSTANCE;
    }
    
    public FormLabelChangeLambda(FormLabel label) {
        super(1);
        this.label = label;
    }
}
