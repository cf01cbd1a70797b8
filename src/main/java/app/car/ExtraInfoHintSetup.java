package app.car;

import android.content.res.Resources;
import android.graphics.Bitmap;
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

// 设置额外信息提示内容
@Metadata(d1 = "\u0000\f\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\u0010\u0000\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, mv = {1, 5, 1}, xi = 48)
public final class ExtraInfoHintSetup extends Lambda<Unit> implements Function1<View, Unit> {
    public final CarEditActivity this$0;

    public ExtraInfoHintSetup(CarEditActivity carEditActivity) {
        super(1);
        this.this$0 = carEditActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(View view) {
        View it = view;
        Intrinsics.checkNotNullParameter(it, "it");
        ((ImageView) it.findViewById(R.id.ic_dldriverfront)).setVisibility(View.GONE);
        CarEditActivity carEditActivity = this.this$0;
        Resources resources = carEditActivity.getResources();
        Bitmap bitmapTransport = BitmapFactory.decodeResource(resources, R.drawable.ic_dldrivertransport);
        ImageView imageView = (ImageView) it.findViewById(R.id.ic_dldriverfront1);
        imageView.setImageBitmap(bitmapTransport);
        ((TextView) it.findViewById(R.id.tx_titlealert)).setVisibility(View.GONE);
        ((TextView) it.findViewById(R.id.tx_title)).setText("其他信息清新可辨");
        ((TextView) it.findViewById(R.id.tx_content)).setText("请您拍摄道路运输证时，保证证件四角可见\n无遮挡、无反光，检验有效期清新可辨");
        return Unit.INSTANCE;
    }
}
