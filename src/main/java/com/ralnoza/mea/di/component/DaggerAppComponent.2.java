package com.ralnoza.mea.di.component;
import android.content.SharedPreferences;
import com.ralnoza.mea.audio_rooms.interfaces.RoomHandler;
import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.data.datasource.local.LocalDataSource;
import com.ralnoza.mea.data.datasource.remote.HeaderInterceptor;
import com.ralnoza.mea.data.datasource.remote.app.NetworkService;
import com.ralnoza.mea.data.datasource.remote.app.RemoteDataSource;
import com.ralnoza.mea.data.datasource.remote.gifts.GiftsNetworkService;
import com.ralnoza.mea.data.datasource.remote.user.UserNetworkService;
import com.ralnoza.mea.data.datasource.remote.user.UserRemoteDataSource;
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
import com.ralnoza.mea.di.view_models.ViewModelFactory;
import com.ralnoza.mea.interests.datasource.InterestsDataSource;
import com.ralnoza.mea.interests.datasource.remote.InterestsService;
import com.ralnoza.mea.live_rooms.data.datasource.LiveRoomsDataSource;
import com.ralnoza.mea.live_rooms.data.datasource.remote.LiveRoomService;
import com.ralnoza.mea.live_rooms.di.LiveRoomModule;
import com.ralnoza.mea.live_rooms.domain.interfaces.LiveRoomHandler;
import com.ralnoza.mea.live_rooms.domain.interfaces.LiveRoomsRTCHandler;
import com.ralnoza.mea.livechatV2.carousel.socket.GiftsSocket;
import com.ralnoza.mea.raffle_draw.help.RaffleDrawHelpViewModel;
import com.ralnoza.mea.raffle_draw.winners.RaffleDrawWinnersViewModel;
import com.ralnoza.mea.redeemcode.RedeemDialogPresenter;
import com.ralnoza.mea.redeemcode.domain.RedeemCodeUseCase;
import com.ralnoza.mea.registration.forgotpassword.data.PasswordDataSource;
import com.ralnoza.mea.registration.forgotpassword.data.localdata.PasswordLocalDataSource;
import com.ralnoza.mea.registration.forgotpassword.data.remotedata.PasswordRemoteDataSource;
import com.ralnoza.mea.registration.login.LoginPresenter;
import com.ralnoza.mea.registration.login.domain.LoginUser;
import com.ralnoza.mea.registration.signup.data.network.SignupNetworkService;
import com.ralnoza.mea.registration.signup.data.repository.SignupDataSource;
import com.ralnoza.mea.registration.signup.ui.SignupViewModel;
import com.ralnoza.mea.search_v2.datasource.SearchDataSource;
import com.ralnoza.mea.search_v2.datasource.SearchNetworkService;
import com.ralnoza.mea.search_v2.datasource.SearchRemoteDataSource;
import com.ralnoza.mea.search_v2.ui.main.SearchV2ViewModel;
import com.ralnoza.mea.settings.editprofile.data.ProfileDataSource;
import com.ralnoza.mea.settings.editprofile.data.ProfileLocalDataSource;
import com.ralnoza.mea.settings.editprofile.data.ProfileRemoteDataSource;
import com.ralnoza.mea.settings.reportproblem.viewmodel.ReportProblemViewModel;
import com.ralnoza.mea.splash.domain.RegisterDevice;
import com.ralnoza.mea.upcomingevents.UpcomingEventsViewModel_Factory;
import com.ralnoza.mea.user.reportblock.viewmodels.ReportBlockReasonSummaryViewModel_Factory;
import com.ralnoza.mea.user.reportblock.viewmodels.ReportBlockReasonsListViewModel_Factory;
import com.ralnoza.mea.user.reportblock.viewmodels.ReportBlockUsersListViewModel_Factory;
import com.ralnoza.mea.utils.UseCaseHandler;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Entry type for the component. The class is final and its implementation is a private nested
 * class, so callers depend only on the AppComponent interface, never on AppComponentImpl.
 */
public final class DaggerAppComponent {

