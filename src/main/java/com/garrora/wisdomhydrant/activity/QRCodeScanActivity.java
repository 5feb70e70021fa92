/*
 * Turns a device code into a result for the screen that opened this one, reading the code from one
 * camera frame or from a typed dialog. onCreate fixes status once, and every later path ends in
 * onResult, which picks the hand-off by that status and then finishes. On each resume, scanFrame
 * decodes a frame with ZXing's QR reader. isFlashOn is shared by the torch button and onDestroy.
 */
package com.garrora.wisdomhydrant.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrora.stubs.camera.CameraFrameSource;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.base.BaseActivity;
import com.garrora.wisdomhydrant.publicdata.MyRequestCode;
import com.garrora.wisdomhydrant.utils.T;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

/**
 * Scans a device's QR code ("model,number", e.g. "14000001,00000123") with the camera, or takes
 * it typed by hand.
 * <p>
 * Extra "STATUS": 1013 (MyRequestCode.InstallContent, the default) returns the code to the caller
 * with setResult; 1011 (MyRequestCode.Install) opens DeviceInstallActivity with it. Either way the
 * code travels as "result_type" (1 = read, 2 = the frame held no readable code) and
 * "result_string". Optional extra "TAG" is the screen title.
 */
public class QRCodeScanActivity extends BaseActivity {

    /**
     * Extra keys and result types; both hand-offs in onResult use these same keys, so a receiver
     * reads them the same way.
     */
    private static final String RESULT_TYPE = "result_type";
    private static final String RESULT_STRING = "result_string";
    private static final int RESULT_SUCCESS = 1;
    private static final int RESULT_FAILED = 2;

    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.txt_rightMenu)
    TextView txtRightMenu;
    @BindView(R.id.fl_qrcode_container)
    FrameLayout flQrcodeContainer;
    @BindView(R.id.imv_open_flash)
    ImageView imvOpenFlash;
    @BindView(R.id.txt_open_flash)
    TextView txtOpenFlash;
    @BindView(R.id.ll_open_flash)
    LinearLayout llOpenFlash;
    @BindView(R.id.ll_write_by_hand)
    LinearLayout llWriteByHand;

    /**
     * Set once in onCreate from the STATUS extra, and compared only with MyRequestCode.Install in
     * onResult.
     */
    private int status;
    /**
     * Flipped only after a torch call succeeds, or without a call below API 23; the label and
     * onDestroy both go by it.
     */
    private boolean isFlashOn = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_scan);
        ButterKnife.bind(this);
        status = getIntent().getIntExtra("STATUS", MyRequestCode.InstallContent);
        initView();
    }

    private void initView() {
        String tag = getIntent().getStringExtra("TAG");
        textTitle.setText(tag != null ? tag : "扫描二维码");
        txtLastMenu.setText("返回");
        txtRightMenu.setVisibility(View.INVISIBLE);

        // Switches the torch of the first camera; the label follows the torch.
        llOpenFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setTorchMode exists only from API 23, so older devices skip the call and only
                // the label changes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    CameraManager cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
                    try {
                        // Asks for the opposite of isFlashOn on the first listed camera id; the
                        // flag itself changes only after this returns.
                        cameraManager.setTorchMode(cameraManager.getCameraIdList()[0], !isFlashOn);
                    } catch (CameraAccessException e) {
                        Log.e("QRCodeScanActivity", "torch", e);
                        // Returning here leaves isFlashOn and the label unchanged, so both keep
                        // matching the last successful switch.
                        return;
                    }
                }
                isFlashOn = !isFlashOn;
                txtOpenFlash.setText(isFlashOn ? "关闭手电筒" : "打开手电筒");
            }
        });
        llWriteByHand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWriteByHandDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so coming back from the
        // background tries another frame.
        scanFrame();
    }

    /**
     * Reads the camera's current frame. With no frame the screen keeps waiting.
     */
    private void scanFrame() {
        Bitmap frame = CameraFrameSource.takeFrame();
        if (frame == null) {
            return;
        }
        String text = decode(frame);
        if (text != null) {
            onResult(RESULT_SUCCESS, text);
        } else {
            // A frame with no readable code still ends the screen, with result type 2 and an empty
            // string.
            onResult(RESULT_FAILED, "");
        }
    }

    /**
     * The text of the QR code in the bitmap, or null when none can be read.
     */
    private String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel in row order; a 640x480 frame needs 307200.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER trades speed for a more thorough search; the character set tells the reader
        // how to turn byte-mode content into text.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            return new QRCodeReader().decode(binaryBitmap, hints).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    private void showWriteByHandDialog() {
        final EditText etCode = new EditText(this);
        etCode.setHint("型号,编号");
        etCode.setSingleLine(true);
        new AlertDialog.Builder(this)
                .setTitle("手动输入设备编码")
                .setView(etCode)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String code = etCode.getText().toString().trim();
                        // The input is trimmed first, so text of only spaces counts as empty and
                        // onResult is not called, though the AlertDialog still closes after this
                        // listener returns.
                        if ("".equals(code)) {
                            T.showShort(QRCodeScanActivity.this, "请输入设备编码");
                            return;
                        }
                        onResult(RESULT_SUCCESS, code);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * STATUS 1011 opens the install form with the code; any other status returns it to the
     * caller. The screen closes in both cases.
     */
    private void onResult(int resultType, String resultString) {
        if (status == MyRequestCode.Install) {
            Intent intent = new Intent(this, DeviceInstallActivity.class);
            intent.putExtra(RESULT_TYPE, resultType);
            intent.putExtra(RESULT_STRING, resultString);
            startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt(RESULT_TYPE, resultType);
            bundle.putString(RESULT_STRING, resultString);
            Intent data = new Intent();
            data.putExtras(bundle);
            setResult(RESULT_OK, data);
        }
        // finish follows both branches, so in Install mode the install form replaces this screen
        // in the back stack instead of sitting above it.
        finish();
    }

    /**
     * Back leaves without setting a result, so a caller waiting in onActivityResult gets
     * RESULT_CANCELED and no extras.
     */
    @OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu})
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Switches off only a torch this screen turned on, and only where setTorchMode exists; the
        // flag is cleared even if the call fails.
        if (isFlashOn && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            CameraManager cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
            try {
                cameraManager.setTorchMode(cameraManager.getCameraIdList()[0], false);
            } catch (CameraAccessException e) {
                Log.e("QRCodeScanActivity", "torch", e);
            }
            isFlashOn = false;
        }
        super.onDestroy();
    }
}
