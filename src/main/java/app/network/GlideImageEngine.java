/*
 * Singleton image engine for the picture selector library that loads URLs into ImageViews with
 * Glide. Every load first calls isContextAlive and is skipped when the Activity behind the context
 * is finishing or destroyed. The load methods differ only in sizing, cropping, placeholder and,
 * for album covers, corner rounding of the decoded bitmap. pauseRequests and resumeRequests act on
 * Glide's requests for the given context.
 */
package app.network;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;

public class GlideImageEngine implements ImageEngine {

    public static GlideImageEngine instance;

    /**
     * Double-checked locking: the lock is taken only while instance is still null, and the second
     * check stops two threads that both saw null from each creating an engine.
     */
    public static GlideImageEngine getInstance() {
        if (null == instance) {
            synchronized (GlideImageEngine.class) {
                if (null == instance) {
                    instance = new GlideImageEngine();
                }
            }
        }
        return instance;
    }

    /**
     * 加载图片
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!isContextAlive(context)) {
            return;
        }
        Glide.with(context).asDrawable().load(url).into(imageView);
    }

    /**
     * 加载指定大小图片
     */
    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!isContextAlive(context)) {
            return;
        }
        // Glide loads the image at maxWidth by maxHeight pixels rather than at the size of the
        // view.
        Glide.with(context).asDrawable().load(url).override(maxWidth, maxHeight).into(imageView);
    }

    /**
     * 加载圆角图片
     */
    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!isContextAlive(context)) {
            return;
        }
        // The 180x180 target is halved by sizeMultiplier 0.5, so the bitmap loads at 90x90 and is
        // center-cropped; asBitmap is needed because the rounding below works on a Bitmap.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap().load(url).override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5F)
                .placeholder(com.company.transport.R.drawable.ps_image_placeholder);
        requestBuilder.into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                // Wraps the loaded bitmap in a drawable with an 8-pixel corner radius instead of
                // showing the square bitmap.
                Resources res = context.getResources();
                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(res, resource);
                circularBitmapDrawable.setCornerRadius(8.0F);
                imageView.setImageDrawable(circularBitmapDrawable);
            }
        });
    }

    /**
     * 加载缩略图
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!isContextAlive(context)) {
            return;
        }
        Glide.with(context).asDrawable().load(url).override(200, 200).centerCrop()
                .placeholder(com.company.transport.R.drawable.ps_image_placeholder).into(imageView);
    }

    /**
     * 判断Activity是否Destroy
     */
    public static boolean isContextAlive(Context context) {
        // An Activity is checked directly, a ContextWrapper is unwrapped one level only, and any
        // other context, such as an application context, counts as alive.
        if (context instanceof Activity) {
            return !isActivityDestroyed((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper wrapper = (ContextWrapper) context;
            if (wrapper.getBaseContext() instanceof Activity) {
                return !isActivityDestroyed((Activity) wrapper.getBaseContext());
            }
        }
        return true;
    }

    /**
     * 判断Activity是否Destroy
     */
    public static boolean isActivityDestroyed(Activity activity) {
        // A null activity counts as destroyed, so callers skip the load.
        if (activity == null) {
            return true;
        }
        return activity.isFinishing() || activity.isDestroyed();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }

    @Override
    public void pauseRequests(Context context) {
        Glide.with(context).pauseRequests();
    }
}
