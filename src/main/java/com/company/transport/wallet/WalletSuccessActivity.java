package com.company.transport.wallet;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.company.transport.R;

import kotlin.Metadata;
import app.binding.OnClickById;

@Metadata(d1 = {"\u0000\u0014\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0003\u0018\u00002\u00020\u0001B\u0005¢\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H\u0014J\b\u0010\u0005\u001a\u00020\u0004H\u0014J\b\u0010\u0006\u001a\u00020\u0004H\u0007¨\u0006\u0007"}, d2 = {"Lcom/company/transport/wallet/WalletSuccessActivity;", "Lcom/company/core/activity/BaseActivity;", "()V", "initViewModel", "", "initViews", "onBack", "app_release"}, mv = {1, 5, 1}, xi = 48)
public final class WalletSuccessActivity extends com.company.core.activity.BaseActivity {
    
    public WalletSuccessActivity() {
        super(R.layout.activity_wallet_success);
    }
    
    @java.lang.Override
    public void initViewModel() {
    }
    
    @java.lang.Override
    public void initViews() {
        String value = getIntent().getStringExtra("value");
        if ("failed".equals(value)) {
            ((TextView) findViewById(R.id.tx_title)).setText("\u8ba4\u8bc1\u7533\u8bf7\u5931\u8d25");
            ((TextView) findViewById(R.id.tx_content))
                    .setText("\u8bf7\u68c0\u67e5\u60a8\u7684\u8d26\u6237\u4fe1\u606f\u586b\u5199\u7684\u662f\u5426\u6b63\u786e");
            ((Button) findViewById(R.id.bn_back)).setText("\u524d\u5f80\u4fee\u6539");
            ((ImageView) findViewById(R.id.im_icon)).setBackgroundResource(R.drawable.ic_failed);
        }
        if ("withdrawal".equals(value)) {
            ((TextView) findViewById(R.id.tx_title)).setText("\u9009\u62e9\u63d0\u73b0\u94f6\u884c\u5361");
            ((TextView) findViewById(R.id.tx_content))
                    .setText("\u6211\u4eec\u5c06\u572824\u5c0f\u65f6\u5185\u5904\u7406\u60a8\u7684\u63d0\u73b0\u7533\u8bf7");
            ((Button) findViewById(R.id.bn_back)).setText("\u5b8c\u6210");
        }
    }

    /** The result's one button: back to the wallet. */
    @OnClickById(id = "bn_back")
    public final void onBack() {
        finish();
    }
}
