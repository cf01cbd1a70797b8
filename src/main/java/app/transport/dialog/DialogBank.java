package app.transport.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import app.ui.BottomDialog;
import app.ui.Widget;
import app.util.CommonUtilKt;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.company.core.component.Touchable;
import com.company.transport.R;

import java.util.Objects;

import android.widget.Toast;
import app.binding.OnClickById;
import com.google.gson.JsonObject;

@Metadata(d1 = {"\0p\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\0\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\b\u0010&\u001a\u00020\u001dH\u0007J\b\u0010'\u001a\u00020\u001dH\u0007J\u000e\u0010(\u001a\u00020\u001d2\u0006\u0010\u001c\u001a\u00020)J)\u0010*\u001a\u00020\u001d2!\u0010\u0017\u001a\u001d\u0012\u0013\u0012\u00110\u0019\u00a2\u0006\f\b\u001a\u0012\b\b\u001b\u0012\u0004\b\b(\u001c\u0012\u0004\u0012\u00020\u001d0\u0018J\u0018\u0010\u0015\u001a\u00020\u001d2\u0006\u0010\u0011\u001a\u00020\u00122\b\b\u0002\u0010\u001c\u001a\u00020+J\u000e\u0010,\u001a\u00020\u001d2\u0006\u0010-\u001a\u00020.J\u0006\u0010/\u001a\u00020\u001dR\u000e\u0010\u0005\u001a\u00020\u0006X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\bX\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\nX\u0082.\u00a2\u0006\u0002\n\0R\u001a\u0010\u000b\u001a\u00020\fX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\r\u0010\u000e\"\u0004\b\u000f\u0010\u0010R\u001a\u0010\u0011\u001a\u00020\u0012X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0013\u0010\u0014\"\u0004\b\u0015\u0010\u0016R5\u0010\u0017\u001a\u001d\u0012\u0013\u0012\u00110\u0019\u00a2\u0006\f\b\u001a\u0012\b\b\u001b\u0012\u0004\b\b(\u001c\u0012\u0004\u0012\u00020\u001d0\u0018X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001e\u0010\u001f\"\u0004\b \u0010!R\u000e\u0010\"\u001a\u00020#X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010$\u001a\u00020%X\u0082.\u00a2\u0006\u0002\n\0\u00a8\u00060"}, d2 = {"Lcom/company/transport/component/DialogBank;", "Lcom/company/core/component/Widget;", "context", "Landroid/content/Context;", "(Landroid/content/Context;)V", "button", "Landroid/widget/Button;", "closeBtn", "Lcom/company/core/component/Touchable;", "container", "Landroid/view/ViewGroup;", "dialog", "Lcom/company/core/component/BottomDialog;", "getDialog", "()Lcom/company/core/component/BottomDialog;", "setDialog", "(Lcom/company/core/component/BottomDialog;)V", "options", "Lcom/google/gson/JsonArray;", "getOptions", "()Lcom/google/gson/JsonArray;", "setOptions", "(Lcom/google/gson/JsonArray;)V", "request", "Lkotlin/Function1;", "Lcom/google/gson/JsonObject;", "Lkotlin/ParameterName;", "name", "value", "", "getRequest", "()Lkotlin/jvm/functions/Function1;", "setRequest", "(Lkotlin/jvm/functions/Function1;)V", "scroll", "Landroid/widget/ScrollView;", "titleTx", "Landroid/widget/TextView;", "close", "onConfirm", "removeSelect", "", "setCallback", "", "setTitle", "title", "", "show", "app_release"}, mv = {1, 5, 1}, xi = 48)
public final class DialogBank extends Widget {
    public ViewGroup container;
    public BottomDialog dialog;
    public TextView titleTx;

    public DialogBank(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.dialog = new BottomDialog(context, R.layout.dialog_multiple);
        CommonUtilKt.setAppContext(context);

        // Binds the dialog's views once its layout has been inflated
        @Metadata(d1 = {"\u0000\f\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\u0010\u0000\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n"}, d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, mv = {1, 5, 1}, xi = 48)
        final class BindViews extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                View it = (View) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                View content = it.findViewById(R.id.ly_content);
                Intrinsics.checkNotNullExpressionValue(content, "it.findViewById(R.id.ly_content)");
                DialogBank.this.container = (ViewGroup) content;
                View scroll = it.findViewById(R.id.ly_scroll);
                Intrinsics.checkNotNullExpressionValue(scroll, "it.findViewById(R.id.ly_scroll)");
                ScrollView sc = (ScrollView) scroll;
                Objects.requireNonNull(DialogBank.this);
                View confirm = it.findViewById(R.id.bn_confirm);
                Intrinsics.checkNotNullExpressionValue(confirm, "it.findViewById(R.id.bn_confirm)");
                Button bn = (Button) confirm;
                Objects.requireNonNull(DialogBank.this);
                View closeView = it.findViewById(R.id.bn_close);
                Intrinsics.checkNotNullExpressionValue(closeView, "it.findViewById(R.id.bn_close)");
                Touchable close = (Touchable) closeView;
                Objects.requireNonNull(DialogBank.this);
                View title = it.findViewById(R.id.tx_title);
                Intrinsics.checkNotNullExpressionValue(title, "it.findViewById(R.id.tx_title)");
                DialogBank.this.titleTx = (TextView) title;
                DialogBank.this.setRoot(DialogBank.this.dialog.contentView);
                return Unit.INSTANCE;
            }

            public BindViews() {
                super(1);
            }
        }
        this.dialog.withView(new BindViews());
    }

    /** What runs with the chosen card. */
    public Function1<JsonObject, Unit> request;

    public final void setCallback(Function1<JsonObject, Unit> request) {
        this.request = request;
    }

    public final void setTitle(String title) {
        titleTx.setText(title);
    }

    public final void show() {
        dialog.show();
    }

    @OnClickById(id = "bn_close")
    public final void close() {
        dialog.close();
    }

    /** Unselects every row. */
    public final void removeSelect() {
        new ClearSelectionAction(this).invoke();
    }

    /** Hands the selected card to request and closes; without a selection it asks for one. */
    @OnClickById(id = "bn_confirm")
    public final void onConfirm() {
        for (int i = 0; i < container.getChildCount(); i++) {
            BankSelectItem item = (BankSelectItem) container.getChildAt(i);
            if (item.getSelect()) {
                if (request != null) request.invoke(item.getValue());
                close();
                return;
            }
        }
        Toast.makeText(context, "请选择银行卡", Toast.LENGTH_SHORT).show();
    }
}
