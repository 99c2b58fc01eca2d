package com.lannera.kfkids.utils;

import java.io.File;

public class FileUtil {

    /**
     * Creates the directory when it is missing and returns its path.
     */
    public static String checkDirPath(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }
}
