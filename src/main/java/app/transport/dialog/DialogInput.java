package app.transport.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.BottomDialog;
import com.company.core.component.Touchable;
import app.ui.Widget;
import app.binding.OnClickById;
import com.company.transport.R;

import app.util.CommonUtilKt;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = "\0\\\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010\u000e\n\u0002\b\u0005\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\b\u0010$\u001a\u00020\u001dH\u0007J\b\u0010%\u001a\u00020\u001dH\u0007J)\u0010&\u001a\u00020\u001d2!\u0010\u0017\u001a\u001d\u0012\u0013\u0012\u00110\u0019\u00a2\u0006\f\b\u001a\u0012\b\b\u001b\u0012\u0004\b\b(\u001c\u0012\u0004\u0012\u00020\u001d0\u0018J\u000e\u0010'\u001a\u00020\u001d2\u0006\u0010\u0011\u001a\u00020\u0012J\u000e\u0010(\u001a\u00020\u001d2\u0006\u0010)\u001a\u00020*J\u000e\u0010+\u001a\u00020\u001d2\u0006\u0010,\u001a\u00020*J\u000e\u0010-\u001a\u00020\u001d2\u0006\u0010\u001c\u001a\u00020*J\u0006\u0010.\u001a\u00020\u001dR\u000e\u0010\u0005\u001a\u00020\u0006X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\bX\u0082.\u00a2\u0006\u0002\n\0R\u001a\u0010\t\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000eR\u000e\u0010\u000f\u001a\u00020\u0010X\u0082.\u00a2\u0006\u0002\n\0R\u001a\u0010\u0011\u001a\u00020\u0012X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0013\u0010\u0014\"\u0004\b\u0015\u0010\u0016R5\u0010\u0017\u001a\u001d\u0012\u0013\u0012\u00110\u0019\u00a2\u0006\f\b\u001a\u0012\b\b\u001b\u0012\u0004\b\b(\u001c\u0012\u0004\u0012\u00020\u001d0\u0018X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001e\u0010\u001f\"\u0004\b \u0010!R\u000e\u0010\"\u001a\u00020#X\u0082.\u00a2\u0006\u0002\n\0\u00a8\u0006/", d2 = {"Lcom/company/transport/component/DialogInput;",
        "Lcom/company/core/component/Widget;", "context", "Landroid/content/Context;", "(Landroid/content/Context;)V",
        "button", "Landroid/widget/Button;", "closeBtn", "Lcom/company/core/component/Touchable;", "dialog",
        "Lcom/company/core/component/BottomDialog;", "getDialog", "()Lcom/company/core/component/BottomDialog;",
        "setDialog", "(Lcom/company/core/component/BottomDialog;)V", "editor", "Landroid/widget/EditText;", "max", "",
        "getMax", "()I", "setMax", "(I)V", "request", "Lkotlin/Function1;", "", "Lkotlin/ParameterName;", "name",
        "value", "", "getRequest", "()Lkotlin/jvm/functions/Function1;", "setRequest",
        "(Lkotlin/jvm/functions/Function1;)V", "titleTx", "Landroid/widget/TextView;", "close", "onConfirm",
        "setCallback", "setMaxLength", "setPlaceholder", "placeholder", "", "setTitle", "title", "setValue", "show",
        "app_release"}, mv = {1, 5, 1}, xi = 48)
public final class DialogInput extends Widget {
    public EditText editor;
    public BottomDialog dialog;
    public TextView titleView;

    public DialogInput(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.dialog = new BottomDialog(context, R.layout.dialog_input);
        CommonUtilKt.setAppContext(context);
        this.dialog.withView(new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                View findViewById = it.findViewById(R.id.et_content);
                Intrinsics.checkNotNullExpressionValue(findViewById, "it.findViewById(R.id.et_content)");
                DialogInput.this.editor = (EditText) findViewById;
                View findViewById2 = it.findViewById(R.id.bn_confirm);
                Intrinsics.checkNotNullExpressionValue(findViewById2, "it.findViewById(R.id.bn_confirm)");
                Button button = DialogInput.this.button = (Button) findViewById2;
                View findViewById3 = it.findViewById(R.id.bn_close);
                Intrinsics.checkNotNullExpressionValue(findViewById3, "it.findViewById(R.id.bn_close)");
                Touchable close = DialogInput.this.closeBtn = (Touchable) findViewById3;
                View findViewById4 = it.findViewById(R.id.tx_title);
                Intrinsics.checkNotNullExpressionValue(findViewById4, "it.findViewById(R.id.tx_title)");
                DialogInput.this.titleView = (TextView) findViewById4;
                DialogInput outer = DialogInput.this;
                new ReloadClickHandler(outer).invoke(it);
                return Unit.INSTANCE;
            }
        });
    }
    // publish form: the members the metadata names
    public Button button;
    public Touchable closeBtn;
    public int max;
    public Function1<? super String, Unit> request;

    public final void setTitle(String title) {
        titleView.setText(title);
    }

    public final void setPlaceholder(String placeholder) {
        editor.setHint(placeholder);
    }

    public final void setMaxLength(int max) {
        this.max = max;
        editor.setFilters(new android.text.InputFilter[]{new android.text.InputFilter.LengthFilter(max)});
    }

    public final void setValue(String value) {
        editor.setText(value);
    }

    public final void setCallback(Function1<? super String, Unit> request) {
        this.request = request;
    }

    public final void show() {
        dialog.show();
    }

    @OnClickById(id = "bn_close")
    public final void close() {
        dialog.close();
    }

    @OnClickById(id = "bn_confirm")
    public final void onConfirm() {
        dialog.close();
        if (request != null) {
            request.invoke(editor.getText().toString());
        }
    }
}
