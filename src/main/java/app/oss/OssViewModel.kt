/*
 * Fetches storage upload settings and file URLs and publishes them through two CallbackHolderW
 * fields. In upload, the lambda first obtains the repository's oss() result. It then stamps that
 * result with the local path to upload before returning it. A media-store content URI is turned
 * into a filesystem path by querying its DATA column; any other string is used unchanged.
 */
package app.oss

import android.app.Application
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.AndroidViewModel
import app.network.CallbackHolderW
import app.ui.util.ToastUtils
import app.util.launchRequest
import com.company.transport.entity.OSSData

class OssViewModel(application: Application) : AndroidViewModel(application) {

    private val ossRepository by lazy {
        OssRepository(getApplication())
    }


    val ossData = CallbackHolderW<OSSData>(this)
    val url = CallbackHolderW<String>(this)

    fun getUrl(id: String) {
        // The result for this id is delivered through the url holder.
        launchRequest({ossRepository.metadata(id)}, url, getApplication())

    }

    fun upload(uploadFilePath: String) {
        ToastUtils.show("uploadFilePath: ${uploadFilePath}")
        launchRequest({
            // p.data is cast to OSSData in every branch below, so the path is set on the same
            // object that is returned.
            val p = ossRepository.oss()



            // media content URIs are resolved to the file path on disk
            if (uploadFilePath.indexOf("external/images/media") !== -1 || uploadFilePath.indexOf("media/external/file") !== -1) {
                val projection = arrayOf(MediaStore.Images.Media.DATA);
                // Only the DATA column is requested; selection and sort are null.
                val cursor = getApplication<Application>().contentResolver.query(Uri.parse(uploadFilePath), projection, null, null, null);
                // A null cursor falls back to using the URI string itself as the path.
                if (cursor !== null) {
                cursor.use {
                // getColumnIndexOrThrow throws if the provider has no DATA column.
                val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                (p.data as OSSData).uploadFilePath = cursor.getString(column_index);
                }

                } else {
                    (p.data as OSSData).uploadFilePath = uploadFilePath
                }
        } else {
            (p.data as OSSData).uploadFilePath = uploadFilePath
        }

            // p, now carrying the resolved path, is the lambda's result, passed with ossData to
            // launchRequest.
            p

        }, ossData, getApplication())

    }

}
