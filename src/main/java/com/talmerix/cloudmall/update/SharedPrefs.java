/*
 * Thin wrappers over the private "VersionUpdate" SharedPreferences file, which keeps the
 * DownloadManager request id between runs. Writes and removes use commit, so they finish
 * synchronously and return whether they were saved. getLong2 uses -1 as the absent marker.
 */
package com.talmerix.cloudmall.update;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {

	public static String PREF_NAME = "VersionUpdate";
	
	public static long getLong2(Context context, String key) {
        return getLongOrDefault(context, key, -1);
    }
	
	public static boolean putLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        return editor.commit();
    }
	
	public static long getLongOrDefault(Context context, String key, long defaultValue) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getLong(key, defaultValue);
    }
	
	public static boolean remove(Context context, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.remove(key);
        return editor.commit();
    }
}
