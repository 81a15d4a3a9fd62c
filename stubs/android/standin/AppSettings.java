// Stand-ins' shared helper (no library of its own): the application context and the app's host
// settings, a Java system property overriding the string resource of the same name.
package standin;

import android.content.Context;

public final class AppSettings {
    private AppSettings() {
    }

    public static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String setting(Context context, String name) {
        String value = System.getProperty(name);
        if (value != null) {
            return value;
        }
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
