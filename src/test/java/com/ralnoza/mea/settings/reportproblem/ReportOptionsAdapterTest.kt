/*
 * Checks that ReportOptionsAdapter keeps the checked reason fixed once clicks are disabled. The
 * test submits two options and idles the main looper. It then simulates taps through tap, which
 * creates and binds a fresh holder for the position and clicks its root. Afterwards it reads what
 * the listener recorded and the items' isChecked flags.
 */
package com.ralnoza.mea.settings.reportproblem

import android.os.Looper
import android.widget.FrameLayout
import com.ralnoza.mea.settings.reportproblem.adapter.ReportOptionsAdapter
import com.ralnoza.mea.settings.reportproblem.model.ReportOption
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The report reasons: one checked at a time, and no change while a report is being sent. */
@RunWith(RobolectricTestRunner::class)
class ReportOptionsAdapterTest {

    @Test
    fun whileSendingTapsDoNotChangeTheChoice() {
        val picked = mutableListOf<Int>()
        val adapter = ReportOptionsAdapter()
        adapter.setOnItemClickListener { picked += it.id }
        adapter.submitList(listOf(ReportOption(1, "Playback"), ReportOption(2, "Account")))
        // Lets any work that the list submission posted to the main looper run before rows are
        // bound.
        shadowOf(Looper.getMainLooper()).idle()
        tap(adapter, 0)
        adapter.setDisableClick(true)
        tap(adapter, 1)
        // Only the first tap took effect: option 1 is checked and option 2 stays unchecked.
        assertEquals(listOf(true, false), adapter.currentList.map { it.isChecked })
        assertEquals(listOf(1), picked)
    }

    private fun tap(adapter: ReportOptionsAdapter, position: Int) {
        // A new holder per tap is bound to the adapter's current list, so each tap reads the
        // latest state.
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.onBindViewHolder(holder, position)
        holder.binding.root.performClick()
    }
}
