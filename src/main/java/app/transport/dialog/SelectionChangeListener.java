/*
 * Handles a selection change in a car category dialog, where the dialog's map holds named groups
 * of JSON items, each carrying a "select" flag. A call with selected true changes nothing. For a
 * deselection it either clears the previously chosen group and records this key as the current
 * one, or, in radio mode, clears every group and redraws every item view.
 */
package app.transport.dialog;

import android.view.ViewGroup;

import app.car.CarItemView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectionChangeListener extends Lambda<Boolean> implements Function2<Boolean, JsonObject, Boolean> {
    
    public final String key;
    
    public final CarCategoryDialog dialog;

    public SelectionChangeListener(CarCategoryDialog carCategoryDialog, String key) {
        super(2);
        this.dialog = carCategoryDialog;
        this.key = key;
    }

    @Override
    public Boolean invoke(Boolean selected, JsonObject obj) {
        // Stays true only while selectedName is empty, meaning no group was chosen before.
        boolean noSelection = true;
        if (!selected) {
            // Non-radio branch, for example selectedName "A" and key "B": each item in "A" gets
            // select=false, then selectedName becomes "B"; with key "A" nothing is cleared.
            if (!this.dialog.isRadio()) {
                if (this.dialog.selectedName.length() != 0) {
                    noSelection = false;
                }
                if (!(noSelection || this.dialog.selectedName.equals(this.key))) {
                    for (JsonElement element : (JsonArray) this.dialog.getMap().get(this.dialog.selectedName)) {
                        element.getAsJsonObject().addProperty("select", Boolean.FALSE);
                    }
                }
                this.dialog.selectedName = this.key;
            } else {
                for (String name : this.dialog.getMap().keySet()) {
                    for (JsonElement element : (JsonArray) this.dialog.getMap().get(name)) {
                        element.getAsJsonObject().addProperty("select", Boolean.FALSE);
                    }
                }
                ViewGroup container = this.dialog.getContainer();
                if (container == null) {
                    // Throws rather than iterating when the container was never set.
                    Intrinsics.throwUninitializedPropertyAccessException("container");
                }
                // Each child must be a CarItemView, or the cast throws; refresh lets the views
                // show the flags that were just cleared.
                for (int index = 0; index < container.getChildCount(); index++) {
                    ((CarItemView) container.getChildAt(index)).refresh();
                }
            }
        }
        // The result is TRUE on every path.
        return Boolean.TRUE;
    }
}
