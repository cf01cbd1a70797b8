/*
 * Click handler that runs the shared handleClick step for the form and the clicked view, then
 * clears the loadAddressName field in the form's view model.
 */
package app.transport.dialog;

import android.view.View;

import app.ui.util.ViewUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoadAddressClickListener extends Lambda implements Function1<View, Unit> {
    
    public final AddressForm form;

    public LoadAddressClickListener(AddressForm form) {
        // Arity 1, matching the single View argument.
        super(1);
        this.form = form;
    }

    @Override
    public Unit invoke(View view) {
        ViewUtilsKt.handleClick(form, view);
        form.viewModel.clearField("loadAddressName");
        return Unit.INSTANCE;
    }
}
