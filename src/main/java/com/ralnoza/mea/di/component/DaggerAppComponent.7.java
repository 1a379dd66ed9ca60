package com.ralnoza.mea.di.component;
import com.ralnoza.mea.audio_rooms.AudioRoomsFragment;
import com.ralnoza.mea.audio_rooms.AudioRoomsFragment_MembersInjector;
import com.ralnoza.mea.audio_rooms.create_audio_room.CreateAudioRoomDialog;
import com.ralnoza.mea.audio_rooms.create_audio_room.CreateAudioRoomDialog_MembersInjector;
import com.ralnoza.mea.audio_rooms.dialog.guidelines.AudioRoomGuidelinesDialog;
import com.ralnoza.mea.audio_rooms.dialog.guidelines.AudioRoomGuidelinesDialog_MembersInjector;
import com.ralnoza.mea.audio_rooms.fragment.AudioRoomFeedActivitiesFragment;
import com.ralnoza.mea.audio_rooms.fragment.AudioRoomFeedActivitiesFragment_MembersInjector;
import com.ralnoza.mea.audio_rooms.fragment.AudioRoomSpeakRequestFragment;
import com.ralnoza.mea.audio_rooms.fragment.AudioRoomSpeakRequestFragment_MembersInjector;
import com.ralnoza.mea.audio_rooms.fragment.audio_room_search.AudioRoomSearch;
import com.ralnoza.mea.audio_rooms.fragment.audio_room_search.AudioRoomSearchTabFragment;
import com.ralnoza.mea.audio_rooms.fragment.audio_room_search.AudioRoomSearchTabFragment_MembersInjector;
import com.ralnoza.mea.audio_rooms.fragment.audio_room_search.AudioRoomSearch_MembersInjector;
import com.ralnoza.mea.challenges.challenges_list.ChallengesFragment;
import com.ralnoza.mea.challenges.challenges_list.ChallengesFragment_MembersInjector;
import com.ralnoza.mea.challenges.daily_checkin.DailyCheckInDialog;
import com.ralnoza.mea.challenges.daily_checkin.DailyCheckInDialog_MembersInjector;
import com.ralnoza.mea.challenges.daily_checkin.DailyCheckInHandler;
import com.ralnoza.mea.challenges.daily_checkin.DailyCheckInHandler_MembersInjector;
import com.ralnoza.mea.chatview.LiveChatFragment;
import com.ralnoza.mea.chatview.LiveChatFragment_MembersInjector;
import com.ralnoza.mea.creator_rewards.fragments.CreatorRewardsBottomSheet;
import com.ralnoza.mea.creator_rewards.fragments.CreatorRewardsBottomSheet_MembersInjector;
import com.ralnoza.mea.creator_rewards.fragments.CreatorRewardsInfoFragment;
import com.ralnoza.mea.creator_rewards.fragments.CreatorRewardsInfoFragment_MembersInjector;
import com.ralnoza.mea.creator_rewards.fragments.CreatorRewardsTableFragment;
import com.ralnoza.mea.creator_rewards.fragments.CreatorRewardsTableFragment_MembersInjector;
import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.data.datasource.remote.HeaderInterceptor;
import com.ralnoza.mea.dcb.DCBFragment;
import com.ralnoza.mea.dcb.DCBFragment_MembersInjector;
import com.ralnoza.mea.di.view_models.ViewModelFactory;
import com.ralnoza.mea.discovery_feed_v2.sections_types.channel_search.VoiceRoomChannelSearchDialog;
import com.ralnoza.mea.discovery_feed_v2.sections_types.channel_search.VoiceRoomChannelSearchDialog_MembersInjector;
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.VoiceRoomNotesFragment;
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.VoiceRoomNotesFragment_MembersInjector;
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search.VoiceRoomSearchDialog;
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search.VoiceRoomSearchDialog_MembersInjector;
import com.ralnoza.mea.gifts.GiftsDialog;
import com.ralnoza.mea.gifts.GiftsDialogViewModel;
import com.ralnoza.mea.gifts.GiftsDialog_MembersInjector;
import com.ralnoza.mea.gifts.carousel.ui.GiftsCarouselFragment;
import com.ralnoza.mea.gifts.carousel.ui.GiftsCarouselFragment_MembersInjector;
import com.ralnoza.mea.gifts.carousel.viewmodel.GiftsCarouselViewModel;
import com.ralnoza.mea.gifts.datasource.GiftsDataSource;
import com.ralnoza.mea.gifts.fragments.GiftVipDialogFragment;
import com.ralnoza.mea.gifts.fragments.GiftVipDialogFragment_MembersInjector;
import com.ralnoza.mea.gifts.fragments.GiftsFragment;
import com.ralnoza.mea.gifts.fragments.GiftsFragment_MembersInjector;
import com.ralnoza.mea.gifts.viewmodel.GiftsFragmentViewModel;
import com.ralnoza.mea.happening_details_v2.other_media.OtherMediaFragment;
import com.ralnoza.mea.happening_details_v2.other_media.OtherMediaFragment_MembersInjector;
import com.ralnoza.mea.notifications_center.NotificationsCenterFragment;
import com.ralnoza.mea.notifications_center.NotificationsCenterFragment_MembersInjector;
import com.ralnoza.mea.player.free_preview.FreePreviewNotificationDialog;
import com.ralnoza.mea.player.free_preview.FreePreviewNotificationDialog_MembersInjector;
import com.ralnoza.mea.playerV2.view.fragments.NormalVideoLiveChatFragment;
import com.ralnoza.mea.playerV2.view.fragments.NormalVideoLiveChatFragment_MembersInjector;
import com.ralnoza.mea.playerV2.view.fragments.NormalVideoPlayerFragment;
import com.ralnoza.mea.playerV2.view.fragments.NormalVideoPlayerFragment_MembersInjector;
import com.ralnoza.mea.raffle_draw.help.RaffleDrawHelpDialog;
import com.ralnoza.mea.raffle_draw.help.RaffleDrawHelpDialog_MembersInjector;
import com.ralnoza.mea.raffle_draw.winners.RaffleDrawWinnersDialog;
import com.ralnoza.mea.raffle_draw.winners.RaffleDrawWinnersDialog_MembersInjector;
import com.ralnoza.mea.settings.deleteaccount.DeleteAccount;
import com.ralnoza.mea.settings.deleteaccount.DeleteAccount_MembersInjector;
import com.ralnoza.mea.settings.notifications.NotificationSettings;
import com.ralnoza.mea.settings.notifications.NotificationSettings_MembersInjector;
import com.ralnoza.mea.settings.reportproblem.view.ReportProblemFragment;
import com.ralnoza.mea.settings.reportproblem.view.ReportProblemFragment_MembersInjector;
import com.ralnoza.mea.subscription_prompt.SubscriptionPopupHandler;
import com.ralnoza.mea.subscription_prompt.SubscriptionPopupHandler_MembersInjector;
import com.ralnoza.mea.subscription_prompt.view.SubscriptionPromptDialogFragment;
import com.ralnoza.mea.subscription_prompt.view.SubscriptionPromptDialogFragment_MembersInjector;
import com.ralnoza.mea.upcomingevents.UpcomingEventsFragment;
import com.ralnoza.mea.upcomingevents.UpcomingEventsFragment_MembersInjector;
import com.ralnoza.mea.upcomingevents.UpcomingEventsViewModel;
import com.ralnoza.mea.user.reportblock.fragments.ReportBlockReasonSummaryFragment;
import com.ralnoza.mea.user.reportblock.fragments.ReportBlockReasonSummaryFragment_MembersInjector;
import com.ralnoza.mea.user.reportblock.fragments.ReportBlockReasonsListFragment;
import com.ralnoza.mea.user.reportblock.fragments.ReportBlockReasonsListFragment_MembersInjector;
import com.ralnoza.mea.user.reportblock.fragments.ReportBlockUsersListFragment;
import com.ralnoza.mea.user.reportblock.fragments.ReportBlockUsersListFragment_MembersInjector;
import com.ralnoza.mea.user.reportblock.viewmodels.ReportBlockReasonSummaryViewModel;
import com.ralnoza.mea.user.reportblock.viewmodels.ReportBlockReasonsListViewModel;
import com.ralnoza.mea.user.reportblock.viewmodels.ReportBlockUsersListViewModel;
import com.ralnoza.mea.utils.RemoteConfigUtils;
import com.ralnoza.mea.utils.RemoteConfigUtils_MembersInjector;
import com.ralnoza.mea.utils.UiModule_ProvidesViewUtilsFactory;
import com.ralnoza.mea.utils.UseCaseHandler;
import com.ralnoza.mea.voicerooms.VoiceRoomCelebrityVoiceChatsFragment;
import com.ralnoza.mea.voicerooms.VoiceRoomCelebrityVoiceChatsFragment_MembersInjector;
import com.ralnoza.mea.voicerooms.VoiceRoomVoiceChatsFragment;
import com.ralnoza.mea.voicerooms.VoiceRoomVoiceChatsFragment_MembersInjector;
import com.ralnoza.mea.web_Shop.WebShopFragment;
import com.ralnoza.mea.web_Shop.WebShopFragment_MembersInjector;

