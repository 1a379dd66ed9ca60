/*
 * Keys that BranchDeeplinkHandler looks up in Branch referring params through stringValue.
 */
package com.ralnoza.mea.deeplinks

/**
 * Branch Deeplink Keys
 */
enum class BranchDeeplinkKeys(val stringValue: String) {
    CanonicalIdentifier("\$canonical_identifier"),
    ClickedBranchLink("+clicked_branch_link"),
    IsFirstSession("+is_first_session"),
    Referrer("~referring_link")
}
