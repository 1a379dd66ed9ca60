/*
 * Share methods mapped to method names; directLink is copyLink, genericShare is others, and
 * whatsApp is all lowercase.
 */
package com.ralnoza.mea.enums

enum class ShareByEnum(val methodName: String) {

    none("none"),
    facebook("facebook"),
    whatsApp("whatsapp"),
    directLink("copyLink"),
    twitter("twitter"),
    snapchat("snapchat"),
    instagramFeed("instagramFeed"),
    instagramStory("instagramStory"),
    genericShare("others"),
    snapchatSticker("snapchatSticker"),
    instagramSticker("instagramSticker")
}
