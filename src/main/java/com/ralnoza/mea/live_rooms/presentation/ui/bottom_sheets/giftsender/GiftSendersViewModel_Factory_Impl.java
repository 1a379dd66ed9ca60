/*
 * Implements GiftSendersViewModel.Factory by forwarding create(roomToken, mediaType) to the held
 * GiftSendersViewModel_Factory. The static create wraps one instance in InstanceFactory, so every
 * request for the Factory returns that same object. Each create call still builds a new view
 * model.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.giftsender;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.livechatV2.carousel.socket.GiftsSocket;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GiftSendersViewModel_Factory_Impl implements GiftSendersViewModel.Factory {
  private final GiftSendersViewModel_Factory delegateFactory;

  GiftSendersViewModel_Factory_Impl(GiftSendersViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public GiftSendersViewModel create(String roomToken, String mediaType) {
    return delegateFactory.get(roomToken, mediaType);
  }

  public static Provider<GiftSendersViewModel.Factory> create(GiftSendersViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new GiftSendersViewModel_Factory_Impl(delegateFactory));
  }
}
