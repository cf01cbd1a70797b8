package com.company.transport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.ui.util.SharedPreferencesUtils;

import com.company.transport.stub.StubBackend;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;
// screens' view models
import androidx.lifecycle.ViewModelProvider;
import java.lang.reflect.Field;

/** Robolectric tests of the app against the stand-in backend, which every request of the app is pointed at. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    protected static StubBackend backend;
    /** The seeded user who signs in (backend-data.json). */
    protected static final String MOBILE = "13800000000";

    @BeforeClass
    public static void startBackend() {
        backend = StubBackend.start();
        System.setProperty(TransportApplication.BACKEND_PROPERTY, backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void resetBackend() {
        backend.reset();
    }

    /**
     * AndroidViewModelFactory keeps the factory of the first test's application in a static, so a screen's
     * AndroidViewModel would get a stale application (and its stale preferences, token included): each test starts without it.
     */
    @Before
    public void freshViewModelFactory() throws ReflectiveOperationException {
        Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Signs in as the seeded user, as the login screen does: the token goes into the preferences. */
    protected String signIn() {
        String token = backend.login(MOBILE);
        new SharedPreferencesUtils(RuntimeEnvironment.getApplication()).setToken(token);
        return token;
    }

    /** Runs the main looper until [done] holds (requests run on other threads), for at most 10 s. */
    protected static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A finger's press and release on the view, as its touch listeners (bindTouchListener) expect. */
    protected static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
