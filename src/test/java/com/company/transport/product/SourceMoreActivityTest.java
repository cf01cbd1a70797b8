/*
 * Drives the cargo-source detail screen under Robolectric, opening it with the extras a hall row
 * sends and checking what it shows for a source that can be taken and for a group source. fromRow
 * builds the launching intent. open builds the activity and polls with await until getDetail is
 * non-null, so every assertion runs against loaded data. text and content read TextViews found
 * from the window's decor view, and each test signs in before opening the screen.
 */
package com.company.transport.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.company.core.component.ImageText;
import com.company.core.component.TitleText;
import com.company.transport.R;
import com.company.transport.component.HorizontalTimeLine;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The detail of a cargo source (货源详情) as a hall row opens it, loaded from the stand-in. */
public class SourceMoreActivityTest extends SourceTest {
    /**
     * The from extra is "source" here; SourceMoreButtonsTest passes "manage" and "dismantle" and
     * sees other buttons for them. A hall row sends an empty psn.
     */
    static Intent fromRow(String serialNumber, String psn) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SourceMoreActivity.class);
        intent.putExtra("from", "source");
        intent.putExtra("serialNumber", serialNumber);
        intent.putExtra("psn", psn);
        return intent;
    }

    static SourceMoreActivity open(Intent intent) {
        // setup() runs create, start and resume, but the detail arrives later, so callers may
        // assert only after await sees getDetail return non-null; await gives up after 30 seconds.
        SourceMoreActivity activity = Robolectric.buildActivity(SourceMoreActivity.class, intent).setup().get();
        await(() -> activity.getDetail() != null);
        return activity;
    }

    static String text(SourceMoreActivity activity, int id) {
        // Searching from the decor view finds a view anywhere in the window, not only inside the
        // content layout.
        return text(activity.getWindow().getDecorView(), id);
    }

    @Test
    public void aHallRowShowsTheSourceWithItsTimelineAndTheTakeButton() {
        signIn();
        SourceMoreActivity activity = open(fromRow(TAKE, ""));

        assertEquals("江苏省南京市玄武区", text(activity, R.id.tx_loadFullAddress));
        assertEquals("上海市上海市浦东新区", text(activity, R.id.tx_unloadFullAddress));
        assertEquals("货主已交预约金: 500.00元", text(activity, R.id.tx_bespokeCash));
        assertEquals("10车", content(activity.findViewById(R.id.item_totalTrainNum)));
        // The expected cost is shown with a thousands separator and no decimals, so 1500 reads as
        // 1,500元.
        assertEquals("1,500元", content(activity.findViewById(R.id.item_expectCost)));
        assertEquals("2024-07-01~2030-12-31", content(activity.findViewById(R.id.item_tradeTimes)));
        assertEquals("示例货主有限公司", text(activity, R.id.tx_issueName));
        // One step per date of the contract, and the divider lines once laid out.
        HorizontalTimeLine timeLine = activity.findViewById(R.id.item_timeline);
        RelativeLayout steps = timeLine.findViewById(R.id.ly_container);
        // A lower bound rather than an exact count, because the container's children include more
        // than the steps themselves.
        assertTrue(steps.getChildCount() >= 6);
        // The timeline view itself is hidden on this screen even though its steps were built.
        assertEquals(View.GONE, timeLine.getVisibility());
        // A hall source offers taking it, not the owner's actions.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bn_submit).getVisibility());
        assertEquals("立即接单", text(activity, R.id.bn_submit));
        assertEquals(View.GONE, activity.findViewById(R.id.bn_delete).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tx_offeredNum).getVisibility());
        assertEquals("关注", ((ImageText) activity.findViewById(R.id.bn_attent)).getText().toString());

        // Submit hands the loaded source on to the confirm screen.
        tap(activity.findViewById(R.id.bn_submit));
        // getNextStartedActivity removes the recorded intent, so calling it a second time would
        // not return this one.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SourceConfirmActivity.class.getName(), next.getComponent().getClassName());
        // The confirm screen gets the whole loaded source as a JSON string in the data extra; the
        // serial number check ties it to the source just opened.
        JsonObject data = JsonParser.parseString(next.getStringExtra("data")).getAsJsonObject();
        assertEquals(TAKE, data.get("serialNumber").getAsString());
    }

    @Test
    public void aGroupSourceShowsTheJoinersAndWhatRemains() {
        signIn();
        SourceMoreActivity activity = open(fromRow(GROUP, ""));

        assertEquals("立即参团", text(activity, R.id.bn_submit));
        // A group source with no joiners still shows the joiner line, with a count of 0.
        assertEquals("已有0人参团", text(activity, R.id.tx_offeredNum));
        TitleText trains = activity.findViewById(R.id.item_totalTrainNum);
        // For a group source the trips row is retitled to the remaining trips, and the bespoke row
        // shows the amount per car.
        assertEquals("剩余车次", ((TextView) trains.findViewById(R.id.tx_title)).getText().toString());
        assertEquals("6车", content(trains));
        assertEquals("50.00元/车", content(activity.findViewById(R.id.item_bespokeCash)));
    }

    @Test
    public void followAndShare() {
        signIn();
        SourceMoreActivity activity = open(fromRow(TAKE, ""));

        tap(activity.findViewById(R.id.bn_attent));
        // The follow request completes later, so the label change is awaited before the store is
        // read; the store must then hold exactly one follow row for this serial number.
        await(() -> "已关注".equals(((ImageText) activity.findViewById(R.id.bn_attent)).getText().toString()));
        assertEquals(1, backend.store().table("follows").where(f -> f.get("serialNumber").getAsString().equals(TAKE)).size());

        tap(activity.findViewById(R.id.bn_share));
        // Sharing shows its dialog at once, with no wait needed.
        assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }
}
