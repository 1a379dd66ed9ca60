/*
 * A singleton callback given to each DCBFragment; invoke takes a Boolean and returns without
 * acting.
 */
package com.ralnoza.mea.happeningdetails

internal object OnClickDcbDialogCallback: Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
    }
}
