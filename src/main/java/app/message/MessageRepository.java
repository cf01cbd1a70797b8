package app.message;

import android.content.Context;

import app.ui.util.SharedPreferencesUtils;
import app.util.CommonUtilKt;

import com.company.core.base.SimpleData;
import com.google.gson.JsonObject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = "\0H\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\r\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J/\u0010\r\u001a\b\u0012\u0004\u0012\u00020\u000f0\u000e2\u0006\u0010\u0010\u001a\u00020\u00112\u0006\u0010\r\u001a\u00020\u00122\u0006\u0010\u0013\u001a\u00020\u0012H\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0014J\u0017\u0010\u0015\u001a\b\u0012\u0004\u0012\u00020\u00160\u000eH\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0017J3\u0010\u0018\u001a\b\u0012\u0004\u0012\u00020\u000f0\u000e2\u0006\u0010\u0019\u001a\u00020\u00122\b\b\u0002\u0010\u001a\u001a\u00020\u00112\b\b\u0002\u0010\u001b\u001a\u00020\u0011H\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u001cJ\u001f\u0010\u001d\u001a\b\u0012\u0004\u0012\u00020\u000f0\u000e2\u0006\u0010\u0019\u001a\u00020\u0012H\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u001eJ\u001f\u0010\u001f\u001a\b\u0012\u0004\u0012\u00020\u000f0\u000e2\u0006\u0010\u0019\u001a\u00020\u0012H\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u001eJ'\u0010\u001f\u001a\b\u0012\u0004\u0012\u00020\u00160\u000e2\u0006\u0010 \u001a\u00020\u00122\u0006\u0010!\u001a\u00020\u0012H\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\"J\u001f\u0010#\u001a\b\u0012\u0004\u0012\u00020$0\u000e2\u0006\u0010\u0019\u001a\u00020\u0012H\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u001eJ'\u0010#\u001a\b\u0012\u0004\u0012\u00020\u00160\u000e2\u0006\u0010 \u001a\u00020\u00122\u0006\u0010!\u001a\u00020\u0012H\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\"J\u0017\u0010%\u001a\b\u0012\u0004\u0012\u00020\u000f0\u000eH\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0017J\u001f\u0010&\u001a\b\u0012\u0004\u0012\u00020'0\u000e2\u0006\u0010\u0019\u001a\u00020\u0012H\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u001eJ'\u0010&\u001a\b\u0012\u0004\u0012\u00020\u00160\u000e2\u0006\u0010 \u001a\u00020\u00122\u0006\u0010!\u001a\u00020\u0012H\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\"J/\u0010(\u001a\b\u0012\u0004\u0012\u00020\u000f0\u000e2\u0006\u0010\u0019\u001a\u00020\u00122\u0006\u0010)\u001a\u00020\u00122\u0006\u0010*\u001a\u00020\u0011H\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010+R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006R\u001b\u0010\u0007\u001a\u00020\b8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u000b\u0010\f\u001a\u0004\b\t\u0010\n\u0082\u0002\u0004\n\u0002\b\u0019\u00a8\u0006,", d2 = {"Lcom/company/transport/message/MessageRepository;",
        "", "context", "Landroid/content/Context;", "(Landroid/content/Context;)V", "getContext",
        "()Landroid/content/Context;", "preferences", "Lcom/company/core/util/SharedPreferencesUtils;",
        "getPreferences", "()Lcom/company/core/util/SharedPreferencesUtils;", "preferences$delegate", "Lkotlin/Lazy;",
        "changeState", "Lcom/company/core/base/SimpleData;", "Lcom/google/gson/JsonObject;", "notifyIds", "", "",
        "notifyType", "(Ljava/lang/String;IILkotlin/coroutines/Continuation;)Ljava/lang/Object;", "getAppraise",
        "Lcom/google/gson/JsonArray;", "(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "reply", "notifyId",
        "content", "uploadPicUrl",
        "(ILjava/lang/String;Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "replyComplete",
        "(ILkotlin/coroutines/Continuation;)Ljava/lang/Object;", "searchAppealMessage", "page", "pageSize",
        "(IILkotlin/coroutines/Continuation;)Ljava/lang/Object;", "searchMessage",
        "Lcom/company/transport/entity/Message;", "searchMessageCount", "searchSystemMessage",
        "Lcom/company/transport/entity/MessageSystem;", "setAppraise", "score", "appraise",
        "(IILjava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "app_release"}, mv = {1, 5, 1}, xi = 48)
public final class MessageRepository {

    public final Context context;

    public final Lazy preferencesLazy;

    public MessageRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // Lazily creates the preferences helper for this repository's context
        @Metadata(d1 = "\0\u0006\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u0001H\n", d2 = {"<anonymous>",
                "Lcom/company/core/util/SharedPreferencesUtils;"}, mv = {1, 5, 1}, xi = 48)
        final class PreferencesInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new SharedPreferencesUtils(MessageRepository.this.context);
            }

            public PreferencesInitializer() {
                super(0);
            }
        }
        this.preferencesLazy = LazyKt.lazy(new PreferencesInitializer());
    }

    public final SharedPreferencesUtils getPreferences() {
        return (SharedPreferencesUtils) this.preferencesLazy.getValue();
    }

    public final Object changeState(String notifyIds, int state, int notifyType, Continuation<? super SimpleData<JsonObject>> continuation) {
        String url = Intrinsics.stringPlus("https://api.example/", "bus/compApp/v1/all/changeState");
        JsonObject createJson2 = new JsonObject();
        createJson2.addProperty("notifyIds", notifyIds);
        if (state != -1) {
            createJson2.addProperty("changeState", new Integer(state));
        }
        if (notifyType != -1) {
            createJson2.addProperty("notifyType", new Integer(notifyType));
        } else {
            createJson2.addProperty("notifyType", "");
        }
        return CommonUtilKt.postJson(url, createJson2, getPreferences().getToken(), this.context, false, continuation);
    }

    public final Object setAppraise(int notifyId, int score, String appraise, Continuation<? super SimpleData<JsonObject>> continuation) {
        String url = Intrinsics.stringPlus("https://api.example/", "bus/compApp/v1/appeal/appraise");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("notifyId", new Integer(notifyId));
        jsonObject.addProperty("score", new Integer(score));
        jsonObject.addProperty("appraise", appraise);
        return CommonUtilKt.postJson(url, jsonObject, getPreferences().getToken(), this.context, false, continuation);
    }

}
