/*
 * Builds the localized help URL once and exposes it as a one-shot Event for the guidelines
 * dialog's web view.
 */
package com.ralnoza.mea.audio_rooms.dialog.guidelines

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.utils.Event

import javax.inject.Inject

class AudioRoomGuidelinesDialogViewModel @Inject constructor(appDataSource: AppDataSource): ViewModel() {

    val helpUrl: MutableLiveData<Event<String>> = MutableLiveData()

    init {
        // The current language from AppDataSource becomes the lang query parameter, fixed when the
        // view model is created.
        val url = "https://backend-mobile.audio-app.example/communication/audioroom/help?lang=${appDataSource.getCurrentLanguage()}"
        helpUrl.value = Event(url)
    }
}
