/*
 * Produces ManageCoHostsViewModel objects for Dagger from a single LiveRoomHandler Provider. get()
 * reads the provider and forwards the handler to newInstance, which calls the constructor.
 */
package com.ralnoza.mea.live_rooms.presentation.viewmodels;

import com.ralnoza.mea.live_rooms.domain.interfaces.LiveRoomHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ManageCoHostsViewModel_Factory implements Factory<ManageCoHostsViewModel> {
  private final Provider<LiveRoomHandler> liveRoomsHandlerProvider;

  public ManageCoHostsViewModel_Factory(Provider<LiveRoomHandler> liveRoomsHandlerProvider) {
    this.liveRoomsHandlerProvider = liveRoomsHandlerProvider;
  }

  @Override
  public ManageCoHostsViewModel get() {
    // A new view model per call; the handler may be shared, depending on the provider.
    return newInstance(liveRoomsHandlerProvider.get());
  }

  public static ManageCoHostsViewModel_Factory create(
      Provider<LiveRoomHandler> liveRoomsHandlerProvider) {
    return new ManageCoHostsViewModel_Factory(liveRoomsHandlerProvider);
  }

  // Lets callers construct the view model with a handler they already hold.
  public static ManageCoHostsViewModel newInstance(LiveRoomHandler liveRoomsHandler) {
    return new ManageCoHostsViewModel(liveRoomsHandler);
  }
}
