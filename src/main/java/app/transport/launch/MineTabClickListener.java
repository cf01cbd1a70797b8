/*
 * Handles a tap on the mine tab of MainActivity. A user whose stored token is empty is sent to
 * LoginActivity, and nothing else on the screen changes. Otherwise MineFragment replaces whatever
 * fills the shared fragment container. resetTabs runs, the mine button is selected, and the status
 * bar is updated with true, as the work tab does, where the trade tab passes false.
 */
package app.transport.launch;

import android.content.Intent;
import android.view.View;

import app.home.MineFragment;
import app.ui.util.SharedPreferencesUtils;

import com.company.core.component.ImageText;
import com.company.transport.MainActivity;
import com.company.transport.R;
import com.company.transport.login.LoginActivity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;

public final class MineTabClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MineTabClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        int state = MainActivity.STATE_NONE;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // An empty token counts as logged out. The early return leaves the current fragment and
        // tab selection as they were.
        if (Intrinsics.areEqual(((SharedPreferencesUtils) mainActivity.preferences.getValue()).getToken(), "")) {
            mainActivity.startActivity(new Intent(mainActivity.getBaseContext(), LoginActivity.class));
            return;
        }
        FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction()");
        // Reordering lets the fragment manager optimise the operations within this one
        // transaction.
        transaction.setReorderingAllowed(true);
        transaction.replace(R.id.fragment_container_view, MineFragment.class, null, null);
        Intrinsics.checkNotNullExpressionValue(transaction, "replace(containerViewId, F::class.java, args, tag)");
        transaction.commit();
        // Tabs are reset before select(), so the mine button's selection is the last state
        // applied.
        MainActivity.resetTabs(mainActivity);
        ((ImageText) mainActivity.findViewById(R.id.mine_button)).select();
        mainActivity.updateStatusBar(true);
    }
}
