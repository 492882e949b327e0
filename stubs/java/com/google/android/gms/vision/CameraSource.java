/*
 * Stand-in for Google Play services vision's CameraSource (not served by any registry here): a
 * plain camera device. Once started on a surface it "previews" at a fixed size, and takePicture
 * hands back the JPEG bytes of a plain grey frame of that size.
 */
package com.google.android.gms.vision;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Size;
import android.view.SurfaceHolder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class CameraSource {
    public static final int CAMERA_FACING_BACK = 0;

    private Size previewSize;

    public interface ShutterCallback {
        void onShutter();
    }

    public interface PictureCallback {
        void onPictureTaken(byte[] data);
    }

    public static class Builder {
        public Builder(Context context, Detector<?> detector) {
        }

        public Builder setFacing(int facing) {
            return this;
        }

        public Builder setRequestedFps(float fps) {
            return this;
        }

        public Builder setAutoFocusEnabled(boolean enabled) {
            return this;
        }

        public CameraSource build() {
            return new CameraSource();
        }
    }

    public CameraSource start(SurfaceHolder holder) throws IOException {
        // Always 640x480 here; Play services picks the supported size closest to the requested
        // one.
        previewSize = new Size(640, 480);
        return this;
    }

    public void stop() {
        previewSize = null;
    }

    public void release() {
        stop();
    }

    public Size getPreviewSize() {
        return previewSize;
    }

    /** Does nothing while the camera is not started, as the device would. */
    public void takePicture(ShutterCallback shutter, PictureCallback jpeg) {
        if (previewSize == null) {
            return;
        }
        if (shutter != null) {
            shutter.onShutter();
        }
        Bitmap frame = Bitmap.createBitmap(previewSize.getWidth(), previewSize.getHeight(), Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        jpeg.onPictureTaken(out.toByteArray());
    }
}
