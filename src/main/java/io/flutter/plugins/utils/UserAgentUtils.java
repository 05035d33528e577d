package io.flutter.plugins.utils;

import android.os.Build;

/**
 * Returns the system "http.agent" property, or a Dalvik-style user agent built
 * from the SDK level, release, model, manufacturer, brand, product, display and build id.
 */

public class UserAgentUtils {
    public static String genUserAgent() {
        // A SecurityException from reading the property is only logged, so the built agent below
        // still gets returned.
        try {
            String ua = System.getProperty("http.agent");
            if (!StringUtils.isEmptyOrNull(ua)) {
                return ua;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when the property is null, empty or unreadable.
        StringBuilder result = new StringBuilder();
        result.append("Dalvik/2.1.0 (Linux; U; Android ");
        result.append(Build.VERSION.SDK_INT).append(" ");
        result.append(Build.VERSION.RELEASE).append("; ");
        result.append(Build.MODEL).append("; ");
        result.append(Build.MANUFACTURER).append("; ");
        result.append(Build.BRAND).append("; ");
        result.append(Build.PRODUCT).append("; ");
        result.append(Build.DISPLAY).append("; ");
        // Every field ends with "; ", so the text closes as "; )".
        result.append(Build.ID).append("; ");
        result.append(")");
        return result.toString();
    }
}
