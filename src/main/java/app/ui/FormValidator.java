package app.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.MutableLiveData;
import com.company.core.component.Check;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

/**
 * Validates form fields held in a JsonObject live data, one entry per field key.
 */
@kotlin.Metadata(d1 = "\0T\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0010\u000b\n\u0002\b\u0004\n\u0002\u0010\u0011\n\u0002\b\u0007\b\u0016\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002Jm\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\u00052\f\u0010\r\u001a\b\u0012\u0004\u0012\u00020\b0\u00072\u0006\u0010\u000e\u001a\u00020\u000f2#\b\u0002\u0010\u0010\u001a\u001d\u0012\u0013\u0012\u00110\u0005\u00a2\u0006\f\b\u0012\u0012\b\b\u0013\u0012\u0004\b\b(\u0014\u0012\u0004\u0012\u00020\u00050\u00112\u000e\b\u0002\u0010\u0015\u001a\b\u0012\u0004\u0012\u00020\u00170\u00162\b\b\u0002\u0010\u0018\u001a\u00020\u00172\b\b\u0002\u0010\u0019\u001a\u00020\u0017J\u001f\u0010\u001a\u001a\u00020\u00172\u0012\u0010\u001b\u001a\n\u0012\u0006\b\u0001\u0012\u00020\u00050\u001c\"\u00020\u0005\u00a2\u0006\u0002\u0010\u001dJ\u0010\u0010\u001a\u001a\u00020\u00172\b\b\u0002\u0010\u001e\u001a\u00020\u0017J,\u0010\u001f\u001a\u00020\u00172\u0012\u0010 \u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\b0\u00070\u00062\u0006\u0010\f\u001a\u00020\u00052\u0006\u0010\u001e\u001a\u00020\u0017H\u0002J\u0006\u0010!\u001a\u00020\u0017J\b\u0010\"\u001a\u00020\u000bH\u0016RB\u0010\u0003\u001a6\u0012\u0004\u0012\u00020\u0005\u0012\u0010\u0012\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\b0\u00070\u00060\u0004j\u001a\u0012\u0004\u0012\u00020\u0005\u0012\u0010\u0012\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\b0\u00070\u0006`\tX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006#", d2 = {"Lcom/company/core/component/Validate;", "", "()V", "map", "Ljava/util/HashMap;", "", "Lcom/company/core/component/ValidateItem;", "Landroidx/lifecycle/MutableLiveData;", "Lcom/google/gson/JsonObject;", "Lkotlin/collections/HashMap;", "add", "", "key", "target", "checker", "Lcom/company/core/component/Check;", "request", "Lkotlin/Function1;", "Lkotlin/ParameterName;", "name", "value", "condition", "Lkotlin/Function0;", "", "fixShow", "isCheck", "check", "keys", "", "([Ljava/lang/String;)Z", "showError", "checkIt", "item", "checkNotError", "initValidate", "app_release"}, mv = {1, 5, 1}, xi = 48)
public class FormValidator {
    public final HashMap<String, ValidateItem<MutableLiveData<JsonObject>>> map;

    public FormValidator() {
        this.map = new HashMap<>();
    }

    public static void add$default(FormValidator formValidator, String key, MutableLiveData target, Check checker, Function1 request, Function0 condition, boolean fixShow, boolean checkNotError, int defaultMask, Object marker) {
        if ((defaultMask & 8) != 0) {
            request = DefaultMessageProvider.instance;
        }
        if ((defaultMask & 16) != 0) {
            condition = AlwaysTrueCondition.instance;
        }
        boolean fixShowValue = (defaultMask & 32) != 0 ? false : fixShow;
        boolean checkNotErrorValue = (defaultMask & 64) != 0 ? true : checkNotError;
        Objects.requireNonNull(formValidator);
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(checker, "checker");
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(condition, "condition");
        formValidator.map.put(key, new ValidateItem<>(checker, target, request, condition, fixShowValue, checkNotErrorValue));
    }

    public final boolean checkItem(ValidateItem<MutableLiveData<JsonObject>> item, String key, boolean showError) {
        if (!item.condition.invoke().booleanValue()) {
            item.checker.check();
            return true;
        } else {
            Object value = item.target.getValue();
            Intrinsics.checkNotNull(value);
            Intrinsics.checkNotNullExpressionValue(value, "item.target.value!!");
            JsonObject target = (JsonObject) value;
            if (target.has(key)) {
                JsonElement element = target.get(key);
                Objects.requireNonNull(element);
                if (!(element instanceof JsonNull)) {
                    String text = target.get(key).getAsString();
                    if (text != null && text.length() != 0) {
                        Function1<String, String> request = item.request;
                        String fieldValue = target.get(key).getAsString();
                        Intrinsics.checkNotNullExpressionValue(fieldValue, "target[key].asString");
                        String message = request.invoke(fieldValue);
                        if (message.length() > 0) {
                            if (showError || item.fixShow) {
                                item.checker.showError(message);
                            }

                            return !item.checkNotError;
                        }
                        item.checker.check();
                        return true;
                    }
                }
            }

            // the field is missing, null or empty
            if (showError) {
                Check checker = item.checker;
                checker.showError(Intrinsics.stringPlus(checker.getTitle(), "\u4e0d\u80fd\u4e3a\u7a7a"));
            }

            if (item.fixShow) {
                String message = item.request.invoke("");
                if (message.length() > 0) {
                    item.checker.showError(message);
                }
            }

            return false;
        }
    }

    public final boolean checkAll(boolean showError) {
        if (map.size() == 0) {
            return false;
        } else {
            boolean check = true;
            Iterator<String> iterator = map.keySet().iterator();

            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = map.get(key);

                Intrinsics.checkNotNull(value);
                Intrinsics.checkNotNullExpressionValue(value, "map[key]!!");
                Intrinsics.checkNotNullExpressionValue(key, "key");
                // every item is checked, so that all of them can show their errors
                boolean itemChecked = checkItem((ValidateItem) value, key, showError);
                check = check && itemChecked;
            }

            return check;
        }
    }

    public final boolean isCheck() {
        return checkAll(false);
    }
}
