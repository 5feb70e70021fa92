/*
 * Robolectric tests for scanning device codes, installing and re-installing hydrants, adding a
 * missing sensor, and choosing a map location and a managing company. Helpers stand in for the
 * phone: CameraFrameSource feeds the scanner a picture file, a permission denial is played as the
 * activity pausing and resuming, and a camera capture is answered by writing a JPEG to the file
 * its FileProvider Uri resolves to. Screen results move back to the caller with receiveResult, the
 * way the system would deliver them. The server's stored device is read back through a search call
 * followed by a detail call, and its fields are compared by dotted path.
 */
package com.garrora.wisdomhydrant;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrora.stubs.camera.CameraFrameSource;
import com.garrora.wisdomhydrant.activity.AddDeviceActivity;
import com.garrora.wisdomhydrant.activity.ChooseLocationActivity;
import com.garrora.wisdomhydrant.activity.CompanyTreeActivity;
import com.garrora.wisdomhydrant.activity.DeviceDetailActivity;
import com.garrora.wisdomhydrant.activity.DeviceInstallActivity;
import com.garrora.wisdomhydrant.activity.DeviceReInstallActivity;
import com.garrora.wisdomhydrant.activity.LoginActivity;
import com.garrora.wisdomhydrant.activity.MainActivity;
import com.garrora.wisdomhydrant.activity.QRCodeScanActivity;
import com.garrora.wisdomhydrant.publicdata.Constants;
import com.garrora.wisdomhydrant.utils.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;

import javax.imageio.ImageIO;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scan a device code, install a hydrant, re-install it, add a sensor, pick a location and a company. */
public class InstallTest extends AppTestBase {

    /** The phone's storage has its camera folder's parent, as a device has. */
    @Before
    public void phoneStorage() {
        // Creating DCIM under external storage before each test gives photo paths a parent folder
        // to write into.
        new File(Environment.getExternalStorageDirectory(), "DCIM").mkdirs();
    }

    @After
    public void coverLens() {
        // The frame path is static, so clearing it after each test keeps one test's picture from
        // reaching the next test's scanner. Null means no frame at all, like a covered lens.
        CameraFrameSource.setFramePath(null);
    }

