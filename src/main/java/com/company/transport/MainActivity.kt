package com.company.transport

import android.content.Intent
import android.view.View
import app.transport.launch.MineTabClickListener
import app.transport.launch.TradeTabClickListener
import app.transport.launch.WorkTabClickListener
import app.ui.util.SharedPreferencesUtils
import com.company.core.activity.BaseActivity
import com.company.core.component.ImageText

/**
 * 主页: the tabs Trade (交易大厅), Work (工作台) and Mine (我的) over fragment_container_view. The
 * extra `flag` selects the tab: 1 Trade, 2 Work, 3 Mine.
 */
class MainActivity : BaseActivity(R.layout.activity_main) {
    @JvmField
    val preferences: Lazy<SharedPreferencesUtils> = lazy { SharedPreferencesUtils(this) }

    /** The listener of each tab by its `flag`; a tab joins here once its screens are in the build. */
    private val tabs = LinkedHashMap<Int, View.OnClickListener>()

    override fun initViewModel() {
    }

    override fun initViews() {
        tabs[TAB_TRADE] = TradeTabClickListener(this)
        findViewById<View>(R.id.trade_button).setOnClickListener(tabs[TAB_TRADE])
        tabs[TAB_WORK] = WorkTabClickListener(this)
        findViewById<View>(R.id.work_button).setOnClickListener(tabs[TAB_WORK])
        tabs[TAB_MINE] = MineTabClickListener(this)
        findViewById<View>(R.id.mine_button).setOnClickListener(tabs[TAB_MINE])
        selectTab(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        selectTab(intent)
    }

    /** Shows the tab the intent's `flag` names (the Work tab when none), or the first one there is. */
    private fun selectTab(intent: Intent) {
        val flag = intent.getIntExtra("flag", TAB_WORK)
        (tabs[flag] ?: tabs.values.first()).onClick(null)
    }

    /** Status bar icons: white over the blue headers of Work and Mine, dark over Trade's white one. */
    fun updateStatusBar(whiteIcons: Boolean) {
        window.decorView.systemUiVisibility = if (whiteIcons) {
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    /** The count of open transport invitations, on the Work tab. */
    fun setTransportInviteBadge(count: Int) {
        findViewById<ImageText>(R.id.work_button).setBubble(count)
    }

    companion object {
        const val STATE_NONE = 0
        const val TAB_TRADE = 1
        const val TAB_WORK = 2
        const val TAB_MINE = 3

        /** Unselects the three tabs (the tab listeners then select theirs). */
        @JvmStatic
        fun resetTabs(activity: MainActivity) {
            activity.findViewById<ImageText>(R.id.trade_button).unselect()
            activity.findViewById<ImageText>(R.id.work_button).unselect()
            activity.findViewById<ImageText>(R.id.mine_button).unselect()
        }
    }
}
