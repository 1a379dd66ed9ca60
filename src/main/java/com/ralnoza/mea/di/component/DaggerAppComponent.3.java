package com.ralnoza.mea.di.component;

import android.content.SharedPreferences;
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
import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.di.module.AppModule;
import com.ralnoza.mea.di.module.AppModule_ProvideAppStateFactory;
import com.ralnoza.mea.di.module.AppModule_ProvideSetLanguageFactory;
import com.ralnoza.mea.di.module.BuyPointsModule;
import com.ralnoza.mea.di.module.BuyPointsModule_ProvideGetUserPointsFactory;
import com.ralnoza.mea.di.module.ChannelDetailsModule;
import com.ralnoza.mea.di.module.ChannelDetailsModule_ProvideChannelDetailsUsecaseFactory;
import com.ralnoza.mea.di.module.ChannelDetailsSubChannelsModule;
import com.ralnoza.mea.di.module.ChannelDetailsSubChannelsModule_ProvideChannelDetailsSubChannelsUsecaseFactory;
import com.ralnoza.mea.di.module.ChannelDetailsV2Module;
import com.ralnoza.mea.di.module.ChannelDetailsV2Module_ProvideRatingFactory;
import com.ralnoza.mea.di.module.ChannelV2HappeningsModule;
import com.ralnoza.mea.di.module.ChannelV2HappeningsModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.ChannelsModule;
import com.ralnoza.mea.di.module.ChannelsModule_ProvideChannelsUsecaseFactory;
import com.ralnoza.mea.di.module.HappeningDetailsModule;
import com.ralnoza.mea.di.module.HappeningDetailsModule_ProvideCheckerFactory;
import com.ralnoza.mea.di.module.HappeningDetailsModule_ProvideDetailsUsecaseFactory;
import com.ralnoza.mea.di.module.HappeningDetailsModule_ProvideRatingFactory;
import com.ralnoza.mea.di.module.HappeningInfoV2Module;
import com.ralnoza.mea.di.module.HappeningInfoV2Module_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.HappeningNewsV2Module;
import com.ralnoza.mea.di.module.HappeningNewsV2Module_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.HappeningV2Module;
import com.ralnoza.mea.di.module.HappeningV2Module_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.HomepageModule;
import com.ralnoza.mea.di.module.HomepageModule_CheckUpdateFactory;
import com.ralnoza.mea.di.module.HomepageModule_ProvideHomepageUsecaseFactory;
import com.ralnoza.mea.di.module.HomepageModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.HomepageModule_ProvideReportContentUseCaseFactory;
import com.ralnoza.mea.di.module.HomepageModule_ProvideSubscriptionPackagesFactory;
import com.ralnoza.mea.di.module.HomepageModule_RequestTeleportFactory;
import com.ralnoza.mea.di.module.PlayerModule;
import com.ralnoza.mea.di.module.PlayerModule_ProvideGetShareV2InfoDomainFactory;
import com.ralnoza.mea.di.module.PlayerModule_ProvidePosterFactory;
import com.ralnoza.mea.di.module.RelatedHappeningsV2Module;
import com.ralnoza.mea.di.module.RelatedHappeningsV2Module_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.SearchModule;
import com.ralnoza.mea.di.module.SearchModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.SearchModule_ProvideSearchUsecaseFactory;
import com.ralnoza.mea.di.module.SectionDetailsModule;
import com.ralnoza.mea.di.module.SectionDetailsModule_ProvideSectionDetailsUsecaseFactory;
import com.ralnoza.mea.di.module.SettingsModule;
import com.ralnoza.mea.di.module.SettingsModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.SettingsModule_ProvideSettingsUsecaseFactory;
import com.ralnoza.mea.di.module.WelcomeModule;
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
import com.ralnoza.mea.selectlanguage.domain.GetAppState;
import com.ralnoza.mea.selectlanguage.domain.SetLanguage;
import com.ralnoza.mea.settings.SettingsContract;
import com.ralnoza.mea.settings.domain.Logout;
import com.ralnoza.mea.settings.domain.Unsubscribe;
import com.ralnoza.mea.settings.profile.domain.GetGamificationInfo;
import com.ralnoza.mea.settings.profile.domain.GetLeaderboard;
import com.ralnoza.mea.settings.profile.domain.GetProfile;
import com.ralnoza.mea.settings.profile.domain.GetScreenInfo;
import com.ralnoza.mea.userpoints.domain.GetUserPoints;
import com.ralnoza.mea.utils.UseCaseHandler;
import com.ralnoza.mea.welcome.WelcomePresenter;
import com.ralnoza.mea.welcome.domain.RegisterArenaUser;
import com.ralnoza.mea.welcome.domain.SignupSocialUser;

