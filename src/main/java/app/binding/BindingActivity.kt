package app.binding

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity

/** Base of the screens: the handler that results are posted through, and observers set up once the views exist. */
abstract class BindingActivity(@LayoutRes contentLayoutId: Int) : AppCompatActivity(contentLayoutId) {
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    open fun initObserve() {
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        initObserve()
    }
}
