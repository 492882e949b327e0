/*
 * Stand-in for Google Play services vision (not served by any registry here): a processor that
 * would follow the largest face with the given tracker.
 */
package com.google.android.gms.vision.face;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Tracker;

public class LargestFaceFocusingProcessor implements Detector.Processor<Face> {
    /**
     * Tracker is ignored here; Play services feeds it the largest face.
     */
    public LargestFaceFocusingProcessor(Detector<Face> detector, Tracker<Face> tracker) {
    }
}
