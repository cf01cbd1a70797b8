package com.company.transport.publish;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

import com.company.core.activity.BaseActivity;
import app.ui.ConfirmDialog;
import com.company.core.component.FormCustom;
import com.company.core.component.FormItem;
import com.company.core.component.FormLabel;
import com.company.core.component.FormRadio;
import com.company.core.component.FormSelect;
import com.company.core.component.ImageText;
import com.company.core.component.TitleText;
import app.ui.FormValidator;
import app.ui.util.ToastUtils;
import app.ui.util.ViewUtilsKt;
import app.publish.*;
import app.car.CarViewModel;
import app.city.CityViewModel;
import app.city.LocationSearchViewModel;
import app.transport.dialog.DialogInput;
import app.transport.dialog.DialogMultiple;
import app.transport.dialog.DialogSelect;
import app.transport.dialog.DialogTimes;
import app.transport.dialog.CarCategoryDialog;
import app.binding.OnClickById;
import transport.product.ProductViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

@Metadata(d1 = "\0\u008a\u0001\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\b\u000b\n\u0002\u0018\u0002\n\u0002\b\u0003\b\u0007\u0018\0 ^2\u00020\u0001:\u0001^B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010;\u001a\u00020<2\b\b\u0002\u0010=\u001a\u00020>J\u0010\u0010?\u001a\u00020<2\u0006\u0010@\u001a\u00020>H\u0002JP\u0010A\u001a\u00020<2\u0006\u0010B\u001a\u00020\n2\u0006\u0010C\u001a\u00020D26\u0010E\u001a2\u0012\u0013\u0012\u00110D\u00a2\u0006\f\bG\u0012\b\bH\u0012\u0004\b\b(I\u0012\u0013\u0012\u00110\n\u00a2\u0006\f\bG\u0012\b\bH\u0012\u0004\b\b(B\u0012\u0004\u0012\u00020<0FH\u0002J\b\u0010J\u001a\u00020<H\u0002J\b\u0010K\u001a\u00020<H\u0014J\b\u0010L\u001a\u00020<H\u0014J\"\u0010M\u001a\u00020<2\u0006\u0010@\u001a\u00020>2\u0006\u0010N\u001a\u00020>2\b\u0010O\u001a\u0004\u0018\u00010PH\u0014J\b\u0010Q\u001a\u00020<H\u0007J\b\u0010R\u001a\u00020<H\u0007J\b\u0010S\u001a\u00020<H\u0007J\b\u0010T\u001a\u00020<H\u0007J\b\u0010U\u001a\u00020<H\u0014J\b\u0010V\u001a\u00020<H\u0007J\b\u0010W\u001a\u00020<H\u0007J\b\u0010X\u001a\u00020<H\u0007J\b\u0010Y\u001a\u00020<H\u0007J\u000e\u0010Z\u001a\u00020<2\u0006\u0010[\u001a\u00020\\J\b\u0010]\u001a\u00020<H\u0002R\u001a\u0010\u0003\u001a\u00020\u0004X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bR\u001a\u0010\t\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000eR\u001a\u0010\u000f\u001a\u00020\u0010X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0011\u0010\u0012\"\u0004\b\u0013\u0010\u0014R\u000e\u0010\u0015\u001a\u00020\u0016X\u0082.\u00a2\u0006\u0002\n\0R\u001a\u0010\u0017\u001a\u00020\u0018X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0019\u0010\u001a\"\u0004\b\u001b\u0010\u001cR\u001a\u0010\u001d\u001a\u00020\u001eX\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001f\u0010 \"\u0004\b!\u0010\"R\u001a\u0010#\u001a\u00020$X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b%\u0010&\"\u0004\b'\u0010(R\u001a\u0010)\u001a\u00020*X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b+\u0010,\"\u0004\b-\u0010.R\u001a\u0010/\u001a\u000200X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b1\u00102\"\u0004\b3\u00104R\u001a\u00105\u001a\u000206X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b7\u00108\"\u0004\b9\u0010:\u00a8\u0006_",
   d2 = {"Lcom/company/transport/publish/SourcePublishActivity;", "Lcom/company/core/activity/BaseActivity;", "()V", "carViewModel", "Lcom/company/transport/car/CarViewModel;", "getCarViewModel", "()Lcom/company/transport/car/CarViewModel;", "setCarViewModel", "(Lcom/company/transport/car/CarViewModel;)V", "cityData", "Lcom/google/gson/JsonArray;", "getCityData", "()Lcom/google/gson/JsonArray;", "setCityData", "(Lcom/google/gson/JsonArray;)V", "cityViewModel", "Lcom/company/transport/city/CityViewModel;", "getCityViewModel", "()Lcom/company/transport/city/CityViewModel;", "setCityViewModel", "(Lcom/company/transport/city/CityViewModel;)V", "confirmDialog", "Lcom/company/core/component/ConfirmDialog;", "positionViewModel", "Lcom/company/transport/city/PositionViewModel;", "getPositionViewModel", "()Lcom/company/transport/city/PositionViewModel;", "setPositionViewModel", "(Lcom/company/transport/city/PositionViewModel;)V", "productViewModel", "Lcom/company/transport/product/ProductViewModel;", "getProductViewModel", "()Lcom/company/transport/product/ProductViewModel;", "setProductViewModel", "(Lcom/company/transport/product/ProductViewModel;)V", "step1", "Lcom/company/transport/publish/SourcePublishStep1;", "getStep1", "()Lcom/company/transport/publish/SourcePublishStep1;", "setStep1", "(Lcom/company/transport/publish/SourcePublishStep1;)V", "step2", "Lcom/company/transport/publish/SourcePublishStep2;", "getStep2", "()Lcom/company/transport/publish/SourcePublishStep2;", "setStep2", "(Lcom/company/transport/publish/SourcePublishStep2;)V", "step3", "Lcom/company/transport/publish/SourcePublishStep3;", "getStep3", "()Lcom/company/transport/publish/SourcePublishStep3;", "setStep3", "(Lcom/company/transport/publish/SourcePublishStep3;)V", "viewModel", "Lcom/company/transport/publish/SourcePublishViewModel;", "getViewModel", "()Lcom/company/transport/publish/SourcePublishViewModel;", "setViewModel", "(Lcom/company/transport/publish/SourcePublishViewModel;)V", "checkLocation", "", "type", "", "clearLatitudeLongitude", "requestCode", "findCodeByName", "array", "key", "", "callback", "Lkotlin/Function2;", "Lkotlin/ParameterName;", "name", "code", "initStep", "initViewModel", "initViews", "onActivityResult", "resultCode", "data", "Landroid/content/Intent;", "onBack", "onClose", "onList", "onNext", "onResume", "onSave", "onStep1", "onStep2", "onStep3", "onStepInfo", "validate", "Lcom/company/core/component/Validate;", "reset", "Companion", "app_release"},
   mv = {1, 5, 1},
   xi = 48
)
public final class SourcePublishActivity extends BaseActivity {
   // latest instance that reached onResume
   public static SourcePublishActivity instance;
   public CarViewModel carViewModel;
   public ProductViewModel productViewModel;
   public SourcePublishViewModel viewModel;
   public CityViewModel cityViewModel;
   public LocationSearchViewModel positionViewModel;
   public SourcePublishStep1 step1;
   public SourcePublishStep2 step2;
   public PublishFormStep step3;
   public ConfirmDialog confirmDialog;
   public JsonArray cityData = new JsonArray();

