/*
 * Defines the app's analytics events, each carrying its event-name string in type, and answers per
 * event whether Amplitude should receive it through isTrackedByAmplitude from
 * EventTrackedByAmplitude. The answer is a fixed membership test over the constants. Adding an
 * event therefore takes two steps: add the constant with its string, then name it in the when
 * branch if Amplitude should see it. A constant left out of that branch falls through to false.
 */
package com.ralnoza.mea.analytics.enums

import com.ralnoza.mea.analytics.interfaces.EventTrackedByAmplitude

/**
 * type is the string callers read, and it need not follow the constant name:
 * EVENT_BUY_POINTS_FROM_PROFILE_CLICKED yields profilePointsCountButton, and casing varies between
 * entries such as Video_Id and video_clicked. Renaming a constant leaves its string unchanged,
 * while editing a string changes what is read from type.
 */
enum class Event(val type: String) : EventTrackedByAmplitude {
    /**
     * In this first run, the Amplitude list covers the push-opened, banner, other-media, follow,
     * redeem, check-in, challenge, notification and camera entries; the rest, such as
     * EVENT_VIDEO_ID or HAPPENING_SUGGESTED_VIDEO_CLICKED, reach the else branch and return false.
     */
    EVENT_PUSH_NOTIFICATION_OPENED("push_notification_opened"),
    DISCOVERY_BANNER_ITEM_TAP("discovery_banner_item_tap"),
    EVENT_VIDEO_ID("Video_Id"),
    PARAM_PLAYER_ERROR("Player_Error"),
    SPLASH_PLAYER_ERROR("Splash_Player_Error"),
    EVENT_CHANNEL_OTHER_MEDIA_ITEM_CLICKED("othermedia_clicked"),
    HAPPENING_SUGGESTED_VIDEO_CLICKED("happening_suggested_video_click"),
    EVENT_FOLLOW_CHANNEL_BUTTON_CLICKED("Follow_Channel_Button_Clicked"),
    EVENT_REDEEM_PRODUCT_BUTTON_CLICKED("redeem_product_button_clicked"),
    EVENT_DAILY_CHECK_IN_BUTTON_CLICKED("daily_check_in_button_clicked"),
    EVENT_CHALLENGE_GO_BUTTON_CLICKED("challenge_go_button_clicked"),
    EVENT_NOTIFICATION_CLICKED("notification_clicked"),
    EVENT_POINTS_PACK_PURCHASE_RESULT("points_pack_purchase_result"),
    EVENT_REDEEM_PRODUCT_RESULT("redeem_product_result"),
    EVENT_CAMERA_ANGLE_SELECTED("camera_angle_selected"),
    EVENT_NEXT_HAPPENINGS("Next_Happening_Selected"),
    EVENT_NEXT_SWIPED("Next_Happening_Swiped"),
    EVENT_VIDEO_PLAYER_FAILED("Video_Player_Failed"),

    /**
     * Only the gift entries of this group are in the Amplitude list; the voice-notes, app-update,
     * onboarding, teleporter and subscribe-now entries return false.
     */
    EVENT_PLAYER_VOICE_NOTES_CLICKED("player_voice_notes_clicked"),
    EVENT_GIFT_ICON_CLICKED("gift_icon_clicked"),
    EVENT_GIFT_PURCHASE_ATTEMPT_SUCCESS("gift_purchase_attempt_success"),
    EVENT_GIFT_PURCHASE_ATTEMPT_FAILED("gift_purchase_attempt_failed"),
    EVENT_GIFT_SUBSCRIBE_CLICKED("gift_subscribe_clicked"),
    EVENT_APP_UPDATE("app_update"),
    EVENT_ONBOARDING_SKIPPED("onboarding_skipped"),
    EVENT_TELEPORTER_REQUEST_SUCCESS("Telereport_Request_Success_API"),
    EVENT_TELEPORTER_REQUEST_FAILED("Telereport_Request_Failed_API"),
    EVENT_TELEPORTER_REQUEST_CLICKED("Telereport_Request_Clicked"),
    EVENT_SUBSCRIBED_NOW_CLICKED("Subscribe_Now_Clicked"),

