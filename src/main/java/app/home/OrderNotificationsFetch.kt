/*
 * Suspending fetch of the first page of order notifications, using the trade view model's
 * repository for token and context.
 */
package app.home

import app.util.getArrayData
import com.company.core.base.ArrayData
import com.company.transport.entity.OrderNotifications

class OrderNotificationsFetch(
    private val viewModel: TradeViewModel
) {

    suspend operator fun invoke() : ArrayData<List<OrderNotifications>> {
        val homeWan = viewModel.homeWanRepository
        // Page 1 and size 10 are fixed in the query string.
        return getArrayData("https://api.transport.example/bus/compApp/v1/remind/orderNotifications?page=1&pageSize=10",
            homeWan.preferences.token,
            OrderNotifications::class.java,
            homeWan.context)
    }
}
