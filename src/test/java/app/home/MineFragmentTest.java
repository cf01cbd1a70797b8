/*
 * Drives MainActivity to its Mine tab and checks what the tab does with and without a sign-in: it
 * opens the login screen, opens settings, shows the seeded profile, turns a picked photo into the
 * avatar, and gives way to the Workbench after sign-out. Each test calls showMine, which rebuilds
 * the activity and keeps it in the static controller and main fields, so later steps and helpers
 * all act on that one instance. Profile and upload replies arrive off the main thread, so checks
 * on loaded data go through waitUntil from BackendTest.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.ui.util.SharedPreferencesUtils;

import com.company.transport.BackendTest;
import com.company.transport.MainActivity;
import com.company.transport.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab (我的), opened from MainActivity's tab bar. */
public class MineFragmentTest extends BackendTest {
    /**
     * Static so the sign-out test can drive the same activity through pause, stop, restart and
     * resume after showMine has returned.
     */
    private static org.robolectric.android.controller.ActivityController<MainActivity> controller;
    private static MainActivity main;

    /**
     * Builds a fully set-up MainActivity, taps the Mine button and returns whatever fragment then
     * sits in the container; in these tests that is a MineFragment only when a token is stored.
     */
    private static androidx.fragment.app.Fragment showMine() {
        // from the Trade tab: the Workbench (the default tab) would store the profile too, racing the avatar test
        controller = Robolectric.buildActivity(MainActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("flag", 1)).setup();
        main = controller.get();
        main.findViewById(R.id.mine_button).performClick();
        // Without this the fragment change from the tap would still be queued, and
        // findFragmentById would return the fragment that was there before.
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
    }

    /**
     * requireView throws if the fragment's view has not been created, so this is only called after
     * showMine.
     */
    private static String text(MineFragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void withoutATokenTheMineTabOpensTheLogin() {
        // No signIn here, so no token is stored: the tab does not show MineFragment and instead
        // starts LoginActivity, which the shadow records as the next started activity.
        assertFalse(showMine() instanceof MineFragment);
        assertEquals(com.company.transport.login.LoginActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSettingsEntryOpensTheSettings() {
        signIn();
        MineFragment mine = (MineFragment) showMine();
        // tap sends a down and an up event, since the entry reacts to its touch listener rather
        // than only to performClick.
        tap(mine.requireView().findViewById(R.id.item_setting));
        assertEquals(com.company.transport.setting.SettingActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theProfileOfTheSignedInUserShows() {
        signIn();
        MineFragment mine = (MineFragment) showMine();
        // The profile loads asynchronously, so the test waits for the username first and then
        // reads the mobile and company fields without waiting.
        waitUntil(() -> text(mine, R.id.tx_username).equals("李经理"));
        assertEquals("13800000000", text(mine, R.id.tx_mobile));
        assertEquals("示例物流有限公司", text(mine, R.id.tx_companyName));
    }

    /** The seeded user's avatar (a file id) in the stand-in's store. */
    private static String avatar() {
        // Reads the headPortrait field of row 1 of the backend's users table, which the upload
        // test compares before and after.
        return backend.store().table("users").get(1).get().get("headPortrait").getAsString();
    }

    /** 头像: the upload dialog, an album photo, its upload, then the update; the new profile keeps its url. */
    @Test
    public void aPickedPhotoBecomesTheAvatar() throws Exception {
        signIn();
        // Clearing the static instance makes OssUtil build a new client against this test's
        // backend.
        app.oss.OssUtil.instance = null; // the OSS client of an earlier test's stand-in
        java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Half of Long.MIN_VALUE still places the last click far in the past, and subtracting it
        // from the current time does not overflow.
        last.setLong(null, Long.MIN_VALUE / 2); // the picker ignores an open within 600 ms of the last one
        // Drops any selector configuration left over from an earlier test, so the result listener
        // used below is the one the upload dialog registers now.
        com.luck.picture.lib.config.SelectorProviders.getInstance().destroy();
        // Grants camera and storage permissions up front, so the picker does not stop at a
        // permission request.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String before = avatar();
        MineFragment mine = (MineFragment) showMine();
        tap(mine.requireView().findViewById(R.id.im_head));
        assertTrue(mine.headDialog.getUploadDialog().dialog.isShowing());
        tap(mine.headDialog.getUploadDialog().contentView.findViewById(R.id.bn_album));
        java.io.File photo = java.io.File.createTempFile("head", ".jpg");
        java.nio.file.Files.write(photo.toPath(), "photo head".getBytes());
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> result = new java.util.ArrayList<>();
        result.add(com.luck.picture.lib.entity.LocalMedia.generateLocalMedia(photo.getPath(), "image/jpeg"));
        // Hands the result straight to the picker's listener, as if the photo had been chosen in
        // the album; this is what starts the upload and the profile update.
        com.luck.picture.lib.config.SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        SharedPreferencesUtils preferences = new SharedPreferencesUtils(RuntimeEnvironment.getApplication());
        // Waits for two things: the backend's stored avatar id has changed, and the preferences
        // hold that same id.
        waitUntil(() -> !avatar().equals(before) && preferences.getHeadPortrait().equals(avatar()));
        String id = avatar();
        // The stored url is built from the backend's base url, the file path and the new id.
        assertEquals(backend.url() + "/datacenter/oss/file/" + id, preferences.getHeadPortraitUrl());
    }

    /** Signed out (设置 → 退出登录), the Mine tab shows no one when the main screen comes back: the Workbench does. */
    @Test
    public void signedOutTheMineTabGivesWayToTheWorkbench() {
        signIn();
        showMine();
        // An empty token stands for the signed-out state without opening the settings screen.
        new SharedPreferencesUtils(RuntimeEnvironment.getApplication()).setToken("");
        // Cycling the activity through stop and restart runs its resume steps again, and after
        // that the tab check finds the Workbench.
        controller.pause().stop().restart().resume();
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view) instanceof WorkFragment);
        assertTrue(main.findViewById(R.id.work_button).isSelected());
    }
}
