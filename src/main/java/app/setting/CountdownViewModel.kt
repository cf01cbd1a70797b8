package app.setting

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/** A verification-code countdown: CountdownStarter sets 60, CountdownTask takes a second off each tick. */
open class CountdownViewModel(application: Application) : AndroidViewModel(application) {
    /** Seconds until another code may be requested; 0 = it may. */
    @JvmField
    val countdown = MutableLiveData(0)

    @JvmField
    val handler = Handler(Looper.getMainLooper())
}
