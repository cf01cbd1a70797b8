package app.transport.launch;

import android.content.Intent;

import com.company.transport.LaunchActivity;
import com.company.transport.freight.FreightMoreActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable that opens FreightMoreActivity for one serial number; MainLaunchRunnable runs it over
 * the main screen, so Back returns to that.
 */
public final class FreightMoreLauncher implements Runnable {
    public final LaunchActivity activity;
    public final String serialNumber;

    public FreightMoreLauncher(LaunchActivity launchActivity, String serialNumber) {
        this.activity = launchActivity;
        this.serialNumber = serialNumber;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LaunchActivity launchActivity = this.activity;
        String serialNumber = this.serialNumber;
        int state = LaunchActivity.STATE_NONE;
        Intrinsics.checkNotNullParameter(launchActivity, "this$0");
        Intent intent = new Intent(launchActivity, FreightMoreActivity.class);
        // FreightMoreActivity must read this exact key "serialNumber"; a null serial number is put
        // as a null extra.
        intent.putExtra("serialNumber", serialNumber);
        // the order link opens the capacity as others see it (from=freight), not the owner's view
        intent.putExtra("from", "freight");
        launchActivity.startActivity(intent);
    }
}
