package app.transport.manage;

import android.content.Intent;
import android.text.Html;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import app.ui.util.ToastUtils;
import app.ui.util.ViewUtilsKt;
import app.util.CommonUtilKt;
import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.company.core.component.Star;
import com.company.core.component.TitleText;
import com.company.transport.R;
import com.company.transport.entity.Product;
import com.company.transport.product.SourceMoreActivity;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Arrays;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = {"\u0000\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0004\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001B\u000f\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005¢\u0006\u0002\u0010\u0006J\u0018\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\u00032\u0006\u0010\n\u001a\u00020\u0002H\u0014J\u0010\u0010\u000b\u001a\u00020\b2\u0006\u0010\n\u001a\u00020\u0002H\u0002¨\u0006\f"}, d2 = {"Lcom/company/transport/adapter/ProductAdapter;", "Lcom/chad/library/adapter/base/BaseQuickAdapter;", "Lcom/company/transport/entity/Product;", "Lcom/chad/library/adapter/base/viewholder/BaseViewHolder;", "context", "Landroid/content/Context;", "(Landroid/content/Context;)V", "convert", "", "holder", "item", "more", "app_release"}, mv = {1, 5, 1}, xi = 48)
public final class ProductAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder holder, Product item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        DecimalFormat decimalFormat = new DecimalFormat("0.##");
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        boolean hasPortrait = true;
        ViewUtilsKt.setOrderDeadlineLabel((TextView) holder.getView(R.id.tx_times_before), item.getDateBack() <= 0);
        if (!(item.getDateBack() <= 0)) {
            CountdownView countdownView = (CountdownView) holder.getView(R.id.tx_endTime);
            ViewUtilsKt.setCountdown(item.getDateBack(), countdownView, null, null);
            holder.setVisible(R.id.tx_endTime, true);
        } else {
            holder.setGone(R.id.tx_endTime, true);
        }
        if (item.getIssueWay() == 2) {
            holder.setVisible(R.id.tx_offeredNum, true);
            holder.setText((int) R.id.tx_offeredNum, Html.fromHtml("已有<font color='#FB3232'>" + item.getOfferedNum() + "人</font>参团"));
        } else {
            holder.setGone(R.id.tx_offeredNum, true);
        }
        TitleText fromView = (TitleText) holder.getView(R.id.item_from);
        if (item.getLoadAddressName().size() >= 3) {
            fromView.setTitle(item.getLoadAddressName().get(2));
        }
        StringBuilder fromText = new StringBuilder();
        fromText.append(item.getLoadAddressName().get(0));
        fromText.append(' ');
        fromText.append(item.getLoadAddressName().get(1));
        fromView.setContent(fromText.toString());
        StringBuilder metersText = new StringBuilder();
        metersText.append(item.getMileage());
        metersText.append("km");
        holder.setText((int) R.id.tx_meters, (CharSequence) metersText.toString());
        TitleText toView = (TitleText) holder.getView(R.id.item_to);
        if (item.getUnloadAddressName().size() >= 3) {
            toView.setTitle(item.getUnloadAddressName().get(2));
        }
        StringBuilder toText = new StringBuilder();
        toText.append(item.getUnloadAddressName().get(0));
        toText.append(' ');
        toText.append(item.getUnloadAddressName().get(1));
        toView.setContent(toText.toString());
        ((TitleText) holder.getView(R.id.item_transportType)).setContent(item.getTransportType() == 1 ? "往复" : "单程");
        TitleText productNumView = (TitleText) holder.getView(R.id.item_totalProductNum);
        TitleText trainNumView = (TitleText) holder.getView(R.id.item_totalTrainNum);
        String preLinePriceUnit;
        if (item.getIssueWay() == 2) {
            trainNumView.setTitle("剩余车次");
            trainNumView.setContent(item.getRemainTrainNum() + "车");
            productNumView.setTitle("剩余运量");
            String remainProductNum = decimalFormat.format(item.getRemainProductNum());
            Intrinsics.checkNotNullExpressionValue(remainProductNum, "f.format(item.remainProductNum)");
            productNumView.setContent(ToastUtils.formatThousands(remainProductNum) + "吨");
        } else {
            trainNumView.setTitle("邀约车次");
            trainNumView.setContent(item.getTotalTrainNum() + "车");
            productNumView.setTitle("货品数量");
            String totalProductNum = decimalFormat.format(item.getTotalProductNum());
            Intrinsics.checkNotNullExpressionValue(totalProductNum, "f.format(item.totalProductNum)");
            productNumView.setContent(ToastUtils.formatThousands(totalProductNum) + "吨");
        }
        TitleText expectCostView = (TitleText) holder.getView(R.id.item_expectCost);
        String expectCost = decimalFormat.format(item.getExpectCost());
        Intrinsics.checkNotNullExpressionValue(expectCost, "f.format(item.expectCost)");
        String expectCostThousands = ToastUtils.formatThousands(expectCost);
        String expectCostText = expectCostThousands + "元";
        // Large costs are shown in units of ten thousand
        if (item.getExpectCost().doubleValue() > 10000.0d) {
            String expectCostWan = decimalFormat.format(item.getExpectCost().doubleValue() / 10000);
            Intrinsics.checkNotNullExpressionValue(expectCostWan, "f.format(item.expectCost.toDouble() / 10000)");
            expectCostText = ToastUtils.formatNumber(expectCostWan) + "万元";
        }
        expectCostView.setContent(expectCostText);
        StringBuilder betweenText = new StringBuilder();
        betweenText.append(item.getStartTime());
        betweenText.append("~");
        betweenText.append(item.getEndTime());
        ToastUtils.setText(holder, R.id.item_between, betweenText.toString());
        ((TitleText) holder.getView(R.id.item_productTypeName)).setContent(item.getProductNameName());
        ((TextView) holder.getView(R.id.tx_linePrice)).setText(String.valueOf(item.getLinePrice()));
        ((TextView) holder.getView(R.id.tx_preLinePrice)).setText(String.valueOf(item.getYuanDun()));
        ImageView imageView = (ImageView) holder.getView(R.id.im_issueHeadPortrait);
        if (item.getIssueHeadPortrait().length() <= 0) {
            hasPortrait = false;
        }
        // The tag marks a portrait that has already been loaded into this view
        if (hasPortrait && !item.getIssueHeadPortrait().equals(imageView.getTag(R.id.im_issueHeadPortrait))) {
            Glide.with(getContext()).load(item.getIssueHeadPortrait()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
            imageView.setTag(R.id.im_issueHeadPortrait, item.getIssueHeadPortrait());
        } else if (!hasPortrait) {
            Glide.with(getContext()).clear(imageView);
            imageView.setTag(R.id.im_issueHeadPortrait, null);
        }
        if (item.getUnit() == 4) {
            holder.setText((int) R.id.tx_linePrice_unit, (CharSequence) "元/车");
            preLinePriceUnit = "元/车公里";
        } else {
            holder.setText((int) R.id.tx_linePrice_unit, (CharSequence) "元/吨");
            preLinePriceUnit = "元/吨公里";
        }
        holder.setText((int) R.id.tx_preLinePrice_unit, (CharSequence) preLinePriceUnit);
        holder.setText((int) R.id.tx_issueName, (CharSequence) item.getIssueName());
        Star star = (Star) holder.getView(R.id.item_issueStar);
        String issueStar = String.format("%.0f", Arrays.copyOf(new Object[]{Float.valueOf(item.getIssueStar().floatValue())}, 1));
        Intrinsics.checkNotNullExpressionValue(issueStar, "format(this, *args)");
        star.setScore(Integer.parseInt(issueStar));
        CommonUtilKt.bindTouchListener((Button) holder.getView(R.id.bn_more), new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                CommonUtilKt.requireLoginThen(getContext(), new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        Intent intent = new Intent(getContext(), SourceMoreActivity.class);
                        intent.putExtra("from", "source");
                        intent.putExtra("serialNumber", item.getSerialNumber());
                        intent.putExtra("psn", item.getPsn());
                        getContext().startActivity(intent);
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
        ToastUtils.setClick(holder, R.id.layout, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                CommonUtilKt.requireLoginThen(getContext(), new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        Intent intent = new Intent(getContext(), SourceMoreActivity.class);
                        intent.putExtra("from", "source");
                        intent.putExtra("serialNumber", item.getSerialNumber());
                        intent.putExtra("psn", item.getPsn());
                        getContext().startActivity(intent);
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }

    // a list to pick a source from (ProductSelectClick): told the serial number and psn of the picked one
    public Function2<String, String, Unit> onSelect;

    public ProductAdapter() {
        super(R.layout.item_product, null);
    }
}
