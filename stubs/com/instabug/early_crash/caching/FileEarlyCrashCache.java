package com.instabug.early_crash.caching;

import android.content.Context;

import com.instabug.early_crash.threading.OperationExecutor;
import com.instabug.library.Instabug;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;

/**
 * Stand-in for the SDK's early-crash cache: one "<crash id>.json" file per crash in the app's
 * "early_crashes" folder, newest first; every operation runs on the executor it is given.
 */
public class FileEarlyCrashCache implements EarlyCrashCache {
    private static File folder() {
        Context context = Instabug.getApplicationContext();
        return context == null ? null : new File(context.getFilesDir(), "early_crashes");
    }

    private static List<File> files() {
        File folder = folder();
        File[] files = folder == null ? null : folder.listFiles((dir, name) -> name.endsWith(".json"));
        List<File> list = files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
        Collections.sort(list, (a, b) -> b.getName().compareTo(a.getName()));
        return list;
    }

    @Override
    public JSONObject loadCrashJson(String reportId, OperationExecutor executor) {
        return (JSONObject) executor.executeAndGet(() -> {
            try {
                return new JSONObject(new String(Files.readAllBytes(new File(folder(), reportId + ".json").toPath()), StandardCharsets.UTF_8));
            } catch (Exception e) {
                return null;
            }
        });
    }

    /** The report ids of the cached crashes, newest first. */
    @Override
    public List getCachedCrashes(OperationExecutor executor) {
        return (List) executor.executeAndGet(() -> {
            List<String> ids = new ArrayList<>();
            for (File file : files()) ids.add(file.getName().replace(".json", ""));
            return ids;
        });
    }

    @Override
    public void clearCache(OperationExecutor executor) {
        executor.execute(() -> {
            for (File file : files()) file.delete();
            return null;
        });
    }

    /** How many crashes are cached, and their size in bytes. */
    @Override
    public Pair getCacheCounts(OperationExecutor executor) {
        return (Pair) executor.executeAndGet(() -> {
            long bytes = 0;
            for (File file : files()) bytes += file.length();
            return new Pair<>(files().size(), bytes);
        });
    }

    /** Written before this returns: the process is about to end. */
    @Override
    public void cacheCrash(long crashId, JSONObject crashJson, OperationExecutor executor) {
        executor.executeAndGet(() -> {
            File folder = folder();
            if (folder == null || !(folder.isDirectory() || folder.mkdirs())) return null;
            try (FileOutputStream out = new FileOutputStream(new File(folder, crashId + ".json"))) {
                out.write(crashJson.toString().getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                return null;
            }
            return crashId;
        });
    }

    @Override
    public void removeCrash(int index, OperationExecutor executor) {
        executor.execute(() -> {
            List<File> files = files();
            if (index >= 0 && index < files.size()) files.get(index).delete();
            return null;
        });
    }

    @Override
    public void deleteCrash(String reportId, OperationExecutor executor) {
        executor.execute(() -> new File(folder(), reportId + ".json").delete());
    }
}
