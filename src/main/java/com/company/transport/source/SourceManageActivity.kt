/*
 * Lists source orders in a pull-to-refresh list, filtered by an order-status chip and an optional
 * load/unload route. initViewModel builds the view model, fills a four-column table of status
 * chips from the statuses its coroutine returns, and creates the adapter. initViews uses that
 * adapter, so initViewModel must run first. Every reload goes through searchList, which reads the
 * selected chip's tag, the route names and viewModel.page. Refresh, chip taps, route results,
 * clearing and onResume reset page to 1, while load-more increments it.
 */
package com.company.transport.source

import android.content.Intent
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TableRow
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.util.bindTouchListener
import app.util.dpToPixelDefault
import com.company.core.activity.BaseActivity
import com.company.core.component.RefreshLayout
import app.ui.util.ToastUtils
import com.company.core.util.createBlankView
import com.company.transport.R
import app.transport.manage.ProductManageAdapter as SourceManageAdapter
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.scwang.smart.refresh.layout.api.RefreshLayout as SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_source_manage.*
import kotlinx.coroutines.launch
import app.transport.source.*

class SourceManageActivity:
    BaseActivity(R.layout.activity_source_manage), OnRefreshListener, OnLoadMoreListener {

    lateinit var viewModel: SourceManageViewModel
    // The selected status chip. Its tag is the status value searchList sends, and null means no
    // status filter, so an empty string is sent.
    var lastStatusView: TextView? = null

    lateinit var sourceManageAdapter: SourceManageAdapter
    // Chip taps only change the selection and reload while this is true.
    var clickable = true

    private var loadAddressName: String? = ""
    private var unloadAddressName: String? = ""
    // Incremented by each searchList call; a response whose captured number no longer matches it
    // is ignored.
    private var searchSeq = 0

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(SourceManageViewModel::class.java)
        // The coroutine object receives this callback with the fetched statuses; the cast lets
        // launch accept it as its block.
        viewModel.viewModelScope.launch(block = InitOrderStatusCoroutine(viewModel, {
            val orderStates = mutableListOf<JsonElement>()

            // The chip with value "0" is placed first, before the statuses from the coroutine.
            val orderState = JsonObject()
            orderState.addProperty("label", "全部")
            orderState.addProperty("value", "0")
            orderStates.add(orderState)

            orderStates.addAll(it.asIterable())

            // 状态
            var lineLayout: TableRow? = null
            // Chips fill rows of four, and indexes 0, 4, 8 and so on start a new TableRow. With 6
            // fetched statuses there are 7 entries, giving rows of 4 and 3.
            orderStates.forEachIndexed { index, q ->
                if (index % 4 == 0) {
                    lineLayout = TableRow(this)
                    this.ly_table.addView(lineLayout)
                }
                createOrderStatus(q.asJsonObject, lineLayout!!,true)
            }

            // Fill the last row with invisible placeholders so every row has four cells
            var count: Int? = lineLayout!!.childCount
            // The last row is padded with invisible chips; in the 7-entry example one filler is
            // added. lineLayout is never null here because the prepended entry guarantees at least
            // one row.
            if(count!! < 4) {
                while (count!! < 4) {
                    count = count!! + 1
                    createOrderStatus(JsonObject(), lineLayout!!,false)
                }
            }

        }, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)

        sourceManageAdapter = SourceManageAdapter(this)
        sourceManageAdapter.viewModel = viewModel

        // The adapter can ask for a reload, which is handled like a pull-to-refresh from page 1.
        sourceManageAdapter.onRefresh = {
            onRefresh(ly_refresh)
        }
        rv_content.adapter = sourceManageAdapter
    }

    override fun initViews() {
        ly_refresh.setRefreshHeader(com.scwang.smart.refresh.header.ClassicsHeader(this))
        ly_refresh.setRefreshFooter(com.scwang.smart.refresh.footer.ClassicsFooter(this))
        ly_refresh.setOnRefreshListener(this)
        ly_refresh.setOnLoadMoreListener(this)

        // The list starts empty, showing the blank placeholder until the first search answers.
        sourceManageAdapter.setList(null)
        sourceManageAdapter.setEmptyView(blankView())

        ly_refresh.setEnableRefresh(true)
        ly_refresh.setEnableLoadMore(true)
        // Starting or ending a scroll in the refresh layout collapses the status table.
        ly_refresh.setScrollListener(object : RefreshLayout.ScrollListener{
            override fun onScrollEnd() {
                ly_table.visibility = View.GONE
            }

            override fun start() {
                ly_table.visibility = View.GONE
            }

        })
    }

    //    载入数据
    private fun searchList() {
        val orderStatus = if (lastStatusView != null)
            "${lastStatusView?.tag}" else "";
        val loadAddressName = loadAddressName
        val unloadAddressName = unloadAddressName
        // The filters and page are captured before launch, so the callback judges the response by
        // the values it was requested with and not by later changes.
        val seq = ++searchSeq
        val page = viewModel.page
        viewModel.viewModelScope.launch(
            block = SearchListCoroutine(viewModel, orderStatus, loadAddressName ?: "", unloadAddressName ?: "", {
                val data = it
                val orders = mutableListOf<JsonObject>()
                // Expects a records array in the response object.
                for (q in data["records"].asJsonArray) {
                    orders.add(q.asJsonObject)
                }

                if (seq != searchSeq) {
                    // A newer search has started; its response updates the list.
                } else if (page == 1) {
                    // On page 1 the list is replaced; an empty first page clears it and shows the
                    // blank view.
                    if(orders.isNotEmpty()) {
                        sourceManageAdapter.setList(orders)
                    }else {
                        sourceManageAdapter.setList(null)
                        sourceManageAdapter.setEmptyView(blankView())
                    }

                } else {
                    // Later pages append; an empty one leaves the list as it is and shows a toast.
                    if(orders.isNotEmpty()) {
                        sourceManageAdapter.addData(orders)
                    }else {
                        ToastUtils.show(this@SourceManageActivity, "暂无更多数据")
                    }
                }

                // Both indicators are finished on every response, stale ones included, so
                // whichever one is running stops.
                ly_refresh.finishRefresh()
                ly_refresh.finishLoadMore()
            }, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    override fun onRefresh(refreshLayout: SmartRefreshLayout) {
        viewModel.page = 1
        searchList()
    }

    override fun onLoadMore(refreshLayout: SmartRefreshLayout) {
        // For example, page 2 becomes 3 before the request is sent.
        viewModel.page += 1
        searchList()
    }

    override fun addStatusBarHeight(): Float {
        return 10f
    }

    fun blankView(): View {
        return createBlankView(ly_refresh, this, R.drawable.ic_none_order, 150f, 174f)
    }

    // Builds one chip whose text is the entry's label and whose tag is its value. With show =
    // false it becomes an invisible filler that still takes a cell.
    private fun createOrderStatus(data: JsonObject, layout: ViewGroup, show: Boolean = true): TextView {
        val orderStatus = TextView(this)
        orderStatus.text = ToastUtils.getJsonString(data,"label")
        orderStatus.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        orderStatus.setTextColor(getColor(R.color.black))
        orderStatus.gravity = Gravity.CENTER
        orderStatus.setBackgroundResource(R.drawable.bk_gray_corner42)
        orderStatus.tag = ToastUtils.getJsonString(data,"value")

        if (!show) {
            orderStatus.visibility = View.INVISIBLE
        }

        val margin = dpToPixelDefault(6f)
        val layoutParams = TableRow.LayoutParams(
            TableRow.LayoutParams.MATCH_PARENT,
            dpToPixelDefault(36f)
        )
        // Weight 1 with 6dp margins on each side splits a row evenly among its four cells.
        layoutParams.weight = 1f
        layoutParams.topMargin = margin
        layoutParams.bottomMargin = margin
        layoutParams.leftMargin = margin
        layoutParams.rightMargin = margin

        layout?.addView(orderStatus, layoutParams)

        // A tap restores the previous chip's gray style and highlights this one. It stores this
        // chip as the filter, mirrors its label into the header button, collapses the table and
        // reloads page 1.
        bindTouchListener(orderStatus) {
            if (clickable) {
                if (lastStatusView != null) {
                    lastStatusView!!.setBackgroundResource(R.drawable.bk_gray_corner42)
                    lastStatusView?.setTextColor(getColor(R.color.black))
                }

                orderStatus.setBackgroundResource(R.drawable.bk_blue_corner_solid2)
                orderStatus.setTextColor(getColor(R.color.blue))

                lastStatusView = orderStatus

                val label = orderStatus.text.toString()
                // bn_status must hold a TextView at index 0 and an ImageView at index 1, or these
                // casts throw.
                val tvStatus = (bn_status.getChildAt(0) as TextView)
                val ivStatus = (bn_status.getChildAt(1) as ImageView)

                tvStatus.setTextColor(getColor(R.color.blue))
                ivStatus.setBackgroundResource(R.drawable.ic_select_up)

                // An empty label keeps the current header text.
                if (label.isNotEmpty())
                    tvStatus.text = label

                ly_table.visibility = View.GONE

                viewModel.page = 1
                searchList()
            }
        }
        return orderStatus
    }

    @app.binding.OnClickById(id = "bn_back")
    fun onBack() {
        finish()
    }

    /** Shows or hides the status chips. */
    @app.binding.OnClickById(id = "bn_status")
    fun onStatus() {
        ly_table.visibility = if (ly_table.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /** Picks a route to filter by; it comes back as result 204. */
    @app.binding.OnClickById(id = "tx_way")
    fun onWay() {
        val intent = Intent(this, com.company.transport.product.SearchProductActivity::class.java)
        intent.putExtra("from", "manage")
        intent.putExtra("theme", "blue")
        // Request code 0 is not checked; onActivityResult reacts only to the result code.
        startActivityForResult(intent, 0)
    }

    /** Drops the route filter and reloads from the first page. */
    @app.binding.OnClickById(id = "bn_clear")
    fun onClear() {
        // Empty names send empty route filters to the search.
        loadAddressName = ""
        unloadAddressName = ""
        tx_way.text = "全部线路"
        bn_clear.visibility = View.GONE
        viewModel.page = 1
        searchList()
    }

    override fun onResume() {
        super.onResume()
        // Each return to the screen reloads the first page with the current filters.
        viewModel.page = 1
        searchList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ToastUtils.handleResult(resultCode)
        // Any request returning result 204 applies the route picker's load and unload names.
        when (resultCode) {
            204 -> {
                loadAddressName = data?.getStringExtra("loadAddressName")
                unloadAddressName = data?.getStringExtra("unloadAddressName")

                // Null or empty names fall back to placeholder labels. For example, a load name
                // "A" with no unload name shows "A," followed by the unload placeholder.
                var loadName = "装货地"

                if (loadAddressName != null && loadAddressName != "")
                    loadName = loadAddressName!!

                var unloadName = "卸货地"

                if (unloadAddressName != null && unloadAddressName != "")
                    unloadName = unloadAddressName!!

                tx_way.text = "$loadName,$unloadName"
                bn_clear.visibility = View.VISIBLE

                viewModel.page = 1
                // onResume runs after this and searches again, so searchSeq makes its response the
                // one applied.
                searchList()
            }
        }

    }
}
