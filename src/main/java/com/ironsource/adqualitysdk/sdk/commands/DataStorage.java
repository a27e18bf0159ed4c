package com.ironsource.adqualitysdk.sdk.commands;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The key/value store behind BackgroundStorage: the app's SharedPreferences file of the given
 * name. Writes are committed before the call returns, since BackgroundStorage offers them as
 * blocking calls. The api key is not needed to reach the file.
 */
final class DataStorage {
    private final SharedPreferences preferences;

    DataStorage(Context context, String name, String apiKey) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    String get(String key) {
        return preferences.getString(key, null);
    }

    void put(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    void remove(String key) {
        preferences.edit().remove(key).commit();
    }

    /** How many keys start with the prefix. */
    int getCount(String prefix) {
        int count = 0;
        for (String key : preferences.getAll().keySet()) {
            if (key.startsWith(prefix)) {
                count++;
            }
        }
        return count;
    }

    /** At most limit of the entries whose keys start with the prefix. */
    HashMap<String, String> getValues(String prefix, int limit) {
        HashMap<String, String> values = new HashMap<>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (values.size() >= limit) {
                break;
            }
            if (entry.getKey().startsWith(prefix) && entry.getValue() instanceof String) {
                values.put(entry.getKey(), (String) entry.getValue());
            }
        }
        return values;
    }
}
