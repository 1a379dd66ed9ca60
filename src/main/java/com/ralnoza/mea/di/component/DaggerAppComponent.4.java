package com.ralnoza.mea.di.component;

import android.content.Context;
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
import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.data.datasource.local.LocalDataSource;
import com.ralnoza.mea.data.datasource.remote.HeaderInterceptor;
import com.ralnoza.mea.di.module.ActivationModule;
import com.ralnoza.mea.di.module.ActivationModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.BuyPointsModule;
import com.ralnoza.mea.di.module.BuyPointsModule_ProvideBuyPointsPackFactory;
import com.ralnoza.mea.di.module.BuyPointsModule_ProvideGetPointsPackFactory;
import com.ralnoza.mea.di.module.BuyPointsModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.BuyPointsModule_ProvideSubscriptionInlinePromptFactory;
import com.ralnoza.mea.di.module.CancelSubModule;
import com.ralnoza.mea.di.module.CancelSubModule_ProvideCancelSubPresenterFactory;
import com.ralnoza.mea.di.module.ChannelVoiceNotesV2Module;
import com.ralnoza.mea.di.module.ChannelVoiceNotesV2Module_ProvideGetVoiceNotesConfigurationDomainFactory;
import com.ralnoza.mea.di.module.ChannelVoiceNotesV2Module_ProvideGetVoiceNotesDetailsFactory;
import com.ralnoza.mea.di.module.ChannelVoiceNotesV2Module_ProvideGetVoiceNotesDomainFactory;
import com.ralnoza.mea.di.module.ChannelVoiceNotesV2Module_ProvideGetVoiceNotesRepliesFactory;
import com.ralnoza.mea.di.module.ChannelVoiceNotesV2Module_ProvideSendVoiceMessageDomainFactory;
import com.ralnoza.mea.di.module.DiscoveryDetailModule;
import com.ralnoza.mea.di.module.DiscoveryDetailModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.HappeningDetailsModule;
import com.ralnoza.mea.di.module.HappeningDetailsModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.HappeningModule;
import com.ralnoza.mea.di.module.HappeningModule_ProvideHappeningFactory;
import com.ralnoza.mea.di.module.HappeningModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.LoginModule;
import com.ralnoza.mea.di.module.LoginModule_ProvideLoginUsecaseFactory;
import com.ralnoza.mea.di.module.LoginWithEmailModule;
import com.ralnoza.mea.di.module.LoginWithEmailModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.MissingDataModule;
import com.ralnoza.mea.di.module.MissingDataModule_ProvideFieldValidatorFactory;
import com.ralnoza.mea.di.module.MissingDataModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.MissingDataModule_ProvideUpdateUserInfoDomainFactory;
import com.ralnoza.mea.di.module.PinModule;
import com.ralnoza.mea.di.module.PinModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.PinModule_ProvidesSubmitOTPDomainFactory;
import com.ralnoza.mea.di.module.PlayerModule;
import com.ralnoza.mea.di.module.PlayerModule_ProvidePlayerControlsDomainFactory;
import com.ralnoza.mea.di.module.PlayerModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.PlayerModule_ProvideReportPlaybackFactory;
import com.ralnoza.mea.di.module.PlayerModule_ProvideShareV2CountDomain2Factory;
import com.ralnoza.mea.di.module.PlayerModule_ProvideViewIncrementerFactory;
import com.ralnoza.mea.di.module.PlayerModule_UnlocksFactory;
import com.ralnoza.mea.di.module.ProfileModule;
import com.ralnoza.mea.di.module.ProfileModule_ProvideProfilePresenterFactory;
import com.ralnoza.mea.di.module.SignUpWithPhoneModule;
import com.ralnoza.mea.di.module.SignUpWithPhoneModule_ProvideGetCountriesListDomainFactory;
import com.ralnoza.mea.di.module.SignUpWithPhoneModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.SignUpWithPhoneModule_ProvideSendOTPDomainFactory;
import com.ralnoza.mea.di.module.SplashModule;
import com.ralnoza.mea.di.module.SplashModule_ProvideGetHotVideosFactory;
import com.ralnoza.mea.di.module.SplashModule_ProvideGetPurchasesFactory;
import com.ralnoza.mea.di.module.SplashModule_ProvideRegisterDeviceFactory;
import com.ralnoza.mea.di.module.SplashModule_ProvideSplashPresenterFactory;
import com.ralnoza.mea.di.module.SubmitHappeningModule;
import com.ralnoza.mea.di.module.SubmitHappeningModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.SubmitHappeningModule_ProvideSubmitHappeningUseCaseFactory;
import com.ralnoza.mea.di.module.WelcomeV2Module;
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
import com.ralnoza.mea.registration.login.domain.LoginUser;
import com.ralnoza.mea.selectlanguage.domain.DownloadHotVideos;
import com.ralnoza.mea.settings.profile.ProfileContract;
import com.ralnoza.mea.share.domain.GetShareSections;
import com.ralnoza.mea.splash.SplashPresenter;
import com.ralnoza.mea.splash.domain.RegisterDevice;
import com.ralnoza.mea.submithappening.SubmitHappeningPresenter;
import com.ralnoza.mea.submithappening.domain.SubmitHappening;
import com.ralnoza.mea.subscription.SubscriptionPresenter;
import com.ralnoza.mea.subscription.domain.SubscriptionGetter;
import com.ralnoza.mea.userpoints.BuyPointsPresenter;
import com.ralnoza.mea.userpoints.domain.BuyPointsPack;
import com.ralnoza.mea.userpoints.domain.GetPointsPack;
import com.ralnoza.mea.userpoints.domain.SubscriptionInlinePrompt;
import com.ralnoza.mea.utils.UseCaseHandler;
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

