/*
 * Registers FormItem fields with FormValidator through add$default and runs checkAll, then reads
 * the error TextView inside each item. The value is looked up by key in the JsonObject held by the
 * MutableLiveData, so changing that object between checks changes what the next checkAll sees
 * without registering the field again.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.company.core.component.FormItem;
import com.company.transport.R;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** FormValidator: a missing value, a value its rule rejects, a rule that does not apply, a good value. */
@RunWith(RobolectricTestRunner.class)
public class FormValidatorTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static TextView error(FormItem item) {
        return item.findViewById(R.id.tx_error);
    }

    @Test
    public void checksEachFieldAndShowsItsError() {
        FormItem phone = new FormItem(activity, null);
        phone.setTitle("手机号");
        MutableLiveData<JsonObject> form = new MutableLiveData<>(new JsonObject());
        FormValidator validator = new FormValidator();
        Function1<String, String> rule = value -> value.length() == 11 ? "" : "手机号格式不正确";
        // add$default is the static helper Kotlin generates for calls that leave arguments at
        // their defaults; bit i of the mask marks parameter i as defaulted, so 16, 32 and 64 leave
        // the condition and both booleans at their defaults, and the two false values passed here
        // are ignored.
        FormValidator.add$default(validator, "mobile", form, phone, rule, null, false, false, 16 | 32 | 64, null);

        assertFalse(validator.checkAll(true));
        // With no value, the error is the item's title followed by the empty-value text.
        assertEquals("手机号不能为空", error(phone).getText().toString());
        assertEquals(View.VISIBLE, error(phone).getVisibility());

        form.getValue().addProperty("mobile", "1380000");
        // A 7-digit value fails the rule, and the text the rule returns becomes the error; an
        // empty string from the rule counts as a pass.
        assertFalse(validator.checkAll(true));
        assertEquals("手机号格式不正确", error(phone).getText().toString());

        form.getValue().addProperty("mobile", "13800000000");
        assertTrue(validator.checkAll(true));
        // Once the value passes, the error view is hidden.
        assertEquals(View.GONE, error(phone).getVisibility());
    }

    @Test
    public void aFieldWhoseConditionFailsIsNotRequired() {
        FormItem remark = new FormItem(activity, null);
        MutableLiveData<JsonObject> form = new MutableLiveData<>(new JsonObject());
        FormValidator validator = new FormValidator();
        Function0<Boolean> never = () -> false;
        // Mask 8|32|64 leaves the rule at its default and passes a condition that is always false,
        // so the field is skipped and checkAll passes with no value and no title.
        FormValidator.add$default(validator, "remark", form, remark, null, never, false, false, 8 | 32 | 64, null);
        assertTrue(validator.checkAll(true));
        // A validator with no fields returns false from checkAll.
        assertFalse(new FormValidator().checkAll(true));
    }
}
