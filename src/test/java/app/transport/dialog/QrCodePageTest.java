package app.transport.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.util.SharedPreferencesUtils;

import com.company.transport.BackendTest;
import com.company.transport.stub.Json;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The invitation QR page (D14): without a code it fetches the company's one; its button then draws it. */
public class QrCodePageTest extends BackendTest {

    @Test
    public void fetchesTheCompanysCodeAndDrawsIt() {
        signIn();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SharedPreferencesUtils preferences = new SharedPreferencesUtils(activity);
        preferences.setCode("");

        QrCodePage page = new QrCodePage(activity);
        page.show();
        assertNull(page.im_code.getDrawable());
        waitUntil(() -> !preferences.getCode().isEmpty());
        // the code is the company's, kept by the backend
        long company = Json.lng(backend.store().table("users").where(u -> Json.str(u, "mobile").equals(MOBILE)).get(0), "companyId");
        assertEquals(Json.str(backend.store().table("companies").get(company).orElseThrow(), "inviteCode"), preferences.getCode());

        tap(page.bn_hy);
        waitUntil(() -> page.im_code.getDrawable() != null);
    }
}
