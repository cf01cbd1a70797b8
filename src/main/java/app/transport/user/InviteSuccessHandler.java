/*
 * On a "success" invitation result, resets the add-user screen to the state an empty search shows.
 * It empties the model's list adapter with selection index 0, hides the invite button and result
 * row, returns the search button to its outline style with white text, and clears both the user
 * info text and the phone input. Any other string leaves the screen unchanged.
 */
package app.transport.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.company.transport.R;
import com.company.transport.user.AddUserActivity;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InviteSuccessHandler extends Lambda implements Function1 {
    public final AddUserActivity activity;

    @Override
    public Object invoke(Object o) {
        String it = (String) o;
        Intrinsics.checkNotNullParameter(it, "it");
        // Compares by content, so only the exact string "success" triggers the reset.
        if (Intrinsics.areEqual(it, "success")) {
            this.activity.getAddUserModel().listAdapter.selectedIndex = 0;
            this.activity.getAddUserModel().listAdapter.setData(kotlin.collections.CollectionsKt.emptyList());
            Objects.requireNonNull(this.activity.getAddUserModel().listAdapter);
            ((Button) this.activity.findViewById(R.id.bt_invitation)).setVisibility(View.GONE);
            ((LinearLayout) this.activity.findViewById(R.id.ly_result)).setVisibility(View.GONE);
            ((Button) this.activity.findViewById(R.id.bn_search)).setBackgroundResource(R.drawable.bk_blue_corner);
            ((Button) this.activity.findViewById(R.id.bn_search)).setTextColor(this.activity.getColor(R.color.white));
            ((TextView) this.activity.findViewById(R.id.tx_userInfo)).setText("");
            ((EditText) this.activity.findViewById(R.id.et_phone)).setText("");
        }
        return Unit.INSTANCE;
    }

    public InviteSuccessHandler(AddUserActivity activity) {
        super(1);
        this.activity = activity;
    }
}
