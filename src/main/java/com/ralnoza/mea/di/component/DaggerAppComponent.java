/*
 * Builds the app's Dagger object graph and uses it to fill the fields of Android screens and
 * helper objects. Builder.build() requires an AppModule, creates every other module with its
 * no-arg constructor, and passes them all to AppComponentImpl. That constructor keeps the modules
 * it reads later and runs initialize once. initialize wires the long-lived Providers in dependency
 * order and wraps most of them in DoubleCheck, so each of those builds one object per component.
 * Every public inject overload calls a private injectX helper, which sets the target's fields
 * either from those providers or from builder methods that assemble a fresh presenter and use
 * cases on every call.
 */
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
import com.ralnoza.mea.di.view_models.ViewModelFactory;
import com.ralnoza.mea.interests.datasource.InterestsDataSource;
import com.ralnoza.mea.interests.datasource.remote.InterestsService;
import com.ralnoza.mea.live_rooms.data.datasource.LiveRoomsDataSource;
import com.ralnoza.mea.live_rooms.data.datasource.remote.LiveRoomService;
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
import kotlinx.coroutines.CoroutineDispatcher;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import com.ralnoza.mea.channeldetails.subchannels.ChannelDetailsSubChannelsPresenter;
import com.ralnoza.mea.channeldetails.subchannels.domain.GetChannelDetailsListSubChannels;
import com.ralnoza.mea.channeldetails.videos.ChannelDetailsPresenter;
import com.ralnoza.mea.channeldetails.videos.domain.GetChannelDetailsList;
import com.ralnoza.mea.channeldetails_v2.ChannelDetailsV2Presenter;
import com.ralnoza.mea.channeldetails_v2.domain.ChangeFollowingState;
import com.ralnoza.mea.channeldetails_v2.domain.GetChannelDetailsV2;
import com.ralnoza.mea.channeldetails_v2.domain.GetChannelTabsV2;
import com.ralnoza.mea.channeldetails_v2.domain.GetShareLink;
import com.ralnoza.mea.channeldetails_v2.tabs.celebrity_stats.domain.GetCelebrityStatsV2;
import com.ralnoza.mea.channeldetails_v2.tabs.happenings.ChannelHappeningsV2Contract;
import com.ralnoza.mea.channeldetails_v2.tabs.happenings.domain.GetChannelHappeningsV2;
import com.ralnoza.mea.channeldetails_v2.tabs.info.ChannelV2InfoTabPresenter;
import com.ralnoza.mea.channeldetails_v2.tabs.info.domain.GetChannelInfoV2;
import com.ralnoza.mea.channeldetails_v2.tabs.news.ChannelCelebrityStatsV2Presenter;
import com.ralnoza.mea.channeldetails_v2.tabs.news.ChannelNewsV2Presenter;
import com.ralnoza.mea.channeldetails_v2.tabs.news.domain.GetChannelNewsV2;
import com.ralnoza.mea.channels.ChannelsPresenter;
import com.ralnoza.mea.channels.domain.GetChannelsList;
import com.ralnoza.mea.di.module.AppModule_ProvideAppStateFactory;
import com.ralnoza.mea.di.module.AppModule_ProvideBroadcastManagerFactory;
import com.ralnoza.mea.di.module.AppModule_ProvideSetLanguageFactory;
import com.ralnoza.mea.di.module.BuyPointsModule_ProvideGetUserPointsFactory;
import com.ralnoza.mea.di.module.ChannelDetailsModule_ProvideChannelDetailsUsecaseFactory;
import com.ralnoza.mea.di.module.ChannelDetailsSubChannelsModule_ProvideChannelDetailsSubChannelsUsecaseFactory;
import com.ralnoza.mea.di.module.ChannelDetailsV2Module_ProvideRatingFactory;
import com.ralnoza.mea.di.module.ChannelV2HappeningsModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.ChannelsModule_ProvideChannelsUsecaseFactory;
import com.ralnoza.mea.di.module.HappeningDetailsModule_ProvideCheckerFactory;
import com.ralnoza.mea.di.module.HappeningDetailsModule_ProvideDetailsUsecaseFactory;
import com.ralnoza.mea.di.module.HappeningDetailsModule_ProvideRatingFactory;
import com.ralnoza.mea.di.module.HappeningInfoV2Module_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.HappeningNewsV2Module_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.HappeningV2Module_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.HomepageModule_CheckUpdateFactory;
import com.ralnoza.mea.di.module.HomepageModule_ProvideHomepageUsecaseFactory;
import com.ralnoza.mea.di.module.HomepageModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.HomepageModule_ProvideReportContentUseCaseFactory;
import com.ralnoza.mea.di.module.HomepageModule_ProvideSubscriptionPackagesFactory;
import com.ralnoza.mea.di.module.HomepageModule_RequestTeleportFactory;
import com.ralnoza.mea.di.module.PlayerModule_ProvideGetShareV2InfoDomainFactory;
import com.ralnoza.mea.di.module.PlayerModule_ProvidePosterFactory;
import com.ralnoza.mea.di.module.RelatedHappeningsV2Module_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.SearchModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.SearchModule_ProvideSearchUsecaseFactory;
import com.ralnoza.mea.di.module.SectionDetailsModule_ProvideSectionDetailsUsecaseFactory;
import com.ralnoza.mea.di.module.SettingsModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.SettingsModule_ProvideSettingsUsecaseFactory;
import com.ralnoza.mea.di.module.WelcomeModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.WelcomeModule_ProvideUsecaseFactory;
import com.ralnoza.mea.happening_details_v2.domain.GetChannelInformationV2;
import com.ralnoza.mea.happening_details_v2.domain.GetHappeningInfoV2;
import com.ralnoza.mea.happening_details_v2.domain.GetHappeningNewsV2;
import com.ralnoza.mea.happening_details_v2.domain.GetHappeningScreen;
import com.ralnoza.mea.happening_details_v2.domain.GetRelatedHappeningV2;
import com.ralnoza.mea.happening_details_v2.domain.GetStaticImageAdsV2;
import com.ralnoza.mea.happening_details_v2.info.HappeningInfoTabV2Presenter;
import com.ralnoza.mea.happening_details_v2.main_fragment.HappeningDetailsV2MainPresenter;
import com.ralnoza.mea.happening_details_v2.news.HappeningNewsV2Presenter;
import com.ralnoza.mea.happening_details_v2.related_videos.RelatedHappeningV2Presenter;
import com.ralnoza.mea.happeningdetails.domain.GetHappeningDetails;
import com.ralnoza.mea.happeningdetails.domain.SetRating;
import com.ralnoza.mea.happeningdetails.domain.ViewChecker;
import com.ralnoza.mea.homepage.HomepagePresenter;
import com.ralnoza.mea.homepage.domain.CheckUpdate;
import com.ralnoza.mea.homepage.domain.GetHomePage;
import com.ralnoza.mea.homepage.domain.GetPackages;
import com.ralnoza.mea.homepage.domain.ReportContentUseCase;
import com.ralnoza.mea.homepage.domain.RequestTeleporter;
import com.ralnoza.mea.player.domain.GetShareV2InfoDomain;
import com.ralnoza.mea.player.domain.PostStatus;
import com.ralnoza.mea.search.SearchPresenter;
import com.ralnoza.mea.search.domain.GetSearchResult;
import com.ralnoza.mea.sectiondetails.SectionDetailsPresenter;
import com.ralnoza.mea.sectiondetails.domain.GetSectionDetailsList;
import com.ralnoza.mea.selectlanguage.domain.SetLanguage;
import com.ralnoza.mea.settings.SettingsContract;
import com.ralnoza.mea.settings.domain.Logout;
import com.ralnoza.mea.settings.domain.Unsubscribe;
import com.ralnoza.mea.settings.profile.domain.GetGamificationInfo;
import com.ralnoza.mea.settings.profile.domain.GetLeaderboard;
import com.ralnoza.mea.settings.profile.domain.GetProfile;
import com.ralnoza.mea.settings.profile.domain.GetScreenInfo;
import com.ralnoza.mea.userpoints.domain.GetUserPoints;
import com.ralnoza.mea.welcome.WelcomePresenter;
import com.ralnoza.mea.welcome.domain.RegisterArenaUser;
import com.ralnoza.mea.welcome.domain.SignupSocialUser;
import com.ralnoza.mea.activation_screen.ActivationPresenter;
import com.ralnoza.mea.activation_screen.domain.LinkAccount;
import com.ralnoza.mea.billing.domain.GetPendingSubscription;
import com.ralnoza.mea.cancel_subscription.CancelSubContract;
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.ChannelVoiceNotesV2Presenter;
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.domains.GetVoiceNotesConfigurationDomain;
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.domains.GetVoiceNotesDetails;
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.domains.GetVoiceNotesDomain;
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.domains.GetVoiceNotesRepliesDomain;
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.domains.SendVoiceMessageDomain;
import com.ralnoza.mea.di.module.ActivationModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.BuyPointsModule_ProvideBuyPointsPackFactory;
import com.ralnoza.mea.di.module.BuyPointsModule_ProvideGetPointsPackFactory;
import com.ralnoza.mea.di.module.BuyPointsModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.BuyPointsModule_ProvideSubscriptionInlinePromptFactory;
import com.ralnoza.mea.di.module.CancelSubModule_ProvideCancelSubPresenterFactory;
import com.ralnoza.mea.di.module.ChannelVoiceNotesV2Module_ProvideGetVoiceNotesConfigurationDomainFactory;
import com.ralnoza.mea.di.module.ChannelVoiceNotesV2Module_ProvideGetVoiceNotesDetailsFactory;
import com.ralnoza.mea.di.module.ChannelVoiceNotesV2Module_ProvideGetVoiceNotesDomainFactory;
import com.ralnoza.mea.di.module.ChannelVoiceNotesV2Module_ProvideGetVoiceNotesRepliesFactory;
import com.ralnoza.mea.di.module.ChannelVoiceNotesV2Module_ProvideSendVoiceMessageDomainFactory;
import com.ralnoza.mea.di.module.DiscoveryDetailModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.HappeningDetailsModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.HappeningModule_ProvideHappeningFactory;
import com.ralnoza.mea.di.module.HappeningModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.LoginModule_ProvideLoginUsecaseFactory;
import com.ralnoza.mea.di.module.LoginWithEmailModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.MissingDataModule_ProvideFieldValidatorFactory;
import com.ralnoza.mea.di.module.MissingDataModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.MissingDataModule_ProvideUpdateUserInfoDomainFactory;
import com.ralnoza.mea.di.module.PinModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.PinModule_ProvidesSubmitOTPDomainFactory;
import com.ralnoza.mea.di.module.PlayerModule_ProvidePlayerControlsDomainFactory;
import com.ralnoza.mea.di.module.PlayerModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.PlayerModule_ProvideReportPlaybackFactory;
import com.ralnoza.mea.di.module.PlayerModule_ProvideShareV2CountDomain2Factory;
import com.ralnoza.mea.di.module.PlayerModule_ProvideViewIncrementerFactory;
import com.ralnoza.mea.di.module.PlayerModule_UnlocksFactory;
import com.ralnoza.mea.di.module.ProfileModule_ProvideProfilePresenterFactory;
import com.ralnoza.mea.di.module.SignUpWithPhoneModule_ProvideGetCountriesListDomainFactory;
import com.ralnoza.mea.di.module.SignUpWithPhoneModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.SignUpWithPhoneModule_ProvideSendOTPDomainFactory;
import com.ralnoza.mea.di.module.SplashModule_ProvideGetHotVideosFactory;
import com.ralnoza.mea.di.module.SplashModule_ProvideGetPurchasesFactory;
import com.ralnoza.mea.di.module.SplashModule_ProvideRegisterDeviceFactory;
import com.ralnoza.mea.di.module.SplashModule_ProvideSplashPresenterFactory;
import com.ralnoza.mea.di.module.SubmitHappeningModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.SubmitHappeningModule_ProvideSubmitHappeningUseCaseFactory;
import com.ralnoza.mea.di.module.WelcomeV2Module_ProvidePresenterFactory;
import com.ralnoza.mea.discovery.DiscoveryContract;
import com.ralnoza.mea.happening.HappeningPresenter;
import com.ralnoza.mea.happening.domain.GetHappenings;
import com.ralnoza.mea.happeningdetails.HappeningDetailsPresenter;
import com.ralnoza.mea.player.PlayerContract;
import com.ralnoza.mea.player.domain.GetPlayerControlsDomain;
import com.ralnoza.mea.player.domain.GetShareV2CountDomain;
import com.ralnoza.mea.player.domain.ReportPlaybackVideo;
import com.ralnoza.mea.player.domain.UnlockPoints;
import com.ralnoza.mea.player.domain.ViewIncrementer;
import com.ralnoza.mea.rate_app_dialog.RateAppPresenter;
import com.ralnoza.mea.rate_app_dialog.domain.RateAppDomain;
import com.ralnoza.mea.selectlanguage.domain.DownloadHotVideos;
import com.ralnoza.mea.settings.profile.ProfileContract;
import com.ralnoza.mea.share.domain.GetShareSections;
import com.ralnoza.mea.splash.SplashPresenter;
import com.ralnoza.mea.submithappening.SubmitHappeningPresenter;
import com.ralnoza.mea.submithappening.domain.SubmitHappening;
import com.ralnoza.mea.subscription.SubscriptionPresenter;
import com.ralnoza.mea.subscription.domain.SubscriptionGetter;
import com.ralnoza.mea.userpoints.BuyPointsPresenter;
import com.ralnoza.mea.userpoints.domain.BuyPointsPack;
import com.ralnoza.mea.userpoints.domain.GetPointsPack;
import com.ralnoza.mea.userpoints.domain.SubscriptionInlinePrompt;
import com.ralnoza.mea.welcome_v2.domains.GetCountriesListDomain;
import com.ralnoza.mea.welcome_v2.domains.SendOTPDomain;
import com.ralnoza.mea.welcome_v2.domains.SubmitOTPDomain;
import com.ralnoza.mea.welcome_v2.domains.UpdateUserInfoDomain;
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2MainPresenter;
import com.ralnoza.mea.welcome_v2.login_with_email.LoginWithEmailPresenter;
import com.ralnoza.mea.welcome_v2.missing_data.MissingDataPresenter;
import com.ralnoza.mea.welcome_v2.sign_with_phone.SignUpWithPhonePresenter;
import com.ralnoza.mea.welcome_v2.sign_with_phone.opt_popup.PinPresenter;
import com.ralnoza.mea.welcome_v2.validation.interface_.FieldValidator;
import com.ralnoza.mea.analytics.ReportAdvId;
import com.ralnoza.mea.billing.domain.PostSubscriptionToBranch;
import com.ralnoza.mea.billing.domain.UpdateInAppPurchase;
import com.ralnoza.mea.challenges.challenges_list.ChallengesPresenter;
import com.ralnoza.mea.challenges.daily_checkin.DailyCheckInPresenter;
import com.ralnoza.mea.challenges.domains.GetChallengesStatus;
import com.ralnoza.mea.challenges.domains.GetDailyCheckIn;
import com.ralnoza.mea.challenges.domains.PostDailyCheckIn;
import com.ralnoza.mea.channeldetails_v2.tabs.other_media.ChannelOtherMediaV2Contract;
import com.ralnoza.mea.channeldetails_v2.tabs.other_media.domain.GetChannelOtherMediaV2;
import com.ralnoza.mea.dcb.DcbContract;
import com.ralnoza.mea.dcb.domains.GetDCBUrl;
import com.ralnoza.mea.di.module.ChallengesModule_ProvideGetDailyCheckInFactory;
import com.ralnoza.mea.di.module.ChannelV2OtherMediaModule_ProvideGetChannelOtherMediaV2Factory;
import com.ralnoza.mea.di.module.ChannelV2OtherMediaModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.DailyCheckInModule_ProvidePostDailyCheckInFactory;
import com.ralnoza.mea.di.module.DiscoveryFeedsModule_ProvideGetDiscoveryFeedAdSectionV2Factory;
import com.ralnoza.mea.di.module.DiscoveryFeedsModule_ProvideGetDiscoveryFeedAudioRoomsFactory;
import com.ralnoza.mea.di.module.DiscoveryFeedsModule_ProvideGetDiscoveryFeedCelebrityVoiceNotesSectionV2Factory;
import com.ralnoza.mea.di.module.DiscoveryFeedsModule_ProvideGetDiscoveryFeedVoiceRoomsSectionV2Factory;
import com.ralnoza.mea.di.module.DiscoveryFeedsModule_ProvideGetDiscoveryFeedsSectionsV2Factory;
import com.ralnoza.mea.di.module.DiscoveryFeedsModule_ProvideGetVideoSuggestionDataV2Factory;
import com.ralnoza.mea.di.module.GetDCBUrlModule_ProvideGetDCBUrlFactory;
import com.ralnoza.mea.di.module.GetDCBUrlModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.PlayerMainModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.ShareModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.SubscriptionUpdateModule_ProvidePostToBranchFactory;
import com.ralnoza.mea.di.module.SubscriptionUpdateModule_ProvideUsecaseFactory;
import com.ralnoza.mea.di.module.VoiceRoomCategoriesModule_ProvideGetVoiceRoomCategoriesFactory;
import com.ralnoza.mea.di.module.VoiceRoomChannelSearchDialogModule_ProvideGetVoiceChannelSearchItemsFactory;
import com.ralnoza.mea.di.module.VoiceRoomChannelSearchDialogModule_ProvideGetVoiceSearchItemsFactory;
import com.ralnoza.mea.di.module.VoiceRoomModule_ProvideGetVoiceRoomConfigurationFactory;
import com.ralnoza.mea.di.module.VoiceRoomModule_ProvideGetVoiceRoomDetailsFactory;
import com.ralnoza.mea.di.module.VoiceRoomModule_ProvideGetVoiceRoomDomainFactory;
import com.ralnoza.mea.di.module.VoiceRoomModule_ProvideGetVoiceRoomQuestionsFactory;
import com.ralnoza.mea.di.module.VoiceRoomModule_ProvideGetVoiceRoomRepliesDomainFactory;
import com.ralnoza.mea.di.module.VoiceRoomModule_ProvideSendVoiceRoomMessageDomainFactory;
import com.ralnoza.mea.di.module.VoiceRoomSearchDialogModule_ProvideGetVoiceSearchItemsFactory;
import com.ralnoza.mea.di.module.VoiceRoomSubCategoriesModule_ProvideGetVoiceRoomSubCategoriesFactory;
import com.ralnoza.mea.di.module.WebShopModule_ProvidePresenterFactory;
import com.ralnoza.mea.discovery_feed_v2.DiscoveryFeedsPresenter;
import com.ralnoza.mea.discovery_feed_v2.domains.GetDiscoveryFeedAdSectionV2;
import com.ralnoza.mea.discovery_feed_v2.domains.GetDiscoveryFeedAudioRoomSection;
import com.ralnoza.mea.discovery_feed_v2.domains.GetDiscoveryFeedBannerSectionV2;
import com.ralnoza.mea.discovery_feed_v2.domains.GetDiscoveryFeedCelebrityVoiceNotesSectionV2;
import com.ralnoza.mea.discovery_feed_v2.domains.GetDiscoveryFeedVoiceRoomsSectionV2;
import com.ralnoza.mea.discovery_feed_v2.domains.GetDiscoveryFeedsSectionsV2;
import com.ralnoza.mea.discovery_feed_v2.domains.GetVideoSuggestionDataV2;
import com.ralnoza.mea.discovery_feed_v2.domains.GetVoiceRoomCategories;
import com.ralnoza.mea.discovery_feed_v2.domains.GetVoiceRoomCelebritySearchItems;
import com.ralnoza.mea.discovery_feed_v2.domains.GetVoiceRoomChannelItems;
import com.ralnoza.mea.discovery_feed_v2.domains.GetVoiceRoomSearchItems;
import com.ralnoza.mea.discovery_feed_v2.domains.GetVoiceRoomSubCategories;
import com.ralnoza.mea.discovery_feed_v2.sections_types.channel_search.VoiceRoomChannelSearchPresenter;
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.VoiceRoomPresenter;
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains.GetVoiceRoomConfiguration;
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains.GetVoiceRoomDetails;
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains.GetVoiceRoomDomain;
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains.GetVoiceRoomQuestions;
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains.GetVoiceRoomRepliesDomain;
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains.SendVoiceRoomMessageDomain;
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search.VoiceRoomSearchPresenter;
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search.voice_room_category.VoiceRoomCategoryPresenter;
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search.voice_room_sub_category.VoiceRoomSubCategoryPresenter;
import com.ralnoza.mea.happening_details_v2.HappeningDetailsV2Presenter;
import com.ralnoza.mea.my_Tabs.MyTabsPresenter;
import com.ralnoza.mea.player.PlayerMainContract;
import com.ralnoza.mea.productdetail.domain.RedeemProduct;
import com.ralnoza.mea.settings.notifications.NotificationsSettingsPresenter;
import com.ralnoza.mea.share.ShareDialogPresenter;
import com.ralnoza.mea.subscription_prompt.SubscriptionPrompt;
import com.ralnoza.mea.web_Shop.WebShopPresenter;
import com.ralnoza.mea.audio_rooms.AudioRoomsViewModel_Factory;
import com.ralnoza.mea.audio_rooms.agora.rtc.AgoraRTCSdkHandler_Factory;
import com.ralnoza.mea.audio_rooms.agora.rtm.AgoraRTMSdkHandler_Factory;
import com.ralnoza.mea.audio_rooms.create_audio_room.CreateAudioRoomViewModel_Factory;
import com.ralnoza.mea.audio_rooms.dialog.guidelines.AudioRoomGuidelinesDialogViewModel_Factory;
import com.ralnoza.mea.audio_rooms.fragment.audio_room_search.AudioRoomSearchTabViewModel_Factory;
import com.ralnoza.mea.audio_rooms.fragment.audio_room_search.AudioRoomSearchViewModel_Factory;
import com.ralnoza.mea.creator_rewards.viewmodels.CreatorRewardsHelpViewModel;
import com.ralnoza.mea.creator_rewards.viewmodels.CreatorRewardsHelpViewModel_Factory;
import com.ralnoza.mea.creator_rewards.viewmodels.CreatorRewardsInfoViewModel;
import com.ralnoza.mea.creator_rewards.viewmodels.CreatorRewardsInfoViewModel_Factory;
import com.ralnoza.mea.creator_rewards.viewmodels.CreatorRewardsViewModel_Factory;
import com.ralnoza.mea.data.datasource.remote.gifts.GiftsRemoteDataSource_Factory;
import com.ralnoza.mea.data.datasource.remote.user.UserRemoteDataSource_Factory;
import com.ralnoza.mea.di.module.AppModule_ProvideAppLocalDatabaseFactory;
import com.ralnoza.mea.di.module.AppModule_ProvideContextFactory;
import com.ralnoza.mea.di.module.AppModule_ProvideDatabaseFactory;
import com.ralnoza.mea.di.module.AppModule_ProvideLocalDataSourceFactory;
import com.ralnoza.mea.di.module.AppModule_ProvideObserverSchedulerFactory;
import com.ralnoza.mea.di.module.AppModule_ProvideSharedPreferencesFactory;
import com.ralnoza.mea.di.module.AppModule_ProvideSubscriberSchedulerFactory;
import com.ralnoza.mea.di.module.AppModule_ProvideUsecaseHandlerFactory;
import com.ralnoza.mea.di.module.AudioRoomsModule_ProvideRoomHandlerFactory;
import com.ralnoza.mea.di.module.CoroutineDispatchersModule_ProvideIODispatcherFactory;
import com.ralnoza.mea.di.module.GiftsModule_ProvideChatGiftsRepositoryFactory;
import com.ralnoza.mea.di.module.InterestsModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.InterestsModule_ProvideRegisterDeviceFactory;
import com.ralnoza.mea.di.module.LoginModule_ProvidePresenterFactory;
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
import com.ralnoza.mea.di.module.PasswordModule_ProvidePasswordLocalDataSourceFactory;
import com.ralnoza.mea.di.module.PasswordModule_ProvidePasswordRemoteDataSourceFactory;
import com.ralnoza.mea.di.module.PasswordModule_ProvidePasswordRepositoryFactory;
import com.ralnoza.mea.di.module.ProfileModuleV2_ProvideProfileLocalDataSourceFactory;
import com.ralnoza.mea.di.module.ProfileModuleV2_ProvideProfileRemoteDataSourceFactory;
import com.ralnoza.mea.di.module.ProfileModuleV2_ProvideProfileRepositoryFactory;
import com.ralnoza.mea.di.module.RedeemCodeModule_ProvideRedeemCodePresenterFactory;
import com.ralnoza.mea.di.module.RedeemCodeModule_ProvideRedeemCodeUseCaseFactory;
import com.ralnoza.mea.di.module.SearchV2Module_ProvideSearchRemoteDataSourceFactory;
import com.ralnoza.mea.di.module.SearchV2Module_ProvideSearchRepositoryFactory;
import com.ralnoza.mea.di.module.SignupModule_ProvideSignupRemoteDataSourceFactory;
import com.ralnoza.mea.di.module.UsersModule_ProvideChatGiftsRepositoryFactory;
import com.ralnoza.mea.di.view_models.ViewModelFactory_Factory;
import com.ralnoza.mea.gifts.GiftsDialogViewModel_Factory_Impl;
import com.ralnoza.mea.gifts.carousel.viewmodel.GiftsCarouselViewModel_Factory_Impl;
import com.ralnoza.mea.gifts.viewmodel.GiftVipDialogViewModel;
import com.ralnoza.mea.gifts.viewmodel.GiftVipDialogViewModel_Factory;
import com.ralnoza.mea.gifts.viewmodel.GiftsFragmentViewModel_Factory_Impl;
import com.ralnoza.mea.happening_details_v2.other_media.OtherMediaViewModel_Factory;
import com.ralnoza.mea.interests.viewmodel.InterestsViewModel_Factory;
import com.ralnoza.mea.live_rooms.di.LiveRoomModule_ProvideGiftsSocketFactory;
import com.ralnoza.mea.live_rooms.di.LiveRoomModule_ProvideLiveRoomDataSourceFactory;
import com.ralnoza.mea.live_rooms.di.LiveRoomModule_ProvideLiveRoomHandlerFactory;
import com.ralnoza.mea.live_rooms.di.LiveRoomModule_ProvideLiveRoomRTCHandlerFactory;
import com.ralnoza.mea.live_rooms.di.LiveRoomModule_ProvideLiveRoomServiceFactory;
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.giftsender.GiftSendersViewModel_Factory_Impl;
import com.ralnoza.mea.live_rooms.presentation.viewmodels.JoinLiveRoomViewModel_Factory;
import com.ralnoza.mea.live_rooms.presentation.viewmodels.LiveRoomsViewModel_Factory;
import com.ralnoza.mea.live_rooms.presentation.viewmodels.ManageCoHostsViewModel_Factory;
import com.ralnoza.mea.livechatV2.carousel.viewmodel.LiveRoomsGiftsCarouselViewModel_Factory_Impl;
import com.ralnoza.mea.livechatV2.viewmodels.LiveChatViewModelV2_Factory_Impl;
import com.ralnoza.mea.notifications_center.NotificationsCenterViewModel_Factory;
import com.ralnoza.mea.player.free_preview.FreePreviewNotificationViewModel_Factory;
import com.ralnoza.mea.playerV2.viewmodel.NormalVideoPlayerViewModel_Factory;
import com.ralnoza.mea.raffle_draw.help.RaffleDrawHelpViewModel_Factory;
import com.ralnoza.mea.raffle_draw.winners.RaffleDrawWinnersViewModel_Factory;
import com.ralnoza.mea.registration.forgotpassword.ui.confirmationcode.ConfirmationCodeViewModel_Factory;
import com.ralnoza.mea.registration.forgotpassword.ui.forgotpassword.ForgotPasswordViewModel_Factory;
import com.ralnoza.mea.registration.forgotpassword.ui.newpassword.NewPasswordViewModel_Factory;
import com.ralnoza.mea.registration.signup.data.utils.ResponseConverter_Factory;
import com.ralnoza.mea.registration.signup.ui.SignupViewModel_Factory;
import com.ralnoza.mea.search_v2.ui.main.SearchV2ViewModel_Factory;
import com.ralnoza.mea.settings.editprofile.EditProfileViewModel_Factory;
import com.ralnoza.mea.settings.reportproblem.viewmodel.ReportProblemViewModel_Factory;
import com.ralnoza.mea.upcomingevents.UpcomingEventsViewModel_Factory_Impl;
import com.ralnoza.mea.user.reportblock.viewmodels.ReportBlockReasonSummaryViewModel_Factory_Impl;
import com.ralnoza.mea.user.reportblock.viewmodels.ReportBlockReasonsListViewModel_Factory_Impl;
import com.ralnoza.mea.user.reportblock.viewmodels.ReportBlockUsersListViewModel_Factory_Impl;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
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
import com.ralnoza.mea.chatview.ChatViewFragment;
import com.ralnoza.mea.chatview.ChatViewFragment_MembersInjector;
import com.ralnoza.mea.chatview.ChatViewPresenter;
import com.ralnoza.mea.chatview.domain.ConnectSocket;
import com.ralnoza.mea.chatview.domain.DeleteMessage;
import com.ralnoza.mea.chatview.domain.DisconnectSocket;
import com.ralnoza.mea.chatview.domain.GetHistory;
import com.ralnoza.mea.chatview.domain.GetVideoVIPMessagesDomain;
import com.ralnoza.mea.chatview.domain.ReceiveSocketMesage;
import com.ralnoza.mea.chatview.domain.SendSocketMessage;
import com.ralnoza.mea.chatview.LiveChatFragment;
import com.ralnoza.mea.chatview.LiveChatFragment_MembersInjector;
import com.ralnoza.mea.creator_rewards.fragments.CreatorRewardsBottomSheet;
import com.ralnoza.mea.creator_rewards.fragments.CreatorRewardsBottomSheet_MembersInjector;
import com.ralnoza.mea.creator_rewards.fragments.CreatorRewardsInfoFragment;
import com.ralnoza.mea.creator_rewards.fragments.CreatorRewardsInfoFragment_MembersInjector;
import com.ralnoza.mea.creator_rewards.fragments.CreatorRewardsTableFragment;
import com.ralnoza.mea.creator_rewards.fragments.CreatorRewardsTableFragment_MembersInjector;
import com.ralnoza.mea.dcb.DCBFragment;
import com.ralnoza.mea.dcb.DCBFragment_MembersInjector;
import com.ralnoza.mea.discovery_feed_v2.sections_types.channel_search.VoiceRoomChannelSearchDialog;
import com.ralnoza.mea.discovery_feed_v2.sections_types.channel_search.VoiceRoomChannelSearchDialog_MembersInjector;
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.VoiceRoomNotesFragment;
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.VoiceRoomNotesFragment_MembersInjector;
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search.VoiceRoomSearchDialog;
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search.VoiceRoomSearchDialog_MembersInjector;
import com.ralnoza.mea.gifts.GiftsDialog;
import com.ralnoza.mea.gifts.GiftsDialog_MembersInjector;
import com.ralnoza.mea.gifts.carousel.ui.GiftsCarouselFragment;
import com.ralnoza.mea.gifts.carousel.ui.GiftsCarouselFragment_MembersInjector;
import com.ralnoza.mea.gifts.fragments.GiftVipDialogFragment;
import com.ralnoza.mea.gifts.fragments.GiftVipDialogFragment_MembersInjector;
import com.ralnoza.mea.gifts.fragments.GiftsFragment;
import com.ralnoza.mea.gifts.fragments.GiftsFragment_MembersInjector;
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
import com.ralnoza.mea.user.reportblock.fragments.ReportBlockReasonSummaryFragment;
import com.ralnoza.mea.user.reportblock.fragments.ReportBlockReasonSummaryFragment_MembersInjector;
import com.ralnoza.mea.user.reportblock.fragments.ReportBlockReasonsListFragment;
import com.ralnoza.mea.user.reportblock.fragments.ReportBlockReasonsListFragment_MembersInjector;
import com.ralnoza.mea.user.reportblock.fragments.ReportBlockUsersListFragment;
import com.ralnoza.mea.user.reportblock.fragments.ReportBlockUsersListFragment_MembersInjector;
import com.ralnoza.mea.utils.RemoteConfigUtils;
import com.ralnoza.mea.utils.RemoteConfigUtils_MembersInjector;
import com.ralnoza.mea.utils.UiModule_ProvidesViewUtilsFactory;
import com.ralnoza.mea.voicerooms.VoiceRoomCelebrityVoiceChatsFragment;
import com.ralnoza.mea.voicerooms.VoiceRoomCelebrityVoiceChatsFragment_MembersInjector;
import com.ralnoza.mea.voicerooms.VoiceRoomVoiceChatsFragment;
import com.ralnoza.mea.voicerooms.VoiceRoomVoiceChatsFragment_MembersInjector;
import com.ralnoza.mea.web_Shop.WebShopFragment;
import com.ralnoza.mea.web_Shop.WebShopFragment_MembersInjector;
import com.ralnoza.mea.audio_rooms.dialog.AudioRoomBanRemovedAlertDialog;
import com.ralnoza.mea.audio_rooms.dialog.AudioRoomUserInfoDialog;
import com.ralnoza.mea.audio_rooms.dialog.BanUsersListDialog;
import com.ralnoza.mea.billing.revenuecat.InAppPurchaseHandler;
import com.ralnoza.mea.billing.revenuecat.InAppPurchaseHandler_MembersInjector;
import com.ralnoza.mea.challenges.daily_checkin.DailyCheckInSuccessDialog;
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.VoiceRoomActivity;
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.CoHostControlsBottomSheet;
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.ToolsBottomSheet;
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.banuser.BanUserBottomSheet;
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.giftsender.GiftSendersBottomSheet;
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.giftsender.GiftSendersBottomSheet_MembersInjector;
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.giftsender.TopGiftersFragment;
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.liveroomactivities.LiveRoomActivitiesBottomSheet;
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.managecohost.ManageCoHostsBottomSheet;
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.managecohost.ManageCoHostsBottomSheet_MembersInjector;
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.managecohost.ManageCoHostsInvitesFragment;
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.managecohost.ManageCoHostsInvitesFragment_MembersInjector;
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.managecohost.ManageCoHostsOtherUsersFragment;
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.managecohost.ManageCoHostsOtherUsersFragment_MembersInjector;
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.manageviewers.ActiveUsersFragment;
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.manageviewers.ManageViewersBottomSheet;
import com.ralnoza.mea.live_rooms.presentation.ui.fragments.JoinLiveRoomFragment;
import com.ralnoza.mea.live_rooms.presentation.ui.fragments.JoinLiveRoomFragment_MembersInjector;
import com.ralnoza.mea.live_rooms.presentation.ui.fragments.LiveRoomsFragment;
import com.ralnoza.mea.live_rooms.presentation.ui.fragments.LiveRoomsFragment_MembersInjector;
import com.ralnoza.mea.livechatV2.carousel.ui.LiveRoomsGiftsCarouselFragment;
import com.ralnoza.mea.livechatV2.carousel.ui.LiveRoomsGiftsCarouselFragment_MembersInjector;
import com.ralnoza.mea.livechatV2.ui.LiveChatV2Fragment;
import com.ralnoza.mea.livechatV2.ui.LiveChatV2Fragment_MembersInjector;
import com.ralnoza.mea.player.PlayerActivity;
import com.ralnoza.mea.player.PlayerActivity_MembersInjector;
import com.ralnoza.mea.raffle_draw.SubmitRaffleDrawEntryDialog;
import com.ralnoza.mea.raffle_draw.widget.RaffleDrawPlayerWidgetFragment;
import com.ralnoza.mea.registration.forgotpassword.ui.confirmationcode.ConfirmationCodeFragment;
import com.ralnoza.mea.registration.forgotpassword.ui.confirmationcode.ConfirmationCodeFragment_MembersInjector;
import com.ralnoza.mea.registration.signup.ui.SignupFragment;
import com.ralnoza.mea.registration.signup.ui.SignupFragment_MembersInjector;
import com.ralnoza.mea.settings.profile.domain.GetProfileHandler;
import com.ralnoza.mea.settings.profile.domain.GetProfileHandler_MembersInjector;
import com.ralnoza.mea.utils.ViewUtils;
import com.ralnoza.mea.billing.BillingAcknowledgeHandler;
import com.ralnoza.mea.billing.BillingAcknowledgeHandler_MembersInjector;
import com.ralnoza.mea.billing.BillingUpdater;
import com.ralnoza.mea.billing.BillingUpdater_MembersInjector;
import com.ralnoza.mea.billing.domain.SaveSubscription;
import com.ralnoza.mea.billing.domain.UpdateSubscription;
import com.ralnoza.mea.checkout.CheckoutFragment;
import com.ralnoza.mea.checkout.CheckoutFragment_MembersInjector;
import com.ralnoza.mea.di.module.CheckoutModule;
import com.ralnoza.mea.di.module.ConfirmPasswordModule;
import com.ralnoza.mea.di.module.ConfirmPasswordModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.EnterCodeModule;
import com.ralnoza.mea.di.module.EnterCodeModule_ConfirmUseCaseFactory;
import com.ralnoza.mea.di.module.EnterCodeModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.ForgotPassModule;
import com.ralnoza.mea.di.module.ForgotPassModule_ProvideForgotpassUsecaseFactory;
import com.ralnoza.mea.di.module.ForgotPassModule_ProvidePresenterFactory;
import com.ralnoza.mea.registration.forgotpassword.confirmpassword.ConfirmNewPasswordFragment;
import com.ralnoza.mea.registration.forgotpassword.confirmpassword.ConfirmNewPasswordFragment_MembersInjector;
import com.ralnoza.mea.registration.forgotpassword.entercode.EnterCodeFragment;
import com.ralnoza.mea.registration.forgotpassword.entercode.EnterCodeFragment_MembersInjector;
import com.ralnoza.mea.registration.signup.SignupPresenter;
import com.ralnoza.mea.registration.signup.domain.SignupUser;
import com.ralnoza.mea.di.module.CheckoutModule_ProvideCheckoutFactory;
import com.ralnoza.mea.di.module.CheckoutModule_ProvideCheckoutPresenterFactory;
import com.ralnoza.mea.di.module.MultiCameraModule;
import com.ralnoza.mea.di.module.MultiCameraModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.ProductDetailModule;
import com.ralnoza.mea.di.module.ProductDetailModule_ProvideProductDetailPresenterFactory;
import com.ralnoza.mea.di.module.SelectLanguageModule;
import com.ralnoza.mea.di.module.SelectLanguageModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.VipChatModule;
import com.ralnoza.mea.di.module.VipChatModule_ProvideGetChatStickersFactory;
import com.ralnoza.mea.di.module.VipChatModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.VipChatModule_ProvideSendVipMessageFactory;
import com.ralnoza.mea.interests.InterestsPresenter;
import com.ralnoza.mea.interests.domain.GetUserInterestsUseCase;
import com.ralnoza.mea.interests.domain.SetUserInterestsUseCase;
import com.ralnoza.mea.player.multi_camera_angles.MultiCameraAnglesFragment;
import com.ralnoza.mea.player.multi_camera_angles.MultiCameraAnglesFragment_MembersInjector;
import com.ralnoza.mea.productdetail.ProductDetailFragment;
import com.ralnoza.mea.productdetail.ProductDetailFragment_MembersInjector;
import com.ralnoza.mea.productdetail.domain.GetProductDetails;
import com.ralnoza.mea.selectlanguage.LanguageSelectionActivity;
import com.ralnoza.mea.selectlanguage.LanguageSelectionActivity_MembersInjector;
import com.ralnoza.mea.vipchat.VipChatDialog;
import com.ralnoza.mea.vipchat.VipChatDialog_MembersInjector;
import com.ralnoza.mea.activation_screen.ActivationFragment;
import com.ralnoza.mea.activation_screen.ActivationFragment_MembersInjector;
import com.ralnoza.mea.cancel_subscription.CancelSubscriptionActivity;
import com.ralnoza.mea.cancel_subscription.CancelSubscriptionActivity_MembersInjector;
import com.ralnoza.mea.channeldetails.subchannels.ChannelDetailsSubChannelsFragment;
import com.ralnoza.mea.channeldetails.subchannels.ChannelDetailsSubChannelsFragment_MembersInjector;
import com.ralnoza.mea.channeldetails.videos.ChannelDetailsFragment;
import com.ralnoza.mea.channeldetails.videos.ChannelDetailsFragment_MembersInjector;
import com.ralnoza.mea.channeldetails_v2.ChannelDetailsFragmentV2;
import com.ralnoza.mea.channeldetails_v2.ChannelDetailsFragmentV2_MembersInjector;
import com.ralnoza.mea.channeldetails_v2.tabs.celebrity_stats.ChannelV2CelebrityStatsTabFragment;
import com.ralnoza.mea.channeldetails_v2.tabs.celebrity_stats.ChannelV2CelebrityStatsTabFragment_MembersInjector;
import com.ralnoza.mea.channeldetails_v2.tabs.happenings.ChannelV2HappeningsTabFragment;
import com.ralnoza.mea.channeldetails_v2.tabs.happenings.ChannelV2HappeningsTabFragment_MembersInjector;
import com.ralnoza.mea.channeldetails_v2.tabs.info.ChannelV2InfoTabFragment;
import com.ralnoza.mea.channeldetails_v2.tabs.info.ChannelV2InfoTabFragment_MembersInjector;
import com.ralnoza.mea.channeldetails_v2.tabs.news.ChannelV2NewsTabFragment;
import com.ralnoza.mea.channeldetails_v2.tabs.news.ChannelV2NewsTabFragment_MembersInjector;
import com.ralnoza.mea.channeldetails_v2.tabs.other_media.ChannelV2OtherMediaTabFragment;
import com.ralnoza.mea.channeldetails_v2.tabs.other_media.ChannelV2OtherMediaTabFragment_MembersInjector;
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.ChannelVoiceNotesV2Fragment;
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.ChannelVoiceNotesV2Fragment_MembersInjector;
import com.ralnoza.mea.channels.ChannelsFragment;
import com.ralnoza.mea.channels.ChannelsFragment_MembersInjector;
import com.ralnoza.mea.discovery.DiscoveryDetailFragment;
import com.ralnoza.mea.discovery.DiscoveryDetailFragment_MembersInjector;
import com.ralnoza.mea.discovery_feed_v2.DiscoveryFeedsFragment;
import com.ralnoza.mea.discovery_feed_v2.DiscoveryFeedsFragment_MembersInjector;
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search.voice_room_category.VoiceRoomCategoryFragment;
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search.voice_room_category.VoiceRoomCategoryFragment_MembersInjector;
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search.voice_room_sub_category.VoiceRoomSubCategoryFragment;
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search.voice_room_sub_category.VoiceRoomSubCategoryFragment_MembersInjector;
import com.ralnoza.mea.happening.HappeningFragment;
import com.ralnoza.mea.happening.HappeningFragment_MembersInjector;
import com.ralnoza.mea.happening_details_v2.HappeningDetailsV2Activity;
import com.ralnoza.mea.happening_details_v2.HappeningDetailsV2Activity_MembersInjector;
import com.ralnoza.mea.happening_details_v2.info.HappeningInfoTabV2Fragment;
import com.ralnoza.mea.happening_details_v2.info.HappeningInfoTabV2Fragment_MembersInjector;
import com.ralnoza.mea.happening_details_v2.main_fragment.HappeningDetailsV2MainFragment;
import com.ralnoza.mea.happening_details_v2.main_fragment.HappeningDetailsV2MainFragment_MembersInjector;
import com.ralnoza.mea.happening_details_v2.news.HappeningNewsV2Fragment;
import com.ralnoza.mea.happening_details_v2.news.HappeningNewsV2Fragment_MembersInjector;
import com.ralnoza.mea.happening_details_v2.related_videos.HappeningRelatedVideosV2Fragment;
import com.ralnoza.mea.happening_details_v2.related_videos.HappeningRelatedVideosV2Fragment_MembersInjector;
import com.ralnoza.mea.happeningdetails.HappeningDetailsFragment;
import com.ralnoza.mea.happeningdetails.HappeningDetailsFragment_MembersInjector;
import com.ralnoza.mea.homepage.HomepageFragment;
import com.ralnoza.mea.homepage.HomepageFragment_MembersInjector;
import com.ralnoza.mea.interests.ui.InterestsFragment;
import com.ralnoza.mea.interests.ui.InterestsFragment_MembersInjector;
import com.ralnoza.mea.my_Tabs.MyTabsActivity;
import com.ralnoza.mea.my_Tabs.MyTabsActivity_MembersInjector;
import com.ralnoza.mea.player.PlayerFragment;
import com.ralnoza.mea.player.PlayerFragment_MembersInjector;
import com.ralnoza.mea.rate_app_dialog.RateAppDialog;
import com.ralnoza.mea.rate_app_dialog.RateAppDialog_MembersInjector;
import com.ralnoza.mea.redeemcode.RedeemDialogFragment;
import com.ralnoza.mea.redeemcode.RedeemDialogFragment_MembersInjector;
import com.ralnoza.mea.registration.forgotpassword.ui.forgotpassword.ForgotPasswordFragment;
import com.ralnoza.mea.registration.forgotpassword.ui.forgotpassword.ForgotPasswordFragment_MembersInjector;
import com.ralnoza.mea.registration.forgotpassword.ui.newpassword.NewPasswordFragment;
import com.ralnoza.mea.registration.forgotpassword.ui.newpassword.NewPasswordFragment_MembersInjector;
import com.ralnoza.mea.registration.login.LoginFragment;
import com.ralnoza.mea.registration.login.LoginFragment_MembersInjector;
import com.ralnoza.mea.search.SearchFragment;
import com.ralnoza.mea.search.SearchFragment_MembersInjector;
import com.ralnoza.mea.search_v2.ui.main.SearchActivityV2Fragment;
import com.ralnoza.mea.search_v2.ui.main.SearchActivityV2Fragment_MembersInjector;
import com.ralnoza.mea.sectiondetails.SectionDetailsFragment;
import com.ralnoza.mea.sectiondetails.SectionDetailsFragment_MembersInjector;
import com.ralnoza.mea.settings.SettingsFragment;
import com.ralnoza.mea.settings.SettingsFragment_MembersInjector;
import com.ralnoza.mea.settings.editprofile.EditProfileActivity;
import com.ralnoza.mea.settings.editprofile.EditProfileActivity_MembersInjector;
import com.ralnoza.mea.settings.profile.ProfileFragment;
import com.ralnoza.mea.settings.profile.ProfileFragment_MembersInjector;
import com.ralnoza.mea.share.ShareDialog;
import com.ralnoza.mea.share.ShareDialog_MembersInjector;
import com.ralnoza.mea.splash.SplashActivity;
import com.ralnoza.mea.splash.SplashActivity_MembersInjector;
import com.ralnoza.mea.submithappening.SubmitHappeningActivity;
import com.ralnoza.mea.submithappening.SubmitHappeningActivity_MembersInjector;
import com.ralnoza.mea.subscription.SubscriptionDialog;
import com.ralnoza.mea.subscription.SubscriptionDialog_MembersInjector;
import com.ralnoza.mea.userpoints.BuyPointsDialog;
import com.ralnoza.mea.userpoints.BuyPointsDialog_MembersInjector;
import com.ralnoza.mea.welcome.WelcomeActivity;
import com.ralnoza.mea.welcome.WelcomeActivity_MembersInjector;
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2MainFragment;
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2MainFragment_MembersInjector;
import com.ralnoza.mea.welcome_v2.login_with_email.LoginWithEmailFragment;
import com.ralnoza.mea.welcome_v2.login_with_email.LoginWithEmailFragment_MembersInjector;
import com.ralnoza.mea.welcome_v2.missing_data.MissingDataDialog;
import com.ralnoza.mea.welcome_v2.missing_data.MissingDataDialog_MembersInjector;
import com.ralnoza.mea.welcome_v2.sign_with_phone.SignUpWithPhoneFragment;
import com.ralnoza.mea.welcome_v2.sign_with_phone.SignUpWithPhoneFragment_MembersInjector;
import com.ralnoza.mea.welcome_v2.sign_with_phone.opt_popup.PinDialog;
import com.ralnoza.mea.welcome_v2.sign_with_phone.opt_popup.PinDialog_MembersInjector;

