package app.transport.launch;

import android.content.Intent;

import com.company.transport.LaunchActivity;
import com.company.transport.product.SourceMoreActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable that opens SourceMoreActivity for one serial number; MainLaunchRunnable runs it over
 * the main screen, so Back returns to that.
 */
public final class SourceMoreLauncher implements Runnable {
    public final LaunchActivity activity;
    public final String serialNumber;

    public SourceMoreLauncher(LaunchActivity launchActivity, String serialNumber) {
        this.activity = launchActivity;
        this.serialNumber = serialNumber;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LaunchActivity launchActivity = this.activity;
        String serialNumber = this.serialNumber;
        int state = LaunchActivity.STATE_NONE;
        Intrinsics.checkNotNullParameter(launchActivity, "this$0");
        Intent intent = new Intent(launchActivity, SourceMoreActivity.class);
        // The receiver must read the extra under this exact key "serialNumber"; a null serial
        // number is stored as a null extra.
        intent.putExtra("serialNumber", serialNumber);
        launchActivity.startActivity(intent);
    }
}
