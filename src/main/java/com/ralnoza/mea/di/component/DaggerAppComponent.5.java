package com.ralnoza.mea.di.component;

import android.content.Context;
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
import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.data.datasource.local.LocalDataSource;
import com.ralnoza.mea.dcb.DcbContract;
import com.ralnoza.mea.dcb.domains.GetDCBUrl;
import com.ralnoza.mea.di.module.ChallengesModule;
import com.ralnoza.mea.di.module.ChallengesModule_ProvideGetDailyCheckInFactory;
import com.ralnoza.mea.di.module.ChannelV2OtherMediaModule;
import com.ralnoza.mea.di.module.ChannelV2OtherMediaModule_ProvideGetChannelOtherMediaV2Factory;
import com.ralnoza.mea.di.module.ChannelV2OtherMediaModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.DailyCheckInModule;
import com.ralnoza.mea.di.module.DailyCheckInModule_ProvidePostDailyCheckInFactory;
import com.ralnoza.mea.di.module.DiscoveryFeedsModule;
import com.ralnoza.mea.di.module.DiscoveryFeedsModule_ProvideGetDiscoveryFeedAdSectionV2Factory;
import com.ralnoza.mea.di.module.DiscoveryFeedsModule_ProvideGetDiscoveryFeedAudioRoomsFactory;
import com.ralnoza.mea.di.module.DiscoveryFeedsModule_ProvideGetDiscoveryFeedCelebrityVoiceNotesSectionV2Factory;
import com.ralnoza.mea.di.module.DiscoveryFeedsModule_ProvideGetDiscoveryFeedVoiceRoomsSectionV2Factory;
import com.ralnoza.mea.di.module.DiscoveryFeedsModule_ProvideGetDiscoveryFeedsSectionsV2Factory;
import com.ralnoza.mea.di.module.DiscoveryFeedsModule_ProvideGetVideoSuggestionDataV2Factory;
import com.ralnoza.mea.di.module.GetDCBUrlModule;
import com.ralnoza.mea.di.module.GetDCBUrlModule_ProvideGetDCBUrlFactory;
import com.ralnoza.mea.di.module.GetDCBUrlModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.PlayerMainModule;
import com.ralnoza.mea.di.module.PlayerMainModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.ShareModule;
import com.ralnoza.mea.di.module.ShareModule_ProvidePresenterFactory;
import com.ralnoza.mea.di.module.SubscriptionUpdateModule;
import com.ralnoza.mea.di.module.SubscriptionUpdateModule_ProvidePostToBranchFactory;
import com.ralnoza.mea.di.module.SubscriptionUpdateModule_ProvideUsecaseFactory;
import com.ralnoza.mea.di.module.VoiceRoomCategoriesModule;
import com.ralnoza.mea.di.module.VoiceRoomCategoriesModule_ProvideGetVoiceRoomCategoriesFactory;
import com.ralnoza.mea.di.module.VoiceRoomChannelSearchDialogModule;
import com.ralnoza.mea.di.module.VoiceRoomChannelSearchDialogModule_ProvideGetVoiceChannelSearchItemsFactory;
import com.ralnoza.mea.di.module.VoiceRoomChannelSearchDialogModule_ProvideGetVoiceSearchItemsFactory;
import com.ralnoza.mea.di.module.VoiceRoomModule;
import com.ralnoza.mea.di.module.VoiceRoomModule_ProvideGetVoiceRoomConfigurationFactory;
import com.ralnoza.mea.di.module.VoiceRoomModule_ProvideGetVoiceRoomDetailsFactory;
import com.ralnoza.mea.di.module.VoiceRoomModule_ProvideGetVoiceRoomDomainFactory;
import com.ralnoza.mea.di.module.VoiceRoomModule_ProvideGetVoiceRoomQuestionsFactory;
import com.ralnoza.mea.di.module.VoiceRoomModule_ProvideGetVoiceRoomRepliesDomainFactory;
import com.ralnoza.mea.di.module.VoiceRoomModule_ProvideSendVoiceRoomMessageDomainFactory;
import com.ralnoza.mea.di.module.VoiceRoomSearchDialogModule;
import com.ralnoza.mea.di.module.VoiceRoomSearchDialogModule_ProvideGetVoiceSearchItemsFactory;
import com.ralnoza.mea.di.module.VoiceRoomSubCategoriesModule;
import com.ralnoza.mea.di.module.VoiceRoomSubCategoriesModule_ProvideGetVoiceRoomSubCategoriesFactory;
import com.ralnoza.mea.di.module.WebShopModule;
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
import com.ralnoza.mea.utils.UseCaseHandler;
import com.ralnoza.mea.web_Shop.WebShopPresenter;

