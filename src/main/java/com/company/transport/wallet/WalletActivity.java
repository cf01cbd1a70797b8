package com.company.transport.wallet;

import android.text.Html;
import android.text.Spanned;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.CommonUtilKt;

import com.company.core.util.ExtensionsKt;
import com.company.transport.R;
import app.transport.dialog.BankItem;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import androidx.lifecycle.ViewModelProvider;

import kotlin.Metadata;
import kotlin.Unit;

import android.content.Intent;
import app.binding.OnClickById;
import app.wallet.ContinueOpenClickListener;
import app.wallet.EditProfileClickListener;
import app.wallet.PendingAuditDialogClick;
import app.wallet.WalletBindHandler;
import kotlin.jvm.functions.Function0;

@Metadata(d1 = {"\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u000e\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\r\u0018\u00002\u00020\u0001B\u0005¢\u0006\u0002\u0010\u0002J\u0016\u0010\u001e\u001a\u00020\u001f2\f\u0010 \u001a\b\u0012\u0004\u0012\u00020\u001f0!H\u0002J\b\u0010\"\u001a\u00020\u001fH\u0014J\b\u0010#\u001a\u00020\u001fH\u0014J\b\u0010$\u001a\u00020\u001fH\u0007J\b\u0010%\u001a\u00020\u001fH\u0007J\b\u0010&\u001a\u00020\u001fH\u0007J\b\u0010'\u001a\u00020\u001fH\u0007J\b\u0010(\u001a\u00020\u001fH\u0014J\b\u0010)\u001a\u00020\u001fH\u0007J\b\u0010*\u001a\u00020\u001fH\u0002J\b\u0010+\u001a\u00020\u001fH\u0002J\b\u0010,\u001a\u00020\u001fH\u0002J\b\u0010-\u001a\u00020\u001fH\u0002R\u001a\u0010\u0003\u001a\u00020\u0004X\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bR\u001a\u0010\t\u001a\u00020\nX\u0086.¢\u0006\u000e\n\u0000\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000eR\u001a\u0010\u000f\u001a\u00020\u0004X\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b\u0010\u0010\u0006\"\u0004\b\u0011\u0010\bR\u001a\u0010\u0012\u001a\u00020\u0004X\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b\u0013\u0010\u0006\"\u0004\b\u0014\u0010\bR\u001a\u0010\u0015\u001a\u00020\u0004X\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b\u0016\u0010\u0006\"\u0004\b\u0017\u0010\bR\u001a\u0010\u0018\u001a\u00020\u0019X\u0086.¢\u0006\u000e\n\u0000\u001a\u0004\b\u001a\u0010\u001b\"\u0004\b\u001c\u0010\u001d¨\u0006."}, d2 = {"Lcom/company/transport/wallet/WalletActivity;", "Lcom/company/core/activity/BaseActivity;", "()V", "availableWithDrawlAmount", "", "getAvailableWithDrawlAmount", "()Ljava/lang/String;", "setAvailableWithDrawlAmount", "(Ljava/lang/String;)V", "confirmDialog", "Lcom/company/core/component/ConfirmDialog;", "getConfirmDialog", "()Lcom/company/core/component/ConfirmDialog;", "setConfirmDialog", "(Lcom/company/core/component/ConfirmDialog;)V", "error", "getError", "setError", "status", "getStatus", "setStatus", "unAvailableWithDrawlAmount", "getUnAvailableWithDrawlAmount", "setUnAvailableWithDrawlAmount", "walletViewModel", "Lcom/company/transport/wallet/WalletViewModel;", "getWalletViewModel", "()Lcom/company/transport/wallet/WalletViewModel;", "setWalletViewModel", "(Lcom/company/transport/wallet/WalletViewModel;)V", "check", "", "callback", "Lkotlin/Function0;", "initViewModel", "initViews", "onAdd", "onBack", "onMore", "onRecharge", "onResume", "onWithdrawal", "showAuditDialog", "showEditDialog", "showFailedDialog", "showOpenDialog", "app_release"}, mv = {1, 5, 1}, xi = 48)
public final class WalletActivity extends com.company.core.activity.BaseActivity {
    @org.jetbrains.annotations.NotNull
    public app.wallet.WalletViewModel walletViewModel;
    @org.jetbrains.annotations.NotNull
    public app.ui.ConfirmDialog confirmDialog;
    @org.jetbrains.annotations.NotNull
    private java.lang.String availableWithDrawlAmount = "";
    @org.jetbrains.annotations.NotNull
    private java.lang.String unAvailableWithDrawlAmount = "";
    @org.jetbrains.annotations.NotNull
    private java.lang.String error = "";
    @org.jetbrains.annotations.NotNull
    private java.lang.String status = "";
    
