package app.fleet.team;

import android.content.Context;

import com.company.core.base.SimpleData;
import com.google.gson.JsonObject;

import app.ui.util.SharedPreferencesUtils;

import app.util.CommonUtilKt;

import kotlin.Lazy;
import kotlin.Metadata;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\0T\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0010\t\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0014\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J'\u0010\r\u001a\b\u0012\u0004\u0012\u00020\u000f0\u000e2\u0006\u0010\u0010\u001a\u00020\u00112\u0006\u0010\u0012\u001a\u00020\u0013H\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0014JV\u0010\u0015\u001a\u00020\u00162\u0006\u0010\u0017\u001a\u00020\u00182\u0006\u0010\u0019\u001a\u00020\u00182\u0006\u0010\u001a\u001a\u00020\u001826\u0010\u001b\u001a2\u0012\u0013\u0012\u00110\u0013\u00a2\u0006\f\b\u001d\u0012\b\b\u001e\u0012\u0004\b\b(\u001f\u0012\u0013\u0012\u00110\u0011\u00a2\u0006\f\b\u001d\u0012\b\b\u001e\u0012\u0004\b\b( \u0012\u0004\u0012\u00020\u00160\u001cJ\u001f\u0010!\u001a\b\u0012\u0004\u0012\u00020\u000f0\u000e2\u0006\u0010\u0017\u001a\u00020\u0018H\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\"J'\u0010#\u001a\b\u0012\u0004\u0012\u00020\u000f0\u000e2\u0006\u0010\u0017\u001a\u00020\u00182\u0006\u0010\u0010\u001a\u00020\u0011H\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010$J/\u0010%\u001a\b\u0012\u0004\u0012\u00020\u000f0\u000e2\u0006\u0010&\u001a\u00020\u00132\u0006\u0010'\u001a\u00020\u00132\u0006\u0010\u0017\u001a\u00020\u0018H\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010(J'\u0010)\u001a\b\u0012\u0004\u0012\u00020\u000f0\u000e2\u0006\u0010\u0017\u001a\u00020\u00182\u0006\u0010\u0019\u001a\u00020\u0018H\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010*J1\u0010+\u001a\b\u0012\u0004\u0012\u00020\u000f0\u000e2\u0006\u0010&\u001a\u00020\u00132\u0006\u0010'\u001a\u00020\u00132\b\b\u0002\u0010,\u001a\u00020\u0011H\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010-J'\u0010.\u001a\b\u0012\u0004\u0012\u00020\u000f0\u000e2\u0006\u0010\u0019\u001a\u00020\u00182\u0006\u0010\u0017\u001a\u00020\u0018H\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010*J9\u0010/\u001a\b\u0012\u0004\u0012\u00020\u000f0\u000e2\u0006\u0010&\u001a\u00020\u00132\u0006\u0010'\u001a\u00020\u00132\u0006\u0010\u0017\u001a\u00020\u00182\b\b\u0002\u0010\u001e\u001a\u00020\u0011H\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u00100J1\u00101\u001a\b\u0012\u0004\u0012\u0002020\u000e2\u0006\u0010&\u001a\u00020\u00132\u0006\u0010'\u001a\u00020\u00132\b\b\u0002\u0010\u001e\u001a\u00020\u0011H\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010-J/\u00103\u001a\b\u0012\u0004\u0012\u00020\u000f0\u000e2\u0006\u0010\u0017\u001a\u00020\u00182\u0006\u0010\u0019\u001a\u00020\u00182\u0006\u0010\u001a\u001a\u00020\u0018H\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u00104R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006R\u001b\u0010\u0007\u001a\u00020\b8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u000b\u0010\f\u001a\u0004\b\t\u0010\n\u0082\u0002\u0004\n\u0002\b\u0019\u00a8\u00065"}, d2 = {"Lcom/company/transport/fleet/FleetRepository;",
        "", "context", "Landroid/content/Context;", "(Landroid/content/Context;)V", "getContext",
        "()Landroid/content/Context;", "preferences", "Lcom/company/core/util/SharedPreferencesUtils;",
        "getPreferences", "()Lcom/company/core/util/SharedPreferencesUtils;", "preferences$delegate", "Lkotlin/Lazy;",
        "addTeam", "Lcom/company/core/base/SimpleData;", "Lcom/google/gson/JsonObject;", "teamName", "", "isVirtual",
        "", "(Ljava/lang/String;ILkotlin/coroutines/Continuation;)Ljava/lang/Object;", "addUser", "", "teamId", "",
        "userId", "transportationId", "callback", "Lkotlin/Function2;", "Lkotlin/ParameterName;", "name", "code", "msg",
        "dissolution", "(JLkotlin/coroutines/Continuation;)Ljava/lang/Object;", "editName",
        "(JLjava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "getTeamInfo", "page", "pageSize",
        "(IIJLkotlin/coroutines/Continuation;)Ljava/lang/Object;", "removeUser",
        "(JJLkotlin/coroutines/Continuation;)Ljava/lang/Object;", "searchList", "searchKey",
        "(IILjava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "searchTeamCarList",
        "searchTeamUserList", "(IIJLjava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        "searchUserList", "Lcom/google/gson/JsonArray;", "updateCar",
        "(JJJLkotlin/coroutines/Continuation;)Ljava/lang/Object;", "app_release"}, mv = {1, 5, 1}, xi = 48)
