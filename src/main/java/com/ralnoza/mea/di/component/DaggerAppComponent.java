package com.ralnoza.mea.di.component;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import com.ralnoza.mea.audio_rooms.AudioRoomsViewModel;
import com.ralnoza.mea.audio_rooms.agora.rtc.AgoraRTCSdkHandler;
import com.ralnoza.mea.audio_rooms.agora.rtm.AgoraRTMSdkHandler;
import com.ralnoza.mea.audio_rooms.create_audio_room.CreateAudioRoomViewModel;
import com.ralnoza.mea.audio_rooms.dialog.guidelines.AudioRoomGuidelinesDialogViewModel;
import com.ralnoza.mea.audio_rooms.fragment.audio_room_search.AudioRoomSearchTabViewModel;
import com.ralnoza.mea.audio_rooms.fragment.audio_room_search.AudioRoomSearchViewModel;
import com.ralnoza.mea.creator_rewards.viewmodels.CreatorRewardsViewModel;
import com.ralnoza.mea.data.datasource.local.MyDatabase;
import com.ralnoza.mea.data.datasource.local.room_database.AppLocalDatabase;
import com.ralnoza.mea.data.datasource.remote.gifts.GiftsRemoteDataSource;
import com.ralnoza.mea.data.datasource.remote.user.datasource.UserDataSource;
import com.ralnoza.mea.di.module.ActivationModule;
import com.ralnoza.mea.di.module.AppModule;
import com.ralnoza.mea.di.module.AudioRoomsModule;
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
import com.ralnoza.mea.di.module.DailyCheckInModule;
import com.ralnoza.mea.di.module.DiscoveryDetailModule;
import com.ralnoza.mea.di.module.DiscoveryFeedsModule;
import com.ralnoza.mea.di.module.GetDCBUrlModule;
import com.ralnoza.mea.di.module.GiftsModule;
import com.ralnoza.mea.di.module.HappeningDetailsModule;
import com.ralnoza.mea.di.module.HappeningInfoV2Module;
import com.ralnoza.mea.di.module.HappeningModule;
import com.ralnoza.mea.di.module.HappeningNewsV2Module;
import com.ralnoza.mea.di.module.HappeningV2Module;
import com.ralnoza.mea.di.module.HomepageModule;
import com.ralnoza.mea.di.module.InterestsModule;
import com.ralnoza.mea.di.module.LoginModule;
import com.ralnoza.mea.di.module.LoginWithEmailModule;
import com.ralnoza.mea.di.module.MissingDataModule;
import com.ralnoza.mea.di.module.NetworkModule;
import com.ralnoza.mea.di.module.PasswordModule;
import com.ralnoza.mea.di.module.PinModule;
import com.ralnoza.mea.di.module.PlayerMainModule;
import com.ralnoza.mea.di.module.PlayerModule;
import com.ralnoza.mea.di.module.ProfileModule;
import com.ralnoza.mea.di.module.ProfileModuleV2;
import com.ralnoza.mea.di.module.RedeemCodeModule;
import com.ralnoza.mea.di.module.RelatedHappeningsV2Module;
import com.ralnoza.mea.di.module.SearchModule;
import com.ralnoza.mea.di.module.SearchV2Module;
import com.ralnoza.mea.di.module.SectionDetailsModule;
import com.ralnoza.mea.di.module.SettingsModule;
import com.ralnoza.mea.di.module.ShareModule;
import com.ralnoza.mea.di.module.SignUpWithPhoneModule;
import com.ralnoza.mea.di.module.SignupModule;
import com.ralnoza.mea.di.module.SplashModule;
import com.ralnoza.mea.di.module.SubmitHappeningModule;
import com.ralnoza.mea.di.module.SubscriptionUpdateModule;
import com.ralnoza.mea.di.module.UsersModule;
import com.ralnoza.mea.di.module.VoiceRoomCategoriesModule;
import com.ralnoza.mea.di.module.VoiceRoomChannelSearchDialogModule;
import com.ralnoza.mea.di.module.VoiceRoomModule;
import com.ralnoza.mea.di.module.VoiceRoomSearchDialogModule;
import com.ralnoza.mea.di.module.VoiceRoomSubCategoriesModule;
import com.ralnoza.mea.di.module.WebShopModule;
import com.ralnoza.mea.di.module.WelcomeModule;
import com.ralnoza.mea.di.module.WelcomeV2Module;
import com.ralnoza.mea.gifts.GiftsDialogViewModel;
import com.ralnoza.mea.gifts.GiftsDialogViewModel_Factory;
import com.ralnoza.mea.gifts.carousel.viewmodel.GiftsCarouselViewModel;
import com.ralnoza.mea.gifts.carousel.viewmodel.GiftsCarouselViewModel_Factory;
import com.ralnoza.mea.gifts.datasource.GiftsDataSource;
import com.ralnoza.mea.gifts.viewmodel.GiftsFragmentViewModel;
import com.ralnoza.mea.gifts.viewmodel.GiftsFragmentViewModel_Factory;
import com.ralnoza.mea.happening_details_v2.other_media.OtherMediaViewModel;
import com.ralnoza.mea.interests.viewmodel.InterestsViewModel;
import com.ralnoza.mea.live_rooms.di.LiveRoomModule;
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.giftsender.GiftSendersViewModel;
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.giftsender.GiftSendersViewModel_Factory;
import com.ralnoza.mea.live_rooms.presentation.viewmodels.JoinLiveRoomViewModel;
import com.ralnoza.mea.live_rooms.presentation.viewmodels.LiveRoomsViewModel;
import com.ralnoza.mea.live_rooms.presentation.viewmodels.ManageCoHostsViewModel;
import com.ralnoza.mea.livechatV2.carousel.viewmodel.LiveRoomsGiftsCarouselViewModel;
import com.ralnoza.mea.livechatV2.carousel.viewmodel.LiveRoomsGiftsCarouselViewModel_Factory;
import com.ralnoza.mea.livechatV2.viewmodels.LiveChatViewModelV2;
import com.ralnoza.mea.livechatV2.viewmodels.LiveChatViewModelV2_Factory;
import com.ralnoza.mea.notifications_center.NotificationsCenterViewModel;
import com.ralnoza.mea.player.free_preview.FreePreviewNotificationViewModel;
import com.ralnoza.mea.playerV2.viewmodel.NormalVideoPlayerViewModel;
import com.ralnoza.mea.registration.forgotpassword.ui.confirmationcode.ConfirmationCodeViewModel;
import com.ralnoza.mea.registration.forgotpassword.ui.forgotpassword.ForgotPasswordViewModel;
import com.ralnoza.mea.registration.forgotpassword.ui.newpassword.NewPasswordViewModel;
import com.ralnoza.mea.selectlanguage.domain.GetAppState;
import com.ralnoza.mea.settings.editprofile.EditProfileViewModel;
import com.ralnoza.mea.upcomingevents.UpcomingEventsViewModel;
import com.ralnoza.mea.user.reportblock.viewmodels.ReportBlockReasonSummaryViewModel;
import com.ralnoza.mea.user.reportblock.viewmodels.ReportBlockReasonsListViewModel;
import com.ralnoza.mea.user.reportblock.viewmodels.ReportBlockUsersListViewModel;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * AppComponentImpl is private, so outside code can only get an AppComponent from Builder.build().
 */