   public static final void initStep(SourcePublishActivity activity) {
      SourcePublishStep1 step1 = activity.getStep1();
      CarViewModel carViewModel = activity.getCarViewModel();
      ProductViewModel productViewModel = activity.getProductViewModel();
      SourcePublishViewModel viewModel = activity.getViewModel();
      step1.productViewModel = productViewModel;
      step1.viewModel = viewModel;
      step1.inputDialog = new DialogInput(step1.activity);
      step1.remarkDialog = new DialogInput(step1.activity);
      step1.productCategoryDialog = new DialogSelect(step1.activity);
      step1.productNameDialog = new DialogSelect(step1.activity);
      step1.vehicleTypeDialog = new DialogMultiple(step1.activity, false);
      step1.specialDialog = new DialogMultiple(step1.activity, false);
      CarCategoryDialog vehicleDialog = step1.vehicleVarietyDialog = new CarCategoryDialog(step1.activity);
      vehicleDialog.setRequest(new VarietyInputHandler(step1, viewModel));
      step1.vehicleVarietyDialog.initViewModel(carViewModel, ToastUtils.getString(viewModel.vehicle, "vehicleVariety"), false);
      ProductCategoryDialogSetup productCallback = new ProductCategoryDialogSetup(step1, viewModel);
      ProductLoadsKt.loadProductCategories(productViewModel, productCallback);
      viewModel.cargo.observe(step1.activity, new ProductInfoObserver(step1, viewModel));
      carViewModel.intCarType(new VehicleTypeDialogSetup(step1, viewModel));
      viewModel.vehicle.observe(step1.activity, new ProductDetailObserver(step1, viewModel));
      SpecialRequireDialogSetup carCallback = new SpecialRequireDialogSetup(step1, viewModel);
      carViewModel.initSpecial(carCallback);

      SourcePublishStep2 step2 = activity.getStep2();
      activity.getCarViewModel();
      activity.getProductViewModel();
      activity.getCityViewModel();
      SourcePublishViewModel step2ViewModel = activity.getViewModel();
      step2.viewModel = step2ViewModel;
      step2.timesDialog = new DialogTimes(step2.activity, "blue");
      step2ViewModel.transportLine.observe(step2.activity, new ProductDataObserver(step2));
      step2ViewModel.issue.observe(step2.activity, new ProductSpecObserver(step2));

      PublishFormStep step3 = activity.getStep3();
      activity.getCarViewModel();
      activity.getProductViewModel();
      activity.getCityViewModel();
      SourcePublishViewModel step3ViewModel = activity.getViewModel();
      step3.viewModel = step3ViewModel;
      (step3.roundDownDialog = new DialogMultiple(step3.activity, Boolean.TRUE)).setTitle("\u62b9\u96f6\u65b9\u5f0f(\u5355\u9009)");
      step3.roundDownDialog.setCallback(new RoundDownAction(step3ViewModel));
      RoundDownCallback roundDownCallback = new RoundDownCallback(step3, step3ViewModel);
      step3ViewModel.loadRoundDown(roundDownCallback);
      (step3.deductionRuleDialog = new DialogMultiple(step3.activity, false)).setTitle("\u6263\u7f5a(\u591a\u9009)");
      JsonArray rules = com.google.gson.JsonParser.parseString("[{label:\u56fa\u5b9a\u6263\u7f5a,value:1},{label:\u4e8f\u5428\u6263\u7f5a,value:2},{label:\u6da8\u5428\u6263\u7f5a,value:3}]")
              .getAsJsonArray();
      step3.deductionRuleDialog.setOptions(rules, "label", "value");
      step3.deductionRuleDialog.setCallback(new DeductionMoneyCallback(step3, step3ViewModel));
      step3.confirmDialog = new ConfirmDialog(step3.activity, com.company.transport.R.layout.dialog_confirm, true, null);
      step3.getConfirmDialog().setListener(new ConfirmDialogInitializer(step3));
      step3ViewModel.issue.observe(step3.activity, new ProductSubmitObserver(step3));
      step3ViewModel.transportLine.observe(step3.activity, new Step2Observer(step3));
      step3ViewModel.poundBill.observe(step3.activity, new Step1Observer(step3, step3ViewModel));
      step3ViewModel.deduction.observe(step3.activity, new DeductionRuleListener(step3, step3ViewModel));
      step3ViewModel.cargo.observe(step3.activity, new UnitChangeObserver(step3));

      SourcePublishStep1 firstStep = activity.getStep1();
      firstStep.initViews();
      firstStep.initData();
      activity.getStep2().initViews();
      activity.getStep3().initViews();
      activity.validate(firstStep);
   }

