/*
 * Shows a full-screen dialog that pages through the snap URLs of one section at a time, with an
 * empty placeholder page before and after them for a neighbouring section. newInstance packs the
 * arguments and parks the listener in the companion, onCreate reads them back, and onCreateView
 * builds the pages and indicator for the selected section. When the pager settles on an envelope
 * page, animateLeft or animateRight plays a slide and its end callback moves position to the
 * neighbouring section. That callback then rebuilds the adapter, reports the new section through
 * onSnapRead, and restores the indicator and touch that onAnimationStart turned off.
 */
package com.ralnoza.mea.discovery

import android.animation.Animator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.homepage.SectionItem
import com.ralnoza.mea.sectiondetails.AnimEndLisener
import com.ralnoza.mea.sectiondetails.EnvelopeFragment
import com.ralnoza.mea.widget.SnapViewPager
import com.ralnoza.mea.widget.homepage.SnapUrlPagerAdapter
import me.relex.circleindicator.CircleIndicator3

class SnapDialogFragment : DialogFragment(), View.OnClickListener, AnimEndLisener {

    /**
     * Every section in the dialog, in order; it is set in onCreate and onCreateView dereferences
     * it with !!, so it must be non-null by then.
     */
    private var urlList: ArrayList<SectionItem>? = null
    private var selectedId: String? = null
    /**
     * Index in urlList of the section being shown; after onCreateView only the two animation-end
     * callbacks change it.
     */
    private var position: Int = 0

    private var shouldChange = false
    private var gDetector: GestureDetectorCompat? = null

    private var prev = -1
    private lateinit var adapter: SnapUrlPagerAdapter
    /**
     * This instance's copy of the companion listener, so onDestroy can tell whether the shared
     * slot still belongs to it.
     */
    private var ownListener: SnapReadListener? = null

    companion object {
        /**
         * One slot shared by every instance: each newInstance call overwrites it, so the dialog
         * created last decides which listener receives onSnapRead.
         */
        var listener: SnapReadListener? = null
        var KEY_URLS = "snap_urls"
        var KEY_TITLE = "snap_title"
        var KEY_LOCATION = "snap_location"
        var TAG = "SnapDF::"
        var KEY_ID = "id"

        /**
         * Title and location are stored in the arguments, but only the id and the URL list are
         * read back in this class.
         */
        fun newInstance(
            id: String,
            title: String,
            location: String,
            list: List<SectionItem>,
            param: SnapReadListener
        ): SnapDialogFragment {
            val fragment = SnapDialogFragment()
            fragment.arguments = Bundle()
            fragment.arguments?.putString(KEY_ID, id)
            fragment.arguments?.putString(KEY_TITLE, title)
            fragment.arguments?.putString(KEY_LOCATION, location)
            fragment.arguments?.putParcelableArrayList(KEY_URLS, ArrayList(list))
            listener = param
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Taken in onCreate, before another newInstance call can replace the shared listener.
        ownListener = listener
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
        arguments?.let {
            if (it.containsKey(KEY_URLS)) {
                this.urlList = it.getParcelableArrayList(KEY_URLS)
            } else {
                // Without a URL list there is nothing to show; selectedId is still read below
                // either way.
                dismiss()
            }
            selectedId = it.getString(KEY_ID)
        }
    }

    override fun onStart() {
        super.onStart()
        // Fills the screen with a transparent, undimmed window, so only the layout's own views are
        // drawn.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        var view = inflater.inflate(R.layout.dialog_snap_layout, container, false)
        // The last section whose id equals selectedId wins; if none matches, position stays 0 and
        // the first section opens. For example, with ids a, b, c and selectedId b, position
        // becomes 1.
        urlList!!.forEachIndexed { index, sectionItem -> if (sectionItem.id == selectedId) position = index }
        view.findViewById<SnapViewPager>(R.id.vpSnapUrls).offscreenPageLimit = 1
        var list = ArrayList<String>()
        adapter = SnapUrlPagerAdapter(list, childFragmentManager, this)
        view.findViewById<SnapViewPager>(R.id.vpSnapUrls).adapter = adapter
        // Empty placeholder pages stand for the previous and next section
        if (position != 0) {
            adapter.addItemAtStart("")
        }
        adapter.setItems(urlList?.get(position)?.snapUrls?.toMutableList() ?: ArrayList())
        if (position != urlList!!.size - 1) {
            adapter.addItemAtEnd("")
        }
        // With a leading placeholder, page 1 is the first real snap, so the user never starts on
        // the placeholder.
        if (position != 0) {
            view.findViewById<SnapViewPager>(R.id.vpSnapUrls).setCurrentItem(1, false)
        } else {
            view.findViewById<SnapViewPager>(R.id.vpSnapUrls).setCurrentItem(0, false)
        }
        with(view.findViewById<CircleIndicator3>(R.id.view_pager_tabs)) {
            // One is subtracted per placeholder added, so there is one dot per snap. With 3 snaps
            // in a middle section the list is placeholder, 3 snaps, placeholder (5 pages), giving
            // 3 dots; the first or last section has 4 pages minus 1, and a lone section has no
            // placeholders at all.
            if (urlList!!.size == 1) {
                createIndicators(adapter.list.size, 0)
            } else if (position == 0 || position == urlList!!.size - 1) {
                createIndicators(adapter.list.size - 1, 0)
            } else {
                createIndicators(adapter.list.size - 2, 0)
            }
        }
        view.findViewById<SnapViewPager>(R.id.vpSnapUrls).addOnPageChangeListener(pager)
        view.findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }
        // Play the video of the fully shown page, pause the others
        view.findViewById<SnapViewPager>(R.id.vpSnapUrls).setPageTransformer(false) { page: View, position: Float ->
            var wv = page.findViewById<WebView>(R.id.webview)
            // Offset 0 means the page is exactly centred; a page without a WebView is skipped by
            // the safe call.
            if (position == 0f) {
                wv?.evaluateJavascript("document.querySelector('video').play()", null)
            } else {
                wv?.evaluateJavascript("document.querySelector('video').pause()", null)
            }
        }
        return view;
    }

