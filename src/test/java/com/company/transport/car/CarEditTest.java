/*
 * Covers the vehicle form in two modes. With no extras it registers a new car; with the intent the
 * detail screen started it edits car 1. Static helpers, shared with the other car tests, open the
 * form once its type options have loaded, read a row's shown value, set the type wheel's index,
 * pick the first category card, and push a photo through the upload dialog by invoking the album's
 * result listener directly. After a save, the tests read the backend's cars table to check the
 * stored type, category, load, licence photos and the fields read off the photos. Repeat taps on
 * one view are separated by pauses longer than a second.
 */
package com.company.transport.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.car.CarItemView;
import app.transport.dialog.DialogSelect;
import app.transport.dialog.ImageUploadDialog;

import com.company.core.component.FormItem;
import com.company.core.component.FormLabel;
import com.company.transport.BackendTest;
import com.company.transport.R;
import com.company.transport.stub.Json;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Registering a vehicle (from bt_addcar, no extras) and editing one (the detail's extras). */
public class CarEditTest extends BackendTest {

    /** The OSS client is made once per process, with the sign-in of its time; each test signs in anew. */
    @org.junit.Before
    public void forgetOssClient() {
        // Runs before every test, so no test uploads with a client built under an earlier test's
        // sign-in.
        app.oss.OssUtil.instance = null;
    }

    static CarEditActivity open(Intent intent) {
        CarEditActivity activity = Robolectric.buildActivity(CarEditActivity.class, intent).setup().get();
        // the type options arrive from dictionary 001
        waitUntil(() -> activity.getVehicleTypeDialog().container != null && activity.getVehicleTypeDialog().container.getChildCount() > 0);
        return activity;
    }

    static String content(CarEditActivity activity, int id) {
        // Each form row is a compound view, and its displayed value sits in the inner tx_content.
        return ((TextView) activity.findViewById(id).findViewById(R.id.tx_content)).getText().toString();
    }

    /** Picks the type on the wheel's row [row] and confirms. */
    static void pickType(CarEditActivity activity, int row) {
        tap(activity.findViewById(R.id.item_vehicleType));
        DialogSelect dialog = activity.getVehicleTypeDialog();
        // DialogSelect holds an inner holder; its dialog field is the window shown, and its
        // contentView holds the confirm button.
        assertTrue(dialog.dialog.dialog.isShowing());
        dialog.index = row; // where the wheel came to rest
        tap(dialog.dialog.contentView.findViewById(R.id.bn_confirm));
    }

    /** Opens the category dialog and taps the first card of the first tab. */
    static void pickFirstCategory(CarEditActivity activity) {
        tap(activity.findViewById(R.id.item_vehicleVariety));
        assertTrue(activity.getVehicleVarietyDialog().dialog.dialog.isShowing());
        View content = activity.getVehicleVarietyDialog().dialog.contentView;
        // Cards are loaded after the dialog opens, so the first tap waits for at least one.
        waitUntil(() -> ((android.view.ViewGroup) content.findViewById(R.id.ly_content)).getChildCount() > 0);
        CarItemView card = (CarItemView) ((android.view.ViewGroup) content.findViewById(R.id.ly_content)).getChildAt(0);
        tap(card.findViewById(R.id.layout));
        tap(content.findViewById(R.id.bn_confirm));
    }

    /** Opens the upload dialog from [slot], picks a photo in the album and waits for its upload. */
    static void uploadPhoto(CarEditActivity activity, int slot, String expectedTitle) throws Exception {
        tap(activity.findViewById(slot));
        // Every slot reads getDriverFrontDialog, so the title assertion is what shows which slot
        // opened the dialog.
        ImageUploadDialog upload = activity.getDriverFrontDialog();
        View content = upload.getUploadDialog().contentView;
        assertTrue(upload.getUploadDialog().dialog.isShowing());
        assertEquals(expectedTitle, ((TextView) content.findViewById(R.id.tx_title)).getText().toString());
        // the picker ignores an open within 600 ms (uptime) of the last one, which a static keeps across tests
        java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Half of Long.MIN_VALUE puts the last open far in the past, while the current uptime
        // minus it still fits in a long.
        last.setLong(null, Long.MIN_VALUE / 2);
        SelectorProviders.getInstance().destroy(); // and the pickers opened by earlier tests
        tap(content.findViewById(R.id.bn_album));
        // The picker is never run; the recorded intent only proves the album button launched the
        // library's picker.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertTrue(picker.getComponent().getClassName().startsWith("com.luck.picture.lib"));
        // the album hands back the chosen photo to the callback the dialog registered
        File photo = File.createTempFile("licence", ".jpg");
        Files.write(photo.toPath(), ("photo " + slot).getBytes());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(LocalMedia.generateLocalMedia(photo.getPath(), "image/jpeg"));
        // The chosen photo goes to the same listener the album result would reach, which starts
        // the dialog's upload; callers then wait for the returned ids.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
    }

    static void grantPhotoPermissions() {
        // Camera and storage permissions are granted on the application's shadow before any upload
        // tap, so permission checks on that path find them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void registersANewVehicle() throws Exception {
        signIn();
        grantPhotoPermissions();
        CarEditActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), CarEditActivity.class));
        assertEquals("注册车辆", ((TextView) activity.findViewById(R.id.tx_navtext)).getText().toString());

        // Wheel row 1 is the second option of dictionary 001; it is shown as its label and stored
        // as code 002.
        pickType(activity, 1);
        assertEquals("平板货车", content(activity, R.id.item_vehicleType));
        pickFirstCategory(activity);
        assertEquals("4.2米厢车4-2-1", content(activity, R.id.item_vehicleVariety));
        ((FormLabel) activity.findViewById(R.id.item_averageCargo)).getEditText().setText("2.5");

        uploadPhoto(activity, R.id.ic_driverfront, "请上传车辆行驶证主副页照片");
        // Both the returned file id and the data read from the front photo must arrive before the
        // back side is uploaded.
        waitUntil(() -> !activity.getCarModel().frontid.isEmpty() && activity.getCarModel().carImgData != null);
        assertEquals(View.GONE, activity.findViewById(R.id.ic_driverfront1).getVisibility());
        // The second upload taps the same bn_album button in the same dialog, so the pause has to
        // outlast the one-second repeat-tap guard.
        pause(1100);
        uploadPhoto(activity, R.id.ic_driverbackground, "添加机动车行驶证背面");
        // The back side's reading adds overall_dimension to the same carImgData the front side
        // filled.
        waitUntil(() -> !activity.getCarModel().backPhotoId.isEmpty() && activity.getCarModel().carImgData.has("overall_dimension"));

        tap(activity.findViewById(R.id.bn_save));
        waitUntil(activity::isFinishing);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(CarResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("new", result.getStringExtra("type"));
        assertTrue(ShadowToast.showedToast("车辆信息保存成功"));

        // The test never typed a plate, so this one can only have come from the data read off the
        // uploaded licence.
        List<JsonObject> cars = backend.store().table("cars").where(o -> Json.str(o, "mark").equals("苏B24680"));
        assertEquals(1, cars.size());
        JsonObject car = cars.get(0);
        assertEquals("002", Json.str(car, "type"));
        assertEquals("101", Json.str(car, "category"));
        JsonObject licence = Json.objects(Json.array(car, "licenseVos")).get(0);
        assertEquals("008", Json.str(licence, "licenseType"));
        // The licence stores its photo ids as front id, a comma, then back id, in that order.
        assertEquals(activity.getCarModel().frontid + "," + activity.getCarModel().backPhotoId, Json.str(licence, "photos"));
        assertEquals("示例物流有限公司", Json.str(car, "holder")); // the front side
        assertEquals("9600×2300×3500", Json.str(car, "peripheralData")); // the back side
        assertEquals("320100000001", Json.str(licence, "serialNumber"));
    }

    @Test
    public void editingKeepsTheCategoryAndBothLicencePhotos() {
        signIn();
        // Gives car 1 a rejected licence with two real files, so the edit form has existing photo
        // ids to keep.
        String[] photos = CarInfoTest.rejectCarOneLicence(backend);
        CarInfoActivity detail = CarInfoTest.open(1);
        tap(detail.findViewById(R.id.bn_showedit));
        // The form opens with the exact intent the detail started, carrying its carData and
        // carInfo extras.
        CarEditActivity activity = open(shadowOf(detail).getNextStartedActivity());
        assertEquals("编辑车辆详情", ((TextView) activity.findViewById(R.id.tx_navtext)).getText().toString());
        assertEquals("厢式货车", content(activity, R.id.item_vehicleType));
        assertEquals("4.2米厢车4-2-1", content(activity, R.id.item_vehicleVariety));
        assertEquals("3", ((FormLabel) activity.findViewById(R.id.item_averageCargo)).getValue());
        assertEquals(photos[0], activity.getCarModel().frontid);
        assertEquals(photos[1], activity.getCarModel().backPhotoId);
        assertEquals("101", activity.getCarModel().category);
        // the front photo is read again, so the plate and owner come back from the licence
        waitUntil(() -> activity.getCarModel().carImgData != null);

        ((FormLabel) activity.findViewById(R.id.item_averageCargo)).getEditText().setText("2.8");
        tap(activity.findViewById(R.id.bn_save));
        waitUntil(activity::isFinishing);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(CarResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("edit", result.getStringExtra("type"));
        assertTrue(ShadowToast.showedToast("车辆信息修改成功"));
        JsonObject car = backend.store().table("cars").get(1).get();
        assertEquals("101", Json.str(car, "category"));
        assertEquals("2.8", Json.num(car, "load").toPlainString());
        // The rejected state 4 set up earlier must read 2 once the edit is saved.
        assertEquals(2, Json.integer(car, "licenseState"));
        assertEquals(photos[0] + "," + photos[1], Json.str(Json.objects(Json.array(car, "licenseVos")).get(0), "photos"));
    }

    @Test
    public void saveAsksForEachRequiredFieldInTurn() {
        signIn();
        CarEditActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), CarEditActivity.class));
        View save = activity.findViewById(R.id.bn_save);
        tap(save);
        assertEquals("请选择车辆种类", ShadowToast.getTextOfLatestToast());
        pickFirstCategory(activity);
        // Each save tap is preceded by a pause past one second; without it the repeated tap on
        // bn_save would be dropped and the toast would stay unchanged.
        pause(1100);
        tap(save);
        assertEquals("请选择车辆类型", ShadowToast.getTextOfLatestToast());
        pickType(activity, 0);
        pause(1100);
        tap(save);
        assertEquals("请输入最大载货量", ShadowToast.getTextOfLatestToast());
        ((FormLabel) activity.findViewById(R.id.item_averageCargo)).getEditText().setText("0");
        pause(1100);
        tap(save);
        assertEquals("请输入最大载货量", ShadowToast.getTextOfLatestToast());
        ((FormLabel) activity.findViewById(R.id.item_averageCargo)).getEditText().setText("2");
        pause(1100);
        tap(save);
        assertEquals("请上传机动车行驶证主副页", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The backend holds two cars to begin with, so a count still at 2 shows nothing was
        // stored.
        assertEquals(2, backend.store().table("cars").size());
    }

    @Test
    public void theStandInsRefusalIsShownAndTheFormStays() throws Exception {
        signIn();
        grantPhotoPermissions();
        CarEditActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), CarEditActivity.class));
        pickType(activity, 0);
        pickFirstCategory(activity);
        // more than the category carries (4.2米厢车: at most 3 t)
        ((FormLabel) activity.findViewById(R.id.item_averageCargo)).getEditText().setText("5");
        uploadPhoto(activity, R.id.ic_driverfront, "请上传车辆行驶证主副页照片");
        waitUntil(() -> !activity.getCarModel().frontid.isEmpty() && activity.getCarModel().carImgData != null);
        tap(activity.findViewById(R.id.bn_save));
        // The backend refuses the save and its message is shown as a toast; the form neither
        // finishes nor adds a row.
        waitUntil(() -> "最大载重不能超过3吨".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(2, backend.store().table("cars").size());
    }

    static void pause(long ms) {
        // Delegates to CarListTest.pause, which keeps the main looper running for the given
        // wall-clock time.
        CarListTest.pause(ms);
    }
}
