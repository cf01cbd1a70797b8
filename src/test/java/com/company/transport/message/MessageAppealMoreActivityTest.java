/*
 * Drives the appeal detail screen against the backend from BackendTest. It opens the screen either
 * by tapping the first row of the message centre or by starting it directly with notifyId 4. It
 * then checks the rendered appeal, its replies, and the rating and reply flows against the stored
 * message record 4. Every load and send is asynchronous, so each step polls with waitUntil before
 * reading the screen or the store. The open helper asserts the whole navigation path, so two of
 * the tests also depend on the centre listing four messages with record 4 at position 0.
 */
package com.company.transport.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.company.transport.BackendTest;
import com.company.transport.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The appeal detail, as an appeal row of the message centre opens it (extra notifyId). */
public class MessageAppealMoreActivityTest extends BackendTest {

    /**
     * Casts the found view to TextView, so an id missing from parent gives a NullPointerException
     * and an id of a non-text view gives a ClassCastException.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private MessageAppealMoreActivity open() {
        signIn();
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // The centre loads its rows asynchronously, and four is the seeded message count. Tapping
        // before they arrive would find no view holder at position 0.
        waitUntil(() -> centre.getAdapter().getData().size() == 4);
        RecyclerView list = centre.findViewById(R.id.rv_content);
        // Robolectric does not lay out a RecyclerView on its own. The explicit 1080×6000 measure
        // and layout binds the holders; without it findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(MessageAppealMoreActivity.class.getName(), next.getComponent().getClassName());
        // The default 0 makes a missing notifyId fail this check instead of passing by accident.
        assertEquals(4, next.getIntExtra("notifyId", 0));
        MessageAppealMoreActivity screen = Robolectric.buildActivity(MessageAppealMoreActivity.class, next).setup().get();
        // The content text appears only once the detail fetch has completed, so returning earlier
        // would let the callers' assertions race the load.
        waitUntil(() -> text(screen.getWindow().getDecorView(), R.id.tx_message_content).equals("运费结算有误，请核实"));
        return screen;
    }

    @Test
    public void showsTheAppealWithItsRepliesAndMarksItRead() {
        MessageAppealMoreActivity screen = open();
        ViewGroup replies = screen.findViewById(R.id.ly_reply);
        // One reply is seeded for record 4.
        assertEquals(1, replies.getChildCount());
        assertEquals("客服回复", text(replies.getChildAt(0), R.id.tx_title));
        assertEquals("已核实并重新结算", text(replies.getChildAt(0), R.id.tx_content));
        // resolved (005): the rating shows and the reply bar is gone
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ly_star).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ly_bottom).getVisibility());
        // Opening the detail is what marks the message read. The store's state reaches 1
        // asynchronously, so it is polled rather than asserted at once.
        waitUntil(() -> backend.store().table("messages").get(4).get().get("state").getAsInt() == 1);
    }

    @Test
    public void ratesAResolvedAppealOnceWithTheTagsChosen() {
        MessageAppealMoreActivity screen = open();
        tap(screen.findViewById(R.id.ly_star));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's three tags arrive in a separate load, so confirming before they are there
        // would submit without them.
        waitUntil(() -> screen.starDialog.items.size() == 3);
        tap(dialog.findViewById(R.id.bn_confirm));
        waitUntil(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject stored = backend.store().table("messages").get(4).get();
        // The stars were not touched, so the stored 5 is the dialog's starting score. Rating also
        // moves appealState from 005 to 006.
        assertEquals(5, stored.get("score").getAsInt());
        assertEquals("006", stored.get("appealState").getAsString());
        // once rated, the rating cannot be opened again
        waitUntil(() -> !screen.findViewById(R.id.ly_star).isEnabled());
    }

    @Test
    public void repliesToAnOpenAppealAndClosesIt() {
        signIn();
        // Turns record 4 into an open, replyable appeal (001, canReply true) before the screen is
        // built, so its first fetch already sees that state.
        backend.store().table("messages").update(4, com.google.gson.JsonParser.parseString("{\"appealState\":\"001\",\"canReply\":true}").getAsJsonObject());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageAppealMoreActivity.class).putExtra("notifyId", 4);
        MessageAppealMoreActivity screen = Robolectric.buildActivity(MessageAppealMoreActivity.class, intent).setup().get();
        waitUntil(() -> text(screen.getWindow().getDecorView(), R.id.tx_message_content).equals("运费结算有误，请核实"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ly_canReply).getVisibility());

        ((android.widget.EditText) screen.findViewById(R.id.et_reply)).setText("已收到，谢谢");
        tap(screen.findViewById(R.id.bn_reply));
        ViewGroup replies = screen.findViewById(R.id.ly_reply);
        // The new reply is appended after the seeded one, which is why the count is 2 and the new
        // entry sits at index 1.
        waitUntil(() -> replies.getChildCount() == 2);
        assertEquals("我的回复", text(replies.getChildAt(1), R.id.tx_title));
        assertEquals("已收到，谢谢", text(replies.getChildAt(1), R.id.tx_content));

        // Completing sets appealState to 005, which brings up the same rating area the resolved
        // case shows.
        tap(screen.findViewById(R.id.bn_complete));
        waitUntil(() -> screen.findViewById(R.id.ly_star).getVisibility() == View.VISIBLE);
        assertEquals("005", backend.store().table("messages").get(4).get().get("appealState").getAsString());
    }
}
