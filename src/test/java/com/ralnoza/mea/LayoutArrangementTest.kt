/*
 * Inflates each layout listed in arranged into a bare themed activity, measures it with the
 * MeasureSpecs that its Arranged entry derives from the screen's pixel size, and lays it out at
 * its measured size. faults() then runs four checks on the views shown at rest: reach, through
 * hit() after scrolledTo(); room and overlap, through visible(); and the width check, through
 * placed(). It returns messages, and check() gathers them over every layout into one assertion.
 * scrolledTo() resets the scroll after each lookup, so every check starts from the layout at rest.
 * checkResultDialogs() follows a separate path: it shows the real DialogUtils dialogs and checks
 * that their text and button are not cut.
 */
package com.ralnoza.mea

import android.graphics.Rect
import android.graphics.RectF
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.ralnoza.mea.AppStart.Companion.views
import com.ralnoza.mea.utils.DialogUtils
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The project's layouts as a user meets them on a phone (../shared/layouts.md): each listed layout
 * is inflated in the app's theme, under the parent that its screen gives it, at the host's default
 * screen and a larger one, with a sample text in each empty text view. At rest, every shown view
 * that takes a finger (clickable, editable, or named in [Arranged.taps]) is reached by a touch at
 * its middle, no two shown texts overlap, no shown text is laid out with no room, and no shown
 * view lies outside the screen's width (but inside what scrolls sideways).
 */
@RunWith(RobolectricTestRunner::class)
class LayoutArrangementTest {

    /** How a layout's parent measures it, from the screen's width and height in pixels. */
    class Arranged(val name: String, val layout: Int, val width: (Int) -> Int, val height: (Int) -> Int, val taps: List<Int>)

