/*
 * Shows a rating dialog where the user picks a star count, optionally ticks feedback categories
 * and writes a comment, then sends them through RateAppPresenter. onViewCreated injects and
 * subscribes the presenter, builds the six-category grid and wires the rating bar, the submit
 * button and the adapter's click stream. Category toggles flip isSelected in the shared
 * categoriesList, which getSelectedItems and validateTheForm then read to build the request and to
 * enable submit. The categories container is measured once after layout and hidden, and that
 * height drives the two-phase expand and collapse animations chosen by the star count.
 */
package com.ralnoza.mea.rate_app_dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.data.model.rating.RateAppResponseData
import com.ralnoza.mea.data.model.rating.RateCategoryItem
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.widget.RateAppCategoriesAdapter
import com.ralnoza.mea.widget.RatingBar

import io.reactivex.disposables.Disposable

import java.util.Locale

import javax.inject.Inject

/**
 * Registers itself as both the submit click listener and the rating listener, so onClick and
 * onChange are where user input enters.
 */
class RateAppDialog : DialogFragment(), RateAppContract.View, View.OnClickListener,
    RatingBar.OnRatingChangeListener {

    /**
     * Set only by the inject call in onViewCreated, so it must not be touched before that runs.
     */
    @Inject
    lateinit var presenter: RateAppPresenter

    private var appState: GetAppState.ResponseValue? = null

    /**
     * Holds the adapter click subscription so onDestroy can dispose it.
     */
    private var subscribe: Disposable? = null

    /**
     * Assigned through also inside the RecyclerView apply block, where a bare adapter refers to
     * the RecyclerView's own property.
     */
    lateinit var adapter: RateAppCategoriesAdapter

    /**
     * Starts false to match the container being hidden after first layout; the animation end
     * listeners read it to drop a stale second phase.
     */
    var categoriesVisible = false

    /**
     * Full height of the categories container, captured in post; it stays 0 until then, so an
     * earlier expand animates from 0 to 0.
     */
    private var recyclerViewHeight: Int = 0

    /**
     * The same instance is handed to the adapter, so toggling isSelected here is what the grid
     * shows after notifyItemChanged.
     */
    private var categoriesList = mutableListOf<RateCategoryItem>()

    /**
     * Used for each phase, height change and fade, so a full expand or collapse takes about 600
     * ms.
     */
    private val animationDuration: Long = 300

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // requestFeature has to run before the window gets its content, hence here before
        // inflating; the transparent background drops the default dialog frame.
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        }
        return inflater.inflate(R.layout.rate_app_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must finish before the presenter is used on the next lines.
        activity?.application.let {
            (it as MyApplication?)?.appComponent?.inject(this@RateAppDialog)
        }
        presenter.subscribe(this)
        // The view is subscribed first so the app state result can reach setAppState.
        presenter.getAppState()

        // Uses the title stored by newInstance; with no argument the layout's own title stays.
        arguments?.let { dialogArguments ->
            dialogArguments.getString("rating_title")?.let { ratingTitle ->
                requireView().findViewById<TextView>(R.id.dialog_title).text = ratingTitle
            }
        }

        // Built before the adapter so both share the same list.
        categoriesList = populateFixedCategories()
        view.findViewById<RecyclerView>(R.id.category_recyclerView).apply {
            // Two columns, so the six categories form three rows.
            layoutManager = GridLayoutManager(this@RateAppDialog.context, 2)
            adapter = RateAppCategoriesAdapter(requireContext(), categoriesList).also {
                this@RateAppDialog.adapter = it
            }
        }
        requireView().findViewById<RatingBar>(R.id.ratingBar).setOnRatingChangeListener(this)
        requireView().findViewById<TextView>(R.id.submit_text)?.setOnClickListener(this)
        // Each emission is an adapter position; it indexes categoriesList directly, then submit is
        // re-checked.
        subscribe = adapter.clickEvent.subscribe { position ->
            categoriesList[position].apply {
                isSelected = !isSelected
                adapter.notifyItemChanged(position)
            }
            validateTheForm()
        }
        view.findViewById<LinearLayout>(R.id.categories_container).apply {
            // post waits until layout has run, so measuredHeight holds the expanded height before
            // the container is set to GONE and starts collapsed.
            post {
                recyclerViewHeight = view.findViewById<LinearLayout>(R.id.categories_container).measuredHeight
                requireView().findViewById<LinearLayout>(R.id.categories_container).visibility = View.GONE
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Set here, once the dialog window exists, so the style's enter and exit animations apply.
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
    }

    companion object {
        /**
         * Keeping the title in arguments lets it survive the fragment being recreated.
         */
        fun newInstance(title: String?): RateAppDialog {
            return RateAppDialog().apply {
                arguments = Bundle().apply {
                    putString("rating_title", title)
                }
            }
        }
    }

    override fun setAppState(state: GetAppState.ResponseValue) {
        this.appState = state
    }

    override fun onClick(v: View?) {
        // Only the submit view is handled; other clicks are ignored.
        if (v?.id == requireView().findViewById<TextView>(R.id.submit_text).id) {
            val transformedList = getSelectedItems()
            // If the rating is 5 stars then no any selected category, just send free comment
            if (requireView().findViewById<RatingBar>(R.id.ratingBar).count == 5) {
                transformedList.clear()
            }

            // For example, 3 stars with categories 0 and 4 ticked sends [0, 4], while 5 stars
            // sends an empty array; the comment is sent as typed, even if empty.
            presenter.rateTheApp(
                categories = transformedList.toIntArray(),
                comment = requireView().findViewById<EditText>(R.id.et_comment).text.toString(),
                rate = requireView().findViewById<RatingBar>(R.id.ratingBar).count
            )
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        subscribe?.dispose()
    }

    /**
     * Submit is enabled at 5 stars or with at least one ticked category; 3 stars and nothing
     * ticked leaves it disabled until a category is tapped.
     */
    private fun validateTheForm() {
        requireView().findViewById<TextView>(R.id.submit_text).isEnabled =
            (requireView().findViewById<RatingBar>(R.id.ratingBar).count == 5 || getSelectedItems().size > 0)
    }

    /**
     * Returns category ids, not positions, in list order.
     */
    private fun getSelectedItems(): MutableList<Int> {
        val list = mutableListOf<Int>()
        categoriesList.forEach {
            if (it.isSelected) {
                list.add(it.id)
            }
        }
        return list
    }

    /**
     * Populate the default categories making sure to translate the content
     */
    private fun populateFixedCategories(): MutableList<RateCategoryItem> {
        // Ids 0 to 5 are given in list order, so each id equals its position in the grid.
        val list = mutableListOf<RateCategoryItem>()
        list.add(
            RateCategoryItem(
                0,
                getString(R.string.rating_category_1),
                R.drawable.ic_content_icon,
                false
            )
        )
        list.add(
            RateCategoryItem(
                1,
                getString(R.string.rating_category_2),
                R.drawable.ic_ease_icon,
                false
            )
        )
        list.add(
            RateCategoryItem(
                2,
                getString(R.string.rating_category_3),
                R.drawable.ic_sub_icon,
                false
            )
        )
        list.add(
            RateCategoryItem(
                3,
                getString(R.string.rating_category_4),
                R.drawable.ic_newfeat_icon,
                false
            )
        )
        list.add(
            RateCategoryItem(
                4,
                getString(R.string.rating_category_5),
                R.drawable.ic_design_icon,
                false
            )
        )
        list.add(
            RateCategoryItem(
                5,
                getString(R.string.rating_category_6),
                R.drawable.ic_feature_icon,
                false
            )
        )
        return list
    }

    /**
     * A null response only closes the dialog; a non-null one opens RatingResultDialog with it.
     */
    override fun rateAppResponse(responseData: RateAppResponseData?) {
        showProgressbar(false)
        dismiss()
        responseData?.let {
            RatingResultDialog.newInstance(responseData).show(fragmentManager!!, "SuccessfullyDialog")
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, not only the first showing.
        AnalyticsManager.getInstance().track(ScreenEvent.RATE_US_SCREEN)
    }

    override fun showProgressbar(show: Boolean) {
        // While a request runs the form is dimmed to 0.15 alpha, input is blocked by clearing
        // clickable and focusable, and the submit label is blanked so the progress bar stands out;
        // false restores all of it.
        val opacity = if (show) 0.15f else 1f
        requireView().findViewById<ProgressBar>(R.id.progress_bar)?.visibility =
            if (show) View.VISIBLE else View.INVISIBLE
        requireView().findViewById<TextView>(R.id.submit_text)?.isClickable = !show
        requireView().findViewById<TextView>(R.id.submit_text)?.isFocusable = !show
        requireView().findViewById<EditText>(R.id.et_comment)?.isClickable = !show
        requireView().findViewById<EditText>(R.id.et_comment)?.isFocusable = !show
        requireView().findViewById<RatingBar>(R.id.ratingBar)?.isClickable = !show
        requireView().findViewById<RatingBar>(R.id.ratingBar)?.isFocusable = !show
        requireView().findViewById<TextView>(R.id.dialog_title)?.alpha = opacity
        requireView().findViewById<RatingBar>(R.id.ratingBar)?.alpha = opacity
        requireView().findViewById<LinearLayout>(R.id.categories_container)?.alpha = opacity
        requireView().findViewById<LinearLayout>(R.id.comment_container)?.alpha = opacity
        requireView().findViewById<TextView>(R.id.submit_text)?.text =
            if (show) "" else getString(R.string.submit).uppercase(Locale.getDefault())
    }

    /**
     * INVISIBLE lets the container take its growing height while its contents stay hidden until
     * the fade.
     */
    override fun showCategoriesList() {
        categoriesVisible = true
        requireView().findViewById<LinearLayout>(R.id.categories_container).visibility =
            View.INVISIBLE

        // Animates the height from 0 to recyclerViewHeight, for example 0 to 400 px over 300 ms.
        val popContainerAnimation: ValueAnimator? = ValueAnimator.ofInt(0, recyclerViewHeight)
            .setDuration(animationDuration)
            ?.also { va ->
            val animUpdateListener: ValueAnimator.AnimatorUpdateListener =
                ValueAnimator.AnimatorUpdateListener { animation ->
                    val `val` = animation.animatedValue as Int
                    // Writing the animated value into layoutParams.height and calling
                    // requestLayout makes the parent re-measure on each frame.
                    val layoutParams = requireView().findViewById<LinearLayout>(R.id.categories_container)?.layoutParams
                    layoutParams?.height = `val`
                    requireView().findViewById<LinearLayout>(R.id.categories_container)?.requestLayout()
                }
            va.addUpdateListener(animUpdateListener)
        }

        AnimatorSet().apply {
            interpolator = AccelerateDecelerateInterpolator()
            play(popContainerAnimation)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // If a collapse began while the height was growing, the flag is false and the
                    // fade-in is skipped.
                    if (!categoriesVisible) return
                    requireView().findViewById<LinearLayout>(R.id.categories_container).visibility = View.VISIBLE
                    val fade = ObjectAnimator.ofFloat(requireView().findViewById<LinearLayout>(R.id.categories_container), "alpha", 0f, 1f)
                    fade.duration = animationDuration
                    AnimatorSet().apply {
                        play(fade)
                        start()
                    }
                }
            })
            start()
        }
    }

    override fun hideCategoriesList() {
        categoriesVisible = false
        // Collapse runs in reverse order: fade out first, then shrink the height to 0.
        val fade = ObjectAnimator.ofFloat(requireView().findViewById<LinearLayout>(R.id.categories_container), "alpha", 1f, 0f)
        fade.duration = animationDuration
        AnimatorSet().apply {
            play(fade)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // If an expand began during the fade, the shrink is skipped so it doesn't
                    // fight the new expand.
                    if (categoriesVisible) return
                    val popContainerAnimation: ValueAnimator? = ValueAnimator.ofInt(recyclerViewHeight, 0)
                        .setDuration(animationDuration)
                        ?.also { va ->
                            val animUpdateListener: ValueAnimator.AnimatorUpdateListener =
                                ValueAnimator.AnimatorUpdateListener { update ->
                                    val `val` = update.animatedValue as Int
                                    val layoutParams = requireView().findViewById<LinearLayout>(R.id.categories_container).layoutParams
                                    layoutParams.height = `val`
                                    requireView().findViewById<LinearLayout>(R.id.categories_container).requestLayout()
                                }
                            va.addUpdateListener(animUpdateListener)
                        }
                    AnimatorSet().apply {
                        interpolator = AccelerateDecelerateInterpolator()
                        play(popContainerAnimation)
                        start()
                    }
                }
            })
            start()
        }
    }

    override fun onChange(ratingBar: RatingBar?, preCount: Int, curCount: Int) {
        // Counts below 1 are pushed back to 1, so the lowest rating that can be sent is one star.
        if (curCount < 1) {
            ratingBar?.count = 1
        }
        // Five stars collapse the categories and any lower rating expands them. categoriesVisible
        // flips when each animation starts.
        if (curCount == 5) {
            if (categoriesVisible) {
                hideCategoriesList()
            }
        } else {
            if (!categoriesVisible) showCategoriesList()
        }
        // Counts outside 1 to 5 leave the current image unchanged.
        when (curCount) {
            1 -> requireView().findViewById<ImageView>(R.id.ratingImage)
                        .setImageResource(R.drawable.ic_rating_one_star_icn)
            2 -> requireView().findViewById<ImageView>(R.id.ratingImage)
                        .setImageResource(R.drawable.ic_rating_two_star_icn)
            3 -> requireView().findViewById<ImageView>(R.id.ratingImage)
                        .setImageResource(R.drawable.ic_rating_three_star_icn)
            4 -> requireView().findViewById<ImageView>(R.id.ratingImage)
                        .setImageResource(R.drawable.ic_rating_four_star_icn)
            5 -> requireView().findViewById<ImageView>(R.id.ratingImage)
                        .setImageResource(R.drawable.ic_rating_five_star_icn)
        }

        // Moving to or away from 5 stars changes whether categories are needed, so submit is
        // re-checked.
        validateTheForm()
    }
}
