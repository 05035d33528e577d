package com.zlw.main.recorderlib.utils;

import java.io.File;

/** Stand-in for the zlw recorder's FileUtils (not served): the record dir helper. */
public class FileUtils {
    public static boolean createOrExistsDir(String path) {
        if (path == null) return false;
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
