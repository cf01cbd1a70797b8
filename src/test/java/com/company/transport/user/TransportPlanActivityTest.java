/*
 * Opens the transport plan screen the two ways callers do: with a car's mark extra, or with a
 * driver's userId extra. Each test checks the header (mark, car type, driver) and the plan rows
 * inflated into ly_container. An unknown mark gives a toast and an empty header. text reads the
 * string of a TextView under any parent view.
 */
package com.company.transport.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.company.transport.BackendTest;
import com.company.transport.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The transport plan, opened as a car row (extra mark) and a fleet member row (extra userId) open it. */
public class TransportPlanActivityTest extends BackendTest {

    private TransportPlanActivity open(Intent intent) {
        signIn();
        // The screen loads on creation, so the session must exist before the activity is built.
        return Robolectric.buildActivity(TransportPlanActivity.class, intent).setup().get();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCarsPlanFromACarRow() {
        // as CarManagerAdapter's PlanOpenClickListener sends it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransportPlanActivity.class).putExtra("mark", "苏A12345");
        TransportPlanActivity screen = open(intent);
        // The header fills asynchronously; a non-empty mark is the sign that the load finished.
        waitUntil(() -> text(screen.getWindow().getDecorView(), R.id.tx_mark).length() > 0);
        assertEquals("苏A12345", text(screen.getWindow().getDecorView(), R.id.tx_mark));
        // Car type, length label and tonnage are joined with two spaces each.
        assertEquals("厢式货车  4.2米厢车4-2-1  3吨", text(screen.getWindow().getDecorView(), R.id.tx_cartype));
        assertEquals("王师傅", text(screen.getWindow().getDecorView(), R.id.tx_driver));
        ViewGroup list = screen.findViewById(R.id.ly_container);
        // One child view is added per plan, so the count equals the plans found.
        assertEquals(1, list.getChildCount());
        assertEquals("E202407020001", text(list.getChildAt(0), R.id.tx_serialNumber));
        assertEquals("已完成", text(list.getChildAt(0), R.id.tx_state));
        // The route lists origin and destination, each as province, city and district with spaces,
        // joined by an arrow.
        assertEquals("江苏省 南京市 鼓楼区 → 浙江省 宁波市 海曙区", text(list.getChildAt(0), R.id.tx_route));
        // The empty hint stays hidden while there is at least one plan.
        assertEquals(View.GONE, screen.findViewById(R.id.tx_empty).getVisibility());
    }

    @Test
    public void showsADriversPlanFromAFleetMemberRowAndTellsAnUnknownCar() {
        // as FleetUserAdapter's bn_plan sends it: the driver's id
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransportPlanActivity.class).putExtra("userId", 3L);
        TransportPlanActivity screen = open(intent);
        waitUntil(() -> text(screen.getWindow().getDecorView(), R.id.tx_mark).length() > 0);
        // From a user id the screen finds that driver's car and shows its mark.
        assertEquals("苏A67890", text(screen.getWindow().getDecorView(), R.id.tx_mark));
        assertEquals("赵师傅", text(screen.getWindow().getDecorView(), R.id.tx_driver));
        ViewGroup list = screen.findViewById(R.id.ly_container);
        assertEquals(1, list.getChildCount());
        assertEquals("未完成", text(list.getChildAt(0), R.id.tx_state));

        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), TransportPlanActivity.class).putExtra("mark", "苏Z00000");
        // Built without open; the test's earlier signIn still serves this second screen.
        TransportPlanActivity other = Robolectric.buildActivity(TransportPlanActivity.class, unknown).setup().get();
        waitUntil(() -> "未找到车辆".equals(ShadowToast.getTextOfLatestToast()));
        // With no car found, the header keeps an empty mark.
        assertEquals("", text(other.getWindow().getDecorView(), R.id.tx_mark));
    }
}
