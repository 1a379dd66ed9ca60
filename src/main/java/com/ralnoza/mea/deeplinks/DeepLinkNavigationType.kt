/*
 * Lists the app sections a deeplink can open, each paired with the type string that links carry.
 * Both handlers map a link's host or linkType value to an entry through valueOfIgnoreCase. They
 * drop any link that resolves to Unknown.
 */
package com.ralnoza.mea.deeplinks

/**
 * Deeplink Navigation type.
 */
enum class DeepLinkNavigationType(val type: String) {
    Channel("channel"),
    Happening("happening"),
    Unknown("unknown"),
    Video("video"),
    LiveVideo("liveVideo"),
    ActivateDCBSubscription("activateDCBSubscription"),
    Subscription("subscription"),
    Product("product"),
    VoiceRoom("voiceRoom"),
    /**
     * Links reach this entry with the string "channelVoiceNotes", not a name matching the entry.
     */
    CelebrityVoiceChat("channelVoiceNotes"),
    Shop("shop"),
    Home("home"),
    Profile("profile"),
    Discover("discover"),
    ChannelOtherMedia("otherMedia"),
    AudioRoom("audioRoom"),
    LiveRoom("liveRoom"),
    RaffleDrawWinners("raffleDrawWinners"),

    /**
     * Its type starts with a capital A, so links must spell it "Activation".
     */
    Activation("Activation"),
    DiscoverySuggestedVideo("discoverySuggestedVideo"),
    Login("login"),

    NotificationCenter("notificationCenter"),

    UpcomingEvents("upcomingEvents"),

    ChallengesList("challengesList"),

    AppStore("appStore");

    companion object {

        /**
         * Compares the input with each entry's type exactly, so case must match. "liveVideo" gives
         * LiveVideo, while "livevideo" reaches the else branch and gives Unknown, as does any
         * unlisted string. The literal "unknown" also maps to Unknown. The method never throws.
         */
        fun valueOfIgnoreCase(value: String): DeepLinkNavigationType {
            return when (value) {
                Channel.type -> Channel
                Happening.type -> Happening
                Unknown.type -> Unknown
                Video.type -> Video
                LiveVideo.type -> LiveVideo
                Profile.type -> Profile
                ActivateDCBSubscription.type -> ActivateDCBSubscription
                Subscription.type -> Subscription
                Product.type -> Product
                VoiceRoom.type -> VoiceRoom
                Shop.type -> Shop
                Home.type -> Home
                Discover.type -> Discover
                ChannelOtherMedia.type -> ChannelOtherMedia
                AudioRoom.type -> AudioRoom
                LiveRoom.type -> LiveRoom
                RaffleDrawWinners.type -> RaffleDrawWinners
                Activation.type -> Activation
                DiscoverySuggestedVideo.type -> DiscoverySuggestedVideo
                Login.type -> Login
                NotificationCenter.type -> NotificationCenter
                UpcomingEvents.type -> UpcomingEvents
                ChallengesList.type -> ChallengesList
                AppStore.type -> AppStore
                CelebrityVoiceChat.type -> CelebrityVoiceChat
                else -> Unknown
            }
        }
    }
}
