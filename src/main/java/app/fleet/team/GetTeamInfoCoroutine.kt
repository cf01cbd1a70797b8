/*
 * Loads one page of team info through the repository for the given company, page and team, and
 * hands only replies with code 200 to SuccessDispatcher along with the callback.
 */
package app.fleet.team

import app.support.SuccessDispatcher
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope

/**
 * 刷新车队
 * @param companyId 公司id
 * @param pageId 页码
 */
class GetTeamInfoCoroutine(
    val scope:CoroutineScope,
    val viewModel: FleetViewModel,
    val companyId:Int,
    val pageId:Int,
    val teamId:Long,
    val callback:(data: JsonObject)->Unit
) {
    suspend fun invoke(){
        val info = runCatching{
            viewModel.repository.getTeamInfo(companyId,pageId,teamId)
        }.getOrNull()?:return
        // Any other code, like an exception or a null reply, ends the call without notice.
        if (info.code==200) {
            SuccessDispatcher.dispatch(info,callback)
        }
    }
}
