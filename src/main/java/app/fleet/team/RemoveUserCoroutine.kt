/*
 * Removes a user from a team through the repository and passes the reply's code and message to the
 * callback, whatever the code is.
 */
package app.fleet.team

import kotlinx.coroutines.CoroutineScope

/**
 * 移除车队成员
 * @param teamId 车队id
 * @param userId 要删除的用户ID
 */
class RemoveUserCoroutine(val scope:CoroutineScope, val viewModel: FleetViewModel, val teamId:Long, val userId:Long, val callback:(code:Int,message:String)->Unit) {
    suspend fun invoke(){
        val info = runCatching{
            viewModel.repository.removeUser(teamId,userId)
        }.getOrNull()?:return
        callback(info.code,info.message)
    }

}
