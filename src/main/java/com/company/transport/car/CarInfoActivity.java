/*
 * Screen showing one vehicle's details. initViewModel obtains a CarModel, initViews wires the
 * remove row to a confirm dialog, and each onResume asks the model for the car info, passing a
 * CarInfoFiller that fills the views. setStatus is also called by CarInfoFiller to show
 * certification states. The carModel and confirmDialog fields behave like lateinit properties:
 * reading them before initViewModel and initViews have set them throws
 * UninitializedPropertyAccessException.
 */
package com.company.transport.car;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.LongRef;
import app.car.CarModel;
import app.car.DeleteDialogSetup;
import app.util.CommonUtilKt;
import kotlin.jvm.internal.Ref.ObjectRef;

import com.company.core.activity.BaseActivity;
import app.ui.ConfirmDialog;
import com.company.transport.R;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;

public final class CarInfoActivity extends BaseActivity {
    /**
     * Set by initViewModel. onResume throws if it is still null.
     */
    public CarModel carModel;

    /**
     * Throws UninitializedPropertyAccessException until initViews has assigned the dialog.
     */
    public final ConfirmDialog getConfirmDialog() {
        ConfirmDialog lateinit = confirmDialog;
        if (lateinit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("confirmDialog");
            throw null;
        }
        return lateinit;
    }

    public ConfirmDialog confirmDialog;

    public CarInfoActivity() {
        super(R.layout.activity_car_detail);
    }


    @Override
    public void initViewModel() {
        // A provider scoped to this activity returns the same CarModel instance across
        // configuration changes.
        ViewModel viewModel = new ViewModelProvider(this).get(CarModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).get(CarModel::class.java)");
        CarModel carModel = (CarModel) viewModel;
        Intrinsics.checkNotNullParameter(carModel, "<set-?>");
        this.carModel = carModel;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A missing "id" extra gives 0, which is still sent to getCarInfo.
        long id = this.getIntent().getLongExtra("id", 0L);

        // CarInfoFiller stores the raw response here. The edit action bound by the filler later
        // reads it from this shared holder.
        final ObjectRef<JsonObject> resultRef = new ObjectRef<JsonObject>();
        CarModel model = this.carModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("carModel");
            throw null;
        }
        CarInfoFiller callback = new CarInfoFiller(resultRef, this);
        // Running on every resume reloads the details, for example after returning from the edit
        // screen.
        model.getCarInfo(id, this, callback);
    }

    @Override
    public void initViews() {
        // A mutable box holds the id captured by the delete dialog setup.
        final LongRef id = new LongRef();
        id.element = this.getIntent().getLongExtra("id", 0L);
        // The dialog is created before the touch listener is bound, so a tap can never reach the
        // getter while the field is unset.
        ConfirmDialog dialog = new ConfirmDialog(this, R.layout.dialog_confirm, true, null);
        Intrinsics.checkNotNullParameter(dialog, "<set-?>");
        this.confirmDialog = dialog;
        LinearLayout ly_remove = (LinearLayout) this.findViewById(R.id.ly_remove);
        Intrinsics.checkNotNullExpressionValue(ly_remove, "ly_remove");
        CommonUtilKt.bindTouchListener(ly_remove, (Function1<View, Unit>) it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            // The dialog view is set up again with a new DeleteDialogSetup on every tap, before it
            // is shown.
            this.getConfirmDialog().withView(new DeleteDialogSetup(this, id));
            this.getConfirmDialog().dialog.show();
            return Unit.INSTANCE;
        });
    }

    /**
     * Maps status 0–5 to a label and color. Type "1" shows the plain label; any other type wraps
     * it in parentheses. For example, status 3 with type "2" shows "(已认证)" in green. Any other
     * status returns early and leaves the text and color unchanged.
     */
    public final void setStatus(TextView textView, int status, String type) {
        int textId;
        switch (status) {
            case 0:
                textView.setText("1".equals(type) ? "未认证" : "(未认证)");
                textId = R.color.not_certify;
                break;

            case 1:
                textView.setText("1".equals(type) ? "已上传" : "(已上传)");
                textId = R.color.gray_0;
                break;

            case 2:
                textView.setText("1".equals(type) ? "待审核" : "(待审核)");
                textId = R.color.not_certify;
                break;

            case 3:
                textView.setText("1".equals(type) ? "已认证" : "(已认证)");
                textId = R.color.green;
                break;

            case 4:
                textView.setText("1".equals(type) ? "已驳回" : "(已驳回)");
                textId = R.color.red_3;
                break;

            case 5:
                textView.setText("1".equals(type) ? "已过期" : "(已过期)");
                textId = R.color.red_3;
                break;

            default:
                return;
        }
        textView.setTextColor(getColor(textId));
    }
}