import javax.inject.Provider;

/**
 * Holds the application's dependency graph. The wiring lives in the nested AppComponentImpl, which
 * implements AppComponent.
 */
public final class DaggerAppComponent {
  /**
   * Builds each screen's presenter and its use cases when asked. None of the private builders
   * below caches its result: every call builds a fresh object graph. Two presenters therefore
   * never share a use case instance unless a Provider hands back the same object.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Module instances are final and are passed as the first argument to their factory. Each
     * provide method therefore runs against the same module object for the whole life of this
     * component.
     */
    private final PlayerModule playerModule;

    private final HappeningDetailsModule happeningDetailsModule;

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

    /**
     * Unlike the modules, these providers are not final. Every builder reads them through get(),
     * so whether callers share a Context, UseCaseHandler, interceptor or repository depends on
     * these providers, not on the builders.
     */
    private Provider<Context> provideContextProvider;

    private Provider<UseCaseHandler> provideUsecaseHandlerProvider;

    private Provider<HeaderInterceptor> provideHeaderInterceptorProvider;

    private Provider<LocalDataSource> provideLocalDataSourceProvider;

    private Provider<AppDataSource> provideRepositoryProvider;

    /**
     * Arguments are positional and must follow the parameter order of ProfileModule's provide
     * method. If a parameter there is reordered or added, this call has to change to match.
     */
    private ProfileContract.Presenter presenter3() {
      return ProfileModule_ProvideProfilePresenterFactory.provideProfilePresenter(profileModule, provideUsecaseHandlerProvider.get(), getProfile(), getGamificationInfo(), getLeaderboard(), getScreenInfo(), getAppState(), provideRepositoryProvider.get(), getUserPoints());
    }

    private RegisterDevice registerDevice() {
      return SplashModule_ProvideRegisterDeviceFactory.provideRegisterDevice(splashModule, provideRepositoryProvider.get());
    }

    /**
     * This is the only Splash use case that also needs a Context, so it pulls one from
     * provideContextProvider on every call.
     */
    private DownloadHotVideos downloadHotVideos() {
      return SplashModule_ProvideGetHotVideosFactory.provideGetHotVideos(splashModule, provideRepositoryProvider.get(), provideContextProvider.get());
    }

