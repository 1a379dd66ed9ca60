/*
 * Reports whether the app runs on an emulator by matching android.os.Build fields against fixed
 * prefixes, substrings and exact values. Any single match returns true; otherwise it returns
 * false.
 */
package com.ralnoza.mea.utils

import android.os.Build

class EmulatorUtils {

    companion object {

        fun isEmulator(): Boolean {

            // A brand and device that both start with "generic" return true at once, before the
            // longer check below runs.
            if (Build.BRAND.startsWith("generic")) {
                if (Build.DEVICE.startsWith("generic")) {
                    return true
                }
            }

            return if ((Build.FINGERPRINT.startsWith("generic")
                        || Build.FINGERPRINT.startsWith("unknown") || Build.HARDWARE.contains("goldfish")
                        || Build.HARDWARE.contains("ranchu") || Build.MODEL.contains("google_sdk")
                        || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for x86")
                        || Build.MANUFACTURER.contains("Genymotion")
                        || (Build.PRODUCT == "sdk" && Build.HARDWARE == "sdk")
                        || Build.PRODUCT == "google_sdk" && Build.DEVICE.startsWith("generic"))
            ) {
                true
            } else false
        }

    }
}