/**
 * AppComponentImpl is private, so outside code can only get an AppComponent from Builder.build().
 *
 * Entry type for the component. The class is final and its implementation is a private nested
 * class, so callers depend only on the AppComponent interface, never on AppComponentImpl.
 *
 * Outer holder with no state of its own; all wiring lives in the nested AppComponentImpl.
 *
 * Holds the application's dependency graph. The wiring lives in the nested AppComponentImpl, which
 * implements AppComponent.
 *
 * Entry point holding the app-wide dependency graph; the component itself is the nested
 * AppComponentImpl.
 *
 * Holds the object graph behind AppComponent. Providers wrapped in DoubleCheck.provider build
 * their value on the first get() and return that same instance afterwards, so they act as
 * one-per-component singletons. Providers left unwrapped build a new instance on every get().
 *
 * Holds the component implementation. Every screen listed in the imports gets its dependencies
 * through one of its inject methods.
 *
 * Holds the Dagger component for the app; the member-injection logic lives in the nested
 * AppComponentImpl.
 */
public final class DaggerAppComponent {

    /**
     * Private and never called inside the class, so no DaggerAppComponent object ever exists. The
     * class only hosts the static builder() entry point and its two nested types.
     */
    private DaggerAppComponent() {
    }

    /**
     * Each call returns a new Builder with every module field null. Components built from two
     * different Builders share no module objects and no DoubleCheck singletons, so each has its
     * own AppDataSource, OkHttpClient, Retrofit and ViewModelFactory.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Gathers module instances before build(). Only appModule has a public setter. Every other
     * field is private and written only inside build(), so a caller has no way to substitute any
     * module except AppModule.
     */
    public static final class Builder {
        /**
         * Null until build() stores a default ActivationModule here. The same holds for every
         * module field below except appModule, since no setter writes them.
         */
        private ActivationModule activationModule;

