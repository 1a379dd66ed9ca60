/*
 * Puts DetailsAdapter on a RecyclerView in a plain activity and lays it out by hand, then reads
 * the bound view holders. Details are added before the header images, yet the pager header is
 * still at position 0, so its place comes from the adapter and not from the order of calls. Each
 * test hands the adapter its own timer and cancels it at the end.
 */
package com.ralnoza.mea.productdetail

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.shop.ProductDetailItem
import com.ralnoza.mea.data.model.shop.ProductPagerItem
import com.ralnoza.mea.productdetail.widget.DetailsAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Timer

/**
 * The product page: a pager of the product's images heads the list of its details.
 */
@RunWith(RobolectricTestRunner::class)
class DetailsAdapterTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun imagesHeadTheDetails() {
        // A daemon timer cannot keep the JVM alive if a failing assertion skips the cancel.
        val timer = Timer(true)
        val adapter = DetailsAdapter(mutableListOf(), activity, Handler(Looper.getMainLooper()), timer)
        val recycler = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        }
        activity.setContentView(FrameLayout(activity).apply { addView(recycler) })
        adapter.addItems(listOf(ProductDetailItem("Size", "Large"), ProductDetailItem("Colour", "Red")))
        adapter.setHeaderItems(mutableListOf(ProductPagerItem("a.png"), ProductPagerItem("b.png"), ProductPagerItem("c.png")))
        recycler.measure(0, 0)
        // Both zero specs are UNSPECIFIED; the 480 by 2000 layout lays out the header and the
        // detail rows, so their view holders can be found.
        recycler.layout(0, 0, 480, 2000)

        val header = recycler.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(3, header.findViewById<ViewPager>(R.id.pager).adapter!!.count)
        // The bar's maximum equals the image count, and progress 1 marks the first image.
        assertEquals(3, header.findViewById<ProgressBar>(R.id.progressBar).max)
        assertEquals(1, header.findViewById<ProgressBar>(R.id.progressBar).progress)
        val first = recycler.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Size", first.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Large", first.findViewById<TextView>(R.id.desc).text.toString())
        // One header and two details make three items.
        assertEquals(3, adapter.itemCount)
        timer.cancel()
    }

    /** The header scrolled out of a long list goes back to the pool; scrolled back, it is bound again. */
    @Test
    fun theHeaderScrolledAwayAndBackIsBoundAgain() {
        val timer = Timer(true)
        val adapter = DetailsAdapter(mutableListOf(), activity, Handler(Looper.getMainLooper()), timer)
        val recycler = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        }
        activity.setContentView(FrameLayout(activity).apply { addView(recycler) })
        // Thirty rows make the list much taller than the 400 px it is laid out in.
        adapter.addItems((1..30).map { ProductDetailItem("Detail $it", "Value") })
        adapter.setHeaderItems(mutableListOf(ProductPagerItem("a.png"), ProductPagerItem("b.png")))
        // Exact specs fix the height at 400 px, so rows below it are not laid out.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 480, 400)
        // Scrolling 2000 px down takes the header off screen and recycles it; scrolling back makes
        // the adapter bind it again, which the pager count of 2 then shows.
        recycler.scrollBy(0, 2000)
        recycler.scrollBy(0, -2000)

        val header = recycler.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(2, header.findViewById<ViewPager>(R.id.pager).adapter!!.count)
        timer.cancel()
    }
}
