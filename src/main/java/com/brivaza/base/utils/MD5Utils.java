/*
 * Computes MD5 digests of a string, a byte array or a stream, and renders each as a 32-character
 * lowercase hex string, two digits for each of the 16 digest bytes.
 */
package com.brivaza.base.utils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

@Keep
public class MD5Utils {
    @Keep
    public static String md5(String str) {
        // The string is encoded as UTF-8 before hashing, so the same text gives the same digest
        // whatever the platform default charset; a null string throws NullPointerException.
        return md5(str.getBytes(StandardCharsets.UTF_8));
    }

    @Keep
    public static String md5(byte[] bytes) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("md5");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }

        md.update(bytes);
        byte[] bs = md.digest();
        StringBuilder sb = new StringBuilder();
        for (byte b : bs) {
            // b & 0xff turns the signed byte into 0..255: byte -1 becomes 255 and prints as ff. A
            // value under 16, such as 10, prints as a, so the zero appended first pads it to 0a
            // and keeps two digits per byte.
            String hex = Integer.toHexString(b & 0xff);
            if (hex.length() < 2) {
                sb.append("0");
            }

            sb.append(hex);
        }
        return sb.toString();
    }

    @Keep
    @Nullable
    public static String md5(InputStream in) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("md5");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }

        try {
            byte[] buffer = new byte[8192];
            // The stream is read in 8192-byte chunks, and only the len bytes each read fills are
            // fed to the digest, so a short final read adds no leftover buffer bytes.
            int len;
            while ((len = in.read(buffer)) != -1) md.update(buffer, 0, len);

            byte[] bs = md.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : bs) {
                String hex = Integer.toHexString(b & 0xff);
                if (hex.length() < 2) {
                    sb.append("0");
                }

                sb.append(hex);
            }
            return sb.toString();
        } catch (IOException e) {
            // A read failure yields null rather than a partial digest. The finally block passes
            // the stream to IoHelper.closeQuietly whether reading succeeds or fails, so the stream
            // is spent after this call.
            return null;
        } finally {
            IoHelper.closeQuietly(in);
        }
    }
}
