package com.ralnoza.mea.raffle_draw

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.ralnoza.mea.R

/**
 * Tells the user that the raffle draw has ended; onDismissed runs however the dialog is closed.
 */
class RaffleDrawEndedDialog : DialogFragment() {

    /**
     * Set by newInstance. A dialog that the system recreated has none, and closes the entry sheet
     * that showed it, as that sheet's handler does.
     */
    private var onDismissed: (() -> Unit)? = null

    companion object {
        fun newInstance(onDismissed: () -> Unit) = RaffleDrawEndedDialog().apply {
            this.onDismissed = onDismissed
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.raffledraw_ended_title)
            .setMessage(R.string.raffledraw_ended_message)
            .setPositiveButton(R.string.common_got_it, null)
            .create()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissed?.invoke() ?: (parentFragment as? SubmitRaffleDrawEntryDialog)?.dismiss()
    }
}