public final class DaggerAppComponent {

    /**
     * Collects module instances before build(). Only appModule must be supplied. Every other
     * module falls back to a fresh instance from its no-arg constructor, so each of those module
     * classes must keep an accessible no-arg constructor.
     */
    public static final class Builder {
        private ActivationModule activationModule;

        private AppModule appModule;

        private AudioRoomsModule audioRoomsModule;

        private BuyPointsModule buyPointsModule;

        private CancelSubModule cancelSubModule;

        private ChallengesModule challengesModule;

        private ChannelDetailsModule channelDetailsModule;

        private ChannelDetailsSubChannelsModule channelDetailsSubChannelsModule;

        private ChannelDetailsV2Module channelDetailsV2Module;

        private ChannelV2HappeningsModule channelV2HappeningsModule;

        private ChannelV2OtherMediaModule channelV2OtherMediaModule;

        private ChannelVoiceNotesV2Module channelVoiceNotesV2Module;

        private ChannelsModule channelsModule;

        private CoroutineDispatchersModule coroutineDispatchersModule;

        private DailyCheckInModule dailyCheckInModule;

        private DiscoveryDetailModule discoveryDetailModule;

        private DiscoveryFeedsModule discoveryFeedsModule;

        private GetDCBUrlModule getDCBUrlModule;

