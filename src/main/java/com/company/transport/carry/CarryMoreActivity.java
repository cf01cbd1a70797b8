/*
 * Shows one carrier order in two passes. initViews first fills the fields the launching row passed
 * as intent extras. loadCarrier then fetches the full record by serial number, and showCarrier
 * overwrites those fields and fills the rest. The serial number read in initViewModel is used by
 * both passes, so initViewModel must run before initViews. The view model's list holder gets the
 * parser and the code/message callback before the request is launched.
 */
package com.company.transport.carry;

import android.app.Application;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.binding.OnClickById;
import app.carry.listeners.CarrierInfoLoader;
import app.carry.listeners.CarryViewModel;
import app.carry.listeners.ScrollToTopListener;
import app.network.CallbackHolderN;
import app.ui.util.ToastUtils;
import app.util.CommonUtilKt;
import com.company.core.activity.BaseActivity;
import com.company.core.component.TitleText;
import com.company.transport.R;
import com.company.transport.entity.Carry;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import kotlin.Unit;

/**
 * 承运单详情: one carrier order, opened from a row of the carrier-order list (extras expected_shipping_time,
 * shipping_time, serialNumber = executeDriverSn, isComplete). The back-to-top button shows after 100 dp of scroll.
 */
public final class CarryMoreActivity extends BaseActivity {
    public static final int STATE = 0;
    public CarryViewModel carryViewModel;
    /**
     * Read once in initViewModel. It is both the executeDriverSn shown before loading and the key
     * CarrierInfoLoader is built with.
     */
    public String serialNumber;

    public CarryMoreActivity() {
        super(R.layout.activity_carry_more);
    }

    @Override
    public void initViewModel() {
        this.carryViewModel = new ViewModelProvider(this).get(CarryViewModel.class);
        this.serialNumber = getIntent().getStringExtra("serialNumber");
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.tx_title)).setText("承运单详情");
        // What the row already knew shows at once; the rest comes with the carrier detail
        int isComplete = getIntent().getIntExtra("isComplete", 0);
        ((TextView) findViewById(R.id.tx_isComplete)).setText(isComplete == 1 ? "已完成" : "未完成");
        ((TitleText) findViewById(R.id.item_executeDriverSn)).setContent(this.serialNumber);
        ((TitleText) findViewById(R.id.item_expected_shipping_time)).setContent(getIntent().getStringExtra("expected_shipping_time"));
        // Until the detail arrives, the shipping time shows only when isComplete is 1. Any other
        // value, including the default 0 when the extra is missing, shows 暂无, the same rule
        // showCarrier applies.
        String shippingTime = getIntent().getStringExtra("shipping_time");
        ((TitleText) findViewById(R.id.item_shipping_time)).setContent(isComplete == 1 ? shippingTime : "暂无");
        ((ScrollView) findViewById(R.id.ly_scroll)).setOnScrollChangeListener(new ScrollToTopListener(this));
        // Started last, so the placeholders above are already on screen when the response replaces
        // them.
        loadCarrier();
    }

    /** Loads the carrier detail by its serial number and fills the page. */
    public final void loadCarrier() {
        // setSuccess registers the parser on the list holder and returns the view model, and the
        // later steps use that returned object. The JSON arrives as a JsonObject, and Gson maps it
        // to Carry.
        CarryViewModel viewModel = CommonUtilKt.setSuccess(this.carryViewModel.getList(), json -> {
            showCarrier(new Gson().fromJson((JsonObject) json, Carry.class));
            return Unit.INSTANCE;
        });
        // Runs with every response code. Only a non-200 code shows the server's message as a
        // toast; a 200 leaves the display to the success handler above.
        viewModel.getList().callback = (code, message) -> {
            if (code != 200) ToastUtils.showToast(this, message, this.handler);
            return Unit.INSTANCE;
        };
        CarrierInfoLoader loader = new CarrierInfoLoader(viewModel, this.serialNumber);
        CallbackHolderN list = viewModel.getList();
        Application application = viewModel.getApplication();
        // launchRequest is given the loader's load method together with the list holder that
        // carries the two handlers set above.
        CommonUtilKt.launchRequest(viewModel, loader::load, list, application);
    }

    /**
     * Writes every field of the loaded order over the extras-based placeholders, including
     * isComplete and executeDriverSn again, so the server's values win. Address name parts are
     * joined with single spaces, mileage gets a km suffix, and weights go through formatBigDecimal
     * with a 吨 suffix.
     */
    public final void showCarrier(Carry carry) {
        ((TextView) findViewById(R.id.tx_originSn)).setText(carry.getOriginSn());
        ((TextView) findViewById(R.id.tx_isComplete)).setText(carry.isComplete() == 1 ? "已完成" : "未完成");
        ((TextView) findViewById(R.id.tx_meters)).setText(carry.getMileage() + "km");
        ((TitleText) findViewById(R.id.item_from)).setContent(String.join(" ", carry.getLoadAddressName()));
        ((TitleText) findViewById(R.id.item_to)).setContent(String.join(" ", carry.getUnloadAddressName()));
        ((TitleText) findViewById(R.id.item_executeDriver)).setContent(carry.getExecuteDriver());
        ((TitleText) findViewById(R.id.item_mobile)).setContent(carry.getMobile());
        ((TitleText) findViewById(R.id.item_plateNumber)).setContent(carry.getPlateNumber());
        ((TitleText) findViewById(R.id.item_realNumber)).setContent(ToastUtils.formatBigDecimal(carry.getRealNumber()) + "吨");
        ((TitleText) findViewById(R.id.item_expected_shipping_time)).setContent(carry.getExpectedShippingTime());
        ((TitleText) findViewById(R.id.item_executeDriverSn)).setContent(carry.getExecuteDriverSn());
        // Shipping time and real amount are shown only for isComplete 1. Any other value gets the
        // placeholders 暂无 and 无.
        if (carry.isComplete() == 1) {
            ((TitleText) findViewById(R.id.item_shipping_time)).setContent(carry.getShippingTime());
            ((TitleText) findViewById(R.id.item_realAmount)).setContent(ToastUtils.formatBigDecimal(carry.getRealAmount()) + "吨");
        } else {
            ((TitleText) findViewById(R.id.item_shipping_time)).setContent("暂无");
            ((TitleText) findViewById(R.id.item_realAmount)).setContent("无");
        }
        ((TitleText) findViewById(R.id.item_comment)).setContent(carry.isComment() ? "已评价" : "未评价");
    }

    /**
     * Bound by the id name bn_top through the annotation, not by a listener set in initViews. It
     * scrolls the same ScrollView that ScrollToTopListener watches.
     */
    @OnClickById(id = "bn_top")
    public final void onTop() {
        ((ScrollView) findViewById(R.id.ly_scroll)).scrollTo(0, 0);
    }

    @OnClickById(id = "bn_back")
    public final void onBack() {
        finish();
    }
}
