package com.sydario.video.downloader.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies files byte for byte, and saves a copy under StorySaver on external storage with the same
 * file name. save logs an IOException and swallows it, so a caller can tell success from failure
 * only by checking the destination.
 */
public class FileUtils {

    /** Copies src into dst, making dst's folder first when it is missing. */
    public static void copyFile(File src, File dst) throws IOException {
        dst.getParentFile().mkdirs();
        // Try-with-resources closes both streams, even when the copy fails partway.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int read;
            // The file is read 8 KiB at a time. read returns -1 at end of file, and only the bytes
            // actually read are written.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /** Copies file under its own name into StorySaver/ on the external storage; a failure is only logged. */
    public static void save(File file) {
        File dst = new File(new File(Environment.getExternalStorageDirectory(), "StorySaver"), file.getName());
        try {
            copyFile(file, dst);
        } catch (IOException e) {
            Log.e("FileUtils", "save: Error: " + e.getMessage());
        }
    }
}
