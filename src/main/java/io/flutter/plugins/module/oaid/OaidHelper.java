/*
 * Obtains the device OAID through the identifier SDK and shares one OaidHelper from get().
 * getDeviceIds answers from the cache when it can. Otherwise it loads the certificate through
 * ensureCert, starts the SDK, and reports either the SDK callback result or an immediate failure
 * taken from the init return code. The getters and setters can read and overwrite both the cache
 * and the certificate flag.
 */
package io.flutter.plugins.module.oaid;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;

import io.flutter.plugins.utils.FileUtils;

/**
 * <pre>
 * introduction:  helper for the device identifier (OAID) service, use
 *      OaidHelper.get().getDeviceIds(context, listener)
 * </pre>
 */
public class OaidHelper {
    private static final String TAG = "OaidHelper";
    private static final int HELPER_VERSION_CODE = 20220815;
    public static OaidHelper instance;
    private boolean inited = false;
    private boolean isSDKLogOn = false;

    static {
        // Runs when the class is first initialized, before get() can return. If the native library
        // cannot load, class initialization fails.
        System.loadLibrary("msaoaidsec");
    }

    public OaidHelper() {
    }

    /**
     * Creates the shared instance lazily. It is synchronized so that two first calls cannot create
     * two instances.
     */
    public static synchronized OaidHelper get() {
        if (instance == null) {
            instance = new OaidHelper();
        }
        return instance;
    }

    private void ensureCert(Context context) {
        // inited becomes true only when InitCert succeeds, so a failed certificate load is retried
        // on the next getDeviceIds call. The 5000 ms timeout is set again on each attempt until
        // then.
        if (!inited) {
            inited = MdidSdkHelper.InitCert(context, readPem(context));
            MdidSdkHelper.setGlobalTimeout(5000L);
        }
    }

    /**
     * 获取 OAID
     *
     * @param context
     *         context
     * @param listener
     *         listener
     */
    public void getDeviceIds(Context context, final OaidListener listener) {
        // Any non-null cache skips the SDK, including a failed Oaid stored through
        // setCachedResult.
        if (mOaid != null) {
            listener.onOaid(mOaid);
            return;
        }
        try {
            ensureCert(context);
            int code = MdidSdkHelper.InitSdk(context, isSDKLogOn, true, false, false, new OaidListener() {
                @Override
                public void onOaid(Oaid oaid) {
                    // Only successful results are cached, so a failure lets the next call try the
                    // SDK again.
                    if (oaid.isSuccess()) { // 获取到 OAID
                        mOaid = oaid;
                    }
                    listener.onOaid(oaid);
                }
            });
            // failure codes returned by InitSdk are reported to the listener at once
            switch (code) {
                case 1008611:
                    listener.onOaid(Oaid.fail(OaidCode.MANUFACTURER_NOSUPPORT));
                    break;
                case 1008612:
                    listener.onOaid(Oaid.fail(OaidCode.NOT_SUPPORT));
                    break;
                case 1008613:
                    listener.onOaid(Oaid.fail(OaidCode.CONFIG_ERROR));
                    break;
                case 1008615:
                    listener.onOaid(Oaid.fail(OaidCode.SDK_ERROR));
                    break;
                case 1008616:
                    listener.onOaid(Oaid.fail(OaidCode.CERT_ERROR));
                    break;
                // Other codes are only logged, and the result is left to the SDK callback above.
                default:
                    Log.d(TAG, "code=" + code);
                    break;
            }
        } catch (Error error) {
            error.printStackTrace();
            listener.onOaid(Oaid.fail(OaidCode.SDK_ERROR));
        }
    }

    protected String readPem(Context context) {
        return FileUtils.readFromAsset(context, "com.brivaza.common.ai.cert.pem");
    }

    private Oaid mOaid = null;

    public Oaid getCachedResult() {
        return mOaid;
    }

    public void setCachedResult(Oaid oaid) {
        mOaid = oaid;
    }

    public boolean getCertInitialized() {
        return inited;
    }

    public void setCertInitialized(boolean certInitialized) {
        inited = certInitialized;
    }

    public String getOaid() {
        if (mOaid == null || !mOaid.isSuccess()) {
            return null;
        }

        Log.e(TAG, "getOaid===>" + mOaid);

        return mOaid.oaid;
    }

}
