package app.transport.dialog;

import android.view.View;
import android.widget.LinearLayout;

import app.ui.util.ToastUtils;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.company.core.component.FormLabel;
import com.company.transport.R;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

@Metadata(d1 = {"\u0000\f\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\u0010\u0000\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n"}, d2 = {"<anonymous>", "", "map", "Lcom/google/gson/JsonObject;"}, mv = {1, 5, 1}, xi = 48)
public final class RouteCostCalculator extends Lambda implements Function1 {
    public final int peopleCount;
    public final double price;
    public final double splitBespokePercent;
    public final double splitBreakPercent;
    public final double splitProfitPercent;
    public final DecimalFormat format;
    public final WayItem wayItem;

    public RouteCostCalculator(WayItem wayItem, double price, int peopleCount, DecimalFormat decimalFormat, double splitProfitPercent, double splitBespokePercent, double splitBreakPercent) {
        super(1);
        this.wayItem = wayItem;
        this.price = price;
        this.peopleCount = peopleCount;
        this.format = decimalFormat;
        this.splitProfitPercent = splitProfitPercent;
        this.splitBespokePercent = splitBespokePercent;
        this.splitBreakPercent = splitBreakPercent;
    }

    @Override
    public Object invoke(Object obj) {
        JsonObject map = (JsonObject) obj;
        Intrinsics.checkNotNullParameter(map, "map");
        if (ToastUtils.getInt(map, "status") == 0) {
            JsonObject route = map.getAsJsonObject("result").getAsJsonArray("routes").get(0).getAsJsonObject();
            Intrinsics.checkNotNullExpressionValue(route, "route");
            int distance = ToastUtils.getInt(route, "distance");
            ToastUtils.getInt(route, "duration");
            double linePrice = 0.0d;
            if (!(((FormLabel) this.wayItem.findViewById(R.id.item_linePrice)).getValue().length() == 0)) {
                linePrice = Double.parseDouble(((FormLabel) this.wayItem.findViewById(R.id.item_linePrice)).getValue());
            }
            // Distance is given in metres; mileage is whole kilometres
            int mileage = new BigDecimal(distance).divide(new BigDecimal(1000)).intValue();
            double yuanDunRate = this.price;
            double people = this.peopleCount;
            double expectCost = (linePrice * mileage) * people;
            FormLabel mileageLabel = (FormLabel) this.wayItem.findViewById(R.id.item_mileage);
            Intrinsics.checkNotNullExpressionValue(mileageLabel, "item_mileage");
            String mileageText = this.format.format(Integer.valueOf(mileage));
            Intrinsics.checkNotNullExpressionValue(mileageText, "format.format(mileage)");
            mileageLabel.setContent(mileageText, true);
            BigDecimal yuanDunValue = new BigDecimal(linePrice / (yuanDunRate / people));
            String yuanDunText = yuanDunValue.setScale(2, RoundingMode.HALF_UP).toString();
            Intrinsics.checkNotNullExpressionValue(yuanDunText, "BigDecimal(yuanDun).setScale(2, RoundingMode.HALF_UP).toString()");
            String yuanDun = ToastUtils.formatAmount(yuanDunText);
            FormLabel preLinePriceLabel = (FormLabel) this.wayItem.findViewById(R.id.item_preLinePrice);
            Intrinsics.checkNotNullExpressionValue(preLinePriceLabel, "item_preLinePrice");
            preLinePriceLabel.setContent(yuanDun, true);
            // Amounts above 10000 are shown in units of ten thousand
            if (expectCost > 10000.0d) {
                FormLabel expectCostLabel = (FormLabel) this.wayItem.findViewById(R.id.item_expectCost);
                Intrinsics.checkNotNullExpressionValue(expectCostLabel, "item_expectCost");
                String expectCostText = this.format.format(expectCost / 10000);
                Intrinsics.checkNotNullExpressionValue(expectCostText, "format.format(expectCost/10000)");
                expectCostLabel.setContent(expectCostText, true);
                ((FormLabel) this.wayItem.findViewById(R.id.item_expectCost)).setLabel("万元");
            } else {
                FormLabel expectCostLabel = (FormLabel) this.wayItem.findViewById(R.id.item_expectCost);
                Intrinsics.checkNotNullExpressionValue(expectCostLabel, "item_expectCost");
                String expectCostText = this.format.format(expectCost);
                Intrinsics.checkNotNullExpressionValue(expectCostText, "format.format(expectCost)");
                expectCostLabel.setContent(expectCostText, true);
                ((FormLabel) this.wayItem.findViewById(R.id.item_expectCost)).setLabel("元");
            }
            if (this.splitProfitPercent == 0.0d) {
                ((FormLabel) this.wayItem.findViewById(R.id.item_expectProfit)).setVisibility(View.GONE);
            } else if ((this.splitProfitPercent * expectCost) / 100.0d > 10000.0d) {
                FormLabel profitLabel = (FormLabel) this.wayItem.findViewById(R.id.item_expectProfit);
                Intrinsics.checkNotNullExpressionValue(profitLabel, "item_expectProfit");
                String profitText = this.format.format((this.splitProfitPercent * expectCost) / 1000000);
                Intrinsics.checkNotNullExpressionValue(profitText, "format.format(expectCost*splitProfitPercent/1000000)");
                profitLabel.setContent(profitText, true);
                ((FormLabel) this.wayItem.findViewById(R.id.item_expectProfit)).setLabel("万元");
            } else {
                FormLabel profitLabel = (FormLabel) this.wayItem.findViewById(R.id.item_expectProfit);
                Intrinsics.checkNotNullExpressionValue(profitLabel, "item_expectProfit");
                String profitText = this.format.format((this.splitProfitPercent * expectCost) / 100.0d);
                Intrinsics.checkNotNullExpressionValue(profitText, "format.format(expectCost*splitProfitPercent/100)");
                profitLabel.setContent(profitText, true);
                ((FormLabel) this.wayItem.findViewById(R.id.item_expectProfit)).setLabel("元");
            }
            FormLabel bespokeLabel = (FormLabel) this.wayItem.findViewById(R.id.item_bespokeCash);
            Intrinsics.checkNotNullExpressionValue(bespokeLabel, "item_bespokeCash");
            String bespokeText = this.format.format((this.splitBespokePercent * expectCost) / 100);
            Intrinsics.checkNotNullExpressionValue(bespokeText, "format.format(expectCost*bespokePercent/100)");
            bespokeLabel.setContent(bespokeText, true);
            FormLabel breakLabel = (FormLabel) this.wayItem.findViewById(R.id.item_breakCash);
            Intrinsics.checkNotNullExpressionValue(breakLabel, "item_breakCash");
            String breakText = this.format.format((this.splitBreakPercent * expectCost) / 100);
            Intrinsics.checkNotNullExpressionValue(breakText, "format.format(expectCost*breakPercent/100)");
            breakLabel.setContent(breakText, true);
            ((LinearLayout) this.wayItem.findViewById(R.id.ly_price)).setVisibility(View.VISIBLE);
            this.wayItem.getViewModel().updateField("mileage", mileage, this.wayItem.getIndex());
            this.wayItem.getViewModel().updateField("expectCost", expectCost, this.wayItem.getIndex());
            this.wayItem.getViewModel().updateField("expectProfit", (this.splitProfitPercent * expectCost) / 100, this.wayItem.getIndex());
            this.wayItem.getViewModel().updateField("bespokeCash", (this.splitBespokePercent * expectCost) / 100, this.wayItem.getIndex());
            this.wayItem.getViewModel().updateField("breakCash", (expectCost * this.splitBreakPercent) / 100, this.wayItem.getIndex());
            this.wayItem.getViewModel().updateField("yuanDun", yuanDun, this.wayItem.getIndex());
        }
        return Unit.INSTANCE;
    }
}