    /**
     * Every entry here except EVENT_SCREEN_WELCOME_CLOSED is listed for Amplitude.
     */
    EVENT_SCREEN_WELCOME_CLOSED("Welcome_Screen_Closed"),
    EVENT_SUBSCRIPTION_SCREEN_CLOSED("Subscription_Screen_Closed"),
    EVENT_LIMITED_TIME_OFFER_CLAIMED("limitedtimeoffer_claimed"),
    EVENT_LIMITED_OFFER_SEE_PLANS_CLICKED("limitedtimeoffer_seeplans_clicked"),
    EVENT_FREE_PREVIEW_POPUP_CLICKED("freepreview_popup_clicked"),
    EVENT_HELP_SUPPORT_CLICKED("help_and_support_clicked"),

    /**
     * isTrackedByAmplitude returns true for EVENT_INAPP_SUBSCRIPTION_SUCCESS but false for its
     * server-failure counterpart, and false for the celebrity banner and points-reward entries.
     */
    EVENT_INAPP_SUBSCRIPTION_SUCCESS("inapp_subscription_success"),
    EVENT_INAPP_SUBSCRIPTION_SERVER_ACTIVATION_FAILED("inapp_subscription_server_failed"),
    EVENT_CELEBRITY_VOICE_NOTES_BANNER_CLICKED("celebrity_voice_notes_banner_clicked"),
    EVENT_VOICEROOM_QUESTION_TOGGLE_CLICKED("voiceroom_question_toggle_click"),
    EVENT_VOICEROOM_QUESTION_ANSWER_CLICKED("voiceroom_question_answer_click"),
    EVENT_VIDEO_CLICKED("video_clicked"),
    POINTS_REWARDS_CTA_CLICKED("points_reward_cta_clicked"),

    /**
     * EVENT_TWITTER_FEED_VIEWED and EVENT_REFRESH_BUTTON_CLICKED are the two entries here that
     * return false.
     */
    EVENT_SHARE_SOCIAL_CLICKED("Share_Social_Clicked"),
    EVENT_VRMODE_BUTTON_CLICKED("VRMode_Button_Clicked"),
    EVENT_TWITTER_FEED_VIEWED("Twitter_Feed_Viewed"),
    EVENT_CHAT_CLOSED("Chat_Closed"),
    EVENT_REFRESH_BUTTON_CLICKED("Refresh_Button_Clicked"),

    /**
     * For each of login, signup and logout, only the success entry is listed for Amplitude, so
     * EVENT_LOGIN_ATTEMPT_API gives false while EVENT_LOGIN_SUCCESS_API gives true.
     */
    EVENT_LOGIN_ATTEMPT_API("Login_Attempt_API"),
    EVENT_LOGIN_ATTEMPT_FAILED("Login_Failed_API"),
    EVENT_LOGIN_SUCCESS_API("Login_Success_API"),
    EVENT_SIGNUP_FAILED_API("Signup_Failed_API"),
    EVENT_SIGNUP_ATTEMPT_API("Signup_Attempt_API"),
    EVENT_SIGNUP_SUCCESS_API("Signup_Success_API"),
    EVENT_LOGOUT_ATTEMPT_API("Logout_Attempt_API"),
    EVENT_LOGOUT_SUCCESS_API("Logout_Success_API"),
    EVENT_LOGOUT_FAILED_API("Logout_Failed_API"),
    EVENT_BUY_POINTS_CLICKED("buy_points_clicked"),

    /**
     * This entry, VIP chat and stickers return false, while the two voice room entries below
     * return true.
     */
    EVENT_BUY_POINTS_FROM_PROFILE_CLICKED("profilePointsCountButton"),
    EVENT_VIP_CHAT_CLICKED("vip_chat_clicked"),
    EVENT_STICKERS_PURCHASED("stickers_purchased"),
    EVENT_JOIN_VOICE_ROOM_CLICKED("join_voice_room_clicked"),
    EVENT_VISIT_VOICE_CHAT_CLICKED("visit_voice_chat_clicked"),

    /**
     * Both audio room search entries return true.
     */
    EVENT_SEARCH_AUDIO_ROOM_CLICKED("search_audio_room_clicked"),
    EVENT_SEARCH_AUDIO_TAB_CLICKED("search_audio_room_tab_clicked"),

