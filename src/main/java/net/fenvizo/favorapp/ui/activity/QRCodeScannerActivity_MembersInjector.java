/*
 * Fills a QRCodeScannerActivity's presenter, SharedPreferences and Gson fields from three
 * providers. The constructor and create only keep the providers. No value is fetched until
 * injectMembers runs. The static inject methods set one field each by direct assignment, so those
 * activity fields must be visible from this package.
 */
package net.fenvizo.favorapp.ui.activity;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.mvp.presenter.ScannerPresenter;

public final class QRCodeScannerActivity_MembersInjector
    implements MembersInjector<QRCodeScannerActivity> {
  private final Provider<ScannerPresenter> presenterProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  public QRCodeScannerActivity_MembersInjector(Provider<ScannerPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    this.presenterProvider = presenterProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<QRCodeScannerActivity> create(
      Provider<ScannerPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    return new QRCodeScannerActivity_MembersInjector(presenterProvider, sharedPreferencesProvider, gsonProvider);
  }

  @Override
  public void injectMembers(QRCodeScannerActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  public static void injectPresenter(QRCodeScannerActivity instance, ScannerPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPreferences(QRCodeScannerActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectGson(QRCodeScannerActivity instance, Gson gson) {
    instance.gson = gson;
  }
}
