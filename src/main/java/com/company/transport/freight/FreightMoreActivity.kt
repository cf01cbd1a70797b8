/*
 * Shows one freight capacity, picked by the "serialNumber" intent extra, and offers the actions
 * allowed on it. initViewModel gets three view models. When "from" is a known source, it asks
 * FreightViewModel.getFreightMore for the detail. That call's callback stores the result in detail
 * and fills the countdown, dates, line views, fleet list, status, follow toggle and action
 * buttons. The click handlers, bound by OnClickById, then read serialNumber and detail and pass
 * the work to the view models, most of them closing the screen once the call reports back.
 */
package com.company.transport.freight

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.iwgang.countdownview.CountdownView
import com.company.core.activity.BaseActivity
import com.company.core.component.FormItem
import com.company.core.component.ImageText
import com.company.core.component.TitleText
import com.company.core.util.checkValue
import com.company.core.util.formatDouble
import com.company.core.util.getBigDecimalValue
import com.company.core.util.getDoubleValue
import com.company.core.util.getIntValue
import com.company.core.util.getLongValue
import com.company.core.util.getStringValue
import com.company.core.util.getSubStringValue
import com.company.core.util.setCountdown
import com.company.core.util.setViewVisible
import com.company.transport.R
import app.transport.manage.FleetDriverAdapter
import com.company.transport.entity.Driver
import app.publish.FreightPublishViewModel
import app.transport.dialog.FreightItemView
import com.google.gson.JsonObject
import app.util.dpToPixelDefault
import android.content.Intent
import app.binding.OnClickById
import app.freight.ui.FreightManageViewModel
import app.freight.ui.FreightViewModel
import app.freight.ui.FreightMoreCountdownListener
import app.freight.ui.FreightMoreEndedAction
import app.freight.ui.FreightMoreScrollListener
import app.ui.ConfirmDialog
import com.company.transport.publish.FreightPublishActivity
import java.text.SimpleDateFormat
import java.util.Date

@SuppressLint("SetTextI18n")
class FreightMoreActivity : BaseActivity(R.layout.activity_freight_more) {

    /**
     * Set in initViewModel; it supplies the detail load and the follow toggle used by onAttent.
     */
    lateinit var productViewModel: FreightViewModel
    /**
     * Assigned only when the loaded detail has a non-null tramUsers array, so it stays
     * uninitialised for a capacity without a fleet.
     */
    lateinit var adapter: FleetDriverAdapter
    /**
     * Runs the delete, issue and unsubscribe calls from the button handlers; each of them finishes
     * the activity in its callback.
     */
    lateinit var freightManageViewModel: FreightManageViewModel
    lateinit var freightPublishViewModel: FreightPublishViewModel

