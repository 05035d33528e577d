/*
 * True for null or zero-length text; whitespace-only text counts as non-empty.
 */
package io.flutter.plugins.utils;

public class StringUtils {
    public static boolean isEmptyOrNull(String s) {
        return s == null || s.isEmpty();
    }
}
