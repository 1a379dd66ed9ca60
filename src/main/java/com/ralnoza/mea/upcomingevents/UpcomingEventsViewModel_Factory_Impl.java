/*
 * Adapts UpcomingEventsViewModel_Factory to the UpcomingEventsViewModel.Factory interface by
 * forwarding each create call to the delegate's get.
 */
package com.ralnoza.mea.upcomingevents;

import com.ralnoza.mea.enums.AppSectionEnum;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class UpcomingEventsViewModel_Factory_Impl implements UpcomingEventsViewModel.Factory {
  private final UpcomingEventsViewModel_Factory delegateFactory;

  UpcomingEventsViewModel_Factory_Impl(UpcomingEventsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UpcomingEventsViewModel create(AppSectionEnum appSection) {
    return delegateFactory.get(appSection);
  }

  /**
   * Wraps one new adapter in an InstanceFactory, a Provider that returns that same adapter on
   * every get. Every injection served by this provider therefore receives the same object.
   */
  public static Provider<UpcomingEventsViewModel.Factory> create(
      UpcomingEventsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new UpcomingEventsViewModel_Factory_Impl(delegateFactory));
  }
}