        private GiftsModule giftsModule;

        private HappeningDetailsModule happeningDetailsModule;

        private HappeningInfoV2Module happeningInfoV2Module;

        private HappeningModule happeningModule;

        private HappeningNewsV2Module happeningNewsV2Module;

        private HappeningV2Module happeningV2Module;

        private HomepageModule homepageModule;

        private InterestsModule interestsModule;

        private LiveRoomModule liveRoomModule;

        private LoginModule loginModule;

        private LoginWithEmailModule loginWithEmailModule;

        private MissingDataModule missingDataModule;

        private NetworkModule networkModule;

        private PasswordModule passwordModule;

        private PinModule pinModule;

        private PlayerMainModule playerMainModule;

        private PlayerModule playerModule;

        private ProfileModule profileModule;

        private ProfileModuleV2 profileModuleV2;

        private RedeemCodeModule redeemCodeModule;

        private RelatedHappeningsV2Module relatedHappeningsV2Module;

        private SearchModule searchModule;

        private SearchV2Module searchV2Module;

        private SectionDetailsModule sectionDetailsModule;

        private SettingsModule settingsModule;

        private ShareModule shareModule;

        private SignUpWithPhoneModule signUpWithPhoneModule;

        private SignupModule signupModule;

        private SplashModule splashModule;

        private SubmitHappeningModule submitHappeningModule;

        private SubscriptionUpdateModule subscriptionUpdateModule;

        private UsersModule usersModule;

        private VoiceRoomCategoriesModule voiceRoomCategoriesModule;

        private VoiceRoomChannelSearchDialogModule voiceRoomChannelSearchDialogModule;

        private VoiceRoomModule voiceRoomModule;

        private VoiceRoomSearchDialogModule voiceRoomSearchDialogModule;

        private VoiceRoomSubCategoriesModule voiceRoomSubCategoriesModule;

        private WebShopModule webShopModule;

        private WelcomeModule welcomeModule;

        private WelcomeV2Module welcomeV2Module;

