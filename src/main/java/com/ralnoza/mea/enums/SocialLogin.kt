/*
 * Social login networks, each paired with its lowercase network name.
 */
package com.ralnoza.mea.enums

enum class SocialLogin(val socialNetwork : String) {
    FACEBOOK("facebook"),
    GOOGLE("google"),
    SNAPCHAT("snapchat")
}
