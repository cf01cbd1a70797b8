package com.company.transport.wallet;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import com.company.core.activity.BaseActivity;
import app.binding.FieldMarker;
import app.ui.ConfirmDialog;
import com.company.core.component.FormItem;
import app.util.CommonUtilKt;
import app.ui.util.ViewUtilsKt;
import com.company.transport.R;
import com.company.transport.component.DialogOrcUpload;
import com.company.transport.component.DialogSearchBank;
import app.transport.dialog.DialogTimes;
import com.company.transport.entity.IDCard;
import com.company.transport.util.OCRViewModel;
import com.company.transport.util.OSSViewModel;

import com.google.gson.JsonObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WalletAccountActivity extends BaseActivity {
   public DialogOrcUpload dialog;
   /**
    * Starts on page 1 and is replaced by the page from the bank response on success.
    */
   public int currentPage = 1;
   public OSSViewModel ossModel;
   public OCRViewModel ocrModel;
   @FieldMarker
   public WalletAccountViewModel viewModel;
   public ConfirmDialog confirmDialog;
   public DialogSearchBank dialogSearchBank;

   public WalletAccountActivity() {
      super(R.layout.activity_wallet_account);
   }

   @Override
   public void initViewModel() {
      ossModel = new ViewModelProvider(this).get(OSSViewModel.class);
      ocrModel = new ViewModelProvider(this).get(OCRViewModel.class);
      viewModel = new ViewModelProvider(this).get(WalletAccountViewModel.class);
      // Seed walletInfo before any observer can fire, so setFormValue and updateStep1Button always
      // see a non-null object. Both flags start at 0 until the bank response overwrites them.
      JsonObject object = new JsonObject();
      object.addProperty("bsCardType", 0);
      object.addProperty("organizationCertLongTime", 0);
      viewModel.walletInfo.setValue(object);

      Function1<IDCard, Unit> idFillObserver = new Function1<IDCard, Unit>() {
         @Override
         public Unit invoke(IDCard it) {
            // These are front-side OCR results. Each value is written to both walletInfo and its
            // form view.
            viewModel.setFormValue(findViewById(R.id.lepName), "lepName", it.getName());
            viewModel.setFormValue(findViewById(R.id.lepAddress), "lepAddress", it.getAddress());
            viewModel.setFormValue(findViewById(R.id.lepCardNo), "lepCardNo", it.getNum());
            return Unit.INSTANCE;
         }
      };
      f.u.a.j(ocrModel.idcardFace, idFillObserver);
      Function1<IDCard, Unit> idValidityObserver = new Function1<IDCard, Unit>() {
         @Override
         public Unit invoke(IDCard it) {
            // Start and end dates are stored as separate keys without a bound view. The combined
            // "start~end" text is written to lepValidity by hand.
            String se = CommonUtilKt.formatDate(it.getStart_date());
            String pe = CommonUtilKt.formatDate(it.getEnd_date());
            viewModel.setFormValue(null, "lepValidityBegin", se);
            viewModel.setFormValue(null, "lepValidityEnd", pe);
            ((FormItem) findViewById(R.id.lepValidity)).setContent(se + "~" + pe);
            return Unit.INSTANCE;
         }
      };
      f.u.a.j(ocrModel.idcardBack, idValidityObserver);
      Function1<JsonObject, Unit> seObserver = new Function1<JsonObject, Unit>() {
         @Override
         public Unit invoke(JsonObject it) {
            ((FormItem) findViewById(R.id.bankCompany)).setContent(CommonUtilKt.getString(it, "companyName"));
            ViewUtilsKt.loadImage(findViewById(R.id.im_yyzz), CommonUtilKt.getString(it, "cardUrl"));
            return Unit.INSTANCE;
         }
      };
      f.u.a.h(viewModel.companyCallback, seObserver);

      Function1<JsonObject, Unit> setBankInfoObserver = new Function1<JsonObject, Unit>() {
         @Override
         public Unit invoke(JsonObject it) {
            // On success, every field from the response is copied into the form. On failure, the
            // form keeps its seeded values and the flow restarts at step 1 with an empty status.
            if (CommonUtilKt.isSuccess(it)) {
               viewModel.setFormValue(null, "bsCardType", CommonUtilKt.getString(it, "bsCardType"));
               viewModel.setFormValue(null, "organizationCertCopy", CommonUtilKt.getString(it, "organizationCertCopy"));
               viewModel.setFormValue(null, "organizationCertNumber", CommonUtilKt.getString(it, "organizationCertNumber"));
               viewModel.setFormValue(null, "organizationCertLongTime", CommonUtilKt.getString(it, "organizationCertLongTime"));
               viewModel.setFormValue(null, "organizationCertValidityBegin", CommonUtilKt.getString(it, "organizationCertValidityBegin"));
               viewModel.setFormValue(null, "organizationCertValidityEnd", CommonUtilKt.getString(it, "organizationCertValidityEnd"));
               ((FormItem) findViewById(R.id.organizationCertValidity)).setContent(CommonUtilKt.getString(it, "organizationCertValidityBegin") + "~" + CommonUtilKt.getString(it, "organizationCertValidityEnd"));
               viewModel.setFormValue(null, "taxRegistrationCertCopy", CommonUtilKt.getString(it, "taxRegistrationCertCopy"));
               viewModel.setFormValue(null, "taxRegistrationCertNumber", CommonUtilKt.getString(it, "taxRegistrationCertNumber"));
               viewModel.setFormValue(findViewById(R.id.lepName), "lepName", CommonUtilKt.getString(it, "lepName"));
               viewModel.setFormValue(findViewById(R.id.lepPhone), "lepPhone", CommonUtilKt.getString(it, "lepPhone"));
               viewModel.setFormValue(findViewById(R.id.lepAddress), "lepAddress", CommonUtilKt.getString(it, "lepAddress"));
               viewModel.setFormValue(findViewById(R.id.lepCardNo), "lepCardNo", CommonUtilKt.getString(it, "lepCardNo"));
               viewModel.setFormValue(null, "lepValidityBegin", CommonUtilKt.getString(it, "lepValidityBegin"));
               viewModel.setFormValue(null, "lepValidityEnd", CommonUtilKt.getString(it, "lepValidityEnd"));
               ((FormItem) findViewById(R.id.lepValidity)).setContent(CommonUtilKt.getString(it, "lepValidityBegin") + "~" + CommonUtilKt.getString(it, "lepValidityEnd"));
               viewModel.setFormValue(null, "lepUrlA", CommonUtilKt.getString(it, "lepUrlA"));
               viewModel.setFormValue(null, "lepUrlB", CommonUtilKt.getString(it, "lepUrlB"));
               viewModel.setFormValue(null, "bankCode", CommonUtilKt.getString(it, "bankCode"));
               viewModel.setFormValue(null, "bankBranchCode", CommonUtilKt.getString(it, "bankBranchCode"));
               viewModel.setFormValue(null, "organizationCertCopyUrl", CommonUtilKt.getString(it, "organizationCertCopyUrl"));
               ViewUtilsKt.loadImage(findViewById(R.id.im_zzjg), CommonUtilKt.getString(it, "organizationCertCopyUrl"));
               viewModel.setFormValue(null, "taxRegistrationCertCopyUrl", CommonUtilKt.getString(it, "taxRegistrationCertCopyUrl"));
               ViewUtilsKt.loadImage(findViewById(R.id.im_swdj), CommonUtilKt.getString(it, "taxRegistrationCertCopyUrl"));
               viewModel.setFormValue(null, "lepUrlAurl", CommonUtilKt.getString(it, "lepUrlAurl"));
               ViewUtilsKt.loadImage(findViewById(R.id.im_id_front), CommonUtilKt.getString(it, "lepUrlAurl"));
               viewModel.setFormValue(null, "lepUrlBurl", CommonUtilKt.getString(it, "lepUrlBurl"));
               ViewUtilsKt.loadImage(findViewById(R.id.im_id_reverse), CommonUtilKt.getString(it, "lepUrlBurl"));
               // The bankCode and bankBranchCode views display the names, while walletInfo holds
               // the codes set above. The button check reads the codes, not these names.
               viewModel.setFormValue(findViewById(R.id.bankCode), "bankName", CommonUtilKt.getString(it, "bankName"));
               viewModel.setFormValue(findViewById(R.id.bankBranchCode), "bankBranchName", CommonUtilKt.getString(it, "bankBranchName"));
               viewModel.setFormValue(null, "bankCardId", CommonUtilKt.getString(it, "bankCardId"));
               viewModel.setFormValue(findViewById(R.id.bankAcctNo), "bankAcctNo", CommonUtilKt.getString(it, "bankAcctNo"));
               viewModel.setFormValue(null, "remark", CommonUtilKt.getString(it, "remark"));
               // Runs after all fields are copied, so the button state reflects the loaded data
               // and not a partial copy.
               updateStep1Button(WalletAccountActivity.this);
               // The page from the response drives both step and pageState, so they always start
               // out equal.
               currentPage = CommonUtilKt.getInt(it, "currentPage");
               viewModel.step.setValue(currentPage);
               viewModel.pageState.setValue(currentPage);
               viewModel.statusData.setValue(CommonUtilKt.getString(it, "status"));
            }else {
               viewModel.step.setValue(1);
               viewModel.pageState.setValue(1);
               viewModel.statusData.setValue("");
            }
            return Unit.INSTANCE;
         }
      };
      f.u.a.h(viewModel.bankCallback, setBankInfoObserver);


   }

   @Override
   public void initViews() {
      // the trailing arguments select the constructor's default values
      dialog = new DialogOrcUpload(ossModel, new Function1<String, Unit>() {
         @Override
         public Unit invoke(String id) {
            updateStep1Button(WalletAccountActivity.this);
            return Unit.INSTANCE;
         }
      }, new Function2<String, Object, Unit>() {
         @Override
         public Unit invoke(String s, Object o) {
            return Unit.INSTANCE;
         }
      }, this, R.layout.dialog_idcard, null, 32);
      dialog.setUpViews();

      new DialogTimes(this, "blue");

      confirmDialog = new ConfirmDialog(this, R.layout.dialog_confirm, true, null);
      confirmDialog.withView(new Function1<View, Unit>() {
         @Override
         public Unit invoke(View it) {
            // Html.fromHtml with flags 0 renders the font tag, so one phrase appears in red. This
            // two-argument overload needs API level 24 or higher.
            Spanned html = Html.fromHtml("请确保企业现有基本户及一般户均未处于<font color='#FB3232'>久悬户</font>状态，否则将会导致本次在线开户失败。", 0);
            // Sets the title, the highlighted body and both button labels. A WalletAccountLoader
            // bound to this activity is passed along with them.
            ConfirmDialog.initText(confirmDialog, it, "重要提示", html, "取消申请", "继续申请", new WalletAccountLoader(WalletAccountActivity.this), null, 64);
            return Unit.INSTANCE;
         }
      });
      dialogSearchBank = new DialogSearchBank(this);
      DialogSearchBank.show(dialogSearchBank, getViewModel(), null, 2);
      throw null;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // viewModel must already be assigned by initViewModel here, or these calls fail. Results
      // arrive on companyCallback and bankCallback, whose observers were registered there.
      f.u.a.P(viewModel, new QueryCompanyInfoCoroutine(viewModel, null), viewModel.companyCallback, viewModel.getApplication());
      f.u.a.P(viewModel, new QueryOpenBankCoroutine(viewModel, null), viewModel.bankCallback, viewModel.getApplication());
   }

   // Enables the first step's button only when every required field is filled in.
   public static final void updateStep1Button(WalletAccountActivity activity) {
      WalletAccountViewModel viewModel = activity.getViewModel();
      boolean valid = true;
      JsonObject info;
      String value;
      Integer accountType;
      // Required fields are checked in a fixed order and only the first empty one raises a toast,
      // named by its key. A null walletInfo or an empty string counts as missing, the same as an
      // absent key.
      if ((info = viewModel.walletInfo.getValue()) == null || (value = CommonUtilKt.getString(info, "lepName")) == null || value.equals("")) {
         valid = false;
         CommonUtilKt.showToast("lepName");
      } else if ((info = viewModel.walletInfo.getValue()) == null || (value = CommonUtilKt.getString(info, "lepCardNo")) == null || value.equals("")) {
         valid = false;
         CommonUtilKt.showToast("lepCardNo");
      } else if ((info = viewModel.walletInfo.getValue()) == null || (value = CommonUtilKt.getString(info, "lepValidityBegin")) == null || value.equals("")) {
         valid = false;
         CommonUtilKt.showToast("lepValidityBegin");
      } else if ((info = viewModel.walletInfo.getValue()) == null || (value = CommonUtilKt.getString(info, "lepValidityEnd")) == null || value.equals("")) {
         valid = false;
         CommonUtilKt.showToast("lepValidityEnd");
      } else if ((info = viewModel.walletInfo.getValue()) == null || (value = CommonUtilKt.getString(info, "lepAddress")) == null || value.equals("")) {
         valid = false;
         CommonUtilKt.showToast("lepAddress");
      } else if ((info = viewModel.walletInfo.getValue()) == null || (value = CommonUtilKt.getString(info, "lepPhone")) == null || value.equals("")) {
         valid = false;
         CommonUtilKt.showToast("lepPhone");
      } else if ((info = viewModel.walletInfo.getValue()) == null || (value = CommonUtilKt.getString(info, "bankAcctNo")) == null || value.equals("")) {
         valid = false;
         CommonUtilKt.showToast("bankAcctNo");
      } else if ((info = viewModel.walletInfo.getValue()) == null || (value = CommonUtilKt.getString(info, "bankCode")) == null || value.equals("")) {
         valid = false;
         CommonUtilKt.showToast("bankCode");
      } else if ((info = viewModel.walletInfo.getValue()) == null || (value = CommonUtilKt.getString(info, "bankBranchCode")) == null || value.equals("")) {
         valid = false;
         CommonUtilKt.showToast("bankBranchCode");
      } else if ((accountType = viewModel.accountType.getValue()) != null && accountType == 1) {
         // the certificate fields only disable the button, without a toast
         if ((info = viewModel.walletInfo.getValue()) == null || (value = CommonUtilKt.getString(info, "taxRegistrationCertCopyUrl")) == null || value.equals("")) {
            valid = false;
         } else if ((info = viewModel.walletInfo.getValue()) == null || (value = CommonUtilKt.getString(info, "organizationCertCopyUrl")) == null || value.equals("")) {
            valid = false;
         } else if ((info = viewModel.walletInfo.getValue()) == null || (value = CommonUtilKt.getString(info, "organizationCertValidityBegin")) == null || value.equals("")) {
            valid = false;
         } else if ((info = viewModel.walletInfo.getValue()) == null || (value = CommonUtilKt.getString(info, "organizationCertValidityEnd")) == null || value.equals("")) {
            valid = false;
         } else if ((info = viewModel.walletInfo.getValue()) == null || (value = CommonUtilKt.getString(info, "organizationCertNumber")) == null || value.equals("")) {
            valid = false;
         }
      }

      // The button is enabled with blue styling only when valid. Otherwise it is disabled and
      // shown gray, so its look always matches its state.
      if (!valid) {
         ((Button) activity.findViewById(R.id.bn_step_1)).setEnabled(false);
         ((Button) activity.findViewById(R.id.bn_step_1)).setBackgroundResource(R.drawable.bk_gray_corner4);
         ((Button) activity.findViewById(R.id.bn_step_1)).setTextColor(activity.getColor(R.color.gray_0));
      } else {
         ((Button) activity.findViewById(R.id.bn_step_1)).setEnabled(true);
         ((Button) activity.findViewById(R.id.bn_step_1)).setBackgroundResource(R.drawable.bk_blue_corner4);
         ((Button) activity.findViewById(R.id.bn_step_1)).setTextColor(activity.getColor(R.color.white));
      }
   }

   public final OCRViewModel getOcrModel() {
      return ocrModel;
   }

   public final WalletAccountViewModel getViewModel() {
      return viewModel;
   }

}