    public WalletActivity() {
        super(R.layout.activity_wallet);
    }
    
    @org.jetbrains.annotations.NotNull
    public final app.wallet.WalletViewModel getWalletViewModel() {
        return walletViewModel;
    }
    
    public final void setWalletViewModel(@org.jetbrains.annotations.NotNull
    app.wallet.WalletViewModel value) {
        walletViewModel = value;
    }
    
    @org.jetbrains.annotations.NotNull
    public final app.ui.ConfirmDialog getConfirmDialog() {
        return confirmDialog;
    }
    
    public final void setConfirmDialog(@org.jetbrains.annotations.NotNull
    app.ui.ConfirmDialog value) {
        confirmDialog = value;
    }
    
    @org.jetbrains.annotations.NotNull
    public final java.lang.String getAvailableWithDrawlAmount() {
        return availableWithDrawlAmount;
    }
    
    public final void setAvailableWithDrawlAmount(@org.jetbrains.annotations.NotNull
    java.lang.String value) {
        availableWithDrawlAmount = value;
    }
    
    @org.jetbrains.annotations.NotNull
    public final java.lang.String getUnAvailableWithDrawlAmount() {
        return unAvailableWithDrawlAmount;
    }
    
    public final void setUnAvailableWithDrawlAmount(@org.jetbrains.annotations.NotNull
    java.lang.String value) {
        unAvailableWithDrawlAmount = value;
    }
    
    @org.jetbrains.annotations.NotNull
    public final java.lang.String getError() {
        return error;
    }
    
    public final void setError(@org.jetbrains.annotations.NotNull
    java.lang.String value) {
        error = value;
    }
    
    @org.jetbrains.annotations.NotNull
    public final java.lang.String getStatus() {
        return status;
    }
    
    public final void setStatus(@org.jetbrains.annotations.NotNull
    java.lang.String value) {
        status = value;
    }
    
    @java.lang.Override
    public void onResume() {
        super.onResume();
        app.wallet.WalletViewModel viewModel = getWalletViewModel();
        viewModel.amountTotal();
        getWalletViewModel().loadBankCards("");
        app.wallet.WalletViewModel statusViewModel = getWalletViewModel();
        statusViewModel.queryOpenBank();
    }
    
    @java.lang.Override
    public void initViewModel() {
        setWalletViewModel(new ViewModelProvider(this).get(app.wallet.WalletViewModel.class));
        CommonUtilKt.observeObject(getWalletViewModel().getAmount(), json -> {
            ((TextView) findViewById(R.id.totalAmount)).setText(ExtensionsKt.getString(json, "totalAmount"));
            ((TextView) findViewById(R.id.waitPayAmount)).setText(ExtensionsKt.getString(json, "waitPayAmount"));
            ((TextView) findViewById(R.id.availableAmount)).setText(ExtensionsKt.getString(json, "availableAmount"));
            setAvailableWithDrawlAmount(ExtensionsKt.getString(json, "availableWithDrawlAmount"));
            setUnAvailableWithDrawlAmount(ExtensionsKt.getString(json, "unAvailableWithDrawlAmount"));
            return Unit.INSTANCE;
        });
        CommonUtilKt.observeArray(getWalletViewModel().getBankCards(), array -> {
            ((LinearLayout) findViewById(R.id.ly_container)).removeAllViews();
            int margin = CommonUtilKt.dp2px(16.0F);
            for (JsonElement element : array) {
                JsonObject data = element.getAsJsonObject();
                boolean single = array.size() == 1;
                BankItem item = new BankItem(this, data, single);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                params.leftMargin = margin;
                params.rightMargin = margin;
                params.topMargin = margin;
                ((LinearLayout) findViewById(R.id.ly_container)).addView(item, params);
                item.setClick(new WalletBindHandler(array, this));
            }
            return Unit.INSTANCE;
        });
        CommonUtilKt.observeObject(getWalletViewModel().getOpenStatus(), json -> {
            if (ExtensionsKt.isNotEmpty(json)) {
                setStatus(ExtensionsKt.getString(json, "status"));
                setError(ExtensionsKt.getString(json, "remark"));
                ExtensionsKt.log(status, error);
                // Prompt the user according to the wallet opening status
                switch (status) {
                    case "audit_failed":
                    case "need_verify":
                    case "verify_failure":
                        showOpenDialog();
                        break;
                    case "failure":
                        showFailedDialog();
                        break;
                    case "auditing":
                        showAuditDialog();
                        break;
                    default:
                        break;
                }
            }
            return Unit.INSTANCE;
        });
    }
    
