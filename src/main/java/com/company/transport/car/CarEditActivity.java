/*
 * Runs the screen where a user registers a new vehicle or edits an existing one. The user picks a
 * type and a category from dialogs, enters the maximum cargo, and uploads the licence front,
 * licence back and a transport photo; text recognised from the licence photos is merged into
 * CarModel.carImgData. CarModel is the shared state: category, transportid, frontid, backPhotoId,
 * name, backid and carImgData are written by dialog and upload callbacks and read on save. On
 * save, checkSave validates the form, then a transportation object and a licenseVos array are
 * built and sent to CarModel for update or create. initViews must run before initObserve, because
 * the getters throw until their fields are set, and showUploadDialog sets backid, which the upload
 * callbacks read to decide where an id or URL goes.
 */
package com.company.transport.car;

import android.app.Application;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.company.core.activity.BaseActivity;
import app.car.BackPhotoHintInitializer;
import app.car.CarInfoObserver;
import app.car.CarModel;
import app.car.CarViewModel;
import app.car.CargoTypeSelectedAction;
import app.car.EditResultListener;
import app.car.ExtraInfoHintSetup;
import app.car.FrontPhotoHintInitializer;
import app.car.LicenseListObserver;
import app.car.SaveResultListener;
import app.oss.OcrViewModel;
import app.oss.OssViewModel;
import app.transport.dialog.CarCategoryDialog;
import app.transport.dialog.DialogSelect;
import app.transport.dialog.ImageUploadDialog;
import app.ui.util.ToastUtils;
import app.util.CommonUtilKt;

import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

import com.company.core.component.FormItem;
import com.company.core.component.FormLabel;
import com.company.core.component.Touchable;
import com.company.transport.entity.CarInfo;
import com.company.transport.entity.LicenseInfoData;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Fields are public and nullable, but the getters below throw when a field is still null, so every
 * read through a getter assumes initViews or initObserve has already assigned it.
 */
public final class CarEditActivity extends BaseActivity {
    /** Read by the form's observers; no value of its own. */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Form state shared by every callback on this screen; assigned in initViews.
     */
    public CarModel carModel;
    public CarViewModel carViewModel;
    /**
     * Vehicle type picker; its options are filled asynchronously by CarViewModel.intCarType.
     */
    public DialogSelect vehicleTypeDialog;
    /**
     * Vehicle category picker; its request callback writes CarModel.category.
     */
    public CarCategoryDialog vehicleVarietyDialog;
    /**
     * One upload dialog is reused for all three photo slots; showUploadDialog swaps its hint view
     * and CarModel.backid picks the slot.
     */
    public ImageUploadDialog driverFrontDialog;
    public OssViewModel ossModel;
    public OcrViewModel ocrModel;
    /**
     * "0" means the extra transport section is collapsed and "1" means it is expanded; only the
     * ly_showmore handler flips it.
     */
    public String showMore = "0";

    /**
     * Passes the activity_car_edit layout to BaseActivity, which the findViewById calls below rely
     * on.
     */
    public CarEditActivity() {
        super(com.company.transport.R.layout.activity_car_edit);
    }

    @Override
    public void initViewModel() {
        // The view models are taken in initViews.
    }

    /**
     * Returns carModel, or throws Kotlin's UninitializedPropertyAccessException if initViews has
     * not yet assigned it.
     */
    public final CarModel getCarModel() {
        CarModel model = this.carModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("carModel");
        }

