/*
 * Tests the company information screen for a certified company, and the path that leads a new user
 * to it from the workbench bar. open signs in with company status 3 and waits for the company
 * name. Tests then change the contact phone through a dialog and the logo through a photo pick,
 * and check the companies table. The last test starts from MainActivity, registers a company from
 * the bar and waits for status 5. It then opens the bar again, which now leads to this screen, to
 * upload the transport permit.
 */
package com.company.transport.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.util.SharedPreferencesUtils;

import com.company.core.component.FormItem;
import com.company.transport.MainActivity;
import com.company.transport.R;
import com.company.transport.stub.Json;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Company information, started as the Workbench's company bar starts it for a certified company (status 3 or 5). */
public class BusinessActivityTest extends CertificationTestBase {

    private BusinessActivity open() {
        signInAs(MOBILE, "1", 3);
        // BusinessStatusNavigation sends this intent when the company status is 3 or 5
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusinessActivity.class);
        BusinessActivity activity = Robolectric.buildActivity(BusinessActivity.class, intent).setup().get();
        // The company arrives after setup, so waiting for a non-empty name keeps tests from
        // reading blank fields.
        waitUntil(() -> !((TextView) activity.findViewById(R.id.tx_company)).getText().toString().isEmpty());
        return activity;
    }

    private static String contact(BusinessActivity activity) {
        // FormItem exposes its shown value through getContent, which is read here instead of a
        // TextView.
        return ((FormItem) activity.findViewById(R.id.item_contact)).getContent();
    }

    private static JsonObject company() {
        return backend.store().table("companies").get(1).get();
    }

    /** Opens the phone dialog, types [phone] and confirms; the dialog is returned. */
    private static Dialog enterPhone(BusinessActivity activity, String phone) {
        // afterThrottle is run on each view before it is tapped, because one test calls enterPhone
        // several times on the same views.
        afterThrottle(activity.findViewById(R.id.item_contact));
        tap(activity.findViewById(R.id.item_contact));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_content)).setText(phone);
        afterThrottle(dialog.findViewById(R.id.confirm_button));
        tap(dialog.findViewById(R.id.confirm_button));
        return dialog;
    }

    @Test
    public void theCompanyIsShownAndItsPhoneAndLogoChange() throws Exception {
        BusinessActivity activity = open();
        assertEquals("示例物流有限公司", ((TextView) activity.findViewById(R.id.tx_company)).getText().toString());
        assertEquals("91320100MA00000001", ((FormItem) activity.findViewById(R.id.item_credit_code)).getContent());
        assertEquals("400-0000000", contact(activity));
        assertEquals("已认证", ((TextView) activity.findViewById(R.id.tx_yyzz_status)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tx_invoice).getVisibility());
        // The seeded company lists exactly one invoice entry.
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.ly_invoice)).getChildCount());

        Dialog dialog = enterPhone(activity, "02588886666");
        // A valid number closes the dialog at once. The new value reaches the row and the store
        // later, so it is awaited.
        assertFalse(dialog.isShowing());
        waitUntil(() -> contact(activity).equals("02588886666"));
        assertEquals("02588886666", Json.str(company(), "consumerServicePhone"));

        pickPhoto(activity, R.id.im_logo, photo("logo.png"));
        waitUntil(() -> "修改企业头像成功".equals(ShadowToast.getTextOfLatestToast()));
        // The stored logo points at the backend's file endpoint, which shows the picked photo was
        // uploaded before being saved on the company.
        assertTrue(Json.str(company(), "logo").startsWith(backend.url() + "/datacenter/oss/file/"));
    }

    @Test
    public void theContactPhoneTakesOneToThirteenDigits() {
        BusinessActivity activity = open();
        // Fourteen digits are too many. The toast reports the length rule, and the dialog stays
        // open for another try.
        Dialog dialog = enterPhone(activity, "02588886666123");
        assertEquals("联系电话格式不正确,固话小于13位,手机号为11位", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // A hyphen counts as a special symbol.
        enterPhone(activity, "025-8888666");
        assertEquals("联系电话格式不正确,不能有特殊符号", ShadowToast.getTextOfLatestToast());
        enterPhone(activity, "");
        // Empty input fails with the symbol message, not the length message.
        assertEquals("联系电话格式不正确,不能有特殊符号", ShadowToast.getTextOfLatestToast());
        // None of the three rejected entries reached the store.
        assertEquals("400-0000000", Json.str(company(), "consumerServicePhone"));

        // Thirteen digits are accepted, one fewer than the rejected fourteen.
        enterPhone(activity, "0258888666612");
        waitUntil(() -> contact(activity).equals("0258888666612"));
        assertEquals("0258888666612", Json.str(company(), "consumerServicePhone"));
    }

    @Test
    public void aLicenceLeftOutAtRegistrationIsUploadedFromTheWorkbenchBar() throws Exception {
        // The preferences returned by signInAs are kept so the real-name state can be set before
        // MainActivity is built, and so the company status and id can be read later.
        SharedPreferencesUtils preferences = signInAs(NEW_USER, "0", 0);
        preferences.setRealnameState(3);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // the bar registers the company first, with its business licence only
        BusinessRegisterActivity register = openFromBar(main.get(), R.id.ly_company, BusinessRegisterActivity.class);
        // MainActivity is paused while the registration screen works and resumed once it finishes,
        // in the order a real return to it would follow.
        main.pause();
        pickPhoto(register, R.id.im_yyzz, photo("licence.jpg"));
        // The legal person field is filled by the licence OCR before the remaining fields are
        // typed.
        waitUntil(() -> !((FormItem) register.findViewById(R.id.item_legal)).getValue().isEmpty());
        ((FormItem) register.findViewById(R.id.item_credit_code)).getEditView().setText("91320100MA00000099");
        ((FormItem) register.findViewById(R.id.item_contact)).getEditView().setText("02566668888");
        tap(register.findViewById(R.id.bn_submit));
        waitUntil(register::isFinishing);
        main.resume();
        // Once the preferences hold status 5, the same bar opens the company information screen
        // instead of registration.
        waitUntil(() -> preferences.getCompanyAuthState() == 5);

        BusinessActivity activity = openFromBar(main.get(), R.id.ly_company, BusinessActivity.class);
        // The permit upload button only becomes visible after loading, while the business licence
        // shows as pending review.
        waitUntil(() -> activity.findViewById(R.id.bn_dlys).getVisibility() == View.VISIBLE);
        assertEquals("待审核", ((TextView) activity.findViewById(R.id.tx_yyzz_status)).getText().toString());
        pickPhoto(activity, R.id.bn_dlys, photo("permit.jpg"));
        TextView status = activity.findViewById(R.id.tx_dlys_status);
        waitUntil(() -> status.getVisibility() == View.VISIBLE);
        assertEquals("待审核", status.getText().toString());
        // After the upload, the status label takes the place of the button.
        assertEquals(View.GONE, activity.findViewById(R.id.bn_dlys).getVisibility());
        // The permit is the second entry of licenseVos, after the business licence sent at
        // registration. It is stored with type "006" and status 2, the same status a freshly
        // submitted licence gets in the registration test.
        JsonObject permit = backend.store().table("companies").get(Long.parseLong(preferences.getCompanyId())).get().getAsJsonArray("licenseVos").get(1).getAsJsonObject();
        assertEquals("006", Json.str(permit, "licenseType"));
        assertEquals(2, Json.integer(permit, "status"));
        assertTrue(Json.str(permit, "photosUrl").startsWith(backend.url() + "/datacenter/oss/file/"));
    }
}
