/*
 * Runs the route search screen, loaded by class name so that every test is skipped where the build
 * lacks it. Each test builds the screen with from and theme extras and waits until its codeConvert
 * tree has cities. It then answers the place picker with request code 1003, as CityActivity would,
 * and taps confirm. With from "home", confirm searches and fills the rows; with from "manage", it
 * returns the route as a result and finishes. Results arrive asynchronously, and rows are read
 * only after an explicit layout.
 */
package com.company.transport.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.company.transport.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import app.ui.util.SharedPreferencesUtils;
import app.util.CommonUtilKt;

/**
 * The route search as the Trade tab's search opens it (SearchProductNavigation: from,
 * theme), its place pickers answered as CityActivity answers (1003, names and codes), the results,
 * the history, the rows' sign-in gate. The screen needs the place pickers: where they are
 * not in the build it is left out, and so are these tests.
 */
public class SearchProductActivityTest extends SourceTest {
    /**
     * Kept as a string so this file compiles even when the class is absent.
     */
    static final String SCREEN = "com.company.transport.product.SearchProductActivity";
    /**
     * Space-separated names, as the picker returns them. The screen shows them comma-separated, as
     * the assertions after each pick check.
     */
    static final String NANJING = "江苏省 南京市 玄武区";
    Class<? extends Activity> screen;

    @Before
    @SuppressWarnings("unchecked")
    public void screenInTheBuild() {
        try {
            screen = (Class<? extends Activity>) Class.forName(SCREEN);
        } catch (ClassNotFoundException e) {
            // Assume with false marks each test as skipped instead of failed.
            Assume.assumeTrue("SearchProductActivity is not in the build (it needs the place pickers)", false);
        }
    }

