package app.transport.launch;

import android.view.View;

import app.home.WorkFragment;

import com.company.core.component.ImageText;
import com.company.transport.MainActivity;
import com.company.transport.R;

import f.p.b.a0;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows WorkFragment in fragment_container_view and marks the work button as the active tab. No
 * login check is made here.
 */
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
        a0 fragmentManager = mainActivity.t();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        f.p.b.d_2 transaction = new f.p.b.d_2(fragmentManager);
        Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction()");
        transaction.r = true;
        transaction.e(R.id.fragment_container_view, WorkFragment.class, null, null);
        Intrinsics.checkNotNullExpressionValue(transaction, "replace(containerViewId, F::class.java, args, tag)");
        transaction.g();
        // Clearing all tabs before selecting work_button leaves exactly one tab selected.
        MainActivity.resetTabs(mainActivity);
        ((ImageText) mainActivity.findViewById(R.id.work_button)).select();
        // Same flag as the Mine tab (true). Trade is the only tab that passes false.
        mainActivity.updateStatusBar(true);
    }
}
