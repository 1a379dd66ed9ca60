/*
 * Renders the challenges screen as a list of sections, choosing a daily check-in row or a titled
 * section row from each item's section name. Check-in rows are driven by two adapter-level
 * PublishSubjects: one carries button states and one carries progress text, and values pushed into
 * them update the bound row. Each check-in bind disposes the previous subscriptions kept in the
 * shared disposable fields, so only the most recently bound check-in row reacts to emissions.
 * Section rows host a nested RecyclerView whose adapter is either a monthly raffle adapter or a
 * unique-challenges adapter that forwards clicks to challengeClicked.
 */
package com.ralnoza.mea.challenges.adapters

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.challenges.Challenge
import com.ralnoza.mea.data.model.challenges.ChallengeList
import com.ralnoza.mea.enums.ChallengesSectionEnum

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

/**
 * View type for items whose section equals the DailyCheckIn section name; every other item gets
 * VIEW_CHALLENGE.
 */
const val VIEW_DAILY_CHECKING = 1
const val VIEW_CHALLENGE = 2

class ChallengesAdapter(
    private val context: Context,
    private val challenges: List<ChallengeList>,
    private val checkInClicked: () -> Unit,
    private val challengeClicked: (Challenge) -> Unit,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Within this adapter only Loading is emitted, from the check-in click; Normal and Success
     * reach the row only when pushed from elsewhere.
     */
    val checkInResponseListenerSubject: PublishSubject<CheckInButtonStatus> = PublishSubject.create()
    /**
     * Each emitted string replaces the highlighted suffix after the check-in description.
     */
    val checkInProgressListenerSubject: PublishSubject<String> = PublishSubject.create()
    /**
     * Held on the adapter rather than on a holder, so a new check-in bind replaces the
     * subscription of whichever row was bound before.
     */
    var checkInDisposable: Disposable? = null
    var checkInProgressDisposable: Disposable? = null

    /**
     * Any viewType other than VIEW_DAILY_CHECKING inflates the section layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View
        return if (viewType == VIEW_DAILY_CHECKING) {
            itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.challenges_daily_check_in_list_item,
                parent, false
            )
            DailyCheckInViewHolder(itemView)
        } else {
            itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.challenges_section,
                parent, false
            )
            ChallengesViewHolder(itemView)
        }
    }

    override fun getItemCount(): Int {
        return challenges.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast in the else branch relies on onCreateViewHolder creating only these two holder
        // types.
        when (holder) {
            is DailyCheckInViewHolder -> {
                holder.bind(position)
            }

            else -> {
                (holder as ChallengesViewHolder).bind(position)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Compares the raw section string with the enum's sectionName, so a null or unknown
        // section becomes a section row.
        return if (challenges[position].section == ChallengesSectionEnum.DailyCheckIn.sectionName)
            VIEW_DAILY_CHECKING
        else
            VIEW_CHALLENGE
    }


    /**
     * Inner so it can read the adapter's list, context, click callback and subjects.
     */
    inner class DailyCheckInViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var checkInTitle: TextView = itemView.findViewById(R.id.check_in_title)
        var checkInBtn: TextView = itemView.findViewById(R.id.check_in_btn)
        var progress: ProgressBar = itemView.findViewById(R.id.check_in_progress)
        var completedContainer: ConstraintLayout =
            itemView.findViewById(R.id.completed_container)

        fun bind(position: Int) {
            val challenge = challenges[position]
            checkInTitle.text = challenge.description
            if (!challenge.titleAux.isNullOrEmpty()) {
                // Highlight the auxiliary text that follows the description
                val spannable = SpannableString("${challenge.description} ${challenge.titleAux}")
                // Example: description "Check in" (8 chars) and titleAux "3/7" give "Check in
                // 3/7", coloured from 8 to 8+1+3=12, covering the space and the auxiliary text.
                spannable.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            context,
                            R.color.tab_selected_icon_color
                        )
                    ),
                    challenge.description?.length ?: 0,
                    (challenge.description?.length ?: 0) + 1 + (challenge.titleAux?.length ?: 0),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                checkInTitle.text = spannable
            }

            // A null isCheckedIn is treated as not checked in, showing the button and hiding the
            // completed view.
            checkInBtn.visibility =
                if (challenge.isCheckedIn == true) View.INVISIBLE else View.VISIBLE
            completedContainer.visibility =
                if (challenge.isCheckedIn == true) View.VISIBLE else View.INVISIBLE

            // The callback runs first, then Loading goes through the subject to this row's own
            // subscription below, which swaps the button for the spinner.
            checkInBtn.setOnClickListener {
                checkInClicked()
                checkInResponseListenerSubject.onNext(CheckInButtonStatus.Loading)
            }

            // Disposing before resubscribing keeps rebinds from stacking subscriptions on the same
            // subject.
            checkInProgressDisposable?.dispose()
            checkInProgressDisposable =
                checkInProgressListenerSubject.subscribe { data ->
                    data?.let {
                        // Built from the description and the latest progress text only, so
                        // titleAux from the initial bind is dropped; e.g. "Daily" plus "2/5"
                        // colours 5 to 9.
                        val spannable =
                            SpannableString("${challenge.description} $data")
                        spannable.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    context,
                                    R.color.tab_selected_icon_color
                                )
                            ),
                            challenge.description?.length ?: 0,
                            (challenge.description?.length ?: 0) + 1 + data.length,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                        checkInTitle.text = spannable
                    }
                }

            // Same dispose-then-subscribe pattern as the progress subscription, for button states.
            checkInDisposable?.dispose()
            checkInDisposable =
                checkInResponseListenerSubject.subscribe { data ->
                    data?.let {
                        // All three views are hidden first and exactly one is shown per state, so
                        // button, spinner and completed view never appear together.
                        checkInBtn.visibility = View.INVISIBLE
                        progress.visibility = View.INVISIBLE
                        completedContainer.visibility = View.INVISIBLE
                        when (data) {
                            CheckInButtonStatus.Normal -> {
                                checkInBtn.visibility = View.VISIBLE
                            }
                            CheckInButtonStatus.Loading -> {
                                progress.visibility = View.VISIBLE
                            }
                            CheckInButtonStatus.Success -> {
                                completedContainer.visibility = View.VISIBLE
                                // After Success the button stays non-clickable even if a later
                                // Normal makes it visible again.
                                checkInBtn.isClickable = false
                                checkInBtn.isFocusable = false
                            }
                        }
                    }
                }
        }
    }


    /**
     * Row for every non-check-in section: a title plus a nested list of that section's entries.
     */
    inner class ChallengesViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var sectionTitle: TextView = itemView.findViewById(R.id.section_title)
        var sectionList: RecyclerView = itemView.findViewById(R.id.section_list)

        fun bind(position: Int) {
            sectionTitle.text = challenges[position].title

            // A fresh layout manager and adapter are set on every bind, so a recycled row rebuilds
            // its nested list for the new section.
            sectionList.layoutManager = LinearLayoutManager(sectionList.context)
            sectionList.adapter =
                if (challenges[position].section == ChallengesSectionEnum.MonthlyRaffle.sectionName)
                    MonthlyRaffleAdapter(sectionList.context, challenges[position])
                else challenges[position].challenges?.let {
                    UniqueChallengesAdapter(sectionList.context, it) { challenge ->
                        challengeClicked(
                            challenge
                        )
                    }
                }
        }
    }
}
