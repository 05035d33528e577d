package com.ddyos.unicode.exifinterface;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

/**
 * Replacement for com.ddyos's UnicodeExifInterface (not served): hands on to the served
 * androidx ExifInterface, which reads, writes and saves the file's EXIF attributes. androidx writes
 * UserComment as ASCII: characters outside it are saved as '?'.
 */
public class UnicodeExifInterface extends ExifInterface {
    public UnicodeExifInterface(String path) throws IOException {
        super(path);
    }
}
