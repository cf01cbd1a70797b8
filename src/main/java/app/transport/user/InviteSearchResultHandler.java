/*
 * Receives the user info found by a phone search on the add-user screen and resets the role
 * selection before showing that result. It clears the highlighted left status view, returns every
 * role view and its paired right status entry to the unselected look, and empties the model's list
 * adapter. It then shows or hides the invite button and result row depending on whether the phone
 * is non-empty.
 */
package app.transport.user;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.company.transport.R;
import com.company.transport.user.AddUserActivity;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InviteSearchResultHandler extends Lambda implements Function1 {
    public final AddUserActivity activity;

    @Override
    public Object invoke(Object o) {
        UserInfo it = (UserInfo) o;
        Intrinsics.checkNotNullParameter(it, "it");
        // After restyling, lastLeftStatusView is set to null, so later code sees no left
        // selection.
        TextView textView = this.activity.lastLeftStatusView;
        if (textView != null) {
            Intrinsics.checkNotNull(textView);
            textView.setBackgroundResource(R.drawable.bk_gray_corner42);
            TextView textView2 = this.activity.lastLeftStatusView;
            Intrinsics.checkNotNull(textView2);
            textView2.setTextColor(this.activity.getColor(R.color.black));
            this.activity.lastLeftStatusView = null;
        }
        // num starts at -1 and is incremented before use, so it equals each role view's index into
        // lastRightStatusViewArray. That array needs at least as many entries as roleViews.
        int num = -1;
        for (TextView textView3 : this.activity.roleViews) {
            num++;
            this.activity.lastRightStatusViewArray.get(num).updateSelected("0");
            Intrinsics.checkNotNull(textView3);
            textView3.setBackgroundResource(R.drawable.bk_gray_corner42);
            textView3.setTextColor(this.activity.getColor(R.color.black));
        }
        this.activity.getAddUserModel().listAdapter.selectedIndex = 0;
        this.activity.getAddUserModel().listAdapter.setData(kotlin.collections.CollectionsKt.emptyList());
        // Throws if the adapter is null. Below, an empty phone hides the invite button and result
        // row (8 is GONE, 0 is VISIBLE) and gives the search button its outline style with white
        // text. A non-empty phone shows them and switches to the solid style with blue text.
        Objects.requireNonNull(this.activity.getAddUserModel().listAdapter);
        ((Button) this.activity.findViewById(R.id.bt_invitation)).setVisibility(it.phone.length() > 0 ? 0 : 8);
        ((LinearLayout) this.activity.findViewById(R.id.ly_result)).setVisibility(it.phone.length() > 0 ? 0 : 8);
        ((Button) this.activity.findViewById(R.id.bn_search)).setBackgroundResource(it.phone.length() > 0 ? R.drawable.bk_blue_corner_solid : R.drawable.bk_blue_corner);
        ((Button) this.activity.findViewById(R.id.bn_search)).setTextColor(this.activity.getColor(it.phone.length() > 0 ? R.color.blue : R.color.white));
        ((TextView) this.activity.findViewById(R.id.tx_userInfo)).setText(it.name + "  " + it.phone);
        return Unit.INSTANCE;
    }

    public InviteSearchResultHandler(AddUserActivity activity) {
        super(1);
        this.activity = activity;
    }
}
