package app.transport.user

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The add-member form (AddUserActivity): the mobile searched, the relation and duties chosen, the invite built of them. */
class AddUserModel : ViewModel() {
    val formState = FormState()

    /** The mobile typed into the search field. */
    val phoneData = MutableLiveData<String>()

    val searchWord = phoneData

    val service = UserService()

    /** The list shown under the search result. */
    @JvmField
    val listAdapter = ListState()

    /** The invitation sent: the searched mobile with the chosen relation and duties. */
    val user: InviteUser
        get() = InviteUser(searchWord.value ?: "", formState.relation, formState.roles)

    class FormState {
        var loginInfo = ""
        var selectedIndex = 0

        /** 0 none chosen, 1 职员, 2 外协. */
        var relation = 0
        var roles: List<Int> = emptyList()

        fun updateRoles(roles: List<Int>) {
            this.roles = roles
        }
    }

    class ListState {
        @JvmField
        var selectedIndex = 0
        var data: List<Any?> = emptyList()
    }

    class InviteUser(val mobile: String, val relation: Int, val duties: List<Int>)
}
