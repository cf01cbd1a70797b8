package app.ui;

import com.company.core.component.Check;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** One field under validation: its view, the form data holding its value, its rule and when it applies. */
public final class ValidateItem<T> {
    public final Check checker;
    public final T target;
    /** Gives the error message for a value, "" when the value is fine. */
    public final Function1<String, String> request;
    public final Function0<Boolean> condition;
    public final boolean fixShow;
    public final boolean checkNotError;

    public ValidateItem(Check checker, T target, Function1<String, String> request, Function0<Boolean> condition,
                        boolean fixShow, boolean checkNotError) {
        this.checker = checker;
        this.target = target;
        this.request = request;
        this.condition = condition;
        this.fixShow = fixShow;
        this.checkNotError = checkNotError;
    }
}
