package com.belsanor.movil089.host;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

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

    @Implements(TabActivity.class)
    public static class RealTabActivity extends EmbeddedActivity {
    }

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
            return parent != null ? parent : ReflectionHelpers.getField(realActivity, "mParent");
        }

        @Implementation
        @Override
        protected void finish() {
            super.finish();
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
            return false;
        }
    }
}