        /**
         * The one module a caller must supply. build() refuses to go on while this is still null,
         * and nothing else in the component can create one.
         */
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

        /**
         * Read only by initialize, for the live-room service, data source, RTC handler,
         * LiveRoomHandler and gifts socket. AppComponentImpl keeps no field for it, so it cannot
         * be reached after construction.
         */
        private LiveRoomModule liveRoomModule;

        private LoginModule loginModule;

        private LoginWithEmailModule loginWithEmailModule;

        private MissingDataModule missingDataModule;

        /**
         * A single NetworkModule feeds many bindings in initialize: the base URL, both
         * interceptors, OkHttpClient, Retrofit, RemoteDataSource, the shared AppDataSource, the
         * VIP-journey string, and the gifts, user, search, sign-up and interests services.
         */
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
         * Private, so a Builder can come only from DaggerAppComponent.builder().
         */
        private Builder() {
        }

        /**
         * Preconditions.checkNotNull throws NullPointerException as soon as the argument is null,
         * so a missing module shows up at this call rather than inside build(). A second call
         * overwrites the first module. The method returns this, so calls chain, as in
         * builder().appModule(m).build().
         */
        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Fills each still-null module field with a new default instance, then hands all of them
         * to a new AppComponentImpl. The Builder keeps those defaults afterwards. A second build()
         * on the same Builder therefore reuses the same module objects, yet returns a different
         * component with its own providers.
         */
        public AppComponent build() {
            // Runs before any default module is made. If appModule(...) was never called,
            // checkBuilderRequirement throws IllegalStateException naming AppModule, and no other
            // module or provider has been created yet.
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            // Always true on a first build(), because no method writes loginModule before this
            // point, and the same holds for every check below. The checks do not depend on one
            // another, so their order does not change the result.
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
            // Created here only when null, which it is on a first build(). initialize then uses
            // this one object for every network binding, so all services built from it share one
            // OkHttpClient and one Retrofit.
            if (networkModule == null) {
                networkModule = new NetworkModule();
            }
            if (usersModule == null) {
                usersModule = new UsersModule();
            }
            // CoroutineDispatchersModule supplies only the IO dispatcher. Both the AppDataSource
            // and the sign-up remote data source receive it.
            if (coroutineDispatchersModule == null) {
                coroutineDispatchersModule = new CoroutineDispatchersModule();
            }
            if (passwordModule == null) {
                passwordModule = new PasswordModule();
            }
            if (profileModuleV2 == null) {
                profileModuleV2 = new ProfileModuleV2();
            }
            // The last default. Every module field except appModule is non-null from here on, so
            // the constructor call below never receives a null module.
            if (liveRoomModule == null) {
                liveRoomModule = new LiveRoomModule();
            }
            // Every constructor parameter has its own module type, so a misplaced argument fails
            // to compile rather than wiring the wrong module. AppModule comes first here, while
            // the Builder's fields start with ActivationModule: the order follows the
            // constructor's parameter list, not the field list.
            return new com.ralnoza.mea.di.component.DaggerAppComponent.AppComponentImpl(appModule, loginModule, signupModule, welcomeModule, homepageModule, searchModule, searchV2Module, settingsModule, channelsModule, sectionDetailsModule, channelDetailsModule, channelDetailsV2Module, channelV2HappeningsModule, channelDetailsSubChannelsModule, profileModule, splashModule, happeningDetailsModule, subscriptionUpdateModule, happeningModule, submitHappeningModule, redeemCodeModule, interestsModule, playerModule, discoveryDetailModule, cancelSubModule, activationModule, happeningV2Module, relatedHappeningsV2Module, happeningNewsV2Module, happeningInfoV2Module, loginWithEmailModule, signUpWithPhoneModule, pinModule, welcomeV2Module, missingDataModule, shareModule, buyPointsModule, channelVoiceNotesV2Module, channelV2OtherMediaModule, discoveryFeedsModule, voiceRoomCategoriesModule, voiceRoomModule, webShopModule, voiceRoomSubCategoriesModule, voiceRoomSearchDialogModule, voiceRoomChannelSearchDialogModule, getDCBUrlModule, audioRoomsModule, dailyCheckInModule, playerMainModule, challengesModule, giftsModule, networkModule, usersModule, coroutineDispatchersModule, passwordModule, profileModuleV2, liveRoomModule);
        }
    }

    /**
     * Holds the providers that back AppComponent. The fields belong to each instance, so
     * components from separate build() calls do not share providers, even when they share module
     * objects.
     *
     * Component implementation behind AppComponent. The constructor is private, so instances come
     * only from code inside DaggerAppComponent. Module instances are fixed at construction and
     * never replaced, because every module field is final.
     *
   * Builds every presenter and use case by hand from the module instances below. No builder method
   * caches its result, so each call returns a new object graph: two presenters never share a use
   * case instance, and calling the same method twice gives two distinct objects. Only what the
   * three Provider fields hand back can be shared.
   *
   * Builds each screen's presenter and its use cases when asked. None of the private builders
   * below caches its result: every call builds a fresh object graph. Two presenters therefore
   * never share a use case instance unless a Provider hands back the same object.
   *
     * Builds every object on request, and no shown method caches its result. Each call returns a
     * fresh presenter with fresh use cases. Only what the four Provider fields hand out can be
     * shared between objects, and that depends on those providers.
     *
     * Wires every binding once, in initialize, and keeps each resulting Provider in a field so
     * later bindings can depend on it. Whether a field is a DoubleCheck provider or a bare factory
     * decides whether consumers share one instance or each get their own.
     *
   * Implements AppComponent with field injection. The injected fragments and dialogs are created
   * by the Android framework through their no-argument constructors. Their dependencies can only
   * be set on the finished object.
   *
   * Each injectX helper sets the fields of an instance that already exists and returns that same
   * instance, so a caller can inject and use it in one expression.
   */
    private static final class AppComponentImpl implements AppComponent {
        /**
         * Wrapped in DoubleCheck in initialize, so NetworkModule computes the base URL once per
         * component. Retrofit is built from this value together with the OkHttpClient.
         */
        private Provider<String> provideBaseUrlProvider;

        /**
         * The DoubleCheck-wrapped Context from AppModule. It is assigned first in initialize
         * because the Agora SDK handlers, the LocalDataSource, the header interceptor, the
         * OkHttpClient and both live-room handlers capture this provider when they are created.
         * Several builder methods also read it.
         */
        private Provider<Context> provideContextProvider;

        /**
         * MyDatabase, built once by AppModule. In the wiring shown, the only consumer is the
         * LocalDataSource factory, which takes it as its first input.
         */
        private Provider<MyDatabase> provideDatabaseProvider;

        /**
         * Built once by AppModule and passed only to the LocalDataSource factory, as its fourth
         * input after the database, preferences and Context.
         */
        private Provider<AppLocalDatabase> provideAppLocalDatabaseProvider;

        /**
         * Left unwrapped, so every get() runs AppModule's provideAppState again and yields a new
         * GetAppState. InterestsViewModel_Factory is its only consumer. Presenter builders call
         * getAppState() directly instead of using this field.
         */
        private Provider<GetAppState> provideAppStateProvider;

        /**
         * Despite the similar name, this holds the UserDataSource built by UsersModule, not a
         * gifts source.
         *
         * This field is typed UserDataSource, while provideChatGiftsRepositoryProvider two lines
         * down yields GiftsDataSource. The two are told apart by type, not by name.
         */
        private Provider<UserDataSource> provideChatGiftsRepositoryProvider2;

        /**
     * Gifts data source shared by the two live chat fragments.
     *
         * Holds the GiftsDataSource built by GiftsModule.
         */
        private Provider<GiftsDataSource> provideChatGiftsRepositoryProvider;

        /**
         * A bare factory, so each get() builds a new GiftsRemoteDataSource. Its only consumer is
         * the DoubleCheck-wrapped GiftsDataSource provider, which calls get() only while building
         * its single instance.
         */
        private Provider<GiftsRemoteDataSource> giftsRemoteDataSourceProvider;

        /**
         * These hold the concrete _Factory objects that the matching factoryProvider fields wrap.
         *
         * Like the other _Factory fields, this is held as the concrete factory class rather than
         * as a Provider. It is a different binding from the Provider of
         * GiftSendersViewModel.Factory in factoryProvider8 further down.
         */
        private GiftSendersViewModel_Factory giftSendersViewModelProvider;

        /**
         * LiveChatViewModelV2_Factory over the AppDataSource alone. factoryProvider9 wraps it into
         * the Factory interface that LiveChatV2Fragment receives.
         */
        private LiveChatViewModelV2_Factory liveChatViewModelV2Provider;

        /**
         * Built from the AppDataSource and the shared GiftsSocket, and wrapped by
         * factoryProvider10. The live-room gifts carousel and the gift-senders sheet therefore
         * hold the same socket object.
         */
        private LiveRoomsGiftsCarouselViewModel_Factory liveRoomsGiftsCarouselViewModelProvider;

        /**
         * Takes only the GiftsDataSource and is wrapped by factoryProvider3 for
         * GiftsCarouselFragment.
         */
        private GiftsCarouselViewModel_Factory giftsCarouselViewModelProvider;

        /**
         * Takes the AppDataSource first and the GiftsDataSource second, and is wrapped by
         * factoryProvider2 for GiftsFragment.
         */
        private GiftsFragmentViewModel_Factory giftsFragmentViewModelProvider;

        /**
         * The map from ViewModel class to provider that backs the ViewModelFactory. Only
         * ViewModels registered in it can be resolved through that factory.
         *
         * Maps each ViewModel class to the provider that creates it. Looking up a class that has
         * no entry returns null from Map.get rather than throwing.
         */
        private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

        /**
         * A bare factory, like the other ViewModel providers in this block, so each get() builds a
         * new CreatorRewardsViewModel over the one AppDataSource. Screens reach it only through
         * the ViewModel map behind the ViewModelFactory.
         */
        private Provider<CreatorRewardsViewModel> creatorRewardsViewModelProvider;

        /**
         * Builds each JoinLiveRoomViewModel from the shared LiveRoomHandler, the shared
         * LiveRoomsDataSource and the AppDataSource, in that order.
         */
        private Provider<JoinLiveRoomViewModel> joinLiveRoomViewModelProvider;

        /**
         * A bare factory over Context. Each time a RoomHandler is built, it gets a new
         * AgoraRTCSdkHandler rather than a shared one.
         */
        private Provider<AgoraRTCSdkHandler> agoraRTCSdkHandlerProvider;

        /**
         * Unwrapped like the RTC handler, so a new AgoraRTMSdkHandler is made whenever a
         * RoomHandler is made.
         */
        private Provider<AgoraRTMSdkHandler> agoraRTMSdkHandlerProvider;

        /**
         * Each LiveRoomsViewModel receives the single LiveRoomHandler and the single GiftsSocket,
         * so two such view models operate on the same handler and the same socket.
         */
        private Provider<LiveRoomsViewModel> liveRoomsViewModelProvider;

        /**
         * Depends only on the LiveRoomHandler, the same instance that JoinLiveRoomViewModel and
         * LiveRoomsViewModel receive.
         */
        private Provider<ManageCoHostsViewModel> manageCoHostsViewModelProvider;

        /**
         * Takes three sources in this order: the GiftsDataSource, the AppDataSource, then the
         * UserDataSource from provideChatGiftsRepositoryProvider2. Swapping the first and third
         * would not compile, because their types differ.
         */
        private GiftsDialogViewModel_Factory giftsDialogViewModelProvider;

        /**
         * EditProfileViewModel gets the ProfileDataSource built through ProfileModuleV2, plus the
         * shared AppDataSource.
         */
        private Provider<EditProfileViewModel> editProfileViewModelProvider;

        private Provider<NotificationsCenterViewModel> notificationsCenterViewModelProvider;

        /**
         * The only ViewModel in the map that also takes the UseCaseHandler, the unwrapped
         * GetAppState provider and InterestsModule's RegisterDevice factory. That is why it is
         * wired after those three providers.
         */
        private Provider<InterestsViewModel> interestsViewModelProvider;

        private Provider<FreePreviewNotificationViewModel> freePreviewNotificationViewModelProvider;

        /**
         * Each new AudioRoomsViewModel also triggers a new RoomHandler, with new Agora handlers,
         * because provideRoomHandlerProvider is unwrapped. The AppDataSource it receives is still
         * the shared one.
         */
        private Provider<AudioRoomsViewModel> audioRoomsViewModelProvider;

        /**
         * Depends only on the AppDataSource. So do the audio-room search, raffle, guidelines,
         * free-preview, other-media, notifications, report-problem, creator-rewards and
         * normal-video-player view models wired next to it.
         */
        private Provider<CreateAudioRoomViewModel> createAudioRoomViewModelProvider;

        private Provider<AudioRoomSearchViewModel> audioRoomSearchViewModelProvider;

        private Provider<AudioRoomSearchTabViewModel> audioRoomSearchTabViewModelProvider;

        private Provider<AudioRoomGuidelinesDialogViewModel> audioRoomGuidelinesDialogViewModelProvider;

        /**
         * Reads the PasswordDataSource. ConfirmationCodeViewModel and NewPasswordViewModel get the
         * same repository object, because all three read one DoubleCheck provider.
         */
        private Provider<ForgotPasswordViewModel> forgotPasswordViewModelProvider;

        /**
     * The numbered factoryProvider fields are told apart only by their generic type, not by their
     * number. factoryProvider holds the GiftsDialogViewModel factory and factoryProvider2 to
     * factoryProvider7 hold the others. Check the type before wiring a field to a screen.
     *
         * The numbered factoryProvider fields are not in the order they are assigned below. Go by
         * each field's declared type, not its suffix, when tracing which Factory it holds.
         *
         * The numeric suffixes on these fields follow neither declaration order nor type. For
         * example, factoryProvider10 sits between 3 and 4 and yields
         * LiveRoomsGiftsCarouselViewModel.Factory, so match these fields by their type.
         */
        private Provider<GiftsDialogViewModel.Factory> factoryProvider;

        /**
         * Provider of GiftsFragmentViewModel.Factory. GiftsFragment is its only consumer among the
         * inject helpers.
         */
        private Provider<GiftsFragmentViewModel.Factory> factoryProvider2;

        /**
         * Provider of GiftsCarouselViewModel.Factory, read only by the GiftsCarouselFragment
         * helper.
         */
        private Provider<GiftsCarouselViewModel.Factory> factoryProvider3;

        /**
         * Declared between 3 and 4 but assigned last in initialize. It is read only by the
         * LiveRoomsGiftsCarouselFragment helper.
         */
        private Provider<LiveRoomsGiftsCarouselViewModel.Factory> factoryProvider10;

        /**
         * All three ReportBlock factories need the UserDataSource. This one and factoryProvider5
         * also take the AppDataSource; factoryProvider6 takes only the UserDataSource.
         */
        private Provider<ReportBlockUsersListViewModel.Factory> factoryProvider4;

        private Provider<ReportBlockReasonsListViewModel.Factory> factoryProvider5;

        private Provider<ReportBlockReasonSummaryViewModel.Factory> factoryProvider6;

        /**
         * Wraps UpcomingEventsViewModel_Factory, which needs only the AppDataSource.
         */
        private Provider<UpcomingEventsViewModel.Factory> factoryProvider7;

        /**
         * Wraps GiftSendersViewModel_Factory, built from the AppDataSource and the shared
         * GiftsSocket.
         */
        private Provider<GiftSendersViewModel.Factory> factoryProvider8;

        /**
         * Provider of LiveChatViewModelV2.Factory, read only when LiveChatV2Fragment is injected.
         */
        private Provider<LiveChatViewModelV2.Factory> factoryProvider9;

        /**
         * The only password ViewModel that also takes the PasswordLocalDataSource directly,
         * alongside the repository that was itself built from that local source.
         */
        private Provider<NewPasswordViewModel> newPasswordViewModelProvider;

        /**
         * Takes only the PasswordDataSource.
         */
        private Provider<ConfirmationCodeViewModel> confirmationCodeViewModelProvider;

        /**
         * Registered in the map under NormalVideoPlayerViewModel.class. NormalVideoPlayerFragment
         * reaches it through the ViewModelFactory, not through this field.
         */
        private Provider<NormalVideoPlayerViewModel> normalVideoPlayerViewModelProvider;

        /**
         * Registered under OtherMediaViewModel.class. OtherMediaFragment reaches it through the
         * ViewModelFactory.
         */
        private Provider<OtherMediaViewModel> otherMediaViewModelProvider;
        private final AppComponentImpl appComponentImpl = this;
        /**
     * Module fields are final and each is passed as the first argument to its static factory call,
     * so that module's provide method decides what the matching builder here returns.
     *
         * Only modules that are read after construction are kept as fields. Dropping one of these
         * breaks any later code that calls into it, even though the constructor still receives it.
         */
        private final WelcomeModule welcomeModule;
        /**
         * Read on every call by getHomePage, getPackages, checkUpdate, reportContentUseCase,
         * requestTeleporter and homepagePresenter.
         */
        private final HomepageModule homepageModule;
        /**
         * Besides its role in initialize, AppModule is read at injection time by getAppState,
         * setLanguage and the broadcast-manager calls. That is why it is kept as a field even
         * though initialize also receives it.
         */
        private final AppModule appModule;
        /**
         * PlayerModule backs postStatus and getShareV2InfoDomain, which many non-player presenters
         * use, so this field is read well outside the player screens.
         */
        private final PlayerModule playerModule;
        private final SearchModule searchModule;
        /**
         * Read by logout() and by the settings presenter builder.
         */
        private final SettingsModule settingsModule;
        private final ChannelsModule channelsModule;
        private final SectionDetailsModule sectionDetailsModule;
        private final ChannelDetailsModule channelDetailsModule;
        private final ChannelDetailsV2Module channelDetailsV2Module;
        private final ChannelV2HappeningsModule channelV2HappeningsModule;
        private final ChannelDetailsSubChannelsModule channelDetailsSubChannelsModule;
        private final HappeningV2Module happeningV2Module;
        /**
         * Shared by setRating, getHappeningDetails, viewChecker and happeningDetailsPresenter, so
         * the v1 and v2 happening screens both get these use cases from this one module object.
         */
        private final HappeningDetailsModule happeningDetailsModule;
        private final RelatedHappeningsV2Module relatedHappeningsV2Module;
        private final HappeningNewsV2Module happeningNewsV2Module;
        private final HappeningInfoV2Module happeningInfoV2Module;
        private final ProfileModule profileModule;
        /**
         * BuyPointsModule also supplies getUserPoints to the profile presenter and the VIP chat
         * dialog, and buyPointsPack to BillingAcknowledgeHandler, not just to the buy-points
         * dialog.
         */
        private final BuyPointsModule buyPointsModule;
        /**
         * SplashModule also supplies registerDevice, which the email-login presenter uses.
         */
        private final SplashModule splashModule;
        private final SubmitHappeningModule submitHappeningModule;
        private final HappeningModule happeningModule;
        private final DiscoveryDetailModule discoveryDetailModule;
        private final CancelSubModule cancelSubModule;
        private final ActivationModule activationModule;
        private final LoginWithEmailModule loginWithEmailModule;
        private final LoginModule loginModule;
        /**
         * MissingDataModule also supplies the FieldValidator that the email-login presenter
         * reuses.
         */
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
        /**
         * The only shown use of ChallengesModule is getChallengesStatus.
         */
        private final ChallengesModule challengesModule;
        private final DailyCheckInModule dailyCheckInModule;
        private final WebShopModule webShopModule;
        private final PlayerMainModule playerMainModule;
        /**
         * Supplies postSubscriptionToBranch and updateInAppPurchase, which the billing injectors
         * read.
         */
        private final SubscriptionUpdateModule subscriptionUpdateModule;
        /**
         * One SharedPreferences per component. The LocalDataSource, the password and profile local
         * sources, the settings presenter and the older forgot-password and enter-code fragments
         * all receive this same object.
         */
        private javax.inject.Provider<android.content.SharedPreferences> provideSharedPreferencesProvider;
        /**
         * Combines MyDatabase, SharedPreferences, Context and AppLocalDatabase. It feeds the
         * VIP-journey string, the header interceptor, the AppDataSource and the gifts, user,
         * search, sign-up, interests and live-room sources, so a single local store sits behind
         * all of them.
         */
        private javax.inject.Provider<com.ralnoza.mea.data.datasource.local.LocalDataSource> provideLocalDataSourceProvider;
        /**
         * Built once. The OkHttpClient is its only consumer.
         */
        private javax.inject.Provider<okhttp3.logging.HttpLoggingInterceptor> provideLoggingInterceptorProvider;
        /**
         * One HeaderInterceptor shared by the OkHttpClient, SplashPresenter and RemoteConfigUtils.
         * Every get() on this DoubleCheck provider returns that same object.
         */
        private javax.inject.Provider<com.ralnoza.mea.data.datasource.remote.HeaderInterceptor> provideHeaderInterceptorProvider;
        /**
         * Built from the header interceptor, the logging interceptor and Context. Retrofit is its
         * only consumer.
         */
        private javax.inject.Provider<okhttp3.OkHttpClient> provideHttpClientProvider;
        /**
         * The single Retrofit from which seven services are made: NetworkService,
         * SearchNetworkService, SignupNetworkService, InterestsService, LiveRoomService,
         * GiftsNetworkService and UserNetworkService.
         */
        private javax.inject.Provider<retrofit2.Retrofit> provideRetrofitInstanceProvider;
        /**
         * Feeds the RemoteDataSource and also the password and profile remote sources, so those
         * two skip the AppDataSource and call the network service directly.
         */
        private javax.inject.Provider<com.ralnoza.mea.data.datasource.remote.app.NetworkService> provideNetworkServiceProvider;
        /**
         * Built from NetworkService plus the subscriber and observer schedulers. The AppDataSource
         * is its only consumer.
         */
        private javax.inject.Provider<com.ralnoza.mea.data.datasource.remote.app.RemoteDataSource> provideRemoteDataSourceProvider;
        private Provider<GiftsNetworkService> provideGiftServiceProvider;
        /**
         * Wrapped in DoubleCheck, so one socket is shared by LiveRoomsViewModel,
         * GiftSendersViewModel and LiveRoomsGiftsCarouselViewModel.
         */
        private Provider<GiftsSocket> provideGiftsSocketProvider;
        /**
         * Shared by the AppDataSource and the sign-up remote data source.
         */
        private Provider<CoroutineDispatcher> provideIODispatcherProvider;
        private Provider<InterestsService> provideInterestsServiceProvider;
        private Provider<LiveRoomsDataSource> provideLiveRoomDataSourceProvider;
        /**
         * One LiveRoomHandler per component, built from Context, the RTC handler, the live-room
         * data source and the AppDataSource.
         */
        private Provider<LiveRoomHandler> provideLiveRoomHandlerProvider;
        private Provider<LiveRoomsRTCHandler> provideLiveRoomRTCHandlerProvider;
        private Provider<LiveRoomService> provideLiveRoomServiceProvider;
        /**
         * Unwrapped, so each get() makes a new LoginUser. Its consumer, the LoginPresenter
         * provider, is DoubleCheck-wrapped and calls get() only while building its single
         * presenter.
         */
        private Provider<LoginUser> provideLoginUsecaseProvider;
        /**
         * Unwrapped, like the subscriber scheduler, so AppModule is asked again on each get().
         */
        private Provider<Scheduler> provideObserverSchedulerProvider;
        private Provider<PasswordLocalDataSource> providePasswordLocalDataSourceProvider;
        private Provider<PasswordRemoteDataSource> providePasswordRemoteDataSourceProvider;
        private Provider<PasswordDataSource> providePasswordRepositoryProvider;
        /**
         * Typed InterestsDataSource despite its name. It is a DoubleCheck wrapper over
         * InterestsModule's providePresenter, built from InterestsService and the LocalDataSource,
         * and it is passed as the first input to InterestsViewModel_Factory.
         */
        private Provider<InterestsDataSource> providePresenterProvider;
        /**
         * DoubleCheck-wrapped, so every LoginFragment injection receives the same LoginPresenter
         * rather than a new one per screen.
         */
        private Provider<LoginPresenter> providePresenterProvider2;
        private Provider<ProfileLocalDataSource> provideProfileLocalDataSourceProvider;
        private Provider<ProfileRemoteDataSource> provideProfileRemoteDataSourceProvider;
        private Provider<ProfileDataSource> provideProfileRepositoryProvider;
        /**
         * DoubleCheck-wrapped, so every RedeemDialogFragment gets the same RedeemDialogPresenter.
         */
        private Provider<RedeemDialogPresenter> provideRedeemCodePresenterProvider;
        private Provider<RedeemCodeUseCase> provideRedeemCodeUseCaseProvider;
        /**
         * InterestsModule's RegisterDevice, unwrapped and given only to InterestsViewModel. It is
         * a different binding from the registerDevice() builder, which goes through SplashModule.
         */
        private Provider<RegisterDevice> provideRegisterDeviceProvider;
        /**
     * AppDataSource handed to the chat, notification, account, report and subscription screens.
     *
         * Nearly every use case and presenter pulls its repository from here. Replacing this
         * provider changes the data source for the whole graph, not for one screen.
         *
     * The three providers are read with get() inside each builder method, not when the component
     * is created. They must be non-null before the first builder runs, or that call throws
     * NullPointerException. Whether get() yields one repository or a fresh one each time is up to
     * the provider, not this class.
     */
        private Provider<AppDataSource> provideRepositoryProvider;
        /**
         * Left unwrapped, so every get() makes a new RoomHandler with new Agora RTM and RTC
         * handlers, while the AppDataSource inside stays shared.
         */
        private Provider<RoomHandler> provideRoomHandlerProvider;
        private Provider<SearchRemoteDataSource> provideSearchRemoteDataSourceProvider;
        private Provider<SearchDataSource> provideSearchRepositoryProvider;
        private Provider<SearchNetworkService> provideSearchServiceProvider;
        private Provider<SignupNetworkService> provideSignUpServiceProvider;
        private Provider<SignupDataSource> provideSignupRemoteDataSourceProvider;
        /**
         * Unwrapped subscriber scheduler. Its only shown consumer is the RemoteDataSource factory,
         * which is itself DoubleCheck-wrapped and so reads it once.
         */
        private Provider<Scheduler> provideSubscriberSchedulerProvider;
        /**
     * UseCaseHandler given to both DailyCheckInHandler and SubscriptionPopupHandler.
     *
         * Every builder calls get() on these providers at the moment it runs. They must be
         * assigned before the first builder method is called, or the call throws
         * NullPointerException.
         */
        private Provider<UseCaseHandler> provideUsecaseHandlerProvider;
        private Provider<UserNetworkService> provideUserServiceProvider;
        /**
         * Unwrapped, so each get() asks NetworkModule again, using the LocalDataSource. The header
         * interceptor factory receives this provider as its second input.
         */
        private Provider<String> provideVipJourneyProvider;
        private Provider<RaffleDrawHelpViewModel> raffleDrawHelpViewModelProvider;
        private Provider<RaffleDrawWinnersViewModel> raffleDrawWinnersViewModelProvider;
        /**
         * Holds the ReportBlock summary factory that factoryProvider6 wraps. The summary needs
         * only the UserDataSource.
         */
        private ReportBlockReasonSummaryViewModel_Factory reportBlockReasonSummaryViewModelProvider;
        private ReportBlockReasonsListViewModel_Factory reportBlockReasonsListViewModelProvider;
        private ReportBlockUsersListViewModel_Factory reportBlockUsersListViewModelProvider;
        private Provider<ReportProblemViewModel> reportProblemViewModelProvider;
        private Provider<SearchV2ViewModel> searchV2ViewModelProvider;
        private Provider<SignupViewModel> signupViewModelProvider;
        /**
         * The factory wrapped by factoryProvider7.
         */
        private UpcomingEventsViewModel_Factory upcomingEventsViewModelProvider;
        /**
         * A bare factory over UserNetworkService. Its only consumer is the DoubleCheck
         * UserDataSource provider.
         */
        private Provider<UserRemoteDataSource> userRemoteDataSourceProvider;
        /**
     * Every inject method below calls get() on one of these fields each time it runs. The fields
     * start out null, so each one must be set before the first injection, or that call throws
     * NullPointerException. Whether get() returns one shared object or a fresh one depends on how
     * the provider was built, not on these methods.
     *
         * Holds the ViewModelFactory. The view-model providers declared above exist so it can be
         * built, and it stays null until initialize assigns it.
         */
        private Provider<ViewModelFactory> viewModelFactoryProvider;