    // ---------------------------------------------------------------- the phone: camera, album, permission dialog

    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** The platform's permission dialog over the activity: it pauses it, the user denies, it resumes. */
    private static void denyPermission(Activity activity) {
        // Waits until a permission has been requested. Then the hidden performPause and
        // performResume methods are called by reflection to play the system dialog covering the
        // screen and leaving again, with the denial passed as the resume reason.
        waitFor(() -> shadowOf(activity).getLastRequestedPermission() != null);
        ReflectionHelpers.callInstanceMethod(activity, "performPause");
        ReflectionHelpers.callInstanceMethod(activity, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "permission denied"));
    }

    /** A plain picture of the given width, written to the file. */
    private static File picture(File file, int width) throws Exception {
        // The height is fixed at 48 while the width varies, so a stored picture can later be told
        // apart by its width, as the panorama check does with 32 against 64.
        ImageIO.write(new BufferedImage(width, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /** A picture of the QR code of the text, as the camera would see it. */
    private static File qrPicture(String text) throws Exception {
        // The text is encoded into a 240 by 240 module matrix. Each set module becomes a black
        // pixel (0) and every other one white (0xFFFFFF).
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("qrcode", ".png");
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Points the camera at the picture and taps the form's scan button; the scan screen's answer goes back to the form. */
    private static void scan(Activity form, int button, File picture) {
        // The frame is set before the tap so the scanner sees the picture as soon as it opens, and
        // the scan screen must already be finishing when its result is handed back.
        CameraFrameSource.setFramePath(picture.getPath());
        press(form, button);
        returnResult(form, follow(form, QRCodeScanActivity.class));
    }

    /** Answers the camera the activity started: the picture is written to the file its EXTRA_OUTPUT uri names. */
    private static void takePicture(Activity activity) throws Exception {
        Intent capture = startedForResult(activity, MediaStore.ACTION_IMAGE_CAPTURE);
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // FileProvider's private path strategy turns the content Uri back into the real file, so
        // the picture lands exactly where the app expects the camera to write it.
        Object paths = ReflectionHelpers.callStaticMethod(FileProvider.class, "getPathStrategy",
                ClassParameter.from(Context.class, activity), ClassParameter.from(String.class, out.getAuthority()));
        picture(ReflectionHelpers.callInstanceMethod(paths, "getFileForUri", ClassParameter.from(Uri.class, out)), 64);
        // The result carries no data because a capture with EXTRA_OUTPUT answers only through the
        // written file.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
    }

    // ---------------------------------------------------------------- the screens

    /** Taps the view (ButterKnife takes one tap per main-looper turn). */
    private static void press(Activity activity, int id) {
        // Pending looper work runs before the click, so the debounce left by the previous tap has
        // cleared.
        ShadowLooper.idleMainLooper();
        activity.findViewById(id).performClick();
    }

    /**
     * Taps the view showing the text under root: a list row through its list, any other view
     * through its nearest parent that listens for taps. False when root shows no such text.
     */
    private static boolean tapText(View root, String label) {
        // On a match the search climbs to the nearest ancestor that has a click listener. "||
        // true" makes the result mean the text was found, whether or not a listener took the
        // click.
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) {
            View view = root;
            while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            return view.performClick() || true;
        }
        if (root instanceof ListView) {
            ListView list = (ListView) root;
            // Rows are built with getView because off-screen rows have no child view. Only rows
            // that are themselves TextViews can match, and the position also serves as the row id.
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                if (row instanceof TextView && label.equals(((TextView) row).getText().toString())) {
                    return list.performItemClick(row, i, i) || true;
                }
            }
        } else if (root instanceof ViewGroup) {
            // Children are searched depth first, and the first match stops the search.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tapText(((ViewGroup) root).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps each text in turn in the dialog on top, once it shows. */
    private static void tap(String... labels) {
        // Each label gets its own wait on the latest showing dialog. The tap happens inside the
        // wait's condition, so it fires once, for example tap("地下消防栓", "确定") picks the type and
        // then confirms.
        for (final String label : labels) {
            waitFor(() -> {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && tapText(dialog.getWindow().getDecorView(), label);
            });
        }
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Hands the result the finished screen set back to its caller, as the system does. */
    private static void returnResult(Activity caller, Activity finished) {
        // The finished screen's own starting intent is passed along, together with its result code
        // and data.
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** The main screen's install entry with the camera refused: the user chooses to type the device in. */
    private static DeviceInstallActivity installForm(MainActivity main) {
        // Camera permission is not granted, so the install entry asks for it. After the denial the
        // confirm button leads to the form for typing the device in.
        main.findViewById(R.id.ll_install).performClick();
        denyPermission(main);
        tap("确定");
        return follow(main, DeviceInstallActivity.class);
    }

    /** Opens the device's card: scrolls the main screen's list to its row and taps it. */
    private static View card(MainActivity main, String number) {
        // The one-element array lets the lambda hand the found row out. The looper first runs 1.5
        // s so the first fix and the list load can arrive.
        RecyclerView rows = (RecyclerView) main.deviceListFragment.getView().findViewById(R.id.rv_covers_device);
        View[] row = new View[1];
        ShadowLooper.idleMainLooper(1500, MILLISECONDS);
        waitFor(() -> (row[0] = row(rows, number)) != null);
        // The header count is removed to get the data index, which is then used directly as the
        // card list's adapter position.
        int at = rows.getChildAdapterPosition(row[0]) - ((BaseQuickAdapter) rows.getAdapter()).getHeaderLayoutCount();
        row[0].performClick();
        RecyclerView cards = (RecyclerView) main.findViewById(R.id.rv_device_detail);
        waitFor(() -> cards.findViewHolderForAdapterPosition(at) != null);
        View card = cards.findViewHolderForAdapterPosition(at).itemView;
        assertEquals(number, text(card, R.id.txt_device_id));
        return card;
    }

    private static View row(RecyclerView rows, String number) {
        // Each position is scrolled to and the looper idled, so its holder is bound. Holders
        // without txt_device_id, such as headers, are skipped. Null tells the caller's wait to try
        // again.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
            if (holder != null && holder.itemView.findViewById(R.id.txt_device_id) != null
                    && number.equals(text(holder.itemView, R.id.txt_device_id))) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** Confirms the map's centre once the first location fix has moved it there. */
    private static void pickLocation(Activity form, int button) {
        press(form, button);
        ChooseLocationActivity choose = follow(form, ChooseLocationActivity.class);
        // The idle gives the first fix time to centre the map. Confirming earlier only toasts that
        // locating is still in progress.
        ShadowLooper.idleMainLooper(1500, MILLISECONDS);
        press(choose, R.id.txt_rightMenu);
        returnResult(form, choose);
    }

    private static void pickCompany(Activity form, int row, String parent, String company) {
        press(form, row);
        CompanyTreeActivity tree = follow(form, CompanyTreeActivity.class);
        View nodes = tree.findViewById(R.id.ll_contentView);
        // The tree loads asynchronously, so the parent node is tapped inside a wait. The next
        // second of looper time lets its children appear before the company is tapped.
        waitFor(() -> tapText(nodes, parent));
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        assertTrue(tapText(nodes, company));
        press(tree, R.id.txt_rightMenu);
        returnResult(form, tree);
    }

    // ---------------------------------------------------------------- the server's state, as it answers

    private static byte[] get(String path, String... form) throws Exception {
        // The request is a POST despite the method's name. Raw bytes are returned so image replies
        // such as thumbnails can be decoded. IOException is passed on to the caller.
        FormBody.Builder body = new FormBody.Builder().add("loginToken", SPUtils.getString("userToken"));
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request request = new Request.Builder().url(Constants.base_url + path).post(body.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().bytes();
        }
    }

    /** The device with this number, as firehydrant/detail answers it. */
    private static JsonObject device(String number) throws Exception {
        // Two calls are needed: the search by number gives the first match's firehydrantID, and
        // the detail call by that id gives the Firehydrant object. An empty search list makes
        // get(0) throw.
        JsonObject found = new JsonParser().parse(new String(get("firehydrant/searchForApp", "value", number), "UTF-8"))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        String id = found.get("firehydrantID").getAsString();
        return new JsonParser().parse(new String(get("firehydrant/detail", "firehydrantID", id), "UTF-8"))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonObject("Firehydrant");
    }

    private static String at(JsonObject o, String path) {
        // For example, "firehydrantPic.cover" reads the object "firehydrantPic" and then its
        // "cover" value. A path without a dot reads the top level directly.
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            o = o.getAsJsonObject(keys[i]);
        }
        return o.get(keys[keys.length - 1]).getAsString();
    }

    // ---------------------------------------------------------------- scan

    @Test
    public void scanFromMainOpensTheInstallForm() throws Exception {
        MainActivity main = loginToMain("admin", "123456");
        // With the camera granted, the install entry goes straight to the scanner, and a code of
        // the form "model,number" fills both fields.
        grant(Manifest.permission.CAMERA);
        CameraFrameSource.setFramePath(qrPicture("14000001,00000901").getPath());
        main.findViewById(R.id.ll_install).performClick();
        DeviceInstallActivity form = follow(follow(main, QRCodeScanActivity.class), DeviceInstallActivity.class);
        assertEquals("14000001", text(form, R.id.txt_coverModel));
        assertEquals("00000901", text(form, R.id.txt_coverNo));

        // A code that is no device's opens the form empty, with a hint to type the device in.
        CameraFrameSource.setFramePath(qrPicture("https://example.org/").getPath());
        main.findViewById(R.id.ll_install).performClick();
        form = follow(follow(main, QRCodeScanActivity.class), DeviceInstallActivity.class);
        assertEquals("二维码格式有误，请手动输入设备信息", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(form, R.id.txt_coverModel));

        // With the lens covered the scanner waits; its button switches the camera's torch.
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        // Registering camera "0" gives the torch button a device to switch.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        CameraFrameSource.setFramePath(null);
        main.findViewById(R.id.ll_install).performClick();
        QRCodeScanActivity scanner = follow(main, QRCodeScanActivity.class);
        press(scanner, R.id.ll_open_flash);
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        // Once the torch is on, the button's label reads "turn off flashlight".
        assertEquals("关闭手电筒", text(scanner, R.id.txt_open_flash));
    }

    @Test
    public void scanForAFieldReturnsTheCodeOrTheFailure() throws Exception {
        DeviceInstallActivity form = installForm(loginToMain("admin", "123456"));
        // A code scanned for the hydraulic field fills that field's model and number.
        scan(form, R.id.scanHydraulic, qrPicture("14010001,00000555"));
        assertEquals("14010001", text(form, R.id.txt_hydraulicModel));
        assertEquals("00000555", text(form, R.id.txt_hydraulicNo));

        // A 240-wide blank picture has no code, so decoding fails. A code reading "hello" decodes
        // but is not a device code, which gives a different toast and leaves the field empty.
        scan(form, R.id.scanCover, picture(File.createTempFile("blank", ".jpg"), 240));
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());
        scan(form, R.id.scanCover, qrPicture("hello"));
        assertEquals("识别出错，请确保扫描的是正确的二维码！", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(form, R.id.txt_coverModel));
    }

    // ---------------------------------------------------------------- install

    @Test
    public void installedHydrantIsStoredAndShownOnTheMainScreen() throws Exception {
        MainActivity main = loginToMain("admin", "123456");
        DeviceInstallActivity form = installForm(main);
        type(form, R.id.txt_hydrantModel, "94000001");
        type(form, R.id.txt_hydrantNo, "XF330100099");
        type(form, R.id.et_company, "海滨水务集团");
        type(form, R.id.txt_hydraulicModel, "14010001");
        type(form, R.id.txt_hydraulicNo, "00000999");
        press(form, R.id.layout_hydrantType);
        // The hydrant type dialog is answered by choosing the underground type and confirming. The
        // two area dialogs are confirmed with their default choices.
        tap("地下消防栓", "确定");
        press(form, R.id.layout_hydrant_area);
        tap("确定");
        press(form, R.id.layout_hydrant_area_detail);
        tap("确定");
        assertEquals("海滨省海滨市东城区", text(form, R.id.txt_hydrant_area));
        assertEquals("东湖街道东湖社区", text(form, R.id.txt_hydrant_area_detail));
        pickLocation(form, R.id.btn_getHydrantLatLng);
        pickCompany(form, R.id.layout_hydrant_manager, "海滨市消防救援支队", "东城区消防救援大队");
        // An empty slot asks for the camera and storage before the camera opens.
        press(form, R.id.img_add_pic1);
        assertEquals(Manifest.permission.CAMERA, shadowOf(form).getLastRequestedPermission().requestedPermissions[0]);
        // Camera and both storage permissions are granted together after the first request, so the
        // slot taps below go straight to the camera.
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Four slots are photographed and the cover slot is skipped. No cover number was typed
        // either, which is why the stored cover number is empty.
        for (int slot : new int[]{R.id.img_add_pic1, R.id.img_add_pic3, R.id.img_add_pic4, R.id.img_add_pic5}) {
            press(form, slot);
            takePicture(form);
        }
        // The panorama is taken again from the album.
        press(form, R.id.img_add_pic5);
        tap("打开相册");
        File album = picture(File.createTempFile("album", ".jpg"), 32);
        // The album is answered as ACTION_GET_CONTENT with the picked file's Uri.
        shadowOf(form).receiveResult(startedForResult(form, Intent.ACTION_GET_CONTENT), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(album)));

        press(form, R.id.btn_upload);
        waitFor(form::isFinishing);
        assertEquals("安装成功", ShadowToast.getTextOfLatestToast());
        // The main screen reloads its list around the new hydrant and opens its card.
        ShadowLooper.idleMainLooper(200, MILLISECONDS);
        RecyclerView cards = (RecyclerView) main.findViewById(R.id.rv_device_detail);
        waitFor(() -> cards.findViewHolderForAdapterPosition(0) != null
                && "XF330100099".equals(text(cards.findViewHolderForAdapterPosition(0).itemView, R.id.txt_device_id)));

        JsonObject d = device("XF330100099");
        assertEquals("underground", at(d, "firehydrantType"));
        assertEquals("3301010101", at(d, "areaID"));
        assertEquals("2", at(d, "coID"));
        assertEquals("27.5", at(d, "pointX"));
        assertEquals("00000999", at(d, "hydraulic.no"));
        assertEquals("", at(d, "cover.no"));
        assertEquals("timg.jpg", at(d, "firehydrantPic.cover"));
        // The panorama thumbnail is 32 wide, so the album picture replaced the 64-wide camera
        // picture taken before it.
        BufferedImage panorama = ImageIO.read(new ByteArrayInputStream(get("firehydrant/thumbnail/" + at(d, "firehydrantPic.panorama"))));
        assertEquals(32, panorama.getWidth());
    }

    @Test
    public void incompleteInstallIsRefusedAsTheFormChecks() throws Exception {
        DeviceInstallActivity form = installForm(loginToMain("admin", "123456"));
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Each press shows the next unmet check in the form's order: no device, cover photo, cover
        // model prefix, hydrant model prefix, hydrant photo, then the remaining fields.
        press(form, R.id.btn_upload);
        assertEquals("请至少报装一个设备", ShadowToast.getTextOfLatestToast());
        type(form, R.id.txt_coverModel, "14010001");
        type(form, R.id.txt_coverNo, "00000901");
        press(form, R.id.btn_upload);
        assertEquals("请添加闷盖图", ShadowToast.getTextOfLatestToast());
        press(form, R.id.img_add_pic2);
        takePicture(form);
        press(form, R.id.btn_upload);
        assertEquals("闷盖设备型号需要为1400开头", ShadowToast.getTextOfLatestToast());
        type(form, R.id.txt_coverModel, "14000001");
        press(form, R.id.btn_upload);
        assertEquals("消防栓型号需要为9400开头", ShadowToast.getTextOfLatestToast());
        type(form, R.id.txt_hydrantModel, "94000001");
        press(form, R.id.btn_upload);
        assertEquals("请添加消防栓图", ShadowToast.getTextOfLatestToast());
        for (int slot : new int[]{R.id.img_add_pic1, R.id.img_add_pic4, R.id.img_add_pic5}) {
            press(form, slot);
            takePicture(form);
        }
        press(form, R.id.btn_upload);
        // The final toast names the seven required fields still blank.
        assertEquals("请确保所有必填字段均已填写，有以下7个必填字段没有填写: 消防栓编号 消防栓类型 所属区域 所属片区 精确位置 管理单位 单位名称 ",
                ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        String statistics = new String(get("firehydrant/statistics"), "UTF-8");
        // The server still counts eight devices, so none of the refused uploads was stored.
        assertEquals(8, new JsonParser().parse(statistics).getAsJsonObject().getAsJsonObject("data").get("count").getAsInt());
    }

    @Test
    public void draftIsKeptUntilAnotherUserLogsIn() {
        MainActivity main = loginToMain("admin", "123456");
        DeviceInstallActivity form = installForm(main);
        type(form, R.id.txt_hydrantNo, "XF330100077");
        // The last menu offers a save dialog. Saving closes the form, and the next form opened by
        // the same user shows the draft again.
        press(form, R.id.txt_lastMenu);
        tap("保存");
        assertTrue(form.isFinishing());
        assertEquals("XF330100077", text(installForm(main), R.id.txt_hydrantNo));

        press(main, R.id.img_personal);
        press(main, R.id.btn_login_out);
        follow(main, LoginActivity.class);
        MainActivity other = loginToMain("zhangsan", "zs123456");
        // After logging out, a different user's install form opens empty.
        assertEquals("", text(installForm(other), R.id.txt_hydrantNo));
    }

    // ---------------------------------------------------------------- re-install, add a sensor

    @Test
    public void hydrantIsReinstalledFromItsDetail() throws Exception {
        MainActivity main = loginToMain("admin", "123456");
        // The card's detail entry opens the detail screen, whose reload button leads to the
        // re-install form prefilled with the device's area.
        card(main, "XF330100001").findViewById(R.id.layout_seeDetail).performClick();
        DeviceDetailActivity detail = follow(main, DeviceDetailActivity.class);
        waitFor(() -> "XF330100001".equals(text(detail, R.id.txt_well_number)));
        press(detail, R.id.ll_reload);
        DeviceReInstallActivity form = follow(detail, DeviceReInstallActivity.class);
        assertEquals("海滨省海滨市东城区", text(form, R.id.txt_well_area));
        // Uploading with the current model is refused with the toast about the required 9400
        // prefix.
        press(form, R.id.btn_upload);
        assertEquals("消防栓型号需要为9400开头", ShadowToast.getTextOfLatestToast());

        type(form, R.id.txt_hydrantModel, "94000001");
        type(form, R.id.txt_device_id2, "00000777");
        pickCompany(form, R.id.layout_well_manager, "海滨市消防救援支队", "西城区消防救援大队");
        press(form, R.id.btn_upload);
        waitFor(form::isFinishing);
        assertEquals("设备重装成功", ShadowToast.getTextOfLatestToast());
        JsonObject d = device("XF330100001");
        assertEquals("94000001", at(d, "devModel"));
        assertEquals("00000777", at(d, "hydraulic.no"));
        // Fields left untouched keep their stored values: the cover number and the panorama
        // picture stay as they were.
        assertEquals("00000101", at(d, "cover.no"));
        assertEquals("西城区消防救援大队", at(d, "coName"));
        assertEquals("xf1_panorama.png", at(d, "firehydrantPic.panorama"));
    }

    @Test
    public void missingCoverIsAddedFromTheCard() throws Exception {
        MainActivity main = loginToMain("admin", "123456");
        View card = card(main, "XF330100006");
        // This seeded device has no cover, so its add entry is enabled and the form asks for a
        // cover device.
        assertTrue(card.findViewById(R.id.layout_addDetail).isEnabled());
        card.findViewById(R.id.layout_addDetail).performClick();
        AddDeviceActivity form = follow(main, AddDeviceActivity.class);
        waitFor(() -> "请报装闷盖设备".equals(text(form, R.id.tv_remark)));
        // Uploading before any device is scanned asks for a new device to be reported.
        press(form, R.id.btn_upload);
        assertEquals("请报装新设备", ShadowToast.getTextOfLatestToast());

        // Scanning a cover code fills the cover fields. After the upload the server keeps the
        // hydraulic number it already had.
        scan(form, R.id.scanMenGai, qrPicture("14000001,00000606"));
        press(form, R.id.btn_upload);
        waitFor(form::isFinishing);
        assertEquals("新增成功！", ShadowToast.getTextOfLatestToast());
        JsonObject d = device("XF330100006");
        assertEquals("00000606", at(d, "cover.no"));
        assertEquals("14000001", at(d, "cover.model"));
        assertEquals("00000206", at(d, "hydraulic.no"));
    }

    // ---------------------------------------------------------------- location, company

    @Test
    public void locationIsPickedOnTheMap() {
        DeviceInstallActivity form = installForm(loginToMain("admin", "123456"));
        press(form, R.id.btn_getHydrantLatLng);
        ChooseLocationActivity choose = follow(form, ChooseLocationActivity.class);
        // Confirming before the first fix only toasts that locating is in progress and keeps the
        // screen open.
        press(choose, R.id.txt_rightMenu);
        assertEquals("正在定位，请稍候", ShadowToast.getTextOfLatestToast());
        assertFalse(choose.isFinishing());

        // After the fix, the second place near it (about 50 m north) moves the map there.
        ShadowLooper.idleMainLooper(1500, MILLISECONDS);
        RecyclerView places = (RecyclerView) choose.findViewById(R.id.rv_location);
        waitFor(() -> places.findViewHolderForAdapterPosition(1) != null);
        places.findViewHolderForAdapterPosition(1).itemView.performClick();
        press(choose, R.id.txt_rightMenu);
        returnResult(form, choose);
        // Place 1 lies at 27.5005, about 0.0005° (roughly 55 m) north of 27.5. The form shows it
        // with five decimals followed by the place's name.
        LatLng point = shadowOf(choose).getResultIntent().getParcelableExtra("NOW_POINT");
        assertEquals(27.5005, point.latitude, 1e-9);
        assertEquals(120.9, point.longitude, 1e-9);
        assertEquals("27.50050,120.90000附近位置1", text(form, R.id.txt_hydrant_location));
    }

    @Test
    public void companyIsChosenFromTheTree() {
        DeviceInstallActivity form = installForm(loginToMain("admin", "123456"));
        press(form, R.id.layout_hydrant_manager);
        CompanyTreeActivity tree = follow(form, CompanyTreeActivity.class);
        View nodes = tree.findViewById(R.id.ll_contentView);
        // The wait holds until the tree shows at least one node, so the empty-selection refusal
        // that follows is tested against a loaded tree.
        waitFor(() -> nodes instanceof ViewGroup && ((ViewGroup) nodes).getChildCount() > 0);
        press(tree, R.id.txt_rightMenu);
        assertEquals("请选择一个管理单位后继续", ShadowToast.getTextOfLatestToast());
        // A child company cannot be found before its parent node is expanded, so this tap finds no
        // text and returns false.
        assertFalse(tapText(nodes, "西城区消防救援大队"));

        assertTrue(tapText(nodes, "海滨市消防救援支队"));
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        assertTrue(tapText(nodes, "西城区消防救援大队"));
        // Selecting a node shows it as the current choice, and confirming sends its name back to
        // the form's manager field.
        assertEquals("当前已选择：西城区消防救援大队", text(tree, R.id.txt_company_selected));
        press(tree, R.id.txt_rightMenu);
        returnResult(form, tree);
        assertEquals("西城区消防救援大队", text(form, R.id.txt_hydrant_manager));
    }

    // ---------------------------------------------------------------- FileProvider

    @Test
    public void bothPhotoAuthoritiesServeTheirFiles() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The photo is written under DCIM, the folder the before-test step creates.
        File photo = picture(new File(new File(Environment.getExternalStorageDirectory(), "DCIM"), "a.jpg"), 64);
        // Both authorities must resolve a Uri for the same file, and each query's SIZE column must
        // equal the file's length in bytes.
        for (String authority : new String[]{app.getPackageName() + ".provider", "com.modou.app.wisdomhydrant.provider"}) {
            try (Cursor cursor = app.getContentResolver().query(FileProvider.getUriForFile(app, authority, photo), null, null, null, null)) {
                assertTrue(cursor.moveToFirst());
                assertEquals(photo.length(), cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
            }
        }
    }
}
