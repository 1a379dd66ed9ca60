/*
 * Resolves Android data-binding layouts to their binding classes. A static table turns each
 * R.layout id into a local index from 1 to 109. getDataBinder splits that index into blocks of
 * fifty and hands it to one of three switch methods, and each switch checks the root view's tag
 * before it constructs the matching BindingImpl. getLayoutId runs the reverse path, from a tag
 * string back to an R.layout id, and convertBrIdToString turns a binding variable id into its
 * name; both read nested holder classes whose tables fill on first use. collectDependencies names
 * one further mapper from the androidx base adapters library.
 */
package com.ralnoza.mea;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.databinding.ActivityEditProfileBindingImpl;
import com.ralnoza.mea.databinding.ActivityOnboardingV2BindingImpl;
import com.ralnoza.mea.databinding.AudioRoomBottomBarOptionsBindingImpl;
import com.ralnoza.mea.databinding.AudioRoomGuidelinesDialogBindingImpl;
import com.ralnoza.mea.databinding.AudioRoomTooltipBindingImpl;
import com.ralnoza.mea.databinding.BottomSheetBanUserBindingImpl;
import com.ralnoza.mea.databinding.BottomSheetCohostControlsBindingImpl;
import com.ralnoza.mea.databinding.BottomSheetCreateAudioRoomDialogBindingImpl;
import com.ralnoza.mea.databinding.BottomSheetCreatorRewardsBindingImpl;
import com.ralnoza.mea.databinding.BottomSheetCreatorRewardsInfoBindingImpl;
import com.ralnoza.mea.databinding.BottomSheetLiveRoomsActivitiesBindingImpl;
import com.ralnoza.mea.databinding.BottomSheetLiveRoomsGiftSendersBindingImpl;
import com.ralnoza.mea.databinding.BottomSheetLiveRoomsToolsBindingImpl;
import com.ralnoza.mea.databinding.BottomSheetManageCoHostBindingImpl;
import com.ralnoza.mea.databinding.BottomSheetManageViewersBindingImpl;
import com.ralnoza.mea.databinding.BottomSheetRequestCoHostBindingImpl;
import com.ralnoza.mea.databinding.BottomSheetUsersInfoLayoutBindingImpl;
import com.ralnoza.mea.databinding.CardViewUpcomingEventItemBindingImpl;
import com.ralnoza.mea.databinding.CustomPlayerSeekbarViewBindingImpl;
import com.ralnoza.mea.databinding.CustomPlayerViewBindingImpl;
import com.ralnoza.mea.databinding.CustomVideoPlayerFragmentBindingImpl;
import com.ralnoza.mea.databinding.DeleteAccountFragmentBindingImpl;
import com.ralnoza.mea.databinding.DeleteAccountReasonsListBindingImpl;
import com.ralnoza.mea.databinding.DialogConfirmationBindingImpl;
import com.ralnoza.mea.databinding.DialogLiveRoomErrorBindingImpl;
import com.ralnoza.mea.databinding.DialogLiveRoomExpelBindingImpl;
import com.ralnoza.mea.databinding.DialogLiveRoomPermissionBindingImpl;
import com.ralnoza.mea.databinding.DialogLrRemoveCohostBindingImpl;
import com.ralnoza.mea.databinding.DialogPlayerAdsCountdownLayoutBindingImpl;
import com.ralnoza.mea.databinding.DiscoveryFeedLiveRoomListItemLoaderBindingImpl;
import com.ralnoza.mea.databinding.DummyRectangleGreyUserItemBindingImpl;
import com.ralnoza.mea.databinding.FragmentActiveUsersBindingImpl;
import com.ralnoza.mea.databinding.FragmentAudioRoomsBindingImpl;
import com.ralnoza.mea.databinding.FragmentBannedUsersBindingImpl;
import com.ralnoza.mea.databinding.FragmentConfirmationCodeBindingImpl;
import com.ralnoza.mea.databinding.FragmentCreatorRewardsBottomSheetBindingImpl;
import com.ralnoza.mea.databinding.FragmentCreatorRewardsHelpBindingImpl;
import com.ralnoza.mea.databinding.FragmentCreatorRewardsInfoBindingImpl;
import com.ralnoza.mea.databinding.FragmentForgotPasswordBindingImpl;
import com.ralnoza.mea.databinding.FragmentGiftVipDialogBindingImpl;
import com.ralnoza.mea.databinding.FragmentGiftsCarouselBindingImpl;
import com.ralnoza.mea.databinding.FragmentInterestsBindingImpl;
import com.ralnoza.mea.databinding.FragmentJoinLiveRoomBindingImpl;
import com.ralnoza.mea.databinding.FragmentLimitedTimeOfferDialogBindingImpl;
import com.ralnoza.mea.databinding.FragmentLiveChatV2BindingImpl;
import com.ralnoza.mea.databinding.FragmentLiveRoomGiftsCarouselBindingImpl;
import com.ralnoza.mea.databinding.FragmentLiveRoomsBindingImpl;
import com.ralnoza.mea.databinding.FragmentManageCoHostInvitesBindingImpl;
import com.ralnoza.mea.databinding.FragmentManageCoHostOtherUsersBindingImpl;
import com.ralnoza.mea.databinding.FragmentNewPasswordBindingImpl;
import com.ralnoza.mea.databinding.FragmentPlayerFooterBindingImpl;
import com.ralnoza.mea.databinding.FragmentReportBlockUsersListBindingImpl;
import com.ralnoza.mea.databinding.FragmentReportBlockUsersPopupBindingImpl;
import com.ralnoza.mea.databinding.FragmentReportProblemBindingImpl;
import com.ralnoza.mea.databinding.FragmentSearchV2BindingImpl;
import com.ralnoza.mea.databinding.FragmentSignupBindingImpl;
import com.ralnoza.mea.databinding.FragmentSubscriptionPromptDialogBindingImpl;
import com.ralnoza.mea.databinding.FragmentSuccessFailResultBindingImpl;
import com.ralnoza.mea.databinding.FragmentTopGiftersBindingImpl;
import com.ralnoza.mea.databinding.FreePreviewNotificationDialogBindingImpl;
import com.ralnoza.mea.databinding.GiftsDialogLayoutBindingImpl;
import com.ralnoza.mea.databinding.GiftsTabLayoutBindingImpl;
import com.ralnoza.mea.databinding.ItemInterestBindingImpl;
import com.ralnoza.mea.databinding.ItemLiveRoomManageCoHostEmptyBindingImpl;
import com.ralnoza.mea.databinding.ItemLiveRoomManageCoHostUserBindingImpl;
import com.ralnoza.mea.databinding.ListItemLiveChatMessageBindingImpl;
import com.ralnoza.mea.databinding.ListItemLoaderBindingImpl;
import com.ralnoza.mea.databinding.ListItemLrActiveUsersBindingImpl;
import com.ralnoza.mea.databinding.ListItemLrActivityBindingImpl;
import com.ralnoza.mea.databinding.ListItemLrBanReasonBindingImpl;
import com.ralnoza.mea.databinding.ListItemLrBannedUsersBindingImpl;
import com.ralnoza.mea.databinding.ListItemLrGiftSenderBindingImpl;
import com.ralnoza.mea.databinding.ListItemNormalVideoChatMessageBindingImpl;
import com.ralnoza.mea.databinding.LiveChatFragmentBindingImpl;
import com.ralnoza.mea.databinding.NormalVideoLiveChatFragmentBindingImpl;
import com.ralnoza.mea.databinding.NormalVideoPlayerFragmentBindingImpl;
import com.ralnoza.mea.databinding.NotificationsCenterFragmentBindingImpl;
import com.ralnoza.mea.databinding.NotificationsCenterListItemBindingImpl;
import com.ralnoza.mea.databinding.OtherMediaFragmentBindingImpl;
import com.ralnoza.mea.databinding.OtherMediaFragmentListItemBindingImpl;
import com.ralnoza.mea.databinding.RaffleDrawEntrySuccessLayoutBindingImpl;
import com.ralnoza.mea.databinding.RaffleDrawHelpDialogBindingImpl;
import com.ralnoza.mea.databinding.RaffleDrawWinnersListBindingImpl;
import com.ralnoza.mea.databinding.RaffledrawPlayerWidgetFragmentBindingImpl;
import com.ralnoza.mea.databinding.RaffledrawWinnerslistHeaderBindingImpl;
import com.ralnoza.mea.databinding.RaffledrawWinnerslistItemBindingImpl;
import com.ralnoza.mea.databinding.ReportBlockOptionsLayoutBindingImpl;
import com.ralnoza.mea.databinding.ReportBlockReasonSummaryFragmentBindingImpl;
import com.ralnoza.mea.databinding.ReportBlockReasonsListFragmentBindingImpl;
import com.ralnoza.mea.databinding.ReportProblemImagesRowLayoutBindingImpl;
import com.ralnoza.mea.databinding.ReportProblemItemBindingImpl;
import com.ralnoza.mea.databinding.SentGiftCarouselRowBindingImpl;
import com.ralnoza.mea.databinding.SentGiftLiveRoomCarousalRowBindingImpl;
import com.ralnoza.mea.databinding.SubmitRaffleDrawEntryDialogBindingImpl;
import com.ralnoza.mea.databinding.UpcomingEventsFragmentBindingImpl;
import com.ralnoza.mea.databinding.UpcomingEventsRowLayoutBindingImpl;
import com.ralnoza.mea.databinding.ViewItemLoadingBindingImpl;
import com.ralnoza.mea.databinding.ViewItemSearchCategoryV2BindingImpl;
import com.ralnoza.mea.databinding.ViewItemSearchChannelV2BindingImpl;
import com.ralnoza.mea.databinding.ViewItemSearchCreatorV2BindingImpl;
import com.ralnoza.mea.databinding.ViewItemSearchHorizontalSectionV2BindingImpl;
import com.ralnoza.mea.databinding.ViewItemSearchSectionV2BindingImpl;
import com.ralnoza.mea.databinding.ViewItemSearchVerticalSectionV2BindingImpl;
import com.ralnoza.mea.databinding.ViewItemSearchVideoHeaderV2BindingImpl;
import com.ralnoza.mea.databinding.ViewItemSearchVideoV2BindingImpl;
import com.ralnoza.mea.databinding.VipBenefitsPopupItemBindingImpl;
import com.ralnoza.mea.databinding.YouTubePlayerViewBindingImpl;
import com.ralnoza.mea.databinding.YouTubeSectionPlayerViewBindingImpl;
import com.ralnoza.mea.databinding.YoutubeWebPlayerViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All state lives in static final tables filled by static initializers, so instances carry no
 * fields of their own. Every method works only from its arguments and those tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices run from 1 to 109 with no gaps. 0 is never used, because SparseIntArray.get
   * returns 0 for a missing key and getDataBinder reads 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYEDITPROFILE = 1;

  /**
   * Value 2 is the second layout registered in the static block below, and the values rise by one
   * in that registration order.
   */
  private static final int LAYOUT_ACTIVITYONBOARDINGV2 = 2;

  /**
   * Value 3. Each value must appear only once among these constants, because a repeated value
   * would become a duplicate case label in a switch and fail to compile.
   */
  private static final int LAYOUT_AUDIOROOMBOTTOMBAROPTIONS = 3;

  private static final int LAYOUT_AUDIOROOMGUIDELINESDIALOG = 4;

  private static final int LAYOUT_AUDIOROOMTOOLTIP = 5;

  private static final int LAYOUT_BOTTOMSHEETBANUSER = 6;

  private static final int LAYOUT_BOTTOMSHEETCOHOSTCONTROLS = 7;

  private static final int LAYOUT_BOTTOMSHEETCREATEAUDIOROOMDIALOG = 8;

  /**
   * Value 9 routes to internalGetViewDataBinding0, since (9 − 1) / 50 = 0.
   */
  private static final int LAYOUT_BOTTOMSHEETCREATORREWARDS = 9;

  private static final int LAYOUT_BOTTOMSHEETCREATORREWARDSINFO = 10;

  private static final int LAYOUT_BOTTOMSHEETLIVEROOMSACTIVITIES = 11;

  private static final int LAYOUT_BOTTOMSHEETLIVEROOMSGIFTSENDERS = 12;

  private static final int LAYOUT_BOTTOMSHEETLIVEROOMSTOOLS = 13;

  private static final int LAYOUT_BOTTOMSHEETMANAGECOHOST = 14;

  private static final int LAYOUT_BOTTOMSHEETMANAGEVIEWERS = 15;

  private static final int LAYOUT_BOTTOMSHEETREQUESTCOHOST = 16;

  private static final int LAYOUT_BOTTOMSHEETUSERSINFOLAYOUT = 17;

  private static final int LAYOUT_CARDVIEWUPCOMINGEVENTITEM = 18;

  private static final int LAYOUT_CUSTOMPLAYERSEEKBARVIEW = 19;

  /**
   * Value 20. These private constants exist only to label the INTERNAL_LAYOUT_ID_LOOKUP entries
   * and the switch cases that read them.
   */
  private static final int LAYOUT_CUSTOMPLAYERVIEW = 20;

  private static final int LAYOUT_CUSTOMVIDEOPLAYERFRAGMENT = 21;

  private static final int LAYOUT_DELETEACCOUNTFRAGMENT = 22;

  private static final int LAYOUT_DELETEACCOUNTREASONSLIST = 23;

  private static final int LAYOUT_DIALOGCONFIRMATION = 24;

  private static final int LAYOUT_DIALOGLIVEROOMERROR = 25;

  private static final int LAYOUT_DIALOGLIVEROOMEXPEL = 26;

  private static final int LAYOUT_DIALOGLIVEROOMPERMISSION = 27;

  private static final int LAYOUT_DIALOGLRREMOVECOHOST = 28;

  private static final int LAYOUT_DIALOGPLAYERADSCOUNTDOWNLAYOUT = 29;

  /**
   * Value 30 sits in block 0, since (30 − 1) / 50 = 0, so its case lives in
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_DISCOVERYFEEDLIVEROOMLISTITEMLOADER = 30;

  private static final int LAYOUT_DUMMYRECTANGLEGREYUSERITEM = 31;

  private static final int LAYOUT_FRAGMENTACTIVEUSERS = 32;

  private static final int LAYOUT_FRAGMENTAUDIOROOMS = 33;

  private static final int LAYOUT_FRAGMENTBANNEDUSERS = 34;

  /**
   * Value 35 selects FragmentConfirmationCodeBindingImpl, which internalGetViewDataBinding0
   * constructs.
   */
  private static final int LAYOUT_FRAGMENTCONFIRMATIONCODE = 35;

  private static final int LAYOUT_FRAGMENTCREATORREWARDSBOTTOMSHEET = 36;

  private static final int LAYOUT_FRAGMENTCREATORREWARDSHELP = 37;

  private static final int LAYOUT_FRAGMENTCREATORREWARDSINFO = 38;

  private static final int LAYOUT_FRAGMENTFORGOTPASSWORD = 39;

  /**
   * Value 40 is still in block 0, since (40 − 1) / 50 = 0.
   */
  private static final int LAYOUT_FRAGMENTGIFTVIPDIALOG = 40;

  private static final int LAYOUT_FRAGMENTGIFTSCAROUSEL = 41;

  private static final int LAYOUT_FRAGMENTINTERESTS = 42;

  private static final int LAYOUT_FRAGMENTJOINLIVEROOM = 43;

  private static final int LAYOUT_FRAGMENTLIMITEDTIMEOFFERDIALOG = 44;

  private static final int LAYOUT_FRAGMENTLIVECHATV2 = 45;

  private static final int LAYOUT_FRAGMENTLIVEROOMGIFTSCAROUSEL = 46;

  private static final int LAYOUT_FRAGMENTLIVEROOMS = 47;

  private static final int LAYOUT_FRAGMENTMANAGECOHOSTINVITES = 48;

  private static final int LAYOUT_FRAGMENTMANAGECOHOSTOTHERUSERS = 49;

  /**
   * Value 50 is the last index of block 0, since (50 − 1) / 50 = 0. Inserting a layout ahead of it
   * in the registration order would push this one to 51 and into block 1, and its case would then
   * have to move to internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTNEWPASSWORD = 50;

  /**
   * Value 51 opens block 1, because (51 − 1) / 50 = 1. Its case is the first one in
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTPLAYERFOOTER = 51;

  private static final int LAYOUT_FRAGMENTREPORTBLOCKUSERSLIST = 52;

  private static final int LAYOUT_FRAGMENTREPORTBLOCKUSERSPOPUP = 53;

  private static final int LAYOUT_FRAGMENTREPORTPROBLEM = 54;

  private static final int LAYOUT_FRAGMENTSEARCHV2 = 55;

  private static final int LAYOUT_FRAGMENTSIGNUP = 56;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTIONPROMPTDIALOG = 57;

  private static final int LAYOUT_FRAGMENTSUCCESSFAILRESULT = 58;

  private static final int LAYOUT_FRAGMENTTOPGIFTERS = 59;

  /**
   * Value 60 is in block 1, since (60 − 1) / 50 = 1.
   */
  private static final int LAYOUT_FREEPREVIEWNOTIFICATIONDIALOG = 60;

  private static final int LAYOUT_GIFTSDIALOGLAYOUT = 61;

  private static final int LAYOUT_GIFTSTABLAYOUT = 62;

  private static final int LAYOUT_ITEMINTEREST = 63;

  private static final int LAYOUT_ITEMLIVEROOMMANAGECOHOSTEMPTY = 64;

  private static final int LAYOUT_ITEMLIVEROOMMANAGECOHOSTUSER = 65;

  private static final int LAYOUT_LISTITEMLIVECHATMESSAGE = 66;

  /**
   * Value 67 is handled by internalGetViewDataBinding1, since (67 − 1) / 50 = 1.
   */
  private static final int LAYOUT_LISTITEMLOADER = 67;

  private static final int LAYOUT_LISTITEMLRACTIVEUSERS = 68;

  private static final int LAYOUT_LISTITEMLRACTIVITY = 69;

  /**
   * Declared after the ban-reason constant but numbered 71. The numbers follow the registration
   * order in the static block, where list_item_lr_ban_reason comes just before
   * list_item_lr_banned_users.
   */
  private static final int LAYOUT_LISTITEMLRBANNEDUSERS = 71;

  /**
   * Value 70 is one less than the constant declared above it. Only the values matter to the
   * switches, so the order of declaration is free, but each value must stay unique and between 1
   * and 109.
   */
  private static final int LAYOUT_LISTITEMLRBANREASON = 70;

  private static final int LAYOUT_LISTITEMLRGIFTSENDER = 72;

  private static final int LAYOUT_LISTITEMNORMALVIDEOCHATMESSAGE = 73;

  private static final int LAYOUT_LIVECHATFRAGMENT = 74;

  private static final int LAYOUT_NORMALVIDEOLIVECHATFRAGMENT = 75;

  private static final int LAYOUT_NORMALVIDEOPLAYERFRAGMENT = 76;

  private static final int LAYOUT_NOTIFICATIONSCENTERFRAGMENT = 77;

  private static final int LAYOUT_NOTIFICATIONSCENTERLISTITEM = 78;

  /**
   * Value 79. The next constant, 80, belongs to a layout whose name differs only by a list-item
   * suffix, and each has its own tag and binding class.
   */
  private static final int LAYOUT_OTHERMEDIAFRAGMENT = 79;

  private static final int LAYOUT_OTHERMEDIAFRAGMENTLISTITEM = 80;

  private static final int LAYOUT_RAFFLEDRAWENTRYSUCCESSLAYOUT = 81;

  private static final int LAYOUT_RAFFLEDRAWHELPDIALOG = 82;

  private static final int LAYOUT_RAFFLEDRAWWINNERSLIST = 83;

  private static final int LAYOUT_RAFFLEDRAWPLAYERWIDGETFRAGMENT = 84;

  private static final int LAYOUT_RAFFLEDRAWWINNERSLISTHEADER = 85;

  private static final int LAYOUT_RAFFLEDRAWWINNERSLISTITEM = 86;

  private static final int LAYOUT_REPORTBLOCKOPTIONSLAYOUT = 87;

  /**
   * Numbered 89 although it is declared before the summary constant. The registration order puts
   * report_block_reason_summary_fragment first at 88, and this layout follows at 89.
   */
  private static final int LAYOUT_REPORTBLOCKREASONSLISTFRAGMENT = 89;

  /**
   * Value 88 is in block 1, since (88 − 1) / 50 = 1. internalGetViewDataBinding1 handles it just
   * before the reasons-list case.
   */
  private static final int LAYOUT_REPORTBLOCKREASONSUMMARYFRAGMENT = 88;

  private static final int LAYOUT_REPORTPROBLEMIMAGESROWLAYOUT = 90;

  private static final int LAYOUT_REPORTPROBLEMITEM = 91;

  private static final int LAYOUT_SENTGIFTCAROUSELROW = 92;

  private static final int LAYOUT_SENTGIFTLIVEROOMCAROUSALROW = 93;

  /**
   * Value 94 is in block 1, since (94 − 1) / 50 = 1.
   */
  private static final int LAYOUT_SUBMITRAFFLEDRAWENTRYDIALOG = 94;

  private static final int LAYOUT_UPCOMINGEVENTSFRAGMENT = 95;

  private static final int LAYOUT_UPCOMINGEVENTSROWLAYOUT = 96;

  private static final int LAYOUT_VIEWITEMLOADING = 97;

  private static final int LAYOUT_VIEWITEMSEARCHCATEGORYV2 = 98;

  private static final int LAYOUT_VIEWITEMSEARCHCHANNELV2 = 99;

  /**
   * Value 100 is the last index of block 1, since (100 − 1) / 50 = 1, while 101 would give 2.
   */
  private static final int LAYOUT_VIEWITEMSEARCHCREATORV2 = 100;

  /**
   * Value 101 starts block 2, since (101 − 1) / 50 = 2, so internalGetViewDataBinding2 owns it.
   */
  private static final int LAYOUT_VIEWITEMSEARCHHORIZONTALSECTIONV2 = 101;

  private static final int LAYOUT_VIEWITEMSEARCHSECTIONV2 = 102;

  private static final int LAYOUT_VIEWITEMSEARCHVERTICALSECTIONV2 = 103;

  private static final int LAYOUT_VIEWITEMSEARCHVIDEOHEADERV2 = 104;

  private static final int LAYOUT_VIEWITEMSEARCHVIDEOV2 = 105;

  private static final int LAYOUT_VIPBENEFITSPOPUPITEM = 106;

  /**
   * Value 107 is in block 2, since (107 − 1) / 50 = 2.
   */
  private static final int LAYOUT_YOUTUBEPLAYERVIEW = 107;

  private static final int LAYOUT_YOUTUBESECTIONPLAYERVIEW = 108;

  /**
   * Value 109 is the highest index and matches the capacity of 109 given to both layout tables.
   * Since (109 − 1) / 50 = 2, getDataBinder never computes a method index above 2.
   */
  private static final int LAYOUT_YOUTUBEWEBPLAYERVIEW = 109;

  /**
   * Keyed by R.layout resource id and holding the local index from the constants above. The
   * capacity of 109 equals the number of puts in the static block. Because SparseIntArray.get
   * returns 0 for an absent key, a zero result means this mapper does not handle the layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(109);

  static {
    // The static block runs once, when the class is initialized, so the table is full before any
    // getDataBinder call reads it. Each put pairs one layout with the constant of the same name,
    // and a repeated key would keep only the last value put.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding_v2, LAYOUT_ACTIVITYONBOARDINGV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.audio_room_bottom_bar_options, LAYOUT_AUDIOROOMBOTTOMBAROPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.audio_room_guidelines_dialog, LAYOUT_AUDIOROOMGUIDELINESDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.audio_room_tooltip, LAYOUT_AUDIOROOMTOOLTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_ban_user, LAYOUT_BOTTOMSHEETBANUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_cohost_controls, LAYOUT_BOTTOMSHEETCOHOSTCONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_create_audio_room_dialog, LAYOUT_BOTTOMSHEETCREATEAUDIOROOMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_creator_rewards, LAYOUT_BOTTOMSHEETCREATORREWARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_creator_rewards_info, LAYOUT_BOTTOMSHEETCREATORREWARDSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_live_rooms_activities, LAYOUT_BOTTOMSHEETLIVEROOMSACTIVITIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_live_rooms_gift_senders, LAYOUT_BOTTOMSHEETLIVEROOMSGIFTSENDERS);
    // Insertion order does not matter to SparseIntArray; it keeps its keys sorted itself, so only
    // the pairing of layout and value counts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_live_rooms_tools, LAYOUT_BOTTOMSHEETLIVEROOMSTOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_manage_co_host, LAYOUT_BOTTOMSHEETMANAGECOHOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_manage_viewers, LAYOUT_BOTTOMSHEETMANAGEVIEWERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_request_co_host, LAYOUT_BOTTOMSHEETREQUESTCOHOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_users_info_layout, LAYOUT_BOTTOMSHEETUSERSINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_view_upcoming_event_item, LAYOUT_CARDVIEWUPCOMINGEVENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_player_seekbar_view, LAYOUT_CUSTOMPLAYERSEEKBARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_player_view, LAYOUT_CUSTOMPLAYERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_video_player_fragment, LAYOUT_CUSTOMVIDEOPLAYERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delete_account_fragment, LAYOUT_DELETEACCOUNTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delete_account_reasons_list, LAYOUT_DELETEACCOUNTREASONSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirmation, LAYOUT_DIALOGCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_room_error, LAYOUT_DIALOGLIVEROOMERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_room_expel, LAYOUT_DIALOGLIVEROOMEXPEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_room_permission, LAYOUT_DIALOGLIVEROOMPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_lr_remove_cohost, LAYOUT_DIALOGLRREMOVECOHOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_player_ads_countdown_layout, LAYOUT_DIALOGPLAYERADSCOUNTDOWNLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.discovery_feed_live_room_list_item_loader, LAYOUT_DISCOVERYFEEDLIVEROOMLISTITEMLOADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dummy_rectangle_grey_user_item, LAYOUT_DUMMYRECTANGLEGREYUSERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_active_users, LAYOUT_FRAGMENTACTIVEUSERS);
    // A lookup of R.layout.fragment_audio_rooms returns 33, and (33 − 1) / 50 = 0 sends it to
    // internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_audio_rooms, LAYOUT_FRAGMENTAUDIOROOMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_banned_users, LAYOUT_FRAGMENTBANNEDUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_confirmation_code, LAYOUT_FRAGMENTCONFIRMATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_creator_rewards_bottom_sheet, LAYOUT_FRAGMENTCREATORREWARDSBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_creator_rewards_help, LAYOUT_FRAGMENTCREATORREWARDSHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_creator_rewards_info, LAYOUT_FRAGMENTCREATORREWARDSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forgot_password, LAYOUT_FRAGMENTFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gift_vip_dialog, LAYOUT_FRAGMENTGIFTVIPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gifts_carousel, LAYOUT_FRAGMENTGIFTSCAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_interests, LAYOUT_FRAGMENTINTERESTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_join_live_room, LAYOUT_FRAGMENTJOINLIVEROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_limited_time_offer_dialog, LAYOUT_FRAGMENTLIMITEDTIMEOFFERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_chat_v2, LAYOUT_FRAGMENTLIVECHATV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_room_gifts_carousel, LAYOUT_FRAGMENTLIVEROOMGIFTSCAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_rooms, LAYOUT_FRAGMENTLIVEROOMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manage_co_host_invites, LAYOUT_FRAGMENTMANAGECOHOSTINVITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manage_co_host_other_users, LAYOUT_FRAGMENTMANAGECOHOSTOTHERUSERS);
    // fragment_new_password maps to 50, the last index routed to internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_password, LAYOUT_FRAGMENTNEWPASSWORD);
    // fragment_player_footer maps to 51, the first index routed to internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_player_footer, LAYOUT_FRAGMENTPLAYERFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_block_users_list, LAYOUT_FRAGMENTREPORTBLOCKUSERSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_block_users_popup, LAYOUT_FRAGMENTREPORTBLOCKUSERSPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_problem, LAYOUT_FRAGMENTREPORTPROBLEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_v2, LAYOUT_FRAGMENTSEARCHV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signup, LAYOUT_FRAGMENTSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscription_prompt_dialog, LAYOUT_FRAGMENTSUBSCRIPTIONPROMPTDIALOG);
    // Registered at 58. The tag check for this layout later expects
    // layout/fragment_success_fail_result_0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_success_fail_result, LAYOUT_FRAGMENTSUCCESSFAILRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_top_gifters, LAYOUT_FRAGMENTTOPGIFTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.free_preview_notification_dialog, LAYOUT_FREEPREVIEWNOTIFICATIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gifts_dialog_layout, LAYOUT_GIFTSDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gifts_tab_layout, LAYOUT_GIFTSTABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_interest, LAYOUT_ITEMINTEREST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_room_manage_co_host_empty, LAYOUT_ITEMLIVEROOMMANAGECOHOSTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_room_manage_co_host_user, LAYOUT_ITEMLIVEROOMMANAGECOHOSTUSER);
    // Registered at 66. A lookup of R.layout.list_item_live_chat_message yields 66, and (66 − 1) /
    // 50 = 1 sends it to internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_live_chat_message, LAYOUT_LISTITEMLIVECHATMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_loader, LAYOUT_LISTITEMLOADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_lr_active_users, LAYOUT_LISTITEMLRACTIVEUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_lr_activity, LAYOUT_LISTITEMLRACTIVITY);
    // ban_reason is registered before banned_users, which gives 70 then 71 even though the
    // constants are declared the other way round.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_lr_ban_reason, LAYOUT_LISTITEMLRBANREASON);
    // The banned-users layout takes 71, one after the ban-reason entry above, and both land in
    // block 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_lr_banned_users, LAYOUT_LISTITEMLRBANNEDUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_lr_gift_sender, LAYOUT_LISTITEMLRGIFTSENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_normal_video_chat_message, LAYOUT_LISTITEMNORMALVIDEOCHATMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_chat_fragment, LAYOUT_LIVECHATFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.normal_video_live_chat_fragment, LAYOUT_NORMALVIDEOLIVECHATFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.normal_video_player_fragment, LAYOUT_NORMALVIDEOPLAYERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notifications_center_fragment, LAYOUT_NOTIFICATIONSCENTERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notifications_center_list_item, LAYOUT_NOTIFICATIONSCENTERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.other_media_fragment, LAYOUT_OTHERMEDIAFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.other_media_fragment_list_item, LAYOUT_OTHERMEDIAFRAGMENTLISTITEM);
    // From index 81 through 86 the raffle layouts follow one another, all in block 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.raffle_draw_entry_success_layout, LAYOUT_RAFFLEDRAWENTRYSUCCESSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.raffle_draw_help_dialog, LAYOUT_RAFFLEDRAWHELPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.raffle_draw_winners_list, LAYOUT_RAFFLEDRAWWINNERSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.raffledraw_player_widget_fragment, LAYOUT_RAFFLEDRAWPLAYERWIDGETFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.raffledraw_winnerslist_header, LAYOUT_RAFFLEDRAWWINNERSLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.raffledraw_winnerslist_item, LAYOUT_RAFFLEDRAWWINNERSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_block_options_layout, LAYOUT_REPORTBLOCKOPTIONSLAYOUT);
    // The summary fragment takes 88 because it is registered before the reasons-list fragment on
    // the next line.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_block_reason_summary_fragment, LAYOUT_REPORTBLOCKREASONSUMMARYFRAGMENT);
    // The reasons-list fragment takes 89. Both report-block fragments resolve to
    // internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_block_reasons_list_fragment, LAYOUT_REPORTBLOCKREASONSLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_problem_images_row_layout, LAYOUT_REPORTPROBLEMIMAGESROWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_problem_item, LAYOUT_REPORTPROBLEMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sent_gift_carousel_row, LAYOUT_SENTGIFTCAROUSELROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sent_gift_live_room_carousal_row, LAYOUT_SENTGIFTLIVEROOMCAROUSALROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.submit_raffle_draw_entry_dialog, LAYOUT_SUBMITRAFFLEDRAWENTRYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upcoming_events_fragment, LAYOUT_UPCOMINGEVENTSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upcoming_events_row_layout, LAYOUT_UPCOMINGEVENTSROWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_loading, LAYOUT_VIEWITEMLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_search_category_v2, LAYOUT_VIEWITEMSEARCHCATEGORYV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_search_channel_v2, LAYOUT_VIEWITEMSEARCHCHANNELV2);
    // view_item_search_creator_v2 takes 100, the last index internalGetViewDataBinding1 handles.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_search_creator_v2, LAYOUT_VIEWITEMSEARCHCREATORV2);
    // view_item_search_horizontal_section_v2 takes 101 and moves the search item layouts into
    // internalGetViewDataBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_search_horizontal_section_v2, LAYOUT_VIEWITEMSEARCHHORIZONTALSECTIONV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_search_section_v2, LAYOUT_VIEWITEMSEARCHSECTIONV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_search_vertical_section_v2, LAYOUT_VIEWITEMSEARCHVERTICALSECTIONV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_search_video_header_v2, LAYOUT_VIEWITEMSEARCHVIDEOHEADERV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_search_video_v2, LAYOUT_VIEWITEMSEARCHVIDEOV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vip_benefits_popup_item, LAYOUT_VIPBENEFITSPOPUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.you_tube_player_view, LAYOUT_YOUTUBEPLAYERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.you_tube_section_player_view, LAYOUT_YOUTUBESECTIONPLAYERVIEW);
    // This is the last registration. After it the table holds 109 entries, one for every case
    // across the three switch methods.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.youtube_web_player_view, LAYOUT_YOUTUBEWEBPLAYERVIEW);
  }

  /**
   * Builds the binding for a single root view. The layoutId is translated through
   * INTERNAL_LAYOUT_ID_LOOKUP, the view must carry a non-null tag, a helper is picked from the
   * local index, and that helper compares the tag and constructs the BindingImpl. The method
   * returns null when the layout is unknown to the table and throws when the tag is missing or
   * does not match the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An R.layout id that was never put into the table gives 0 here, the SparseIntArray default.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive local indices are dispatched. Every registered value is between 1 and 109, so
    // 0 means the layout is unknown and control falls straight to the null return.
    if(localizedLayoutId > 0) {
      // The tag is read once and handed to the helper, which compares it against the one string
      // each layout accepts.
      final Object tag = view.getTag();
      // A missing tag is rejected before dispatch with a RuntimeException rather than an
      // IllegalArgumentException. Callers therefore get one exception type for a view with no tag
      // and another for a view whose tag is wrong.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split across helper methods in blocks of 50 ids, starting at id 1.
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked routing: index 1 gives (1 − 1) / 50 = 0, index 73 gives 72 / 50 = 1, and index 109
      // gives 108 / 50 = 2. No registered index yields 3 or more, so the three cases cover every
      // value the table holds.
      switch(methodIndex) {
        // Indices 1 to 50, from activity_edit_profile to fragment_new_password.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Indices 51 to 100, from fragment_player_footer to view_item_search_creator_v2.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Indices 101 to 109, the last nine layouts in the registration order.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the layout is unknown to this mapper, or when a helper finds no case for the
    // index it was given.
    return null;
  }

  /**
   * Handles local indices 1 to 50. Each case accepts exactly one tag string, the layout name
   * wrapped as layout/<name>_0, and builds the matching BindingImpl from the component and the
   * root view. Any other tag for that layout ends in an IllegalArgumentException that names the
   * layout and the tag received. An index outside 1 to 50 matches no case and yields null.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Index 1. R.layout.activity_edit_profile resolves here, because the lookup returns 1 and (1
      // − 1) / 50 = 0.
      case  LAYOUT_ACTIVITYEDITPROFILE: {
        // The literal is the receiver of equals, so a tag of any non-String type compares false
        // and goes to the throw instead of causing a ClassCastException.
        if ("layout/activity_edit_profile_0".equals(tag)) {
          // The component and view pass through unchanged, and the new binding goes straight back
          // to getDataBinder's caller.
          return new ActivityEditProfileBindingImpl(component, view);
        }
        // Throwing here, rather than returning null, tells a view that belongs to the wrong layout
        // apart from a layout this mapper does not know, which getDataBinder reports as null.
        throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONBOARDINGV2: {
        if ("layout/activity_onboarding_v2_0".equals(tag)) {
          return new ActivityOnboardingV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_AUDIOROOMBOTTOMBAROPTIONS: {
        if ("layout/audio_room_bottom_bar_options_0".equals(tag)) {
          return new AudioRoomBottomBarOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for audio_room_bottom_bar_options is invalid. Received: " + tag);
      }
      case  LAYOUT_AUDIOROOMGUIDELINESDIALOG: {
        if ("layout/audio_room_guidelines_dialog_0".equals(tag)) {
          return new AudioRoomGuidelinesDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for audio_room_guidelines_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_AUDIOROOMTOOLTIP: {
        if ("layout/audio_room_tooltip_0".equals(tag)) {
          return new AudioRoomTooltipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for audio_room_tooltip is invalid. Received: " + tag);
      }
      // Index 6. Like every case here it either returns or throws, so control never falls through
      // to the next case even though there are no break statements.
      case  LAYOUT_BOTTOMSHEETBANUSER: {
        if ("layout/bottom_sheet_ban_user_0".equals(tag)) {
          return new BottomSheetBanUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_ban_user is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETCOHOSTCONTROLS: {
        if ("layout/bottom_sheet_cohost_controls_0".equals(tag)) {
          return new BottomSheetCohostControlsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_cohost_controls is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETCREATEAUDIOROOMDIALOG: {
        if ("layout/bottom_sheet_create_audio_room_dialog_0".equals(tag)) {
          return new BottomSheetCreateAudioRoomDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_create_audio_room_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETCREATORREWARDS: {
        if ("layout/bottom_sheet_creator_rewards_0".equals(tag)) {
          return new BottomSheetCreatorRewardsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_creator_rewards is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETCREATORREWARDSINFO: {
        if ("layout/bottom_sheet_creator_rewards_info_0".equals(tag)) {
          return new BottomSheetCreatorRewardsInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_creator_rewards_info is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETLIVEROOMSACTIVITIES: {
        if ("layout/bottom_sheet_live_rooms_activities_0".equals(tag)) {
          return new BottomSheetLiveRoomsActivitiesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_live_rooms_activities is invalid. Received: " + tag);
      }
      // Index 12. The tag test is exact and case-sensitive, so a tag that differs only in letter
      // case is rejected.
      case  LAYOUT_BOTTOMSHEETLIVEROOMSGIFTSENDERS: {
        if ("layout/bottom_sheet_live_rooms_gift_senders_0".equals(tag)) {
          return new BottomSheetLiveRoomsGiftSendersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_live_rooms_gift_senders is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETLIVEROOMSTOOLS: {
        if ("layout/bottom_sheet_live_rooms_tools_0".equals(tag)) {
          return new BottomSheetLiveRoomsToolsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_live_rooms_tools is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETMANAGECOHOST: {
        if ("layout/bottom_sheet_manage_co_host_0".equals(tag)) {
          return new BottomSheetManageCoHostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_manage_co_host is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETMANAGEVIEWERS: {
        if ("layout/bottom_sheet_manage_viewers_0".equals(tag)) {
          return new BottomSheetManageViewersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_manage_viewers is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETREQUESTCOHOST: {
        if ("layout/bottom_sheet_request_co_host_0".equals(tag)) {
          return new BottomSheetRequestCoHostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_request_co_host is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETUSERSINFOLAYOUT: {
        if ("layout/bottom_sheet_users_info_layout_0".equals(tag)) {
          return new BottomSheetUsersInfoLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_users_info_layout is invalid. Received: " + tag);
      }
      // Index 18. The error message gives the bare layout name rather than the full tag, followed
      // by the string form of the tag received.
      case  LAYOUT_CARDVIEWUPCOMINGEVENTITEM: {
        if ("layout/card_view_upcoming_event_item_0".equals(tag)) {
          return new CardViewUpcomingEventItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_upcoming_event_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMPLAYERSEEKBARVIEW: {
        if ("layout/custom_player_seekbar_view_0".equals(tag)) {
          return new CustomPlayerSeekbarViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_player_seekbar_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMPLAYERVIEW: {
        if ("layout/custom_player_view_0".equals(tag)) {
          return new CustomPlayerViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_player_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMVIDEOPLAYERFRAGMENT: {
        if ("layout/custom_video_player_fragment_0".equals(tag)) {
          return new CustomVideoPlayerFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_video_player_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DELETEACCOUNTFRAGMENT: {
        if ("layout/delete_account_fragment_0".equals(tag)) {
          return new DeleteAccountFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for delete_account_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DELETEACCOUNTREASONSLIST: {
        if ("layout/delete_account_reasons_list_0".equals(tag)) {
          return new DeleteAccountReasonsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for delete_account_reasons_list is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCONFIRMATION: {
        if ("layout/dialog_confirmation_0".equals(tag)) {
          return new DialogConfirmationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_confirmation is invalid. Received: " + tag);
      }
      // Index 25. The received tag is joined into the message through its toString, and it cannot
      // be null here because getDataBinder has already rejected a null tag.
      case  LAYOUT_DIALOGLIVEROOMERROR: {
        if ("layout/dialog_live_room_error_0".equals(tag)) {
          return new DialogLiveRoomErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_room_error is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLIVEROOMEXPEL: {
        if ("layout/dialog_live_room_expel_0".equals(tag)) {
          return new DialogLiveRoomExpelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_room_expel is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLIVEROOMPERMISSION: {
        if ("layout/dialog_live_room_permission_0".equals(tag)) {
          return new DialogLiveRoomPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_room_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLRREMOVECOHOST: {
        if ("layout/dialog_lr_remove_cohost_0".equals(tag)) {
          return new DialogLrRemoveCohostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_lr_remove_cohost is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPLAYERADSCOUNTDOWNLAYOUT: {
        if ("layout/dialog_player_ads_countdown_layout_0".equals(tag)) {
          return new DialogPlayerAdsCountdownLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_player_ads_countdown_layout is invalid. Received: " + tag);
      }
      // Index 30. A view whose tag names a different layout, even a registered one, is refused
      // here because each case checks only its own string.
      case  LAYOUT_DISCOVERYFEEDLIVEROOMLISTITEMLOADER: {
        if ("layout/discovery_feed_live_room_list_item_loader_0".equals(tag)) {
          return new DiscoveryFeedLiveRoomListItemLoaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for discovery_feed_live_room_list_item_loader is invalid. Received: " + tag);
      }
      case  LAYOUT_DUMMYRECTANGLEGREYUSERITEM: {
        if ("layout/dummy_rectangle_grey_user_item_0".equals(tag)) {
          return new DummyRectangleGreyUserItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dummy_rectangle_grey_user_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACTIVEUSERS: {
        if ("layout/fragment_active_users_0".equals(tag)) {
          return new FragmentActiveUsersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_active_users is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUDIOROOMS: {
        if ("layout/fragment_audio_rooms_0".equals(tag)) {
          return new FragmentAudioRoomsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_audio_rooms is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBANNEDUSERS: {
        if ("layout/fragment_banned_users_0".equals(tag)) {
          return new FragmentBannedUsersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_banned_users is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONFIRMATIONCODE: {
        if ("layout/fragment_confirmation_code_0".equals(tag)) {
          return new FragmentConfirmationCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_confirmation_code is invalid. Received: " + tag);
      }
      // Index 36. The tag must be exactly layout/fragment_creator_rewards_bottom_sheet_0, so views
      // of the creator-rewards layouts at 37 and 38 cannot be bound by this case.
      case  LAYOUT_FRAGMENTCREATORREWARDSBOTTOMSHEET: {
        if ("layout/fragment_creator_rewards_bottom_sheet_0".equals(tag)) {
          return new FragmentCreatorRewardsBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_creator_rewards_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCREATORREWARDSHELP: {
        if ("layout/fragment_creator_rewards_help_0".equals(tag)) {
          return new FragmentCreatorRewardsHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_creator_rewards_help is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCREATORREWARDSINFO: {
        if ("layout/fragment_creator_rewards_info_0".equals(tag)) {
          return new FragmentCreatorRewardsInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_creator_rewards_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORGOTPASSWORD: {
        if ("layout/fragment_forgot_password_0".equals(tag)) {
          return new FragmentForgotPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGIFTVIPDIALOG: {
        if ("layout/fragment_gift_vip_dialog_0".equals(tag)) {
          return new FragmentGiftVipDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gift_vip_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGIFTSCAROUSEL: {
        if ("layout/fragment_gifts_carousel_0".equals(tag)) {
          return new FragmentGiftsCarouselBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gifts_carousel is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINTERESTS: {
        if ("layout/fragment_interests_0".equals(tag)) {
          return new FragmentInterestsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_interests is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTJOINLIVEROOM: {
        if ("layout/fragment_join_live_room_0".equals(tag)) {
          return new FragmentJoinLiveRoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_join_live_room is invalid. Received: " + tag);
      }
      // Index 44. Adding a layout means adding a constant, a put in the static table, a case in
      // the helper for its block and an entry in InnerLayoutIdLookup, all for the same name.
      case  LAYOUT_FRAGMENTLIMITEDTIMEOFFERDIALOG: {
        if ("layout/fragment_limited_time_offer_dialog_0".equals(tag)) {
          return new FragmentLimitedTimeOfferDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_limited_time_offer_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVECHATV2: {
        if ("layout/fragment_live_chat_v2_0".equals(tag)) {
          return new FragmentLiveChatV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_chat_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVEROOMGIFTSCAROUSEL: {
        if ("layout/fragment_live_room_gifts_carousel_0".equals(tag)) {
          return new FragmentLiveRoomGiftsCarouselBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_room_gifts_carousel is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVEROOMS: {
        if ("layout/fragment_live_rooms_0".equals(tag)) {
          return new FragmentLiveRoomsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_rooms is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMANAGECOHOSTINVITES: {
        if ("layout/fragment_manage_co_host_invites_0".equals(tag)) {
          return new FragmentManageCoHostInvitesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manage_co_host_invites is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMANAGECOHOSTOTHERUSERS: {
        if ("layout/fragment_manage_co_host_other_users_0".equals(tag)) {
          return new FragmentManageCoHostOtherUsersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manage_co_host_other_users is invalid. Received: " + tag);
      }
      // Index 50 is the last case this helper can receive; index 51 is routed to
      // internalGetViewDataBinding1 instead.
      case  LAYOUT_FRAGMENTNEWPASSWORD: {
        if ("layout/fragment_new_password_0".equals(tag)) {
          return new FragmentNewPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_password is invalid. Received: " + tag);
      }
    }
    // Null here would mean an index with no case in this switch. Every index from 1 to 50 has a
    // case above, so getDataBinder's routing does not produce this result.
    return null;
  }

  /**
   * Handles local indices 51 to 100 by the same rule as internalGetViewDataBinding0: one accepted
   * tag per layout, a new BindingImpl on a match, an IllegalArgumentException on a mismatch and
   * null for an index without a case.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Index 51. Since (51 − 1) / 50 = 1, fragment_player_footer is routed here as the first case
      // of the block.
      case  LAYOUT_FRAGMENTPLAYERFOOTER: {
        if ("layout/fragment_player_footer_0".equals(tag)) {
          return new FragmentPlayerFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_player_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREPORTBLOCKUSERSLIST: {
        if ("layout/fragment_report_block_users_list_0".equals(tag)) {
          return new FragmentReportBlockUsersListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_report_block_users_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREPORTBLOCKUSERSPOPUP: {
        if ("layout/fragment_report_block_users_popup_0".equals(tag)) {
          return new FragmentReportBlockUsersPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_report_block_users_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREPORTPROBLEM: {
        if ("layout/fragment_report_problem_0".equals(tag)) {
          return new FragmentReportProblemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_report_problem is invalid. Received: " + tag);
      }
      // Index 55. The search item layouts come later, at 98 to 105, and are split between this
      // method and internalGetViewDataBinding2.
      case  LAYOUT_FRAGMENTSEARCHV2: {
        if ("layout/fragment_search_v2_0".equals(tag)) {
          return new FragmentSearchV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIGNUP: {
        if ("layout/fragment_signup_0".equals(tag)) {
          return new FragmentSignupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_signup is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUBSCRIPTIONPROMPTDIALOG: {
        if ("layout/fragment_subscription_prompt_dialog_0".equals(tag)) {
          return new FragmentSubscriptionPromptDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscription_prompt_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUCCESSFAILRESULT: {
        if ("layout/fragment_success_fail_result_0".equals(tag)) {
          return new FragmentSuccessFailResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_success_fail_result is invalid. Received: " + tag);
      }
      // Index 59. The binding is built anew on each call, and this mapper keeps no cache of
      // bindings to reuse.
      case  LAYOUT_FRAGMENTTOPGIFTERS: {
        if ("layout/fragment_top_gifters_0".equals(tag)) {
          return new FragmentTopGiftersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_top_gifters is invalid. Received: " + tag);
      }
      case  LAYOUT_FREEPREVIEWNOTIFICATIONDIALOG: {
        if ("layout/free_preview_notification_dialog_0".equals(tag)) {
          return new FreePreviewNotificationDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for free_preview_notification_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_GIFTSDIALOGLAYOUT: {
        if ("layout/gifts_dialog_layout_0".equals(tag)) {
          return new GiftsDialogLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gifts_dialog_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_GIFTSTABLAYOUT: {
        if ("layout/gifts_tab_layout_0".equals(tag)) {
          return new GiftsTabLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gifts_tab_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINTEREST: {
        if ("layout/item_interest_0".equals(tag)) {
          return new ItemInterestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_interest is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIVEROOMMANAGECOHOSTEMPTY: {
        if ("layout/item_live_room_manage_co_host_empty_0".equals(tag)) {
          return new ItemLiveRoomManageCoHostEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_room_manage_co_host_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIVEROOMMANAGECOHOSTUSER: {
        if ("layout/item_live_room_manage_co_host_user_0".equals(tag)) {
          return new ItemLiveRoomManageCoHostUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_room_manage_co_host_user is invalid. Received: " + tag);
      }
      // Index 66, traced: the lookup gives 66, (66 − 1) / 50 = 1, this switch matches
      // LAYOUT_LISTITEMLIVECHATMESSAGE, and the tag must equal
      // layout/list_item_live_chat_message_0.
      case  LAYOUT_LISTITEMLIVECHATMESSAGE: {
        if ("layout/list_item_live_chat_message_0".equals(tag)) {
          return new ListItemLiveChatMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_live_chat_message is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMLOADER: {
        if ("layout/list_item_loader_0".equals(tag)) {
          return new ListItemLoaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_loader is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMLRACTIVEUSERS: {
        if ("layout/list_item_lr_active_users_0".equals(tag)) {
          return new ListItemLrActiveUsersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_lr_active_users is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMLRACTIVITY: {
        if ("layout/list_item_lr_activity_0".equals(tag)) {
          return new ListItemLrActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_lr_activity is invalid. Received: " + tag);
      }
      // Index 70. Case order here follows the values, not the order in which the constants are
      // declared, which is why ban reason comes before banned users.
      case  LAYOUT_LISTITEMLRBANREASON: {
        if ("layout/list_item_lr_ban_reason_0".equals(tag)) {
          return new ListItemLrBanReasonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_lr_ban_reason is invalid. Received: " + tag);
      }
      // Index 71. Switch cases match by value, so their order in the source has no effect on which
      // case runs.
      case  LAYOUT_LISTITEMLRBANNEDUSERS: {
        if ("layout/list_item_lr_banned_users_0".equals(tag)) {
          return new ListItemLrBannedUsersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_lr_banned_users is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMLRGIFTSENDER: {
        if ("layout/list_item_lr_gift_sender_0".equals(tag)) {
          return new ListItemLrGiftSenderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_lr_gift_sender is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMNORMALVIDEOCHATMESSAGE: {
        if ("layout/list_item_normal_video_chat_message_0".equals(tag)) {
          return new ListItemNormalVideoChatMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_normal_video_chat_message is invalid. Received: " + tag);
      }
      case  LAYOUT_LIVECHATFRAGMENT: {
        if ("layout/live_chat_fragment_0".equals(tag)) {
          return new LiveChatFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for live_chat_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_NORMALVIDEOLIVECHATFRAGMENT: {
        if ("layout/normal_video_live_chat_fragment_0".equals(tag)) {
          return new NormalVideoLiveChatFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for normal_video_live_chat_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_NORMALVIDEOPLAYERFRAGMENT: {
        if ("layout/normal_video_player_fragment_0".equals(tag)) {
          return new NormalVideoPlayerFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for normal_video_player_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFICATIONSCENTERFRAGMENT: {
        if ("layout/notifications_center_fragment_0".equals(tag)) {
          return new NotificationsCenterFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for notifications_center_fragment is invalid. Received: " + tag);
      }
      // Index 78. This list-item layout has its own tag, distinct from the notifications fragment
      // at 77, so neither can be bound as the other.
      case  LAYOUT_NOTIFICATIONSCENTERLISTITEM: {
        if ("layout/notifications_center_list_item_0".equals(tag)) {
          return new NotificationsCenterListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for notifications_center_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_OTHERMEDIAFRAGMENT: {
        if ("layout/other_media_fragment_0".equals(tag)) {
          return new OtherMediaFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for other_media_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_OTHERMEDIAFRAGMENTLISTITEM: {
        if ("layout/other_media_fragment_list_item_0".equals(tag)) {
          return new OtherMediaFragmentListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for other_media_fragment_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RAFFLEDRAWENTRYSUCCESSLAYOUT: {
        if ("layout/raffle_draw_entry_success_layout_0".equals(tag)) {
          return new RaffleDrawEntrySuccessLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for raffle_draw_entry_success_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_RAFFLEDRAWHELPDIALOG: {
        if ("layout/raffle_draw_help_dialog_0".equals(tag)) {
          return new RaffleDrawHelpDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for raffle_draw_help_dialog is invalid. Received: " + tag);
      }
      // Index 83. Each tag literal must match the exact spelling of its own layout name, and
      // nearby raffle layouts are spelled differently.
      case  LAYOUT_RAFFLEDRAWWINNERSLIST: {
        if ("layout/raffle_draw_winners_list_0".equals(tag)) {
          return new RaffleDrawWinnersListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for raffle_draw_winners_list is invalid. Received: " + tag);
      }
      case  LAYOUT_RAFFLEDRAWPLAYERWIDGETFRAGMENT: {
        if ("layout/raffledraw_player_widget_fragment_0".equals(tag)) {
          return new RaffledrawPlayerWidgetFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for raffledraw_player_widget_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_RAFFLEDRAWWINNERSLISTHEADER: {
        if ("layout/raffledraw_winnerslist_header_0".equals(tag)) {
          return new RaffledrawWinnerslistHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for raffledraw_winnerslist_header is invalid. Received: " + tag);
      }
      case  LAYOUT_RAFFLEDRAWWINNERSLISTITEM: {
        if ("layout/raffledraw_winnerslist_item_0".equals(tag)) {
          return new RaffledrawWinnerslistItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for raffledraw_winnerslist_item is invalid. Received: " + tag);
      }
      case  LAYOUT_REPORTBLOCKOPTIONSLAYOUT: {
        if ("layout/report_block_options_layout_0".equals(tag)) {
          return new ReportBlockOptionsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for report_block_options_layout is invalid. Received: " + tag);
      }
      // Index 88 comes just before index 89 below, and both belong to block 1, since (88 − 1) / 50
      // and (89 − 1) / 50 are both 1.
      case  LAYOUT_REPORTBLOCKREASONSUMMARYFRAGMENT: {
        if ("layout/report_block_reason_summary_fragment_0".equals(tag)) {
          return new ReportBlockReasonSummaryFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for report_block_reason_summary_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_REPORTBLOCKREASONSLISTFRAGMENT: {
        if ("layout/report_block_reasons_list_fragment_0".equals(tag)) {
          return new ReportBlockReasonsListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for report_block_reasons_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_REPORTPROBLEMIMAGESROWLAYOUT: {
        if ("layout/report_problem_images_row_layout_0".equals(tag)) {
          return new ReportProblemImagesRowLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for report_problem_images_row_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_REPORTPROBLEMITEM: {
        if ("layout/report_problem_item_0".equals(tag)) {
          return new ReportProblemItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for report_problem_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SENTGIFTCAROUSELROW: {
        if ("layout/sent_gift_carousel_row_0".equals(tag)) {
          return new SentGiftCarouselRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sent_gift_carousel_row is invalid. Received: " + tag);
      }
      case  LAYOUT_SENTGIFTLIVEROOMCAROUSALROW: {
        if ("layout/sent_gift_live_room_carousal_row_0".equals(tag)) {
          return new SentGiftLiveRoomCarousalRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sent_gift_live_room_carousal_row is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBMITRAFFLEDRAWENTRYDIALOG: {
        if ("layout/submit_raffle_draw_entry_dialog_0".equals(tag)) {
          return new SubmitRaffleDrawEntryDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for submit_raffle_draw_entry_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_UPCOMINGEVENTSFRAGMENT: {
        if ("layout/upcoming_events_fragment_0".equals(tag)) {
          return new UpcomingEventsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upcoming_events_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_UPCOMINGEVENTSROWLAYOUT: {
        if ("layout/upcoming_events_row_layout_0".equals(tag)) {
          return new UpcomingEventsRowLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upcoming_events_row_layout is invalid. Received: " + tag);
      }
      // Index 97. view_item_loading and list_item_loader at 67 are separate layouts with separate
      // tags and bindings.
      case  LAYOUT_VIEWITEMLOADING: {
        if ("layout/view_item_loading_0".equals(tag)) {
          return new ViewItemLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMSEARCHCATEGORYV2: {
        if ("layout/view_item_search_category_v2_0".equals(tag)) {
          return new ViewItemSearchCategoryV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_search_category_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMSEARCHCHANNELV2: {
        if ("layout/view_item_search_channel_v2_0".equals(tag)) {
          return new ViewItemSearchChannelV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_search_channel_v2 is invalid. Received: " + tag);
      }
      // Index 100 is the final case of this helper; indices 101 and above go to
      // internalGetViewDataBinding2.
      case  LAYOUT_VIEWITEMSEARCHCREATORV2: {
        if ("layout/view_item_search_creator_v2_0".equals(tag)) {
          return new ViewItemSearchCreatorV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_search_creator_v2 is invalid. Received: " + tag);
      }
    }
    // Every index from 51 to 100 has a case above, so getDataBinder's arithmetic never leads to
    // this null.
    return null;
  }

  /**
   * Handles the last nine local indices, 101 to 109, with the same tag check and construction as
   * the other two helpers. It is shorter because only nine layouts remain after the two full
   * blocks of fifty.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Index 101, since (101 − 1) / 50 = 2.
      case  LAYOUT_VIEWITEMSEARCHHORIZONTALSECTIONV2: {
        if ("layout/view_item_search_horizontal_section_v2_0".equals(tag)) {
          return new ViewItemSearchHorizontalSectionV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_search_horizontal_section_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMSEARCHSECTIONV2: {
        if ("layout/view_item_search_section_v2_0".equals(tag)) {
          return new ViewItemSearchSectionV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_search_section_v2 is invalid. Received: " + tag);
      }
      // Index 103. The horizontal and vertical section layouts at 101 and 103 bind through
      // different classes even though their tags differ by a single word.
      case  LAYOUT_VIEWITEMSEARCHVERTICALSECTIONV2: {
        if ("layout/view_item_search_vertical_section_v2_0".equals(tag)) {
          return new ViewItemSearchVerticalSectionV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_search_vertical_section_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMSEARCHVIDEOHEADERV2: {
        if ("layout/view_item_search_video_header_v2_0".equals(tag)) {
          return new ViewItemSearchVideoHeaderV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_search_video_header_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMSEARCHVIDEOV2: {
        if ("layout/view_item_search_video_v2_0".equals(tag)) {
          return new ViewItemSearchVideoV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_search_video_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_VIPBENEFITSPOPUPITEM: {
        if ("layout/vip_benefits_popup_item_0".equals(tag)) {
          return new VipBenefitsPopupItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vip_benefits_popup_item is invalid. Received: " + tag);
      }
      // Index 107. Each tag literal must match its own layout name exactly, so the similar player
      // layouts at 107 to 109 cannot be confused with one another.
      case  LAYOUT_YOUTUBEPLAYERVIEW: {
        if ("layout/you_tube_player_view_0".equals(tag)) {
          return new YouTubePlayerViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for you_tube_player_view is invalid. Received: " + tag);
      }
      case  LAYOUT_YOUTUBESECTIONPLAYERVIEW: {
        if ("layout/you_tube_section_player_view_0".equals(tag)) {
          return new YouTubeSectionPlayerViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for you_tube_section_player_view is invalid. Received: " + tag);
      }
      // Index 109, the highest value in the table and the last case getDataBinder can reach.
      case  LAYOUT_YOUTUBEWEBPLAYERVIEW: {
        if ("layout/youtube_web_player_view_0".equals(tag)) {
          return new YoutubeWebPlayerViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for youtube_web_player_view is invalid. Received: " + tag);
      }
    }
    // Null here would mean an index from 101 upward with no case. Keeping every registered index
    // from 101 to 109 paired with a case above prevents it.
    return null;
  }

  /**
   * Overload for a binding built from several root views. It returns null for a null or empty
   * array and for layouts missing from INTERNAL_LAYOUT_ID_LOOKUP. For a registered layout it only
   * checks that the first view has a tag and throws if it does not; it builds no binding and then
   * returns null as well.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The empty check comes first so that views[0] below cannot throw an
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload, giving 0 for a layout this mapper does not
    // register.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so callers always receive null from this overload.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to its R.layout id through InnerLayoutIdLookup. It
   * returns 0 for a null tag or an unregistered one, so 0 means unknown both here and in the
   * layout table.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early keeps null away from the map, and since no entry has a null key the result
    // would be 0 either way.
    if (tag == null) {
      return 0;
    }
    // The first use of InnerLayoutIdLookup runs its static initializer, so the 109-entry map is
    // built on the first call rather than when this mapper's class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only for a non-null value. An unregistered tag such as layout/missing_0
    // gets null from the map and 0 here.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a binding variable id: 7 gives item and 0 gives _all. Any id outside 0 to 12 returns
   * null, because SparseArray.get yields null for an absent key and the value is returned
   * unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Like InnerLayoutIdLookup, InnerBrLookup fills its table on first access, so the first call
    // here builds the 13 entries.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers this one depends on: a new instance of the base adapters mapper from
   * androidx.databinding.library. A fresh list is built on each call, so a caller that changes it
   * does not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the table from variable id to name, kept in its own class so the table is built only
   * when convertBrIdToString first runs.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 13 covers ids 0 to 12, the full set put below, with no gaps between them.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      // Id 0 maps to _all. Ids 1 to 12 are variable names in alphabetical order, from category to
      // viewModel.
      sKeys.put(0, "_all");
      sKeys.put(1, "category");
      sKeys.put(2, "chatMessage");
      sKeys.put(3, "currentUser");
      sKeys.put(4, "data");
      sKeys.put(5, "giftItem");
      sKeys.put(6, "info");
      // Id 7, item, is what convertBrIdToString(7) returns.
      sKeys.put(7, "item");
      sKeys.put(8, "myViewModel");
      sKeys.put(9, "reportItem");
      sKeys.put(10, "title");
      sKeys.put(11, "user");
      // Id 12 is the highest, so convertBrIdToString(13) returns null.
      sKeys.put(12, "viewModel");
    }
  }

  /**
   * Maps each tag that a switch case accepts to its R.layout id, the reverse of the tag checks in
   * the three helper methods. Because it lives in a nested class, the map is built only when
   * getLayoutId first needs it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested 109 up to 128 buckets with a threshold of 96 at the default
     * 0.75 load factor, so filling all 109 tags triggers one resize to 256 buckets. Each tag below
     * is a distinct key.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(109);

    static {
      // Each key is the same string its switch case accepts, so passing the id from
      // getLayoutId(tag) to getDataBinder leads back to the case that accepts that tag.
      sKeys.put("layout/activity_edit_profile_0", R.layout.activity_edit_profile);
      sKeys.put("layout/activity_onboarding_v2_0", R.layout.activity_onboarding_v2);
      sKeys.put("layout/audio_room_bottom_bar_options_0", R.layout.audio_room_bottom_bar_options);
      sKeys.put("layout/audio_room_guidelines_dialog_0", R.layout.audio_room_guidelines_dialog);
      sKeys.put("layout/audio_room_tooltip_0", R.layout.audio_room_tooltip);
      sKeys.put("layout/bottom_sheet_ban_user_0", R.layout.bottom_sheet_ban_user);
      sKeys.put("layout/bottom_sheet_cohost_controls_0", R.layout.bottom_sheet_cohost_controls);
      sKeys.put("layout/bottom_sheet_create_audio_room_dialog_0", R.layout.bottom_sheet_create_audio_room_dialog);
      sKeys.put("layout/bottom_sheet_creator_rewards_0", R.layout.bottom_sheet_creator_rewards);
      sKeys.put("layout/bottom_sheet_creator_rewards_info_0", R.layout.bottom_sheet_creator_rewards_info);
      sKeys.put("layout/bottom_sheet_live_rooms_activities_0", R.layout.bottom_sheet_live_rooms_activities);
      sKeys.put("layout/bottom_sheet_live_rooms_gift_senders_0", R.layout.bottom_sheet_live_rooms_gift_senders);
      sKeys.put("layout/bottom_sheet_live_rooms_tools_0", R.layout.bottom_sheet_live_rooms_tools);
      sKeys.put("layout/bottom_sheet_manage_co_host_0", R.layout.bottom_sheet_manage_co_host);
      sKeys.put("layout/bottom_sheet_manage_viewers_0", R.layout.bottom_sheet_manage_viewers);
      sKeys.put("layout/bottom_sheet_request_co_host_0", R.layout.bottom_sheet_request_co_host);
      sKeys.put("layout/bottom_sheet_users_info_layout_0", R.layout.bottom_sheet_users_info_layout);
      sKeys.put("layout/card_view_upcoming_event_item_0", R.layout.card_view_upcoming_event_item);
      sKeys.put("layout/custom_player_seekbar_view_0", R.layout.custom_player_seekbar_view);
      sKeys.put("layout/custom_player_view_0", R.layout.custom_player_view);
      sKeys.put("layout/custom_video_player_fragment_0", R.layout.custom_video_player_fragment);
      sKeys.put("layout/delete_account_fragment_0", R.layout.delete_account_fragment);
      sKeys.put("layout/delete_account_reasons_list_0", R.layout.delete_account_reasons_list);
      sKeys.put("layout/dialog_confirmation_0", R.layout.dialog_confirmation);
      sKeys.put("layout/dialog_live_room_error_0", R.layout.dialog_live_room_error);
      sKeys.put("layout/dialog_live_room_expel_0", R.layout.dialog_live_room_expel);
      sKeys.put("layout/dialog_live_room_permission_0", R.layout.dialog_live_room_permission);
      sKeys.put("layout/dialog_lr_remove_cohost_0", R.layout.dialog_lr_remove_cohost);
      sKeys.put("layout/dialog_player_ads_countdown_layout_0", R.layout.dialog_player_ads_countdown_layout);
      sKeys.put("layout/discovery_feed_live_room_list_item_loader_0", R.layout.discovery_feed_live_room_list_item_loader);
      sKeys.put("layout/dummy_rectangle_grey_user_item_0", R.layout.dummy_rectangle_grey_user_item);
      sKeys.put("layout/fragment_active_users_0", R.layout.fragment_active_users);
      sKeys.put("layout/fragment_audio_rooms_0", R.layout.fragment_audio_rooms);
      sKeys.put("layout/fragment_banned_users_0", R.layout.fragment_banned_users);
      sKeys.put("layout/fragment_confirmation_code_0", R.layout.fragment_confirmation_code);
      sKeys.put("layout/fragment_creator_rewards_bottom_sheet_0", R.layout.fragment_creator_rewards_bottom_sheet);
      sKeys.put("layout/fragment_creator_rewards_help_0", R.layout.fragment_creator_rewards_help);
      sKeys.put("layout/fragment_creator_rewards_info_0", R.layout.fragment_creator_rewards_info);
      sKeys.put("layout/fragment_forgot_password_0", R.layout.fragment_forgot_password);
      sKeys.put("layout/fragment_gift_vip_dialog_0", R.layout.fragment_gift_vip_dialog);
      sKeys.put("layout/fragment_gifts_carousel_0", R.layout.fragment_gifts_carousel);
      sKeys.put("layout/fragment_interests_0", R.layout.fragment_interests);
      sKeys.put("layout/fragment_join_live_room_0", R.layout.fragment_join_live_room);
      sKeys.put("layout/fragment_limited_time_offer_dialog_0", R.layout.fragment_limited_time_offer_dialog);
      sKeys.put("layout/fragment_live_chat_v2_0", R.layout.fragment_live_chat_v2);
      sKeys.put("layout/fragment_live_room_gifts_carousel_0", R.layout.fragment_live_room_gifts_carousel);
      sKeys.put("layout/fragment_live_rooms_0", R.layout.fragment_live_rooms);
      sKeys.put("layout/fragment_manage_co_host_invites_0", R.layout.fragment_manage_co_host_invites);
      sKeys.put("layout/fragment_manage_co_host_other_users_0", R.layout.fragment_manage_co_host_other_users);
      // Resolves to the layout at local index 50, the last one internalGetViewDataBinding0 binds.
      sKeys.put("layout/fragment_new_password_0", R.layout.fragment_new_password);
      // Resolves to the layout at local index 51, the first one internalGetViewDataBinding1 binds.
      sKeys.put("layout/fragment_player_footer_0", R.layout.fragment_player_footer);
      sKeys.put("layout/fragment_report_block_users_list_0", R.layout.fragment_report_block_users_list);
      sKeys.put("layout/fragment_report_block_users_popup_0", R.layout.fragment_report_block_users_popup);
      sKeys.put("layout/fragment_report_problem_0", R.layout.fragment_report_problem);
      sKeys.put("layout/fragment_search_v2_0", R.layout.fragment_search_v2);
      sKeys.put("layout/fragment_signup_0", R.layout.fragment_signup);
      sKeys.put("layout/fragment_subscription_prompt_dialog_0", R.layout.fragment_subscription_prompt_dialog);
      sKeys.put("layout/fragment_success_fail_result_0", R.layout.fragment_success_fail_result);
      sKeys.put("layout/fragment_top_gifters_0", R.layout.fragment_top_gifters);
      sKeys.put("layout/free_preview_notification_dialog_0", R.layout.free_preview_notification_dialog);
      sKeys.put("layout/gifts_dialog_layout_0", R.layout.gifts_dialog_layout);
      sKeys.put("layout/gifts_tab_layout_0", R.layout.gifts_tab_layout);
      sKeys.put("layout/item_interest_0", R.layout.item_interest);
      sKeys.put("layout/item_live_room_manage_co_host_empty_0", R.layout.item_live_room_manage_co_host_empty);
      sKeys.put("layout/item_live_room_manage_co_host_user_0", R.layout.item_live_room_manage_co_host_user);
      // getLayoutId on this tag returns R.layout.list_item_live_chat_message, which
      // INTERNAL_LAYOUT_ID_LOOKUP maps to 66.
      sKeys.put("layout/list_item_live_chat_message_0", R.layout.list_item_live_chat_message);
      sKeys.put("layout/list_item_loader_0", R.layout.list_item_loader);
      sKeys.put("layout/list_item_lr_active_users_0", R.layout.list_item_lr_active_users);
      sKeys.put("layout/list_item_lr_activity_0", R.layout.list_item_lr_activity);
      // Leads to local index 70 through the layout table, just before the banned-users tag on the
      // next line at 71.
      sKeys.put("layout/list_item_lr_ban_reason_0", R.layout.list_item_lr_ban_reason);
      sKeys.put("layout/list_item_lr_banned_users_0", R.layout.list_item_lr_banned_users);
      sKeys.put("layout/list_item_lr_gift_sender_0", R.layout.list_item_lr_gift_sender);
      sKeys.put("layout/list_item_normal_video_chat_message_0", R.layout.list_item_normal_video_chat_message);
      sKeys.put("layout/live_chat_fragment_0", R.layout.live_chat_fragment);
      sKeys.put("layout/normal_video_live_chat_fragment_0", R.layout.normal_video_live_chat_fragment);
      sKeys.put("layout/normal_video_player_fragment_0", R.layout.normal_video_player_fragment);
      sKeys.put("layout/notifications_center_fragment_0", R.layout.notifications_center_fragment);
      sKeys.put("layout/notifications_center_list_item_0", R.layout.notifications_center_list_item);
      sKeys.put("layout/other_media_fragment_0", R.layout.other_media_fragment);
      sKeys.put("layout/other_media_fragment_list_item_0", R.layout.other_media_fragment_list_item);
      sKeys.put("layout/raffle_draw_entry_success_layout_0", R.layout.raffle_draw_entry_success_layout);
      sKeys.put("layout/raffle_draw_help_dialog_0", R.layout.raffle_draw_help_dialog);
      sKeys.put("layout/raffle_draw_winners_list_0", R.layout.raffle_draw_winners_list);
      sKeys.put("layout/raffledraw_player_widget_fragment_0", R.layout.raffledraw_player_widget_fragment);
      sKeys.put("layout/raffledraw_winnerslist_header_0", R.layout.raffledraw_winnerslist_header);
      sKeys.put("layout/raffledraw_winnerslist_item_0", R.layout.raffledraw_winnerslist_item);
      sKeys.put("layout/report_block_options_layout_0", R.layout.report_block_options_layout);
      sKeys.put("layout/report_block_reason_summary_fragment_0", R.layout.report_block_reason_summary_fragment);
      sKeys.put("layout/report_block_reasons_list_fragment_0", R.layout.report_block_reasons_list_fragment);
      sKeys.put("layout/report_problem_images_row_layout_0", R.layout.report_problem_images_row_layout);
      sKeys.put("layout/report_problem_item_0", R.layout.report_problem_item);
      sKeys.put("layout/sent_gift_carousel_row_0", R.layout.sent_gift_carousel_row);
      sKeys.put("layout/sent_gift_live_room_carousal_row_0", R.layout.sent_gift_live_room_carousal_row);
      sKeys.put("layout/submit_raffle_draw_entry_dialog_0", R.layout.submit_raffle_draw_entry_dialog);
      sKeys.put("layout/upcoming_events_fragment_0", R.layout.upcoming_events_fragment);
      sKeys.put("layout/upcoming_events_row_layout_0", R.layout.upcoming_events_row_layout);
      sKeys.put("layout/view_item_loading_0", R.layout.view_item_loading);
      sKeys.put("layout/view_item_search_category_v2_0", R.layout.view_item_search_category_v2);
      sKeys.put("layout/view_item_search_channel_v2_0", R.layout.view_item_search_channel_v2);
      // Its layout sits at local index 100, the boundary between the second and third helper
      // methods.
      sKeys.put("layout/view_item_search_creator_v2_0", R.layout.view_item_search_creator_v2);
      // Its layout sits at local index 101, the first handled by internalGetViewDataBinding2.
      sKeys.put("layout/view_item_search_horizontal_section_v2_0", R.layout.view_item_search_horizontal_section_v2);
      sKeys.put("layout/view_item_search_section_v2_0", R.layout.view_item_search_section_v2);
      sKeys.put("layout/view_item_search_vertical_section_v2_0", R.layout.view_item_search_vertical_section_v2);
      sKeys.put("layout/view_item_search_video_header_v2_0", R.layout.view_item_search_video_header_v2);
      sKeys.put("layout/view_item_search_video_v2_0", R.layout.view_item_search_video_v2);
      sKeys.put("layout/vip_benefits_popup_item_0", R.layout.vip_benefits_popup_item);
      sKeys.put("layout/you_tube_player_view_0", R.layout.you_tube_player_view);
      sKeys.put("layout/you_tube_section_player_view_0", R.layout.you_tube_section_player_view);
      // This is the last entry; the map then holds 109 tags, one for each layout in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/youtube_web_player_view_0", R.layout.youtube_web_player_view);
    }
  }
}
