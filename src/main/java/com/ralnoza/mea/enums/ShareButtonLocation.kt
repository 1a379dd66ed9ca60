/*
 * Share button locations mapped to snake_case strings such as share_button.
 */
package com.ralnoza.mea.enums

enum class ShareButtonLocation(val buttonType: String) {

    shareButton("share_button"),
    shareBanner("share_banner"),
    shareReferral("share_referral")
}
