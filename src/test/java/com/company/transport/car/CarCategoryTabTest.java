/*
 * Opens the vehicle form, shows its category dialog, switches to the second tab and picks a card
 * from it. The dialog fills its tab names (ly_names) and cards (ly_content) after it opens, so the
 * test waits for both before tapping. Tapping a tab colours it blue, turns the others black and
 * replaces the cards with that tab's list. Confirming writes the picked card's label into the
 * form's category row.
 */
package com.company.transport.car;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.car.CarItemView;

import com.company.transport.BackendTest;
import com.company.transport.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The category dialog's tabs (TagSelectHandler): another tab lists its own cars, and one of them is picked. */
public class CarCategoryTabTest extends BackendTest {

    @Test
    public void anotherTabListsItsCarsAndOneIsPicked() {
        signIn();
        CarEditActivity activity = CarEditTest.open(new Intent(RuntimeEnvironment.getApplication(), CarEditActivity.class));
        tap(activity.findViewById(R.id.item_vehicleVariety));
        View content = activity.getVehicleVarietyDialog().dialog.contentView;
        ViewGroup names = content.findViewById(R.id.ly_names);
        ViewGroup cards = content.findViewById(R.id.ly_content);
        // Two tabs come from the backend's data; also waiting for cards keeps the tab tap from
        // landing before the first tab has finished loading.
        waitUntil(() -> names.getChildCount() == 2 && cards.getChildCount() > 0);

        TextView light = (TextView) names.getChildAt(0);
        TextView heavy = (TextView) names.getChildAt(1);
        tap(heavy);
        assertEquals(activity.getColor(R.color.blue), heavy.getCurrentTextColor());
        assertEquals(activity.getColor(R.color.black), light.getCurrentTextColor());
        // After the switch, only the second tab's two cards remain.
        assertEquals(2, cards.getChildCount());
        CarItemView card = (CarItemView) cards.getChildAt(0);
        assertEquals("重型车", card.getName());

        tap(card.findViewById(R.id.layout));
        tap(content.findViewById(R.id.bn_confirm));
        // The row shows the picked card's label, which differs from the card name checked above.
        assertEquals("9.6米厢车6-4-2", CarEditTest.content(activity, R.id.item_vehicleVariety));
    }
}
