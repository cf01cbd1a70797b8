package app.transport.manage;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.company.transport.R;
import com.company.transport.entity.Driver;

import app.ui.util.ToastUtils;
import app.util.CommonUtilKt;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

@Metadata(d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0003\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001B\u000f\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\u0002\u0010\u0006J\u0018\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\u00032\u0006\u0010\n\u001a\u00020\u0002H\u0014\u00a8\u0006\u000b", d2 = {"Lcom/company/transport/adapter/FleetDriverAdapter;", "Lcom/chad/library/adapter/base/BaseQuickAdapter;", "Lcom/company/transport/entity/Driver;", "Lcom/chad/library/adapter/base/viewholder/BaseViewHolder;", "context", "Landroid/content/Context;", "(Landroid/content/Context;)V", "convert", "", "holder", "item", "app_release"}, mv = {1, 5, 1}, xi = 48)
public final class FleetDriverAdapter extends BaseQuickAdapter {
    @Override
    public void convert(BaseViewHolder holder, Object o) {
        Driver item = (Driver) o;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ToastUtils.log(CommonUtilKt.toJson2(item));
        ImageView infoImg = holder.getView(R.id.im_head);
        Glide.with(getContext()).clear(infoImg);
        if (item.getUserAvatar() != null) {
            String userAvatar = item.getUserAvatar();
            boolean hasAvatar = false;
            if (!(userAvatar == null || userAvatar.length() == 0)) {
                hasAvatar = true;
            }
            if (hasAvatar) {
                Glide.with(getContext()).load(item.getUserAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(infoImg);
            }
        }
        holder.setText(R.id.tx_name, item.getName());
        holder.setText(R.id.tx_mark, item.getDefaultTransportation());
        if (true ^ (item.getTransportationType() == null || item.getTransportationType().length() == 0)) {
            ToastUtils.setItemContent(holder, R.id.item_transportationType, item.getTransportationType());
        }
        ToastUtils.setItemContent(holder, R.id.item_load, item.getLoad() + "吨");
        ToastUtils.setItemContent(holder, R.id.item_transportationCategory, item.getTransportationCategory());
        if (Intrinsics.areEqual(item.getTheme(), "orange")) {
            holder.setBackgroundResource(R.id.tx_mark, R.drawable.bk_orange_corner_solid);
            holder.setTextColor(R.id.tx_mark, getContext().getColor(R.color.orange_0));
        }
    }

    public FleetDriverAdapter() {
        super(R.layout.item_fleet_person, null);
    }
}
