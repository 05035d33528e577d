package com.ddyos.unicode.exifinterface;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Replacement for com.ddyos's UnicodeExifInterface (not served): hands on to the served
 * androidx ExifInterface, which reads, writes and saves the file's EXIF attributes. androidx
 * writes UserComment as ASCII only, so a comment with other characters is stored here with the
 * EXIF character code "UNICODE" (UCS-2 in the file's byte order) and read back from it.
 */
public class UnicodeExifInterface extends ExifInterface {
    private static final byte[] UNICODE_PREFIX = {'U', 'N', 'I', 'C', 'O', 'D', 'E', 0};
    /** EXIF format code of an undefined (byte) value, the format of UserComment. */
    private static final int FORMAT_UNDEFINED = 7;

    public UnicodeExifInterface(String path) throws IOException {
        super(path);
    }

    @Override
    public void setAttribute(String tag, String value) {
        if (!TAG_USER_COMMENT.equals(tag) || value == null
                || StandardCharsets.US_ASCII.newEncoder().canEncode(value)) {
            super.setAttribute(tag, value);
            return;
        }
        byte[] text = value.getBytes(charset());
        byte[] bytes = Arrays.copyOf(UNICODE_PREFIX, UNICODE_PREFIX.length + text.length);
        System.arraycopy(text, 0, bytes, UNICODE_PREFIX.length, text.length);
        try {
            Constructor<?> attribute = Class.forName(ExifInterface.class.getName() + "$ExifAttribute")
                    .getDeclaredConstructor(int.class, int.class, byte[].class);
            attribute.setAccessible(true);
            HashMap<String, Object>[] ifds = attributes();
            for (HashMap<String, Object> ifd : ifds) ifd.remove(tag);
            // UserComment lives in the Exif IFD (index 1)
            ifds[1].put(tag, attribute.newInstance(FORMAT_UNDEFINED, bytes.length, bytes));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String getAttribute(String tag) {
        byte[] bytes = TAG_USER_COMMENT.equals(tag) ? getAttributeBytes(tag) : null;
        if (bytes == null || bytes.length < UNICODE_PREFIX.length
                || !Arrays.equals(Arrays.copyOf(bytes, UNICODE_PREFIX.length), UNICODE_PREFIX)) {
            return super.getAttribute(tag);
        }
        String text = new String(bytes, UNICODE_PREFIX.length, bytes.length - UNICODE_PREFIX.length, charset());
        int end = text.indexOf('\0');
        return end < 0 ? text : text.substring(0, end);
    }

    private Charset charset() {
        try {
            Field order = ExifInterface.class.getDeclaredField("mExifByteOrder");
            order.setAccessible(true);
            return order.get(this) == ByteOrder.LITTLE_ENDIAN ? StandardCharsets.UTF_16LE : StandardCharsets.UTF_16BE;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private HashMap<String, Object>[] attributes() throws ReflectiveOperationException {
        Field field = ExifInterface.class.getDeclaredField("mAttributes");
        field.setAccessible(true);
        return (HashMap<String, Object>[]) field.get(this);
    }
}
