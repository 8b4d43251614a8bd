package com.zenbeno.baselib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenbeno.baselib.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Map;

/**
 * 简单键值存于SharedPreferences；对象用Java序列化，每个key一个文件，存于应用的files目录。
 */
public class SpUtils {

    private static final String FILE_NAME = "sp_data";

    private static SharedPreferences getSp() {
        return BaseApplication.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 按默认值的类型读取（String、Long、Integer、Boolean、Float），未存过时返回默认值。
     */
    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = getSp();
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        return defaultObject;
    }

    public static void put(String key, Object object) {
        SharedPreferences.Editor editor = getSp().edit();
        putValue(editor, key, object);
        editor.apply();
    }

    public static void putAll(Map<String, Object> map) {
        SharedPreferences.Editor editor = getSp().edit();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            putValue(editor, entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    public static void remove(String... keys) {
        SharedPreferences.Editor editor = getSp().edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    /**
     * 按值的类型写入；null删除该key，其它类型存为字符串。
     */
    private static void putValue(SharedPreferences.Editor editor, String key, Object object) {
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            editor.putString(key, object.toString());
        }
    }

    private static File objectFile(String key) {
        return new File(BaseApplication.getAppContext().getFilesDir(), key);
    }

    /**
     * 序列化保存对象，失败只记日志。
     */
    public static void saveObject(String key, Serializable object) {
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(new FileOutputStream(objectFile(key)));
            oos.writeObject(object);
        } catch (Exception e) {
            Logg.log("SpUtils", "saveObject " + key + " failed: " + e);
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * @return 保存过的对象；不存在或读取失败时为null
     */
    public static Object loadObject(String key) {
        File file = objectFile(key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(new FileInputStream(file));
            return ois.readObject();
        } catch (Exception e) {
            Logg.log("SpUtils", "loadObject " + key + " failed: " + e);
            return null;
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * 删除saveObject保存的对象文件。
     */
    public static void deleteFile(String key) {
        objectFile(key).delete();
    }
}
