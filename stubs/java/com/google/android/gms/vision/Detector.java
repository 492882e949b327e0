/*
 * Stand-in for Google Play services vision (not served by any registry here): a detector that
 * hands its results to a processor. No detection runs on this host.
 */
package com.google.android.gms.vision;

public abstract class Detector<T> {
    Processor<T> processor;

    public interface Processor<T> {
    }

    public boolean isOperational() {
        // Always true here; Play services gives false until its detector libraries are ready.
        return true;
    }

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }
}
