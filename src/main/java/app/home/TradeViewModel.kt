/*
 * Holds three lists for a trading screen (products, transport capacity and order reminders), each
 * filled by launchRequestList, which runs a request block and hands its result to the matching
 * ListData. The product and transport searches build a URL from the shared page and pageSize
 * fields. They send a JSON body whose load and unload address fields are empty strings, with
 * headers taken from the repository's preferences. Notifications are fetched by
 * OrderNotificationsFetch instead.
 */
package app.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.util.launchRequestList
import app.util.requestListData
import com.company.core.base.ListData
import com.company.transport.entity.OrderNotifications
import com.company.transport.entity.Product
import com.company.transport.entity.Transport
import com.google.gson.JsonObject

/**
 * 产品、运力、消息通知
 */
class TradeViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Built lazily, on first access inside a search block, from the application context of this
     * view model.
     */
    val homeWanRepository by lazy { HomeWanRepository(this@TradeViewModel.getApplication()) }

    /**
     * Each ListData is owned by this view model and passed as arrayCallbackHolder, so only its own
     * search fills it.
     */
    val products: ListData<Product, TradeViewModel> = ListData(this@TradeViewModel)

    val transports: ListData<Transport, TradeViewModel> = ListData(this@TradeViewModel)

    val notifications: ListData<OrderNotifications, TradeViewModel> = ListData(this@TradeViewModel)

    /**
     * Shared by searchProduct and searchTransport and read when their block runs; page 2 with
     * pageSize 10 gives the query ?page=2&pageSize=10. Neither search changes these values.
     */
    var page = 1
    var pageSize = 10

    /**
     * Results arrive as Product items and fill products.
     */
    fun searchProduct() {
        launchRequestList(
            viewModel = this@TradeViewModel,
            block = {
                val host = "https://api.freight.example"
                val path = "/product/compApp/v1/hall/contracts/products"
                val url = host + path + "?page=" + page + "&pageSize=" + pageSize
                val paramsJson = JsonObject()
                paramsJson.addProperty("loadAddress", "")
                paramsJson.addProperty("unloadAddress", "")
                val header = homeWanRepository.preferences.getHeader()
                requestListData(
                    url = url,
                    param = paramsJson,
                    header = header,
                    itemClass = Product::class.java,
                    context = homeWanRepository.context
                )
            },
            arrayCallbackHolder = this@TradeViewModel.products,
            application = this@TradeViewModel.getApplication()
        )
    }

    /**
     * Matches searchProduct except for the path, the Transport item type and the target list,
     * transports.
     */
    fun searchTransport() {
        launchRequestList(
            viewModel = this@TradeViewModel,
            block = {
                val host = "https://api.freight.example"
                val path = "/transport/compApp/v1/hall/contracts/transportCapacity"
                val url = host + path + "?page=" + page + "&pageSize=" + pageSize
                val paramsJson = JsonObject()
                paramsJson.addProperty("loadAddress", "")
                paramsJson.addProperty("unloadAddress", "")
                val header = homeWanRepository.preferences.getHeader()
                requestListData(
                    url = url,
                    param = paramsJson,
                    header = header,
                    itemClass = Transport::class.java,
                    context = homeWanRepository.context
                )
            },
            arrayCallbackHolder = this@TradeViewModel.transports,
            application = this@TradeViewModel.getApplication()
        )
    }

    /**
     * The first page of the signed-in user's order reminders, filling notifications.
     */
    fun searchNotifications() {
        // Neither page nor pageSize is passed here; the fetch object gets this view model and is
        // invoked inside the block.
        launchRequestList(
            viewModel = this@TradeViewModel,
            block = { OrderNotificationsFetch(this@TradeViewModel)() },
            arrayCallbackHolder = this@TradeViewModel.notifications,
            application = this@TradeViewModel.getApplication()
        )
    }
}
