/*
 * Opens MainActivity on its default tab and checks the Workbench fragment under several account
 * states, which are set through the backend and the stored preferences: signed in with real-name
 * state 3, signed in without it, not signed in, and a person compared with a company. Counts come
 * from the backend's seeded messages and from the invitations added by invite, and are read back
 * from the bubbles on the tiles and on the tab button. started takes the next activity the shadow
 * recorded, so the navigation of each tap is checked in turn.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.util.SharedPreferencesUtils;

import com.company.transport.BackendTest;
import com.company.transport.MainActivity;
import com.company.transport.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Workbench tab (工作台), the main screen's first tab: its counts, company name, certification bars and tiles. */
public class WorkFragmentTest extends BackendTest {
    /**
     * Set by showWork and read by started, so showWork must run before started in each test.
     */
    private MainActivity main;

    private static SharedPreferencesUtils preferences() {
        return new SharedPreferencesUtils(RuntimeEnvironment.getApplication());
    }

    private WorkFragment showWork() {
        // No extras, so the activity opens on its first tab; executing the pending transactions
        // makes the fragment findable at once.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getSupportFragmentManager().executePendingTransactions();
        return (WorkFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
    }

    /** The count bubble of an ImageText ("" while hidden). */
    private static String bubble(View imageText) {
        // Follows the ImageText layout: its first child is a group whose second child is the
        // bubble TextView, so a change to that layout breaks this lookup.
        TextView bubble = (TextView) ((ViewGroup) ((ViewGroup) imageText).getChildAt(0)).getChildAt(1);
        return bubble.getVisibility() == View.VISIBLE ? bubble.getText().toString() : "";
    }

    private String started() {
        android.content.Intent next = shadowOf(main).getNextStartedActivity();
        // Returns null when nothing was started since the last call, because the shadow hands out
        // each started intent only once.
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Adds an open invitation (status "1") from company 1 to the named capacity; two calls with
     * the same capacity give two invitations but one capacity.
     */
    private static void invite(String capacity) {
        JsonObject invitation = new JsonObject();
        invitation.addProperty("transportCompanyId", 1);
        invitation.addProperty("transportSerialNumber", capacity);
        invitation.addProperty("status", "1");
        backend.store().table("invitations").insert(invitation);
    }

    @Test
    public void theWorkbenchShowsTheCountsAndCompanyAndItsTilesOpenTheirScreens() {
        signIn();
        // Real-name state 3 lets the tiles open their screens here; the prompt test leaves the
        // state unset.
        preferences().setRealnameState(3);
        invite("TP_TRANSPORT1");
        invite("TP_TRANSPORT1");
        WorkFragment work = showWork();
        assertTrue(main.findViewById(R.id.work_button).isSelected());
        View view = work.requireView();
        // 3 unread messages of the seeded user; 2 open invitations to 1 capacity of the company
        waitUntil(() -> bubble(view.findViewById(R.id.im_message)).equals("3"));
        assertEquals("1", bubble(view.findViewById(R.id.bn_freight)));
        // The tab button's bubble counts the invitations, while the freight tile counts the
        // capacities.
        assertEquals("2", bubble(main.findViewById(R.id.work_button)));
        TextView company = view.findViewById(R.id.tx_companyName);
        waitUntil(() -> company.getText().toString().equals("示例物流有限公司"));
        assertEquals(View.VISIBLE, company.getVisibility());
        // With the real name and the company certified, both prompt bars stay hidden.
        assertEquals(View.GONE, view.findViewById(R.id.ly_realname).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.ly_company).getVisibility());
        // the company's certification (transportState 3) is kept for the tiles
        assertEquals(3, preferences().getCompanyAuthState());
        tap(view.findViewById(R.id.bn_car));
        assertEquals(com.company.transport.car.CarActivity.class.getName(), started());
    }

    @Test
    public void withoutTheRealNameTheTilesAskForItFirstAndMessagesStillOpen() {
        signIn();
        View view = showWork().requireView();
        // Without setRealnameState the real-name bar appears once the data has loaded, and the
        // company name is hidden.
        waitUntil(() -> view.findViewById(R.id.ly_realname).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view.findViewById(R.id.tx_companyName).getVisibility());
        tap(view.findViewById(R.id.bn_carry));
        // The tile opens no screen; it shows a confirm prompt instead.
        assertNull(started());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("您当前身份尚未认证，请先进行实名认证", ((TextView) prompt.findViewById(R.id.tx_content)).getText().toString());
        // Confirming starts CertificationActivity and closes the prompt.
        tap(prompt.findViewById(R.id.confirm_button));
        assertEquals(com.company.transport.certification.CertificationActivity.class.getName(), started());
        assertTrue(!prompt.isShowing());
        // the bar goes straight to the certification; messages need only the sign-in
        tap(view.findViewById(R.id.ly_realname));
        assertEquals(com.company.transport.certification.CertificationActivity.class.getName(), started());
        tap(view.findViewById(R.id.im_message));
        assertEquals(com.company.transport.message.MessageActivity.class.getName(), started());
    }

    @Test
    public void withoutASignInTheCountsAreZeroAndTheTilesOpenTheSignIn() {
        View view = showWork().requireView();
        // Runs anything posted to the main looper before the bubble is read; a hidden bubble reads
        // as an empty string.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", bubble(view.findViewById(R.id.im_message)));
        tap(view.findViewById(R.id.bn_car));
        assertEquals(com.company.transport.login.LoginActivity.class.getName(), started());
        // When signed out, the company bar also leads to the login.
        tap(view.findViewById(R.id.ly_company));
        assertEquals(com.company.transport.login.LoginActivity.class.getName(), started());
    }

    @Test
    public void aPersonWithoutACompanyMayNotDismantleButACompanyMayPublishCapacity() {
        signIn();
        preferences().setRealnameState(3);
        View view = showWork().requireView();
        // With the default company type, dismantling is refused with a toast and no screen opens.
        tap(view.findViewById(R.id.bn_dismantle));
        assertEquals("您所属企业不能拆转订单", ShadowToast.getTextOfLatestToast());
        assertNull(started());
        // a company (any type but 0) may
        preferences().setCompanyType(1);
        // The fragment is not reopened after setCompanyType(1), so the type is read when the tile
        // is tapped.
        tap(view.findViewById(R.id.im_freight));
        assertEquals(com.company.transport.publish.FreightPublishActivity.class.getName(), started());
    }
}
