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

/** The Mine tab (我的), shown in MainActivity's container as MineTabClickListener does. */
public class MineFragmentTest extends BackendTest {
    private static MineFragment showMine() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container_view, MineFragment.class, null, null).commitNow();
        return (MineFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
    }

    private static String text(MineFragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void theProfileOfTheSignedInUserShows() {
        signIn();
        MineFragment mine = showMine();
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
        MineFragment mine = showMine();
        mine.mineViewModel.updateUserHeader(String.valueOf(id));
        SharedPreferencesUtils preferences = new SharedPreferencesUtils(RuntimeEnvironment.getApplication());
        waitUntil(() -> preferences.getHeadPortrait().equals(String.valueOf(id)));
        assertEquals(String.valueOf(id), backend.store().table("users").get(1).get().get("headPortrait").getAsString());
        assertEquals(backend.url() + "/datacenter/oss/file/" + id, preferences.getHeadPortraitUrl());
    }

    @Test
    public void withoutASignInTheStandInsRefusalIsToldToTheUser() {
        showMine();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
    }
}
