/*
 * Drives the Mine tab of MainActivity, checking which prompt each certification entry shows and
 * which screen its confirm button opens. showMine opens MainActivity on the Mine tab and flushes
 * fragment transactions, so the fragment is attached before it is looked up. started reads the
 * next activity Robolectric recorded, or null when none was started. The real-name and company
 * states stored through SharedPreferencesUtils change what the entries do.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import app.ui.util.SharedPreferencesUtils;

import com.company.transport.BackendTest;
import com.company.transport.MainActivity;
import com.company.transport.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The Mine tab's certification entries (实名认证, 企业认证) and their prompts. */
public class MineAuthPromptTest extends BackendTest {
    private MainActivity main;

    private static SharedPreferencesUtils preferences() {
        return new SharedPreferencesUtils(RuntimeEnvironment.getApplication());
    }

    private MineFragment showMine() {
        main = Robolectric.buildActivity(MainActivity.class,
                new android.content.Intent().putExtra("flag", MainActivity.TAB_MINE)).setup().get();
        // Runs the pending transactions now, so the fragment is attached when findFragmentById
        // looks for it.
        main.getSupportFragmentManager().executePendingTransactions();
        return (MineFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
    }

    private String started() {
        android.content.Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void anUncertifiedUserIsAskedForTheRealNameFirst() {
        signIn();
        MineFragment mine = showMine();
        tap(mine.requireView().findViewById(R.id.item_realname));
        Dialog prompt = mine.getAuthDialog().dialog;
        assertEquals("实名认证", text(prompt, R.id.tx_title));
        assertEquals("您当前身份尚未认证，请先进行实名认证", text(prompt, R.id.tx_content));
        tap(prompt.findViewById(R.id.cancel_button));
        assertFalse(prompt.isShowing());
        // Cancelling only closes the prompt; no activity is started.
        assertNull(started());
        // the company's certification also waits for the real name's
        tap(mine.requireView().findViewById(R.id.item_company));
        // The same dialog object is reused, again with the real-name title.
        assertEquals("实名认证", text(prompt, R.id.tx_title));
        tap(prompt.findViewById(R.id.confirm_button));
        assertFalse(prompt.isShowing());
        assertEquals(com.company.transport.certification.CertificationActivity.class.getName(), started());
    }

    @Test
    public void theCompanyPromptLeadsToTheRegistrationUntilTheCompanyIsCertified() {
        signIn();
        // With real-name state 3, the company entry asks for the company certification instead.
        preferences().setRealnameState(3);
        MineFragment mine = showMine();
        tap(mine.requireView().findViewById(R.id.item_company));
        Dialog prompt = mine.getAuthDialog().dialog;
        assertEquals("您当前企业尚未认证，请先进行企业认证", text(prompt, R.id.tx_content));
        tap(prompt.findViewById(R.id.confirm_button));
        assertEquals(com.company.transport.certification.BusinessRegisterActivity.class.getName(), started());
        preferences().setCompanyAuthState(5);
        // After company state 5 is stored, tapping the real-name entry opens CertificationActivity
        // at once, without a confirm tap.
        tap(mine.requireView().findViewById(R.id.item_realname));
        assertEquals(com.company.transport.certification.CertificationActivity.class.getName(), started());
    }
}
