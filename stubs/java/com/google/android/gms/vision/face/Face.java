/*
 * Stand-in for Google Play services vision (not served by any registry here): a detected face.
 */
package com.google.android.gms.vision.face;

public class Face {
}
