package app.transport.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.company.transport.R;

public final class ScrollTime extends FrameLayout {
    public ScrollTime(
            Context context,
            String title,
            String content
    ) {
        super(context);

        // Inflate the layout for this component
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_scrolltime, null);
        // Must come before setTitle and setContent, which look up their TextViews among this
        // view's children. Inflating with a null parent drops the item root's layout attributes.
        addView(view); // Add the view to the FrameLayout

        // Set the title and content
        this.setTitle(title);
        this.setContent(content);
    }

    // Method to set the content of the TextView
    public final void setContent(String content) {
        // Find the TextView and set its text
        ((TextView) this.findViewById(R.id.tx_content)).setText(content);
    }

    // Method to set the title of the TextView
    public final void setTitle(String content) {
        // Find the TextView and set its text
        ((TextView) this.findViewById(R.id.tx_title)).setText(content);
    }
}
