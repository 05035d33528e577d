package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

/**
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid, a device identifier service, not served):
 * it holds no certificate and reports every device as unsupported, so no identifier is handed out.
 */
public final class MdidSdkHelper {
    /** InitSdk's answer for a device without an identifier service. */
    private static final int DEVICE_NOSUPPORT = 1008612;

    private MdidSdkHelper() {
    }

    public static boolean InitCert(Context context, String pem) {
        return false;
    }

    public static void setGlobalTimeout(long millis) {
    }

    public static int InitSdk(Context context, boolean logOn, boolean oaid, boolean vaid, boolean aaid,
            IIdentifierListener listener) {
        return DEVICE_NOSUPPORT;
    }
}