import javax.inject.Provider;

/**
 * Holds the component implementation. Every screen listed in the imports gets its dependencies
 * through one of its inject methods.
 */
public final class DaggerAppComponent {
  /**
   * Implements AppComponent with field injection. The injected fragments and dialogs are created
   * by the Android framework through their no-argument constructors. Their dependencies can only
   * be set on the finished object.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Every inject method below calls get() on one of these fields each time it runs. The fields
     * start out null, so each one must be set before the first injection, or that call throws
     * NullPointerException. Whether get() returns one shared object or a fresh one depends on how
     * the provider was built, not on these methods.
     */
    private Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * Assisted factory for UpcomingEventsViewModel, read only by injectUpcomingEventsFragment.
     */
    private Provider<UpcomingEventsViewModel.Factory>
        factoryProvider7;

    /**
     * Assisted factory for ReportBlockReasonSummaryViewModel, read only by
     * injectReportBlockReasonSummaryFragment.
     */
    private Provider<ReportBlockReasonSummaryViewModel.Factory>
        factoryProvider6;

    /**
     * Assisted factory for ReportBlockReasonsListViewModel, read only by
     * injectReportBlockReasonsListFragment.
     */
    private Provider<ReportBlockReasonsListViewModel.Factory>
        factoryProvider5;

