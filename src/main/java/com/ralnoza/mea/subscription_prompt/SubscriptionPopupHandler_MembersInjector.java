/*
 * Fills the two fields a SubscriptionPopupHandler reads its dependencies from. injectMembers takes
 * one value from each stored provider and writes it straight into the instance's package-visible
 * fields. The static inject methods let a caller set a single field with a value it already holds.
 */
package com.ralnoza.mea.subscription_prompt;

import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscriptionPopupHandler_MembersInjector implements MembersInjector<SubscriptionPopupHandler> {
  /**
   * Queried on every injectMembers call; whether each call yields a new UseCaseHandler depends on
   * how the provider was bound.
   */
  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<SubscriptionPrompt> subscriptionPromptProvider;

  public SubscriptionPopupHandler_MembersInjector(Provider<UseCaseHandler> handlerProvider,
      Provider<SubscriptionPrompt> subscriptionPromptProvider) {
    this.handlerProvider = handlerProvider;
    this.subscriptionPromptProvider = subscriptionPromptProvider;
  }

  public static MembersInjector<SubscriptionPopupHandler> create(
      Provider<UseCaseHandler> handlerProvider,
      Provider<SubscriptionPrompt> subscriptionPromptProvider) {
    return new SubscriptionPopupHandler_MembersInjector(handlerProvider, subscriptionPromptProvider);
  }

  @Override
  public void injectMembers(SubscriptionPopupHandler instance) {
    // The handler is assigned before the prompt, so if the second provider throws, the handler is
    // already set on the instance.
    injectHandler(instance, handlerProvider.get());
    injectSubscriptionPrompt(instance, subscriptionPromptProvider.get());
  }

  public static void injectHandler(SubscriptionPopupHandler instance, UseCaseHandler handler) {
    instance.handler = handler;
  }

  public static void injectSubscriptionPrompt(SubscriptionPopupHandler instance,
      SubscriptionPrompt subscriptionPrompt) {
    instance.subscriptionPrompt = subscriptionPrompt;
  }
}
