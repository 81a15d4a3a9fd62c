/*
 * Drives the app's main screen and the screens reached from it under Robolectric, against the
 * local backend that BackendRule runs, and checks the results in the backend's in-memory store,
 * the default shared preferences, the app's Room data and shadowed system services. Each test
 * seeds members into server.backend.store, then starts the app through signedInStart, which writes
 * a session into the preferences and follows the launcher intent through every screen that
 * finishes itself. Helpers such as openMore, openTab, next and openSettingsRow chain clicks into
 * started screens, and waitFor polls a condition while advancing the main looper, because backend
 * replies arrive on other threads. Tests that need the message socket start through socketStart
 * and use Peer clients as the other chat members, which closeSockets shuts after every test. The
 * field shown always holds the controller that follow built last, so a test can drive that
 * screen's lifecycle.
 */
package net.fenvizo.favorapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import net.fenvizo.favorapp.App;
import net.fenvizo.favorapp.BackendRule;
import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.backend.Backend;
import net.fenvizo.favorapp.backend.Store;
import net.fenvizo.favorapp.db.dao.ContactsDao;
import net.fenvizo.favorapp.db.entity.MessageEntity;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideMessagesDaoFactory;
import net.fenvizo.favorapp.mvp.model.MembersAccountsResponse;
import net.fenvizo.favorapp.ui.activity.AccountsListActivity;
import net.fenvizo.favorapp.ui.activity.BookingActivity;
import net.fenvizo.favorapp.ui.activity.LoginActivity;
import net.fenvizo.favorapp.ui.activity.MainActivity;
import net.fenvizo.favorapp.ui.activity.ManageAppsActivity;
import net.fenvizo.favorapp.ui.activity.MembersOnlyActivity;
import net.fenvizo.favorapp.ui.activity.QRCodeScannerActivity;
import net.fenvizo.favorapp.ui.activity.WebActivity;
import net.fenvizo.favorapp.ui.fragment.AccountsSettingFragment;
import net.fenvizo.favorapp.ui.fragment.FollowAccountsFragment;
import net.fenvizo.favorapp.utils.Helper;
import net.fenvizo.favorapp.utils.SocialMediaProviders;
import net.fenvizo.favorapp.websocket.WebSocketService;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Issue 18's jobs: the main screen, profile, settings, the More tab, accounts and notifications.
 * The app is created lazily, after BackendRule has pointed its host settings at the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ShellJobsTest {

    /**
     * Tests reach the backend's data through server.backend.store and build URLs from server.port;
     * Peer connects to the message socket one port above it.
     */
    @Rule
    public BackendRule server = new BackendRule();

    /**
     * The application object, assigned in app() before each test and used for preferences, system
     * services, resources and the Room module.
     */
    private Context context;
    /** The screen last started, as its system-side controller. */
    private ActivityController<? extends Activity> shown;
    /** The other sides of chats, when a test has them. */
    private final List<Peer> peers = new ArrayList<>();

    /**
     * Under lazy loading, the getApplication call here is what creates the app, so any use of
     * context must come after this method has run.
     */
    @Before
    public void app() throws Exception {
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Runs after every test and is also called by socketStart; clearing the list keeps the next
     * test from closing the same clients twice.
     */
    @After
    public void closeSockets() {
        for (Peer peer : peers) {
            peer.close();
        }
        peers.clear();
    }

    /**
     * The chat request is stored under the recipient's id, mapping sender id to request text;
     * computeIfAbsent creates that inner map on first use so later requests are added to it.
     */
    @Test
    public void mainScreenShowsTheRequestsCountTheServerHolds() {
        Store.Member me = member("Ann", "+15550100", "ann001");
        Store.Member bob = member("Bob", "+15550101", "bob001");
        server.backend.store.chatRequests.computeIfAbsent(me.id, k -> new LinkedHashMap<>()).put(bob.id, "hi");
        MainActivity main = (MainActivity) signedInStart(me);
        // The badge is only filled in once the fetched count has been written to the preferences,
        // so the wait on the stored count comes before looking at the More tab.
        waitFor(() -> prefs().getInt("contact_requests_count", 0) == 1);
        TextView badge = openMore(main).findViewById(R.id.requests_badge);
        waitFor(badge::isShown);
        assertEquals("1", badge.getText().toString());
    }

    /**
     * Changes the name and, at the same time, enters a profile id that the second member already
     * holds; the name must still be saved while the id is refused.
     */
    @Test
    public void profileEditSavesTheNameAndRefusesATakenId() {
        Store.Member me = member("Ann", "+15550100", "ann001");
        member("Bob", "+15550101", "bob001");
        MainActivity main = (MainActivity) signedInStart(me);
        openMore(main).findViewById(R.id.profileLayout).performClick();
        Activity profile = next(main);
        TextView name = profile.findViewById(R.id.name);
        waitFor(() -> "Ann".contentEquals(name.getText()));
        profile.findViewById(R.id.edit).performClick();
        name.setText("Ann Lee");
        ((TextView) profile.findViewById(R.id.favorAppID)).setText("bob001");
        profile.findViewById(R.id.done).performClick();
        // Both the saved name and the refusal toast arrive asynchronously, so one wait covers both
        // before the toast text is checked.
        waitFor(() -> "Ann Lee".equals(me.p("name")) && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("This ID is already taken", ShadowToast.getTextOfLatestToast());
        // The server still holds the original id, so the refused part of the edit changed nothing.
        assertEquals("ann001", me.p("profile_id"));
    }

    /**
     * Logs out through the confirmation dialog and checks the server session, the stored member id
     * and the screen that follows.
     */
    @Test
    public void settingsLogoutEndsTheSessionAndReturnsToLogin() {
        Store.Member me = member("Ann", "+15550100", "ann001");
        MainActivity main = (MainActivity) signedInStart(me);
        // The token is read before logging out, so the wait below can check that the server no
        // longer accepts this exact session.
        String token = prefs().getString("loginToken", "");
        openMore(main).findViewById(R.id.settings).performClick();
        Activity settings = next(main);
        settings.findViewById(R.id.logout).performClick();
        // The dialog is only built once the click's queued work has run, so getLatestDialog would
        // find nothing without this idle.
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        waitFor(() -> !server.backend.store.validSession(me.id, token) && settings.isFinishing());
        assertEquals("", prefs().getString("memberId", ""));
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Deletes the account through the settings screen's confirmation dialog and checks the server,
     * the stored token and the following screen.
     */
    @Test
    public void settingsDeleteAccountRemovesItFromTheServer() {
        Store.Member me = member("Ann", "+15550100", "ann001");
        MainActivity main = (MainActivity) signedInStart(me);
        openMore(main).findViewById(R.id.settings).performClick();
        Activity settings = next(main);
        settings.findViewById(R.id.ll_delete).performClick();
        idle();
        // In this dialog the view with the tv_cancel id carries the "Delete" label, so the label
        // is asserted first to make sure the click below is the delete action.
        TextView delete = ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel);
        assertEquals("Delete", delete.getText().toString());
        delete.performClick();
        waitFor(() -> server.backend.store.member(me.id) == null && settings.isFinishing());
        assertEquals("", prefs().getString("loginToken", ""));
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Follows an account from the second tab of the accounts screen; the server records the mark
     * under a key of member id, "|" and account id.
     */
    @Test
    public void accountsFollowAnOfficialAccountFromTheMoreTab() {
        Store.Member me = member("Ann", "+15550100", "ann001");
        MainActivity main = (MainActivity) signedInStart(me);
        openMore(main).findViewById(R.id.officialAccounts).performClick();
        Activity accounts = next(main);
        ((TabLayout) accounts.findViewById(R.id.tabs)).getTabAt(1).select();
        RecyclerView list = accounts.findViewById(R.id.rvPopularAccounts);
        // A one-element array lets the lambda hand the found view out, since a lambda may only
        // capture effectively final locals.
        View[] row = new View[1];
        waitFor(() -> (row[0] = withText(list, "City Chamber")) != null);
        View item = row[0];
        // Climbs from the matched label to the row that is a direct child of the list, so the
        // action button is looked up inside that row only.
        while (item.getParent() != list) {
            item = (View) item.getParent();
        }
        TextView follow = item.findViewById(R.id.tvAction);
        follow.performClick();
        waitFor(() -> server.backend.store.marks("follow").containsKey(me.id + "|acc-chamber"));
    }

    /**
     * Seeds one unread circle comment notification, opens the circles tab, then checks the count
     * pill, the notification list and the read marks on both sides.
     */
    @Test
    public void notificationsOpenFromTheCirclesPillAndAreMarkedRead() {
        Store.Member me = member("Ann", "+15550100", "ann001");
        Store.Member bob = member("Bob", "+15550101", "bob001");
        // The write takes the store's lock, the same one member() takes, so it is not interleaved
        // with other code holding that lock.
        synchronized (server.backend.store) {
            server.backend.store.notifications.add(Backend.obj("alert_type", "circle_comment", "circle_comment_uuid", "c-1",
                    "circle_uuid", "post-1", "delivered_on", "", "delivery_status", 1, "mbrid", me.id, "module", 1,
                    "module_desc", "Circles", "msg", "Bob commented on your post: nice", "notification_uuid", "n-1",
                    "push_time", System.currentTimeMillis(), "read_on", "", "read_status", 0, "sender_image", "",
                    "sender_uuid", bob.id, "sender_name", "Bob"));
        }
        MainActivity main = (MainActivity) signedInStart(me);
        // The circles fragment is looked up by the tag "2" given here; the pill belongs to that
        // fragment's view.
        View pill = openTab(main, R.id.circles, "2").findViewById(R.id.fabNewNotification);
        // the user leaves the app and comes back: the count is fetched again
        shown.pause().stop().restart().start().resume();
        waitFor(pill::isShown);
        // One seeded notification with read_status 0 gives a pill text of "1 New Notification".
        assertEquals("1 New Notification", ((TextView) pill).getText().toString());
        pill.performClick();
        idle();
        // Clicking the pill adds the list fragment under the tag "notificationList", and the idle
        // above commits that transaction before the lookup.
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("notificationList").getView()
                .findViewById(R.id.rvNotifications);
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        // Opening the row makes the app mark the notification read on the server; the stored
        // unread count then falls to 0, with -1 as default so a missing key fails the wait.
        waitFor(() -> server.backend.store.notifications.get(0).get("read_status").asInt() == 1);
        waitFor(() -> prefs().getInt("unread_count", -1) == 0);
    }

    /**
     * Supplies a last known GPS fix and grants fine location before the start, so no permission
     * prompt is shown and the main screen can read the fix directly.
     */
    @Test
    public void mainScreenStoresTheDeviceLocationOnceAllowed() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(3.139);
        here.setLongitude(101.687);
        here.setTime(System.currentTimeMillis());
        LocationManager manager = context.getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        signedInStart(member("Ann", "+15550100", "ann001"));
        waitFor(() -> prefs().contains("lat"));
        // The coordinates are stored as floats, so they are compared within 0.0001 of the values
        // set on the fix.
        assertEquals(3.139f, prefs().getFloat("lat", 0), 0.0001f);
        assertEquals(101.687f, prefs().getFloat("lng", 0), 0.0001f);
    }

    /**
     * The camera permission is not granted beforehand, so the click raises a request; grant
     * answers it, and only then is the scanner screen started.
     */
    @Test
    public void moreTabScannerOpensOnceTheCameraIsAllowed() {
        MainActivity main = (MainActivity) signedInStart(member("Ann", "+15550100", "ann001"));
        openMore(main).findViewById(R.id.scanner).performClick();
        grant(main, Manifest.permission.CAMERA);
        assertEquals(QRCodeScannerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Native graphics mode is needed so Bitmap.compress writes real JPEG bytes that the app can
     * read back from the picked file.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profilePictureIsChangedFromTheGalleryThenDeleted() throws Exception {
        Store.Member me = member("Ann", "+15550100", "ann001");
        MainActivity main = (MainActivity) signedInStart(me);
        openMore(main).findViewById(R.id.profileLayout).performClick();
        Activity profile = next(main);
        waitFor(() -> "Ann".contentEquals(((TextView) profile.findViewById(R.id.name)).getText()));
        shadowOf((Application) context).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        profile.findViewById(R.id.editPicture).performClick();
        idle();
        // The delete option is checked as visible here and its view is kept for the second half of
        // the test.
        View delete = profile.findViewById(R.id.delete);
        assertTrue(delete.isShown());
        profile.findViewById(R.id.photo).performClick();
        idle();
        // Choosing a photo starts an ACTION_GET_CONTENT intent; the test answers it with a file
        // Uri as a gallery would.
        Intent pick = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File image = new File(context.getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The upload is done once the server holds an image URL and the app has stored one, and
        // the two must match.
        waitFor(() -> !me.p("profile_img_url").isEmpty() && !prefs().getString("profileImage", "").isEmpty());
        assertEquals(me.p("profile_img_url"), prefs().getString("profileImage", ""));

        profile.findViewById(R.id.editPicture).performClick();
        idle();
        delete.performClick();
        // The default "x" makes a missing key count as not empty, so the wait passes only when the
        // stored image is present and empty, as well as cleared on the server.
        waitFor(() -> me.p("profile_img_url").isEmpty() && prefs().getString("profileImage", "x").isEmpty());
    }

    /**
     * Fills in the business card form and checks the four stored fields and the shown email.
     */
    @Test
    public void businessCardDetailsAreSaved() {
        Store.Member me = member("Ann", "+15550100", "ann001");
        MainActivity main = (MainActivity) signedInStart(me);
        openMore(main).findViewById(R.id.profileLayout).performClick();
        Activity profile = next(main);
        waitFor(() -> "Ann".contentEquals(((TextView) profile.findViewById(R.id.name)).getText()));
        profile.findViewById(R.id.editBusinessCard).performClick();
        ((TextView) profile.findViewById(R.id.company)).setText("Lee Trading");
        ((TextView) profile.findViewById(R.id.position)).setText("Director");
        ((TextView) profile.findViewById(R.id.email)).setText("ann@lee.example");
        ((TextView) profile.findViewById(R.id.mobile)).setText("123456789");
        profile.findViewById(R.id.doneBusinessCard).performClick();
        waitFor(() -> "Lee Trading".equals(me.p("bc_comp_name")));
        assertEquals("Director", me.p("bc_title"));
        assertEquals("ann@lee.example", me.p("bc_email"));
        // The number is typed without a country code and is stored with the "+60" prefix.
        assertEquals("+60123456789", me.p("bc_phoneno"));
        assertEquals("ann@lee.example", ((TextView) profile.findViewById(R.id.tvEmail)).getText().toString());
    }

    /**
     * Seeds a complete business card, then checks both the shared vCard file and the intent that
     * saves it as a phone contact.
     */
    @Test
    public void businessCardIsSharedAndSavedAsAContact() throws Exception {
        Store.Member me = member("Ann", "+15550100", "ann001");
        me.profile.put("bc_comp_name", "Lee Trading");
        me.profile.put("bc_title", "Director");
        me.profile.put("bc_email", "ann@lee.example");
        me.profile.put("bc_phoneno", "+60123456789");
        MainActivity main = (MainActivity) signedInStart(me);
        openMore(main).findViewById(R.id.profileLayout).performClick();
        Activity profile = next(main);
        waitFor(() -> "Lee Trading".contentEquals(((TextView) profile.findViewById(R.id.company)).getText()));
        shadowOf((Application) context).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);

        profile.findViewById(R.id.share).performClick();
        // Sharing starts a chooser, so the actual send intent is read from its EXTRA_INTENT extra.
        Intent send = shadowOf(profile).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/x-vcard", send.getType());
        Uri card = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The card is read through the content resolver from the stream Uri the app attached, as a
        // receiving app would read it.
        try (InputStream in = context.getContentResolver().openInputStream(card)) {
            String vcard = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(vcard, vcard.contains("Lee Trading") && vcard.contains("+60123456789") && vcard.contains("ann@lee.example"));
        }

        profile.findViewById(R.id.download).performClick();
        Intent insert = shadowOf(profile).getNextStartedActivity();
        assertEquals(ContactsContract.Intents.Insert.ACTION, insert.getAction());
        // The contact's name comes from the profile name and not from the card fields.
        assertEquals("Ann", insert.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals("Lee Trading", insert.getStringExtra(ContactsContract.Intents.Insert.COMPANY));
        assertEquals("+60123456789", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        // Delivering a successful result with no data runs the profile screen's result handling
        // for the contact insert.
        shadowOf(profile).receiveResult(insert, Activity.RESULT_OK, null);
    }

    /**
     * Seeds a card number with the one-digit country code "+1"; the form must show only the ten
     * digits after it and keep "+15550100123" when another field is saved.
     */
    @Test
    public void businessCardKeepsItsCountryCodeWhenSavedWithoutThePicker() {
        Store.Member me = member("Ann", "+15550100", "ann001");
        me.profile.put("bc_comp_name", "Lee Trading");
        me.profile.put("bc_title", "Director");
        me.profile.put("bc_email", "ann@lee.example");
        me.profile.put("bc_phoneno", "+15550100123"); // a one-digit country code
        MainActivity main = (MainActivity) signedInStart(me);
        openMore(main).findViewById(R.id.profileLayout).performClick();
        Activity profile = next(main);
        waitFor(() -> "Lee Trading".contentEquals(((TextView) profile.findViewById(R.id.company)).getText()));
        // Both the edit field and the shown number drop the "+1" prefix.
        assertEquals("5550100123", ((TextView) profile.findViewById(R.id.mobile)).getText().toString());
        assertEquals("5550100123", ((TextView) profile.findViewById(R.id.tvMobileNo)).getText().toString());
        profile.findViewById(R.id.editBusinessCard).performClick();
        ((TextView) profile.findViewById(R.id.email)).setText("ann@trading.example");
        profile.findViewById(R.id.doneBusinessCard).performClick();
        waitFor(() -> "ann@trading.example".equals(me.p("bc_email"))); // stored after the number
        assertEquals("+15550100123", me.p("bc_phoneno"));
    }

    /**
     * Changes the password through the account screen's dialog, then checks the server copy and
     * the confirmation toast.
     */
    @Test
    public void accountPasswordIsChanged() {
        Store.Member me = member("Ann", "+15550100", "ann001");
        Activity account = openSettingsRow((MainActivity) signedInStart(me), R.id.account);
        account.findViewById(R.id.changePassword).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.currentPasswordEditText)).setText("Secret#123");
        ((TextView) dialog.findViewById(R.id.newPasswordEditText)).setText("Better#456");
        View ok = dialog.findViewById(R.id.ok);
        // The OK button is enabled only after both fields are filled in, so the click waits for
        // it.
        waitFor(ok::isEnabled);
        ok.performClick();
        waitFor(() -> "Better#456".equals(me.password));
        waitFor(() -> context.getString(R.string.passwordUpdated).equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Changing the email takes two dialogs: one confirms the current password, and the next one
     * takes the new address.
     */
    @Test
    public void accountEmailIsChangedOnceThePasswordIsConfirmed() {
        Store.Member me = member("Ann", "+15550100", "ann001");
        Activity account = openSettingsRow((MainActivity) signedInStart(me), R.id.account);
        account.findViewById(R.id.emailRow).performClick();
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((TextView) confirm.findViewById(R.id.currentPasswordEditText)).setText("Secret#123");
        confirm.findViewById(R.id.ok).performClick();
        idle();
        Dialog change = ShadowDialog.getLatestDialog();
        ((TextView) change.findViewById(R.id.newEmailEditText)).setText("ann@new.example");
        change.findViewById(R.id.ok).performClick();
        // The new address must reach the server profile and the account screen's text; the stored
        // preference is checked once both are seen.
        waitFor(() -> "ann@new.example".equals(me.p("email"))
                && "ann@new.example".contentEquals(((TextView) account.findViewById(R.id.email)).getText()));
        assertEquals("ann@new.example", prefs().getString("email", ""));
    }

    /**
     * A password change refused for a wrong current password must leave the email change working
     * with the original password.
     */
    @Test
    public void refusedPasswordChangeLeavesTheEmailChangeOnTheOldPassword() {
        Store.Member me = member("Ann", "+15550100", "ann001");
        Activity account = openSettingsRow((MainActivity) signedInStart(me), R.id.account);
        account.findViewById(R.id.changePassword).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.currentPasswordEditText)).setText("Wrong#000");
        ((TextView) dialog.findViewById(R.id.newPasswordEditText)).setText("Better#456");
        View ok = dialog.findViewById(R.id.ok);
        waitFor(ok::isEnabled);
        ok.performClick();
        // The refusal toast shows the server rejected the wrong password, so the stored password
        // is still "Secret#123" for the email flow below.
        waitFor(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));

        account.findViewById(R.id.emailRow).performClick();
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((TextView) confirm.findViewById(R.id.currentPasswordEditText)).setText("Secret#123");
        confirm.findViewById(R.id.ok).performClick();
        idle();
        // No error on the password field means the original password was accepted for the email
        // change.
        assertEquals(null, ((TextInputLayout) confirm.findViewById(R.id.currentPasswordInputLayout)).getError());
        Dialog change = ShadowDialog.getLatestDialog();
        ((TextView) change.findViewById(R.id.newEmailEditText)).setText("ann@new.example");
        change.findViewById(R.id.ok).performClick();
        waitFor(() -> "ann@new.example".equals(me.p("email")));
    }

    /**
     * With the fromSocialMedia flag stored before the start, both rows answer with a toast instead
     * of a dialog and the server password stays as it was.
     */
    @Test
    public void socialAccountIsOfferedNoPasswordOrEmailChange() {
        Store.Member me = member("Ann", "+15550100", "ann001");
        prefs().edit().putBoolean("fromSocialMedia", true).apply();
        Activity account = openSettingsRow((MainActivity) signedInStart(me), R.id.account);
        account.findViewById(R.id.changePassword).performClick();
        idle();
        assertEquals("You cannot change your password.", ShadowToast.getTextOfLatestToast());
        account.findViewById(R.id.emailRow).performClick();
        idle();
        assertEquals("You cannot change your email.", ShadowToast.getTextOfLatestToast());
        assertEquals("Secret#123", me.password);
    }

    /**
     * Both links are opened with ACTION_VIEW, and only the end of each URL is checked, since the
     * host depends on the backend's settings.
     */
    @Test
    public void settingsOpenTheTermsAndPrivacyPages() {
        MainActivity main = (MainActivity) signedInStart(member("Ann", "+15550100", "ann001"));
        openMore(main).findViewById(R.id.settings).performClick();
        Activity settings = next(main);
        settings.findViewById(R.id.terms).performClick();
        Intent terms = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertTrue(terms.getDataString(), terms.getDataString().endsWith("/landing/term"));
        settings.findViewById(R.id.privacy).performClick();
        assertTrue(shadowOf(settings).getNextStartedActivity().getDataString().endsWith("/landing/privacy"));
    }

    /**
     * Turns chat notifications off, then has a second member send a message; the message must be
     * shown and stored while no system notification is posted.
     */
    @Test
    public void chatNotificationsSwitchedOffShowNoNotificationForAMessage() throws Exception {
        Store.Member me = member("Ann", "+15550100", "ann001");
        Store.Member bob = member("Bob", "+15550101", "bob001");
        server.backend.store.befriend(me.id, bob.id);
        MainActivity main = socketStart(me);
        Activity switches = openSettingsRow(main, R.id.notifications);
        CompoundButton chat = switches.findViewById(R.id.switchChatNotification);
        assertTrue(chat.isChecked());
        chat.performClick();
        // The preference is read without an idle, so the switch writes it as part of its click;
        // true as default makes a missing key fail the check.
        assertFalse(prefs().getBoolean("isChatNotificationEnabled", true));
        main.navigateToChats();
        idle();
        // Message type 1 with no media URL is sent over the Peer client to the signed-in member.
        new Peer(bob).message(me.id, 1, "Are you there?", "");
        waitFor(() -> withText(main.findViewById(R.id.chatList), "Are you there?") != null);
        assertEquals(1, messages(me, bob).size());
        assertEquals(0, shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    /**
     * Turns photos off in the mobile data settings, then receives a photo; the message is stored
     * without starting a download.
     */
    @Test
    public void photosOffOnMobileDataLeaveAReceivedPhotoUndownloaded() throws Exception {
        Store.Member me = member("Ann", "+15550100", "ann001");
        Store.Member bob = member("Bob", "+15550101", "bob001");
        server.backend.store.befriend(me.id, bob.id);
        MainActivity main = socketStart(me);
        Activity usage = openSettingsRow(main, R.id.dataUsage);
        usage.findViewById(R.id.mobileDataSettings).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        CheckBox photos = dialog.findViewById(R.id.photos);
        assertTrue(photos.isChecked());
        photos.setPressed(true);
        photos.performClick();
        dialog.findViewById(R.id.yes).performClick();
        idle();
        // After unchecking photos, the summary shown for mobile data equals the R.string.audio
        // text.
        assertEquals(context.getString(R.string.audio),
                ((TextView) usage.findViewById(R.id.selectedMobileDataSettings)).getText().toString());
        // A message of type 2 whose media URL points at the local backend's uploads path.
        new Peer(bob).message(me.id, 2, "", "http://127.0.0.1:" + server.port + "/stub/uploads/none/beach.jpg");
        waitFor(() -> messages(me, bob).size() == 1);
        // The stored message's download status must be 2, and the shadowed download manager must
        // have received no request.
        assertEquals(Integer.valueOf(2), messages(me, bob).get(0).mediaDownloadStatus);
        assertEquals(0, shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    /**
     * Searches personal accounts for "Clinic", marks the match as preferred, and checks that the
     * accounts screen reloads its list from the search screen's result.
     */
    @Test
    public void accountsSearchFindsAPersonalAccountThatIsThenPreferred() {
        Store.Member me = member("Ann", "+15550100", "ann001");
        MainActivity main = (MainActivity) signedInStart(me);
        openMore(main).findViewById(R.id.officialAccounts).performClick();
        Activity accounts = next(main);
        View mine = fragmentView(accounts, AccountsSettingFragment.class);
        mine.findViewById(R.id.ivSearchIcon).performClick();
        Intent open = shadowOf(accounts).getNextStartedActivity();
        // The search screen is asked for personal accounts by the accountType extra "1".
        assertEquals("1", open.getStringExtra("accountType"));
        Activity search = follow(open);
        ((TextView) search.findViewById(R.id.etSearchField)).setText("Clinic");
        View[] row = new View[1];
        waitFor(() -> (row[0] = rowWith(search.findViewById(R.id.rvPersonalAccounts), "Lee Clinic")) != null);
        row[0].findViewById(R.id.tvAction).performClick();
        waitFor(() -> server.backend.store.marks("preferred").containsKey(me.id + "|acc-lee"));
        // Pressing back must set RESULT_OK, and that code is then handed to the accounts screen as
        // the result of the search intent.
        search.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        shadowOf(accounts).receiveResult(open, shadowOf(search).getResultCode(), null);
        // After the reload, the personal accounts list holds the one account just preferred.
        waitFor(() -> ((RecyclerView) mine.findViewById(R.id.rvPersonalAccounts)).getAdapter().getItemCount() == 1);
    }

    /**
     * Gives every seeded account the same picture URL before the start, then opens one account's
     * details and follows it from there.
     */
    @Test
    public void accountDetailsShowTheAccountsPictureAndFollowIt() throws Exception {
        Store.Member me = member("Ann", "+15550100", "ann001");
        String picture = "http://127.0.0.1:" + server.port + "/stub/uploads/none/chamber.png";
        // Each seeded account node is changed in place, so the server serves the new picture URL
        // from its first reply.
        for (JsonNode account : server.backend.store.seed.get("accounts")) {
            ((ObjectNode) account).put("profile_img_url", picture);
        }
        MainActivity main = (MainActivity) signedInStart(me);
        openMore(main).findViewById(R.id.officialAccounts).performClick();
        Activity accounts = next(main);
        ((TabLayout) accounts.findViewById(R.id.tabs)).getTabAt(1).select();
        RecyclerView list = fragmentView(accounts, FollowAccountsFragment.class).findViewById(R.id.rvPopularAccounts);
        View[] row = new View[1];
        waitFor(() -> (row[0] = rowWith(list, "City Chamber")) != null);
        row[0].performClick();
        Activity details = next(accounts);
        // The details screen receives the account as a JSON string in its "data" extra, and the
        // picture arrives there as media_url.
        assertEquals(picture, new ObjectMapper().readTree(details.getIntent().getStringExtra("data")).get("media_url").asText());
        assertEquals("https://chamber.example", ((TextView) details.findViewById(R.id.website)).getText().toString());
        TextView follow = details.findViewById(R.id.follow);
        assertEquals(context.getString(R.string.follow), follow.getText().toString());
        follow.performClick();
        // The follow is done when the server holds the mark and the button's label has changed to
        // the unfollow text.
        waitFor(() -> server.backend.store.marks("follow").containsKey(me.id + "|acc-chamber")
                && context.getString(R.string.unfollow).contentEquals(follow.getText()));
    }

    /**
     * Starts with the account already followed, unfollows it on its details page, and checks that
     * the accounts list fetches the account again with its new state.
     */
    @Test
    public void accountsListReloadsAfterAnUnfollowOnTheAccountsPage() {
        Store.Member me = member("Ann", "+15550100", "ann001");
        // The follow mark uses the same member id, "|" and account id key that the follow tests
        // wait for.
        server.backend.store.marks("follow").put(me.id + "|acc-chamber", "1");
        signedInStart(me);
        // The accounts list screen is started directly, after signedInStart has set up the
        // session.
        Activity accounts = follow(new Intent(context, AccountsListActivity.class));
        ExpandableListView list = accounts.findViewById(R.id.accountsList);
        View[] row = new View[1];
        waitFor(() -> (row[0] = rowWith(list, "City Chamber")) != null);
        row[0].performClick();
        Intent open = shadowOf(accounts).getNextStartedActivity();
        Activity details = follow(open);
        TextView follow = details.findViewById(R.id.follow);
        assertEquals(context.getString(R.string.unfollow), follow.getText().toString());
        follow.performClick();
        waitFor(() -> !server.backend.store.marks("follow").containsKey(me.id + "|acc-chamber")
                && context.getString(R.string.follow).contentEquals(follow.getText()));
        // Feeding the details screen's result code back to the list screen makes it run its result
        // handling.
        shadowOf(accounts).receiveResult(open, shadowOf(details).getResultCode(), null);
        // the list is fetched again: the row's account is no longer one Ann is a member of
        waitFor(() -> Integer.valueOf(0).equals(((MembersAccountsResponse) list.getExpandableListAdapter().getChild(1, 0)).is_member_of()));
    }

    /**
     * The More tab hides its Manage entry, opens the members-only and booking screens, and opens
     * the gift tile in the web screen with the tile's URL.
     */
    @Test
    public void moreTabOpensMembersOnlyBookingsAndTheWebTile() {
        MainActivity main = (MainActivity) signedInStart(member("Ann", "+15550100", "ann001"));
        View more = openMore(main);
        assertEquals(View.GONE, more.findViewById(R.id.manage).getVisibility());
        more.findViewById(R.id.membersOnly).performClick();
        idle();
        assertEquals(MembersOnlyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        RecyclerView tiles = more.findViewById(R.id.thirdPartyAppsRecyclerView);
        // The tiles load asynchronously, so the test waits for the gift tile before clicking any
        // tile.
        waitFor(() -> rowWith(tiles, context.getString(R.string.whalesGift)) != null);
        rowWith(tiles, context.getString(R.string.booking)).findViewById(R.id.wrapperLayout).performClick();
        idle();
        assertEquals(BookingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        rowWith(tiles, context.getString(R.string.whalesGift)).findViewById(R.id.wrapperLayout).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.shop.example/", web.getStringExtra("url"));
    }

    /**
     * Turns the gift tile off, then on again, from the manage screen, checking after each switch
     * that the More grid on the resumed main screen follows the choice.
     */
    @Test
    public void manageAppsSwitchesTheWhalesGiftTileOffAndOnInTheMoreGrid() {
        MainActivity main = (MainActivity) signedInStart(member("Ann", "+15550100", "ann001"));
        // The main screen's controller is kept because follow and buildActivity replace or bypass
        // shown while the manage screen is used.
        ActivityController<? extends Activity> mainScreen = shown;
        RecyclerView tiles = openMore(main).findViewById(R.id.thirdPartyAppsRecyclerView);
        String gift = context.getString(R.string.whalesGift);
        waitFor(() -> rowWith(tiles, gift) != null);
        // The More tab's Manage entry is hidden, so the screen is started as its entry would start it.
        for (boolean on : new boolean[]{false, true}) {
            mainScreen.pause().stop();
            ActivityController<ManageAppsActivity> manage = Robolectric.buildActivity(ManageAppsActivity.class).setup();
            RecyclerView choices = manage.get().findViewById(R.id.recyclerView);
            waitFor(() -> rowWith(choices, gift) != null);
            CompoundButton option = rowWith(choices, gift).findViewById(R.id.switchView);
            assertEquals(!on, option.isChecked());
            option.performClick();
            // The manage screen is destroyed each round, so the second round's starting state can
            // only come from what the first round saved.
            manage.pause().stop().destroy();
            mainScreen.restart().start().resume();
            // Resuming the main screen reloads the grid; waiting for the booking tile makes sure
            // the reload has finished before checking whether the gift tile is present.
            waitFor(() -> rowWith(tiles, context.getString(R.string.booking)) != null);
            assertEquals(on, rowWith(tiles, gift) != null);
        }
    }

    /**
     * Three unread messages arrive in two chats, and the chats tab badge must count chats, giving
     * 2 rather than 3.
     */
    @Test
    public void mainScreenChatsBadgeCountsTheChatsWithUnreadMessages() throws Exception {
        Store.Member me = member("Ann", "+15550100", "ann001");
        Store.Member bob = member("Bob", "+15550101", "bob001");
        Store.Member cal = member("Cal", "+15550102", "cal001");
        server.backend.store.befriend(me.id, bob.id);
        server.backend.store.befriend(me.id, cal.id);
        socketStart(me);
        Peer fromBob = new Peer(bob);
        fromBob.message(me.id, 1, "One", "");
        fromBob.message(me.id, 1, "Two", "");
        new Peer(cal).message(me.id, 1, "Hi", "");
        // The badge is only read after all three messages are stored, so the count cannot be taken
        // from a partial set.
        waitFor(() -> messages(me, bob).size() == 2 && messages(me, cal).size() == 1);
        // the app is opened again: the badge is counted from the stored messages
        MainActivity main = (MainActivity) follow(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        BottomNavigationView tabs = main.findViewById(R.id.bottomNavigation);
        waitFor(() -> tabs.getBadge(R.id.chats) != null && tabs.getBadge(R.id.chats).isVisible());
        assertEquals(2, tabs.getBadge(R.id.chats).getNumber());
    }

    /**
     * Removing the active network and broadcasting the change must show the no-connection
     * snackbar, and restoring it must remove the snackbar and leave the member online.
     */
    @Test
    public void losingTheNetworkShowsTheBannerAndRegainingItHidesIt() {
        Store.Member me = member("Ann", "+15550100", "ann001");
        MainActivity main = socketStart(me);
        View screen = main.getWindow().getDecorView();
        String banner = context.getString(R.string.noConnection);
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        // The original network info is kept so it can be put back after the outage.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> screen.findViewById(R.id.snackbar_text) != null && screen.findViewById(R.id.snackbar_text).isShown());
        assertEquals(banner, ((TextView) screen.findViewById(R.id.snackbar_text)).getText().toString());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The snackbar view is removed, not just hidden, so the check looks for its view to be
        // gone.
        waitFor(() -> screen.findViewById(R.id.snackbar_text) == null);
        assertTrue(server.backend.store.member(me.id).online);
    }

    /**
     * Signs in through the login screen while the network drops, and checks that the socket is
     * still opened once the network returns.
     */
    @Test
    public void signingInAsTheNetworkDropsOpensTheSocketOnceItIsBack() {
        Store.Member me = member("Ann", "+12015550123", "ann001");
        WebSocketService.closeSocket(); // as in a fresh process: no earlier test's socket
        // Synchronous executors make the socket's background work run at the moment it is
        // enqueued, that is, while the network is down.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, new Configuration.Builder()
                .setExecutor(new SynchronousExecutor()).setTaskExecutor(new SynchronousExecutor()).build());
        shadowOf((Application) context).grantPermissions(Manifest.permission.READ_CONTACTS);
        Activity login = follow(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // Clicking the country code field opens a picker dialog whose OK keeps the selected code,
        // so the login number is typed without its "+1".
        login.findViewById(net.fenvizo.favorapp.production.R.id.countryCodeEditText).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        ((TextView) login.findViewById(R.id.loginEditText)).setText("2015550123");
        ((TextView) login.findViewById(R.id.passwordEditText)).setText(me.password);
        login.findViewById(R.id.login).performClick();
        // the network goes while the login's answer is on its way, so the socket's work runs without it
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The login screen finishes once the server's answer has been handled; next then follows
        // it to the screen it started.
        waitFor(login::isFinishing);
        next(login);
        shadowOf(connectivity).setActiveNetworkInfo(network);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Restoring the network and broadcasting the change must be enough for the server to see
        // the member online.
        waitFor(() -> server.backend.store.member(me.id).online);
    }

    /**
     * The main screen must copy the server's contacts into Room and register an observer on the
     * phone book.
     */
    @Test
    public void mainScreenSyncsTheServerContactsAndWatchesThePhoneBook() {
        Store.Member me = member("Ann", "+15550100", "ann001");
        Store.Member bob = member("Bob", "+15550101", "bob001");
        server.backend.store.befriend(me.id, bob.id);
        shadowOf((Application) context).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The observer is kept in a static field, so it is reset here to make the main screen
        // register a new one.
        LoginActivity.contactChange = null; // as in a fresh process: no earlier test's observer
        signedInStart(me);
        ContactsDao contacts = RoomModule_ProvideContactsDaoFactory.provideContactsDao(((App) context).getRoomModule());
        waitFor(() -> contacts.getUserDetails(bob.id) != null);
        // The shadowed content resolver lists the observers registered for the phone numbers URI,
        // and at least one must be there.
        assertFalse(shadowOf(context.getContentResolver()).getContentObservers(ContactsContract.CommonDataKinds.Phone.CONTENT_URI).isEmpty());
    }

    /**
     * Forwards the business card into an existing chat, then reconnects the socket and checks that
     * the other member receives it.
     */
    @Test
    public void forwardedBusinessCardReachesTheChosenChat() throws Exception {
        Store.Member me = member("Ann", "+15550100", "ann001");
        me.profile.put("bc_comp_name", "Lee Trading");
        me.profile.put("bc_phoneno", "+60123456789");
        Store.Member bob = member("Bob", "+15550101", "bob001");
        server.backend.store.befriend(me.id, bob.id);
        MainActivity main = socketStart(me);
        Peer fromBob = new Peer(bob);
        // A received message creates the chat, so the share screen has exactly one chat to offer.
        fromBob.message(me.id, 1, "Hi Ann", "");
        waitFor(() -> messages(me, bob).size() == 1);
        openMore(main).findViewById(R.id.profileLayout).performClick();
        Activity profile = next(main);
        waitFor(() -> "Lee Trading".contentEquals(((TextView) profile.findViewById(R.id.company)).getText()));
        profile.findViewById(R.id.forward).performClick();
        Activity share = next(profile);
        ListView chats = share.findViewById(R.id.chatList);
        assertEquals(1, chats.getAdapter().getCount());
        // Clicking the only row sends the card into that chat, and it is stored locally as the
        // chat's second message.
        chats.performItemClick(chats.getAdapter().getView(0, null, chats), 0, 0);
        waitFor(() -> messages(me, bob).size() == 2);
        // queued messages go out when the socket connects: the app's next connection
        WebSocketService.webSocketClient.close();
        WebSocketService.webSocketClient = null;
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The card frame must reach the other member as a "new_msg" alert of message type 6 that
        // contains the company name.
        JsonNode card = fromBob.await("new_msg");
        assertEquals(6, card.get("msgtype").asInt());
        assertTrue(card.get("msg").asText(), card.get("msg").asText().contains("Lee Trading"));
    }

    // ---- helpers ----

    /** The view of the screen's fragment of the given class. */
    private static View fragmentView(Activity activity, Class<? extends Fragment> type) {
        // Only the activity's top-level support fragments are searched, and the first one of the
        // given class is taken; its view can be null if it has none.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        // The failure names the fragment class that was not found.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The list's row that shows the text, or null. */
    private static View rowWith(View list, String text) {
        // Finds the first view showing the text, then climbs to the ancestor that is a direct
        // child of the list, which is the row; null if no view shows the text.
        View found = withText(list, text);
        while (found != null && found.getParent() != list) {
            found = (View) found.getParent();
        }
        return found;
    }

    /** Opens a row of the settings screen reached from the More tab. */
    private Activity openSettingsRow(MainActivity main, int row) {
        // Each call opens the More tab and the settings screen again, so the row is always opened
        // from a fresh settings screen.
        openMore(main).findViewById(R.id.settings).performClick();
        Activity settings = next(main);
        settings.findViewById(row).performClick();
        // The screen started by the row is built through next and returned.
        return next(settings);
    }

    /** A signed-in start whose socket is open: the work runs as it is enqueued, then the network is reported. */
    private MainActivity socketStart(Store.Member m) {
        // a socket an earlier test's start left behind (its work ran on WorkManager's own threads)
        closeSockets();
        // WorkManager is set up again for this test with synchronous executors, so the socket's
        // work runs inline on the calling thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, new Configuration.Builder()
                .setExecutor(new SynchronousExecutor()).setTaskExecutor(new SynchronousExecutor()).build());
        MainActivity main = (MainActivity) signedInStart(m);
        // Broadcasting a connectivity change makes the app try its socket connection.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The start is complete once the app holds a socket client and the server marks the member
        // online.
        waitFor(() -> WebSocketService.webSocketClient != null && server.backend.store.member(m.id).online);
        return main;
    }

    /** The chat's messages as the app stored them. */
    private List<MessageEntity> messages(Store.Member me, Store.Member other) {
        // The chat's group id joins the two member ids with "+", lower id first, so both sides
        // compute the same key; for ids "a1" and "b2" it is "a1+b2" whichever member asks.
        String groupId = me.id.compareTo(other.id) < 0 ? me.id + "+" + other.id : other.id + "+" + me.id;
        // Messages are read straight from the app's Room DAO, so they show what the app stored and
        // not what it shows.
        return RoomModule_ProvideMessagesDaoFactory.provideMessagesDao(((App) context).getRoomModule()).getChatMessages(groupId);
    }

    /** The other member: a plain client of the stand-in's message socket. */
    private final class Peer extends WebSocketClient {
        private final Store.Member member;
        private final BlockingQueue<JsonNode> frames = new LinkedBlockingQueue<>();

        Peer(Store.Member member) throws Exception {
            // The message socket listens one port above the backend's HTTP port.
            super(new URI("ws://127.0.0.1:" + (server.port + 1) + "/"));
            this.member = member;
            // The connection must open within 5 seconds, or the test fails here instead of at a
            // later wait.
            assertTrue(connectBlocking(5, TimeUnit.SECONDS));
            // Added to peers so closeSockets shuts the client after the test.
            peers.add(this);
            // Registers the connection under the member's id, so the server can deliver frames to
            // this client.
            send("{\"req\":\"reg\",\"mbrid\":\"" + member.id + "\",\"plfrm\":\"test\"}");
        }

        void message(String to, int type, String text, String mediaUrl) {
            // Sends a new message request as the member; each call gets a new random client
            // message id, and the type is sent as a string.
            send(new ObjectMapper().createObjectNode().put("req", "/api/im/newMediaMsg").put("method", "POST")
                    .put("sender", member.id).put("cltmsgid", UUID.randomUUID().toString()).put("rcpt", to)
                    .put("group", "0").put("msg", text).put("msgtype", String.valueOf(type)).put("secret_expiry", "0")
                    .put("version", "0").put("reply_to", "").put("media_url", mediaUrl).toString());
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        /** The next frame of the given alert type that the stand-in delivered to this member. */
        JsonNode await(String alertType) throws Exception {
            // Waits up to 10 seconds; each round advances the main looper by 20 ms, so the app can
            // keep sending, then polls the queue for up to 20 ms.
            long end = System.currentTimeMillis() + 10_000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                JsonNode frame = frames.poll(20, TimeUnit.MILLISECONDS);
                // Frames of other alert types are taken off the queue and dropped, so a later
                // await cannot see them.
                if (frame != null && alertType.equals(frame.path("alerttype").asText())) {
                    return frame;
                }
            }
            // The failure names the alert type that never came.
            throw new AssertionError("no " + alertType);
        }

        @Override
        public void onMessage(String message) {
            try {
                // Frames that are not valid JSON are skipped, so only parsed frames reach await.
                frames.add(new ObjectMapper().readTree(message));
            } catch (Exception ignored) {
                // not a JSON frame
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception ex) {
        }
    }

    /** Answers the screen's last permission request as a user allowing it would. */
    private void grant(Activity activity, String permission) {
        // Runs queued work first, so the permission request from the last click has been recorded.
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Only the first requested permission is checked against the expected one.
        assertEquals(permission, request.requestedPermissions[0]);
        // The permission is granted in the shadow before the callback runs, so a later permission
        // check in the app also succeeds.
        shadowOf((Application) context).grantPermissions(permission);
        // The result is passed straight to the screen's callback with every requested permission
        // marked granted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Lets the work queued by the callback run, such as starting the next screen.
        idle();
    }

    private View openMore(MainActivity main) {
        // The More tab's fragment is registered under the tag "4".
        return openTab(main, R.id.more, "4");
    }

    /** Clicks a bottom tab and gives the view of its fragment. */
    private View openTab(MainActivity main, int item, String tag) {
        // The click is made on the bottom navigation item's view, as a user tap would.
        main.findViewById(R.id.bottomNavigation).findViewById(item).performClick();
        // Runs the fragment transaction that the tab click queued, so findFragmentByTag can find
        // the fragment.
        idle();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag(tag);
        // The fragment can exist before its view is created, so the wait is on the view.
        waitFor(() -> tab.getView() != null);
        return tab.getView();
    }

    /** The screen the given one started, as the system would start it. */
    private Activity next(Activity from) {
        // Lets the click's queued work start the next screen before reading the started intent.
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails when the screen started nothing.
        assertTrue(intent != null);
        return follow(intent);
    }

    private static View withText(View view, String text) {
        // contentEquals compares character contents, so spanned or otherwise styled text matches a
        // plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Searches depth first in child order and returns the first match, so with duplicate
        // labels the earliest one in the tree wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private Store.Member member(String name, String phone, String profileId) {
        Store.Member m = new Store.Member();
        m.phone = phone;
        // Every member gets the password "Secret#123", which the password and email tests type as
        // the current password.
        m.password = "Secret#123";
        m.active = true;
        m.profile.put("name", name);
        m.profile.put("profile_id", profileId);
        // The member is added to the store under the store's lock, keyed by its id.
        synchronized (server.backend.store) {
            server.backend.store.members.put(m.id, m);
        }
        return m;
    }

    /** Stores the session the app's login stores, then starts the launcher and follows its screens. */
    private Activity signedInStart(Store.Member m) {
        // Writes the preferences the app's login writes: the new server session token, member id,
        // phone as login name, the password digest and the email login type.
        prefs().edit().putString("loginToken", server.backend.store.newSession(m)).putString("memberId", m.id)
                .putString("loginName", m.phone).putString("password", Helper.passwordDigest(m.password))
                .putInt("loginType", SocialMediaProviders.EMAIL.getValue()).apply();
        // The launcher intent is followed as a cold start would be, through every screen that
        // forwards to another.
        return follow(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    private Activity follow(Intent intent) {
        // Each screen is fully set up; if it finished during that, the intent it started is
        // followed next, so a start that forwards from login to main ends on the main screen.
        while (intent != null) {
            try {
                // The activity class is loaded by the intent's component name, so only explicit
                // intents can be followed.
                shown = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            idle();
            // A screen that is not finishing ends the chain, and so does a finishing screen that
            // started nothing.
            intent = shown.get().isFinishing() ? shadowOf(shown.get()).getNextStartedActivity() : null;
        }
        // shown keeps the last controller built, so callers can drive that screen's lifecycle
        // later.
        return shown.get();
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static void idle() {
        // Runs every task due now on the main looper, but does not move its clock forward, so
        // delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        // Gives the condition 10 seconds of wall-clock time; each round advances the main looper
        // by 20 ms and sleeps 20 ms so other threads can deliver replies.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // The failure is thrown only after the condition has been checked and found false
                // past the deadline.
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
