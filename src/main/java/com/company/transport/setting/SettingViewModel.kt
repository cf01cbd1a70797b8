package com.company.transport.setting

import androidx.lifecycle.ViewModel

/** The settings screen's view model (SettingActivity.settingModal); its rows keep no state of their own. */
class SettingViewModel : ViewModel()
