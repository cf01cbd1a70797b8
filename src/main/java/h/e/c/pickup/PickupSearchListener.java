/*
 * Handles the keyboard's search action in the pickup search box. Each search first clears the old
 * result chip and resets paging. Empty text then shows the empty hint; otherwise the keywords
 * appear as a SearchResultView chip and the box is locked. The listener holds its activity and
 * passes it to the static handler, which does all the work.
 */
package h.e.c.pickup;

import android.view.Gravity;
import android.view.View;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.transport.dialog.SearchResultView;

import kotlin.jvm.internal.Intrinsics;

import com.company.transport.R;
import com.company.transport.pickup.PickupActivity;

public final class PickupSearchListener implements TextView.OnEditorActionListener {
    public final PickupActivity activity;

    @Override
    public final boolean onEditorAction(TextView view, int i, KeyEvent event) {
        PickupActivity this$0 = activity;
        return onSearchAction(this$0, view, i, event);
    }

    public PickupSearchListener(PickupActivity activity) {
        this.activity = activity;
    }

    private static boolean onSearchAction(PickupActivity this$0, TextView view, int actionId, KeyEvent event) {
        int DEFAULT_VALUE = PickupActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // 3 is EditorInfo.IME_ACTION_SEARCH
        if (actionId == 3) {
            ((LinearLayout) this$0.findViewById(R.id.ly_result)).removeAllViews();
            // Any search action, even one with empty text, drops the old chip and sets page back
            // to 1 before the keyword is checked.
            this$0.page = 1;
            this$0.resetResults();
            String keywords = ((EditText) this$0.findViewById(R.id.et_search)).getText().toString();
            // The text is not trimmed, so only a truly empty box shows the empty hint; a box
            // holding just spaces still gets a chip.
            if (!(keywords.length() > 0)) {
                this$0.showEmptyHint();
            } else {
                // The chip is given a PickupRefreshAction, which calls showEmptyHint whenever
                // SearchResultView invokes it.
                SearchResultView searcher = new SearchResultView(this$0, keywords, new PickupRefreshAction(this$0));
                // -2 is WRAP_CONTENT for width and height.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                params.gravity = Gravity.CENTER_VERTICAL;
                ((LinearLayout) this$0.findViewById(R.id.ly_result)).addView(searcher, params);
                ((LinearLayout) this$0.findViewById(R.id.ly_result)).setVisibility(View.VISIBLE);
                ((EditText) this$0.findViewById(R.id.et_search)).setEnabled(false);
                ((EditText) this$0.findViewById(R.id.et_search)).setText(keywords);
            }
        }
        // Returning false leaves every action unconsumed, search included, so the framework's
        // default handling still runs.
        return false;
    }
}
