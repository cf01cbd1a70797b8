package app.launch

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.home.HomeWanRepository
import app.util.launchRequest
import com.company.core.base.ObjectData
import com.google.gson.JsonObject

/**
 * 启动页: the version check (app/datacenter version) whose reply decides between the update dialog
 * and the main screen.
 */
class LaunchViewModel(application: Application) : AndroidViewModel(application) {
    /** Context and the stored sign-in header for the version request. */
    val repository = lazy { HomeWanRepository(getApplication()) }

    /** The version reply: {version, needUpdate, updateMode, url, description}. */
    val version = ObjectData<JsonObject, LaunchViewModel>(this)

    fun checkVersion() {
        launchRequest({ VersionFetchCoroutine(this)() }, version, getApplication())
    }
}
