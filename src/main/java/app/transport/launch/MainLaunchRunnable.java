/*
 * Leaves the launch screen for the main one. DelayedMainLauncher posts this two seconds after the
 * update dialog closes, unless an update is running. run() starts MainActivity, calls
 * openOrderLink, then finishes the launch activity.
 */
package app.transport.launch;

import android.content.Intent;

import com.company.transport.LaunchActivity;
import com.company.transport.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainLaunchRunnable implements Runnable {
    public final LaunchActivity activity;

    public MainLaunchRunnable(LaunchActivity launchActivity) {
        this.activity = launchActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LaunchActivity launchActivity = this.activity;
        int state = LaunchActivity.STATE_NONE;
        Intrinsics.checkNotNullParameter(launchActivity, "this$0");
        launchActivity.startActivity(new Intent(launchActivity, MainActivity.class));
        // This runs after MainActivity is started, so a screen opened from the order link stacks
        // above the main screen, and Back returns there.
        launchActivity.openOrderLink();
        launchActivity.finish();
    }
}
