/*
 * Builds a CirclesContactsPresenter for Dagger's graph. get() constructs it from the view
 * provider's value. It then fills four fields through the members injector's static setters:
 * ApiService, ContactsDataRepository, Context and SharedPreferences. Every get() call returns a
 * new presenter and resolves each provider again, so whether the injected objects are shared
 * depends on how each provider is scoped. Until the setters have run, only the view is present.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.mvp.view.ICirclesContactsContract;

public final class CirclesContactsPresenter_Factory implements Factory<CirclesContactsPresenter> {
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<ContactsDataRepository> contactsDataRepositoryProvider;
    private final Provider<Context> contextProvider;
    /**
     * Supplies the single constructor argument; the other four providers feed field setters.
     */
    private final Provider<ICirclesContactsContract.ICirclesContactsView> mViewProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    /**
     * The argument order here (view, api, repository, context, preferences) must match create(),
     * which passes the providers straight through.
     */
    public CirclesContactsPresenter_Factory(Provider<ICirclesContactsContract.ICirclesContactsView> mViewProvider, Provider<ApiService> apiServiceProvider, Provider<ContactsDataRepository> contactsDataRepositoryProvider, Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
        this.mViewProvider = mViewProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.contactsDataRepositoryProvider = contactsDataRepositoryProvider;
        this.contextProvider = contextProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public CirclesContactsPresenter get() {
        // Construction comes first, because the four fields can be written only once the instance
        // exists.
        CirclesContactsPresenter circlesContactsPresenter = newInstance(mViewProvider.get());
        // The four setter calls are independent, so their order does not affect the built
        // presenter.
        CirclesContactsPresenter_MembersInjector.injectApiService(circlesContactsPresenter, apiServiceProvider.get());
        CirclesContactsPresenter_MembersInjector.injectContactsDataRepository(circlesContactsPresenter, contactsDataRepositoryProvider.get());
        CirclesContactsPresenter_MembersInjector.injectContext(circlesContactsPresenter, contextProvider.get());
        CirclesContactsPresenter_MembersInjector.injectSharedPreferences(circlesContactsPresenter, sharedPreferencesProvider.get());
        return circlesContactsPresenter;
    }

    /**
     * Only wraps the five providers; no dependency is resolved until get().
     */
    public static CirclesContactsPresenter_Factory create(Provider<ICirclesContactsContract.ICirclesContactsView> mViewProvider, Provider<ApiService> apiServiceProvider, Provider<ContactsDataRepository> contactsDataRepositoryProvider, Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
        return new CirclesContactsPresenter_Factory(mViewProvider, apiServiceProvider, contactsDataRepositoryProvider, contextProvider, sharedPreferencesProvider);
    }

    /**
     * Creates the presenter from the view alone, with apiService, contactsDataRepository, context
     * and sharedPreferences still unset.
     */
    public static CirclesContactsPresenter newInstance(ICirclesContactsContract.ICirclesContactsView iCirclesContactsView) {
        return new CirclesContactsPresenter(iCirclesContactsView);
    }
}
