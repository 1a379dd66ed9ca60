/*
 * Creates JoinLiveRoomViewModel objects for Dagger. It keeps one Provider for each constructor
 * argument: the live room handler, the live rooms data source and the app data source. get() asks
 * every provider for a value and passes the three results to newInstance, which invokes the
 * constructor. The static create and newInstance let callers build the factory, or a view model,
 * without going through get().
 */
package com.ralnoza.mea.live_rooms.presentation.viewmodels;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.live_rooms.data.datasource.LiveRoomsDataSource;
import com.ralnoza.mea.live_rooms.domain.interfaces.LiveRoomHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class JoinLiveRoomViewModel_Factory implements Factory<JoinLiveRoomViewModel> {
  // Each provider is read only inside get(), so scoping is left to whatever supplies it.
  private final Provider<LiveRoomHandler> liveRoomsHandlerProvider;

  private final Provider<LiveRoomsDataSource> liveRoomsDataSourceProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  public JoinLiveRoomViewModel_Factory(Provider<LiveRoomHandler> liveRoomsHandlerProvider,
      Provider<LiveRoomsDataSource> liveRoomsDataSourceProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    this.liveRoomsHandlerProvider = liveRoomsHandlerProvider;
    this.liveRoomsDataSourceProvider = liveRoomsDataSourceProvider;
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public JoinLiveRoomViewModel get() {
    // Providers are queried in constructor-argument order on every call. Each get() therefore
    // builds a new view model from whatever the providers yield at that moment.
    return newInstance(liveRoomsHandlerProvider.get(), liveRoomsDataSourceProvider.get(), appDataSourceProvider.get());
  }

  // Same as the public constructor; exists so wiring code can use a static entry point.
  public static JoinLiveRoomViewModel_Factory create(
      Provider<LiveRoomHandler> liveRoomsHandlerProvider,
      Provider<LiveRoomsDataSource> liveRoomsDataSourceProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    return new JoinLiveRoomViewModel_Factory(liveRoomsHandlerProvider, liveRoomsDataSourceProvider, appDataSourceProvider);
  }

  // Values are passed positionally, so the parameter order here has to match the
  // JoinLiveRoomViewModel constructor.
  public static JoinLiveRoomViewModel newInstance(LiveRoomHandler liveRoomsHandler,
      LiveRoomsDataSource liveRoomsDataSource, AppDataSource appDataSource) {
    return new JoinLiveRoomViewModel(liveRoomsHandler, liveRoomsDataSource, appDataSource);
  }
}
