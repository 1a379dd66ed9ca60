package com.ralnoza.mea

import android.graphics.Rect
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The project's layouts as a user meets them on a phone (../shared/layouts.md): each listed layout
 * is inflated in the app's theme, under the parent that its screen gives it, at the host's default
 * screen and a larger one, with a sample text in each empty text view. At rest, every shown view
 * that takes a finger (clickable, editable, or named in [Arranged.taps]) is reached by a touch at
 * its middle, no two shown texts overlap, no shown text is laid out with no room, and no shown
 * view lies outside the screen's width (but inside what scrolls sideways).
 */
@RunWith(RobolectricTestRunner::class)
class LayoutArrangementTest {

    /** How a layout's parent measures it, from the screen's width and height in pixels. */
    class Arranged(val name: String, val layout: Int, val width: (Int) -> Int, val height: (Int) -> Int, val taps: List<Int>)

    private fun exactly(size: Int) = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
    private fun atMost(size: Int) = MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST)

    /** A whole screen (an activity's or a fragment's that fills it). */
    private fun screen(layout: Int, vararg taps: Int) = Arranged(name(layout), layout, ::exactly, ::exactly, taps.toList())

    /** A row of a vertical list, or a cell of a grid of [columns]: its width given, its height its own. */
    private fun row(layout: Int, columns: Int = 1, vararg taps: Int) =
        Arranged(name(layout), layout, { exactly(it / columns) }, { MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED) }, taps.toList())

    /** A dialog in a wrap-content window, or a bottom sheet: at most the screen. */
    private fun dialog(layout: Int, vararg taps: Int) = Arranged(name(layout), layout, ::atMost, ::atMost, taps.toList())

    /** A bottom sheet: the screen's width, at most its height. */
    private fun sheet(layout: Int, vararg taps: Int) = Arranged(name(layout), layout, ::exactly, ::atMost, taps.toList())

    /** A view in a place of the given size in dp (a pager's page, a card of a fixed height), or of the screen's where 0. */
    private fun box(layout: Int, widthDp: Int, heightDp: Int, vararg taps: Int) = Arranged(name(layout), layout,
        { exactly(if (widthDp == 0) it else dp(widthDp)) }, { exactly(if (heightDp == 0) it else dp(heightDp)) }, taps.toList())

    private fun dp(size: Int) = (size * activity.resources.displayMetrics.density).toInt()

    private fun name(layout: Int) = activity.resources.getResourceEntryName(layout)

    private val activity by lazy {
        Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
    }

    private val arranged: List<Arranged> by lazy {
        listOf<Arranged>(
            // Issue 82: the 360° player
            // (end of issue 82)
            // Issue 83: the welcome, sign-up, log-in, password, phone, interests and profile screens
            // (end of issue 83)
            // Issue 84: Home's rows, Search, notifications, upcoming events and Discover's cards
            // (end of issue 84)
            // Issue 85: the channel and happening pages, report a problem, the rate dialog and the share menus
            // (end of issue 85)
            // Issue 86: the normal player, the players' chat, the gift sheet, the raffle and report/block sheets
            // (end of issue 86)
            // Issue 87: voice rooms and notes, the channel's voice tab, the audio room and its sheets
            // (end of issue 87)
            // Issue 88: the live room, its chat, the go-live form and the host's and viewers' sheets
            screen(R.layout.fragment_live_rooms),
            row(R.layout.live_rooms_cohost_view, 2),
            box(R.layout.fragment_live_chat_v2, 0, 188),
            row(R.layout.live_chat_v2_list_item),
            sheet(R.layout.bottom_sheet_request_co_host),
            screen(R.layout.fragment_join_live_room),
            dialog(R.layout.dialog_live_room_permission),
            dialog(R.layout.dialog_lr_remove_cohost),
            screen(R.layout.dialog_live_room_error),
            screen(R.layout.dialog_live_room_expel),
            sheet(R.layout.bottom_sheet_manage_co_host),
            row(R.layout.item_live_room_manage_co_host_header),
            row(R.layout.item_live_room_manage_co_host_empty),
            row(R.layout.item_live_room_manage_co_host_user),
            screen(R.layout.fragment_manage_co_host_invites),
            screen(R.layout.fragment_manage_co_host_other_users),
            sheet(R.layout.bottom_sheet_live_rooms_tools),
            sheet(R.layout.bottom_sheet_manage_viewers),
            screen(R.layout.fragment_active_users),
            row(R.layout.list_item_lr_active_users),
            row(R.layout.list_item_lr_banned_users),
            sheet(R.layout.bottom_sheet_cohost_controls),
            sheet(R.layout.bottom_sheet_ban_user),
            row(R.layout.list_item_lr_ban_reason, 2),
            box(R.layout.fragment_top_gifters, 0, 282),
            row(R.layout.list_item_lr_gift_sender),
            sheet(R.layout.bottom_sheet_live_rooms_gift_senders),
            sheet(R.layout.fragment_creator_rewards_bottom_sheet),
            screen(R.layout.fragment_creator_rewards_info),
            screen(R.layout.fragment_creator_rewards_help),
            sheet(R.layout.bottom_sheet_creator_rewards),
            sheet(R.layout.bottom_sheet_creator_rewards_info),
            row(R.layout.creator_rewards_table_row),
            sheet(R.layout.bottom_sheet_live_rooms_activities),
            row(R.layout.list_item_lr_activity),
            row(R.layout.fragment_live_room_gifts_carousel),
            row(R.layout.sent_gift_carousel_row),
            row(R.layout.sent_gift_live_room_carousal_row),
            // (end of issue 88)
            // Issue 89: buy points, the result dialogs, the offer, the product and checkout pages, the check-in dialogs, delete account
            // (end of issue 89)
        )
    }

    @Test
    fun theLayoutsReadAndTakeAFingerOnTheDefaultScreen() = check()

    @Test
    @Config(qualifiers = "w411dp-h731dp")
    fun theLayoutsReadAndTakeAFingerOnALargerScreen() = check()

    private fun check() {
        val metrics = activity.resources.displayMetrics
        val faults = arranged.flatMap { faults(it, metrics.widthPixels, metrics.heightPixels).map { fault -> "${it.name}: $fault" } }
        assertTrue(faults.joinToString("\n", "${faults.size} faults at ${metrics.widthPixels}x${metrics.heightPixels}:\n"), faults.isEmpty())
    }

    private fun faults(layout: Arranged, width: Int, height: Int): List<String> {
        val holder = FrameLayout(activity)
        val root = LayoutInflater.from(activity).inflate(layout.layout, holder, false)
        views(root).filterIsInstance<TextView>().filter { it !is EditText && it.text.isNullOrEmpty() }.forEach { it.text = "Sample words" }
        root.measure(layout.width(width), layout.height(height))
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        val bottom = if (MeasureSpec.getMode(layout.height(height)) == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else height
        val shown = views(root).filter { shown(it, root) }
        val faults = mutableListOf<String>()
        shown.filter { it.isClickable || it is EditText || it.id in layout.taps }.forEach { view ->
            val reached = reached(view, root, bottom)
            if (reached !== view && !isWithin(reached, view)) faults += "${id(view)} is not reached by a finger at its middle (${reached?.let(::id) ?: "nothing"} is)"
        }
        val texts = shown.filterIsInstance<TextView>().filter { !it.text.isNullOrEmpty() || !it.hint.isNullOrEmpty() }
        texts.filter { visible(it, root).isEmpty }.forEach { faults += "${id(it)} \"${it.text}\" has no room" }
        texts.forEachIndexed { i, a ->
            texts.drop(i + 1).filter { b -> Rect(visible(a, root)).intersect(visible(b, root)) }
                .forEach { b -> faults += "${id(a)} \"${a.text.ifEmpty { a.hint }}\" overlaps ${id(b)} \"${b.text.ifEmpty { b.hint }}\"" }
        }
        shown.filter { view -> !scrollsSideways(view, root) }.forEach { view ->
            val at = placed(view, root)
            if (at.left < 0 || at.right > width) faults += "${id(view)} lies outside the screen's width (${at.left}..${at.right} of $width)"
        }
        return faults
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun id(view: View) = if (view.id == View.NO_ID) view.javaClass.simpleName else activity.resources.getResourceEntryName(view.id)

    private fun ancestors(view: View, root: View) = generateSequence(view) { if (it === root) null else it.parent as? View }

    private fun isWithin(view: View?, ancestor: View) = view != null && ancestors(view, ancestor).any { it === ancestor }

    private fun shown(view: View, root: View) = ancestors(view, root).all { it.visibility == View.VISIBLE && it.alpha > 0f }

    private fun scrollsSideways(view: View, root: View) = ancestors(view, root).drop(1).any {
        it is HorizontalScrollView || it is ViewPager || it is ViewPager2 || (it is RecyclerView && it.layoutManager?.canScrollHorizontally() == true)
    }

    /** The view's bounds in the root's coordinates, as its parents place and scroll it. */
    private fun placed(view: View, root: View): Rect {
        val rect = RectF(0f, 0f, view.width.toFloat(), view.height.toFloat())
        var child = view
        while (child !== root) {
            val parent = child.parent as ViewGroup
            rect.offset(child.left + child.translationX - parent.scrollX, child.top + child.translationY - parent.scrollY)
            child = parent
        }
        return Rect().also(rect::round)
    }

    /** What of the view its parents show: its bounds clipped by each parent's. */
    private fun visible(view: View, root: View): Rect {
        val rect = placed(view, root)
        ancestors(view, root).drop(1).filter { (it.parent as? ViewGroup)?.clipChildren != false || it === root }.forEach {
            if (!rect.intersect(placed(it, root))) return Rect()
        }
        return rect
    }

    /**
     * The view that a finger at the middle of [view] reaches: what scrolls is first scrolled to
     * show it, then the touch goes down as Android dispatches it, to the topmost child under it,
     * through the views that don't take it, to the deepest one that does.
     */
    private fun reached(view: View, root: View, height: Int): View? {
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        val at = visible(view, root)
        if (at.isEmpty || at.centerY() >= height) return null
        val hit = hit(root, at.exactCenterX(), at.exactCenterY())
        ancestors(view, root).filter { it !is RecyclerView }.forEach { it.scrollTo(0, 0) }
        return hit
    }

    private fun hit(view: View, x: Float, y: Float): View? {
        if (view.visibility != View.VISIBLE || x < 0 || y < 0 || x >= view.width || y >= view.height) return null
        if (view is ViewGroup) {
            val children = (0 until view.childCount).map(view::getChildAt).withIndex().sortedWith(compareBy({ it.value.z }, { it.index })).reversed()
            children.forEach { (_, child) ->
                hit(child, x + view.scrollX - child.left - child.translationX, y + view.scrollY - child.top - child.translationY)?.let { return it }
            }
        }
        return view.takeIf { it.isClickable || it.isLongClickable || it is EditText }
    }
}
