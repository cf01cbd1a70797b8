package com.company.transport.freight

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.company.core.activity.BaseActivity
import com.company.core.component.FormItem
import com.company.core.component.TitleText
import com.company.core.util.debug
import com.company.core.util.dump
import com.company.core.util.getDouble
import com.company.core.util.getInt
import com.company.core.util.getString
import com.company.core.util.getSubString
import com.company.core.util.join
import com.company.transport.R
import com.company.transport.component.HorizontalTimeLine
import app.transport.dialog.TimeLineDividerTask
import app.binding.OnClickById
import app.freight.ui.FreightManageViewModel
import app.freight.ui.FreightViewModel
import app.freight.ui.FreightMoreInviteScrollListener
import android.content.Intent
import app.ui.ConfirmDialog
import com.company.transport.web.WebActivity
import com.google.gson.JsonObject

class FreightMoreInviteActivity : BaseActivity(R.layout.activity_freight_more_invite){

    /**
     * Assigned at the start of initViewModel; being lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var freightViewModel: FreightViewModel

    override fun initViewModel() {
        freightViewModel = ViewModelProvider(this).get(FreightViewModel::class.java)
        val freightManageViewModel = ViewModelProvider(this).get(FreightManageViewModel::class.java)

        // The extra is required: the !! throws NullPointerException if the starting intent did not
        // put "serialNumber".
        val serialNumber = intent.getStringExtra("serialNumber")!!

        // The loaded object is kept in contract before any view is filled, because onUnsubscribe
        // later reads transportSerialNumber from it; until this callback runs, contract stays an
        // empty JsonObject.
        freightViewModel.getFreightInviteMore(serialNumber){
            contract = it
            // Each contractDateVos entry becomes one timeline item built from its label and date,
            // added in array order.
            it.getAsJsonArray("contractDateVos").forEach {
                val date = it.asJsonObject
                findViewById<HorizontalTimeLine>(R.id.item_timeline).addItem(
                    date.getString("label"),
                    date.getString("date")
                )
            }

            // post queues the divider task on the UI thread instead of running it inline, so it
            // runs after this callback returns and after the items above were added to the
            // timeline.
            findViewById<HorizontalTimeLine>(R.id.item_timeline).run { findViewById<RelativeLayout>(R.id.ly_container).post (
                TimeLineDividerTask(this)
            ) }

            val status = it.getString("orderStatus")
            findViewById<TextView>(R.id.tx_status).text = status


            // Only the first contractInfoVo entry and its first product are read; an empty array
            // makes get(0) throw IndexOutOfBoundsException and stops the rest of the rendering.
            val productContractVo = it.getAsJsonArray("contractInfoVo").get(0).asJsonObject
            val product = productContractVo.getAsJsonArray("products")[0].asJsonObject
            val breakInfo = productContractVo.getAsJsonObject("breakInfo")
            val transportingLines = productContractVo.getAsJsonObject("transportLines")
            val transport = productContractVo.getAsJsonObject("transport")
            val issue = productContractVo.getAsJsonObject("issue")

            // The assignee block is made visible only when issueWay is exactly 3; for any other
            // value ly_assign keeps its layout visibility. Its name, phone and car code come from
            // the top-level object, not from issue.
            val issueWay = issue.getInt("issueWay")
            if (issueWay == 3) {
                findViewById<LinearLayout>(R.id.ly_assign).setVisibility(View.VISIBLE)
                findViewById<FormItem>(R.id.item_assignName).setContent(it.getString("acceptName"))
                findViewById<FormItem>(R.id.item_phone).setContent(it.getString("acceptPhone"))
                findViewById<FormItem>(R.id.item_license).setContent(it.getString("carCode"))
            }


            // 预约金，运输路线
            findViewById<TextView>(R.id.tx_bespokeCash).text =
                "货主已交预约金${breakInfo.getString("bespokeCash")}元"
            findViewById<TextView>(R.id.tx_loadFullAddress).text =
                transportingLines.getString("loadFullAddress")
            findViewById<TextView>(R.id.tx_unloadFullAddress).text =
                transportingLines.getString("unloadFullAddress")

            // 基本信息
            findViewById<TitleText>(R.id.item_transportType).setContent(
                if (transportingLines.getInt("transportType") == 1)
                    "往复"
                else
                    "单程"

            )
            // 吨数, 车数
            findViewById<TitleText>(R.id.item_totalProductNum)
                .setContent("${product.getDouble("num")}吨")
            findViewById<TitleText>(R.id.item_totalTrainNum)
                .setContent("${transport.getInt("trainNumber")}车")

            findViewById<TitleText>(R.id.item_expectCost).setContent("${transportingLines.getDouble("expectCost")}元")

            findViewById<TitleText>(R.id.item_productTypeName).setContent(product.getString("productNameName"))


            // 交货日期
            findViewById<TitleText>(R.id.item_tradeTimes).setContent("${transportingLines.getSubString("startTime", 0, 10)}~${transportingLines.getSubString("endTime", 0, 10)}")
            transport.getString("specialRequire")
            // The special-requirement row is filled with the joined specialRequireName entries
            // only when specialRequire is non-empty; otherwise the row is removed with GONE.
            if (transport.getString("specialRequire").let { it.isNotEmpty() }) {
                val specialRequirement = transport.getAsJsonArray("specialRequireName").join(",")
                findViewById<TitleText>(R.id.item_specialRequire).setContentVisible(specialRequirement)
            } else {
                findViewById<TitleText>(R.id.item_specialRequire).setVisibility(View.GONE)
            }
            findViewById<TitleText>(R.id.item_bespokeCash).setContent("${breakInfo.getString("bespokeCash")}元")

            // 违约金
            findViewById<TitleText>(R.id.item_breakCash).setContent("${breakInfo.getString("breakCash")}元")

            // Both prices are shown as the raw strings from transportLines. Their unit labels
            // below both use the product's unitName, and the second one appends 公里.
            findViewById<TextView>(R.id.tx_linePrice).setText(transportingLines.getString("linePrice"))
            findViewById<TextView>(R.id.tx_preLinePrice).setText(transportingLines.getString("preLinePrice"))

            findViewById<TextView>(R.id.tx_linePrice_unit).setText("元/${product.getString("unitName")}")
            findViewById<TextView>(R.id.tx_preLinePrice_unit).setText("元/${product.getString("unitName")}公里")

            // 车辆车身
            findViewById<FormItem>(R.id.item_vehicleTypeName).setContent(
                transport.getAsJsonArray("vehicleTypeName").join("、")
            )
            findViewById<FormItem>(R.id.item_vehicleVarietyName).setContent(
                transport.getAsJsonArray("vehicleVarietyName").join("\n")
            )
            findViewById<FormItem>(R.id.item_loadCost).setContentWithEnd(
                transportingLines.getString("loadCost"),
                "元"
            )
            findViewById<FormItem>(R.id.item_unloadCost).setContentWithEnd(
                transportingLines.getString("unloadCost"),
                "元"
            )

            // 扣吨规则
            findViewById<FormItem>(R.id.item_poundBill).setContent(
                if (transport.getInt("poundBill") == 1)
                    "一张磅单"
                else
                    "两张磅单"
            )
            // Each deduction is routed by deductionRule: 1 fills the fixed item, 2 the two
            // lose-tons items, 3 the two increase-tons items. Any other value is ignored. If two
            // entries share a rule, the later one overwrites the earlier. For example, rules [1,
            // 3] fill the fixed and increase-tons rows and leave the lose-tons rows at their
            // layout defaults.
            val deductions = productContractVo.getAsJsonArray("deductions")
            deductions.forEach {
                val obj = it.asJsonObject
                debug(
                    "deductionRule",
                    obj.getInt("deductionRule")
                )

                when(obj.getInt("deductionRule")) {
                    1 -> {
                        findViewById<FormItem>(R.id.item_fixedDeductionMoney).setContentWithEnd(obj.getString("deductionMoney"), "元")
                    }

                    2 -> {
                        findViewById<FormItem>(R.id.item_loseTonsDeductionMoney).setContentWithEnd(
                            obj.getString("deductionMoney"),
                            "元"
                        )
                        findViewById<FormItem>(R.id.item_loseTonsNoDeductionTon).setContentWithEnd(
                            obj.getString("noDeductionTon"),
                            "吨"
                        )
                    }

                    3 -> {
                        findViewById<FormItem>(R.id.item_increaseTonsDeductionMoney).setContentWithEnd(
                            obj.getString("deductionMoney"),
                            "元"
                        )
                        findViewById<FormItem>(R.id.item_increaseTonsNoDeductionTon).setContentWithEnd(
                            obj.getString("noDeductionTon"),
                            "吨"
                        )
                    }
                }
            }

            // An empty end label is passed so the description shows with no unit suffix.
            findViewById<FormItem>(R.id.item_description).setContentWithEnd(product.getString("description"), "")

            findViewById<TextView>(R.id.tx_serialNumber).text = it.getString("serialNumber")

            // 取消订阅，合同出现
            if (it.has("eventVoList") && !it.get("eventVoList").isJsonNull) {
                val eventVoList = it.getAsJsonArray("eventVoList")
                eventVoList.dump()
                // Each event is checked against both keys on its own. A list holding both RETURNED
                // and SIGNED shows both buttons. Nothing here hides a button again.
                eventVoList.forEach {
                    val event = it.asJsonObject
                    if (event.getString("key") == "RETURNED") {
                        findViewById<Button>(R.id.bn_unsubscribe).setVisibility(View.VISIBLE)
                    }

                    if (event.getString("key") == "SIGNED") {
                        findViewById<Button>(R.id.bn_contract).setVisibility(View.VISIBLE)
                    }
                }
            }
        }
    }

    /**
     * Hides the offered-count text and the company row for this screen and attaches a scroll
     * listener that receives this activity.
     */
    override fun initViews() {
        findViewById<TextView>(R.id.tx_offeredNum).setVisibility(View.GONE)
        findViewById<LinearLayout>(R.id.ly_company).setVisibility(View.GONE)

        findViewById<ScrollView>(R.id.ly_scroll).setOnScrollChangeListener(FreightMoreInviteScrollListener(this))

        // 确认弹窗，全屏并置顶
        val dialog = Dialog(this, R.style.ConfirmDialog)

        // Inflating with a null root leaves v without layout params, so they are read only after
        // setContentView has added v to the dialog's container; the MarginLayoutParams cast
        // depends on the params that container supplied.
        val v = LayoutInflater.from(this).inflate(R.layout.dialog_confirm, null)
        dialog.setContentView(v)

        v.layoutParams.apply {
            this as ViewGroup.MarginLayoutParams
            // Width and height are set to the full display size in pixels and the top margin to
            // zero.
            width = resources.displayMetrics.widthPixels
            height = resources.displayMetrics.heightPixels
            topMargin = 0
        }.apply {
            // Assigning the params back through the setter makes the view request a new layout
            // with the changed size.
            v.layoutParams = this
        }

        // With this set, touching outside the dialog content cancels it.
        dialog.setCanceledOnTouchOutside(true)

        dialog.window?.setGravity(Gravity.TOP)


    }

