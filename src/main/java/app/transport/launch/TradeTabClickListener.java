/*
 * Handles a tap on the trade tab of MainActivity. HomeFragment replaces the content of the shared
 * container, resetTabs runs, the trade button is selected and the status bar is updated with
 * false. It follows the same steps as the work and mine listeners, except that it checks no login
 * and passes false instead of true.
 */
package app.transport.launch;

import android.view.View;

import app.home.HomeFragment;

import com.company.core.component.ImageText;
import com.company.transport.MainActivity;
import com.company.transport.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;

public final class TradeTabClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public TradeTabClickListener(MainActivity mainActivity) {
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
        // replace removes any fragment already in fragment_container_view, so repeated taps swap
        // the content rather than stacking copies.
        transaction.replace(R.id.fragment_container_view, HomeFragment.class, null, null);
        Intrinsics.checkNotNullExpressionValue(transaction, "replace(containerViewId, F::class.java, args, tag)");
        transaction.commit();
        MainActivity.resetTabs(mainActivity);
        ((ImageText) mainActivity.findViewById(R.id.trade_button)).select();
        // false here, against true for the work and mine tabs, is the only status-bar difference
        // between the tabs.
        mainActivity.updateStatusBar(false);
    }
}
