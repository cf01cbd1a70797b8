/*
 * Shows a searchable, filterable list of bound cars, built on RefreshListActivity. initViewModel
 * builds two panels of tappable chips from label/value JsonObjects. Tapping a chip highlights it,
 * writes its value into carModel.searchEntity as licenseStatus or relation, relabels the panel
 * header and restarts the search at page 1. searchList runs searchCar in the ViewModel's coroutine
 * scope, and its callback passes the parsed "records" array to setListData. lastLeftStatusView and
 * lastRightStatusView hold each panel's highlighted chip, shared by createStatus, the clear button
 * and resetChip, and initViewModel must run before any handler that reads carModel.
 */
package com.company.transport.car

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.util.bindTextWatcher
import app.util.bindTouchListener
import app.util.dpToPixelDefault
import app.binding.MarkerMethod
import app.binding.PlainField
import app.binding.RefreshListActivity
import app.car.CarModel
import app.car.HolderObserver
import app.car.LeftStatusObserver
import app.car.RightStatusObserver
import app.car.searchCar
import com.company.core.component.Touchable
import app.ui.util.createBlankView
import com.company.core.util.getInt
import com.company.core.util.getString
import com.company.core.util.log
import com.company.core.util.parseList
import com.company.transport.R
import app.transport.manage.CarManagerAdapter
import com.company.transport.entity.BindCar
import com.google.gson.JsonObject
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.launch

