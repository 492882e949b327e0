/*
 * Stand-in for org.kobjects.base64 (shipped with ksoap2-android, not served here): Base64 text of
 * a byte array, handed on to java.util.Base64.
 */
package org.kobjects.base64;

public class Base64 {
    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
