/*
 * Requests version information for the installed app, sending the platform, app name and current
 * versionName as query parameters with the stored headers. It reads the repository from the given
 * LaunchViewModel and, as a suspend invoke operator, must run inside a coroutine.
 */
package app.launch

import android.content.pm.PackageInfo
import app.util.requestSimpleData
import com.company.core.base.SimpleData
import com.google.gson.JsonObject

/**
 * 版本信息请求
 */
internal class VersionFetchCoroutine(private val viewModel: LaunchViewModel) {
    suspend operator fun invoke(): SimpleData<JsonObject> {
        val repository = viewModel.repository.value
        // Flag 0 asks for no extra package details, since only versionName is read.
        val packageInfo: PackageInfo = repository.context.packageManager.getPackageInfo(repository.context.packageName,0)
        val versionName = packageInfo.versionName
        return requestSimpleData(
            url = "https://api.freight.example/datacenter/app/version?appType=android&appName=示例物流企业端&appVersion=" + versionName,
            header = repository.preferences.getHeader(),
            context = repository.context
        )
    }
}
