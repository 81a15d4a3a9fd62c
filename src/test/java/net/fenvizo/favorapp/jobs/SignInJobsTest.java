/*
 * Drives the app's sign-in screens end to end under Robolectric against a backend held by
 * BackendRule, whose in-memory store each test seeds with members or sessions and later reads back
 * for sessions, sent codes and saved profile fields. Each test enters through the launcher intent
 * with startApp, then moves screen to screen by typing, clicking and opening the intent the
 * current activity started last with next. waitFor and settle poll in real time, draining the main
 * looper between 20 ms sleeps, so work that finishes outside the looper still gets its callbacks
 * run. Results are checked in the default shared preferences under "memberId", "loginToken",
 * "password", "loginType" and "fromSocialMedia".
 */
package net.fenvizo.favorapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import net.fenvizo.favorapp.BackendRule;
import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.backend.Store;
import net.fenvizo.favorapp.ui.activity.LoginActivity;
import net.fenvizo.favorapp.ui.activity.MainActivity;
import net.fenvizo.favorapp.utils.Helper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Jobs of issue 17: start, sign-up, login, password reset and social sign-in, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

    /**
     * Stored in E.164 form, while the tests type only the national part "2015550123" after
     * pickCountry, so the app must join the picked country's code to reach the number the backend
     * holds.
     */
    private static final String PHONE = "+12015550123";
    private static final String PASSWORD = "Secret#123";

    /**
     * As a JUnit rule it wraps setUp as well as each test, so server.backend already exists when
     * setUp runs.
     */
    @Rule
    public BackendRule server = new BackendRule();

    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Granted up front so screens that check contacts or storage access find it already given.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Done before app.onCreate and before any screen opens, so every later availability check
        // answers SUCCESS.
        playServicesPresent();
        // the app was built before the rule set base_url: build its graph again on the backend's port
        app.onCreate();
    }

    // ---- Job 1: start ----

    @Test
    public void start_newUserLandsOnLogin_storedSessionGoesToMain_rejectedTokenBackToLogin() throws Exception {
        // With empty preferences the launcher chain must end on LoginActivity.
        assertTrue(startApp() instanceof LoginActivity);

        Store.Member m = member(PHONE, PASSWORD);
        // The token comes from the backend's own store, so it is one the backend accepts until
        // endSessions is called.
        prefs.edit().putString("memberId", m.id).putString("loginToken", server.backend.store.newSession(m)).commit();
        Activity main = startApp();
        assertTrue(main instanceof MainActivity);
        // Half a second of real time lets any token check MainActivity starts come back; the
        // screen must still be open after it.
        settle(500);
        assertFalse(main.isFinishing());

        // Only the backend forgets the session; preferences still hold the now refused token.
        server.backend.store.endSessions(m.id);
        Activity shown = startApp();
        // MainActivity may open first and finish only once its token is refused, so the test waits
        // for that and follows the screen it started; if the launcher chain already ended on login
        // this step is skipped.
        if (shown instanceof MainActivity) {
            waitFor(shown::isFinishing);
            shown = next(shown);
        }
        assertTrue(shown instanceof LoginActivity);
        // "" is the default for a missing key, so these pass whether the keys were removed or set
        // empty.
        assertEquals("", prefs.getString("loginToken", ""));
        assertEquals("", prefs.getString("memberId", ""));
    }

    // ---- Job 3: login by phone and password ----

    @Test
    public void login_byPhoneAndPassword_reachesMain() throws Exception {
        Store.Member m = member(PHONE, PASSWORD);
        LoginActivity login = (LoginActivity) startApp();
        pickCountry(login);
        type(login, R.id.loginEditText, "2015550123");
        type(login, R.id.passwordEditText, PASSWORD);
        click(login, R.id.login);
        waitFor(login::isFinishing);
        // The finished login screen must have started MainActivity as its next screen.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(m.id, prefs.getString("memberId", ""));
        assertTrue(server.backend.store.validSession(m.id, prefs.getString("loginToken", "")));
        // The saved password must not be the plain text, yet Helper.passwordMatches must accept
        // the plain text against it.
        assertNotEquals(PASSWORD, prefs.getString("password", ""));
        assertTrue(Helper.passwordMatches(PASSWORD, prefs.getString("password", "")));
    }

    @Test
    public void login_wrongPasswordShowsServerMessage_emptyFieldCaughtBeforeAnyCall() throws Exception {
        member(PHONE, PASSWORD);
        LoginActivity login = (LoginActivity) startApp();
        pickCountry(login);
        type(login, R.id.loginEditText, "2015550123");
        click(login, R.id.login);
        // String.valueOf turns a missing error into "null", so the check fails instead of
        // throwing.
        assertEquals(login.getString(R.string.this_field_is_required),
                String.valueOf(((com.google.android.material.textfield.TextInputLayout) login.findViewById(R.id.passwordInputLayout)).getError()));
        // An empty session map shows the empty field was caught before any backend call.
        assertTrue(server.backend.store.sessions.isEmpty());

        type(login, R.id.passwordEditText, "Wrong#1234");
        click(login, R.id.login);
        // shows walks the whole window, so a snackbar or dialog-free message both count.
        waitFor(() -> shows(login, "Invalid phone number or password"));
        assertFalse(login.isFinishing());
        assertEquals("", prefs.getString("loginToken", ""));

        // the refusal took the spinner down, so a second try goes through
        type(login, R.id.passwordEditText, PASSWORD);
        click(login, R.id.login);
        waitFor(login::isFinishing);
    }

    // ---- Job 2: sign up ----

    @Test
    public void signUp_codeBySms_reachesMain_wrongCodeRefused_resendWorks() throws Exception {
        LoginActivity login = (LoginActivity) startApp();
        click(login, R.id.createNewAccount);
        Activity signup = next(login);
        pickCountry(signup);
        // A member already holds this number, so the first signup attempt must be refused with a
        // dialog.
        member("+12015550199", "Taken#123");
        type(signup, net.fenvizo.favorapp.production.R.id.phoneEditText, "2015550199");
        type(signup, R.id.displayNameEditText, "Ada");
        // "weakpass" has no uppercase letter; once the 600 ms below have passed, the
        // icon_min_upper indicator must show and signup stay disabled.
        type(signup, R.id.passwordEditText, "weakpass");
        // Advances the looper clock so a delayed password check posted on the main looper runs;
        // idle alone would not reach it.
        idleFor(600);
        waitFor(() -> signup.findViewById(R.id.icon_min_upper).getVisibility() == View.VISIBLE);
        assertFalse(signup.findViewById(R.id.signup).isEnabled());
        type(signup, R.id.passwordEditText, PASSWORD);
        idleFor(600);
        waitFor(() -> signup.findViewById(R.id.signup).isEnabled());
        click(signup, R.id.signup);
        // The refusal arrives as a dialog, so its decor view is searched and its ok button closes
        // it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && holds(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "This number is already registered"));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        type(signup, net.fenvizo.favorapp.production.R.id.phoneEditText, "2015550123");
        click(signup, R.id.signup);
        waitFor(() -> shadowOf(signup).peekNextStartedActivity() != null);
        Activity verify = next(signup);
        // lastCode gives the newest code the backend sent to the number, or null when none was
        // sent.
        String first = server.backend.lastCode(PHONE);
        assertNotNull(first);

        // Types a code sure to differ from the sent one: "000000", or "111111" when "000000" was
        // the code sent.
        type(verify, R.id.codeEditText, first.equals("000000") ? "111111" : "000000");
        click(verify, R.id.ok);
        waitFor(() -> "Invalid code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(verify.isFinishing());

        // 31 seconds of looper time pass, after which reSendCode must be visible.
        idleFor(31_000);
        assertEquals(View.VISIBLE, verify.findViewById(R.id.reSendCode).getVisibility());
        click(verify, R.id.reSendCode);
        // A code different from the first proves the resend reached the backend.
        waitFor(() -> server.backend.lastCode(PHONE) != null && !first.equals(server.backend.lastCode(PHONE)));

        type(verify, R.id.codeEditText, server.backend.lastCode(PHONE));
        click(verify, R.id.ok);
        waitFor(verify::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
        Store.Member m = server.backend.store.byPhone(PHONE);
        // The display name typed at signup must be what the backend stored as the profile's
        // "name".
        assertEquals("Ada", m.p("name"));
        assertEquals(m.id, prefs.getString("memberId", ""));
        assertNotEquals(PASSWORD, prefs.getString("password", ""));
        assertTrue(Helper.passwordMatches(PASSWORD, prefs.getString("password", "")));
    }

    // ---- Job 4: forgot password ----

    @Test
    public void forgotPassword_codeToPhone_newPassword_loggedInWithIt() throws Exception {
        Store.Member m = member(PHONE, "Old#pass1");
        LoginActivity login = (LoginActivity) startApp();
        click(login, R.id.forgotPassword);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Chooses the SMS route before the phone is typed into the dialog.
        dialog.findViewById(R.id.sms).performClick();
        ((TextView) dialog.findViewById(net.fenvizo.favorapp.production.R.id.phoneEditText)).setText("2015550123");
        dialog.findViewById(R.id.ok).performClick();
        idle();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity verify = next(login);
        type(verify, R.id.codeEditText, server.backend.lastCode(PHONE));
        type(verify, R.id.passwordEditText, "New#pass2");
        idleFor(600);
        waitFor(() -> verify.findViewById(R.id.ok).isEnabled());
        click(verify, R.id.ok);
        waitFor(verify::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
        // m is the object member put into the store, so the backend's change of its password shows
        // on it directly.
        assertEquals("New#pass2", m.password);
        assertTrue(server.backend.store.validSession(m.id, prefs.getString("loginToken", "")));
        assertTrue(Helper.passwordMatches("New#pass2", prefs.getString("password", "")));
    }

    @Test
    public void forgotPassword_byEmail_sendsResetMail() throws Exception {
        Store.Member m = member(PHONE, PASSWORD);
        m.profile.put("email", "ada@example.com");
        LoginActivity login = (LoginActivity) startApp();
        click(login, R.id.forgotPassword);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.emailEditText)).setText("ada@example.com");
        // Read before ok: no code exists yet for the number, so the non-null value afterwards
        // proves the email request made one.
        String first = server.backend.lastCode(PHONE);
        dialog.findViewById(R.id.ok).performClick();
        waitFor(() -> login.getString(R.string.email_successfully_sent).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(first);
        assertNotNull(server.backend.lastCode(PHONE));
    }

    // ---- Job 5: social sign-in ----

    @Test
    public void socialSignIn_unknownFacebookIdentity_signsUpWithPhoneAndCode() throws Exception {
        LoginActivity login = (LoginActivity) startApp();
        click(login, R.id.facebookLogin);
        // btnOk on the dialog the click opened confirms before the Facebook flow starts.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        idle();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity phone = next(login);
        type(phone, net.fenvizo.favorapp.production.R.id.phoneEditText, "2015550123");
        click(phone, R.id.next);
        waitFor(() -> shadowOf(phone).peekNextStartedActivity() != null);
        Activity verify = next(phone);
        type(verify, R.id.codeEditText, server.backend.lastCode(PHONE));
        click(verify, R.id.ok);
        waitFor(verify::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
        Store.Member m = server.backend.store.byPhone(PHONE);
        // The stored key joins the login type and the provider's id with a colon, as "1:" here,
        // "2:" and "11:" in the tests below.
        assertEquals("1:100000000000001", m.socialKey);
        assertEquals(m.id, prefs.getString("memberId", ""));
        assertEquals(1, prefs.getInt("loginType", -1));
        assertTrue(prefs.getBoolean("fromSocialMedia", false));
    }

    @Test
    public void socialSignIn_knownGoogleIdentity_logsStraightIn() throws Exception {
        Store.Member m = member(PHONE, PASSWORD);
        // Linking the member to this Google identity means sign-in must not ask for a phone or
        // code.
        m.socialKey = "2:200000000000002";
        LoginActivity login = (LoginActivity) startApp();
        click(login, R.id.googleLogin);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        idle();
        // Robolectric only records the sign-in screen; receiveResult hands login an OK result with
        // an empty intent as if it had returned.
        org.robolectric.shadows.ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        idle();
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(m.id, prefs.getString("memberId", ""));
        assertEquals(2, prefs.getInt("loginType", -1));
    }

    @Test
    public void socialSignIn_knownMicrosoftIdentity_logsStraightIn() throws Exception {
        Store.Member m = member(PHONE, PASSWORD);
        m.socialKey = "11:30000000-0000-0000-0000-000000000003";
        LoginActivity login = (LoginActivity) startApp();
        // No dialog or result step here: the click alone must end in MainActivity for the linked
        // identity.
        click(login, R.id.btnAWSLogin);
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(m.id, prefs.getString("memberId", ""));
        assertEquals(11, prefs.getInt("loginType", -1));
    }

    // ---- helpers ----

    /** Makes GoogleApiAvailability answer that Play services are present (their real check needs Google's signature). */
    private static void playServicesPresent() throws Exception {
        // Takes the declared field whose type is GoogleApiAvailability itself, the last one when
        // several match.
        Field f = null;
        for (Field candidate : GoogleApiAvailability.class.getDeclaredFields()) {
            if (candidate.getType() == GoogleApiAvailability.class) {
                f = candidate;
            }
        }
        // Unsafe writes the static field directly, which reflection's Field.set refuses when the
        // field is static and final.
        Field unsafeField = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) unsafeField.get(null);
        // The anonymous subclass overrides only the availability check, so every other method
        // keeps its normal behavior.
        unsafe.putObject(unsafe.staticFieldBase(f), unsafe.staticFieldOffset(f), new GoogleApiAvailability() {
            @Override
            public int isGooglePlayServicesAvailable(Context context) {
                return ConnectionResult.SUCCESS;
            }
        });
    }

    /**
     * Puts an active member named "Tester" straight into the store's map under its id, writing
     * under the store's lock; the same object is returned so tests can change it afterwards and
     * read the backend's changes on it.
     */
    private Store.Member member(String phone, String password) {
        Store.Member m = new Store.Member();
        m.phone = phone;
        m.password = password;
        m.active = true;
        m.profile.put("name", "Tester");
        synchronized (server.backend.store) {
            server.backend.store.members.put(m.id, m);
        }
        return m;
    }

    /** Starts the launcher as a phone's launcher does and follows the screens that finish at once. */
    private Activity startApp() {
        // Each opened screen that finished during setup hands on to the intent it started; the
        // loop stops at the first screen still open, or at a finished one that started nothing,
        // which is then returned.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = null;
        while (intent != null) {
            shown = open(intent);
            intent = shown.isFinishing() ? shadowOf(shown).getNextStartedActivity() : null;
        }
        return shown;
    }

    private static Activity open(Intent intent) {
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start, resume and visible; the idle after it runs what those
            // posted.
            Activity a = Robolectric.buildActivity(screen, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return a;
        } catch (ClassNotFoundException e) {
            // A component class that cannot be loaded fails the test as an assertion.
            throw new AssertionError(e);
        }
    }

    /** The screen the activity started last, opened. */
    private static Activity next(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // followed once; the tests use peekNextStartedActivity to wait without consuming it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        return open(intent);
    }

    private static void pickCountry(Activity a) {
        // Confirms the country dialog with ok, accepting whichever country it has selected on
        // opening.
        click(a, net.fenvizo.favorapp.production.R.id.countryCodeEditText);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        idle();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
        idle();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long millis) {
        // Moves the paused looper's clock forward, running every task that falls due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    private static void settle(long millis) throws InterruptedException {
        // Unlike idleFor, real time passes: the looper is drained every 20 ms until millis of
        // wall-clock time are spent.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            idle();
            Thread.sleep(20);
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked first, so one already true returns at once; otherwise the test
        // fails with "timed out" after 10 s of real time.
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.sleep(20);
        }
    }

    /** True when a visible text of the screen (snackbars included) holds the words. */
    private static boolean shows(Activity a, String words) {
        return holds(a.getWindow().getDecorView(), words);
    }

    private static boolean holds(View v, String words) {
        // Depth-first over the view tree; buttons extend TextView, so their labels count as text
        // too.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(words)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (holds(((ViewGroup) v).getChildAt(i), words)) {
                    return true;
                }
            }
        }
        return false;
    }
}
