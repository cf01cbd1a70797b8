/*
 * Tests the member edit screen as reached from the member list. open taps the list's second row,
 * checks the started intent's userId and id extras, builds EditUserActivity from that intent and
 * waits for the car, the five role tags and the name. The tests then save relation and duty
 * choices, remove the member behind a confirm dialog, set and unbind the default car, and bind a
 * car through EditUserAddCarActivity. Each one checks the backend's users and cars tables.
 * selected reads a tag's state from its blue text color, and AddUserActivityTest.pause separates
 * repeat taps on one view.
 */
package com.company.transport.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.company.transport.BackendTest;
import com.company.transport.R;
import com.company.transport.entity.BindCar;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Editing a member from their row of the member list: relation and duties, removal, bound cars, binding a car. */
public class EditUserActivityTest extends BackendTest {

    /** The member list's row [index] laid out, as the user sees it. */
    static View row(RecyclerView list, int index) {
        // Exact 1080 by 4000 specs give the list a fixed size; the layout pass then binds rows so
        // a holder exists at the index, otherwise the lookup returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(index).itemView;
    }

    /** Taps 王师傅 (user 2, member record 2, 职员 司机, car 苏A12345) in the member list and opens the screen the row starts. */
    private EditUserActivity open() {
        signIn();
        UserActivity members = Robolectric.buildActivity(UserActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserActivity.class)).setup().get();
        // Three members are seeded; index 1 is 王师傅.
        waitUntil(() -> members.getAdapter().getData().size() == 3);
        tap(row(members.findViewById(R.id.rv_content), 1));
        // Returns the intent the row tap started rather than launching it, so the test can check
        // it and build the screen itself.
        Intent next = shadowOf(members).getNextStartedActivity();
        assertEquals(EditUserActivity.class.getName(), next.getComponent().getClassName());
        // userId names the user and id the member record; both are 2 for this row.
        assertEquals(2L, next.getLongExtra("userId", 0));
        assertEquals(2L, next.getLongExtra("id", 0));
        EditUserActivity screen = Robolectric.buildActivity(EditUserActivity.class, next).setup().get();
        // The cars, the role tags and the profile load separately, so all three must be in place
        // before the tests read them.
        waitUntil(() -> screen.getAdapter().getData().size() == 1 && screen.roleViews.size() == 5
                && ((TextView) screen.findViewById(R.id.tx_name)).getText().toString().equals("王师傅"));
        return screen;
    }

    private static JsonObject user(long id) {
        // orElseThrow fails the test at once if the seeded row is missing.
        return backend.store().table("users").get(id).orElseThrow();
    }

    private static JsonObject car(long id) {
        return backend.store().table("cars").get(id).orElseThrow();
    }

    private static boolean selected(EditUserActivity screen, TextView tag) {
        // Blue text is the only sign of a selected tag; any other color counts as unselected.
        return tag.getCurrentTextColor() == screen.getColor(R.color.blue);
    }

    @Test
    public void savesTheRelationAndDutiesAnOutsideMemberMayTake() {
        EditUserActivity screen = open();
        View root = screen.getWindow().getDecorView();
        assertEquals("13900000001", ((TextView) screen.findViewById(R.id.tx_mobile)).getText().toString());
        assertTrue(selected(screen, UserActivityTest.tag(root, R.id.tl_userguanxi, "职员")));
        assertTrue(selected(screen, UserActivityTest.tag(root, R.id.tl_userzhiwu, "司机")));
        assertFalse(selected(screen, UserActivityTest.tag(root, R.id.tl_userzhiwu, "调度")));

        // 外协 with 调度 besides 司机 is refused: the screen stays open and nothing changes
        tap(UserActivityTest.tag(root, R.id.tl_userguanxi, "外协"));
        tap(UserActivityTest.tag(root, R.id.tl_userzhiwu, "调度"));
        // The save is refused because 外协 allows only the driver duty alongside 调度 here.
        tap(screen.findViewById(R.id.bn_save));
        // Waits past the 1 s window, then runs any queued main-looper work so a late reply would
        // have shown before the checks.
        AddUserActivityTest.pause();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        // Relation 1 (职员) is unchanged in the store.
        assertEquals(1, user(2).get("relation").getAsInt());

        // without 调度 it is saved
        tap(UserActivityTest.tag(root, R.id.tl_userzhiwu, "调度"));
        tap(screen.findViewById(R.id.bn_save));
        waitUntil(screen::isFinishing);
        assertEquals("用户信息保存成功", ShadowToast.getTextOfLatestToast());
        // Relation becomes 2 (外协), and duties hold only "7".
        assertEquals(2, user(2).get("relation").getAsInt());
        assertEquals("[\"7\"]", user(2).get("duties").toString());
    }

    @Test
    public void removesTheMemberOnlyAfterConfirming() {
        EditUserActivity screen = open();
        tap(screen.findViewById(R.id.ly_remove));
        assertTrue(screen.getConfirmDialog().dialog.isShowing());
        assertEquals("移除人员", ((TextView) screen.getConfirmDialog().dialog.findViewById(R.id.tx_title)).getText().toString());
        // Cancel closes the dialog and sends nothing, so the member keeps companyId 1.
        tap(screen.getConfirmDialog().dialog.findViewById(R.id.cancel_button));
        assertFalse(screen.getConfirmDialog().dialog.isShowing());
        assertEquals(1L, user(2).get("companyId").getAsLong());

        // ly_remove is tapped again next, so the 1 s window must pass.
        AddUserActivityTest.pause();
        tap(screen.findViewById(R.id.ly_remove));
        tap(screen.getConfirmDialog().dialog.findViewById(R.id.confirm_button));
        waitUntil(screen::isFinishing);
        assertEquals("成功移除人员", ShadowToast.getTextOfLatestToast());
        // companyId 0 leaves the member without a company, and car 1 loses them from its userIds,
        // so removal also unbinds the car.
        assertEquals(0L, user(2).get("companyId").getAsLong());
        assertEquals(0, car(1).getAsJsonArray("userIds").size());
    }

    @Test
    public void setsTheDefaultCarThenUnbindsItAfterConfirmingAndKeepsTheDuties() {
        EditUserActivity screen = open();
        RecyclerView cars = screen.findViewById(R.id.rv_content);
        View first = row(cars, 0);
        assertEquals("苏A12345", ((TextView) first.findViewById(R.id.tx_licence)).getText().toString());
        // The default badge starts hidden for a car that is not the default.
        assertEquals(View.GONE, first.findViewById(R.id.tx_default).getVisibility());

        tap(first.findViewById(R.id.bn_setdefault));
        // The toast can come before the reload, so the wait also needs the reloaded car to carry
        // isDefault 1.
        waitUntil(() -> "成功设置默认车辆".equals(ShadowToast.getTextOfLatestToast()) && screen.getAdapter().getData().get(0).isDefault() == 1);
        assertEquals(View.VISIBLE, row(cars, 0).findViewById(R.id.tx_default).getVisibility());
        // The user row records car 1 as the default transportation.
        assertEquals(1L, user(2).get("defaultTransportationId").getAsLong());

        // The row is looked up again because the reload may have rebound the list's views.
        tap(row(cars, 0).findViewById(R.id.ly_unbind));
        assertEquals("解除车辆绑定", ((TextView) screen.getConfirmDialog().dialog.findViewById(R.id.tx_title)).getText().toString());
        tap(screen.getConfirmDialog().dialog.findViewById(R.id.confirm_button));
        // After the unbind reload the member has no cars left.
        waitUntil(() -> "成功解绑车辆".equals(ShadowToast.getTextOfLatestToast()) && screen.getAdapter().getData().isEmpty());
        assertEquals(0, car(1).getAsJsonArray("userIds").size());

        // the duties shown after the two reloads are the member's: saving keeps them as they were
        AddUserActivityTest.pause();
        // The roles reload after each change; saving before they return could store a different
        // duty set.
        waitUntil(() -> screen.roleViews.size() == 5 && !screen.roleVosArray.isEmpty());
        tap(screen.findViewById(R.id.bn_save));
        waitUntil(screen::isFinishing);
        assertEquals("[\"7\"]", user(2).get("duties").toString());
    }

    @Test
    public void bindsTheCarPickedLast() {
        EditUserActivity member = open();
        tap(member.findViewById(R.id.ly_bind));
        Intent next = shadowOf(member).getNextStartedActivity();
        assertEquals(EditUserAddCarActivity.class.getName(), next.getComponent().getClassName());
        EditUserAddCarActivity screen = Robolectric.buildActivity(EditUserAddCarActivity.class, next).setup().get();
        // Two cars are offered for binding.
        waitUntil(() -> screen.getAdapter().getData().size() == 2);

        // nothing picked: 绑定 does nothing
        tap(screen.findViewById(R.id.bn_add));
        // With no car picked, the bind button leaves the screen open.
        assertFalse(screen.isFinishing());

        // picking 苏A12345 then 苏A67890 leaves only the second picked
        RecyclerView list = screen.findViewById(R.id.rv_content);
        // -1 marks a position not found yet; the loop sets both from the marks, since the row
        // order is not fixed here.
        int own = -1;
        int other = -1;
        for (int i = 0; i < 2; i++) {
            BindCar c = screen.getAdapter().getData().get(i);
            if (c.getMark().equals("苏A12345")) own = i; else other = i;
        }
        tap(row(list, own).findViewById(R.id.ly_bg));
        // Tapping the second car clears the first pick, so only one car is ever selected.
        tap(row(list, other).findViewById(R.id.ly_bg));
        assertFalse(screen.getAdapter().getData().get(own).getSelected());
        assertTrue(screen.getAdapter().getData().get(other).getSelected());
        // bn_add was tapped before, so the 1 s window must pass.
        AddUserActivityTest.pause();
        tap(screen.findViewById(R.id.bn_add));
        waitUntil(screen::isFinishing);
        // Member 2 is appended after the car's existing user 3.
        assertEquals("[3,2]", car(2).getAsJsonArray("userIds").toString());
    }
}
