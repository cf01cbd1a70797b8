package com.company.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.HomeFragment;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The main screen and its Trade tab (交易大厅) against the stand-in. */
public class MainActivityTest extends BackendTest {
    private static RecyclerView list(MainActivity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    /** The first row of the list shown, laid out as the screen shows it. */
    private static View firstRow(MainActivity activity) {
        RecyclerView list = list(activity);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /** What a pull of the list runs (mRefreshListener: down, mLoadMoreListener: up; its animation needs a real screen). */
    private static void pull(MainActivity activity, String listener) throws ReflectiveOperationException {
        SmartRefreshLayout refresh = activity.findViewById(R.id.ly_refresh);
        java.lang.reflect.Field field = SmartRefreshLayout.class.getDeclaredField(listener);
        field.setAccessible(true);
        Object onPull = field.get(refresh);
        if (onPull instanceof OnRefreshListener) ((OnRefreshListener) onPull).onRefresh(refresh);
        else ((OnLoadMoreListener) onPull).onLoadMore(refresh);
    }

    private static String meters(MainActivity activity) {
        return ((TextView) firstRow(activity).findViewById(R.id.tx_meters)).getText().toString();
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
        assertEquals("380km", meters(activity));
        tap(activity.findViewById(R.id.tx_transport));
        waitUntil(() -> list(activity).getAdapter().getItemCount() == 2);
        assertEquals("280km", meters(activity));
        // Without a sign-in there are no order reminders.
        assertEquals(View.GONE, activity.findViewById(R.id.tx_notice).getVisibility());
        // The search opens the route search in the theme of the list shown (capacity: orange).
        tap(activity.findViewById(R.id.bn_search));
        android.content.Intent search = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(com.company.transport.product.SearchProductActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("home", search.getStringExtra("from"));
        assertEquals("orange", search.getStringExtra("theme"));
    }

    /** A row opens its detail through the login gate; pulling the list up adds the next page. */
    @Test
    public void aHallRowOpensItsDetailAndTheNextPageFollows() throws ReflectiveOperationException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, tradeTab()).setup().get();
        HomeFragment hall = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        waitUntil(() -> list(activity).getAdapter().getItemCount() == 3);
        tap(firstRow(activity));
        assertEquals(app.util.CommonUtilKt.LOGIN_ACTIVITY, org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        signIn();
        tap(firstRow(activity).findViewById(R.id.bn_more));
        android.content.Intent detail = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(com.company.transport.product.SourceMoreActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("source", detail.getStringExtra("from"));
        tap(activity.findViewById(R.id.tx_transport));
        tap(firstRow(activity));
        detail = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(com.company.transport.freight.TransportMoreActivity.class.getName(), detail.getComponent().getClassName());
        // pages of 2: the first page, then the pull up brings the last source
        tap(activity.findViewById(R.id.tx_product));
        hall.tradeViewModel.setPageSize(2);
        pull(activity, "mRefreshListener");
        waitUntil(() -> list(activity).getAdapter().getItemCount() == 2);
        pull(activity, "mLoadMoreListener");
        waitUntil(() -> list(activity).getAdapter().getItemCount() == 3);
        assertEquals(2, hall.tradeViewModel.getPage());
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
