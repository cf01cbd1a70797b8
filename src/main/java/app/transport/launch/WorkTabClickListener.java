/*
 * Handles a tap on the work tab of MainActivity. WorkFragment replaces the content of the shared
 * container, resetTabs runs, the work button is selected and the status bar is updated with true.
 * The steps match the trade listener apart from the fragment, the button and the status-bar flag,
 * and no login check is made.
 */
package app.transport.launch;

import android.view.View;

import app.home.WorkFragment;

import com.company.core.component.ImageText;
import com.company.transport.MainActivity;
import com.company.transport.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;

public final class WorkTabClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public WorkTabClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        int state = MainActivity.STATE_NONE;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction()");
        transaction.setReorderingAllowed(true);
        // replace drops any fragment already in fragment_container_view, so tapping the tab again
        // swaps in a fresh WorkFragment rather than stacking one.
        transaction.replace(R.id.fragment_container_view, WorkFragment.class, null, null);
        Intrinsics.checkNotNullExpressionValue(transaction, "replace(containerViewId, F::class.java, args, tag)");
        transaction.commit();
        MainActivity.resetTabs(mainActivity);
        ((ImageText) mainActivity.findViewById(R.id.work_button)).select();
        // true matches the mine tab, while the trade tab passes false.
        mainActivity.updateStatusBar(true);
    }
}
