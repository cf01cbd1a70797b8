/*
 * Fetches one page of a team's car list from the repository and forwards only code-200 replies to
 * SuccessDispatcher with the callback.
 */
package app.fleet.team

import app.support.SuccessDispatcher
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope

/**
 * 查询车队车辆列表
 * @param teamId 车队id
 */
class SearchTeamCarListCoroutine(val scope:CoroutineScope, val viewModel: FleetViewModel, val teamId:Long, val pageIndex:Long, val callback:(data: JsonObject)->Unit) {

    suspend fun invoke(){
        val info = runCatching{
            viewModel.repository.searchTeamCarList(teamId,pageIndex)
        }.getOrNull()?:return
        if (info.code==200) {
            SuccessDispatcher.dispatch(info,callback)
        }
    }

}
