package com.company.transport.setting;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.company.core.activity.BaseActivity;
import app.binding.OnClickById;
import app.util.CommonUtilKt;
import app.ui.ConfirmDialog;
import app.ui.EmptyActionTwo;
import app.ui.util.ToastUtils;
import com.company.transport.login.LoginActivity;
import com.company.core.component.NextItem;
import com.company.core.component.Touchable;
import app.ui.util.CacheUtil;
import app.setting.SettingDismissHandler;
import app.setting.SettingNavigateHandler;
import app.ui.util.SharedPreferencesUtils;
import com.company.transport.R;

import kotlin.Lazy;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.math.BigDecimal;

/**
 * 设置页面
 */
@Metadata(d1 = "\0,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\b\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0015\u001a\u00020\u0016H\u0007J\b\u0010\u0017\u001a\u00020\u0016H\u0014J\b\u0010\u0018\u001a\u00020\u0016H\u0014J\b\u0010\u0019\u001a\u00020\u0016H\u0007J\b\u0010\u001a\u001a\u00020\u0016H\u0014J\b\u0010\u001b\u001a\u00020\u0016H\u0007J\b\u0010\u001c\u001a\u00020\u0016H\u0007J\b\u0010\u001d\u001a\u00020\u0016H\u0007R\u001a\u0010\u0003\u001a\u00020\u0004X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bR\u001b\u0010\t\u001a\u00020\n8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\r\u0010\u000e\u001a\u0004\b\u000b\u0010\fR\u001a\u0010\u000f\u001a\u00020\u0010X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0011\u0010\u0012\"\u0004\b\u0013\u0010\u0014\u00a8\u0006\u001e", d2 = {"Lcom/company/transport/setting/SettingActivity;",
        "Lcom/company/core/activity/BaseActivity;", "()V", "confirmDialog",
        "Lcom/company/core/component/ConfirmDialog;", "getConfirmDialog",
        "()Lcom/company/core/component/ConfirmDialog;", "setConfirmDialog",
        "(Lcom/company/core/component/ConfirmDialog;)V", "preferences",
        "Lcom/company/core/util/SharedPreferencesUtils;", "getPreferences",
        "()Lcom/company/core/util/SharedPreferencesUtils;", "preferences$delegate", "Lkotlin/Lazy;", "settingModal",
        "Lcom/company/transport/setting/SettingViewModel;", "getSettingModal",
        "()Lcom/company/transport/setting/SettingViewModel;", "setSettingModal",
        "(Lcom/company/transport/setting/SettingViewModel;)V", "cleamCatch", "", "initViewModel", "initViews", "logout",
        "onResume", "setSecret", "showAbout", "writeOff", "app_release"}, mv = {1, 5, 1}, xi = 48)
public final class SettingActivity extends BaseActivity {
    public final Lazy preferences$delegate = kotlin.LazyKt.lazy(new Function0<SharedPreferencesUtils>() {
        @Override
        public SharedPreferencesUtils invoke() {
            return new SharedPreferencesUtils(SettingActivity.this);
        }
    });
    public ConfirmDialog confirmDialog;
    public SettingViewModel settingModal;

