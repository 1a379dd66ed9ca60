/*
 * Records how a role change came about: raised hand, direct, or automatic self-demotion.
 */
package com.ralnoza.mea.audio_rooms.enums

enum class ChangeRoleMethod {
    handRaised,
    direct,
    autoSelfDemotion
}
