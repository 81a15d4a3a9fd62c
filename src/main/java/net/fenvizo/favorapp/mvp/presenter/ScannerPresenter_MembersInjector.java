/*
 * Assigns ScannerPresenter's five @Inject fields on an instance that already exists. injectMembers
 * reads each stored provider once and sets every field. The static helpers set one field each and
 * are what ScannerPresenter_Factory calls with its own providers. Each helper writes the field
 * directly, which compiles only because the fields have package access and this class shares their
 * package. Making any of those fields private would break that assignment.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.GroupMembersDataRepository;

public final class ScannerPresenter_MembersInjector implements MembersInjector<ScannerPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider;

  private final Provider<GroupDataRepository> groupDataRepositoryProvider;

  /**
   * Stores the providers without reading them; values are fetched only when injectMembers runs.
   */
  public ScannerPresenter_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.groupMembersDataRepositoryProvider = groupMembersDataRepositoryProvider;
    this.groupDataRepositoryProvider = groupDataRepositoryProvider;
  }

  /**
   * Static entry point that wraps the five providers in a new injector; it adds no logic of its
   * own.
   */
  public static MembersInjector<ScannerPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider) {
    return new ScannerPresenter_MembersInjector(apiServiceProvider, sharedPreferencesProvider, contextProvider, groupMembersDataRepositoryProvider, groupDataRepositoryProvider);
  }

  @Override
  public void injectMembers(ScannerPresenter instance) {
    injectApiService(instance, apiServiceProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectContext(instance, contextProvider.get());
    injectGroupMembersDataRepository(instance, groupMembersDataRepositoryProvider.get());
    injectGroupDataRepository(instance, groupDataRepositoryProvider.get());
  }

  /**
   * Static, so the factory can set this field with a value from its own provider without building
   * an injector.
   */
  public static void injectApiService(ScannerPresenter instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectSharedPreferences(ScannerPresenter instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectContext(ScannerPresenter instance, Context context) {
    instance.context = context;
  }

  /**
   * Sets the repository that addNewGroupMember uses to insert the membership row.
   */
  public static void injectGroupMembersDataRepository(ScannerPresenter instance,
      GroupMembersDataRepository groupMembersDataRepository) {
    instance.groupMembersDataRepository = groupMembersDataRepository;
  }

  /**
   * Sets the repository that addNewGroupMember uses to update the group's status values.
   */
  public static void injectGroupDataRepository(ScannerPresenter instance,
      GroupDataRepository groupDataRepository) {
    instance.groupDataRepository = groupDataRepository;
  }
}
