package app.transport.manage;

import android.text.Html;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.company.core.component.TitleText;
import com.company.transport.R;
import com.company.transport.entity.Inventory;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

import app.ui.util.ToastUtils;
import app.util.CommonUtilKt;
import app.transport.source.SourceManageViewModel;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter.base.BaseQuickAdapter;

@Metadata(d1 = "\0B\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0010\u000e\n\u0002\b\u0005\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001B\u000f\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\u0002\u0010\u0006J\u0018\u0010\u0018\u001a\u00020\u00112\u0006\u0010\u0019\u001a\u00020\u00032\u0006\u0010\u001a\u001a\u00020\u0002H\u0014J\u0010\u0010\u001b\u001a\u00020\u001c2\u0006\u0010\u001a\u001a\u00020\u0002H\u0002J\u000e\u0010\u001d\u001a\u00020\u00112\u0006\u0010\u0012\u001a\u00020\u0013J\u0014\u0010\u001e\u001a\u00020\u00112\f\u0010\u001f\u001a\b\u0012\u0004\u0012\u00020\u00110\u0010J\u0010\u0010 \u001a\u00020\u00112\u0006\u0010\u001a\u001a\u00020\u0002H\u0002R\u001a\u0010\u0007\u001a\u00020\bX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\t\u0010\n\"\u0004\b\u000b\u0010\fR\u000e\u0010\r\u001a\u00020\u000eX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\u000f\u001a\b\u0012\u0004\u0012\u00020\u00110\u0010X\u0082.\u00a2\u0006\u0002\n\0R\u001a\u0010\u0012\u001a\u00020\u0013X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0014\u0010\u0015\"\u0004\b\u0016\u0010\u0017\u00a8\u0006!", d2 = {"Lcom/company/transport/adapter/DismantleAdapter;", "Lcom/chad/library/adapter/base/BaseQuickAdapter;", "Lcom/company/transport/entity/Inventory;", "Lcom/chad/library/adapter/base/viewholder/BaseViewHolder;", "context", "Landroid/content/Context;", "(Landroid/content/Context;)V", "confirmDialog", "Lcom/company/core/component/ConfirmDialog;", "getConfirmDialog", "()Lcom/company/core/component/ConfirmDialog;", "setConfirmDialog", "(Lcom/company/core/component/ConfirmDialog;)V", "handler", "Landroid/os/Handler;", "onRefresh", "Lkotlin/Function0;", "", "viewModel", "Lcom/company/transport/source/SourceManageViewModel;", "getViewModel", "()Lcom/company/transport/source/SourceManageViewModel;", "setViewModel", "(Lcom/company/transport/source/SourceManageViewModel;)V", "convert", "holder", "item", "getNumber", "", "initViewModel", "setRefresh", "function", "unsubscribe", "app_release"}, mv = {1, 5, 1}, xi = 48)
public final class DismantleAdapter extends BaseQuickAdapter<Inventory, BaseViewHolder> {
    public Function0<Unit> onRefresh;
    public SourceManageViewModel viewModel;

    @Override
    public void convert(BaseViewHolder holder, Inventory item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ToastUtils.log(CommonUtilKt.toJson2(item));
        DecimalFormat numFormat = new DecimalFormat("0.##");
        numFormat.setRoundingMode(RoundingMode.FLOOR);
        holder.setVisible(R.id.ly_times, true);
        holder.setText(R.id.tx_times, Html.fromHtml("距签约时限还有<font color='#FF2E37'>" + item.getSignCountdown() + "</font>天", 0));
        holder.setText(R.id.tx_orderStatus, item.getDivideStateName());
        TitleText titleText = holder.getView(R.id.item_from);
        List<String> from = item.getLoadAddressName();
        titleText.setTitle(from.size() > 2 ? from.get(2) : "");
        StringBuilder append = new StringBuilder().append(from.get(0)).append(' ');
        String fromDetail = from.size() > 1 ? from.get(1) : "";
        titleText.setContent(append.append(fromDetail).toString());
        holder.setText(R.id.tx_meters, item.getMileage() + "km");
        TitleText titleText2 = holder.getView(R.id.item_to);
        List<String> to = item.getUnloadAddressName();
        titleText2.setTitle(to.size() > 2 ? to.get(2) : "");
        StringBuilder append2 = new StringBuilder().append(to.get(0)).append(' ');
        String toDetail = to.size() > 1 ? to.get(1) : "";
        titleText2.setContent(append2.append(toDetail).toString());
        ToastUtils.setItemTitle(holder, R.id.item_transportType, "剩余数量");
        ToastUtils.setItemContent(holder, R.id.item_transportType, item.getRemainProductNum() + "吨");
        ToastUtils.setItemTitle(holder, R.id.item_contractAttribute, "剩余车次");
        ToastUtils.setItemContent(holder, R.id.item_contractAttribute, item.getRemainTrainNum() + "车");
        String cost = Intrinsics.stringPlus(numFormat.format(item.getExpectCost()), "元");
        if (item.getExpectCost().intValue() > 10000) {
            cost = Intrinsics.stringPlus(numFormat.format(item.getExpectCost().doubleValue() / 10000), "万元");
        }
        ToastUtils.setItemTitle(holder, R.id.item_productNameName, "预估运费");
        ToastUtils.setItemContent(holder, R.id.item_productNameName, cost);
        ToastUtils.setItemTitle(holder, R.id.item_expectCost, "预约金");
        ToastUtils.setItemContent(holder, R.id.item_expectCost, Intrinsics.stringPlus(numFormat.format(item.getBespokeCash()), "元"));
        ToastUtils.setItemTitle(holder, R.id.item_tradeTimes, "签约时间: ");
        ToastUtils.setItemContent(holder, R.id.item_tradeTimes, item.getSignDeadline().length() >= 10 ? item.getSignDeadline().substring(0, 10) : item.getSignDeadline());
        holder.setGone(R.id.item_payDeadline, true);
        holder.setGone(R.id.ly_issue, true);
        holder.setText(R.id.tx_linePrice, String.valueOf(item.getLinePrice()));
        holder.setText(R.id.tx_preLinePrice, String.valueOf(item.getPreLinePrice()));
        if (item.getUnit() != 1) {
            holder.setText(R.id.tx_linePrice_unit,  "元/车");
            holder.setText(R.id.tx_preLinePrice_unit,  "元/车公里");
        } else {
            holder.setText(R.id.tx_linePrice_unit,  "元/吨");
            holder.setText(R.id.tx_preLinePrice_unit, "元/吨公里");
        }
        holder.setVisible(R.id.ly_status_1, true);
        holder.setVisible(R.id.bn_invite, true);
        holder.setVisible(R.id.bn_dismantle, true);
        holder.setVisible(R.id.bn_unsubscribe, true);
        ToastUtils.setOnClick(holder, R.id.bn_invite, new OpenInviteListener(this, item));
        ToastUtils.setOnClick(holder, R.id.bn_dismantle, new OpenDismantleListener(this, item));
        ToastUtils.setOnClick(holder, R.id.bn_unsubscribe, new UnimplementedClickListener(this, item));
        ToastUtils.setOnClick(holder, R.id.layout, new DismantleItemClick(item, this));
    }

    /** Gives the contract of [item] back, then reloads the list. */
    public void unsubscribe(Inventory item) {
        viewModel.unsubscribe(item.getSerialNumber(), onRefresh);
    }

    public DismantleAdapter(android.content.Context context) {
        super(R.layout.item_dismantle, null);
    }
}
