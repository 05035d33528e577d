/*
 * Collects device identifiers into the shared deviceInfo: IMEI and MEID from telephony, and the
 * OAID from the MSA SDK with a stored-value fallback. requestDeviceIds may first request
 * READ_PHONE_STATE, then reads the IDs once per process. fetchOaid tries a cached SDK answer, then
 * the SDK itself, then OaidStore and OaidCache. The deviceIdsLoaded and oaidLoaded flags stop
 * repeated work.
 */
package com.brivaza.chatai.module

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import androidx.annotation.UiThread
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.bun.miitmdid.core.MdidSdkHelper
import com.brivaza.base.utils.Logger
import com.permissionx.guolindev.PermissionMediator
import com.brivaza.base.utils.safe
import com.brivaza.chatai.module.oaid.OaidCache
import com.brivaza.chatai.module.oaid.OaidGetter
import com.brivaza.chatai.module.oaid.OaidProviders
import com.brivaza.chatai.module.oaid.OaidStore
import io.flutter.plugins.module.oaid.Oaid
import io.flutter.plugins.module.oaid.OaidCode
import io.flutter.plugins.module.oaid.OaidHelper
import io.flutter.plugins.module.oaid.OaidListener
import io.flutter.plugins.utils.FileUtils

object DeviceManager {
    /**
     * Set once IDs were read or can't be read on this API level. It stays false after a permission
     * denial, so a later call retries.
     */
    private var deviceIdsLoaded = false
    /**
     * Also set when the OAID provider is unsupported, so hasOaid can be true while deviceInfo.oaid
     * is null.
     */
    private var oaidLoaded = false
    private val logger by lazy { Logger.create("DM", false) }

    val deviceInfo = DeviceInfo()

    @UiThread
    fun requestDeviceIds(host: FragmentActivity, callback: () -> Unit) {
        if (!deviceIdsLoaded) {
            val permissionGranted =
                ContextCompat.checkSelfPermission(
                    host,
                    Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED
            // On API 23–28 a missing READ_PHONE_STATE grant starts a request and returns. The
            // callback runs after the answer, once the IDs are collected.
            if (!permissionGranted && Build.VERSION.SDK_INT in Build.VERSION_CODES.M..Build.VERSION_CODES.P) {
                val request = PermissionMediator(host).permissions(Manifest.permission.READ_PHONE_STATE)
                // The grant result is ignored because collectImeiMeid rechecks the permission
                // itself. The callback runs whether or not access was granted.
                request.request { _, _, _ -> collectImeiMeid(host); callback() }

                return

            }
        }
        // Also reached once IDs are loaded, in which case collectImeiMeid returns at once and only
        // the callback runs.
        collectImeiMeid(host)
        callback.invoke()
    }

    @SuppressLint("NewApi", "HardwareIds", "MissingPermission")
    private fun collectImeiMeid(context: Context) {
        if (deviceIdsLoaded) {
            return
        }
        // From API 29 the IDs aren't read at all and only the flag is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            deviceIdsLoaded = true
            return
        }
        if (Build.VERSION.SDK_INT in Build.VERSION_CODES.M..Build.VERSION_CODES.P) {
            if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED) {
                if (logger.enabled) {
                    Log.e(logger.tag, "${Manifest.permission.READ_PHONE_STATE} not granted")
                }
                return
            }
        }

