package net.fenvizo.favorapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.fenvizo.favorapp.backend.Backend;
import net.fenvizo.favorapp.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's Start command: the host's part and no more. It starts the backend stand-in on the
 * port of the default host settings (8080), builds the app from its manifest, starts the launcher
 * activity as a phone's launcher would, follows the screens that open at once (the launcher
 * finishes itself), and prints the screen shown and its visible texts.
 * Run with: mvn -B test -Dtest=StartExample
 * With -Dstart.session=true it first stores a signed-in session (a member made on the backend
 * stand-in, its token and id in the app's preferences), so the launcher opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start(8080);
        try {
            Context context = RuntimeEnvironment.getApplication();
            if (Boolean.getBoolean("start.session")) {
                Store.Member member = new Store.Member();
                member.phone = "+6591234567";
                member.active = true;
                member.profile.put("name", "Ann");
                synchronized (backend.store) {
                    backend.store.members.put(member.id, member);
                }
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putString("loginToken", backend.store.newSession(member)).putString("memberId", member.id).commit();
            }
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity shown = null;
            while (intent != null) {
                Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                shown = Robolectric.buildActivity(screen, intent).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                intent = shown.isFinishing() ? shadowOf(shown).getNextStartedActivity() : null;
            }
            System.out.println("Screen: " + shown.getClass().getName());
            printTexts(shown.getWindow().getDecorView());
        } finally {
            backend.stop();
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (textView.getText().length() > 0) {
                System.out.println("  " + textView.getText());
            } else if (textView.getHint() != null) {
                System.out.println("  [" + textView.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
