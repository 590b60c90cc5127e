// Stand-in for Tencent MMKV (com.tencent.mmkv.MMKV), not served by Maven Central: a small key-value
// store of strings. Until initialize() it holds its values in memory; initialize() loads the file
// mmkv/mmkv.default in the app's files dir (keeping values written before), and every later write
// saves the whole store to that file.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class MMKV {
    private static final MMKV DEFAULT = new MMKV();

    private final Map<String, String> values = new HashMap<>();
    /** Writes made while there is no file yet (null: removed). */
    private final Map<String, String> unsaved = new HashMap<>();
    private File file;

    private MMKV() {
    }

    /** Backs the store with a file in the context's files dir, loading what it holds. */
    public static void initialize(Context context) {
        DEFAULT.open(new File(new File(context.getFilesDir(), "mmkv"), "mmkv.default"));
    }

    public static MMKV defaultMMKV() {
        // This stub hands out the store before initialize and keeps writes in memory, while MMKV
        // throws IllegalStateException until initialize has run.
        return DEFAULT;
    }

    /** The string under key, or null. */
    public synchronized String decodeString(String key) {
        return values.get(key);
    }

    /** Stores value under key (null removes the key); false if it could not be saved to the file. */
    public synchronized boolean encode(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        if (file == null) {
            unsaved.put(key, value);
            return true;
        }
        return save();
    }

    private synchronized void open(File file) {
        this.file = file;
        values.clear();
        if (file.exists()) {
            Properties properties = new Properties();
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            } catch (IOException e) {
                properties.clear();
            }
            for (String key : properties.stringPropertyNames()) {
                values.put(key, properties.getProperty(key));
            }
        }
        for (Map.Entry<String, String> entry : unsaved.entrySet()) {
            if (entry.getValue() == null) {
                values.remove(entry.getKey());
            } else {
                values.put(entry.getKey(), entry.getValue());
            }
        }
        unsaved.clear();
        save();
    }

    private boolean save() {
        Properties properties = new Properties();
        // The file is a java.util.Properties text file rewritten whole on each write, not MMKV's
        // memory-mapped format, so MMKV's own files can't be read here.
        properties.putAll(values);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        File tmp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            properties.store(out, null);
        } catch (IOException e) {
            return false;
        }
        return tmp.renameTo(file);
    }
}
