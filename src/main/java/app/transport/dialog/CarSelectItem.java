package app.transport.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.util.ViewUtilsKt;
import app.util.CommonUtilKt;

import com.company.transport.R;
import com.company.transport.entity.BindCar;

public final class CarSelectItem extends FrameLayout {
    public BindCar data;

    public CarSelectItem(Context context,
                         BindCar data) {
        super(context);
        // Must be non-null, because the mark and icon below are read from it straight away.
        this.data = data;

        // Inflate the layout for this component
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_car_select, null);
        // Inflated without a parent, so the item root's layout attributes give way to FrameLayout
        // defaults.
        addView(view); // Add the inflated view to the FrameLayout

        // Set the mark of the car
        TextView markTextView = findViewById(R.id.tx_mark);
        markTextView.setText(this.data.getMark());

        // Load the car image
        ImageView carImage = findViewById(R.id.im_car);
        ViewUtilsKt.loadImage(carImage, this.data.getTransportationIcon());

        // Set up the touch listener for selecting the car
        ImageView selectedImageView = findViewById(R.id.selected);
        CommonUtilKt.bindTouchListener(selectedImageView, new SelectClickListener(this));
    }

    public final BindCar getData() {
        return this.data;
    }

    /**
     * Only swaps the field; the mark text and image keep showing the car given to the constructor.
     */
    public final void setData(BindCar carItem) {
        this.data = carItem;
    }
}
