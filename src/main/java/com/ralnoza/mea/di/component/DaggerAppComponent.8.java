package com.ralnoza.mea.di.component;
import com.ralnoza.mea.audio_rooms.dialog.AudioRoomBanRemovedAlertDialog;
import com.ralnoza.mea.audio_rooms.dialog.AudioRoomUserInfoDialog;
import com.ralnoza.mea.audio_rooms.dialog.BanUsersListDialog;
import com.ralnoza.mea.billing.revenuecat.InAppPurchaseHandler;
import com.ralnoza.mea.billing.revenuecat.InAppPurchaseHandler_MembersInjector;
import com.ralnoza.mea.challenges.daily_checkin.DailyCheckInSuccessDialog;
import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.di.view_models.ViewModelFactory;
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.VoiceRoomActivity;
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.CoHostControlsBottomSheet;
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.ToolsBottomSheet;
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.banuser.BanUserBottomSheet;
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.giftsender.GiftSendersBottomSheet;
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.giftsender.GiftSendersBottomSheet_MembersInjector;
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.giftsender.GiftSendersViewModel;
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
import com.ralnoza.mea.livechatV2.carousel.viewmodel.LiveRoomsGiftsCarouselViewModel;
import com.ralnoza.mea.livechatV2.ui.LiveChatV2Fragment;
import com.ralnoza.mea.livechatV2.ui.LiveChatV2Fragment_MembersInjector;
import com.ralnoza.mea.livechatV2.viewmodels.LiveChatViewModelV2;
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
import com.ralnoza.mea.utils.UseCaseHandler;
import com.ralnoza.mea.utils.ViewUtils;

import javax.inject.Provider;

/**
 * Holds the Dagger component for the app; the member-injection logic lives in the nested
 * AppComponentImpl.
 */
public final class DaggerAppComponent {

  /**
   * Each injectX helper sets the fields of an instance that already exists and returns that same
   * instance, so a caller can inject and use it in one expression.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * These provider fields must be assigned before any injectX helper runs, because calling get()
     * on a null field throws NullPointerException.
     */
    private Provider<LiveChatViewModelV2.Factory> factoryProvider9;

    private Provider<ViewModelFactory> viewModelFactoryProvider;

    private Provider<GiftSendersViewModel.Factory> factoryProvider8;

    private Provider<AppDataSource> provideRepositoryProvider;

    private Provider<UseCaseHandler> provideUsecaseHandlerProvider;

    /**
     * A new presenter9() value is built on every call, so each PlayerActivity gets its own
     * presenter unless that method caches one.
     */
    private PlayerActivity injectPlayerActivity(PlayerActivity instance) {
      PlayerActivity_MembersInjector.injectPlayerPresenter(instance, presenter9());
      return instance;
    }

    /**
     * Four fields are set here, one per call; the handler should not be used until all four are in
     * place and this method has returned.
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
     * The use-case handler comes from a provider and the profile use case from getProfile(), so
     * each injection can receive different instances.
     */
    private GetProfileHandler injectGetProfileHandler(GetProfileHandler instance) {
      GetProfileHandler_MembersInjector.injectHandler(instance, provideUsecaseHandlerProvider.get());
      GetProfileHandler_MembersInjector.injectGetProfile(instance, getProfile());
      return instance;
    }

    /**
     * Many screens below receive the same ViewModelFactory provider. Because get() runs once per
     * injection, whether screens share one factory depends on how that provider is scoped.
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
     * This screen takes the GiftSendersViewModel.Factory from factoryProvider8, not the shared
     * ViewModelFactory, so it gets its view model only through that factory.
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
     * LiveChatV2Fragment gets its own factory type from factoryProvider9; swapping it for
     * viewModelFactoryProvider would not type-check.
     */
    private LiveChatV2Fragment injectLiveChatV2Fragment(LiveChatV2Fragment instance) {
      LiveChatV2Fragment_MembersInjector.injectFactory(instance, factoryProvider9.get());
      return instance;
    }

    /**
     * This field is declared next to its only use in this class, the carousel fragment injection
     * below.
     */
    private Provider<LiveRoomsGiftsCarouselViewModel.Factory> factoryProvider10;

    /**
     * The carousel fragment gets LiveRoomsGiftsCarouselViewModel.Factory from factoryProvider10,
     * which follows the same null rule as the other provider fields.
     */
    private LiveRoomsGiftsCarouselFragment injectLiveRoomsGiftsCarouselFragment(LiveRoomsGiftsCarouselFragment instance) {
      LiveRoomsGiftsCarouselFragment_MembersInjector.injectFactory(instance, factoryProvider10.get());
      return instance;
    }

    /**
     * The inject overrides from here on set nothing on their argument, so an instance passed to
     * them keeps whatever field values it already had.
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

    @Override
    public void inject(ViewUtils viewUtils) {
    }
  }
}
