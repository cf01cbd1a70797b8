/*
 * Binds each BindCar to an item_car_manage row: icon, plate mark, load in tons, vehicle type and
 * category, own or outside relation, and licence state. Four touch targets get handler objects,
 * and each holds this adapter and the bound car. Rows are recycled, so the icon and the default
 * button set or clear their state in both branches. The licence switch covers only states 0 to 5.
 * reFreashTable is a callback slot that is set from outside; convert never reads it.
 */
package app.transport.manage;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.company.transport.R;
import com.company.transport.entity.BindCar;
import app.ui.util.ToastUtils;
import app.ui.util.ViewUtilsKt;
import app.util.CommonUtilKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint("ResourceAsColor")
public final class CarManagerAdapter extends BaseQuickAdapter<BindCar, BaseViewHolder> {
    public Function0<Unit> reFreashTable;

    @Override
    public void convert(BaseViewHolder holder, BindCar bindCar) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(bindCar, "item");
        View view = holder.getView(R.id.ic_car);
        // The icon is loaded only for a non-null, non-empty URL. Otherwise the ImageView is
        // cleared.
        if (!(bindCar.getTransportationIcon() == null || bindCar.getTransportationIcon().length() == 0)) {
            ViewUtilsKt.loadImage((ImageView) view, bindCar.getTransportationIcon());
        } else {
            Glide.with(getContext()).clear(view);
        }
        holder.setText(R.id.tx_licence, bindCar.getMark());
        holder.setVisible(R.id.tx_default, false);
        // getLoad() must be non-null, because toString() is called on it before trimDecimalPlaces
        // and the 吨 suffix are applied.
        holder.setText(R.id.tx_weight, Intrinsics.stringPlus(ToastUtils.trimDecimalPlaces(bindCar.getLoad().toString()), "吨"));
        holder.setVisible(R.id.tx_auth, bindCar.getLicenseState() == 3);
        holder.setVisible(R.id.ly_cartype, true);
        holder.setText(R.id.tx_cartype, bindCar.getTransportationType());
        holder.setVisible(R.id.tx_auth, true);
        TextView textView = (TextView) holder.getView(R.id.tx_auth);
        // States 0 to 5 each set both label and colour. Any other value sets nothing here, so the
        // view keeps the text and colour from its previous bind.
        switch (bindCar.getLicenseState()) {
            case 0:
                textView.setText("未认证");
                textView.setTextColor(getContext().getColor(R.color.not_certify));
                break;
            case 1:
                textView.setText("已上传");
                textView.setTextColor(getContext().getColor(R.color.gray_0));
                break;
            case 2:
                textView.setText("待审核");
                textView.setTextColor(getContext().getColor(R.color.not_certify));
                break;
            case 3:
                textView.setText("已认证");
                textView.setTextColor(getContext().getColor(R.color.green));
                break;
            case 4:
                textView.setText("已驳回");
                textView.setTextColor(getContext().getColor(R.color.red_3));
                break;
            case 5:
                textView.setText("已过期");
                textView.setTextColor(getContext().getColor(R.color.red_3));
                break;
        }
        holder.setText(R.id.tx_kind, bindCar.getTransportationCategory());
        // Relation 1 shows 自有, and every other value, including 0, shows 外协.
        holder.setText(R.id.tx_belong, bindCar.getRelation() == 1 ? "自有" : "外协");
        LinearLayout view2 = (LinearLayout) holder.getView(R.id.ly_planbg);
        holder.setVisible(R.id.ly_planbg, true);
        // Each bind passes the current car to new handler objects for the plan area, the row
        // background and the unbind area.
        CommonUtilKt.bindTouchListener(view2, new PlanOpenClickListener(this, bindCar));
        View view3 = holder.getView(R.id.ly_bg);
        View view4 = holder.getView(R.id.ly_unbind);
        CommonUtilKt.bindTouchListener((LinearLayout) view3, new CarInfoLauncher(this, bindCar));
        CommonUtilKt.bindTouchListener(view4, new BindCarViewModelClick(this, bindCar));
        Button button = (Button) holder.getView(R.id.bn_setdefault);
        // For the default car the button is greyed out and any earlier listener is cleared. Only
        // non-default cars get BindCarGuardClick and the layout's blue.
        if (bindCar.isDefault() == 1) {
            button.setTextColor(getContext().getColor(R.color.gray_5));
            button.setOnTouchListener(null);
        } else {
            button.setTextColor(getContext().getColor(R.color.blue));
            CommonUtilKt.bindTouchListener(button, new BindCarGuardClick(this, bindCar));
        }
    }

    public CarManagerAdapter() {
        // Every row uses the item_car_manage layout.
        super(R.layout.item_car_manage);
    }
}
