package app.transport.manage;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.company.transport.R;
import com.company.transport.entity.BindCar;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, mv = {1, 5, 1}, xi = 48)
public final class BindCarSelectClick extends Lambda implements Function1 {
    public final BindCar car;
    public final BaseViewHolder holder;
    public final CarModel selection;

    @Override
    public Object invoke(Object o) {
        View it = (View) o;
        Intrinsics.checkNotNullParameter(it, "it");
        car.setSelected(true);
        View v = selection.selectedView;
        if (v != null && selection.selectedIcon != null && !Intrinsics.areEqual(v, it)) {
            View lastView = selection.selectedView;
            if (lastView != null) {
                lastView.setBackgroundResource(R.drawable.bk_gray_corner_solid);
            }
            View lastIcon = selection.selectedIcon;
            if (lastIcon != null) {
                lastIcon.setBackgroundResource(R.drawable.br_unselect);
            }
            BindCar lastCar = selection.selectedCar;
            if (lastCar != null) {
                lastCar.setSelected(false);
            }
        }
        if (car.getSelected()) {
            holder.setBackgroundResource(R.id.ly_bg, R.drawable.bk_blue_corner_solid);
            holder.setBackgroundResource(R.id.ic_selected, R.drawable.br_select);
            selection.selectedView = it;
            selection.selectedIcon = holder.getView(R.id.ic_selected);
            selection.selectedCar = car;
            return Unit.INSTANCE;
        }
        holder.setBackgroundResource(R.id.ly_bg, R.drawable.bk_gray_corner_solid);
        holder.setBackgroundResource(R.id.ic_selected, R.drawable.br_unselect);

        selection.selectedView = it;
        selection.selectedIcon = holder.getView(R.id.ic_selected);
        selection.selectedCar = car;
        return Unit.INSTANCE;
    }

    public BindCarSelectClick(BindCar bindCar, CarModel carModel, BaseViewHolder baseViewHolder) {
        super(1);
        this.car = bindCar;
        this.selection = carModel;
        this.holder = baseViewHolder;
    }
}
