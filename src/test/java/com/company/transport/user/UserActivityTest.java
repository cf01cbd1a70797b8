/*
 * Tests the member list opened from the workbench tile: open builds the screen with no extras and
 * waits for the three seeded members and the duty tags. The test then chains a duty filter, a
 * relation filter, a keyword search and a clear, waiting on the adapter's size after each change.
 * tag finds a tag by its text in a table of rows and is shared with the add and edit member tests.
 * names collects the shown names in adapter order.
 */
package com.company.transport.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.company.transport.BackendTest;
import com.company.transport.R;
import com.company.transport.entity.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The company's members from the Workbench tile (UserNavigation): duty and relation filters, keyword, empty list. */
public class UserActivityTest extends BackendTest {

    /** Opens the screen as the Workbench's 用户管理 tile does and waits for the three seeded members. */
    private UserActivity open() {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserActivity.class);
        UserActivity screen = Robolectric.buildActivity(UserActivity.class, intent).setup().get();
        // Members and duty tags load separately; the test needs both before it taps any tag.
        waitUntil(() -> screen.getAdapter().getData().size() == 3 && ((TableLayout) screen.findViewById(R.id.vw_zhiwu)).getChildCount() > 0);
        return screen;
    }

    /** The tag with [text] in the table [tableId]. */
    static TextView tag(View screenRoot, int tableId, String text) {
        // Each table holds row ViewGroups whose children are all TextViews; another child type
        // would fail the cast.
        ViewGroup table = screenRoot.findViewById(tableId);
        for (int r = 0; r < table.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) table.getChildAt(r);
            for (int i = 0; i < row.getChildCount(); i++) {
                TextView v = (TextView) row.getChildAt(i);
                // The first match in row order wins, so duplicate texts would always return the
                // earlier tag.
                if (v.getText().toString().equals(text)) return v;
            }
        }
        // Fails with the missing text in the message.
        throw new AssertionError("no tag " + text);
    }

    static List<String> names(UserActivity screen) {
        List<String> out = new ArrayList<>();
        for (User u : screen.getAdapter().getData()) out.add(u.getName());
        return out;
    }

    @Test
    public void listsAndFiltersTheCompanysMembers() {
        UserActivity screen = open();
        View root = screen.getWindow().getDecorView();
        RecyclerView list = screen.findViewById(R.id.rv_content);
        // Laying the list out at an exact size binds its rows so the holder at position 2 exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Position 2 is the third member, the outside driver 赵师傅.
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("赵师傅", ((TextView) row.findViewById(R.id.tx_name)).getText().toString());
        assertEquals("司机", ((TextView) row.findViewById(R.id.tx_zhiwu)).getText().toString());
        assertEquals("外协", ((TextView) row.findViewById(R.id.tx_relation)).getText().toString());

        // the duty panel: 全部 and the duty dictionary; choosing 司机 keeps the two drivers
        tap(screen.findViewById(R.id.ly_left));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.vw_zhiwu).getVisibility());
        tap(tag(root, R.id.vw_zhiwu, "司机"));
        // Filtering reloads the list; two of the three members hold the driver duty.
        waitUntil(() -> screen.getAdapter().getData().size() == 2);
        assertEquals("司机", ((TextView) screen.findViewById(R.id.tx_lefttext)).getText().toString());
        // After a choice the label shows it and the panel closes.
        assertEquals(View.GONE, screen.findViewById(R.id.vw_zhiwu).getVisibility());

        // relation 外协 on top of it
        tap(screen.findViewById(R.id.ly_right));
        tap(tag(root, R.id.vw_guanxi, "外协"));
        // With both filters only one member is an outside driver.
        waitUntil(() -> screen.getAdapter().getData().size() == 1);
        assertEquals("赵师傅", names(screen).get(0));
        assertEquals("外协", ((TextView) screen.findViewById(R.id.tx_righttext)).getText().toString());

        // a keyword nobody matches leaves the empty view
        tap(tag(root, R.id.vw_guanxi, "全部"));
        waitUntil(() -> screen.getAdapter().getData().size() == 2);
        ((TextView) screen.findViewById(R.id.et_word)).setText("不存在");
        tap(screen.findViewById(R.id.tx_searct));
        // Besides no data, the adapter must show its empty view.
        waitUntil(() -> screen.getAdapter().getData().isEmpty() && screen.getAdapter().hasEmptyView());
        // clearing the search goes back to every member
        tap(screen.findViewById(R.id.ic_clearn));
        // Three rather than two shows that the duty filter no longer narrows the list after
        // clearing.
        waitUntil(() -> screen.getAdapter().getData().size() == 3);
    }

    @Test
    public void bothAddButtonsOpenTheAddMemberScreen() {
        UserActivity screen = open();
        tap(screen.findViewById(R.id.bt_addUser));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AddUserActivity.class.getName(), next.getComponent().getClassName());
        // Each getNextStartedActivity call takes one queued intent, so this reads the one from the
        // second button.
        tap(screen.findViewById(R.id.bt_addUser1));
        assertEquals(AddUserActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
