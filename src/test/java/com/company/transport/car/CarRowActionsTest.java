/*
 * Tests the buttons on each row of the vehicle list: setting a default vehicle, unbinding one, and
 * opening its detail or transport plan. Each test signs in, opens the list through
 * CarListTest.open and taps a view inside a laid-out row. It then checks the backend's cars table,
 * the adapter data or the started intent. Row 0 holds the car with id 2 and row 1 the car with id
 * 1, and the assertions rely on that order.
 */
package com.company.transport.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.company.transport.BackendTest;
import com.company.transport.R;
import com.company.transport.stub.Json;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The actions of a row of the vehicle list (CarManagerAdapter). */
public class CarRowActionsTest extends BackendTest {

    /**
     * Measures and lays out the list at a fixed 1080 by 1920 px so that its children exist before
     * getChildAt is called. getChildAt indexes the child views on screen, so it matches the
     * adapter position only while the list sits at the top.
     */
    static View row(CarActivity activity, int position) {
        ViewGroup list = activity.findViewById(R.id.rv_content);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    @Test
    public void setsACarAsTheDefault() {
        signIn();
        CarActivity activity = CarListTest.open();
        tap(row(activity, 0).findViewById(R.id.bn_setdefault)); // 苏A67890, not the default
        waitUntil(() -> "已设为默认车辆".equals(ShadowToast.getTextOfLatestToast()));
        // Both cars change in the store: id 2 becomes the default and id 1, the former default,
        // drops to 0, so only one car stays default.
        assertEquals(1, Json.integer(backend.store().table("cars").get(2).get(), "isDefault"));
        assertEquals(0, Json.integer(backend.store().table("cars").get(1).get(), "isDefault"));
        assertEquals(1, activity.adapter.getData().get(0).isDefault());
        assertEquals(0, activity.adapter.getData().get(1).isDefault());
        // the rows are bound again: the old default's button turns blue, the new one's grey
        assertEquals(activity.getColor(R.color.blue), ((TextView) row(activity, 1).findViewById(R.id.bn_setdefault)).getCurrentTextColor());
        assertEquals(activity.getColor(R.color.gray_5), ((TextView) row(activity, 0).findViewById(R.id.bn_setdefault)).getCurrentTextColor());
    }

    @Test
    public void unbindsACar() {
        signIn();
        CarActivity activity = CarListTest.open();
        tap(row(activity, 0).findViewById(R.id.ly_unbind));
        waitUntil(() -> "车辆解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(backend.store().table("cars").get(2).isPresent());
        // After unbinding, the adapter holds only the remaining plate, so the car is gone from the
        // screen as well as from the store.
        assertEquals("[苏A12345]", CarListTest.plates(activity).toString());
    }

    @Test
    public void theRowOpensTheDetailAndThePlan() {
        signIn();
        CarActivity activity = CarListTest.open();
        tap(row(activity, 1).findViewById(R.id.ly_bg));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CarInfoActivity.class.getName(), detail.getComponent().getClassName());
        // Row 1 passes its car id, 1, as a long extra. The detail screen is matched by class and
        // the plan screen by its class name string.
        assertEquals(1L, detail.getLongExtra("id", 0));
        tap(row(activity, 1).findViewById(R.id.ly_planbg));
        Intent plan = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.company.transport.user.TransportPlanActivity", plan.getComponent().getClassName());
        // The plan screen receives the plate number under "mark" instead of the car id.
        assertEquals("苏A12345", plan.getStringExtra("mark"));
    }
}
