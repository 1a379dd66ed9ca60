/*
 * Declares the Dagger component that builds the app's object graph. It names the modules whose
 * bindings may be used, and it has one members-injection method for each class that receives
 * dependencies. Dagger generates the implementation at compile time and checks that every @Inject
 * field or method on each listed target can be met from these modules or from @Inject
 * constructors, so a gap fails the build rather than the running app. One instance of the
 * generated component holds all @Singleton-scoped objects, so callers share those objects only if
 * they inject through the same component instance. Targets are created elsewhere and passed to an
 * inject overload, which fills their annotated members in place.
 */
package com.ralnoza.mea.di.component

import com.ralnoza.mea.activation_screen.ActivationFragment
import com.ralnoza.mea.audio_rooms.AudioRoomsFragment
import com.ralnoza.mea.audio_rooms.create_audio_room.CreateAudioRoomDialog
import com.ralnoza.mea.audio_rooms.dialog.AudioRoomBanRemovedAlertDialog
import com.ralnoza.mea.audio_rooms.dialog.AudioRoomUserInfoDialog
import com.ralnoza.mea.audio_rooms.dialog.BanUsersListDialog
import com.ralnoza.mea.audio_rooms.dialog.guidelines.AudioRoomGuidelinesDialog
import com.ralnoza.mea.audio_rooms.fragment.AudioRoomFeedActivitiesFragment
import com.ralnoza.mea.audio_rooms.fragment.AudioRoomSpeakRequestFragment
import com.ralnoza.mea.audio_rooms.fragment.audio_room_search.AudioRoomSearch
import com.ralnoza.mea.audio_rooms.fragment.audio_room_search.AudioRoomSearchTabFragment
import com.ralnoza.mea.billing.revenuecat.InAppPurchaseHandler
import com.ralnoza.mea.cancel_subscription.CancelSubscriptionActivity
import com.ralnoza.mea.challenges.challenges_list.ChallengesFragment
import com.ralnoza.mea.challenges.daily_checkin.DailyCheckInDialog
import com.ralnoza.mea.challenges.daily_checkin.DailyCheckInHandler
import com.ralnoza.mea.challenges.daily_checkin.DailyCheckInSuccessDialog
import com.ralnoza.mea.channeldetails.subchannels.ChannelDetailsSubChannelsFragment
import com.ralnoza.mea.channeldetails.videos.ChannelDetailsFragment
import com.ralnoza.mea.channeldetails_v2.ChannelDetailsFragmentV2
import com.ralnoza.mea.channeldetails_v2.tabs.celebrity_stats.ChannelV2CelebrityStatsTabFragment
import com.ralnoza.mea.channeldetails_v2.tabs.happenings.ChannelV2HappeningsTabFragment
import com.ralnoza.mea.channeldetails_v2.tabs.info.ChannelV2InfoTabFragment
import com.ralnoza.mea.channeldetails_v2.tabs.news.ChannelV2NewsTabFragment
import com.ralnoza.mea.channeldetails_v2.tabs.other_media.ChannelV2OtherMediaTabFragment
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.ChannelVoiceNotesV2Fragment
import com.ralnoza.mea.channels.ChannelsFragment
import com.ralnoza.mea.chatview.ChatViewFragment
import com.ralnoza.mea.chatview.LiveChatFragment
import com.ralnoza.mea.creator_rewards.fragments.CreatorRewardsBottomSheet
import com.ralnoza.mea.creator_rewards.fragments.CreatorRewardsInfoFragment
import com.ralnoza.mea.creator_rewards.fragments.CreatorRewardsTableFragment
import com.ralnoza.mea.dcb.DCBFragment
import com.ralnoza.mea.di.module.ActivationModule
import com.ralnoza.mea.di.module.AppModule
import com.ralnoza.mea.di.module.AudioRoomsModule
import com.ralnoza.mea.di.module.BuyPointsModule
import com.ralnoza.mea.di.module.CancelSubModule
import com.ralnoza.mea.di.module.ChallengesModule
import com.ralnoza.mea.di.module.ChannelDetailsModule
import com.ralnoza.mea.di.module.ChannelDetailsSubChannelsModule
import com.ralnoza.mea.di.module.ChannelDetailsV2Module
import com.ralnoza.mea.di.module.ChannelV2CelebrityStatsModule
import com.ralnoza.mea.di.module.ChannelV2HappeningsModule
import com.ralnoza.mea.di.module.ChannelV2InfoTabModule
import com.ralnoza.mea.di.module.ChannelV2NewsTabModule
import com.ralnoza.mea.di.module.ChannelV2OtherMediaModule
import com.ralnoza.mea.di.module.ChannelVoiceNotesV2Module
import com.ralnoza.mea.di.module.ChannelsModule
import com.ralnoza.mea.di.module.CoroutineDispatchersModule
import com.ralnoza.mea.di.module.DailyCheckInModule
import com.ralnoza.mea.di.module.DiscoveryDetailModule
import com.ralnoza.mea.di.module.DiscoveryFeedsModule
import com.ralnoza.mea.di.module.EditProfileModule
import com.ralnoza.mea.di.module.GetDCBUrlModule
import com.ralnoza.mea.di.module.GiftsModule
import com.ralnoza.mea.di.module.HappeningDetailsModule
import com.ralnoza.mea.di.module.HappeningDetailsV2Module
import com.ralnoza.mea.di.module.HappeningInfoV2Module
import com.ralnoza.mea.di.module.HappeningModule
import com.ralnoza.mea.di.module.HappeningNewsV2Module
import com.ralnoza.mea.di.module.HappeningV2Module
import com.ralnoza.mea.di.module.HomepageModule
import com.ralnoza.mea.di.module.InterestsModule
import com.ralnoza.mea.di.module.LoginModule
import com.ralnoza.mea.di.module.LoginWithEmailModule
import com.ralnoza.mea.di.module.MissingDataModule
import com.ralnoza.mea.di.module.MyTabsModule
import com.ralnoza.mea.di.module.NetworkModule
import com.ralnoza.mea.di.module.NotificationsSettingsModule
import com.ralnoza.mea.di.module.PasswordModule
import com.ralnoza.mea.di.module.PinModule
import com.ralnoza.mea.di.module.PlayerMainModule
import com.ralnoza.mea.di.module.PlayerModule
import com.ralnoza.mea.di.module.ProfileModule
import com.ralnoza.mea.di.module.ProfileModuleV2
import com.ralnoza.mea.di.module.RateAppModule
import com.ralnoza.mea.di.module.RedeemCodeModule
import com.ralnoza.mea.di.module.RelatedHappeningsV2Module
import com.ralnoza.mea.di.module.SearchModule
import com.ralnoza.mea.di.module.SearchV2Module
import com.ralnoza.mea.di.module.SectionDetailsModule
import com.ralnoza.mea.di.module.SettingsModule
import com.ralnoza.mea.di.module.ShareModule
import com.ralnoza.mea.di.module.SignUpWithPhoneModule
import com.ralnoza.mea.di.module.SignupModule
import com.ralnoza.mea.di.module.SplashModule
import com.ralnoza.mea.di.module.SubmitHappeningModule
import com.ralnoza.mea.di.module.SubscriptionUpdateModule
import com.ralnoza.mea.di.module.UsersModule
import com.ralnoza.mea.di.module.VoiceRoomCategoriesModule
import com.ralnoza.mea.di.module.VoiceRoomChannelSearchDialogModule
import com.ralnoza.mea.di.module.VoiceRoomModule
import com.ralnoza.mea.di.module.VoiceRoomSearchDialogModule
import com.ralnoza.mea.di.module.VoiceRoomSubCategoriesModule
import com.ralnoza.mea.di.module.WebShopModule
import com.ralnoza.mea.di.module.WelcomeModule
import com.ralnoza.mea.di.module.WelcomeV2Module
import com.ralnoza.mea.di.view_models.ViewModelModule
import com.ralnoza.mea.discovery.DiscoveryDetailFragment
import com.ralnoza.mea.discovery_feed_v2.DiscoveryFeedsFragment
import com.ralnoza.mea.discovery_feed_v2.sections_types.channel_search.VoiceRoomChannelSearchDialog
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.VoiceRoomActivity
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.VoiceRoomNotesFragment
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search.VoiceRoomSearchDialog
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search.voice_room_category.VoiceRoomCategoryFragment
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search.voice_room_sub_category.VoiceRoomSubCategoryFragment
import com.ralnoza.mea.gifts.GiftsDialog
import com.ralnoza.mea.gifts.carousel.ui.GiftsCarouselFragment
import com.ralnoza.mea.gifts.fragments.GiftVipDialogFragment
import com.ralnoza.mea.gifts.fragments.GiftsFragment
import com.ralnoza.mea.happening.HappeningFragment
import com.ralnoza.mea.happening_details_v2.HappeningDetailsV2Activity
import com.ralnoza.mea.happening_details_v2.info.HappeningInfoTabV2Fragment
import com.ralnoza.mea.happening_details_v2.main_fragment.HappeningDetailsV2MainFragment
import com.ralnoza.mea.happening_details_v2.news.HappeningNewsV2Fragment
import com.ralnoza.mea.happening_details_v2.other_media.OtherMediaFragment
import com.ralnoza.mea.happening_details_v2.related_videos.HappeningRelatedVideosV2Fragment
import com.ralnoza.mea.happeningdetails.HappeningDetailsFragment
import com.ralnoza.mea.homepage.HomepageFragment
import com.ralnoza.mea.interests.ui.InterestsFragment
import com.ralnoza.mea.live_rooms.di.LiveRoomModule
import com.ralnoza.mea.live_rooms.di.LiveRoomViewModelModule
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.CoHostControlsBottomSheet
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.ToolsBottomSheet
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.banuser.BanUserBottomSheet
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.giftsender.GiftSendersBottomSheet
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.giftsender.TopGiftersFragment
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.liveroomactivities.LiveRoomActivitiesBottomSheet
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.managecohost.ManageCoHostsBottomSheet
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.managecohost.ManageCoHostsInvitesFragment
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.managecohost.ManageCoHostsOtherUsersFragment
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.manageviewers.ActiveUsersFragment
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.manageviewers.ManageViewersBottomSheet
import com.ralnoza.mea.live_rooms.presentation.ui.fragments.JoinLiveRoomFragment
import com.ralnoza.mea.live_rooms.presentation.ui.fragments.LiveRoomsFragment
import com.ralnoza.mea.livechatV2.carousel.ui.LiveRoomsGiftsCarouselFragment
import com.ralnoza.mea.livechatV2.ui.LiveChatV2Fragment
import com.ralnoza.mea.my_Tabs.MyTabsActivity
import com.ralnoza.mea.notifications_center.NotificationsCenterFragment
import com.ralnoza.mea.player.PlayerActivity
import com.ralnoza.mea.player.PlayerFragment
import com.ralnoza.mea.player.free_preview.FreePreviewNotificationDialog
import com.ralnoza.mea.playerV2.view.fragments.NormalVideoLiveChatFragment
import com.ralnoza.mea.playerV2.view.fragments.NormalVideoPlayerFragment
import com.ralnoza.mea.raffle_draw.SubmitRaffleDrawEntryDialog
import com.ralnoza.mea.raffle_draw.help.RaffleDrawHelpDialog
import com.ralnoza.mea.raffle_draw.widget.RaffleDrawPlayerWidgetFragment
import com.ralnoza.mea.raffle_draw.winners.RaffleDrawWinnersDialog
import com.ralnoza.mea.rate_app_dialog.RateAppDialog
import com.ralnoza.mea.redeemcode.RedeemDialogFragment
import com.ralnoza.mea.registration.forgotpassword.ui.confirmationcode.ConfirmationCodeFragment
import com.ralnoza.mea.registration.forgotpassword.ui.forgotpassword.ForgotPasswordFragment
import com.ralnoza.mea.registration.forgotpassword.ui.newpassword.NewPasswordFragment
import com.ralnoza.mea.registration.login.LoginFragment
import com.ralnoza.mea.registration.signup.ui.SignupFragment
import com.ralnoza.mea.search.SearchFragment
import com.ralnoza.mea.search_v2.ui.main.SearchActivityV2Fragment
import com.ralnoza.mea.sectiondetails.SectionDetailsFragment
import com.ralnoza.mea.settings.SettingsFragment
import com.ralnoza.mea.settings.deleteaccount.DeleteAccount
import com.ralnoza.mea.settings.editprofile.EditProfileActivity
import com.ralnoza.mea.settings.notifications.NotificationSettings
import com.ralnoza.mea.settings.profile.ProfileFragment
import com.ralnoza.mea.settings.profile.domain.GetProfileHandler
import com.ralnoza.mea.settings.reportproblem.view.ReportProblemFragment
import com.ralnoza.mea.share.ShareDialog
import com.ralnoza.mea.splash.SplashActivity
import com.ralnoza.mea.submithappening.SubmitHappeningActivity
import com.ralnoza.mea.subscription.SubscriptionDialog
import com.ralnoza.mea.subscription_prompt.SubscriptionPopupHandler
import com.ralnoza.mea.subscription_prompt.view.SubscriptionPromptDialogFragment
import com.ralnoza.mea.upcomingevents.UpcomingEventsFragment
import com.ralnoza.mea.user.reportblock.fragments.ReportBlockReasonSummaryFragment
import com.ralnoza.mea.user.reportblock.fragments.ReportBlockReasonsListFragment
import com.ralnoza.mea.user.reportblock.fragments.ReportBlockUsersListFragment
import com.ralnoza.mea.userpoints.BuyPointsDialog
import com.ralnoza.mea.utils.RemoteConfigUtils
import com.ralnoza.mea.utils.UiModule
import com.ralnoza.mea.utils.ViewUtils
import com.ralnoza.mea.voicerooms.VoiceRoomCelebrityVoiceChatsFragment
import com.ralnoza.mea.voicerooms.VoiceRoomVoiceChatsFragment
import com.ralnoza.mea.web_Shop.WebShopFragment
import com.ralnoza.mea.welcome.WelcomeActivity
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2MainFragment
import com.ralnoza.mea.welcome_v2.login_with_email.LoginWithEmailFragment
import com.ralnoza.mea.welcome_v2.missing_data.MissingDataDialog
import com.ralnoza.mea.welcome_v2.sign_with_phone.SignUpWithPhoneFragment
import com.ralnoza.mea.welcome_v2.sign_with_phone.opt_popup.PinDialog