        /**
         * Keeps the modules that the builder methods and inject helpers read later, then runs
         * initialize with every module. Field order does not matter: initialize reads its
         * parameters, not these fields, and no builder method can run before the constructor
         * returns.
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
            // The last step of construction. Once it returns, every provider field is set, so an
            // inject call is valid only on a fully constructed component. Modules not kept as
            // fields, such as NetworkModule, GiftsModule and LiveRoomModule, stay reachable only
            // through the providers built here.
            initialize(appModuleParam, loginModuleParam, signupModuleParam, welcomeModuleParam, homepageModuleParam, searchModuleParam, searchV2ModuleParam, settingsModuleParam, channelsModuleParam, sectionDetailsModuleParam, channelDetailsModuleParam, channelDetailsV2ModuleParam, channelV2HappeningsModuleParam, channelDetailsSubChannelsModuleParam, profileModuleParam, splashModuleParam, happeningDetailsModuleParam, subscriptionUpdateModuleParam, happeningModuleParam, submitHappeningModuleParam, redeemCodeModuleParam, interestsModuleParam, playerModuleParam, discoveryDetailModuleParam, cancelSubModuleParam, activationModuleParam, happeningV2ModuleParam, relatedHappeningsV2ModuleParam, happeningNewsV2ModuleParam, happeningInfoV2ModuleParam, loginWithEmailModuleParam, signUpWithPhoneModuleParam, pinModuleParam, welcomeV2ModuleParam, missingDataModuleParam, shareModuleParam, buyPointsModuleParam, channelVoiceNotesV2ModuleParam, channelV2OtherMediaModuleParam, discoveryFeedsModuleParam, voiceRoomCategoriesModuleParam, voiceRoomModuleParam, webShopModuleParam, voiceRoomSubCategoriesModuleParam, voiceRoomSearchDialogModuleParam, voiceRoomChannelSearchDialogModuleParam, getDCBUrlModuleParam, audioRoomsModuleParam, dailyCheckInModuleParam, playerMainModuleParam, challengesModuleParam, giftsModuleParam, networkModuleParam, usersModuleParam, coroutineDispatchersModuleParam, passwordModuleParam, profileModuleV2Param, liveRoomModuleParam);
        }

    /**
     * WelcomeModule's provideUsecase yields a SignupSocialUser over the shared AppDataSource. Both
     * welcomePresenter and welcomeV2MainPresenter call this, so each gets its own instance.
     */
    private SignupSocialUser signupSocialUser() {
      return WelcomeModule_ProvideUsecaseFactory.provideUsecase(welcomeModule, provideRepositoryProvider.get());
    }

    /**
     * Built with its constructor, with no module method involved. welcomePresenter is its only
     * caller.
     */
    private RegisterArenaUser registerArenaUser() {
      return new RegisterArenaUser(provideRepositoryProvider.get());
    }

    /**
     * Argument order: handler, SignupSocialUser, RegisterArenaUser, AppDataSource. The repository
     * is read three times in one call, once in each use case builder and once directly, and each
     * read returns the same object because that provider is DoubleCheck-wrapped.
     */
    private WelcomePresenter welcomePresenter() {
      return WelcomeModule_ProvidePresenterFactory.providePresenter(welcomeModule, provideUsecaseHandlerProvider.get(), signupSocialUser(), registerArenaUser(), provideRepositoryProvider.get());
    }

    /**
     * Used only by homepagePresenter.
     */
    private GetHomePage getHomePage() {
      return HomepageModule_ProvideHomepageUsecaseFactory.provideHomepageUsecase(homepageModule, provideRepositoryProvider.get());
    }

    /**
     * Reached from both homepagePresenter and happeningDetailsPresenter. Each call yields a new
     * GetPackages.
     */
    private GetPackages getPackages() {
      return HomepageModule_ProvideSubscriptionPackagesFactory.provideSubscriptionPackages(homepageModule, provideRepositoryProvider.get());
    }

    /**
     * Called by most presenter builders and by several inject helpers, and every call makes a new
     * GetAppState through AppModule. For example, one SettingsFragment injection and one
     * ProductDetailFragment injection create two separate GetAppState objects, and neither comes
     * from provideAppStateProvider.
     */
    private GetAppState getAppState() {
      return AppModule_ProvideAppStateFactory.provideAppState(appModule, provideRepositoryProvider.get());
    }

    /**
     * Only homepagePresenter takes a CheckUpdate.
     */
    private CheckUpdate checkUpdate() {
      return HomepageModule_CheckUpdateFactory.checkUpdate(homepageModule, provideRepositoryProvider.get());
    }

    /**
     * Five presenter builders take a ReportContentUseCase: homepage, section details, channel
     * details, happening details v2 main and happening details. Each call builds a separate one.
     */
    private ReportContentUseCase reportContentUseCase() {
      return HomepageModule_ProvideReportContentUseCaseFactory.provideReportContentUseCase(homepageModule, provideRepositoryProvider.get());
    }

    /**
     * Used by the homepage, section details, happening details v2 main and happening details
     * presenters.
     */
    private RequestTeleporter requestTeleporter() {
      return HomepageModule_RequestTeleportFactory.requestTeleport(homepageModule, provideRepositoryProvider.get());
    }

    /**
     * PlayerModule supplies PostStatus even to screens outside the player. The homepage, channel
     * details v2, splash, happening details, player, discovery detail and discovery feeds
     * presenters all call this.
     */
    private PostStatus postStatus() {
      return PlayerModule_ProvidePosterFactory.providePoster(playerModule, provideRepositoryProvider.get());
    }

    /**
     * Worked count: one call builds seven use cases (GetHomePage, GetPackages, GetAppState,
     * CheckUpdate, ReportContentUseCase, RequestTeleporter, PostStatus) and reads the repository
     * eight times, seven times inside those builders and once directly, always getting the one
     * AppDataSource. The argument order must match HomepageModule's providePresenter.
     */
    private HomepagePresenter homepagePresenter() {
      return HomepageModule_ProvidePresenterFactory.providePresenter(homepageModule, provideUsecaseHandlerProvider.get(), provideRepositoryProvider.get(), getHomePage(), getPackages(), getAppState(), checkUpdate(), reportContentUseCase(), requestTeleporter(), postStatus());
    }

    /**
     * SearchModule builds GetSearchResult over the AppDataSource.
     */
    private GetSearchResult getSearchResult() {
      return SearchModule_ProvideSearchUsecaseFactory.provideSearchUsecase(searchModule, provideRepositoryProvider.get());
    }

    /**
     * Presenter for the v1 search screen. The v2 search fragment goes through SearchV2ViewModel
     * and the ViewModelFactory instead.
     */
    private SearchPresenter searchPresenter() {
      return SearchModule_ProvidePresenterFactory.providePresenter(searchModule, provideUsecaseHandlerProvider.get(), getSearchResult());
    }

    /**
     * SettingsModule's provideSettingsUsecase returns a Logout; go by the return type, not the
     * method name.
     */
    private Logout logout() {
      return SettingsModule_ProvideSettingsUsecaseFactory.provideSettingsUsecase(settingsModule, provideRepositoryProvider.get());
    }

    /**
     * Constructor-built. The settings presenter is its only caller.
     */
    private Unsubscribe unsubscribe() {
      return new Unsubscribe(provideRepositoryProvider.get());
    }

    /**
     * injectLanguageSelectionActivity calls this too, so the settings and language screens each
     * get their own SetLanguage.
     */
    private SetLanguage setLanguage() {
      return AppModule_ProvideSetLanguageFactory.provideSetLanguage(appModule, provideRepositoryProvider.get());
    }

    /**
     * Builds the settings presenter. The name presenter() is told apart from presenter2 to
     * presenter9 only by its return type, SettingsContract.Presenter. Besides four use cases it
     * takes the shared SharedPreferences and the shared AppDataSource.
     */
    private SettingsContract.Presenter presenter() {
      return SettingsModule_ProvidePresenterFactory.providePresenter(settingsModule, provideUsecaseHandlerProvider.get(), logout(), provideSharedPreferencesProvider.get(), unsubscribe(), setLanguage(), getAppState(), provideRepositoryProvider.get());
    }

    /**
     * Only channelsPresenter uses this.
     */
    private GetChannelsList getChannelsList() {
      return ChannelsModule_ProvideChannelsUsecaseFactory.provideChannelsUsecase(channelsModule, provideRepositoryProvider.get());
    }

    /**
     * A shared builder for channelsPresenter, sectionDetailsPresenter and the discovery detail
     * presenter. Each call gives a fresh GetSectionDetailsList.
     */
    private GetSectionDetailsList getSectionDetailsList() {
      return SectionDetailsModule_ProvideSectionDetailsUsecaseFactory.provideSectionDetailsUsecase(sectionDetailsModule, provideRepositoryProvider.get());
    }

    /**
     * Built by its constructor. ChannelsModule is consulted only for the channel list use case.
     */
    private ChannelsPresenter channelsPresenter() {
      return new ChannelsPresenter(provideUsecaseHandlerProvider.get(), getChannelsList(), getSectionDetailsList());
    }

    /**
     * Five arguments: handler, section list, app state, report content and teleporter, in that
     * order.
     */
    private SectionDetailsPresenter sectionDetailsPresenter() {
      return new SectionDetailsPresenter(provideUsecaseHandlerProvider.get(), getSectionDetailsList(), getAppState(), reportContentUseCase(), requestTeleporter());
    }

    /**
     * ChannelDetailsModule supplies the use case for the v1 channel videos list.
     */
    private GetChannelDetailsList getChannelDetailsList() {
      return ChannelDetailsModule_ProvideChannelDetailsUsecaseFactory.provideChannelDetailsUsecase(channelDetailsModule, provideRepositoryProvider.get());
    }

    /**
     * Presenter for the v1 channel details fragment. Each call builds three new use cases.
     */
    private ChannelDetailsPresenter channelDetailsPresenter() {
      return new ChannelDetailsPresenter(provideUsecaseHandlerProvider.get(), getChannelDetailsList(), getAppState(), reportContentUseCase());
    }

    /**
     * Most v2 channel use cases are constructor-built. ChangeFollowingState is the exception and
     * goes through its module.
     */
    private GetChannelDetailsV2 getChannelDetailsV2() {
      return new GetChannelDetailsV2(provideRepositoryProvider.get());
    }

    /**
     * Loads the tabs for the v2 channel screen. Only channelDetailsV2Presenter calls it.
     */
    private GetChannelTabsV2 getChannelTabsV2() {
      return new GetChannelTabsV2(provideRepositoryProvider.get());
    }

    /**
     * ChannelDetailsV2Module's provideRating returns a ChangeFollowingState; trust the type, not
     * the name. The channel details v2, happening info v2 and discovery feeds presenters use it.
     */
    private ChangeFollowingState changeFollowingState() {
      return ChannelDetailsV2Module_ProvideRatingFactory.provideRating(channelDetailsV2Module, provideRepositoryProvider.get());
    }

    /**
     * Only channelDetailsV2Presenter uses GetShareLink.
     */
    private GetShareLink getShareLink() {
      return new GetShareLink(provideRepositoryProvider.get());
    }

    /**
     * Shared by channelDetailsV2Presenter and happeningInfoTabV2Presenter.
     */
    private GetChannelInformationV2 getChannelInformationV2() {
      return new GetChannelInformationV2(provideRepositoryProvider.get());
    }

    /**
     * Supplied by PlayerModule. Both channelDetailsV2Presenter and the player presenter call this.
     */
    private GetShareV2InfoDomain getShareV2InfoDomain() {
      return PlayerModule_ProvideGetShareV2InfoDomainFactory.provideGetShareV2InfoDomain(playerModule, provideRepositoryProvider.get());
    }

    /**
     * Worked count: eight new use cases per call, plus the handler. Argument positions are fixed
     * by the constructor, and two of the arguments, PostStatus and GetShareV2InfoDomain, come from
     * PlayerModule rather than from any channel module.
     */
    private ChannelDetailsV2Presenter channelDetailsV2Presenter() {
      return new ChannelDetailsV2Presenter(provideUsecaseHandlerProvider.get(), getAppState(), getChannelDetailsV2(), getChannelTabsV2(), postStatus(), changeFollowingState(), getShareLink(), getChannelInformationV2(), getShareV2InfoDomain());
    }

    /**
     * Use case for the v2 info tab, constructor-built.
     */
    private GetChannelInfoV2 getChannelInfoV2() {
      return new GetChannelInfoV2(provideRepositoryProvider.get());
    }

    /**
     * Two arguments: the handler and GetChannelInfoV2.
     */
    private ChannelV2InfoTabPresenter channelV2InfoTabPresenter() {
      return new ChannelV2InfoTabPresenter(provideUsecaseHandlerProvider.get(), getChannelInfoV2());
    }

    /**
     * Only presenter2 uses it.
     */
    private GetChannelHappeningsV2 getChannelHappeningsV2() {
      return new GetChannelHappeningsV2(provideRepositoryProvider.get());
    }

    /**
     * Returns the ChannelHappeningsV2Contract.Presenter interface. ChannelV2HappeningsModule
     * decides the concrete class.
     */
    private ChannelHappeningsV2Contract.Presenter presenter2() {
      return ChannelV2HappeningsModule_ProvidePresenterFactory.providePresenter(channelV2HappeningsModule, provideUsecaseHandlerProvider.get(), getChannelHappeningsV2());
    }

    /**
     * Constructor-built news use case, read only by channelNewsV2Presenter.
     */
    private GetChannelNewsV2 getChannelNewsV2() {
      return new GetChannelNewsV2(provideRepositoryProvider.get());
    }

    /**
     * Two arguments: the handler and the news use case.
     */
    private ChannelNewsV2Presenter channelNewsV2Presenter() {
      return new ChannelNewsV2Presenter(provideUsecaseHandlerProvider.get(), getChannelNewsV2());
    }

    /**
     * The sub-channels use case comes from its own module.
     */
    private GetChannelDetailsListSubChannels getChannelDetailsListSubChannels() {
      return ChannelDetailsSubChannelsModule_ProvideChannelDetailsSubChannelsUsecaseFactory.provideChannelDetailsSubChannelsUsecase(channelDetailsSubChannelsModule, provideRepositoryProvider.get());
    }

    /**
     * Two arguments: the handler and the sub-channels use case.
     */
    private ChannelDetailsSubChannelsPresenter channelDetailsSubChannelsPresenter() {
      return new ChannelDetailsSubChannelsPresenter(provideUsecaseHandlerProvider.get(), getChannelDetailsListSubChannels());
    }

    /**
     * Constructor-built use case for the celebrity stats tab.
     */
    private GetCelebrityStatsV2 getCelebrityStatsV2() {
      return new GetCelebrityStatsV2(provideRepositoryProvider.get());
    }

    /**
     * Built from GetCelebrityStatsV2 alone and injected into ChannelV2CelebrityStatsTabFragment.
     */
    private ChannelCelebrityStatsV2Presenter channelCelebrityStatsV2Presenter() {
      return new ChannelCelebrityStatsV2Presenter(provideUsecaseHandlerProvider.get(), getCelebrityStatsV2());
    }

    /**
     * Only happeningDetailsV2MainPresenter uses it.
     */
    private GetHappeningScreen getHappeningScreen() {
      return new GetHappeningScreen(provideRepositoryProvider.get());
    }

    /**
     * HappeningDetailsModule's provideRating yields a SetRating. The happening details v1 and v2
     * main presenters use it.
     */
    private SetRating setRating() {
      return HappeningDetailsModule_ProvideRatingFactory.provideRating(happeningDetailsModule, provideRepositoryProvider.get());
    }

    /**
     * Read by three presenters: happening details v2 main, happening details, and presenter9 for
     * PlayerActivity.
     */
    private GetHappeningDetails getHappeningDetails() {
      return HappeningDetailsModule_ProvideDetailsUsecaseFactory.provideDetailsUsecase(happeningDetailsModule, provideRepositoryProvider.get());
    }

    /**
     * Used by the happening details v1 and v2 main presenters.
     */
    private ViewChecker viewChecker() {
      return HappeningDetailsModule_ProvideCheckerFactory.provideChecker(happeningDetailsModule, provideRepositoryProvider.get());
    }

    /**
     * Worked count: seven use cases per call, with eight repository reads, seven inside their
     * builders and one direct, all returning the same AppDataSource.
     */
    private HappeningDetailsV2MainPresenter happeningDetailsV2MainPresenter() {
      return HappeningV2Module_ProvidePresenterFactory.providePresenter(happeningV2Module, provideUsecaseHandlerProvider.get(), provideRepositoryProvider.get(), getAppState(), getHappeningScreen(), reportContentUseCase(), setRating(), getHappeningDetails(), requestTeleporter(), viewChecker());
    }

    /**
     * Shared by relatedHappeningV2Presenter and presenter9.
     */
    private GetRelatedHappeningV2 getRelatedHappeningV2() {
      return new GetRelatedHappeningV2(provideRepositoryProvider.get());
    }

    /**
     * Related-videos presenter, built through RelatedHappeningsV2Module.
     */
    private RelatedHappeningV2Presenter relatedHappeningV2Presenter() {
      return RelatedHappeningsV2Module_ProvidePresenterFactory.providePresenter(relatedHappeningsV2Module, provideUsecaseHandlerProvider.get(), getRelatedHappeningV2());
    }

    /**
     * Constructor-built news use case for the happening details v2 news tab.
     */
    private GetHappeningNewsV2 getHappeningNewsV2() {
      return new GetHappeningNewsV2(provideRepositoryProvider.get());
    }

    /**
     * Built through HappeningNewsV2Module from the handler and the news use case.
     */
    private HappeningNewsV2Presenter happeningNewsV2Presenter() {
      return HappeningNewsV2Module_ProvidePresenterFactory.providePresenter(happeningNewsV2Module, provideUsecaseHandlerProvider.get(), getHappeningNewsV2());
    }

    /**
     * Info use case for the happening info tab.
     */
    private GetHappeningInfoV2 getHappeningInfoV2() {
      return new GetHappeningInfoV2(provideRepositoryProvider.get());
    }

    /**
     * Only happeningInfoTabV2Presenter takes GetStaticImageAdsV2.
     */
    private GetStaticImageAdsV2 getStaticImageAdsV2() {
      return new GetStaticImageAdsV2(provideRepositoryProvider.get());
    }

    /**
     * Argument order: handler, app state, info, ChangeFollowingState, channel information, static
     * ads, then the AppDataSource.
     */
    private HappeningInfoTabV2Presenter happeningInfoTabV2Presenter() {
      return HappeningInfoV2Module_ProvidePresenterFactory.providePresenter(happeningInfoV2Module, provideUsecaseHandlerProvider.get(), getAppState(), getHappeningInfoV2(), changeFollowingState(), getChannelInformationV2(), getStaticImageAdsV2(), provideRepositoryProvider.get());
    }

    /**
     * Three consumers: the profile presenter, subscriptionPresenter and the GetProfileHandler
     * helper. Each gets its own GetProfile.
     */
    private GetProfile getProfile() {
      return new GetProfile(provideRepositoryProvider.get());
    }

    /**
     * Only the profile presenter uses it.
     */
    private GetGamificationInfo getGamificationInfo() {
      return new GetGamificationInfo(provideRepositoryProvider.get());
    }

    /**
     * Only the profile presenter uses it.
     */
    private GetLeaderboard getLeaderboard() {
      return new GetLeaderboard(provideRepositoryProvider.get());
    }

    /**
     * Used by presenter3 and by injectProductDetailFragment.
     */
    private GetScreenInfo getScreenInfo() {
      return new GetScreenInfo(provideRepositoryProvider.get());
    }

    /**
     * BuyPointsModule is the source even for the profile presenter and the VIP chat dialog, which
     * also call this.
     */
    private GetUserPoints getUserPoints() {
      return BuyPointsModule_ProvideGetUserPointsFactory.provideGetUserPoints(buyPointsModule, provideRepositoryProvider.get());
    }

    /**
     * Profile presenter: six use cases (profile, gamification, leaderboard, screen info, app
     * state, user points), plus the handler and the AppDataSource.
     */
    private ProfileContract.Presenter presenter3() {
      return ProfileModule_ProvideProfilePresenterFactory.provideProfilePresenter(profileModule, provideUsecaseHandlerProvider.get(), getProfile(), getGamificationInfo(), getLeaderboard(), getScreenInfo(), getAppState(), provideRepositoryProvider.get(), getUserPoints());
    }

