/*
 * Stand-in for Google Play services vision (not served by any registry here): receives updates
 * about one tracked item; the default does nothing.
 */
package com.google.android.gms.vision;

public class Tracker<T> {
}
