/*
 * Lets the user pick a province, then a city, then an area from region data loaded through
 * CityViewModel, and returns the choice to the caller. initViewModel registers a success callback
 * and starts the request. When data arrives, createSelectItems lays out the entries of the current
 * level under letter headers. onSelectItemClick stores each pick in codes and names at the index
 * held by viewModel.type, moves type to the next level and rebuilds the list from the entry's
 * "sub" array. A pick without "sub" finishes the activity with the joined names and codes.
 */
package com.company.transport.city;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewGroupKt;
import androidx.lifecycle.ViewModelProvider;

import app.util.CommonUtilKt;
import app.city.CityLetterTouchListener;
import app.city.CityViewModel;
import app.city.GetCityCoroutineKt;

import com.company.core.activity.BaseActivity;
import app.ui.LetterItemView;
import com.company.core.component.SelectItem;
import app.ui.util.ToastUtils;
import com.company.transport.R;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ResourceAsColor")
public final class CityActivity extends BaseActivity {
    /**
     * These values index codes and names and are the values stored in viewModel.type.
     */
    public static final int PROVINCE_LEVEL = 0, CITY_LEVEL = 1, AREA_LEVEL = 2;
    public CityViewModel viewModel;
    /**
     * Holds one code per level; an empty string means that level has no choice yet.
     */
    public final String[] codes = {"", "", ""};
    public final String[] names = {"", "", ""};

    private JsonArray fullData = new JsonArray();
    private JsonArray selectData = new JsonArray();

    public CityActivity() {
        super(R.layout.activity_city);
    }

