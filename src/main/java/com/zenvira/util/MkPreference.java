/*
 * Wraps one private SharedPreferences file: reads go straight to it with fixed defaults, and each
 * put returns this so calls chain, as in putString(k, v).putInt(n, 1).commit(). getValue and get
 * are getString, getFlag and isEnabled are getBoolean, put is putString, and save is commit.
 */
package com.zenvira.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences store, over a single SharedPreferences file. Reads give "", false or
 * 0 for a missing key; puts are staged in one shared editor and written by commit() (or save()).
 */
public class MkPreference {
    private static final String NAME = "mk_preference";

    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;

    public MkPreference(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // One editor for the object's whole life: changes staged by any caller are written by
        // whichever commit comes next, and reads see them only after that.
        editor = preferences.edit();
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public String getValue(String key) {
        return getString(key);
    }

    public String get(String key) {
        return getString(key);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public boolean getFlag(String key) {
        return getBoolean(key);
    }

    public boolean isEnabled(String key) {
        return getBoolean(key);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public MkPreference putString(String key, String value) {
        editor.putString(key, value);
        return this;
    }

    public MkPreference put(String key, String value) {
        return putString(key, value);
    }

    public MkPreference putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        return this;
    }

    public MkPreference putInt(String key, int value) {
        editor.putInt(key, value);
        return this;
    }

    public boolean commit() {
        // Writes synchronously and returns false when the write fails.
        return editor.commit();
    }

    public boolean save() {
        return commit();
    }
}
