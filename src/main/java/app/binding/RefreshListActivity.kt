/*
 * Base activity for a paged, pull-to-refresh list. It builds its adapter by reflection, connects a
 * SmartRefreshLayout to a RecyclerView, then scans the subclass's annotated fields and methods to
 * find a paginator, a view model, a reload method, LiveData observers and click handlers. Refresh,
 * load-more and resume each set page, push it into the paginator and invoke the reload method.
 * Data handed to loadSuccess or setListData goes through bindListData, which replaces the list on
 * page 1 and appends on later pages.
 */
package app.binding

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.util.appContext
import app.util.bindTouchListener
import app.util.dpToPixelDefault
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.company.transport.R
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.util.HashMap

/**
 * A is the adapter class and D its item type; A must be the first type argument written where a
 * subclass extends this class.
 */
abstract class RefreshListActivity<A : BaseQuickAdapter<D, BaseViewHolder>, D>(
    contentLayoutId: Int
) : AppCompatActivity(contentLayoutId),
    OnRefreshListener,
    OnLoadMoreListener {
    /**
     * Holds the last declared method annotated with MarkerMethod. onLoadMore and onResume invoke
     * it without catching, so a subclass needs such a method.
     */
    lateinit var refreshMethod: Method
    /**
     * Taken from a PlainField-annotated field whose value is a Paginator; it is told about every
     * page change.
     */
    var paginator: Paginator? = null
    /**
     * The value of the first FieldMarker field found; later ones are skipped because the scan
     * checks for null.
     */
    var viewModel: Any? = null
    /**
     * Maps a MutableLiveData field name in the view model to its Field, so ValueMethod annotations
     * can look it up by name.
     */
    var observerFields: HashMap<String, Field> = HashMap()
    @JvmField
    var handler: Handler = Handler()
    @JvmField
    var pageSize: Int = 10
    /**
     * One-based page number: reset to 1 by refresh and resume, incremented by load more.
     */
    @JvmField
    var page: Int = 1
    lateinit var adapter: A
    lateinit var recyclerView: RecyclerView
    lateinit var refreshLayout: SmartRefreshLayout

    init {
        delegate.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
    }

    open fun initRefreshViews() {
        // 使用反射获取泛型实例
        val type = javaClass.genericSuperclass
        // Index 0 is A. This works only when the direct subclass passes a concrete class;
        // otherwise the casts throw.
        val paramType = (type as ParameterizedType).actualTypeArguments[0]
        val clazz = paramType as Class<*>
        // Picks the first public constructor whose every parameter accepts this activity, such as
        // a no-argument one (all is true on an empty list) or one taking Context. Each argument
        // passed is this.
        val constructor = clazz.constructors.first { c -> c.parameterTypes.all { it.isInstance(this) } }
        adapter = constructor.newInstance(*Array<Any>(constructor.parameterCount) { this }) as A
        // The defaults throw, so subclasses override recyclerView() and refreshLayout().
        recyclerView = createRecyclerView()
        refreshLayout = createRefreshLayout()
        refreshLayout.setRefreshHeader(ClassicsHeader(this))
        refreshLayout.setRefreshFooter(ClassicsFooter(this))
        recyclerView.setAdapter(adapter)
        refreshLayout.setOnRefreshListener(this)
        refreshLayout.setOnLoadMoreListener(this)
    }

    /**
     * Page 1 replaces the data or shows the empty view; later non-empty pages append. Both finish
     * calls run, so whichever indicator is active stops.
     */
    open fun <E> bindListData(list: List<E>, adapter: BaseQuickAdapter<E, BaseViewHolder>) {
        if (page == 1) {
            if (!list.isEmpty()) {
                adapter.setList(list)
            } else {
                // Clears old rows before the empty view is shown.
                adapter.setNewInstance(null)
                adapter.setEmptyView(this.createEmptyView())
            }
        } else if (!list.isEmpty()) {
            adapter.removeEmptyView()
            adapter.addData(list)
        } else if (adapter.data.size > 0) {
            // An empty later page with existing rows only drops the empty view and keeps the rows.
            adapter.removeEmptyView()
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }

    /**
     * Extra top padding in dp, which onWindowFocusChanged adds to ly_title.
     */
    open val extraPadding: Float
        get() = 0f

    open fun createEmptyView(): View = blankView()

    open fun blankView(): View {
        val textView = TextView(this)
        return textView
    }

    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun bindViewClicks() {
        // Only methods declared on the concrete class are scanned. Each one is invoked with no
        // arguments when its view, found through the R.id field named by the annotation, is
        // touched.
        val methods: Array<Method> =
            this::class.java.declaredMethods
        for (method in methods) {
            val annotation = method.getAnnotation(OnClickById::class.java)
            if (annotation != null) {
                // 使用反射调用获取资源
                val id = R.id::class.java.getDeclaredField(annotation.id)[null] as Int
                val targetView = findViewById<View>(id)
                targetView.bindTouchListener {
                    try {
                        method.invoke(this)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    abstract fun initViews()

    open fun createRecyclerView(): RecyclerView = recyclerView()

    open fun createRefreshLayout(): SmartRefreshLayout = refreshLayout()

    open fun recyclerView(): RecyclerView = throw UnsupportedOperationException("no list view")

    open fun refreshLayout(): SmartRefreshLayout = throw UnsupportedOperationException("no refresh layout")

    open fun initViewModel() {
    }

    fun loadSuccess(list: List<D>) = setListData(list)

    /** Reloads from the first page. */
    fun refresh() = onRefresh(refreshLayout)

    open fun setListData(list: List<D>) {
        this.bindListData(list, adapter)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appContext = this
        // The assignment two lines down replaces this one, leaving a fullscreen layout with light
        // status-bar icons.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // The adapter and views exist before the view models (which may hand the adapter callbacks),
        // the annotation scan and initViews.
        this.initRefreshViews()
        this.initViewModel()
        // Fields are scanned before methods because ValueMethod binding needs viewModel and
        // observerFields filled first.
        val fields = this::class.java.declaredFields
        for (field in fields) {
            if (field.getAnnotation(PlainField::class.java) != null) {
                // 为了反射访问，可以设成true
                field.isAccessible = true
                val fieldValue = field[this]
                if (fieldValue is Paginator) {
                    paginator = fieldValue
                    // The paginator starts with the current page and pageSize, for example (1,
                    // 10).
                    paginator!!.setPage(page, pageSize)
                }
            }
            if (field.getAnnotation(FieldMarker::class.java) != null && viewModel == null) {
                // 为了反射访问，可以设成true
                field.isAccessible = true
                viewModel = field[this]
                val subFields: Array<Field> =
                    viewModel!!::class.java.declaredFields
                for (tmp in subFields) {
                    // This is an exact class match, so fields typed as LiveData or a
                    // MutableLiveData subclass are not collected.
                    if (tmp.type == MutableLiveData::class.java) {
                        observerFields[tmp.name] = tmp
                    }
                }
            }
        }
        val methods: Array<Method> =
            this::class.java.declaredMethods
        for (method in methods) {
            if (method.getAnnotation(MarkerMethod::class.java) != null) {
                refreshMethod = method
            }
            val annotation = method.getAnnotation(ValueMethod::class.java)
            if (annotation != null && viewModel != null) {
                // annotation.value must name a collected field, or the !! throws and aborts
                // onCreate.
                val field = observerFields[annotation.value]!!
                // 为了反射访问，可以设成true
                field.isAccessible = true
                // Each change to that LiveData calls the annotated method through
                // HostMethodObserver, tied to this activity's lifecycle.
                val value = field[viewModel!!]
                (value as MutableLiveData<*>).observe(this, HostMethodObserver(method, this))
            }
        }
        // initViews runs last among the setup steps, so the adapter, view model and observers
        // already exist.
        this.initViews()
        try {
            this.bindViewClicks()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // For example, after loads of pages 1 to 3, a pull resets to page 1 and the paginator
        // receives (1, 10).
        page = 1
        if (paginator != null) {
            paginator!!.setPage(page, pageSize)
        }
        try {
            refreshMethod.invoke(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // For example, page 1 becomes 2 and the paginator receives (2, 10); exceptions from the
        // reload propagate here.
        page++
        if (paginator != null) {
            paginator!!.setPage(page, pageSize)
        }
        refreshMethod.invoke(this)
    }

    public override fun onResume() {
        super.onResume()
        // Every return to the foreground, including the first after onCreate, reloads from page 1.
        page = 1
        if (paginator != null) {
            paginator!!.setPage(page, pageSize)
        }
        refreshMethod.invoke(this)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)
        // 全屏模式下：rect.top=0;
        // 非全屏模式下：rect.top=返回状态栏的高度;
        val view = findViewById<View>(R.id.status_bar)
        if (view != null) {
            val params = view.layoutParams
            // The status_bar view takes the height of the visible frame's top edge.
            params.height = rect.top
        } else {
            // 看看有没有标题栏之类的调整一下
            val titleView = findViewById<View>(R.id.ly_title)
            if (titleView != null) {
                val left = titleView.paddingLeft
                // With the default extraPadding of 0f, the top padding equals rect.top, and the
                // other three sides are kept.
                val top = rect.top + (this.extraPadding.dpToPixelDefault()).toInt()
                val right = titleView.paddingRight
                val bottom = titleView.paddingBottom
                titleView.setPadding(left, top, right, bottom)
            }
        }
    }

    companion object {
        const val ZERO: Int = 0
    }
}
