/*
 * Implements Dagger's MembersInjector for MediaListFragment. injectMembers takes one
 * MessagesDataRepository from its provider and writes it into the fragment's package-visible
 * field, which is why that field is not private.
 */
package net.fenvizo.favorapp.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.db.MessagesDataRepository;

public final class MediaListFragment_MembersInjector implements MembersInjector<MediaListFragment> {
  private final Provider<MessagesDataRepository> messagesDataRepositoryProvider;

  public MediaListFragment_MembersInjector(
      Provider<MessagesDataRepository> messagesDataRepositoryProvider) {
    this.messagesDataRepositoryProvider = messagesDataRepositoryProvider;
  }

  public static MembersInjector<MediaListFragment> create(
      Provider<MessagesDataRepository> messagesDataRepositoryProvider) {
    return new MediaListFragment_MembersInjector(messagesDataRepositoryProvider);
  }

  @Override
  public void injectMembers(MediaListFragment instance) {
    // Provider.get runs on each injection, so whether instances are shared follows the binding's
    // scope.
    injectMessagesDataRepository(instance, messagesDataRepositoryProvider.get());
  }

  public static void injectMessagesDataRepository(MediaListFragment instance,
      MessagesDataRepository messagesDataRepository) {
    instance.messagesDataRepository = messagesDataRepository;
  }
}
