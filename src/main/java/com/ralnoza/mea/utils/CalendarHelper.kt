/*
 * Inserts an event with reminders into the device's primary calendar through the calendar content
 * provider. addEventToCalendar first looks up the primary calendar's row id and returns quietly
 * when none is found. It then inserts the event row, reads the new event id from the returned URI,
 * and passes each entry in alerts to addReminder, which adds one alert-method reminder row. Times
 * arrive in seconds and are scaled to the milliseconds the provider stores.
 */
package com.ralnoza.mea.utils

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import android.util.Log
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class CalendarHelper {
    fun addEventToCalendar(context: Context,
                           title: String,
                           description: String,
                           startDateMillis: Long,
                           endDateMillis: Long,
                           timezone: String?,
                           alerts: List<Long>) {

        val calendarName = getPrimaryCalendarId(context)

        // A -1 from the lookup means no row had IS_PRIMARY set to 1 or the query returned no
        // cursor, so nothing is inserted or logged.
        if (calendarName == -1L) {
            return
        }

        val timezoneUse = Calendar.getInstance()
        timezoneUse.timeZone = if (timezone != null) TimeZone.getTimeZone(timezone) else TimeZone.getDefault()

        val cr: ContentResolver = context.contentResolver
        val values = ContentValues()
        // The arguments are scaled by 1000, so they are treated as epoch seconds: 90 becomes 90000
        // ms, and the instant is stored the same whatever zone is set.
        timezoneUse.timeInMillis = startDateMillis * 1000
        values.put(CalendarContract.Events.DTSTART, timezoneUse.timeInMillis)

        timezoneUse.timeInMillis = endDateMillis * 1000
        values.put(CalendarContract.Events.DTEND, timezoneUse.timeInMillis)
        values.put(CalendarContract.Events.TITLE, title)
        values.put(CalendarContract.Events.DESCRIPTION, description)
        values.put(CalendarContract.Events.CALENDAR_ID, calendarName)
        // An explicit timezone id is stored as given; otherwise the id of the device's default
        // zone is used.
        values.put(CalendarContract.Events.EVENT_TIMEZONE, timezone ?: timezoneUse.timeZone.id)
        val uri = cr.insert(CalendarContract.Events.CONTENT_URI, values)


        if (uri != null) {
            // get the event ID that is the last element in the Uri
            val eventID = java.lang.Long.parseLong(uri.lastPathSegment!!)
            // add a reminder for the event
            for (notificationBeforeInSeconds in alerts) {
                // Each alert is in seconds and is converted to whole minutes, truncated toward
                // zero: -3600 s gives -60 min, and -90 s gives -1.
                val notificationBeforeInMin = TimeUnit.MILLISECONDS.toMinutes(1000 * notificationBeforeInSeconds)
                addReminder(cr, eventID, notificationBeforeInMin)
            }
            Log.d("Calendar", "Event added: $eventID")
        } else {
            Log.d("Calendar", "Failed to add event")
        }
    }

    private fun addReminder(cr: ContentResolver, eventId: Long, minutes: Long){
        val values = ContentValues()

        values.put(CalendarContract.Reminders.EVENT_ID, eventId)
        // Alerts count back from the start (negative), so the minutes before it are their
        // negation: -60 stores 60.
        val notificationBeforeInMinutes = -minutes
        values.put(CalendarContract.Reminders.MINUTES, notificationBeforeInMinutes)
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)

        val uri = cr.insert(CalendarContract.Reminders.CONTENT_URI, values)

        if (uri != null) {
            Log.d("Calendar", "Reminder added")
        } else {
            Log.d("Calendar", "Failed to add reminder")
        }
    }

    private fun getPrimaryCalendarId(context : Context) : Long {
        val projection = arrayOf(
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.IS_PRIMARY
        )

        val cursor = context.contentResolver.query(CalendarContract.Calendars.CONTENT_URI, projection, null, null, null)
        cursor?.let {
            // The first row with IS_PRIMARY equal to 1 wins. A row whose columns cannot be read is
            // logged and skipped, and the cursor is closed on both exit paths.
            while (cursor.moveToNext()) {
                try {
                    val calId = cursor.getLong(cursor.getColumnIndexOrThrow(CalendarContract.Calendars._ID))
                    val isPrimary = cursor.getInt(cursor.getColumnIndexOrThrow(CalendarContract.Calendars.IS_PRIMARY))
                    if (isPrimary == 1) {
                        it.close()
                        return calId
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            it.close()
        }
        return -1
    }
}
