/*
 * View model whose profile requests both publish into the single userData holder: fetching info
 * and updating the avatar each run through launchWithCallback with the application as context. The
 * repository is created lazily and shared, so its preferences and token are read when a request
 * runs.
 */
package app.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.util.getTypedData
import app.util.launchWithCallback
import com.company.core.base.ObjectData
import com.company.transport.entity.UserData

class MineViewModel(application: Application) : AndroidViewModel(application) {
    val homeWanRepositoryDelegate = lazy { HomeWanRepository(getApplication()) }
    val userData = ObjectData<UserData, MineViewModel>(this)

    fun getUserInfo() {
        launchWithCallback({
            val homeWan = homeWanRepositoryDelegate.value
            getTypedData("https://api.transport.example/user/compApp/v1/info",
                homeWan.preferences.token,
                UserData::class.java,
                homeWan.context)
        }, userData, getApplication())
    }

    /** Sets the avatar to the uploaded file [headPortrait]; the new profile comes back in userData. */
    fun updateUserHeader(headPortrait: String) {
        launchWithCallback({ UpdateUserHeaderAction(this, headPortrait)() }, userData, getApplication())
    }
}
