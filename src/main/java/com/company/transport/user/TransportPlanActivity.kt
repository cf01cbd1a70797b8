/*
 * Loads one transport plan from the server and draws it: the car's header fields, then one
 * inflated row per planned transport. The request runs in lifecycleScope with the account headers
 * from SharedPreferencesUtils. It sends the mark and userId extras as query parameters, which
 * default to empty and 0 when absent. A failed request or a non-200 code shows a toast, and only a
 * failure also reveals the empty notice; a 200 hands the data to showPlan.
 */
package com.company.transport.user

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.ui.util.SharedPreferencesUtils
import app.ui.util.ToastUtils
import app.util.bindTouchListener
import app.util.httpRequest
import app.util.toSimpleData
import com.company.core.activity.BaseActivity
import com.company.core.base.SimpleData
import com.company.transport.R
import com.company.transport.entity.TransportPlan
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * 运输计划: the transports planned for a car (extra `mark`, from a car row) or for a driver
 * (extra `userId`, from a fleet member row), with the car they run on.
 */
class TransportPlanActivity : BaseActivity(R.layout.activity_transport_plan) {
    private val preferences by lazy { SharedPreferencesUtils(this) }

    override fun initViewModel() {
    }

    override fun initViews() {
        findViewById<View>(R.id.bn_back).bindTouchListener { finish() }
        val mark = intent.getStringExtra("mark") ?: ""
        val userId = intent.getLongExtra("userId", 0L)
        lifecycleScope.launch {
            val data = runCatching {
                toSimpleData<TransportPlan>(
                    httpRequest("GET", "https://api.example/transportation/compApp/v1/transportPlan?mark=$mark&userId=$userId", null, preferences.headers()),
                    TransportPlan::class.java
                )
            }.getOrElse {
                // Cancellation is rethrown so the coroutine still ends when the screen goes away,
                // instead of being shown as an error.
                if (it is CancellationException) throw it
                findViewById<View>(R.id.tx_empty).visibility = View.VISIBLE
                ToastUtils.showToast(this@TransportPlanActivity, it.message ?: it.toString())
                return@launch
            } ?: return@launch
            if (data.code == 200) showPlan(data.data()) else ToastUtils.showToast(this@TransportPlanActivity, data.message)
        }
    }

    private fun showPlan(plan: TransportPlan) {
        val car = plan.transportationInfo
        findViewById<TextView>(R.id.tx_mark).text = car.mark
        // For example, type 重型, category 厢式 and load 30 give "重型  厢式  30吨", joined by two spaces.
        findViewById<TextView>(R.id.tx_cartype).text = listOf(car.transportationType, car.transportationCategory, car.load + "吨").joinToString("  ")
        findViewById<TextView>(R.id.tx_driver).text = car.driverName
        val container = findViewById<LinearLayout>(R.id.ly_container)
        // Clears earlier rows so that a second call does not append duplicates.
        container.removeAllViews()
        plan.transportInfo.forEach {
            val row = LayoutInflater.from(this).inflate(R.layout.item_transport_plan, container, false)
            row.findViewById<TextView>(R.id.tx_serialNumber).text = it.serialNumber
            // Only 1 counts as completed; any other value shows as not completed.
            row.findViewById<TextView>(R.id.tx_state).text = if (it.isComplete == 1) "已完成" else "未完成"
            row.findViewById<TextView>(R.id.tx_route).text = it.loadAddressName + " → " + it.unloadAddressName
            row.findViewById<TextView>(R.id.tx_time).text = "预计发车 " + it.expectedShippingTime
            container.addView(row)
        }
        findViewById<View>(R.id.tx_empty).visibility = if (plan.transportInfo.isEmpty()) View.VISIBLE else View.GONE
    }
}