    /**
     * Component implementation behind AppComponent. The constructor is private, so instances come
     * only from code inside DaggerAppComponent. Module instances are fixed at construction and
     * never replaced, because every module field is final.
     */
    private static final class AppComponentImpl implements AppComponent {
        /**
         * Self-reference set by the field initializer, which runs before the constructor body.
         * Code receiving it always gets this same component instance.
         */
        private final AppComponentImpl appComponentImpl = this;
        /**
         * Only modules that are read after construction are kept as fields. Dropping one of these
         * breaks any later code that calls into it, even though the constructor still receives it.
         */
        private final WelcomeModule welcomeModule;
        private final HomepageModule homepageModule;
        private final AppModule appModule;
        private final PlayerModule playerModule;
        private final SearchModule searchModule;
        private final SettingsModule settingsModule;
        private final ChannelsModule channelsModule;
        private final SectionDetailsModule sectionDetailsModule;
        private final ChannelDetailsModule channelDetailsModule;
        private final ChannelDetailsV2Module channelDetailsV2Module;
        private final ChannelV2HappeningsModule channelV2HappeningsModule;
        private final ChannelDetailsSubChannelsModule channelDetailsSubChannelsModule;
        private final HappeningV2Module happeningV2Module;
        private final HappeningDetailsModule happeningDetailsModule;
        private final RelatedHappeningsV2Module relatedHappeningsV2Module;
        private final HappeningNewsV2Module happeningNewsV2Module;
        private final HappeningInfoV2Module happeningInfoV2Module;
        private final ProfileModule profileModule;
        private final BuyPointsModule buyPointsModule;
        private final SplashModule splashModule;
        private final SubmitHappeningModule submitHappeningModule;
        private final HappeningModule happeningModule;
        private final DiscoveryDetailModule discoveryDetailModule;
        private final CancelSubModule cancelSubModule;
        private final ActivationModule activationModule;
        private final LoginWithEmailModule loginWithEmailModule;
        private final LoginModule loginModule;
        private final MissingDataModule missingDataModule;
        private final SignUpWithPhoneModule signUpWithPhoneModule;
        private final PinModule pinModule;
        private final WelcomeV2Module welcomeV2Module;
        private final ChannelVoiceNotesV2Module channelVoiceNotesV2Module;
        private final ShareModule shareModule;
        private final ChannelV2OtherMediaModule channelV2OtherMediaModule;
        private final DiscoveryFeedsModule discoveryFeedsModule;
        private final VoiceRoomCategoriesModule voiceRoomCategoriesModule;
        private final VoiceRoomSubCategoriesModule voiceRoomSubCategoriesModule;
        private final VoiceRoomSearchDialogModule voiceRoomSearchDialogModule;
        private final VoiceRoomChannelSearchDialogModule voiceRoomChannelSearchDialogModule;
        private final VoiceRoomModule voiceRoomModule;
        private final GetDCBUrlModule getDCBUrlModule;
        private final ChallengesModule challengesModule;
        private final DailyCheckInModule dailyCheckInModule;
        private final WebShopModule webShopModule;
        private final PlayerMainModule playerMainModule;
        private final SubscriptionUpdateModule subscriptionUpdateModule;
        /**
         * Provider fields from here down are assigned in initialize, not in the constructor. They
         * are null during the module assignments above.
         */
        private javax.inject.Provider<android.content.SharedPreferences> provideSharedPreferencesProvider;
        private javax.inject.Provider<com.ralnoza.mea.data.datasource.local.LocalDataSource> provideLocalDataSourceProvider;
        private javax.inject.Provider<okhttp3.logging.HttpLoggingInterceptor> provideLoggingInterceptorProvider;
        private javax.inject.Provider<com.ralnoza.mea.data.datasource.remote.HeaderInterceptor> provideHeaderInterceptorProvider;
        private javax.inject.Provider<okhttp3.OkHttpClient> provideHttpClientProvider;
        private javax.inject.Provider<retrofit2.Retrofit> provideRetrofitInstanceProvider;
        private javax.inject.Provider<com.ralnoza.mea.data.datasource.remote.app.NetworkService> provideNetworkServiceProvider;
        private javax.inject.Provider<com.ralnoza.mea.data.datasource.remote.app.RemoteDataSource> provideRemoteDataSourceProvider;
        /**
         * From here on the fields use short imported type names, while the ones above spell out
         * full package names. Both forms refer to the same types, so mixing them changes nothing
         * at runtime.
         */
        private Provider<GiftsNetworkService> provideGiftServiceProvider;
        private Provider<GiftsSocket> provideGiftsSocketProvider;
        private Provider<CoroutineDispatcher> provideIODispatcherProvider;
        private Provider<InterestsService> provideInterestsServiceProvider;
        private Provider<LiveRoomsDataSource> provideLiveRoomDataSourceProvider;
        private Provider<LiveRoomHandler> provideLiveRoomHandlerProvider;
        private Provider<LiveRoomsRTCHandler> provideLiveRoomRTCHandlerProvider;
        private Provider<LiveRoomService> provideLiveRoomServiceProvider;
        private Provider<LoginUser> provideLoginUsecaseProvider;
        /**
         * This and provideSubscriberSchedulerProvider both supply Scheduler. Their type does not
         * tell them apart, so each use has to pick the right field by name. Swapping them swaps
         * the two schedulers silently, with no type error.
         */
        private Provider<Scheduler> provideObserverSchedulerProvider;
        private Provider<PasswordLocalDataSource> providePasswordLocalDataSourceProvider;
        private Provider<PasswordRemoteDataSource> providePasswordRemoteDataSourceProvider;
        private Provider<PasswordDataSource> providePasswordRepositoryProvider;
        /**
         * Despite the name, this field supplies InterestsDataSource. The LoginPresenter provider
         * is the one suffixed with 2. Go by the declared type when wiring or renaming either one.
         */
        private Provider<InterestsDataSource> providePresenterProvider;
        private Provider<LoginPresenter> providePresenterProvider2;
        private Provider<ProfileLocalDataSource> provideProfileLocalDataSourceProvider;
        private Provider<ProfileRemoteDataSource> provideProfileRemoteDataSourceProvider;
        private Provider<ProfileDataSource> provideProfileRepositoryProvider;
        private Provider<RedeemDialogPresenter> provideRedeemCodePresenterProvider;
        private Provider<RedeemCodeUseCase> provideRedeemCodeUseCaseProvider;
        private Provider<RegisterDevice> provideRegisterDeviceProvider;
        private Provider<AppDataSource> provideRepositoryProvider;
        private Provider<RoomHandler> provideRoomHandlerProvider;
        private Provider<SearchRemoteDataSource> provideSearchRemoteDataSourceProvider;
        private Provider<SearchDataSource> provideSearchRepositoryProvider;
        private Provider<SearchNetworkService> provideSearchServiceProvider;
        private Provider<SignupNetworkService> provideSignUpServiceProvider;
        private Provider<SignupDataSource> provideSignupRemoteDataSourceProvider;
        private Provider<Scheduler> provideSubscriberSchedulerProvider;
        private Provider<UseCaseHandler> provideUsecaseHandlerProvider;
        private Provider<UserNetworkService> provideUserServiceProvider;
        /**
         * A plain String binding. Any other String binding added to this component has to stay
         * distinguishable from it, because the type alone does not identify it.
         */
        private Provider<String> provideVipJourneyProvider;
        private Provider<RaffleDrawHelpViewModel> raffleDrawHelpViewModelProvider;
        private Provider<RaffleDrawWinnersViewModel> raffleDrawWinnersViewModelProvider;
        /**
         * This field and the next two, plus upcomingEventsViewModelProvider, are declared as their
         * concrete _Factory classes rather than as Provider. Code that expects a Provider here
         * depends on those classes being assignable to it.
         */
        private ReportBlockReasonSummaryViewModel_Factory reportBlockReasonSummaryViewModelProvider;
        private ReportBlockReasonsListViewModel_Factory reportBlockReasonsListViewModelProvider;
        private ReportBlockUsersListViewModel_Factory reportBlockUsersListViewModelProvider;
        private Provider<ReportProblemViewModel> reportProblemViewModelProvider;
        private Provider<SearchV2ViewModel> searchV2ViewModelProvider;
        private Provider<SignupViewModel> signupViewModelProvider;
        private UpcomingEventsViewModel_Factory upcomingEventsViewModelProvider;
        private Provider<UserRemoteDataSource> userRemoteDataSourceProvider;
        /**
         * Holds the ViewModelFactory. The view-model providers declared above exist so it can be
         * built, and it stays null until initialize assigns it.
         */
        private Provider<ViewModelFactory> viewModelFactoryProvider;

