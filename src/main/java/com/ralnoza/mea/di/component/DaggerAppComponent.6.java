package com.ralnoza.mea.di.component;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import com.ralnoza.mea.audio_rooms.AudioRoomsViewModel;
import com.ralnoza.mea.audio_rooms.AudioRoomsViewModel_Factory;
import com.ralnoza.mea.audio_rooms.agora.rtc.AgoraRTCSdkHandler;
import com.ralnoza.mea.audio_rooms.agora.rtc.AgoraRTCSdkHandler_Factory;
import com.ralnoza.mea.audio_rooms.agora.rtm.AgoraRTMSdkHandler;
import com.ralnoza.mea.audio_rooms.agora.rtm.AgoraRTMSdkHandler_Factory;
import com.ralnoza.mea.audio_rooms.create_audio_room.CreateAudioRoomViewModel;
import com.ralnoza.mea.audio_rooms.create_audio_room.CreateAudioRoomViewModel_Factory;
import com.ralnoza.mea.audio_rooms.dialog.guidelines.AudioRoomGuidelinesDialogViewModel;
import com.ralnoza.mea.audio_rooms.dialog.guidelines.AudioRoomGuidelinesDialogViewModel_Factory;
import com.ralnoza.mea.audio_rooms.fragment.audio_room_search.AudioRoomSearchTabViewModel;
import com.ralnoza.mea.audio_rooms.fragment.audio_room_search.AudioRoomSearchTabViewModel_Factory;
import com.ralnoza.mea.audio_rooms.fragment.audio_room_search.AudioRoomSearchViewModel;
import com.ralnoza.mea.audio_rooms.fragment.audio_room_search.AudioRoomSearchViewModel_Factory;
import com.ralnoza.mea.creator_rewards.viewmodels.CreatorRewardsHelpViewModel;
import com.ralnoza.mea.creator_rewards.viewmodels.CreatorRewardsHelpViewModel_Factory;
import com.ralnoza.mea.creator_rewards.viewmodels.CreatorRewardsInfoViewModel;
import com.ralnoza.mea.creator_rewards.viewmodels.CreatorRewardsInfoViewModel_Factory;
import com.ralnoza.mea.creator_rewards.viewmodels.CreatorRewardsViewModel;
import com.ralnoza.mea.creator_rewards.viewmodels.CreatorRewardsViewModel_Factory;
import com.ralnoza.mea.data.datasource.local.LocalDataSource;
import com.ralnoza.mea.data.datasource.local.MyDatabase;
import com.ralnoza.mea.data.datasource.local.room_database.AppLocalDatabase;
import com.ralnoza.mea.data.datasource.remote.HeaderInterceptor;
import com.ralnoza.mea.data.datasource.remote.app.NetworkService;
import com.ralnoza.mea.data.datasource.remote.gifts.GiftsNetworkService;
import com.ralnoza.mea.data.datasource.remote.gifts.GiftsRemoteDataSource;
import com.ralnoza.mea.data.datasource.remote.gifts.GiftsRemoteDataSource_Factory;
import com.ralnoza.mea.data.datasource.remote.user.UserRemoteDataSource_Factory;
import com.ralnoza.mea.data.datasource.remote.user.datasource.UserDataSource;
import com.ralnoza.mea.di.module.ActivationModule;
import com.ralnoza.mea.di.module.AppModule;
import com.ralnoza.mea.di.module.AppModule_ProvideAppLocalDatabaseFactory;
import com.ralnoza.mea.di.module.AppModule_ProvideAppStateFactory;
import com.ralnoza.mea.di.module.AppModule_ProvideContextFactory;
import com.ralnoza.mea.di.module.AppModule_ProvideDatabaseFactory;
import com.ralnoza.mea.di.module.AppModule_ProvideLocalDataSourceFactory;
import com.ralnoza.mea.di.module.AppModule_ProvideObserverSchedulerFactory;
import com.ralnoza.mea.di.module.AppModule_ProvideSharedPreferencesFactory;
import com.ralnoza.mea.di.module.AppModule_ProvideSubscriberSchedulerFactory;
import com.ralnoza.mea.di.module.AppModule_ProvideUsecaseHandlerFactory;
import com.ralnoza.mea.di.module.AudioRoomsModule;
import com.ralnoza.mea.di.module.AudioRoomsModule_ProvideRoomHandlerFactory;
import com.ralnoza.mea.di.module.BuyPointsModule;
import com.ralnoza.mea.di.module.CancelSubModule;
import com.ralnoza.mea.di.module.ChallengesModule;
import com.ralnoza.mea.di.module.ChannelDetailsModule;
import com.ralnoza.mea.di.module.ChannelDetailsSubChannelsModule;
import com.ralnoza.mea.di.module.ChannelDetailsV2Module;
import com.ralnoza.mea.di.module.ChannelV2HappeningsModule;
import com.ralnoza.mea.di.module.ChannelV2OtherMediaModule;
import com.ralnoza.mea.di.module.ChannelVoiceNotesV2Module;
import com.ralnoza.mea.di.module.ChannelsModule;
import com.ralnoza.mea.di.module.CoroutineDispatchersModule;
import com.ralnoza.mea.di.module.CoroutineDispatchersModule_ProvideIODispatcherFactory;
import com.ralnoza.mea.di.module.DailyCheckInModule;
import com.ralnoza.mea.di.module.DiscoveryDetailModule;
import com.ralnoza.mea.di.module.DiscoveryFeedsModule;
import com.ralnoza.mea.di.module.GetDCBUrlModule;
import com.ralnoza.mea.di.module.GiftsModule;
import com.ralnoza.mea.di.module.GiftsModule_ProvideChatGiftsRepositoryFactory;
import com.ralnoza.mea.di.module.HappeningDetailsModule;
import com.ralnoza.mea.di.module.HappeningInfoV2Module;
import com.ralnoza.mea.di.module.HappeningModule;
import com.ralnoza.mea.di.module.HappeningNewsV2Module;
import com.ralnoza.mea.di.module.HappeningV2Module;
import com.ralnoza.mea.di.module.HomepageModule;
import com.ralnoza.mea.di.module.InterestsModule;
import com.ralnoza.mea.di.module.InterestsModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.InterestsModule_ProvideRegisterDeviceFactory;
import com.ralnoza.mea.di.module.LoginModule;
import com.ralnoza.mea.di.module.LoginModule_ProvideLoginUsecaseFactory;
import com.ralnoza.mea.di.module.LoginModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.LoginWithEmailModule;
import com.ralnoza.mea.di.module.MissingDataModule;
import com.ralnoza.mea.di.module.NetworkModule;
import com.ralnoza.mea.di.module.NetworkModule_ProvideBaseUrlFactory;
import com.ralnoza.mea.di.module.NetworkModule_ProvideGiftServiceFactory;
import com.ralnoza.mea.di.module.NetworkModule_ProvideHeaderInterceptorFactory;
import com.ralnoza.mea.di.module.NetworkModule_ProvideHttpClientFactory;
import com.ralnoza.mea.di.module.NetworkModule_ProvideInterestsServiceFactory;
import com.ralnoza.mea.di.module.NetworkModule_ProvideLoggingInterceptorFactory;
import com.ralnoza.mea.di.module.NetworkModule_ProvideNetworkServiceFactory;
import com.ralnoza.mea.di.module.NetworkModule_ProvideRemoteDataSourceFactory;
import com.ralnoza.mea.di.module.NetworkModule_ProvideRepositoryFactory;
import com.ralnoza.mea.di.module.NetworkModule_ProvideRetrofitInstanceFactory;
import com.ralnoza.mea.di.module.NetworkModule_ProvideSearchServiceFactory;
import com.ralnoza.mea.di.module.NetworkModule_ProvideSignUpServiceFactory;
import com.ralnoza.mea.di.module.NetworkModule_ProvideUserServiceFactory;
import com.ralnoza.mea.di.module.NetworkModule_ProvideVipJourneyFactory;
import com.ralnoza.mea.di.module.PasswordModule;
import com.ralnoza.mea.di.module.PasswordModule_ProvidePasswordLocalDataSourceFactory;
import com.ralnoza.mea.di.module.PasswordModule_ProvidePasswordRemoteDataSourceFactory;
import com.ralnoza.mea.di.module.PasswordModule_ProvidePasswordRepositoryFactory;
import com.ralnoza.mea.di.module.PinModule;
import com.ralnoza.mea.di.module.PlayerMainModule;
import com.ralnoza.mea.di.module.PlayerModule;
import com.ralnoza.mea.di.module.ProfileModule;
import com.ralnoza.mea.di.module.ProfileModuleV2;
import com.ralnoza.mea.di.module.ProfileModuleV2_ProvideProfileLocalDataSourceFactory;
import com.ralnoza.mea.di.module.ProfileModuleV2_ProvideProfileRemoteDataSourceFactory;
import com.ralnoza.mea.di.module.ProfileModuleV2_ProvideProfileRepositoryFactory;
import com.ralnoza.mea.di.module.RedeemCodeModule;
import com.ralnoza.mea.di.module.RedeemCodeModule_ProvideRedeemCodePresenterFactory;
import com.ralnoza.mea.di.module.RedeemCodeModule_ProvideRedeemCodeUseCaseFactory;
import com.ralnoza.mea.di.module.RelatedHappeningsV2Module;
import com.ralnoza.mea.di.module.SearchModule;
import com.ralnoza.mea.di.module.SearchV2Module;
import com.ralnoza.mea.di.module.SearchV2Module_ProvideSearchRemoteDataSourceFactory;
import com.ralnoza.mea.di.module.SearchV2Module_ProvideSearchRepositoryFactory;
import com.ralnoza.mea.di.module.SectionDetailsModule;
import com.ralnoza.mea.di.module.SettingsModule;
import com.ralnoza.mea.di.module.ShareModule;
import com.ralnoza.mea.di.module.SignUpWithPhoneModule;
import com.ralnoza.mea.di.module.SignupModule;
import com.ralnoza.mea.di.module.SignupModule_ProvideSignupRemoteDataSourceFactory;
import com.ralnoza.mea.di.module.SplashModule;
import com.ralnoza.mea.di.module.SubmitHappeningModule;
import com.ralnoza.mea.di.module.SubscriptionUpdateModule;
import com.ralnoza.mea.di.module.UsersModule;
import com.ralnoza.mea.di.module.UsersModule_ProvideChatGiftsRepositoryFactory;
import com.ralnoza.mea.di.module.VoiceRoomCategoriesModule;
import com.ralnoza.mea.di.module.VoiceRoomChannelSearchDialogModule;
import com.ralnoza.mea.di.module.VoiceRoomModule;
import com.ralnoza.mea.di.module.VoiceRoomSearchDialogModule;
import com.ralnoza.mea.di.module.VoiceRoomSubCategoriesModule;
import com.ralnoza.mea.di.module.WebShopModule;
import com.ralnoza.mea.di.module.WelcomeModule;
import com.ralnoza.mea.di.module.WelcomeV2Module;
import com.ralnoza.mea.di.view_models.ViewModelFactory_Factory;
import com.ralnoza.mea.gifts.GiftsDialogViewModel;
import com.ralnoza.mea.gifts.GiftsDialogViewModel_Factory;
import com.ralnoza.mea.gifts.GiftsDialogViewModel_Factory_Impl;
import com.ralnoza.mea.gifts.carousel.viewmodel.GiftsCarouselViewModel;
import com.ralnoza.mea.gifts.carousel.viewmodel.GiftsCarouselViewModel_Factory;
import com.ralnoza.mea.gifts.carousel.viewmodel.GiftsCarouselViewModel_Factory_Impl;
import com.ralnoza.mea.gifts.datasource.GiftsDataSource;
import com.ralnoza.mea.gifts.viewmodel.GiftVipDialogViewModel;
import com.ralnoza.mea.gifts.viewmodel.GiftVipDialogViewModel_Factory;
import com.ralnoza.mea.gifts.viewmodel.GiftsFragmentViewModel;
import com.ralnoza.mea.gifts.viewmodel.GiftsFragmentViewModel_Factory;
import com.ralnoza.mea.gifts.viewmodel.GiftsFragmentViewModel_Factory_Impl;
import com.ralnoza.mea.happening_details_v2.other_media.OtherMediaViewModel;
import com.ralnoza.mea.happening_details_v2.other_media.OtherMediaViewModel_Factory;
import com.ralnoza.mea.interests.datasource.remote.InterestsService;
import com.ralnoza.mea.interests.viewmodel.InterestsViewModel;
import com.ralnoza.mea.interests.viewmodel.InterestsViewModel_Factory;
import com.ralnoza.mea.live_rooms.data.datasource.LiveRoomsDataSource;
import com.ralnoza.mea.live_rooms.data.datasource.remote.LiveRoomService;
import com.ralnoza.mea.live_rooms.di.LiveRoomModule;
import com.ralnoza.mea.live_rooms.di.LiveRoomModule_ProvideGiftsSocketFactory;
import com.ralnoza.mea.live_rooms.di.LiveRoomModule_ProvideLiveRoomDataSourceFactory;
import com.ralnoza.mea.live_rooms.di.LiveRoomModule_ProvideLiveRoomHandlerFactory;
import com.ralnoza.mea.live_rooms.di.LiveRoomModule_ProvideLiveRoomRTCHandlerFactory;
import com.ralnoza.mea.live_rooms.di.LiveRoomModule_ProvideLiveRoomServiceFactory;
import com.ralnoza.mea.live_rooms.domain.interfaces.LiveRoomHandler;
import com.ralnoza.mea.live_rooms.domain.interfaces.LiveRoomsRTCHandler;
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.giftsender.GiftSendersViewModel;
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.giftsender.GiftSendersViewModel_Factory;
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.giftsender.GiftSendersViewModel_Factory_Impl;
import com.ralnoza.mea.live_rooms.presentation.viewmodels.JoinLiveRoomViewModel;
import com.ralnoza.mea.live_rooms.presentation.viewmodels.JoinLiveRoomViewModel_Factory;
import com.ralnoza.mea.live_rooms.presentation.viewmodels.LiveRoomsViewModel;
import com.ralnoza.mea.live_rooms.presentation.viewmodels.LiveRoomsViewModel_Factory;
import com.ralnoza.mea.live_rooms.presentation.viewmodels.ManageCoHostsViewModel;
import com.ralnoza.mea.live_rooms.presentation.viewmodels.ManageCoHostsViewModel_Factory;
import com.ralnoza.mea.livechatV2.carousel.socket.GiftsSocket;
import com.ralnoza.mea.livechatV2.carousel.viewmodel.LiveRoomsGiftsCarouselViewModel;
import com.ralnoza.mea.livechatV2.carousel.viewmodel.LiveRoomsGiftsCarouselViewModel_Factory;
import com.ralnoza.mea.livechatV2.carousel.viewmodel.LiveRoomsGiftsCarouselViewModel_Factory_Impl;
import com.ralnoza.mea.livechatV2.viewmodels.LiveChatViewModelV2;
import com.ralnoza.mea.livechatV2.viewmodels.LiveChatViewModelV2_Factory;
import com.ralnoza.mea.livechatV2.viewmodels.LiveChatViewModelV2_Factory_Impl;
import com.ralnoza.mea.notifications_center.NotificationsCenterViewModel;
import com.ralnoza.mea.notifications_center.NotificationsCenterViewModel_Factory;
import com.ralnoza.mea.player.free_preview.FreePreviewNotificationViewModel;
import com.ralnoza.mea.player.free_preview.FreePreviewNotificationViewModel_Factory;
import com.ralnoza.mea.playerV2.viewmodel.NormalVideoPlayerViewModel;
import com.ralnoza.mea.playerV2.viewmodel.NormalVideoPlayerViewModel_Factory;
import com.ralnoza.mea.raffle_draw.help.RaffleDrawHelpViewModel;
import com.ralnoza.mea.raffle_draw.help.RaffleDrawHelpViewModel_Factory;
import com.ralnoza.mea.raffle_draw.winners.RaffleDrawWinnersViewModel;
import com.ralnoza.mea.raffle_draw.winners.RaffleDrawWinnersViewModel_Factory;
import com.ralnoza.mea.registration.forgotpassword.ui.confirmationcode.ConfirmationCodeViewModel;
import com.ralnoza.mea.registration.forgotpassword.ui.confirmationcode.ConfirmationCodeViewModel_Factory;
import com.ralnoza.mea.registration.forgotpassword.ui.forgotpassword.ForgotPasswordViewModel;
import com.ralnoza.mea.registration.forgotpassword.ui.forgotpassword.ForgotPasswordViewModel_Factory;
import com.ralnoza.mea.registration.forgotpassword.ui.newpassword.NewPasswordViewModel;
import com.ralnoza.mea.registration.forgotpassword.ui.newpassword.NewPasswordViewModel_Factory;
import com.ralnoza.mea.registration.login.domain.LoginUser;
import com.ralnoza.mea.registration.signup.data.utils.ResponseConverter_Factory;
import com.ralnoza.mea.registration.signup.ui.SignupViewModel;
import com.ralnoza.mea.registration.signup.ui.SignupViewModel_Factory;
import com.ralnoza.mea.search_v2.ui.main.SearchV2ViewModel;
import com.ralnoza.mea.search_v2.ui.main.SearchV2ViewModel_Factory;
import com.ralnoza.mea.selectlanguage.domain.GetAppState;
import com.ralnoza.mea.settings.editprofile.EditProfileViewModel;
import com.ralnoza.mea.settings.editprofile.EditProfileViewModel_Factory;
import com.ralnoza.mea.settings.reportproblem.viewmodel.ReportProblemViewModel;
import com.ralnoza.mea.settings.reportproblem.viewmodel.ReportProblemViewModel_Factory;
import com.ralnoza.mea.upcomingevents.UpcomingEventsViewModel;
import com.ralnoza.mea.upcomingevents.UpcomingEventsViewModel_Factory;
import com.ralnoza.mea.upcomingevents.UpcomingEventsViewModel_Factory_Impl;
import com.ralnoza.mea.user.reportblock.viewmodels.ReportBlockReasonSummaryViewModel;
import com.ralnoza.mea.user.reportblock.viewmodels.ReportBlockReasonSummaryViewModel_Factory;
import com.ralnoza.mea.user.reportblock.viewmodels.ReportBlockReasonSummaryViewModel_Factory_Impl;
import com.ralnoza.mea.user.reportblock.viewmodels.ReportBlockReasonsListViewModel;
import com.ralnoza.mea.user.reportblock.viewmodels.ReportBlockReasonsListViewModel_Factory;
import com.ralnoza.mea.user.reportblock.viewmodels.ReportBlockReasonsListViewModel_Factory_Impl;
import com.ralnoza.mea.user.reportblock.viewmodels.ReportBlockUsersListViewModel;
import com.ralnoza.mea.user.reportblock.viewmodels.ReportBlockUsersListViewModel_Factory;
import com.ralnoza.mea.user.reportblock.viewmodels.ReportBlockUsersListViewModel_Factory_Impl;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;

