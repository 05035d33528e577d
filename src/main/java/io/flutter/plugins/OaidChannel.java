/*
 * Serves device identifiers and the boot clock to Flutter over the oaid channel. The IMEI and CAID
 * answers come straight from utility classes. The OAID answer comes from an OaidHelper listener
 * callback, either at once from its cache or after the identifier SDK reports back.
 */
package io.flutter.plugins;

import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.brivaza.chatai.App;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.module.oaid.Oaid;
import io.flutter.plugins.module.oaid.OaidHelper;
import io.flutter.plugins.module.oaid.OaidListener;
import io.flutter.plugins.utils.CaidUtil;
import io.flutter.plugins.utils.IMEIUtil;

/**
 * Answers device identifier queries on "cn.brivaza/oaid". An unavailable identifier is reported as
 * "" rather than as an error.
 */
public class OaidChannel extends CommonChannelHandler {
    public OaidChannel(BinaryMessenger messenger) {
        super(messenger);
    }

    @Override
    protected String getChannelName() {
        return "cn.brivaza/oaid";
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "getImei":
                getImei(result);
                break;
            case "getCaid":
                result.success(CaidUtil.getCaid());
                break;
            case "getOaid":
                getOaid(result);
                break;
            case "getElapsedRealtime":
                // Sends milliseconds since boot, including deep sleep, as a long.
                result.success(SystemClock.elapsedRealtime());
                break;
            default:
                result.notImplemented();
                break;
        }
    }

    private static void getImei(MethodChannel.Result result) {
        // On Android 10 (API 29) and later the IMEI lookup is skipped and an empty string is
        // returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            result.success("");
        } else {
            result.success(IMEIUtil.getImei(App.instance));
        }
    }

    private static void getOaid(MethodChannel.Result result) {
        // The reply is sent inside the listener, so it may arrive after getOaid returns.
        // App.instance supplies the context.
        OaidHelper.get().getDeviceIds(App.instance, new OaidListener() {
            @Override
            protected void onOaid(Oaid oaidObj) {
                Log.e("DeviceManager", "OaidHelper  oaidObj ==> " + oaidObj);
                if (oaidObj.isSuccess()) {
                    result.success(oaidObj.oaid);
                } else {
                    result.success("");
                }
            }
        });
    }


}
