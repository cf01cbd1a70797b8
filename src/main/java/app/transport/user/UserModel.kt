package app.transport.user

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonArray

/** The member list (UserActivity): its filter panels, the search conditions and the calls that fill it. */
class UserModel : ViewModel() {
    /** "1" while a keyword filter is shown in the holder row. */
    @JvmField
    val isFilter = MutableLiveData("0")

    /** "1" while the duty panel is open. */
    @JvmField
    val isRefresh = MutableLiveData("0")

    /** "1" while the relation panel is open. */
    @JvmField
    val isRightShow = MutableLiveData("0")

    @JvmField
    val leftExpanded = isRefresh

    @JvmField
    val rightExpanded = isRightShow

    /** The label of the holder row shown while a keyword filter applies. */
    @JvmField
    val holder = MutableLiveData(HolderInfo(""))

    /** The search conditions: keyword, duty ids (comma-separated) and relation (0 all, 1 职员, 2 外协). */
    val findModel = MutableLiveData(FindModel("", "", 0))

    val searchLiveData = findModel

    val userServiceLazy: Lazy<UserService> = lazy { UserService() }

    val service: UserService get() = userServiceLazy.value

    /** Closes both panels; the holder row shows the keyword searched for. */
    fun loadLayoutVisibility() {
        isRefresh.value = "0"
        isRightShow.value = "0"
        holder.value = HolderInfo(findModel.value?.keyword ?: "")
    }

    suspend fun loadDuties(callback: (JsonArray) -> Unit) = UserDutiesJob(this, callback).run()

    suspend fun loadUsers(page: Int, pageSize: Int, callback: (JsonArray) -> Unit, context: Context) =
        userSearchCoroutine(this, page, pageSize, callback, context)
}

/** The member search conditions. */
class FindModel(var keyword: String, var role: String, var relation: Int)

/** The label of UserActivity's holder row. */
class HolderInfo(@JvmField val name: String)

/** One duty tag of the member list's filter: its duty id and "1" while selected. */
class RoleItem(var id: Int, var value: String)
