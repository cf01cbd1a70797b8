/*
 * Abstract FragmentActivity base. Its onCreate sets the app context and window flags, runs the
 * subclass's initViews and then initData, and only then wires clicks by reflection. Each declared
 * method carrying OnClickById is matched to the R.id field of that name, and that view gets a
 * MethodClickListener that calls the method on this activity. On a focus change, a status_bar
 * view, if the layout has one, takes the top offset of the visible frame as its height.
 */
package app.binding;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.company.transport.R;

import androidx.fragment.app.FragmentActivity;



import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class BindingActivity2 extends FragmentActivity {

    public BindingActivity2(final int n) {
        super(n);
        new Handler();
    }

    // Binds every method annotated with OnClickById to the view whose id field is named in the annotation.
    public final void bindClickListeners() throws IllegalAccessException, NoSuchFieldException {
        // getDeclaredMethods returns only the runtime subclass's own methods, so annotated methods
        // inherited from a superclass are not bound.
        final Method[] declaredMethods = this.getClass().getDeclaredMethods();
        for (int i = 0; i < declaredMethods.length; ++i) {
            final Method method = declaredMethods[i];
            final OnClickById onClickById = method.getAnnotation(OnClickById.class);
            if (onClickById != null) {
                // An id that is not in R.id throws NoSuchFieldException, which ends the loop;
                // onCreate prints it, and the methods after it stay unbound.
                final Field field = R.id.class.getDeclaredField(onClickById.id());
                this.findViewById((int) field.get(null)).setOnClickListener((View.OnClickListener) new MethodClickListener(this, method));
            }
        }
    }

    public abstract void initData();

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        app.util.CommonUtilKt.setAppContext(this);
        this.getWindow().getDecorView().setSystemUiVisibility(1280);
        this.getWindow().setStatusBarColor(0);
        // This second call replaces the flags set two lines above.
        this.getWindow().getDecorView().setSystemUiVisibility(9216);
        this.initViews();
        this.initData();
        try {
            this.bindClickListeners();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public abstract void initViews();

    @Override
    public void onWindowFocusChanged(boolean b) {
        super.onWindowFocusChanged(b);
        final Rect rect = new Rect();
        this.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        View viewById;
        if ((viewById = this.findViewById(R.id.status_bar)) != null) {
            viewById.getLayoutParams().height = rect.top;
        }
        else {
            viewById = this.findViewById(R.id.ly_title);
        }
    }

    public void setFullscreen(final boolean b) {
        View decorView;
        int systemUiVisibility = 0;
        if (b) {
            decorView = this.getWindow().getDecorView();
            systemUiVisibility = 9216;
        }
        else {
            decorView = this.getWindow().getDecorView();
            systemUiVisibility = 1024;
        }
        decorView.setSystemUiVisibility(systemUiVisibility);
    }
}
