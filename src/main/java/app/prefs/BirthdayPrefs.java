/*
 * Opens the private shared preferences file named BIRTHDAY and keeps it with one editor made from
 * it, so callers share that editor.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 封装对 Java SharedPreferences 类的访问
 */
public final class BirthdayPrefs {
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;

    public BirthdayPrefs(final Context context) {
        this.prefs = context.getSharedPreferences("BIRTHDAY", Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
    }
}
