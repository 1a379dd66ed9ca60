/*
 * Declares a ViewModel for the YouTube player with no fields or methods.
 */
package com.ralnoza.mea.playerV2.viewmodel

import androidx.lifecycle.ViewModel

class YouTubePlayerViewModel :
    ViewModel() {
}
