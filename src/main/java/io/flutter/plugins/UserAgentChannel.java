/*
 * Answers getUserAgent on the userAgent channel with the string from UserAgentUtils.genUserAgent.
 * The string is built again on every call.
 */
package io.flutter.plugins;

import android.util.Log;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugins.utils.UserAgentUtils;

import java.util.Map;

public class UserAgentChannel extends DispatchChannelHandler {

    private static final String TAG = "UserAgentChannel";
    public UserAgentChannel(BinaryMessenger messenger) {
        super(messenger);
    }

    @Override
    protected String getChannelName() {
        return "cn.brivaza/userAgent";
    }

    @Override
    protected Map<String, Executor<?>> registerExecutors() {
        return Map.of("getUserAgent", getUserAgent());
    }

    private Executor getUserAgent() {
        // operate returns the value itself instead of passing it to a consumer.
        return new SyncExecutor<String>() {
            @Override
            public String operate() {
                Log.d(TAG, "operate() called");
                return UserAgentUtils.genUserAgent();
            }
        };
    }
}
