package com.company.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The main screen and its Trade tab (交易大厅) against the stand-in. */
public class MainActivityTest extends BackendTest {
    private static RecyclerView list(MainActivity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    private static String firstRoute(MainActivity activity) {
        RecyclerView.Adapter adapter = list(activity).getAdapter();
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list(activity), 0);
        adapter.onBindViewHolder(row, 0);
        return ((TextView) row.itemView.findViewById(R.id.tx_route)).getText().toString();
    }

    /** The Trade tab's intent (the main screen opens on the Workbench without a flag). */
    private static android.content.Intent tradeTab() {
        return new android.content.Intent().putExtra("flag", MainActivity.TAB_TRADE);
    }

    @Test
    public void theTradeTabListsTheHallOfTheStandIn() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, tradeTab()).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view) instanceof HomeFragment);
        assertTrue(activity.findViewById(R.id.trade_button).isSelected());
        assertFalse(activity.findViewById(R.id.work_button).isSelected());
        // The stand-in lists the published sources that still have cars left, newest first: 3 of them.
        waitUntil(() -> list(activity).getAdapter().getItemCount() == 3);
        assertEquals("南京市鼓楼区 → 宁波市海曙区 380km", firstRoute(activity));
        tap(activity.findViewById(R.id.tx_transport));
        waitUntil(() -> list(activity).getAdapter().getItemCount() == 2);
        assertEquals("南京市玄武区 → 杭州市西湖区 280km", firstRoute(activity));
        // Without a sign-in there are no order reminders.
        assertEquals(View.GONE, activity.findViewById(R.id.tx_notice).getVisibility());
        // The search opens the route search in the theme of the list shown (capacity: orange).
        tap(activity.findViewById(R.id.bn_search));
        android.content.Intent search = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(com.company.transport.product.SearchProductActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("home", search.getStringExtra("from"));
        assertEquals("orange", search.getStringExtra("theme"));
    }

    @Test
    public void aSignedInUserSeesTheNewestOrderReminder() {
        signIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, tradeTab()).setup().get();
        TextView notice = activity.findViewById(R.id.tx_notice);
        waitUntil(() -> notice.getVisibility() == View.VISIBLE);
        assertEquals("承运单 E202407020001 已完成", notice.getText().toString());
    }
}
