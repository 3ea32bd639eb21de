/*
 * Stand-in for com.huawei.agconnect.datastore.core.SharedPrefUtil (AGConnect core, not served by
 * Maven Central): keeps objects as JSON in the private shared preferences of the default
 * AGConnectInstance's context (initialize it first).
 */
package com.huawei.agconnect.datastore.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.huawei.agconnect.AGConnectInstance;

public final class SharedPrefUtil {
    private static final SharedPrefUtil INSTANCE = new SharedPrefUtil();

    private final Gson gson = new Gson();

    private SharedPrefUtil() {
    }

    public static SharedPrefUtil getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences(String fileName) {
        return AGConnectInstance.getInstance().getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public <T> T get(String fileName, String key, Class<T> type, T defaultValue, Class<?> crypto) {
        String json = preferences(fileName).getString(key, null);
        return json == null ? defaultValue : gson.fromJson(json, type);
    }

    public <T> void put(String fileName, String key, Class<T> type, T value, Class<?> crypto) {
        preferences(fileName).edit().putString(key, gson.toJson(value, type)).apply();
    }

    public void remove(String fileName, String key) {
        preferences(fileName).edit().remove(key).apply();
    }
}
