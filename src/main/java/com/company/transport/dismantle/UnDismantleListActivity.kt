/*
 * Shows what is left of a dismantled contract, read from the Inventory JSON in the "data" extra,
 * and lists its sub-contracts, loaded by the serialNumber and psn extras. initViews fills the
 * header once. onResume reloads the list every time the screen returns and clears the old rows
 * first, so coming back from the dismantle form shows current rows without duplicates. Rows and
 * the 继续拆转 button both go through open(), which starts DismantleActivity.
 */
package com.company.transport.dismantle

import android.content.Intent
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.binding.OnClickById
import app.dismantle.DismantleViewModel
import app.ui.util.ToastUtils
import app.util.bindTouchListener
import com.company.core.activity.BaseActivity
import com.company.transport.R
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * A partly dismantled contract (row of the dismantle list with divideState 2; extras from, data =
 * the Inventory JSON, serialNumber, psn): what is left of it and the sub-contracts dismantled from
 * it. A sub-contract opens in the dismantle form to be edited (from = manage); 继续拆转 dismantles
 * more of what is left.
 */
class UnDismantleListActivity : BaseActivity(R.layout.activity_un_dismantle_list) {
    lateinit var viewModel: DismantleViewModel

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[DismantleViewModel::class.java]
    }

    override fun initViews() {
        // A missing "data" extra, or one that is not a JSON object, throws here.
        val inventory = JsonParser.parseString(intent.getStringExtra("data")).asJsonObject
        findViewById<TextView>(R.id.tx_loadFullAddress).text = ToastUtils.getString(inventory, "loadFullAddress")
        findViewById<TextView>(R.id.tx_unloadFullAddress).text = ToastUtils.getString(inventory, "unloadFullAddress")
        findViewById<TextView>(R.id.tx_remain).text =
            "剩余${ToastUtils.formatNumber(ToastUtils.getDouble(inventory, "remainProductNum"))}吨 · ${ToastUtils.getInt(inventory, "remainTrainNum")}车"
    }

    override fun onResume() {
        super.onResume()
        // Both extras are required; a missing one throws through !!.
        viewModel.loadContractInfo(intent.getStringExtra("serialNumber")!!, intent.getStringExtra("psn")!!) { data ->
            val list = findViewById<LinearLayout>(R.id.ly_content)
            list.removeAllViews()
            data.getAsJsonArray("subContractInfoVos")?.forEach { item ->
                val sub = item.asJsonObject
                // Only the first contractInfoVo entry is read, and an empty array throws here.
                val vo = sub.getAsJsonArray("contractInfoVo")[0].asJsonObject
                val row = LayoutInflater.from(this).inflate(R.layout.item_un_dismantle, list, false)
                row.findViewById<TextView>(R.id.tx_serialNumber).text = ToastUtils.getString(sub, "serialNumber")
                row.findViewById<TextView>(R.id.tx_info).text = "${ToastUtils.getString(vo.getAsJsonObject("transport"), "trainNumber")}车 · " +
                    "${ToastUtils.getString(vo.getAsJsonObject("transportLines"), "linePrice")}元 · ${ToastUtils.getString(sub, "stateName")}"
                // Opens the sub-contract's own serial number with from "manage" and the issueWay
                // of its first contractInfoVo.
                row.bindTouchListener { open(ToastUtils.getString(sub, "serialNumber"), "manage", ToastUtils.getString(vo.getAsJsonObject("issue"), "issueWay")) }
                list.addView(row)
            }
        }
    }

    private fun open(serialNumber: String, from: String, issueWay: String) {
        val intent = Intent(this, DismantleActivity::class.java)
        intent.putExtra("serialNumber", serialNumber)
        // Here this.intent is the screen's own intent, not the new one. The parent's psn therefore
        // goes on to every sub-contract and to further dismantling.
        intent.putExtra("psn", this.intent.getStringExtra("psn"))
        intent.putExtra("from", from)
        intent.putExtra("issueWay", issueWay)
        startActivity(intent)
    }

    /** Dismantles more of what is left of the contract. */
    @OnClickById(id = "bn_dismantle")
    fun onDismantle() {
        // This uses the parent's serial number, falls back to "dismantle" when no from extra was
        // given, and sends an empty issueWay.
        open(intent.getStringExtra("serialNumber")!!, intent.getStringExtra("from") ?: "dismantle", "")
    }

    @OnClickById(id = "bn_back")
    fun onBack() {
        finish()
    }
}
