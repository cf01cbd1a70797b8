/*
 * Checks two things about process start under Robolectric. First, the application Robolectric
 * built is the one TransportApplication.getInstance returns, and ActivityRegistry.activities gains
 * an activity on setup and loses it only once it is destroyed. Second, a real OkHttp call through
 * the shared client from CommonUtilKt, aimed at a placeholder host, comes back from the backend
 * BackendTest provides with a version payload.
 */
package com.company.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.activity.ActivityRegistry;
import app.util.CommonUtilKt;

import com.company.transport.web.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import okhttp3.Request;
import okhttp3.Response;

/** The process start: the list of open screens, and every request pointed at the stand-in. */
public class TransportApplicationTest extends BackendTest {
    @Test
    public void openScreensAreListedUntilTheyAreDestroyed() {
        assertSame(RuntimeEnvironment.getApplication(), TransportApplication.getInstance());
        ActivityController<WebActivity> web = Robolectric.buildActivity(WebActivity.class).setup();
        // setup() runs create, start and resume, so the activity must have registered itself by
        // this point.
        assertTrue(ActivityRegistry.activities.contains(web.get()));
        // The lifecycle is walked in order through pause and stop to destroy, and only then must
        // the entry be gone.
        web.pause().stop().destroy();
        assertFalse(ActivityRegistry.activities.contains(web.get()));
    }

    @Test
    public void aPlaceholderHostIsAnsweredByTheStandIn() throws Exception {
        Request request = new Request.Builder()
                .url("https://api.freight.example/datacenter/app/version?appType=android&appVersion=1.0.0").build();
        // try-with-resources closes the response even when an assertion inside fails, releasing
        // the connection.
        try (Response response = CommonUtilKt.getHttpClient().newCall(request).execute()) {
            String body = response.body().string();
            // The body is the failure message, so a mismatch prints what came back; only these
            // exact key-value texts must appear, wherever they sit in the JSON.
            assertTrue(body, body.contains("\"currentVersion\":\"1.0.0\""));
            assertTrue(body, body.contains("\"needUpdate\":false"));
        }
    }
}
