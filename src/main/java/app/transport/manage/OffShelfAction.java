package app.transport.manage;

import app.transport.source.SourceManageViewModel;
import app.publish.SourceRepository;
import app.ui.util.ToastUtils;
import app.util.CommonUtilKt;
import java.util.Objects;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\u0000\u0006\n\u0000\n\u0002\u0010\u0002\u0010\u0000\u001a\u00020\u0001H\n"}, d2 = {"<anonymous>", ""}, mv = {1, 5, 1}, xi = 48)
public final class OffShelfAction extends Lambda<Unit> implements Function0<Unit> {
    public final ProductManageAdapter adapter;
    public final com.google.gson.JsonObject transport;

    public OffShelfAction(ProductManageAdapter productManageAdapter, com.google.gson.JsonObject transport) {
        super(0);
        this.adapter = productManageAdapter;
        this.transport = transport;
    }

    @Override
    public Unit invoke() {
        SourceManageViewModel viewModel = adapter.getViewModel();
        String productSerial = ProductManageAdapter.getProductSerial(adapter, transport);
        // Shows the result of the request and reloads the list
        Function1<Number, Unit> offShelfResult = new Function1<Number, Unit>() {
            @Override
            public Unit invoke(Number code) {
                int i = code.intValue();
                ToastUtils.showToast(adapter.getContext(), i == 200 ? "下架成功" : "下架失败", adapter.handler);
                Function0<Unit> onRefresh = adapter.onRefresh;
                if (onRefresh == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onRefresh");
                    throw null;
                }
                onRefresh.invoke();
                return Unit.INSTANCE;
            }
        };
        Intrinsics.checkNotNullParameter(productSerial, "serialNumber");
        Intrinsics.checkNotNullParameter(offShelfResult, "callback");
        SourceRepository repository = viewModel.getRepository();
        Objects.requireNonNull(repository);
        String url = "https://service.example/product/compApp/v1/offShelf/" + productSerial;
        String token = repository.getUserInfo().getToken();
        Intrinsics.checkNotNull(token);
        CommonUtilKt.requestWithToken(url, token, offShelfResult);
        return Unit.INSTANCE;
    }
}
