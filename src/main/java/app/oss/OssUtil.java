package app.oss;

import android.content.Context;

import app.ui.util.SharedPreferencesUtils;

import com.company.transport.entity.OSSData;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

import kotlin.Lazy;
import kotlin.Metadata;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\u0000 \n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\u0000 \u000f2\u00020\u0001:\u0001\u000fB\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003¢\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003¢\u0006\b\n\u0000\u001a\u0004\b\u0005\u0010\u0006R\u000e\u0010\u0007\u001a\u00020\bX\u0082.¢\u0006\u0002\n\u0000R\u001b\u0010\t\u001a\u00020\n8BX\u0082\u0084\u0002¢\u0006\f\n\u0004\b\r\u0010\u000e\u001a\u0004\b\u000b\u0010\f¨\u0006\u0010"}, d2 = {"Lcom/company/transport/util/OSSUtil;", "", "context", "Landroid/content/Context;", "(Landroid/content/Context;)V", "getContext", "()Landroid/content/Context;", "oss", "Lcom/alibaba/sdk/android/oss/OSSClient;", "preferences", "Lcom/company/core/util/SharedPreferencesUtils;", "getPreferences", "()Lcom/company/core/util/SharedPreferencesUtils;", "preferences$delegate", "Lkotlin/Lazy;", "Companion", "app_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class OssUtil {

    public static OssUtil instance;
    public OSSClient ossClient;
    public final Context context;
    public final Lazy preferences;

    @Metadata(d1 = {"\u0000\u0006\n\u0000\n\u0002\u0018\u0002\u0010\u0000\u001a\u00020\u0001H\n"}, d2 = {"<anonymous>", "Lcom/company/core/util/SharedPreferencesUtils;"}, mv = {1, 5, 1}, xi = 48)
    final class PreferencesProvider extends Lambda implements Function0 {
        public PreferencesProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            return new SharedPreferencesUtils(OssUtil.this.context);
        }
    }

    public OssUtil(Context context2) {
        Intrinsics.checkNotNullParameter(context2, "context");
        this.context = context2;
        this.preferences = kotlin.LazyKt.lazy(new PreferencesProvider());
    }

    public static final void init(Context context, OSSData ossData) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(ossData, "ossData");
        if (instance == null) {
            OssUtil ossUtil = new OssUtil(context);
            OssUtil.instance = ossUtil;
            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossData.getAccessKeyId(), ossData.getAccessKeySecret(), ossData.getSecurityToken());
            ClientConfiguration config = new ClientConfiguration();
            config.setConnectionTimeout(15000);
            config.setSocketTimeout(15000);
            config.setMaxConcurrentRequest(5);
            config.setMaxErrorRetry(2);
            OssUtil ossUtil2 = OssUtil.instance;
            Intrinsics.checkNotNull(ossUtil2);
            ossUtil2.ossClient = new OSSClient(context, ossData.getEndpoint(), credentialProvider, config);
        }
    }

    public static final void upload(String bucketName, String uploadFilePath, Function1<? super String, Unit> onSuccess) {
        try {
            Intrinsics.checkNotNullParameter(bucketName, "bucketName");
            Intrinsics.checkNotNullParameter(uploadFilePath, "uploadFilePath");
            Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
            FileInputStream fileInputStream = new FileInputStream(new File(uploadFilePath));
            StringBuffer stringBuffer = new StringBuffer();
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] bytes = new byte[1024];
            try {
                while (true) {
                    int i = fileInputStream.read(bytes);
                    if (i == -1) {
                        break;
                    } else {
                        messageDigest.update(bytes, 0, i);
                    }
                }
            } finally {
                fileInputStream.close();
            }
            // The object key is the file's MD5 digest as lowercase hex.
            byte[] digest = messageDigest.digest();
            int length = digest.length;
            int index = 0;
            while (index < length) {
                byte value = digest[index];
                index++;
                stringBuffer.append(Integer.toString((value & 255) + 256, 16).substring(1));
            }
            String lowerCase = stringBuffer.toString().toLowerCase();
            PutObjectRequest putRequest = new PutObjectRequest(bucketName, lowerCase, uploadFilePath);
            ObjectMetadata metadata = new ObjectMetadata();
            metadata.setHeader("x-oss-object-acl", "public-read");
            putRequest.setMetadata(metadata);
            String substring = uploadFilePath.substring(uploadFilePath.lastIndexOf("."));
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
            putRequest.setCallbackParam(new OssCallbackMap(bucketName, lowerCase, substring));
            OssUtil ossUtil = OssUtil.instance;
            Intrinsics.checkNotNull(ossUtil);
            OSSClient client = ossUtil.ossClient;
            if (client == null) {
                Intrinsics.throwUninitializedPropertyAccessException("oss");
                throw null;
            }
            PutObjectResult result = client.putObject(putRequest);
            Intrinsics.checkNotNullExpressionValue(result, "instance!!.oss.putObject(put)");
            JsonObject response = JsonParser.parseString(result.getServerCallbackReturnBody()).getAsJsonObject();
            JsonObject success = response.get("success").getAsJsonObject();
            if (success.get("code").getAsInt() == 200) {
                String id = success.get("data").getAsJsonObject().get("id").getAsString();
                Intrinsics.checkNotNullExpressionValue(id, "obj[\"data\"].asJsonObject[\"id\"].asString");
                onSuccess.invoke(id);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
