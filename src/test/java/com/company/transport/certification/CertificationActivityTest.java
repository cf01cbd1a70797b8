package com.company.transport.certification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.company.core.component.FormItem;
import com.company.transport.R;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Personal real-name certification, started as the Workbench's real-name bar and the Mine prompts start it. */
public class CertificationActivityTest extends CertificationTestBase {

    private CertificationActivity open() {
        // CertificationNavigation, PersonalAuthPromptConfirmClick and PersonalAuthDialogConfirmClick send this intent
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CertificationActivity.class);
        CertificationActivity activity = Robolectric.buildActivity(CertificationActivity.class, intent).setup().get();
        waitUntil(() -> !text(activity, R.id.tx_status).isEmpty());
        return activity;
    }

    private static String text(CertificationActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String item(CertificationActivity activity, int id) {
        return ((FormItem) activity.findViewById(id)).getContent();
    }

    @Test
    public void idCardPhotosAreReadAndSubmittedForReview() throws Exception {
        signInAs(NEW_USER, "0", 0);
        CertificationActivity activity = open();
        assertEquals("未认证", text(activity, R.id.tx_status));

        pickPhoto(activity, R.id.im_face, photo("face.jpg"));
        assertEquals(PictureSelectorSupporterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        waitUntil(() -> !item(activity, R.id.item_number).isEmpty());
        assertEquals("张示例", item(activity, R.id.item_name));
        assertEquals("320102199001010011", item(activity, R.id.item_number));

        pickPhoto(activity, R.id.im_back, photo("back.jpg"));
        waitUntil(() -> !item(activity, R.id.item_deadline).isEmpty());
        assertEquals("2020-01-01", item(activity, R.id.item_issueTime));
        assertEquals("2040-01-01", item(activity, R.id.item_deadline));

        tap(activity.findViewById(R.id.bn_submit));
        waitUntil(() -> text(activity, R.id.tx_status).equals("待审核"));
        assertEquals("提交成功,请等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.bn_submit).getVisibility());
        JsonObject saved = backend.store().table("licenses").all().get(0);
        assertEquals("320102199001010011", saved.get("number").getAsString());
        assertEquals(2, saved.getAsJsonPrimitive("photos").getAsString().split(",").length);
    }
}
