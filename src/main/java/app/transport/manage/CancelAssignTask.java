/*
 * Runs when cancelling an assignment is chosen for one product row. It reads the product serial
 * from the JSON item through ProductManageAdapter and builds a request address with that serial as
 * the serialNumber query value. The request goes out asynchronously through CommonUtilKt.getAsync
 * with the account token from the view model's repository. The reply goes to a new
 * CancelAssignCallback bound to the same adapter, which shows a toast and refreshes the list.
 */
package app.transport.manage;

import java.util.Objects;

import app.transport.source.SourceManageViewModel;
import app.publish.SourceRepository;
import app.util.CommonUtilKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CancelAssignTask extends Lambda implements Function0 {
    public final ProductManageAdapter owner;
    public final com.google.gson.JsonObject item;

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        SourceManageViewModel viewModel = this.owner.getViewModel();
        String productSerial = ProductManageAdapter.getProductSerial(this.owner, this.item);
        CancelAssignCallback cancelAssignCallback = new CancelAssignCallback(this.owner);
        Intrinsics.checkNotNullParameter(productSerial, "serialNumber");
        Intrinsics.checkNotNullParameter(cancelAssignCallback, "callback");
        SourceRepository repository = viewModel.getRepository();
        // The repository must exist, since a null one throws before the token is read or any
        // request is built.
        Objects.requireNonNull(repository);
        Intrinsics.checkNotNullParameter(productSerial, "serialNumber");
        Intrinsics.checkNotNullParameter(cancelAssignCallback, "callback");
        String url = "https://backend.example/transport/compApp/v1/contracts/cancelProductAssign?serialNumber=" + productSerial;
        String token = repository.getAccount().getToken();
        // A null account token throws NullPointerException here, so no request is sent without a
        // token.
        Intrinsics.checkNotNull(token);
        CommonUtilKt.getAsync(url, token, cancelAssignCallback);
        return Unit.INSTANCE;
    }

    public CancelAssignTask(ProductManageAdapter productManageAdapter, com.google.gson.JsonObject jsonObject) {
        super(0);
        this.owner = productManageAdapter;
        this.item = jsonObject;
    }
}
