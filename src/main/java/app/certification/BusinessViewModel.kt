package app.certification

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.network.CallbackHolderN
import app.util.launchRequest
import com.company.core.base.Commit

/** The company screens: its information, the logo and contact phone update, and the registration. */
class BusinessViewModel(application: Application) : AndroidViewModel(application) {

    /** The signed-in account ([BusinessRepository.company]) and the requests, made on first use. */
    val _companyLazy = lazy { BusinessRepository(this) }

    val repository: BusinessRepository
        get() = _companyLazy.value

    /** The company's information. */
    val info = CallbackHolderN(this)

    /** The reply to a logo or phone update (its callback is set per request). */
    val update = CallbackHolderN(this)

    /** The reply to the registration. */
    val commit = Commit(this)

    fun initBusiness() {
        launchRequest({ initBusinessData() }, info, getApplication())
    }

    /** Registers the company (or sends a rejected registration again) for review. */
    fun register(body: com.google.gson.JsonObject) {
        launchRequest({ repository.register(body) }, commit, getApplication())
    }
}
