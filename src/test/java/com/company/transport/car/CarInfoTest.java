/*
 * Opens a car's detail screen by id and checks what it shows and what its buttons do.
 * rejectCarOneLicence stores two photo blobs and their file rows in the backend and attaches them
 * to car 1 as a rejected driving licence; CarEditTest reuses it. open waits until the plate text
 * is filled in, because the detail loads after setup. The tests cover the displayed fields, the
 * hidden edit and remove controls for car 2, deleting through the confirm dialog, a delete the
 * backend fails, cancelling, and the extras handed to the edit form.
 */
package com.company.transport.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.company.transport.BackendTest;
import com.company.transport.R;
import com.company.transport.stub.Json;
import com.company.transport.stub.StubBackend;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A vehicle's detail as a list row opens it (extra "id"): fields, licences, delete, edit. */
public class CarInfoTest extends BackendTest {

    /** Two uploaded photos as the driving licence of car 1, rejected with a reason; gives their ids. */
    static String[] rejectCarOneLicence(StubBackend backend) {
        String[] ids = new String[2];
        String[] urls = new String[2];
        for (int i = 0; i < 2; i++) {
            // The blob key joins the bucket and object that the file row below names, so the row
            // points at these bytes.
            backend.store().putBlob("transport-stub/licence" + i, new byte[]{1, 2, 3});
            JsonObject file = backend.store().table("files").insert(Json.obj("bucket", "transport-stub", "object", "licence" + i,
                    "mimeType", "image/jpeg", "userId", 1));
            // The id is generated by the store, so it is only known once the insert returns.
            ids[i] = String.valueOf(Json.lng(file, "id"));
            urls[i] = backend.url() + "/datacenter/oss/file/" + ids[i];
        }
        JsonArray licences = new JsonArray();
        // photos and photosUrl list the two files in the same order, comma-joined; status 4 with a
        // comment is what the detail shows as rejected, with the comment as the reason.
        licences.add(Json.obj("licenseType", "008", "photos", ids[0] + "," + ids[1], "photosUrl", urls[0] + "," + urls[1],
                "status", 4, "comment", "行驶证照片模糊", "mark", "苏A12345"));
        // The car's own licenseState is set to 4 as well, next to the licence's status.
        backend.store().table("cars").update(1, Json.obj("licenseState", 4, "licenseVos", licences));
        return ids;
    }

    static CarInfoActivity open(long id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarInfoActivity.class).putExtra("id", id);
        CarInfoActivity activity = Robolectric.buildActivity(CarInfoActivity.class, intent).setup().get();
        // The car's data arrives after setup, so a non-empty plate view marks the screen as
        // filled.
        waitUntil(() -> text(activity, R.id.tx_carlicece).length() > 0);
        return activity;
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheFieldsLicencesAndRejection() {
        signIn();
        rejectCarOneLicence(backend);
        CarInfoActivity activity = open(1);
        assertEquals("苏A12345", text(activity, R.id.tx_carlicece));
        assertEquals("已驳回", text(activity, R.id.tx_status));
        assertEquals("4.2米厢车4-2-1", text(activity, R.id.tx_type));
        assertEquals("厢式货车", text(activity, R.id.tx_kind));
        assertEquals("3吨", text(activity, R.id.tx_load));
        assertEquals("示例物流有限公司", text(activity, R.id.tx_name));
        assertEquals("4200×1900×1900mm", text(activity, R.id.tx_size));
        assertEquals("GPS", text(activity, R.id.tx_locate));
        assertEquals("有", text(activity, R.id.tx_ETC));
        assertEquals("(已驳回)", text(activity, R.id.tx_licencestatus));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_reason).getVisibility());
        assertEquals("行驶证照片模糊", text(activity, R.id.tx_reason));
        assertEquals(View.GONE, activity.findViewById(R.id.ly_roadbg).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_remove).getVisibility());
    }

    @Test
    public void aCarInReviewCanBeNeitherEditedNorDeleted() {
        signIn();
        CarInfoActivity activity = open(2);
        assertEquals("待审核", text(activity, R.id.tx_status));
        assertEquals("北斗", text(activity, R.id.tx_locate));
        // Car 2 is in review, so both the edit button and the remove row are hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.bn_showedit).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ly_remove).getVisibility());
    }

    @Test
    public void deletesAfterConfirming() {
        signIn();
        CarInfoActivity activity = open(1);
        tap(activity.findViewById(R.id.ly_remove));
        // getRootView climbs from the title to the dialog's whole window, so the title, content
        // and buttons can all be found from one view.
        View dialog = activity.getConfirmDialog().getDialog().findViewById(R.id.tx_title).getRootView();
        assertTrue(activity.getConfirmDialog().getDialog().isShowing());
        assertEquals("删除车辆", ((TextView) dialog.findViewById(R.id.tx_title)).getText().toString());
        assertEquals("请确认是否删除车辆", ((TextView) dialog.findViewById(R.id.tx_content)).getText().toString());
        tap(dialog.findViewById(R.id.confirm_button));
        waitUntil(activity::isFinishing);
        assertEquals("车辆删除成功", ShadowToast.getTextOfLatestToast());
        // An empty Optional shows that the row was removed from the store.
        assertFalse(backend.store().table("cars").get(1).isPresent());
    }

    @Test
    public void aFailedDeleteSaysWhyAndStays() {
        signIn();
        CarInfoActivity activity = open(1);
        // Removing the row first makes the backend's delete fail, which the screen has to report
        // without finishing.
        backend.store().table("cars").delete(1); // gone meanwhile (another device)
        tap(activity.findViewById(R.id.ly_remove));
        View dialog = activity.getConfirmDialog().getDialog().findViewById(R.id.tx_title).getRootView();
        tap(dialog.findViewById(R.id.confirm_button));
        waitUntil(() -> "车辆不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // Even after a failed delete the confirm dialog is closed.
        assertFalse(activity.getConfirmDialog().getDialog().isShowing());
    }

    @Test
    public void cancellingKeepsTheCar() {
        signIn();
        CarInfoActivity activity = open(1);
        tap(activity.findViewById(R.id.ly_remove));
        View dialog = activity.getConfirmDialog().getDialog().findViewById(R.id.tx_title).getRootView();
        tap(dialog.findViewById(R.id.cancel_button));
        assertFalse(activity.getConfirmDialog().getDialog().isShowing());
        assertTrue(backend.store().table("cars").get(1).isPresent());
    }

    @Test
    public void editOpensTheFormWithTheCarsData() {
        signIn();
        CarInfoActivity activity = open(1);
        tap(activity.findViewById(R.id.bn_showedit));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(CarEditActivity.class.getName(), edit.getComponent().getClassName());
        // carData carries the car under transportation together with its licenseVos; carInfo
        // carries the category separately.
        JsonObject data = Json.parse(edit.getStringExtra("carData")).getAsJsonObject();
        assertEquals("苏A12345", Json.str(Json.child(data, "transportation"), "mark"));
        assertTrue(data.has("licenseVos"));
        assertEquals("101", Json.str(Json.parse(edit.getStringExtra("carInfo")).getAsJsonObject(), "category"));
    }
}