    /**
     * Of the four cancellation outcomes, only CANCEL_SUBSCRIPTION_CANCELLED is listed for
     * Amplitude.
     */
    CANCEL_SUBSCRIPTION_ATTEMPT("Cancel_Subscription_Attempt"),
    CANCEL_SUBSCRIPTION_SUCCESSFUL("Cancel_Subscription_Successful"),
    CANCEL_SUBSCRIPTION_FAILED("Cancel_Subscription_Failed"),
    CANCEL_SUBSCRIPTION_CANCELLED("Cancel_Subscription_Cancelled"),

    /**
     * In the audio room group, joining, reactions and hand raising are listed, as are the
     * create-button and created entries below; expel, mute, leave, role change, termination and
     * the happening reminder return false.
     */
    EVENT_USER_EXPELLED("audio_room_user_expelled"),
    EVENT_AUDIO_ROOM_SELF_MUTE("audio_room_user_mute_toggled"),
    EVENT_AUDIO_ROOM_MUTE_USER("audio_room_user_was_muted"),
    EVENT_USER_JOINED("audio_room_user_joined"),
    EVENT_USER_LEFT("audio_room_user_left"),
    EVENT_AUDIO_ROOM_ROLE_CHANGED("audio_room_user_role_changed"),
    EVENT_SEND_REACTION("audio_room_reaction_sent"),
    EVENT_HAND_RAISE("audio_room_user_hand_raise_changed"),
    EVENT_AUDIO_ROOM_TERMINATED("audio_room_terminated"),
    HAPPENING_REMINDER_BUTTON_CLICKED("happening_reminder_button_click"),
    AUDIO_ROOM_CREATE_BUTTON_CLICKED("create_audio_room_clicked"),
    AUDIO_ROOM_CREATED("audio_room_created"),
    /**
     * RAFFLE_HELP_CLICKED and RAFFLE_WINNERS_CLICKED are the raffle entries not listed for
     * Amplitude.
     */
    RAFFLE_DRAW_CLICKED("raffledraw_widget_click"),
    RAFFLE_DRAW_SUBMITTED("raffle_entry_submitted"),
    RAFFLE_HELP_CLICKED("raffle_help_clicked"),
    RAFFLE_WINNERS_CLICKED("raffle_winners_clicked"),
    RAFFLE_SUBMISSION_RESULT("raffle_submission_result"),

    /**
     * The four DCB entries are split between here and the end of the video room group, and none of
     * them is listed for Amplitude.
     */
    DCB_SUBSCRIPTION_SUCCESSFUL("DCB_Payment_Successful"),
    DCB_SUBSCRIPTION_CANCELLED("DCB_Payment_Canceled"),

    /**
     * Every VIDEO_ROOM_ entry from here through VIDEO_ROOM_USER_LEFT is listed for Amplitude.
     */
    VIDEO_ROOM_GOLIVE_BTN_CLICKED("video_room_golive_button_clicked"),
    VIDEO_ROOM_REJOIN_BTN_CLICKED("video_room_rejoin_button_clicked"),
    VIDEO_ROOM_COHOST_INVITE_DECLINED("video_room_cohost_invite_declined"),
    VIDEO_ROOM_TOP_GIFTERS_CLICKED("video_room_top_gifters_clicked"),
    VIDEO_ROOM_COHOST_REQUEST_SENT("video_room_cohost_request_sent"),
    VIDEO_ROOM_COHOST_BUTTON_CLICKED("video_room_cohost_button_clicked"),
    VIDEO_ROOM_JOINLIVE_BUTTON_CLICKED("video_room_joinlive_button_clicked"),
    VIDEO_ROOM_COHOSTS_REMOVED("video_room_cohosts_removed"),
    VIDEO_ROOM_TOOLS_BUTTON_CLICKED("video_room_tools_button_clicked"),
    VIDEO_ROOM_TERMINATED("video_room_terminated"),
    VIDEO_ROOM_USER_LEFT("video_room_user_left"),
    DCB_SUBSCRIPTION_FAILED("DCB_Payment_Failed"),
    DCB_SUBSCRIPTION_STARTED("DCB_Payment_Started"),

