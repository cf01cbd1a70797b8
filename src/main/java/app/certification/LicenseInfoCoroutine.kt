/*
 * Requests license info from a fixed URL and parses it as LicenseInfoData, using the token and
 * request owner from the certification repository.
 */
package app.certification

import app.util.getData
import com.company.core.base.SimpleData
import com.company.transport.entity.LicenseInfoData

suspend fun CertificationViewModel.fetchLicenseInfo(): SimpleData<LicenseInfoData> {
    val holder = getCertificationRepository()
    return getData(
        "https://api.transport.example/" + "user/compApp/v1/licenseInfo",
        holder.company.token,
        LicenseInfoData::class.java,
        holder.requestOwner
    )
}
