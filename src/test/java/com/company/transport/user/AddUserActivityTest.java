/*
 * Exercises the add-member screen: open signs in, starts it with no extras and waits until the
 * duty tags are built, and search types a mobile and taps search. The tests check the result
 * panel, choose relation and duty tags through UserActivityTest.tag and judge selection by text
 * color. They then read the companyUsers table, which an invitation writes to. pause spaces out
 * repeated taps on one button so the 1 s double-tap guard does not drop them.
 */
package com.company.transport.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.company.transport.BackendTest;
import com.company.transport.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Adding a member: search by mobile, relation and duties, the invitation. */
public class AddUserActivityTest extends BackendTest {

    /** Opens the screen as the member list's add button does and waits for the duty tags. */
    private AddUserActivity open() {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddUserActivity.class);
        AddUserActivity screen = Robolectric.buildActivity(AddUserActivity.class, intent).setup().get();
        // The duty tags come from a loaded dictionary; tag lookups before the table has children
        // would throw "no tag".
        waitUntil(() -> ((TableLayout) screen.findViewById(R.id.vw_zhiwu)).getChildCount() > 0);
        return screen;
    }

    private void search(AddUserActivity screen, String mobile) {
        ((TextView) screen.findViewById(R.id.et_phone)).setText(mobile);
        // The search reads the phone field when tapped, so the text must be set first.
        tap(screen.findViewById(R.id.bn_search));
    }

    static void pause() {
        try {
            // 1001 ms is just past the 1 s window in which a repeat tap on the same view is
            // ignored.
            Thread.sleep(1001);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private List<JsonObject> invitations() {
        // Returns every row, so tests can also prove that no invitation was written at all.
        return backend.store().table("companyUsers").all();
    }

    @Test
    public void invitesAPersonFoundByMobileAsAnOutsideDriver() {
        AddUserActivity screen = open();
        View root = screen.getWindow().getDecorView();
        search(screen, "13700000000");
        waitUntil(() -> screen.findViewById(R.id.ly_result).getVisibility() == View.VISIBLE);
        // The result line joins the name and the mobile with two spaces.
        assertEquals("陈货主  13700000000", ((TextView) screen.findViewById(R.id.tx_userInfo)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bt_invitation).getVisibility());

        // The relation is chosen first because which duties may be picked depends on it.
        tap(UserActivityTest.tag(root, R.id.vw_guanxi, "外协"));
        // an outside (外协) member may only take the driver duty (7): 管理员 stays unselected
        tap(UserActivityTest.tag(root, R.id.vw_zhiwu, "管理员"));
        tap(UserActivityTest.tag(root, R.id.vw_zhiwu, "司机"));
        // Selection shows only as text color: black for unselected, blue for selected.
        assertEquals(screen.getColor(R.color.black), UserActivityTest.tag(root, R.id.vw_zhiwu, "管理员").getCurrentTextColor());
        assertEquals(screen.getColor(R.color.blue), UserActivityTest.tag(root, R.id.vw_zhiwu, "司机").getCurrentTextColor());

        tap(screen.findViewById(R.id.bt_invitation));
        // The invite request is asynchronous; its success toast marks the moment the row exists.
        waitUntil(() -> "邀请成功".equals(ShadowToast.getTextOfLatestToast()));
        // The table starts empty, so row 0 is the invitation just sent.
        JsonObject invite = invitations().get(0);
        // User 4 is the seeded person registered with that mobile.
        assertEquals(4, invite.get("userId").getAsLong());
        // Relation code 2 is what the tapped 外协 tag saved; duties are stored as a JSON array of
        // string codes, here only the driver's "7".
        assertEquals(2, invite.get("relation").getAsInt());
        assertEquals("[\"7\"]", invite.get("duties").toString());
        // the form is reset
        assertEquals(View.GONE, screen.findViewById(R.id.ly_result).getVisibility());
        assertEquals("", ((TextView) screen.findViewById(R.id.et_phone)).getText().toString());
    }

    @Test
    public void aMobileMustHaveElevenDigitsAndBeRegistered() {
        AddUserActivity screen = open();
        // Ten digits fail the local check: the toast is already there without waiting, and no
        // result panel opens.
        search(screen, "1370000000");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.ly_result).getVisibility());

        pause(); // a second tap on the same button within 1 s is dropped
        // Eleven digits pass the local check, so the backend is asked and answers that the number
        // is unregistered.
        search(screen, "13711111111");
        waitUntil(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.findViewById(R.id.ly_result).getVisibility());
    }

    @Test
    public void anInvitationNeedsARelationAndADuty() {
        AddUserActivity screen = open();
        View root = screen.getWindow().getDecorView();
        search(screen, "13700000000");
        waitUntil(() -> screen.findViewById(R.id.bt_invitation).getVisibility() == View.VISIBLE);
        // With a person found but no relation chosen, the check runs at once and toasts without a
        // request.
        tap(screen.findViewById(R.id.bt_invitation));
        assertEquals("请选择所属关系", ShadowToast.getTextOfLatestToast());
        tap(UserActivityTest.tag(root, R.id.vw_guanxi, "职员"));
        // The invitation button is tapped again next, so the 1 s window must pass first.
        pause();
        tap(screen.findViewById(R.id.bt_invitation));
        assertEquals("请选择职务", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt wrote a row.
        assertTrue(invitations().isEmpty());
    }
}
