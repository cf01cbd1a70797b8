package ui.appeal;

import com.company.transport.appeal.AppealActivity;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\u0000\u0006\n\u0000\n\u0002\u0010\u0002\u0010\u0000\u001a\u00020\u0001H\n"}, d2 = {"<anonymous>", ""}, mv = {1, 5, 1}, xi = 48)
public final class PhotoRemoveAction extends Lambda implements Function0 {
    public final AppealActivity $activity;

    public PhotoRemoveAction(AppealActivity appealActivity) {
        super(0);
        this.$activity = appealActivity;
    }

    @Override
    public final Object invoke() {
        String value = String.valueOf(this.$activity.getPhotoPreview().currentUrl);
        AppealViewModel viewModel = this.$activity.getViewModel();
        Intrinsics.checkNotNullParameter(value, "url");
        ArrayList urls = (ArrayList) viewModel.photoUrls.getValue();
        Intrinsics.checkNotNull(urls);
        Iterator it = urls.iterator();
        int i = 0;
        int i2 = 0;
        // position of the previewed photo; stays 0 when it is not listed
        while (true) {
            if (it.hasNext()) {
                int i3 = i2 + 1;
                if (Intrinsics.areEqual(value, (String) it.next())) {
                    i = i2;
                    break;
                }
                i2 = i3;
            } else {
                break;
            }
        }
        ArrayList arrayList = (ArrayList) viewModel.photoUrls.getValue();
        if (arrayList != null) {
            arrayList.remove(i);
        }
        viewModel.photoUrls.setValue(viewModel.photoUrls.getValue());
        this.$activity.photos.remove(i);
        this.$activity.getPhotoPreview().dialog.dismiss();
        return Unit.INSTANCE;
    }
}
