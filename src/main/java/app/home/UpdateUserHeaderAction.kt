/*
 * Wraps the repository's avatar update as a suspending call that MineViewModel hands to
 * launchWithCallback.
 */
package app.home

import com.company.core.base.SimpleData
import com.company.transport.entity.UserData

class UpdateUserHeaderAction(
    private val viewModel: MineViewModel,
    private val headPortrait : String
) {

    suspend operator fun invoke() : SimpleData<UserData> {
        val homeWan = viewModel.homeWanRepositoryDelegate.value
        return homeWan.updateUserHeader(headPortrait)
    }
}
