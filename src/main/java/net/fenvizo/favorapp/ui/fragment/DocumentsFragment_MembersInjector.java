/*
 * Sets a DocumentsFragment's messages repository and Gson fields from two providers kept since
 * construction. injectMembers reads each provider once per call, repository first, and assigns the
 * values through static setters that write the fields directly. create only wraps the constructor.
 */
package net.fenvizo.favorapp.ui.fragment;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.db.MessagesDataRepository;

public final class DocumentsFragment_MembersInjector implements MembersInjector<DocumentsFragment> {
  private final Provider<MessagesDataRepository> messagesDataRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  public DocumentsFragment_MembersInjector(
      Provider<MessagesDataRepository> messagesDataRepositoryProvider,
      Provider<Gson> gsonProvider) {
    this.messagesDataRepositoryProvider = messagesDataRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<DocumentsFragment> create(
      Provider<MessagesDataRepository> messagesDataRepositoryProvider,
      Provider<Gson> gsonProvider) {
    return new DocumentsFragment_MembersInjector(messagesDataRepositoryProvider, gsonProvider);
  }

  @Override
  public void injectMembers(DocumentsFragment instance) {
    injectMessagesDataRepository(instance, messagesDataRepositoryProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  public static void injectMessagesDataRepository(DocumentsFragment instance,
      MessagesDataRepository messagesDataRepository) {
    instance.messagesDataRepository = messagesDataRepository;
  }

  public static void injectGson(DocumentsFragment instance, Gson gson) {
    instance.gson = gson;
  }
}
