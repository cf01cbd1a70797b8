/*
 * Binds each Transport to an item_transport card: deadline countdown, load and unload places,
 * distance, vehicle needs, expected cost, agent type, transport period, issuer avatar, name and
 * star score. Most text goes through ToastUtils helpers. The More button and the whole layout get
 * new handler objects that hold this adapter and the transport. The address lists, times and cost
 * are used as is, so they must be non-null, and both address lists need at least three entries.
 */
package app.transport.manage;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.company.core.component.Star;
import com.company.core.component.TitleText;
import com.company.transport.R;
import com.company.transport.entity.Transport;

import java.util.Arrays;

import app.ui.util.ToastUtils;
import app.ui.util.ViewUtilsKt;
import app.util.CommonUtilKt;
import kotlin.jvm.internal.Intrinsics;

public final class TransportAdapter extends BaseQuickAdapter<Transport, BaseViewHolder> {
    public TransportAdapter() {
        // Each row uses item_transport, and the null second argument passes no initial data list.
        super(R.layout.item_transport, null);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    protected void convert(BaseViewHolder holder, Transport transport) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(transport, "item");
        // A dateBack at or below zero marks the deadline as passed: the label gets true and the
        // countdown view is gone. A positive value starts the countdown from dateBack and shows
        // the view.
        ViewUtilsKt.setOrderDeadlineLabel((TextView) holder.getView(R.id.tx_times_before), transport.getDateBack() <= 0);
        if (transport.getDateBack() <= 0) {
            holder.setGone(R.id.tx_times, true);
        } else {
            ViewUtilsKt.setCountdown(transport.getDateBack(), (CountdownView) holder.getView(R.id.tx_times), null, null);
            holder.setVisible(R.id.tx_times, true);
        }
        TitleText titleText = (TitleText) holder.getView(R.id.item_from);
        // Index 2 becomes the title, and indexes 0 and 1, joined by a space, become the content. A
        // list with fewer than three entries throws IndexOutOfBoundsException. The unload address
        // below follows the same rule.
        titleText.setTitle(transport.getLoadAddressName().get(2));
        titleText.setContent(transport.getLoadAddressName().get(0) + " " + transport.getLoadAddressName().get(1));
        holder.setText(R.id.tx_meters, transport.getMileage() + "km");
        TitleText titleText2 = (TitleText) holder.getView(R.id.item_to);
        titleText2.setTitle(transport.getUnloadAddressName().get(2));
        titleText2.setContent(transport.getUnloadAddressName().get(0) + " " + transport.getUnloadAddressName().get(1));
        ToastUtils.setViewContent(holder, R.id.item_transportationCategory, transport.getTransportationCategory());
        ToastUtils.setViewContent(holder, R.id.item_transportationType, transport.getTransportationType());
        ToastUtils.setViewContent(holder, R.id.item_number, transport.getNumber() + "车");
        TitleText titleText3 = (TitleText) holder.getView(R.id.item_expectCost);
        String j = Intrinsics.stringPlus(ToastUtils.formatBigDecimal(transport.getExpectCost()), "元");
        // Costs above 10000 are divided by 10000 and shown with 万元; for example, 25000 becomes 2.5
        // before formatDoubleTrimmed. Exactly 10000 or less keeps the 元 form built on the previous
        // line.
        titleText3.setContent(transport.getExpectCost().doubleValue() > 10000.0d ? Intrinsics.stringPlus(ToastUtils.formatDoubleTrimmed(transport.getExpectCost().doubleValue() / 10000), "万元") : j);
        // Agent type 1 shows 个人, and any other value shows 车队.
        ToastUtils.setViewContent(holder, R.id.item_agentType, transport.getAgentType() == 1 ? "个人" : "车队");
        // The period is shown only when both times have at least ten characters. It joins the
        // first ten of each with "~". Otherwise it is cleared.
        if (transport.getTransportStartTime().length() >= 10 && transport.getTransportEndTime().length() >= 10) {
            String substring = transport.getTransportStartTime().substring(0, 10);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
            String substring2 = transport.getTransportEndTime().substring(0, 10);
            Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String…ing(startIndex, endIndex)");
            ToastUtils.setViewContent(holder, R.id.item_between, substring + "~" + substring2);
        } else {
            ToastUtils.setViewContent(holder, R.id.item_between, "");
        }
        ((TextView) holder.getView(R.id.tx_yuanChe)).setText(String.valueOf(transport.getYuanChe()));
        ImageView view = (ImageView) holder.getView(R.id.im_issueHeadPortrait);
        // After a load the URL is stored as the view's tag. Later binds of this view skip loading
        // only when the tag matches the same URL. An empty URL clears the view.
        if (transport.getIssueHeadPortrait() == null || transport.getIssueHeadPortrait().length() == 0) {
            Glide.with(getContext()).clear(view);
            view.setTag(R.id.im_issueHeadPortrait, null);
        } else if (!transport.getIssueHeadPortrait().equals(view.getTag(R.id.im_issueHeadPortrait))) {
            Glide.with(getContext()).load(transport.getIssueHeadPortrait()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(view);
            view.setTag(R.id.im_issueHeadPortrait, transport.getIssueHeadPortrait());
        }
        holder.setText(R.id.tx_issueName, transport.getIssueName());
        ((Star) holder.getView(R.id.item_issueStar)).setScore(Integer.parseInt(String.format("%.0f", Arrays.copyOf(new Object[]{Float.valueOf(transport.getIssueStar().floatValue())}, 1))));
        Button button = (Button) holder.getView(R.id.bn_more);
        // New handlers are made on each bind, so each one holds the transport of the row as it is
        // bound now.
        CommonUtilKt.bindTouchListener(button, new TransportMoreClickListener(this, transport));
        // A tap anywhere on the layout goes through OpenTransportClick, which wraps the opening of
        // details in requireLoginThen.
        ToastUtils.onClickView(holder, R.id.layout, new OpenTransportClick(this, transport));
    }
}
