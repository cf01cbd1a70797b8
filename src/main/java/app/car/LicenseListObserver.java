/*
 * Fills the car edit screen's photo views from a list of license records and stores their photo
 * ids in the CarModel. Only records whose type is "008" or "009" are used; all others are skipped.
 * For "008", up to two comma-separated URLs load into the front and back image views, and up to
 * two ids go to frontid and backPhotoId. For "009", the first URL and id go to the transport image
 * and the model's name field. When several records share a type, the later record wins for each
 * slot it fills.
 */
package app.car;

import android.view.View;
import android.widget.ImageView;

import com.company.transport.R;
import com.company.transport.car.CarEditActivity;
import com.company.transport.entity.LicenseInfoData;

import androidx.lifecycle.Observer;

import app.ui.util.ViewUtilsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LicenseListObserver implements Observer {
    public final CarEditActivity activity;

    public LicenseListObserver(CarEditActivity carEditActivity) {
        this.activity = carEditActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        CarEditActivity carEditActivity = this.activity;
        ArrayList<LicenseInfoData> arrayList = (ArrayList) obj;
        int i = CarEditActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(carEditActivity, "this$0");
        for (LicenseInfoData licenseInfoData : arrayList) {
            if (Intrinsics.areEqual(licenseInfoData.getLicenseType(), "008")) {
                // Split with limit 0 keeps empty parts. For example, "a,b" gives ["a","b"], while
                // "" gives [""], whose size is 1, not 0.
                List<String> photoUrls = StringsKt.split(licenseInfoData.getPhotosUrl(), new String[]{","}, false, 0);
                if (photoUrls.size() > 0) {
                    ImageView imageView = (ImageView) carEditActivity.findViewById(R.id.ic_driverfront);
                    Intrinsics.checkNotNullExpressionValue(imageView, "ic_driverfront");
                    ViewUtilsKt.loadImage(imageView, photoUrls.get(0));
                    ((ImageView) carEditActivity.findViewById(R.id.ic_driverfront1)).setVisibility(View.GONE);
                }
                if (photoUrls.size() > 1) {
                    ImageView imageView2 = (ImageView) carEditActivity.findViewById(R.id.ic_driverbackground);
                    Intrinsics.checkNotNullExpressionValue(imageView2, "ic_driverbackground");
                    ViewUtilsKt.loadImage(imageView2, photoUrls.get(1));
                }
                // The ids follow the URL order: index 0 goes to frontid and index 1 to backPhotoId.
                List photoIds = StringsKt.split(licenseInfoData.getPhotos(), new String[]{","}, false, 0);
                if (photoIds.size() > 0) {
                    CarModel carModel = carEditActivity.getCarModel();
                    String str = (String) photoIds.get(0);
                    Intrinsics.checkNotNullParameter(str, "<set-?>");
                    carModel.frontid = str;
                }
                if (photoIds.size() > 1) {
                    CarModel carModel2 = carEditActivity.getCarModel();
                    String str2 = (String) photoIds.get(1);
                    Intrinsics.checkNotNullParameter(str2, "<set-?>");
                    carModel2.backPhotoId = str2;
                }
            }
            // This is not an else branch, so both checks run for every record, though any one
            // record can match at most one of them.
            if (Intrinsics.areEqual(licenseInfoData.getLicenseType(), "009")) {
                List<String> transportUrls = StringsKt.split(licenseInfoData.getPhotosUrl(), new String[]{","}, false, 0);
                if (transportUrls.size() > 0) {
                    ImageView imageView3 = (ImageView) carEditActivity.findViewById(R.id.ic_transport);
                    Intrinsics.checkNotNullExpressionValue(imageView3, "ic_transport");
                    ViewUtilsKt.loadImage(imageView3, transportUrls.get(0));
                }
                // Only the first id is used; any further ids in the string are ignored.
                List transportIds = StringsKt.split(licenseInfoData.getPhotos(), new String[]{","}, false, 0);
                if (transportIds.size() > 0) {
                    CarModel carModel3 = carEditActivity.getCarModel();
                    String str3 = (String) transportIds.get(0);
                    Intrinsics.checkNotNullParameter(str3, "<set-?>");
                    carModel3.name = str3;
                }
            }
        }
    }
}
