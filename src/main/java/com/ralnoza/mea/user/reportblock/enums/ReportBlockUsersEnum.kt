/*
 * Defines the two actions, report or block, with their string keys.
 */
package com.ralnoza.mea.user.reportblock.enums

enum class ReportBlockUsersEnum(val type: String) {
    ReportUser("reportUser"),
    BlockUser("blockUser")
}
