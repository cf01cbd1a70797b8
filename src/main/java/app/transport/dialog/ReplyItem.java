package app.transport.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.ui.util.ViewUtilsKt;
import app.ui.util.ToastUtils;
import app.util.CommonUtilKt;

import com.company.transport.R;
import com.google.gson.JsonObject;

import java.util.Iterator;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

@Metadata(d1 = {"\u00000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\b\n\u0002\b\n\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000e\n\u0000\n\u0002\u0010\u0002\n\u0000\u0018\u00002\u00020\u0001B\u001f\b\u0016\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007¢\u0006\u0002\u0010\bJ\u0012\u0010\u0011\u001a\u00020\u00122\b\b\u0002\u0010\u0013\u001a\u00020\u0014H\u0002J\b\u0010\u0015\u001a\u00020\u0016H\u0002R\u001a\u0010\u0004\u001a\u00020\u0005X\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b\t\u0010\n\"\u0004\b\u000b\u0010\fR\u001a\u0010\u0006\u001a\u00020\u0007X\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b\r\u0010\u000e\"\u0004\b\u000f\u0010\u0010¨\u0006\u0017"}, d2 = {"Lcom/company/transport/component/ReplyItem;", "Landroid/widget/FrameLayout;", "context", "Landroid/content/Context;", "data", "Lcom/google/gson/JsonObject;", "index", "", "(Landroid/content/Context;Lcom/google/gson/JsonObject;I)V", "getData", "()Lcom/google/gson/JsonObject;", "setData", "(Lcom/google/gson/JsonObject;)V", "getIndex", "()I", "setIndex", "(I)V", "createImageView", "Landroid/widget/ImageView;", "pic", "", "init", "", "app_release"}, mv = {1, 5, 1}, xi = 48)
public final class ReplyItem extends android.widget.FrameLayout {
    @org.jetbrains.annotations.NotNull()
    public JsonObject data;
    public int index;
    
    public ReplyItem(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.NotNull()
    JsonObject data, int index) {
        super(context);
        this.index = index;
        this.data = data;
        LayoutInflater inflater = LayoutInflater.from(context);
        TableRow row = null;
        addView(inflater.inflate(R.layout.item_reply, null));
        if (this.data.get("isAnswer").getAsBoolean()) {
            ((TextView) findViewById(R.id.tx_title)).setText("\u5ba2\u670d\u56de\u590d");
        } else {
            ((TextView) findViewById(R.id.tx_title)).setText("\u6211\u7684\u56de\u590d");
            ((TextView) findViewById(R.id.tx_title)).setTextColor(getContext().getColor(R.color.blue));
        }
        ((TextView) findViewById(R.id.tx_createTime)).setText(ToastUtils.getString(this.data, "createTime"));
        ((TextView) findViewById(R.id.tx_content)).setText(ToastUtils.getString(this.data, "content"));
        String pics = ToastUtils.getString(this.data, "uploadPicUrl");
        Iterator<String> iterator = StringsKt.split(pics, new String[]{","}, false, 0).iterator();
        int position = 0;
        while (iterator.hasNext()) {
            int next = position + 1;
            String pic = iterator.next();
            // three images per row
            if (position % 3 == 0) {
                row = new TableRow(getContext());
                ((TableLayout) findViewById(R.id.ly_images)).addView(row);
            }
            Intrinsics.checkNotNull(row);
            row.addView(createImageView(pic));
            position = next;
        }
        if (pics.length() > 0) {
            Intrinsics.checkNotNull(row);
            // pad the last row with empty placeholders
            int childCount = row.getChildCount();
            if (childCount < 3) {
                do {
                    childCount++;
                    row.addView(createImageView(""));
                } while (childCount < 3);
            }
        }
    }
    
    @org.jetbrains.annotations.NotNull()
    public final JsonObject getData() {
        return data;
    }
    
    public final void setData(@org.jetbrains.annotations.NotNull()
    JsonObject data) {
        this.data = data;
    }
    
    public final int getIndex() {
        return index;
    }
    
    public final void setIndex(int index) {
        this.index = index;
    }
    
    public final android.widget.ImageView createImageView(java.lang.String pic) {
        ImageView view = new ImageView(getContext());
        view.setAdjustViewBounds(true);
        TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        if (pic.length() > 0) {
            ViewUtilsKt.loadImage(view, pic);
        } else {
            view.setBackgroundResource(R.drawable.bk_blue_corner4);
        }
        int margin = CommonUtilKt.dpToPixelDefaultValue(8.0F);
        params.weight = 1.0F;
        params.leftMargin = margin;
        params.rightMargin = margin;
        view.setLayoutParams(params);
        return view;
    }
}
