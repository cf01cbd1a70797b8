/*
 * Tests company registration for a user with no company. Uploading the business licence fills the
 * form by OCR, and editing and submitting creates the company for review. Submitting without a
 * licence, or for a company that is already registered, is refused. Each test signs in as NEW_USER
 * with status 0, then reads user 5 and the companies table from the backend store.
 */
package com.company.transport.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.company.core.component.FormItem;
import com.company.transport.R;
import com.company.transport.stub.Json;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Company registration, started as the Mine tab's enterprise prompt and the Workbench's company bar (other statuses) start it. */
public class BusinessRegisterActivityTest extends CertificationTestBase {

    private BusinessRegisterActivity open() {
        signInAs(NEW_USER, "0", 0);
        // EnterpriseAuthPromptConfirmClick, and BusinessStatusNavigation for a status other than 3 or 5, send this intent
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusinessRegisterActivity.class);
        return Robolectric.buildActivity(BusinessRegisterActivity.class, intent).setup().get();
    }

    private static FormItem item(BusinessRegisterActivity activity, int id) {
        // findViewById's generic return type lets the FormItem come back without a cast.
        return activity.findViewById(id);
    }

    /** Uploads the business licence and waits for its OCR to fill the form. */
    private static void uploadLicence(BusinessRegisterActivity activity) throws Exception {
        pickPhoto(activity, R.id.im_yyzz, photo("licence.jpg"));
        // The legal person field is the one waited on as the sign that the OCR result has been
        // applied.
        waitUntil(() -> !item(activity, R.id.item_legal).getValue().isEmpty());
    }

    @Test
    public void theLicenceIsReadAndTheCompanyIsSentForReview() throws Exception {
        BusinessRegisterActivity activity = open();
        uploadLicence(activity);
        assertEquals("示例物流有限公司", item(activity, R.id.item_company).getValue());
        assertEquals("李示例", item(activity, R.id.item_legal).getValue());
        // The OCR-filled name is overwritten, so the saved name proves the edited value is sent,
        // not the OCR one.
        item(activity, R.id.item_company).getEditView().setText("示例新运输有限公司");
        item(activity, R.id.item_credit_code).getEditView().setText("91320100MA00000099");
        item(activity, R.id.item_contact).getEditView().setText("02566668888");

        tap(activity.findViewById(R.id.bn_submit));
        // A successful submit finishes the screen, and the toast is read only after that.
        waitUntil(activity::isFinishing);
        assertEquals("提交成功,请等待审核", ShadowToast.getTextOfLatestToast());
        // User 5 is the signed-in new user, and its companyId links to the company just created.
        long companyId = Json.lng(backend.store().table("users").get(5).get(), "companyId");
        JsonObject company = backend.store().table("companies").get(companyId).get();
        assertEquals("示例新运输有限公司", Json.str(company, "name"));
        // transportState 5 and a licence status of 2 are the values the new company and its
        // business licence carry after submitting.
        assertEquals(5, Json.integer(company, "transportState"));
        assertEquals(2, Json.integer(company.getAsJsonArray("licenseVos").get(0).getAsJsonObject(), "status"));
    }

    @Test
    public void nothingIsSentWithoutTheLicenceAndARefusalIsTold() throws Exception {
        BusinessRegisterActivity activity = open();
        item(activity, R.id.item_company).getEditView().setText("示例新运输有限公司");
        tap(activity.findViewById(R.id.bn_submit));
        // Without a licence the submit stops at once, so the toast is checked without waiting.
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());

        // the licence read belongs to a company already registered
        uploadLicence(activity);
        item(activity, R.id.item_contact).getEditView().setText("02566668888");
        // afterThrottle on the submit button lets this second tap through after the first one.
        afterThrottle(activity.findViewById(R.id.bn_submit));
        tap(activity.findViewById(R.id.bn_submit));
        waitUntil(() -> "该企业已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // The refusal adds no company, leaving the two seeded ones, and the user still has no
        // company id.
        assertEquals(2, backend.store().table("companies").size());
        assertTrue(Json.lng(backend.store().table("users").get(5).get(), "companyId") == 0);
    }
}
