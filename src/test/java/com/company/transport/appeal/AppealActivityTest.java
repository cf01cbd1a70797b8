/*
 * Drives the appeal form the way a signed-in user reaches it. MainActivity opens on its Mine tab
 * (extra flag 3), the test taps the service item and then the dialog's online option, and the
 * intent that option started builds AppealActivity. The tests fill the order id and content, add
 * photo ids to the screen's photos list, and check the message record the backend stores. They
 * also check that empty content is refused, and that deleting a previewed photo removes the same
 * position from both photos and viewModel.photoUrls, so index i of one must keep matching index i
 * of the other.
 */
package com.company.transport.appeal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;

import com.company.transport.BackendTest;
import com.company.transport.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The appeal form, as the Mine tab's customer-service dialog (tx_online) opens it. */
public class AppealActivityTest extends BackendTest {

    private AppealActivity open() {
        signIn();
        // the Mine tab's 联系客服 → the service dialog's 在线客服
        com.company.transport.MainActivity main = Robolectric.buildActivity(com.company.transport.MainActivity.class,
                new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.company.transport.MainActivity.class).putExtra("flag", 3)).setup().get();
        // Runs the pending fragment transaction so the tab's views, item_service among them, exist
        // before the tap.
        main.getSupportFragmentManager().executePendingTransactions();
        tap(main.findViewById(R.id.item_service));
        android.app.Dialog service = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Identifies the latest dialog as the service dialog by the number it shows, before
        // tapping one of its options.
        assertEquals("400-0000000", ((android.widget.TextView) service.findViewById(R.id.et_content)).getText().toString());
        tap(service.findViewById(R.id.tx_online));
        // The online option must close the service dialog as it starts the appeal screen.
        assertTrue(!service.isShowing());
        // Robolectric only records started activities, so the recorded intent is fed into a new
        // controller to actually build the appeal screen.
        return Robolectric.buildActivity(AppealActivity.class, org.robolectric.Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Two photos as the upload dialog hands them over: their ids, then their addresses. */
    private static void uploaded(AppealActivity screen) {
        screen.photos.addAll(Arrays.asList("id-a", "id-b"));
        screen.viewModel.photoUrls.setValue(new ArrayList<>(Arrays.asList("https://oss.example/a.png", "https://oss.example/b.png")));
    }

    @Test
    public void submitsTheAppealWithItsPhotos() {
        AppealActivity screen = open();
        ((EditText) screen.findViewById(R.id.et_orderId)).setText("E202407020009");
        ((EditText) screen.findViewById(R.id.et_content)).setText("货物少了两件");
        // two uploaded files: the appeal keeps their addresses
        String[] ids = new String[2];
        // Each insert returns the stored row with its generated id; the form sends these ids, and
        // the expected uploadPicUrl is built from them.
        for (int i = 0; i < 2; i++) ids[i] = backend.store().table("files").insert(new JsonObject()).get("id").getAsString();
        screen.photos.addAll(Arrays.asList(ids));
        tap(screen.findViewById(R.id.bn_submit));
        // The submit answer arrives after the tap returns, so the test polls until the screen
        // finishes.
        waitUntil(screen::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The record is found by its content text, and exactly one must match, so a duplicate
        // submit would fail the count.
        List<JsonObject> appeals = backend.store().table("messages").where(m -> m.get("content").getAsString().equals("货物少了两件"));
        assertEquals(1, appeals.size());
        String files = backend.url() + "/datacenter/oss/file/";
        // Each id becomes a file address on the backend, joined with a comma in photo order; for
        // ids 5 and 6 the value is files+"5,"+files+"6".
        assertEquals(files + ids[0] + "," + files + ids[1], appeals.get(0).get("uploadPicUrl").getAsString());
        assertEquals("E202407020009", appeals.get(0).get("orderId").getAsString());
    }

    @Test
    public void anAppealWithoutContentIsRefused() {
        AppealActivity screen = open();
        tap(screen.findViewById(R.id.bn_submit));
        // The refusal toast can come after the tap returns, so its text is polled instead of read
        // once.
        waitUntil(() -> "请输入申诉内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void removingAPreviewedPhotoDropsItsIdAndAddress() {
        AppealActivity screen = open();
        uploaded(screen);
        ViewGroup photos = screen.findViewById(R.id.ly_photos);
        assertEquals(2, photos.getChildCount());
        // Child 1 is the second thumbnail, the one for id-b, so removing it must leave index 0
        // intact in both lists.
        tap(photos.getChildAt(1));
        assertTrue(screen.getPhotoPreview().dialog.isShowing());
        tap(screen.getPhotoPreview().dialog.findViewById(R.id.bn_delete));
        assertFalse(screen.getPhotoPreview().dialog.isShowing());
        assertEquals(Arrays.asList("id-a"), screen.photos);
        assertEquals(Arrays.asList("https://oss.example/a.png"), screen.viewModel.photoUrls.getValue());
        assertEquals(1, photos.getChildCount());
    }
}
