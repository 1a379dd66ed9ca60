/*
 * Defines a fixed catalogue of screen and popup identifiers, each paired with the label string
 * held in type, and decides per constant whether it is reported to Amplitude through the
 * EventTrackedByAmplitude contract. The enum holds no mutable state: every constant's label and
 * tracking answer are fixed at declaration. Labels are not normalised here, so mixed spellings
 * such as "Home_Screen" and "gifts_screen" reach consumers exactly as written.
 */
package com.ralnoza.mea.analytics.enums

import com.ralnoza.mea.analytics.interfaces.EventTrackedByAmplitude

/**
 * type is the label carried by each constant; besides the tracking decision in
 * isTrackedByAmplitude it is the only per-constant data.
 */
enum class ScreenEvent(val type: String) : EventTrackedByAmplitude {

    /**
     * Constant names and their labels do not match word for word (this one carries
     * "Onboarding_Screen"), so code that reports by label must read type rather than name.
     */
    EVENT_SCREEN_ONBAORDING("Onboarding_Screen"),
    EVENT_HOME_SCREEN("Home_Screen"),
    EVENT_HAPPENINGS_NEWS_TAB("Happening_Related_News_Screen"),
    EVENT_HAPPENINGS_INFO_TAB("Happening_Related_Info_Screen"),
    EVENT_SCREEN_WELCOME("Welcome_Screen"),
    EVENT_LOGIN_SCREEN("Login_Screen"),
    EVENT_POINTS_INFO_SCREEN("Points_Info_Screen"),
    EVENT_TERMS_AND_CONDITIONS_SCREEN("Terms_And_Conditions_Screen"),
    /**
     * Labels use several spellings, here all lower case with no separator before the suffix;
     * changing a label string changes the reported name, while renaming the constant does not.
     */
    EVENT_COMMUNITY_GUIDELINES_SCREEN("communityguidelines_screen"),
    EVENT_SIGNUP_SCREEN("Signup_Screen"),
    EVENT_SHOP_SCREEN("Shop_Screen"),
    SNAP_PREVIEW_SCREEN("Snap_Preview_Screen"),
    EVENT_PEOPLE_WE_LOVE_SCREEN("People_We_Love_Screen"),
    SEARCH_SCREEN("Search_Screen"),
    DISCOVERY_FEED_SCREEN("Discovery_Screen"),
    PROFILE_SCREEN("Profile_Screen"),
    EVENT_EDIT_PROFILE_SCREEN("Edit_Profile_Screen"),
    EVENT_SETTINGS_SCREEN("Settings_Screen"),
    EVENT_CONTACT_US_SCREEN("Contact_Us_Screen"),
    EVENT_HAPPENINGS_RELATED_TAB("Happening_Related_Happenings_Screen"),
    EVENT_VIDEO_PLAYER_SCREEN("Video_Player_Screen"),
    EVENT_CHANNEL_SCREEN("Channel_List_Screen"),
    EVENT_CHANNEL_DETAILS_SCREEN("Channel_Details_Screen"),
    EVENT_CHANNEL_HAPPENINGS_TAB_SCREEN("Channel_Related_Happenings_Screen"),
    EVENT_CHANNEL_NEWS_TAB_SCREEN("Channel_Related_News_Screen"),
    EVENT_CHANNEL_INFO_TAB_SCREEN("Channel_Related_Info_Screen"),
    EVENT_CHANNEL_VOICE_NOTES_TAB_SCREEN("Channel_Related_Voice_Notes_Screen"),
    EVENT_CHANNEL_OTHER_MEDIA_TAB_SCREEN("channel_other_media"),
    EVENT_HAPPENING_OTHER_MEDIA_TAB_SCREEN("happening_other_media"),
    EVENT_CHANNEL_CELEBRITY_STATS_TAB_SCREEN("Channel_Related_Celebrity_Stats_Screen"),
    EVENT_SCREEN_SUBMIT_HAPPENING_1("Submit_Happening_Step_1_Screen"),
    EVENT_SCREEN_SUBMIT_HAPPENING_2("Submit_Happening_Step_2_Screen"),
    EVENT_SCREEN_REDEEM("Redeem_Video_Screen"),
    EVENT_SCREEN_INTEREST("Interests_Screen"),
    EVENT_REPORT_FEEDBACK("Report_Feedback_Screen"),
    EVENT_SCREEN_DCB("DCB_Payment_Screen"),
    EVENT_VIDEO_ROOM_SCREEN("video_room_screen"),
    EVENT_SCREEN_REFERAL("Referral_Screen"),
    EVENT_SCREEN_PRODUCT_DETAIL("Product_Details_Screen"),
    EVENT_SCREEN_CHECKOUT("Credit_Card_Screen"),
    EVENT_SCREEN_SUBSCRIPTION("Subscription_Screen"),
    CANCEL_SUBSCRIPTION_SCREEN("Cancel_Subscription_Screen"),
    EVENT_CATEGORY_DETAILS_SCREEN("Category_Details_Screen"),
    /**
     * Not every entry is a screen: this one and EVENT_FREE_PREVIEW_POPUP carry popup labels, and
     * EVENT_CHAT_OPENED carries an action-style label, yet all share the same tracking switch
     * below.
     */
    EVENT_LIMITED_TIME_OFFER("limitedtimeoffer_popup"),
    EVENT_BUY_TICKET("Buy_Actual_Ticket_Screen"),
    DISCOVERY_VIDEO_VIEW("discovery_video_view"),
    SPLASH_SCREEN("Splash_Screen"),
    LANGUAGE_SELECTION_SCREEN("Language_Selection_Screen"),
    FORGOT_PASSWORD_SCREEN("Forgot_Password_Screen"),
    RESET_PASSWORD_SCREEN("Reset_Password_Screen"),
    SEARCH_VOICE_ROOM_CATEGORY_SCREEN("Search_Category_Voice_Room_Screen"),
    SEARCH_VOICE_ROOM_SUB_CATEGORY_SCREEN("Search_Sub_Category_Voice_Room_Screen"),
    EMAIL_AUTH_SCREEN("Email_Authentication_Screen"),
    PHONE_AUTH_SCREEN("Phone_Authentication_Screen"),
    PHONE_OTP_SCREEN("Phone_OTP_Screen"),
    BUY_POINTS_SCREEN("Buy_Points_Screen"),
    VERSION_BLOCKED_SCREEN("Current_Version_Blocked_Screen"),
    VOICE_ROOM_SCREEN("Voice_Room_Screen"),
    VOICE_NOTES_SCREEN("Voice_Notes_Screen"),
    RATE_US_SCREEN("Rate_Us_Screen"),
    REDEEM_PRODUCT_SCREEN("Redeem_Product_Screen"),
    SHARE_DRAWER_SCREEN("Share_Drawer_Screen"),
    VIP_CHAT_SCREEN("Vip_Chat_Screen"),
    LIVE_CHAT_SCREEN("Live_Chat_Screen"),
    YOUTUBE_PLAYER_SCREEN("Youtube_Player_Screen"),
    SUBSCRIPTION_ACTIVATION_SCREEN("Subscription_Activation_Screen"),
    SEARCH_VOICE_ROOM_CELEBRITY_SCREEN("Search_Celebrity_Voice_Room_Screen"),
    SEARCH_VOICE_ROOM_RESULTS("Search_Voice_Room_Results_Screen"),
    AUDIO_ROOM_SCREEN("audio_room_screen"),
    EVENT_FREE_PREVIEW_POPUP("freepreview_popup"),
    EVENT_SEARCH_SCREEN_LAUNCHER("Search_Screen_Launcher"),
    EVENT_HAPPENING_RELATED_VOICE_NOTES_SCREEN("happening_related_voice_notes_screen"),
    EVENT_CHAT_OPENED("Chat_Opened"),
    EVENT_HAPPENING_DETAILS_SCREEN("Happening_Details_Screen"),
    EVENT_SUBSCRIPTION_PROMPT("subscription_prompt_screen"),
    EVENT_CREATOR_REWARDS_INFO_SCREEN("creatorrewardsinfo_screen"),
    EVENT_CREATOR_REWARDS_HELP_SCREEN("creatorrewardsinfo_help_screen"),
    EVENT_REPORT_USER_SCREEN("reportuser_screen"),
    NORMAL_VIDEO_SCREEN("normalvideo_screen"),
    BECOME_TELEPORTER_SCREEN("teleport_now_screen"),
    EVENT_CHALLENGES_SCREEN("challenges_screen"),
    EVENT_DELETE_ACCOUNT_SCREEN("delete_account_screen"),
    EVENT_REPORT_PROBLEM("report_problem_screen"),
    EVENT_GIFTS_SCREEN("gifts_screen"),
    EVENT_UPCOMING_EVENTS_SCREEN("upcomingevents_screen"),
    NOTIFICATION_CENTER_SCREEN("Notification_Center_Screen");

