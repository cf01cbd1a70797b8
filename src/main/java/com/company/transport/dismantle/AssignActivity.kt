package com.company.transport.dismantle

import android.content.Intent
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.binding.OnClickById
import app.dismantle.AssignViewModel
import app.fleet.team.FleetViewModel
import app.ui.util.ToastUtils
import app.util.bindTouchListener
import app.util.toJson2
import com.company.core.activity.BaseActivity
import com.company.transport.R
import com.google.gson.JsonObject

/**
 * 指派: the company's drivers and fleets to hand a dismantled order to (request 206 of the dismantle
 * form, extra data = its serial number). The chosen one goes back as result 206, extra entity =
 * {relation 1 own | 2 outside, type 0 driver | 1 fleet, name, number, names[], agentType, agentName}.
 * From the capacity form (from=freight) it lists the company's fleets and answers 206 with the fleet as data.
 */
class AssignActivity : BaseActivity(R.layout.activity_assign) {
    lateinit var viewModel: AssignViewModel

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[AssignViewModel::class.java]
    }

    override fun initViews() {
        // the capacity form's fleet picker: only the company's fleets, the chosen one back as data
        if (intent.getStringExtra("from") == "freight") {
            ViewModelProvider(this)[FleetViewModel::class.java].searchList(1, 50) { data ->
                showRows(data) { fleet ->
                    "${if (ToastUtils.getInt(fleet, "isVirtual") == 1) "虚拟" else "真实"}车队 · ${ToastUtils.getString(fleet, "totalPerson")}人" to
                        { setResult(206, Intent().putExtra("data", toJson2(fleet))); finish() }
                }
            }
            return
        }
        viewModel.initCompanyDriver(1, 50, 0) { data -> showRows(data) { entity -> info(entity) to { choose(entity) } } }
    }

    /** One row a record of [data]: its name, and the info text and tap action that [row] gives for it. */
    private fun showRows(data: JsonObject, row: (JsonObject) -> Pair<String, () -> Unit>) {
        val list = findViewById<LinearLayout>(R.id.ly_content)
        list.removeAllViews()
        data.getAsJsonArray("records")?.forEach { item ->
            val entity = item.asJsonObject
            val (info, onTap) = row(entity)
            val view = LayoutInflater.from(this).inflate(R.layout.item_assign, list, false)
            view.findViewById<TextView>(R.id.tx_name).text = ToastUtils.getString(entity, "name")
            view.findViewById<TextView>(R.id.tx_info).text = info
            view.bindTouchListener { onTap() }
            list.addView(view)
        }
    }

    /** "自有司机 · 1车" or "外协车队 · 2人". */
    private fun info(entity: JsonObject): String {
        val owner = if (ToastUtils.getInt(entity, "relation") == 1) "自有" else "外协"
        return if (ToastUtils.getInt(entity, "type") == 0) "${owner}司机 · ${ToastUtils.getString(entity, "number")}车"
        else "${owner}车队 · ${entity.getAsJsonArray("names")?.size() ?: 0}人"
    }

    private fun choose(entity: JsonObject) {
        setResult(206, Intent().putExtra("entity", toJson2(entity)))
        finish()
    }

    @OnClickById(id = "bn_back")
    fun onBack() {
        finish()
    }
}
