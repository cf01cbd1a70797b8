/*
 * Tests the message centre: the order of its four messages, deleting after a confirm dialog, the
 * prompt that opens notification settings, the announcement detail that marks its message read,
 * and the refusal to delete another user's message. open() signs in and waits for all four rows.
 * row() lays the list out with exact sizes so a view holder exists for each position. Deleting and
 * reading are checked through the state field of the messages table, looked up by message id.
 */
package com.company.transport.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.company.transport.BackendTest;
import com.company.transport.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The message centre from the Workbench's message button (MessageNavigation): list, delete, announcement detail. */
public class MessageActivityTest extends BackendTest {

    /**
     * signIn() runs before the activity is built, because the list is fetched when the screen
     * starts.
     */
    private MessageActivity open() {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class);
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        waitUntil(() -> screen.getAdapter().getData().size() == 4);
        return screen;
    }

    private static View row(MessageActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.rv_content);
        // Exact 1080 x 6000 measure specs leave room for all four rows, so any position has a
        // bound holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void listsNewestFirstAndDeletesAfterConfirm() {
        MessageActivity screen = open();
        // Newest first: row 0 is message 4 (the appeal) and row 1 is message 3 (the announcement).
        assertEquals("申诉", text(row(screen, 0), R.id.tx_type));
        assertEquals("平台将于周日凌晨维护两小时", text(row(screen, 1), R.id.tx_content));

        tap(row(screen, 1).findViewById(R.id.bn_delete));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(R.id.confirm_button));
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, screen.getAdapter().getData().size());
        // A delete sets the message's state to 2 instead of removing the row. The list drops from
        // 4 to 3.
        assertEquals(2, backend.store().table("messages").get(3).get().get("state").getAsInt());
    }

    /** The delete names the message alone (the app sends notifyType 2 for every kind): an appeal and an order reminder go too. */
    @Test
    public void deletesAnAppealAndAnOrderReminder() throws InterruptedException {
        MessageActivity screen = open();
        tap(row(screen, 0).findViewById(R.id.bn_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
        waitUntil(() -> screen.getAdapter().getData().size() == 3);
        // Row 0 is message 4, the appeal.
        assertEquals(2, backend.store().table("messages").get(4).get().get("state").getAsInt());

        Thread.sleep(1100); // the dialog's confirm takes one touch a second
        // After the first delete, position 1 holds message 2, which had been below the
        // announcement.
        tap(row(screen, 1).findViewById(R.id.bn_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
        waitUntil(() -> screen.getAdapter().getData().size() == 2);
        assertEquals(2, backend.store().table("messages").get(2).get().get("state").getAsInt());
    }

    @Test
    public void openNotificationsOpensTheAppsNotificationSettings() {
        // With notifications turned off, the screen shows the bar that contains bn_open.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        MessageActivity screen = open();
        View open = screen.findViewById(R.id.bn_open);
        assertEquals(View.VISIBLE, ((View) open.getParent()).getVisibility());
        tap(open);
        Intent next = shadowOf(screen).getNextStartedActivity();
        // The intent opens this app's own notification settings, named by its package.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, next.getAction());
        assertEquals(screen.getPackageName(), next.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void announcementOpensItsDetailWhichMarksItRead() {
        MessageActivity screen = open();
        tap(row(screen, 1));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MessageSystemMoreActivity.class.getName(), next.getComponent().getClassName());
        // notifyId is the announcement's id in the messages table, 3.
        assertEquals(3, next.getIntExtra("notifyId", 0));

        MessageSystemMoreActivity detail = Robolectric.buildActivity(MessageSystemMoreActivity.class, next).setup().get();
        waitUntil(() -> text(detail.findViewById(android.R.id.content), R.id.tx_content).equals("平台将于周日凌晨维护两小时"));
        assertEquals("系统公告", text(detail.findViewById(android.R.id.content), R.id.tx_title));
        // Opening the detail sets the message's state to 1. The test waits because that request
        // runs asynchronously.
        waitUntil(() -> backend.store().table("messages").get(3).get().get("state").getAsInt() == 1);
    }

    @Test
    public void anotherUsersMessageCannotBeDeleted() {
        MessageActivity screen = open();
        // Message 4 is moved to user 2 after the list has loaded, so its row still shows. The
        // delete is then refused with 消息不存在, and all four rows stay.
        backend.store().table("messages").update(4, com.google.gson.JsonParser.parseString("{\"userId\":2}").getAsJsonObject());
        tap(row(screen, 0).findViewById(R.id.bn_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
        waitUntil(() -> "消息不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, screen.getAdapter().getData().size());
    }
}