        var imei: String? = ""
        var meid: String? = ""
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            try {
                val telephonyManager =
                    context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                if (telephonyManager != null) {
                    imei = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        telephonyManager.javaClass.getMethod(
                            "getImei",
                            Int::class.javaPrimitiveType
                        )
                            .invoke(telephonyManager, 0) as String?
                    } else {
                        // Below API 26, the value comes from the ril.gsm.imei system property.
                        PhoneIdReader.getSystemProperty("ril.gsm.imei")
                    }
                }
            } catch (_: Exception) {
            }

            if (TextUtils.isEmpty(imei)) {
                // Fallback when reflection failed or returned empty. getDeviceId returns "" if it
                // can't read.
                imei = PhoneIdReader.getDeviceId(context, 0)
            }
            if (imei != null && imei.contains(",")) {
                // Keeps the trimmed first entry of a comma-separated value. For example, "111 ,
                // 222" becomes "111", while ",222" gives "" and is not stored.
                imei = imei.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                    .trim { it <= ' ' }
            }
        }

        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            try {
                val telephonyManager =
                    context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                if (telephonyManager != null) {
                    meid = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        telephonyManager.javaClass.getMethod(
                            "getMeid",
                            Int::class.javaPrimitiveType
                        )
                            .invoke(telephonyManager, 0) as String?
                    } else {
                        PhoneIdReader.getSystemProperty("ril.cdma.meid")
                    }
                }
            } catch (_: Exception) {
            }

            if (TextUtils.isEmpty(meid)) {
                val deviceId: String = PhoneIdReader.getDeviceId(context, 0)
                // Only a 14-character device id is taken as a MEID.
                if (deviceId.length == 14) {
                    meid = deviceId
                }
            }
        }

        // Only non-blank values are written, so a failed read never clears a stored ID.
        if (!imei.isNullOrBlank()) {
            deviceInfo.imei = imei
        }
        if (!meid.isNullOrBlank()) {
            deviceInfo.meid = meid
        }
        // Set only after a read was attempted with the permission granted or on a level without
        // runtime checks.
        deviceIdsLoaded = true
    }

    @SuppressLint("HardwareIds")
    fun fetchOaid(context: Context) {
        if (hasOaid()) {
            return
        }
        // Lazily creates the shared OaidHelper under a class lock so concurrent callers get one
        // instance.
        val helper: OaidHelper = synchronized(OaidHelper::class.java) {
            if (OaidHelper.instance == null) {
                OaidHelper.instance = OaidHelper()
            }
            OaidHelper.instance!!
        }
        val callback = object : OaidListener() {
            public override fun onOaid(result: Oaid) {
                Log.e("DeviceManager", "OaidHelper  oaidObj ==>$result")
                if (result.isSuccess) {
                    deviceInfo.oaid = result.oaid
                    oaidLoaded = true
                    return
                }
                // A failure on a device whose provider is unsupported also marks loading done, so
                // later calls stop retrying.
                if (!OaidProviders.of(context).isSupported()) {
                    oaidLoaded = true
                }
            }
        }

        val cached = helper.cachedResult
        if (cached != null) {
            callback.onOaid(cached)
        } else {
            try {
                // The certificate and the 5000 ms global timeout are set up once per helper.
                if (!helper.certInitialized) {
                    helper.certInitialized = MdidSdkHelper.InitCert(
                        context,
                        FileUtils.readFromAsset(context, "com.brivaza.common.ai.cert.pem")
                    )
                    MdidSdkHelper.setGlobalTimeout(5000L)
                }
                val code = MdidSdkHelper.InitSdk(
                    context, false, true, false, false,
                    OaidSdkListener(helper, callback::onOaid)
                )
                // Init failures of the MSA SDK are reported right away; success arrives via the listener
                when (code) {
                    // These return codes map to the failure results shown. Any other code is
                    // logged, and its result, if any, comes through OaidSdkListener.
                    1008611 -> callback.onOaid(Oaid.fail(OaidCode.MANUFACTURER_NOSUPPORT))
                    1008612 -> callback.onOaid(Oaid.fail(OaidCode.NOT_SUPPORT))
                    1008613 -> callback.onOaid(Oaid.fail(OaidCode.CONFIG_ERROR))
                    1008615 -> callback.onOaid(Oaid.fail(OaidCode.SDK_ERROR))
                    1008616 -> callback.onOaid(Oaid.fail(OaidCode.CERT_ERROR))
                    else -> Log.d("OaidHelper", "code=$code")
                }
            } catch (e: Error) {
                e.printStackTrace()
                callback.onOaid(Oaid.fail(OaidCode.SDK_ERROR))
            }
        }

        // A synchronous answer may already have filled deviceInfo.oaid. Otherwise the stored
        // fallback is tried.
        if (hasOaid()) {
            return
        }

        if (TextUtils.isEmpty(OaidStore.oaid)) {
            // Double-checked under a class lock so only one caller fills OaidStore from OaidCache,
            // or asks the provider when the cache is empty too.
            synchronized(OaidStore::class.java) {
                if (TextUtils.isEmpty(OaidStore.oaid)) {
                    OaidStore.oaid = OaidCache.value ?: ""
                    if (OaidStore.oaid.isNullOrEmpty()) {
                        OaidProviders.of(context).request(OaidGetter())
                    }
                }
            }
        }
        // The elvis applies to the whole also call, so OaidStore.oaid is set to "" only when it
        // was null.
        val oaid: String = OaidStore.oaid ?: "".also { OaidStore.oaid = it }

        Log.e("DeviceManager", "DeviceIdentifier  oaid ==>$oaid")
        // A blank value leaves oaidLoaded false, so the next fetchOaid tries again.
        if (!oaid.isBlank()) {
            deviceInfo.oaid = oaid
            oaidLoaded = true
            return
        }

    }

    /**
     * Caches a true result once deviceInfo.oaid holds a non-blank value.
     */
    fun hasOaid(): Boolean {
        if (oaidLoaded) {
            return true
        }
        oaidLoaded = !deviceInfo.oaid.isNullOrBlank()
        return oaidLoaded
    }
}

/**
 * Fields stay null until a non-blank value is found for them.
 */
class DeviceInfo {
    var imei: String? = null
    var meid: String? = null
    var oaid: String? = null
}

/** The MSA SDK's answer: a success is cached in [helper], every answer goes to [callback]. */
class OaidSdkListener(private val helper: OaidHelper, private val callback: (Oaid) -> Unit) : OaidListener() {
    override fun onOaid(oaid: Oaid) {
        if (oaid.isSuccess) helper.cachedResult = oaid
        callback(oaid)
    }
}

object PhoneIdReader {
    /**
     * Reads a system property by reflection on android.os.SystemProperties.get, wrapped in safe.
     */
    fun getSystemProperty(key: String): String? =
        safe { Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, key) as String? }

    /** The device id of SIM [slot], "" when it can't be read. */
    @SuppressLint("HardwareIds", "MissingPermission")
    fun getDeviceId(context: Context, slot: Int): String =
        safe { (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).getDeviceId(slot) } ?: ""
}
