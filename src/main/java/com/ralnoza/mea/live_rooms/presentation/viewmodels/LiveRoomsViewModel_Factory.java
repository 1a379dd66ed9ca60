/*
 * Builds LiveRoomsViewModel objects for Dagger from three Providers: a live room handler, an app
 * data source and a GiftsSocket. Each get() call draws one value from every provider and passes
 * them to the static newInstance, which invokes the view model constructor. create mirrors the
 * constructor for static wiring.
 */
package com.ralnoza.mea.live_rooms.presentation.viewmodels;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.live_rooms.domain.interfaces.LiveRoomHandler;
import com.ralnoza.mea.livechatV2.carousel.socket.GiftsSocket;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LiveRoomsViewModel_Factory implements Factory<LiveRoomsViewModel> {
  private final Provider<LiveRoomHandler> liveRoomsHandlerProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  // Supplies the GiftsSocket argument; whether sockets are shared depends on this provider's
  // scope.
  private final Provider<GiftsSocket> giftsSocketProvider;

  public LiveRoomsViewModel_Factory(Provider<LiveRoomHandler> liveRoomsHandlerProvider,
      Provider<AppDataSource> appDataSourceProvider, Provider<GiftsSocket> giftsSocketProvider) {
    this.liveRoomsHandlerProvider = liveRoomsHandlerProvider;
    this.appDataSourceProvider = appDataSourceProvider;
    this.giftsSocketProvider = giftsSocketProvider;
  }

  @Override
  public LiveRoomsViewModel get() {
    // All three providers are read on every call, in constructor order. Each result is therefore a
    // new LiveRoomsViewModel, while its dependencies may be shared or new.
    return newInstance(liveRoomsHandlerProvider.get(), appDataSourceProvider.get(), giftsSocketProvider.get());
  }

  public static LiveRoomsViewModel_Factory create(
      Provider<LiveRoomHandler> liveRoomsHandlerProvider, Provider<AppDataSource> appDataSourceProvider,
      Provider<GiftsSocket> giftsSocketProvider) {
    return new LiveRoomsViewModel_Factory(liveRoomsHandlerProvider, appDataSourceProvider, giftsSocketProvider);
  }

  // Positional construction; the argument order must follow the LiveRoomsViewModel constructor
  // exactly.
  public static LiveRoomsViewModel newInstance(LiveRoomHandler liveRoomsHandler,
      AppDataSource appDataSource, GiftsSocket giftsSocket) {
    return new LiveRoomsViewModel(liveRoomsHandler, appDataSource, giftsSocket);
  }
}