import javax.inject.Provider;

/**
 * Entry point holding the app-wide dependency graph; the component itself is the nested
 * AppComponentImpl.
 */
public final class DaggerAppComponent {

    /**
     * Builds every object on request, and no shown method caches its result. Each call returns a
     * fresh presenter with fresh use cases. Only what the four Provider fields hand out can be
     * shared between objects, and that depends on those providers.
     */
    private static final class AppComponentImpl implements AppComponent {
        private final ShareModule shareModule;

        /**
         * The presenter comes from ShareModule's provider method, so its concrete class is
         * whatever shareModule returns.
         */
        private  ShareDialogPresenter shareDialogPresenter() {
            return ShareModule_ProvidePresenterFactory.providePresenter(shareModule, provideUsecaseHandlerProvider.get(), getShareSections());
        }

        private  GetChannelOtherMediaV2 getChannelOtherMediaV2() {
            return ChannelV2OtherMediaModule_ProvideGetChannelOtherMediaV2Factory.provideGetChannelOtherMediaV2(channelV2OtherMediaModule, provideRepositoryProvider.get());
        }

        private final ChannelV2OtherMediaModule channelV2OtherMediaModule;

        /**
         * Exposed only as the contract interface. channelV2OtherMediaModule decides the
         * implementation and receives the use case built just above.
         */
        private  ChannelOtherMediaV2Contract.Presenter presenter7() {
            return ChannelV2OtherMediaModule_ProvidePresenterFactory.providePresenter(channelV2OtherMediaModule, provideUsecaseHandlerProvider.get(), getAppState(), getChannelOtherMediaV2());
        }

        private final DiscoveryFeedsModule discoveryFeedsModule;

        /**
         * Not cached. myTabsPresenter() and discoveryFeedsPresenter() each receive their own
         * ReportAdvId instance.
         */
        private ReportAdvId reportAdvId() {
            return new ReportAdvId(provideRepositoryProvider.get());
        }

        private  MyTabsPresenter myTabsPresenter() {
            // The argument order has to match the MyTabsPresenter constructor: context, handler,
            // repository, app state, ad-id reporter.
            return new MyTabsPresenter(provideContextProvider.get(), provideUsecaseHandlerProvider.get(), provideRepositoryProvider.get(), getAppState(), reportAdvId());
        }

        private  HappeningDetailsV2Presenter happeningDetailsV2Presenter() {
            return new HappeningDetailsV2Presenter(provideUsecaseHandlerProvider.get(), getAppState());
        }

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
         * Built with its constructor instead of through discoveryFeedsModule. Unlike the other
         * feed sections, overriding that module does not change this one.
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

        private  GetDiscoveryFeedAudioRoomSection getDiscoveryFeedAudioRoomSection() {
            return DiscoveryFeedsModule_ProvideGetDiscoveryFeedAudioRoomsFactory.provideGetDiscoveryFeedAudioRooms(discoveryFeedsModule, provideRepositoryProvider.get());
        }

        private  DiscoveryFeedsPresenter discoveryFeedsPresenter() {
            // Fourteen arguments passed by position. A reorder in the DiscoveryFeedsPresenter
            // constructor must be mirrored here, especially among the many section use cases that
            // sit next to each other. The repository is passed directly as well as through each
            // use case.
            return new DiscoveryFeedsPresenter(provideContextProvider.get(), provideUsecaseHandlerProvider.get(), getAppState(), postStatus(), getDiscoveryFeedsSectionsV2(), getDiscoveryFeedAdSectionV2(), getDiscoveryFeedCelebrityVoiceNotesSectionV2(), getDiscoveryFeedBannerSectionV2(), getDiscoveryFeedVoiceRoomsSectionV2(), getVideoSuggestionDataV2(), changeFollowingState(), getDiscoveryFeedAudioRoomSection(), reportAdvId(), provideRepositoryProvider.get());
        }

        private  GetVoiceRoomCategories getVoiceRoomCategories() {
            return VoiceRoomCategoriesModule_ProvideGetVoiceRoomCategoriesFactory.provideGetVoiceRoomCategories(voiceRoomCategoriesModule, provideRepositoryProvider.get());
        }

        private final VoiceRoomCategoriesModule voiceRoomCategoriesModule;

        /**
         * Built with its constructor. voiceRoomCategoriesModule only supplies the use case, not
         * the presenter.
         */
        private  VoiceRoomCategoryPresenter voiceRoomCategoryPresenter() {
            return new VoiceRoomCategoryPresenter(provideUsecaseHandlerProvider.get(), getVoiceRoomCategories());
        }