class CarActivity :
    RefreshListActivity<CarManagerAdapter, BindCar>(R.layout.activity_car) {

    /**
     * Assigned in initViewModel; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @PlainField
    lateinit var carModel: CarModel

    /**
     * The highlighted chip of the status panel; createStatus first sets it to the value-0 chip,
     * and later taps or resetChip replace it.
     */
    var lastLeftStatusView: TextView? = null

    /**
     * The same kind of reference for the belonging panel, which is driven by type values other
     * than "1".
     */
    var lastRightStatusView: TextView? = null

    override fun initViewModel() {
        super.initViewModel()
        carModel = ViewModelProvider(this).get(CarModel::class.java)

        // The value sent to the filter is not the list position: the fourth entry sends 5 and the
        // fifth sends 4.
        var status = mutableListOf<JsonObject>()
        status.add(JsonObject().apply {
            addProperty("label", "全部")
            addProperty("value", 0)
        })
        status.add(JsonObject().apply {
            addProperty("label", "待审核")
            addProperty("value", 2)
        })
        status.add(JsonObject().apply {
            addProperty("label", "已认证")
            addProperty("value", 3)
        })
        status.add(JsonObject().apply {
            addProperty("label", "已过期")
            addProperty("value", 5)
        })
        status.add(JsonObject().apply {
            addProperty("label", "已驳回")
            addProperty("value", 4)
        })

        // One variable serves both panels; the belonging loop reassigns it at its first entry, so
        // no row from the status table receives belonging chips.
        var rowView: TableRow? = null
        // Four chips per row: with five entries, i=0 opens row one for entries 0 to 3, and i=4
        // opens row two holding a single chip.
        status.forEachIndexed { i, s ->
            if (i % 4 == 0) {
                rowView = TableRow(this)
                findViewById<TableLayout>(R.id.vw_status).addView(rowView)
            }
            createStatus(s.asJsonObject, rowView!!, true, "1")
        }
        // Pad the last row with invisible cells so every row has four columns
        if (rowView!!.childCount < 4) {
            // The range runs from childCount to 3 inclusive, so a row holding one chip receives
            // three INVISIBLE cells, which still take their weighted share of the width.
            for (i in rowView!!.childCount..3) {
                createStatus(JsonObject(), rowView!!, false, "1")
            }
        }

        var belonging = mutableListOf<JsonObject>()
        belonging.add(JsonObject().apply {
            addProperty("label", "全部")
            addProperty("value", 0)
        })
        belonging.add(JsonObject().apply {
            addProperty("label", "自有")
            addProperty("value", 1)
        })
        belonging.add(JsonObject().apply {
            addProperty("label", "外协")
            addProperty("value", 2)
        })

        // All three entries fit in one row and no padding follows, so each of these chips takes a
        // third of the row rather than a quarter.
        belonging.forEachIndexed { i, s ->
            if (i % 4 == 0) {
                rowView = TableRow(this)
                findViewById<TableLayout>(R.id.vw_belong).addView(rowView)
            }
            createStatus(s.asJsonObject, rowView!!, true, "2")
        }

        // The three LiveData values are "0"/"1" strings that the observers turn into visibility
        // changes.
        carModel.showName.observe(this, HolderObserver(this))
        carModel.showLeft.observe(this, LeftStatusObserver(this))
        carModel.showRight.observe(this, RightStatusObserver(this))
    }


    override fun initViews() {
        // Every edit is copied into the search mark, but no request is sent until the search text
        // is tapped.
        bindTextWatcher(findViewById<EditText>(R.id.et_word)) {
            carModel.searchEntity.value?.mark = it
        }

        bindTouchListener(findViewById<TextView>(R.id.tx_searct)) {
            hideKeyBorard(it)
            page = 1
            searchList()
        }

        // Clearing returns text, mark and both filters to their zero state, highlights each
        // panel's value-0 chip, restores the default headers and searches again.
        bindTouchListener(findViewById<ImageView>(R.id.ic_clearn)) {
            findViewById<EditText>(R.id.et_word).setText("")
            carModel.showName.value = "0"
            carModel.searchEntity.value?.mark = ""
            carModel.searchEntity.value?.licenseStatus = 0
            carModel.searchEntity.value?.relation = 0
            lastLeftStatusView = resetChip(lastLeftStatusView, R.id.vw_status)
            lastRightStatusView = resetChip(lastRightStatusView, R.id.vw_belong)
            findViewById<TextView>(R.id.tx_lefttext).text = "认证状态"
            findViewById<TextView>(R.id.tx_righttext).text = "车辆所属"
            page = 1
            searchList()
        }

        bindTouchListener(findViewById<LinearLayout>(R.id.ly_left)) {
            hideKeyBorard(it)
            // Toggles the status panel and always closes the belonging panel, so at most one panel
            // is open after a tap.
            carModel.showLeft.value = if (carModel.showLeft.value == "0") "1" else "0"
            carModel.showRight.value = "0"
        }
        bindTouchListener(findViewById<LinearLayout>(R.id.ly_right)) {
            hideKeyBorard(it)
            carModel.showLeft.value = "0"
            carModel.showRight.value = if (carModel.showRight.value == "0") "1" else "0"
        }

        bindTouchListener(findViewById<Touchable>(R.id.bn_back)) {
            finish()
        }

        // Both overlay views close the filter panels through the ViewModel.
        bindTouchListener(findViewById<View>(R.id.vw_hideView1)) {
            carModel.hideFilter()
        }
        bindTouchListener(findViewById<View>(R.id.vw_hideView2)) {
            carModel.hideFilter()
        }
        bindTouchListener(findViewById<Button>(R.id.bt_addcar)) {
            hideKeyBorard(it)
            startActivity(Intent(this, CarEditActivity::class.java))
        }
        bindTouchListener(findViewById<Button>(R.id.bt_addcar1)) {
            hideKeyBorard(it)
            startActivity(Intent(this, CarEditActivity::class.java))
        }

        // This callback only writes a log line.
        adapter.reFreashTable = {
            "reFreashTable".log()
        }
    }

    @MarkerMethod
    /**
     * 搜索
     */
    fun searchList() {
        // page and pageSize are read here, before the coroutine launches, so the request uses the
        // values as they were when searchList was called.
        val currentPage = page
        val currentPageSize = pageSize
        val callback: (JsonObject) -> Unit = { res ->
            var list = res.getAsJsonArray("records")
            setListData(parseList(list, BindCar::class.java))
        }
        // A null searchEntity also yields a null mark, which differs from "", so showName becomes
        // "1" in that case as well.
        if (carModel.searchEntity.value?.mark != "") {
            carModel.showName.value = "1"
        }
        carModel.hideFilter()
        // viewModelScope is cancelled when the ViewModel is cleared, so a pending search stops
        // when the screen is finally destroyed rather than on every configuration change.
        carModel.viewModelScope.launch {
            searchCar(carModel, currentPage, currentPageSize, callback, this@CarActivity)
        }
    }

    /**
     * The placeholder is attached to the refresh layout and shows the empty-car drawable.
     */
    override fun blankView(): View {
        return createBlankView(findViewById<SmartRefreshLayout>(R.id.ly_refresh), this, R.drawable.ic_none_car, 150f, 150f)
    }

    override fun recyclerView(): RecyclerView {
        return findViewById<RecyclerView>(R.id.rv_content);
    }

    override fun refreshLayout(): SmartRefreshLayout {
        return findViewById<SmartRefreshLayout>(R.id.ly_refresh);
    }

    /**
     * Builds one chip and appends it to rowView; type "1" targets the status panel, any other type
     * targets the belonging panel, and show=false yields an invisible cell whose tap does nothing.
     */
    private fun createStatus(
        jsonObject: JsonObject,
        rowView: ViewGroup,
        show: Boolean,
        type: String
    ): TextView {
        var statusView = TextView(this)
        statusView.text = jsonObject.getString("label")
        statusView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        statusView.gravity = Gravity.CENTER
        // The tag holds the filter value sent as licenseStatus or relation.
        statusView.tag = jsonObject.getInt("value")
        // The value-0 chip starts highlighted and, if visible, becomes the panel's current chip.
        if (jsonObject.getInt("value") == 0) {
            statusView.setBackgroundResource(R.drawable.bk_blue_corner_solid2)
            statusView.setTextColor(getColor(R.color.blue))
            if (type == "1") {
                if (show) this.lastLeftStatusView = statusView
            } else {
                if (show) this.lastRightStatusView = statusView
            }
        } else {
            statusView.setBackgroundResource(R.drawable.bk_gray_corner42)
            statusView.setTextColor(getColor(R.color.black))
        }
        if (!show) {
            statusView.visibility = View.INVISIBLE
        }
        // Each cell is 36dp high with 6dp margins on all sides; weight 1 splits the row width
        // equally among its cells.
        var w = dpToPixelDefault(6f)
        var layParams =
            TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                dpToPixelDefault(36f)
            )
        layParams.weight = 1f
        layParams.topMargin = w
        layParams.bottomMargin = w
        layParams.leftMargin = w
        layParams.rightMargin = w
        if (rowView != null) rowView.addView(statusView, layParams)
        // A tap removes the highlight from the panel's previous chip, highlights this one and
        // stores its value in the matching filter field.
        bindTouchListener(statusView) {
            hideKeyBorard(it)
            if (show) {
                if (type == "1") {
                    this.lastLeftStatusView?.let {
                        it.setBackgroundResource(R.drawable.bk_gray_corner42)
                        this.lastLeftStatusView?.setTextColor(this.getColor(R.color.black))
                    }
                    statusView.setBackgroundResource(R.drawable.bk_blue_corner_solid2)
                    statusView.setTextColor(getColor(R.color.blue))
                    this.lastLeftStatusView = statusView
                    carModel.searchEntity.value?.licenseStatus = jsonObject.getInt("value")
                } else {
                    this.lastRightStatusView?.let {
                        it.setBackgroundResource(R.drawable.bk_gray_corner42)
                        this.lastRightStatusView?.setTextColor(this.getColor(R.color.black))
                    }
                    statusView.setBackgroundResource(R.drawable.bk_blue_corner_solid2)
                    statusView.setTextColor(getColor(R.color.blue))
                    this.lastRightStatusView = statusView
                    carModel.searchEntity.value?.relation = jsonObject.getInt("value")
                }
                // The label of the value-0 entry restores the panel's default header; any other
                // label replaces it.
                var str = jsonObject.getString("label")
                if (type == "1") {
                    findViewById<TextView>(R.id.tx_lefttext).text = if (str == "全部") "认证状态" else str
                } else {
                    findViewById<TextView>(R.id.tx_righttext).text = if (str == "全部") "车辆所属" else str
                }
                // The panel closes and the search restarts at page 1 with the new filter.
                carModel.hideFilter()
                page = 1
                searchList()
            }
        }
        return statusView
    }

    /**
     * Removes the highlight from last and highlights the chip tagged 0 in the given table; the tag
     * is a boxed Int, and findViewWithTag matches it by equals. Returns that chip to become the
     * new current one, or null if none matches.
     */
    private fun resetChip(last: TextView?, tableId: Int): TextView? {
        last?.setBackgroundResource(R.drawable.bk_gray_corner42)
        last?.setTextColor(getColor(R.color.black))
        val all = findViewById<TableLayout>(tableId).findViewWithTag<TextView>(0)
        all?.setBackgroundResource(R.drawable.bk_blue_corner_solid2)
        all?.setTextColor(getColor(R.color.blue))
        return all
    }

    /**
     * Hides the soft keyboard for the window that owns the given view; flag 0 applies no extra
     * conditions.
     */
    fun hideKeyBorard(view: View) {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    companion object {
        const val INITIAL_PAGE = 0
    }
}
