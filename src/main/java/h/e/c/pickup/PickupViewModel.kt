package h.e.c.pickup

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** The pickups (提货) list and detail; [paging] makes the requests. */
class PickupViewModel(application: Application) : AndroidViewModel(application) {
    val paging: Lazy<PickupRepository> = lazy { PickupRepository(getApplication()) }
}
