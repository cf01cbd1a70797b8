package app.network;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class GlideImageEngine implements h.g.b.a.l0.a {

    public static GlideImageEngine instance;

    /**
     * Lazily builds one shared engine; the second null check inside the lock keeps two racing
     * threads from each creating one.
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
    public void a(Context context, String url, ImageView imageView) {
        // Loads against a finishing or destroyed Activity are skipped silently; nothing is
        // reported back.
        if (!isContextAlive(context)) {
            return;
        }
        h.c.a.b_2.d(context).m().D(url).C(imageView);
    }

    /**
     * 加载指定大小图片
     */
    @Override
    public void d(Context context, String url, int maxWidth, int maxHeight, h.g.b.a.o0.b_2<Bitmap> callback) {
        if (!isContextAlive(context)) {
            return;
        }
        h.c.a.h_2 requestBuilder = ((h.c.a.h_2) h.c.a.b_2.d(context)
                .l()
                .h(maxWidth, maxHeight))
                .D(url);
        requestBuilder.B(new h.c.a.q.j.c() {
            @Override
            public void g(Drawable placeholder) {

            }

            @Override
            public void c(Drawable errorDrawable) {
                // The callback is optional; an error delivers null to it, so receivers must handle
                // a missing bitmap.
                if (callback != null) {
                    callback.a(null);
                }
            }

            @Override
            public void b(Object resource, h.c.a.q.k.b_2 transition) {
                // The cast assumes this request yields a Bitmap; any other resource type throws
                // here.
                Bitmap bitmap = (Bitmap) resource;
                if (callback != null) {
                    callback.a(bitmap);
                }
            }
        }, null, requestBuilder, h.c.a.s.e_2.a);

    }

    /**
     * 加载圆角图片
     */
    @Override
    public void e(Context context, String url, ImageView imageView) {
        if (!isContextAlive(context)) {
            return;
        }
        h.c.a.q.a options = (h.c.a.h_2) h.c.a.b_2.d(context).l().D(url).h(180, 180);
        h.c.a.h_2 requestBuilder = (h.c.a.h_2) ((h.c.a.h_2) ((h.c.a.h_2) options
                .s(h.c.a.m.w.c.m_2.c, new h.c.a.m.w.c.i_2()))
                .o(0.5F))
                .i(com.company.transport.R.drawable.ps_image_placeholder);
        requestBuilder.B(new h.c.a.q.j.b_2(imageView) {
            @Override
            public void l(Bitmap resource) {
                Resources res = context.getResources();
                f.j.d.m.a circularBitmapDrawable = new f.j.d.m.a(res, resource);
                // round the corners with a radius of 8
                if (circularBitmapDrawable.g != 8.0F) {
                    circularBitmapDrawable.d.setShader(circularBitmapDrawable.e);
                    circularBitmapDrawable.g = 8.0F;
                    circularBitmapDrawable.invalidateSelf();
                }
                imageView.setImageDrawable(circularBitmapDrawable);
            }
        }, null, requestBuilder, h.c.a.s.e_2.a);
    }

    /**
     * 加载缩略图
     */
    @Override
    public void f(Context context, String url, ImageView imageView) {
        if (!isContextAlive(context)) {
            return;
        }
        h.c.a.q.a options = (h.c.a.h_2) h.c.a.b_2.d(context).m().D(url).h(200, 200);
        ((h.c.a.h_2) ((h.c.a.h_2) options.s(h.c.a.m.w.c.m_2.c, new h.c.a.m.w.c.i_2()))
                .i(com.company.transport.R.drawable.ps_image_placeholder)).C(imageView);
    }

    /**
     * 判断Activity是否Destroy
     */
    public static boolean isContextAlive(Context context) {
        // Only an Activity, or a wrapper whose direct base is one, can be judged dead; any other
        // context, such as the application, counts as alive.
        if (context instanceof Activity) {
            return !isActivityDestroyed((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper wrapper = (ContextWrapper) context;
            // Only one level of wrapping is unwrapped; deeper nesting falls through to true.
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
        // A null Activity is treated as destroyed, so callers skip the load.
        if (activity == null) {
            return true;
        }
        // Finishing counts as destroyed too, so loads stop as soon as finish begins.
        return activity.isFinishing() || activity.isDestroyed();
    }

    @Override
    public void b(Context context) {
        h.c.a.b_2.d(context).r();
    }

    @Override
    public void c(Context context) {
        h.c.a.b_2.d(context).q();
    }
}