    @Override
    public void initViewModel() {
        viewModel = new ViewModelProvider(this).get(CityViewModel.class);

        // On success the list is built for the top level, then the codes passed in are replayed in
        // order. For example, province P and city C: clicking P moves type to CITY_LEVEL and shows
        // P's cities, so C is then found in the rebuilt list. With init set to true, a leaf never
        // finishes the activity.
        CityViewModel model = CommonUtilKt.setSuccess(viewModel.callback, it -> {
            fullData = it;
            selectData = it;

            viewModel.cityData.setValue(it);
            createSelectItems(it);

            // re-select the items whose codes were passed in
            for (String code: codes) {
                // An empty code, such as the area slot when only two codes were passed, needs no
                // search.
                if (!(code.length() > 0)) continue;

                LinearLayout content = findViewById(R.id.ly_content);
                Iterator<View> iterator = ViewGroupKt.iterator(content);

                while (iterator.hasNext()) {
                    View next = iterator.next();

                    if (next instanceof SelectItem) {
                        SelectItem item = (SelectItem) next;

                        if (Intrinsics.areEqual(item.getCode(), code)) {
                            onSelectItemClick(item, true);
                            item.select();
                        }
                    }
                }
            }
            return Unit.INSTANCE;
        });

        // The callback above reads codes, which are filled from the extras further down in this
        // method, after this call.
        CommonUtilKt.request(model, cont -> GetCityCoroutineKt.getCityData(model, cont), model.callback, model.getApplication());

        if (getIntent().hasExtra("names")) {
            String namesStr = getIntent().getStringExtra("names");
            // A limit of 0 means no limit, so "A B C" gives three names and "A B" gives two; with
            // fewer than two, nothing is shown or stored.
            List<String> names = namesStr == null ? null : StringsKt.split(namesStr, new String[]{" "}, false, 0);

            if (names != null && names.size() >= 2) {
                ((TextView) findViewById(R.id.tx_province)).setText(names.get(0));
                ((TextView) findViewById(R.id.tx_city)).setText(names.size() >= 2 ? names.get(1) : "");
                ((TextView) findViewById(R.id.tx_area)).setText(names.size() >= 3 ? names.get(2) : "");

                this.names[0] = names.get(0);
                this.names[1] = names.get(1);
                this.names[2] = names.size() >= 3 ? names.get(2) : "";
            }

            String codesStr = getIntent().getStringExtra("codes");
            List<String> codes = codesStr == null ? null : StringsKt.split(codesStr, new String[]{","}, false, 0);

            // Codes use commas, matching the format built when a result is returned, so a returned
            // result can be passed back in to reopen the picker.
            if (codes != null && codes.size() >= 2) {
                this.codes[0] = codes.get(0);
                this.codes[1] = codes.get(1);
                this.codes[2] = codes.size() >= 3 ? codes.get(2) : "";
            }
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initViews() {
        CommonUtilKt.setAppContext(this);

        CityViewModel model = viewModel;

        // createSelectItems sets loaded to true after each rebuild, and this observer receives
        // that change.
        model.loaded.observe(this, new CityLettersObserver(this));
        ((LinearLayout) findViewById(R.id.ly_letters)).setOnTouchListener(new CityLetterTouchListener(this));
    }

    public void createSelectItems(JsonArray data) {
        ((LinearLayout) findViewById(R.id.ly_content)).removeAllViews();
        ((LinearLayout) findViewById(R.id.ly_letters)).removeAllViews();

        // groups the items by the initial letter of their name
        Map<String, JsonArray> letterGroup = new LinkedHashMap<>();

        // Filling the map from ToastUtils.letters first keeps the groups in that order. Each
        // name's letter must be one of these keys, or checkNotNull below throws.
        for (String letter: ToastUtils.letters) {
            letterGroup.put(letter, new JsonArray());
        }

        for (JsonElement it: data) {
            String name = it.getAsJsonObject().get("name").getAsString();
            String letter = ToastUtils.toLetter(name);

            JsonArray items = letterGroup.get(letter);
            Intrinsics.checkNotNull(items);

            items.add(it);
        }

        int index = 0;
        int letterWidth = CommonUtilKt.dpToPixelDefault(40.0F);

        CityViewModel model = viewModel;
        model.useLetters.clear();

        // index is the running pixel offset of each group's header, counting one 40dp row for the
        // header and one for each item. For example, if letterWidth is 120 and the first group has
        // 3 items, the second header is at 120 * 3 + 120 = 480.
        for (String key: letterGroup.keySet()) {
            JsonArray items = letterGroup.get(key);
            Intrinsics.checkNotNull(items);

            if (!(items.size() > 0)) {
                continue;
            }

            // Only letters that have items get an offset entry, so an empty group leaves no gap.
            model.useLetters.put(key, index);

            LetterItemView letterView = new LetterItemView(this);
            letterView.setTitle(key);
            ((LinearLayout) findViewById(R.id.ly_content)).addView(letterView);

            for (JsonElement data2: items) {
                JsonObject it = data2.getAsJsonObject();

                Ref.ObjectRef<SelectItem> itemView = new Ref.ObjectRef<>();

                itemView.element = new SelectItem(this);
                itemView.element.setTitle(it);
                ((LinearLayout) findViewById(R.id.ly_content)).addView(itemView.element);

                String code = itemView.element.getCode();
                String[] codes = this.codes;

                // Only the entry whose code matches the stored code for the current level stays
                // selected after a rebuild.
                int type = model.type.getValue();

                if (Intrinsics.areEqual(code, codes[type])) {
                    itemView.element.select();
                } else {
                    itemView.element.deselect();
                }

                itemView.element.setOnClickListener(new CitySelectListener(this, itemView));
            }

            index += letterWidth * items.size() + letterWidth;
        }

        model.loaded.setValue(true);
    }

    public void onSelectItemClick(SelectItem selectItem, boolean init) {
        // Every item is deselected first, so at most one item in the list is highlighted.
        LinearLayout content = findViewById(R.id.ly_content);
        Iterator<View> iterator = ViewGroupKt.iterator(content);

        while (iterator.hasNext()) {
            View next = iterator.next();
            if (next instanceof SelectItem) {
                ((SelectItem) next).deselect();
            }
        }

        CityViewModel model = viewModel;

        // 保存状态
        codes[model.type.getValue()] = selectItem.getCode();
        names[model.type.getValue()] = selectItem.getTitle();
        TextView updator = null;
        // Province and city picks write their own label, reset the next label to a prompt and
        // advance type. An area pick keeps type at AREA_LEVEL. Any other value leaves updator
        // null, and checkNotNull then throws.
        Integer type = model.type.getValue();
        if (type == null || type != PROVINCE_LEVEL) {
            if (type == null || type != CITY_LEVEL) {
                if (type != null && type == AREA_LEVEL) {
                    updator = findViewById(R.id.tx_area);
                }
            } else {
                updator = findViewById(R.id.tx_city);
                ((TextView) findViewById(R.id.tx_area)).setText("请选择区");
                model.type.setValue(AREA_LEVEL);
            }
        } else {
            updator = findViewById(R.id.tx_province);
            ((TextView) findViewById(R.id.tx_city)).setText("请选择市");
            model.type.setValue(CITY_LEVEL);
        }

        Intrinsics.checkNotNull(updator);
        updator.setText(selectItem.getTitle());
        updator.setTextColor(getColor(R.color.blue));

        JsonObject data = selectItem.getData();

        // An entry with children rebuilds the list one level down. A leaf returns a result only
        // for a real click, not during the replay in initViewModel.
        if(data.has("sub")) {
            JsonArray cities = data.get("sub").getAsJsonArray();
            createSelectItems(cities);
        } else if (!init) {
            Intent intent = new Intent();
            // Names are joined by spaces and codes by commas, the same formats initViewModel
            // splits.
            intent.putExtra("names", names[0]+" "+names[1]+" "+names[2]);
            intent.putExtra("codes", codes[0]+","+codes[1]+","+codes[2]);

            // The caller's index extra is returned unchanged, and only when the caller supplied
            // one.
            int index = getIntent().getIntExtra("index", -1);
            if (index != -1) {
                intent.putExtra("index", index);
            }

            setResult(1003, intent);
            finish();
        }
    }
}