    /**
     * Assisted factory for ReportBlockUsersListViewModel, read only by
     * injectReportBlockUsersListFragment.
     */
    private Provider<ReportBlockUsersListViewModel.Factory>
        factoryProvider4;

    /**
     * Factory for GiftsCarouselViewModel. GiftsCarouselFragment receives it through injectFactory
     * rather than injectViewModelAssistedFactory.
     */
    private Provider<GiftsCarouselViewModel.Factory>
        factoryProvider3;

    /**
     * Assisted factory for GiftsFragmentViewModel, read only by injectGiftsFragment.
     */
    private Provider<GiftsFragmentViewModel.Factory>
        factoryProvider2;

    /**
     * Gifts data source shared by the two live chat fragments.
     */
    private Provider<GiftsDataSource> provideChatGiftsRepositoryProvider;

    /**
     * AppDataSource handed to the chat, notification, account, report and subscription screens.
     */
    private Provider<AppDataSource> provideRepositoryProvider;

    /**
     * The numbered factoryProvider fields are told apart only by their generic type, not by their
     * number. factoryProvider holds the GiftsDialogViewModel factory and factoryProvider2 to
     * factoryProvider7 hold the others. Check the type before wiring a field to a screen.
     */
    private Provider<GiftsDialogViewModel.Factory>
        factoryProvider;

    /**
     * HeaderInterceptor, read only when injecting RemoteConfigUtils.
     */
    private Provider<HeaderInterceptor> provideHeaderInterceptorProvider;

    /**
     * UseCaseHandler given to both DailyCheckInHandler and SubscriptionPopupHandler.
     */
    private Provider<UseCaseHandler> provideUsecaseHandlerProvider;

