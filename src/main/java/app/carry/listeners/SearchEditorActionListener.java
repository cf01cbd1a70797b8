/*
 * Handles the search key on the CarryActivity search box by reloading the list from page 1. A
 * typed keyword is shown as a removable result tag and the box is locked; an empty box clears the
 * search instead. Removing the tag runs ResetSearchAction, which calls clearSearch.
 */
package app.carry.listeners;

import android.view.Gravity;
import android.view.View;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.company.transport.R;
import com.company.transport.carry.CarryActivity;

import app.core.transport.dialog.SearchResultView;

// 搜索键：刷新列表，并把关键词显示为搜索结果标签
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final CarryActivity this$0;

    public SearchEditorActionListener(CarryActivity this$0) {
        super();
        this.this$0 = this$0;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        CarryActivity carryActivity = this.this$0;
        int i2 = CarryActivity.START_PAGE;

        Intrinsics.checkNotNullParameter(carryActivity, "this$0");
        // Only action code 3 is handled, and the old tag is removed first so that repeated
        // searches never stack tags.
        if (i == 3) { // IME_ACTION_SEARCH
            ((LinearLayout) carryActivity.findViewById(R.id.ly_result)).removeAllViews();
            carryActivity.page = 1;
            carryActivity.searchList();

            EditText etSearch = (EditText) carryActivity.findViewById(R.id.et_search);
            String searchText = etSearch.getText().toString();

            // An empty box, for example after the keyword was deleted, clears the search instead
            // of adding a blank tag.
            if (searchText.length() > 0) {
                SearchResultView searchResultView = new SearchResultView(carryActivity, searchText, new ResetSearchAction(carryActivity));
                // -2 is WRAP_CONTENT for both sides, so the tag is only as large as its text.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                ((LinearLayout) carryActivity.findViewById(R.id.ly_result)).addView(searchResultView, layoutParams);
                ((LinearLayout) carryActivity.findViewById(R.id.ly_result)).setVisibility(View.VISIBLE); // VISIBLE
                ((EditText) carryActivity.findViewById(R.id.et_search)).setEnabled(false);
                ((EditText) carryActivity.findViewById(R.id.et_search)).setText(searchText);
            } else {
                carryActivity.clearSearch();
            }
        }
        // Returning false leaves the event unconsumed, so the default handling of the action still
        // runs.
        return false;
    }
}
