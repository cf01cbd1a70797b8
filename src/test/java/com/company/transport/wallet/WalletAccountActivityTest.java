package com.company.transport.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.company.core.component.FormItem;
import com.company.transport.BackendTest;
import com.company.transport.R;
import com.company.transport.stub.Json;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** 开通钱包, as the wallet's 继续开通 / 修改资料 opens it (no extras). */
public class WalletAccountActivityTest extends BackendTest {

    /** The OSS client is made once per process, with the sign-in of its time; each test signs in anew. */
    @org.junit.Before
    public void forgetOssClient() {
        app.oss.OssUtil.instance = null;
    }

    private WalletAccountActivity open() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(WalletAccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WalletAccountActivity.class)).setup().get();
    }

    private static String content(WalletAccountActivity a, int id) {
        return ((FormItem) a.findViewById(id)).getContent();
    }

    /** Picks the row showing [name] in the bank search. */
    private static void pick(WalletAccountActivity a, String name) {
        ViewGroup rows = a.dialogSearchBank.container;
        View[] row = new View[1];
        // the rows of the last search stay until the new reply replaces them
        waitUntil(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (((TextView) rows.getChildAt(i)).getText().toString().equals(name)) row[0] = rows.getChildAt(i);
            }
            return row[0] != null;
        });
        tap(row[0]);
    }

    /** Taps the photo slot, takes a photo from the album and waits until its upload is read back. */
    private static void upload(WalletAccountActivity a, int slot, String urlKey) throws Exception {
        tap(a.findViewById(slot));
        assertTrue(a.dialog.getUploadDialog().dialog.isShowing());
        java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
        SelectorProviders.getInstance().destroy();
        tap(a.dialog.getUploadDialog().contentView.findViewById(R.id.bn_album));
        File photo = File.createTempFile("idcard", ".jpg");
        Files.write(photo.toPath(), ("photo " + slot).getBytes());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(LocalMedia.generateLocalMedia(photo.getPath(), "image/jpeg"));
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        waitUntil(() -> !Json.str(a.getViewModel().walletInfo.getValue(), urlKey).isEmpty());
    }

    /** Fills the form as a user does: bank and branch from the search, ID card by OCR, phone and account typed. */
    private WalletAccountActivity fill(String acctNo) throws Exception {
        WalletAccountActivity a = open();
        waitUntil(() -> content(a, R.id.bankCompany).equals("示例物流有限公司"));
        // the bank search is up when the screen opens
        assertTrue(a.dialogSearchBank.dialog.dialog.isShowing());
        ((EditText) a.dialogSearchBank.dialog.contentView.findViewById(R.id.et_word)).setText("工商");
        pick(a, "中国工商银行");
        assertEquals("中国工商银行", content(a, R.id.bankCode));
        tap(a.findViewById(R.id.bankBranchCode));
        assertEquals("选择开户支行", ((TextView) a.dialogSearchBank.dialog.contentView.findViewById(R.id.tx_title)).getText().toString());
        pick(a, "中国工商银行南京新街口支行");
        assertEquals("中国工商银行南京新街口支行", content(a, R.id.bankBranchCode));

        upload(a, R.id.im_id_front, "lepUrlAurl");
        waitUntil(() -> content(a, R.id.lepName).equals("张示例"));
        assertEquals("320102199001010011", content(a, R.id.lepCardNo));
        long end = System.currentTimeMillis() + 1100; // a second tap on 从相册选择 within 1 s is dropped
        waitUntil(() -> System.currentTimeMillis() > end);
        upload(a, R.id.im_id_reverse, "lepUrlBurl");
        waitUntil(() -> content(a, R.id.lepValidity).equals("2020-01-01~2040-01-01"));

        ((FormItem) a.findViewById(R.id.lepPhone)).getEditView().setText("13912345678");
        waitUntil(() -> "bankAcctNo".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.findViewById(R.id.bn_step_1).isEnabled());
        ((FormItem) a.findViewById(R.id.bankAcctNo)).getEditView().setText(acctNo);
        assertTrue(a.findViewById(R.id.bn_step_1).isEnabled());
        tap(a.findViewById(R.id.bn_step_1));
        View confirm = a.confirmDialog.getDialog().findViewById(R.id.confirm_button);
        assertEquals("重要提示", ((TextView) a.confirmDialog.getDialog().findViewById(R.id.tx_title)).getText().toString());
        tap(confirm);
        return a;
    }

    /** 继续申请 submits the form: the application is audited and the page says so. */
    @Test
    public void submitsTheApplication() throws Exception {
        signIn();
        backend.store().table("wallets").update(1, Json.obj("opened", false));
        WalletAccountActivity a = fill("6222021234567890");
        waitUntil(() -> a.findViewById(R.id.step_2).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.step_1).getVisibility());
        assertTrue(((TextView) a.findViewById(R.id.tx_status)).getText().toString().startsWith("企业开户资料审核中"));
        JsonObject saved = backend.store().table("walletApplications").where(o -> true).get(0);
        assertEquals("auditing", Json.str(saved, "status"));
        assertEquals("张示例", Json.str(saved, "lepName"));
        assertEquals("102301000022", Json.str(saved, "bankBranchCode"));
    }

    /** A refused submission: its message is told, the error page replaces the form, 返回修改 brings the form back. */
    @Test
    public void refusedSubmissionShowsTheError() throws Exception {
        signIn();
        WalletAccountActivity a = fill("1234");
        waitUntil(() -> a.findViewById(R.id.step_error).getVisibility() == View.VISIBLE);
        assertEquals("银行账号格式不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.step_1).getVisibility());
        assertTrue(backend.store().table("walletApplications").where(o -> true).isEmpty());
        tap(a.findViewById(R.id.bn_retry));
        assertEquals(View.VISIBLE, a.findViewById(R.id.step_1).getVisibility());
    }
}
