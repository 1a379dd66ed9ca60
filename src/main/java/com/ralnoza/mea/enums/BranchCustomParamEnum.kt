/*
 * Maps link parameter names to string keys, whose casing differs from the names.
 */
package com.ralnoza.mea.enums

enum class BranchCustomParamEnum(val key : String) {
        linkType("linkType"),
        contentId("content_id"),
        contentLink("content_link"),
        uuid("UUID"),
    }