   @Override
   public void initViews() throws IllegalAccessException, NoSuchFieldException {
      ViewModel carModel = new ViewModelProvider(this).get(CarViewModel.class);
      carViewModel = (CarViewModel) carModel;
      ViewModel productModel = new ViewModelProvider(this).get(ProductViewModel.class);
      productViewModel = (ProductViewModel) productModel;
      ViewModel publishModel = new ViewModelProvider(this).get(SourcePublishViewModel.class);
      viewModel = (SourcePublishViewModel) publishModel;
      ViewModel cityModel = new ViewModelProvider(this).get(CityViewModel.class);
      cityViewModel = (CityViewModel) cityModel;
      ViewModel positionModel = new ViewModelProvider(this).get(LocationSearchViewModel.class);
      positionViewModel = (LocationSearchViewModel) positionModel;

      @Metadata(d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", d2 = {"<anonymous>",
              "", "it", "Lcom/google/gson/JsonArray;"}, mv = {1, 5, 1}, xi = 48)
      final class CityDataCallback extends Lambda implements Function1 {
         @Override
         public Object invoke(Object o) {
            JsonArray array = (JsonArray) o;
            SourcePublishActivity.this.cityData = array;
            return Unit.INSTANCE;
         }

         public CityDataCallback() {
            super(1);
         }
      }
      getCityViewModel().loadCities(new CityDataCallback());
      getViewModel().setCargoValue("unit", "1", "");
      getViewModel().setTransportLineValue("transportType", "2");
      getViewModel().setIssueValue("issueWay", "1");
      getViewModel().setPoundBillValue("poundBill", "1", "");
      getViewModel().setPoundBillValue("poundBillUpload", "1", "");
      step1 = new SourcePublishStep1(this);
      step2 = new SourcePublishStep2(this);
      step3 = new PublishFormStep(this);

