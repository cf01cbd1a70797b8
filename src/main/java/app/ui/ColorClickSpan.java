package app.ui;

import kotlin.Metadata;

@Metadata(d1 = {"\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0004\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\b&\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00A2\u0006\u0002\u0010\u0004J\u0010\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nH\u0016R\u0011\u0010\u0002\u001a\u00020\u0003\u00A2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00A8\u0006\u000b"}, d2 = {"Lcom/company/core/component/ClickSpan;", "Landroid/text/style/ClickableSpan;", "color", "", "(I)V", "getColor", "()I", "updateDrawState", "", "ds", "Landroid/text/TextPaint;", "app_release"}, mv = {1, 5, 1}, xi = 48)
public abstract class ColorClickSpan extends android.text.style.ClickableSpan {
    public final int color;
    
    public ColorClickSpan(int color) {
        super();
        this.color = color;
    }
    
    // Draws the span in its color, without underline
    @java.lang.Override()
    public void updateDrawState(@org.jetbrains.annotations.NotNull()
    android.text.TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
