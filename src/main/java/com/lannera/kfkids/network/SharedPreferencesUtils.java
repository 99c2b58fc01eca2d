/*
 * Wraps one private preference file for typed values. setParam picks the put method from the
 * runtime type of the value, and getParam picks the get method from the runtime type of the
 * default. Writes go through apply, so they reach memory at once and disk later.
 */
package com.lannera.kfkids.network;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores and reads the session and profile values; the value's type picks the preference type,
 * so "userid" written as an int is read back as an int.
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "kfkids";

    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Anything not matched above, such as a Double, is stored as its toString text, so 1.5
            // becomes "1.5" and must be read back with a String default.
            editor.putString(key, object == null ? null : object.toString());
        }
        editor.apply();
    }

    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A default that is not one of the four boxed types must be a String or null, or this cast
        // fails. A key stored as another type than the default's also fails to read.
        String value = sp.getString(key, (String) defaultObject);
        // With a null default and no stored value, null comes back.
        return value == null ? defaultObject : value;
    }
}