import io.reactivex.Scheduler;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Holds the object graph behind AppComponent. Providers wrapped in DoubleCheck.provider build
 * their value on the first get() and return that same instance afterwards, so they act as
 * one-per-component singletons. Providers left unwrapped build a new instance on every get().
 */
public final class DaggerAppComponent {

    /**
     * Wires every binding once, in initialize, and keeps each resulting Provider in a field so
     * later bindings can depend on it. Whether a field is a DoubleCheck provider or a bare factory
     * decides whether consumers share one instance or each get their own.
     */
    private static final class AppComponentImpl implements AppComponent {
        private Provider<AgoraRTCSdkHandler> agoraRTCSdkHandlerProvider;
        private Provider<AgoraRTMSdkHandler> agoraRTMSdkHandlerProvider;
        private Provider<AudioRoomGuidelinesDialogViewModel> audioRoomGuidelinesDialogViewModelProvider;
        private Provider<AudioRoomSearchTabViewModel> audioRoomSearchTabViewModelProvider;
        private Provider<AudioRoomSearchViewModel> audioRoomSearchViewModelProvider;
        private Provider<AudioRoomsViewModel> audioRoomsViewModelProvider;
        private Provider<ConfirmationCodeViewModel> confirmationCodeViewModelProvider;
        private Provider<CreateAudioRoomViewModel> createAudioRoomViewModelProvider;
        private Provider<CreatorRewardsViewModel> creatorRewardsViewModelProvider;
        private Provider<EditProfileViewModel> editProfileViewModelProvider;
        /**
         * The numbered factoryProvider fields are not in the order they are assigned below. Go by
         * each field's declared type, not its suffix, when tracing which Factory it holds.
         */
        private Provider<GiftsDialogViewModel.Factory> factoryProvider;
        private Provider<LiveRoomsGiftsCarouselViewModel.Factory> factoryProvider10;
        private Provider<GiftsFragmentViewModel.Factory> factoryProvider2;
        private Provider<GiftsCarouselViewModel.Factory> factoryProvider3;
        private Provider<ReportBlockUsersListViewModel.Factory> factoryProvider4;
        private Provider<ReportBlockReasonsListViewModel.Factory> factoryProvider5;
        private Provider<ReportBlockReasonSummaryViewModel.Factory> factoryProvider6;
        private Provider<UpcomingEventsViewModel.Factory> factoryProvider7;
        private Provider<GiftSendersViewModel.Factory> factoryProvider8;
        private Provider<LiveChatViewModelV2.Factory> factoryProvider9;
        private Provider<ForgotPasswordViewModel> forgotPasswordViewModelProvider;
        private Provider<FreePreviewNotificationViewModel> freePreviewNotificationViewModelProvider;
        /**
         * These hold the concrete _Factory objects that the matching factoryProvider fields wrap.
         */
        private GiftSendersViewModel_Factory giftSendersViewModelProvider;
        private GiftsCarouselViewModel_Factory giftsCarouselViewModelProvider;
        private GiftsDialogViewModel_Factory giftsDialogViewModelProvider;
        private GiftsFragmentViewModel_Factory giftsFragmentViewModelProvider;
        private Provider<GiftsRemoteDataSource> giftsRemoteDataSourceProvider;
        private Provider<InterestsViewModel> interestsViewModelProvider;
        private Provider<JoinLiveRoomViewModel> joinLiveRoomViewModelProvider;
        private LiveChatViewModelV2_Factory liveChatViewModelV2Provider;
        private LiveRoomsGiftsCarouselViewModel_Factory liveRoomsGiftsCarouselViewModelProvider;
        private Provider<LiveRoomsViewModel> liveRoomsViewModelProvider;
        private Provider<ManageCoHostsViewModel> manageCoHostsViewModelProvider;
        /**
         * The map from ViewModel class to provider that backs the ViewModelFactory. Only
         * ViewModels registered in it can be resolved through that factory.
         */
        private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;
        private Provider<NewPasswordViewModel> newPasswordViewModelProvider;
        private Provider<NormalVideoPlayerViewModel> normalVideoPlayerViewModelProvider;
        private Provider<NotificationsCenterViewModel> notificationsCenterViewModelProvider;
        private Provider<OtherMediaViewModel> otherMediaViewModelProvider;
        private Provider<AppLocalDatabase> provideAppLocalDatabaseProvider;
        private Provider<GetAppState> provideAppStateProvider;
        private Provider<String> provideBaseUrlProvider;
        /**
         * Holds the GiftsDataSource built by GiftsModule.
         */
        private Provider<GiftsDataSource> provideChatGiftsRepositoryProvider;
        /**
         * Despite the similar name, this holds the UserDataSource built by UsersModule, not a
         * gifts source.
         */
        private Provider<UserDataSource> provideChatGiftsRepositoryProvider2;
        private Provider<Context> provideContextProvider;
        private Provider<MyDatabase> provideDatabaseProvider;
        private Provider<GiftsNetworkService> provideGiftServiceProvider;
        private Provider<GiftsSocket> provideGiftsSocketProvider;
        private Provider<HeaderInterceptor> provideHeaderInterceptorProvider;
        private Provider<OkHttpClient> provideHttpClientProvider;
        private Provider<CoroutineDispatcher> provideIODispatcherProvider;
        private Provider<InterestsService> provideInterestsServiceProvider;
        private Provider<LiveRoomsDataSource> provideLiveRoomDataSourceProvider;
        private Provider<LiveRoomHandler> provideLiveRoomHandlerProvider;
        private Provider<LiveRoomsRTCHandler> provideLiveRoomRTCHandlerProvider;
        private Provider<LiveRoomService> provideLiveRoomServiceProvider;
        private Provider<LocalDataSource> provideLocalDataSourceProvider;
        private Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;
        private Provider<LoginUser> provideLoginUsecaseProvider;
        private Provider<NetworkService> provideNetworkServiceProvider;
        private Provider<Scheduler> provideObserverSchedulerProvider;

