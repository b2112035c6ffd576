package cn.com.welvinor.android.imobiletracker.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigStore {
    // Table name to table version, from the config's "tableVersions" object; a table not listed is version 1.
    public static Map<String, Integer> getTableVersions() {
        Map<String, Integer> versions = new HashMap<>();
        try {
            JSONObject json = new JSONObject(AppConfig.getValue("tableVersions", "{}"));
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String table = it.next();
                versions.put(table, json.getInt(table));
            }
        } catch (JSONException ignored) {
        }
        return versions;
    }
}
