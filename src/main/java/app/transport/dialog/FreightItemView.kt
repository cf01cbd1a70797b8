/*
 * Inflates a freight card and fills it from one JSON record: the load and unload addresses, four
 * money figures and two line prices. Each amount above 10000 is divided by 10000 and shown with a
 * 万元 suffix; smaller amounts go through formatAmount with a 元 suffix. The margin flag picks the
 * layout: flush at the top with the split divider, or inset by 16dp with the divider hidden.
 */
package app.transport.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.util.ToastUtils
import app.util.dpToPixelDefault
import com.company.core.component.TitleText
import com.company.transport.R
import com.google.gson.JsonObject
import java.math.RoundingMode
import java.text.DecimalFormat

class FreightItemView(context: Context, var data: JsonObject, var margin: Boolean) : FrameLayout(context) {
    var index = 0
    init {
        addView(LayoutInflater.from(context).inflate(R.layout.item_freight,null))
        // Keeps at most two fraction digits and rounds toward negative infinity, so 25678 / 10000
        // = 2.5678 shows as "2.56" and 9.999 shows as "9.99".
        val formatter = DecimalFormat("0.##").apply { roundingMode = RoundingMode.FLOOR }
        findViewById<TextView>(R.id.tx_loadFullAddress).text = ToastUtils.joinArray(data.getAsJsonArray("loadAddressName"), " ")
        findViewById<TextView>(R.id.tx_unloadFullAddress).text = ToastUtils.joinArray(data.getAsJsonArray("unloadAddressName"), " ")
        val expectCost = ToastUtils.getDoubleOrZero(data, "expectCost")
        // The test is strictly greater, so exactly 10000 stays in the 元 branch, while 25000
        // becomes "2.5万元".
        if (expectCost > 10000) findViewById<TitleText>(R.id.item_expectCost).setContent(formatter.format(expectCost / 10000) + "万元")
        else findViewById<TitleText>(R.id.item_expectCost).setContent(ToastUtils.formatAmount(formatter.format(expectCost)) + "元")
        val expectProfit = ToastUtils.getDoubleOrZero(data, "expectProfit")
        if (expectProfit > 10000) findViewById<TitleText>(R.id.item_expectProfit).setContent(formatter.format(expectProfit / 10000) + "万元")
        else findViewById<TitleText>(R.id.item_expectProfit).setContent(ToastUtils.formatAmount(formatter.format(expectProfit)) + "元")
        // The two cash figures are read from the nested breakInfo object, not from the top-level
        // record.
        val breakInfo = data.getAsJsonObject("breakInfo")
        val bespokeCash = ToastUtils.getDoubleOrZero(breakInfo, "bespokeCash")
        if (bespokeCash > 10000) findViewById<TitleText>(R.id.item_bespokeCash).setContent(formatter.format(bespokeCash / 10000) + "万元")
        else findViewById<TitleText>(R.id.item_bespokeCash).setContent(ToastUtils.formatAmount(formatter.format(bespokeCash)) + "元")
        val breakCash = ToastUtils.getDoubleOrZero(breakInfo, "breakCash")
        if (breakCash > 10000) findViewById<TitleText>(R.id.item_breakCash).setContent(formatter.format(breakCash / 10000) + "万元")
        else findViewById<TitleText>(R.id.item_breakCash).setContent(ToastUtils.formatAmount(formatter.format(breakCash)) + "元")
        // yuanChe is shown as its raw string, while yuanDun goes through the same two-digit floor
        // formatter.
        findViewById<TextView>(R.id.tx_linePrice).text = ToastUtils.getString(data, "yuanChe")
        findViewById<TextView>(R.id.tx_preLinePrice).text = formatter.format(ToastUtils.getDoubleOrDefault(data, "yuanDun"))
        if (margin) {
            val side = 0
            // Changing the params object in place works here because this runs in init, before the
            // view is first laid out.
            val layoutParams = findViewById<LinearLayout>(R.id.layout).layoutParams as FrameLayout.LayoutParams
            layoutParams.topMargin = side
            // The divider is shown only for items whose index is above zero.
            if (index > 0) findViewById<View>(R.id.split).visibility = View.VISIBLE
        }
        else {
            // Top, left and right margins all get the same 16dp inset.
            val side = dpToPixelDefault(16f)
            val layoutParams = findViewById<LinearLayout>(R.id.layout).layoutParams as FrameLayout.LayoutParams
            layoutParams.topMargin = side
            layoutParams.leftMargin = side
            layoutParams.rightMargin = side
            findViewById<View>(R.id.split).visibility = View.GONE
        }
    }
}
