package app.ui;

import android.widget.EditText;
import com.company.core.component.FormItem;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = {"\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n"}, d2 = {"<anonymous>", "", "v", ""}, mv = {1, 5, 1}, xi = 48)
public final class FormItemValueLambda extends kotlin.jvm.internal.Lambda implements Function1 {
    public final String input;
    public final FormItem item;
    
    // Writes the formatted value back when it differs from the input
    @java.lang.Override()
    public Object invoke(Object formatted) {
        String value = (String) formatted;
        if (!Intrinsics.areEqual(value, input)) {
            ((EditText) item.findViewById(com.company.transport.R.id.et_content)).setText(value);
            ((EditText) item.findViewById(com.company.transport.R.id.et_content)).setSelection(value.length());
        }
        return Unit.INSTANCE;
    }
    
    public FormItemValueLambda(String input, FormItem item) {
        super(1);
        this.input = input;
        this.item = item;
    }
}
