package transport.product;

import android.app.Application;

import app.transport.core.network.ApiRepository;
import app.network.CallbackHolderN;
import app.ui.util.ToastUtils;
import app.util.CommonUtilKt;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.company.core.component.FormLabel;
import com.company.transport.R;
import com.company.transport.product.SourceConfirmActivity;

import androidx.lifecycle.LiveData;

import java.util.Objects;

@Metadata(mv = {1, 5, 1}, xi = 48, d1 = {"\0\u0006\n\0\n\u0002\u0010\u0002\u0010\0\u001a\u00020\u0001H\n"}, d2 = {"<anonymous>", ""})
public final class ConfirmSubmitAction extends Lambda<Unit> implements Function0<Unit> {
    public final SourceConfirmActivity activity;

    public ConfirmSubmitAction(SourceConfirmActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        int types = activity.issueWay;
        SourceConfirmViewModel model = activity.getViewModel();
        if (types == 1) {
            SourceConfirmViewModel confirmModel = model.repository.attach(new ConfirmResultHandler(activity));
            String serialNumber = ToastUtils.getString(activity.getData(), "serialNumber");
            String startTime = ToastUtils.getString(activity.getData(), "startTime");
            String endTime = ToastUtils.getString(activity.getData(), "endTime");
            Objects.requireNonNull(confirmModel);
            Intrinsics.checkNotNullParameter(serialNumber, "productSerialNumber");
            Intrinsics.checkNotNullParameter(startTime, "startTime");
            Intrinsics.checkNotNullParameter(endTime, "endTime");
            ReceiveRequest request = new ReceiveRequest(confirmModel, serialNumber, startTime, endTime);
            CallbackHolderN callbacks = confirmModel.repository.callbacks;
            Application application = confirmModel.getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
            CommonUtilKt.launchRequest(confirmModel, request, callbacks, application);
        } else {
            ApiRepository repository = model.repository;
            DetailLoadHandler success = new DetailLoadHandler(activity);
            Objects.requireNonNull(repository);
            Intrinsics.checkNotNullParameter(success, "success");
            repository.callbacks.onSuccess = success;
            SourceConfirmViewModel joinModel = activity.getViewModel().repository.attach(new ConfirmErrorHandler(activity));
            int carCount = Integer.parseInt(((FormLabel) activity.findViewById(R.id.item_car)).getValue());
            String serialNumber = ToastUtils.getString(activity.getData(), "serialNumber");
            String startTime = ToastUtils.getString(activity.getData(), "startTime");
            String endTime = ToastUtils.getString(activity.getData(), "endTime");
            Objects.requireNonNull(joinModel);
            Intrinsics.checkNotNullParameter(serialNumber, "productSerialNumber");
            Intrinsics.checkNotNullParameter(startTime, "startTime");
            Intrinsics.checkNotNullParameter(endTime, "endTime");
            JoinDelegationRequest request = new JoinDelegationRequest(joinModel, carCount, serialNumber, startTime, endTime);
            CallbackHolderN callbacks = joinModel.repository.callbacks;
            Application application = joinModel.getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
            CommonUtilKt.launchRequest(joinModel, request, callbacks, application);
        }
        return Unit.INSTANCE;
    }
}
