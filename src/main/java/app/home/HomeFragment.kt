package app.home

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.transport.manage.ProductAdapter
import app.transport.manage.TransportAdapter
import app.ui.util.SharedPreferencesUtils
import app.ui.util.ToastUtils
import app.ui.util.createBlankView
import app.util.bindTouchListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.company.transport.R
import com.company.transport.entity.OrderNotifications
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 交易大厅: the hall's cargo sources (themeMode 0, blue) or capacities (themeMode 1, orange), and
 * the newest order reminder of a signed-in user.
 */
class HomeFragment : Fragment(R.layout.fragment_home) {
    lateinit var tradeViewModel: TradeViewModel

    /** 0: cargo sources (blue); 1: capacities (orange). */
    @JvmField
    var themeMode = 0

    /** The rows of the hall, as the route search shows them (a row opens its detail through the login gate). */
    private val productAdapter = ProductAdapter()
    private val transportAdapter = TransportAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tradeViewModel = ViewModelProvider(this).get(TradeViewModel::class.java)
        tradeViewModel.products.bindSuccessCallback({ list -> showPage(productAdapter, list) }, { code, message -> onReply(code, message) })
        tradeViewModel.transports.bindSuccessCallback({ list -> showPage(transportAdapter, list) }, { code, message -> onReply(code, message) })
        tradeViewModel.notifications.bindSuccessCallback({ list -> showNotice(list) }, { _, _ -> })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Pulling down fetches page 1 again, pulling up the next page (of both lists: the page is shared).
        val refresh = view.findViewById<SmartRefreshLayout>(R.id.ly_refresh)
        refresh.setOnRefreshListener { search(1) }
        refresh.setOnLoadMoreListener { search(tradeViewModel.page + 1) }
        //货源
        view.findViewById<View>(R.id.tx_product) bindTouchListener { selectTheme(0) }
        //运力
        view.findViewById<View>(R.id.tx_transport) bindTouchListener { selectTheme(1) }
        view.findViewById<View>(R.id.bn_search) bindTouchListener { SearchProductNavigation(this).invoke() }
        selectTheme(themeMode)
    }

    /** The lists and the reminders are fetched again each time the tab shows. */
    override fun onResume() {
        super.onResume()
        search(1)
        // Reminders belong to a signed-in user.
        if (SharedPreferencesUtils(requireContext()).token.isNotEmpty()) {
            tradeViewModel.searchNotifications()
        }
    }

    private fun selectTheme(mode: Int) {
        themeMode = mode
        val view = view ?: return
        val blue = requireContext().getColor(R.color.blue)
        val orange = requireContext().getColor(R.color.home_orange)
        val gray = requireContext().getColor(R.color.home_gray)
        view.findViewById<TextView>(R.id.tx_product).setTextColor(if (mode == 0) blue else gray)
        view.findViewById<TextView>(R.id.tx_transport).setTextColor(if (mode == 1) orange else gray)
        view.findViewById<RecyclerView>(R.id.recycler_view).adapter = if (mode == 0) productAdapter else transportAdapter
    }

    /** Fetches [page] of both lists. */
    private fun search(page: Int) {
        tradeViewModel.page = page
        tradeViewModel.searchProduct()
        tradeViewModel.searchTransport()
    }

    /** Page 1 sets the list (an empty one shows the blank view), a later page adds to it. */
    private fun <T> showPage(adapter: BaseQuickAdapter<T, *>, list: List<T>) {
        val refresh = view?.findViewById<SmartRefreshLayout>(R.id.ly_refresh) ?: return
        if (tradeViewModel.page == 1) {
            if (list.isNotEmpty()) {
                adapter.setList(list)
            } else {
                adapter.setNewInstance(null)
                adapter.setEmptyView(createBlankView(refresh, requireContext(), R.drawable.ic_none_order, 150f, 174f, false))
            }
        } else if (list.isNotEmpty()) {
            adapter.addData(list)
        }
    }

    /** Every reply ends the pull (a failed one is told). */
    private fun onReply(code: Int, message: String) {
        if (code != 200) ToastUtils.showToast(context, message)
        view?.findViewById<SmartRefreshLayout>(R.id.ly_refresh)?.run {
            finishRefresh()
            finishLoadMore()
        }
    }

    private fun showNotice(list: List<OrderNotifications>) {
        val notice = view?.findViewById<TextView>(R.id.tx_notice) ?: return
        if (list.isEmpty()) {
            notice.visibility = View.GONE
        } else {
            notice.text = list[0].content
            notice.visibility = View.VISIBLE
        }
    }
}