        /**
         * Assignment order matters here. Each create(...) call keeps the provider reference it
         * receives, so a field must be assigned before any later statement passes it on. Moving a
         * statement above the one that sets a field it reads would capture a field that is still
         * null. Several fields are assigned inside argument expressions for this reason, so the
         * assignment happens right before its first use.
         */
        private void initialize(final AppModule appModule, final LoginModule loginModule,
                final SignupModule signupModule, final WelcomeModule welcomeModule,
                final HomepageModule homepageModule, final SearchModule searchModule,
                final SearchV2Module searchV2Module, final SettingsModule settingsModule,
                final ChannelsModule channelsModule, final SectionDetailsModule sectionDetailsModule,
                final ChannelDetailsModule channelDetailsModule,
                final ChannelDetailsV2Module channelDetailsV2Module,
                final ChannelV2HappeningsModule channelV2HappeningsModule,
                final ChannelDetailsSubChannelsModule channelDetailsSubChannelsModule,
                final ProfileModule profileModule, final SplashModule splashModule,
                final HappeningDetailsModule happeningDetailsModule,
                final SubscriptionUpdateModule subscriptionUpdateModule,
                final HappeningModule happeningModule, final SubmitHappeningModule submitHappeningModule,
                final RedeemCodeModule redeemCodeModule, final InterestsModule interestsModule,
                final PlayerModule playerModule, final DiscoveryDetailModule discoveryDetailModule,
                final CancelSubModule cancelSubModule, final ActivationModule activationModule,
                final HappeningV2Module happeningV2Module,
                final RelatedHappeningsV2Module relatedHappeningsV2Module,
                final HappeningNewsV2Module happeningNewsV2Module,
                final HappeningInfoV2Module happeningInfoV2Module,
                final LoginWithEmailModule loginWithEmailModule,
                final SignUpWithPhoneModule signUpWithPhoneModule, final PinModule pinModule,
                final WelcomeV2Module welcomeV2Module, final MissingDataModule missingDataModule,
                final ShareModule shareModule, final BuyPointsModule buyPointsModule,
                final ChannelVoiceNotesV2Module channelVoiceNotesV2Module,
                final ChannelV2OtherMediaModule channelV2OtherMediaModule,
                final DiscoveryFeedsModule discoveryFeedsModule,
                final VoiceRoomCategoriesModule voiceRoomCategoriesModule,
                final VoiceRoomModule voiceRoomModule, final WebShopModule webShopModule,
                final VoiceRoomSubCategoriesModule voiceRoomSubCategoriesModule,
                final VoiceRoomSearchDialogModule voiceRoomSearchDialogModule,
                final VoiceRoomChannelSearchDialogModule voiceRoomChannelSearchDialogModule,
                final GetDCBUrlModule getDCBUrlModule, final AudioRoomsModule audioRoomsModule,
                final DailyCheckInModule dailyCheckInModule, final PlayerMainModule playerMainModule,
                final ChallengesModule challengesModule, final GiftsModule giftsModule,
                final NetworkModule networkModule, final UsersModule usersModule,
                final CoroutineDispatchersModule coroutineDispatchersModule,
                final PasswordModule passwordModule, final ProfileModuleV2 profileModuleV2,
                final LiveRoomModule liveRoomModule) {
            // The context provider is assigned inside this argument so it is set before the next
            // line reads it. It is scoped, so both Agora handlers and every later consumer share
            // one Context. The RTM handler provider itself is unscoped and builds a new handler on
            // each get().
            this.agoraRTMSdkHandlerProvider = AgoraRTMSdkHandler_Factory.create(this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModule)));
            // Also unscoped, so each get() creates a new RTC handler around the shared Context.
            this.agoraRTCSdkHandlerProvider = AgoraRTCSdkHandler_Factory.create(this.provideContextProvider);
            // The database and shared preferences are scoped so that the single LocalDataSource
            // and the password and profile local sources all read the same instances.
            this.provideDatabaseProvider = DoubleCheck.provider(AppModule_ProvideDatabaseFactory.create(appModule));
            this.provideSharedPreferencesProvider = DoubleCheck.provider(AppModule_ProvideSharedPreferencesFactory.create(appModule));
            // The raw local only aliases the scoped AppLocalDatabase provider for the next call.
            Provider appLocalDatabase = this.provideAppLocalDatabaseProvider = DoubleCheck.provider(AppModule_ProvideAppLocalDatabaseFactory.create(appModule));
            // LocalDataSource is assigned inline here and scoped, so every repository, data source
            // and interceptor below shares one instance. The vip-journey provider wrapping it is
            // not scoped and builds a new object on each get(). The cast holds because the value
            // is the result of create() on the same line.
            NetworkModule_ProvideVipJourneyFactory vipJourneyFactory = (NetworkModule_ProvideVipJourneyFactory) (this.provideVipJourneyProvider = NetworkModule_ProvideVipJourneyFactory.create(networkModule,
                    this.provideLocalDataSourceProvider = DoubleCheck.provider(AppModule_ProvideLocalDataSourceFactory.create(appModule,
                    this.provideDatabaseProvider, this.provideSharedPreferencesProvider, this.provideContextProvider, appLocalDatabase))));
            // The header interceptor is scoped, so the HTTP client gets a single instance. It
            // takes the unscoped vip-journey provider itself rather than one built value.
            this.provideHeaderInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideHeaderInterceptorFactory.create(networkModule,
                    this.provideContextProvider, vipJourneyFactory, this.provideLocalDataSourceProvider));
            // The logging interceptor is scoped. It must be assigned before the HTTP client below
            // captures it.
            Provider loggingInterceptor = this.provideLoggingInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideLoggingInterceptorFactory.create(networkModule));
            // The one shared OkHttpClient, built from the header and logging interceptors. Every
            // Retrofit-based service below goes through it, so interceptor changes apply app-wide.
            this.provideHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideHttpClientFactory.create(networkModule,
                    this.provideHeaderInterceptorProvider, loggingInterceptor, this.provideContextProvider));
            // The base URL is scoped, so it is computed once per component and reused by the
            // single Retrofit instance.
            Provider baseUrl = this.provideBaseUrlProvider = DoubleCheck.provider(NetworkModule_ProvideBaseUrlFactory.create(networkModule));
            // Retrofit is assigned inline and scoped. NetworkService and every later service that
            // reads provideRetrofitInstanceProvider (search, sign-up, interests, live room, gifts,
            // user) share this one Retrofit, base URL and client. Those services must stay below
            // this line.
            this.provideNetworkServiceProvider = DoubleCheck.provider(NetworkModule_ProvideNetworkServiceFactory.create(networkModule,
                    this.provideRetrofitInstanceProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitInstanceFactory.create(networkModule,
                    this.provideHttpClientProvider, baseUrl))));
            // The subscriber scheduler is unscoped. Each get() asks AppModule again, so the module
            // decides whether the same Scheduler comes back.
            this.provideSubscriberSchedulerProvider = AppModule_ProvideSubscriberSchedulerFactory.create(appModule);
            // The observer scheduler is unscoped as well. The cast holds because the value is the
            // create() result on this line.
            AppModule_ProvideObserverSchedulerFactory observerSchedulerFactory = (AppModule_ProvideObserverSchedulerFactory) (this.provideObserverSchedulerProvider = AppModule_ProvideObserverSchedulerFactory.create(appModule));
            // The remote data source is scoped, so the two schedulers are only read when it is
            // first built.
            this.provideRemoteDataSourceProvider = DoubleCheck.provider(NetworkModule_ProvideRemoteDataSourceFactory.create(networkModule,
                    this.provideNetworkServiceProvider, this.provideSubscriberSchedulerProvider, observerSchedulerFactory));
            // The IO dispatcher is scoped and shared by the main repository and the sign-up remote
            // source.
            Provider ioDispatcher = this.provideIODispatcherProvider = DoubleCheck.provider(CoroutineDispatchersModule_ProvideIODispatcherFactory.create(coroutineDispatchersModule));
            // The main repository is scoped. Almost every ViewModel, use case and handler below
            // receives this same instance, so it must be assigned before any of them.
            Provider repository = this.provideRepositoryProvider = DoubleCheck.provider(NetworkModule_ProvideRepositoryFactory.create(networkModule,
                    this.provideLocalDataSourceProvider, this.provideRemoteDataSourceProvider, ioDispatcher));
            // The room handler is assigned inline and left unscoped. Each new AudioRoomsViewModel
            // can ask it again, building a handler on fresh Agora RTM/RTC handler instances while
            // sharing the one repository.
            this.audioRoomsViewModelProvider = AudioRoomsViewModel_Factory.create(this.provideRoomHandlerProvider = AudioRoomsModule_ProvideRoomHandlerFactory.create(audioRoomsModule,
                    this.agoraRTMSdkHandlerProvider, this.agoraRTCSdkHandlerProvider, repository), this.provideRepositoryProvider);
            // The ViewModel providers below are unscoped and create a new ViewModel on every
            // get(). They differ only in taking the shared repository.
            this.createAudioRoomViewModelProvider = CreateAudioRoomViewModel_Factory.create(this.provideRepositoryProvider);
            this.audioRoomSearchViewModelProvider = AudioRoomSearchViewModel_Factory.create(this.provideRepositoryProvider);
            this.audioRoomSearchTabViewModelProvider = AudioRoomSearchTabViewModel_Factory.create(this.provideRepositoryProvider);
            this.raffleDrawHelpViewModelProvider = RaffleDrawHelpViewModel_Factory.create(this.provideRepositoryProvider);
            this.audioRoomGuidelinesDialogViewModelProvider = AudioRoomGuidelinesDialogViewModel_Factory.create(this.provideRepositoryProvider);
            this.freePreviewNotificationViewModelProvider = FreePreviewNotificationViewModel_Factory.create(this.provideRepositoryProvider);
            this.raffleDrawWinnersViewModelProvider = RaffleDrawWinnersViewModel_Factory.create(this.provideRepositoryProvider);
            this.otherMediaViewModelProvider = OtherMediaViewModel_Factory.create(this.provideRepositoryProvider);
            this.notificationsCenterViewModelProvider = NotificationsCenterViewModel_Factory.create(this.provideRepositoryProvider);
            this.reportProblemViewModelProvider = ReportProblemViewModel_Factory.create(this.provideRepositoryProvider);
            this.creatorRewardsViewModelProvider = CreatorRewardsViewModel_Factory.create(this.provideRepositoryProvider);
            this.normalVideoPlayerViewModelProvider = NormalVideoPlayerViewModel_Factory.create(this.provideRepositoryProvider);
            // The password remote source reuses the shared NetworkService rather than building its
            // own Retrofit service.
            this.providePasswordRemoteDataSourceProvider = DoubleCheck.provider(PasswordModule_ProvidePasswordRemoteDataSourceFactory.create(passwordModule,
                    this.provideNetworkServiceProvider));
            // The password local source is scoped over the shared preferences.
            // NewPasswordViewModel below receives this same instance directly as well as through
            // the repository.
            Provider passwordLocalDataSource = this.providePasswordLocalDataSourceProvider = DoubleCheck.provider(PasswordModule_ProvidePasswordLocalDataSourceFactory.create(passwordModule,
                    this.provideSharedPreferencesProvider));
            // The password repository is assigned inline and scoped. ForgotPassword,
            // ConfirmationCode and NewPassword ViewModels all share it, so it must precede lines
            // 395–396.
            this.forgotPasswordViewModelProvider = ForgotPasswordViewModel_Factory.create(this.providePasswordRepositoryProvider = DoubleCheck.provider(PasswordModule_ProvidePasswordRepositoryFactory.create(passwordModule,
                    this.providePasswordRemoteDataSourceProvider, passwordLocalDataSource)));
            // The profile remote source follows the password pattern: scoped, and built on the
            // shared NetworkService.
            this.provideProfileRemoteDataSourceProvider = DoubleCheck.provider(ProfileModuleV2_ProvideProfileRemoteDataSourceFactory.create(profileModuleV2,
                    this.provideNetworkServiceProvider));
            Provider profileLocalDataSource = this.provideProfileLocalDataSourceProvider = DoubleCheck.provider(ProfileModuleV2_ProvideProfileLocalDataSourceFactory.create(profileModuleV2,
                    this.provideSharedPreferencesProvider));
            // The profile repository is scoped and assigned inline. EditProfileViewModel takes it
            // alongside the main repository.
            this.editProfileViewModelProvider = EditProfileViewModel_Factory.create(this.provideProfileRepositoryProvider = DoubleCheck.provider(ProfileModuleV2_ProvideProfileRepositoryFactory.create(profileModuleV2,
                    this.provideProfileRemoteDataSourceProvider, profileLocalDataSource)), this.provideRepositoryProvider);
            // The chain builds from the inside out: search service from the shared Retrofit, then
            // search remote source, then search repository, each scoped. It then hands the
            // repository plus the shared LocalDataSource to the ViewModel.
            this.searchV2ViewModelProvider = SearchV2ViewModel_Factory.create(this.provideSearchRepositoryProvider = DoubleCheck.provider(SearchV2Module_ProvideSearchRepositoryFactory.create(searchV2Module,
                    this.provideSearchRemoteDataSourceProvider = DoubleCheck.provider(SearchV2Module_ProvideSearchRemoteDataSourceFactory.create(searchV2Module,
                    this.provideSearchServiceProvider = DoubleCheck.provider(NetworkModule_ProvideSearchServiceFactory.create(networkModule,
                    this.provideRetrofitInstanceProvider)))), this.provideLocalDataSourceProvider)));
            // The sign-up service and remote source are scoped. ResponseConverter_Factory.create()
            // takes no dependencies, and the scoped IO dispatcher is reused from line 358.
            this.signupViewModelProvider = SignupViewModel_Factory.create(this.provideSignupRemoteDataSourceProvider = DoubleCheck.provider(SignupModule_ProvideSignupRemoteDataSourceFactory.create(signupModule,
                    this.provideSignUpServiceProvider = DoubleCheck.provider(NetworkModule_ProvideSignUpServiceFactory.create(networkModule,
                    this.provideRetrofitInstanceProvider)), this.provideLocalDataSourceProvider,
                    ResponseConverter_Factory.create(), this.provideIODispatcherProvider)));
            this.confirmationCodeViewModelProvider = ConfirmationCodeViewModel_Factory.create(this.providePasswordRepositoryProvider);
            // Both arguments are the scoped instances from lines 377–379, so the ViewModel and the
            // repository see the same local source.
            this.newPasswordViewModelProvider = NewPasswordViewModel_Factory.create(this.providePasswordRepositoryProvider,
                    this.providePasswordLocalDataSourceProvider);
            // The interests presenter is scoped and built on the interests service from the shared
            // Retrofit. Every InterestsViewModel gets the same presenter.
            this.providePresenterProvider = DoubleCheck.provider(InterestsModule_ProvidePresenterFactory.create(interestsModule,
                    this.provideInterestsServiceProvider = DoubleCheck.provider(NetworkModule_ProvideInterestsServiceFactory.create(networkModule,
                    this.provideRetrofitInstanceProvider)), this.provideLocalDataSourceProvider));
            // The use-case handler is scoped and shared by the interests, login and redeem-code
            // presenters.
            this.provideUsecaseHandlerProvider = DoubleCheck.provider(AppModule_ProvideUsecaseHandlerFactory.create(appModule));
            // App state is unscoped, so each InterestsViewModel gets a fresh GetAppState over the
            // shared repository.
            this.provideAppStateProvider = AppModule_ProvideAppStateFactory.create(appModule, this.provideRepositoryProvider);
            // The register-device provider is unscoped. The cast holds because the value is the
            // create() result on this line.
            InterestsModule_ProvideRegisterDeviceFactory registerDeviceFactory = (InterestsModule_ProvideRegisterDeviceFactory) (this.provideRegisterDeviceProvider = InterestsModule_ProvideRegisterDeviceFactory.create(interestsModule,
                    this.provideRepositoryProvider));
            this.interestsViewModelProvider = InterestsViewModel_Factory.create(this.providePresenterProvider,
                    this.provideUsecaseHandlerProvider, this.provideAppStateProvider, this.provideRepositoryProvider, registerDeviceFactory);
            // The live-room RTC handler is scoped. Only the live-room handler below consumes it,
            // so there is one per component.
            this.provideLiveRoomRTCHandlerProvider = DoubleCheck.provider(LiveRoomModule_ProvideLiveRoomRTCHandlerFactory.create(liveRoomModule,
                    this.provideContextProvider));
            // The live-room service and data source are scoped and assigned inline. Both must
            // exist before the handler on the next statement captures them.
            Provider liveRoomDataSource = this.provideLiveRoomDataSourceProvider = DoubleCheck.provider(LiveRoomModule_ProvideLiveRoomDataSourceFactory.create(liveRoomModule,
                    this.provideLiveRoomServiceProvider = DoubleCheck.provider(LiveRoomModule_ProvideLiveRoomServiceFactory.create(liveRoomModule,
                    this.provideRetrofitInstanceProvider)), this.provideLocalDataSourceProvider));
            // The live-room handler is scoped. JoinLiveRoom, LiveRooms and ManageCoHosts
            // ViewModels all talk to this single handler and the shared data source.
            this.joinLiveRoomViewModelProvider = JoinLiveRoomViewModel_Factory.create(this.provideLiveRoomHandlerProvider = DoubleCheck.provider(LiveRoomModule_ProvideLiveRoomHandlerFactory.create(liveRoomModule,
                    this.provideContextProvider, this.provideLiveRoomRTCHandlerProvider, liveRoomDataSource, this.provideRepositoryProvider)),
                    this.provideLiveRoomDataSourceProvider, this.provideRepositoryProvider);
            // One scoped GiftsSocket is shared by LiveRoomsViewModel here and by the gift-sender
            // and live-room gift carousel factories at the end. It has to be assigned before all
            // three.
            Provider giftsSocket = this.provideGiftsSocketProvider = DoubleCheck.provider(LiveRoomModule_ProvideGiftsSocketFactory.create(liveRoomModule));
            this.liveRoomsViewModelProvider = LiveRoomsViewModel_Factory.create(this.provideLiveRoomHandlerProvider,
                    this.provideRepositoryProvider, giftsSocket);
            this.manageCoHostsViewModelProvider = ManageCoHostsViewModel_Factory.create(this.provideLiveRoomHandlerProvider);
            // The ViewModelFactory is scoped, and its map is built once from 26 entries, which
            // matches the size hint given to builder. Update the hint when adding or removing an
            // entry. Every map entry is unscoped, so each lookup creates a new ViewModel. GiftVip,
            // CreatorRewardsInfo and CreatorRewardsHelp take no dependencies and are created
            // inline.
            this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.builder(26)
                    .put(AudioRoomsViewModel.class, this.audioRoomsViewModelProvider)
                    .put(CreateAudioRoomViewModel.class, this.createAudioRoomViewModelProvider)
                    .put(AudioRoomSearchViewModel.class, this.audioRoomSearchViewModelProvider)
                    .put(AudioRoomSearchTabViewModel.class, this.audioRoomSearchTabViewModelProvider)
                    .put(RaffleDrawHelpViewModel.class, this.raffleDrawHelpViewModelProvider)
                    .put(AudioRoomGuidelinesDialogViewModel.class, this.audioRoomGuidelinesDialogViewModelProvider)
                    .put(FreePreviewNotificationViewModel.class, this.freePreviewNotificationViewModelProvider)
                    .put(RaffleDrawWinnersViewModel.class, this.raffleDrawWinnersViewModelProvider)
                    .put(OtherMediaViewModel.class, this.otherMediaViewModelProvider)
                    .put(GiftVipDialogViewModel.class, GiftVipDialogViewModel_Factory.create())
                    .put(NotificationsCenterViewModel.class, this.notificationsCenterViewModelProvider)
                    .put(ReportProblemViewModel.class, this.reportProblemViewModelProvider)
                    .put(CreatorRewardsInfoViewModel.class, CreatorRewardsInfoViewModel_Factory.create())
                    .put(CreatorRewardsHelpViewModel.class, CreatorRewardsHelpViewModel_Factory.create())
                    .put(CreatorRewardsViewModel.class, this.creatorRewardsViewModelProvider)
                    .put(NormalVideoPlayerViewModel.class, this.normalVideoPlayerViewModelProvider)
                    .put(ForgotPasswordViewModel.class, this.forgotPasswordViewModelProvider)
                    .put(EditProfileViewModel.class, this.editProfileViewModelProvider)
                    .put(SearchV2ViewModel.class, this.searchV2ViewModelProvider)
                    .put(SignupViewModel.class, this.signupViewModelProvider)
                    .put(ConfirmationCodeViewModel.class, this.confirmationCodeViewModelProvider)
                    .put(NewPasswordViewModel.class, this.newPasswordViewModelProvider)
                    .put(InterestsViewModel.class, this.interestsViewModelProvider)
                    .put(JoinLiveRoomViewModel.class, this.joinLiveRoomViewModelProvider)
                    .put(LiveRoomsViewModel.class, this.liveRoomsViewModelProvider)
                    .put(ManageCoHostsViewModel.class, this.manageCoHostsViewModelProvider).build()));
            // The login use case is unscoped. The cast holds because the value is the create()
            // result on this line.
            LoginModule_ProvideLoginUsecaseFactory loginUsecaseFactory = (LoginModule_ProvideLoginUsecaseFactory) (this.provideLoginUsecaseProvider = LoginModule_ProvideLoginUsecaseFactory.create(loginModule,
                    this.provideRepositoryProvider));
            // The login presenter is scoped, so the unscoped use case is built only when the
            // presenter is first created.
            this.providePresenterProvider2 = DoubleCheck.provider(LoginModule_ProvidePresenterFactory.create(loginModule,
                    this.provideUsecaseHandlerProvider, loginUsecaseFactory));
            // The redeem-code use case follows the login pattern: an unscoped use case feeding a
            // scoped presenter over the shared handler and repository.
            RedeemCodeModule_ProvideRedeemCodeUseCaseFactory redeemCodeUseCaseFactory = (RedeemCodeModule_ProvideRedeemCodeUseCaseFactory) (this.provideRedeemCodeUseCaseProvider = RedeemCodeModule_ProvideRedeemCodeUseCaseFactory.create(redeemCodeModule,
                    this.provideRepositoryProvider));
            this.provideRedeemCodePresenterProvider = DoubleCheck.provider(RedeemCodeModule_ProvideRedeemCodePresenterFactory.create(redeemCodeModule,
                    this.provideUsecaseHandlerProvider, redeemCodeUseCaseFactory));
            // The gifts service is scoped over the shared Retrofit. The gifts remote source is
            // left unscoped but is only built inside the scoped GiftsDataSource, which holds on to
            // it.
            this.provideChatGiftsRepositoryProvider = DoubleCheck.provider(GiftsModule_ProvideChatGiftsRepositoryFactory.create(giftsModule,
                    this.giftsRemoteDataSourceProvider = GiftsRemoteDataSource_Factory.create(this.provideGiftServiceProvider = DoubleCheck.provider(NetworkModule_ProvideGiftServiceFactory.create(networkModule,
                    this.provideRetrofitInstanceProvider))), this.provideLocalDataSourceProvider));
            // The user side mirrors the gifts side above, with a scoped user service, an unscoped
            // remote source and a scoped UserDataSource. Both are kept in their own fields so
            // later factories can receive the same providers.
            Provider userChatGiftsRepository = this.provideChatGiftsRepositoryProvider2 = DoubleCheck.provider(UsersModule_ProvideChatGiftsRepositoryFactory.create(usersModule,
                    this.userRemoteDataSourceProvider = UserRemoteDataSource_Factory.create(this.provideUserServiceProvider = DoubleCheck.provider(NetworkModule_ProvideUserServiceFactory.create(networkModule,
                    this.provideRetrofitInstanceProvider))), this.provideLocalDataSourceProvider));
            // These ViewModels stay out of the ViewModel map and are reached only through their
            // Factory providers. Each _Factory_Impl wraps the plain _Factory built in the same
            // statement. The gifts dialog takes both the GiftsDataSource and the UserDataSource.
            this.factoryProvider = GiftsDialogViewModel_Factory_Impl.create(this.giftsDialogViewModelProvider = GiftsDialogViewModel_Factory.create(this.provideChatGiftsRepositoryProvider,
                    this.provideRepositoryProvider, userChatGiftsRepository));
            // The gifts fragment ViewModel gets the shared repository and the scoped
            // GiftsDataSource.
            this.factoryProvider2 = GiftsFragmentViewModel_Factory_Impl.create(this.giftsFragmentViewModelProvider = GiftsFragmentViewModel_Factory.create(this.provideRepositoryProvider,
                    this.provideChatGiftsRepositoryProvider));
            // The gifts carousel depends only on the GiftsDataSource.
            this.factoryProvider3 = GiftsCarouselViewModel_Factory_Impl.create(this.giftsCarouselViewModelProvider = GiftsCarouselViewModel_Factory.create(this.provideChatGiftsRepositoryProvider));
            // The three report/block ViewModels share the scoped UserDataSource, and the two list
            // ViewModels also take the main repository.
            this.factoryProvider4 = ReportBlockUsersListViewModel_Factory_Impl.create(this.reportBlockUsersListViewModelProvider = ReportBlockUsersListViewModel_Factory.create(this.provideRepositoryProvider,
                    this.provideChatGiftsRepositoryProvider2));
            this.factoryProvider5 = ReportBlockReasonsListViewModel_Factory_Impl.create(this.reportBlockReasonsListViewModelProvider = ReportBlockReasonsListViewModel_Factory.create(this.provideRepositoryProvider,
                    this.provideChatGiftsRepositoryProvider2));
            this.factoryProvider6 = ReportBlockReasonSummaryViewModel_Factory_Impl.create(this.reportBlockReasonSummaryViewModelProvider = ReportBlockReasonSummaryViewModel_Factory.create(this.provideChatGiftsRepositoryProvider2));
            // The upcoming-events factory needs only the main repository.
            this.factoryProvider7 = UpcomingEventsViewModel_Factory_Impl.create(this.upcomingEventsViewModelProvider = UpcomingEventsViewModel_Factory.create(this.provideRepositoryProvider));
            // This reads the scoped GiftsSocket field set at line 415, so it shares that socket
            // with LiveRoomsViewModel.
            this.factoryProvider8 = GiftSendersViewModel_Factory_Impl.create(this.giftSendersViewModelProvider = GiftSendersViewModel_Factory.create(this.provideRepositoryProvider,
                    this.provideGiftsSocketProvider));
            // The live-chat factory needs only the main repository.
            this.factoryProvider9 = LiveChatViewModelV2_Factory_Impl.create(this.liveChatViewModelV2Provider = LiveChatViewModelV2_Factory.create(this.provideRepositoryProvider));
            // This uses the same shared GiftsSocket as the gift senders and LiveRoomsViewModel.
            this.factoryProvider10 = LiveRoomsGiftsCarouselViewModel_Factory_Impl.create(this.liveRoomsGiftsCarouselViewModelProvider = LiveRoomsGiftsCarouselViewModel_Factory.create(this.provideRepositoryProvider,
                    this.provideGiftsSocketProvider));
        }
    }
}
