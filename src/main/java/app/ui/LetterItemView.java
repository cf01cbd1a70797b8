package app.ui;

import android.view.LayoutInflater;
import android.widget.TextView;
import com.company.transport.R;
import kotlin.Metadata;

@Metadata(d1 = {"\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\0\u0018\u00002\u00020\u0001B\u000f\b\u0016\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00A2\u0006\u0002\u0010\u0004J\u000e\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b\u00A8\u0006\t"}, d2 = {"Lcom/company/core/component/LetterItem;", "Landroid/widget/FrameLayout;", "context", "Landroid/content/Context;", "(Landroid/content/Context;)V", "setTitle", "", "title", "", "app_release"}, mv = {1, 5, 1}, xi = 48)
public final class LetterItemView extends android.widget.FrameLayout {
    
    public LetterItemView(@org.jetbrains.annotations.NotNull()
    android.content.Context context) {
        super(context);
        addView(LayoutInflater.from(context).inflate(R.layout.item_letter, null));
    }
    
    public final void setTitle(@org.jetbrains.annotations.NotNull()
    java.lang.String title) {
        ((TextView) findViewById(R.id.tx_title)).setText(title);
    }
}
