package app.ui;

import com.company.core.component.FormRadio;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@Metadata(d1 = {"\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n"}, d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, mv = {1, 5, 1}, xi = 48)
public final class RadioToggleLambda extends kotlin.jvm.internal.Lambda implements Function1 {
    public final FormRadio radio;
    
    // Toggles the result between 0 and 1 and refreshes the radio
    @java.lang.Override()
    public Object invoke(Object view) {
        radio.setResult(radio.getResult() == 0 ? 1 : 0);
        radio.onResult();
        return Unit.INSTANCE;
    }
    
    public RadioToggleLambda(FormRadio radio) {
        super(1);
        this.radio = radio;
    }
}