    /**
     * Returns true only for the constants listed in the first branch; the else branch maps every
     * other constant to false, so a newly added constant is not tracked unless it is also added to
     * that list.
     */
    override fun isTrackedByAmplitude(): Boolean {
        return when (this) {
            // 27 of the 86 constants return true. For example, EVENT_HOME_SCREEN and
            // VOICE_ROOM_SCREEN yield true, while EVENT_SETTINGS_SCREEN and AUDIO_ROOM_SCREEN fall
            // to else and yield false.
            EVENT_VIDEO_PLAYER_SCREEN,
            SEARCH_SCREEN,
            DISCOVERY_VIDEO_VIEW,
            EVENT_CHAT_OPENED,
            DISCOVERY_FEED_SCREEN,
            EVENT_SIGNUP_SCREEN,
            EVENT_LOGIN_SCREEN,
            BUY_POINTS_SCREEN,
            EVENT_SCREEN_SUBSCRIPTION,
            EVENT_SCREEN_ONBAORDING,
            EVENT_HAPPENING_DETAILS_SCREEN,
            EVENT_SHOP_SCREEN,
            EVENT_GIFTS_SCREEN,
            EVENT_SUBSCRIPTION_PROMPT,
            NORMAL_VIDEO_SCREEN,
            EVENT_UPCOMING_EVENTS_SCREEN,
            EVENT_REPORT_USER_SCREEN,
            SHARE_DRAWER_SCREEN,
            SUBSCRIPTION_ACTIVATION_SCREEN,
            EVENT_SCREEN_WELCOME,
            VOICE_ROOM_SCREEN,
            EVENT_LIMITED_TIME_OFFER,
            VOICE_NOTES_SCREEN,
            EVENT_FREE_PREVIEW_POPUP,
            NOTIFICATION_CENTER_SCREEN,
            EVENT_HOME_SCREEN,
            EVENT_VIDEO_ROOM_SCREEN -> true
            else -> false
        }
    }
}
