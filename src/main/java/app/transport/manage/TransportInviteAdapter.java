package app.transport.manage;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.company.core.component.Star;
import com.company.transport.R;
import com.company.transport.entity.TransportInvite;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

import app.ui.util.ToastUtils;
import app.util.CommonUtilKt;
import kotlin.Metadata;

@Metadata(
   mv = {1, 5, 1},
   xi = 48,
   d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0003\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001B\u000f\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\u0002\u0010\u0006J\u0018\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\u00032\u0006\u0010\n\u001a\u00020\u0002H\u0014\u00a8\u0006\u000b",
   d2 = {"Lcom/company/transport/adapter/TransportInviteAdapter;", "Lcom/chad/library/adapter/base/BaseQuickAdapter;", "Lcom/company/transport/entity/TransportInvite;", "Lcom/chad/library/adapter/base/viewholder/BaseViewHolder;", "context", "Landroid/content/Context;", "(Landroid/content/Context;)V", "convert", "", "holder", "item", "app_release"}
)
public final class TransportInviteAdapter extends BaseQuickAdapter<TransportInvite, BaseViewHolder> {
   @Override
   public void convert(BaseViewHolder holder, TransportInvite item) {
      DecimalFormat df = new DecimalFormat("0.##");
      df.setRoundingMode(RoundingMode.FLOOR);
      holder.setText(R.id.tx_loadFullAddress, ToastUtils.joinStrings(item.getLoadAddressName(), ","));
      holder.setText(R.id.tx_unloadFullAddress, ToastUtils.joinStrings(item.getUnloadAddressName(), ","));
      ToastUtils.setViewContent(holder, R.id.item_trainNumber, item.getTrainNumber());
      ToastUtils.setViewContent(holder, R.id.item_bespokeCash, ToastUtils.formatBigDecimal(item.getBespokeCash()) + "元");
      ToastUtils.setViewContent(holder, R.id.item_breakCash, ToastUtils.formatBigDecimal(item.getBreakCash()) + "元");
      if (item.getTransportStartTime().length() >= 10 && item.getTransportEndTime().length() >= 10) {
         String startDate = item.getTransportStartTime().substring(0, 10);
         String endDate = item.getTransportEndTime().substring(0, 10);
         ToastUtils.setViewContent(holder, R.id.item_tradeTimes, startDate + "~" + endDate);
      } else {
         ToastUtils.setViewContent(holder, R.id.item_tradeTimes, "");
      }

      holder.setText(R.id.tx_linePrice, item.getLinePrice().toString());
      if (item.getLinePriceType() == 1) {
         holder.setTextColor(R.id.tx_totalLinePrice, this.getContext().getColor(R.color.red_2));
         holder.setImageResource(R.id.im_totalLinePrice, R.drawable.rise);
      }

      if (item.getLinePriceType() == -1) {
         holder.setTextColor(R.id.tx_totalLinePrice, this.getContext().getColor(R.color.green));
         holder.setImageResource(R.id.im_totalLinePrice, R.drawable.decline);
      }

      if (item.getLinePriceType() == 0) {
         holder.setGone(R.id.im_totalLinePrice, true);
         holder.setGone(R.id.tx_totalLinePrice, true);
      } else {
         holder.setGone(R.id.im_totalLinePrice, false);
         holder.setGone(R.id.tx_totalLinePrice, false);
         holder.setText(R.id.tx_totalLinePrice, item.getTotalLinePrice().toString() + "元/" + item.getUnitName());
      }

      holder.setText(R.id.tx_expectCost, df.format(item.getExpectCost()));
      if (item.getExpectCostType() == 1) {
         holder.setTextColor(R.id.tx_totalExpectCost, this.getContext().getColor(R.color.red_2));
         holder.setImageResource(R.id.im_totalExpectCost, R.drawable.rise);
      }

      if (item.getExpectCostType() == -1) {
         holder.setTextColor(R.id.tx_totalExpectCost, this.getContext().getColor(R.color.green));
         holder.setImageResource(R.id.im_totalExpectCost, R.drawable.decline);
      }

      if (item.getExpectCostType() == 0) {
         holder.setGone(R.id.im_totalExpectCost, true);
         holder.setGone(R.id.tx_totalExpectCost, true);
      } else {
         holder.setGone(R.id.im_totalExpectCost, false);
         holder.setGone(R.id.tx_totalExpectCost, false);
         holder.setText(R.id.tx_totalExpectCost, item.getTotalExpectCost().toString() + "元");
      }

      holder.setGone(R.id.tag_0, true);
      holder.setGone(R.id.tag_1, true);
      holder.setGone(R.id.tag_2, true);
      if (item.getLabel() != null) {
         // show the tag view that belongs to each comma-separated label
         for (String e : (List<String>) java.util.Arrays.asList(item.getLabel().split(","))) {
            switch(e.hashCode()) {
            case 628706099:
               if (e.equals("价格最低")) {
                  holder.setVisible(R.id.tag_2, true);
               }
               break;
            case 815349824:
               if (e.equals("时间最适")) {
                  holder.setVisible(R.id.tag_1, true);
               }
               break;
            case 1002384168:
               if (e.equals("线路最优")) {
                  holder.setVisible(R.id.tag_0, true);
               }
            }
         }
      }

      ImageView issueHeadPortrait = (ImageView)holder.getView(R.id.im_issueHeadPortrait);
      String userHeadPortrait = item.getUserHeadPortrait();
      if (userHeadPortrait != null && userHeadPortrait.length() != 0) {
         Glide.with(this.getContext()).load(item.getUserHeadPortrait()).into(issueHeadPortrait);
      } else {
         Glide.with(this.getContext()).clear(issueHeadPortrait);
      }

      holder.setText(R.id.tx_issueName, item.getTeamName());
      Star issueStar = (Star)holder.getView(R.id.item_issueStar);
      String score = String.format("%.0f", Arrays.copyOf(new Object[]{(float)item.getStar()}, 1));
      issueStar.setScore(Integer.parseInt(score));
      holder.setText(R.id.tx_linePrice_unit, "元/" + item.getUnitName());
      View rootView = holder.getView(R.id.layout);
      CommonUtilKt.bindTouchListener(rootView, new InviteSelectClick(item, rootView, holder));
   }

   public TransportInviteAdapter() {
      super(R.layout.item_transport_invite, null);
   }
}
