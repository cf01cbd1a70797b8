/*
 * Starts UpdateServer with a JSON update description in the "data" extra and checks, through
 * Robolectric's DownloadManager shadow, the request it enqueues; another test calls
 * UpdateReceiver.onReceive with the download-complete broadcast and checks the install intent it
 * starts. Both sides use the same temporary package file in external storage, so the receiver
 * finds what the service downloaded even though its intent carries no path.
 */
package com.company.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;

/** The update download (UpdateServer) and its install (UpdateReceiver). */
@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {
    @Test
    public void theNewVersionIsDownloadedToTheTempApk() {
        Intent intent = new Intent().putExtra("data", "{\"url\":\"https://api.freight.example/app/transport.apk\",\"description\":\"修复已知问题\"}");
        // create followed by startCommand runs the service the way a start request would.
        Robolectric.buildService(UpdateServer.class, intent).create().startCommand(0, 1);
        Application app = RuntimeEnvironment.getApplication();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // One start enqueues exactly one request.
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request enqueued = null;
        // The shadow keys requests by id, and the id is not known here, so ids below 100 are
        // searched for the single request.
        for (long id = 0; enqueued == null && id < 100; id++) enqueued = downloads.getRequest(id);
        ShadowDownloadManager.ShadowRequest request = shadowOf(enqueued);
        assertEquals("https://api.freight.example/app/transport.apk", request.getUri().toString());
        assertEquals("下载", request.getTitle().toString());
        assertEquals("修复已知问题", request.getDescription().toString());
        // The destination is a fixed file name under the external storage directory.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "mty_temp.apk").getPath(), request.getDestination().getPath());
    }

    @Test
    public void aFinishedDownloadIsHandedToTheInstaller() {
        Application app = RuntimeEnvironment.getApplication();
        // The receiver is called directly, with no download id in the intent and no real download
        // having finished.
        new UpdateReceiver().onReceive(app, new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is offered through the app's file provider authority rather than as a plain
        // file path.
        assertEquals("com.company.transport.fileprovider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/mty_temp.apk"));
    }

    @Test
    public void anUpdateWithoutUrlDownloadsNothing() {
        // With an empty url, nothing is enqueued.
        Intent intent = new Intent().putExtra("data", "{\"url\":\"\",\"description\":\"\"}");
        Robolectric.buildService(UpdateServer.class, intent).create().startCommand(0, 1);
        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(dm).getRequestCount());
    }
}
