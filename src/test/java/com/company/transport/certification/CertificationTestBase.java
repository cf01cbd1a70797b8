package com.company.transport.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.oss.OssUtil;
import app.ui.util.SharedPreferencesUtils;

import com.company.transport.BackendTest;
import com.company.transport.MainActivity;
import com.company.transport.R;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

/** The certification screens against the stand-in: sign-in as a given user, a photo picked in the upload dialog. */
abstract class CertificationTestBase extends BackendTest {
    /** The seeded user without a company and without real-name certification. */
    static final String NEW_USER = "13600000000";

    @Before
    public void freshUpload() throws Exception {
        // AndroidViewModelFactory keeps the first test's application for every later view model.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        // The OSS client is made once per process with the endpoint of the stand-in of its time.
        OssUtil.instance = null;
        // The picker ignores a second start within 600 ms of the last (its own clock).
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Signs in as the user with this phone, as the login screen would (token and company in the preferences). */
    SharedPreferencesUtils signInAs(String mobile, String companyId, int companyStatus) {
        SharedPreferencesUtils preferences = new SharedPreferencesUtils(RuntimeEnvironment.getApplication());
        preferences.setToken(backend.login(mobile));
        preferences.setCompanyId(companyId);
        preferences.setCompanyAuthState(companyStatus);
        return preferences;
    }

    /** Taps the Workbench's bar [barId] once it shows, and opens the [screen] it starts. */
    static <T extends Activity> T openFromBar(MainActivity main, int barId, Class<T> screen) {
        View bar = main.findViewById(barId);
        waitUntil(() -> bar.getVisibility() == View.VISIBLE);
        afterThrottle(bar);
        tap(bar);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** A photo file as the picker hands it over. */
    static File photo(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), ("photo " + name).getBytes());
        return file;
    }

    /** Waits until a second tap on [view] is no longer dropped (1 s after its last run, by the wall clock). */
    static void afterThrottle(View view) {
        Object last = view.getTag(view.getId());
        if (last == null) return;
        long wait = Long.parseLong(last.toString()) + 1001 - System.currentTimeMillis();
        if (wait <= 0) return;
        try {
            Thread.sleep(wait);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Taps the photo view, picks "from the album" in the upload dialog and gives the picker's
     * answer ([file]) to the callback the dialog handed the picker.
     */
    static void pickPhoto(Activity activity, int viewId, File file) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        afterThrottle(activity.findViewById(viewId));
        tap(activity.findViewById(viewId));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View album = dialog.findViewById(R.id.bn_album);
        afterThrottle(album);
        tap(album);
        assertTrue(!dialog.isShowing());
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
    }
}
