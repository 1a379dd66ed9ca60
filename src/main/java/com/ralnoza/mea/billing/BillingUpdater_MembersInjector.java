/*
 * Populates a BillingUpdater with four collaborators: a subscription updater, a branch poster, a
 * subscription saver and a use-case handler. The constructor and create only store the four
 * providers. injectMembers then fetches one object from each provider and assigns it through the
 * matching static setter, so nothing is requested from the providers before injection.
 */
package com.ralnoza.mea.billing;

import com.ralnoza.mea.billing.domain.PostSubscriptionToBranch;
import com.ralnoza.mea.billing.domain.SaveSubscription;
import com.ralnoza.mea.billing.domain.UpdateSubscription;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillingUpdater_MembersInjector implements MembersInjector<BillingUpdater> {
  private final Provider<UpdateSubscription> updaterProvider;
  private final Provider<PostSubscriptionToBranch> branchPostProvider;
  private final Provider<SaveSubscription> saverProvider;
  private final Provider<UseCaseHandler> handlerProvider;

  public BillingUpdater_MembersInjector(Provider<UpdateSubscription> updaterProvider, Provider<PostSubscriptionToBranch> branchPostProvider, Provider<SaveSubscription> saverProvider, Provider<UseCaseHandler> handlerProvider) {
    this.updaterProvider = updaterProvider;
    this.branchPostProvider = branchPostProvider;
    this.saverProvider = saverProvider;
    this.handlerProvider = handlerProvider;
  }

  /**
   * Static factory that returns a new injector holding the same four providers. Like the
   * constructor, it fetches no dependencies.
   */
  public static MembersInjector<BillingUpdater> create(Provider<UpdateSubscription> updaterProvider, Provider<PostSubscriptionToBranch> branchPostProvider, Provider<SaveSubscription> saverProvider, Provider<UseCaseHandler> handlerProvider) {
      return new BillingUpdater_MembersInjector(updaterProvider, branchPostProvider, saverProvider, handlerProvider);
  }

  @Override
  public void injectMembers(BillingUpdater instance) {
    // Providers are read in the order updater, branchPost, saver, handler. A provider whose get()
    // throws stops the sequence, leaving the later fields unset.
    injectUpdater(instance, updaterProvider.get());
    injectBranchPost(instance, branchPostProvider.get());
    injectSaver(instance, saverProvider.get());
    injectHandler(instance, handlerProvider.get());
  }

  /**
   * Each setter assigns a package-visible field of the same package's BillingUpdater directly, so
   * renaming or moving those fields breaks these setters.
   */
  public static void injectUpdater(BillingUpdater instance, UpdateSubscription updater) {
    instance.updater = updater;
  }

  public static void injectBranchPost(BillingUpdater instance, PostSubscriptionToBranch branchPost) {
    instance.branchPost = branchPost;
  }

  public static void injectSaver(BillingUpdater instance, SaveSubscription saver) {
    instance.saver = saver;
  }

  /**
   * Can be used alone, for example with a substitute handler, without touching the other three
   * fields.
   */
  public static void injectHandler(BillingUpdater instance, UseCaseHandler handler) {
    instance.handler = handler;
  }
}