        private  GetVoiceRoomSubCategories getVoiceRoomSubCategories() {
            return VoiceRoomSubCategoriesModule_ProvideGetVoiceRoomSubCategoriesFactory.provideGetVoiceRoomSubCategories(voiceRoomSubCategoriesModule, provideRepositoryProvider.get());
        }

        private final VoiceRoomSubCategoriesModule voiceRoomSubCategoriesModule;

        /**
         * Here the app state comes after the use case, unlike presenters that take it second.
         */
        private  VoiceRoomSubCategoryPresenter voiceRoomSubCategoryPresenter() {
            return new VoiceRoomSubCategoryPresenter(provideUsecaseHandlerProvider.get(), getVoiceRoomSubCategories(), getAppState());
        }

        private  GetVoiceRoomSearchItems getVoiceRoomSearchItems() {
            return VoiceRoomSearchDialogModule_ProvideGetVoiceSearchItemsFactory.provideGetVoiceSearchItems(voiceRoomSearchDialogModule, provideRepositoryProvider.get());
        }

        private final VoiceRoomSearchDialogModule voiceRoomSearchDialogModule;

        private  VoiceRoomSearchPresenter voiceRoomSearchPresenter() {
            // Uses the plain search items from voiceRoomSearchDialogModule, not the channel search
            // module.
            return new VoiceRoomSearchPresenter(provideUsecaseHandlerProvider.get(), getVoiceRoomSearchItems(), getAppState());
        }

        private  GetVoiceRoomCelebritySearchItems getVoiceRoomCelebritySearchItems() {
            // Shares its factory method name with getVoiceRoomSearchItems(), but it reads from
            // voiceRoomChannelSearchDialogModule and returns the celebrity search type. Swapping
            // the two modules would compile against different return types.
            return VoiceRoomChannelSearchDialogModule_ProvideGetVoiceSearchItemsFactory.provideGetVoiceSearchItems(voiceRoomChannelSearchDialogModule, provideRepositoryProvider.get());
        }

        private final VoiceRoomChannelSearchDialogModule voiceRoomChannelSearchDialogModule;

        private  GetVoiceRoomChannelItems getVoiceRoomChannelItems() {
            return VoiceRoomChannelSearchDialogModule_ProvideGetVoiceChannelSearchItemsFactory.provideGetVoiceChannelSearchItems(voiceRoomChannelSearchDialogModule, provideRepositoryProvider.get());
        }

        private  VoiceRoomChannelSearchPresenter voiceRoomChannelSearchPresenter() {
            // The celebrity items come before the channel items. Both are search use cases, so
            // keep this order in step with the presenter constructor.
            return new VoiceRoomChannelSearchPresenter(provideUsecaseHandlerProvider.get(), getVoiceRoomCelebritySearchItems(), getVoiceRoomChannelItems(), getAppState());
        }

        private  GetVoiceRoomConfiguration getVoiceRoomConfiguration() {
            return VoiceRoomModule_ProvideGetVoiceRoomConfigurationFactory.provideGetVoiceRoomConfiguration(voiceRoomModule, provideRepositoryProvider.get());
        }

        private final VoiceRoomModule voiceRoomModule;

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

        private  VoiceRoomPresenter voiceRoomPresenter() {
            // All six voice-room use cases come from the same voiceRoomModule instance. Their
            // order must follow the VoiceRoomPresenter constructor, and the repository is passed
            // last and directly.
            return new VoiceRoomPresenter(provideUsecaseHandlerProvider.get(), getAppState(), getVoiceRoomConfiguration(), getVoiceRoomDomain(), getVoiceRoomRepliesDomain(), sendVoiceRoomMessageDomain(), getVoiceRoomDetails(), getVoiceRoomQuestions(), provideRepositoryProvider.get());
        }

        private final GetDCBUrlModule getDCBUrlModule;

        private  GetDCBUrl getDCBUrl() {
            return GetDCBUrlModule_ProvideGetDCBUrlFactory.provideGetDCBUrl(getDCBUrlModule, provideRepositoryProvider.get());
        }

        private  DcbContract.Presenter presenter8() {
            // The DCB URL use case is built from the same getDCBUrlModule instance that then
            // builds the presenter.
            return GetDCBUrlModule_ProvidePresenterFactory.providePresenter(getDCBUrlModule, provideUsecaseHandlerProvider.get(), getDCBUrl());
        }

        private  GetDailyCheckIn getDailyCheckIn() {
            return new GetDailyCheckIn(provideRepositoryProvider.get());
        }

