package app.city

import android.app.Application
import androidx.lifecycle.AndroidViewModel

// Placeholder of issue 12 (capacity) so the publish form compiles before issue 7's CityViewModel
// (the place pickers' view model) lands: at merge, keep issue 7's file and drop this one.
class CityViewModel(application: Application) : AndroidViewModel(application)
