/*
 * Shows one freight source or contract in full and lets the user act on it from the buttons that
 * fit their role and the order's status. Each onResume resolves which id to load from the intent
 * extras, then fetches the record through ProductMoreFetch. In the callback, every field, unit
 * label and status-specific button is filled in from the returned JsonObject, and the record is
 * kept in detail. The click handlers read detail or rebuild a minimal row from the intent.
 * Manage-list actions go through a ProductManageAdapter reused as an action holder, which closes
 * this screen once an action reloads or removes the row.
 */
package com.company.transport.product

import android.app.Dialog
import android.content.Intent
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import cn.iwgang.countdownview.CountdownView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.company.core.activity.BaseActivity
import com.company.core.component.FormItem
import com.company.core.component.ImageText
import com.company.core.component.Star
import com.company.core.component.TitleText
import app.ui.util.SharedPreferencesUtils
import com.company.core.util.formatAmount
import com.company.core.util.formatThousands
import com.company.core.util.getDouble
import com.company.core.util.getInt
import com.company.core.util.getString
import com.company.core.util.getSubstring
import com.company.core.util.hasValue
import com.company.core.util.joinArray
import com.company.core.util.log
import com.company.core.util.setCountdown
import com.company.core.util.setViewVisible
import com.company.transport.R
import com.company.transport.component.DialogShare
import com.company.transport.component.HorizontalTimeLine
import com.company.transport.component.TimeLine
import app.transport.dialog.TimeLineDividerTask
import app.publish.SourcePublishViewModel
import app.transport.source.SourceManageViewModel
import com.google.gson.JsonObject
import app.binding.OnClickById
import app.transport.manage.CancelOrderDialogClickAction
import app.transport.manage.ConfirmTransportClick
import app.transport.manage.DeleteOrderClick
import app.transport.manage.DismantleClick
import app.transport.manage.InviteClick
import app.transport.manage.OpenPublishOrDismantleListener
import app.transport.manage.ProductManageAdapter
import app.transport.manage.ShelfOffListener
import androidx.recyclerview.widget.RecyclerView
import transport.product.HideExpiredMoreAction
import transport.product.MoreCountdownEndListener
import transport.product.MoreScrollListener
import transport.product.ProductMoreFetch
import transport.product.ProductViewModel
import app.util.dpToPixelDefault
import kotlinx.coroutines.launch
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Screen entered with a "from" extra ("source", "manage" or "dismantle"). That extra picks which
 * blocks are hidden and which buttons appear, on top of what the record's issueWay and
 * orderStatusCode already decide.
 */