        /**
         * Fills in the defaults and returns a new component. The defaults are written back into
         * this builder's fields. Calling build() twice on the same builder therefore gives two
         * separate AppComponentImpl objects that share the same module objects.
         */
        public AppComponent build() {
            // AppModule gets no default here, unlike every other module. If it was not set,
            // Dagger's check throws IllegalStateException naming AppModule, and no component is
            // created.
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            // Each default is independent of the others, so the order of these null checks carries
            // no meaning. A module that was already set is kept as it is and never replaced.
            if (loginModule == null) {
                loginModule = new LoginModule();
            }
            if (signupModule == null) {
                signupModule = new SignupModule();
            }
            if (welcomeModule == null) {
                welcomeModule = new WelcomeModule();
            }
            if (homepageModule == null) {
                homepageModule = new HomepageModule();
            }
            if (searchModule == null) {
                searchModule = new SearchModule();
            }
            if (searchV2Module == null) {
                searchV2Module = new SearchV2Module();
            }
            if (settingsModule == null) {
                settingsModule = new SettingsModule();
            }
            if (channelsModule == null) {
                channelsModule = new ChannelsModule();
            }
            if (sectionDetailsModule == null) {
                sectionDetailsModule = new SectionDetailsModule();
            }
            if (channelDetailsModule == null) {
                channelDetailsModule = new ChannelDetailsModule();
            }
            if (channelDetailsV2Module == null) {
                channelDetailsV2Module = new ChannelDetailsV2Module();
            }
            if (channelV2HappeningsModule == null) {
                channelV2HappeningsModule = new ChannelV2HappeningsModule();
            }
            if (channelDetailsSubChannelsModule == null) {
                channelDetailsSubChannelsModule = new ChannelDetailsSubChannelsModule();
            }
            if (profileModule == null) {
                profileModule = new ProfileModule();
            }
            if (splashModule == null) {
                splashModule = new SplashModule();
            }
            if (happeningDetailsModule == null) {
                happeningDetailsModule = new HappeningDetailsModule();
            }
            if (subscriptionUpdateModule == null) {
                subscriptionUpdateModule = new SubscriptionUpdateModule();
            }
            if (happeningModule == null) {
                happeningModule = new HappeningModule();
            }
            if (submitHappeningModule == null) {
                submitHappeningModule = new SubmitHappeningModule();
            }
            if (redeemCodeModule == null) {
                redeemCodeModule = new RedeemCodeModule();
            }
            if (interestsModule == null) {
                interestsModule = new InterestsModule();
            }
            if (playerModule == null) {
                playerModule = new PlayerModule();
            }
            if (discoveryDetailModule == null) {
                discoveryDetailModule = new DiscoveryDetailModule();
            }
            if (cancelSubModule == null) {
                cancelSubModule = new CancelSubModule();
            }
            if (activationModule == null) {
                activationModule = new ActivationModule();
            }
            if (happeningV2Module == null) {
                happeningV2Module = new HappeningV2Module();
            }
            if (relatedHappeningsV2Module == null) {
                relatedHappeningsV2Module = new RelatedHappeningsV2Module();
            }
            if (happeningNewsV2Module == null) {
                happeningNewsV2Module = new HappeningNewsV2Module();
            }
            if (happeningInfoV2Module == null) {
                happeningInfoV2Module = new HappeningInfoV2Module();
            }
            if (loginWithEmailModule == null) {
                loginWithEmailModule = new LoginWithEmailModule();
            }
            if (signUpWithPhoneModule == null) {
                signUpWithPhoneModule = new SignUpWithPhoneModule();
            }
            if (pinModule == null) {
                pinModule = new PinModule();
            }
            if (welcomeV2Module == null) {
                welcomeV2Module = new WelcomeV2Module();
            }
            if (missingDataModule == null) {
                missingDataModule = new MissingDataModule();
            }
            if (shareModule == null) {
                shareModule = new ShareModule();
            }
            if (buyPointsModule == null) {
                buyPointsModule = new BuyPointsModule();
            }
            if (channelVoiceNotesV2Module == null) {
                channelVoiceNotesV2Module = new ChannelVoiceNotesV2Module();
            }
            if (channelV2OtherMediaModule == null) {
                channelV2OtherMediaModule = new ChannelV2OtherMediaModule();
            }
            if (discoveryFeedsModule == null) {
                discoveryFeedsModule = new DiscoveryFeedsModule();
            }
            if (voiceRoomCategoriesModule == null) {
                voiceRoomCategoriesModule = new VoiceRoomCategoriesModule();
            }
            if (voiceRoomModule == null) {
                voiceRoomModule = new VoiceRoomModule();
            }
            if (webShopModule == null) {
                webShopModule = new WebShopModule();
            }
            if (voiceRoomSubCategoriesModule == null) {
                voiceRoomSubCategoriesModule = new VoiceRoomSubCategoriesModule();
            }
            if (voiceRoomSearchDialogModule == null) {
                voiceRoomSearchDialogModule = new VoiceRoomSearchDialogModule();
            }
            if (voiceRoomChannelSearchDialogModule == null) {
                voiceRoomChannelSearchDialogModule = new VoiceRoomChannelSearchDialogModule();
            }
            if (getDCBUrlModule == null) {
                getDCBUrlModule = new GetDCBUrlModule();
            }
            if (audioRoomsModule == null) {
                audioRoomsModule = new AudioRoomsModule();
            }
            if (dailyCheckInModule == null) {
                dailyCheckInModule = new DailyCheckInModule();
            }
            if (playerMainModule == null) {
                playerMainModule = new PlayerMainModule();
            }
            if (challengesModule == null) {
                challengesModule = new ChallengesModule();
            }
            if (giftsModule == null) {
                giftsModule = new GiftsModule();
            }
            if (networkModule == null) {
                networkModule = new NetworkModule();
            }
            if (usersModule == null) {
                usersModule = new UsersModule();
            }
            if (coroutineDispatchersModule == null) {
                coroutineDispatchersModule = new CoroutineDispatchersModule();
            }
            if (passwordModule == null) {
                passwordModule = new PasswordModule();
            }
            if (profileModuleV2 == null) {
                profileModuleV2 = new ProfileModuleV2();
            }
            if (liveRoomModule == null) {
                liveRoomModule = new LiveRoomModule();
            }
            // appModule comes first, and the rest follow in the same order as the null checks
            // above. Every argument is non-null at this point, because appModule passed the check
            // and each other field was just defaulted.
            return new com.ralnoza.mea.di.component.DaggerAppComponent.AppComponentImpl(appModule, loginModule, signupModule, welcomeModule, homepageModule, searchModule, searchV2Module, settingsModule, channelsModule, sectionDetailsModule, channelDetailsModule, channelDetailsV2Module, channelV2HappeningsModule, channelDetailsSubChannelsModule, profileModule, splashModule, happeningDetailsModule, subscriptionUpdateModule, happeningModule, submitHappeningModule, redeemCodeModule, interestsModule, playerModule, discoveryDetailModule, cancelSubModule, activationModule, happeningV2Module, relatedHappeningsV2Module, happeningNewsV2Module, happeningInfoV2Module, loginWithEmailModule, signUpWithPhoneModule, pinModule, welcomeV2Module, missingDataModule, shareModule, buyPointsModule, channelVoiceNotesV2Module, channelV2OtherMediaModule, discoveryFeedsModule, voiceRoomCategoriesModule, voiceRoomModule, webShopModule, voiceRoomSubCategoriesModule, voiceRoomSearchDialogModule, voiceRoomChannelSearchDialogModule, getDCBUrlModule, audioRoomsModule, dailyCheckInModule, playerMainModule, challengesModule, giftsModule, networkModule, usersModule, coroutineDispatchersModule, passwordModule, profileModuleV2, liveRoomModule);
        }
    }