    @java.lang.Override
    public void initViews() {
        setConfirmDialog(new app.ui.ConfirmDialog(this, R.layout.dialog_confirm, false, null));
    }
    
    public final void showOpenDialog() {
        String message = error;
        Spanned spanned = Html.fromHtml("\u8bf7\u786e\u8ba4\u662f\u5426\u7ee7\u7eed\u5f00\u901a"
                + (message == null || message.length() == 0 ? "" : "<br><font color='#959697'>" + error + "</font>"));
        getConfirmDialog().withView(new ContinueOpenClickListener(this, spanned));
        getConfirmDialog().getDialog().show();
    }
    
    private final void showAuditDialog() {
        getConfirmDialog().withView(new PendingAuditDialogClick(this));
        getConfirmDialog().getDialog().show();
    }
    
    private final void showFailedDialog() {
        String message = error;
        Spanned spanned = Html.fromHtml("\u4f01\u4e1a\u5f00\u901a\u94b1\u5305\u5ba1\u6838\u672a\u901a\u8fc7"
                + (message == null || message.length() == 0 ? "" : "<br><font color='#959697'>" + error + "</font>"));
        getConfirmDialog().withView(new EditProfileClickListener(this, spanned));
        getConfirmDialog().getDialog().show();
    }

    // The handlers of the wallet home.
    /** Runs callback once the wallet is open; otherwise the dialog of its open status. */
    private final void check(Function0<Unit> callback) {
        switch (status) {
            case "succeeded":
                callback.invoke();
                break;
            case "failure":
                showFailedDialog();
                break;
            case "auditing":
                showAuditDialog();
                break;
            default:
                showOpenDialog();
                break;
        }
    }

    /** 修改资料 of an open wallet: its confirm opens the account data (EditProfileAction). */
    private final void showEditDialog() {
        Spanned spanned = Html.fromHtml("\u662f\u5426\u4fee\u6539\u4f01\u4e1a\u94b1\u5305\u8d44\u6599");
        getConfirmDialog().withView(new EditProfileClickListener(this, spanned));
        getConfirmDialog().getDialog().show();
    }

    /** A card of a wallet whose application failed: the audit-failed dialog. */
    public static void showAuditFailedDialog(WalletActivity activity) {
        activity.showFailedDialog();
    }

    @OnClickById(id = "bn_back")
    public final void onBack() {
        finish();
    }

    /** 更多: edit the wallet's account data. */
    @OnClickById(id = "bn_more")
    public final void onMore() {
        check(() -> {
            showEditDialog();
            return Unit.INSTANCE;
        });
    }

    /** 添加银行卡: a card comes with the account data (its bank account), bound once the bank has it. */
    @OnClickById(id = "bn_add")
    public final void onAdd() {
        check(() -> {
            startActivity(new Intent(this, WalletAccountActivity.class));
            return Unit.INSTANCE;
        });
    }

    @OnClickById(id = "bn_recharge")
    public final void onRecharge() {
        check(() -> {
            startActivity(new Intent(this, WalletRechargeActivity.class));
            return Unit.INSTANCE;
        });
    }

    @OnClickById(id = "bn_withdrawal")
    public final void onWithdrawal() {
        check(() -> {
            startActivity(new Intent(this, WalletWithdrawalActivity.class)
                    .putExtra("availableWithDrawlAmount", availableWithDrawlAmount)
                    .putExtra("unAvailableWithDrawlAmount", unAvailableWithDrawlAmount));
            return Unit.INSTANCE;
        });
    }
}
