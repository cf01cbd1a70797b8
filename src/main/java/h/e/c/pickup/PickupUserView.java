package h.e.c.pickup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.util.ToastUtils;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import com.company.core.component.TitleText;
import com.company.transport.R;
import com.google.gson.JsonObject;

@Metadata(mv = {1, 5, 1}, xi = 48, d1 = {"\0&\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\u0018\0 \u000b2\u00020\u0001:\u0001\u000bB\u001f\b\u0016\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u0018\u0010\t\u001a\u00020\n2\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u0007H\u0002\u00a8\u0006\f"}, d2 = {"Lcom/company/transport/pickup/PickupUser;", "Landroid/widget/FrameLayout;", "context", "Landroid/content/Context;", "data", "Lcom/google/gson/JsonObject;", "index", "", "(Landroid/content/Context;Lcom/google/gson/JsonObject;I)V", "init", "", "Companion", "app_release"})
public final class PickupUserView extends FrameLayout {
    public static Integer[] headIcons;

    static {
        final Integer[] icons = new Integer[3];
        icons[0] = Integer.valueOf(R.drawable.ic_head_0);
        icons[1] = Integer.valueOf(R.drawable.ic_head_1);
        icons[2] = Integer.valueOf(R.drawable.ic_head_2);
        PickupUserView.headIcons = icons;
    }

    public PickupUserView(Context context, JsonObject data, int index) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(data, "data");
        this.addView(LayoutInflater.from(context).inflate(R.layout.item_pickup_user, (ViewGroup) null));
        ((TextView) this.findViewById(R.id.tx_orderNumber))
                .setText("承运单号: " + ToastUtils.getString(data, "orderNumber"));
        ((TextView) this.findViewById(R.id.tx_name)).setText(ToastUtils.getString(data, "name"));
        ((TextView) this.findViewById(R.id.tx_phone)).setText(ToastUtils.getString(data, "phone"));
        ((TextView) this.findViewById(R.id.tx_mark)).setText(ToastUtils.getString(data, "mark"));
        ((TitleText) this.findViewById(R.id.item_tonnes)).setContent(ToastUtils.formatNumber(ToastUtils.getString(data, "tonnes")));
        ((TitleText) this.findViewById(R.id.item_type)).setContent(ToastUtils.getString(data, "type"));
        ((TitleText) this.findViewById(R.id.item_time)).setContent(ToastUtils.getString(data, "time"));
        ((ImageView) this.findViewById(R.id.ic_head)).setBackgroundResource(headIcons[index % 3]);
    }
}
