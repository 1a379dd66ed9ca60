/*
 * Fills the four dependency fields of an InAppPurchaseHandler from four providers. injectMembers
 * reads each provider once per call and writes the fields in a fixed order: updater, repository,
 * handler, then branchPost. Each static inject method writes one field, so a caller can set any
 * one of them alone. create takes the providers in the same order as the constructor and simply
 * forwards them.
 */
package com.ralnoza.mea.billing.revenuecat;

import com.ralnoza.mea.billing.domain.PostSubscriptionToBranch;
import com.ralnoza.mea.billing.domain.UpdateInAppPurchase;
import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InAppPurchaseHandler_MembersInjector implements MembersInjector<InAppPurchaseHandler> {
  private final Provider<UpdateInAppPurchase> updaterProvider;
  private final Provider<AppDataSource> repositoryProvider;
  private final Provider<UseCaseHandler> handlerProvider;
  private final Provider<PostSubscriptionToBranch> branchPostProvider;

  public InAppPurchaseHandler_MembersInjector(Provider<UpdateInAppPurchase> updaterProvider, Provider<AppDataSource> repositoryProvider, Provider<UseCaseHandler> handlerProvider, Provider<PostSubscriptionToBranch> branchPostProvider) {
    this.updaterProvider = updaterProvider;
    this.repositoryProvider = repositoryProvider;
    this.handlerProvider = handlerProvider;
    this.branchPostProvider = branchPostProvider;
  }

  public static MembersInjector<InAppPurchaseHandler> create(Provider<UpdateInAppPurchase> updaterProvider, Provider<AppDataSource> repositoryProvider, Provider<UseCaseHandler> handlerProvider, Provider<PostSubscriptionToBranch> branchPostProvider) {
    return new InAppPurchaseHandler_MembersInjector(updaterProvider, repositoryProvider, handlerProvider, branchPostProvider);
  }

  @Override
  public void injectMembers(InAppPurchaseHandler instance) {
    // The fields are written one by one, so a provider that throws leaves the earlier fields set
    // and the later ones untouched.
    injectUpdater(instance, updaterProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectHandler(instance, handlerProvider.get());
    injectBranchPost(instance, branchPostProvider.get());
  }

  /**
   * Assigns the field directly with no check, so it has to be visible from this package.
   */
  public static void injectUpdater(InAppPurchaseHandler instance, UpdateInAppPurchase updater) {
    instance.updater = updater;
  }

  public static void injectRepository(InAppPurchaseHandler instance, AppDataSource repository) {
    instance.repository = repository;
  }

  public static void injectHandler(InAppPurchaseHandler instance, UseCaseHandler handler) {
    instance.handler = handler;
  }

  public static void injectBranchPost(InAppPurchaseHandler instance, PostSubscriptionToBranch branchPost) {
    instance.branchPost = branchPost;
  }
}
