package app.city

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.network.CallbackHolder

/**
 * The city list: every city of the region tree, grouped by index letter.
 */
class ProvinceViewModel(application: Application) : AndroidViewModel(application) {
    /** The region tree as loaded (ProvinceActivity lists the cities of every province). */
    val cityResult: CallbackHolder<ProvinceViewModel> = CallbackHolder(this)

    val cityRepository: Lazy<CityRepository> = lazy { CityRepository() }

    /** Index letter → scroll offset (px) of its heading, in the order of the list. */
    val useLetters: MutableMap<String, Int> = LinkedHashMap()

    /** Set once [useLetters] holds the offsets of the list just built. */
    val lettersReady: MutableLiveData<Boolean> = MutableLiveData()
}