import javax.inject.Provider;

/**
 * Outer holder with no state of its own; all wiring lives in the nested AppComponentImpl.
 */
public final class DaggerAppComponent {

  /**
   * Builds every presenter and use case by hand from the module instances below. No builder method
   * caches its result, so each call returns a new object graph: two presenters never share a use
   * case instance, and calling the same method twice gives two distinct objects. Only what the
   * three Provider fields hand back can be shared.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Module fields are final and each is passed as the first argument to its static factory call,
     * so that module's provide method decides what the matching builder here returns.
     */
    private final WelcomeModule welcomeModule;

    private final BuyPointsModule buyPointsModule;

    private final HomepageModule homepageModule;

    private final AppModule appModule;

    private final PlayerModule playerModule;

    private final SearchModule searchModule;

    private final SettingsModule settingsModule;

    private final ChannelsModule channelsModule;

    private final SectionDetailsModule sectionDetailsModule;

    private final ChannelDetailsModule channelDetailsModule;

    private final HappeningDetailsModule happeningDetailsModule;

    private final ChannelDetailsV2Module channelDetailsV2Module;

    private final ChannelV2HappeningsModule channelV2HappeningsModule;

    private final HappeningInfoV2Module happeningInfoV2Module;

    private final ChannelDetailsSubChannelsModule channelDetailsSubChannelsModule;

    private final HappeningV2Module happeningV2Module;

    private final HappeningNewsV2Module happeningNewsV2Module;

    private final RelatedHappeningsV2Module relatedHappeningsV2Module;

    /**
     * The three providers are read with get() inside each builder method, not when the component
     * is created. They must be non-null before the first builder runs, or that call throws
     * NullPointerException. Whether get() yields one repository or a fresh one each time is up to
     * the provider, not this class.
     */
    private Provider<AppDataSource> provideRepositoryProvider;

    private Provider<UseCaseHandler> provideUsecaseHandlerProvider;

    private Provider<SharedPreferences> provideSharedPreferencesProvider;

    /**
     * SignupSocialUser comes through WelcomeModule, so the module can change how it is made;
     * RegisterArenaUser below is constructed directly and bypasses the module.
     */
    private SignupSocialUser signupSocialUser() {
      return WelcomeModule_ProvideUsecaseFactory.provideUsecase(welcomeModule, provideRepositoryProvider.get());
    }

    private RegisterArenaUser registerArenaUser() {
      return new RegisterArenaUser(provideRepositoryProvider.get());
    }

    /**
     * Java evaluates the arguments left to right: the use case handler is fetched first, then both
     * use cases are built, then the repository is fetched again. One call queries the repository
     * provider three times.
     */
    private WelcomePresenter welcomePresenter() {
      return WelcomeModule_ProvidePresenterFactory.providePresenter(welcomeModule, provideUsecaseHandlerProvider.get(), signupSocialUser(), registerArenaUser(), provideRepositoryProvider.get());
    }

    private GetHomePage getHomePage() {
      return HomepageModule_ProvideHomepageUsecaseFactory.provideHomepageUsecase(homepageModule, provideRepositoryProvider.get());
    }

    private GetPackages getPackages() {
      return HomepageModule_ProvideSubscriptionPackagesFactory.provideSubscriptionPackages(homepageModule, provideRepositoryProvider.get());
    }

    private GetAppState getAppState() {
      return AppModule_ProvideAppStateFactory.provideAppState(appModule, provideRepositoryProvider.get());
    }