    @Override
    public void initViewModel() {
        ViewModel viewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).get(SettingViewModel::class.java)");
        Intrinsics.checkNotNullParameter((SettingViewModel) viewModel, "<set-?>");
        settingModal = (SettingViewModel) viewModel;
    }

    @Override
    public void initViews() {
        NextItem itemCatch = (NextItem) findViewById(R.id.item_catch);
        CacheUtil calculator = CacheUtil.util$delegate.getValue();
        File cacheDir = getCacheDir();
        Intrinsics.checkNotNullExpressionValue(cacheDir, "activity.cacheDir");
        long cacheSize = calculator.size(cacheDir);
        // the external cache only counts while the storage is mounted
        if (Intrinsics.areEqual(Environment.getExternalStorageState(), "mounted")) {
            File externalCacheDir = getExternalCacheDir();
            cacheSize += externalCacheDir == null ? 0L : calculator.size(externalCacheDir);
        }
        String sizeText;
        if (cacheSize <= 0L) {
            sizeText = "0.0M";
        } else {
            float kiloBytes = cacheSize / 1024.0F;
            String amount;
            String unit;
            if (kiloBytes < 1.0F) {
                amount = new BigDecimal(String.valueOf(kiloBytes)).setScale(2, 4).toPlainString();
                unit = "KB";
            } else {
                amount = new BigDecimal(String.valueOf(kiloBytes / 1024)).setScale(2, 4).toPlainString();
                unit = "MB";
            }
            sizeText = Intrinsics.stringPlus(amount, unit);
        }
        itemCatch.setRightText(sizeText);
        ConfirmDialog dialog = new ConfirmDialog(this, R.layout.dialog_confirm, true, null);
        Intrinsics.checkNotNullParameter(dialog, "<set-?>");
        confirmDialog = dialog;
        SharedPreferencesUtils preferences = (SharedPreferencesUtils) preferences$delegate.getValue();
        if (preferences.getPasswordState() == 0) {
            getConfirmDialog().withView(new Function1<View, Unit>() {
                @Override
                public Unit invoke(View view) {
                    Intrinsics.checkNotNullParameter(view, "it");
                    View cancelButton = view.findViewById(R.id.cancel_button);
                    Intrinsics.checkNotNullExpressionValue(cancelButton, "it.findViewById<Button>(R.id.cancel_button)");
                    CommonUtilKt.bindTouchListener(cancelButton, new SettingDismissHandler(SettingActivity.this));
                    View secondaryButton = view.findViewById(R.id.confirm_button);
                    Intrinsics.checkNotNullExpressionValue(secondaryButton, "it.findViewById<Button>(R.id.confirm_button)");
                    CommonUtilKt.bindTouchListener(secondaryButton, new SettingNavigateHandler(SettingActivity.this));
                    ((TextView) view.findViewById(R.id.cancel_button)).setText("下次再说");
                    ((TextView) view.findViewById(R.id.confirm_button)).setText("设置密码");
                    ((TextView) view.findViewById(R.id.tx_title)).setText("设置登录密码");
                    ((TextView) view.findViewById(R.id.tx_content)).setText("方便下次登录，请您设置密码");
                    return Unit.INSTANCE;
                }
            });
            getConfirmDialog().dialog.show();
        }
        Touchable bnBack = (Touchable) findViewById(R.id.bn_back);
        Intrinsics.checkNotNullExpressionValue(bnBack, "bn_back");
        CommonUtilKt.bindTouchListener(bnBack, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                SettingActivity.this.finish();
                return Unit.INSTANCE;
            }
        });
    }

    public SettingActivity() {
        super(R.layout.activity_setting);
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferencesUtils preferences = (SharedPreferencesUtils) preferences$delegate.getValue();
        if (preferences.getPasswordState() == 0) {
            ((NextItem) findViewById(R.id.item_secret)).setLeftText("设置密码");
        } else {
            ((NextItem) findViewById(R.id.item_secret)).setLeftText("修改密码");
        }
    }

    public final ConfirmDialog getConfirmDialog() {
        ConfirmDialog dialog = confirmDialog;
        if (dialog != null) {
            return dialog;
        }
        Intrinsics.throwUninitializedPropertyAccessException("confirmDialog");
        throw null;
    }

    /** 清除缓存: empties the caches and shows what is left. */
    @OnClickById(id = "item_catch")
    public final void cleamCatch() {
        CacheUtil util = CacheUtil.util$delegate.getValue();
        util.clearCache(this);
        ((NextItem) findViewById(R.id.item_catch)).setRightText(util.getCacheSize(this));
        ToastUtils.showToast(this, "缓存已清除", handler);
    }

    /** 设置密码 while none is set, else 修改密码. */
    @OnClickById(id = "item_secret")
    public final void setSecret() {
        SharedPreferencesUtils preferences = (SharedPreferencesUtils) preferences$delegate.getValue();
        startActivity(new Intent(this, preferences.getPasswordState() == 0 ? SetPasswordActivity.class : ChangePasswordActivity.class));
    }

    /** 关于我们: the app's name and version. */
    @OnClickById(id = "item_about")
    public final void showAbout() {
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        String content = getApplicationInfo().loadLabel(getPackageManager()) + " v" + version;
        getConfirmDialog().withView(new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                getConfirmDialog().initText(view, "关于我们", content, "", "确定", EmptyActionTwo.INSTANCE, EmptyActionTwo.INSTANCE);
                return Unit.INSTANCE;
            }
        });
        getConfirmDialog().dialog.show();
    }

    /** 注销账号 */
    @OnClickById(id = "item_writeoff")
    public final void writeOff() {
        startActivity(new Intent(this, CancellationActivity.class));
    }

    /** 退出登录: after confirmation the token is dropped and the sign-in screen opens. */
    @OnClickById(id = "bn_logout")
    public final void logout() {
        getConfirmDialog().withView(new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                getConfirmDialog().initText(view, "退出登录", "确定要退出当前账号吗？", "取消", "确定", new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        ((SharedPreferencesUtils) preferences$delegate.getValue()).setToken("");
                        startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                        finish();
                        return Unit.INSTANCE;
                    }
                }, EmptyActionTwo.INSTANCE);
                return Unit.INSTANCE;
            }
        });
        getConfirmDialog().dialog.show();
    }
}
