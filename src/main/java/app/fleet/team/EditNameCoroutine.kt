/*
 * Renames a company's fleet through the repository and passes the reply's code and message to the
 * callback.
 */
package app.fleet.team

import kotlinx.coroutines.CoroutineScope

/**
 * 编辑车队名称
 * @param companyId 公司id
 * @param name 车队名称
 */
class EditNameCoroutine(val scope:CoroutineScope, val viewModel: FleetViewModel, val companyId:Long, val name:String, val callback:(code:Int,message:String)->Unit) {
    suspend fun invoke(){
        val info = runCatching{
            viewModel.repository.editName(companyId,name)
        }.getOrNull()?:return
        callback(info.code,info.message)
    }
}