    /**
     * Holds the providers that back AppComponent. The fields belong to each instance, so
     * components from separate build() calls do not share providers, even when they share module
     * objects.
     */
    private static final class AppComponentImpl implements AppComponent {
        private Provider<String> provideBaseUrlProvider;

        private Provider<Context> provideContextProvider;

        private Provider<MyDatabase> provideDatabaseProvider;

        private Provider<AppLocalDatabase> provideAppLocalDatabaseProvider;

        private Provider<GetAppState> provideAppStateProvider;

        /**
         * This field is typed UserDataSource, while provideChatGiftsRepositoryProvider two lines
         * down yields GiftsDataSource. The two are told apart by type, not by name.
         */
        private Provider<UserDataSource> provideChatGiftsRepositoryProvider2;

        private Provider<GiftsDataSource> provideChatGiftsRepositoryProvider;

        private Provider<GiftsRemoteDataSource> giftsRemoteDataSourceProvider;

        /**
         * Like the other _Factory fields, this is held as the concrete factory class rather than
         * as a Provider. It is a different binding from the Provider of
         * GiftSendersViewModel.Factory in factoryProvider8 further down.
         */
        private GiftSendersViewModel_Factory giftSendersViewModelProvider;

        private LiveChatViewModelV2_Factory liveChatViewModelV2Provider;

