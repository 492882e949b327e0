/*
 * Stand-in for Google Play services vision's face detector (not served by any registry here): it
 * keeps its settings and reports itself operational; no face detection runs on this host.
 */
package com.google.android.gms.vision.face;

import android.content.Context;

import com.google.android.gms.vision.Detector;

public class FaceDetector extends Detector<Face> {
    public static final int ALL_CLASSIFICATIONS = 1;
    public static final int FAST_MODE = 0;

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder setProminentFaceOnly(boolean prominentFaceOnly) {
            return this;
        }

        public Builder setTrackingEnabled(boolean trackingEnabled) {
            return this;
        }

        public Builder setClassificationType(int classificationType) {
            return this;
        }

        public Builder setMode(int mode) {
            return this;
        }

        /**
         * Settings are ignored here; Play services applies them.
         */
        public FaceDetector build() {
            return new FaceDetector();
        }
    }
}
