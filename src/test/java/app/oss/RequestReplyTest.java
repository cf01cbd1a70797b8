/*
 * Runs OcrViewModel's business-licence recognition against the backend and records what its
 * request hands back: the status code and message through callback, and the parsed licence through
 * onSuccess. recognize sets both hooks on the view model's request and blocks until the callback
 * has set a non-zero code, and each test gets new atomics.
 */
package app.oss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.company.transport.BackendTest;
import com.company.transport.entity.BusinessLicense;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/** A request launched by a view model: the token header goes along; callback always, onSuccess only on 200. */
public class RequestReplyTest extends BackendTest {

    /**
     * Atomics because the hooks may run on another thread; code stays 0 until the callback runs,
     * and recognize waits on that.
     */
    private final AtomicInteger code = new AtomicInteger();
    private final AtomicReference<String> message = new AtomicReference<>();
    private final AtomicReference<BusinessLicense> license = new AtomicReference<>();

    private OcrViewModel recognize() {
        OcrViewModel model = new OcrViewModel((Application) RuntimeEnvironment.getApplication());
        // The hooks return Unit because they are Kotlin function types set from Java.
        model.getBusinessLicense().callback = (c, m) -> {
            code.set(c);
            message.set(m);
            return kotlin.Unit.INSTANCE;
        };
        model.getBusinessLicense().onSuccess = value -> {
            license.set(value);
            return kotlin.Unit.INSTANCE;
        };
        model.recognizeBusinessLicense("aW1hZ2U=");
        waitUntil(() -> code.get() != 0);
        return model;
    }

    @Test
    public void signedInTheReplyReachesOnSuccess() {
        signIn();
        recognize();
        assertEquals(200, code.get());
        // The licence name equals the one in the backend's ocr data, so the reply was parsed into
        // BusinessLicense.
        assertEquals(backend.data().getAsJsonObject("ocr").getAsJsonObject("businessLicense").get("name").getAsString(),
                license.get().getName());
    }

    @Test
    public void withoutATokenOnlyTheCallbackHearsTheRefusal() {
        recognize();
        assertEquals(401, code.get());
        // Without signIn the backend answers 401 with this message, and onSuccess never sets the
        // licence.
        assertEquals("请先登录", message.get());
        assertNull(license.get());
    }
}
