/*
 * Shows a paged freight list that can be filtered by order status and by route. When the view
 * model is set up, it loads the statuses and lays them out as chips in a four-column table, with
 * an extra "全部" entry (value "0") added first. Tapping a chip stores it in lastStatusView, goes
 * back to page 1 and calls searchList. A route comes back as result 204 from the product search
 * screen, and bn_clear removes it. searchList sends the chosen chip's tag and the route addresses
 * to the view model and hands the returned "records" to setListData.
 */
package com.company.transport.freight

import android.annotation.SuppressLint
import android.content.Intent
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import app.util.bindTouchListener
import app.util.dpToPixelDefault

import app.binding.MarkerMethod
import app.binding.PlainField
import app.binding.RefreshListActivity
import com.company.core.component.RefreshLayout
import com.company.core.component.Touchable
import com.company.core.util.createBlankView
import com.company.core.util.getJsonString
import com.company.core.util.handleResultCode
import com.company.transport.R
import app.transport.manage.FreightManageAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.binding.OnClickById
import app.freight.ui.FreightManageViewModel
import com.company.transport.product.SearchProductActivity

import com.google.gson.JsonObject

@SuppressLint("ResourceAsColor")
class FreightManageActivity : RefreshListActivity<FreightManageAdapter, JsonObject>(R.layout.activity_freight_manage) {
    @PlainField
    lateinit var manageViewModel: FreightManageViewModel
    /**
     * The names fill the tx_way label and the addresses go to the query; onClear sets all four
     * back to empty strings.
     */
    private var loadAddressName: String? = ""
    private var unloadAddressName: String? = ""
    private var loadAddress: String? = ""
    private var unloadAddress: String? = ""
    /**
     * This is the selected chip, and its tag is the status sent by searchList; it stays null until
     * the first tap, so the status sent is "".
     */
    var lastStatusView: TextView? = null
    /**
     * While this is false, chip taps are ignored.
     */
    var clickable = true

    override fun initViewModel() {
        super.initViewModel()
        manageViewModel = ViewModelProvider(this).get(FreightManageViewModel::class.java)
        // The callback gets the status list; a mutable copy is made so the "全部" entry can be put
        // at index 0.
        manageViewModel.initOrderStatus {
            val data = it.toMutableList()
            data.add(0, JsonObject().apply {
                addProperty("label", "全部");
                addProperty("value", "0")
            })
            // A new row starts at every index divisible by 4. For example, 6 items start rows at 0
            // and 4, so the second row holds two chips and gets two invisible fillers.
            var row: TableRow? = null
            data.forEachIndexed { index, item ->
                if (index % 4 == 0) {
                    row = TableRow(this).apply {
                        this@FreightManageActivity.findViewById<TableLayout>(R.id.ly_table).addView(this)
                    }
                }
                // row is assigned at index 0 before this line first runs, so it is non-null here.
                createOrderStatus(item.asJsonObject, row!!)
            }
            // pad the last row with invisible cells so it keeps four columns
            if (row!!.childCount < 4) {
                (row!!.childCount until 4).forEach { _ ->
                    createOrderStatus(JsonObject(), row!!, false)
                }
            }
        }
    }

    override fun initViews() {
        // Lets the adapter start a reload through the same refresh layout.
        adapter.onRefresh = {
            onRefresh(findViewById<RefreshLayout>(R.id.ly_refresh))
        }
        adapter.viewModel = manageViewModel
        // The status table is hidden both when a scroll starts and when it ends, so it cannot
        // cover the list while scrolling.
        findViewById<RefreshLayout>(R.id.ly_refresh).setScrollListener(object : RefreshLayout.ScrollListener {
            override fun start() {
                findViewById<TableLayout>(R.id.ly_table).visibility = View.GONE
            }

            override fun onScrollEnd() {
                findViewById<TableLayout>(R.id.ly_table).visibility = View.GONE

            }
        })
    }

