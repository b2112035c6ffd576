/*
 * Turns a string-array resource into integer-key/title pairs and looks titles up by key. Each
 * entry must have the form "number==title", and lookups scan the list in order.
 */
package app.util;

import android.content.Context;

import com.calsator.novel.utils.ConstListItem;

import java.util.ArrayList;
import java.util.List;

public class ConstLists {

    public static List<ConstListItem> loadConstList(Context context, int arrayResId) {
        List<ConstListItem> list = new ArrayList<>();
        String[] array = context.getResources().getStringArray(arrayResId);
        for (String item : array) {
            // Splitting on "==" turns "3==Fantasy" into key 3 and title "Fantasy". Text after a
            // second "==" is dropped. An entry without "==" fails at items[1], and a non-numeric
            // key makes parseInt throw.
            String[] items = item.split("==");
            int tag = Integer.parseInt(items[0]);
            String title = items[1];
            list.add(new ConstListItem(tag, title));
        }
        return list;
    }

    public static String getValue(List<ConstListItem> constList, int key) {
        return getValueOrDefault(constList, key, null);
    }

    /**
     * A null list, an empty list and a missing key all return defaultValue. With duplicate keys
     * the earliest entry wins.
     */
    public static String getValueOrDefault(List<ConstListItem> constList, int key, String defaultValue) {
        if (constList != null && !constList.isEmpty()) {
            for (ConstListItem item : constList) {
                if (item.key == key) {
                    return item.value;
                }
            }
        }
        return defaultValue;
    }

}
