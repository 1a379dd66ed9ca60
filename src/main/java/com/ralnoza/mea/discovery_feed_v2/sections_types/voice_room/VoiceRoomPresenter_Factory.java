/*
 * Creates VoiceRoomPresenter objects from nine providers: a use-case handler, app state, room
 * configuration, room, replies, message sending, details, questions and an AppDataSource
 * repository. The constructor and create only store the providers. get resolves all nine and hands
 * them to newInstance, which calls the presenter constructor. Each presenter therefore receives
 * whatever the providers return at the moment get is called.
 */
package com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains.GetVoiceRoomConfiguration;
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains.GetVoiceRoomDetails;
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains.GetVoiceRoomDomain;
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains.GetVoiceRoomQuestions;
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains.GetVoiceRoomRepliesDomain;
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains.SendVoiceRoomMessageDomain;
import com.ralnoza.mea.selectlanguage.domain.GetAppState;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VoiceRoomPresenter_Factory implements Factory<VoiceRoomPresenter> {
  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<GetAppState> getAppStateProvider;

  // The field name says notes configuration, but its type is GetVoiceRoomConfiguration; its value
  // fills the presenter's third constructor slot.
  private final Provider<GetVoiceRoomConfiguration> getVoiceNotesConfigurationDomainProvider;

  private final Provider<GetVoiceRoomDomain> getVoiceRoomDomainProvider;

  private final Provider<GetVoiceRoomRepliesDomain> getVoiceRoomRepliesDomainProvider;

  private final Provider<SendVoiceRoomMessageDomain> sendVoiceRoomMessageDomainProvider;

  private final Provider<GetVoiceRoomDetails> getVoiceRoomDetailsProvider;

  private final Provider<GetVoiceRoomQuestions> getVoiceRoomQuestionsProvider;

  // This is the only provider here typed AppDataSource, and its value goes last into the
  // presenter.
  private final Provider<AppDataSource> mRepositoryProvider;

  // Storing the providers does not call them, so building the factory never triggers creation of
  // any dependency.
  public VoiceRoomPresenter_Factory(Provider<UseCaseHandler> handlerProvider,
      Provider<GetAppState> getAppStateProvider,
      Provider<GetVoiceRoomConfiguration> getVoiceNotesConfigurationDomainProvider,
      Provider<GetVoiceRoomDomain> getVoiceRoomDomainProvider,
      Provider<GetVoiceRoomRepliesDomain> getVoiceRoomRepliesDomainProvider,
      Provider<SendVoiceRoomMessageDomain> sendVoiceRoomMessageDomainProvider,
      Provider<GetVoiceRoomDetails> getVoiceRoomDetailsProvider,
      Provider<GetVoiceRoomQuestions> getVoiceRoomQuestionsProvider,
      Provider<AppDataSource> mRepositoryProvider) {
    this.handlerProvider = handlerProvider;
    this.getAppStateProvider = getAppStateProvider;
    this.getVoiceNotesConfigurationDomainProvider = getVoiceNotesConfigurationDomainProvider;
    this.getVoiceRoomDomainProvider = getVoiceRoomDomainProvider;
    this.getVoiceRoomRepliesDomainProvider = getVoiceRoomRepliesDomainProvider;
    this.sendVoiceRoomMessageDomainProvider = sendVoiceRoomMessageDomainProvider;
    this.getVoiceRoomDetailsProvider = getVoiceRoomDetailsProvider;
    this.getVoiceRoomQuestionsProvider = getVoiceRoomQuestionsProvider;
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public VoiceRoomPresenter get() {
    // Each provider is called once per get, in argument order from handler to repository. If the
    // providers hand out new objects, two presenters built by two get calls share none of them.
    return newInstance(handlerProvider.get(), getAppStateProvider.get(), getVoiceNotesConfigurationDomainProvider.get(), getVoiceRoomDomainProvider.get(), getVoiceRoomRepliesDomainProvider.get(), sendVoiceRoomMessageDomainProvider.get(), getVoiceRoomDetailsProvider.get(), getVoiceRoomQuestionsProvider.get(), mRepositoryProvider.get());
  }

  // Returns a new factory on each call. The factory keeps no presenter, so whether presenters are
  // shared is up to the code that holds the factory.
  public static VoiceRoomPresenter_Factory create(Provider<UseCaseHandler> handlerProvider,
      Provider<GetAppState> getAppStateProvider,
      Provider<GetVoiceRoomConfiguration> getVoiceNotesConfigurationDomainProvider,
      Provider<GetVoiceRoomDomain> getVoiceRoomDomainProvider,
      Provider<GetVoiceRoomRepliesDomain> getVoiceRoomRepliesDomainProvider,
      Provider<SendVoiceRoomMessageDomain> sendVoiceRoomMessageDomainProvider,
      Provider<GetVoiceRoomDetails> getVoiceRoomDetailsProvider,
      Provider<GetVoiceRoomQuestions> getVoiceRoomQuestionsProvider,
      Provider<AppDataSource> mRepositoryProvider) {
    return new VoiceRoomPresenter_Factory(handlerProvider, getAppStateProvider, getVoiceNotesConfigurationDomainProvider, getVoiceRoomDomainProvider, getVoiceRoomRepliesDomainProvider, sendVoiceRoomMessageDomainProvider, getVoiceRoomDetailsProvider, getVoiceRoomQuestionsProvider, mRepositoryProvider);
  }

  // Builds one presenter from ready values without touching the providers. The order is handler,
  // app state, configuration, room, replies, send, details, questions, repository, which mirrors
  // the presenter constructor's parameter list.
  public static VoiceRoomPresenter newInstance(UseCaseHandler handler, GetAppState getAppState,
      GetVoiceRoomConfiguration getVoiceNotesConfigurationDomain,
      GetVoiceRoomDomain getVoiceRoomDomain,
      GetVoiceRoomRepliesDomain getVoiceRoomRepliesDomain,
      SendVoiceRoomMessageDomain sendVoiceRoomMessageDomain,
      GetVoiceRoomDetails getVoiceRoomDetails, GetVoiceRoomQuestions getVoiceRoomQuestions,
      AppDataSource mRepository) {
    return new VoiceRoomPresenter(handler, getAppState, getVoiceNotesConfigurationDomain, getVoiceRoomDomain, getVoiceRoomRepliesDomain, sendVoiceRoomMessageDomain, getVoiceRoomDetails, getVoiceRoomQuestions, mRepository);
  }
}
