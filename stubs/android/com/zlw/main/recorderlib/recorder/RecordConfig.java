package com.zlw.main.recorderlib.recorder;

/** Stand-in for the zlw recorder's record config (not served): where and in which format it records. */
public class RecordConfig {
    /** Set by RecordManager.init. */
    public String recordDir;
    public RecordFormat format = RecordFormat.WAV;

    public enum RecordFormat {
        /** PCM 16 kHz mono 16 bit with a WAV header. */
        WAV(".wav");

        private final String extension;

        RecordFormat(String extension) {
            this.extension = extension;
        }

        public String getExtension() {
            return extension;
        }
    }
}
