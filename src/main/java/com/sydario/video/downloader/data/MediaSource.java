/*
 * Lists the files in the statuses folder on external storage whose lowercase names end in given
 * extensions, sorts them newest first by modification time, and keeps their absolute paths in one
 * of three public lists. Each load method replaces its own list and returns this, so calls can be
 * chained, as in loadVideos().loadImages(). Every call rescans the folder, and nothing is cached
 * between calls.
 */
package com.sydario.video.downloader.data;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The statuses WhatsApp keeps on the phone, as absolute paths, newest first.
 */
public class MediaSource {

    public List<String> videos = new ArrayList<>();
    public List<String> images = new ArrayList<>();
    public List<String> gifs = new ArrayList<>();

    public MediaSource loadVideos() {
        videos = load(".mp4");
        return this;
    }

    public MediaSource loadImages() {
        images = load(".jpg", ".jpeg", ".png");
        return this;
    }

    public MediaSource loadGifs() {
        gifs = load(".gif");
        return this;
    }

    private List<String> load(String... extensions) {
        File dir = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        // A folder that is missing or can't be read makes listFiles return null, so the result is
        // an empty list rather than an exception.
        File[] files = dir.listFiles();
        List<File> found = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                // Lowercasing lets "A.MP4" match ".mp4".
                String name = file.getName().toLowerCase();
                for (String extension : extensions) {
                    if (name.endsWith(extension) && file.isFile()) {
                        found.add(file);
                        // Stopping at the first matching extension means a file is added at most
                        // once.
                        break;
                    }
                }
            }
        }
        Collections.sort(found, new Comparator<File>() {
            @Override public int compare(File a, File b) {
                // The arguments are swapped so that later times sort first: a file modified at
                // 2000 ms comes before one modified at 1000 ms.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        List<String> paths = new ArrayList<>();
        for (File file : found) {
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }
}