public final class FleetRepository {
    public final Context context;
    public final Lazy preferences$delegate = kotlin.LazyKt.lazy(new PreferencesProvider());

    public FleetRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final SharedPreferencesUtils getPreferences() {
        return (SharedPreferencesUtils) this.preferences$delegate.getValue();
    }

    @Metadata(d1 = {"\0\u0006\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u0001H\n"}, d2 = {"<anonymous>", "Lcom/company/core/util/SharedPreferencesUtils;"}, mv = {1, 5, 1}, xi = 48)
    final class PreferencesProvider extends Lambda<SharedPreferencesUtils> implements Function0<SharedPreferencesUtils> {
        PreferencesProvider() {
            super(0);
        }

        @Override
        public final SharedPreferencesUtils invoke() {
            return new SharedPreferencesUtils(FleetRepository.this.context);
        }
    }

    public final Object addUser(long userId, long teamId, Continuation<? super SimpleData<JsonObject>> continuation) {
        String url = Intrinsics.stringPlus("https://transport.example/", "transportation/compApp/v1/team/user/trans");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Boxing.boxLong(userId));
        jsonObject.addProperty("companyId", getPreferences().getCompanyId());
        jsonObject.addProperty("teamId", Boxing.boxLong(teamId));
        return CommonUtilKt.postJson(url, jsonObject, getPreferences().getToken(), this.context, false, continuation);
    }

    public final Object getTeamInfo(int page, int pageSize, long teamId, Continuation<? super SimpleData<JsonObject>> continuation) {
        return CommonUtilKt.getJson("https://transport.example/company/compApp/v1/team/info/" + teamId + "/" + page + "/" + pageSize, getPreferences().getToken(), this.context, false, continuation);
    }

    public final Object removeUser(long teamId, long userId, Continuation<? super SimpleData<JsonObject>> continuation) {
        return app.util.NetworkKt.rxHttpDelete("https://transport.example/company/compApp/v1/team/user/del/" + teamId + "/" + userId, null, getPreferences().getToken(), false, continuation);
    }

    public final Object editName(long teamId, String teamName, Continuation<? super SimpleData<JsonObject>> continuation) {
        String url = Intrinsics.stringPlus("https://transport.example/", "company/compApp/v1/team/update");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("teamId", Boxing.boxLong(teamId));
        jsonObject.addProperty("teamName", teamName);
        return CommonUtilKt.postJson(url, jsonObject, getPreferences().getToken(), this.context, false, continuation);
    }
}
