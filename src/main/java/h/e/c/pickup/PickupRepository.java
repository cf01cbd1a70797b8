package h.e.c.pickup;

import android.content.Context;

import app.ui.util.SharedPreferencesUtils;
import app.util.CommonUtilKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.company.core.base.SimpleData;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

@Metadata(mv = {1, 5, 1}, xi = 48, d1 = {"\0:\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u001f\u0010\r\u001a\b\u0012\u0004\u0012\u00020\u000f0\u000e2\u0006\u0010\u0010\u001a\u00020\u0011H\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0012J1\u0010\u0013\u001a\b\u0012\u0004\u0012\u00020\u00140\u000e2\u0006\u0010\u0015\u001a\u00020\u00162\u0006\u0010\u0017\u001a\u00020\u00162\b\b\u0002\u0010\u0018\u001a\u00020\u0011H\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0019R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006R\u001b\u0010\u0007\u001a\u00020\b8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u000b\u0010\f\u001a\u0004\b\t\u0010\n\u0082\u0002\u0004\n\u0002\b\u0019\u00a8\u0006\u001a"}, d2 = {"Lcom/company/transport/pickup/PickupRepository;", "", "context", "Landroid/content/Context;", "(Landroid/content/Context;)V", "getContext", "()Landroid/content/Context;", "preferences", "Lcom/company/core/util/SharedPreferencesUtils;", "getPreferences", "()Lcom/company/core/util/SharedPreferencesUtils;", "preferences$delegate", "Lkotlin/Lazy;", "getInfo", "Lcom/company/core/base/SimpleData;", "Lcom/google/gson/JsonObject;", "serialNumber", "", "(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "searchList", "Lcom/google/gson/JsonArray;", "page", "", "pageSize", "querySearch", "(IILjava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "app_release"})
public final class PickupRepository {
    public final Context context;
    public final Lazy preferences$delegate;

    public PickupRepository(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        Lazy<SharedPreferencesUtils> preferences$delegate;

        preferences$delegate = LazyKt.lazy(new PreferencesProvider(this));
        this.preferences$delegate = preferences$delegate;
    }

    public final Object getInfo(
            String serialNumber,
            Continuation<? super SimpleData<JsonObject>> continuation) {
        Map headers;
        String mUrl;

        headers = ((SharedPreferencesUtils) this.preferences$delegate.getValue()).getHeaders();
        mUrl = "https://service.example/" + "product/compApp/v1/contracts/product/pickUpGoods/info?serialNumber=" + serialNumber;
        return CommonUtilKt.requestObject(mUrl, headers, this.context, true, continuation);
    }

    public final Object searchList(
            int page,
            int pageSize,
            String serialNumber,
            Continuation<? super SimpleData<JsonArray>> continuation) {
        Map headers;
        String mUrl;

        headers = ((SharedPreferencesUtils) this.preferences$delegate.getValue()).getHeaders();
        mUrl = "https://service.example/product/compApp/v1/contracts/product/pickUpGoods?serialNumber=" + serialNumber + "&page=" + page + "&pageSize=" + pageSize;
        return CommonUtilKt.requestArray(mUrl, headers, this.context, true, continuation);
    }

    @Metadata(mv = {1, 5, 1}, xi = 48, d1 = {"\0\u0006\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u0001H\n"}, d2 = {"<anonymous>", "Lcom/company/core/util/SharedPreferencesUtils;"})
    static final class PreferencesProvider extends Lambda<SharedPreferencesUtils> implements Function0<SharedPreferencesUtils> {
        final PickupRepository this$0;

        PreferencesProvider(PickupRepository this$0) {
            super(0);
            this.this$0 = this$0;
        }

        @Override
        public final SharedPreferencesUtils invoke() {
            return new SharedPreferencesUtils(this.this$0.context);
        }
    }
}
