package net.fenvizo.favorapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import net.fenvizo.favorapp.backend.Store;
import net.fenvizo.favorapp.ui.activity.MainActivity;
import net.fenvizo.favorapp.ui.fragment.ChatsFragment;
import net.fenvizo.favorapp.ui.fragment.CirclesFragment;
import net.fenvizo.favorapp.ui.fragment.HomeFragment;
import net.fenvizo.favorapp.ui.fragment.MembersOnlyFragment;
import net.fenvizo.favorapp.ui.fragment.MoreFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start as the launcher opens it for a member with a stored session (a new user's start runs in SignInJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public BackendRule server = new BackendRule();

    private final Context context = RuntimeEnvironment.getApplication();

    /** Starts the launcher activity and follows the screens that open at once. */
    private Activity launch() throws Exception {
        // Opens the launcher activity the way a phone's launcher would.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity shown = null;
        while (intent != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            shown = Robolectric.buildActivity(screen, intent).setup().get();
            // Runs the main-looper tasks posted during setup, so a finish or a start posted there
            // is seen before isFinishing is checked.
            shadowOf(Looper.getMainLooper()).idle();
            // A screen that finished itself hands on to the activity it started; the loop stops at
            // the first screen that stays open.
            intent = shown.isFinishing() ? shadowOf(shown).getNextStartedActivity() : null;
        }
        return shown;
    }

    @Test
    public void storedSessionOpensMainScreenWithItsFiveTabs() throws Exception {
        Store store = server.backend.store;
        Store.Member member = new Store.Member();
        member.phone = "+6591234567";
        member.active = true;
        member.profile.put("name", "Ann");
        synchronized (store) {
            store.members.put(member.id, member);
        }
        // commit writes synchronously, so the launcher finds the session as soon as it starts.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("loginToken", store.newSession(member)).putString("memberId", member.id).commit();

        FragmentActivity main = (FragmentActivity) launch();
        assertEquals(MainActivity.class, main.getClass());
        BottomNavigationView tabs = main.findViewById(R.id.bottomNavigation);
        // items and shown are paired by index: selecting items[i] must show shown[i].
        int[] items = {R.id.home, R.id.chats, R.id.circles, R.id.discovery, R.id.more};
        Class<?>[] shown = {HomeFragment.class, ChatsFragment.class, CirclesFragment.class,
                MembersOnlyFragment.class, MoreFragment.class};
        for (int i = 0; i < items.length; i++) {
            tabs.setSelectedItemId(items[i]);
            // Lets the tab's fragment transaction run before the container is looked up.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.container);
            assertEquals(shown[i], tab.getClass());
            assertNotNull(tab.getView());
        }
    }
}
