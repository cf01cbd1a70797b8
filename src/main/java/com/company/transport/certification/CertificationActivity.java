/*
 * Runs a personal ID-card certification through CertificationViewModel. getLicenseInfo loads the
 * licence on file, and showLicense copies its fields, photo ids and status into the view model.
 * Tapping a card side sets the view model's type to 0 or 1 and opens ImageUploadDialog. The
 * dialog's callbacks store that side's photo id, show the photo and start OCR, whose results are
 * written into the entity and validated. submit validates the entity and either updates the
 * licence on file or commits a new one. onStatus sets the status label and the submit button from
 * the status value.
 */
package com.company.transport.certification;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.company.core.activity.BaseActivity;
import com.company.core.component.FormItem;
import com.company.transport.R;
import com.company.transport.entity.IDCard;
import com.company.transport.entity.LicenseInfoData;

import app.binding.FieldMarker;
import app.binding.ValueMethod;
import app.certification.CertificationViewModel;
import app.certification.DeadlineProperty;
import app.certification.FullAddressProperty;
import app.certification.IssueTimeProperty;
import app.certification.LicenseInfoEntity;
import app.certification.LicenseTypeProperty;
import app.certification.NameProperty;
import app.certification.NumberProperty;
import app.oss.OcrViewModel;
import app.oss.OssViewModel;
import app.transport.dialog.ImageUploadDialog;
import app.ui.util.ToastUtils;
import app.util.CommonUtilKt;

import kotlin.Unit;

/**
 * Personal real-name certification: the licence on file and its state, the two photos of the ID
 * card (uploaded through ImageUploadDialog, then read by OCR), and submit (or send a rejected or
 * expired licence again). Started from the Workbench's real-name bar and the Mine tab's prompts.
 */
public final class CertificationActivity extends BaseActivity {
    /** The licence type of the ID card. */
    public static final String ID_CARD = "001";

    @FieldMarker
    public CertificationViewModel viewModel;
    public OssViewModel ossModel;
    public OcrViewModel ocrModel;
    public ImageUploadDialog uploadDialog;
    /** The id of the licence on file (0: none yet); a rejected or expired one is sent again under it. */
    public long licenseId;

    public CertificationActivity() {
        super(R.layout.activity_certification);
    }

    @Override
    protected void initViewModel() {
        // One provider serves all three view models, so they share this activity's scope.
        ViewModelProvider provider = new ViewModelProvider(this);
        viewModel = provider.get(CertificationViewModel.class);
        ossModel = provider.get(OssViewModel.class);
        ocrModel = provider.get(OcrViewModel.class);
        // The entity starts as an ID card before anything is loaded; showLicense sets the type
        // again from the licence on file.
        viewModel.setEntityString(LicenseTypeProperty.INSTANCE, ID_CARD);
        CommonUtilKt.bindSuccess(viewModel.licenseInfoData, license -> {
            showLicense(license);
            return Unit.INSTANCE;
        });
        // tellFailure toasts only non-200 codes. It serves the licence load and both OCR requests.
        viewModel.licenseInfoData.callback = this::tellFailure;
        CommonUtilKt.bindSuccess(ocrModel.getIdcardFace(), card -> {
            viewModel.setEntityString(NameProperty.INSTANCE, card.getName());
            viewModel.setEntityString(NumberProperty.INSTANCE, card.getIdNumber());
            viewModel.setEntityString(FullAddressProperty.INSTANCE, card.getAddress());
            // showEntity rereads the whole entity, so the fields filled from the other side stay
            // on screen.
            showEntity();
            // tells the user when the number could not be read
            viewModel.validateField(this, 0);
            return Unit.INSTANCE;
        });
        ocrModel.getIdcardFace().callback = this::tellFailure;
        CommonUtilKt.bindSuccess(ocrModel.getIdcardBack(), card -> {
            viewModel.setEntityString(IssueTimeProperty.INSTANCE, card.getStartDate());
            viewModel.setEntityString(DeadlineProperty.INSTANCE, card.getEndDate());
            showEntity();
            // The same check as after the face side, run for side 1, the side just read.
            viewModel.validateField(this, 1);
            return Unit.INSTANCE;
        });
        ocrModel.getIdcardBack().callback = this::tellFailure;
        viewModel.commit.callback = (code, message) -> {
            ToastUtils.showToast(this, code == 200 ? "提交成功,请等待审核" : message, handler);
            if (code == 200) {
                // Reloads the licence so the new id and status arrive through showLicense. Once
                // licenseId is non-zero, a later submit takes the update path.
                viewModel.getLicenseInfo();
            }
            return Unit.INSTANCE;
        };
    }

