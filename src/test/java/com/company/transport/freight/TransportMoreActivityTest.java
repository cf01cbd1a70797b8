/*
 * Tests a trade-hall capacity's detail as a capacity row opens it, with from=freight: the issuer's
 * panel, following the capacity, and the invite button that starts SourceInviteActivity. The test
 * waits for the issuer's name because the detail is fetched asynchronously.
 */
package com.company.transport.freight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.company.core.component.ImageText;
import com.company.transport.BackendTest;
import com.company.transport.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A capacity of the trade hall, as a capacity row opens it (TransportMoreClick, from=freight). */
public class TransportMoreActivityTest extends BackendTest {

    @Test
    public void showsFollowsAndInvites() {
        signIn();
        Intent intent = new Intent().putExtra("serialNumber", "Y202407010001").putExtra("tlId", 1L).putExtra("from", "freight");
        TransportMoreActivity a = Robolectric.buildActivity(TransportMoreActivity.class, intent).setup().get();
        // The issuer's name is the last thing filled by the fetch, so the checks after it can read
        // the loaded detail.
        waitUntil(() -> "陈货主".contentEquals(((TextView) a.findViewById(R.id.tx_issueName)).getText()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ly_person).getVisibility());
        assertEquals("关注", ((ImageText) a.findViewById(R.id.bn_attent)).getText().toString());

        tap(a.findViewById(R.id.bn_attent));
        waitUntil(() -> "已关注".contentEquals(((ImageText) a.findViewById(R.id.bn_attent)).getText()));
        // Following stores one row in the follows table, and the button turns to 已关注.
        assertEquals(1, backend.store().table("follows").size());

        tap(a.findViewById(R.id.bn_submit));
        Intent invite = shadowOf(a).getNextStartedActivity();
        assertEquals(SourceInviteActivity.class.getName(), invite.getComponent().getClassName());
        // tlId is passed on unchanged, so the invite screen gets the same pair this screen was
        // opened with.
        assertEquals(1L, invite.getLongExtra("tlId", 0));
    }
}
