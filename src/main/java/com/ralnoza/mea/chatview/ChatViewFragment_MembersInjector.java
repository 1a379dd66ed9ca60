/*
 * Fills the presenter field of a ChatViewFragment that already exists: injectMembers takes a
 * ChatViewPresenter from the stored provider and hands it to the static injectPresenter, which
 * assigns instance.presenter.
 */
package com.ralnoza.mea.chatview;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatViewFragment_MembersInjector implements MembersInjector<ChatViewFragment> {
  private final Provider<ChatViewPresenter> presenterProvider;

  public ChatViewFragment_MembersInjector(Provider<ChatViewPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChatViewFragment> create(
      Provider<ChatViewPresenter> presenterProvider) {
    return new ChatViewFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChatViewFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ChatViewFragment instance, ChatViewPresenter presenter) {
    // This writes the field directly, so presenter cannot be private in ChatViewFragment.
    instance.presenter = presenter;
  }
}