    @Override
    protected void initViews() {
        CommonUtilKt.bindTouchListener(findViewById(R.id.bn_back), it -> {
            finish();
            return Unit.INSTANCE;
        });
        // Both callbacks ask side() when they run instead of capturing a side, so a single dialog
        // serves both photos.
        uploadDialog = new ImageUploadDialog(ossModel, id -> {
            // the side being uploaded is the one last tapped
            if (side() == 0) {
                viewModel.face = id;
            } else {
                viewModel.back = id;
            }
            return Unit.INSTANCE;
        }, (url, data) -> {
            // Shows the photo in that side's image and starts the matching OCR. The results come
            // back through the idcardFace or idcardBack bindings in initViewModel.
            if (side() == 0) {
                Glide.with(this).load(url).into((ImageView) findViewById(R.id.im_face));
                ocrModel.recognizeIdcardFace(url);
            } else {
                Glide.with(this).load(url).into((ImageView) findViewById(R.id.im_back));
                ocrModel.recognizeIdcardBack(url);
            }
            return Unit.INSTANCE;
        }, this, R.layout.dialog_cert_photo, null);
        uploadDialog.setUpViews();
        CommonUtilKt.bindTouchListener(findViewById(R.id.im_face), it -> {
            pick(0);
            return Unit.INSTANCE;
        });
        CommonUtilKt.bindTouchListener(findViewById(R.id.im_back), it -> {
            pick(1);
            return Unit.INSTANCE;
        });
        CommonUtilKt.bindTouchListener(findViewById(R.id.bn_submit), it -> {
            submit();
            return Unit.INSTANCE;
        });
        // Loaded after the dialog and listeners exist, so the photos and status in the response
        // land on a page that is ready for them.
        viewModel.getLicenseInfo();
    }

    /** 0: the face side (portrait), 1: the back side (national emblem). */
    private int side() {
        // A null type, before any pick, counts as the face side.
        Integer type = viewModel.type.getValue();
        return type == null ? 0 : type;
    }

    private void pick(int side) {
        // When canUpload is false, picking is blocked. Status 3 is told the certification is done,
        // and any other blocked status is told it is under review.
        if (!viewModel.canUpload()) {
            Integer status = viewModel.status.getValue();
            ToastUtils.showToast(this, status != null && status == 3 ? "您已完成实名认证" : "认证信息审核中,请耐心等待", handler);
            return;
        }
        // Set before the dialog opens, because the dialog's callbacks read it through side().
        viewModel.type.setValue(side);
        ImageUploadDialog.reset(uploadDialog, null, null, null, 7);
    }

    private void submit() {
        LicenseInfoEntity entity = viewModel.entity.getValue();
        // The face side gives the number, the back side the deadline: the first side not read is told
        int type = entity.number == null || entity.number.length() == 0 ? 0 : 1;
        // A failed check returns here and sends no request.
        if (!viewModel.validateField(this, type)) {
            return;
        }
        // A licence on file (non-zero id) is sent again under its id; 0 means a first submission
        // through commit.
        if (licenseId != 0) {
            viewModel.update(licenseId);
        } else {
            viewModel.commit();
        }
    }

    private Unit tellFailure(Integer code, String message) {
        if (code != 200) {
            ToastUtils.showToast(this, message, handler);
        }
        return Unit.INSTANCE;
    }