    private GetPendingSubscription getPendingSubscription() {
      return SplashModule_ProvideGetPurchasesFactory.provideGetPurchases(splashModule, provideRepositoryProvider.get());
    }

    /**
     * Java evaluates these arguments left to right. The use cases are built, and the interceptor,
     * repository and Context are fetched, before the factory runs. A provider that does work on
     * its first get() does that work during this call. The RegisterDevice built here is a separate
     * instance from the one given to LoginWithEmailPresenter.
     */
    private SplashPresenter splashPresenter() {
      return SplashModule_ProvideSplashPresenterFactory.provideSplashPresenter(splashModule, provideUsecaseHandlerProvider.get(), getAppState(), registerDevice(), downloadHotVideos(), getPendingSubscription(), postStatus(), provideHeaderInterceptorProvider.get(), provideRepositoryProvider.get(), provideContextProvider.get());
    }

    private SubmitHappening submitHappening() {
      return SubmitHappeningModule_ProvideSubmitHappeningUseCaseFactory.provideSubmitHappeningUseCase(submitHappeningModule, provideRepositoryProvider.get());
    }

    private SubmitHappeningPresenter submitHappeningPresenter() {
      return SubmitHappeningModule_ProvidePresenterFactory.providePresenter(submitHappeningModule, provideUsecaseHandlerProvider.get(), submitHappening());
    }

    private HappeningDetailsPresenter happeningDetailsPresenter() {
      return HappeningDetailsModule_ProvidePresenterFactory.providePresenter(happeningDetailsModule, provideUsecaseHandlerProvider.get(), getHappeningDetails(), viewChecker(), getAppState(), getPackages(), reportContentUseCase(), requestTeleporter(), setRating(), postStatus());
    }

    private GetHappenings getHappenings() {
      return HappeningModule_ProvideHappeningFactory.provideHappening(happeningModule, provideRepositoryProvider.get());
    }

    private HappeningPresenter happeningPresenter() {
      return HappeningModule_ProvidePresenterFactory.providePresenter(happeningModule, provideUsecaseHandlerProvider.get(), getHappenings());
    }

    private ViewIncrementer viewIncrementer() {
      return PlayerModule_ProvideViewIncrementerFactory.provideViewIncrementer(playerModule, provideRepositoryProvider.get());
    }

    private UnlockPoints unlockPoints() {
      return PlayerModule_UnlocksFactory.unlocks(playerModule, provideRepositoryProvider.get());
    }

    private ReportPlaybackVideo reportPlaybackVideo() {
      return PlayerModule_ProvideReportPlaybackFactory.provideReportPlayback(playerModule, provideRepositoryProvider.get());
    }

    private GetPlayerControlsDomain getPlayerControlsDomain() {
      return PlayerModule_ProvidePlayerControlsDomainFactory.providePlayerControlsDomain(playerModule, provideRepositoryProvider.get());
    }

    private GetShareV2CountDomain getShareV2CountDomain() {
      return PlayerModule_ProvideShareV2CountDomain2Factory.provideShareV2CountDomain2(playerModule, provideRepositoryProvider.get());
    }

    private PlayerContract.Presenter presenter4() {
      return PlayerModule_ProvidePresenterFactory.providePresenter(playerModule, provideUsecaseHandlerProvider.get(), getAppState(), viewIncrementer(), postStatus(), unlockPoints(), reportPlaybackVideo(), provideRepositoryProvider.get(), getPlayerControlsDomain(), getShareV2InfoDomain(), getShareV2CountDomain());
    }

    /**
     * Built with its constructor rather than through a module. A change to SubscriptionGetter's
     * constructor must be matched here, because no module method sits in between.
     */
    private SubscriptionGetter subscriptionGetter() {
      return new SubscriptionGetter(provideRepositoryProvider.get());
    }

