package com.belsanor.movil089.host;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;

/**
 * Host configuration (robolectric.properties): Robolectric's own shadows of TabActivity,
 * ActivityGroup and TabHost never create the embedded tab activities. These empty shadows let the
 * framework's real code run, so each tab is a real activity whose parent is the tab host, as on a
 * device.
 */
public class HostShadows {

    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /**
     * A TabActivity's shadow object is this class, so it extends EmbeddedActivity to keep the
     * embedded getParent and finish behaviour for tab containers too.
     */
    @Implements(TabActivity.class)
    public static class RealTabActivity extends EmbeddedActivity {
    }

    /**
     * Same reason as RealTabActivity, for ActivityGroup.
     */
    @Implements(ActivityGroup.class)
    public static class RealActivityGroup extends EmbeddedActivity {
    }

    /**
     * ShadowActivity ignores the parent that LocalActivityManager gives an embedded activity, and
     * its finish() does not hand an embedded activity's finish on to the parent as the framework does.
     */
    @Implements(Activity.class)
    public static class EmbeddedActivity extends ShadowActivity {
        @RealObject
        Activity realActivity;

        @Implementation
        @Override
        protected Activity getParent() {
            Activity parent = super.getParent();
            // Falls back to the framework's own mParent field; a top-level activity has none there
            // either, so it still gets null.
            return parent != null ? parent : ReflectionHelpers.getField(realActivity, "mParent");
        }

        @Implementation
        @Override
        protected void finish() {
            super.finish();
            // Only a parent stored in mParent is told, through finishFromChild, and only after
            // this activity's own finish has run.
            Activity parent = ReflectionHelpers.getField(realActivity, "mParent");
            if (parent != null) {
                parent.finishFromChild(realActivity);
            }
        }
    }

    /** Without it, launching an embedded activity asks for a system context the host lacks. */
    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority",
            isInAndroidSdk = false, minSdk = 34)
    public static class SdkSandboxActivityAuthority {
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            // False for every intent, so no launch is treated as an SDK-sandbox activity.
            return false;
        }
    }

    /**
     * The device's camera: focusing reports back on the main thread, and a picture is the JPEG of a
     * plain grey frame of the picture size (Robolectric's own camera hands back no bytes).
     */
    @Implements(Camera.class)
    public static class CameraDevice extends ShadowCamera {
        @RealObject
        Camera camera;

        @Implementation
        @Override
        protected void autoFocus(Camera.AutoFocusCallback callback) {
            // Always reports success, and only once the main looper runs the posted task, never
            // inside autoFocus itself.
            new Handler(Looper.getMainLooper()).post(() -> callback.onAutoFocus(true, camera));
        }

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // The frame follows the camera's picture size: a 640x480 setting gives a 640x480 JPEG.
            Camera.Size size = camera.getParameters().getPictureSize();
            Bitmap frame = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.GRAY);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // shutter may be null; raw is never called, and jpeg must not be null.
            if (shutter != null) {
                shutter.onShutter();
            }
            jpeg.onPictureTaken(out.toByteArray(), camera);
        }
    }
}
