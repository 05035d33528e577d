/*
 * Connects the Flutter analytics calls init, login, logout and track to the matching
 * GravityManager.INSTANCE methods. onMethodCall reads the shared arguments once and then hands
 * them to one static helper per method.
 */
package io.flutter.plugins;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.module.GravityManager;

import java.util.Map;

/**
 * Forwards "cn.brivaza/gravity" calls to GravityManager.INSTANCE. It replies true once the manager
 * call returns, whatever the manager did.
 */
public class GravityChannel extends CommonChannelHandler {

    public GravityChannel(BinaryMessenger messenger) {
        super(messenger);
    }

    @Override
    protected String getChannelName() {
        return "cn.brivaza/gravity";
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // id, displayNick and channel are read on every call, including logout and track, which
        // ignore them. Only init and login use them.
        String id = (String) getArgument(call, "id");
        String displayNick = (String) getArgument(call, "displayNick");
        String channel = (String) getArgument(call, "channel");

        switch (call.method) {
            case "init":
                // init receives the same channel argument that login passes on as snsId.
                init(result, channel);
                break;
            case "login":
                // The arguments are renamed on the way: id becomes userID, displayNick becomes
                // userAlias and channel becomes snsId.
                login(result, id, displayNick, channel);
                break;
            case "logout":
                logout(result);
                break;
            case "track":
                track(call, result);
                break;
            default:
                result.notImplemented();
                break;
        }
    }

    private void track(MethodCall call, MethodChannel.Result result) {
        String eventName = (String) getArgument(call, "eventName");
        // eventParam is passed through as received, as a map from string keys to values.
        Map<String, Object> params = (Map<String, Object>) getArgument(call, "eventParam");
        GravityManager.INSTANCE.track(eventName, params);
        result.success(true);
    }

    private static void logout(MethodChannel.Result result) {
        GravityManager.INSTANCE.logout();
        result.success(true);
    }

    private static void login(MethodChannel.Result result, String userID, String userAlias, String snsId) {
        GravityManager.INSTANCE.login(userID, userAlias, snsId);
        result.success(true);
    }

    private static void init(MethodChannel.Result result, String channel) {
        GravityManager.INSTANCE.init(channel);
        result.success(true);
    }

}