      String from = getIntent().getStringExtra("from");
      if (Intrinsics.areEqual(from, "list")) {
         String serialNumber = getIntent().getStringExtra("serialNumber");
         Intrinsics.checkNotNull(serialNumber);
         String psn = getIntent().getStringExtra("psn");
         Intrinsics.checkNotNull(psn);

         @Metadata(d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", d2 = {"<anonymous>",
                 "", "it", "Lcom/google/gson/JsonObject;"}, mv = {1, 5, 1}, xi = 48)
         final class ListContractCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
               JsonObject result = (JsonObject) o;
               JsonObject contract = result.getAsJsonArray("contractInfoVo").get(0).getAsJsonObject();
               SourcePublishActivity.this.getViewModel().loadContract(contract, "", "");
               SourcePublishActivity.initStep(SourcePublishActivity.this);
               return Unit.INSTANCE;
            }

            public ListContractCallback() {
               super(1);
            }
         }
         getViewModel().fetchContract(serialNumber, psn, false, new ListContractCallback());
      } else if (Intrinsics.areEqual(from, "manage")) {
         String serialNumber = getIntent().getStringExtra("serialNumber");
         Intrinsics.checkNotNull(serialNumber);
         String psn = getIntent().getStringExtra("psn");
         Intrinsics.checkNotNull(psn);
         int issueWay = getIntent().getIntExtra("issueWay", 0);

         @Metadata(d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", d2 = {"<anonymous>",
                 "", "it", "Lcom/google/gson/JsonObject;"}, mv = {1, 5, 1}, xi = 48)
         final class ManageContractCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
               JsonObject result = (JsonObject) o;
               JsonObject contract = result.getAsJsonArray("contractInfoVo").get(0).getAsJsonObject();
               SourcePublishActivity.this.getViewModel().loadContract(contract, ToastUtils.getString(result, "serialNumber"), ToastUtils.getString(result, "psn"));
               SourcePublishActivity.initStep(SourcePublishActivity.this);
               return Unit.INSTANCE;
            }

            public ManageContractCallback() {
               super(1);
            }
         }
         getViewModel().fetchContract(serialNumber, psn, issueWay == 2, new ManageContractCallback());
      } else {
         SourcePublishViewModel model = getViewModel();

         @Metadata(d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", d2 = {"<anonymous>",
                 "", "it", "Lcom/google/gson/JsonObject;"}, mv = {1, 5, 1}, xi = 48)
         final class DraftCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
               JsonObject result = (JsonObject) o;
               if (result.has("info")) {
                  JsonObject contract = result.get("info").getAsJsonArray().get(0).getAsJsonObject().get("contractInfoVo").getAsJsonArray().get(0).getAsJsonObject();
                  SourcePublishActivity.this.getViewModel().loadContract(contract, "", "");
               }
               SourcePublishActivity.initStep(SourcePublishActivity.this);
               return Unit.INSTANCE;
            }

            public DraftCallback() {
               super(1);
            }
         }
         DraftCallback draftCallback = new DraftCallback();
         model.loadDraft(draftCallback);
      }
      getViewModel().step = 1;
      ((LinearLayout) findViewById(com.company.transport.R.id.step_1)).setVisibility(View.VISIBLE);
   }

   // enables the submit button only while the given step is the current one and valid
   public final void validate(FormValidator validate) {
      int step = getViewModel().step;
      boolean current;
      FormValidator target;
      if (step != 1) {
         if (step != 2) {
            if (step != 3) {
               current = false;
            } else {
               target = getStep3();
               current = Intrinsics.areEqual(validate, target);
            }
         } else {
            target = getStep2();
            current = Intrinsics.areEqual(validate, target);
         }
      } else {
         target = getStep1();
         current = Intrinsics.areEqual(validate, target);
      }
      if (current) {
         if (validate.isCheck()) {
            ((Button) findViewById(com.company.transport.R.id.bn_submit))
                    .setBackgroundResource(com.company.transport.R.drawable.bk_blue_corner4);
            ((Button) findViewById(com.company.transport.R.id.bn_submit)).setEnabled(true);
         } else {
            ((Button) findViewById(com.company.transport.R.id.bn_submit))
                    .setBackgroundResource(com.company.transport.R.drawable.bk_lightgray_corner4);
            ((Button) findViewById(com.company.transport.R.id.bn_submit)).setEnabled(false);
         }
      }
   }

   // requestCode 0 is the load address, 1 the unload address
   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (resultCode != 201) {
         if (resultCode != 202) {
            if (resultCode == 1001) {
               Intrinsics.checkNotNull(data);
               JsonObject obj = com.google.gson.JsonParser.parseString(data.getStringExtra("data")).getAsJsonObject();
               if (!obj.has("location")) {
                  ToastUtils.showToast(this, "\u8bf7\u9009\u62e9\u5177\u4f53\u533a\u57df\u5730\u5740");
                  clearLatitudeLongitude(requestCode);
                  return;
               }
               JsonObject location = obj.get("location").getAsJsonObject();
               ObjectRef<String> codeRef = new ObjectRef<>();
               codeRef.element = "";
               JsonArray cities = cityData;
               if (!((Object) cities instanceof JsonNull)) {
                  if (!obj.has("province")) {
                     ToastUtils.showToast(this, "\u8bf7\u9009\u62e9\u5177\u4f53\u533a\u57df\u5730\u5740");
                     clearLatitudeLongitude(requestCode);
                     return;
                  }
                  findCodeByName(cityData, obj.get("province").getAsString(),
                          new ProvinceCodeCallback(codeRef, this, obj));
               }
               if (requestCode == 0) {
                  getViewModel().setTransportLineValue("loadLatitudeLongitude",
                          new StringBuilder().append('[').append(location.get("lng").getAsString()).append(',').append(location.get("lat").getAsString()).append(']')
                          .toString());
                  getViewModel().setTransportLineValue("loadAddressName",
                          obj.get("province").getAsString() + " " + obj.get("city").getAsString() + " " + obj.get("area").getAsString());
                  String fullAddress;
                  if (kotlin.text.StringsKt.contains(ToastUtils.getString(obj, "address"), ToastUtils.getString(obj, "province"), false)) {
                     fullAddress = Intrinsics.stringPlus(obj.get("address").getAsString(), obj.get("name").getAsString());
                  } else {
                     fullAddress = "" + obj.get("province").getAsString() + obj.get("address").getAsString() + obj.get("name").getAsString();
                  }
                  getViewModel().setTransportLineValue("loadFullAddress", fullAddress);
                  ((FormItem) findViewById(com.company.transport.R.id.item_loadFullAddress)).setContent(fullAddress);
                  getViewModel().setTransportLineValue("loadAddress", (String) codeRef.element);
               }
               if (requestCode == 1) {
                  getViewModel().setTransportLineValue("unloadLatitudeLongitude",
                          new StringBuilder().append('[').append(location.get("lng").getAsString()).append(',').append(location.get("lat").getAsString()).append(']')
                          .toString());
                  getViewModel().setTransportLineValue("unloadAddressName",
                          obj.get("province").getAsString() + " " + obj.get("city").getAsString() + " " + obj.get("area").getAsString());
                  String fullAddress;
                  if (kotlin.text.StringsKt.contains(ToastUtils.getString(obj, "address"), ToastUtils.getString(obj, "province"), false)) {
                     fullAddress = Intrinsics.stringPlus(obj.get("address").getAsString(), obj.get("name").getAsString());
                  } else {
                     fullAddress = "" + obj.get("province").getAsString() + obj.get("address").getAsString() + obj.get("name").getAsString();
                  }
                  getViewModel().setTransportLineValue("unloadFullAddress", fullAddress);
                  ((FormItem) findViewById(com.company.transport.R.id.item_unloadFullAddress)).setContent(fullAddress);
                  getViewModel().setTransportLineValue("unloadAddress", (String) codeRef.element);
               }
            } else {
               if (resultCode != 1003) {
                  return;
               }
               String names;
               if (data == null) {
                  names = null;
               } else {
                  names = data.getStringExtra("names");
               }
               Intrinsics.checkNotNull(names);
               String codes;
               if (data == null) {
                  codes = null;
               } else {
                  codes = data.getStringExtra("codes");
               }
               Intrinsics.checkNotNull(codes);
               if (requestCode == 0) {
                  getViewModel().setTransportLineValue("loadAddressName", names);
                  getViewModel().setTransportLineValue("loadAddress", codes);
               }
               if (requestCode == 1) {
                  getViewModel().setTransportLineValue("unloadAddressName", names);
                  getViewModel().setTransportLineValue("unloadAddress", codes);
               }
            }
            getViewModel().updateRoute(getCityViewModel());
            validate(getStep2());
         } else {
            finish();
         }
      } else {
         // back to the first step with an emptied form
         View[] hiddenViews = new View[2];
         LinearLayout step2Layout = (LinearLayout) findViewById(com.company.transport.R.id.step_2);
         hiddenViews[0] = step2Layout;
         LinearLayout step3Layout = (LinearLayout) findViewById(com.company.transport.R.id.step_3);
         hiddenViews[1] = step3Layout;
         ViewUtilsKt.setViewVisible(8, hiddenViews);
         View[] shownViews = new View[1];
         LinearLayout step1Layout = (LinearLayout) findViewById(com.company.transport.R.id.step_1);
         shownViews[0] = step1Layout;
         ViewUtilsKt.setViewVisible(0, shownViews);
         ((ImageText) findViewById(com.company.transport.R.id.ic_step_1))
                 .setIcon(com.company.transport.R.drawable.ic_info);
         ((ImageText) findViewById(com.company.transport.R.id.ic_step_1))
                 .setTextColor(getColor(com.company.transport.R.color.blue));
         ((ImageText) findViewById(com.company.transport.R.id.ic_step_2))
                 .setIcon(com.company.transport.R.drawable.ic_step_2);
         ((ImageText) findViewById(com.company.transport.R.id.ic_step_2)).setTextColor(Color.parseColor("#BABABA"));
         ((ImageText) findViewById(com.company.transport.R.id.ic_step_3))
                 .setIcon(com.company.transport.R.drawable.ic_step_3);
         ((ImageText) findViewById(com.company.transport.R.id.ic_step_3)).setTextColor(Color.parseColor("#BABABA"));
         getViewModel().step = 1;
         validate(getStep1());
         ((ImageText) findViewById(com.company.transport.R.id.bn_close)).setVisibility(View.GONE);
         SourcePublishViewModel model = getViewModel();
         model.cargo.setValue(new JsonObject());
         model.vehicle.setValue(new JsonObject());
         model.transportLine.setValue(new JsonObject());
         model.issue.setValue(new JsonObject());
         model.poundBill.setValue(new JsonObject());
         model.deduction.setValue(new JsonObject());
         model.extras.clear();
         model.step = 1;
         ((FormSelect) findViewById(com.company.transport.R.id.item_unit)).setValue("1");
         ((FormItem) findViewById(com.company.transport.R.id.item_specialRequire)).setContent("");
         ((FormItem) findViewById(com.company.transport.R.id.item_description)).setContent("");
         FormLabel averageCargoLabel = (FormLabel) findViewById(com.company.transport.R.id.item_averageCargo);
         int defaultFlags = FormLabel.defaultFlags;
         averageCargoLabel.setValue("", true);
         FormLabel trainNumberLabel = (FormLabel) findViewById(com.company.transport.R.id.item_trainNumber);
         trainNumberLabel.setValue("", true);
         FormLabel numLabel = (FormLabel) findViewById(com.company.transport.R.id.item_num);
         numLabel.setValue("", true);
         ((FormItem) findViewById(com.company.transport.R.id.item_vehicleType)).setContent("");
         ((FormItem) findViewById(com.company.transport.R.id.item_vehicleVariety)).setContent("");
         ((FormSelect) findViewById(com.company.transport.R.id.item_transportType)).setValue("");
         ((FormCustom) findViewById(com.company.transport.R.id.item_loadAddress)).setContent("");
         ((FormItem) findViewById(com.company.transport.R.id.item_loadFullAddress)).setContent("");
         ((FormRadio) findViewById(com.company.transport.R.id.item_loadCostHas)).setValue(false);
         FormLabel loadCostLabel = (FormLabel) findViewById(com.company.transport.R.id.item_loadCost);
         loadCostLabel.setValue("", true);
         ((FormCustom) findViewById(com.company.transport.R.id.item_unloadAddress)).setContent("");
         ((FormItem) findViewById(com.company.transport.R.id.item_unloadFullAddress)).setContent("");
         ((FormRadio) findViewById(com.company.transport.R.id.item_unloadCostHas)).setValue(false);
         FormLabel unloadCostLabel = (FormLabel) findViewById(com.company.transport.R.id.item_unloadCost);
         unloadCostLabel.setValue("", true);
         ((TitleText) findViewById(com.company.transport.R.id.item_mileage)).setContent("");
         ((TitleText) findViewById(com.company.transport.R.id.item_timeCost)).setContent("");
         ((FormItem) findViewById(com.company.transport.R.id.item_orderDeadline)).setContent("");
         ((FormItem) findViewById(com.company.transport.R.id.item_signDeadline)).setContent("");
         ((FormItem) findViewById(com.company.transport.R.id.item_tradeTimes)).setContent("");
         ((FormItem) findViewById(com.company.transport.R.id.item_payDeadline)).setContent("");
         ((FormSelect) findViewById(com.company.transport.R.id.item_issueWay)).setValue("");
         FormLabel linePriceLabel = (FormLabel) findViewById(com.company.transport.R.id.item_linePrice);
         linePriceLabel.setValue("", true);
         ((FormSelect) findViewById(com.company.transport.R.id.item_bespokeType)).setValue("");
         FormLabel bespokePercentLabel = (FormLabel) findViewById(com.company.transport.R.id.item_bespokePercent);
         bespokePercentLabel.setValue("", true);
         FormLabel bespokeCashLabel = (FormLabel) findViewById(com.company.transport.R.id.item_bespokeCash);
         bespokeCashLabel.setValue("", true);
         ((FormSelect) findViewById(com.company.transport.R.id.item_breakType)).setValue("");
         FormLabel breakPercentLabel = (FormLabel) findViewById(com.company.transport.R.id.item_breakPercent);
         breakPercentLabel.setValue("", true);
         FormLabel breakCashLabel = (FormLabel) findViewById(com.company.transport.R.id.item_breakCash);
         breakCashLabel.setValue("", true);
         ((FormSelect) findViewById(com.company.transport.R.id.item_poundBill)).setValue("");
         ((FormSelect) findViewById(com.company.transport.R.id.item_poundBillUpload)).setValue("");
         ((FormItem) findViewById(com.company.transport.R.id.item_deductionRule)).setContent("");
         FormLabel deductionMoney1Label = (FormLabel) findViewById(com.company.transport.R.id.item_deductionMoney_1);
         deductionMoney1Label.setValue("", true);
         FormLabel deductionMoney2Label = (FormLabel) findViewById(com.company.transport.R.id.item_deductionMoney_2);
         deductionMoney2Label.setValue("", true);
         FormLabel deductionMoney3Label = (FormLabel) findViewById(com.company.transport.R.id.item_deductionMoney_3);
         deductionMoney3Label.setValue("", true);
         FormLabel noDeductionTon2Label = (FormLabel) findViewById(com.company.transport.R.id.item_noDeductionTon_2);
         noDeductionTon2Label.setValue("", true);
         FormLabel noDeductionTon3Label = (FormLabel) findViewById(com.company.transport.R.id.item_noDeductionTon_3);
         noDeductionTon3Label.setValue("", true);
         ((TitleText) findViewById(com.company.transport.R.id.item_preLinePrice)).setContent("");
         ((TitleText) findViewById(com.company.transport.R.id.item_expectCost)).setContent("");
         ((TitleText) findViewById(com.company.transport.R.id.item_expectBespokeCash)).setContent("");
         ((TitleText) findViewById(com.company.transport.R.id.item_expectBreakCash)).setContent("");
      }
   }

   public SourcePublishActivity() {
      super(com.company.transport.R.layout.activity_source_publish);
   }

   @Override
   public void initViewModel() {
      ConfirmDialog dialog = new ConfirmDialog(this, com.company.transport.R.layout.dialog_confirm, true, null);
      confirmDialog = dialog;

      @Metadata(d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", d2 = {"<anonymous>",
              "", "it", "Landroid/view/View;"}, mv = {1, 5, 1}, xi = 48)
      final class CloseClickCallback extends Lambda implements Function1 {
         @Override
         public Object invoke(Object o) {
            View view = (View) o;
            SourcePublishActivity activity = SourcePublishActivity.this;
            ConfirmDialog current = activity.confirmDialog;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("confirmDialog");
               throw null;
            }
            current.show(view, "\u4e2d\u65ad\u53d1\u5e03",
                    "\u9000\u51fa\u524d\u786e\u5b9a\u4fdd\u5b58\u8be5\u4fe1\u606f\u5417?", "\u53d6\u6d88",
                    "\u786e\u5b9a", new ShowIssueDialogAction(activity), new ClosePublishAction(activity));
            return Unit.INSTANCE;
         }

         public CloseClickCallback() {
            super(1);
         }
      }
      dialog.setListener(new CloseClickCallback());
   }

   public final void clearLatitudeLongitude(int requestCode) {
      getViewModel().setTransportLineValue(requestCode == 0 ? "loadLatitudeLongitude" : "unloadLatitudeLongitude", "");
   }

   // passes the code and the "sub" list of the first entry whose name equals key
   public final void findCodeByName(JsonArray array, String key, Function2<? super String, ? super JsonArray, Unit> callback) {
      for (JsonElement obj : array) {
         String name = obj.getAsJsonObject().get("name").getAsString();
         String code = obj.getAsJsonObject().get("code").getAsString();
         if (!Intrinsics.areEqual(key, name)) {
            continue;
         }
         JsonArray sub;
         if (obj.getAsJsonObject().has("sub")) {
            sub = obj.getAsJsonObject().get("sub").getAsJsonArray();
         } else {
            sub = new JsonArray();
         }
         callback.invoke(code, sub);
         break;
      }
   }

   public final CarViewModel getCarViewModel() {
      CarViewModel model = carViewModel;
      if (model == null) {
         Intrinsics.throwUninitializedPropertyAccessException("carViewModel");
         throw null;
      }
      return model;
   }

   public final CityViewModel getCityViewModel() {
      CityViewModel model = cityViewModel;
      if (model == null) {
         Intrinsics.throwUninitializedPropertyAccessException("cityViewModel");
         throw null;
      }
      return model;
   }

   public final ProductViewModel getProductViewModel() {
      ProductViewModel model = productViewModel;
      if (model == null) {
         Intrinsics.throwUninitializedPropertyAccessException("productViewModel");
         throw null;
      }
      return model;
   }

   public final SourcePublishStep1 getStep1() {
      SourcePublishStep1 step = step1;
      if (step == null) {
         Intrinsics.throwUninitializedPropertyAccessException("step1");
         throw null;
      }
      return step;
   }

   public final SourcePublishStep2 getStep2() {
      SourcePublishStep2 step = step2;
      if (step == null) {
         Intrinsics.throwUninitializedPropertyAccessException("step2");
         throw null;
      }
      return step;
   }

   public final PublishFormStep getStep3() {
      PublishFormStep step = step3;
      if (step == null) {
         Intrinsics.throwUninitializedPropertyAccessException("step3");
         throw null;
      }
      return step;
   }

   public final SourcePublishViewModel getViewModel() {
      SourcePublishViewModel model = viewModel;
      if (model == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         throw null;
      }
      return model;
   }

   @Override
   public void onResume() {
      super.onResume();
      instance = this;
   }

   @Override
   protected void onDestroy() {
      if (instance == this) {
         instance = null;
      }
      super.onDestroy();
   }

   // publish form: the handlers the metadata names (onBack, onClose, onList, onNext, onSave, onStep1-3, checkLocation)
   public final SourcePublishViewModel getPublishViewModel() {
      return getViewModel();
   }

   /** Shows the values of [step] again and re-checks it. */
   public final void refreshStep(FormValidator step) {
      if (step == step3) {
         getStep3().updateView();
      } else {
         validate(step);
      }
   }

   /** The map search for the load (0) or unload (1) point; its place comes back as 1001. */
   public final void checkLocation(int type) {
      startActivityForResult(new Intent(this, com.company.transport.city.PositionActivity.class), type);
   }

   /** Shows step [step] of the form: its layout, the step icons and the state of the button. */
   private void showStep(int step) {
      getViewModel().step = step;
      ((LinearLayout) findViewById(com.company.transport.R.id.step_1)).setVisibility(step == 1 ? 0 : 8);
      ((LinearLayout) findViewById(com.company.transport.R.id.step_2)).setVisibility(step == 2 ? 0 : 8);
      ((LinearLayout) findViewById(com.company.transport.R.id.step_3)).setVisibility(step == 3 ? 0 : 8);
      int[] icons = {com.company.transport.R.id.ic_step_1, com.company.transport.R.id.ic_step_2, com.company.transport.R.id.ic_step_3};
      int[] images = {com.company.transport.R.drawable.ic_step_1, com.company.transport.R.drawable.ic_step_2, com.company.transport.R.drawable.ic_step_3};
      for (int i = 0; i < 3; i++) {
         ImageText icon = (ImageText) findViewById(icons[i]);
         icon.setIcon(i + 1 == step ? com.company.transport.R.drawable.ic_info : images[i]);
         icon.setTextColor(i + 1 <= step ? getColor(com.company.transport.R.color.blue) : Color.parseColor("#BABABA"));
      }
      ((Button) findViewById(com.company.transport.R.id.bn_submit)).setText(step == 3 ? "\u9884\u89c8" : "\u4e0b\u4e00\u6b65");
      ((ImageText) findViewById(com.company.transport.R.id.bn_close)).setVisibility(step == 1 ? 8 : 0);
      validate(step == 1 ? getStep1() : step == 2 ? getStep2() : getStep3());
   }

   /** Checks the current step (its errors show); steps 1 and 2 are saved as the draft before the next one, step 3 is priced and previewed. */
   @OnClickById(id = "bn_submit")
   public final void onNext() {
      int step = getViewModel().step;
      FormValidator current = step == 1 ? getStep1() : step == 2 ? getStep2() : getStep3();
      if (!current.checkAll(true)) {
         return;
      }
      if (step < 3) {
         getViewModel().request(() -> {
            showStep(step + 1);
            return Unit.INSTANCE;
         });
      } else {
         getViewModel().validate(figures -> {
            getViewModel().preview(contract -> {
               Intent intent = new Intent(this, SourcePreviewActivity.class);
               intent.putExtra("data", contract.toString());
               startActivityForResult(intent, 2);
               return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
         }, true, -1);
      }
   }

   /** Saves the form as it is (steps 1 and 2 as the draft). */
   @OnClickById(id = "bn_save")
   public final void onSave() {
      getViewModel().request(() -> Unit.INSTANCE);
   }

   /** Back one step; on the first step the screen closes. */
   @OnClickById(id = "bn_back")
   public final void onBack() {
      if (getViewModel().step > 1) {
         showStep(getViewModel().step - 1);
      } else {
         finish();
      }
   }

   /** The "中断发布" dialog: save and leave, or leave. */
   @OnClickById(id = "bn_close")
   public final void onClose() {
      confirmDialog.dialog.show();
   }

   /** Copies a past source: the list closes this screen (202) and opens a new one with the copy. */
   @OnClickById(id = "bn_list")
   public final void onList() {
      startActivityForResult(new Intent(this, SourceListActivity.class), 3);
   }

   @OnClickById(id = "ic_step_1")
   public final void onStep1() {
      showStep(1);
   }

   @OnClickById(id = "ic_step_2")
   public final void onStep2() {
      if (getViewModel().step > 2) showStep(2);
   }

   @OnClickById(id = "ic_step_3")
   public final void onStep3() {
      if (getViewModel().step > 3) showStep(3);
   }
}
