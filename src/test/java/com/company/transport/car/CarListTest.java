/*
 * Opens the vehicle list with no extras and checks its rows, status and ownership filters, plate
 * search, paging and the add button. Helpers read the plates from the adapter's data, tap a
 * visible filter cell by its label, and wait until the plates match an expected list written as a
 * string. The backend holds two cars, 苏A67890 in review with the 外协 label and 苏A12345 certified
 * with the 自有 label, listed in that order. Between taps on the same view the tests pause past the
 * one-second repeat guard.
 */
package com.company.transport.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.company.transport.BackendTest;
import com.company.transport.R;
import com.company.transport.entity.BindCar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The vehicle list as the Workbench tile opens it (CarNavigation: no extras). */
public class CarListTest extends BackendTest {

    static CarActivity open() {
        CarActivity activity = Robolectric.buildActivity(CarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CarActivity.class)).setup().get();
        // Either rows or the empty view marks the first load as done, so a company with no cars
        // does not make the wait hang.
        waitUntil(() -> !activity.adapter.getData().isEmpty() || activity.adapter.hasEmptyView());
        return activity;
    }

    static List<String> plates(CarActivity activity) {
        List<String> plates = new ArrayList<>();
        for (BindCar car : activity.adapter.getData()) plates.add(car.getMark());
        return plates;
    }

    /** Taps the filter cell with this label in the table. */
    static void tapCell(CarActivity activity, int table, String label) {
        TableLayout layout = activity.findViewById(table);
        for (int r = 0; r < layout.getChildCount(); r++) {
            TableRow row = (TableRow) layout.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                TextView cell = (TextView) row.getChildAt(c);
                // Hidden cells are skipped, so a label only matches a cell the user could actually
                // tap.
                if (cell.getText().toString().equals(label) && cell.getVisibility() == View.VISIBLE) {
                    tap(cell);
                    return;
                }
            }
        }
        // An unknown label fails here at once, not later on a wait that never comes true.
        throw new AssertionError("no cell " + label);
    }

    static void waitForPlates(CarActivity activity, String expected) {
        // Comparing List.toString output such as "[苏A67890, 苏A12345]" checks the order as well as
        // the contents.
        waitUntil(() -> plates(activity).toString().equals(expected)
                || (expected.equals("[]") && activity.adapter.getData().isEmpty()));
    }

    @Test
    public void listsTheCompanysCarsWithTheirStates() {
        signIn();
        CarActivity activity = open();
        assertEquals("[苏A67890, 苏A12345]", plates(activity).toString());
        ViewGroup list = activity.findViewById(R.id.rv_content);
        // Row views are created only during layout, so an explicit 1080 by 1920 measure and layout
        // runs before the children are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Child 1 is the second row, 苏A12345, matching the order the adapter holds.
        View first = list.getChildAt(1);
        assertEquals("苏A12345", ((TextView) first.findViewById(R.id.tx_licence)).getText().toString());
        assertEquals("已认证", ((TextView) first.findViewById(R.id.tx_auth)).getText().toString());
        assertEquals("3吨", ((TextView) first.findViewById(R.id.tx_weight)).getText().toString());
        assertEquals("自有", ((TextView) first.findViewById(R.id.tx_belong)).getText().toString());
        assertEquals("外协", ((TextView) list.getChildAt(0).findViewById(R.id.tx_belong)).getText().toString());
    }

    @Test
    public void theStatusAndOwnershipFiltersReachTheRequest() {
        signIn();
        CarActivity activity = open();
        tap(activity.findViewById(R.id.ly_left));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vw_status).getVisibility());
        tapCell(activity, R.id.vw_status, "待审核");
        waitForPlates(activity, "[苏A67890]");
        assertEquals("待审核", ((TextView) activity.findViewById(R.id.tx_lefttext)).getText().toString());
        // Picking a cell closes the panel and writes the choice into the header text.
        assertEquals(View.GONE, activity.findViewById(R.id.vw_status).getVisibility());

        tapCell(activity, R.id.vw_status, "全部");
        waitForPlates(activity, "[苏A67890, 苏A12345]");
        tap(activity.findViewById(R.id.ly_right));
        tapCell(activity, R.id.vw_belong, "外协");
        waitForPlates(activity, "[苏A67890]");
        tapCell(activity, R.id.vw_belong, "自有");
        waitForPlates(activity, "[苏A12345]");
        assertEquals("自有", ((TextView) activity.findViewById(R.id.tx_righttext)).getText().toString());

        // both filters at once: nothing owned is in review
        tapCell(activity, R.id.vw_status, "待审核");
        // The filters combine: a status of in review together with owned matches no car, so the
        // list empties.
        waitForPlates(activity, "[]");
    }

    @Test
    public void searchesByPlateClearsAndShowsTheEmptyView() {
        signIn();
        CarActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_word)).setText("67890");
        tap(activity.findViewById(R.id.tx_searct));
        waitForPlates(activity, "[苏A67890]");
        assertEquals(View.GONE, activity.findViewById(R.id.et_word).getVisibility());
        assertEquals("67890", ((TextView) activity.findViewById(R.id.tx_holder)).getText().toString());

        tap(activity.findViewById(R.id.ic_clearn));
        // Clearing the search reloads the full list and shows the input field again.
        waitForPlates(activity, "[苏A67890, 苏A12345]");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.et_word).getVisibility());

        ((EditText) activity.findViewById(R.id.et_word)).setText("苏Z");
        pause(1100); // a second tap on the same view within a second is dropped
        tap(activity.findViewById(R.id.tx_searct));
        waitUntil(() -> activity.adapter.getData().isEmpty() && activity.adapter.hasEmptyView());
    }

    @Test
    public void pagesThroughTheList() {
        signIn();
        CarActivity activity = open();
        // With one car per page the two cars take two loads; refresh restarts paging with the new
        // size.
        activity.pageSize = 1;
        activity.refresh();
        waitForPlates(activity, "[苏A67890]");
        activity.onLoadMore(activity.refreshLayout);
        waitForPlates(activity, "[苏A67890, 苏A12345]");
        // A third load finds nothing more, and after a short wait the data must neither grow nor
        // repeat a car.
        activity.onLoadMore(activity.refreshLayout);
        shortWait();
        assertEquals("[苏A67890, 苏A12345]", plates(activity).toString());
    }

    @Test
    public void addCarOpensTheEmptyForm() {
        signIn();
        CarActivity activity = open();
        tap(activity.findViewById(R.id.bt_addcar1));
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(CarEditActivity.class.getName(), next.getComponent().getClassName());
        // The form gets no carData extra, which is how it opens for registering a new car.
        assertTrue(next.getExtras() == null || !next.hasExtra("carData"));
    }

    static void shortWait() {
        pause(300);
    }

    /** Runs the main looper for [ms] of real time. */
    static void pause(long ms) {
        // The deadline is fixed once here, so the condition turns true ms milliseconds later,
        // however long each looper pass takes.
        long end = System.currentTimeMillis() + ms;
        waitUntil(() -> System.currentTimeMillis() > end);
    }
}
