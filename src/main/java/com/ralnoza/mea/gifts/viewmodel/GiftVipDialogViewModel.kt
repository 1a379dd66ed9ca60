/*
 * Exposes two LiveData signals that carry only Unit, set when the dismiss button is clicked or
 * buy-points is requested. Assigning value must happen on the main thread.
 */
package com.ralnoza.mea.gifts.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class GiftVipDialogViewModel @Inject constructor() : ViewModel() {
    val dismissDialog = MutableLiveData<Unit>()
    val showBuyPointsDialog = MutableLiveData<Unit>()

    fun onDismissButtonClicked() {
        dismissDialog.value = Unit
    }

    fun showBuyPointsDialog() {
        showBuyPointsDialog.value = Unit
    }
}
