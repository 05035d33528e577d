package com.zlw.main.recorderlib;

import android.app.Application;
import android.content.Intent;

import com.zlw.main.recorderlib.recorder.RecordService;

import java.io.File;

/**
 * Stand-in for the zlw recorder's RecordManager (com.zlw.main.recorderlib, not served): holds the
 * app context set at start-up and stops the {@link RecordService}, which hands the finished file on.
 */
public class RecordManager {
    private static final RecordManager instance = new RecordManager();
    private Application context;
    private RecordResultListener listener;

    public interface RecordResultListener {
        void onResult(File file);
    }

    public static RecordManager getInstance() {
        return instance;
    }

    public Application getContext() {
        return context;
    }

    /** At app start: the context, and the record dir in the app's cache. */
    public void init(Application app) {
        context = app;
        RecordService.getRecordConfig().recordDir = new File(app.getCacheDir(), "record").getPath();
    }

    /** Tells the service to stop; [listener] gets the finished file. */
    public void stop(RecordResultListener listener) {
        if (context == null) return;
        this.listener = listener;
        context.startService(new Intent(context, RecordService.class)
                .putExtra("action_type", RecordService.ACTION_STOP));
    }

    /** The service's hand-over of a finished recording. */
    public void onResult(File file) {
        RecordResultListener l = listener;
        listener = null;
        if (l != null) l.onResult(file);
    }
}