    Activity open(String from, String theme) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("from", from);
        intent.putExtra("theme", theme);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The region tree that turns the names picked into codes.
        Object convert = screen.getField("codeConvert").get(activity);
        // Polls until getCities returns a non-empty JsonArray. Reflection failures become
        // AssertionError because the condition cannot throw checked exceptions.
        await(() -> {
            try {
                return ((JsonArray) convert.getClass().getMethod("getCities").invoke(convert)).size() > 0;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        return activity;
    }

    /** Taps the place field and answers as CityActivity does. */
    static void pick(Activity activity, int field, String names, String codes) {
        tap(activity.findViewById(field));
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.company.transport.city.CityActivity", picker.getComponent().getClassName());
        // receiveResult delivers the reply to the screen's onActivityResult with request code 1003
        // and the names and codes extras.
        shadowOf(activity).receiveResult(picker, 1003, new Intent().putExtra("names", names).putExtra("codes", codes));
    }

    static RecyclerView rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_content);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    static View row(Activity activity, int position) {
        return rows(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void cargoSourcesOnARouteOpenTheirDetail() throws Exception {
        signIn();
        Activity activity = open("home", "blue");
        // The result label stays invisible until a search has run.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tx_result).getVisibility());

        pick(activity, R.id.tx_from, NANJING, "320000,320100,320102");
        assertEquals("江苏省,南京市,玄武区", text(activity.getWindow().getDecorView(), R.id.tx_from));
        tap(activity.findViewById(R.id.bn_confirm));
        // Exactly one seeded source lies on a route from this district.
        await(() -> rows(activity).getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tx_result).getVisibility());
        View row = row(activity, 0);
        assertEquals("玄武区", text(row.findViewById(R.id.item_from), R.id.tx_title));
        assertEquals("浦东新区", text(row.findViewById(R.id.item_to), R.id.tx_title));
        // The cost is shown with a thousands separator and the unit appended.
        assertEquals("1,500元", content(row.findViewById(R.id.item_expectCost)));

        tap(row.findViewById(R.id.bn_more));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SourceMoreActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("source", detail.getStringExtra("from"));
        assertEquals(TAKE, detail.getStringExtra("serialNumber"));
        // The route searched is first in the history.
        assertEquals("江苏省 南京市 玄武区→", new SharedPreferencesUtils(activity).getSearchHistory());
    }

    @Test
    public void capacitiesInTheOrangeThemeAndTheSignInGate() throws Exception {
        // Not signed in: the orange theme lists capacities, and the search itself works signed
        // out.
        Activity activity = open("home", "orange");
        // Only the destination is picked here.
        pick(activity, R.id.tx_to, NANJING, "320000,320100,320102");
        tap(activity.findViewById(R.id.bn_confirm));
        await(() -> rows(activity).getAdapter().getItemCount() == 1);
        View row = row(activity, 0);
        assertEquals("厢式货车", content(row.findViewById(R.id.item_transportationType)));
        assertEquals("2车", content(row.findViewById(R.id.item_number)));

        // Signed out, a row opens the sign-in screen; signed in, the capacity's hall detail.
        tap(row);
        assertEquals(CommonUtilKt.LOGIN_ACTIVITY, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        signIn();
        tap(row.findViewById(R.id.bn_more));
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.company.transport.freight.TransportMoreActivity", more.getComponent().getClassName());
        assertEquals("Y202407010001", more.getStringExtra("serialNumber"));
        // tlId must be a long extra. If it is missing or put as another type, getLongExtra returns
        // the default 0 and the check fails.
        assertEquals(1L, more.getLongExtra("tlId", 0));
        assertEquals("freight", more.getStringExtra("from"));
    }

    /** A route found nothing: the blank view instead of rows. */
    @Test
    public void anEmptyResultShowsTheBlankView() throws Exception {
        Activity activity = open("home", "blue");
        pick(activity, R.id.tx_from, "浙江省 宁波市 海曙区", "330000,330200,330203");
        tap(activity.findViewById(R.id.bn_confirm));
        // The item count alone cannot mark the end of an empty search, because the empty view
        // already counts as one row. The label's visibility is waited on instead.
        await(() -> activity.findViewById(R.id.tx_result).getVisibility() == View.VISIBLE);
        RecyclerView list = rows(activity);
        // BRVAH shows its empty view as the one row.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(0, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    /** The history of an earlier search is in the dialog (initViews no longer throws) and fills the route back. */
    @Test
    public void theHistoryFillsTheRouteBack() throws Exception {
        // Seeded before the screen opens, so the history dialog reads it from preferences.
        new SharedPreferencesUtils(RuntimeEnvironment.getApplication()).setSearchHistory("浙江省 杭州市 西湖区→江苏省 苏州市 姑苏区");
        Activity activity = open("home", "blue");
        tap(activity.findViewById(R.id.bn_history));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup lines = dialog.findViewById(R.id.history_container);
        // One line per stored route.
        assertEquals(1, lines.getChildCount());
        tap(lines.getChildAt(0));
        assertEquals("浙江省,杭州市,西湖区", text(activity.getWindow().getDecorView(), R.id.tx_from));
        assertEquals("江苏省,苏州市,姑苏区", text(activity.getWindow().getDecorView(), R.id.tx_to));

        tap(activity.findViewById(R.id.bn_confirm));
        await(() -> rows(activity).getAdapter().getItemCount() == 1);
        // This route finds a different seeded source than the Nanjing one, told apart here by its
        // product type.
        assertEquals("大米", content(row(activity, 0).findViewById(R.id.item_productTypeName)));
    }

    /** Pulling up appends the next page to the rows (it used to replace them). */
    @Test
    public void theNextPageIsAppended() throws Exception {
        // Adds ten copies of the TAKE source. Each copy has its id removed so insert gives a new
        // one, and gets its own serial number.
        JsonObject template = backend.store().table("products").by("serialNumber", TAKE).orElseThrow();
        for (int i = 0; i < 10; i++) {
            JsonObject copy = template.deepCopy();
            copy.remove("id");
            copy.addProperty("serialNumber", "TP_PRODUCT9" + i);
            backend.store().table("products").insert(copy);
        }
        Activity activity = open("home", "blue");
        // With no place picked, confirm searches every route. Thirteen sources match; the first
        // page stops at ten and the second holds the remaining three.
        tap(activity.findViewById(R.id.bn_confirm));
        await(() -> rows(activity).getAdapter().getItemCount() == 10);
        // What the pull-up runs (its animation needs a real screen).
        SmartRefreshLayout refresh = activity.findViewById(R.id.ly_refresh);
        // The listener is a private field of SmartRefreshLayout, so it is read reflectively and
        // invoked directly.
        Field listener = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        listener.setAccessible(true);
        ((OnLoadMoreListener) listener.get(refresh)).onLoadMore(refresh);
        // Thirteen rows (10 + 3) only if the second page is added to the first; a replace would
        // leave 3.
        await(() -> rows(activity).getAdapter().getItemCount() == 13);
    }

    /** From a manage list the route goes back (204) with names and codes instead of a search. */
    @Test
    public void aManageListGetsTheRouteBack() throws Exception {
        Activity activity = open("manage", "blue");
        // From a manage list the result area is hidden, since no search is run here.
        assertEquals(View.GONE, activity.findViewById(R.id.ly_refresh).getVisibility());
        pick(activity, R.id.tx_from, NANJING, "320000,320100,320102");
        tap(activity.findViewById(R.id.bn_confirm));
        // The screen answers with result code 204. unloadAddress is an empty string because no
        // destination was picked.
        assertEquals(204, shadowOf(activity).getResultCode());
        Intent route = shadowOf(activity).getResultIntent();
        assertEquals("江苏省,南京市,玄武区", route.getStringExtra("loadAddressName"));
        assertEquals("320000,320100,320102", route.getStringExtra("loadAddress"));
        assertEquals("", route.getStringExtra("unloadAddress"));
        assertTrue(activity.isFinishing());
    }
}