    /**
     * Each inject method sets members on the instance it receives and returns that same instance.
     * Callers can keep using the object they passed in.
     */
    private VoiceRoomSearchDialog injectVoiceRoomSearchDialog(
        VoiceRoomSearchDialog instance) {
      // The presenter comes from a helper call made at injection time, not from a stored field.
      VoiceRoomSearchDialog_MembersInjector.injectPresenter(instance, voiceRoomSearchPresenter());
      return instance;
    }

    private VoiceRoomChannelSearchDialog injectVoiceRoomChannelSearchDialog(
        VoiceRoomChannelSearchDialog instance) {
      VoiceRoomChannelSearchDialog_MembersInjector.injectPresenter(instance, voiceRoomChannelSearchPresenter());
      return instance;
    }

    /**
     * This method and injectVoiceRoomVoiceChatsFragment both take their presenter from
     * voiceRoomPresenter(). Changing that method changes both screens.
     */
    private VoiceRoomNotesFragment injectVoiceRoomNotesFragment(
        VoiceRoomNotesFragment instance) {
      VoiceRoomNotesFragment_MembersInjector.injectPresenter(instance, voiceRoomPresenter());
      return instance;
    }

    /**
     * The DCB screen takes its presenter from presenter8(). The name says nothing about which
     * presenter that is, so check the helper before reusing it.
     */
    private DCBFragment injectDCBFragment(DCBFragment instance) {
      DCBFragment_MembersInjector.injectPresenter(instance, presenter8());
      return instance;
    }

    private VoiceRoomCelebrityVoiceChatsFragment injectVoiceRoomCelebrityVoiceChatsFragment(
        VoiceRoomCelebrityVoiceChatsFragment instance) {
      VoiceRoomCelebrityVoiceChatsFragment_MembersInjector.injectPresenter(instance, channelVoiceNotesV2Presenter());
      return instance;
    }

    private VoiceRoomVoiceChatsFragment injectVoiceRoomVoiceChatsFragment(
        VoiceRoomVoiceChatsFragment instance) {
      VoiceRoomVoiceChatsFragment_MembersInjector.injectPresenter(instance, voiceRoomPresenter());
      return instance;
    }

    /**
     * Both members are set on the same instance before it is returned. No later call here depends
     * on which one is set first.
     */
    private DailyCheckInHandler injectDailyCheckInHandler(
        DailyCheckInHandler instance) {
      // This is the same provideUsecaseHandlerProvider that SubscriptionPopupHandler uses.
      DailyCheckInHandler_MembersInjector.injectHandler(instance, provideUsecaseHandlerProvider.get());
      DailyCheckInHandler_MembersInjector.injectGetCheckInInfo(instance, getDailyCheckIn());
      return instance;
    }

    /**
     * The handler and the subscription prompt are set together. Code in SubscriptionPopupHandler
     * can expect both once injection has returned.
     */
    private SubscriptionPopupHandler injectSubscriptionPopupHandler(
        SubscriptionPopupHandler instance) {
      SubscriptionPopupHandler_MembersInjector.injectHandler(instance, provideUsecaseHandlerProvider.get());
      SubscriptionPopupHandler_MembersInjector.injectSubscriptionPrompt(instance, subscriptionPrompt());
      return instance;
    }

    /**
     * RemoteConfigUtils receives the HeaderInterceptor as its service interceptor. The interceptor
     * must therefore be available before remote config is injected.
     */
    private RemoteConfigUtils injectRemoteConfigUtils(RemoteConfigUtils instance) {
      RemoteConfigUtils_MembersInjector.injectServiceInterceptor(instance, provideHeaderInterceptorProvider.get());
      return instance;
    }

    private ChallengesFragment injectChallengesFragment(
        ChallengesFragment instance) {
      ChallengesFragment_MembersInjector.injectPresenter(instance, challengesPresenter());
      return instance;
    }

    private DailyCheckInDialog injectDailyCheckInDialog(
        DailyCheckInDialog instance) {
      DailyCheckInDialog_MembersInjector.injectPresenter(instance, dailyCheckInPresenter());
      return instance;
    }

    private WebShopFragment injectWebShopFragment(WebShopFragment instance) {
      WebShopFragment_MembersInjector.injectPresenter(instance, webShopPresenter());
      return instance;
    }