    /**
     * SplashModule's RegisterDevice, also used by the email-login presenter. It is a different
     * binding from InterestsModule's RegisterDevice provider.
     */
    private RegisterDevice registerDevice() {
      return SplashModule_ProvideRegisterDeviceFactory.provideRegisterDevice(splashModule, provideRepositoryProvider.get());
    }

    /**
     * Needs Context as well as the AppDataSource. Both come from DoubleCheck providers, so every
     * call sees the same Context.
     */
    private DownloadHotVideos downloadHotVideos() {
      return SplashModule_ProvideGetHotVideosFactory.provideGetHotVideos(splashModule, provideRepositoryProvider.get(), provideContextProvider.get());
    }

    /**
     * SplashModule's provideGetPurchases returns GetPendingSubscription.
     */
    private GetPendingSubscription getPendingSubscription() {
      return SplashModule_ProvideGetPurchasesFactory.provideGetPurchases(splashModule, provideRepositoryProvider.get());
    }

    /**
     * Builds five use cases per call. It also passes the same HeaderInterceptor object the
     * OkHttpClient was built with, plus the shared AppDataSource and Context.
     */
    private SplashPresenter splashPresenter() {
      return SplashModule_ProvideSplashPresenterFactory.provideSplashPresenter(splashModule, provideUsecaseHandlerProvider.get(), getAppState(), registerDevice(), downloadHotVideos(), getPendingSubscription(), postStatus(), provideHeaderInterceptorProvider.get(), provideRepositoryProvider.get(), provideContextProvider.get());
    }

    /**
     * SubmitHappeningModule's use case over the AppDataSource.
     */
    private SubmitHappening submitHappening() {
      return SubmitHappeningModule_ProvideSubmitHappeningUseCaseFactory.provideSubmitHappeningUseCase(submitHappeningModule, provideRepositoryProvider.get());
    }

    /**
     * Two arguments: the handler and SubmitHappening.
     */
    private SubmitHappeningPresenter submitHappeningPresenter() {
      return SubmitHappeningModule_ProvidePresenterFactory.providePresenter(submitHappeningModule, provideUsecaseHandlerProvider.get(), submitHappening());
    }

    /**
     * Eight use cases per call: details, view checker, app state, packages, report content,
     * teleporter, rating and status.
     */
    private HappeningDetailsPresenter happeningDetailsPresenter() {
      return HappeningDetailsModule_ProvidePresenterFactory.providePresenter(happeningDetailsModule, provideUsecaseHandlerProvider.get(), getHappeningDetails(), viewChecker(), getAppState(), getPackages(), reportContentUseCase(), requestTeleporter(), setRating(), postStatus());
    }

    /**
     * HappeningModule's provideHappening yields GetHappenings.
     */
    private GetHappenings getHappenings() {
      return HappeningModule_ProvideHappeningFactory.provideHappening(happeningModule, provideRepositoryProvider.get());
    }

    /**
     * Two arguments: the handler and GetHappenings.
     */
    private HappeningPresenter happeningPresenter() {
      return HappeningModule_ProvidePresenterFactory.providePresenter(happeningModule, provideUsecaseHandlerProvider.get(), getHappenings());
    }

    /**
     * One of the player use cases, all of which come from PlayerModule over the AppDataSource.
     */
    private ViewIncrementer viewIncrementer() {
      return PlayerModule_ProvideViewIncrementerFactory.provideViewIncrementer(playerModule, provideRepositoryProvider.get());
    }

    /**
     * PlayerModule's unlocks method yields UnlockPoints.
     */
    private UnlockPoints unlockPoints() {
      return PlayerModule_UnlocksFactory.unlocks(playerModule, provideRepositoryProvider.get());
    }

    /**
     * PlayerModule's provideReportPlayback yields ReportPlaybackVideo.
     */
    private ReportPlaybackVideo reportPlaybackVideo() {
      return PlayerModule_ProvideReportPlaybackFactory.provideReportPlayback(playerModule, provideRepositoryProvider.get());
    }

    /**
     * Player controls use case, read only by the player presenter.
     */
    private GetPlayerControlsDomain getPlayerControlsDomain() {
      return PlayerModule_ProvidePlayerControlsDomainFactory.providePlayerControlsDomain(playerModule, provideRepositoryProvider.get());
    }

    /**
     * PlayerModule's provideShareV2CountDomain2 yields GetShareV2CountDomain.
     */
    private GetShareV2CountDomain getShareV2CountDomain() {
      return PlayerModule_ProvideShareV2CountDomain2Factory.provideShareV2CountDomain2(playerModule, provideRepositoryProvider.get());
    }

    /**
     * Player presenter: eight use cases plus the AppDataSource, with the handler first.
     * PlayerFragment receives this, while PlayerActivity receives presenter9.
     */
    private PlayerContract.Presenter presenter4() {
      return PlayerModule_ProvidePresenterFactory.providePresenter(playerModule, provideUsecaseHandlerProvider.get(), getAppState(), viewIncrementer(), postStatus(), unlockPoints(), reportPlaybackVideo(), provideRepositoryProvider.get(), getPlayerControlsDomain(), getShareV2InfoDomain(), getShareV2CountDomain());
    }

    /**
     * Constructor-built. Only subscriptionPresenter uses it.
     */
    private SubscriptionGetter subscriptionGetter() {
      return new SubscriptionGetter(provideRepositoryProvider.get());
    }

    /**
     * The AppDataSource is passed twice, third and sixth. Both reads return the same DoubleCheck
     * instance, so the presenter holds one object in two parameters.
     */
    private SubscriptionPresenter subscriptionPresenter() {
      return new SubscriptionPresenter(provideUsecaseHandlerProvider.get(), getAppState(), provideRepositoryProvider.get(), getProfile(), subscriptionGetter(), provideRepositoryProvider.get());
    }

    /**
     * presenter5 serves DiscoveryDetailFragment with a section list and PostStatus.
     */
    private DiscoveryContract.Presenter presenter5() {
      return DiscoveryDetailModule_ProvidePresenterFactory.providePresenter(discoveryDetailModule, provideUsecaseHandlerProvider.get(), getSectionDetailsList(), postStatus());
    }

    /**
     * The cancel-subscription presenter gets only the AppDataSource, with no UseCaseHandler.
     */
    private CancelSubContract.Presenter presenter6() {
      return CancelSubModule_ProvideCancelSubPresenterFactory.provideCancelSubPresenter(cancelSubModule, provideRepositoryProvider.get());
    }

    /**
     * Constructor-built. Only activationPresenter uses it.
     */
    private LinkAccount linkAccount() {
      return new LinkAccount(provideRepositoryProvider.get());
    }

    /**
     * Handler, AppDataSource and LinkAccount, through ActivationModule.
     */
    private ActivationPresenter activationPresenter() {
      return ActivationModule_ProvidePresenterFactory.providePresenter(activationModule, provideUsecaseHandlerProvider.get(), provideRepositoryProvider.get(), linkAccount());
    }

    /**
     * Constructor-built. Only rateAppPresenter uses it.
     */
    private RateAppDomain rateAppDomain() {
      return new RateAppDomain(provideRepositoryProvider.get());
    }

    /**
     * Handler, app state, AppDataSource and RateAppDomain.
     */
    private RateAppPresenter rateAppPresenter() {
      return new RateAppPresenter(provideUsecaseHandlerProvider.get(), getAppState(), provideRepositoryProvider.get(), rateAppDomain());
    }

    /**
     * Separate from provideLoginUsecaseProvider: this calls LoginModule directly for the
     * email-login presenter, so that presenter's LoginUser is never the one inside the cached
     * LoginPresenter.
     */
    private LoginUser loginUser() {
      return LoginModule_ProvideLoginUsecaseFactory.provideLoginUsecase(loginModule, provideRepositoryProvider.get());
    }

    /**
     * MissingDataModule builds it from Context. The email-login and missing-data presenters each
     * get their own.
     */
    private FieldValidator fieldValidator() {
      return MissingDataModule_ProvideFieldValidatorFactory.provideFieldValidator(missingDataModule, provideContextProvider.get());
    }

    /**
     * Mixes modules: LoginModule's LoginUser, MissingDataModule's validator and SplashModule's
     * RegisterDevice.
     */
    private LoginWithEmailPresenter loginWithEmailPresenter() {
      return LoginWithEmailModule_ProvidePresenterFactory.providePresenter(loginWithEmailModule, provideUsecaseHandlerProvider.get(), loginUser(), fieldValidator(), provideRepositoryProvider.get(), registerDevice());
    }

    /**
     * Countries list for phone sign-up.
     */
    private GetCountriesListDomain getCountriesListDomain() {
      return SignUpWithPhoneModule_ProvideGetCountriesListDomainFactory.provideGetCountriesListDomain(signUpWithPhoneModule, provideRepositoryProvider.get());
    }

    /**
     * OTP sender for phone sign-up.
     */
    private SendOTPDomain sendOTPDomain() {
      return SignUpWithPhoneModule_ProvideSendOTPDomainFactory.provideSendOTPDomain(signUpWithPhoneModule, provideRepositoryProvider.get());
    }

    /**
     * Takes the LocalDataSource instead of the AppDataSource. webShopPresenter is the only other
     * builder that reads that provider.
     */
    private SignUpWithPhonePresenter signUpWithPhonePresenter() {
      return SignUpWithPhoneModule_ProvidePresenterFactory.providePresenter(signUpWithPhoneModule, provideUsecaseHandlerProvider.get(), provideLocalDataSourceProvider.get(), getCountriesListDomain(), sendOTPDomain());
    }

    /**
     * PinModule's providesSubmitOTPDomain yields SubmitOTPDomain.
     */
    private SubmitOTPDomain submitOTPDomain() {
      return PinModule_ProvidesSubmitOTPDomainFactory.providesSubmitOTPDomain(pinModule, provideRepositoryProvider.get());
    }

    /**
     * Two arguments: the handler and SubmitOTPDomain.
     */
    private PinPresenter pinPresenter() {
      return PinModule_ProvidePresenterFactory.providePresenter(pinModule, provideUsecaseHandlerProvider.get(), submitOTPDomain());
    }

    /**
     * Handler, SignupSocialUser and the AppDataSource.
     */
    private WelcomeV2MainPresenter welcomeV2MainPresenter() {
      return WelcomeV2Module_ProvidePresenterFactory.providePresenter(welcomeV2Module, provideUsecaseHandlerProvider.get(), signupSocialUser(), provideRepositoryProvider.get());
    }

    /**
     * Use case for updating the user's info in the missing-data dialog.
     */
    private UpdateUserInfoDomain updateUserInfoDomain() {
      return MissingDataModule_ProvideUpdateUserInfoDomainFactory.provideUpdateUserInfoDomain(missingDataModule, provideRepositoryProvider.get());
    }

    /**
     * Handler, AppDataSource, UpdateUserInfoDomain and FieldValidator, in that order.
     */
    private MissingDataPresenter missingDataPresenter() {
      return MissingDataModule_ProvidePresenterFactory.providePresenter(missingDataModule, provideUsecaseHandlerProvider.get(), provideRepositoryProvider.get(), updateUserInfoDomain(), fieldValidator());
    }

    /**
     * One of five voice-note use cases, all from ChannelVoiceNotesV2Module.
     */
    private GetVoiceNotesDomain getVoiceNotesDomain() {
      return ChannelVoiceNotesV2Module_ProvideGetVoiceNotesDomainFactory.provideGetVoiceNotesDomain(channelVoiceNotesV2Module, provideRepositoryProvider.get());
    }

    private GetVoiceNotesConfigurationDomain getVoiceNotesConfigurationDomain() {
      return ChannelVoiceNotesV2Module_ProvideGetVoiceNotesConfigurationDomainFactory.provideGetVoiceNotesConfigurationDomain(channelVoiceNotesV2Module, provideRepositoryProvider.get());
    }

    private SendVoiceMessageDomain sendVoiceMessageDomain() {
      return ChannelVoiceNotesV2Module_ProvideSendVoiceMessageDomainFactory.provideSendVoiceMessageDomain(channelVoiceNotesV2Module, provideRepositoryProvider.get());
    }

    private GetVoiceNotesRepliesDomain getVoiceNotesRepliesDomain() {
      // ChannelVoiceNotesV2Module's provideGetVoiceNotesReplies yields GetVoiceNotesRepliesDomain.
      return ChannelVoiceNotesV2Module_ProvideGetVoiceNotesRepliesFactory.provideGetVoiceNotesReplies(channelVoiceNotesV2Module, provideRepositoryProvider.get());
    }

    private GetVoiceNotesDetails getVoiceNotesDetails() {
      return ChannelVoiceNotesV2Module_ProvideGetVoiceNotesDetailsFactory.provideGetVoiceNotesDetails(channelVoiceNotesV2Module, provideRepositoryProvider.get());
    }

    /**
     * Called by two injectors, ChannelVoiceNotesV2Fragment and
     * VoiceRoomCelebrityVoiceChatsFragment. Each injection gets a new presenter and six new use
     * cases.
     */
    private ChannelVoiceNotesV2Presenter channelVoiceNotesV2Presenter() {
      return new ChannelVoiceNotesV2Presenter(provideUsecaseHandlerProvider.get(), getAppState(), getVoiceNotesDomain(), getVoiceNotesConfigurationDomain(), sendVoiceMessageDomain(), getVoiceNotesRepliesDomain(), getVoiceNotesDetails());
    }

    /**
     * Points-pack list from BuyPointsModule.
     */
    private GetPointsPack getPointsPack() {
      return BuyPointsModule_ProvideGetPointsPackFactory.provideGetPointsPack(buyPointsModule, provideRepositoryProvider.get());
    }

    /**
     * Also read by BillingAcknowledgeHandler, not only by buyPointsPresenter.
     */
    private BuyPointsPack buyPointsPack() {
      return BuyPointsModule_ProvideBuyPointsPackFactory.provideBuyPointsPack(buyPointsModule, provideRepositoryProvider.get());
    }

    /**
     * Only buyPointsPresenter uses it.
     */
    private SubscriptionInlinePrompt subscriptionInlinePrompt() {
      return BuyPointsModule_ProvideSubscriptionInlinePromptFactory.provideSubscriptionInlinePrompt(buyPointsModule, provideRepositoryProvider.get());
    }

    /**
     * Five use cases per call: user points, points pack, buy pack, inline prompt and app state.
     */
    private BuyPointsPresenter buyPointsPresenter() {
      return BuyPointsModule_ProvidePresenterFactory.providePresenter(buyPointsModule, provideUsecaseHandlerProvider.get(), getUserPoints(), getPointsPack(), buyPointsPack(), subscriptionInlinePrompt(), getAppState());
    }

    /**
     * Constructor-built. Only shareDialogPresenter uses it.
     */
    private GetShareSections getShareSections() {
      return new GetShareSections(provideRepositoryProvider.get());
    }

        /**
         * Two arguments: the handler and GetShareSections.
         */
        private  ShareDialogPresenter shareDialogPresenter() {
            return ShareModule_ProvidePresenterFactory.providePresenter(shareModule, provideUsecaseHandlerProvider.get(), getShareSections());
        }

        /**
         * Other-media use case for the v2 channel tab.
         */
        private  GetChannelOtherMediaV2 getChannelOtherMediaV2() {
            return ChannelV2OtherMediaModule_ProvideGetChannelOtherMediaV2Factory.provideGetChannelOtherMediaV2(channelV2OtherMediaModule, provideRepositoryProvider.get());
        }

        /**
         * presenter7, for ChannelV2OtherMediaTabFragment.
         */
        private  ChannelOtherMediaV2Contract.Presenter presenter7() {
            return ChannelV2OtherMediaModule_ProvidePresenterFactory.providePresenter(channelV2OtherMediaModule, provideUsecaseHandlerProvider.get(), getAppState(), getChannelOtherMediaV2());
        }

        /**
         * Used by myTabsPresenter and discoveryFeedsPresenter.
         */
        private ReportAdvId reportAdvId() {
            return new ReportAdvId(provideRepositoryProvider.get());
        }

        /**
         * Context comes first here, unlike most presenters in this class, which start with the
         * UseCaseHandler.
         */
        private  MyTabsPresenter myTabsPresenter() {
            return new MyTabsPresenter(provideContextProvider.get(), provideUsecaseHandlerProvider.get(), provideRepositoryProvider.get(), getAppState(), reportAdvId());
        }

        /**
         * Takes only the handler and GetAppState. No repository is read directly.
         */
        private  HappeningDetailsV2Presenter happeningDetailsV2Presenter() {
            return new HappeningDetailsV2Presenter(provideUsecaseHandlerProvider.get(), getAppState());
        }

        /**
         * The sections use case for the discovery feed.
         */
        private  GetDiscoveryFeedsSectionsV2 getDiscoveryFeedsSectionsV2() {
            return DiscoveryFeedsModule_ProvideGetDiscoveryFeedsSectionsV2Factory.provideGetDiscoveryFeedsSectionsV2(discoveryFeedsModule, provideRepositoryProvider.get());
        }

        private  GetDiscoveryFeedAdSectionV2 getDiscoveryFeedAdSectionV2() {
            return DiscoveryFeedsModule_ProvideGetDiscoveryFeedAdSectionV2Factory.provideGetDiscoveryFeedAdSectionV2(discoveryFeedsModule, provideRepositoryProvider.get());
        }

        private  GetDiscoveryFeedCelebrityVoiceNotesSectionV2 getDiscoveryFeedCelebrityVoiceNotesSectionV2() {
            return DiscoveryFeedsModule_ProvideGetDiscoveryFeedCelebrityVoiceNotesSectionV2Factory.provideGetDiscoveryFeedCelebrityVoiceNotesSectionV2(discoveryFeedsModule, provideRepositoryProvider.get());
        }

        /**
         * The banner section is the only one built with a constructor. The other sections come
         * from DiscoveryFeedsModule.
         */
        private  GetDiscoveryFeedBannerSectionV2 getDiscoveryFeedBannerSectionV2() {
            return new GetDiscoveryFeedBannerSectionV2(provideRepositoryProvider.get());
        }

        private  GetDiscoveryFeedVoiceRoomsSectionV2 getDiscoveryFeedVoiceRoomsSectionV2() {
            return DiscoveryFeedsModule_ProvideGetDiscoveryFeedVoiceRoomsSectionV2Factory.provideGetDiscoveryFeedVoiceRoomsSectionV2(discoveryFeedsModule, provideRepositoryProvider.get());
        }

        private  GetVideoSuggestionDataV2 getVideoSuggestionDataV2() {
            return DiscoveryFeedsModule_ProvideGetVideoSuggestionDataV2Factory.provideGetVideoSuggestionDataV2(discoveryFeedsModule, provideRepositoryProvider.get());
        }

        /**
         * DiscoveryFeedsModule's provideGetDiscoveryFeedAudioRooms yields
         * GetDiscoveryFeedAudioRoomSection.
         */
        private  GetDiscoveryFeedAudioRoomSection getDiscoveryFeedAudioRoomSection() {
            return DiscoveryFeedsModule_ProvideGetDiscoveryFeedAudioRoomsFactory.provideGetDiscoveryFeedAudioRooms(discoveryFeedsModule, provideRepositoryProvider.get());
        }

        /**
         * The largest builder, with fourteen arguments. Eleven of them are use cases made fresh on
         * each call, so the repository is read twelve times, eleven times inside them and once
         * directly, always returning the one AppDataSource.
         */
        private  DiscoveryFeedsPresenter discoveryFeedsPresenter() {
            return new DiscoveryFeedsPresenter(provideContextProvider.get(), provideUsecaseHandlerProvider.get(), getAppState(), postStatus(), getDiscoveryFeedsSectionsV2(), getDiscoveryFeedAdSectionV2(), getDiscoveryFeedCelebrityVoiceNotesSectionV2(), getDiscoveryFeedBannerSectionV2(), getDiscoveryFeedVoiceRoomsSectionV2(), getVideoSuggestionDataV2(), changeFollowingState(), getDiscoveryFeedAudioRoomSection(), reportAdvId(), provideRepositoryProvider.get());
        }

        /**
         * Categories use case from VoiceRoomCategoriesModule.
         */
        private  GetVoiceRoomCategories getVoiceRoomCategories() {
            return VoiceRoomCategoriesModule_ProvideGetVoiceRoomCategoriesFactory.provideGetVoiceRoomCategories(voiceRoomCategoriesModule, provideRepositoryProvider.get());
        }

        /**
         * Two arguments: the handler and the categories use case.
         */
        private  VoiceRoomCategoryPresenter voiceRoomCategoryPresenter() {
            return new VoiceRoomCategoryPresenter(provideUsecaseHandlerProvider.get(), getVoiceRoomCategories());
        }

        /**
         * Sub-categories use case from VoiceRoomSubCategoriesModule.
         */
        private  GetVoiceRoomSubCategories getVoiceRoomSubCategories() {
            return VoiceRoomSubCategoriesModule_ProvideGetVoiceRoomSubCategoriesFactory.provideGetVoiceRoomSubCategories(voiceRoomSubCategoriesModule, provideRepositoryProvider.get());
        }

        /**
         * Handler, sub-categories and app state.
         */
        private  VoiceRoomSubCategoryPresenter voiceRoomSubCategoryPresenter() {
            return new VoiceRoomSubCategoryPresenter(provideUsecaseHandlerProvider.get(), getVoiceRoomSubCategories(), getAppState());
        }

        /**
         * VoiceRoomSearchDialogModule's provideGetVoiceSearchItems, returning
         * GetVoiceRoomSearchItems.
         */
        private  GetVoiceRoomSearchItems getVoiceRoomSearchItems() {
            return VoiceRoomSearchDialogModule_ProvideGetVoiceSearchItemsFactory.provideGetVoiceSearchItems(voiceRoomSearchDialogModule, provideRepositoryProvider.get());
        }

        /**
         * Handler, search items and app state.
         */
        private  VoiceRoomSearchPresenter voiceRoomSearchPresenter() {
            return new VoiceRoomSearchPresenter(provideUsecaseHandlerProvider.get(), getVoiceRoomSearchItems(), getAppState());
        }

        /**
         * VoiceRoomChannelSearchDialogModule's method has the same name as the one on
         * VoiceRoomSearchDialogModule but returns GetVoiceRoomCelebritySearchItems. The module
         * class decides which type comes back.
         */
        private  GetVoiceRoomCelebritySearchItems getVoiceRoomCelebritySearchItems() {
            return VoiceRoomChannelSearchDialogModule_ProvideGetVoiceSearchItemsFactory.provideGetVoiceSearchItems(voiceRoomChannelSearchDialogModule, provideRepositoryProvider.get());
        }

        private  GetVoiceRoomChannelItems getVoiceRoomChannelItems() {
            return VoiceRoomChannelSearchDialogModule_ProvideGetVoiceChannelSearchItemsFactory.provideGetVoiceChannelSearchItems(voiceRoomChannelSearchDialogModule, provideRepositoryProvider.get());
        }

        /**
         * Celebrity items come before channel items in the argument list.
         */
        private  VoiceRoomChannelSearchPresenter voiceRoomChannelSearchPresenter() {
            return new VoiceRoomChannelSearchPresenter(provideUsecaseHandlerProvider.get(), getVoiceRoomCelebritySearchItems(), getVoiceRoomChannelItems(), getAppState());
        }

        /**
         * One of six voice-room use cases, all from VoiceRoomModule.
         */
        private  GetVoiceRoomConfiguration getVoiceRoomConfiguration() {
            return VoiceRoomModule_ProvideGetVoiceRoomConfigurationFactory.provideGetVoiceRoomConfiguration(voiceRoomModule, provideRepositoryProvider.get());
        }

        private  GetVoiceRoomDomain getVoiceRoomDomain() {
            return VoiceRoomModule_ProvideGetVoiceRoomDomainFactory.provideGetVoiceRoomDomain(voiceRoomModule, provideRepositoryProvider.get());
        }

        private  GetVoiceRoomRepliesDomain getVoiceRoomRepliesDomain() {
            return VoiceRoomModule_ProvideGetVoiceRoomRepliesDomainFactory.provideGetVoiceRoomRepliesDomain(voiceRoomModule, provideRepositoryProvider.get());
        }

        private  SendVoiceRoomMessageDomain sendVoiceRoomMessageDomain() {
            return VoiceRoomModule_ProvideSendVoiceRoomMessageDomainFactory.provideSendVoiceRoomMessageDomain(voiceRoomModule, provideRepositoryProvider.get());
        }

        private  GetVoiceRoomDetails getVoiceRoomDetails() {
            return VoiceRoomModule_ProvideGetVoiceRoomDetailsFactory.provideGetVoiceRoomDetails(voiceRoomModule, provideRepositoryProvider.get());
        }

