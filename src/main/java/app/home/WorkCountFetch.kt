/*
 * Suspending fetch of home work counts that skips the network when no token is stored.
 */
package app.home

import app.util.getTypedData
import com.company.core.base.SimpleData
import com.company.transport.entity.WorkCount

class WorkCountFetch(
    private val viewModel: WorkViewModel
) {
    suspend operator fun invoke() : SimpleData<WorkCount> {
        val homeWan = viewModel.homeWanRepositoryDelegate.value
        val token = homeWan.preferences.token
        // A null or empty token yields a locally built result with 200, an empty string and all
        // three counts at zero.
        if (token.isNullOrEmpty()) {
            return SimpleData(200, "", WorkCount(0, 0, 0))
        } else {
            return getTypedData("https://api.transport.example/product/compApp/v1/home/data",
                homeWan.preferences.token,
                WorkCount::class.java,
                homeWan.context)
        }
    }
}
