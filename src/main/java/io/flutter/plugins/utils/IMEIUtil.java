/*
 * Reads the telephony identifier, mapping a null result and a SecurityException alike to the same
 * empty result.
 */
package io.flutter.plugins.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/** The device's IMEI (before Android 10, with READ_PHONE_STATE), or "" when it can't be read. */
public class IMEIUtil {
    @SuppressWarnings("deprecation")
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getImei exists from API 26; older versions use the deprecated getDeviceId, hence the
            // suppression.
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }
}