    private CheckUpdate checkUpdate() {
      return HomepageModule_CheckUpdateFactory.checkUpdate(homepageModule, provideRepositoryProvider.get());
    }

    private ReportContentUseCase reportContentUseCase() {
      return HomepageModule_ProvideReportContentUseCaseFactory.provideReportContentUseCase(homepageModule, provideRepositoryProvider.get());
    }

    private RequestTeleporter requestTeleporter() {
      return HomepageModule_RequestTeleportFactory.requestTeleport(homepageModule, provideRepositoryProvider.get());
    }

    private PostStatus postStatus() {
      return PlayerModule_ProvidePosterFactory.providePoster(playerModule, provideRepositoryProvider.get());
    }

    /**
     * Worked count: the repository provider's get() runs eight times per homepage presenter, once
     * passed directly and once inside each of the seven use cases. All seven use cases are new per
     * call.
     */
    private HomepagePresenter homepagePresenter() {
      return HomepageModule_ProvidePresenterFactory.providePresenter(homepageModule, provideUsecaseHandlerProvider.get(), provideRepositoryProvider.get(), getHomePage(), getPackages(), getAppState(), checkUpdate(), reportContentUseCase(), requestTeleporter(), postStatus());
    }

    private GetSearchResult getSearchResult() {
      return SearchModule_ProvideSearchUsecaseFactory.provideSearchUsecase(searchModule, provideRepositoryProvider.get());
    }

    private SearchPresenter searchPresenter() {
      return SearchModule_ProvidePresenterFactory.providePresenter(searchModule, provideUsecaseHandlerProvider.get(), getSearchResult());
    }

    /**
     * Logout is obtained from SettingsModule's provideSettingsUsecase factory, not by constructor,
     * so the module controls it.
     */
    private Logout logout() {
      return SettingsModule_ProvideSettingsUsecaseFactory.provideSettingsUsecase(settingsModule, provideRepositoryProvider.get());
    }

    private Unsubscribe unsubscribe() {
      return new Unsubscribe(provideRepositoryProvider.get());
    }

    private SetLanguage setLanguage() {
      return AppModule_ProvideSetLanguageFactory.provideSetLanguage(appModule, provideRepositoryProvider.get());
    }

    /**
     * Settings presenter. SharedPreferences is read through its provider on every call, next to
     * four freshly built use cases (Logout, Unsubscribe, SetLanguage, GetAppState), the handler
     * and the repository.
     */
    private SettingsContract.Presenter presenter() {
      return SettingsModule_ProvidePresenterFactory.providePresenter(settingsModule, provideUsecaseHandlerProvider.get(), logout(), provideSharedPreferencesProvider.get(), unsubscribe(), setLanguage(), getAppState(), provideRepositoryProvider.get());
    }

    private GetChannelsList getChannelsList() {
      return ChannelsModule_ProvideChannelsUsecaseFactory.provideChannelsUsecase(channelsModule, provideRepositoryProvider.get());
    }

    private GetSectionDetailsList getSectionDetailsList() {
      return SectionDetailsModule_ProvideSectionDetailsUsecaseFactory.provideSectionDetailsUsecase(sectionDetailsModule, provideRepositoryProvider.get());
    }

    /**
     * ChannelsPresenter and SectionDetailsPresenter each call getSectionDetailsList() and so
     * receive separate GetSectionDetailsList instances.
     */
    private ChannelsPresenter channelsPresenter() {
      return new ChannelsPresenter(provideUsecaseHandlerProvider.get(), getChannelsList(), getSectionDetailsList());
    }

    private SectionDetailsPresenter sectionDetailsPresenter() {
      return new SectionDetailsPresenter(provideUsecaseHandlerProvider.get(), getSectionDetailsList(), getAppState(), reportContentUseCase(), requestTeleporter());
    }

    private GetChannelDetailsList getChannelDetailsList() {
      return ChannelDetailsModule_ProvideChannelDetailsUsecaseFactory.provideChannelDetailsUsecase(channelDetailsModule, provideRepositoryProvider.get());
    }

    private ChannelDetailsPresenter channelDetailsPresenter() {
      return new ChannelDetailsPresenter(provideUsecaseHandlerProvider.get(), getChannelDetailsList(), getAppState(), reportContentUseCase());
    }

