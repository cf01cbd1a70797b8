package com.company.transport

import android.content.Intent
import android.content.pm.PackageManager
import androidx.lifecycle.ViewModelProvider
import app.activity.MmkvStore
import app.launch.LaunchViewModel
import app.transport.launch.DelayedMainLauncher
import app.transport.launch.FreightMoreLauncher
import app.transport.launch.SourceMoreLauncher
import app.transport.launch.UpdateDialogClickHandler
import app.transport.launch.WarmTipsCallback
import app.ui.ConfirmDialog
import app.ui.util.ToastUtils
import app.util.requireLoginThen
import com.company.common.popup.WarmTipsPopup
import com.company.core.activity.BaseActivity
import com.company.core.service.UpdateServer
import com.google.gson.JsonObject
import java.util.Timer
import java.util.TimerTask

/**
 * 启动页 (the launcher): the privacy popup until it is agreed for this version, then the version
 * check, then the update dialog or, 2 s later, MainActivity.
 */
class LaunchActivity : BaseActivity(R.layout.activity_launch) {
    /** True once an update download has started: the launch then stays here. */
    @JvmField
    var updating = false

    /** The update mode of the version reply; 2 is a forced update (no cancel). */
    @JvmField
    var updateMode = 0

    /** The version reply, handed to UpdateServer as its "data" (url, description). */
    private var versionData: JsonObject? = null

    val timer = Timer()

    /** Runs the version check. */
    val timerTask: TimerTask = object : TimerTask() {
        override fun run() {
            viewModel.checkVersion()
        }
    }

    /**
     * An order link (extra serialNumber) opens its detail over the main screen (MainLaunchRunnable),
     * through the login gate as the hall's rows do.
     */
    fun openOrderLink() {
        val serialNumber = intent.getStringExtra("serialNumber") ?: return
        requireLoginThen {
            // cargo-source serial numbers begin with TP_PRODUCT; the others are capacities
            (if (serialNumber.startsWith("TP_PRODUCT")) SourceMoreLauncher(this, serialNumber)
                else FreightMoreLauncher(this, serialNumber)).run()
        }
    }

    lateinit var mWarmTipsPopup: WarmTipsPopup

    /** The update dialog (UpdateDialogClickHandler); outside touches do not close it. */
    val confirmDialog by lazy { ConfirmDialog(this, R.layout.dialog_confirm, false) }

    lateinit var viewModel: LaunchViewModel

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(LaunchViewModel::class.java)
    }

    override fun initViews() {
        viewModel.version.bindSuccessCallback({ data -> onVersion(data) }, { code, message ->
            // A failed check does not hold the user up.
            if (code != 200) {
                ToastUtils.showToast(this, message)
                DelayedMainLauncher(this).invoke()
            }
        })
        // The privacy tips are shown until they are agreed for this version.
        if (MmkvStore.get("showWarmTips", 0) != versionCode()) {
            mWarmTipsPopup = WarmTipsPopup(this)
            mWarmTipsPopup.onPopupCallBack = WarmTipsCallback(this)
            mWarmTipsPopup.showPopupWindow()
        } else {
            timer.schedule(timerTask, 10)
        }
    }

    private fun versionCode(): Int = try {
        packageManager.getPackageInfo(packageName, 0).versionCode
    } catch (e: PackageManager.NameNotFoundException) {
        0
    }

    /** A newer version is offered in the update dialog; otherwise MainActivity follows. */
    private fun onVersion(data: JsonObject) {
        if (ToastUtils.getString(data, "needUpdate") == "true") {
            versionData = data
            updateMode = ToastUtils.getInt(data, "updateMode")
            confirmDialog.withView(UpdateDialogClickHandler(this))
            confirmDialog.dialog.show()
        } else {
            DelayedMainLauncher(this).invoke()
        }
    }

    /** Downloads the new version (UpdateServer; UpdateReceiver installs it). */
    fun downloadUpdate() {
        updating = true
        val intent = Intent(this, UpdateServer::class.java)
        intent.putExtra("data", versionData.toString())
        startService(intent)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != 100) return
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            downloadUpdate()
        } else {
            // Without the storage permission the choice is offered again.
            confirmDialog.dialog.show()
        }
    }

    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()
    }

    companion object {
        const val STATE_NONE = 0
    }
}
