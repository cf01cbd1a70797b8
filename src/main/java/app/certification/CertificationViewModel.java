package app.certification;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.binding.BindingActivity;
import com.company.core.base.Commit;
import com.company.core.base.ObjectData;
import app.network.NoOpViewModelBiLambda;
import app.network.NoOpViewModelLambda;
import app.ui.util.ToastUtils;
import app.util.CommonUtilKt;

import com.company.transport.entity.LicenseInfoData;

import java.lang.reflect.Field;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KMutableProperty1;

@Metadata(d1 = {"\0r\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\b\n\u0002\b\u0006\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\t\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u001c\u0010-\u001a\u00020.2\n\b\u0002\u0010/\u001a\u0004\u0018\u0001002\b\b\u0002\u0010*\u001a\u00020'J\u0006\u00101\u001a\u00020.J\u0006\u0010\u0011\u001a\u000202J\u0006\u00103\u001a\u000202J\u0018\u0010\u001c\u001a\u0002022\u0006\u00104\u001a\u00020\u00062\u0006\u00105\u001a\u000206H\u0002J\"\u00107\u001a\u0002022\u0012\u00104\u001a\u000e\u0012\u0004\u0012\u00020\u0019\u0012\u0004\u0012\u00020'082\u0006\u00105\u001a\u000206J\"\u00109\u001a\u0002022\u0012\u00104\u001a\u000e\u0012\u0004\u0012\u00020\u0019\u0012\u0004\u0012\u00020\u0006082\u0006\u00105\u001a\u000206J\u000e\u0010)\u001a\u0002022\u0006\u0010&\u001a\u00020'J\u000e\u0010:\u001a\u0002022\u0006\u0010;\u001a\u00020<R\u001a\u0010\u0005\u001a\u00020\u0006X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0007\u0010\b\"\u0004\b\t\u0010\nR\u001b\u0010\u000b\u001a\u00020\f8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u000f\u0010\u0010\u001a\u0004\b\r\u0010\u000eR \u0010\u0011\u001a\b\u0012\u0004\u0012\u00020\u00000\u0012X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0013\u0010\u0014\"\u0004\b\u0015\u0010\u0016R \u0010\u0017\u001a\b\u0012\u0004\u0012\u00020\u00190\u0018X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001a\u0010\u001b\"\u0004\b\u001c\u0010\u001dR\u001a\u0010\u001e\u001a\u00020\u0006X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001f\u0010\b\"\u0004\b \u0010\nR\u001d\u0010!\u001a\u000e\u0012\u0004\u0012\u00020#\u0012\u0004\u0012\u00020\u00000\"\u00a2\u0006\b\n\0\u001a\u0004\b$\u0010%R \u0010&\u001a\b\u0012\u0004\u0012\u00020'0\u0018X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b(\u0010\u001b\"\u0004\b)\u0010\u001dR \u0010*\u001a\b\u0012\u0004\u0012\u00020'0\u0018X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b+\u0010\u001b\"\u0004\b,\u0010\u001d\u00a8\u0006="}, d2 = {"Lcom/company/transport/certification/CertificationViewModel;", "Landroidx/lifecycle/AndroidViewModel;", "application", "Landroid/app/Application;", "(Landroid/app/Application;)V", "back", "", "getBack", "()Ljava/lang/String;", "setBack", "(Ljava/lang/String;)V", "certificationRepository", "Lcom/company/transport/certification/CertificationRepository;", "getCertificationRepository", "()Lcom/company/transport/certification/CertificationRepository;", "certificationRepository$delegate", "Lkotlin/Lazy;", "commit", "Lcom/company/core/base/Commit;", "getCommit", "()Lcom/company/core/base/Commit;", "setCommit", "(Lcom/company/core/base/Commit;)V", "entity", "Landroidx/lifecycle/MutableLiveData;", "Lcom/company/transport/certification/LicenseInfoEntity;", "getEntity", "()Landroidx/lifecycle/MutableLiveData;", "setEntity", "(Landroidx/lifecycle/MutableLiveData;)V", "face", "getFace", "setFace", "licenseInfoData", "Lcom/company/core/base/ObjectData;", "Lcom/company/transport/entity/LicenseInfoData;", "getLicenseInfoData", "()Lcom/company/core/base/ObjectData;", "status", "", "getStatus", "setStatus", "type", "getType", "setType", "canSubmit", "", "activity", "Lcom/company/core/activity/BaseActivity;", "canUpload", "", "getLicenseInfo", "key", "s", "", "setEntityInt", "Lkotlin/reflect/KMutableProperty1;", "setEntityString", "update", "id", "", "app_release"}, mv = {1, 5, 1}, xi = 48)
public final class CertificationViewModel extends AndroidViewModel {
    public final Lazy certificationRepository$delegate;
    public final ObjectData<LicenseInfoData, CertificationViewModel> licenseInfoData;
    public Commit<CertificationViewModel> commit;
    public MutableLiveData<Integer> status;
    public MutableLiveData<Integer> type;
    public MutableLiveData<LicenseInfoEntity> entity;
    public String back;
    public String face;