    /**
     * The repository is fetched twice, once for each parameter. Both parameters get the same
     * object only if provideRepositoryProvider returns the same one on each get().
     */
    private SubscriptionPresenter subscriptionPresenter() {
      return new SubscriptionPresenter(provideUsecaseHandlerProvider.get(), getAppState(), provideRepositoryProvider.get(), getProfile(), subscriptionGetter(), provideRepositoryProvider.get());
    }

    private DiscoveryContract.Presenter presenter5() {
      return DiscoveryDetailModule_ProvidePresenterFactory.providePresenter(discoveryDetailModule, provideUsecaseHandlerProvider.get(), getSectionDetailsList(), postStatus());
    }

    /**
     * Unlike the other presenters here, this one gets only the repository, with no UseCaseHandler.
     */
    private CancelSubContract.Presenter presenter6() {
      return CancelSubModule_ProvideCancelSubPresenterFactory.provideCancelSubPresenter(cancelSubModule, provideRepositoryProvider.get());
    }

    /**
     * LinkAccount, RateAppDomain, RateAppPresenter, SubscriptionPresenter,
     * ChannelVoiceNotesV2Presenter and GetShareSections are all built directly with new. Their
     * constructor parameter lists are tied to these calls, in order.
     */
    private LinkAccount linkAccount() {
      return new LinkAccount(provideRepositoryProvider.get());
    }

    private ActivationPresenter activationPresenter() {
      return ActivationModule_ProvidePresenterFactory.providePresenter(activationModule, provideUsecaseHandlerProvider.get(), provideRepositoryProvider.get(), linkAccount());
    }

    private RateAppDomain rateAppDomain() {
      return new RateAppDomain(provideRepositoryProvider.get());
    }

    private RateAppPresenter rateAppPresenter() {
      return new RateAppPresenter(provideUsecaseHandlerProvider.get(), getAppState(), provideRepositoryProvider.get(), rateAppDomain());
    }

    /**
     * The login use case comes from loginModule, while the presenter that uses it comes from
     * loginWithEmailModule. Both modules must stay set on this component for the email login
     * screen to build.
     */
    private LoginUser loginUser() {
      return LoginModule_ProvideLoginUsecaseFactory.provideLoginUsecase(loginModule, provideRepositoryProvider.get());
    }

    /**
     * Needs a Context for every new validator. Both the email login and the missing-data
     * presenters use it, but each call makes its own instance, so neither shares validator state
     * with the other.
     */
    private FieldValidator fieldValidator() {
      return MissingDataModule_ProvideFieldValidatorFactory.provideFieldValidator(missingDataModule, provideContextProvider.get());
    }

    /**
     * The RegisterDevice built here is separate from the one given to SplashPresenter, so state
     * held in one is not visible in the other. The argument order must match
     * LoginWithEmailModule's providePresenter.
     */
    private LoginWithEmailPresenter loginWithEmailPresenter() {
      return LoginWithEmailModule_ProvidePresenterFactory.providePresenter(loginWithEmailModule, provideUsecaseHandlerProvider.get(), loginUser(), fieldValidator(), provideRepositoryProvider.get(), registerDevice());
    }

    private GetCountriesListDomain getCountriesListDomain() {
      return SignUpWithPhoneModule_ProvideGetCountriesListDomainFactory.provideGetCountriesListDomain(signUpWithPhoneModule, provideRepositoryProvider.get());
    }

    private SendOTPDomain sendOTPDomain() {
      return SignUpWithPhoneModule_ProvideSendOTPDomainFactory.provideSendOTPDomain(signUpWithPhoneModule, provideRepositoryProvider.get());
    }

    /**
     * Gets LocalDataSource directly instead of the AppDataSource repository that its two domains
     * receive. Whatever provideLocalDataSourceProvider returns is what this presenter reads and
     * writes.
     */
    private SignUpWithPhonePresenter signUpWithPhonePresenter() {
      return SignUpWithPhoneModule_ProvidePresenterFactory.providePresenter(signUpWithPhoneModule, provideUsecaseHandlerProvider.get(), provideLocalDataSourceProvider.get(), getCountriesListDomain(), sendOTPDomain());
    }