class SourceMoreActivity :
    BaseActivity(R.layout.activity_source_more) {

    /**
     * Assigned in initViewModel; onResume and every click handler read it, so they depend on
     * initViewModel having run first.
     */
    lateinit var productViewModel: ProductViewModel
    /**
     * Passed to rowActions as the view model its row listeners call.
     */
    lateinit var sourceManageViewModel: SourceManageViewModel
    /**
     * Used only by onPublish to fetch a contract and resubmit it.
     */
    lateinit var sourcePublishViewModel: SourcePublishViewModel
    /**
     * Created inside the load callback, so it stays uninitialized until the first fetch returns;
     * onShare checks this before use.
     */
    lateinit var dialog: DialogShare
    /** The source as last loaded; what the submit hands on to the confirm screen. */
    var detail: JsonObject? = null
    private val preferences by lazy { SharedPreferencesUtils(this) }

    /**
     * Each ViewModelProvider(this).get returns the activity-scoped instance, so repeated calls
     * across configuration changes keep the same view models.
     */
    override fun initViewModel() {
        productViewModel = ViewModelProvider(this).get(ProductViewModel::class.java)
        sourceManageViewModel = ViewModelProvider(this).get(SourceManageViewModel::class.java)
        sourcePublishViewModel = ViewModelProvider(this).get(SourcePublishViewModel::class.java)
    }

    override fun initViews() {
        // Builds a dialog from dialog_confirm and stretches its content to the full display width
        // and height, pinned to the top of the window.
        val dialogCenter = Dialog(this, R.style.ConfirmDialog)
        val viewCenter = LayoutInflater.from(this).inflate(R.layout.dialog_confirm, null)
        dialogCenter.setContentView(viewCenter)
        // The cast works only because setContentView has given the inflated root margin-capable
        // layout params; topMargin 0 keeps it flush with the top.
        val layoutParams = viewCenter.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.width = resources.displayMetrics.widthPixels
        layoutParams.height = resources.displayMetrics.heightPixels
        layoutParams.topMargin = 0
        viewCenter.layoutParams = layoutParams
        dialogCenter.setCanceledOnTouchOutside(true)
        val window = dialogCenter.window
        window?.setGravity(Gravity.TOP)
        // MoreScrollListener receives the activity so it can react to scrolling on ly_scroll.
        findViewById<ScrollView>(R.id.ly_scroll).setOnScrollChangeListener(MoreScrollListener(this))
    }

    /**
     * Reloads the whole page on every resume, so everything below must tolerate running more than
     * once on the same views.
     */
    override fun onResume() {
        super.onResume()
        // Temporary holder for the two ids, so getNumber can choose between them by prefix.
        val secondDataObject = JsonObject()
        // A non-empty pendingSerialNumber is written into the intent once and then cleared. From
        // then on the intent carries it, including for row() in the click handlers.
        if (pendingSerialNumber != "") {
            intent.putExtra("serialNumber", pendingSerialNumber)
            pendingSerialNumber = ""
        }
        secondDataObject.addProperty("serialNumber", intent.getStringExtra("serialNumber"))
        secondDataObject.addProperty("psn", intent.getStringExtra("psn"))
        // Example: serialNumber "TP_PRODUCT01" and psn "TP_CONTINUE07" give "TP_PRODUCT01" here
        // and "TP_CONTINUE07" on the next line. If neither id has a prefix, that id comes back
        // empty.
        val serialNumber = getNumber(secondDataObject, "TP_PRODUCT")
        val contractSerialNumber = getNumber(secondDataObject, "TP_CONTINUE")

        // The group flag comes from the intent's issueWay, not the fetched record's. The record's
        // value is read separately further down.
        val isGroup = intent.getIntExtra("issueWay", 0) == 2
        // The fetch runs in the view model's scope, so it is not tied to this activity's own
        // lifecycle.
        productViewModel.viewModelScope.launch {
            // Builds the fetch with the two resolved ids and the group flag; the trailing ()
            // invokes it. The lambda receives the loaded record, which shadows the outer
            // secondDataObject.
            ProductMoreFetch(
                productViewModel,
                serialNumber,
                isGroup,
                contractSerialNumber
            ) { secondDataObject ->
                log("sourceMore:$secondDataObject")
                // Kept for onSubmit and onAttent, which do nothing while this is still null.
                detail = secondDataObject
                // Two decimals at most, always rounded down. For example, 2.5678 formats as "2.56"
                // and 3.0 as "3".
                val df = DecimalFormat("0.##").apply {
                    roundingMode = RoundingMode.FLOOR
                }
                // A new share dialog is built on each load, replacing the previous one.
                dialog = DialogShare(this@SourceMoreActivity).apply { init() }

                val from = intent.getStringExtra("from")
                val dateList = secondDataObject.getAsJsonArray("contractDateVos")
                // index is incremented before use, so the first date fills itemList[0] and entry n
                // fills row n.
                var index = 0
                // Row order matches the order of contractDateVos: start, order deadline, sign
                // deadline, start time, end time, pay deadline.
                val itemList = arrayOf(
                    findViewById<TimeLine>(R.id.item_start),
                    findViewById<TimeLine>(R.id.item_orderDeadline),
                    findViewById<TimeLine>(R.id.item_signDeadline),
                    findViewById<TimeLine>(R.id.item_startTime),
                    findViewById<TimeLine>(R.id.item_endTime),
                    findViewById<TimeLine>(R.id.item_payDeadline),

                    )
                // selectedIndex -1 and clearing ly_container reset the horizontal timeline before
                // items are re-added. Without the clear, each resume would append a second copy of
                // every date.
                var timeLine = findViewById<HorizontalTimeLine>(R.id.item_timeline)
                timeLine.selectedIndex = -1
                timeLine.findViewById<RelativeLayout>(R.id.ly_container).removeAllViews()
                dateList.forEach {
                    index++
                    val value = it.asJsonObject
                    val date = getString(value, "date")
                    // From the third entry on only the date part is shown in the list
                    val dateShow =
                        if (index > 2) date.substring(0, 10) else date
                    // The horizontal timeline always gets the full date string; only the vertical
                    // rows get the shortened form.
                    findViewById<HorizontalTimeLine>(R.id.item_timeline).addItem(
                        getString(value, "label"),
                        date
                    )
                    itemList[index - 1].setContent(dateShow)
                }
                timeLine = findViewById(R.id.item_timeline)
                // The divider task is queued with post, so it runs after this pass, once the items
                // just added are in the container.
                timeLine.findViewById<RelativeLayout>(R.id.ly_container)
                    .post(TimeLineDividerTask(timeLine))

                // A negative dateBack hides the bottom action bar, except on the dismantle screen,
                // which keeps its own buttons there.
                val dateBack = secondDataObject.get("dateBack").asLong
                if (dateBack < 0 && intent.getStringExtra("from") != "dismantle") {
                    findViewById<LinearLayout>(R.id.ly_bottom).visibility = View.GONE
                }
                // Starts the countdown from dateBack; HideExpiredMoreAction is what setCountdown
                // is given for the invalid case.
                setCountdown(
                    dateBack,
                    findViewById<CountdownView>(R.id.tx_endTime),
                    invalid = HideExpiredMoreAction(this@SourceMoreActivity)
                )
                // MoreCountdownEndListener is called when the running countdown reaches zero on
                // this screen.
                findViewById<CountdownView>(R.id.tx_endTime).setOnCountdownEndListener(
                    MoreCountdownEndListener(this@SourceMoreActivity)
                )
                findViewById<TextView>(R.id.tx_bespokeCash).text =
                    "货主已交预约金: ${getString(secondDataObject, "bespokeCash")}元"
                // issueWay 1 hides the join count, 2 is a group source, 3 adds the assigned driver
                // block. Any other value takes the default labels.
                val issueWay = getInt(secondDataObject, "issueWay")
                if (issueWay == 1) {
                    findViewById<TextView>(R.id.tx_offeredNum).visibility = View.GONE
                }
                // For groups, the counts show what is still open (remaining trips and tonnage) and
                // the join count is highlighted in red. Other issue ways show the invited totals.
                if (issueWay == 2) {
                    findViewById<TextView>(R.id.tx_offeredNum).text = Html.fromHtml(
                        "已有<font color='#FB3232'>${
                            getString(
                                secondDataObject,
                                "offeredNum"
                            )
                        }人</font>参团"
                    )
                    findViewById<Button>(R.id.bn_submit).text = "立即参团"
                    findViewById<TitleText>(R.id.item_totalTrainNum).setTitle("剩余车次")
                    findViewById<TitleText>(R.id.item_totalTrainNum).setContent(
                        "${
                            getString(
                                secondDataObject,
                                "remainTrainNum"
                            )
                        }车"
                    )
                    findViewById<TitleText>(R.id.item_totalProductNum).setTitle("剩余运量")
                    findViewById<TitleText>(R.id.item_totalProductNum).setContent(
                        "${
                            formatThousands(
                                getString(
                                    secondDataObject,
                                    "remainProductNum"
                                )
                            )
                        }吨"
                    )
                } else {
                    findViewById<TitleText>(R.id.item_totalTrainNum).setTitle("邀约车次")
                    findViewById<TitleText>(R.id.item_totalTrainNum).setContent(
                        "${
                            getString(
                                secondDataObject,
                                "totalTrainNum"
                            )
                        }车"
                    )
                    findViewById<TitleText>(R.id.item_totalProductNum).setTitle("货品数量")
                    findViewById<TitleText>(R.id.item_totalProductNum).setContent(
                        "${
                            formatThousands(
                                getString(
                                    secondDataObject,
                                    "totalProductNum"
                                )
                            )
                        }吨"
                    )
                }
                // Only an assigned source (issueWay 3) reveals ly_assign with the assignee's name,
                // phone and licence.
                if (issueWay == 3) {
                    findViewById<LinearLayout>(R.id.ly_assign).visibility = View.VISIBLE
                    findViewById<FormItem>(R.id.item_assignName).setContent(
                        getString(
                            secondDataObject,
                            "assignName"
                        )
                    )
                    findViewById<FormItem>(R.id.item_phone).setContent(
                        getString(
                            secondDataObject,
                            "phone"
                        )
                    )
                    findViewById<FormItem>(R.id.item_license).setContent(
                        getString(
                            secondDataObject,
                            "license"
                        )
                    )
                }
                findViewById<TextView>(R.id.tx_loadFullAddress).text =
                    getString(secondDataObject, "loadFullAddress")
                findViewById<TextView>(R.id.tx_unloadFullAddress).text =
                    getString(secondDataObject, "unloadFullAddress")
                // transportType 1 reads as round trip; every other value, including a missing one,
                // reads as one way.
                val transportTypeStr =
                    if (getInt(secondDataObject, "transportType") == 1) "往复" else "单程"
                findViewById<TitleText>(R.id.item_transportType).setContent(transportTypeStr)
                // Up to and including 10000 the cost is shown in yuan as given. Above it, the cost
                // is shown in units of ten thousand, floored to two decimals. For example, 25678
                // becomes 2.5678 and then "2.56万元".
                var expectCostStr =
                    "${formatThousands(getString(secondDataObject, "expectCost"))}元"
                if (getDouble(secondDataObject, "expectCost") > 10000) {
                    expectCostStr =
                        "${formatThousands(
                            df.format(
                                getDouble(
                                    secondDataObject,
                                    "expectCost"
                                ) / 10000
                            )
                        )}万元"
                }
                findViewById<TitleText>(R.id.item_expectCost).setContent(expectCostStr)
                findViewById<TitleText>(R.id.item_productTypeName).setContent(
                    getString(
                        secondDataObject,
                        "productNameName"
                    )
                )
                // Manage and dismantle views hide the trade window, company block, follow and
                // share buttons. Only other entries fill the trade window as two yyyy-MM-dd cuts
                // joined by "~".
                if (from == "manage" || from == "dismantle") {
                    findViewById<TitleText>(R.id.item_tradeTimes).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ly_company).visibility = View.GONE
                    findViewById<ImageText>(R.id.bn_attent).visibility = View.GONE
                    findViewById<ImageText>(R.id.bn_share).visibility = View.GONE
                } else {
                    findViewById<TitleText>(R.id.item_tradeTimes).setContent(
                        "${
                            getSubstring(
                                secondDataObject,
                                "startTime",
                                0,
                                10
                            )
                        }~${
                            getSubstring(
                                secondDataObject,
                                "endTime",
                                0,
                                10
                            )
                        }"
                    )
                }
                // specialRequireName is joined with commas into the row; when it has no value, the
                // whole row is hidden.
                if (hasValue(secondDataObject, "specialRequireName")) {
                    val specialRequire = joinArray(
                        secondDataObject.getAsJsonArray("specialRequireName"),
                        ","
                    )
                    findViewById<TitleText>(R.id.item_specialRequire).setContentVisible(
                        specialRequire
                    )
                } else {
                    findViewById<TitleText>(R.id.item_specialRequire).visibility =
                        View.GONE
                }
                // Group sources show deposit and penalty per vehicle from the single* fields;
                // other issue ways show the order-wide amounts.
                if (issueWay == 2) {
                    findViewById<TitleText>(R.id.item_bespokeCash).setContent("${getString(secondDataObject, "singleBespokeCash")}元/车")
                    findViewById<TitleText>(R.id.item_breakCash).setContent("${getString(secondDataObject, "singleBreakCash")}元/车")
                } else {
                    findViewById<TitleText>(R.id.item_bespokeCash).setContent("${getString(secondDataObject, "bespokeCash")}元")
                    findViewById<TitleText>(R.id.item_breakCash).setContent("${getString(secondDataObject, "breakCash")}元")
                }
                findViewById<TextView>(R.id.tx_linePrice).text =
                    getString(secondDataObject, "linePrice")
                findViewById<TextView>(R.id.tx_preLinePrice).text =
                    getString(secondDataObject, "yuanDun")
                // Any unit other than 1 switches both price labels to per-vehicle units. With unit
                // 1, the layout's own unit labels stay.
                if (getInt(secondDataObject, "unit") != 1) {
                    findViewById<TextView>(R.id.tx_linePrice_unit).text = "元/车"
                    findViewById<TextView>(R.id.tx_preLinePrice_unit).text = "元/车公里"
                }

                // Each vehicle type is appended with a trailing comma, which the substring then
                // drops. For example, ["A","B"] becomes "A,B". An empty array leaves the row's
                // existing content untouched.
                if (secondDataObject.has("vehicleTypeName")) {
                    if (!secondDataObject.get("vehicleTypeName").isJsonNull) {
                        var brandName = ""
                        secondDataObject.getAsJsonArray("vehicleTypeName").forEach {
                            brandName += "${it.asString},"
                        }
                        if (brandName.isNotEmpty()) {
                            findViewById<FormItem>(R.id.item_vehicleTypeName).setContent(
                                brandName.substring(0, brandName.length - 1)
                            )
                        }
                    }
                }
                // Varieties are joined with line breaks, with no separator before the first.
                // Unlike the type row, an empty array still sets the row, to an empty string.
                if (secondDataObject.has("vehicleVarietyName")) {
                    if (!secondDataObject.get("vehicleVarietyName").isJsonNull) {
                        var varietyName = ""
                        secondDataObject.getAsJsonArray("vehicleVarietyName")
                            .forEachIndexed { index, jsonElement ->
                                varietyName += "${if (index > 0) "\n" else ""}${jsonElement.asString}"
                            }
                        findViewById<FormItem>(R.id.item_vehicleVarietyName).setContent(
                            varietyName
                        )
                    }
                }
                findViewById<FormItem>(R.id.item_loadCost).setContentWithEnd(
                    formatAmount(getString(secondDataObject, "loadCost")), "元")
                findViewById<FormItem>(R.id.item_unloadCost).setContentWithEnd(
                    formatAmount(getString(secondDataObject, "unloadCost")), "元")
                findViewById<FormItem>(R.id.item_poundBill).setContent(
                    getString(
                        secondDataObject,
                        "poundBill"
                    )
                )
                // A null deductions value hides all five deduction rows. Otherwise each rule fills
                // its own rows, and rows whose rule is absent keep their layout state.
                if (secondDataObject.get("deductions").isJsonNull) {
                    setViewVisible(
                        View.GONE,
                        findViewById<FormItem>(R.id.item_fixedDeductionMoney),
                        findViewById<FormItem>(R.id.item_loseTonsDeductionMoney),
                        findViewById<FormItem>(R.id.item_loseTonsNoDeductionTon),
                        findViewById<FormItem>(R.id.item_increaseTonsDeductionMoney),
                        findViewById<FormItem>(R.id.item_increaseTonsNoDeductionTon)
                    )
                } else {
                    secondDataObject.getAsJsonArray("deductions").forEach { jsonElement ->
                        val item = jsonElement.asJsonObject
                        // Rule 1 is a fixed amount per order, rule 2 covers lost tonnage and rule
                        // 3 covers excess tonnage. The last two each carry a per-ton amount and a
                        // tolerance in tons. Other rule values are skipped.
                        when (getInt(item, "deductionRule")) {
                            1 -> findViewById<FormItem>(R.id.item_fixedDeductionMoney).setContentWithEnd(
                                formatThousands(
                                    df.format(getDouble(item, "deductionMoney"))
                                ), "元/单"
                            )
                            2 -> {
                                findViewById<FormItem>(R.id.item_loseTonsDeductionMoney).setContentWithEnd(
                                    formatThousands(
                                        df.format(getDouble(item, "deductionMoney"))
                                    ), "元/吨"
                                )
                                findViewById<FormItem>(R.id.item_loseTonsNoDeductionTon).setContentWithEnd(
                                    formatThousands(
                                        df.format(getDouble(item, "noDeductionTon"))
                                    ), "吨"
                                )
                            }
                            3 -> {
                                findViewById<FormItem>(R.id.item_increaseTonsDeductionMoney).setContentWithEnd(
                                    formatThousands(
                                        df.format(getDouble(item, "deductionMoney"))
                                    ), "元/吨"
                                )
                                findViewById<FormItem>(R.id.item_increaseTonsNoDeductionTon).setContentWithEnd(
                                    formatThousands(
                                        df.format(getDouble(item, "noDeductionTon"))
                                    ), "吨"
                                )
                            }
                        }
                    }
                }

                findViewById<FormItem>(R.id.item_description).setContentWithEnd(
                    getString(
                        secondDataObject,
                        "description"
                    ), ""
                )
                findViewById<TextView>(R.id.tx_serialNumber).text =
                    getString(secondDataObject, "serialNumber")
                findViewById<TitleText>(R.id.item_issueName).setContent(
                    getString(
                        secondDataObject,
                        "issueName"
                    )
                )
                // code drives the visibility switch below; orderStatus is only the display text.
                val code = getString(secondDataObject, "orderStatusCode")
                val orderStatus = getString(secondDataObject, "orderStatus")
                findViewById<TextView>(R.id.tx_status).text = orderStatus
                log("from:$from")
                // Everything up to the eventVoList loop applies only when opened from the manage
                // list.
                if (from == "manage") {
                    when (code) {
                        "UNVERIFYED" -> {
                            // Statuses with no timeline or countdown shrink the header background
                            // to 300dp.
                            findViewById<View>(R.id.background).layoutParams.height =
                                dpToPixelDefault(300F)
                            setViewVisible(
                                View.GONE,
                                findViewById<CountdownView>(R.id.tx_endTime),
                                findViewById<HorizontalTimeLine>(R.id.item_timeline),
                                findViewById<TextView>(R.id.tx_times_before),
                            )
                        }
                        "DEALING", "ISSUED" -> {
                            // Live sources drop the times block. Assigned ones (issueWay 3) get
                            // the revoke button, all others the take-off-shelf button.
                            findViewById<RelativeLayout>(R.id.ly_times).visibility = View.GONE
                            if (issueWay == 2) {
                                findViewById<TextView>(R.id.tx_offeredNum).visibility =
                                    View.GONE
                            }
                            findViewById<Button>(if (issueWay == 3) R.id.bn_revoke else R.id.bn_off).visibility =
                                View.VISIBLE
                        }
                        "COMPENSATE", "PAID", "SIGNED", "UNPAID", "DEALED" -> {
                            // Of these later statuses, all but COMPENSATE and PAID can still be
                            // unsubscribed, which also shows the issuer's name.
                            if (code != "COMPENSATE" && code != "PAID") {
                                setViewVisible(
                                    View.VISIBLE,
                                    findViewById<Button>(R.id.bn_unsubscribe), findViewById<TitleText>(R.id.item_issueName)
                                )
                            }
                            if (issueWay == 2 && (code == "DEALED" || code == "COMPENSATE")) {
                                findViewById<TextView>(R.id.tx_offeredNum).visibility = View.GONE
                            }
                            setViewVisible(
                                View.GONE,
                                findViewById<CountdownView>(R.id.tx_endTime),
                                findViewById<RelativeLayout>(R.id.ly_times),
                                findViewById<TextView>(R.id.tx_times_before)
                            )
                        }
                        "NEW", "REJECTED", "UNSOLD" -> {
                            findViewById<View>(R.id.background).layoutParams.height =
                                dpToPixelDefault(300F)
                            setViewVisible(
                                View.VISIBLE,
                                findViewById<Button>(R.id.bn_delete),
                                findViewById<Button>(R.id.bn_edit),
                                findViewById<Button>(R.id.bn_publish)
                            )
                            setViewVisible(
                                View.GONE,
                                findViewById<CountdownView>(R.id.tx_endTime),
                                findViewById<HorizontalTimeLine>(R.id.item_timeline),
                                findViewById<TextView>(R.id.tx_times_before)
                            )
                        }
                        else -> {
                            setViewVisible(
                                View.GONE,
                                findViewById<CountdownView>(R.id.tx_endTime),
                                findViewById<HorizontalTimeLine>(R.id.item_timeline),
                                findViewById<TextView>(R.id.tx_times_before)
                            )
                        }
                    }

                    if (code == "REJECTED") {
                        val tips = getString(secondDataObject, "rejectReasons")
                        findViewById<TextView>(R.id.tx_tips).text = tips
                        findViewById<LinearLayout>(R.id.ly_tips).visibility = View.VISIBLE
                    }
                    // For statuses that have not gone live, the money block keeps its space but is
                    // invisible. If the join count is also gone, for example issueWay 1 hid it
                    // earlier, the block's parent and the split line collapse entirely.
                    if (code == "NEW" || code == "UNSOLD" || code == "UNVERIFYED" || code == "REJECTED") {
                        findViewById<LinearLayout>(R.id.ly_money).visibility = View.INVISIBLE
                        if (findViewById<TextView>(R.id.tx_offeredNum).visibility == View.GONE) {
                            (findViewById<LinearLayout>(R.id.ly_money).parent as View).visibility =
                                View.GONE
                            findViewById<View>(R.id.split).visibility = View.GONE
                        }
                    }
                    // Server-listed events add buttons on top of what the status switch chose, so
                    // a button can appear for a status that did not enable it.
                    secondDataObject.getAsJsonArray("eventVoList").forEach {
                        when (getString(it.asJsonObject, "key")) {
                            "OFFLINE" -> findViewById<Button>(R.id.bn_off).visibility =
                                View.VISIBLE
                            "REVOKE" -> findViewById<Button>(R.id.bn_revoke).visibility =
                                View.VISIBLE
                            "RETURNED" -> {
                                setViewVisible(
                                    View.VISIBLE,
                                    findViewById<Button>(R.id.bn_unsubscribe),
                                    findViewById<TitleText>(R.id.item_issueName)
                                )
                                setViewVisible(
                                    View.GONE,
                                    findViewById<CountdownView>(R.id.tx_endTime),
                                    findViewById<RelativeLayout>(R.id.ly_times),
                                    findViewById<TextView>(R.id.tx_times_before)
                                )
                            }
                        }
                    }
                }
                // The public source view shows the take/join button and the issuer card, and hides
                // the status text and timeline.
                if (from == "source") {
                    findViewById<Button>(R.id.bn_submit).visibility = View.VISIBLE
                    setViewVisible(
                        View.GONE,
                        findViewById<TextView>(R.id.tx_status),
                        findViewById<HorizontalTimeLine>(R.id.item_timeline)
                    )
                    // The issuer logo is loaded only when present, cropped to a circle by Glide.
                    if (getString(secondDataObject, "logo").isNotEmpty()) {
                        Glide.with(this@SourceMoreActivity).asDrawable()
                            .load(getString(secondDataObject, "logo"))
                            .apply(RequestOptions.bitmapTransform(CircleCrop())).into(findViewById<ImageView>(R.id.im_issueHeadPortrait))
                    }
                    findViewById<TextView>(R.id.tx_issueName).text =
                        getString(secondDataObject, "issueName")
                    // The score is rounded to a whole number through "%.0f"; for example, 3.6
                    // formats as "4" and is passed as 4.
                    findViewById<Star>(R.id.item_issueStar).setScore(
                        String.format(
                            "%.0f",
                            secondDataObject.get("score").asFloat
                        ).toInt()
                    )
                    // isFocus 1 shows the filled heart and the followed label; onAttent keeps
                    // these in step after each toggle.
                    findViewById<ImageText>(R.id.bn_attent).setIcon(if (getInt(secondDataObject, "isFocus") == 1) R.drawable.ic_heart_full else R.drawable.ic_heart)
                    findViewById<ImageText>(R.id.bn_attent).setText(if (getInt(secondDataObject, "isFocus") == 1) "已关注" else "关注")
                    findViewById<LinearLayout>(R.id.ly_number).visibility = View.GONE
                }
                // Weight 1 lets the unsubscribe button share the bottom row evenly with the
                // dismantle and invite buttons shown next to it.
                if (from == "dismantle") {
                    (findViewById<Button>(R.id.bn_unsubscribe).layoutParams as LinearLayout.LayoutParams).weight = 1F
                    setViewVisible(
                        View.VISIBLE,
                        findViewById<Button>(R.id.bn_unsubscribe),
                        findViewById<Button>(R.id.bn_dismantle),
                        findViewById<Button>(R.id.bn_invite)
                    )
                    setViewVisible(
                        View.GONE,
                        findViewById<CountdownView>(R.id.tx_endTime),
                        findViewById<RelativeLayout>(R.id.ly_times),
                        findViewById<TextView>(R.id.tx_times_before)
                    )
                }
            }()
        }
    }

    // Returns serialNumber or psn, whichever contains the key; empty if neither does
    fun getNumber(item: JsonObject, key: String): String {
        // serialNumber is kept when it contains key, otherwise psn is used when it does. For
        // example, key "TP_CONTINUE" with serialNumber "TP_PRODUCT01" and psn "TP_CONTINUE07"
        // returns "TP_CONTINUE07".
        var serialNumber = getString(item, "serialNumber")
        val psn = getString(item, "psn")
        if (!serialNumber.contains(key)) {
            serialNumber = if (psn.contains(key)) psn else ""
        }
        return serialNumber
    }

    /**
     * Only result code 201 from a child screen closes this one; all other results leave it open,
     * and onResume reloads it anyway.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            201 -> {
                finish()
            }
        }
    }

    /**
     * Shared across instances, so any screen can set it before this one resumes. It is consumed on
     * the first onResume that sees it.
     */
    companion object {
        // When not empty, replaces the intent's serialNumber on the next onResume
        @JvmField
        var pendingSerialNumber = ""
    }

    /** Takes or joins the source: the confirm screen gets the loaded source. */
    @OnClickById(id = "bn_submit")
    fun onSubmit() {
        // Does nothing until the first load has filled detail. The whole record goes to
        // SourceConfirmActivity as a JSON string under "data".
        val source = detail ?: return
        val intent = Intent(this, SourceConfirmActivity::class.java)
        intent.putExtra("data", source.toString())
        startActivity(intent)
    }

    /** Follows the source, or unfollows it when followed (isFocus 1). */
    @OnClickById(id = "bn_attent")
    fun onAttent() {
        // The follow state is read from detail. After the view model's callback, isFocus is
        // updated in place so the next tap toggles the other way, with no reload needed.
        val source = detail ?: return
        val follow = getInt(source, "isFocus") != 1
        productViewModel.follow(getString(source, "serialNumber"), follow) {
            source.addProperty("isFocus", if (follow) 1 else 0)
            findViewById<ImageText>(R.id.bn_attent).setIcon(if (follow) R.drawable.ic_heart_full else R.drawable.ic_heart)
            findViewById<ImageText>(R.id.bn_attent).setText(if (follow) "已关注" else "关注")
        }
    }

    @OnClickById(id = "bn_share")
    fun onShare() {
        // The isInitialized check keeps a tap before the first load from touching the
        // uninitialized dialog.
        if (::dialog.isInitialized) dialog.show()
    }

    /** Back to the top of the page (bn_top shows once scrolled down). */
    @OnClickById(id = "bn_top")
    fun onTop() {
        findViewById<ScrollView>(R.id.ly_scroll).smoothScrollTo(0, 0)
    }

    @OnClickById(id = "bn_back")
    fun onBack() {
        finish()
    }

    /**
     * The manage row's buttons on this contract: ProductManageAdapter's listeners and the view model they call. Where
     * the row's job reloads or leaves the list, the detail closes (the list behind reloads on return).
     */
    private val rowActions by lazy {
        // Built on first use. onRefresh finishes this screen on the UI thread, and any onChanged
        // from the adapter does the same.
        ProductManageAdapter(this).also { actions ->
            actions.viewModel = sourceManageViewModel
            actions.onRefresh = { runOnUiThread { finish() } }
            // a deleted contract leaves the adapter's rows (DeleteResultHandler)
            actions.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    actions.onRefresh.invoke()
                }
            })
            // the adapter's context is that of its RecyclerView
            RecyclerView(this).adapter = actions
        }
    }

    /** The contract as its row holds it: the serialNumber and psn the screen was opened with. */
    private fun row() = JsonObject().apply {
        // Reads the intent at call time, so it follows any id that onResume moved in from
        // pendingSerialNumber. A missing psn becomes an empty string.
        addProperty("serialNumber", intent.getStringExtra("serialNumber"))
        addProperty("psn", intent.getStringExtra("psn") ?: "")
    }

    @OnClickById(id = "bn_delete")
    fun onDelete() {
        // Each button below hands the same row and rowActions to the manage list's listener,
        // invoking it with the tapped view as if the list row's button were pressed.
        DeleteOrderClick(rowActions, row()).invoke(findViewById<View>(R.id.bn_delete))
    }

    @OnClickById(id = "bn_edit")
    fun onEdit() {
        // Passes the intent's issueWay, which the listener takes as a third argument, unlike the
        // other row actions.
        OpenPublishOrDismantleListener(row(), rowActions, intent.getIntExtra("issueWay", 0)).invoke(findViewById(R.id.bn_edit))
    }

    /** Publishes the source again: its contract as the publish form's last step sends it. */
    @OnClickById(id = "bn_publish")
    fun onPublish() {
        val row = row()
        // The group flag is again taken from the intent's issueWay. The first entry of
        // contractInfoVo is loaded with the fetched ids.
        sourcePublishViewModel.fetchContract(getString(row, "serialNumber"), getString(row, "psn"), intent.getIntExtra("issueWay", 0) == 2) {
            sourcePublishViewModel.loadContract(it.getAsJsonArray("contractInfoVo")[0].asJsonObject, getString(it, "serialNumber"), getString(it, "psn"))
            // Step 3 is set before submit so the submit runs as from that step of the publish
            // form; on success this screen closes.
            sourcePublishViewModel.step = 3
            sourcePublishViewModel.submit { runOnUiThread { finish() } }
        }
    }

    @OnClickById(id = "bn_off")
    fun onOff() {
        // Uses the same listener as the list's take-off-shelf button; the source leaving the list
        // triggers onRefresh through rowActions.
        ShelfOffListener(rowActions, row()).invoke(findViewById<View>(R.id.bn_off))
    }

    @OnClickById(id = "bn_revoke")
    fun onRevoke() {
        // The revoke button reuses the manage list's ConfirmTransportClick with this contract's
        // row.
        ConfirmTransportClick(rowActions, row()).invoke(findViewById<View>(R.id.bn_revoke))
    }

    @OnClickById(id = "bn_unsubscribe")
    fun onUnsubscribe() {
        // Shown for later statuses and for a RETURNED event, and always on the dismantle screen.
        CancelOrderDialogClickAction(rowActions, row()).invoke(findViewById<View>(R.id.bn_unsubscribe))
    }

    @OnClickById(id = "bn_dismantle")
    fun onDismantle() {
        // DismantleClick takes the row first and the actions second, the reverse of the other
        // listeners' argument order.
        DismantleClick(row(), rowActions).invoke(findViewById<View>(R.id.bn_dismantle))
    }

    @OnClickById(id = "bn_invite")
    fun onInvite() {
        // Only the dismantle screen makes this button visible.
        InviteClick(rowActions, row()).invoke(findViewById<View>(R.id.bn_invite))
    }

    /**
     * Adds nothing beyond the base class teardown; the coroutine started in onResume belongs to
     * the view model's scope, not this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
