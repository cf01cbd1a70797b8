package app.transport.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.company.transport.R;

import kotlin.Metadata;
import kotlin.Unit;

@Metadata(d1 = {"\u0000\f\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\u0010\u0000\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n"}, d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, mv = {1, 5, 1}, xi = 48)
public final class SelectClickListener extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<android.view.View, kotlin.Unit> {
    public final CarSelectItem item;
    
    public SelectClickListener(CarSelectItem item) {
        super(1);
        this.item = item;
    }
    
    @Override
    public final Unit invoke(@org.jetbrains.annotations.NotNull()
    android.view.View it) {
        item.getData().setSelected(!item.getData().getSelected());
        ImageView selectedView;
        int background;
        if (item.getData().getSelected()) {
            ((RelativeLayout) item.findViewById(R.id.layout))
                    .setBackgroundResource(R.drawable.bk_blue_corner_solid);
            selectedView = (ImageView) item.findViewById(R.id.selected);
            background = R.drawable.br_select_large;
        } else {
            ((RelativeLayout) item.findViewById(R.id.layout))
                    .setBackgroundResource(R.drawable.bk_white_corner4);
            selectedView = (ImageView) item.findViewById(R.id.selected);
            background = R.drawable.br_unselect_large;
        }
        selectedView.setBackgroundResource(background);
        return Unit.INSTANCE;
    }
}
