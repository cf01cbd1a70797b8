package app.transport.manage;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.company.transport.R;
import com.company.transport.carry.CarryMoreActivity;
import com.company.transport.entity.Carry;

import java.util.List;

import app.ui.util.ToastUtils;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@Metadata(
   mv = {1, 5, 1},
   xi = 48,
   d1 = "\0.\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0007\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001B\u000f\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\u0002\u0010\u0006J\u0018\u0010\u0011\u001a\u00020\f2\u0006\u0010\u0012\u001a\u00020\u00032\u0006\u0010\u000b\u001a\u00020\u0002H\u0014R5\u0010\u0007\u001a\u001d\u0012\u0013\u0012\u00110\u0002\u00a2\u0006\f\b\t\u0012\b\b\n\u0012\u0004\b\b(\u000b\u0012\u0004\u0012\u00020\f0\bX\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\r\u0010\u000e\"\u0004\b\u000f\u0010\u0010\u00a8\u0006\u0013",
   d2 = {"Lcom/company/transport/adapter/CarryAdapter;", "Lcom/chad/library/adapter/base/BaseQuickAdapter;", "Lcom/company/transport/entity/Carry;", "Lcom/chad/library/adapter/base/viewholder/BaseViewHolder;", "context", "Landroid/content/Context;", "(Landroid/content/Context;)V", "callback", "Lkotlin/Function1;", "Lkotlin/ParameterName;", "name", "item", "", "getCallback", "()Lkotlin/jvm/functions/Function1;", "setCallback", "(Lkotlin/jvm/functions/Function1;)V", "convert", "holder", "app_release"}
)
public final class CarryAdapter extends BaseQuickAdapter<Carry, BaseViewHolder> {
   public Function1<? super Carry, Unit> callback;

   @Override
   public void convert(BaseViewHolder holder, Carry item) {
      holder.setText(R.id.tx_originSn, item.getOriginSn());
      holder.setText(R.id.tx_isComplete, item.isComplete() == 1 ? "已完成" : "未完成");
      List fromList = item.getLoadAddressName();
      ToastUtils.setViewTitle(holder, R.id.item_from, fromList.size() > 2 ? (String)fromList.get(2) : "");
      ToastUtils.setViewContent(holder, R.id.item_from, (String)fromList.get(0) + " " + (String)fromList.get(1));
      holder.setText(R.id.tx_meters, item.getMileage() + "km");
      List toList = item.getUnloadAddressName();
      ToastUtils.setViewTitle(holder, R.id.item_to, toList.size() > 2 ? (String)toList.get(2) : "");
      ToastUtils.setViewContent(holder, R.id.item_to, (String)toList.get(0) + " " + (String)toList.get(1));
      ToastUtils.setViewContent(holder, R.id.item_executeDriver, item.getExecuteDriver());
      ToastUtils.setViewContent(holder, R.id.item_mobile, item.getMobile());
      ToastUtils.setViewContent(holder, R.id.item_plateNumber, item.getPlateNumber());
      ToastUtils.setViewContent(holder, R.id.item_realNumber, ToastUtils.formatBigDecimal(item.getRealNumber()) + "吨");
      ToastUtils.setViewContent(holder, R.id.item_expected_shipping_time, item.getExpectedShippingTime());
      ToastUtils.setViewContent(holder, R.id.item_executeDriverSn, item.getExecuteDriverSn());
      if (item.isComplete() == 1) {
         holder.setVisible(R.id.ly_bottom, true);
         if (!item.isComment()) {
            holder.setVisible(R.id.bn_appraise, true);
            holder.setVisible(R.id.bn_hasAppraise, false);
         } else {
            holder.setVisible(R.id.bn_hasAppraise, true);
            holder.setVisible(R.id.bn_appraise, false);
         }

         ToastUtils.setViewContent(holder, R.id.item_shipping_time, item.getShippingTime());
         ToastUtils.setViewContent(holder, R.id.item_realAmount, ToastUtils.formatBigDecimal(item.getRealAmount()) + "吨");
      } else {
         ToastUtils.setViewContent(holder, R.id.item_shipping_time, "暂无");
         ToastUtils.setViewContent(holder, R.id.item_realAmount, "无");
         holder.setVisible(R.id.ly_bottom, false);
      }

      ToastUtils.onClickView(holder, R.id.bn_appraise, new CarryCallbackClick(this, item));
      ToastUtils.onClickView(holder, R.id.layout, new Function1<View, Unit>() {
         @Override
         public Unit invoke(View it) {
            Intent intent = new Intent(CarryAdapter.this.getContext(), CarryMoreActivity.class);
            intent.putExtra("expected_shipping_time", item.getExpectedShippingTime());
            intent.putExtra("shipping_time", item.getShippingTime());
            intent.putExtra("serialNumber", item.getExecuteDriverSn());
            intent.putExtra("isComplete", item.isComplete());
            ToastUtils.logObject(item.getExecuteDriverSn() + ", " + item.getOriginSn());
            CarryAdapter.this.getContext().startActivity(intent);
            return Unit.INSTANCE;
         }
      });
   }

   public CarryAdapter(Context context) {
      super(R.layout.item_carry, null);
   }
}