    private fun animateLeft(v: View?) {
        val animator = v?.findViewById<ConstraintLayout>(R.id.right_envelope)?.animate()
        // Hides the dots and blocks swiping for the duration; the end callback turns them back on.
        this.onAnimationStart()
        // Slides right_envelope by 1000 px relative to where it is, starting after 500 ms and
        // running for 1000 ms.
        animator?.translationXBy(1000f)?.setDuration(1000)?.setStartDelay(500)
            ?.setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    this@SnapDialogFragment.onLeftAnimationEnd()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })?.start()
    }

    private fun animateRight(v: View?) {
        val animator = v?.findViewById<ConstraintLayout>(R.id.textLayout)?.animate()
        this.onAnimationStart()
        // Unlike animateLeft, this sets an absolute offset of -1000 px on textLayout.
        animator?.translationX(-1000f)?.setDuration(1000)?.setStartDelay(500)
            ?.setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    this@SnapDialogFragment.onRightAnimationEnd()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })?.start()
    }

    override fun onRightAnimationEnd() {
        Log.d(TAG, "onRightAnimationEnd")
        // Moves forward one section; the right slide runs only for an envelope tagged 0.
        position = position + 1
        requireView().findViewById<SnapViewPager>(R.id.vpSnapUrls)
            ?.removeOnPageChangeListener(pager)
        adapter?.removeItems()
        // After moving forward there is always an earlier section, so the leading placeholder is
        // always added.
        adapter?.addItemAtStart("")
        adapter.setItems(urlList?.get(position)?.snapUrls?.toMutableList() ?: ArrayList())
        urlList?.get(position)?.id?.let {
            listener?.onSnapRead(it)
        }
        // No trailing placeholder when the new section is the last one.
        if (urlList == null || position != urlList!!.size - 1) {
            adapter?.addItemAtEnd("")
        }
        requireView().findViewById<SnapViewPager>(R.id.vpSnapUrls)?.setCurrentItem(1, false)
        // Reattached only after 500 ms, giving the pager time to settle on page 1 before scroll
        // callbacks resume.
        Handler().postDelayed(Runnable {
            view?.findViewById<SnapViewPager>(R.id.vpSnapUrls)?.addOnPageChangeListener(pager)
        }, 500)
        requireView().findViewById<CircleIndicator3>(R.id.view_pager_tabs)?.visibility = View.VISIBLE
        // Not last means both placeholders are present, so two pages are subtracted; the last
        // section gets one dot per snap URL.
        if (urlList == null || position != urlList!!.size - 1) {
            requireView().findViewById<CircleIndicator3>(R.id.view_pager_tabs)?.createIndicators(adapter.getCount() - 2, 0)
            requireView().findViewById<CircleIndicator3>(R.id.view_pager_tabs)?.animatePageSelected(0);
        } else {
            requireView().findViewById<CircleIndicator3>(R.id.view_pager_tabs)
                ?.createIndicators(urlList?.get(position)?.snapUrls?.size ?: 0, 0)
        }
        requireView().findViewById<SnapViewPager>(R.id.vpSnapUrls)?.touchEnabled = true
    }

    override fun onLeftAnimationEnd() {
        // Moves back one section; clamped at 0 below in case it was already at the first.
        position = position - 1
        Log.d(TAG, "onLeftAnimationEnd")
        requireView().findViewById<SnapViewPager>(R.id.vpSnapUrls)
            ?.removeOnPageChangeListener(pager)
        adapter.removeItems()
        // The first section has no earlier neighbour, so it gets no leading placeholder and opens
        // on page 0.
        if (position != 0) {
            adapter.addItemAtStart("")
        }
        if (position < 0) {
            position = 0
        }
        adapter.setItems(urlList?.get(position)?.snapUrls?.toMutableList() ?: ArrayList())
        urlList?.get(position)?.id?.let {
            listener?.onSnapRead(it)
        }
        // Moving back always leaves a later section, so the trailing placeholder is always added.
        adapter.addItemAtEnd("")
        if (position != 0) {
            requireView().findViewById<SnapViewPager>(R.id.vpSnapUrls)?.setCurrentItem(1, false)
        } else {
            requireView().findViewById<SnapViewPager>(R.id.vpSnapUrls)?.setCurrentItem(0, false)
        }
        requireView().findViewById<SnapViewPager>(R.id.vpSnapUrls)?.addOnPageChangeListener(pager)
        requireView().findViewById<CircleIndicator3>(R.id.view_pager_tabs)?.visibility = View.VISIBLE
        requireView().findViewById<CircleIndicator3>(R.id.view_pager_tabs)
            ?.createIndicators(urlList?.get(position)?.snapUrls?.size ?: 0, 0)
        requireView().findViewById<SnapViewPager>(R.id.vpSnapUrls)?.touchEnabled = true

    }

    override val nextTitle: String get() {
        // Empty at the end of the list: with 3 sections and position 2, 3 >= 3 gives "". A null
        // list counts as size 0.
        return if (position + 1 >= urlList?.size ?: 0) "" else urlList?.get(position + 1)?.title
            ?: ""
    }

    override val previousTitle: String get() {
        // Empty before the first section, e.g. position 0 gives -1 < 0.
        return if (position - 1 < 0) "" else urlList?.get(position - 1)?.title
            ?: ""
    }

    private val pager = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            Log.d(
                TAG,
                "onpagescrolledposition:" + position +
                        " positionOffset " + positionOffset + " positionOffsetPixels: " + positionOffsetPixels
            )
            // An envelope page that has settled moves on to the neighbouring section
            if (adapter.getItem(position) is EnvelopeFragment) {
                // Zero offset means the pager has come to rest on the envelope page instead of
                // merely passing through it.
                if (positionOffset == 0f && positionOffsetPixels == 0) {
                    var v: View? = null
                    // Uses the child fragment at the same index when there are enough of them,
                    // otherwise the adapter's primary view.
                    if (adapter.fm.fragments.size > position) {
                        v = adapter.fm.fragments[position].view
                    } else {
                        v = adapter.primaryView
                    }

                    v?.let {
                        val id: Int? = it?.findViewById<ConstraintLayout>(R.id.r_layout)?.getTag(R.id.item_id) as Int?;
                        // The item_id tag decides the direction: 0 plays the forward (right)
                        // transition, and any other value plays the backward one.
                        if (id != null) {
                            if (id == 0) {
                                this@SnapDialogFragment.animateRight(v)
                            } else {
                                this@SnapDialogFragment.animateLeft(v)
                            }
                        }
                    }
                }
            }

            // Maps page to dot: the first section has no leading placeholder, so page n is dot n,
            // and the size check skips the trailing placeholder. Later sections shift by one, e.g.
            // page 2 becomes dot 1.
            if (this@SnapDialogFragment.position == 0) {
                if (position < (urlList?.get(this@SnapDialogFragment.position)?.snapUrls?.size ?: 0)) {
                    requireView().findViewById<CircleIndicator3>(R.id.view_pager_tabs)?.animatePageSelected(position)
                }
            } else if (this@SnapDialogFragment.position != 0) {
                requireView().findViewById<CircleIndicator3>(R.id.view_pager_tabs)
                    ?.animatePageSelected(position - 1)
            }
            prev = position
        }

        override fun onPageScrollStateChanged(state: Int) {
            Log.d(TAG, "onPageScrollStateChanged state " + state)
        }

        override fun onPageSelected(position: Int) {
            Log.d(TAG, "onPageSelected position: " + this@SnapDialogFragment.position)
        }
    }

    /**
     * Called by both animate methods before their slide starts; onRightAnimationEnd and
     * onLeftAnimationEnd reverse both settings.
     */
    override fun onAnimationStart() {
        requireView().findViewById<CircleIndicator3>(R.id.view_pager_tabs)?.visibility = View.GONE
        requireView().findViewById<SnapViewPager>(R.id.vpSnapUrls)?.touchEnabled = false

    }

    /**
     * A swipe down closes the dialog.
     */
    override fun onSwipeDown() {
        dismiss()
    }

    override fun onDestroy() {
        // Kept through a configuration change, where the recreated dialog takes it over.
        if (listener === ownListener && activity?.isChangingConfigurations != true) {
            listener = null
        }
        super.onDestroy()
    }


    override fun onClick(v: View?) {
    }
}
