/*
 * Runs a two-page form for opening an enterprise wallet. Page one gathers legal-representative
 * details, certificate and ID photos and the bank account into the walletInfo JSON of
 * WalletAccountViewModel, and page two shows the application status. On creation, two queries fill
 * in the company name and any saved application. Photo taps share one upload dialog and steer its
 * results through the uploadKey field, and ID-card photos go to OCR, whose results fill the form.
 * Each form change calls updateStep1Button; pageState decides which page is visible and statusData
 * picks the status text.
 */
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
import app.transport.dialog.ImageUploadDialog;
import com.company.transport.component.DialogSearchBank;
import app.transport.dialog.DialogTimes;
import com.company.transport.entity.IDCard;
import app.oss.OcrViewModel;
import app.oss.OssViewModel;
import app.wallet.QueryCompanyInfoCoroutine;
import app.wallet.QueryOpenBankCoroutine;
import app.wallet.WalletAccountLoader;
import app.wallet.WalletAccountViewModel;
import app.binding.OnClickById;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WalletAccountActivity extends BaseActivity {
   public ImageUploadDialog dialog;
   /**
    * Page number from the last successful saved-application query; it starts at 1, the form page,
    * and is copied into both step and pageState.
    */
   public int currentPage = 1;
   public OssViewModel ossModel;
   public OcrViewModel ocrModel;
   @FieldMarker
   public WalletAccountViewModel viewModel;
   public ConfirmDialog confirmDialog;
   public DialogSearchBank dialogSearchBank;

   public WalletAccountActivity() {
      super(R.layout.activity_wallet_account);
   }

   @Override
   public void initViewModel() {
      // All three view models are scoped to this activity; initViews hands ossModel to the upload
      // dialog and reads viewModel, so this method has to run before it.
      ossModel = new ViewModelProvider(this).get(OssViewModel.class);
      ocrModel = new ViewModelProvider(this).get(OcrViewModel.class);
      viewModel = new ViewModelProvider(this).get(WalletAccountViewModel.class);
      // Seeds walletInfo with bsCardType and organizationCertLongTime both 0, so updateStep1Button
      // finds an object rather than null from the start; a successful saved-application query
      // later overwrites both keys.
      JsonObject object = new JsonObject();
      object.addProperty("bsCardType", 0);
      object.addProperty("organizationCertLongTime", 0);
      viewModel.walletInfo.setValue(object);

      // Front-side OCR result: name, address and ID number go into the form together with their
      // views.
      Function1<IDCard, Unit> idFillObserver = new Function1<IDCard, Unit>() {
         @Override
         public Unit invoke(IDCard it) {
            viewModel.setFormValue(findViewById(R.id.lepName), "lepName", it.getName());
            viewModel.setFormValue(findViewById(R.id.lepAddress), "lepAddress", it.getAddress());
            viewModel.setFormValue(findViewById(R.id.lepCardNo), "lepCardNo", it.getIdNumber());
            return Unit.INSTANCE;
         }
      };
      CommonUtilKt.bindSuccess(ocrModel.getIdcardFace(), idFillObserver);
      Function1<IDCard, Unit> idValidityObserver = new Function1<IDCard, Unit>() {
         @Override
         public Unit invoke(IDCard it) {
            // Back-side OCR result: both dates are formatted and stored as separate keys with no
            // view, and lepValidity shows them joined by a tilde as begin~end.
            String se = CommonUtilKt.formatDate(it.getStartDate());
            String pe = CommonUtilKt.formatDate(it.getEndDate());
            viewModel.setFormValue(null, "lepValidityBegin", se);
            viewModel.setFormValue(null, "lepValidityEnd", pe);
            ((FormItem) findViewById(R.id.lepValidity)).setContent(se + "~" + pe);
            return Unit.INSTANCE;
         }
      };
      CommonUtilKt.bindSuccess(ocrModel.getIdcardBack(), idValidityObserver);
      // Company query result: the company name fills bankCompany and its cardUrl image loads into
      // im_yyzz; this observer stores neither value in walletInfo.
      Function1<JsonObject, Unit> seObserver = new Function1<JsonObject, Unit>() {
         @Override
         public Unit invoke(JsonObject it) {
            ((FormItem) findViewById(R.id.bankCompany)).setContent(CommonUtilKt.getString(it, "companyName"));
            ViewUtilsKt.loadImage(findViewById(R.id.im_yyzz), CommonUtilKt.getString(it, "cardUrl"));
            return Unit.INSTANCE;
         }
      };
      CommonUtilKt.observeObject(viewModel.companyCallback, seObserver);

      // Saved-application query result. On success, every field of the previous application is
      // copied back into walletInfo, the four photo URLs load into their images and both validity
      // ranges show as begin~end. bankName and bankBranchName go with the bankCode and
      // bankBranchCode views, while the codes themselves are stored without a view.
      Function1<JsonObject, Unit> setBankInfoObserver = new Function1<JsonObject, Unit>() {
         @Override
         public Unit invoke(JsonObject it) {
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
               viewModel.setFormValue(findViewById(R.id.bankCode), "bankName", CommonUtilKt.getString(it, "bankName"));
               viewModel.setFormValue(findViewById(R.id.bankBranchCode), "bankBranchName", CommonUtilKt.getString(it, "bankBranchName"));
               viewModel.setFormValue(null, "bankCardId", CommonUtilKt.getString(it, "bankCardId"));
               viewModel.setFormValue(findViewById(R.id.bankAcctNo), "bankAcctNo", CommonUtilKt.getString(it, "bankAcctNo"));
               viewModel.setFormValue(null, "remark", CommonUtilKt.getString(it, "remark"));
               // Revalidates after the fields are restored, so a complete saved application
               // enables the next-step button at once.
               updateStep1Button(WalletAccountActivity.this);
               // The server's currentPage picks the page: for example, currentPage 2 sets
               // pageState to 2, whose observer hides step_1 and shows step_2 with the status
               // text.
               currentPage = CommonUtilKt.getInt(it, "currentPage");
               viewModel.step.setValue(currentPage);
               viewModel.pageState.setValue(currentPage);
               viewModel.statusData.setValue(CommonUtilKt.getString(it, "status"));
            }else {
               // Any other response, including a failed query, starts the user on the form page
               // with an empty status.
               viewModel.step.setValue(1);
               viewModel.pageState.setValue(1);
               viewModel.statusData.setValue("");
            }
            return Unit.INSTANCE;
         }
      };
      CommonUtilKt.observeObject(viewModel.bankCallback, setBankInfoObserver);


   }

   @Override
   public void initViews() {
      // the trailing arguments select the constructor's default values
      dialog = new ImageUploadDialog(ossModel, new Function1<String, Unit>() {
         @Override
         public Unit invoke(String id) {
            // The upload dialog's first callback gets the stored file id; it is written under
            // whatever slot uploadKey names at that moment, and then the button is revalidated.
            viewModel.setFormValue(null, uploadKey, id);
            updateStep1Button(WalletAccountActivity.this);
            return Unit.INSTANCE;
         }
      }, new Function2<String, Object, Unit>() {
         @Override
         public Unit invoke(String s, Object o) {
            // The second callback receives the file URL and hands it to onImage, which also reads
            // uploadKey.
            onImage(s);
            return Unit.INSTANCE;
         }
      }, this, R.layout.dialog_idcard, null, 32);
      dialog.setUpViews();

      new DialogTimes(this, "blue");

      // One confirm dialog is built up front and reused each time onStep1 shows it.
      confirmDialog = new ConfirmDialog(this, R.layout.dialog_confirm, true, null);
      confirmDialog.withView(new Function1<View, Unit>() {
         @Override
         public Unit invoke(View it) {
            // The warning is HTML, so its font span shows in red (#FB3232).
            Spanned html = Html.fromHtml("请确保企业现有基本户及一般户均未处于<font color='#FB3232'>久悬户</font>状态，否则将会导致本次在线开户失败。", 0);
            confirmDialog.initText(it, "重要提示", html, "取消申请", "继续申请", new WalletAccountLoader(WalletAccountActivity.this), () -> Unit.INSTANCE);
            return Unit.INSTANCE;
         }
      });
      dialogSearchBank = new DialogSearchBank(this);
      DialogSearchBank.show(dialogSearchBank, getViewModel(), null, 2);
      // The rest of the screen: the photos, the bank and its branch, the typed fields, the pages.
      bindUpload(R.id.im_id_front, "lepUrlA");
      bindUpload(R.id.im_id_reverse, "lepUrlB");
      bindUpload(R.id.im_zzjg, "organizationCertCopy");
      bindUpload(R.id.im_swdj, "taxRegistrationCertCopy");
      // Tapping the bank field opens the bank search without a bank code, while tapping the branch
      // field passes the bankCode currently held in walletInfo to the search, so the branch list
      // follows the bank already picked.
      CommonUtilKt.bindTouchListener(findViewById(R.id.bankCode), v -> {
         DialogSearchBank.show(dialogSearchBank, viewModel, null, 2);
         return Unit.INSTANCE;
      });
      CommonUtilKt.bindTouchListener(findViewById(R.id.bankBranchCode), v -> {
         dialogSearchBank.show(viewModel, CommonUtilKt.getString(viewModel.walletInfo.getValue(), "bankCode"));
         return Unit.INSTANCE;
      });
      bindInput(R.id.lepPhone, "lepPhone");
      bindInput(R.id.bankAcctNo, "bankAcctNo");
      // Page 1 shows only step_1 and any other value shows step_2; step_error is hidden on every
      // page change, so a refusal shown earlier is cleared.
      viewModel.pageState.observe(this, page -> {
         ((LinearLayout) findViewById(R.id.step_1)).setVisibility(page == 1 ? View.VISIBLE : View.GONE);
         ((LinearLayout) findViewById(R.id.step_2)).setVisibility(page == 1 ? View.GONE : View.VISIBLE);
         ((LinearLayout) findViewById(R.id.step_error)).setVisibility(View.GONE);
      });
      // Only the exact status succeeded shows the wallet-opened text; any other value, including
      // null or the empty status set after a failed query, shows the under-review text.
      viewModel.statusData.observe(this, status -> ((TextView) findViewById(R.id.tx_status)).setText(
              "succeeded".equals(status) ? "企业钱包已开通" : "企业开户资料审核中，请稍后！预计审核周期1天（遇节假日会顺延）"));
      // After a submission the open status is read again (WalletErrorHandler): its page follows.
      CommonUtilKt.observeObject(viewModel.walletRequest, it -> {
         // Unlike the saved-application result, no isSuccess check is made here: the response's
         // status and currentPage are applied as they come.
         viewModel.statusData.setValue(CommonUtilKt.getString(it, "status"));
         viewModel.step.setValue(CommonUtilKt.getInt(it, "currentPage"));
         viewModel.pageState.setValue(CommonUtilKt.getInt(it, "currentPage"));
         return Unit.INSTANCE;
      });
   }

   /** The slot of the photo being uploaded: the form key of its id (its URL goes under the key of the same image). */
   public String uploadKey = "";

   /**
    * Wires a photo slot: a tap records key as uploadKey before reopening the upload dialog, since
    * both upload callbacks read uploadKey when they fire. Example: tapping im_zzjg sets
    * organizationCertCopy, so the file id lands under organizationCertCopy and the URL under
    * organizationCertCopyUrl.
    */
   private void bindUpload(int id, String key) {
      CommonUtilKt.bindTouchListener(findViewById(id), v -> {
         uploadKey = key;
         ImageUploadDialog.reset(dialog, null, null, null, 7);
         return Unit.INSTANCE;
      });
   }

   /**
    * Writes each text change of a FormItem straight into walletInfo under key and revalidates, so
    * the button state follows typing.
    */
   private void bindInput(int id, String key) {
      ((FormItem) findViewById(id)).onTextChanged(value -> {
         viewModel.setFormValue(null, key, value);
         updateStep1Button(this);
         return Unit.INSTANCE;
      });
   }

   /** The uploaded photo's URL: kept in the form and shown; an ID card side is read by OCR. */
   private void onImage(String url) {
      // Maps the slot to its URL key and image view; an unknown key stores and shows nothing but
      // still revalidates. For the ID sides, the URL also starts OCR, whose result arrives later
      // through the observers set in initViewModel: lepUrlB leads to recognizeIdcardBack and then
      // to the validity dates.
      switch (uploadKey) {
         case "lepUrlA":
            viewModel.setFormValue(null, "lepUrlAurl", url);
            ViewUtilsKt.loadImage(findViewById(R.id.im_id_front), url);
            ocrModel.recognizeIdcardFace(url);
            break;
         case "lepUrlB":
            viewModel.setFormValue(null, "lepUrlBurl", url);
            ViewUtilsKt.loadImage(findViewById(R.id.im_id_reverse), url);
            ocrModel.recognizeIdcardBack(url);
            break;
         case "organizationCertCopy":
            viewModel.setFormValue(null, "organizationCertCopyUrl", url);
            ViewUtilsKt.loadImage(findViewById(R.id.im_zzjg), url);
            break;
         case "taxRegistrationCertCopy":
            viewModel.setFormValue(null, "taxRegistrationCertCopyUrl", url);
            ViewUtilsKt.loadImage(findViewById(R.id.im_swdj), url);
            break;
         default:
            break;
      }
      updateStep1Button(this);
   }

   @OnClickById(id = "bn_back")
   public final void onBack() {
      finish();
   }

   /** 下一步: the 重要提示 confirm, whose 继续申请 submits the application. */
   @OnClickById(id = "bn_step_1")
   public final void onStep1() {
      confirmDialog.getDialog().show();
   }

   /** 返回修改: back from a refused submission to the form. */
   @OnClickById(id = "bn_retry")
   public final void onRetry() {
      ((LinearLayout) findViewById(R.id.step_error)).setVisibility(View.GONE);
      ((LinearLayout) findViewById(R.id.step_1)).setVisibility(View.VISIBLE);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // super.onCreate comes first; the two requests below use viewModel, which initViewModel must
      // already have set.
      super.onCreate(savedInstanceState);
      // Results land in companyCallback and bankCallback, whose observers were registered in
      // initViewModel.
      CommonUtilKt.launchRequest(viewModel, new QueryCompanyInfoCoroutine(viewModel), viewModel.companyCallback, viewModel.getApplication());
      CommonUtilKt.launchRequest(viewModel, new QueryOpenBankCoroutine(viewModel), viewModel.bankCallback, viewModel.getApplication());
   }

   // Enables the first step's button only when every required field is filled in.
   public static final void updateStep1Button(WalletAccountActivity activity) {
      // Fields are checked in a fixed order, and the else-if chain stops at the first empty or
      // missing one, toasting its key; later fields are not examined. Example: lepName filled and
      // lepCardNo empty gives a lepCardNo toast and a gray button, whatever the bank fields hold.
      // Because this runs on every keystroke and upload, a toast appears on each call while a
      // required field is empty.
      WalletAccountViewModel viewModel = activity.getViewModel();
      boolean valid = true;
      JsonObject info;
      String value;
      Integer accountType;
      // A null walletInfo counts as missing, so the first check fails and toasts lepName.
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
            // Reached only when accountType is exactly 1 and all nine common fields passed; a null
            // or other accountType skips these certificate checks and leaves valid true.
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

      // The enabled flag, background and text color change together: gray for blocked, blue with
      // white text for ready.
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

   /**
    * Accessors for the view models; updateStep1Button reads viewModel through getViewModel.
    */
   public final OcrViewModel getOcrModel() {
      return ocrModel;
   }

   public final WalletAccountViewModel getViewModel() {
      return viewModel;
   }

}
