/*
 * Runs the work dashboard. onCreate gets two fragment-scoped view models and registers their
 * callbacks. onResume starts a count fetch and a user-info request, and the callbacks then write
 * badges, cached profile fields and certification banners. The user callback first copies the
 * response into the preferences wrapper and only then reads realnameState and companyAuthState
 * back from it, so the banner choice depends on that write order. onViewCreated wires each tile to
 * a navigation object built on this fragment, and because the callbacks call requireView, results
 * must arrive while the fragment's view exists.
 */
package app.home

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.util.SharedPreferencesUtils
import app.ui.util.ToastUtils
import app.util.bindSuccess
import app.util.bindTouchListener
import app.util.requireLoginThen
import app.util.requireLoginThen as routeToCertification
import app.util.startWorkCountFetch
import app.util.toJson
import app.util.validateCertification
import com.company.core.component.ImageText
import com.company.transport.MainActivity
import com.company.transport.R
import com.company.transport.entity.UserData
import com.company.transport.entity.WorkCount
import com.company.transport.login.LoginActivity

/**
 *工作台
 */
class WorkFragment : Fragment(R.layout.fragment_work) {
    lateinit var workViewModel: WorkViewModel
    /**
     * Resolved on first access. If the fragment has no context then, lazy caches the null result
     * and every later preferences?. call is skipped.
     */
    private val preferences: SharedPreferencesUtils? by lazy { context?.let(::SharedPreferencesUtils) }
    lateinit var mineViewModel: MineViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A provider keyed on this fragment gives view models that outlive configuration changes
        // but end with the fragment.
        workViewModel = ViewModelProvider(this).get(WorkViewModel::class.java)
        // Each count result sets two bubbles and the activity badge. The cast requires a
        // MainActivity host and otherwise throws ClassCastException.
        workViewModel.callbackHolder bindSuccess { workCount: WorkCount ->
            //消息通知
            requireView().findViewById<ImageText>(R.id.im_message).setBubble(workCount.msgCount)
            //运力
            requireView().findViewById<ImageText>(R.id.bn_freight).setBubble(workCount.transportCount)
            //运输事务数量
            (activity as MainActivity).setTransportInviteBadge(workCount.transportInviteCount)
        }
        mineViewModel = ViewModelProvider(this).get(MineViewModel::class.java)
        mineViewModel.userData.bindSuccessCallback({ response: UserData ->
            ToastUtils.log("用户信息:${response.toJson()}")
            preferences?.username = response.username
            preferences?.userId = response.userId
            preferences?.mobile = response.mobile
            preferences?.licenseState = response.licenseState
            preferences?.setPassword(response.isPassword)
            preferences?.headPortraitUrl = response.headPortraitUrl
            preferences?.headPortrait = response.headPortrait
            preferences?.companyState = response.companyState
            preferences?.companyId = response.companyId
            // The stored company auth state is taken from transportState, and it is the value the
            // branch below tests for 3 or 5.
            preferences?.companyAuthState = response.transportState
            preferences?.companyName = response.companyName
            preferences?.orderReceivingState = response.orderReceivingState
            preferences?.transportAgreeState = response.transportAgreeState

            requireView().findViewById<TextView>(R.id.tx_companyName).text = response.companyName
            // realnameState is not written from this response, so it holds an earlier stored
            // value. The !! throws if preferences or that value is null.
            val realNameState = preferences?.realnameState!!
            // Example: realnameState 3 with companyAuthState 4 shows the company banner and hides
            // the name. realnameState 2 shows the real-name banner instead.
            if (realNameState >= 3) {
                //已通过企业信息
                val isTrue = (preferences?.companyAuthState == 3 || preferences?.companyAuthState == 5)
                if (!isTrue) {
                    requireView().findViewById<LinearLayout>(R.id.ly_company).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tx_companyName).visibility = View.GONE
                } else {
                    requireView().findViewById<TextView>(R.id.tx_companyName).text = preferences?.companyName
                    requireView().findViewById<TextView>(R.id.tx_companyName).visibility = View.VISIBLE
                }
            } else {
                requireView().findViewById<LinearLayout>(R.id.ly_realname).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tx_companyName).visibility = View.GONE
            }

        }, { code, message ->
            //重新登录
            if (code == 408) {
                // After clearing the token, a 408 also reaches the login branch below, since it is
                // neither 200 nor 401.
                preferences?.token = ""
            }

            // A 401 is passed over silently. Any other non-200 code shows the message and opens
            // LoginActivity.
            if (code != 200 && code != 401) {
                //去登录
                ToastUtils.showToast(context, message)
                startActivity(Intent(context, LoginActivity::class.java))

            }
        })
    }

    /**
     * Both requests run on every resume, so counts and profile refresh each time the dashboard
     * returns to the foreground. The results reach the callbacks registered in onCreate.
     */
    override fun onResume() {
        super.onResume()
        //加载消息数量
        workViewModel.startWorkCountFetch(
            WorkCountFetch(workViewModel),
            workViewModel.callbackHolder,
            workViewModel.getApplication<Application>()
        )
        mineViewModel.getUserInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        //点击货源
        requireView().findViewById<View>(R.id.im_source) bindTouchListener {
            // Each tile hands validateCertification a navigation object built on this fragment.
            // The message tile and the two banners use requireLoginThen instead.
            requireContext() validateCertification SourceNavigation(this)
        }
        //个人货源
        requireView().findViewById<View>(R.id.bn_source) bindTouchListener {
            requireContext() validateCertification SourceManageNavigation(this)
        }
        //拆单备货
        requireView().findViewById<View>(R.id.bn_dismantle) bindTouchListener {
            requireContext() validateCertification DismantleListNavigation(this)
        }
        //设置
        requireView().findViewById<View>(R.id.bn_user) bindTouchListener {
            requireContext() validateCertification UserNavigation(this)
        }
        //发布运力
        requireView().findViewById<View>(R.id.im_freight) bindTouchListener {
            requireContext() validateCertification FreightPublishNavigation(this)
        }
        //运力管理
        requireView().findViewById<View>(R.id.bn_freight) bindTouchListener {
            requireContext() validateCertification FreightManageNavigation(this)
        }
        //点击消息
        requireView().findViewById<View>(R.id.im_message) bindTouchListener {
            requireContext() requireLoginThen MessageNavigation(this)
        }
        //卡班运输
        requireView().findViewById<View>(R.id.bn_carry) bindTouchListener {
            requireContext() validateCertification CarryNavigation(this)
        }
        //车辆
        requireView().findViewById<View>(R.id.bn_car) bindTouchListener {
            requireContext() validateCertification CarNavigation(this)
        }
        //配送客户
        requireView().findViewById<View>(R.id.bn_delivery) bindTouchListener {
            requireContext() validateCertification DeliveryNavigation(this)
        }
        //车队
        requireView().findViewById<View>(R.id.bn_fleet) bindTouchListener {
            requireContext() validateCertification FleetNavigation(this)
        }
        //个人实名认证
        requireView().findViewById<View>(R.id.ly_realname) bindTouchListener {
            // routeToCertification is requireLoginThen under an import alias, so both banners pass
            // the same gate as the message tile.
            requireContext() routeToCertification CertificationNavigation(this)
        }
        //企业认证
        requireView().findViewById<View>(R.id.ly_company) bindTouchListener {
            requireContext() routeToCertification BusinessStatusNavigation(this)
        }
    }

    companion object {
        /** The fragment's preferences, for the tiles' navigation (Java). */
        @JvmStatic
        fun getPreferences(fragment: WorkFragment): SharedPreferencesUtils? = fragment.preferences
    }
}
