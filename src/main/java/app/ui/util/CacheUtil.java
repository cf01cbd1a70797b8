package app.ui.util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import java.io.File;

@kotlin.Metadata(
        mv = {1, 5, 1},
        xi = 48,
        d1 = "\0.\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\t\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 \u000e2\u00020\u0001:\u0001\u000eB\u0005\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006J\u000e\u0010\u0007\u001a\u00020\b2\u0006\u0010\u0005\u001a\u00020\u0006J\u000e\u0010\t\u001a\u00020\b2\u0006\u0010\n\u001a\u00020\u000bJ\n\u0010\f\u001a\u00020\u0004*\u00020\rJ\n\u0010\n\u001a\u00020\u000b*\u00020\r\u00a8\u0006\u000f", d2 = {"Lcom/company/core/util/CaheUtil;", "", "()V", "clearCache", "", "activity", "Landroid/app/Activity;", "getCacheSize", "", "getFormatSize", "size", "", "clearFile", "Ljava/io/File;", "Companion", "app_release"})
public final class CacheUtil {
    public static final Companion Companion = new Companion(null);
    public static final kotlin.Lazy<CacheUtil> util$delegate = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, CacheUtilFactory.instance);

    // total size in bytes of a file, or of everything below a directory
    public final long size(File file) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        long total = 0L;

        try {
            if (file.isFile()) {
                total = 0L + file.length();
            }

            if (file.isDirectory()) {
                File[] files = file.listFiles();
                Intrinsics.checkNotNullExpressionValue(files, "listFiles()");
                int index = 0;
                int length = files.length;
                while (index < length) {
                    File child = files[index];
                    index++;
                    Intrinsics.checkNotNullExpressionValue(child, "it");
                    total += size(child);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return total;
    }

    // settings screen (cleamCatch): clear the caches, then show their size again
    /** Deletes what the app's internal and external caches hold. */
    public final void clearCache(android.app.Activity activity) {
        clearFile(activity.getCacheDir());
        if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
            File external = activity.getExternalCacheDir();
            if (external != null) clearFile(external);
        }
    }

    /** The size of both caches, e.g. "0.50KB" or "1.25MB"; "0.0M" when empty. */
    public final String getCacheSize(android.app.Activity activity) {
        long total = size(activity.getCacheDir());
        if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
            File external = activity.getExternalCacheDir();
            total += external == null ? 0L : size(external);
        }
        return getFormatSize((double) total);
    }

    /** Bytes as the settings screen shows them: below 1 KB in KB, else in MB, two decimals. */
    public final String getFormatSize(double size) {
        if (size <= 0) return "0.0M";
        float kiloBytes = (float) size / 1024.0F;
        if (kiloBytes < 1.0F) {
            return new java.math.BigDecimal(String.valueOf(kiloBytes)).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString() + "KB";
        }
        return new java.math.BigDecimal(String.valueOf(kiloBytes / 1024)).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString() + "MB";
    }

    /** Deletes everything below a directory (the directory stays), or the file itself. */
    public final void clearFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                clearFile(child);
                child.delete();
            }
        }
        if (file.isFile()) file.delete();
    }

    @kotlin.Metadata(d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u001b\u0010\u0003\u001a\u00020\u00048FX\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0007\u0010\b\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\t", d2 = {"Lcom/company/core/util/CaheUtil$Companion;",
            "", "()V", "util", "Lcom/company/core/util/CaheUtil;", "getUtil", "()Lcom/company/core/util/CaheUtil;",
            "util$delegate", "Lkotlin/Lazy;", "app_release"}, mv = {1, 5, 1}, xi = 48)
    public static final class Companion {
        public static final kotlin.reflect.KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "util",
                "getUtil()Lcom/company/core/util/CaheUtil;"))};

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {}

        public Companion() {}
    }
}
