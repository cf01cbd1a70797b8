/*
 * Waits for the system's download-complete broadcast and asks the system to open the downloaded
 * APK, which hands it to the package installer. The file path must match the one UpdateServer
 * downloads to, "mty_temp.apk" in the external storage root, or the install starts on a missing or
 * stale file.
 */
package com.company.core.service;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 广播，用于安装UpdateServer下载的Apk文件
 */
public class UpdateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // The download id carried by the broadcast is not read, so any completed download starts
        // this install step.
        if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)){
            File updateFile = new File(Environment.getExternalStorageDirectory(), "mty_temp.apk");
            Log.e("TAG", "installApk: " + updateFile.getAbsolutePath());
            Intent installIntent = new Intent(Intent.ACTION_VIEW);

            // A receiver's context is not an activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri apkUri = FileProvider.getUriForFile(context, "com.company.transport.fileprovider", updateFile);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            context.startActivity(installIntent);
        }
    }
}
