/*
 * Stand-in for the phone camera as QRCodeScanActivity uses it: the camera "sees" one picture
 * file, and each frame it hands over is that picture decoded into a Bitmap.
 *
 * Contract for the host (the Robolectric start class or a test, in the app's JVM):
 *   CameraFrameSource.setFramePath("/path/to/qrcode.png");   // what the lens points at
 *   CameraFrameSource.setFramePath(null);                     // lens covered: no frame
 * The picture stays until the host changes it. The scan screen takes a frame each time it comes
 * to the front (onResume).
 */
package com.garrora.stubs.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class CameraFrameSource {

    private static String framePath;

    private CameraFrameSource() {
    }

    public static synchronized void setFramePath(String path) {
        framePath = path;
    }

    private static synchronized String getFramePath() {
        return framePath;
    }

    /**
     * The current frame, or null when no picture is set or the file cannot be read as an image.
     */
    public static Bitmap takeFrame() {
        String path = getFramePath();
        if (path == null) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }
}
