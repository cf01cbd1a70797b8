package app.publish;

import app.transport.dialog.DialogCarCategory;
import app.transport.dialog.DialogInput;
import app.transport.dialog.DialogMultiple;
import app.transport.dialog.DialogSelect;
import app.ui.Validate;
import app.ui.util.ViewUtilsKt;
import com.company.core.component.FormItem;
import com.company.core.component.FormLabel;
import com.company.transport.publish.SourcePublishActivity;
import kotlin.jvm.internal.Intrinsics;
import transport.product.ProductViewModel;

/**
 * Validate subclass for the first publishing step. The constructor's own code sets only context;
 * the dialogs, view models and load bounds are public fields left to others.
 */
public final class SourcePublishStep1 extends Validate {
    public DialogSelect productNameDialog;
    public DialogSelect productCategoryDialog;
    public DialogInput inputDialog;
    public DialogMultiple vehicleTypeDialog;
    public DialogCarCategory vehicleVarietyDialog;
    public DialogMultiple specialDialog;
    public ProductViewModel productViewModel;
    public SourcePublishViewModel viewModel;
    public float minLoad;
    public float maxLoad;
    public SourcePublishActivity context;

    public SourcePublishStep1(SourcePublishActivity context) throws IllegalAccessException, NoSuchFieldException {
        super();

        this.context = context;
        // Runs after context is stored. NoSuchFieldException or IllegalAccessException is not
        // caught here and ends construction.
        ViewUtilsKt.injectViews(this, context);
    }

    // The view properties below hold no value here, so each getter throws.
    public final FormItem getItem_description() {
        Intrinsics.throwUninitializedPropertyAccessException("item_description");
        throw null;
    }

    public final FormLabel getItem_num() {
        Intrinsics.throwUninitializedPropertyAccessException("item_num");
        throw null;
    }

    public final FormItem getItem_productCategory() {
        Intrinsics.throwUninitializedPropertyAccessException("item_productCategory");
        throw null;
    }

    public final FormItem getItem_productName() {
        Intrinsics.throwUninitializedPropertyAccessException("item_productName");
        throw null;
    }

    public final FormItem getItem_vehicleType() {
        Intrinsics.throwUninitializedPropertyAccessException("item_vehicleType");
        throw null;
    }

    public final SourcePublishViewModel getViewModel() {
        SourcePublishViewModel viewModel = this.viewModel;
        // viewModel has no default, so it must be assigned before this getter is called; an unset
        // field is never returned as null.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        return viewModel;
    }
}
