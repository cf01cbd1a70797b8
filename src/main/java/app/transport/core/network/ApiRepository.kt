package app.transport.core.network

import androidx.lifecycle.ViewModel
import app.network.CallbackHolderN

/**
 * The callbacks of one view model's JSON-object request: [attach] sets the one that gets every
 * reply's (code, message), [callbacks] holds it and the one that gets the data of a 200 reply.
 */
class ApiRepository<V : ViewModel>(private val viewModel: V) {
    @JvmField
    val callbacks: CallbackHolderN<V> = CallbackHolderN(viewModel)

    /** Sets what gets each reply's (code, message); returns the view model to run the request on. */
    fun attach(callback: (Int, String) -> Unit): V {
        callbacks.callback = callback
        return viewModel
    }
}
