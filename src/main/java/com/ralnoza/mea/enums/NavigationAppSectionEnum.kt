/*
 * Names navigable app screens and sections, each paired with a screen-name string. Most strings
 * are the constant names in camel case, but several differ: Happening is happeningDetails,
 * DCBSubscription is dcb and ChannelOtherMedia is otherMedia. Match on screenName, not on the
 * constant name. Every string is distinct, and Discover, DiscoveryFeed and DiscoverySection are
 * separate entries.
 */
package com.ralnoza.mea.enums

enum class NavigationAppSectionEnum(val screenName: String) {
    VoiceNotes("voiceNotes"),
    Home("home"),
    Discover("discover"),
    DiscoveryFeed("discoveryFeed"),
    DiscoverySection("discoverySection"),
    Happening("happeningDetails"),
    Channel("channel"),
    Product("product"),
    Subscription("subscription"),
    SubscriptionActivation("subscriptionActivation"),
    DCBSubscription("dcb"),
    Shop("shop"),
    VoiceRoom("voiceRoom"),
    ChannelVoiceNotes("channelVoiceNotes"),
    ChannelOtherMedia("otherMedia"),
    AudioRoom("audioRoom"),
    RaffleDrawWinners("raffleDrawWinners"),
    ChallengesList("challengesList"),
    FreePreviewEndedPopup("freePreviewEndedPopup"),
    VipGiftSubscriptionPrompt("vipGiftSubscriptionPrompt"),
    LiveChat("liveChat"),
    Player("player"),
    Profile("profile"),
    NotificationCenter("notificationCenter"),
    AppStore("appStore"),
    AppLaunchSubscriptionPrompt("appLaunchSubscriptionPrompt"),
    EditProfile("editProfile"),
    InterestsPicker("interestsPicker"),
    RedeemProduct("redeemProduct"),
    BuyProduct("buyProduct"),
    UpcomingEvents("upcomingEvents"),
    LiveRoom("liveRoom")
}
