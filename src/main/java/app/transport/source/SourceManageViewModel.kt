package app.transport.source

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** View model of the cargo-source manage list; the dismantle list shares it with its rows. */
class SourceManageViewModel(application: Application) : AndroidViewModel(application) {
    var page = 1
    var pageSize = 10
}