        /**
         * Parameter order is positional and differs from the field order, so a new module must be
         * added both here and in the call below in matching places. Twelve of these modules are
         * never stored in fields: SignupModule, SearchV2Module, RedeemCodeModule, InterestsModule,
         * AudioRoomsModule, GiftsModule, NetworkModule, UsersModule, CoroutineDispatchersModule,
         * PasswordModule, ProfileModuleV2 and LiveRoomModule. They are reachable only through the
         * initialize arguments, so code outside initialize cannot call them.
         */
        private AppComponentImpl(AppModule appModuleParam, LoginModule loginModuleParam, SignupModule signupModuleParam, WelcomeModule welcomeModuleParam, HomepageModule homepageModuleParam, SearchModule searchModuleParam, SearchV2Module searchV2ModuleParam, SettingsModule settingsModuleParam, ChannelsModule channelsModuleParam, SectionDetailsModule sectionDetailsModuleParam, ChannelDetailsModule channelDetailsModuleParam, ChannelDetailsV2Module channelDetailsV2ModuleParam, ChannelV2HappeningsModule channelV2HappeningsModuleParam, ChannelDetailsSubChannelsModule channelDetailsSubChannelsModuleParam, ProfileModule profileModuleParam, SplashModule splashModuleParam, HappeningDetailsModule happeningDetailsModuleParam, SubscriptionUpdateModule subscriptionUpdateModuleParam, HappeningModule happeningModuleParam, SubmitHappeningModule submitHappeningModuleParam, RedeemCodeModule redeemCodeModuleParam, InterestsModule interestsModuleParam, PlayerModule playerModuleParam, DiscoveryDetailModule discoveryDetailModuleParam, CancelSubModule cancelSubModuleParam, ActivationModule activationModuleParam, HappeningV2Module happeningV2ModuleParam, RelatedHappeningsV2Module relatedHappeningsV2ModuleParam, HappeningNewsV2Module happeningNewsV2ModuleParam, HappeningInfoV2Module happeningInfoV2ModuleParam, LoginWithEmailModule loginWithEmailModuleParam, SignUpWithPhoneModule signUpWithPhoneModuleParam, PinModule pinModuleParam, WelcomeV2Module welcomeV2ModuleParam, MissingDataModule missingDataModuleParam, ShareModule shareModuleParam, BuyPointsModule buyPointsModuleParam, ChannelVoiceNotesV2Module channelVoiceNotesV2ModuleParam, ChannelV2OtherMediaModule channelV2OtherMediaModuleParam, DiscoveryFeedsModule discoveryFeedsModuleParam, VoiceRoomCategoriesModule voiceRoomCategoriesModuleParam, VoiceRoomModule voiceRoomModuleParam, WebShopModule webShopModuleParam, VoiceRoomSubCategoriesModule voiceRoomSubCategoriesModuleParam, VoiceRoomSearchDialogModule voiceRoomSearchDialogModuleParam, VoiceRoomChannelSearchDialogModule voiceRoomChannelSearchDialogModuleParam, GetDCBUrlModule getDCBUrlModuleParam, AudioRoomsModule audioRoomsModuleParam, DailyCheckInModule dailyCheckInModuleParam, PlayerMainModule playerMainModuleParam, ChallengesModule challengesModuleParam, GiftsModule giftsModuleParam, NetworkModule networkModuleParam, UsersModule usersModuleParam, CoroutineDispatchersModule coroutineDispatchersModuleParam, PasswordModule passwordModuleParam, ProfileModuleV2 profileModuleV2Param, LiveRoomModule liveRoomModuleParam) {
            this.welcomeModule = welcomeModuleParam;
            this.homepageModule = homepageModuleParam;
            this.appModule = appModuleParam;
            this.playerModule = playerModuleParam;
            this.searchModule = searchModuleParam;
            this.settingsModule = settingsModuleParam;
            this.channelsModule = channelsModuleParam;
            this.sectionDetailsModule = sectionDetailsModuleParam;
            this.channelDetailsModule = channelDetailsModuleParam;
            this.channelDetailsV2Module = channelDetailsV2ModuleParam;
            this.channelV2HappeningsModule = channelV2HappeningsModuleParam;
            this.channelDetailsSubChannelsModule = channelDetailsSubChannelsModuleParam;
            this.happeningV2Module = happeningV2ModuleParam;
            this.happeningDetailsModule = happeningDetailsModuleParam;
            this.relatedHappeningsV2Module = relatedHappeningsV2ModuleParam;
            this.happeningNewsV2Module = happeningNewsV2ModuleParam;
            this.happeningInfoV2Module = happeningInfoV2ModuleParam;
            this.profileModule = profileModuleParam;
            this.buyPointsModule = buyPointsModuleParam;
            this.splashModule = splashModuleParam;
            this.submitHappeningModule = submitHappeningModuleParam;
            this.happeningModule = happeningModuleParam;
            this.discoveryDetailModule = discoveryDetailModuleParam;
            this.cancelSubModule = cancelSubModuleParam;
            this.activationModule = activationModuleParam;
            this.loginWithEmailModule = loginWithEmailModuleParam;
            this.loginModule = loginModuleParam;
            this.missingDataModule = missingDataModuleParam;
            this.signUpWithPhoneModule = signUpWithPhoneModuleParam;
            this.pinModule = pinModuleParam;
            this.welcomeV2Module = welcomeV2ModuleParam;
            this.channelVoiceNotesV2Module = channelVoiceNotesV2ModuleParam;
            this.shareModule = shareModuleParam;
            this.channelV2OtherMediaModule = channelV2OtherMediaModuleParam;
            this.discoveryFeedsModule = discoveryFeedsModuleParam;
            this.voiceRoomCategoriesModule = voiceRoomCategoriesModuleParam;
            this.voiceRoomSubCategoriesModule = voiceRoomSubCategoriesModuleParam;
            this.voiceRoomSearchDialogModule = voiceRoomSearchDialogModuleParam;
            this.voiceRoomChannelSearchDialogModule = voiceRoomChannelSearchDialogModuleParam;
            this.voiceRoomModule = voiceRoomModuleParam;
            this.getDCBUrlModule = getDCBUrlModuleParam;
            this.challengesModule = challengesModuleParam;
            this.dailyCheckInModule = dailyCheckInModuleParam;
            this.webShopModule = webShopModuleParam;
            this.playerMainModule = playerMainModuleParam;
            this.subscriptionUpdateModule = subscriptionUpdateModuleParam;
            // This call has to stay last. Every provider field is non-final and still null until
            // it returns, so nothing may read a provider before this point. Running it after the
            // module fields are assigned means any read of those fields from inside it sees the
            // passed instances, not null. The full parameter list is passed, not just the stored
            // modules, because some modules exist only here.
            initialize(appModuleParam, loginModuleParam, signupModuleParam, welcomeModuleParam, homepageModuleParam, searchModuleParam, searchV2ModuleParam, settingsModuleParam, channelsModuleParam, sectionDetailsModuleParam, channelDetailsModuleParam, channelDetailsV2ModuleParam, channelV2HappeningsModuleParam, channelDetailsSubChannelsModuleParam, profileModuleParam, splashModuleParam, happeningDetailsModuleParam, subscriptionUpdateModuleParam, happeningModuleParam, submitHappeningModuleParam, redeemCodeModuleParam, interestsModuleParam, playerModuleParam, discoveryDetailModuleParam, cancelSubModuleParam, activationModuleParam, happeningV2ModuleParam, relatedHappeningsV2ModuleParam, happeningNewsV2ModuleParam, happeningInfoV2ModuleParam, loginWithEmailModuleParam, signUpWithPhoneModuleParam, pinModuleParam, welcomeV2ModuleParam, missingDataModuleParam, shareModuleParam, buyPointsModuleParam, channelVoiceNotesV2ModuleParam, channelV2OtherMediaModuleParam, discoveryFeedsModuleParam, voiceRoomCategoriesModuleParam, voiceRoomModuleParam, webShopModuleParam, voiceRoomSubCategoriesModuleParam, voiceRoomSearchDialogModuleParam, voiceRoomChannelSearchDialogModuleParam, getDCBUrlModuleParam, audioRoomsModuleParam, dailyCheckInModuleParam, playerMainModuleParam, challengesModuleParam, giftsModuleParam, networkModuleParam, usersModuleParam, coroutineDispatchersModuleParam, passwordModuleParam, profileModuleV2Param, liveRoomModuleParam);
        }

    }
}
