package com.company.transport.car;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

import com.company.core.component.Touchable;
import app.ui.util.ToastUtils;
import app.ui.util.ViewUtilsKt;
import com.company.transport.R;
import com.company.transport.entity.CarInfo;
import com.company.transport.entity.LicenseInfoData;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.car.FinishActivityAction;
import app.car.OpenEditAction;
import app.util.CommonUtilKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Arity-one callback for CarModel.getCarInfo. It receives the response JsonObject and fills every
 * view on the CarInfoActivity screen. It keeps the raw response in resultRef for the edit action,
 * parses "transportation" into CarInfo and "licenseVos" into LicenseInfoData entries, then binds
 * the back and edit buttons. Licence entries of type "008" and "009" each drive their own status
 * text and photos. The "ly_roadbg" row is hidden when no "009" entry has a photo.
 */
public final class CarInfoFiller extends Lambda implements Function1 {

    public final CarInfoActivity activity;
    public final ObjectRef<JsonObject> resultRef;
    public CarInfoFiller(ObjectRef<JsonObject> resultRef, CarInfoActivity activity) {
        // Lambda's argument tells Kotlin this function takes one parameter.
        super(1);
        this.resultRef = resultRef;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object arg) {
        JsonObject it = (JsonObject) arg;
        Intrinsics.checkNotNullParameter(it, "it");
        // The raw response is stored before any parsing, so OpenEditAction sees the whole object
        // even if parsing below fails.
        this.resultRef.element = it;
        JsonObject jsonCar = it.getAsJsonObject("transportation");//解析车辆信息
        // A missing "transportation" object or "licenseVos" array makes these checks throw
        // NullPointerException, and no views are filled.
        Intrinsics.checkNotNullExpressionValue(jsonCar, "it.getAsJsonObject(\"transportation\")");
        CarInfo carInfo = (CarInfo) ToastUtils.parseObject(jsonCar, CarInfo.class);
        JsonArray jsonLicence = it.getAsJsonArray("licenseVos");
        Intrinsics.checkNotNullExpressionValue(jsonLicence, "it.getAsJsonArray(\"licenseVos\")");
        List licenceList = ToastUtils.parseList(jsonLicence, LicenseInfoData.class);

        String transportationIcon = carInfo.getTransportationIcon();
        // A null or empty icon skips loading, so the layout's own image stays.
        if (!(transportationIcon == null || transportationIcon.length() == 0)) {
            ImageView imageView = this.activity.findViewById(R.id.ic_car);
            Intrinsics.checkNotNullExpressionValue(imageView, "ic_car");
            ViewUtilsKt.loadImage(imageView, carInfo.getTransportationIcon());
        }
        ((TextView) this.activity.findViewById(R.id.tx_carlicece)).setText(carInfo.getMark());
        CarInfoActivity statusActivity = this.activity;
        TextView tx_status = statusActivity.findViewById(R.id.tx_status);
        Intrinsics.checkNotNullExpressionValue(tx_status, "tx_status");
        // Type "1" gives the label without parentheses.
        statusActivity.setStatus(tx_status, carInfo.getLicenseState(), "1");
        // State 2 hides the edit button and leaves ly_remove as the layout defines it. Every other
        // state shows ly_remove and keeps the edit button.
        if (carInfo.getLicenseState() != 2) {
            ((LinearLayout) this.activity.findViewById(R.id.ly_remove)).setVisibility(View.VISIBLE);
        } else {
            ((Button) this.activity.findViewById(R.id.bn_showedit)).setVisibility(View.GONE);
        }

        ((TextView) this.activity.findViewById(R.id.tx_type)).setText(carInfo.getTransportationCategory());
        ((TextView) this.activity.findViewById(R.id.tx_kind)).setText(carInfo.getTransportationType());
        ((TextView) this.activity.findViewById(R.id.tx_load)).setText(ToastUtils.formatWeight(carInfo.getLoad().toString()) + "吨");
        ((TextView) this.activity.findViewById(R.id.tx_name)).setText(carInfo.getHolder());
        ((TextView) this.activity.findViewById(R.id.tx_size)).setText(carInfo.getPeripheralData() + "mm");
        Touchable bn_back = this.activity.findViewById(R.id.bn_back);
        Intrinsics.checkNotNullExpressionValue(bn_back, "bn_back");
        // The back button finishes the activity through FinishActivityAction.
        CommonUtilKt.bindTouchListener(bn_back, new FinishActivityAction(this.activity));

        TextView tx_locate = this.activity.findViewById(R.id.tx_locate);
        Intrinsics.checkNotNullExpressionValue(tx_locate, "tx_locate");
        String locate;
        // Only locations 0, 1 and 2 set text. Any other value leaves tx_locate as it was.
        switch (carInfo.getLocation()) {
            case 0:
                locate = "无";
                tx_locate.setText(locate);
                break;
            case 1:
                locate = "北斗";
                tx_locate.setText(locate);
                break;
            case 2:
                locate = "GPS";
                tx_locate.setText(locate);
                break;
        }
        ((TextView) this.activity.findViewById(R.id.tx_ETC)).setText(carInfo.isEtc() == 1 ? "有" : "无");
        Button bn_showedit = this.activity.findViewById(R.id.bn_showedit);
        Intrinsics.checkNotNullExpressionValue(bn_showedit, "bn_showedit");
        // The edit action gets the shared holder filled at the top of invoke.
        CommonUtilKt.bindTouchListener(bn_showedit, new OpenEditAction(this.activity, this.resultRef));
        // With an empty list, the loop and the road-photo check below are skipped, so ly_roadbg
        // keeps its layout visibility.
        if (!licenceList.isEmpty()) {
            // Becomes true only when a "009" entry yields at least one photo segment.
            boolean hasRoadPhoto = false;

            Iterator iterator = ((ArrayList) licenceList).iterator();

            while (iterator.hasNext()) {
                LicenseInfoData license = (LicenseInfoData) iterator.next();
                String photo;
                if (Intrinsics.areEqual(license.getLicenseType(), "008")) {
                    CarInfoActivity licenceActivity = this.activity;
                    TextView tx_licencestatus = licenceActivity.findViewById(R.id.tx_licencestatus);
                    Intrinsics.checkNotNullExpressionValue(tx_licencestatus, "tx_licencestatus");
                    licenceActivity.setStatus(tx_licencestatus, license.getStatus(), "2");
                    // The reason row follows the car's licence state (4), not this entry's own
                    // status. A null or empty comment shows as an empty string.
                    if (carInfo.getLicenseState() == 4) {
                        ((LinearLayout) this.activity.findViewById(R.id.ly_reason)).setVisibility(View.VISIBLE);
                        TextView tx_reason = (TextView) this.activity.findViewById(R.id.tx_reason);
                        photo = license.getComment();
                        tx_reason.setText(photo == null || photo.length() == 0 ? "" : license.getComment());
                    } else {
                        ((LinearLayout) this.activity.findViewById(R.id.ly_reason)).setVisibility(View.GONE);
                    }

                    // Kotlin's split always returns at least one element; an empty string gives
                    // [""]. For "a.jpg,b.jpg", the front image gets "a.jpg" and the back image
                    // gets "b.jpg", and any third segment is ignored.
                    List driverList = StringsKt.split((CharSequence) license.getPhotosUrl(),
                            new String[]{","}, false, 0);
                    if (((Collection) driverList).size() > 0) {
                        ImageView ic_driverfront = this.activity.findViewById(R.id.ic_driverfront);
                        Intrinsics.checkNotNullExpressionValue(ic_driverfront, "ic_driverfront");
                        ViewUtilsKt.loadImage(ic_driverfront, (String) driverList.get(0));
                    }

                    if (((Collection) driverList).size() > 1) {
                        ImageView ic_driverbackground = this.activity.findViewById(R.id.ic_driverbackground);
                        Intrinsics.checkNotNullExpressionValue(ic_driverbackground, "ic_driverbackground");
                        ViewUtilsKt.loadImage(ic_driverbackground, (String) driverList.get(1));
                    }

                }

                if (Intrinsics.areEqual(license.getLicenseType(), "009")) {
                    CarInfoActivity transportActivity = this.activity;
                    TextView tx_transportstatus = transportActivity.findViewById(R.id.tx_transportstatus);
                    Intrinsics.checkNotNullExpressionValue(tx_transportstatus, "tx_transportstatus");
                    transportActivity.setStatus(tx_transportstatus, license.getStatus(), "2");

                    List roadList = StringsKt.split((CharSequence) license.getPhotosUrl(),
                            new String[]{","}, false, 0);
                    // Because split never returns an empty list, any "009" entry passes this check
                    // and sets hasRoadPhoto.
                    if (((Collection) roadList).size() > 0) {
                        ImageView ic_transport = this.activity.findViewById(R.id.ic_transport);
                        Intrinsics.checkNotNullExpressionValue(ic_transport, "ic_transport");
                        ViewUtilsKt.loadImage(ic_transport, (String) roadList.get(0));
                        hasRoadPhoto = true;
                    }
                }
            }

            // Hides the road-photo row when no "009" entry was found.
            if (!hasRoadPhoto) {
                ((LinearLayout) this.activity.findViewById(R.id.ly_roadbg)).setVisibility(View.GONE);
            }
        }
        return Unit.INSTANCE;
    }
}