import dagger.Component

import javax.inject.Singleton
import com.ralnoza.mea.billing.BillingAcknowledgeHandler
import com.ralnoza.mea.billing.BillingUpdater
import com.ralnoza.mea.checkout.CheckoutFragment
import com.ralnoza.mea.registration.forgotpassword.confirmpassword.ConfirmNewPasswordFragment
import com.ralnoza.mea.registration.forgotpassword.entercode.EnterCodeFragment
import com.ralnoza.mea.player.multi_camera_angles.MultiCameraAnglesFragment
import com.ralnoza.mea.productdetail.ProductDetailFragment
import com.ralnoza.mea.selectlanguage.LanguageSelectionActivity
import com.ralnoza.mea.vipchat.VipChatDialog

@Singleton
@Component(
    modules = [AppModule::class, LoginModule::class, SignupModule::class, WelcomeModule::class,
        HomepageModule::class, SearchModule::class, SearchV2Module::class, SettingsModule::class,
        EditProfileModule::class, ChannelsModule::class, SectionDetailsModule::class,
        ChannelDetailsModule::class, ChannelDetailsV2Module::class, ChannelV2InfoTabModule::class,
        ChannelV2HappeningsModule::class, ChannelV2NewsTabModule::class,
        ChannelDetailsSubChannelsModule::class, ProfileModule::class, SplashModule::class,
        HappeningDetailsModule::class, SubscriptionUpdateModule::class, HappeningModule::class,
        SubmitHappeningModule::class, RedeemCodeModule::class, InterestsModule::class,
        PlayerModule::class, DiscoveryDetailModule::class, CancelSubModule::class,
        ActivationModule::class, ChannelV2CelebrityStatsModule::class, HappeningV2Module::class,
        RelatedHappeningsV2Module::class, HappeningNewsV2Module::class,
        HappeningInfoV2Module::class, RateAppModule::class, LoginWithEmailModule::class,
        SignUpWithPhoneModule::class, PinModule::class, WelcomeV2Module::class,
        MissingDataModule::class, ShareModule::class, BuyPointsModule::class,
        ChannelVoiceNotesV2Module::class, ChannelV2OtherMediaModule::class, MyTabsModule::class,
        HappeningDetailsV2Module::class, DiscoveryFeedsModule::class,
        VoiceRoomCategoriesModule::class, VoiceRoomModule::class, WebShopModule::class,
        VoiceRoomSubCategoriesModule::class, VoiceRoomSearchDialogModule::class,
        VoiceRoomChannelSearchDialogModule::class, GetDCBUrlModule::class, ViewModelModule::class,
        AudioRoomsModule::class, DiscoveryFeedsModule::class, VoiceRoomCategoriesModule::class,
        VoiceRoomModule::class, DailyCheckInModule::class, PlayerMainModule::class,
        WebShopModule::class, NotificationsSettingsModule::class, VoiceRoomSubCategoriesModule::class,
        VoiceRoomSearchDialogModule::class, VoiceRoomChannelSearchDialogModule::class,
        GetDCBUrlModule::class,ChallengesModule::class, UiModule::class, GiftsModule::class,
        NetworkModule::class,UsersModule::class,CoroutineDispatchersModule::class,
        PasswordModule::class,ProfileModuleV2::class, LiveRoomModule::class, LiveRoomViewModelModule::class]
)interface AppComponent {
    // Each inject overload is a members-injection method that returns nothing. Dagger writes into
    // the object's non-private @Inject fields and calls its @Inject methods. The overload is
    // chosen by the argument's compile-time type, so passing a subclass of a listed class fills
    // only the members declared on the listed class and its supertypes, not members the subclass
    // adds. A class that declares its own @Inject members therefore needs its own overload in this
    // list.
    fun inject(target: ActivationFragment)
    fun inject(target: AudioRoomsFragment)
    fun inject(target: CreateAudioRoomDialog)
    fun inject(target: AudioRoomBanRemovedAlertDialog)
    fun inject(target: AudioRoomUserInfoDialog)
    fun inject(target: BanUsersListDialog)
    fun inject(target: AudioRoomGuidelinesDialog)
    fun inject(target: AudioRoomFeedActivitiesFragment)
    fun inject(target: AudioRoomSpeakRequestFragment)
    fun inject(target: AudioRoomSearch)
    fun inject(target: AudioRoomSearchTabFragment)
    // Targets need not be screens: any object can be filled, as long as it already exists, because
    // members injection never constructs the target. It only assigns into the instance it is
    // given.
    fun inject(target: InAppPurchaseHandler)
    fun inject(target: CancelSubscriptionActivity)
    fun inject(target: ChallengesFragment)
    fun inject(target: DailyCheckInDialog)
    fun inject(target: DailyCheckInHandler)
    fun inject(target: DailyCheckInSuccessDialog)
    fun inject(target: ChannelDetailsSubChannelsFragment)
    fun inject(target: ChannelDetailsFragment)
    fun inject(target: ChannelDetailsFragmentV2)
    fun inject(target: ChannelV2CelebrityStatsTabFragment)
    fun inject(target: ChannelV2HappeningsTabFragment)
    fun inject(target: ChannelV2InfoTabFragment)
    fun inject(target: ChannelV2NewsTabFragment)
    fun inject(target: ChannelV2OtherMediaTabFragment)
    fun inject(target: ChannelVoiceNotesV2Fragment)
    fun inject(target: ChannelsFragment)
    // Calling inject again on the same object assigns its fields again. Unscoped dependencies are
    // then new instances, while @Singleton ones are the same objects as before.
    fun inject(target: LiveChatFragment)
    fun inject(target: CreatorRewardsBottomSheet)
    fun inject(target: CreatorRewardsInfoFragment)
    fun inject(target: CreatorRewardsTableFragment)
    fun inject(target: DCBFragment)
    fun inject(target: DiscoveryDetailFragment)
    fun inject(target: DiscoveryFeedsFragment)
    fun inject(target: VoiceRoomChannelSearchDialog)
    // Activities, fragments, dialogs and other objects all go through the same component. Given
    // one component instance, a @Singleton dependency seen by this target is the same object seen
    // by every other target here.
    fun inject(target: VoiceRoomActivity)
    fun inject(target: VoiceRoomNotesFragment)
    fun inject(target: VoiceRoomSearchDialog)
    fun inject(target: VoiceRoomCategoryFragment)
    fun inject(target: VoiceRoomSubCategoryFragment)
    fun inject(target: GiftsDialog)
    fun inject(target: GiftsCarouselFragment)
    fun inject(target: GiftVipDialogFragment)
    fun inject(target: GiftsFragment)
    fun inject(target: HappeningFragment)
    fun inject(target: HappeningDetailsV2Activity)
    fun inject(target: HappeningInfoTabV2Fragment)
    fun inject(target: HappeningDetailsV2MainFragment)
    fun inject(target: HappeningNewsV2Fragment)
    fun inject(target: OtherMediaFragment)
    fun inject(target: HappeningRelatedVideosV2Fragment)
    fun inject(target: HappeningDetailsFragment)
    fun inject(target: HomepageFragment)
    fun inject(target: InterestsFragment)
    // Every type these targets inject must be bound by one of the listed modules or have an
    // @Inject constructor. Otherwise Dagger reports a missing binding when it generates the
    // component. Adding an @Inject field to one of these classes can therefore require a new
    // binding in a module.
    fun inject(target: JoinLiveRoomFragment)
    fun inject(target: LiveRoomsFragment)
    fun inject(target: ToolsBottomSheet)
    fun inject(target: BanUserBottomSheet)
    fun inject(target: GiftSendersBottomSheet)
    fun inject(target: TopGiftersFragment)
    fun inject(target: LiveRoomActivitiesBottomSheet)
    fun inject(target: ManageCoHostsBottomSheet)
    fun inject(target: ManageCoHostsInvitesFragment)
    fun inject(target: ManageCoHostsOtherUsersFragment)
    fun inject(target: ActiveUsersFragment)
    fun inject(target: ManageViewersBottomSheet)
    // Inject must run before the target reads any injected member. If those members are Kotlin
    // lateinit properties, reading one before this call throws
    // UninitializedPropertyAccessException.
    fun inject(target: LiveRoomsGiftsCarouselFragment)
    fun inject(target: CoHostControlsBottomSheet)
    fun inject(target: LiveChatV2Fragment)
    fun inject(target: MyTabsActivity)
    fun inject(target: NotificationsCenterFragment)
    fun inject(target: PlayerActivity)
    fun inject(target: PlayerFragment)
    fun inject(target: FreePreviewNotificationDialog)
    fun inject(target: NormalVideoLiveChatFragment)
    fun inject(target: NormalVideoPlayerFragment)
    fun inject(target: SubmitRaffleDrawEntryDialog)
    fun inject(target: RaffleDrawHelpDialog)
    fun inject(target: RaffleDrawPlayerWidgetFragment)
    fun inject(target: RaffleDrawWinnersDialog)
    fun inject(target: RateAppDialog)
    fun inject(target: RedeemDialogFragment)
    fun inject(target: ConfirmationCodeFragment)
    fun inject(target: ForgotPasswordFragment)
    fun inject(target: NewPasswordFragment)
    fun inject(target: LoginFragment)
    fun inject(target: SignupFragment)
    fun inject(target: SearchFragment)
    fun inject(target: SearchActivityV2Fragment)
    fun inject(target: SectionDetailsFragment)
    fun inject(target: SettingsFragment)
    fun inject(target: DeleteAccount)
    fun inject(target: EditProfileActivity)
    fun inject(target: NotificationSettings)
    fun inject(target: ProfileFragment)
    // Kotlin callers cannot pass null here, because the parameter type is non-nullable. A valid,
    // already-constructed instance is always required.
    fun inject(target: GetProfileHandler)
    fun inject(target: ReportProblemFragment)
    fun inject(target: ShareDialog)
    fun inject(target: SplashActivity)
    fun inject(target: SubmitHappeningActivity)
    fun inject(target: SubscriptionDialog)
    fun inject(target: SubscriptionPopupHandler)
    fun inject(target: SubscriptionPromptDialogFragment)
    fun inject(target: UpcomingEventsFragment)
    fun inject(target: ReportBlockReasonSummaryFragment)
    fun inject(target: ReportBlockReasonsListFragment)
    fun inject(target: ReportBlockUsersListFragment)
    fun inject(target: BuyPointsDialog)
    // Injection fills fields in place and returns Unit, so the caller keeps using the same
    // instance afterwards. No new object is handed back.
    fun inject(target: RemoteConfigUtils)
    fun inject(target: ViewUtils)
    fun inject(target: VoiceRoomCelebrityVoiceChatsFragment)
    fun inject(target: VoiceRoomVoiceChatsFragment)
    fun inject(target: WebShopFragment)
    fun inject(target: WelcomeActivity)
    fun inject(target: WelcomeV2MainFragment)
    fun inject(target: LoginWithEmailFragment)
    fun inject(target: MissingDataDialog)
    fun inject(target: SignUpWithPhoneFragment)
    fun inject(target: PinDialog)
    // The screens and services of the older flows that still inject themselves.
    fun inject(target: LanguageSelectionActivity)
    // This name is fully qualified because the imported simple name ForgotPasswordFragment already
    // means the class in registration.forgotpassword.ui.forgotpassword. The two are distinct
    // types, so the overloads do not clash. Passing an instance of one never fills the other.
    fun inject(target: com.ralnoza.mea.registration.forgotpassword.ForgotPasswordFragment)
    fun inject(target: EnterCodeFragment)
    fun inject(target: ConfirmNewPasswordFragment)
    // This name is qualified because the imported SignupFragment refers to registration.signup.ui.
    // Each class gets its own overload, chosen by the argument's declared type.
    fun inject(target: com.ralnoza.mea.registration.signup.SignupFragment)
    fun inject(target: ChatViewFragment)
    // This name is qualified because the imported InterestsFragment refers to interests.ui. This
    // overload serves only the class in the interests package itself.
    fun inject(target: com.ralnoza.mea.interests.InterestsFragment)
    fun inject(target: ProductDetailFragment)
    fun inject(target: VipChatDialog)
    fun inject(target: MultiCameraAnglesFragment)
    fun inject(target: CheckoutFragment)
    // These last targets come from imports placed after the javax.inject import. Import order in
    // Kotlin has no effect on which overloads exist or how Dagger resolves them.
    fun inject(target: BillingUpdater)
    fun inject(target: BillingAcknowledgeHandler)

}
