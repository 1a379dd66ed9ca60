/*
 * Three states of the check-in row: button, spinner, completed.
 */
package com.ralnoza.mea.challenges.adapters

enum class CheckInButtonStatus {
    Normal,
    Loading,
    Success,
}
