package net.fenvizo.favorapp;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.work.Configuration;

import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

import net.fenvizo.favorapp.db.PhoneBookContactsObservor;
import net.fenvizo.favorapp.di.component.ApplicationComponent;
import net.fenvizo.favorapp.di.component.DaggerApplicationComponent;
import net.fenvizo.favorapp.di.module.ApplicationModule;
import net.fenvizo.favorapp.di.module.KoinModule;
import net.fenvizo.favorapp.di.module.RoomModule;
import net.fenvizo.favorapp.ui.activity.LoginActivity;

/**
 * The application: builds the app-wide component and the Room module every screen component
 * uses, and keeps the activity in front.
 */
public class App extends Application implements Configuration.Provider {

    private static App instance;

    private ApplicationComponent applicationComponent;
    private RoomModule roomModule;
    private Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // the emoji views the chat, search and comment rows use need an emoji set installed first
        EmojiManager.install(new GoogleEmojiProvider());
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this, getSetting("base_url"),
                        preferences.getString("memberId", ""), preferences.getString("loginToken", "")))
                .build();
        roomModule = new RoomModule(this);
        KoinModule.start(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    /**
     * A host setting (base_url, socket_url, call_room_url, graph_me_url): the Java system property
     * of that name when set, else the string resource of that name.
     */
    public static String getSetting(String name) {
        String value = System.getProperty(name);
        if (value != null) {
            return value;
        }
        int id = instance.getResources().getIdentifier(name, "string", instance.getPackageName());
        return id == 0 ? null : instance.getString(id);
    }

    /** WorkManager's set-up: no manifest merger registers its initialiser, so the app hands it on demand. */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    public RoomModule getRoomModule() {
        return roomModule;
    }

    /** The activity last created or resumed and not yet destroyed, or null. */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public boolean isFavorApp() {
        return true;
    }

    public boolean isDeloitteApp() {
        return false;
    }

    /**
     * Stops watching the phone book: the observer the login and main screens registered is
     * unregistered and dropped, so a later sign-in registers a new one.
     */
    public void unregisterContactChangeHandler() {
        PhoneBookContactsObservor observer = LoginActivity.contactChange;
        if (observer != null) {
            observer.unregisterContentObserver();
            LoginActivity.contactChange = null;
        }
    }
}