    /**
     * The back button only finishes this activity, with no result set.
     */
    @OnClickById(id = "bn_back")
    fun onBack() = finish()

    /** The contract shown, as loaded. */
    private var contract = JsonObject()

    /** 退订 (a dealt capacity): takes the capacity of this contract off sale. */
    @OnClickById(id = "bn_unsubscribe")
    fun onUnsubscribe() {
        // The lambda passed to initText asks the activity-scoped FreightManageViewModel to
        // unsubscribe the contract's transportSerialNumber. It finishes the activity when the
        // unsubscribe callback fires. The serial number is read when the lambda runs, so it uses
        // whatever the load callback stored in contract.
        val confirmDialog = ConfirmDialog(this, R.layout.dialog_confirm)
        confirmDialog.withView {
            confirmDialog.initText(it, "退订运力", "确定退订该运力吗？", "取消", "退订", {
                ViewModelProvider(this).get(FreightManageViewModel::class.java)
                    .unsubscribe(contract.getString("transportSerialNumber")) { finish() }
            })
        }
        // The dialog is shown only after withView has applied the texts and the action.
        confirmDialog.dialog.show()
    }

    /** 查看合同 (a signed contract): the freight agency agreement it was signed under. */
    @OnClickById(id = "bn_contract")
    fun onContract() = startActivity(Intent(this, WebActivity::class.java)
        .putExtra("webUrl", "https://contract.example/%E8%B4%A7%E8%BF%90%E4%BB%A3%E7%90%86%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE%E4%B9%A6/%E8%B4%A7%E8%BF%90%E4%BB%A3%E7%90%86%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE%E4%B9%A6A.html")
        .putExtra("navTitle", "货运代理服务协议书A"))

    /**
     * Scrolls ly_scroll back to its top with animation, not with an instant jump.
     */
    @OnClickById(id = "bn_top")
    fun onTop() = findViewById<ScrollView>(R.id.ly_scroll).smoothScrollTo(0, 0)

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