    private GetChannelDetailsV2 getChannelDetailsV2() {
      return new GetChannelDetailsV2(provideRepositoryProvider.get());
    }

    private GetChannelTabsV2 getChannelTabsV2() {
      return new GetChannelTabsV2(provideRepositoryProvider.get());
    }

    /**
     * ChangeFollowingState comes from ChannelDetailsV2Module's provideRating factory. Both
     * channelDetailsV2Presenter and happeningInfoTabV2Presenter go through this method, so each
     * gets its own instance.
     */
    private ChangeFollowingState changeFollowingState() {
      return ChannelDetailsV2Module_ProvideRatingFactory.provideRating(channelDetailsV2Module, provideRepositoryProvider.get());
    }

    private GetShareLink getShareLink() {
      return new GetShareLink(provideRepositoryProvider.get());
    }

    private GetChannelInformationV2 getChannelInformationV2() {
      return new GetChannelInformationV2(provideRepositoryProvider.get());
    }

    private GetShareV2InfoDomain getShareV2InfoDomain() {
      return PlayerModule_ProvideGetShareV2InfoDomainFactory.provideGetShareV2InfoDomain(playerModule, provideRepositoryProvider.get());
    }

    /**
     * Nine arguments, all new per call except the handler. GetAppState, PostStatus,
     * ChangeFollowingState and GetShareV2InfoDomain pass through module factories; the other use
     * cases are constructed directly, so only those four can be swapped from a module.
     */
    private ChannelDetailsV2Presenter channelDetailsV2Presenter() {
      return new ChannelDetailsV2Presenter(provideUsecaseHandlerProvider.get(), getAppState(), getChannelDetailsV2(), getChannelTabsV2(), postStatus(), changeFollowingState(), getShareLink(), getChannelInformationV2(), getShareV2InfoDomain());
    }

    private GetChannelInfoV2 getChannelInfoV2() {
      return new GetChannelInfoV2(provideRepositoryProvider.get());
    }

    private ChannelV2InfoTabPresenter channelV2InfoTabPresenter() {
      return new ChannelV2InfoTabPresenter(provideUsecaseHandlerProvider.get(), getChannelInfoV2());
    }

    private GetChannelHappeningsV2 getChannelHappeningsV2() {
      return new GetChannelHappeningsV2(provideRepositoryProvider.get());
    }

    /**
     * Channel happenings tab presenter, typed as ChannelHappeningsV2Contract.Presenter so callers
     * depend on the contract rather than a concrete class.
     */
    private ChannelHappeningsV2Contract.Presenter presenter2() {
      return ChannelV2HappeningsModule_ProvidePresenterFactory.providePresenter(channelV2HappeningsModule, provideUsecaseHandlerProvider.get(), getChannelHappeningsV2());
    }

    private GetChannelNewsV2 getChannelNewsV2() {
      return new GetChannelNewsV2(provideRepositoryProvider.get());
    }

    private ChannelNewsV2Presenter channelNewsV2Presenter() {
      return new ChannelNewsV2Presenter(provideUsecaseHandlerProvider.get(), getChannelNewsV2());
    }

    private GetChannelDetailsListSubChannels getChannelDetailsListSubChannels() {
      return ChannelDetailsSubChannelsModule_ProvideChannelDetailsSubChannelsUsecaseFactory.provideChannelDetailsSubChannelsUsecase(channelDetailsSubChannelsModule, provideRepositoryProvider.get());
    }

    private ChannelDetailsSubChannelsPresenter channelDetailsSubChannelsPresenter() {
      return new ChannelDetailsSubChannelsPresenter(provideUsecaseHandlerProvider.get(), getChannelDetailsListSubChannels());
    }

    private GetCelebrityStatsV2 getCelebrityStatsV2() {
      return new GetCelebrityStatsV2(provideRepositoryProvider.get());
    }

    private ChannelCelebrityStatsV2Presenter channelCelebrityStatsV2Presenter() {
      return new ChannelCelebrityStatsV2Presenter(provideUsecaseHandlerProvider.get(), getCelebrityStatsV2());
    }

