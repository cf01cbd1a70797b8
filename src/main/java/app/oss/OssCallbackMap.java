package app.oss;

import app.ui.util.SharedPreferencesUtils;

import app.util.CommonUtilKt;

import com.google.gson.JsonObject;

import java.util.HashMap;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = {"\u0000\u0013\n\u0000\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\u0018\u0002\n\u0000*\u0001\u0000\b\n\u0018\u00002&\u0012\u0006\u0012\u0004\u0018\u00010\u0002\u0012\u0006\u0012\u0004\u0018\u00010\u00020\u0001j\u0012\u0012\u0006\u0012\u0004\u0018\u00010\u0002\u0012\u0006\u0012\u0004\u0018\u00010\u0002`\u0003¨\u0006\u0004"}, d2 = {"com/company/transport/util/OSSUtil$Companion$upload$1", "Ljava/util/HashMap;", "", "Lkotlin/collections/HashMap;", "app_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class OssCallbackMap extends HashMap<String, String> {
    public final String $bucketName;
    public final String $ext;
    public final String $objectKey;

    public OssCallbackMap(String str, String str2, String str3) {
        this.$bucketName = str;
        this.$objectKey = str2;
        this.$ext = str3;
        StringBuilder sb = new StringBuilder();
        sb.append("https://api.example/");
        sb.append("datacenter/oss/callback");
        sb.append("?jiujiutoken=");
        OssUtil ossUtil = OssUtil.instance;
        Intrinsics.checkNotNull(ossUtil);
        sb.append(((SharedPreferencesUtils) ossUtil.preferences.getValue()).getToken());
        put("callbackUrl", sb.toString());
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("bucket", str);
        jsonObject.addProperty("object", str2);
        jsonObject.addProperty("mimeType", str3);
        jsonObject.addProperty("objectAcl", 1);
        put("callbackBody", CommonUtilKt.toJson2(jsonObject));
        put("callbackBodyType", "application/json");
        put("x:acl", "1");
        put("x:ext", str3);
    }

    @Override
    public final boolean containsKey(Object obj) {
        if ((obj instanceof String) || obj == null) {
            return super.containsKey((String) obj);
        }
        return false;
    }

    @Override
    public final boolean containsValue(Object obj) {
        if ((obj instanceof String) || obj == null) {
            return super.containsValue((String) obj);
        }
        return false;
    }

    @Override
    public final boolean remove(Object obj, Object obj2) {
        boolean z = obj instanceof String;
        if (!z && obj != null) {
            return false;
        }
        if ((obj2 instanceof String) || obj2 == null) {
            return super.remove((String) obj, (String) obj2);
        }
        return false;
    }
}