    /** The licence on file: its state, fields, photos and, when rejected, the reason. */
    private void showLicense(LicenseInfoData license) {
        licenseId = license.getId();
        // An empty licence type from the server falls back to the ID-card type.
        viewModel.setEntityString(LicenseTypeProperty.INSTANCE, license.getLicenseType().length() == 0 ? ID_CARD : license.getLicenseType());
        viewModel.setEntityString(NameProperty.INSTANCE, license.getName());
        viewModel.setEntityString(NumberProperty.INSTANCE, license.getNumber());
        viewModel.setEntityString(IssueTimeProperty.INSTANCE, license.getIssueTime());
        viewModel.setEntityString(DeadlineProperty.INSTANCE, license.getDeadline());
        viewModel.setEntityString(FullAddressProperty.INSTANCE, license.getFullAddress());
        showEntity();
        // Photo ids and urls are comma-separated pairs, face first, and each is checked on its
        // own. A value that splits into anything other than two parts, such as a single id, leaves
        // the stored ids or the images as they were.
        String[] ids = license.getPhotos().split(",");
        String[] urls = license.getPhotosUrl().split(",");
        if (ids.length == 2) {
            viewModel.face = ids[0];
            viewModel.back = ids[1];
        }
        if (urls.length == 2) {
            Glide.with(this).load(urls[0]).into((ImageView) findViewById(R.id.im_face));
            Glide.with(this).load(urls[1]).into((ImageView) findViewById(R.id.im_back));
        }
        String comment = license.getComment();
        ((TextView) findViewById(R.id.tx_reason)).setText(comment == null ? "" : comment);
        // The reason row shows only for status 4 with a non-empty comment. Any other status hides
        // it even when a comment exists.
        findViewById(R.id.ly_reason).setVisibility(license.getStatus() == 4 && comment != null && comment.length() > 0 ? View.VISIBLE : View.GONE);
        viewModel.setStatus(license.getStatus());
    }

    /** The card's fields: those of the licence on file, or what OCR read. */
    private void showEntity() {
        LicenseInfoEntity entity = viewModel.entity.getValue();
        ((FormItem) findViewById(R.id.item_name)).setContent(entity.name);
        ((FormItem) findViewById(R.id.item_number)).setContent(entity.number);
        ((FormItem) findViewById(R.id.item_address)).setContent(entity.fullAddress);
        ((FormItem) findViewById(R.id.item_issueTime)).setContent(entity.issueTime);
        ((FormItem) findViewById(R.id.item_deadline)).setContent(entity.deadline);
    }

    @ValueMethod("status")
    public void onStatus(Integer status) {
        TextView statusView = (TextView) findViewById(R.id.tx_status);
        // A null status becomes -1, which falls to the default case and clears the label.
        int state = status == null ? -1 : status;
        switch (state) {
            case 0:
                statusView.setText("未认证");
                statusView.setTextColor(getColor(R.color.cert_gray));
                break;
            case 1:
            // Statuses 1 and 2 both read as pending review.
            case 2:
                statusView.setText("待审核");
                statusView.setTextColor(getColor(R.color.yellow));
                break;
            case 3:
                statusView.setText("已认证");
                statusView.setTextColor(getColor(R.color.green));
                break;
            case 4:
                statusView.setText("已驳回");
                statusView.setTextColor(getColor(R.color.red_0));
                break;
            case 5:
                statusView.setText("已过期");
                statusView.setTextColor(getColor(R.color.red_0));
                break;
            default:
                statusView.setText("");
                break;
        }
        Button submit = (Button) findViewById(R.id.bn_submit);
        // Visibility follows canUpload, the same rule pick uses to block uploads. The label reads
        // 重新提交 only for status 4 or 5.
        submit.setVisibility(viewModel.canUpload() ? View.VISIBLE : View.GONE);
        submit.setText(state == 4 || state == 5 ? "重新提交" : "提交认证");
    }
}