    /**
     * The audio room screens from here on get only the shared ViewModelFactory. Each one builds
     * its own view model from it.
     */
    private AudioRoomsFragment injectAudioRoomsFragment(
        AudioRoomsFragment instance) {
      AudioRoomsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private AudioRoomFeedActivitiesFragment injectAudioRoomFeedActivitiesFragment(
        AudioRoomFeedActivitiesFragment instance) {
      AudioRoomFeedActivitiesFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private AudioRoomSpeakRequestFragment injectAudioRoomSpeakRequestFragment(
        AudioRoomSpeakRequestFragment instance) {
      AudioRoomSpeakRequestFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private CreateAudioRoomDialog injectCreateAudioRoomDialog(
        CreateAudioRoomDialog instance) {
      CreateAudioRoomDialog_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private AudioRoomSearch injectAudioRoomSearch(AudioRoomSearch instance) {
      AudioRoomSearch_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private AudioRoomSearchTabFragment injectAudioRoomSearchTabFragment(
        AudioRoomSearchTabFragment instance) {
      AudioRoomSearchTabFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private RaffleDrawHelpDialog injectRaffleDrawHelpDialog(
        RaffleDrawHelpDialog instance) {
      RaffleDrawHelpDialog_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private RaffleDrawWinnersDialog injectRaffleDrawWinnersDialog(
        RaffleDrawWinnersDialog instance) {
      RaffleDrawWinnersDialog_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private NotificationSettings injectNotificationSettings(
        NotificationSettings instance) {
      NotificationSettings_MembersInjector.injectPresenter(instance, notificationsSettingsPresenter());
      return instance;
    }

    private AudioRoomGuidelinesDialog injectAudioRoomGuidelinesDialog(
        AudioRoomGuidelinesDialog instance) {
      AudioRoomGuidelinesDialog_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private OtherMediaFragment injectOtherMediaFragment(
        OtherMediaFragment instance) {
      OtherMediaFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private FreePreviewNotificationDialog injectFreePreviewNotificationDialog(
        FreePreviewNotificationDialog instance) {
      FreePreviewNotificationDialog_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private GiftsDialog injectGiftsDialog(GiftsDialog instance) {
      // GiftsDialog gets the assisted Factory of its own view model instead of the shared
      // ViewModelFactory. The dialog supplies the remaining constructor arguments itself when it
      // builds the view model. Passing viewModelFactoryProvider here would not type-check.
      GiftsDialog_MembersInjector.injectViewModelAssistedFactory(instance, factoryProvider.get());
      return instance;
    }

    private GiftVipDialogFragment injectGiftVipDialogFragment(
        GiftVipDialogFragment instance) {
      GiftVipDialogFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * LiveChatFragment and NormalVideoLiveChatFragment take the same three members from the same
     * sources. A change to one method usually belongs in the other as well.
     */
    private LiveChatFragment injectLiveChatFragment(LiveChatFragment instance) {
      // ViewUtils comes from a static factory method, not from a provider field, so it needs no
      // setup in this component.
      LiveChatFragment_MembersInjector.injectViewUtils(instance, UiModule_ProvidesViewUtilsFactory.providesViewUtils());
      LiveChatFragment_MembersInjector.injectAppDataSource(instance, provideRepositoryProvider.get());
      LiveChatFragment_MembersInjector.injectGiftsDataSource(instance, provideChatGiftsRepositoryProvider.get());
      return instance;
    }

    private NormalVideoLiveChatFragment injectNormalVideoLiveChatFragment(
        NormalVideoLiveChatFragment instance) {
      NormalVideoLiveChatFragment_MembersInjector.injectViewUtils(instance, UiModule_ProvidesViewUtilsFactory.providesViewUtils());
      NormalVideoLiveChatFragment_MembersInjector.injectAppDataSource(instance, provideRepositoryProvider.get());
      NormalVideoLiveChatFragment_MembersInjector.injectGiftsDataSource(instance, provideChatGiftsRepositoryProvider.get());
      return instance;
    }

    private GiftsFragment injectGiftsFragment(GiftsFragment instance) {
      GiftsFragment_MembersInjector.injectViewModelAssistedFactory(instance, factoryProvider2.get());
      return instance;
    }

    /**
     * This fragment needs both the shared ViewModelFactory and the AppDataSource. Both providers
     * must be ready before it is injected.
     */
    private NotificationsCenterFragment injectNotificationsCenterFragment(
        NotificationsCenterFragment instance) {
      NotificationsCenterFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      NotificationsCenterFragment_MembersInjector.injectAppDataSource(instance, provideRepositoryProvider.get());
      return instance;
    }

    /**
     * DeleteAccount gets only the AppDataSource, with no view model factory or presenter.
     */
    private DeleteAccount injectDeleteAccount(DeleteAccount instance) {
      DeleteAccount_MembersInjector.injectAppDataSource(instance, provideRepositoryProvider.get());
      return instance;
    }

    private ReportProblemFragment injectReportProblemFragment(
        ReportProblemFragment instance) {
      ReportProblemFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      ReportProblemFragment_MembersInjector.injectAppDataSource(instance, provideRepositoryProvider.get());
      return instance;
    }

    /**
     * The subscription prompt dialog gets only the AppDataSource, like DeleteAccount.
     */
    private SubscriptionPromptDialogFragment injectSubscriptionPromptDialogFragment(
        SubscriptionPromptDialogFragment instance) {
      SubscriptionPromptDialogFragment_MembersInjector.injectAppDataSource(instance, provideRepositoryProvider.get());
      return instance;
    }

    private CreatorRewardsBottomSheet injectCreatorRewardsBottomSheet(
        CreatorRewardsBottomSheet instance) {
      CreatorRewardsBottomSheet_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private CreatorRewardsTableFragment injectCreatorRewardsTableFragment(
        CreatorRewardsTableFragment instance) {
      CreatorRewardsTableFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private CreatorRewardsInfoFragment injectCreatorRewardsInfoFragment(
        CreatorRewardsInfoFragment instance) {
      CreatorRewardsInfoFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * The setter here is injectFactory, not injectViewModelAssistedFactory. Keep that name if the
     * carousel factory changes.
     */
    private GiftsCarouselFragment injectGiftsCarouselFragment(
        GiftsCarouselFragment instance) {
      GiftsCarouselFragment_MembersInjector.injectFactory(instance, factoryProvider3.get());
      return instance;
    }

    /**
     * The three report-block fragments each take a different numbered factory, 4, 5 and 6.
     * Swapping them would not type-check, because each provider carries its own Factory type.
     */
    private ReportBlockUsersListFragment injectReportBlockUsersListFragment(
        ReportBlockUsersListFragment instance) {
      ReportBlockUsersListFragment_MembersInjector.injectViewModelAssistedFactory(instance, factoryProvider4.get());
      return instance;
    }

    private ReportBlockReasonsListFragment injectReportBlockReasonsListFragment(
        ReportBlockReasonsListFragment instance) {
      ReportBlockReasonsListFragment_MembersInjector.injectViewModelAssistedFactory(instance, factoryProvider5.get());
      return instance;
    }

    private ReportBlockReasonSummaryFragment injectReportBlockReasonSummaryFragment(
        ReportBlockReasonSummaryFragment instance) {
      ReportBlockReasonSummaryFragment_MembersInjector.injectViewModelAssistedFactory(instance, factoryProvider6.get());
      return instance;
    }

    /**
     * The video player fragment uses the shared ViewModelFactory, unlike
     * NormalVideoLiveChatFragment, which takes data sources directly.
     */
    private NormalVideoPlayerFragment injectNormalVideoPlayerFragment(
        NormalVideoPlayerFragment instance) {
      NormalVideoPlayerFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * UpcomingEventsFragment reads factoryProvider7, the only field typed for
     * UpcomingEventsViewModel.Factory.
     */
    private UpcomingEventsFragment injectUpcomingEventsFragment(
        UpcomingEventsFragment instance) {
      UpcomingEventsFragment_MembersInjector.injectViewModelAssistedFactory(instance, factoryProvider7.get());
      return instance;
    }
  }
}