        /**
         * Built with its constructor from the repository alone. No module takes part, so
         * overriding a module cannot replace it.
         */
        private  SubscriptionPrompt subscriptionPrompt() {
            return new SubscriptionPrompt(provideRepositoryProvider.get());
        }

        private  GetChallengesStatus getChallengesStatus() {
            // Returns a GetChallengesStatus even though the factory method is named
            // provideGetDailyCheckIn. The GetDailyCheckIn type is built separately by
            // getDailyCheckIn() and is not interchangeable with this.
            return ChallengesModule_ProvideGetDailyCheckInFactory.provideGetDailyCheckIn(challengesModule, provideRepositoryProvider.get());
        }

        private final ChallengesModule challengesModule;

        /**
         * Called by both challengesPresenter() and dailyCheckInPresenter(). Each presenter gets a
         * separate PostDailyCheckIn, so no state held inside it carries over between the two
         * screens.
         */
        private  PostDailyCheckIn postDailyCheckIn() {
            return DailyCheckInModule_ProvidePostDailyCheckInFactory.providePostDailyCheckIn(dailyCheckInModule, provideRepositoryProvider.get());
        }

        private final DailyCheckInModule dailyCheckInModule;

        private  ChallengesPresenter challengesPresenter() {
            // Takes the repository directly as well as through the two use cases.
            return new ChallengesPresenter(provideUsecaseHandlerProvider.get(), getAppState(), getChallengesStatus(), postDailyCheckIn(), provideRepositoryProvider.get());
        }

        private  DailyCheckInPresenter dailyCheckInPresenter() {
            // The parameter order here differs from challengesPresenter(): the repository comes
            // before the check-in use case.
            return new DailyCheckInPresenter(provideUsecaseHandlerProvider.get(), getAppState(), provideRepositoryProvider.get(), postDailyCheckIn());
        }

        /**
         * A new RedeemProduct is made for each webShopPresenter() call.
         */
        private  RedeemProduct redeemProduct() {
            return new RedeemProduct(provideRepositoryProvider.get());
        }

        private final WebShopModule webShopModule;

        private  WebShopPresenter webShopPresenter() {
            // Gets both the local data source and the repository, plus a fresh RedeemProduct on
            // each call.
            return WebShopModule_ProvidePresenterFactory.providePresenter(webShopModule, provideUsecaseHandlerProvider.get(), provideLocalDataSourceProvider.get(), provideRepositoryProvider.get(), redeemProduct(), getAppState());
        }

        private  NotificationsSettingsPresenter notificationsSettingsPresenter() {
            // Only the repository is injected. Unlike most presenters here, it gets no use-case
            // handler.
            return new NotificationsSettingsPresenter(provideRepositoryProvider.get());
        }

        private final PlayerMainModule playerMainModule;

        private  PlayerMainContract.Presenter presenter9() {
            // Goes through playerMainModule, so the module, not this class, chooses the
            // PlayerMainContract.Presenter implementation.
            return PlayerMainModule_ProvidePresenterFactory.providePresenter(playerMainModule, provideUsecaseHandlerProvider.get(), provideRepositoryProvider.get(), getHappeningDetails(), getRelatedHappeningV2());
        }

        private  PostSubscriptionToBranch postSubscriptionToBranch() {
            // The same subscriptionUpdateModule also provides updateInAppPurchase(). Both use
            // cases share that module but not instances.
            return SubscriptionUpdateModule_ProvidePostToBranchFactory.providePostToBranch(subscriptionUpdateModule, provideRepositoryProvider.get());
        }

        private final SubscriptionUpdateModule subscriptionUpdateModule;

        private  UpdateInAppPurchase updateInAppPurchase() {
            // The factory method is named provideUsecase but returns an UpdateInAppPurchase built
            // from the repository.
            return SubscriptionUpdateModule_ProvideUsecaseFactory.provideUsecase(subscriptionUpdateModule, provideRepositoryProvider.get());
        }

        /**
         * Every builder calls get() on these providers at the moment it runs. They must be
         * assigned before the first builder method is called, or the call throws
         * NullPointerException.
         */
        private Provider<UseCaseHandler> provideUsecaseHandlerProvider;

        /**
         * Nearly every use case and presenter pulls its repository from here. Replacing this
         * provider changes the data source for the whole graph, not for one screen.
         */
        private Provider<AppDataSource> provideRepositoryProvider;

        private Provider<LocalDataSource> provideLocalDataSourceProvider;

        private Provider<Context> provideContextProvider;
    }
}
