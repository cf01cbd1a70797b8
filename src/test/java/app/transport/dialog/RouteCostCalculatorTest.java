/*
 * Runs RouteCostCalculator on the first route line of a new FreightPublishActivity with hand-made
 * route replies, and reads the results back from that line's FormLabel fields and from the view
 * model's transportLines. Each invoke builds a new calculator with the same line, format and
 * numbers except the fourth, so the test covers a reply without a route, a full computation, and a
 * case that hides the profit row.
 */
package app.transport.dialog;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.company.core.component.FormLabel;
import com.company.transport.BackendTest;
import com.company.transport.R;
import com.company.transport.publish.FreightPublishActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/** The cost of a route line from the route's distance: whole kilometres, 万元 above 10000, the percents. */
public class RouteCostCalculatorTest extends BackendTest {

    static String value(View way, int id) {
        return ((FormLabel) way.findViewById(id)).getValue();
    }

    @Test
    public void costsFromTheRouteDistance() {
        signIn();
        FreightPublishActivity a = Robolectric.buildActivity(FreightPublishActivity.class, new Intent()).setup().get();
        WayItem way = (WayItem) ((ViewGroup) a.findViewById(R.id.ly_way)).getChildAt(0);
        ((FormLabel) way.findViewById(R.id.item_linePrice)).getEditText().setText("30");
        DecimalFormat format = new DecimalFormat("0.##");
        // At most two decimals with FLOOR rounding, so values are cut off rather than rounded.
        format.setRoundingMode(RoundingMode.FLOOR);
        // no route (status other than 0): nothing is computed
        new RouteCostCalculator(way, 20, 2, format, 10, 5, 10).invoke(JsonParser.parseString("{\"status\":2}"));
        assertEquals("", value(way, R.id.item_mileage));

        JsonObject route = JsonParser.parseString("{\"status\":0,\"result\":{\"routes\":[{\"distance\":300999,\"duration\":1}]}}").getAsJsonObject();
        new RouteCostCalculator(way, 20, 2, format, 10, 5, 10).invoke(route);
        // 300999 m is 300.999 km, shown as the whole kilometres 300.
        assertEquals("300", value(way, R.id.item_mileage));
        // 30 × 300 km × 2 cars = 18000 → 1.8 万元
        assertEquals("1.8", value(way, R.id.item_expectCost));
        // 1800 is 10 percent of 18000, the bespoke cash 900 is 5 percent and the break cash 1800
        // is 10 percent, matching the last three constructor numbers.
        assertEquals("1800", value(way, R.id.item_expectProfit));
        assertEquals("900", value(way, R.id.item_bespokeCash));
        assertEquals("1800", value(way, R.id.item_breakCash));
        // 30 a car over 10 t a car
        assertEquals("3.00", value(way, R.id.item_preLinePrice));
        JsonObject line = a.viewModel.transportLines.getValue().get(0).getAsJsonObject();
        // The same values go into the line's JSON in the view model, with the cost kept in yuan
        // rather than 万元.
        assertEquals(300, line.get("mileage").getAsInt());
        assertEquals(18000.0, line.get("expectCost").getAsDouble(), 0.001);

        // no split profit: the profit row goes
        new RouteCostCalculator(way, 20, 2, format, 0, 5, 10).invoke(route);
        // A profit percent of 0 hides the profit row.
        assertEquals(View.GONE, way.findViewById(R.id.item_expectProfit).getVisibility());
    }
}
