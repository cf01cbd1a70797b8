package app.home

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.SharedPreferencesUtils
import app.ui.util.ToastUtils
import app.util.bindTouchListener
import com.company.transport.R
import com.company.transport.entity.OrderNotifications
import com.company.transport.entity.Product
import com.company.transport.entity.Transport

/**
 * 交易大厅: the hall's cargo sources (themeMode 0, blue) or capacities (themeMode 1, orange), and
 * the newest order reminder of a signed-in user.
 */
class HomeFragment : Fragment(R.layout.fragment_home) {
    lateinit var tradeViewModel: TradeViewModel

    /** 0: cargo sources (blue); 1: capacities (orange). */
    @JvmField
    var themeMode = 0

    private val adapter = HallAdapter()
    private var products: List<Product> = emptyList()
    private var transports: List<Transport> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tradeViewModel = ViewModelProvider(this).get(TradeViewModel::class.java)
        tradeViewModel.products.bindSuccessCallback({ list ->
            products = list
            showList()
        }, { code, message -> if (code != 200) ToastUtils.showToast(context, message) })
        tradeViewModel.transports.bindSuccessCallback({ list ->
            transports = list
            showList()
        }, { code, message -> if (code != 200) ToastUtils.showToast(context, message) })
        tradeViewModel.notifications.bindSuccessCallback({ list -> showNotice(list) }, { _, _ -> })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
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
        tradeViewModel.searchProduct()
        tradeViewModel.searchTransport()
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
        showList()
    }

    private fun showList() {
        val view = view ?: return
        if (themeMode == 0) adapter.showProducts(products) else adapter.showTransports(transports)
        view.findViewById<TextView>(R.id.tx_empty).visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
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
