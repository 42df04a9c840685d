/*
 * Holds a notification's icon resource, title, body, sound, category and extra data in final
 * fields.
 */
package notification.model;

import java.util.HashMap;
import java.util.Map;

public final class Notification {
    public final String body;
    public final String title;
    public final int icon;
    public final String category;
    public final String sound;
    public final HashMap data;

    public Notification(int icon, String title, String body, String sound, String category, Map data) {
        this.title = title;
        this.body = body;
        this.icon = icon;
        this.sound = sound;
        this.category = category;
        // The map is copied into a new HashMap, so later changes to the caller's map do not appear
        // here. A null map throws NullPointerException.
        this.data = new HashMap(data);
    }

    public final String toString() {
        // category is not included in the string.
        return "Notification{title='" + this.title + "', body='" + this.body + "', icon='" + this.icon + "', sound='" + this.sound + "', data=" + this.data + '}';
    }
}
