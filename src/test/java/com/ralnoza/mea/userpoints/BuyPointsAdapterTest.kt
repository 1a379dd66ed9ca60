/*
 * Checks BuyPointsAdapter rows in a real RecyclerView inside a Robolectric activity. list builds
 * the adapter over the given packs with a listener that records each picked productId. It then
 * attaches the recycler to the activity and lays it out at 480 by 800 so view holders exist.
 * settle lays it out again after clicks so that rebinding shows. row and stroke read a bound row
 * and its card's stroke color.
 */
package com.ralnoza.mea.userpoints

import android.graphics.Color
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.buypoints.GetPointsPackData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The points packs of the buy-points sheet: only an available pack can be picked, and the
 * picked one alone carries the highlight.
 */
@RunWith(RobolectricTestRunner::class)
class BuyPointsAdapterTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val clicked = mutableListOf<String?>()

    private fun list(vararg packs: GetPointsPackData): RecyclerView {
        val recycler = RecyclerView(activity)
        recycler.layoutManager = LinearLayoutManager(activity)
        recycler.adapter = BuyPointsAdapter(packs.toMutableList(), activity, object : OnPointsPackClickListener {
            override fun onPointsPackClick(data: GetPointsPackData) {
                clicked.add(data.productId)
            }
        })
        activity.setContentView(FrameLayout(activity).apply { addView(recycler) })
        // Measures with unspecified specs, then lays out in a fixed box; without a layout pass
        // findViewHolderForAdapterPosition returns null and row would throw.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 480, 800)
        return recycler
    }

    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    private fun RecyclerView.stroke(position: Int) = row(position).findViewById<MaterialCardView>(R.id.itemParent).strokeColor

    private fun RecyclerView.settle() {
        measure(0, 0)
        layout(0, 0, 480, 800)
    }

    @Test
    fun tappingAnAvailablePackPicksItAndMovesTheHighlight() {
        val recycler = list(
            GetPointsPackData(productId = "p100", description = "100 points", price = "0.99", isAvailable = true),
            GetPointsPackData(productId = "p500", description = "500 points", price = "3.99", isAvailable = true)
        )
        assertEquals("100 points", recycler.row(0).findViewById<TextView>(R.id.pointsDescription).text.toString())
        assertEquals("0.99", recycler.row(0).findViewById<TextView>(R.id.pointsCost).text.toString())

        recycler.row(0).performClick()
        // A click may rebind rows through adapter notifications; laying out again applies them
        // before the stroke colors are read.
        recycler.settle()
        recycler.row(1).performClick()
        recycler.settle()

        assertEquals(listOf<String?>("p100", "p500"), clicked)
        // After two picks, the first row is back to white and only the second row carries the
        // #00AAFF highlight.
        assertEquals(Color.parseColor("#FFFFFF"), recycler.stroke(0))
        assertEquals(Color.parseColor("#00AAFF"), recycler.stroke(1))
    }

    @Test
    fun aPackNotMarkedAvailableCannotBePicked() {
        val recycler = list(
            GetPointsPackData(productId = "off", isAvailable = false),
            GetPointsPackData(productId = "unknown", isAvailable = null)
        )
        recycler.row(0).performClick()
        recycler.row(1).performClick()
        recycler.settle()

        assertEquals(emptyList<String?>(), clicked)
        // isAvailable false dims the row to 0.3, while null leaves it at full alpha; the empty
        // clicked list shows that neither row could be picked.
        assertEquals(0.3f, recycler.row(0).alpha, 0.001f)
        assertEquals(1f, recycler.row(1).alpha, 0.001f)
        assertEquals(Color.parseColor("#FFFFFF"), recycler.stroke(0))
    }
}
