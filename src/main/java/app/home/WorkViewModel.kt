package app.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.company.core.base.ObjectData
import com.company.transport.entity.WorkCount

/**
 * 工作台: the badge counts (WorkCountFetch) and the share info (ShareInfoFetch).
 */
class WorkViewModel(application: Application) : AndroidViewModel(application) {
    val homeWanRepositoryDelegate = lazy { HomeWanRepository(getApplication()) }

    val callbackHolder = ObjectData<WorkCount, WorkViewModel>(this)
}