    private SubmitOTPDomain submitOTPDomain() {
      return PinModule_ProvidesSubmitOTPDomainFactory.providesSubmitOTPDomain(pinModule, provideRepositoryProvider.get());
    }

    /**
     * The OTP submit domain comes from pinModule, not from signUpWithPhoneModule, even though the
     * send step is built there.
     */
    private PinPresenter pinPresenter() {
      return PinModule_ProvidePresenterFactory.providePresenter(pinModule, provideUsecaseHandlerProvider.get(), submitOTPDomain());
    }

    private WelcomeV2MainPresenter welcomeV2MainPresenter() {
      return WelcomeV2Module_ProvidePresenterFactory.providePresenter(welcomeV2Module, provideUsecaseHandlerProvider.get(), signupSocialUser(), provideRepositoryProvider.get());
    }

    private UpdateUserInfoDomain updateUserInfoDomain() {
      return MissingDataModule_ProvideUpdateUserInfoDomainFactory.provideUpdateUserInfoDomain(missingDataModule, provideRepositoryProvider.get());
    }

    /**
     * Takes a second fieldValidator() instance, separate from the email login one, and the
     * repository fetched before the update domain is built.
     */
    private MissingDataPresenter missingDataPresenter() {
      return MissingDataModule_ProvidePresenterFactory.providePresenter(missingDataModule, provideUsecaseHandlerProvider.get(), provideRepositoryProvider.get(), updateUserInfoDomain(), fieldValidator());
    }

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
      return ChannelVoiceNotesV2Module_ProvideGetVoiceNotesRepliesFactory.provideGetVoiceNotesReplies(channelVoiceNotesV2Module, provideRepositoryProvider.get());
    }

    private GetVoiceNotesDetails getVoiceNotesDetails() {
      return ChannelVoiceNotesV2Module_ProvideGetVoiceNotesDetailsFactory.provideGetVoiceNotesDetails(channelVoiceNotesV2Module, provideRepositoryProvider.get());
    }

    /**
     * Built directly, so its seven constructor parameters must stay in this order: the handler,
     * the app state, then the five voice-note domains. All five domains come from
     * channelVoiceNotesV2Module and are rebuilt on every call.
     */
    private ChannelVoiceNotesV2Presenter channelVoiceNotesV2Presenter() {
      return new ChannelVoiceNotesV2Presenter(provideUsecaseHandlerProvider.get(), getAppState(), getVoiceNotesDomain(), getVoiceNotesConfigurationDomain(), sendVoiceMessageDomain(), getVoiceNotesRepliesDomain(), getVoiceNotesDetails());
    }

    private GetPointsPack getPointsPack() {
      return BuyPointsModule_ProvideGetPointsPackFactory.provideGetPointsPack(buyPointsModule, provideRepositoryProvider.get());
    }

    private BuyPointsPack buyPointsPack() {
      return BuyPointsModule_ProvideBuyPointsPackFactory.provideBuyPointsPack(buyPointsModule, provideRepositoryProvider.get());
    }

    private SubscriptionInlinePrompt subscriptionInlinePrompt() {
      return BuyPointsModule_ProvideSubscriptionInlinePromptFactory.provideSubscriptionInlinePrompt(buyPointsModule, provideRepositoryProvider.get());
    }

    /**
     * The three points-related use cases all come from buyPointsModule, and each gets the
     * repository through its own get() call. The argument order must follow BuyPointsModule's
     * providePresenter.
     */
    private BuyPointsPresenter buyPointsPresenter() {
      return BuyPointsModule_ProvidePresenterFactory.providePresenter(buyPointsModule, provideUsecaseHandlerProvider.get(), getUserPoints(), getPointsPack(), buyPointsPack(), subscriptionInlinePrompt(), getAppState());
    }

    private GetShareSections getShareSections() {
      return new GetShareSections(provideRepositoryProvider.get());
    }
  }
}
