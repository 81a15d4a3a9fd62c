/*
 * Assigns the four field-injected dependencies of CirclesContactsPresenter: ApiService,
 * ContactsDataRepository, Context and SharedPreferences. Those fields therefore have to be visible
 * within the package. injectMembers() takes one value from each provider and hands it to the
 * matching static setter. The factory calls the same setters directly right after constructing the
 * presenter.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.db.ContactsDataRepository;

public final class CirclesContactsPresenter_MembersInjector implements MembersInjector<CirclesContactsPresenter> {
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<ContactsDataRepository> contactsDataRepositoryProvider;
    private final Provider<Context> contextProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    /**
     * provider, provider2 and provider3 stand for the repository, the Context and the
     * SharedPreferences, in that order. Because all four types differ, passing them in another
     * order does not compile.
     */
    public CirclesContactsPresenter_MembersInjector(Provider<ApiService> apiServiceProvider, Provider<ContactsDataRepository> provider, Provider<Context> provider2, Provider<SharedPreferences> provider3) {

        this.apiServiceProvider = apiServiceProvider;
        this.contactsDataRepositoryProvider = provider;
        this.contextProvider = provider2;
        this.sharedPreferencesProvider = provider3;
    }

    public static MembersInjector<CirclesContactsPresenter> create(Provider<ApiService> apiServiceProvider, Provider<ContactsDataRepository> provider, Provider<Context> provider2, Provider<SharedPreferences> provider3) {

        return new CirclesContactsPresenter_MembersInjector(apiServiceProvider, provider, provider2, provider3);
    }

    @Override
    public void injectMembers(CirclesContactsPresenter circlesContactsPresenter) {
        // Each call asks every provider again, so injecting the same presenter twice may replace
        // its fields with new instances, depending on the providers' scope.
        injectApiService(circlesContactsPresenter, apiServiceProvider.get());
        injectContactsDataRepository(circlesContactsPresenter, contactsDataRepositoryProvider.get());
        injectContext(circlesContactsPresenter, contextProvider.get());
        injectSharedPreferences(circlesContactsPresenter, sharedPreferencesProvider.get());
    }

    /**
     * Plain field write with no null check; a null value is stored as is and only fails later,
     * when the presenter uses the field.
     */
    public static void injectApiService(CirclesContactsPresenter circlesContactsPresenter, ApiService apiService) {

        circlesContactsPresenter.apiService = apiService;
    }

    /**
     * Same pattern as the other setters: a direct assignment to the package-visible field, with no
     * other effect.
     */
    public static void injectContactsDataRepository(CirclesContactsPresenter circlesContactsPresenter, ContactsDataRepository contactsDataRepository) {

        circlesContactsPresenter.contactsDataRepository = contactsDataRepository;
    }

    public static void injectContext(CirclesContactsPresenter circlesContactsPresenter, Context context) {

        circlesContactsPresenter.context = context;
    }

    public static void injectSharedPreferences(CirclesContactsPresenter circlesContactsPresenter, SharedPreferences sharedPreferences) {

        circlesContactsPresenter.sharedPreferences = sharedPreferences;
    }
}
