package app.transport.manage;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import app.ui.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.company.transport.R;
import com.company.transport.entity.Driver;
import com.company.transport.fleet.FleetAddUserActivity;
import com.company.transport.user.TransportPlanActivity;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = {"\u00006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0005\n\u0002\u0010\t\n\u0002\b\u0007\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001B\u000f\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005¢\u0006\u0002\u0010\u0006J\u0018\u0010\u0017\u001a\u00020\f2\u0006\u0010\u0018\u001a\u00020\u00032\u0006\u0010\u000b\u001a\u00020\u0002H\u0014R5\u0010\u0007\u001a\u001d\u0012\u0013\u0012\u00110\u0002¢\u0006\f\b\t\u0012\b\b\n\u0012\u0004\b\b(\u000b\u0012\u0004\u0012\u00020\f0\bX\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b\r\u0010\u000e\"\u0004\b\u000f\u0010\u0010R\u001a\u0010\u0011\u001a\u00020\u0012X\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b\u0013\u0010\u0014\"\u0004\b\u0015\u0010\u0016¨\u0006\u0019"}, d2 = {"Lcom/company/transport/adapter/FleetUserAdapter;", "Lcom/chad/library/adapter/base/BaseQuickAdapter;", "Lcom/company/transport/entity/Driver;", "Lcom/chad/library/adapter/base/viewholder/BaseViewHolder;", "context", "Landroid/content/Context;", "(Landroid/content/Context;)V", "itemRemoveClick", "Lkotlin/Function1;", "Lkotlin/ParameterName;", "name", "item", "", "getItemRemoveClick", "()Lkotlin/jvm/functions/Function1;", "setItemRemoveClick", "(Lkotlin/jvm/functions/Function1;)V", "teamId", "", "getTeamId", "()J", "setTeamId", "(J)V", "convert", "holder", "app_release"}, mv = {1, 5, 1}, xi = 48)
public final class FleetUserAdapter extends BaseQuickAdapter<Driver, BaseViewHolder> {
    public Function1<? super Driver, Unit> itemRemoveClick;
    public long teamId;

    @Override
    protected void convert(BaseViewHolder holder, Driver item) {
        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request;
        com.bumptech.glide.load.resource.bitmap.CircleCrop transformation;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ImageView imageView = (ImageView) holder.getView(R.id.im_userAvatar);
        boolean hasAvatar = true;
        if (item.getUserAvatar().length() <= 0) {
            hasAvatar = false;
        }
        // Falls back to the default head image when the driver has no avatar
        if (hasAvatar) {
            request = com.bumptech.glide.Glide.with(getContext()).load(item.getUserAvatar());
            transformation = new com.bumptech.glide.load.resource.bitmap.CircleCrop();
        } else {
            request = com.bumptech.glide.Glide.with(getContext()).load(R.drawable.head);
            transformation = new com.bumptech.glide.load.resource.bitmap.CircleCrop();
        }
        request.apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(transformation)).into(imageView);
        holder.setText((int) R.id.tx_name, (CharSequence) item.getName());
        holder.setText((int) R.id.tx_phone, (CharSequence) item.getPhone());
        holder.setText((int) R.id.tx_state, (CharSequence) (Intrinsics.areEqual(item.getState(), "0") ? "空闲中" : "运输中"));
        ToastUtils.setText(holder, R.id.item_defaultTransportation, item.getDefaultTransportation());
        String bigDecimal = item.getLoad().toString();
        Intrinsics.checkNotNullExpressionValue(bigDecimal, "item.load.toString()");
        ToastUtils.setText(holder, R.id.item_load, ToastUtils.formatNumber(bigDecimal));
        ToastUtils.setText(holder, R.id.item_transportationCategory, item.getTransportationCategory());
        ToastUtils.setClick(holder, R.id.bn_plan, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                Intent intent = new Intent(getContext(), TransportPlanActivity.class);
                intent.putExtra("userId", item.getId());
                getContext().startActivity(intent);
                return Unit.INSTANCE;
            }
        });
        ToastUtils.setClick(holder, R.id.bn_switch, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                Intent intent = new Intent(getContext(), FleetAddUserActivity.class);
                intent.putExtra("mark", item.getDefaultTransportation());
                intent.putExtra("userId", item.getId());
                intent.putExtra("head", item.getUserAvatar());
                intent.putExtra("name", item.getName());
                intent.putExtra("phone", item.getPhone());
                intent.putExtra("id", teamId);
                getContext().startActivity(intent);
                return Unit.INSTANCE;
            }
        });
        ToastUtils.setClick(holder, R.id.bn_delete, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                itemRemoveClick.invoke(item);
                return Unit.INSTANCE;
            }
        });
        holder.setVisible(R.id.bn_delete, Intrinsics.areEqual(item.getState(), "0"));
    }

    public FleetUserAdapter(android.content.Context context) {
        super(R.layout.item_fleet_user, null);
    }
}
