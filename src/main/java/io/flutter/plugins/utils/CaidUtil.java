/*
 * Returns the same constant on every call and reads no device state or network.
 */
package io.flutter.plugins.utils;

/**
 * CAID, the China Advertising ID, is handed out by its association's SDK and server, which this
 * app does not carry: the identifier is unavailable, reported as "".
 */
public class CaidUtil {
    public static String getCaid() {
        return "";
    }
}
