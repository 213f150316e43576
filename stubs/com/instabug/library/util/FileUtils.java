package com.instabug.library.util;

import android.content.Context;

import com.instabug.library.Instabug;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for the SDK's file helper: the state files of a kind, named "folder:prefix:". */
public class FileUtils {
    public static List<File> getStateFiles(String key) {
        Context context = Instabug.getApplicationContext();
        String[] parts = key.split(":");
        if (context == null || parts.length < 2) return new ArrayList<>();
        File[] files = new File(context.getFilesDir().getParentFile(), parts[0]).listFiles((dir, name) -> name.startsWith(parts[1]));
        return files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
    }
}