    private GetHappeningScreen getHappeningScreen() {
      return new GetHappeningScreen(provideRepositoryProvider.get());
    }

    /**
     * SetRating, GetHappeningDetails and ViewChecker are all made by happeningDetailsModule, yet
     * their only user here is the V2 main presenter built through happeningV2Module.
     */
    private SetRating setRating() {
      return HappeningDetailsModule_ProvideRatingFactory.provideRating(happeningDetailsModule, provideRepositoryProvider.get());
    }

    private GetHappeningDetails getHappeningDetails() {
      return HappeningDetailsModule_ProvideDetailsUsecaseFactory.provideDetailsUsecase(happeningDetailsModule, provideRepositoryProvider.get());
    }

    private ViewChecker viewChecker() {
      return HappeningDetailsModule_ProvideCheckerFactory.provideChecker(happeningDetailsModule, provideRepositoryProvider.get());
    }

    /**
     * Worked count: handler, repository and seven use cases; with one get() inside each use case
     * that is eight repository get() calls per presenter. Argument order must match
     * HappeningV2Module's providePresenter.
     */
    private HappeningDetailsV2MainPresenter happeningDetailsV2MainPresenter() {
      return HappeningV2Module_ProvidePresenterFactory.providePresenter(happeningV2Module, provideUsecaseHandlerProvider.get(), provideRepositoryProvider.get(), getAppState(), getHappeningScreen(), reportContentUseCase(), setRating(), getHappeningDetails(), requestTeleporter(), viewChecker());
    }

    private GetRelatedHappeningV2 getRelatedHappeningV2() {
      return new GetRelatedHappeningV2(provideRepositoryProvider.get());
    }

    private RelatedHappeningV2Presenter relatedHappeningV2Presenter() {
      return RelatedHappeningsV2Module_ProvidePresenterFactory.providePresenter(relatedHappeningsV2Module, provideUsecaseHandlerProvider.get(), getRelatedHappeningV2());
    }

    private GetHappeningNewsV2 getHappeningNewsV2() {
      return new GetHappeningNewsV2(provideRepositoryProvider.get());
    }

    private HappeningNewsV2Presenter happeningNewsV2Presenter() {
      return HappeningNewsV2Module_ProvidePresenterFactory.providePresenter(happeningNewsV2Module, provideUsecaseHandlerProvider.get(), getHappeningNewsV2());
    }

    private GetHappeningInfoV2 getHappeningInfoV2() {
      return new GetHappeningInfoV2(provideRepositoryProvider.get());
    }

    private GetStaticImageAdsV2 getStaticImageAdsV2() {
      return new GetStaticImageAdsV2(provideRepositoryProvider.get());
    }

    /**
     * Shares use case types with the channel screen (ChangeFollowingState,
     * GetChannelInformationV2, GetAppState) but never instances, since each is rebuilt here.
     */
    private HappeningInfoTabV2Presenter happeningInfoTabV2Presenter() {
      return HappeningInfoV2Module_ProvidePresenterFactory.providePresenter(happeningInfoV2Module, provideUsecaseHandlerProvider.get(), getAppState(), getHappeningInfoV2(), changeFollowingState(), getChannelInformationV2(), getStaticImageAdsV2(), provideRepositoryProvider.get());
    }

    /**
     * Profile, gamification, leaderboard and screen info use cases are constructed straight from
     * the repository, with no module able to replace them.
     */
    private GetProfile getProfile() {
      return new GetProfile(provideRepositoryProvider.get());
    }

    private GetGamificationInfo getGamificationInfo() {
      return new GetGamificationInfo(provideRepositoryProvider.get());
    }

    private GetLeaderboard getLeaderboard() {
      return new GetLeaderboard(provideRepositoryProvider.get());
    }

    private GetScreenInfo getScreenInfo() {
      return new GetScreenInfo(provideRepositoryProvider.get());
    }

    /**
     * The only use case routed through BuyPointsModule.
     */
    private GetUserPoints getUserPoints() {
      return BuyPointsModule_ProvideGetUserPointsFactory.provideGetUserPoints(buyPointsModule, provideRepositoryProvider.get());
    }
  }
}