    override fun initViewModel() {
        productViewModel = ViewModelProvider(this)[FreightViewModel::class.java]
        freightManageViewModel = ViewModelProvider(this)[FreightManageViewModel::class.java]
        freightPublishViewModel = ViewModelProvider(this)[FreightPublishViewModel::class.java]
        val from = intent.getStringExtra("from")
        // The non-null assertion throws when the extra is absent, so any caller opening this
        // screen must pass a serial number.
        val serialNumber = intent.getStringExtra("serialNumber")!!

        // The "manage", "freight" and "follow" sources load the detail. For any other value the
        // screen keeps its layout defaults.
        if (from == "manage" || from == "freight" || from == "follow") {
            // Callback handed to getFreightMore; it runs once per load with the whole detail
            // object and writes every view this screen fills from data.
            val getFreightMore = fun(productDetail: JsonObject) {
                // Kept so that onAttent can later read the first line's tlId and the current
                // isFocus flag.
                detail = productDetail
                //按钮状态
                val getStringValue = getStringValue(productDetail, "orderStatusKey")
                // Everything below reads the first transport info only; an empty transportInfoVos
                // array makes get(0) throw.
                val transportInfoOne =
                    productDetail.getAsJsonArray("transportInfoVos").get(0).asJsonObject

                // Only an issued capacity shows a countdown to its cut-off time; every other
                // status hides both the countdown and its leading label.
                if (getStringValue == "ISSUED") {
                    val bespokeEndTime =
                        getStringValue(transportInfoOne, "bespokeEndTime")
                    // 转换为时间戳
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    // SimpleDateFormat without a zone parses in the device's default time zone and
                    // throws ParseException if the text does not match the pattern.
                    val parse: Date = simpleDateFormat.parse(bespokeEndTime)
                    val time = parse.time / 1000
                    // Seconds left until the cut-off: if bespokeEndTime is 3600 seconds after now,
                    // timeValue is 3600, and a cut-off already past gives a negative value.
                    val timeValue = (time - Date().time / 1000)
                    setCountdown(
                        timeValue,
                        findViewById(R.id.tx_endTime),
                        endAction = FreightMoreEndedAction(this)
                    )
                    // The same CountdownView also gets an end listener built on this activity, in
                    // addition to the endAction passed to setCountdown.
                    findViewById<CountdownView>(R.id.tx_endTime).setOnCountdownEndListener(
                        FreightMoreCountdownListener(
                            this
                        )
                    )
                } else {
                    findViewById<CountdownView>(R.id.tx_endTime).visibility = View.GONE
                    findViewById<TextView>(R.id.tx_times_before).visibility = View.GONE
                }

                //截单时间
                findViewById<TitleText>(R.id.item_bespokeEndTime).setContent(
                    getStringValue(transportInfoOne, "bespokeEndTime")
                )

                //成交周期
                findViewById<TitleText>(R.id.item_tradeTimes).setContent(
                    "${
                        getSubStringValue(
                            transportInfoOne,
                            "transportStartTime",
                            0,
                            10
                        )
                    }~" +
                            getSubStringValue(
                                transportInfoOne,
                                "transportEndTime",
                                0,
                                10
                            )
                )
                // When agentType is 1, the expected-profit row is hidden, though it may still be
                // given content further down.
                if (getIntValue(transportInfoOne, "agentType") == 1) {
                    findViewById<TitleText>(R.id.item_expectProfit).visibility = View.GONE
                }

                //运单段
                val transportLines = transportInfoOne.getAsJsonArray("transportLines")
                //截单
                var bespokePercent: String
                var breakPercent: String
                // Every line is added as a FreightItemView to ly_way in array order, but only the
                // line at index 0 supplies the cut-off percent, the break percent and the split
                // profit.
                transportLines.forEachIndexed { index, it ->

                    val transportLine = it.asJsonObject
                    val freightItemView =
                        FreightItemView(
                            this,
                            transportLine,
                            true
                        )
                    findViewById<LinearLayout>(R.id.ly_way).addView(freightItemView)
                    if (index == 0) {
                        // The percentages come from the first line's breakInfo and are shown as
                        // strings with a "%" appended, so "30" is shown as "30%".
                        val breakInfo = transportLine.getAsJsonObject("breakInfo")
                        bespokePercent = getStringValue(breakInfo, "bespokePercent")
                        breakPercent = getStringValue(breakInfo, "breakPercent")
                        findViewById<TitleText>(R.id.item_bespokePercent).setContent(
                            "${bespokePercent}%"
                        )
                        findViewById<TitleText>(R.id.item_breakPercent).setContent(
                            "${breakPercent}%"
                        )
                        // splitProfit may be absent or JSON null; in either case the
                        // expected-profit row keeps its layout content.
                        if (
                            transportInfoOne.has("splitProfit") &&
                            !transportInfoOne.get("splitProfit").isJsonNull
                        ) {
                            val splitProfit = transportInfoOne.getAsJsonObject("splitProfit")
                            val splitProfitPercent = getDoubleValue(splitProfit, "splitProfitPercent")
                            // The percent goes through formatDouble before "%" is added, so its
                            // formatting depends on that helper.
                            findViewById<TitleText>(R.id.item_expectProfit).setContent(
                                formatDouble(
                                    splitProfitPercent
                                ) + "%"
                            )
                        }

                    }
                }

                //车队
                val teamInfo = productDetail.getAsJsonObject("teamInfo")

                // The fleet list and the vehicle count are filled only when tramUsers is not JSON
                // null; otherwise those views keep their layout state.
                if (!teamInfo.get("tramUsers").isJsonNull) {
                    val tramUsers = teamInfo.getAsJsonArray("tramUsers")

                    adapter = FleetDriverAdapter()
                    //车队
                    findViewById<RecyclerView>(R.id.ly_team).adapter = adapter
                    val driverList = ArrayList<Driver>()
                    //给adapter数据
                    tramUsers.forEach {
                        val asJsonObject = it.asJsonObject
                        asJsonObject.checkValue()
                        val id = getLongValue(asJsonObject, "id")
                        val name = getStringValue(asJsonObject, "name")
                        val phone = getStringValue(asJsonObject, "phone")
                        val defaultTransportation =
                            getStringValue(
                                asJsonObject,
                                "defaultTransportation"
                            )
                        val userAvatar = getStringValue(asJsonObject, "userAvatar")
                        val transportationType =
                            getStringValue(
                                asJsonObject,
                                "transportationType"
                            )
                        val transportationCategory =
                            getStringValue(
                                asJsonObject,
                                "transportationCategory"
                            )
                        val load = getBigDecimalValue(asJsonObject, "load")
                        driverList.add(
                            Driver(
                                id = id,
                                name = name,
                                phone = phone,
                                defaultTransportation = defaultTransportation,
                                userAvatar = userAvatar,
                                transportationType = transportationType,
                                transportationCategory = transportationCategory,
                                load = load
                            )
                        )
                    }
                    val layoutParams =
                        findViewById<RecyclerView>(R.id.ly_team).layoutParams //取控件当前的布局参数
                    // The list height is forced to the row count times 132 dp, so 3 drivers give
                    // 396 dp converted to pixels.
                    layoutParams.height =
                        driverList.size * dpToPixelDefault(132f)// 控件的高强制设成外层计算
                    adapter.setList(driverList)
                    //车辆数
                    findViewById<FormItem>(R.id.item_number).setContent("${tramUsers.size()}辆")
                }
                //总载重
                findViewById<FormItem>(R.id.item_overallLoad).setContent(
                    "${
                        getStringValue(
                            teamInfo,
                            "overallLoad"
                        )
                    }吨"
                )
                //状态
                findViewById<TextView>(R.id.tx_serialNumber).text =
                    getStringValue(productDetail, "serialNumber")
                // orderStatus is the display text shown in tx_status; orderStatusKey is the code
                // that the branches below compare against.
                val orderStatus = getStringValue(productDetail, "orderStatus")
                val orderStatusKey = getStringValue(productDetail, "orderStatusKey")
                findViewById<TextView>(R.id.tx_status).text = orderStatus
                orderStatusKey.checkValue()

                // Read again from the intent, because the callback chooses the visible buttons by
                // the screen's source.
                val from = intent.getStringExtra("from")
                // A new, rejected or unsold capacity never shows the countdown, and its delete,
                // edit and publish buttons appear unless the screen was opened from the follow
                // list.
                when (orderStatusKey) {
                    "NEW",
                    "REJECTED",
                    "UNSOLD" -> {
                        setViewVisible(
                            View.GONE,
                            findViewById<CountdownView>(R.id.tx_endTime),
                            findViewById<TextView>(R.id.tx_times_before)
                        )
                        if (from != "follow") {
                            setViewVisible(
                                View.VISIBLE,
                                findViewById<Button>(R.id.bn_delete),
                                findViewById<Button>(R.id.bn_edit),
                                findViewById<Button>(R.id.bn_publish)
                            )
                        }
                    }
                }

                // A rejected capacity also shows its reject reasons in the tips row.
                if (orderStatusKey == "REJECTED") {
                    val tips = getStringValue(productDetail, "rejectReasons")
                    findViewById<TextView>(R.id.tx_tips).text = tips
                    findViewById<LinearLayout>(R.id.ly_tips).visibility = View.VISIBLE
                }
                //关注
                findViewById<ImageText>(R.id.bn_attent).setIcon(
                    if (getIntValue(productDetail, "isFocus") == 1) R.drawable.ic_heart_full
                    else R.drawable.ic_heart
                )
                // The label follows the same isFocus flag as the icon: 1 gives the followed text,
                // any other value gives the follow text.
                findViewById<ImageText>(R.id.bn_attent).setText(
                    if (getIntValue(productDetail, "isFocus") == 1) "已关注"
                    else "关注"
                )
                // Opened from the freight or follow list, the number row is hidden.
                if (from == "freight" || from == "follow") {
                    findViewById<LinearLayout>(R.id.ly_number).visibility = View.GONE
                }
                // Each event key in eventVoList reveals its matching button, so a capacity whose
                // events include both RETURNED and SIGNED shows both unsubscribe and contract;
                // keys matching none of the four leave the buttons unchanged.
                if (productDetail.has("eventVoList") &&
                    !productDetail.get("eventVoList").isJsonNull
                ) {
                    val eventVoList = productDetail.getAsJsonArray("eventVoList")
                    eventVoList.checkValue()
                    eventVoList.forEach {
                        val asJsonObject = it.asJsonObject
                        if (getStringValue(asJsonObject, "key") == "RETURNED") {
                            findViewById<Button>(R.id.bn_unsubscribe).visibility = View.VISIBLE
                        }
                        if (getStringValue(asJsonObject, "key") == "DELETE") {
                            findViewById<Button>(R.id.bn_delete).visibility = View.VISIBLE
                        }
                        if (getStringValue(asJsonObject, "key") == "ISSUED") {
                            findViewById<Button>(R.id.bn_publish).visibility = View.VISIBLE
                        }
                        if (getStringValue(asJsonObject, "key") == "SIGNED") {
                            findViewById<Button>(R.id.bn_contract).visibility = View.VISIBLE
                        }
                    }
                }

            }

