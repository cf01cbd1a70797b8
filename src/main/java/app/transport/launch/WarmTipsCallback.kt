/*
 * Handles the centre button of the launch warm-tips popup: it stores the installed version code
 * under showWarmTips, schedules the activity's timer task with delay 10, then closes the popup.
 */
package app.transport.launch

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import app.activity.MmkvStore
import com.company.common.popup.OnPopupCallBack
import com.company.transport.LaunchActivity
import com.company.transport.TransportApplication

class WarmTipsCallback(private val activity: LaunchActivity): OnPopupCallBack {
    override fun onCenterCallBck() {
        // Remember the version for which the tips were accepted
        MmkvStore.put("showWarmTips", getVersionCode(TransportApplication.instance))
        activity.timer.schedule(activity.timerTask, 10)
        activity.mWarmTipsPopup.dismiss()
    }
    /**
     * Reads versionCode from the app's own package info; if the lookup throws
     * NameNotFoundException, the trace is printed and 0 is returned.
     */
    private fun getVersionCode(context: Context):Int{
        var versionCode:Int = 0
        var packageManager:PackageManager = context.packageManager;
        var packageInfo:PackageInfo
        try {
            packageInfo    = packageManager.getPackageInfo(context.packageName, 0);
            versionCode   = packageInfo.versionCode;
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace();
        }
        return versionCode
    }
}
