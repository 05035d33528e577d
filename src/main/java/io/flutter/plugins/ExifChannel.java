/*
 * Handles setUserComment on the exif channel by writing a text comment into the EXIF UserComment
 * tag of an image file. registerExecutors binds that method name to an asynchronous executor. The
 * work runs on one background thread shared by every call on this instance, so writes happen one
 * at a time in the order submitted.
 */
package io.flutter.plugins;

import com.ddyos.unicode.exifinterface.UnicodeExifInterface;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugins.utils.StringUtils;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExifChannel extends DispatchChannelHandler {
    private ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();

    public ExifChannel(BinaryMessenger messenger) {
        super(messenger);
    }

    @Override
    protected String getChannelName() {
        return "cn.brivaza/exif";
    }

    @Override
    protected Map<String, Executor<?>> registerExecutors() {
        return Map.of("setUserComment", getExecutor());
    }

    private Executor getExecutor() {
        return new AsyncExecutor<String>() {
            @Override
            public void operate(Consumer<String> consumer) {
                // addExif runs off the calling thread, and its return value, either the path or
                // null, is what the consumer receives.
                singleThreadExecutor.execute(() -> consumer.consume(addExif()));
            }

            // Returns path on success. Returns null when path or comment is null or empty, or when
            // opening, setting or saving throws.
            private String addExif() {
                try {
                    String path = (String) getArgument("path");
                    String comment = (String) getArgument("comment");
                    if (StringUtils.isEmptyOrNull(path)) {
                        return null;
                    }
                    if (StringUtils.isEmptyOrNull(comment)) {
                        return null;
                    }
                    UnicodeExifInterface exif = new UnicodeExifInterface(path);
                    exif.setAttribute("UserComment", comment);
                    exif.saveAttributes();
                    return path;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        };
    }

}
