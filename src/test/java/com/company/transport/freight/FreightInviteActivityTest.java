/*
 * Tests an own capacity's list of invitations and the contract screen that one of its rows opens,
 * driving both activities under Robolectric against the backend that BackendTest provides.
 * invited() sends the invitation over plain HTTP with another account's token before signIn()
 * runs, so the data exists when the screens load. contractOf() rewrites the capacity's
 * orderStatusKey in the backend store and then opens the contract, so the buttons shown for each
 * status can be checked. The contract intent is taken from the tapped row and then built into its
 * own activity.
 */
package com.company.transport.freight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.company.transport.BackendTest;
import com.company.transport.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import android.view.View;
import com.company.transport.stub.Json;
import com.company.transport.web.WebActivity;
import com.google.gson.JsonObject;
import org.robolectric.Robolectric;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The invitations of an own capacity (a row's 查看邀约) and one invitation's contract. */
public class FreightInviteActivityTest extends BackendTest {

    /** The cargo owner of company 2 invites capacity Y202407010002 with its source TP_PRODUCT202407010001. */
    static void invited() throws Exception {
        // The launch call needs that account's token, so the test logs in as the 13700000000 phone
        // first rather than reusing the user that signIn() sets up.
        String token = backend.login("13700000000");
        String body = "{\"transportSerialNumber\":\"Y202407010002\",\"tid\":2,\"productSerialNumbers\":[\"TP_PRODUCT202407010001\"]}";
        // The token travels in the jiujiutoken header. The response is never read, so a failed
        // launch only shows up later, when the list never reaches one row.
        Request request = new Request.Builder().url(backend.url() + "/transport/compApp/v1/hall/invitation/launch")
                .header("jiujiutoken", token).post(RequestBody.create(body, MediaType.get("application/json"))).build();
        // execute() runs the call synchronously, so the invitation is stored before the method
        // returns. Closing the response frees the connection.
        new OkHttpClient().newCall(request).execute().close();
    }

    @Test
    public void listsInvitationsAndOpensTheContract() throws Exception {
        invited();
        signIn();
        // The serial number is the capacity invited above, so the list should hold exactly that
        // one invitation.
        Intent intent = new Intent().putExtra("from", "manage").putExtra("serialNumber", "Y202407010002");
        FreightInviteActivity a = Robolectric.buildActivity(FreightInviteActivity.class, intent).setup().get();
        // The list is filled asynchronously, so the test waits for the single row before touching
        // the view.
        waitUntil(() -> a.getAdapter().getData().size() == 1);
        RecyclerView list = a.findViewById(R.id.rv_content);
        // A RecyclerView binds no view holders until it is measured and laid out. Without these
        // two calls, findViewHolderForAdapterPosition would find nothing to tap.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout));
        // This is the intent the row tap started. It is reused as is to build the contract
        // activity, so whatever extras the row passes reach that screen.
        Intent contract = shadowOf(a).getNextStartedActivity();
        assertEquals(FreightMoreInviteActivity.class.getName(), contract.getComponent().getClassName());

        FreightMoreInviteActivity c = Robolectric.buildActivity(FreightMoreInviteActivity.class, contract).setup().get();
        // The contract's fields arrive asynchronously. The status text changing to 待确认 is the sign
        // that they are filled, so the assertions after it can read them directly.
        waitUntil(() -> "待确认".contentEquals(((TextView) c.findViewById(R.id.tx_status)).getText()));
        assertEquals("江苏省南京市玄武区", ((TextView) c.findViewById(R.id.tx_loadFullAddress)).getText().toString());
        assertEquals("货主已交预约金500.00元", ((TextView) c.findViewById(R.id.tx_bespokeCash)).getText().toString());
        // at the capacity's 3000.00 元/车 for the source's 10 cars
        assertEquals("30000.0元", ((TextView) c.findViewById(R.id.item_expectCost).findViewById(R.id.tx_content)).getText().toString());
        assertEquals("元/车", ((TextView) c.findViewById(R.id.tx_linePrice_unit)).getText().toString());
    }

    /**
     * The status is changed before the activity is built, because the screen reads it once when it
     * loads. The invitation itself stays 待确认, which is what the wait checks. Unlike the row's
     * intent, this one carries only the serial number.
     */
    static FreightMoreInviteActivity contractOf(String capacityStatus) {
        JsonObject own = backend.store().table("transports").by("serialNumber", "Y202407010002").get();
        backend.store().table("transports").update(own.get("id").getAsLong(), Json.obj("orderStatusKey", capacityStatus));
        Intent intent = new Intent().putExtra("serialNumber", "Y202407010002");
        FreightMoreInviteActivity c = Robolectric.buildActivity(FreightMoreInviteActivity.class, intent).setup().get();
        waitUntil(() -> "待确认".contentEquals(((TextView) c.findViewById(R.id.tx_status)).getText()));
        return c;
    }

    /** A dealt capacity's contract offers 退订 (the capacity goes off sale), a signed one 查看合同 (the agreement). */
    @Test
    public void unsubscribesADealtCapacityAndShowsTheSignedContract() throws Exception {
        invited();
        signIn();
        // DEALED hides the contract button and leaves 退订 to tap.
        FreightMoreInviteActivity dealt = contractOf("DEALED");
        assertEquals(View.GONE, dealt.findViewById(R.id.bn_contract).getVisibility());
        tap(dealt.findViewById(R.id.bn_unsubscribe));
        // 退订 changes nothing until the dialog's confirm button is tapped. After that the screen
        // finishes and the store shows UNSOLD.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
        waitUntil(dealt::isFinishing);
        assertEquals("UNSOLD", backend.store().table("transports").by("serialNumber", "Y202407010002").get().get("orderStatusKey").getAsString());

        // The same capacity is reused, so SIGNED overwrites the UNSOLD that was just asserted.
        FreightMoreInviteActivity signed = contractOf("SIGNED");
        assertEquals(View.GONE, signed.findViewById(R.id.bn_unsubscribe).getVisibility());
        tap(signed.findViewById(R.id.bn_contract));
        Intent web = shadowOf(signed).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("货运代理服务协议书A", web.getStringExtra("navTitle"));
    }
}
