/*
 * Lists account-deletion reasons in a RecyclerView and shows a tick beside the chosen one. The
 * adapter stores the selection as one row position that every view holder reads when it binds. On
 * a tap, a holder first reports the reason id to the caller. Then, unless the caller has set
 * isClickDisabled, it moves the selection and rebinds all rows.
 */
package com.ralnoza.mea.settings.deleteaccount.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.R
import com.ralnoza.mea.settings.deleteaccount.models.DeleteAccountReasons

class DeleteAccountReasonsAdapter(
    private val reasons: List<DeleteAccountReasons>,
    private val onClick: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var isClickDisabled = false

    /**
     * -1 matches no row, so no tick is shown until a row is tapped.
     */
    var selectedItemPosition = -1

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.delete_account_reasons_list, viewGroup, false)
        )
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as ViewHolder).bind(reasons[position], this, position)
    }

    override fun getItemCount() = reasons.size

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        private val reasonText: TextView = view.findViewById(R.id.reason_label)

        private val reasonSelector: ImageView = view.findViewById(R.id.reason_selector)

        fun bind(
            reason: DeleteAccountReasons,
            adapter: DeleteAccountReasonsAdapter,
            position: Int
        ) {
            reasonText.text = reason.description
            if (adapter.selectedItemPosition == position) {
                reasonSelector.setImageResource(R.drawable.ic_deleteaccount_ic_tick_selected)
            } else {
                reasonSelector.setImageResource(R.drawable.ic_deleteaccount_ic_tick_unselected)
            }
            this.view.setOnClickListener {
                adapter.onClick(reason.id)
                // The check runs after onClick, so a caller that sets isClickDisabled inside
                // onClick already blocks the selection for this same tap.
                if (!adapter.isClickDisabled) {
                    adapter.selectedItemPosition = position
                    // Rebinding every row clears the tick from the row that was chosen before.
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
