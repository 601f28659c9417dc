package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's one preferences store. Lists are kept as a JSON array of strings under their key.
 */
public class SharedPrefs {
    public final SharedPreferences preferences;

    public SharedPrefs(Context context) {
        // Named after the package and opened in private mode, so every instance opens the same
        // file, which only this app can read.
        this.preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * The platform keeps one SharedPreferences a name, so every wrapper reads and writes the same
     * store.
     */
    public static SharedPrefs getInstance(Context context) {
        return new SharedPrefs(context);
    }

    public void putString(String key, String value) {
        // apply returns at once; reads made afterwards see the new value even before it reaches
        // disk.
        preferences.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putFloat(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    /**
     * An empty list when the key is unset.
     */
    public ArrayList<String> getList(String key) {
        ArrayList<String> list = new ArrayList<>();
        try {
            // An unset key reads as "[]", an empty list. A value that does not parse as a JSON
            // array is logged and also gives an empty list.
            JSONArray array = new JSONArray(preferences.getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public void putList(String key, List<String> list) {
        // Replaces the whole stored list.
        preferences.edit().putString(key, new JSONArray(list).toString()).apply();
    }
}
