/*
 * Drives the certification screen under Robolectric against the test backend. Each test signs in
 * and opens the screen, either with a direct intent or from the main screen's bar, and waits until
 * the status text has loaded before asserting. Photos go in through pickPhoto. The recognised form
 * items fill in asynchronously, so each check on them first polls with waitUntil. A submission is
 * checked both on screen (status text, toast, submit button) and in the backend's licenses table,
 * filtered by userId 5.
 */
package com.company.transport.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.company.core.component.FormItem;
import com.company.transport.MainActivity;
import com.company.transport.R;
import com.company.transport.stub.Json;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Personal real-name certification, started as the Workbench's real-name bar and the Mine prompts start it. */
public class CertificationActivityTest extends CertificationTestBase {

    /**
     * Builds the activity through its whole lifecycle with an explicit intent that has no extras,
     * then hands it to shown so that no assertion runs before the data has loaded.
     */
    private CertificationActivity open() {
        // CertificationNavigation, PersonalAuthPromptConfirmClick and PersonalAuthDialogConfirmClick send this intent
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CertificationActivity.class);
        return shown(Robolectric.buildActivity(CertificationActivity.class, intent).setup().get());
    }

    private static CertificationActivity shown(CertificationActivity activity) {
        // The status text starts out empty and fills in later. A non-empty status therefore marks
        // the point from which both ways of opening the screen can assert.
        waitUntil(() -> !text(activity, R.id.tx_status).isEmpty());
        return activity;
    }

    private static String text(CertificationActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Form items are read through FormItem.getContent. The tests treat an empty content as not yet
     * recognised.
     */
    private static String item(CertificationActivity activity, int id) {
        return ((FormItem) activity.findViewById(id)).getContent();
    }

    @Test
    public void idCardPhotosAreReadAndSubmittedForReview() throws Exception {
        signInAs(NEW_USER, "0", 0);
        CertificationActivity activity = open();
        // With no licence row for this user, the screen shows the uncertified status.
        assertEquals("未认证", text(activity, R.id.tx_status));

        pickPhoto(activity, R.id.im_face, photo("face.jpg"));
        // Choosing the album launches the picker activity. The test never builds that activity;
        // pickPhoto delivers the result straight to the picker's callback instead.
        assertEquals(PictureSelectorSupporterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Recognition of the face photo is asynchronous. Once the number shows, the name is
        // expected to be there too.
        waitUntil(() -> !item(activity, R.id.item_number).isEmpty());
        assertEquals("张示例", item(activity, R.id.item_name));
        assertEquals("320102199001010011", item(activity, R.id.item_number));

        pickPhoto(activity, R.id.im_back, photo("back.jpg"));
        // The back photo supplies the issue time and the deadline, so the wait is on the deadline
        // item.
        waitUntil(() -> !item(activity, R.id.item_deadline).isEmpty());
        assertEquals("2020-01-01", item(activity, R.id.item_issueTime));
        assertEquals("2040-01-01", item(activity, R.id.item_deadline));

        tap(activity.findViewById(R.id.bn_submit));
        // A successful submit turns the status to the in-review text and hides the submit button.
        waitUntil(() -> text(activity, R.id.tx_status).equals("待审核"));
        assertEquals("提交成功,请等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.bn_submit).getVisibility());
        // get(0) fails the test if the submit wrote no row for this user.
        JsonObject saved = backend.store().table("licenses").where(o -> Json.lng(o, "userId") == 5).get(0);
        assertEquals("320102199001010011", saved.get("number").getAsString());
        // The photos field is stored as one comma-separated string: two uploaded photos give two
        // entries.
        assertEquals(2, saved.getAsJsonPrimitive("photos").getAsString().split(",").length);
    }

    @Test
    public void aMissingPhotoIsToldBeforeAnythingIsSent() throws Exception {
        signInAs(NEW_USER, "0", 0);
        CertificationActivity activity = open();
        // With nothing picked, the first missing field reported is the ID number.
        tap(activity.findViewById(R.id.bn_submit));
        assertEquals("身份证号未识别,请重新上传", ShadowToast.getTextOfLatestToast());

        pickPhoto(activity, R.id.im_face, photo("face.jpg"));
        waitUntil(() -> !item(activity, R.id.item_number).isEmpty());
        // Submit was already tapped in this test, so a second tap within a second would be
        // dropped.
        afterThrottle(activity.findViewById(R.id.bn_submit));
        tap(activity.findViewById(R.id.bn_submit));
        // With only the face photo, the number is present and the next missing field reported is
        // the deadline.
        assertEquals("截止日期未识别,请重新上传", ShadowToast.getTextOfLatestToast());
        // Neither refused submit may write a row.
        assertTrue(backend.store().table("licenses").where(o -> Json.lng(o, "userId") == 5).isEmpty());
    }

    @Test
    public void aLicenceInReviewIsShownFromTheWorkbenchBarAndKeepsItsPhotos() {
        signInAs(NEW_USER, "0", 0);
        // Seeds a row with status 2, which this test expects to show as in review, with every
        // recognised field filled in.
        backend.store().table("licenses").insert(Json.obj("userId", 5, "licenseType", "001", "photos", "", "photosUrl", "", "status", 2, "comment", "",
                "name", "张示例", "number", "320102199001010011", "issueTime", "2020-01-01", "deadline", "2040-01-01", "fullAddress", "江苏省南京市示例路2号"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening from the main screen's bar must reach the same screen, and shown waits for its
        // status in the same way.
        CertificationActivity activity = shown(openFromBar(main, R.id.ly_realname, CertificationActivity.class));
        assertEquals("待审核", text(activity, R.id.tx_status));
        assertEquals("张示例", item(activity, R.id.item_name));
        assertEquals("320102199001010011", item(activity, R.id.item_number));
        assertEquals("2020-01-01", item(activity, R.id.item_issueTime));
        assertEquals("2040-01-01", item(activity, R.id.item_deadline));
        assertEquals("江苏省南京市示例路2号", item(activity, R.id.item_address));
        assertEquals(View.GONE, activity.findViewById(R.id.bn_submit).getVisibility());
        // While the licence is in review, tapping a photo only toasts. The assertNull below checks
        // that no upload dialog was opened.
        tap(activity.findViewById(R.id.im_face));
        assertEquals("认证信息审核中,请耐心等待", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aRejectedLicenceIsSentAgainUnderItsId() throws Exception {
        signInAs(NEW_USER, "0", 0);
        // insert returns the stored object, so its generated id can be read back for the later
        // lookup.
        long id = Json.lng(backend.store().table("licenses").insert(Json.obj("userId", 5, "licenseType", "001", "photos", "", "photosUrl", "",
                "status", 4, "comment", "照片模糊")), "id");
        CertificationActivity activity = open();
        // Status 4 shows as rejected, with the stored comment as the reason and the button
        // renamed.
        assertEquals("已驳回", text(activity, R.id.tx_status));
        assertEquals("照片模糊", text(activity, R.id.tx_reason));
        assertEquals("重新提交", ((Button) activity.findViewById(R.id.bn_submit)).getText().toString());

        pickPhoto(activity, R.id.im_face, photo("face.jpg"));
        waitUntil(() -> !item(activity, R.id.item_number).isEmpty());
        pickPhoto(activity, R.id.im_back, photo("back.jpg"));
        waitUntil(() -> !item(activity, R.id.item_deadline).isEmpty());
        tap(activity.findViewById(R.id.bn_submit));
        waitUntil(() -> text(activity, R.id.tx_status).equals("待审核"));
        // Still exactly one row: a resubmission updates the existing licence instead of adding
        // one.
        assertEquals(1, backend.store().table("licenses").where(o -> Json.lng(o, "userId") == 5).size());
        // The row looked up by its original id is back to status 2.
        assertEquals(2, Json.integer(backend.store().table("licenses").get(id).get(), "status"));
    }
}
