/*
 * Collects a happening's name, location, date-time and URL on the first submission screen and
 * hands them to SubmitHappeningActivity. Tapping the date field starts a chain: a date dialog,
 * then onDateSet stores the day and opens a time dialog, then onTimeSet stores the hour and minute
 * and writes the text back into the field. The shared calendar holds the chosen moment and
 * dateTime holds the text shown, so onDateSet must run before onTimeSet appends to it.
 */
package com.ralnoza.mea.submithappening

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TimePicker
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.ScreenEvent
import java.util.Calendar

class SubmitHappeningFragment : Fragment(), View.OnClickListener,
    TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {

    var etName: EditText? = null
    var etLocation: EditText? = null
    var etDate: EditText? = null
    var etURL: EditText? = null
    var btnNext: Button? = null
    /**
     * Starts at the moment the fragment is created, so Next sends that time if nothing was picked.
     */
    var calendar: Calendar? = Calendar.getInstance()

    var dateTime: String? = null

    companion object {
        fun newInstance() = SubmitHappeningFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_submit_happening_details, container, false)
        btnNext = view.findViewById(R.id.next_btn)
        btnNext?.setOnClickListener(this)

        etDate = view.findViewById(R.id.date_etxt)
        etDate?.setOnClickListener(this)

        etLocation = view.findViewById(R.id.loc_etxt)
        etName = view.findViewById(R.id.name_etxt)
        etURL = view.findViewById(R.id.url_etxt)
        // The same screen event is also tracked in onResume, which runs after this each time the
        // screen shows.
        AnalyticsManager.getInstance().track(ScreenEvent.EVENT_SCREEN_SUBMIT_HAPPENING_1)
        return view
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.date_etxt -> {
                pickDateAndTime()
            }
            // The cast needs the host to be SubmitHappeningActivity. The time is sent as whole
            // seconds: 1700000000123 ms becomes "1700000000", and a null calendar gives "0".
            R.id.next_btn ->
                (activity as SubmitHappeningActivity).showSubmitHappeningTypeFragment(
                    "${etName?.text}", "${etLocation?.text}",
                    "${(calendar?.timeInMillis ?: 0L) / 1000}", "${etURL?.text}"
                )
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsManager.getInstance().track(ScreenEvent.EVENT_SCREEN_SUBMIT_HAPPENING_1)
    }

    fun pickDateAndTime() {
        val cal = Calendar.getInstance()
        val year = cal.get(Calendar.YEAR)
        val month = cal.get(Calendar.MONTH)
        val day = cal.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog = DatePickerDialog(requireContext(),this, year, month, day)
        // One second before now makes today the earliest day that can be picked.
        datePickerDialog.datePicker.minDate = System.currentTimeMillis() - 1000
        datePickerDialog.show()
    }

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        val currentTime = Calendar.getInstance()
        val hour = currentTime.get(Calendar.HOUR_OF_DAY)
        val minuteCurrent = currentTime.get(Calendar.MINUTE)
        // A time can only lie in the past when the chosen day is today
        val isToday = calendar == null ||
            (calendar?.get(Calendar.YEAR) == currentTime.get(Calendar.YEAR) &&
                calendar?.get(Calendar.DAY_OF_YEAR) == currentTime.get(Calendar.DAY_OF_YEAR))
        // Compares only against the current hour and minute, and only for today; on a later day
        // any time is accepted.
        if (isToday && (hourOfDay < hour || (hourOfDay == hour && minute < minuteCurrent))) {
            // On rejection the calendar keeps the new date with its previous hour and minute, and
            // the field text stays unchanged.
            etDate?.error = "Invalid Time"
            Toast.makeText(activity, getString(R.string.error_invalid_time), Toast.LENGTH_SHORT).show()
        } else {
            calendar?.set(Calendar.HOUR_OF_DAY, hourOfDay)
            calendar?.set(Calendar.MINUTE, minute)
            etDate?.error = null
            // Minutes are not zero-padded, so hour 9 and minute 5 give " at 9:5".
            dateTime += " at $hourOfDay:$minute"
            val dateTimeText = dateTime
            etDate?.setText(dateTimeText)
        }
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        calendar?.set(Calendar.YEAR, year)
        calendar?.set(Calendar.MONTH, month)
        calendar?.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        // Calendar months count from 0, so month 0 is shown as 1.
        dateTime = "$dayOfMonth/${month + 1}/$year"
        val currentTime = Calendar.getInstance()
        val hour = currentTime.get(Calendar.HOUR_OF_DAY)
        val minute = currentTime.get(Calendar.MINUTE)
        // Opens a 12-hour time dialog preset to the current time; activity!! throws if the
        // fragment is detached.
        TimePickerDialog(activity!!, this, hour, minute, false).show()
    }
}