        return model;
    }

    /**
     * Throws the same way until initViews creates the dialog.
     */
    public final DialogSelect getVehicleTypeDialog() {
        DialogSelect dialog = this.vehicleTypeDialog;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vehicleTypeDialog");
        }

        return dialog;
    }

    /**
     * Throws the same way until initViews creates the dialog.
     */
    public final CarCategoryDialog getVehicleVarietyDialog() {
        CarCategoryDialog dialog = this.vehicleVarietyDialog;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vehicleVarietyDialog");
        }

        return dialog;
    }

    /**
     * This dialog is only created at the end of initObserve, so calling showUploadDialog before
     * then throws here.
     */
    public final ImageUploadDialog getDriverFrontDialog() {
        ImageUploadDialog dialog = this.driverFrontDialog;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("driverFrontDialog");
        }

        return dialog;
    }

    /**
     * Throws the same way until initViews fetches the OCR view model.
     */
    public final OcrViewModel getOcrModel() {
        OcrViewModel model = this.ocrModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ocrModel");
        }

        return model;
    }

    /**
     * Checks the required fields in a fixed order: category, then transportid, then a cargo value
     * above zero, then frontid. The first failure shows one toast and returns false, so only the
     * earliest missing field is reported. For example, with category "012", transportid set and
     * cargo "0", compareTo gives 0, which is not greater than 0, so the cargo toast is shown and
     * false is returned.
     */
    private boolean checkSave() {
        boolean res = true;
        boolean isEmpty;
        if (this.getCarModel().category != null) {
            String value = this.getCarModel().category;
            isEmpty = value.length() == 0;
            if (!isEmpty) {
                if (this.getCarModel().transportid != null) {
                    isEmpty = this.getCarModel().transportid.length() == 0;
                    if (!isEmpty) {
                        // The cargo is read from the form label itself, not from CarModel, so the
                        // value typed on screen is what gets validated.
                        value = ((FormLabel) this.findViewById(com.company.transport.R.id.item_averageCargo)).getValue();
                        if (value != null) {
                            isEmpty = value.length() == 0;
                            // Zero and negative values are rejected as well as empty text; the
                            // text is parsed with BigDecimal for the comparison.
                            if (!isEmpty && (new BigDecimal(((FormLabel) this.findViewById(com.company.transport.R.id.item_averageCargo)).getValue())).compareTo(new BigDecimal(0)) > 0) {
                                // frontid is set only by an upload with backid "0", so the licence
                                // front photo is mandatory while the back photo and transport
                                // photo are not.
                                if (this.getCarModel().frontid != null) {
                                    value = this.getCarModel().frontid;
                                    isEmpty = value.length() == 0;
                                    if (!isEmpty) {
                                        res = true;
                                    } else {
                                        ToastUtils.showToast(this, "请上传机动车行驶证主副页", null);
                                        res = false;
                                    }
                                } else {
                                    ToastUtils.showToast(this, "请上传机动车行驶证主副页", null);
                                    res = false;
                                }
                            } else {
                                ToastUtils.showToast(this, "请输入最大载货量", null);
                                res = false;
                            }
                        } else {
                            ToastUtils.showToast(this, "请输入最大载货量", null);
                            res = false;
                        }
                    } else {
                        ToastUtils.showToast(this, "请选择车辆类型", null);
                        res = false;
                    }
                } else {
                    ToastUtils.showToast(this, "请选择车辆类型", null);
                    res = false;
                }
            } else {
                ToastUtils.showToast(this, "请选择车辆种类", null);
                res = false;
            }
        } else {
            ToastUtils.showToast(this, "请选择车辆种类", null);
            res = false;
        }

        return res;
    }

    @Override
    public void initViews() {
        // ViewModelProvider scoped to this activity returns the same instances for as long as the
        // activity's ViewModelStore lives, so the form state survives recreation.
        ViewModel viewModel = (new ViewModelProvider(this)).get(CarModel.class);
        this.carModel = (CarModel) viewModel;
        viewModel = (new ViewModelProvider(this)).get(CarViewModel.class);
        this.carViewModel = (CarViewModel) viewModel;
        viewModel = (new ViewModelProvider(this)).get(OssViewModel.class);
        this.ossModel = (OssViewModel) viewModel;
        viewModel = (new ViewModelProvider(this)).get(OcrViewModel.class);
        this.ocrModel = (OcrViewModel) viewModel;
        // Each successful front recognition merges its fields into carImgData, so the most
        // recently recognised front photo's fields are the ones save uses.
        CommonUtilKt.bindSuccess(this.getOcrModel().getDrivercarFront(), new Function1<JsonObject, Unit>() {
            @Override
            public Unit invoke(JsonObject it) {
                CarModel model = CarEditActivity.this.getCarModel();
                if (model.carImgData == null) {
                    model.carImgData = new JsonObject();
                }
                // JsonObject.add replaces a value whose key already exists, so a later recognition
                // overwrites matching keys and leaves other keys in place.
                for (String key : it.keySet()) {
                    model.carImgData.add(key, it.get(key));
                }
                return Unit.INSTANCE;
            }
        });
        CommonUtilKt.bindSuccess(this.getOcrModel().getDrivercarBack(), new Function1<JsonObject, Unit>() {
            // The back side (file number, masses, load, outer size) joins the front's fields in
            // carImgData, which save reads.
            @Override
            public Unit invoke(JsonObject it) {
                CarModel model = CarEditActivity.this.getCarModel();
                if (model.carImgData == null) {
                    model.carImgData = new JsonObject();
                }
                for (String key : it.keySet()) {
                    model.carImgData.add(key, it.get(key));
                }
                return Unit.INSTANCE;
            }
        });
        // Observers update the form whenever carInfo or licenseVos gets a new value, including the
        // values set below from the carData extra.
        this.getCarModel().carInfo.observe(this, new CarInfoObserver(this));
        this.getCarModel().licenseVos.observe(this, new LicenseListObserver(this));
        // The dialog must exist before intCarType's callback runs, because that callback
        // configures it through the getter.
        this.vehicleTypeDialog = new DialogSelect(this);
        CarViewModel typeViewModel = this.carViewModel;
        if (typeViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("carViewModel");
        }

        // The callback fills the dialog from the returned array, using each element's "label"
        // field for display and its "value" field as the code; CargoTypeSelectedAction handles the
        // choice.
        typeViewModel.intCarType(new Function1<JsonArray, Unit>() {
            @Override
            public Unit invoke(JsonArray it) {
                CarEditActivity.this.getVehicleTypeDialog().setTitle("车辆类型");
                CarEditActivity.this.getVehicleTypeDialog().setOptions(it, "label", "value");
                CarEditActivity.this.getVehicleTypeDialog().setCallback(new CargoTypeSelectedAction(CarEditActivity.this));
                return Unit.INSTANCE;
            }
        });
        // The category dialog's title view is checked before use, because the getter-style check
        // throws if titleTx has not been set.
        this.vehicleVarietyDialog = new CarCategoryDialog(this);
        CarCategoryDialog varietyDialog = this.getVehicleVarietyDialog();
        TextView titleTx = varietyDialog.titleTx;
        if (titleTx == null) {
            Intrinsics.throwUninitializedPropertyAccessException("titleTx");
        }

        titleTx.setText("车辆种类");
        varietyDialog = this.getVehicleVarietyDialog();
        // Called when a category is picked, with its value code, display label and a min/max pair
        // that this callback ignores. Only one zero is prepended: "12" becomes "012", but "5"
        // becomes "05".
        varietyDialog.request = new Function4<String, String, Float, Float, Unit>() {
            @Override
            public Unit invoke(String value, String label, Float min, Float max) {
                String category = value.toString();
                CarModel model = CarEditActivity.this.getCarModel();
                // category codes are padded with a leading zero when shorter than three characters
                if (category.length() < 3) {
                    category = Intrinsics.stringPlus("0", category);
                }

                model.category = category;
                // In register mode carInfo may still be empty; the label and load updates are then
                // skipped, and null is posted back.
                CarInfo info = (CarInfo) CarEditActivity.this.getCarModel().carInfo.getValue();
                if (info != null) {
                    info.setTransportationCategory(label);
                }

                // The cargo is copied into the CarInfo load only when it parses to a value above
                // zero, so empty or zero text leaves the previous load unchanged.
                String cargo = ((FormLabel) CarEditActivity.this.findViewById(com.company.transport.R.id.item_averageCargo)).getValue();
                if (cargo != null && cargo.length() != 0
                        && (new BigDecimal(((FormLabel) CarEditActivity.this.findViewById(com.company.transport.R.id.item_averageCargo)).getValue())).compareTo(new BigDecimal(0)) > 0
                        && info != null) {
                    info.setLoad(new BigDecimal(((FormLabel) CarEditActivity.this.findViewById(com.company.transport.R.id.item_averageCargo)).getValue()));
                }

                // Posting the same CarInfo again makes CarInfoObserver redraw the form with the
                // new category label and load.
                CarEditActivity.this.getCarModel().carInfo.setValue(info);
                return Unit.INSTANCE;
            }
        };
        varietyDialog = this.getVehicleVarietyDialog();
        typeViewModel = this.carViewModel;
        if (typeViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("carViewModel");
        }

        // Connects the category dialog to CarViewModel so it can fetch its list; the meaning of
        // the "" and true arguments is defined in CarCategoryDialog.
        varietyDialog.initViewModel(typeViewModel, "", true);
        // A non-empty carData extra switches the screen to edit mode; when it is absent or empty,
        // the screen registers a new vehicle.
        String carData = this.getIntent().getStringExtra("carData");
        if (carData != null && carData.length() != 0) {
            ToastUtils.logDebug(Intrinsics.stringPlus("carDataString====", carData));
            ((TextView) this.findViewById(com.company.transport.R.id.tx_navtext)).setText("编辑车辆详情");
            // The extra is expected to be a JSON object with a "transportation" object and a
            // "licenseVos" array.
            JsonObject carDataJson = JsonParser.parseString(carData).getAsJsonObject();
            JsonObject carJson = carDataJson.getAsJsonObject("transportation");
            JsonArray carArray = carDataJson.getAsJsonArray("licenseVos");
            CarInfo carItem = (CarInfo) ToastUtils.fromJson(carJson, CarInfo.class);
            // Category and type are copied into CarModel so that checkSave and save work without
            // the user picking them again.
            this.getCarModel().category = carItem.getCategory();
            this.getCarModel().transportid = carItem.getType();
            this.getCarModel().carInfo.setValue(carItem);
            this.getCarModel().licenseVos.setValue(ToastUtils.fromJsonList(carArray, LicenseInfoData.class));
            // licenseVos was just set from fromJsonList, and this loop relies on that list being
            // an ArrayList.
            for (LicenseInfoData license : (ArrayList<LicenseInfoData>) this.getCarModel().licenseVos.getValue()) {
                if (Intrinsics.areEqual(license.getLicenseType(), "008")) {
                    // Save writes the front photo first, so the first comma-separated entry is
                    // sent back through front recognition and the second through back recognition
                    // to refill carImgData.
                    List photos = StringsKt.split(license.getPhotosUrl(), new String[]{","}, false, 0);
                    if (photos.size() > 0) {
                        this.getOcrModel().recognizeDrivercarFront((String) photos.get(0));
                    }
                    if (photos.size() > 1) {
                        this.getOcrModel().recognizeDrivercarBack((String) photos.get(1));
                    }
                }
            }
        } else {
            ((TextView) this.findViewById(com.company.transport.R.id.tx_navtext)).setText("注册车辆");
        }
    }

    @Override
    public void initObserve() {
        // The back control closes the screen without saving.
        Touchable backButton = (Touchable) this.findViewById(com.company.transport.R.id.bn_back);
        CommonUtilKt.bindTouchListener(backButton, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                CarEditActivity.this.finish();
                return Unit.INSTANCE;
            }
        });
        FormItem vehicleTypeItem = (FormItem) this.findViewById(com.company.transport.R.id.item_vehicleType);
        CommonUtilKt.bindTouchListener(vehicleTypeItem, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                CarEditActivity.this.getVehicleTypeDialog().show();
                return Unit.INSTANCE;
            }
        });
        // Reopening the category dialog after a pick restores its list position from restValue; on
        // the first open selectedName is still "" and nothing is restored.
        FormItem vehicleVarietyItem = (FormItem) this.findViewById(com.company.transport.R.id.item_vehicleVariety);
        CommonUtilKt.bindTouchListener(vehicleVarietyItem, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                CarCategoryDialog dialog = CarEditActivity.this.getVehicleVarietyDialog();
                dialog.dialog.show();
                if (!Intrinsics.areEqual(dialog.selectedName, "")) {
                    dialog.initListValue(dialog.restValue);
                }

                return Unit.INSTANCE;
            }
        });
        // The licence front image and its hint overlay both open the upload dialog for slot "0".
        ImageView driverFront = (ImageView) this.findViewById(com.company.transport.R.id.ic_driverfront);
        CommonUtilKt.bindTouchListener(driverFront, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                CarEditActivity.showUploadDialog(CarEditActivity.this, "0");
                return Unit.INSTANCE;
            }
        });
        ImageView driverFrontHint = (ImageView) this.findViewById(com.company.transport.R.id.ic_driverfront1);
        CommonUtilKt.bindTouchListener(driverFrontHint, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                CarEditActivity.showUploadDialog(CarEditActivity.this, "0");
                return Unit.INSTANCE;
            }
        });
        // The licence back image opens the upload dialog for slot "1".
        ImageView driverBack = (ImageView) this.findViewById(com.company.transport.R.id.ic_driverbackground);
        CommonUtilKt.bindTouchListener(driverBack, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                CarEditActivity.showUploadDialog(CarEditActivity.this, "1");
                return Unit.INSTANCE;
            }
        });
        // The transport photo opens the upload dialog for slot "2"; its id is stored in
        // CarModel.name.
        ImageView transport = (ImageView) this.findViewById(com.company.transport.R.id.ic_transport);
        CommonUtilKt.bindTouchListener(transport, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                CarEditActivity.showUploadDialog(CarEditActivity.this, "2");
                return Unit.INSTANCE;
            }
        });
        // Toggles the extra transport section: "0" shows ly_transportbg and swaps the label and
        // arrow icon; any other value hides them again.
        LinearLayout showMoreLayout = (LinearLayout) this.findViewById(com.company.transport.R.id.ly_showmore);
        CommonUtilKt.bindTouchListener(showMoreLayout, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                String current = CarEditActivity.this.showMore;
                String next = "0";
                if (Intrinsics.areEqual(current, "0")) {
                    ((LinearLayout) CarEditActivity.this.findViewById(com.company.transport.R.id.ly_transportbg)).setVisibility(View.VISIBLE);
                    ((TextView) CarEditActivity.this.findViewById(com.company.transport.R.id.tx_showmore)).setVisibility(View.GONE);
                    ((TextView) CarEditActivity.this.findViewById(com.company.transport.R.id.tx_moretext)).setVisibility(View.VISIBLE);
                    ((ImageView) CarEditActivity.this.findViewById(com.company.transport.R.id.ic_showmore)).setBackgroundResource(com.company.transport.R.drawable.ic_hidemore);
                    next = "1";
                } else {
                    ((LinearLayout) CarEditActivity.this.findViewById(com.company.transport.R.id.ly_transportbg)).setVisibility(View.GONE);
                    ((TextView) CarEditActivity.this.findViewById(com.company.transport.R.id.tx_showmore)).setVisibility(View.VISIBLE);
                    ((TextView) CarEditActivity.this.findViewById(com.company.transport.R.id.tx_moretext)).setVisibility(View.GONE);
                    ((ImageView) CarEditActivity.this.findViewById(com.company.transport.R.id.ic_showmore)).setBackgroundResource(com.company.transport.R.drawable.ic_showmore);
                }

                // The new state is stored only after the views change, so the next tap takes the
                // opposite branch.
                CarEditActivity.this.showMore = next;
                return Unit.INSTANCE;
            }
        });
        // Save runs only after checkSave passes, so every path below can rely on category,
        // transportid, a positive cargo and frontid being present.
        Button saveButton = (Button) this.findViewById(com.company.transport.R.id.bn_save);
        CommonUtilKt.bindTouchListener(saveButton, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                if (CarEditActivity.this.checkSave()) {
                    JsonObject transportation = new JsonObject();
                    transportation.addProperty("type", CarEditActivity.this.getCarModel().transportid);
                    transportation.addProperty("category", CarEditActivity.this.getCarModel().category);
                    // The load is sent as the raw label text, not as the parsed BigDecimal.
                    transportation.addProperty("load", ((FormLabel) CarEditActivity.this.findViewById(com.company.transport.R.id.item_averageCargo)).getValue());
                    JsonArray licenseVos = new JsonArray();
                    // The driving licence entry is built with type "008", the same type that edit
                    // mode looks for when it re-runs recognition.
                    JsonObject drivingLicense = new JsonObject();
                    drivingLicense.addProperty("licenseType", "008");
                    // Photos are "frontId,backId" when a back photo was uploaded and frontId alone
                    // otherwise, matching the split that edit mode does on load.
                    String photos = String.valueOf(CarEditActivity.this.getCarModel().frontid);
                    String backPhotoId = CarEditActivity.this.getCarModel().backPhotoId;
                    drivingLicense.addProperty("photos",
                            backPhotoId != null && backPhotoId.length() != 0 ? photos + "," + CarEditActivity.this.getCarModel().backPhotoId : photos);
                    // When a transport photo was uploaded, its "009" entry is added to licenseVos
                    // before the "008" driving licence entry, which is added last.
                    String transportPhotoId = CarEditActivity.this.getCarModel().name;
                    if (transportPhotoId != null && transportPhotoId.length() != 0) {
                        JsonObject transportLicense = new JsonObject();
                        transportLicense.addProperty("licenseType", "009");
                        transportLicense.addProperty("photos", String.valueOf(CarEditActivity.this.getCarModel().name));
                        licenseVos.add(transportLicense);
                    }

                    // Each recognised field is copied only when carImgData exists and its value is
                    // non-empty, and most fields are renamed on the way: plate_num becomes mark,
                    // model becomes plateModel, file_no becomes serialNumber, issue_date becomes
                    // issueTime, owner becomes holder, and overall_dimension becomes
                    // peripheralData.
                    JsonObject imgData = CarEditActivity.this.getCarModel().carImgData;
                    String ocrValue = imgData == null ? null : ToastUtils.getStringValue(imgData, "plate_num");
                    if (ocrValue != null && ocrValue.length() != 0) {
                        imgData = CarEditActivity.this.getCarModel().carImgData;
                        drivingLicense.addProperty("mark", imgData == null ? null : ToastUtils.getStringValue(imgData, "plate_num"));
                    }

                    imgData = CarEditActivity.this.getCarModel().carImgData;
                    ocrValue = imgData == null ? null : ToastUtils.getStringValue(imgData, "model");
                    if (ocrValue != null && ocrValue.length() != 0) {
                        imgData = CarEditActivity.this.getCarModel().carImgData;
                        drivingLicense.addProperty("plateModel", imgData == null ? null : ToastUtils.getStringValue(imgData, "model"));
                    }

                    imgData = CarEditActivity.this.getCarModel().carImgData;
                    ocrValue = imgData == null ? null : ToastUtils.getStringValue(imgData, "use_character");
                    if (ocrValue != null && ocrValue.length() != 0) {
                        imgData = CarEditActivity.this.getCarModel().carImgData;
                        drivingLicense.addProperty("useCharacter", imgData == null ? null : ToastUtils.getStringValue(imgData, "use_character"));
                    }

                    imgData = CarEditActivity.this.getCarModel().carImgData;
                    ocrValue = imgData == null ? null : ToastUtils.getStringValue(imgData, "vin");
                    if (ocrValue != null && ocrValue.length() != 0) {
                        imgData = CarEditActivity.this.getCarModel().carImgData;
                        drivingLicense.addProperty("vin", imgData == null ? null : ToastUtils.getStringValue(imgData, "vin"));
                    }

                    imgData = CarEditActivity.this.getCarModel().carImgData;
                    ocrValue = imgData == null ? null : ToastUtils.getStringValue(imgData, "gross_mass");
                    if (ocrValue != null && ocrValue.length() != 0) {
                        imgData = CarEditActivity.this.getCarModel().carImgData;
                        drivingLicense.addProperty("unladenMass", imgData == null ? null : ToastUtils.getStringValue(imgData, "gross_mass"));
                    }

                    imgData = CarEditActivity.this.getCarModel().carImgData;
                    ocrValue = imgData == null ? null : ToastUtils.getStringValue(imgData, "approved_load");
                    if (ocrValue != null && ocrValue.length() != 0) {
                        imgData = CarEditActivity.this.getCarModel().carImgData;
                        drivingLicense.addProperty("approvedLoad", imgData == null ? null : ToastUtils.getStringValue(imgData, "approved_load"));
                    }

                    imgData = CarEditActivity.this.getCarModel().carImgData;
                    ocrValue = imgData == null ? null : ToastUtils.getStringValue(imgData, "traction_mass");
                    if (ocrValue != null && ocrValue.length() != 0) {
                        imgData = CarEditActivity.this.getCarModel().carImgData;
                        drivingLicense.addProperty("tractionMass", imgData == null ? null : ToastUtils.getStringValue(imgData, "traction_mass"));
                    }

                    imgData = CarEditActivity.this.getCarModel().carImgData;
                    ocrValue = imgData == null ? null : ToastUtils.getStringValue(imgData, "appproved_passenger_capacity");
                    if (ocrValue != null && ocrValue.length() != 0) {
                        imgData = CarEditActivity.this.getCarModel().carImgData;
                        drivingLicense.addProperty("appprovedPassengerCapacity",
                                imgData == null ? null : ToastUtils.getStringValue(imgData, "appproved_passenger_capacity"));
                    }

                    imgData = CarEditActivity.this.getCarModel().carImgData;
                    ocrValue = imgData == null ? null : ToastUtils.getStringValue(imgData, "addr");
                    if (ocrValue != null && ocrValue.length() != 0) {
                        imgData = CarEditActivity.this.getCarModel().carImgData;
                        drivingLicense.addProperty("addr", imgData == null ? null : ToastUtils.getStringValue(imgData, "addr"));
                    }

                    imgData = CarEditActivity.this.getCarModel().carImgData;
                    ocrValue = imgData == null ? null : ToastUtils.getStringValue(imgData, "file_no");
                    if (ocrValue != null && ocrValue.length() != 0) {
                        imgData = CarEditActivity.this.getCarModel().carImgData;
                        drivingLicense.addProperty("serialNumber", imgData == null ? null : ToastUtils.getStringValue(imgData, "file_no"));
                    }

                    imgData = CarEditActivity.this.getCarModel().carImgData;
                    ocrValue = imgData == null ? null : ToastUtils.getStringValue(imgData, "issue_date");
                    if (ocrValue != null && ocrValue.length() != 0) {
                        imgData = CarEditActivity.this.getCarModel().carImgData;
                        drivingLicense.addProperty("issueTime", imgData == null ? null : ToastUtils.getStringValue(imgData, "issue_date"));
                    }

                    imgData = CarEditActivity.this.getCarModel().carImgData;
                    ocrValue = imgData == null ? null : ToastUtils.getStringValue(imgData, "owner");
                    if (ocrValue != null && ocrValue.length() != 0) {
                        imgData = CarEditActivity.this.getCarModel().carImgData;
                        drivingLicense.addProperty("holder", imgData == null ? null : ToastUtils.getStringValue(imgData, "owner"));
                    }

                    imgData = CarEditActivity.this.getCarModel().carImgData;
                    ocrValue = imgData == null ? null : ToastUtils.getStringValue(imgData, "overall_dimension");
                    if (ocrValue != null && ocrValue.length() != 0) {
                        imgData = CarEditActivity.this.getCarModel().carImgData;
                        drivingLicense.addProperty("peripheralData", imgData != null ? ToastUtils.getStringValue(imgData, "overall_dimension") : null);
                    }

                    licenseVos.add(drivingLicense);
                    // The id decides between update and create; it comes from carInfo, which edit
                    // mode fills from the carData extra.
                    CarInfo carInfo = (CarInfo) CarEditActivity.this.getCarModel().carInfo.getValue();
                    // an existing car (id > 0) is updated, otherwise a new one is saved
                    if (carInfo.getId() > 0L) {
                        // An update repeats the existing id in the transportation object so
                        // CarModel can target that vehicle.
                        transportation.addProperty("id", ((CarInfo) CarEditActivity.this.getCarModel().carInfo.getValue()).getId());
                        CarModel model = CarEditActivity.this.getCarModel();
                        CarEditActivity context = CarEditActivity.this;
                        EditResultListener callback = new EditResultListener(context);
                        model.updateCarInfo(context, transportation, licenseVos, callback);
                    } else {
                        CarModel model = CarEditActivity.this.getCarModel();
                        CarEditActivity context = CarEditActivity.this;
                        SaveResultListener callback = new SaveResultListener(context);
                        model.saveCarInfo(context, transportation, licenseVos, callback);
                    }
                }

                return Unit.INSTANCE;
            }
        });
        // The upload view model is checked before it is handed to the upload dialog built below.
        OssViewModel uploadModel = this.ossModel;
        if (uploadModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ossModel");
        }

        // Receives the stored id of an uploaded photo and files it by the backid that
        // showUploadDialog set: "0" goes to frontid, "1" to backPhotoId, and anything else to
        // name.
        Function1<String, Unit> onUploadId = new Function1<String, Unit>() {
            @Override
            public Unit invoke(String id) {
                if (Intrinsics.areEqual(CarEditActivity.this.getCarModel().backid, "0")) {
                    CarEditActivity.this.getCarModel().frontid = id;
                } else if (Intrinsics.areEqual(CarEditActivity.this.getCarModel().backid, "1")) {
                    CarEditActivity.this.getCarModel().backPhotoId = id;
                } else {
                    CarEditActivity.this.getCarModel().name = id;
                }

                return Unit.INSTANCE;
            }
        };
        // Receives the uploaded photo's URL. An empty URL shows a retry toast. Otherwise the photo
        // is drawn into the slot chosen by backid; front and back also start text recognition,
        // whose results merge into carImgData through the bindSuccess callbacks in initViews. The
        // transport photo is not recognised.
        Function2<String, Object, Unit> onUploadUrl = new Function2<String, Object, Unit>() {
            @Override
            public Unit invoke(String url, Object unused) {
                if (url.length() > 0) {
                    if (Intrinsics.areEqual(CarEditActivity.this.getCarModel().backid, "0")) {
                        Glide.with(CarEditActivity.this).asDrawable().load(url)
                                .into((ImageView) CarEditActivity.this.findViewById(com.company.transport.R.id.ic_driverfront));
                        ((ImageView) CarEditActivity.this.findViewById(com.company.transport.R.id.ic_driverfront1)).setVisibility(View.GONE);
                        CarEditActivity.this.getOcrModel().recognizeDrivercarFront(url);
                    } else if (Intrinsics.areEqual(CarEditActivity.this.getCarModel().backid, "1")) {
                        Glide.with(CarEditActivity.this).asDrawable().load(url)
                                .into((ImageView) CarEditActivity.this.findViewById(com.company.transport.R.id.ic_driverbackground));
                        CarEditActivity.this.getOcrModel().recognizeDrivercarBack(url);
                    } else {
                        Glide.with(CarEditActivity.this).asDrawable().load(url)
                                .into((ImageView) CarEditActivity.this.findViewById(com.company.transport.R.id.ic_transport));
                    }
                } else {
                    ToastUtils.showToast(CarEditActivity.this, "请重新上传", null);
                }

                return Unit.INSTANCE;
            }
        };
        // Both callbacks and the OSS view model are handed to a single dialog; its layout is
        // dialog_driverfront for all three slots.
        this.driverFrontDialog = new ImageUploadDialog(uploadModel, onUploadId, onUploadUrl, this,
                com.company.transport.R.layout.dialog_driverfront, null, 32);
        // The dialog's views are set up once here, and showUploadDialog later only swaps the hint
        // content and resets the dialog.
        this.getDriverFrontDialog().setUpViews();
    }

    // type: "0" licence front, "1" licence back, "2" transport photo
    public static final void showUploadDialog(CarEditActivity activity, String type) {
        CarModel model = activity.getCarModel();
        model.backid = type;
        switch (type) {
            case "0":
                activity.getDriverFrontDialog().withDialogView(new FrontPhotoHintInitializer(activity));
                break;
            case "1":
                activity.getDriverFrontDialog().withDialogView(new BackPhotoHintInitializer(activity));
                break;
            case "2":
                activity.getDriverFrontDialog().withDialogView(new ExtraInfoHintSetup(activity));
                break;
            default:
                return;
        }

        // Resets the shared dialog after the new hint view is installed, with the arguments that
        // ImageUploadDialog.reset defines.
        ImageUploadDialog.reset(activity.getDriverFrontDialog(), null, null, null, 7);
    }
}