    /**
     * EXACTLY makes the view take this size whatever it asks for.
     */
    private fun exactly(size: Int) = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
    /**
     * AT_MOST lets the view choose any size up to this one, as a wrap-content parent allows.
     */
    private fun atMost(size: Int) = MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST)

    /** A whole screen (an activity's or a fragment's that fills it). */
    private fun screen(layout: Int, vararg taps: Int) = Arranged(name(layout), layout, ::exactly, ::exactly, taps.toList())

    /** A row of a vertical list, or a cell of a grid of [columns]: its width given, its height its own. */
    private fun row(layout: Int, columns: Int = 1, vararg taps: Int) =
        Arranged(name(layout), layout, { exactly(it / columns) }, { MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED) }, taps.toList())

    /** A dialog in a wrap-content window, or a bottom sheet: at most the screen. */
    private fun dialog(layout: Int, vararg taps: Int) = Arranged(name(layout), layout, ::atMost, ::atMost, taps.toList())

    /** A bottom sheet: the screen's width, at most its height. */
    private fun sheet(layout: Int, vararg taps: Int) = Arranged(name(layout), layout, ::exactly, ::atMost, taps.toList())

    /** A view in a place of the given size in dp (a pager's page, a card of a fixed height), or of the screen's where 0. */
    private fun box(layout: Int, widthDp: Int, heightDp: Int, vararg taps: Int) = Arranged(name(layout), layout,
        { exactly(if (widthDp == 0) it else dp(widthDp)) }, { exactly(if (heightDp == 0) it else dp(heightDp)) }, taps.toList())

    /**
     * Converts dp to pixels at the activity's density and truncates; at a density of 2.625,
     * dp(220) is 577.5, which becomes 577.
     */
    private fun dp(size: Int) = (size * activity.resources.displayMetrics.density).toInt()

    /**
     * The resource's entry name, such as frag_player, which heads each of that layout's faults.
     */
    private fun name(layout: Int) = activity.resources.getResourceEntryName(layout)

    private val activity by lazy {
        // The theme is set before setup() runs onCreate, so the inflated layouts resolve the app's
        // theme attributes rather than the bare activity's.
        Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
    }

    /**
     * Built on first use, after the activity exists, because each entry reads its name from the
     * activity's resources.
     */
    private val arranged: List<Arranged> by lazy {
        // The id lists name views that the check treats as taking a finger even where the layout
        // doesn't mark them clickable; a layout may appear more than once, placed differently, as
        // card_previous_happening does as a box and as a row.
        listOf<Arranged>(
            // The 360° player
            screen(R.layout.frag_player, R.id.back_btn, R.id.channel_image, R.id.channel_title, R.id.channel_description, R.id.vip_button, R.id.playpause, R.id.vr_btn, R.id.multi_camera_icon, R.id.chat_icon, R.id.like_button, R.id.share_count_container, R.id.giftButton),
            // The welcome, sign-up, log-in, password, phone, interests and profile screens
            screen(R.layout.fragment_welcome_v2_main, R.id.back_image, R.id.sign_up_with_email, R.id.sign_up_with_phone, R.id.facebook_img, R.id.g_plus_img, R.id.snapchat_img, R.id.already_have_account),
            screen(R.layout.fragment_welcome_v2_login_with_email, R.id.back_image, R.id.forgot_password, R.id.login_with_email),
            screen(R.layout.fragment_welcome_v2_sign_up_with_phone, R.id.back_image, R.id.country_container, R.id.request_pin),
            screen(R.layout.fragment_signup, R.id.close_imageview, R.id.show_hide_password, R.id.login_text, R.id.signup_button),
            screen(R.layout.fragment_forgot_password, R.id.back_btn, R.id.submit_btn),
            screen(R.layout.fragment_confirmation_code, R.id.back_button, R.id.reset_button, R.id.resend_code_text),
            screen(R.layout.fragment_new_password, R.id.back_btn, R.id.password_toggle_img, R.id.reset_btn),
            dialog(R.layout.pin_dialog_layout, R.id.confirm_button, R.id.cancel_button),
            screen(R.layout.fragment_interests, R.id.backBtn, R.id.btFinish),
            row(R.layout.item_interest, 2, R.id.interest_item_card),
            row(R.layout.view_interest, 4, R.id.civItemDp),
            dialog(R.layout.missing_data_dialog, R.id.confirm_button, R.id.cancel_button),
            screen(R.layout.activity_edit_profile, R.id.backBtn, R.id.profile_img, R.id.resetPasswordTxt, R.id.updateBtn),
            row(R.layout.list_item_leaderboard, 1, R.id.text_layout),
            dialog(R.layout.fragment_subscription_prompt_dialog, R.id.dismiss_btn, R.id.go_vip_button),
            screen(R.layout.activity_onboarding_v2, R.id.skipButton),
            screen(R.layout.activity_splash),
            // Home's rows, Search, notifications, upcoming events and Discover's cards
            screen(R.layout.frag_homepage, R.id.sub_lbl, R.id.ivSupportChat, R.id.upcoming_events, R.id.submit_happening, R.id.notification_icon, R.id.floating_subscription_button),
            row(R.layout.list_item_player),
            row(R.layout.list_item_replays, 2),
            box(R.layout.page_layout, 0, 220),
            box(R.layout.card_previous_happening, 0, 220, R.id.ivReportContent, R.id.ivReport),
            row(R.layout.card_now, 1, R.id.ivReport, R.id.snap),
            row(R.layout.card_upcoming, 1, R.id.ivReport, R.id.ivTeleportImage),
            row(R.layout.card_previous_happening, 1, R.id.ivReport),
            row(R.layout.list_item_upcoming_events, 1, R.id.upcoming_all_txt),
            row(R.layout.card_view_upcoming_event_item),
            row(R.layout.list_item_web_banner, 1, R.id.info_layout),
            screen(R.layout.fragment_section_details, R.id.back_btn),
            screen(R.layout.frag_discovery_detail, R.id.back_btn),
            screen(R.layout.dialog_snap_layout, R.id.close),
            screen(R.layout.fragment_search_v2),
            row(R.layout.view_item_search_video_v2, 2),
            row(R.layout.view_item_search_channel_v2, 3),
            row(R.layout.view_item_search_horizontal_section_v2),
            screen(R.layout.fragment_search),
            screen(R.layout.notifications_center_fragment, R.id.btn_close),
            row(R.layout.notifications_center_list_item, 1, R.id.notifications_container),
            screen(R.layout.upcoming_events_fragment, R.id.back_btn),
            row(R.layout.upcoming_events_row_layout, 1, R.id.info_view, R.id.event_image_container, R.id.remind_me_section),
            row(R.layout.fragment_discovery_feeds_v2_video, 1, R.id.channel_details_container, R.id.follow_btn_container, R.id.frame_layout_teaser_likes, R.id.share_button, R.id.mute_icon),
            row(R.layout.fragment_discovery_feeds_v2_youtube_video, 1, R.id.channel_details_container, R.id.follow_btn_container, R.id.frame_layout_likes, R.id.share_btn),
            // The channel and happening pages, report a problem, the rate dialog and the share menus
            screen(R.layout.fragment_channel_details_fragment_v2),
            row(R.layout.list_item_channel_v2_details),
            row(R.layout.list_item_channel_v2_other_media),
            screen(R.layout.fragment_channel_v2_celebrity_stats_tab),
            screen(R.layout.activity_happening_details_v2),
            screen(R.layout.fragment_happening_details_v2_main),
            row(R.layout.happening_info_follow_row),
            row(R.layout.happening_info_recommended_header_row),
            row(R.layout.happening_info_other_media_header_row),
            row(R.layout.happening_info_reminder_row),
            screen(R.layout.other_media_fragment),
            screen(R.layout.fragment_report_problem),
            row(R.layout.report_problem_item),
            dialog(R.layout.rate_app_dialog),
            row(R.layout.rate_app_category_listitem, 2),
            screen(R.layout.activity_channels_details_v2),
            sheet(R.layout.bottom_sheet_share),
            screen(R.layout.frag_happening_details),
            screen(R.layout.fragment_happening),
            box(R.layout.fragment_happening_header_video_fragment_v2, 0, 200),
            // The normal player, the players' chat, the gift sheet, the raffle and report/block sheets
            screen(R.layout.normal_video_player_fragment, R.id.options, R.id.channel_description, R.id.title_holder),
            box(R.layout.custom_video_player_fragment, 0, 180, R.id.change_orientation_btn, R.id.player_play_pause_btn),
            box(R.layout.custom_player_view, 0, 180),
            box(R.layout.custom_player_seekbar_view, 0, 180),
            box(R.layout.ad_unified, 0, 180),
            screen(R.layout.activity_my_dummy_player),
            screen(R.layout.dialog_player_ads_countdown_layout, R.id.close_btn),
            dialog(R.layout.free_preview_notification_dialog, R.id.close_btn, R.id.free_preview_popup_parent, R.id.free_preview_try_vip_btn),
            box(R.layout.normal_video_live_chat_fragment, 0, 130, R.id.share_button, R.id.gift_button),
            sheet(R.layout.live_chat_fragment, R.id.hide_chat_layout),
            row(R.layout.list_item_live_chat_message, 1, R.id.item_layout),
            row(R.layout.list_item_normal_video_chat_message),
            box(R.layout.gifts_dialog_layout, 0, 0, R.id.buyPointsBtn, R.id.search_icon),
            box(R.layout.gifts_tab_layout, 0, 240),
            row(R.layout.gifts_user_row_layout, 3, R.id.user_info_parent),
            dialog(R.layout.fragment_gift_vip_dialog),
            row(R.layout.raffledraw_player_widget_fragment, 1, R.id.ongoing_raffle_card),
            box(R.layout.raffle_draw_winners_list, 0, 0, R.id.back_btn),
            row(R.layout.raffledraw_winnerslist_header, 1, R.id.container),
            row(R.layout.raffledraw_winnerslist_item),
            box(R.layout.submit_raffle_draw_entry_dialog, 0, 0, R.id.winner_icon, R.id.help_icon, R.id.submit_button),
            box(R.layout.raffle_draw_help_dialog, 0, 0, R.id.back_btn),
            sheet(R.layout.report_block_options_layout, R.id.block_user_btn, R.id.report_user_btn),
            box(R.layout.fragment_report_block_users_popup, 0, 0, R.id.back_btn),
            box(R.layout.fragment_report_block_users_list, 0, 329),
            box(R.layout.report_block_reasons_list_fragment, 0, 329),
            box(R.layout.report_block_reason_summary_fragment, 0, 329),
            box(R.layout.fragment_success_fail_result, 0, 329),
            // Voice rooms and notes, the channel's voice tab, the audio room and its sheets
            screen(R.layout.fragment_voice_room_chats_layout, R.id.backIcon, R.id.report_block_options_btn, R.id.questionIcon, R.id.draggable_view, R.id.invite_button, R.id.reply_close_img, R.id.record_again, R.id.send_public, R.id.answer_layout, R.id.newVoiceNoteLay),
            screen(R.layout.fragment_voice_notes_chats_layout, R.id.backIcon, R.id.report_block_options_btn, R.id.draggable_view, R.id.invite_button, R.id.reply_close_img, R.id.record_again, R.id.send_public, R.id.send_private, R.id.newVoiceNoteLay),
            screen(R.layout.fragment_channel_v2_voice_notes_tab, R.id.draggable_view, R.id.reply_close_img, R.id.record_again, R.id.send_public, R.id.send_private, R.id.newVoiceNoteLay),
            row(R.layout.layout_voice_chat_header),
            row(R.layout.voice_chat_row_user_layout, 1, R.id.playerControl),
            row(R.layout.voice_chat_row_user_layout_v2, 1, R.id.playerControl),
            row(R.layout.voice_chat_row_layout, 1, R.id.playerControl),
            row(R.layout.voice_chat_row_layout_v2, 1, R.id.playerControl),
            screen(R.layout.fragment_audio_rooms, R.id.leave_btn, R.id.search_btn, R.id.options_btn, R.id.creator_rewards_info_button, R.id.room_feed_visibility_btn, R.id.raise_hand_icon, R.id.mute_icon, R.id.share_icon, R.id.gift_icon),
            row(R.layout.audio_room_bottom_bar_options, 1, R.id.raise_hand_icon, R.id.mute_icon, R.id.share_icon, R.id.gift_icon),
            sheet(R.layout.bottom_sheet_users_info_layout, R.id.user_ban_container, R.id.user_remove_container, R.id.user_moderator_container, R.id.user_listener_container, R.id.user_speaker_container),
            row(R.layout.reaction_queue_item),
            sheet(R.layout.bottom_sheet_create_audio_room_dialog, R.id.start_now),
            sheet(R.layout.bottom_sheet_ban_users_list_dialog),
            row(R.layout.audio_room_search_tab_item_row, 1, R.id.share_icon, R.id.calendar_icon),
            row(R.layout.layout_voice_chat_header_v2),
            row(R.layout.audio_room_participant_layout, 3, R.id.participant_icon),
            row(R.layout.audio_room_participant_header_layout),
            row(R.layout.audio_room_participant_topic_layout),
            // The live room, its chat, the go-live form and the host's and viewers' sheets
            screen(R.layout.fragment_live_rooms),
            row(R.layout.live_rooms_cohost_view, 2),
            box(R.layout.fragment_live_chat_v2, 0, 188),
            row(R.layout.live_chat_v2_list_item),
            sheet(R.layout.bottom_sheet_request_co_host),
            screen(R.layout.fragment_join_live_room),
            dialog(R.layout.dialog_live_room_permission),
            dialog(R.layout.dialog_lr_remove_cohost),
            screen(R.layout.dialog_live_room_error),
            screen(R.layout.dialog_live_room_expel),
            sheet(R.layout.bottom_sheet_manage_co_host),
            row(R.layout.item_live_room_manage_co_host_header),
            row(R.layout.item_live_room_manage_co_host_empty),
            row(R.layout.item_live_room_manage_co_host_user),
            screen(R.layout.fragment_manage_co_host_invites),
            screen(R.layout.fragment_manage_co_host_other_users),
            sheet(R.layout.bottom_sheet_live_rooms_tools),
            sheet(R.layout.bottom_sheet_manage_viewers),
            screen(R.layout.fragment_active_users),
            row(R.layout.list_item_lr_active_users),
            row(R.layout.list_item_lr_banned_users),
            sheet(R.layout.bottom_sheet_cohost_controls),
            sheet(R.layout.bottom_sheet_ban_user),
            row(R.layout.list_item_lr_ban_reason, 2),
            box(R.layout.fragment_top_gifters, 0, 282),
            row(R.layout.list_item_lr_gift_sender),
            sheet(R.layout.bottom_sheet_live_rooms_gift_senders),
            sheet(R.layout.fragment_creator_rewards_bottom_sheet),
            screen(R.layout.fragment_creator_rewards_info),
            screen(R.layout.fragment_creator_rewards_help),
            sheet(R.layout.bottom_sheet_creator_rewards),
            sheet(R.layout.bottom_sheet_creator_rewards_info),
            row(R.layout.creator_rewards_table_row),
            sheet(R.layout.bottom_sheet_live_rooms_activities),
            row(R.layout.list_item_lr_activity),
            row(R.layout.fragment_live_room_gifts_carousel),
            row(R.layout.sent_gift_carousel_row),
            row(R.layout.sent_gift_live_room_carousal_row),
            // Buy points, the result dialogs, the offer, the product and checkout pages, the check-in dialogs, delete account
            dialog(R.layout.layout_api_result),
            dialog(R.layout.app_dialog_layout),
            dialog(R.layout.app_dialog_layout_v2),
            row(R.layout.points_pack_row, 3),
            sheet(R.layout.bottom_sheet_points, R.id.go_vip_parent),
            dialog(R.layout.fragment_limited_time_offer_dialog, R.id.close_button),
            screen(R.layout.activity_player, R.id.back_btn),
            screen(R.layout.frag_prod_detail),
            row(R.layout.list_item_product_detail),
            screen(R.layout.fragment_checkout_form, R.id.back_btn),
            sheet(R.layout.daily_challenges_check_in_dialog, R.id.close_button, R.id.dialogContainer, R.id.dailyCheckInPopupParent),
            row(R.layout.daily_check_in_row_layout, 3),
            sheet(R.layout.daily_challenges_check_in_success_dialog, R.id.dismissDailyCheckInDialogButton, R.id.dialogContainer, R.id.dailyCheckInPopupParent),
            screen(R.layout.delete_account_fragment, R.id.back_btn),
            row(R.layout.delete_account_reasons_list),
            dialog(R.layout.layout_redeem, R.id.tvDontHaveRedeem, R.id.tvProblemWithRedeem),
            sheet(R.layout.dialog_confirmation),
            // Home's rows, its ad and loading rows, the tab bar, v1 and v2 Search's items, submit a happening, upcoming events, the section and channel lists
            screen(R.layout.activity_tabs),
            row(R.layout.list_item_homepage_channels),
            row(R.layout.list_item_homepage_discovery),
            row(R.layout.list_item_homepage_horizontal_scrollable),
            row(R.layout.list_item_homepage_player),
            row(R.layout.list_item_homepage_replays),
            row(R.layout.list_item_ads_list),
            row(R.layout.list_item_custom_ads_layout),
            row(R.layout.list_item_ima_ads),
            dialog(R.layout.horizontal_loading_layout),
            dialog(R.layout.user_row_loading_layout),
            dialog(R.layout.list_item_channel),
            screen(R.layout.activity_section_details),
            screen(R.layout.fragment_channels),
            row(R.layout.list_item_channel_grid, 3),
            row(R.layout.list_item_channel_details),
            screen(R.layout.snap_page_layout),
            screen(R.layout.notifications_center_activity),
            sheet(R.layout.notification_challenges_unlocked_dialog, R.id.close_button, R.id.dialogContainer),
            row(R.layout.empty_view),
            row(R.layout.list_item_search_videos),
            row(R.layout.list_item_search_grid, 2),
            dialog(R.layout.list_item_search_category),
            row(R.layout.view_item_search_video_header_v2),
            screen(R.layout.activity_submit_happening),
            screen(R.layout.fragment_submit_happening_details),
            screen(R.layout.fragment_submit_happening_type),
            screen(R.layout.fragment_submit_happening_result),
            screen(R.layout.activity_upcoming_events),
            row(R.layout.cutsom_tab_view, 3),
            row(R.layout.share_media_banner),
            // The players' screens, their footer, onboarding and camera angles, the raffle's entry and the challenges' monthly raffle
            screen(R.layout.activity_normal_video_player),
            box(R.layout.youtube_web_player_view, 0, 180),
            screen(R.layout.fragment_player_footer),
            screen(R.layout.layout_player_onboarding),
            box(R.layout.list_item_camera_angles, 52, 52, R.id.parent_layout),
            row(R.layout.raffle_draw_entry_success_layout, 1, R.id.close_btn, R.id.done_btn),
            screen(R.layout.youtube_player_layout),
            box(R.layout.custom_player_ui, 0, 220),
            row(R.layout.challenges_monthly_raffle_header),
            row(R.layout.challenges_monthly_raffle_list_item),
            row(R.layout.challenges_monthly_raffle_footer),
            // The create sheet's categories, the voice-room and channel searches, and the audio room's rows, sheets and dialogs
            screen(R.layout.activity_audio_rooms),
            screen(R.layout.fragment_voice_rooms_layout),
            dialog(R.layout.audio_room_category_list_item, R.id.category_container),
            screen(R.layout.voice_room_search),
            screen(R.layout.fragment_voice_room_category),
            row(R.layout.voice_room_category_layout),
            screen(R.layout.fragment_voice_room_sub_category, R.id.backButton),
            row(R.layout.voice_room_sub_category_layout),
            row(R.layout.voice_room_search_header_layout),
            row(R.layout.voice_room_search_layout),
            screen(R.layout.voice_room_channel_search, R.id.backButton),
            row(R.layout.voice_room_channel_items_layout),
            row(R.layout.voice_room_channel_search_layout),
            sheet(R.layout.audio_room_search),
            dialog(R.layout.audio_room_search_chip_layout),
            screen(R.layout.fragment_audio_room_search_tab_fragment),
            box(R.layout.fragment_audio_room_feeds_activities_fragment, 0, 160),
            row(R.layout.audio_room_room_feeds_activities_row_layout),
            box(R.layout.fragment_audio_room_feeds_speak_request_fragment, 0, 160),
            row(R.layout.audio_room_room_feeds_action_request_row_layout, 1, R.id.allow_action_btn),
            sheet(R.layout.bottom_sheet_ban_remove_dialog),
            row(R.layout.audio_room_expel_list_layout, 2, R.id.expel_reason_container),
            screen(R.layout.fragment_ban_remove_alert_dialog, R.id.dismiss_btn),
            screen(R.layout.fragment_audio_room_unavailable_alert_dialog, R.id.dismiss_btn),
            screen(R.layout.fragment_moderator_host_options),
            dialog(R.layout.fragment_end_audio_room),
            row(R.layout.audio_room_banned_users_list_layout, 1, R.id.unban_icon),
            sheet(R.layout.audio_room_guidelines_dialog),
            // The live room's screen, the gift carousels, and the v1 chat with its VIP sheet
            screen(R.layout.activity_live_rooms),
            row(R.layout.fragment_gifts_carousel, 1, R.id.scroll_button),
            row(R.layout.gifts_item_row_layout, 4, R.id.gifts_parent),
            screen(R.layout.fragment_chat_view),
            row(R.layout.list_item_chat_msg),
            box(R.layout.fragment_v_i_p_message_item, 0, 120),
            sheet(R.layout.bottom_sheet_voice_chat, R.id.buyPointsBtn),
            row(R.layout.vip_chat_sticker_layout, 3, R.id.sticker_parent),
            // The account screens (v1 and v2 welcome, log-in, password, activation, onboarding, language), profile, settings, action sheet, toast, report/block rows
            dialog(R.layout.action_sheet_with_icons, R.id.tvCancelAction),
            row(R.layout.actionsheet_recyclerview_layout_with_icon),
            screen(R.layout.activation_activity),
            screen(R.layout.activation_fragment),
            screen(R.layout.activity_language_selection),
            screen(R.layout.activity_onboarding),
            screen(R.layout.fragment_onboarding),
            screen(R.layout.activity_welcome),
            screen(R.layout.fragment_welcome),
            screen(R.layout.activity_welcome_v2),
            screen(R.layout.fragment_login, R.id.back_btn, R.id.signup_already_account),
            screen(R.layout.fragment_enter_code),
            screen(R.layout.fragment_confirm_password),
            screen(R.layout.frag_profile, R.id.challenges_icon, R.id.setting_btn, R.id.points_container, R.id.buy_points_container),
            screen(R.layout.fragment_settings, R.id.back_btn, R.id.edit_profile_btn, R.id.interests_btn, R.id.notifications_btn, R.id.language_btn, R.id.cancel_subscription_btn, R.id.report_problem_btn, R.id.delete_account_btn, R.id.logout_btn),
            dialog(R.layout.layout_white_toast),
            row(R.layout.report_block_reasons_list_row, 1, R.id.option_name),
            row(R.layout.report_block_users_list_row),
            // The paywall, the carrier's page, the shop, challenges, the offer's and points' dialogs, the VIP prompt's rows
            screen(R.layout.dialog_subscription, R.id.btnCancel),
            screen(R.layout.dialog_dcb),
            screen(R.layout.fragment_web_shop_layout),
            screen(R.layout.fragment_web_shop, R.id.closeLayout),
            dialog(R.layout.layout_confirmation_another),
            dialog(R.layout.layout_confirmation),
            dialog(R.layout.layout_no_points),
            box(R.layout.list_item_product_detail_pager_item, 0, 220),
            screen(R.layout.fragment_challenges, R.id.close_btn),
            row(R.layout.challenges_section),
            row(R.layout.challenges_daily_check_in_list_item, 1, R.id.check_in_btn),
            row(R.layout.challenges_unique_list_item, 1, R.id.go_button),
            row(R.layout.layout_info),
            dialog(R.layout.dialog_app_update),
            dialog(R.layout.play_store_subscription_dialog, R.id.close_button),
            sheet(R.layout.referral_dialog, R.id.closeBtn, R.id.invite_whatsapp_share, R.id.invite_facebook_share, R.id.invite_other_share),
            sheet(R.layout.referral_success_dialog),
            row(R.layout.vip_benefits_popup_item),
            // The v1 channel and happening pages, the channel's and the happening's tabs, report a problem's screenshots, the rating's result
            screen(R.layout.activity_channel_details),
            screen(R.layout.fragment_channel_details),
            screen(R.layout.activity_happening_details),
            screen(R.layout.fragment_channel_v2_happenings_tab),
            screen(R.layout.fragment_channel_v2_info_tab),
            screen(R.layout.fragment_channel_v2_news_tab),
            screen(R.layout.fragment_channel_v2_other_media_tab),
            screen(R.layout.fragment_happening_info_tab_v2),
            screen(R.layout.fragment_happening_news_v2),
            screen(R.layout.fragment_happening_news_v2_normal_webview),
            screen(R.layout.fragment_happening_related_videos_v2),
            row(R.layout.list_item_related_happening_v2),
            screen(R.layout.activity_report_problem),
            box(R.layout.report_problem_images_row_layout, 104, 104, R.id.delete_btn),
            dialog(R.layout.rate_app_result),
            // Discover's feed, its banner, its rails' headers and cards
            screen(R.layout.fragment_discovery_feeds_v2),
            row(R.layout.fragment_discovery_feeds_v2_banner_section),
            box(R.layout.fragment_discovery_banner_item, 0, 180),
            row(R.layout.fragment_discovery_feeds_v2_horizontal_feed, 1, R.id.search_icon),
            row(R.layout.fragment_discovery_feeds_v2_audio_room, 1, R.id.search_icon),
            row(R.layout.fragment_discovery_feeds_v2_live_room),
            row(R.layout.fragment_discovery_feeds_v2_horizontal_feed_celebrity_voice_room_item, 1, R.id.voice_notes_search_icon),
            box(R.layout.fragment_discovery_feeds_v2_horizontal_feed_audio_room_item, 200, 0, R.id.join_button, R.id.book_button),
            box(R.layout.fragment_discovery_feeds_v2_horizontal_feed_live_room_item, 160, 0, R.id.add_to_calendar),
            box(R.layout.fragment_discovery_feeds_v2_horizontal_feed_voice_room_item, 160, 0, R.id.parentView),
            box(R.layout.fragment_discovery_feeds_celebrity_voice_room_item, 160, 0, R.id.parentView),
            box(R.layout.fragment_discovery_feeds_v2_horizontal_feed_create_audio_room_item, 160, 0),
            box(R.layout.fragment_discovery_feeds_v2_horizontal_feed_create_live_room_item, 160, 0),
            box(R.layout.list_item_discovery, 96, 96, R.id.discovery_parent),
            row(R.layout.list_item_discovery_detail, 3, R.id.discovery_parent),
        )
    }

    /**
     * Runs at Robolectric's default qualifiers, so the screen size is the host's default.
     */
    @Test
    fun theLayoutsReadAndTakeAFingerOnTheDefaultScreen() = check()

    /**
     * The qualifier sets the screen to 411 by 731 dp; the metrics that check() reads follow it.
     */
    @Test
    @Config(qualifiers = "w411dp-h731dp")
    fun theLayoutsReadAndTakeAFingerOnALargerScreen() = check()

    // A result dialog in its wrap-content window holds a message of two lines and more, and its whole button
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theResultDialogsHoldALongMessageAndTheirButtonOnTheDefaultScreen() = checkResultDialogs()

    /**
     * Same check as the default-screen variant, at 411 by 731 dp, under native graphics so that
     * the text layout measures real lines.
     */
    @Test
    @Config(qualifiers = "w411dp-h731dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theResultDialogsHoldALongMessageAndTheirButtonOnALargerScreen() = checkResultDialogs()

    /** The app's result dialogs as DialogUtils shows them, with a message of two and of three lines: each text and button is shown whole. */
    private fun checkResultDialogs() {
        // The second message adds words to the first, so each dialog is tried with a longer text.
        val messages = listOf("Carrier declined: prepaid line cannot subscribe", "Carrier declined: prepaid line cannot subscribe to this plan, so try again later")
        // For every message, each of the three DialogUtils entry points shows its dialog, paired
        // with the ids of its message view and its button; with two messages that makes six
        // dialogs.
        val faults = messages.flatMap { message ->
            listOf(
                DialogUtils.appDialog(activity, "Reset failed", message, false) to listOf(R.id.app_dialog_message, R.id.app_dialog_button),
                DialogUtils.showDialog(activity, "Reset failed", message, false) {} to listOf(R.id.app_dialog_message, R.id.app_dialog_button),
                DialogUtils.showResultDialog(activity, false, "Failed", message)!! to listOf(R.id.tvApiResultMessage, R.id.btDone),
            ).flatMap { (dialog, ids) ->
                shadowOf(Looper.getMainLooper()).idle()
                // A view counts as cut when its height falls below its minimum height or below its
                // text layout's full height plus its top and bottom compound padding; with a
                // layout of 96 px and paddings of 12 and 12, the view needs 120 px, so a height of
                // 110 fails. it.layout is read after the looper has idled and the dialog has laid
                // out.
                ids.map { dialog.findViewById<TextView>(it)!! }
                    .filter { it.height < maxOf(it.minimumHeight, it.layout.height + it.compoundPaddingTop + it.compoundPaddingBottom) }
                    .map { "${id(it)} is cut to ${it.height}px with \"$message\"" }
            }
        }
        // The message lists each fault on its own line, so one failure shows every cut view.
        assertTrue(faults.joinToString("\n"), faults.isEmpty())
    }

    /**
     * Runs every arranged layout at the current screen's pixel size and fails once with all
     * faults, each prefixed by its layout's name.
     */
    private fun check() {
        val metrics = activity.resources.displayMetrics
        val faults = arranged.flatMap { faults(it, metrics.widthPixels, metrics.heightPixels).map { fault -> "${it.name}: $fault" } }
        // The header gives the fault count and the pixel size, so the two screen-size tests'
        // failures can be told apart.
        assertTrue(faults.joinToString("\n", "${faults.size} faults at ${metrics.widthPixels}x${metrics.heightPixels}:\n"), faults.isEmpty())
    }

    /**
     * Each call builds its own view tree, so no state carries over between layouts; the checks run
     * in order on the views shown at rest, and only reached() and roomless() scroll, each undoing
     * it afterwards.
     */
    private fun faults(layout: Arranged, width: Int, height: Int): List<String> {
        // Passing a parent to inflate without attaching lets the root's layout_width and
        // layout_height become FrameLayout params; with no parent they would be dropped.
        val holder = FrameLayout(activity)
        val root = LayoutInflater.from(activity).inflate(layout.layout, holder, false)
        // Marking the listed ids clickable lets the reach check below test them, and lets hit()
        // stop at them.
        views(root).filter { it.id in layout.taps }.forEach { it.isClickable = true }
        // The app fills these texts at run time; a sample gives them content to measure, while
        // EditTexts keep their hint, which the text checks also read.
        views(root).filterIsInstance<TextView>().filter { it !is EditText && it.text.isNullOrEmpty() }.forEach { it.text = "Sample words" }
        // With screen(), both specs are EXACTLY the screen; with row(…, 2) at a width of 1080 px,
        // the width spec is EXACTLY 540 and the height is UNSPECIFIED.
        root.measure(layout.width(width), layout.height(height))
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        // A row of unbounded height has no screen bottom to fall below, so Int.MAX_VALUE stands in
        // for it; otherwise a view whose centre, once scrolled to, lies at or below the screen
        // height counts as reached by nothing.
        val bottom = if (MeasureSpec.getMode(layout.height(height)) == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else height
        // Taken once at rest; a view is shown only when it and all its ancestors up to the root
        // are VISIBLE with alpha above zero.
        val shown = views(root).filter { shown(it, root) }
        val faults = mutableListOf<String>()
        // EditTexts are included whether or not they are clickable, because hit() treats them as
        // taking a touch.
        shown.filter { it.isClickable || it is EditText }.forEach { view ->
            val reached = reached(view, root, bottom)
            // The check passes when the touch lands on the view itself or on a descendant of it,
            // such as a clickable child inside a clickable card; it fails when the touch lands on
            // a sibling, on a view drawn over it, or on nothing.
            if (reached !== view && !isWithin(reached, view)) faults += "${id(view)} is not reached by a finger at its middle (${reached?.let(::id) ?: "nothing"} is)"
        }
        // A text with only a hint still shows something, so it counts for the room and overlap
        // checks.
        val texts = shown.filterIsInstance<TextView>().filter { !it.text.isNullOrEmpty() || !it.hint.isNullOrEmpty() }
        // roomless scrolls the text into view first, so a text merely below the fold is not
        // flagged, only one clipped to nothing or laid out with zero width or height.
        texts.filter { roomless(it, root) }.forEach { faults += "${id(it)} \"${it.text}\" has no room" }
        // Each pair is compared once: a against the texts after it. The copy in Rect(...) keeps
        // intersect, which shrinks its receiver in place, from altering visible(a)'s result; that
        // is rebuilt for every b anyway.
        texts.forEachIndexed { i, a ->
            texts.drop(i + 1).filter { b -> Rect(visible(a, root)).intersect(visible(b, root)) }
                .forEach { b -> faults += "${id(a)} \"${a.text.ifEmpty { a.hint }}\" overlaps ${id(b)} \"${b.text.ifEmpty { b.hint }}\"" }
        }
        // Views inside something that scrolls sideways may lie past the edge by design, so they
        // are skipped; the scroller itself is still checked.
        shown.filter { view -> !scrollsSideways(view, root) }.forEach { view ->
            val at = placed(view, root)
            // Uses the position at rest with scroll reset; at a width of 1080 px, a view placed at
            // 1000..1100 is reported.
            if (at.left < 0 || at.right > width) faults += "${id(view)} lies outside the screen's width (${at.left}..${at.right} of $width)"
        }
        return faults
    }

    /**
     * A view with no id is named by its class, so faults in anonymous views still say what kind of
     * view failed.
     */
    private fun id(view: View) = if (view.id == View.NO_ID) view.javaClass.simpleName else activity.resources.getResourceEntryName(view.id)

    /**
     * Starts with the view itself and stops after the root; it also stops when a parent is not a
     * View, as for a root that has no parent.
     */
    private fun ancestors(view: View, root: View) = generateSequence(view) { if (it === root) null else it.parent as? View }

    /**
     * The ancestor counts as within itself, since the sequence starts at the view.
     */
    private fun isWithin(view: View?, ancestor: View) = view != null && ancestors(view, ancestor).any { it === ancestor }

    /**
     * Every ancestor must be VISIBLE, so a GONE or INVISIBLE parent hides the whole subtree, and
     * so does an alpha of zero anywhere on the path.
     */
    private fun shown(view: View, root: View) = ancestors(view, root).all { it.visibility == View.VISIBLE && it.alpha > 0f }

    /**
     * drop(1) leaves out the view itself, so only its ancestors exempt it.
     */
    private fun scrollsSideways(view: View, root: View) = ancestors(view, root).drop(1).any {
        // A RecyclerView counts only when its layout manager scrolls horizontally; a vertical list
        // doesn't exempt its rows.
        it is HorizontalScrollView || it is ViewPager || it is ViewPager2 || (it is RecyclerView && it.layoutManager?.canScrollHorizontally() == true)
    }

    /** The view's bounds in the root's coordinates, as its parents place and scroll it. */
    private fun placed(view: View, root: View): Rect {
        // Starts from the view's own size at the origin and moves it outward one parent at a time.
        val rect = RectF(0f, 0f, view.width.toFloat(), view.height.toFloat())
        var child = view
        while (child !== root) {
            val parent = child.parent as ViewGroup
            // Each step adds the child's position and translation in its parent and subtracts the
            // parent's scroll; with left 10, translationX 5 and a parent scrolled by 30, the rect
            // moves by -15.
            rect.offset(child.left + child.translationX - parent.scrollX, child.top + child.translationY - parent.scrollY)
            // The loop ends at the root, so the result is in the root's coordinates; a view not
            // under root would run out of ViewGroup parents.
            child = parent
        }
        // The float rect, which picks up fractional translations, is rounded to whole pixels.
        return Rect().also(rect::round)
    }

    /** What of the view its parents show: its bounds clipped by each parent's. */
    private fun visible(view: View, root: View): Rect {
        // Starts from the unclipped bounds in the root's coordinates.
        val rect = placed(view, root)
        // An ancestor's bounds count only when that ancestor's own parent doesn't have
        // clipChildren set to false (a parent that is not a ViewGroup counts as clipping), and the
        // root always counts. Rect.intersect shrinks rect in place and returns false when there is
        // no overlap, leaving rect unchanged, hence the explicit empty result.
        ancestors(view, root).drop(1).filter { (it.parent as? ViewGroup)?.clipChildren != false || it === root }.forEach {
            if (!rect.intersect(placed(it, root))) return Rect()
        }
        return rect
    }

    /** What [look] finds of the view once what scrolls is scrolled to show it; then what scrolled goes back to its start. */
    private fun <T> scrolledTo(view: View, root: View, look: () -> T): T {
        // immediate = true asks each scrolling parent to scroll the view's whole rect into view at
        // once, without animating, so look() sees the scrolled positions.
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        // The scroll is reset only after look() has run; RecyclerViews are left out of the reset,
        // since they don't scroll to an absolute position.
        return look().also { ancestors(view, root).filter { it !is RecyclerView }.forEach { it.scrollTo(0, 0) } }
    }

    /** Whether the text shows nothing of itself once what scrolls is scrolled to it. */
    private fun roomless(text: View, root: View) = scrolledTo(text, root) { visible(text, root).isEmpty }

    /**
     * The view that a finger at the middle of [view] reaches: what scrolls is first scrolled to
     * show it, then the touch goes down as Android dispatches it, to the topmost child under it,
     * through the views that don't take it, to the deepest one that does.
     */
    private fun reached(view: View, root: View, height: Int): View? = scrolledTo(view, root) {
        // Uses the clipped, scrolled bounds, so the middle taken is that of the part actually
        // shown.
        val at = visible(view, root)
        // The exact float centre is passed down so that odd sizes aren't rounded toward a
        // neighbour.
        if (at.isEmpty || at.centerY() >= height) null else hit(root, at.exactCenterX(), at.exactCenterY())
    }

    /**
     * Returns the deepest view that takes the touch at (x, y) in this view's coordinates, or null
     * so that the caller tries the children below.
     */
    private fun hit(view: View, x: Float, y: Float): View? {
        // The hit region includes 0 and excludes width and height, so a point on the right or
        // bottom edge belongs to the next view.
        if (view.visibility != View.VISIBLE || x < 0 || y < 0 || x >= view.width || y >= view.height) return null
        if (view is ViewGroup) {
            // Children are ordered by elevation, then by index, and reversed, so the highest z
            // comes first and, at equal z, the last drawn comes first, as Android tries them for a
            // touch.
            val children = (0 until view.childCount).map(view::getChildAt).withIndex().sortedWith(compareBy({ it.value.z }, { it.index })).reversed()
            children.forEach { (_, child) ->
                hit(child, x + view.scrollX - child.left - child.translationX, y + view.scrollY - child.top - child.translationY)?.let { return it }
            }
        }
        // A view that doesn't take the touch returns null, letting its parent try lower siblings
        // and finally itself, as a touch falls through non-clickable views.
        return view.takeIf { it.isClickable || it.isLongClickable || it is EditText }
    }
}