    /**
     * Of the profile, voice note and problem report entries here, only EVENT_VOICE_NOTE_SENT
     * returns true.
     */
    EVENT_EDIT_PROFILE_ATTEMPT_API("Edit_Profile_Attempt_API"),
    EVENT_VOICE_NOTE_SENT("Voice_Note_Sent"),
    EVENT_EDIT_PROFILE_FAILED_API("Edit_Profile_Failed_API"),
    EVENT_REPORT_PROBLEM_SUBMIT_CLICKED("report_problem_submit_button_clicked"),
    EVENT_REPORT_PROBLEM_SUBMIT_SUCCESS("report_problem_submitted_success"),
    EVENT_REPORT_PROBLEM_SUBMIT_FAIL("report_problem_submitted_fail"),
    EVENT_EDIT_PROFILE_SUCCESS_API("Edit_Profile_Success_API"),

    /**
     * None of the account deletion entries is listed for Amplitude.
     */
    EVENT_DELETE_ACCOUNT_CLICKED("delete_account_button_clicked"),
    EVENT_DELETE_ACCOUNT_SUCCESS("delete_account_success"),
    EVENT_DELETE_ACCOUNT_FAILED("delete_account_fail"),


    EVENT_UNLOCKED_POINTS("Unlocked_Points"),

    EVENT_DISMISS_SUBSCRIPTION_PROMPT("subscription_prompt_dismissed"),
    EVENT_SUBSCRIBE_CLICKED_SUBSCRIPTION_PROMPT("subscription_prompt_subscribe_click"),

    EVENT_AUDIO_ROOM_GIFT_TOOLTIP_CLICKED("audioroom_gift_tooltip_clicked"),
    EVENT_AUDIO_ROOM_GIFT_CAROUSEL_CLICKED("audioroom_gift_carousel_clicked"),

    /**
     * All three report-user entries are listed for Amplitude.
     */
    EVENT_REPORT_USER_CLICK("reportuser_click"),
    EVENT_REPORT_USER_SUCCESS("reportuser_success"),
    EVENT_REPORT_USER_FAILED("reportuser_failure"),


    /**
     * EVENT_PUSH_NOTIFICATION_INVALID_PAYLOAD is the one entry in this group that returns false.
     */
    EVENT_VIDEO_LIKED("video_liked"),
    EVENT_LIMITED_TIME_OFFER_OPENED("limitedtimeoffer_opened"),
    EVENT_VIDEO_UNLIKED("video_unliked"),
    EVENT_PUSH_NOTIFICATION_INVALID_PAYLOAD("push_notification_invalid_payload"),
    EVENT_UPCOMING_EVENTS_REMINDER_BUTTON_CLICKED("upcomingevents_remindme_button_clicked"),

    /**
     * EVENT_REVENUECAT_ERROR returns false, while the two entries after it return true.
     */
    EVENT_CHAT_MESSAGE_SENT("chat_message_sent"),
    EVENT_REVENUECAT_ERROR("revenuecat_error"),
    EVENT_INAPP_PURCHASE_SUCCESS("inapp_purchase_success"),

    /**
     * Only PLAYER_VERTICAL_SCROLL_SWIPE of these three is listed; SUBSCRIPTION_SUCCESSFUL is a
     * separate constant from EVENT_INAPP_SUBSCRIPTION_SUCCESS and returns false.
     */
    EVENT_VIP_JOURNEY_ACTIVATED("vip_journey_activated"),
    PLAYER_VERTICAL_SCROLL_SWIPE("player_verticalscroll_swipe"),
    SUBSCRIPTION_SUCCESSFUL("subscription_successful"),
    /**
     * The semicolon ends the entry list, which Kotlin requires because the enum declares a
     * function after its entries.
     */
    ;