    public CertificationViewModel(Application application) {
        super(application);
        @Metadata(d1 = {"\0\u0006\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u0001H\n"}, d2 = {"<anonymous>", "Lcom/company/transport/certification/CertificationRepository;"}, mv = {1, 5, 1}, xi = 48)
        final class RepositoryProvider extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                Application app = CertificationViewModel.this.getApplication();
                return new CertificationRepository(app);
            }

            public RepositoryProvider() {
                super(0);
            }
        }
        this.certificationRepository$delegate = LazyKt.lazy(new RepositoryProvider());
        // default arguments of the holder, resolved from the mask 14
        int defaults = 14;
        NoOpViewModelLambda success = (defaults & 2) != 0 ? NoOpViewModelLambda.INSTANCE : null;
        NoOpViewModelBiLambda callback = (defaults & 8) != 0 ? NoOpViewModelBiLambda.INSTANCE : null;
        this.licenseInfoData = new ObjectData<>(this);
        this.licenseInfoData.bindSuccessCallback(success, callback);
        this.commit = new Commit<>(this);
        this.status = new MutableLiveData<>(-1);
        this.type = new MutableLiveData<>(-1);
        this.entity = new MutableLiveData<>(new LicenseInfoEntity(0L, "", "", "", 0, "", "", "", "", "", ""));
        this.back = "";
        this.face = "";
    }

    public final boolean validateField(BindingActivity bindingActivity, int i) {
        LicenseInfoEntity value = this.entity.getValue();
        if (bindingActivity != null) {
            if (i == 0 && ((value == null ? null : value.number) == null || value.number.length() == 0)) {
                ToastUtils.showToast(bindingActivity, "身份证号未识别,请重新上传", bindingActivity.handler);
                return false;
            }
            if (i == 1 && ((value == null ? null : value.deadline) == null || value.deadline.length() == 0)) {
                ToastUtils.showToast(bindingActivity, "截止日期未识别,请重新上传", bindingActivity.handler);
                return false;
            }
        }
        String deadline = value.deadline;
        if (deadline != null && deadline.length() != 0) {
            String number = value.number;
            if (number != null && number.length() != 0) {
                return true;
            }
        }
        return false;
    }

    // Writes the entity field named like the given property via reflection
    public final void setEntityString(KMutableProperty1<LicenseInfoEntity, String> kMutableProperty1, Object str) {
        try {
            Field declaredField = LicenseInfoEntity.class.getDeclaredField(((CallableReference) kMutableProperty1).getName());
            declaredField.setAccessible(true);
            declaredField.set(this.entity.getValue(), str);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // The licence requests, made on first use
    final CertificationRepository getCertificationRepository() {
        return (CertificationRepository) this.certificationRepository$delegate.getValue();
    }

    public final void setStatus(int status) {
        this.status.setValue(status);
    }

    // While the licence is in review (1, 2) or certified (3) its photos cannot be replaced
    public final boolean canUpload() {
        Integer value = this.status.getValue();
        return value == null || (value != 1 && value != 2 && value != 3);
    }

    // The current licence reaches licenseInfoData
    public final void getLicenseInfo() {
        CommonUtilKt.launchRequest(this, continuation -> LicenseInfoCoroutineKt.fetchLicenseInfo(this, continuation),
                this.licenseInfoData, getApplication());
    }

    // Submits the licence with the two photos ("face,back"); the reply reaches commit
    public final void commit() {
        LicenseInfoEntity value = this.entity.getValue();
        value.photos = this.face + "," + this.back;
        CommonUtilKt.launchRequest(this, continuation -> getCertificationRepository().commit(value, continuation),
                this.commit, getApplication());
    }

    // Submits the licence {@code id} again with the two photos; the reply reaches commit
    public final void update(long id) {
        LicenseInfoEntity value = this.entity.getValue();
        value.id = id;
        value.photos = this.face + "," + this.back;
        CommonUtilKt.launchRequest(this, continuation -> getCertificationRepository().update(value, continuation),
                this.commit, getApplication());
    }

    public final void setEntityInt(KMutableProperty1<LicenseInfoEntity, Integer> kMutableProperty1, Object value) {
        setEntity(((CallableReference) kMutableProperty1).getName(), value);
    }

    // Writes the entity field of that name
    private void setEntity(String key, Object value) {
        try {
            Field declaredField = LicenseInfoEntity.class.getDeclaredField(key);
            declaredField.setAccessible(true);
            declaredField.set(this.entity.getValue(), value);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked reflection exceptions unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
