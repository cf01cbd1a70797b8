package app.publish;

import app.transport.dialog.DialogTimes;
import app.ui.Validate;
import app.ui.util.ViewUtilsKt;
import com.company.core.component.FormCustom;
import com.company.core.component.FormItem;
import com.company.transport.publish.SourcePublishActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Validate subclass for the second publishing step; viewModel and timesDialog are not set by this
 * constructor.
 */
public final class SourcePublishStep2 extends Validate {
    public SourcePublishViewModel viewModel;
    public DialogTimes timesDialog;
    public SourcePublishActivity context;

    public SourcePublishStep2(SourcePublishActivity context) throws IllegalAccessException, NoSuchFieldException {
        super();

        this.context = context;
        // Checked exceptions from view injection pass straight to the caller.
        ViewUtilsKt.injectViews(this, context);
    }

    // The view properties below hold no value here, so each getter throws.
    public final FormCustom getItem_loadAddress() {
        Intrinsics.throwUninitializedPropertyAccessException("item_loadAddress");
        throw null;
    }

    public final FormItem getItem_orderDeadline() {
        Intrinsics.throwUninitializedPropertyAccessException("item_orderDeadline");
        throw null;
    }
}