    /**
     * Names the included constants rather than the excluded ones, so a newly added constant
     * reports false until it is added to the first branch.
     */
    override fun isTrackedByAmplitude(): Boolean {
        return when (this) {
            EVENT_VRMODE_BUTTON_CLICKED, EVENT_CHAT_CLOSED,
            EVENT_LOGIN_SUCCESS_API, EVENT_LOGOUT_SUCCESS_API,
            EVENT_SIGNUP_SUCCESS_API, EVENT_USER_JOINED,
            EVENT_UPCOMING_EVENTS_REMINDER_BUTTON_CLICKED, EVENT_SEARCH_AUDIO_ROOM_CLICKED,
            EVENT_SEND_REACTION, AUDIO_ROOM_CREATE_BUTTON_CLICKED, EVENT_SEARCH_AUDIO_TAB_CLICKED,
            AUDIO_ROOM_CREATED, EVENT_REDEEM_PRODUCT_BUTTON_CLICKED, EVENT_REDEEM_PRODUCT_RESULT,
            RAFFLE_DRAW_SUBMITTED, EVENT_DAILY_CHECK_IN_BUTTON_CLICKED, EVENT_CHALLENGE_GO_BUTTON_CLICKED,
            EVENT_CHANNEL_OTHER_MEDIA_ITEM_CLICKED, EVENT_SHARE_SOCIAL_CLICKED, EVENT_INAPP_SUBSCRIPTION_SUCCESS,
            EVENT_FOLLOW_CHANNEL_BUTTON_CLICKED, EVENT_BUY_POINTS_CLICKED, EVENT_PUSH_NOTIFICATION_OPENED,
            EVENT_VIDEO_CLICKED, EVENT_VOICEROOM_QUESTION_ANSWER_CLICKED, CANCEL_SUBSCRIPTION_CANCELLED,
            EVENT_FREE_PREVIEW_POPUP_CLICKED, EVENT_GIFT_ICON_CLICKED, EVENT_GIFT_PURCHASE_ATTEMPT_SUCCESS,
            RAFFLE_SUBMISSION_RESULT, EVENT_VIDEO_LIKED, EVENT_VIDEO_UNLIKED, RAFFLE_DRAW_CLICKED,
            EVENT_GIFT_PURCHASE_ATTEMPT_FAILED, EVENT_GIFT_SUBSCRIBE_CLICKED, EVENT_AUDIO_ROOM_GIFT_TOOLTIP_CLICKED,
            EVENT_AUDIO_ROOM_GIFT_CAROUSEL_CLICKED, EVENT_CHAT_MESSAGE_SENT, EVENT_DISMISS_SUBSCRIPTION_PROMPT,
            EVENT_SUBSCRIBE_CLICKED_SUBSCRIPTION_PROMPT, EVENT_REPORT_USER_CLICK, EVENT_REPORT_USER_SUCCESS,
            EVENT_REPORT_USER_FAILED, EVENT_VISIT_VOICE_CHAT_CLICKED , EVENT_HELP_SUPPORT_CLICKED,
            EVENT_JOIN_VOICE_ROOM_CLICKED, DISCOVERY_BANNER_ITEM_TAP, EVENT_HAND_RAISE, EVENT_NOTIFICATION_CLICKED,
            EVENT_CAMERA_ANGLE_SELECTED, EVENT_VOICE_NOTE_SENT, EVENT_VOICEROOM_QUESTION_TOGGLE_CLICKED,
            EVENT_INAPP_PURCHASE_SUCCESS, PLAYER_VERTICAL_SCROLL_SWIPE, EVENT_LIMITED_OFFER_SEE_PLANS_CLICKED,
            EVENT_LIMITED_TIME_OFFER_OPENED, EVENT_SUBSCRIPTION_SCREEN_CLOSED, EVENT_LIMITED_TIME_OFFER_CLAIMED,
            EVENT_UNLOCKED_POINTS , VIDEO_ROOM_GOLIVE_BTN_CLICKED , VIDEO_ROOM_REJOIN_BTN_CLICKED,
            VIDEO_ROOM_TOP_GIFTERS_CLICKED, VIDEO_ROOM_COHOST_BUTTON_CLICKED, VIDEO_ROOM_COHOST_REQUEST_SENT,
            VIDEO_ROOM_JOINLIVE_BUTTON_CLICKED, VIDEO_ROOM_COHOSTS_REMOVED, VIDEO_ROOM_TOOLS_BUTTON_CLICKED,
            VIDEO_ROOM_COHOST_INVITE_DECLINED, VIDEO_ROOM_USER_LEFT, VIDEO_ROOM_TERMINATED
                -> {
                // Reached for any constant named in the branch above, e.g. EVENT_VIDEO_LIKED.
                true
            }
            else -> {
                // Every constant not named above lands here, e.g. EVENT_VIDEO_ID or
                // DCB_SUBSCRIPTION_STARTED.
                false
            }
        }
    }
}
