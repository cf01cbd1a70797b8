package com.company.transport.wallet;

import android.widget.TextView;

import app.util.CommonUtilKt;

import com.company.core.util.ExtensionsKt;
import com.company.transport.R;

import androidx.lifecycle.ViewModelProvider;

import kotlin.Metadata;
import kotlin.Unit;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;
import app.binding.OnClickById;

@Metadata(d1 = {"\u0000(\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0000\n\u0002\u0010\u000e\n\u0000\n\u0002\u0018\u0002\n\u0002\b\t\u0018\u00002\u00020\u0001B\u0005¢\u0006\u0002\u0010\u0002J\u0018\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\u000eH\u0002J\b\u0010\u000f\u001a\u00020\nH\u0014J\b\u0010\u0010\u001a\u00020\nH\u0014J\b\u0010\u0011\u001a\u00020\nH\u0007J\b\u0010\u0012\u001a\u00020\nH\u0007J\b\u0010\u0013\u001a\u00020\nH\u0007J\b\u0010\u0014\u001a\u00020\nH\u0007J\b\u0010\u0015\u001a\u00020\nH\u0007J\b\u0010\u0016\u001a\u00020\nH\u0014R\u001a\u0010\u0003\u001a\u00020\u0004X\u0086.¢\u0006\u000e\n\u0000\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\b¨\u0006\u0017"}, d2 = {"Lcom/company/transport/wallet/WalletRechargeActivity;", "Lcom/company/core/activity/BaseActivity;", "()V", "viewModel", "Lcom/company/transport/wallet/WalletViewModel;", "getViewModel", "()Lcom/company/transport/wallet/WalletViewModel;", "setViewModel", "(Lcom/company/transport/wallet/WalletViewModel;)V", "copy", "", "message", "", "view", "Landroid/widget/TextView;", "initViewModel", "initViews", "onBack", "onConfirm", "onCopyAccountName", "onCopyOpenBank", "onCopyVirtualBankCode", "onResume", "app_release"}, mv = {1, 5, 1}, xi = 48)
public final class WalletRechargeActivity extends com.company.core.activity.BaseActivity {
    @org.jetbrains.annotations.NotNull
    public app.wallet.WalletViewModel viewModel;
    
    public WalletRechargeActivity() {
        super(R.layout.activity_wallet_recharge);
    }
    
    @org.jetbrains.annotations.NotNull
    public final app.wallet.WalletViewModel getViewModel() {
        return viewModel;
    }
    
    public final void setViewModel(@org.jetbrains.annotations.NotNull
    app.wallet.WalletViewModel value) {
        viewModel = value;
    }
    
    @java.lang.Override
    public void onResume() {
        super.onResume();
        app.wallet.WalletViewModel model = getViewModel();
        model.virtualBank();
    }
    
    @java.lang.Override
    public void initViewModel() {
        app.wallet.WalletViewModel model = new ViewModelProvider(this).get(app.wallet.WalletViewModel.class);
        setViewModel(model);
        CommonUtilKt.observeObject(model.getVirtualBank(), json -> {
            ((TextView) findViewById(R.id.accountName)).setText(ExtensionsKt.getString(json, "accountName"));
            ((TextView) findViewById(R.id.virtualBankCode)).setText(ExtensionsKt.getString(json, "virtualBankCode"));
            ((TextView) findViewById(R.id.openBank)).setText(ExtensionsKt.getString(json, "openBank"));
            return Unit.INSTANCE;
        });
    }
    
    @java.lang.Override
    public void initViews() {
    }

    /** Puts the text of [view] on the clipboard and tells the user [message]. */
    public final void copy(String message, TextView view) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(message, view.getText()));
        Toast.makeText(this, message + "已复制", Toast.LENGTH_SHORT).show();
    }

    @OnClickById(id = "bn_copy_accountName")
    public final void onCopyAccountName() {
        copy("户名", (TextView) findViewById(R.id.accountName));
    }

    @OnClickById(id = "bn_copy_virtualBankCode")
    public final void onCopyVirtualBankCode() {
        copy("账号", (TextView) findViewById(R.id.virtualBankCode));
    }

    @OnClickById(id = "bn_copy_openBank")
    public final void onCopyOpenBank() {
        copy("开户行", (TextView) findViewById(R.id.openBank));
    }

    @OnClickById(id = "bn_confirm")
    public final void onConfirm() {
        finish();
    }

    @OnClickById(id = "bn_back")
    public final void onBack() {
        finish();
    }
}
