/*
 * Shows a bottom-sheet picker that lists the entries of a JSON array as a column of 44dp text rows
 * inside a scroll view, and reports the chosen value and label strings through a two-argument
 * callback. The constructor creates the dialog and hands it a layout callback that looks up the
 * views and attaches scroll and touch listeners, which share one lastY counter. setOptions uses
 * container, which is only assigned in that callback, and setValue and onConfirm use options and
 * request, so setCallback and setOptions must be called first.
 */
package app.transport.dialog;

import android.view.Gravity;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.binding.OnClickById;
import app.ui.Widget;
import app.ui.BottomDialog;
import app.util.CommonUtilKt;

import com.company.core.component.Touchable;
import com.company.transport.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

@SuppressLint({"ClickableViewAccessibility", "ResourceAsColor"})
public final class DialogSelect extends Widget {
    // Zero-based position in options of the current choice; setValue sets it and onConfirm reads
    // it.
    public int index;

    public BottomDialog dialog;
    public String labelKey;
    // Row height in pixels, the same 44dp that setOptions gives each row.
    public float len;
    public ScrollView scroll;
    public ViewGroup container;
    public TextView titleTx;
    public String valueKey;
    public JsonArray options;
    public final Handler handler;
    // Called with the option's value string first and its label string second.
    public Function2<Object, ? super String, Unit> request;

    public DialogSelect(Context context) {
        super(context);
        this.dialog = new BottomDialog(context, R.layout.dialog_select);
        this.handler = new Handler();
        CommonUtilKt.setAppContext(context);

        final class InitLayout extends Lambda<Unit> implements Function1<View, Unit> {
            InitLayout() {
                super(1);
            }

            @Override
            public Unit invoke(View view) {
                container = (ViewGroup) view.findViewById(R.id.ly_content);
                scroll = (ScrollView) view.findViewById(R.id.ly_scroll);
                Button button = (Button) view.findViewById(R.id.bn_confirm);
                Touchable touchable = (Touchable) view.findViewById(R.id.bn_close);
                titleTx = (TextView) view.findViewById(R.id.tx_title);
                DialogSelect.this.setRoot(dialog.contentView);
                // Shared state between the scroll and touch listeners
                Ref.IntRef lastY = new Ref.IntRef();
                len = CommonUtilKt.dpToPixelDefault(44.0f);

                scroll.setOnScrollChangeListener(new ScrollChangeListener(DialogSelect.this, context, lastY));

                ScrollCheckHandler stopHandler = new ScrollCheckHandler(-9983761, lastY, DialogSelect.this);

                // Add the touch handler to the scroll view
                scroll.setOnTouchListener(new DelayedTouchListener(stopHandler, -9983761));
                return Unit.INSTANCE;
            }
        }

        // The fields container, scroll and titleTx are null until this layout callback has run.
        dialog.withView(new InitLayout());
    }

    public final void setCallback(Function2<Object, ? super String, Unit> request) {
        this.request = request;
    }

    public final void setOptions(JsonArray options, String labelKey, String valueKey) {
        this.options = options;
        this.valueKey = valueKey;
        this.labelKey = labelKey;
        this.container.removeAllViews();
        // This local shadows the field and counts from 1, so only the first row is black. With
        // three options the rows are black, faded and faded.
        int index = 0;

        for (JsonElement e : options) {
            index++;
            // Each element must be an object with a string under labelKey, or Gson throws.
            String name = e.getAsJsonObject().get(labelKey).getAsString();
            TextView txItem = new TextView(context);
            txItem.setText(name);
            txItem.setTextSize(1, 15.0f);
            int color = index == 1 ? context.getColor(R.color.black) : context.getColor(R.color.black_opacity);
            txItem.setTextColor(color);
            txItem.setGravity(Gravity.CENTER);
            // A width of -1 is MATCH_PARENT, so each row fills the container's width.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    -1,
                    CommonUtilKt.dpToPixelDefault(44.0f)
            );
            param.gravity = Gravity.CENTER;
            container.addView(txItem, param);
        }
    }

    // A match at the third element gives id 3 and index 2, and the callback fires at once. With no
    // match, index resets to 0 and the callback is not called.
    public final void setValue(Object value) {
        boolean found = false;
        int id = 0;

        for (JsonElement e : options) {
            id++;
            JsonObject obj = e.getAsJsonObject();

            // Both sides are compared as strings, and a null value throws NullPointerException
            // here.
            if (Objects.equals(obj.get(valueKey).getAsString(), value.toString())) {
                found = true;
                request.invoke(obj.get(valueKey).getAsString(), obj.get(labelKey).getAsString());
                index = id - 1;
                break;
            }
        }

        if (!found) {
            index = 0;
        }
    }

    public final void setTitle(String title) {
        this.titleTx.setText(title);
    }

    public final void show() {
        dialog.show();

        // The runnable runs on the handler 50 ms after the dialog is shown, not straight away.
        handler.postDelayed(new ScrollOffsetRunnable(this), 50L);
    }

    // The row under the middle of the wheel (index) is the choice.
    @OnClickById(id = "bn_confirm")
    public final void onConfirm() {
        dialog.close();
        // This throws if options is empty or index is out of range.
        JsonObject obj = options.get(index).getAsJsonObject();
        request.invoke(obj.get(valueKey).getAsString(), obj.get(labelKey).getAsString());
    }

    @OnClickById(id = "bn_close")
    public final void close() {
        // Closing only dismisses the dialog and never calls request.
        dialog.close();
    }

}