        private LiveRoomsGiftsCarouselViewModel_Factory liveRoomsGiftsCarouselViewModelProvider;

        private GiftsCarouselViewModel_Factory giftsCarouselViewModelProvider;

        private GiftsFragmentViewModel_Factory giftsFragmentViewModelProvider;

        /**
         * Maps each ViewModel class to the provider that creates it. Looking up a class that has
         * no entry returns null from Map.get rather than throwing.
         */
        private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

        private Provider<CreatorRewardsViewModel> creatorRewardsViewModelProvider;

        private Provider<JoinLiveRoomViewModel> joinLiveRoomViewModelProvider;

        private Provider<AgoraRTCSdkHandler> agoraRTCSdkHandlerProvider;

        private Provider<AgoraRTMSdkHandler> agoraRTMSdkHandlerProvider;

        private Provider<LiveRoomsViewModel> liveRoomsViewModelProvider;

        private Provider<ManageCoHostsViewModel> manageCoHostsViewModelProvider;

        private GiftsDialogViewModel_Factory giftsDialogViewModelProvider;

        private Provider<EditProfileViewModel> editProfileViewModelProvider;

        private Provider<NotificationsCenterViewModel> notificationsCenterViewModelProvider;

        private Provider<InterestsViewModel> interestsViewModelProvider;

        private Provider<FreePreviewNotificationViewModel> freePreviewNotificationViewModelProvider;

        private Provider<AudioRoomsViewModel> audioRoomsViewModelProvider;

        private Provider<CreateAudioRoomViewModel> createAudioRoomViewModelProvider;

        private Provider<AudioRoomSearchViewModel> audioRoomSearchViewModelProvider;

        private Provider<AudioRoomSearchTabViewModel> audioRoomSearchTabViewModelProvider;

        private Provider<AudioRoomGuidelinesDialogViewModel> audioRoomGuidelinesDialogViewModelProvider;

        private Provider<ForgotPasswordViewModel> forgotPasswordViewModelProvider;

        /**
         * The numeric suffixes on these fields follow neither declaration order nor type. For
         * example, factoryProvider10 sits between 3 and 4 and yields
         * LiveRoomsGiftsCarouselViewModel.Factory, so match these fields by their type.
         */
        private Provider<GiftsDialogViewModel.Factory> factoryProvider;

        private Provider<GiftsFragmentViewModel.Factory> factoryProvider2;

        private Provider<GiftsCarouselViewModel.Factory> factoryProvider3;

        private Provider<LiveRoomsGiftsCarouselViewModel.Factory> factoryProvider10;

        private Provider<ReportBlockUsersListViewModel.Factory> factoryProvider4;

        private Provider<ReportBlockReasonsListViewModel.Factory> factoryProvider5;

        private Provider<ReportBlockReasonSummaryViewModel.Factory> factoryProvider6;

        private Provider<UpcomingEventsViewModel.Factory> factoryProvider7;

        private Provider<GiftSendersViewModel.Factory> factoryProvider8;

        private Provider<LiveChatViewModelV2.Factory> factoryProvider9;

        private Provider<NewPasswordViewModel> newPasswordViewModelProvider;

        private Provider<ConfirmationCodeViewModel> confirmationCodeViewModelProvider;

        private Provider<NormalVideoPlayerViewModel> normalVideoPlayerViewModelProvider;

        private Provider<OtherMediaViewModel> otherMediaViewModelProvider;
    }
}
