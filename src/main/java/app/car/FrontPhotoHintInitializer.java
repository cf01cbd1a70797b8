package app.car;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.company.transport.R;
import com.company.transport.car.CarEditActivity;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\u0000\f\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\u0010\u0000\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n"}, d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, mv = {1, 5, 1}, xi = 48)
public final class FrontPhotoHintInitializer extends Lambda implements Function1 {
    public final CarEditActivity $activity;

    public FrontPhotoHintInitializer(CarEditActivity carEditActivity) {
        super(1);
        this.$activity = carEditActivity;
    }

    @Override
    public final Object invoke(Object o) {
        View view = (View) o;
        Intrinsics.checkNotNullParameter(view, "it");
        ((ImageView) view.findViewById(R.id.ic_dldriverfront)).setVisibility(View.VISIBLE);
        ((ImageView) view.findViewById(R.id.ic_dldriverfront1)).setImageBitmap(BitmapFactory.decodeResource(this.$activity.getResources(), R.drawable.ic_dldriverfront1));
        ((TextView) view.findViewById(R.id.tx_titlealert)).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tx_title)).setText("请上传车辆行驶证主副页照片");
        ((TextView) view.findViewById(R.id.tx_content)).setText("请您拍摄行驶证主页时，保证证件四角可见\n无遮挡、无反光，检验有效期清新可辨");
        return Unit.INSTANCE;
    }
}
