/*
 * Builds ScannerPresenter instances for Dagger. It holds one provider for the view and one for
 * each of the five @Inject fields. get constructs the presenter from the view alone, then assigns
 * apiService, sharedPreferences, context and both repositories through the static helpers of
 * ScannerPresenter_MembersInjector. Every get call reads all six providers again, so each call
 * yields a new presenter with whatever the providers return at that moment.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.GroupMembersDataRepository;
import net.fenvizo.favorapp.mvp.view.ScannerContract;

public final class ScannerPresenter_Factory implements Factory<ScannerPresenter> {
  /**
   * Only this provider feeds the constructor; the other five feed field injection in get.
   */
  private final Provider<ScannerContract.ScannerView> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider;

  private final Provider<GroupDataRepository> groupDataRepositoryProvider;

  public ScannerPresenter_Factory(
      Provider<ScannerContract.ScannerView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider) {
    // The constructor only stores the providers; none is read until get runs.
    this.viewProvider = viewProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.groupMembersDataRepositoryProvider = groupMembersDataRepositoryProvider;
    this.groupDataRepositoryProvider = groupDataRepositoryProvider;
  }

  @Override
  public ScannerPresenter get() {
    // The constructor must run first so the fields below have an instance to land on. Until all
    // five assignments finish, any presenter method that uses them would meet a null field.
    ScannerPresenter instance = new ScannerPresenter(viewProvider.get());
    // Each helper sets exactly one field, and none reads another, so the order of these five calls
    // does not affect the result.
    ScannerPresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    ScannerPresenter_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    ScannerPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    ScannerPresenter_MembersInjector.injectGroupMembersDataRepository(instance, groupMembersDataRepositoryProvider.get());
    ScannerPresenter_MembersInjector.injectGroupDataRepository(instance, groupDataRepositoryProvider.get());
    return instance;
  }

  /**
   * Static entry point that wraps the six providers in a new factory; it adds no logic of its own.
   */
  public static ScannerPresenter_Factory create(
      Provider<ScannerContract.ScannerView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider) {
    return new ScannerPresenter_Factory(viewProvider, apiServiceProvider, sharedPreferencesProvider, contextProvider, groupMembersDataRepositoryProvider, groupDataRepositoryProvider);
  }

  public static ScannerPresenter newInstance(ScannerContract.ScannerView view) {
    return new ScannerPresenter(view);
  }
}