        private  GetVoiceRoomQuestions getVoiceRoomQuestions() {
            return VoiceRoomModule_ProvideGetVoiceRoomQuestionsFactory.provideGetVoiceRoomQuestions(voiceRoomModule, provideRepositoryProvider.get());
        }

        /**
         * Shared by VoiceRoomNotesFragment and VoiceRoomVoiceChatsFragment. Each injection builds
         * a new presenter with seven use cases.
         */
        private  VoiceRoomPresenter voiceRoomPresenter() {
            return new VoiceRoomPresenter(provideUsecaseHandlerProvider.get(), getAppState(), getVoiceRoomConfiguration(), getVoiceRoomDomain(), getVoiceRoomRepliesDomain(), sendVoiceRoomMessageDomain(), getVoiceRoomDetails(), getVoiceRoomQuestions(), provideRepositoryProvider.get());
        }

        /**
         * GetDCBUrlModule's use case over the AppDataSource.
         */
        private  GetDCBUrl getDCBUrl() {
            return GetDCBUrlModule_ProvideGetDCBUrlFactory.provideGetDCBUrl(getDCBUrlModule, provideRepositoryProvider.get());
        }

        /**
         * presenter8, for DCBFragment.
         */
        private  DcbContract.Presenter presenter8() {
            return GetDCBUrlModule_ProvidePresenterFactory.providePresenter(getDCBUrlModule, provideUsecaseHandlerProvider.get(), getDCBUrl());
        }

        /**
         * Constructor-built and read only by injectDailyCheckInHandler. It is a different type
         * from the GetChallengesStatus that ChallengesModule provides.
         */
        private  GetDailyCheckIn getDailyCheckIn() {
            return new GetDailyCheckIn(provideRepositoryProvider.get());
        }

        /**
         * Constructor-built. Only injectSubscriptionPopupHandler reads it.
         */
        private  SubscriptionPrompt subscriptionPrompt() {
            return new SubscriptionPrompt(provideRepositoryProvider.get());
        }

        /**
         * ChallengesModule's provideGetDailyCheckIn yields GetChallengesStatus; go by the return
         * type.
         */
        private  GetChallengesStatus getChallengesStatus() {
            return ChallengesModule_ProvideGetDailyCheckInFactory.provideGetDailyCheckIn(challengesModule, provideRepositoryProvider.get());
        }

        /**
         * A shared builder for challengesPresenter and dailyCheckInPresenter.
         */
        private  PostDailyCheckIn postDailyCheckIn() {
            return DailyCheckInModule_ProvidePostDailyCheckInFactory.providePostDailyCheckIn(dailyCheckInModule, provideRepositoryProvider.get());
        }

        /**
         * Handler, app state, challenges status, daily check-in poster and the AppDataSource.
         */
        private  ChallengesPresenter challengesPresenter() {
            return new ChallengesPresenter(provideUsecaseHandlerProvider.get(), getAppState(), getChallengesStatus(), postDailyCheckIn(), provideRepositoryProvider.get());
        }

        /**
         * Same use case types as the challenges presenter, minus the status, but with the
         * AppDataSource third.
         */
        private  DailyCheckInPresenter dailyCheckInPresenter() {
            return new DailyCheckInPresenter(provideUsecaseHandlerProvider.get(), getAppState(), provideRepositoryProvider.get(), postDailyCheckIn());
        }

        /**
         * Used by webShopPresenter and by injectProductDetailFragment.
         */
        private  RedeemProduct redeemProduct() {
            return new RedeemProduct(provideRepositoryProvider.get());
        }

        /**
         * Reads both the LocalDataSource and the AppDataSource directly.
         */
        private  WebShopPresenter webShopPresenter() {
            return WebShopModule_ProvidePresenterFactory.providePresenter(webShopModule, provideUsecaseHandlerProvider.get(), provideLocalDataSourceProvider.get(), provideRepositoryProvider.get(), redeemProduct(), getAppState());
        }

        /**
         * Takes only the AppDataSource, with no handler and no use case.
         */
        private  NotificationsSettingsPresenter notificationsSettingsPresenter() {
            return new NotificationsSettingsPresenter(provideRepositoryProvider.get());
        }

        /**
         * presenter9 feeds PlayerActivity. It shares the happening-details and related-happening
         * builders with the happening screens.
         */
        private  PlayerMainContract.Presenter presenter9() {
            return PlayerMainModule_ProvidePresenterFactory.providePresenter(playerMainModule, provideUsecaseHandlerProvider.get(), provideRepositoryProvider.get(), getHappeningDetails(), getRelatedHappeningV2());
        }

        /**
         * Used by InAppPurchaseHandler and BillingUpdater, which each get their own.
         */
        private  PostSubscriptionToBranch postSubscriptionToBranch() {
            return SubscriptionUpdateModule_ProvidePostToBranchFactory.providePostToBranch(subscriptionUpdateModule, provideRepositoryProvider.get());
        }

        /**
         * SubscriptionUpdateModule's provideUsecase yields UpdateInAppPurchase, which only
         * injectInAppPurchaseHandler reads.
         */
        private  UpdateInAppPurchase updateInAppPurchase() {
            return SubscriptionUpdateModule_ProvideUsecaseFactory.provideUsecase(subscriptionUpdateModule, provideRepositoryProvider.get());
        }

        /**
         * Runs once, from the constructor. Each create(...) stores the Provider references passed
         * to it at that moment, so a line may pass only fields assigned above it. Passing a field
         * that is still null would leave that factory holding null, and the first get() through it
         * would fail. Nothing is built here: DoubleCheck and the factories defer all work until
         * the first get().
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
            // Assigns provideContextProvider inside the argument. Java evaluates that assignment
            // before create runs, so the RTM handler factory receives the wrapped provider and the
            // next line can read the field.
            this.agoraRTMSdkHandlerProvider = AgoraRTMSdkHandler_Factory.create(this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModule)));
            // Passes the field that the inner assignment on the previous line just set.
            this.agoraRTCSdkHandlerProvider = AgoraRTCSdkHandler_Factory.create(this.provideContextProvider);
            // The database, preferences and AppLocalDatabase must all be set before the
            // LocalDataSource, two statements down, captures them.
            this.provideDatabaseProvider = DoubleCheck.provider(AppModule_ProvideDatabaseFactory.create(appModule));
            this.provideSharedPreferencesProvider = DoubleCheck.provider(AppModule_ProvideSharedPreferencesFactory.create(appModule));
            // The raw local holds the same provider object as the field and is passed to the
            // LocalDataSource factory.
            Provider appLocalDatabase = this.provideAppLocalDatabaseProvider = DoubleCheck.provider(AppModule_ProvideAppLocalDatabaseFactory.create(appModule));
            // The cast holds only because the assigned value is the bare factory from create.
            // Wrapping it in DoubleCheck would make this cast throw ClassCastException. The
            // LocalDataSource provider is assigned inline in the same expression, so it is ready
            // for the header interceptor.
            NetworkModule_ProvideVipJourneyFactory vipJourneyFactory = (NetworkModule_ProvideVipJourneyFactory) (this.provideVipJourneyProvider = NetworkModule_ProvideVipJourneyFactory.create(networkModule,
                    this.provideLocalDataSourceProvider = DoubleCheck.provider(AppModule_ProvideLocalDataSourceFactory.create(appModule,
                    this.provideDatabaseProvider, this.provideSharedPreferencesProvider, this.provideContextProvider, appLocalDatabase))));
            // Receives Context, the VIP-journey factory and the LocalDataSource, all assigned
            // above.
            this.provideHeaderInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideHeaderInterceptorFactory.create(networkModule,
                    this.provideContextProvider, vipJourneyFactory, this.provideLocalDataSourceProvider));
            // The logging interceptor, built once and needed by the client below.
            Provider loggingInterceptor = this.provideLoggingInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideLoggingInterceptorFactory.create(networkModule));
            // Needs the header and logging interceptors from the lines above.
            this.provideHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideHttpClientFactory.create(networkModule,
                    this.provideHeaderInterceptorProvider, loggingInterceptor, this.provideContextProvider));
            // The base URL is set here, just before Retrofit needs it.
            Provider baseUrl = this.provideBaseUrlProvider = DoubleCheck.provider(NetworkModule_ProvideBaseUrlFactory.create(networkModule));
            // Assigns Retrofit inline from the HTTP client and base URL, then wraps NetworkService
            // on top of it. Every later service factory reads provideRetrofitInstanceProvider, so
            // this line must come before them.
            this.provideNetworkServiceProvider = DoubleCheck.provider(NetworkModule_ProvideNetworkServiceFactory.create(networkModule,
                    this.provideRetrofitInstanceProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitInstanceFactory.create(networkModule,
                    this.provideHttpClientProvider, baseUrl))));
            // A bare scheduler factory; see the field.
            this.provideSubscriberSchedulerProvider = AppModule_ProvideSubscriberSchedulerFactory.create(appModule);
            // The same cast rule as the VIP-journey factory: it works only while the assigned
            // provider is the bare AppModule factory.
            AppModule_ProvideObserverSchedulerFactory observerSchedulerFactory = (AppModule_ProvideObserverSchedulerFactory) (this.provideObserverSchedulerProvider = AppModule_ProvideObserverSchedulerFactory.create(appModule));
            // The RemoteDataSource, from NetworkService and both schedulers. It must precede the
            // AppDataSource line that captures it.
            this.provideRemoteDataSourceProvider = DoubleCheck.provider(NetworkModule_ProvideRemoteDataSourceFactory.create(networkModule,
                    this.provideNetworkServiceProvider, this.provideSubscriberSchedulerProvider, observerSchedulerFactory));
            // The IO dispatcher, needed by both the AppDataSource and the sign-up source.
            Provider ioDispatcher = this.provideIODispatcherProvider = DoubleCheck.provider(CoroutineDispatchersModule_ProvideIODispatcherFactory.create(coroutineDispatchersModule));
            // The shared AppDataSource, built from the LocalDataSource, the RemoteDataSource and
            // the IO dispatcher. Every ViewModel factory below and every builder method reads this
            // provider, so it must be assigned here, ahead of them all.
            Provider repository = this.provideRepositoryProvider = DoubleCheck.provider(NetworkModule_ProvideRepositoryFactory.create(networkModule,
                    this.provideLocalDataSourceProvider, this.provideRemoteDataSourceProvider, ioDispatcher));
            // provideRoomHandlerProvider is assigned inline and left unwrapped. The local
            // repository and the field passed second are the same provider object.
            this.audioRoomsViewModelProvider = AudioRoomsViewModel_Factory.create(this.provideRoomHandlerProvider = AudioRoomsModule_ProvideRoomHandlerFactory.create(audioRoomsModule,
                    this.agoraRTMSdkHandlerProvider, this.agoraRTCSdkHandlerProvider, repository), this.provideRepositoryProvider);
            // From here to the NormalVideoPlayer line, each ViewModel factory takes only the
            // AppDataSource.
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
            // The password remote source, built from NetworkService.
            this.providePasswordRemoteDataSourceProvider = DoubleCheck.provider(PasswordModule_ProvidePasswordRemoteDataSourceFactory.create(passwordModule,
                    this.provideNetworkServiceProvider));
            // The password local source, built from SharedPreferences.
            Provider passwordLocalDataSource = this.providePasswordLocalDataSourceProvider = DoubleCheck.provider(PasswordModule_ProvidePasswordLocalDataSourceFactory.create(passwordModule,
                    this.provideSharedPreferencesProvider));
            // The password repository is assigned inline from the remote and local sources, so the
            // two lines above must run first.
            this.forgotPasswordViewModelProvider = ForgotPasswordViewModel_Factory.create(this.providePasswordRepositoryProvider = DoubleCheck.provider(PasswordModule_ProvidePasswordRepositoryFactory.create(passwordModule,
                    this.providePasswordRemoteDataSourceProvider, passwordLocalDataSource)));
            // The profile remote source, from NetworkService.
            this.provideProfileRemoteDataSourceProvider = DoubleCheck.provider(ProfileModuleV2_ProvideProfileRemoteDataSourceFactory.create(profileModuleV2,
                    this.provideNetworkServiceProvider));
            // The profile local source, from SharedPreferences.
            Provider profileLocalDataSource = this.provideProfileLocalDataSourceProvider = DoubleCheck.provider(ProfileModuleV2_ProvideProfileLocalDataSourceFactory.create(profileModuleV2,
                    this.provideSharedPreferencesProvider));
            // The ProfileDataSource is assigned inline, then EditProfileViewModel is built from it
            // and the AppDataSource.
            this.editProfileViewModelProvider = EditProfileViewModel_Factory.create(this.provideProfileRepositoryProvider = DoubleCheck.provider(ProfileModuleV2_ProvideProfileRepositoryFactory.create(profileModuleV2,
                    this.provideProfileRemoteDataSourceProvider, profileLocalDataSource)), this.provideRepositoryProvider);
            // Assigned inside out: the search service from Retrofit, then the remote source, then
            // the repository with the LocalDataSource, then SearchV2ViewModel. Each inner
            // assignment finishes before the outer create runs.
            this.searchV2ViewModelProvider = SearchV2ViewModel_Factory.create(this.provideSearchRepositoryProvider = DoubleCheck.provider(SearchV2Module_ProvideSearchRepositoryFactory.create(searchV2Module,
                    this.provideSearchRemoteDataSourceProvider = DoubleCheck.provider(SearchV2Module_ProvideSearchRemoteDataSourceFactory.create(searchV2Module,
                    this.provideSearchServiceProvider = DoubleCheck.provider(NetworkModule_ProvideSearchServiceFactory.create(networkModule,
                    this.provideRetrofitInstanceProvider)))), this.provideLocalDataSourceProvider)));
            // Builds the sign-up service, then the remote source from that service, the
            // LocalDataSource, a ResponseConverter factory and the IO dispatcher, which must
            // already be set above.
            this.signupViewModelProvider = SignupViewModel_Factory.create(this.provideSignupRemoteDataSourceProvider = DoubleCheck.provider(SignupModule_ProvideSignupRemoteDataSourceFactory.create(signupModule,
                    this.provideSignUpServiceProvider = DoubleCheck.provider(NetworkModule_ProvideSignUpServiceFactory.create(networkModule,
                    this.provideRetrofitInstanceProvider)), this.provideLocalDataSourceProvider,
                    ResponseConverter_Factory.create(), this.provideIODispatcherProvider)));
            // Reuses the password repository assigned a few statements up.
            this.confirmationCodeViewModelProvider = ConfirmationCodeViewModel_Factory.create(this.providePasswordRepositoryProvider);
            // Takes the password repository plus the local source directly.
            this.newPasswordViewModelProvider = NewPasswordViewModel_Factory.create(this.providePasswordRepositoryProvider,
                    this.providePasswordLocalDataSourceProvider);
            // InterestsService is assigned inline from Retrofit, then passed on together with the
            // LocalDataSource.
            this.providePresenterProvider = DoubleCheck.provider(InterestsModule_ProvidePresenterFactory.create(interestsModule,
                    this.provideInterestsServiceProvider = DoubleCheck.provider(NetworkModule_ProvideInterestsServiceFactory.create(networkModule,
                    this.provideRetrofitInstanceProvider)), this.provideLocalDataSourceProvider));
            // Assigned this late because no earlier line needs it. The InterestsViewModel line
            // below is the first to capture it, so this assignment cannot move below that line.
            this.provideUsecaseHandlerProvider = DoubleCheck.provider(AppModule_ProvideUsecaseHandlerFactory.create(appModule));
            // An unwrapped GetAppState provider; see the field.
            this.provideAppStateProvider = AppModule_ProvideAppStateFactory.create(appModule, this.provideRepositoryProvider);
            // The cast works because the assigned provider is the bare InterestsModule factory,
            // not a DoubleCheck wrapper.
            InterestsModule_ProvideRegisterDeviceFactory registerDeviceFactory = (InterestsModule_ProvideRegisterDeviceFactory) (this.provideRegisterDeviceProvider = InterestsModule_ProvideRegisterDeviceFactory.create(interestsModule,
                    this.provideRepositoryProvider));
            // Five inputs; the last is the RegisterDevice factory cast just above.
            this.interestsViewModelProvider = InterestsViewModel_Factory.create(this.providePresenterProvider,
                    this.provideUsecaseHandlerProvider, this.provideAppStateProvider, this.provideRepositoryProvider, registerDeviceFactory);
            // The RTC handler, from Context, assigned before the LiveRoomHandler needs it.
            this.provideLiveRoomRTCHandlerProvider = DoubleCheck.provider(LiveRoomModule_ProvideLiveRoomRTCHandlerFactory.create(liveRoomModule,
                    this.provideContextProvider));
            // The live-room service is assigned inline from Retrofit, and the data source adds the
            // LocalDataSource.
            Provider liveRoomDataSource = this.provideLiveRoomDataSourceProvider = DoubleCheck.provider(LiveRoomModule_ProvideLiveRoomDataSourceFactory.create(liveRoomModule,
                    this.provideLiveRoomServiceProvider = DoubleCheck.provider(LiveRoomModule_ProvideLiveRoomServiceFactory.create(liveRoomModule,
                    this.provideRetrofitInstanceProvider)), this.provideLocalDataSourceProvider));
            // Assigns the LiveRoomHandler inline and wraps it, then passes the data source and the
            // AppDataSource. The lines that follow read provideLiveRoomHandlerProvider.
            this.joinLiveRoomViewModelProvider = JoinLiveRoomViewModel_Factory.create(this.provideLiveRoomHandlerProvider = DoubleCheck.provider(LiveRoomModule_ProvideLiveRoomHandlerFactory.create(liveRoomModule,
                    this.provideContextProvider, this.provideLiveRoomRTCHandlerProvider, liveRoomDataSource, this.provideRepositoryProvider)),
                    this.provideLiveRoomDataSourceProvider, this.provideRepositoryProvider);
            // The gifts socket needs no inputs from other providers.
            Provider giftsSocket = this.provideGiftsSocketProvider = DoubleCheck.provider(LiveRoomModule_ProvideGiftsSocketFactory.create(liveRoomModule));
            // Passes the same handler and socket providers that other live-room bindings use.
            this.liveRoomsViewModelProvider = LiveRoomsViewModel_Factory.create(this.provideLiveRoomHandlerProvider,
                    this.provideRepositoryProvider, giftsSocket);
            // Depends only on the LiveRoomHandler.
            this.manageCoHostsViewModelProvider = ManageCoHostsViewModel_Factory.create(this.provideLiveRoomHandlerProvider);
            // Must follow every ViewModel provider it registers. builder(26) sizes the map, and 26
            // equals the number of put calls. Three entries, GiftVipDialogViewModel,
            // CreatorRewardsInfoViewModel and CreatorRewardsHelpViewModel, use factories created
            // inline with no dependencies. The resulting ViewModelFactory is DoubleCheck-wrapped.
            this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(this.mapOfClassOfAndProviderOfViewModelProvider = ((MapProviderFactory.Builder) MapProviderFactory.builder(26))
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
            // The same bare-factory cast rule applies to the login use case.
            LoginModule_ProvideLoginUsecaseFactory loginUsecaseFactory = (LoginModule_ProvideLoginUsecaseFactory) (this.provideLoginUsecaseProvider = LoginModule_ProvideLoginUsecaseFactory.create(loginModule,
                    this.provideRepositoryProvider));
            // The cached LoginPresenter, built from the handler and that login use case factory.
            this.providePresenterProvider2 = DoubleCheck.provider(LoginModule_ProvidePresenterFactory.create(loginModule,
                    this.provideUsecaseHandlerProvider, loginUsecaseFactory));
            // The same cast rule applies to the redeem use case.
            RedeemCodeModule_ProvideRedeemCodeUseCaseFactory redeemCodeUseCaseFactory = (RedeemCodeModule_ProvideRedeemCodeUseCaseFactory) (this.provideRedeemCodeUseCaseProvider = RedeemCodeModule_ProvideRedeemCodeUseCaseFactory.create(redeemCodeModule,
                    this.provideRepositoryProvider));
            // The cached RedeemDialogPresenter.
            this.provideRedeemCodePresenterProvider = DoubleCheck.provider(RedeemCodeModule_ProvideRedeemCodePresenterFactory.create(redeemCodeModule,
                    this.provideUsecaseHandlerProvider, redeemCodeUseCaseFactory));
            // Assigned inside out: GiftsNetworkService from Retrofit, a bare GiftsRemoteDataSource
            // over it, then GiftsModule's GiftsDataSource with the LocalDataSource.
            this.provideChatGiftsRepositoryProvider = DoubleCheck.provider(GiftsModule_ProvideChatGiftsRepositoryFactory.create(giftsModule,
                    this.giftsRemoteDataSourceProvider = GiftsRemoteDataSource_Factory.create(this.provideGiftServiceProvider = DoubleCheck.provider(NetworkModule_ProvideGiftServiceFactory.create(networkModule,
                    this.provideRetrofitInstanceProvider))), this.provideLocalDataSourceProvider));
            // Same shape for users: UserNetworkService, a bare UserRemoteDataSource, then the
            // DoubleCheck UserDataSource kept in the field whose name ends in 2.
            Provider userChatGiftsRepository = this.provideChatGiftsRepositoryProvider2 = DoubleCheck.provider(UsersModule_ProvideChatGiftsRepositoryFactory.create(usersModule,
                    this.userRemoteDataSourceProvider = UserRemoteDataSource_Factory.create(this.provideUserServiceProvider = DoubleCheck.provider(NetworkModule_ProvideUserServiceFactory.create(networkModule,
                    this.provideRetrofitInstanceProvider))), this.provideLocalDataSourceProvider));
            // GiftsDialogViewModel_Factory is kept in its field and wrapped by Factory_Impl.create
            // into the provider of GiftsDialogViewModel.Factory that GiftsDialog receives.
            this.factoryProvider = GiftsDialogViewModel_Factory_Impl.create(this.giftsDialogViewModelProvider = GiftsDialogViewModel_Factory.create(this.provideChatGiftsRepositoryProvider,
                    this.provideRepositoryProvider, userChatGiftsRepository));
            // GiftsFragmentViewModel_Factory is wrapped the same way for GiftsFragment.
            this.factoryProvider2 = GiftsFragmentViewModel_Factory_Impl.create(this.giftsFragmentViewModelProvider = GiftsFragmentViewModel_Factory.create(this.provideRepositoryProvider,
                    this.provideChatGiftsRepositoryProvider));
            // The carousel factory needs only the GiftsDataSource.
            this.factoryProvider3 = GiftsCarouselViewModel_Factory_Impl.create(this.giftsCarouselViewModelProvider = GiftsCarouselViewModel_Factory.create(this.provideChatGiftsRepositoryProvider));
            // Users list: AppDataSource plus UserDataSource.
            this.factoryProvider4 = ReportBlockUsersListViewModel_Factory_Impl.create(this.reportBlockUsersListViewModelProvider = ReportBlockUsersListViewModel_Factory.create(this.provideRepositoryProvider,
                    this.provideChatGiftsRepositoryProvider2));
            this.factoryProvider5 = ReportBlockReasonsListViewModel_Factory_Impl.create(this.reportBlockReasonsListViewModelProvider = ReportBlockReasonsListViewModel_Factory.create(this.provideRepositoryProvider,
                    this.provideChatGiftsRepositoryProvider2));
            // The summary factory reads the UserDataSource alone.
            this.factoryProvider6 = ReportBlockReasonSummaryViewModel_Factory_Impl.create(this.reportBlockReasonSummaryViewModelProvider = ReportBlockReasonSummaryViewModel_Factory.create(this.provideChatGiftsRepositoryProvider2));
            // Upcoming events: AppDataSource only.
            this.factoryProvider7 = UpcomingEventsViewModel_Factory_Impl.create(this.upcomingEventsViewModelProvider = UpcomingEventsViewModel_Factory.create(this.provideRepositoryProvider));
            // Gift senders: AppDataSource and the shared GiftsSocket.
            this.factoryProvider8 = GiftSendersViewModel_Factory_Impl.create(this.giftSendersViewModelProvider = GiftSendersViewModel_Factory.create(this.provideRepositoryProvider,
                    this.provideGiftsSocketProvider));
            // Live chat v2: AppDataSource only.
            this.factoryProvider9 = LiveChatViewModelV2_Factory_Impl.create(this.liveChatViewModelV2Provider = LiveChatViewModelV2_Factory.create(this.provideRepositoryProvider));
            // The last assignment. After it, every provider field is non-null.
            this.factoryProvider10 = LiveRoomsGiftsCarouselViewModel_Factory_Impl.create(this.liveRoomsGiftsCarouselViewModelProvider = LiveRoomsGiftsCarouselViewModel_Factory.create(this.provideRepositoryProvider,
                    this.provideGiftsSocketProvider));
        }

    /**
     * Every injectX helper runs at inject time, after initialize has finished. Helpers backed by
     * builder methods, like this one, create a new presenter on each call.
     */
    private VoiceRoomSearchDialog injectVoiceRoomSearchDialog(
        VoiceRoomSearchDialog instance) {
      VoiceRoomSearchDialog_MembersInjector.injectPresenter(instance, voiceRoomSearchPresenter());
      return instance;
    }

