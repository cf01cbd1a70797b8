package app.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.oss.OssViewModel
import app.transport.dialog.ImageUploadDialog
import app.ui.ConfirmDialog
import app.ui.util.SharedPreferencesUtils
import app.ui.util.ToastUtils
import app.ui.util.loadImage
import app.util.bindTouchListener
import com.company.transport.setting.SettingActivity
import com.company.transport.wallet.WalletActivity
import com.company.transport.follow.FollowActivity
import com.company.transport.certification.BusinessActivity
import com.company.transport.certification.CertificationActivity
import com.company.transport.R
import com.company.transport.entity.UserData

/**
 * 我的: the signed-in user's profile (name, phone, company, avatar), the real-name and company
 * certification prompts (authDialog) and the customer service dialog (serviceDialog).
 */
class MineFragment : Fragment(R.layout.fragment_mine) {
    lateinit var mineViewModel: MineViewModel

    private val preferences by lazy { SharedPreferencesUtils(requireContext()) }

    /** The real-name / company certification prompt (PersonalAuth*, EnterpriseAuth* binders). */
    val authDialog: ConfirmDialog by lazy { ConfirmDialog(requireContext(), R.layout.dialog_confirm) }

    /** The customer service dialog (ServiceContact* binder and clicks). */
    val serviceDialog: ConfirmDialog by lazy { ConfirmDialog(requireContext(), R.layout.dialog_service) }

    /** The avatar's upload dialog: the uploaded file becomes the avatar (updateUserHeader), the new profile shows it. */
    lateinit var headDialog: ImageUploadDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mineViewModel = ViewModelProvider(this).get(MineViewModel::class.java)
        mineViewModel.userData.bindSuccessCallback({ user -> showUser(user) }, { code, message ->
            if (code != 200) ToastUtils.showToast(context, message)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // What was stored at the last sign-in shows until the profile arrives.
        view.findViewById<TextView>(R.id.tx_username).text = preferences.username
        view.findViewById<TextView>(R.id.tx_mobile).text = preferences.mobile
        view.findViewById<TextView>(R.id.tx_companyName).text = preferences.companyName
        headDialog = ImageUploadDialog(ViewModelProvider(this).get(OssViewModel::class.java), { id ->
            mineViewModel.updateUserHeader(id)
        }, { _, _ -> }, requireActivity(), R.layout.dialog_cert_photo, null)
        headDialog.setUpViews()
        view.findViewById<View>(R.id.im_head).bindTouchListener {
            ImageUploadDialog.reset(headDialog, null, null, null, 7)
        }
        view.findViewById<View>(R.id.item_setting).bindTouchListener {
            startActivity(Intent(requireContext(), SettingActivity::class.java))
        }
        view.findViewById<View>(R.id.item_service).bindTouchListener {
            serviceDialog.withView(ServiceContactBinder(this))
            serviceDialog.dialog.show()
        }
        view.findViewById<View>(R.id.item_follow).bindTouchListener {
            startActivity(Intent(requireContext(), FollowActivity::class.java).putExtra("type", 0))
        }
        view.findViewById<View>(R.id.item_wallet).bindTouchListener {
            startActivity(Intent(requireContext(), WalletActivity::class.java))
        }
        // 实名认证 / 企业认证: while not certified a prompt asks for it first (its confirm opens the
        // certification), the company's one after the real name's; once certified the screen opens
        view.findViewById<View>(R.id.item_realname).bindTouchListener {
            if (preferences.realnameState >= 3) {
                startActivity(Intent(requireContext(), CertificationActivity::class.java))
            } else {
                showAuthDialog(PersonalAuthPromptBinder(this))
            }
        }
        view.findViewById<View>(R.id.item_company).bindTouchListener {
            when {
                preferences.realnameState < 3 -> showAuthDialog(PersonalAuthDialogBinder(this))
                preferences.companyAuthState == 3 || preferences.companyAuthState == 5 ->
                    startActivity(Intent(requireContext(), BusinessActivity::class.java))
                else -> showAuthDialog(EnterpriseAuthPromptBinder(this))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Signed out (设置 → 退出登录): the tab is a signed-in user's only (MineTabClickListener), the Workbench shows instead.
        if (preferences.token.isEmpty()) {
            requireActivity().findViewById<View>(R.id.work_button).performClick()
            return
        }
        mineViewModel.getUserInfo()
    }

    /** The certification prompt with the texts and buttons of [binder]. */
    private fun showAuthDialog(binder: (View) -> Unit) {
        authDialog.withView(binder)
        authDialog.dialog.show()
    }

    private fun showUser(user: UserData) {
        preferences.username = user.username
        preferences.mobile = user.mobile
        preferences.companyName = user.companyName
        preferences.headPortrait = user.headPortrait
        preferences.headPortraitUrl = user.headPortraitUrl
        val view = view ?: return
        view.findViewById<TextView>(R.id.tx_username).text = user.username
        view.findViewById<TextView>(R.id.tx_mobile).text = user.mobile
        view.findViewById<TextView>(R.id.tx_companyName).text = user.companyName
        if (user.headPortraitUrl.isNotEmpty()) {
            view.findViewById<ImageView>(R.id.im_head).loadImage(user.headPortraitUrl)
        }
    }
}
