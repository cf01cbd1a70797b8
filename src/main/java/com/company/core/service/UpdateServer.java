/*
 * Reads a JSON string from the "data" extra, parses it with fastjson, and queues a DownloadManager
 * download of its "url" field into "mty_temp.apk" in the external storage root. UpdateReceiver
 * installs that same file when the system broadcasts that the download is complete. All work runs
 * in onStartCommand on the main thread. The intent still reaches the empty onHandleIntent through
 * super.onStartCommand.
 */
package com.company.core.service;

import android.app.DownloadManager;
import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;

import java.io.File;

/**
 * 用于下载Apk
 */
public class UpdateServer extends IntentService {
    public UpdateServer() {
        // IntentService uses this name for its worker thread.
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
            int features = JSON.DEFAULT_PARSER_FEATURE;
            Object parsed = null;
            if (data != null) {
                // The string is parsed with the global parser config and the default feature mask.
                // handleResovleTask resolves any pending reference tasks before the parser is
                // closed.
                DefaultJSONParser parser = new DefaultJSONParser(data, ParserConfig.getGlobalInstance(), features);
                parsed = parser.parse(null);
                parser.handleResovleTask(parsed);
                parser.close();
            }
            JSONObject personMessage;
            // A top-level value that is not a JSONObject goes through JSON.toJSON and a cast. If
            // the result is still not an object, as with an array, the cast throws
            // ClassCastException.
            if (!(parsed instanceof JSONObject) && parsed != null) {
                personMessage = (JSONObject) JSON.toJSON(parsed);
                // The "@type" entry is only written when the default feature mask has
                // SupportAutoType set.
                if ((JSON.DEFAULT_PARSER_FEATURE & Feature.SupportAutoType.mask) != 0) {
                    String name = parsed.getClass().getName();
                    personMessage.getInnerMap().put("@type", name);
                }
            } else {
                personMessage = (JSONObject) parsed;
            }
            // Input that parses to null, such as the literal "null", queues nothing.
            if (personMessage != null) {
                Log.e("TAG", personMessage.getString("url"));
                downLoadApk(personMessage.getString("url"), personMessage.getString("description"));
            }
        }

        // The intent goes to IntentService's queue, which calls the empty onHandleIntent and then
        // stops the service once the queue is empty.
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
        // A null or empty url queues no download and leaves any existing file in place.
        if (!TextUtils.isEmpty(url)) {
            File updateFile = new File(Environment.getExternalStorageDirectory(), "mty_temp.apk");
            // Deleting an earlier copy frees the shared path for this download, so UpdateReceiver
            // does not open an APK left over from a previous update.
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
            // This destination must be the same path UpdateReceiver reads.
            request.setDestinationUri(Uri.fromFile(updateFile));
            // The returned download id is discarded. Completion is only seen through the system
            // broadcast handled by UpdateReceiver.
            downloadManager.enqueue(request);
        }
    }
}
