package app.follow;

import com.company.transport.entity.Product;
import com.company.transport.entity.Transport;
import com.company.transport.follow.FollowActivity;

import app.ui.util.ToastUtils;
import app.freight.ui.FreightApi;
import app.freight.ui.FreightViewModel;
import app.util.CommonUtilKt;
import app.transport.manage.ProductFragment;
import transport.product.ProductService;
import transport.product.ProductViewModel;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

@Metadata(d1 = "\0\u0006\n\0\n\u0002\u0010\u0002\u0010\0\u001a\u00020\u0001H\n", d2 = {"<anonymous>", ""}, mv = {1, 5, 1}, xi = 48)
public final class FollowSubmitAction extends Lambda implements Function0 {
    public final FollowActivity activity;

    public FollowSubmitAction(FollowActivity followActivity) {
        super(0);
        this.activity = followActivity;
    }

    @Override
    public Object invoke() {
        JsonArray serialNumbers = new JsonArray();
        Integer num = this.activity.getFollowViewModel().tabType.getValue();
        if (num != null && num.intValue() == 0) {
            for (Product product : ((ProductFragment) this.activity.getAdapter()).getData()) {
                if (product.getSelected()) {
                    serialNumbers.add(product.getSerialNumber());
                }
            }
            final FollowActivity followActivity = this.activity;
            ProductViewModel productViewModel = followActivity.productViewModel;
            if (productViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("productViewModel");
                throw null;
            }
            Function2 callback = new Function2() {
                @Override
                public Object invoke(Object obj, Object message) {
                    int code = ((Number) obj).intValue();
                    if (code == 200) {
                        ToastUtils.showToast(followActivity, "取消关注成功", followActivity.handler);
                        followActivity.getFollowViewModel().reset();
                        followActivity.getFollowViewModel().selectAllState.setValue(Integer.valueOf(0));
                        followActivity.page = 1;
                        followActivity.refresh();
                    } else {
                        ToastUtils.showToast(followActivity, "取消关注失败", followActivity.handler);
                    }
                    return Unit.INSTANCE;
                }
            };
            Intrinsics.checkNotNullParameter(serialNumbers, "serialNumbers");
            Intrinsics.checkNotNullParameter(callback, "callback");
            ProductService value = productViewModel.getService();
            Objects.requireNonNull(value);
            Intrinsics.checkNotNullParameter(serialNumbers, "serialNumbers");
            Intrinsics.checkNotNullParameter(callback, "callback");
            String url = Intrinsics.stringPlus("https://backend.example/", "product/compApp/v1/contracts/thumbs");
            JsonObject params = new JsonObject();
            params.add("serialNumbers", serialNumbers);
            params.addProperty("event", 2);
            params.addProperty("select", Boolean.FALSE);
            String token = value.getAccount().getToken();
            Intrinsics.checkNotNull(token);
            CommonUtilKt.postJsonCallback(url, params, token, callback, value.context);
        }
        Integer num2 = this.activity.getFollowViewModel().tabType.getValue();
        if (num2 != null && num2.intValue() == 1) {
            for (Transport transport : this.activity.getFreightAdapter().getData()) {
                if (transport.getSelected()) {
                    JsonObject item = new JsonObject();
                    item.addProperty("serialNumber", transport.getSerialNumber());
                    item.addProperty("tid", transport.getTlId());
                    serialNumbers.add(item);
                }
            }
            final FollowActivity followActivity2 = this.activity;
            FreightViewModel freightViewModel = followActivity2.freightViewModel;
            if (freightViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("freightViewModel");
                throw null;
            }
            Function2 callback2 = new Function2() {
                @Override
                public Object invoke(Object obj, Object message) {
                    int code = ((Number) obj).intValue();
                    if (code == 200) {
                        ToastUtils.showToast(followActivity2, "取消关注成功", followActivity2.handler);
                        followActivity2.getFollowViewModel().reset();
                        followActivity2.getFollowViewModel().selectAllState.setValue(Integer.valueOf(0));
                        followActivity2.page = 1;
                        followActivity2.refresh();
                    } else {
                        ToastUtils.showToast(followActivity2, "取消关注失败", followActivity2.handler);
                    }
                    return Unit.INSTANCE;
                }
            };
            Intrinsics.checkNotNullParameter(serialNumbers, "serialNumbers");
            Intrinsics.checkNotNullParameter(callback2, "callback");
            FreightApi value2 = (FreightApi) freightViewModel.service.getValue();
            Objects.requireNonNull(value2);
            Intrinsics.checkNotNullParameter(serialNumbers, "serialNumbers");
            Intrinsics.checkNotNullParameter(callback2, "callback");
            String url2 = Intrinsics.stringPlus("https://backend.example/", "transport/compApp/v1/contracts/thumbs");
            JsonObject params2 = new JsonObject();
            params2.add("snInfo", serialNumbers);
            params2.addProperty("event", 2);
            params2.addProperty("select", Boolean.FALSE);
            String token2 = value2.getAccount().getToken();
            Intrinsics.checkNotNull(token2);
            CommonUtilKt.postJsonCallback(url2, params2, token2, callback2, value2.context);
        }
        return Unit.INSTANCE;
    }
}
