package app.transport.manage;

import android.view.View;

import app.transport.source.DeleteContractCoroutine;
import app.transport.source.SourceManageViewModel;
import app.ui.dialog.DialogUtilsKt;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\u0000\f\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\u0010\u0000\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n"}, d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, mv = {1, 5, 1}, xi = 48)
public final class DeleteOrderClick extends Lambda implements Function1 {
    public final ProductManageAdapter adapter;
    public final com.google.gson.JsonObject transport;

    @Override
    public Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        DialogUtilsKt.showConfirm(this.adapter.confirmDialog, view, "删除", "是否删除该订单?", "考虑一下", "删除", new Function0<Unit>() {
            // Deletes the order once the dialog is confirmed
            @Override
            public Unit invoke() {
                SourceManageViewModel viewModel = adapter.getViewModel();
                String productSerial = ProductManageAdapter.getProductSerial(adapter, transport);
                DeleteResultHandler deleteResultHandler = new DeleteResultHandler(adapter, transport);
                Intrinsics.checkNotNullParameter(productSerial, "serialNumber");
                Intrinsics.checkNotNullParameter(deleteResultHandler, "callback");
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new DeleteContractCoroutine(viewModel, productSerial, deleteResultHandler, null));
                return Unit.INSTANCE;
            }
        }, null, 64);
        return Unit.INSTANCE;
    }

    public DeleteOrderClick(ProductManageAdapter productManageAdapter, com.google.gson.JsonObject transport) {
        super(1);
        this.adapter = productManageAdapter;
        this.transport = transport;
    }
}
