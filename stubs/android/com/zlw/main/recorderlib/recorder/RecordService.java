package com.zlw.main.recorderlib.recorder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.IBinder;

import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Stand-in for the zlw recorder's RecordService (com.zlw.main.recorderlib, not served): started with
 * "action_type" {@link #ACTION_START} and "path", it records the microphone into that file (16 kHz
 * mono 16-bit PCM with a WAV header) until {@link #ACTION_STOP}, then hands the file to
 * {@link RecordManager#onResult}. A foreground service (microphone) from API 26.
 */
public class RecordService extends Service {
    public static final int ACTION_START = 1;
    public static final int ACTION_STOP = 2;
    private static final String TAG = "RecordService";
    private static final int RATE = 16000;
    private static final RecordConfig config = new RecordConfig();
    private volatile boolean running;
    private Thread thread;
    private File file;

    public static RecordConfig getRecordConfig() {
        return config;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getIntExtra("action_type", 0) == ACTION_START) {
            foreground();
            if (running) return START_NOT_STICKY;
            String path = intent.getStringExtra("path");
            if (path != null) {
                record(new File(path));
                return START_NOT_STICKY;
            }
            Logger.w(TAG, "no path");
        }
        finish();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        finish();
        super.onDestroy();
    }

    private void foreground() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        NotificationManager nm = getSystemService(NotificationManager.class);
        nm.createNotificationChannel(new NotificationChannel(TAG, "录音", NotificationManager.IMPORTANCE_LOW));
        Notification n = new Notification.Builder(this, TAG)
                .setSmallIcon(android.R.drawable.ic_btn_speak_now).setContentTitle("录音中").build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            startForeground(1, n, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
        } else {
            startForeground(1, n);
        }
    }

    private void record(File target) {
        file = target;
        running = true;
        thread = new Thread(() -> {
            int size = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT), 4096);
            try (RandomAccessFile out = new RandomAccessFile(target, "rw")) {
                out.setLength(0);
                out.write(new byte[44]);
                AudioRecord rec = null;
                try {
                    rec = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                            AudioFormat.ENCODING_PCM_16BIT, size);
                    rec.startRecording();
                    byte[] buf = new byte[1280]; // 40 ms
                    int n;
                    while (running && (n = rec.read(buf, 0, buf.length)) >= 0) out.write(buf, 0, n);
                } catch (RuntimeException e) {
                    Logger.w(TAG, "录音失败：%s", e);
                } finally {
                    if (rec != null) rec.release();
                }
                int data = (int) out.length() - 44;
                out.seek(0);
                out.write(ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
                        .put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes())
                        .putInt(16).putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2)
                        .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(data).array());
            } catch (IOException e) {
                Logger.w(TAG, "文件写入失败：%s", e);
            }
        });
        thread.start();
    }

    /** Ends a running recording and hands its file on; the service stops. */
    private void finish() {
        if (running) {
            running = false;
            try {
                thread.join();
            } catch (InterruptedException ignored) {
            }
            RecordManager.getInstance().onResult(file);
        }
        stopForeground(true);
        stopSelf();
    }
}
