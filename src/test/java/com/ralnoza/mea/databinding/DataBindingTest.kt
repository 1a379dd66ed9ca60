/*
 * Checks the generated binding implementations directly over layouts inflated in a Robolectric
 * AppCompatActivity: view capture, a plain text variable, LiveData-driven rebinding, visibility by
 * loading state, and a click handler. creatorRewardsInfo is the shared setup. It builds the
 * binding, gives it the activity as lifecycle owner, sets the view model and flushes pending
 * bindings. Each test then changes a value and calls executePendingBindings before asserting,
 * because binding updates are otherwise deferred.
 */
package com.ralnoza.mea.databinding

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingComponent
import com.ralnoza.mea.R
import com.ralnoza.mea.creator_rewards.models.MainContent
import com.ralnoza.mea.creator_rewards.viewmodels.CreatorRewardsInfoViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Bindings over their processed layouts. Each binding is made from its inflated layout as the
 * app's DataBinderMapperImpl makes it (the mapper itself is not in the build yet).
 */
@RunWith(RobolectricTestRunner::class)
class DataBindingTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Inflates with a null parent and without attaching, so the result is a detached root view the
     * binding takes over.
     */
    private fun inflate(layout: Int): View = activity.layoutInflater.inflate(layout, null, false)

    private fun creatorRewardsInfo(viewModel: CreatorRewardsInfoViewModel): FragmentCreatorRewardsInfoBinding {
        // The binding is built with a null DataBindingComponent here, while the search header
        // binding below gets an empty one.
        val binding = FragmentCreatorRewardsInfoBindingImpl(null, inflate(R.layout.fragment_creator_rewards_info))
        // Data binding only observes LiveData in the layout while it has a lifecycle owner, so
        // without this line the mainContent changes would not update the texts.
        binding.lifecycleOwner = activity
        binding.viewModel = viewModel
        binding.executePendingBindings()
        return binding
    }

    @Test
    fun inflatedLayoutBindsItsViews() {
        val binding = creatorRewardsInfo(CreatorRewardsInfoViewModel())
        val root = binding.root
        // assertSame means that each binding field is the same view instance found in the tree,
        // not a copy.
        assertSame(root.findViewById<View>(R.id.content_layout), binding.contentLayout)
        assertSame(root.findViewById<View>(R.id.back_button), binding.backButton)
        assertSame(root.findViewById<View>(R.id.title_text), binding.titleText)
        // binding tags are cleared once the views are captured
        assertNull(binding.titleText.tag)
    }

    @Test
    fun textVariableSetsTheText() {
        val binding = ViewItemSearchVideoHeaderV2BindingImpl(object : DataBindingComponent {}, inflate(R.layout.view_item_search_video_header_v2))
        binding.title = "Videos"
        binding.executePendingBindings()
        assertEquals("Videos", binding.sectionTitleTv.text.toString())
    }

    @Test
    fun liveDataChangesRebindTheTexts() {
        val viewModel = CreatorRewardsInfoViewModel()
        val binding = creatorRewardsInfo(viewModel)
        // The assertions show that the third MainContent value fills the title and the second
        // fills the description.
        viewModel.mainContent.value = MainContent("https://example.invalid/rewards", "Earn points", "Rewards")
        binding.executePendingBindings()
        assertEquals("Rewards", binding.titleText.text.toString())
        assertEquals("Earn points", binding.descriptionText.text.toString())
        // A second value must also reach the title, which shows that the binding keeps observing
        // after the first change.
        viewModel.mainContent.value = MainContent("https://example.invalid/rewards", "Gifts count", "Rules")
        binding.executePendingBindings()
        assertEquals("Rules", binding.titleText.text.toString())
    }

    @Test
    fun loadingStateSwitchesVisibility() {
        val viewModel = CreatorRewardsInfoViewModel()
        val binding = creatorRewardsInfo(viewModel)
        // isLoading starts true: only the progress bar shows
        assertEquals(View.GONE, binding.titleText.visibility)
        // While loading, the web view is hidden along with the title.
        assertEquals(View.GONE, binding.rewardsWebview.visibility)
        // Clearing the loading state must show both the title and the info button.
        viewModel.setLoadingState(false)
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, binding.titleText.visibility)
        assertEquals(View.VISIBLE, binding.infoButton.visibility)
    }

    @Test
    fun clickCallbackReachesTheViewModel() {
        val viewModel = CreatorRewardsInfoViewModel()
        val binding = creatorRewardsInfo(viewModel)
        // The loading state is cleared first so the info button is shown before it is clicked.
        viewModel.setLoadingState(false)
        binding.executePendingBindings()
        binding.infoButton.performClick()
        // The layout's click handler must set infoButtonPressed to true; the !! fails the test if
        // it was never set.
        assertTrue(viewModel.infoButtonPressed.value!!)
    }
}
