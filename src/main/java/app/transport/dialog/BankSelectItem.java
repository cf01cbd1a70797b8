package app.transport.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.util.ToastUtils;
import app.util.CommonUtilKt;

import com.bumptech.glide.Glide;
import com.company.core.component.Touchable;
import com.company.transport.R;
import com.google.gson.JsonObject;

import java.util.HashMap;

import kotlin.Metadata;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = {"\u0000,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\t\n\u0002\u0010\u000b\n\u0002\b\u000b\u0018\u0000 \u001d2\u00020\u0001:\u0001\u001dB\u0017\b\u0016\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005¢\u0006\u0002\u0010\u0006J\u0006\u0010\u0018\u001a\u00020\tJ\u0006\u0010\u0019\u001a\u00020\u0005J\u000e\u0010\u001a\u001a\u00020\t2\u0006\u0010\u0004\u001a\u00020\u0005J\u0006\u0010\u001b\u001a\u00020\u0013J\u0014\u0010\u001c\u001a\u00020\t2\f\u0010\u0007\u001a\b\u0012\u0004\u0012\u00020\t0\bR\"\u0010\u0007\u001a\n\u0012\u0004\u0012\u00020\t\u0018\u00010\bX\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b\n\u0010\u000b\"\u0004\b\f\u0010\rR\u001c\u0010\u0004\u001a\u0004\u0018\u00010\u0005X\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b\u000e\u0010\u000f\"\u0004\b\u0010\u0010\u0011R\u001a\u0010\u0012\u001a\u00020\u0013X\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b\u0014\u0010\u0015\"\u0004\b\u0016\u0010\u0017¨\u0006\u001e"}, d2 = {"Lcom/company/transport/component/BankSelectItem;", "Landroid/widget/FrameLayout;", "context", "Landroid/content/Context;", "data", "Lcom/google/gson/JsonObject;", "(Landroid/content/Context;Lcom/google/gson/JsonObject;)V", "callback", "Lkotlin/Function0;", "", "getCallback", "()Lkotlin/jvm/functions/Function0;", "setCallback", "(Lkotlin/jvm/functions/Function0;)V", "getData", "()Lcom/google/gson/JsonObject;", "setData", "(Lcom/google/gson/JsonObject;)V", "select", "", "getSelect", "()Z", "setSelect", "(Z)V", "clear", "getValue", "init", "isSelect", "onSelectBeforeChanged", "Companion", "app_release"}, mv = {1, 5, 1}, xi = 48)
public final class BankSelectItem extends android.widget.FrameLayout {
    @org.jetbrains.annotations.Nullable()
    public JsonObject data;
    @org.jetbrains.annotations.Nullable()
    public kotlin.jvm.functions.Function0<kotlin.Unit> callback;
    public boolean select = false;
    
    public BankSelectItem(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.NotNull()
    JsonObject data) {
        super(context);
        this.data = data;
        addView(LayoutInflater.from(context).inflate(R.layout.item_bank_select, null));
        Touchable selectButton = (Touchable) findViewById(R.id.bn_select);
        CommonUtilKt.bindTouchListener(selectButton, new SelectToggleAction(this));
        String name = ToastUtils.getString(data, "name");
        ((TextView) findViewById(R.id.tx_title)).setText(name);
        String acctNo = ToastUtils.getString(data, "acctNo");
        TextView contentView = (TextView) findViewById(R.id.tx_content);
        // last four digits of the account number
        String tail = acctNo.substring(acctNo.length() - 4);
        contentView.setText(new StringBuilder("\u5c3e\u53f7").append(tail).append("\u50a8\u84c4\u5361").toString());
        String icon = ToastUtils.getString(data, "icon");
        if (icon.length() > 0) {
            Glide.with(getContext()).asDrawable().load(icon).into((ImageView) findViewById(R.id.ic_bank));
        }
    }
    
    @org.jetbrains.annotations.Nullable()
    public final JsonObject getData() {
        return data;
    }
    
    public final void setData(@org.jetbrains.annotations.Nullable()
    JsonObject data) {
        this.data = data;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final kotlin.jvm.functions.Function0<kotlin.Unit> getCallback() {
        return callback;
    }
    
    public final void setCallback(@org.jetbrains.annotations.Nullable()
    kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        this.callback = callback;
    }
    
    public final boolean getSelect() {
        return select;
    }
    
    public final void setSelect(boolean select) {
        this.select = select;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final JsonObject getValue() {
        JsonObject value = this.data;
        Intrinsics.checkNotNull(value);
        return value;
    }
    
    /** Bank name → its icon (BankItem.bankNames). */
    public static final HashMap<String, Integer> bankNames = new HashMap<>(MapsKt.mapCapacity(19));

    static {
        // bank name to logo table
        Pair<String, Integer>[] banks = new Pair[]{new Pair<>("\u5174\u4e1a\u94f6\u884c", R.drawable.ic_bank_0),
                new Pair<>("\u7f51\u5546\u94f6\u884c", R.drawable.ic_bank_1),
                new Pair<>("\u4e2d\u56fd\u5de5\u5546\u94f6\u884c", R.drawable.ic_bank_2),
                new Pair<>("\u4e2d\u56fd\u519c\u4e1a\u94f6\u884c", R.drawable.ic_bank_3),
                new Pair<>("\u4e2d\u56fd\u5efa\u8bbe\u94f6\u884c", R.drawable.ic_bank_4),
                new Pair<>("\u4e2d\u56fd\u94f6\u884c", R.drawable.ic_bank_5),
                new Pair<>("\u4ea4\u901a\u94f6\u884c", R.drawable.ic_bank_6),
                new Pair<>("\u4e2d\u56fd\u90ae\u653f\u94f6\u884c", R.drawable.ic_bank_7),
                new Pair<>("\u62db\u5546\u94f6\u884c", R.drawable.ic_bank_8),
                new Pair<>("\u6d66\u53d1\u94f6\u884c", R.drawable.ic_bank_9),
                new Pair<>("\u5149\u5927\u94f6\u884c", R.drawable.ic_bank_10),
                new Pair<>("\u5e7f\u53d1\u94f6\u884c", R.drawable.ic_bank_11),
                new Pair<>("\u5e73\u5b89\u94f6\u884c", R.drawable.ic_bank_12),
                new Pair<>("\u4e2d\u4fe1\u94f6\u884c", R.drawable.ic_bank_13),
                new Pair<>("\u534e\u590f\u94f6\u884c", R.drawable.ic_bank_14),
                new Pair<>("\u6e24\u6d77\u94f6\u884c", R.drawable.ic_bank_15),
                new Pair<>("\u6052\u4e30\u94f6\u884c", R.drawable.ic_bank_16),
                new Pair<>("\u6d59\u5546\u94f6\u884c", R.drawable.ic_bank_17),
                new Pair<>("\u6c11\u751f\u94f6\u884c", R.drawable.ic_bank_18)};
        MapsKt.putAll(bankNames, banks);
    }
}
