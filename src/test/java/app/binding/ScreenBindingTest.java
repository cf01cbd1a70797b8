/*
 * Checks that the base screens wire themselves up by reflection on their annotations. Form builds
 * its views in initViews and expects three routings: a LiveData change on its @FieldMarker model
 * reaches @ValueMethod, a tap reaches @OnClickById, and typing reaches @ViewIdMethod. Pages is a
 * paged list whose @MarkerMethod is called for each page the base asks for. It serves rows out of
 * `available` items, so paging, appending, resetting and the empty view can all be asserted.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.company.core.activity.BaseActivity;
import com.company.transport.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The reflection binding of the base screens: LiveData to @ValueMethod, views to @OnClickById/@ViewIdMethod, paging. */
@RunWith(RobolectricTestRunner.class)
public class ScreenBindingTest {

    public static class Model {
        public MutableLiveData<String> name = new MutableLiveData<>();
    }

    /**
     * Passes layout 0, so the views come from initViews instead. It gives them app ids so that the
     * string ids in the annotations match real views.
     */
    public static class Form extends BaseActivity {
        @FieldMarker
        public Model model;
        final List<String> names = new ArrayList<>();
        final List<String> typed = new ArrayList<>();
        int backs;

        public Form() {
            super(0);
        }

        @Override
        protected void initViewModel() {
            // The model is created here; the binding then finds its name LiveData and routes it to
            // the @ValueMethod with the same name.
            model = new Model();
        }

        @Override
        protected void initViews() {
            LinearLayout root = new LinearLayout(this);
            EditText edit = new EditText(this);
            edit.setId(R.id.et_content);
            TextView back = new TextView(this);
            back.setId(R.id.tx_title);
            root.addView(edit);
            root.addView(back);
            setContentView(root);
        }

        @ValueMethod("name")
        public void onName(String value) {
            names.add(value);
        }

        @OnClickById(id = "tx_title")
        public void onBack() {
            backs++;
        }

        @ViewIdMethod(id = "et_content")
        public void onText(String text) {
            typed.add(text);
        }
    }

    @Test
    public void baseActivityBindsLiveDataClicksAndText() {
        Form form = Robolectric.buildActivity(Form.class).setup().get();
        // A value set after setup must reach onName exactly once.
        form.model.name.setValue("张三");
        assertEquals(List.of("张三"), form.names);

        tap(form.findViewById(R.id.tx_title));
        assertEquals(1, form.backs);

        ((EditText) form.findViewById(R.id.et_content)).setText("13800000000");
        // Only the last reported text is checked.
        assertEquals("13800000000", form.typed.get(form.typed.size() - 1));
    }

    public static class Rows extends BaseQuickAdapter<String, BaseViewHolder> {
        public Rows(Context context) {
            super(android.R.layout.simple_list_item_1);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            holder.setText(android.R.id.text1, item);
        }
    }

    public static class Pages extends RefreshListActivity<Rows, String> {
        final List<Integer> loaded = new ArrayList<>();
        /**
         * The total number of rows this list can serve. With page size 10, 25 rows give pages of
         * 10, 10 and 5, then an empty page 4.
         */
        int available = 25;
        private SmartRefreshLayout refresh;
        private RecyclerView list;

        public Pages() {
            super(0);
        }

        private void build() {
            // recyclerView() and refreshLayout() may each be called first, so whichever comes
            // first creates the views, and only once.
            if (refresh != null) return;
            refresh = new SmartRefreshLayout(this);
            list = new RecyclerView(this);
            list.setLayoutManager(new LinearLayoutManager(this));
            refresh.addView(list);
            setContentView(refresh);
        }

        @Override
        public RecyclerView recyclerView() {
            build();
            return list;
        }

        @Override
        public SmartRefreshLayout refreshLayout() {
            build();
            return refresh;
        }

        @Override
        public void initViews() {
        }

        @MarkerMethod
        public void load() {
            loaded.add(page);
            List<String> rows = new ArrayList<>();
            // Page 3 covers indexes 20 to 24, capped by min(30, 25). Page 4 starts at 30, past 25,
            // and yields no rows.
            for (int i = (page - 1) * pageSize; i < Math.min(page * pageSize, available); i++) rows.add("row " + i);
            loadSuccess(rows);
        }
    }

    @Test
    public void refreshListPagesFromOneAndAppends() {
        Pages screen = Robolectric.buildActivity(Pages.class).setup().get();
        // Setup loads page 1 by itself, without any scrolling.
        assertEquals(List.of(1), screen.loaded);
        assertEquals(10, screen.adapter.getData().size());

        screen.onLoadMore(screen.refreshLayout);
        screen.onLoadMore(screen.refreshLayout);
        screen.onLoadMore(screen.refreshLayout);
        // Three load-more calls ask for pages 2, 3 and 4. Page 4 adds nothing, leaving 25 rows
        // appended in order.
        assertEquals(List.of(1, 2, 3, 4), screen.loaded);
        assertEquals(25, screen.adapter.getData().size());
        assertEquals("row 24", screen.adapter.getData().get(24));

        screen.onRefresh(screen.refreshLayout);
        // A refresh starts again at page 1 and replaces the 25 rows with the first 10.
        assertEquals(10, screen.adapter.getData().size());
        assertEquals("row 0", screen.adapter.getData().get(0));
    }

    @Test
    public void refreshListShowsTheEmptyViewWhenTheFirstPageIsEmpty() {
        // Only create() runs before available drops to 0, so the explicit refresh() reads an empty
        // first page.
        Pages screen = Robolectric.buildActivity(Pages.class).create().get();
        screen.available = 0;
        screen.refresh();
        assertEquals(0, screen.adapter.getData().size());
        assertTrue(screen.adapter.hasEmptyView());
    }

    static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        // A down and an up 10 ms apart make a tap. Idling the main looper runs the click that the
        // view posts.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