    /**
     * A fresh VoiceRoomChannelSearchPresenter per injection.
     */
    private VoiceRoomChannelSearchDialog injectVoiceRoomChannelSearchDialog(
        VoiceRoomChannelSearchDialog instance) {
      VoiceRoomChannelSearchDialog_MembersInjector.injectPresenter(instance, voiceRoomChannelSearchPresenter());
      return instance;
    }

    /**
     * Shares the voiceRoomPresenter builder with VoiceRoomVoiceChatsFragment, but gets its own
     * instance.
     */
    private VoiceRoomNotesFragment injectVoiceRoomNotesFragment(
        VoiceRoomNotesFragment instance) {
      VoiceRoomNotesFragment_MembersInjector.injectPresenter(instance, voiceRoomPresenter());
      return instance;
    }

    /**
     * A fresh DCB presenter per injection.
     */
    private DCBFragment injectDCBFragment(DCBFragment instance) {
      DCBFragment_MembersInjector.injectPresenter(instance, presenter8());
      return instance;
    }

    /**
     * This voice-chats fragment gets the channel voice-notes presenter, not voiceRoomPresenter.
     */
    private VoiceRoomCelebrityVoiceChatsFragment injectVoiceRoomCelebrityVoiceChatsFragment(
        VoiceRoomCelebrityVoiceChatsFragment instance) {
      VoiceRoomCelebrityVoiceChatsFragment_MembersInjector.injectPresenter(instance, channelVoiceNotesV2Presenter());
      return instance;
    }

    /**
     * Gets voiceRoomPresenter, the same builder VoiceRoomNotesFragment uses.
     */
    private VoiceRoomVoiceChatsFragment injectVoiceRoomVoiceChatsFragment(
        VoiceRoomVoiceChatsFragment instance) {
      VoiceRoomVoiceChatsFragment_MembersInjector.injectPresenter(instance, voiceRoomPresenter());
      return instance;
    }

    /**
     * Sets two fields in order: the shared UseCaseHandler, then a fresh GetDailyCheckIn.
     */
    private DailyCheckInHandler injectDailyCheckInHandler(
        DailyCheckInHandler instance) {
      DailyCheckInHandler_MembersInjector.injectHandler(instance, provideUsecaseHandlerProvider.get());
      DailyCheckInHandler_MembersInjector.injectGetCheckInInfo(instance, getDailyCheckIn());
      return instance;
    }

    /**
     * Same pattern: the shared handler, then a fresh SubscriptionPrompt.
     */
    private SubscriptionPopupHandler injectSubscriptionPopupHandler(
        SubscriptionPopupHandler instance) {
      SubscriptionPopupHandler_MembersInjector.injectHandler(instance, provideUsecaseHandlerProvider.get());
      SubscriptionPopupHandler_MembersInjector.injectSubscriptionPrompt(instance, subscriptionPrompt());
      return instance;
    }

    /**
     * RemoteConfigUtils receives the one HeaderInterceptor that the OkHttpClient and
     * SplashPresenter also use.
     */
    private RemoteConfigUtils injectRemoteConfigUtils(RemoteConfigUtils instance) {
      RemoteConfigUtils_MembersInjector.injectServiceInterceptor(instance, provideHeaderInterceptorProvider.get());
      return instance;
    }

    /**
     * A fresh challenges presenter per injection.
     */
    private ChallengesFragment injectChallengesFragment(
        ChallengesFragment instance) {
      ChallengesFragment_MembersInjector.injectPresenter(instance, challengesPresenter());
      return instance;
    }

    /**
     * A fresh daily check-in presenter per injection.
     */
    private DailyCheckInDialog injectDailyCheckInDialog(
        DailyCheckInDialog instance) {
      DailyCheckInDialog_MembersInjector.injectPresenter(instance, dailyCheckInPresenter());
      return instance;
    }

    /**
     * A fresh web shop presenter per injection.
     */
    private WebShopFragment injectWebShopFragment(WebShopFragment instance) {
      WebShopFragment_MembersInjector.injectPresenter(instance, webShopPresenter());
      return instance;
    }

    /**
     * Gets the single ViewModelFactory. Every ViewModelFactory-based helper below receives that
     * same object, so, for example, AudioRoomsFragment and SignupFragment share one factory.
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

    /**
     * Receives the assisted GiftsDialogViewModel.Factory rather than the ViewModelFactory;
     * GiftsDialogViewModel has no entry in the ViewModel map.
     */
    private GiftsDialog injectGiftsDialog(GiftsDialog instance) {
      GiftsDialog_MembersInjector.injectViewModelAssistedFactory(instance, factoryProvider.get());
      return instance;
    }

