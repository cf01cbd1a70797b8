/*
 * Row view for one leg of a route, with load and unload address items plus add and delete buttons.
 * Touching one of those four views invokes the matching callback, which the owner must set
 * beforehand; an unset callback throws when its getter runs. The owner also fills the address
 * texts, and the row keeps the data, view models, end flag and index it is given. format turns a
 * raw bracketed text into a compact string, swapping the two parts when there are exactly two.
 */
package app.transport.dialog;

import android.widget.FrameLayout;

import app.city.CityViewModel;
import app.publish.FreightPublishViewModel;
import app.ui.util.StringExtKt;
import com.company.core.component.FormItem;
import com.company.transport.R;
import com.google.gson.JsonObject;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class WayItem extends FrameLayout {
    
    public FreightPublishViewModel viewModel;
    
    public CityViewModel cityViewModel;
    
    public JsonObject data;
    
    public boolean end;
    
    public int index;
    
    public Function0<Unit> onLoadAddressCallback;
    
    public Function0<Unit> onUnloadAddressCallback;
    
    public Function0<Unit> onAddCallback;
    
    public Function0<Unit> onDeleteCallback;

    public WayItem(android.content.Context context) {
        super(context);
        bindRow();
    }

    /** The row's views: the address items and the add and delete buttons call their callbacks. */
    private void bindRow() {
        // attachToRoot is true, so the inflated views become children of this FrameLayout and the
        // findViewById calls below and in the setters can find them.
        android.view.LayoutInflater.from(getContext()).inflate(R.layout.item_way, this, true);
        // Each lambda reads its callback through the getter at touch time, so callbacks can be set
        // after construction but must be set before the first touch.
        app.util.CommonUtilKt.bindTouchListener(findViewById(R.id.item_loadAddress), it -> getOnLoadAddressCallback().invoke());
        app.util.CommonUtilKt.bindTouchListener(findViewById(R.id.item_unloadAddress), it -> getOnUnloadAddressCallback().invoke());
        app.util.CommonUtilKt.bindTouchListener(findViewById(R.id.bn_add), it -> getOnAddCallback().invoke());
        app.util.CommonUtilKt.bindTouchListener(findViewById(R.id.bn_delete), it -> getOnDeleteCallback().invoke());
    }
    
    public final void setData(JsonObject data) {
        this.data = data;
    }
    
    public final JsonObject getData() {
        return data;
    }
    
    public final void setViewModel(FreightPublishViewModel viewModel) {
        this.viewModel = viewModel;
    }
    
    public final FreightPublishViewModel getViewModel() {
        return viewModel;
    }
    
    public final void setCityViewModel(CityViewModel cityViewModel) {
        this.cityViewModel = cityViewModel;
    }
    
    public final CityViewModel getCityViewModel() {
        return cityViewModel;
    }
    
    public final void setEnd(boolean end) {
        this.end = end;
    }
    
    public final boolean getEnd() {
        return end;
    }
    
    public final void setIndex(int index) {
        this.index = index;
    }
    
    public final int getIndex() {
        return index;
    }
    
    // Strips brackets, quotes, line breaks and spaces; a two-part "a,b" value is returned as "b,a".
    public final String format(String text) {
        // Trace: "[\"1, 2\"]" loses brackets, then quotes, then the space, giving "1,2". Line
        // breaks are removed before trimming, so interior newlines vanish too.
        String cleaned = StringsKt.trim((CharSequence) StringsKt.replace(StringsKt.replace(StringsKt.replace(
                StringExtKt.replaceAll(text, new String[]{"[", "]"}, ""), "\"", "", false), "\n", "", false),
                " ", "", false)).toString();
        // Split with limit 0 keeps trailing empty parts, so "x," gives ["x", ""] and returns ",x";
        // "1,2,3" has three parts and is returned unchanged, as is an empty input.
        List<String> parts = StringsKt.split(cleaned, new String[]{","}, false, 0);
        return parts.size() == 2 ? parts.get(1) + "," + parts.get(0) : cleaned;
    }
    
    /**
     * Looks up the load address FormItem on each call and replaces its displayed content.
     */
    public final void setLoadAddress(String text) {
        ((FormItem) findViewById(R.id.item_loadAddress)).setContent(text);
    }
    
    /**
     * Throws UninitializedPropertyAccessException while the callback is still null.
     */
    public final Function0<Unit> getOnLoadAddressCallback() {
        Function0<Unit> callback = this.onLoadAddressCallback;
        if (callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onLoadAddressCallback");
        }
        return callback;
    }
    
    public final void setOnLoadAddressCallback(Function0<Unit> onLoadAddressCallback) {
        this.onLoadAddressCallback = onLoadAddressCallback;
    }
    
    /**
     * Same as setOnLoadAddressCallback; the other set…Callback methods below delegate the same
     * way.
     */
    public final void setLoadAddressCallback(Function0<Unit> request) {
        setOnLoadAddressCallback(request);
    }
    
    public final Function0<Unit> getOnAddCallback() {
        Function0<Unit> callback = this.onAddCallback;
        if (callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onAddCallback");
        }
        return callback;
    }
    
    public final void setOnAddCallback(Function0<Unit> onAddCallback) {
        this.onAddCallback = onAddCallback;
    }
    
    public final Function0<Unit> getOnUnloadAddressCallback() {
        Function0<Unit> callback = this.onUnloadAddressCallback;
        if (callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onUnloadAddressCallback");
        }
        return callback;
    }
    
    public final void setOnUnloadAddressCallback(Function0<Unit> onUnloadAddressCallback) {
        this.onUnloadAddressCallback = onUnloadAddressCallback;
    }
    
    public final void setUnloadAddress(String text) {
        ((FormItem) findViewById(R.id.item_unloadAddress)).setContent(text);
    }
    
    public final void setUnloadAddressCallback(Function0<Unit> request) {
        setOnUnloadAddressCallback(request);
    }
    
    public final Function0<Unit> getOnDeleteCallback() {
        Function0<Unit> callback = this.onDeleteCallback;
        if (callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onDeleteCallback");
        }
        return callback;
    }
    
    public final void setOnDeleteCallback(Function0<Unit> onDeleteCallback) {
        this.onDeleteCallback = onDeleteCallback;
    }
    
    public final void setAddCallback(Function0<Unit> request) {
        setOnAddCallback(request);
    }
    
    public final void setDeleteCallback(Function0<Unit> request) {
        setOnDeleteCallback(request);
    }
}
