/*
 * Binds the driver picker's inflated view to its DialogUser. The list takes the dialog's adapter,
 * and the search button sends the dialog whatever is typed at the moment of the tap.
 */
package app.transport.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtilKt;
import com.company.transport.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Builds the driver picker's view: the list of drivers, and the search button that lists them again by the name typed. */
public final class RetryClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    /**
     * Supplies the context, the adapter and the search this view is bound to.
     */
    public final DialogUser dialog;

    public RetryClickListener(DialogUser dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public Unit invoke(View view) {
        RecyclerView list = view.findViewById(R.id.rv_content);
        // A RecyclerView lays out no rows without a layout manager, so this is set along with the
        // dialog's adapter.
        list.setLayoutManager(new LinearLayoutManager(this.dialog.context));
        list.setAdapter(this.dialog.getAdapter());
        // The field is found once, but its text is read on each tap. The text is trimmed, so " Li
        // " searches "Li", and an empty field passes "".
        EditText search = view.findViewById(R.id.et_search);
        CommonUtilKt.bindTouchListener(view.findViewById(R.id.bn_search), v -> {
            this.dialog.search(search.getText().toString().trim());
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