    private GiftVipDialogFragment injectGiftVipDialogFragment(
        GiftVipDialogFragment instance) {
      GiftVipDialogFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Sets three fields: ViewUtils from a static UiModule call made on each injection, the shared
     * AppDataSource and the shared GiftsDataSource.
     */
    private LiveChatFragment injectLiveChatFragment(LiveChatFragment instance) {
      LiveChatFragment_MembersInjector.injectViewUtils(instance, UiModule_ProvidesViewUtilsFactory.providesViewUtils());
      LiveChatFragment_MembersInjector.injectAppDataSource(instance, provideRepositoryProvider.get());
      LiveChatFragment_MembersInjector.injectGiftsDataSource(instance, provideChatGiftsRepositoryProvider.get());
      return instance;
    }

    /**
     * Sets the same three fields as LiveChatFragment, so both fragments hold the identical
     * GiftsDataSource object.
     */
    private NormalVideoLiveChatFragment injectNormalVideoLiveChatFragment(
        NormalVideoLiveChatFragment instance) {
      NormalVideoLiveChatFragment_MembersInjector.injectViewUtils(instance, UiModule_ProvidesViewUtilsFactory.providesViewUtils());
      NormalVideoLiveChatFragment_MembersInjector.injectAppDataSource(instance, provideRepositoryProvider.get());
      NormalVideoLiveChatFragment_MembersInjector.injectGiftsDataSource(instance, provideChatGiftsRepositoryProvider.get());
      return instance;
    }

    /**
     * Receives factoryProvider2.
     */
    private GiftsFragment injectGiftsFragment(GiftsFragment instance) {
      GiftsFragment_MembersInjector.injectViewModelAssistedFactory(instance, factoryProvider2.get());
      return instance;
    }

    /**
     * Gets both the ViewModelFactory and the AppDataSource directly.
     */
    private NotificationsCenterFragment injectNotificationsCenterFragment(
        NotificationsCenterFragment instance) {
      NotificationsCenterFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      NotificationsCenterFragment_MembersInjector.injectAppDataSource(instance, provideRepositoryProvider.get());
      return instance;
    }

    /**
     * Gets only the AppDataSource.
     */
    private DeleteAccount injectDeleteAccount(DeleteAccount instance) {
      DeleteAccount_MembersInjector.injectAppDataSource(instance, provideRepositoryProvider.get());
      return instance;
    }

    /**
     * Same two fields as NotificationsCenterFragment.
     */
    private ReportProblemFragment injectReportProblemFragment(
        ReportProblemFragment instance) {
      ReportProblemFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      ReportProblemFragment_MembersInjector.injectAppDataSource(instance, provideRepositoryProvider.get());
      return instance;
    }

    /**
     * Gets only the AppDataSource.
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
     * The setter here is injectFactory, not injectViewModelAssistedFactory. It receives
     * factoryProvider3.
     */
    private GiftsCarouselFragment injectGiftsCarouselFragment(
        GiftsCarouselFragment instance) {
      GiftsCarouselFragment_MembersInjector.injectFactory(instance, factoryProvider3.get());
      return instance;
    }

    /**
     * Each ReportBlock fragment gets its own assisted factory: the users list from
     * factoryProvider4, the reasons list from 5, the summary from 6.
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

    private NormalVideoPlayerFragment injectNormalVideoPlayerFragment(
        NormalVideoPlayerFragment instance) {
      NormalVideoPlayerFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Receives factoryProvider7.
     */
    private UpcomingEventsFragment injectUpcomingEventsFragment(
        UpcomingEventsFragment instance) {
      UpcomingEventsFragment_MembersInjector.injectViewModelAssistedFactory(instance, factoryProvider7.get());
      return instance;
    }

    /**
     * PlayerActivity gets presenter9 and PlayerFragment gets presenter4; they are different
     * presenter types.
     */
    private PlayerActivity injectPlayerActivity(PlayerActivity instance) {
      PlayerActivity_MembersInjector.injectPlayerPresenter(instance, presenter9());
      return instance;
    }

    /**
     * Sets four fields: the shared handler, a fresh PostSubscriptionToBranch, a fresh
     * UpdateInAppPurchase and the shared AppDataSource.
     */
    private InAppPurchaseHandler injectInAppPurchaseHandler(InAppPurchaseHandler instance) {
      InAppPurchaseHandler_MembersInjector.injectHandler(instance,
          provideUsecaseHandlerProvider.get());
      InAppPurchaseHandler_MembersInjector.injectBranchPost(instance, postSubscriptionToBranch());
      InAppPurchaseHandler_MembersInjector.injectUpdater(instance, updateInAppPurchase());
      InAppPurchaseHandler_MembersInjector.injectRepository(instance, provideRepositoryProvider.get());
      return instance;
    }

    /**
     * Shares the getProfile builder with the profile and subscription presenters, but gets its own
     * GetProfile.
     */
    private GetProfileHandler injectGetProfileHandler(GetProfileHandler instance) {
      GetProfileHandler_MembersInjector.injectHandler(instance, provideUsecaseHandlerProvider.get());
      GetProfileHandler_MembersInjector.injectGetProfile(instance, getProfile());
      return instance;
    }

    /**
     * This is the imported ui.SignupFragment. The older registration.signup.SignupFragment is
     * handled by injectSignupFragment2.
     */
    private SignupFragment injectSignupFragment(SignupFragment instance) {
      SignupFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private ConfirmationCodeFragment injectConfirmationCodeFragment(ConfirmationCodeFragment instance) {
      ConfirmationCodeFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private JoinLiveRoomFragment injectJoinLiveRoomFragment(JoinLiveRoomFragment instance) {
      JoinLiveRoomFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private ManageCoHostsBottomSheet injectManageCoHostsBottomSheet(ManageCoHostsBottomSheet instance) {
      ManageCoHostsBottomSheet_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private ManageCoHostsInvitesFragment injectManageCoHostsInvitesFragment(ManageCoHostsInvitesFragment instance) {
      ManageCoHostsInvitesFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private ManageCoHostsOtherUsersFragment injectManageCoHostsOtherUsersFragment(ManageCoHostsOtherUsersFragment instance) {
      ManageCoHostsOtherUsersFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Gets factoryProvider8, whose GiftSendersViewModel uses the shared GiftsSocket.
     */
    private GiftSendersBottomSheet injectGiftSendersBottomSheet(GiftSendersBottomSheet instance) {
      GiftSendersBottomSheet_MembersInjector.injectFactory(instance, factoryProvider8.get());
      return instance;
    }

    private LiveRoomsFragment injectLiveRoomsFragment(LiveRoomsFragment instance) {
      LiveRoomsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Gets factoryProvider9.
     */
    private LiveChatV2Fragment injectLiveChatV2Fragment(LiveChatV2Fragment instance) {
      LiveChatV2Fragment_MembersInjector.injectFactory(instance, factoryProvider9.get());
      return instance;
    }

    /**
     * Gets factoryProvider10.
     */
    private LiveRoomsGiftsCarouselFragment injectLiveRoomsGiftsCarouselFragment(LiveRoomsGiftsCarouselFragment instance) {
      LiveRoomsGiftsCarouselFragment_MembersInjector.injectFactory(instance, factoryProvider10.get());
      return instance;
    }

    private ActivationFragment injectActivationFragment(ActivationFragment instance) {
      ActivationFragment_MembersInjector.injectPresenter(instance, activationPresenter());
      return instance;
    }

    private CancelSubscriptionActivity injectCancelSubscriptionActivity(CancelSubscriptionActivity instance) {
      CancelSubscriptionActivity_MembersInjector.injectPresenter(instance, presenter6());
      return instance;
    }

    private ChannelDetailsSubChannelsFragment injectChannelDetailsSubChannelsFragment(ChannelDetailsSubChannelsFragment instance) {
      ChannelDetailsSubChannelsFragment_MembersInjector.injectPresenter(instance, channelDetailsSubChannelsPresenter());
      return instance;
    }

    private ChannelDetailsFragment injectChannelDetailsFragment(ChannelDetailsFragment instance) {
      ChannelDetailsFragment_MembersInjector.injectPresenter(instance, channelDetailsPresenter());
      return instance;
    }

    private ChannelDetailsFragmentV2 injectChannelDetailsFragmentV2(ChannelDetailsFragmentV2 instance) {
      ChannelDetailsFragmentV2_MembersInjector.injectPresenter(instance, channelDetailsV2Presenter());
      return instance;
    }

    private ChannelV2CelebrityStatsTabFragment injectChannelV2CelebrityStatsTabFragment(ChannelV2CelebrityStatsTabFragment instance) {
      ChannelV2CelebrityStatsTabFragment_MembersInjector.injectPresenter(instance, channelCelebrityStatsV2Presenter());
      return instance;
    }

    private ChannelV2HappeningsTabFragment injectChannelV2HappeningsTabFragment(ChannelV2HappeningsTabFragment instance) {
      ChannelV2HappeningsTabFragment_MembersInjector.injectPresenter(instance, presenter2());
      return instance;
    }

    private ChannelV2InfoTabFragment injectChannelV2InfoTabFragment(ChannelV2InfoTabFragment instance) {
      ChannelV2InfoTabFragment_MembersInjector.injectPresenter(instance, channelV2InfoTabPresenter());
      return instance;
    }

    private ChannelV2NewsTabFragment injectChannelV2NewsTabFragment(ChannelV2NewsTabFragment instance) {
      ChannelV2NewsTabFragment_MembersInjector.injectPresenter(instance, channelNewsV2Presenter());
      return instance;
    }

    private ChannelV2OtherMediaTabFragment injectChannelV2OtherMediaTabFragment(ChannelV2OtherMediaTabFragment instance) {
      ChannelV2OtherMediaTabFragment_MembersInjector.injectPresenter(instance, presenter7());
      return instance;
    }

    private ChannelVoiceNotesV2Fragment injectChannelVoiceNotesV2Fragment(ChannelVoiceNotesV2Fragment instance) {
      ChannelVoiceNotesV2Fragment_MembersInjector.injectPresenter(instance, channelVoiceNotesV2Presenter());
      return instance;
    }

    private ChannelsFragment injectChannelsFragment(ChannelsFragment instance) {
      ChannelsFragment_MembersInjector.injectPresenter(instance, channelsPresenter());
      return instance;
    }

    private DiscoveryDetailFragment injectDiscoveryDetailFragment(DiscoveryDetailFragment instance) {
      DiscoveryDetailFragment_MembersInjector.injectPresenter(instance, presenter5());
      return instance;
    }

    /**
     * Sets two fields: a fresh DiscoveryFeedsPresenter, and a broadcast manager obtained from
     * AppModule's static provide method on each injection.
     */
    private DiscoveryFeedsFragment injectDiscoveryFeedsFragment(DiscoveryFeedsFragment instance) {
      DiscoveryFeedsFragment_MembersInjector.injectPresenter(instance, discoveryFeedsPresenter());
      DiscoveryFeedsFragment_MembersInjector.injectBroadcastManager(instance, AppModule_ProvideBroadcastManagerFactory.provideBroadcastManager(appModule));
      return instance;
    }

    private VoiceRoomCategoryFragment injectVoiceRoomCategoryFragment(VoiceRoomCategoryFragment instance) {
      VoiceRoomCategoryFragment_MembersInjector.injectPresenter(instance, voiceRoomCategoryPresenter());
      return instance;
    }

    private VoiceRoomSubCategoryFragment injectVoiceRoomSubCategoryFragment(VoiceRoomSubCategoryFragment instance) {
      VoiceRoomSubCategoryFragment_MembersInjector.injectPresenter(instance, voiceRoomSubCategoryPresenter());
      return instance;
    }

    private HappeningFragment injectHappeningFragment(HappeningFragment instance) {
      HappeningFragment_MembersInjector.injectPresenter(instance, happeningPresenter());
      return instance;
    }

    private HappeningDetailsV2Activity injectHappeningDetailsV2Activity(HappeningDetailsV2Activity instance) {
      HappeningDetailsV2Activity_MembersInjector.injectPresenter(instance, happeningDetailsV2Presenter());
      return instance;
    }

    private HappeningInfoTabV2Fragment injectHappeningInfoTabV2Fragment(HappeningInfoTabV2Fragment instance) {
      HappeningInfoTabV2Fragment_MembersInjector.injectPresenter(instance, happeningInfoTabV2Presenter());
      return instance;
    }

    /**
     * The same broadcast-manager call as the discovery feeds fragment, after a fresh main
     * presenter.
     */
    private HappeningDetailsV2MainFragment injectHappeningDetailsV2MainFragment(HappeningDetailsV2MainFragment instance) {
      HappeningDetailsV2MainFragment_MembersInjector.injectPresenter(instance, happeningDetailsV2MainPresenter());
      HappeningDetailsV2MainFragment_MembersInjector.injectBroadcastManager(instance, AppModule_ProvideBroadcastManagerFactory.provideBroadcastManager(appModule));
      return instance;
    }

    private HappeningNewsV2Fragment injectHappeningNewsV2Fragment(HappeningNewsV2Fragment instance) {
      HappeningNewsV2Fragment_MembersInjector.injectPresenter(instance, happeningNewsV2Presenter());
      return instance;
    }

    private HappeningRelatedVideosV2Fragment injectHappeningRelatedVideosV2Fragment(HappeningRelatedVideosV2Fragment instance) {
      HappeningRelatedVideosV2Fragment_MembersInjector.injectPresenter(instance, relatedHappeningV2Presenter());
      return instance;
    }

    private HappeningDetailsFragment injectHappeningDetailsFragment(HappeningDetailsFragment instance) {
      HappeningDetailsFragment_MembersInjector.injectPresenter(instance, happeningDetailsPresenter());
      return instance;
    }

    /**
     * Besides the presenter, HomepageFragment gets the AppDataSource directly: the same instance
     * its presenter's use cases were built over.
     */
    private HomepageFragment injectHomepageFragment(HomepageFragment instance) {
      HomepageFragment_MembersInjector.injectPresenter(instance, homepagePresenter());
      HomepageFragment_MembersInjector.injectDataSource(instance, provideRepositoryProvider.get());
      return instance;
    }

    private InterestsFragment injectInterestsFragment(InterestsFragment instance) {
      InterestsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private MyTabsActivity injectMyTabsActivity(MyTabsActivity instance) {
      MyTabsActivity_MembersInjector.injectPresenter(instance, myTabsPresenter());
      return instance;
    }

    /**
     * presenter4 plus a broadcast manager from AppModule.
     */
    private PlayerFragment injectPlayerFragment(PlayerFragment instance) {
      PlayerFragment_MembersInjector.injectPlayerPresenter(instance, presenter4());
      PlayerFragment_MembersInjector.injectBroadcastManager(instance, AppModule_ProvideBroadcastManagerFactory.provideBroadcastManager(appModule));
      return instance;
    }

    private RateAppDialog injectRateAppDialog(RateAppDialog instance) {
      RateAppDialog_MembersInjector.injectPresenter(instance, rateAppPresenter());
      return instance;
    }

    /**
     * Unlike most presenter helpers, this hands out the cached RedeemDialogPresenter, so two
     * RedeemDialogFragment injections share one presenter.
     */
    private RedeemDialogFragment injectRedeemDialogFragment(RedeemDialogFragment instance) {
      RedeemDialogFragment_MembersInjector.injectRedeemDialogPresenter(instance, provideRedeemCodePresenterProvider.get());
      return instance;
    }

    /**
     * This is the ui.forgotpassword fragment. The older forgotpassword.ForgotPasswordFragment goes
     * through injectForgotPasswordFragment2.
     */
    private ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment instance) {
      ForgotPasswordFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private NewPasswordFragment injectNewPasswordFragment(NewPasswordFragment instance) {
      NewPasswordFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Also cached: every LoginFragment gets the LoginPresenter built on first use.
     */
    private LoginFragment injectLoginFragment(LoginFragment instance) {
      LoginFragment_MembersInjector.injectPresenter(instance, providePresenterProvider2.get());
      return instance;
    }

    private SearchFragment injectSearchFragment(SearchFragment instance) {
      SearchFragment_MembersInjector.injectPresenter(instance, searchPresenter());
      return instance;
    }

    private SearchActivityV2Fragment injectSearchActivityV2Fragment(SearchActivityV2Fragment instance) {
      SearchActivityV2Fragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private SectionDetailsFragment injectSectionDetailsFragment(SectionDetailsFragment instance) {
      SectionDetailsFragment_MembersInjector.injectPresenter(instance, sectionDetailsPresenter());
      return instance;
    }

    /**
     * Uses presenter(), the settings builder.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      SettingsFragment_MembersInjector.injectPresenter(instance, presenter());
      return instance;
    }

    private EditProfileActivity injectEditProfileActivity(EditProfileActivity instance) {
      EditProfileActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      ProfileFragment_MembersInjector.injectPresenter(instance, presenter3());
      return instance;
    }

    private ShareDialog injectShareDialog(ShareDialog instance) {
      ShareDialog_MembersInjector.injectPresenter(instance, shareDialogPresenter());
      return instance;
    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {
      SplashActivity_MembersInjector.injectPresenter(instance, splashPresenter());
      return instance;
    }

    private SubmitHappeningActivity injectSubmitHappeningActivity(SubmitHappeningActivity instance) {
      SubmitHappeningActivity_MembersInjector.injectPresenter(instance, submitHappeningPresenter());
      return instance;
    }

    private SubscriptionDialog injectSubscriptionDialog(SubscriptionDialog instance) {
      SubscriptionDialog_MembersInjector.injectPresenter(instance, subscriptionPresenter());
      return instance;
    }

    /**
     * The setter here is named injectPresenterBuyPoints.
     */
    private BuyPointsDialog injectBuyPointsDialog(BuyPointsDialog instance) {
      BuyPointsDialog_MembersInjector.injectPresenterBuyPoints(instance, buyPointsPresenter());
      return instance;
    }

    private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
      WelcomeActivity_MembersInjector.injectPresenter(instance, welcomePresenter());
      return instance;
    }

    private WelcomeV2MainFragment injectWelcomeV2MainFragment(WelcomeV2MainFragment instance) {
      WelcomeV2MainFragment_MembersInjector.injectPresenter(instance, welcomeV2MainPresenter());
      return instance;
    }

    private LoginWithEmailFragment injectLoginWithEmailFragment(LoginWithEmailFragment instance) {
      LoginWithEmailFragment_MembersInjector.injectPresenter(instance, loginWithEmailPresenter());
      return instance;
    }

    private MissingDataDialog injectMissingDataDialog(MissingDataDialog instance) {
      MissingDataDialog_MembersInjector.injectPresenter(instance, missingDataPresenter());
      return instance;
    }

    private SignUpWithPhoneFragment injectSignUpWithPhoneFragment(SignUpWithPhoneFragment instance) {
      SignUpWithPhoneFragment_MembersInjector.injectPresenter(instance, signUpWithPhonePresenter());
      return instance;
    }

    private PinDialog injectPinDialog(PinDialog instance) {
      PinDialog_MembersInjector.injectPresenter(instance, pinPresenter());
      return instance;
    }

    /**
     * The screens of the older flows (language selection, v1 sign-up, password reset and interests,
     * product page and its card checkout, v1 video chat and its VIP chat, multi-camera, billing
     * services) still inject themselves.
     * Their modules are held here, each made once with its no-arg constructor.
     */
    private final SelectLanguageModule selectLanguageModule = new SelectLanguageModule();
    /**
     * Field initializers run while each AppComponentImpl is constructed, before its constructor
     * body, so these modules exist before any inject call. They do not come from the Builder, and
     * callers cannot replace them.
     */
    private final ProductDetailModule productDetailModule = new ProductDetailModule();
    private final VipChatModule vipChatModule = new VipChatModule();
    /**
     * Read by two helpers: the enter-code fragment and the confirm-new-password fragment, which
     * reuses its confirm use case.
     */
    private final EnterCodeModule enterCodeModule = new EnterCodeModule();
    private final ConfirmPasswordModule confirmPasswordModule = new ConfirmPasswordModule();
    private final ForgotPassModule forgotPassModule = new ForgotPassModule();
    private final MultiCameraModule multiCameraModule = new MultiCameraModule();
    private final CheckoutModule checkoutModule = new CheckoutModule();

    /**
     * Builds the presenter inline with a fresh GetAppState and SetLanguage on each call.
     */
    private LanguageSelectionActivity injectLanguageSelectionActivity(LanguageSelectionActivity instance) {
      LanguageSelectionActivity_MembersInjector.injectPresenter(instance, SelectLanguageModule_ProvidePresenterFactory.providePresenter(selectLanguageModule, provideUsecaseHandlerProvider.get(), getAppState(), setLanguage(), provideRepositoryProvider.get()));
      return instance;
    }

    /**
     * The fully qualified type separates it from the imported ui.forgotpassword fragment of the
     * same simple name. It also receives the shared SharedPreferences.
     */
    private com.ralnoza.mea.registration.forgotpassword.ForgotPasswordFragment injectForgotPasswordFragment2(com.ralnoza.mea.registration.forgotpassword.ForgotPasswordFragment instance) {
      com.ralnoza.mea.registration.forgotpassword.ForgotPasswordFragment_MembersInjector.injectPresenter(instance, ForgotPassModule_ProvidePresenterFactory.providePresenter(forgotPassModule, provideUsecaseHandlerProvider.get(), ForgotPassModule_ProvideForgotpassUsecaseFactory.provideForgotpassUsecase(forgotPassModule, provideRepositoryProvider.get()), provideSharedPreferencesProvider.get()));
      return instance;
    }

    /**
     * The confirm use case comes from EnterCodeModule, alongside the shared SharedPreferences.
     */
    private EnterCodeFragment injectEnterCodeFragment(EnterCodeFragment instance) {
      EnterCodeFragment_MembersInjector.injectPresenter(instance, EnterCodeModule_ProvidePresenterFactory.providePresenter(enterCodeModule, provideUsecaseHandlerProvider.get(), EnterCodeModule_ConfirmUseCaseFactory.confirmUseCase(enterCodeModule, provideRepositoryProvider.get()), provideSharedPreferencesProvider.get()));
      return instance;
    }

    /**
     * Its presenter comes from ConfirmPasswordModule, but the use case comes from EnterCodeModule.
     */
    private ConfirmNewPasswordFragment injectConfirmNewPasswordFragment(ConfirmNewPasswordFragment instance) {
      ConfirmNewPasswordFragment_MembersInjector.injectPresenter(instance, ConfirmPasswordModule_ProvidePresenterFactory.providePresenter(confirmPasswordModule, provideUsecaseHandlerProvider.get(), EnterCodeModule_ConfirmUseCaseFactory.confirmUseCase(enterCodeModule, provideRepositoryProvider.get())));
      return instance;
    }

    /**
     * Built with constructors only: a new SignupPresenter over a new SignupUser.
     */
    private com.ralnoza.mea.registration.signup.SignupFragment injectSignupFragment2(com.ralnoza.mea.registration.signup.SignupFragment instance) {
      com.ralnoza.mea.registration.signup.SignupFragment_MembersInjector.injectPresenter(instance, new SignupPresenter(provideUsecaseHandlerProvider.get(), new SignupUser(provideRepositoryProvider.get())));
      return instance;
    }

    /**
     * Eight new objects per call besides the presenter. The repository is read eight times, seven
     * times in the socket and history use cases and once inside getAppState, always returning the
     * one AppDataSource.
     */
    private ChatViewFragment injectChatViewFragment(ChatViewFragment instance) {
      ChatViewFragment_MembersInjector.injectPresenter(instance, new ChatViewPresenter(provideUsecaseHandlerProvider.get(), new ConnectSocket(provideRepositoryProvider.get()), new SendSocketMessage(provideRepositoryProvider.get()), new ReceiveSocketMesage(provideRepositoryProvider.get()), new DeleteMessage(provideRepositoryProvider.get()), new DisconnectSocket(provideRepositoryProvider.get()), new GetHistory(provideRepositoryProvider.get()), getAppState(), new GetVideoVIPMessagesDomain(provideRepositoryProvider.get())));
      return instance;
    }

    /**
     * The older interests fragment, with a presenter built from constructors. The newer
     * ui.InterestsFragment goes through the ViewModelFactory.
     */
    private com.ralnoza.mea.interests.InterestsFragment injectInterestsFragment2(com.ralnoza.mea.interests.InterestsFragment instance) {
      com.ralnoza.mea.interests.InterestsFragment_MembersInjector.injectPresenter(instance, new InterestsPresenter(provideUsecaseHandlerProvider.get(), getAppState(), new GetUserInterestsUseCase(provideRepositoryProvider.get()), new SetUserInterestsUseCase(provideRepositoryProvider.get()), provideRepositoryProvider.get()));
      return instance;
    }

    /**
     * Reuses redeemProduct and getScreenInfo, the same builders other screens use.
     */
    private ProductDetailFragment injectProductDetailFragment(ProductDetailFragment instance) {
      ProductDetailFragment_MembersInjector.injectPresenter(instance, ProductDetailModule_ProvideProductDetailPresenterFactory.provideProductDetailPresenter(productDetailModule, provideUsecaseHandlerProvider.get(), new GetProductDetails(provideRepositoryProvider.get()), getAppState(), redeemProduct(), getScreenInfo()));
      return instance;
    }

    /**
     * Stickers and message sending come from VipChatModule; user points come from BuyPointsModule.
     */
    private VipChatDialog injectVipChatDialog(VipChatDialog instance) {
      VipChatDialog_MembersInjector.injectPresenter(instance, VipChatModule_ProvidePresenterFactory.providePresenter(vipChatModule, provideUsecaseHandlerProvider.get(), VipChatModule_ProvideGetChatStickersFactory.provideGetChatStickers(vipChatModule, provideRepositoryProvider.get()), getUserPoints(), VipChatModule_ProvideSendVipMessageFactory.provideSendVipMessage(vipChatModule, provideRepositoryProvider.get()), getAppState()));
      return instance;
    }

    /**
     * The presenter needs only the shared handler.
     */
    private MultiCameraAnglesFragment injectMultiCameraAnglesFragment(MultiCameraAnglesFragment instance) {
      MultiCameraAnglesFragment_MembersInjector.injectPresenter(instance, MultiCameraModule_ProvidePresenterFactory.providePresenter(multiCameraModule, provideUsecaseHandlerProvider.get()));
      return instance;
    }

    /**
     * The checkout use case and presenter both come from CheckoutModule.
     */
    private CheckoutFragment injectCheckoutFragment(CheckoutFragment instance) {
      CheckoutFragment_MembersInjector.injectPresenter(instance, CheckoutModule_ProvideCheckoutPresenterFactory.provideCheckoutPresenter(checkoutModule, provideUsecaseHandlerProvider.get(), CheckoutModule_ProvideCheckoutFactory.provideCheckout(checkoutModule, provideRepositoryProvider.get()), getAppState()));
      return instance;
    }

    /**
     * Sets four fields: a new UpdateSubscription, a new PostSubscriptionToBranch, a new
     * SaveSubscription and the shared handler.
     */
    private BillingUpdater injectBillingUpdater(BillingUpdater instance) {
      BillingUpdater_MembersInjector.injectUpdater(instance, new UpdateSubscription(provideRepositoryProvider.get()));
      BillingUpdater_MembersInjector.injectBranchPost(instance, postSubscriptionToBranch());
      BillingUpdater_MembersInjector.injectSaver(instance, new SaveSubscription(provideRepositoryProvider.get()));
      BillingUpdater_MembersInjector.injectHandler(instance, provideUsecaseHandlerProvider.get());
      return instance;
    }

    /**
     * Gets its own UpdateSubscription, separate from BillingUpdater's, plus a fresh BuyPointsPack.
     */
    private BillingAcknowledgeHandler injectBillingAcknowledgeHandler(BillingAcknowledgeHandler instance) {
      BillingAcknowledgeHandler_MembersInjector.injectHandler(instance, provideUsecaseHandlerProvider.get());
      BillingAcknowledgeHandler_MembersInjector.injectUpdater(instance, new UpdateSubscription(provideRepositoryProvider.get()));
      BillingAcknowledgeHandler_MembersInjector.injectBuyPointsPack(instance, buyPointsPack());
      return instance;
    }

    /**
     * This override and the fourteen after it have empty bodies: calling inject with these types
     * sets no field and reads no provider.
     */
    @Override
    public void inject(AudioRoomBanRemovedAlertDialog audioRoomBanRemovedAlertDialog) {
    }

    @Override
    public void inject(AudioRoomUserInfoDialog audioRoomUserInfoDialog) {
    }

    @Override
    public void inject(BanUsersListDialog banUsersListDialog) {
    }

    @Override
    public void inject(DailyCheckInSuccessDialog dailyCheckInSuccessDialog) {
    }

    @Override
    public void inject(VoiceRoomActivity voiceRoomActivity) {
    }

    @Override
    public void inject(CoHostControlsBottomSheet coHostControlsBottomSheet) {
    }

    @Override
    public void inject(ToolsBottomSheet toolsBottomSheet) {
    }

    @Override
    public void inject(BanUserBottomSheet banUserBottomSheet) {
    }

    @Override
    public void inject(TopGiftersFragment topGiftersFragment) {
    }

    @Override
    public void inject(LiveRoomActivitiesBottomSheet liveRoomActivitiesBottomSheet) {
    }

    @Override
    public void inject(ActiveUsersFragment activeUsersFragment) {
    }

    @Override
    public void inject(ManageViewersBottomSheet manageViewersBottomSheet) {
    }

    @Override
    public void inject(SubmitRaffleDrawEntryDialog submitRaffleDrawEntryDialog) {
    }

    @Override
    public void inject(RaffleDrawPlayerWidgetFragment raffleDrawPlayerWidgetFragment) {
    }

    /**
     * A ViewUtils passed here is left untouched. The live chat fragments get theirs from UiModule
     * instead.
     */
    @Override
    public void inject(ViewUtils viewUtils) {
    }

    /**
     * From here on, each override calls its helper and ignores the returned instance. Java picks
     * the overload from the argument's compile-time type, so a target must be passed as its own
     * class to reach its helper.
     */
    @Override
    public void inject(ActivationFragment target) {
      injectActivationFragment(target);
    }

    @Override
    public void inject(AudioRoomsFragment target) {
      injectAudioRoomsFragment(target);
    }

    @Override
    public void inject(CreateAudioRoomDialog target) {
      injectCreateAudioRoomDialog(target);
    }

    @Override
    public void inject(AudioRoomGuidelinesDialog target) {
      injectAudioRoomGuidelinesDialog(target);
    }

    @Override
    public void inject(AudioRoomFeedActivitiesFragment target) {
      injectAudioRoomFeedActivitiesFragment(target);
    }

    @Override
    public void inject(AudioRoomSpeakRequestFragment target) {
      injectAudioRoomSpeakRequestFragment(target);
    }

    @Override
    public void inject(AudioRoomSearch target) {
      injectAudioRoomSearch(target);
    }

    @Override
    public void inject(AudioRoomSearchTabFragment target) {
      injectAudioRoomSearchTabFragment(target);
    }

    /**
     * Sets the billing handler's four fields.
     */
    @Override
    public void inject(InAppPurchaseHandler target) {
      injectInAppPurchaseHandler(target);
    }

    @Override
    public void inject(CancelSubscriptionActivity target) {
      injectCancelSubscriptionActivity(target);
    }

    @Override
    public void inject(ChallengesFragment target) {
      injectChallengesFragment(target);
    }

    @Override
    public void inject(DailyCheckInDialog target) {
      injectDailyCheckInDialog(target);
    }

    @Override
    public void inject(DailyCheckInHandler target) {
      injectDailyCheckInHandler(target);
    }

    @Override
    public void inject(ChannelDetailsSubChannelsFragment target) {
      injectChannelDetailsSubChannelsFragment(target);
    }

    @Override
    public void inject(ChannelDetailsFragment target) {
      injectChannelDetailsFragment(target);
    }

    @Override
    public void inject(ChannelDetailsFragmentV2 target) {
      injectChannelDetailsFragmentV2(target);
    }

    @Override
    public void inject(ChannelV2CelebrityStatsTabFragment target) {
      injectChannelV2CelebrityStatsTabFragment(target);
    }

    @Override
    public void inject(ChannelV2HappeningsTabFragment target) {
      injectChannelV2HappeningsTabFragment(target);
    }

    @Override
    public void inject(ChannelV2InfoTabFragment target) {
      injectChannelV2InfoTabFragment(target);
    }

    @Override
    public void inject(ChannelV2NewsTabFragment target) {
      injectChannelV2NewsTabFragment(target);
    }

    @Override
    public void inject(ChannelV2OtherMediaTabFragment target) {
      injectChannelV2OtherMediaTabFragment(target);
    }

    @Override
    public void inject(ChannelVoiceNotesV2Fragment target) {
      injectChannelVoiceNotesV2Fragment(target);
    }

    @Override
    public void inject(ChannelsFragment target) {
      injectChannelsFragment(target);
    }

    /**
     * Gets the shared AppDataSource and GiftsDataSource.
     */
    @Override
    public void inject(LiveChatFragment target) {
      injectLiveChatFragment(target);
    }

    @Override
    public void inject(CreatorRewardsBottomSheet target) {
      injectCreatorRewardsBottomSheet(target);
    }

    @Override
    public void inject(CreatorRewardsInfoFragment target) {
      injectCreatorRewardsInfoFragment(target);
    }

    @Override
    public void inject(CreatorRewardsTableFragment target) {
      injectCreatorRewardsTableFragment(target);
    }

    @Override
    public void inject(DCBFragment target) {
      injectDCBFragment(target);
    }

    @Override
    public void inject(DiscoveryDetailFragment target) {
      injectDiscoveryDetailFragment(target);
    }

    @Override
    public void inject(DiscoveryFeedsFragment target) {
      injectDiscoveryFeedsFragment(target);
    }

    @Override
    public void inject(VoiceRoomChannelSearchDialog target) {
      injectVoiceRoomChannelSearchDialog(target);
    }

    @Override
    public void inject(VoiceRoomNotesFragment target) {
      injectVoiceRoomNotesFragment(target);
    }

    @Override
    public void inject(VoiceRoomSearchDialog target) {
      injectVoiceRoomSearchDialog(target);
    }

    @Override
    public void inject(VoiceRoomCategoryFragment target) {
      injectVoiceRoomCategoryFragment(target);
    }

    @Override
    public void inject(VoiceRoomSubCategoryFragment target) {
      injectVoiceRoomSubCategoryFragment(target);
    }

    /**
     * Assisted factory, not the ViewModelFactory.
     */
    @Override
    public void inject(GiftsDialog target) {
      injectGiftsDialog(target);
    }

    @Override
    public void inject(GiftsCarouselFragment target) {
      injectGiftsCarouselFragment(target);
    }

    @Override
    public void inject(GiftVipDialogFragment target) {
      injectGiftVipDialogFragment(target);
    }

    @Override
    public void inject(GiftsFragment target) {
      injectGiftsFragment(target);
    }

    @Override
    public void inject(HappeningFragment target) {
      injectHappeningFragment(target);
    }

    @Override
    public void inject(HappeningDetailsV2Activity target) {
      injectHappeningDetailsV2Activity(target);
    }

    @Override
    public void inject(HappeningInfoTabV2Fragment target) {
      injectHappeningInfoTabV2Fragment(target);
    }

    @Override
    public void inject(HappeningDetailsV2MainFragment target) {
      injectHappeningDetailsV2MainFragment(target);
    }

    @Override
    public void inject(HappeningNewsV2Fragment target) {
      injectHappeningNewsV2Fragment(target);
    }

    @Override
    public void inject(OtherMediaFragment target) {
      injectOtherMediaFragment(target);
    }

    @Override
    public void inject(HappeningRelatedVideosV2Fragment target) {
      injectHappeningRelatedVideosV2Fragment(target);
    }

    @Override
    public void inject(HappeningDetailsFragment target) {
      injectHappeningDetailsFragment(target);
    }

    @Override
    public void inject(HomepageFragment target) {
      injectHomepageFragment(target);
    }

    @Override
    public void inject(InterestsFragment target) {
      injectInterestsFragment(target);
    }

    @Override
    public void inject(JoinLiveRoomFragment target) {
      injectJoinLiveRoomFragment(target);
    }

    @Override
    public void inject(LiveRoomsFragment target) {
      injectLiveRoomsFragment(target);
    }

    @Override
    public void inject(GiftSendersBottomSheet target) {
      injectGiftSendersBottomSheet(target);
    }

    @Override
    public void inject(ManageCoHostsBottomSheet target) {
      injectManageCoHostsBottomSheet(target);
    }

    @Override
    public void inject(ManageCoHostsInvitesFragment target) {
      injectManageCoHostsInvitesFragment(target);
    }

    @Override
    public void inject(ManageCoHostsOtherUsersFragment target) {
      injectManageCoHostsOtherUsersFragment(target);
    }

    @Override
    public void inject(LiveRoomsGiftsCarouselFragment target) {
      injectLiveRoomsGiftsCarouselFragment(target);
    }

    @Override
    public void inject(LiveChatV2Fragment target) {
      injectLiveChatV2Fragment(target);
    }

    @Override
    public void inject(MyTabsActivity target) {
      injectMyTabsActivity(target);
    }

    @Override
    public void inject(NotificationsCenterFragment target) {
      injectNotificationsCenterFragment(target);
    }

    @Override
    public void inject(PlayerActivity target) {
      injectPlayerActivity(target);
    }

    @Override
    public void inject(PlayerFragment target) {
      injectPlayerFragment(target);
    }

    @Override
    public void inject(FreePreviewNotificationDialog target) {
      injectFreePreviewNotificationDialog(target);
    }

    @Override
    public void inject(NormalVideoLiveChatFragment target) {
      injectNormalVideoLiveChatFragment(target);
    }

    @Override
    public void inject(NormalVideoPlayerFragment target) {
      injectNormalVideoPlayerFragment(target);
    }

    @Override
    public void inject(RaffleDrawHelpDialog target) {
      injectRaffleDrawHelpDialog(target);
    }

    @Override
    public void inject(RaffleDrawWinnersDialog target) {
      injectRaffleDrawWinnersDialog(target);
    }

    @Override
    public void inject(RateAppDialog target) {
      injectRateAppDialog(target);
    }

    /**
     * Receives the cached RedeemDialogPresenter.
     */
    @Override
    public void inject(RedeemDialogFragment target) {
      injectRedeemDialogFragment(target);
    }

    @Override
    public void inject(ConfirmationCodeFragment target) {
      injectConfirmationCodeFragment(target);
    }

    /**
     * The ui.forgotpassword fragment. The older one with the same simple name has the fully
     * qualified overload further down.
     */
    @Override
    public void inject(ForgotPasswordFragment target) {
      injectForgotPasswordFragment(target);
    }

    @Override
    public void inject(NewPasswordFragment target) {
      injectNewPasswordFragment(target);
    }

    /**
     * Leaves the fragment holding the shared LoginPresenter.
     */
    @Override
    public void inject(LoginFragment target) {
      injectLoginFragment(target);
    }

    /**
     * The ui.signup fragment, which gets the ViewModelFactory.
     */
    @Override
    public void inject(SignupFragment target) {
      injectSignupFragment(target);
    }

    @Override
    public void inject(SearchFragment target) {
      injectSearchFragment(target);
    }

    @Override
    public void inject(SearchActivityV2Fragment target) {
      injectSearchActivityV2Fragment(target);
    }

    @Override
    public void inject(SectionDetailsFragment target) {
      injectSectionDetailsFragment(target);
    }

    @Override
    public void inject(SettingsFragment target) {
      injectSettingsFragment(target);
    }

    @Override
    public void inject(DeleteAccount target) {
      injectDeleteAccount(target);
    }

    @Override
    public void inject(EditProfileActivity target) {
      injectEditProfileActivity(target);
    }

    @Override
    public void inject(NotificationSettings target) {
      injectNotificationSettings(target);
    }

    @Override
    public void inject(ProfileFragment target) {
      injectProfileFragment(target);
    }

    @Override
    public void inject(GetProfileHandler target) {
      injectGetProfileHandler(target);
    }

    @Override
    public void inject(ReportProblemFragment target) {
      injectReportProblemFragment(target);
    }

    @Override
    public void inject(ShareDialog target) {
      injectShareDialog(target);
    }

    @Override
    public void inject(SplashActivity target) {
      injectSplashActivity(target);
    }

    @Override
    public void inject(SubmitHappeningActivity target) {
      injectSubmitHappeningActivity(target);
    }

    @Override
    public void inject(SubscriptionDialog target) {
      injectSubscriptionDialog(target);
    }

    @Override
    public void inject(SubscriptionPopupHandler target) {
      injectSubscriptionPopupHandler(target);
    }

    @Override
    public void inject(SubscriptionPromptDialogFragment target) {
      injectSubscriptionPromptDialogFragment(target);
    }

    @Override
    public void inject(UpcomingEventsFragment target) {
      injectUpcomingEventsFragment(target);
    }

    @Override
    public void inject(ReportBlockReasonSummaryFragment target) {
      injectReportBlockReasonSummaryFragment(target);
    }

    @Override
    public void inject(ReportBlockReasonsListFragment target) {
      injectReportBlockReasonsListFragment(target);
    }

    @Override
    public void inject(ReportBlockUsersListFragment target) {
      injectReportBlockUsersListFragment(target);
    }

    @Override
    public void inject(BuyPointsDialog target) {
      injectBuyPointsDialog(target);
    }

    /**
     * Sets the shared HeaderInterceptor.
     */
    @Override
    public void inject(RemoteConfigUtils target) {
      injectRemoteConfigUtils(target);
    }

    @Override
    public void inject(VoiceRoomCelebrityVoiceChatsFragment target) {
      injectVoiceRoomCelebrityVoiceChatsFragment(target);
    }

    @Override
    public void inject(VoiceRoomVoiceChatsFragment target) {
      injectVoiceRoomVoiceChatsFragment(target);
    }

    @Override
    public void inject(WebShopFragment target) {
      injectWebShopFragment(target);
    }

    @Override
    public void inject(WelcomeActivity target) {
      injectWelcomeActivity(target);
    }

    @Override
    public void inject(WelcomeV2MainFragment target) {
      injectWelcomeV2MainFragment(target);
    }

    @Override
    public void inject(LoginWithEmailFragment target) {
      injectLoginWithEmailFragment(target);
    }

    @Override
    public void inject(MissingDataDialog target) {
      injectMissingDataDialog(target);
    }

    @Override
    public void inject(SignUpWithPhoneFragment target) {
      injectSignUpWithPhoneFragment(target);
    }

    @Override
    public void inject(PinDialog target) {
      injectPinDialog(target);
    }

    /**
     * Builds the language presenter inline on each call.
     */
    @Override
    public void inject(LanguageSelectionActivity target) {
      injectLanguageSelectionActivity(target);
    }

    /**
     * The older forgot-password fragment, which gets a presenter rather than a ViewModelFactory.
     */
    @Override
    public void inject(com.ralnoza.mea.registration.forgotpassword.ForgotPasswordFragment target) {
      injectForgotPasswordFragment2(target);
    }

    @Override
    public void inject(EnterCodeFragment target) {
      injectEnterCodeFragment(target);
    }

    @Override
    public void inject(ConfirmNewPasswordFragment target) {
      injectConfirmNewPasswordFragment(target);
    }

    /**
     * The older sign-up fragment, which gets a constructor-built SignupPresenter.
     */
    @Override
    public void inject(com.ralnoza.mea.registration.signup.SignupFragment target) {
      injectSignupFragment2(target);
    }

    @Override
    public void inject(ChatViewFragment target) {
      injectChatViewFragment(target);
    }

    /**
     * The older interests fragment, which gets an InterestsPresenter.
     */
    @Override
    public void inject(com.ralnoza.mea.interests.InterestsFragment target) {
      injectInterestsFragment2(target);
    }

    @Override
    public void inject(ProductDetailFragment target) {
      injectProductDetailFragment(target);
    }

    @Override
    public void inject(VipChatDialog target) {
      injectVipChatDialog(target);
    }

    @Override
    public void inject(MultiCameraAnglesFragment target) {
      injectMultiCameraAnglesFragment(target);
    }

    @Override
    public void inject(CheckoutFragment target) {
      injectCheckoutFragment(target);
    }

    /**
     * Sets BillingUpdater's four fields.
     */
    @Override
    public void inject(BillingUpdater target) {
      injectBillingUpdater(target);
    }

    /**
     * Sets BillingAcknowledgeHandler's three fields.
     */
    @Override
    public void inject(BillingAcknowledgeHandler target) {
      injectBillingAcknowledgeHandler(target);
    }
    }
}