    @MarkerMethod
    fun searchList() {
        // The tag is the chip's value string, such as "0" for the prepended entry, or "" when no
        // chip has been picked.
        val status = if (lastStatusView != null) "${lastStatusView!!.tag}" else ""
        manageViewModel.searchFreightList(page, pageSize, status, loadAddress, unloadAddress) {
            // Each element of the response's "records" array is turned into a JsonObject before
            // being passed to the list.
            val list = it.get("records").asJsonArray.map { element -> element.asJsonObject }
            setListData(list)
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // handleResultCode runs for every result code before the 204 case is checked.
        handleResultCode(resultCode)
        when (resultCode) {
            // The route search returns names and addresses. The label reads "loadName,unloadName",
            // the clear button appears and the list reloads from page 1.
            204 -> {
                loadAddressName = data?.getStringExtra("loadAddressName")
                unloadAddressName = data?.getStringExtra("unloadAddressName")
                loadAddress = data?.getStringExtra("loadAddress")
                unloadAddress = data?.getStringExtra("unloadAddress")
                findViewById<TextView>(R.id.tx_way).text = "$loadAddressName,$unloadAddressName"
                findViewById<Touchable>(R.id.bn_clear).visibility = View.VISIBLE
                page = 1
                searchList()
            }
        }
    }

    override val extraPadding: Float get() {
        return 10f
    }

    @OnClickById(id = "bn_back")
    fun onBack() = finish()

    /** Shows or hides the status chips. */
    @OnClickById(id = "bn_status")
    fun onStatus() {
        val table = findViewById<TableLayout>(R.id.ly_table)
        table.visibility = if (table.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /** The route filter: the route search of the capacities answers the route (result 204). */
    @OnClickById(id = "tx_way")
    fun onWay() = startActivityForResult(
        Intent(this, SearchProductActivity::class.java).putExtra("from", "manage").putExtra("theme", "orange"), 204
    )

    /** Drops the route filter and reloads from the first page. */
    @OnClickById(id = "bn_clear")
    fun onClear() {
        loadAddressName = ""
        unloadAddressName = ""
        loadAddress = ""
        unloadAddress = ""
        findViewById<TextView>(R.id.tx_way).text = "全部线路"
        findViewById<Touchable>(R.id.bn_clear).visibility = View.GONE
        page = 1
        searchList()
    }

    /**
     * Used as the view for an empty list, built on the refresh layout with the no-order drawable.
     */
    override fun blankView(): View {
        return createBlankView(
            findViewById<RefreshLayout>(R.id.ly_refresh),
            this,
            R.drawable.ic_none_order,
            150f,
            174f
        )
    }

    override fun recyclerView(): RecyclerView {
        return findViewById(R.id.rv_content)
    }

    override fun refreshLayout(): SmartRefreshLayout {
        return findViewById<RefreshLayout>(R.id.ly_refresh)
    }

    /**
     * Builds one status chip that shows data's "label" and carries its "value" as the tag. With
     * show false it becomes INVISIBLE rather than GONE, so it still takes up a weighted cell and
     * the real chips keep equal widths.
     */
    private fun createOrderStatus(data: JsonObject, layout: ViewGroup, show: Boolean = true) =
        TextView(this).apply {
            text = getJsonString(data, "label")
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            setTextColor(getColor(R.color.black))
            gravity = Gravity.CENTER
            setBackgroundResource(R.drawable.bk_gray_corner42)
            tag = getJsonString(data, "value")
            if (!show) {
                visibility = View.INVISIBLE
            }
            val radius = 6f.dpToPixelDefault()
            // Weight 1 splits the row evenly between cells, and each cell gets a 6dp margin on
            // every side.
            val lp = TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, 36f.dpToPixelDefault()
            )
            lp.weight = 1f
            lp.topMargin = radius
            lp.bottomMargin = radius
            lp.leftMargin = radius
            lp.rightMargin = radius
            layout?.addView(this, lp)
            bindTouchListener {
                if (clickable) {
                    // The previously selected chip goes back to the gray style before this one is
                    // highlighted orange.
                    lastStatusView?.let {
                        it.setBackgroundResource(R.drawable.bk_gray_corner42)
                        lastStatusView?.setTextColor(getColor(R.color.black))
                    }
                    this.setBackgroundResource(R.drawable.bk_orange_corner_solid2)
                    this.setTextColor(getColor(R.color.orange_1))
                    lastStatusView = this
                    val statusText = this.text.toString()
                    // bn_status must hold a TextView at child 0 and an ImageView at child 1;
                    // otherwise these casts throw.
                    val tvStatus = this@FreightManageActivity.findViewById<LinearLayout>(R.id.bn_status).getChildAt(0) as TextView
                    val ivStatus = this@FreightManageActivity.findViewById<LinearLayout>(R.id.bn_status).getChildAt(1) as ImageView
                    tvStatus.setTextColor(getColor(R.color.orange_1))
                    ivStatus.setBackgroundResource(R.drawable.ic_select_up_orange)
                    // An empty label leaves the button's current text unchanged.
                    if (statusText.isNotEmpty()) {
                        tvStatus.text = statusText
                    }
                    // The table closes, paging goes back to the first page and the list is queried
                    // again with the new status.
                    this@FreightManageActivity.findViewById<TableLayout>(R.id.ly_table).visibility = View.GONE
                    page = 1
                    searchList()
                }
            }
        }
}