            // Starts the load; the screen is filled from data only when getFreightMore calls back
            // with the detail.
            productViewModel.getFreightMore(serialNumber, getFreightMore)

        }

    }

    override fun initViews() {
        let {
            val canceledOnTouchOutside = true
            val dialog = Dialog(this, R.style.ConfirmDialog).apply {
                val view = LayoutInflater.from(this@FreightMoreActivity).inflate(
                    R.layout.dialog_confirm, null
                )
                setContentView(view)
                // Sizes the inflated dialog view to the full display width and height with no top
                // margin.
                view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    //设置弹窗变大，达到全屏
                    width = resources.displayMetrics.widthPixels
                    height = resources.displayMetrics.heightPixels
                    topMargin = 0
                }
                setCanceledOnTouchOutside(canceledOnTouchOutside)
                // window is nullable, so the gravity is set only when the dialog has a window.
                window?.run {
                    setGravity(Gravity.TOP)
                }
            }
            // The scroll listener gets this activity, so its reaction to scrolling can reach the
            // activity's views.
            findViewById<ScrollView>(R.id.ly_scroll).setOnScrollChangeListener(
                FreightMoreScrollListener(
                    this
                )
            )

        }
    }

    /** The capacity shown. */
    private val serialNumber: String
        get() = intent.getStringExtra("serialNumber")!!

    /**
     * Closes the screen without any other action.
     */
    @OnClickById(id = "bn_back")
    fun onBack() = finish()

    /** The capacity as loaded. */
    private var detail = JsonObject()

    /** Follows the capacity, or unfollows it (its first line's tlId, as the hall detail sends its line). */
    @OnClickById(id = "bn_attent")
    fun onAttent() {
        // Before the detail has loaded, detail is an empty JsonObject with no transportInfoVos, so
        // getAsJsonArray returns null and the tap does nothing.
        val infos = detail.getAsJsonArray("transportInfoVos") ?: return
        // The follow call is keyed by the serial number plus the tlId of the first line of the
        // first transport info.
        val line = infos[0].asJsonObject.getAsJsonArray("transportLines")[0].asJsonObject
        // Asks for the opposite of the current state; with isFocus 1 it sends false to unfollow,
        // and otherwise it sends true.
        productViewModel.follow(serialNumber, getLongValue(line, "tlId"), getIntValue(detail, "isFocus") != 1) { followed ->
            detail.addProperty("isFocus", if (followed) 1 else 0)
            findViewById<ImageText>(R.id.bn_attent).setIcon(if (followed) R.drawable.ic_heart_full else R.drawable.ic_heart)
            findViewById<ImageText>(R.id.bn_attent).setText(if (followed) "已关注" else "关注")
        }
    }

    /**
     * Scrolls the detail back to the top with animation.
     */
    @OnClickById(id = "bn_top")
    fun onTop() = findViewById<ScrollView>(R.id.ly_scroll).smoothScrollTo(0, 0)

    /**
     * The delete runs only after the user confirms in the dialog, and the screen closes when the
     * view model calls back.
     */
    @OnClickById(id = "bn_delete")
    fun onDelete() = confirm("删除运力", "确定删除该运力吗？", "删除") {
        freightManageViewModel.delete(serialNumber) { finish() }
    }

    @OnClickById(id = "bn_edit")
    fun onEdit() {
        // Opens the publish screen in "manage" mode with the same serial number, then closes this
        // one, so the detail is loaded again the next time it opens.
        startActivity(Intent(this, FreightPublishActivity::class.java).putExtra("from", "manage").putExtra("serialNumber", serialNumber))
        finish()
    }

    /** Publishes a new, rejected or unsold capacity again. */
    @OnClickById(id = "bn_publish")
    fun onPublish() = freightManageViewModel.issue(serialNumber) { finish() }

    /**
     * Like delete, the unsubscribe needs confirmation first and closes the screen on its callback.
     */
    @OnClickById(id = "bn_unsubscribe")
    fun onUnsubscribe() = confirm("退订运力", "确定退订该运力吗？", "退订") {
        freightManageViewModel.unsubscribe(serialNumber) { finish() }
    }

    /** The contract signed for this capacity. */
    @OnClickById(id = "bn_contract")
    fun onContract() = startActivity(Intent(this, FreightMoreInviteActivity::class.java).putExtra("serialNumber", serialNumber))

    /**
     * Shows a ConfirmDialog from dialog_confirm with the given title and content, a fixed cancel
     * label and confirmText on the confirm button; onConfirm is handed to initText together with
     * those texts.
     */
    private fun confirm(title: String, content: String, confirmText: String, onConfirm: () -> Unit) {
        val confirmDialog = ConfirmDialog(this, R.layout.dialog_confirm)
        confirmDialog.withView { confirmDialog.initText(it, title, content, "取消", confirmText, onConfirm) }
        confirmDialog.dialog.show()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
