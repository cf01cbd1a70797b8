package com.company.transport.product;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.company.transport.BackendTest;
import com.company.transport.R;

import androidx.lifecycle.ViewModelProvider;

import org.junit.Before;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** The cargo-source tests: a longer wait than BackendTest's 5 s (the first request of a run is slow on a busy machine). */
public abstract class SourceTest extends BackendTest {
    static final String TAKE = "TP_PRODUCT202407010001";
    static final String GROUP = "TP_PRODUCT202407010002";
    static final String OWN = "TP_PRODUCT202407010003";

    /**
     * AndroidViewModelFactory keeps the first test's application in a static, so later view models
     * would read that test's preferences (its token): forget it before each test.
     */
    @Before
    public void forgetViewModelFactory() throws Exception {
        Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The content of a TitleText, FormItem or FormLabel. */
    static String content(View view) {
        return ((TextView) view.findViewById(R.id.tx_content)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
