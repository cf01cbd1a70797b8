package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import app.ui.util.SharedPreferencesUtils;

import com.company.transport.BackendTest;
import com.company.transport.MainActivity;
import com.company.transport.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab (我的), opened from MainActivity's tab bar. */
public class MineFragmentTest extends BackendTest {
    private static MainActivity main;

    private static androidx.fragment.app.Fragment showMine() {
        // from the Trade tab: the Workbench (the default tab) would store the profile too, racing the avatar test
        main = Robolectric.buildActivity(MainActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("flag", 1)).setup().get();
        main.findViewById(R.id.mine_button).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
    }

    private static String text(MineFragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void withoutATokenTheMineTabOpensTheLogin() {
        assertFalse(showMine() instanceof MineFragment);
        assertEquals(com.company.transport.login.LoginActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSettingsEntryOpensTheSettings() {
        signIn();
        MineFragment mine = (MineFragment) showMine();
        tap(mine.requireView().findViewById(R.id.item_setting));
        assertEquals(com.company.transport.setting.SettingActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theProfileOfTheSignedInUserShows() {
        signIn();
        MineFragment mine = (MineFragment) showMine();
        waitUntil(() -> text(mine, R.id.tx_username).equals("李经理"));
        assertEquals("13800000000", text(mine, R.id.tx_mobile));
        assertEquals("示例物流有限公司", text(mine, R.id.tx_companyName));
    }

    @Test
    public void aNewAvatarIsSavedWithItsUrl() {
        signIn();
        JsonObject file = new JsonObject();
        file.addProperty("bucket", "transport-stub");
        file.addProperty("object", "head.png");
        long id = backend.store().table("files").insert(file).get("id").getAsLong();
        MineFragment mine = (MineFragment) showMine();
        mine.mineViewModel.updateUserHeader(String.valueOf(id));
        SharedPreferencesUtils preferences = new SharedPreferencesUtils(RuntimeEnvironment.getApplication());
        waitUntil(() -> preferences.getHeadPortrait().equals(String.valueOf(id)));
        assertEquals(String.valueOf(id), backend.store().table("users").get(1).get().get("headPortrait").getAsString());
        assertEquals(backend.url() + "/datacenter/oss/file/" + id, preferences.getHeadPortraitUrl());
    }
}
