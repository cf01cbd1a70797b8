package com.company.core.service;

import android.app.DownloadManager;
import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import h.a.a.e_2;
import h.a.a.i.b_2;
import h.a.a.i.d_2;
import h.a.a.i.l_2;

import java.io.File;

/**
 * 用于下载Apk
 */
public class UpdateServer extends IntentService {
    public UpdateServer() {
        super("CheckUpdateServer");
    }

    @Override
    public void onHandleIntent(Intent intent) {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null && intent.getStringExtra("data") != null) {
            Log.e("TAG", "onStartCommand: " + intent.getStringExtra("data"));
            String data = intent.getStringExtra("data");
            // 解析JSON字符串
            int features = h.a.a.a.i;
            Object parsed = null;
            if (data != null) {
                b_2 parser = new b_2(data, l_2.d, features);
                parsed = parser.B(null);
                parser.z();
                parser.close();
            }
            e_2 personMessage;
            if (!(parsed instanceof e_2) && parsed != null) {
                personMessage = (e_2) h.a.a.a.l(parsed);
                if ((h.a.a.a.i & d_2.SupportAutoType.g) != 0) {
                    String name = parsed.getClass().getName();
                    personMessage.l.put("@type", name);
                }
            } else {
                personMessage = (e_2) parsed;
            }
            if (personMessage != null) {
                Log.e("TAG", personMessage.p("url"));
                downLoadApk(personMessage.p("url"), personMessage.p("description"));
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }
    /**
     * 开始下载Apk文件
     *
     * @param url         下载Apk路径
     * @param description 更新内容
     *                    <p>
     */
    private void downLoadApk(String url, String description) {
        Log.e("TAG", "downLoadApk: " + url);
        if (!TextUtils.isEmpty(url)) {
            File updateFile = new File(Environment.getExternalStorageDirectory(), "mty_temp.apk");
            if (updateFile.exists()) {
                updateFile.delete();
            }
            //步骤1:首先获取DownloadManager
            DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            //步骤2:创建request
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

            updateFile = new File(Environment.getExternalStorageDirectory(), "mty_temp.apk");
            Log.e("TAG", "downLoadApk: " + updateFile.getAbsolutePath());
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            //步骤3:设置request的属性
            request.setTitle("下载");
            request.setDescription(description);
            request.setAllowedOverRoaming(false);
            //设置文件类型
            request.setMimeType("application/vnd.android.package-archive");
            request.setDestinationUri(Uri.fromFile(updateFile));
            downloadManager.enqueue(request);
        }
    }
}
