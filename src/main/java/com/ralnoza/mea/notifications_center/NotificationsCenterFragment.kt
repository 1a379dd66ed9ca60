/*
 * Shows a paged, clickable list of notifications for a screen whose activity can be closed from
 * it. onCreate injects dependencies and builds the view model and adapter. onCreateView binds the
 * layout and observes the view model's list and error LiveData. onViewCreated attaches the
 * adapter, click navigation and scroll-based paging. Each onResume shows a shimmer and reloads,
 * and each onPause clears the list and stops the time refresh. Any emission on the shared
 * companion subject also triggers a reload while a listener is subscribed.
 */
package com.ralnoza.mea.notifications_center

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.audio_rooms.AudioRoomsActivity
import com.ralnoza.mea.channeldetails_v2.ChannelsDetailsActivityV2
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.databinding.NotificationsCenterFragmentBinding
import com.ralnoza.mea.di.view_models.ViewModelFactory
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.VoiceRoomActivity
import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.enums.NavigationAppSectionEnum
import com.ralnoza.mea.happening_details_v2.HappeningDetailsV2Activity
import com.ralnoza.mea.live_rooms.presentation.ui.LiveRoomsActivity
import com.ralnoza.mea.notifications_center.models.NotificationsCenterResponse
import com.ralnoza.mea.raffle_draw.winners.RaffleDrawWinnersDialog
import com.ralnoza.mea.upcomingevents.UpcomingEventsActivity
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.DialogUtils
import com.ralnoza.mea.web_Shop.WebShopActivity
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationsCenterFragment : Fragment() {

  companion object {
    /**
     * A PublishSubject delivers only to observers subscribed at the time of emission, so a value
     * sent while no fragment view exists is lost. Every emission, whatever its Boolean, reloads
     * the list.
     */
    val notificationListener: Subject<Boolean> = PublishSubject.create()

    fun newInstance() =
      NotificationsCenterFragment()
  }
  @Inject
  lateinit var appDataSource: AppDataSource
  private lateinit var notificationsAdapter: NotificationsCenterAdapter
  private lateinit var layoutManager: LinearLayoutManager
  private lateinit var viewModel: NotificationsCenterViewModel

  @Inject
  lateinit var viewModelFactory: ViewModelFactory
  private lateinit var binding: NotificationsCenterFragmentBinding
  /**
   * Holds the subject subscription of the current view, so that a later subscription or
   * onDestroyView can dispose it.
   */
  private var notificationDisposable: Disposable? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = NotificationsCenterFragmentBinding.inflate(inflater, container, false)
    // A new subscription is made for every view. NotificationListener.onSubscribe disposes the
    // previous one, so at most one stays active per fragment.
    notificationListener.subscribe(NotificationListener())

    // viewModel is already set here because onCreate runs before onCreateView in the fragment
    // lifecycle.
    binding.viewModel = viewModel
    binding.lifecycleOwner = this
    binding.executePendingBindings()

    viewModel.notificationsList.observe(viewLifecycleOwner, {
      showNotificationsList(it)
    })

    // On a failed fetch this hides the shimmer and the footer loader and clears the loading flag.
    // decrementPageNumber pairs with the updatePageNumber call that the scroll listener makes
    // before each fetch.
    viewModel.showErrorDialog.observe(viewLifecycleOwner) {

      showErrorDialog()

      notificationsAdapter.setLoader(false)
      viewModel.setLoadingState(false)
      viewModel.decrementPageNumber()
    }

    return binding.root
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    (activity?.application as MyApplication).appComponent.inject(this)
    viewModel = ViewModelProvider(this, viewModelFactory)
        .get(NotificationsCenterViewModel::class.java)

    // Stable ids let RecyclerView keep item views across updates. The adapter's getItemId must
    // return a unique id per item.
    notificationsAdapter = NotificationsCenterAdapter().also {
      it.setHasStableIds(true)
    }

  }

  /**
   * The footer loader is hidden only when the adapter already held rows, as after a page load.
   * Then the list is updated and the shimmer is replaced by the list.
   */
  private fun showNotificationsList(list: List<NotificationsCenterResponse>) {
    if (notificationsAdapter.itemCount > 0) {
      notificationsAdapter.setLoader(false)
    }
    notificationsAdapter.updateList(list)


    toggleLoadingShimmer(false)

    // The periodic time refresh starts only when rows exist. An empty result leaves it stopped.
    if (notificationsAdapter.itemCount > 0) {
      viewModel.refreshTimeListener {
        notificationsAdapter.refreshTime()
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.notificationsRecyclerView.adapter = notificationsAdapter
    layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    binding.notificationsRecyclerView.layoutManager = layoutManager



    // The destination comes from the item's navigation. When navigation is null, navigateOnClick
    // gets nulls and does nothing, and no analytics event is sent.
    notificationsAdapter.setOnItemClickListener {
      val navigation = it.navigation

      navigateOnClick(
        navigation?.appSection,
        navigation?.id
      )

      navigation?.let {
        AnalyticsManager.getInstance().track(Event.EVENT_NOTIFICATION_CLICKED, AnalyticsParamUtils.notificationCenterParams(navigation))

      }
    }

    binding.btnClose.setOnClickListener {
      requireActivity().finish()
    }

    // Paging works on downward scrolls only. For example, with 20 items, first visible at 14 and 6
    // visible children, 6 + 14 >= 20 requests the next page.
    binding.notificationsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0) {
          val visibleItemCount = layoutManager.childCount
          val totalItemCount = layoutManager.itemCount
          val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

          // A null isLoading or canLoadMore value blocks loading, because only false and true pass
          // the checks. The loading flag and footer loader are set right after the fetch is
          // requested.
          if (viewModel.isLoading.value == false) {
            if (viewModel.canLoadMore.value == true &&
              visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
              viewModel.updatePageNumber()
              viewModel.fetchNotifications()
              viewModel.setLoadingState(true)

              (binding.notificationsRecyclerView.adapter as? NotificationsCenterAdapter)?.setLoader(
                true
              )
            }
          }
        }
      }
    })
  }

  /**
   * The destination is matched against screenName strings, and a null or unmatched destination
   * does nothing. Most branches pass id as a string extra, where a null id becomes the text
   * "null".
   */
  private fun navigateOnClick(destination: String? = null, id: Int? = null) {
    if (destination != null) {
      when (destination) {
        NavigationAppSectionEnum.Subscription.screenName -> {
          DialogUtils.showSubscriptionDialog(
            this,
            false,
            "",
            NavigationAppSectionEnum.ChallengesList.screenName,
            "0",
            "",
            "",
          ).subscribe()
        }
        NavigationAppSectionEnum.Home.screenName -> {
          // Going back returns the user to the previous screen with no result set.
          requireActivity().onBackPressed()
        }
        NavigationAppSectionEnum.Discover.screenName -> {
          // The result code tells the calling activity which section to open. The !! throws if
          // that enum value is null.
          requireActivity().setResult(AppSectionEnum.discovery.value!!)
          requireActivity().onBackPressed()
        }
        NavigationAppSectionEnum.LiveRoom.screenName -> {
          navigateToLiveRooms(id)
        }
        "liveRooms" -> {
          navigateToLiveRooms(id)
        }
        NavigationAppSectionEnum.Happening.screenName -> {
          startActivity(Intent(activity, HappeningDetailsV2Activity::class.java)
            .putExtra("happening_id", id.toString())
            .putExtra("source", "NotificationCenter"))
        }
        NavigationAppSectionEnum.Channel.screenName -> {
          val intentChannel: Intent = Intent(requireContext(), ChannelsDetailsActivityV2::class.java)
          intentChannel.putExtra("channel_id", id.toString())
          startActivity(intentChannel)
        }
        NavigationAppSectionEnum.Product.screenName -> {
          val intentProduct: Intent = Intent(requireContext(), WebShopActivity::class.java)
          intentProduct.putExtra("product_id", id.toString())
          startActivity(intentProduct)
        }
        NavigationAppSectionEnum.VoiceNotes.screenName -> {
          startActivity(
            Intent(activity, VoiceRoomActivity::class.java)
              .putExtra("channel_id", id.toString())
              .putExtra(
                "voice_room_type",
                "voice_room_celebrity_chat"
              )
          )
        }
        NavigationAppSectionEnum.VoiceRoom.screenName -> {
          startActivity(
            Intent(activity, VoiceRoomActivity::class.java)
              .putExtra("channel_id", id.toString())
              .putExtra(
                "voice_room_type",
                "voice_room_chat"
              )
          )
        }
        NavigationAppSectionEnum.Shop.screenName -> {
          val intentWebShop: Intent = Intent(requireContext(), WebShopActivity::class.java)
          intentWebShop.putExtra("shop_id", id.toString())
          startActivity(intentWebShop)
        }
        NavigationAppSectionEnum.UpcomingEvents.screenName -> {
          val intentUpComingEvents: Intent = Intent(requireContext(), UpcomingEventsActivity::class.java)
          intentUpComingEvents.putExtra(
              "app_section",
              NavigationAppSectionEnum.NotificationCenter.screenName
          )
          startActivity(intentUpComingEvents)
        }
        NavigationAppSectionEnum.ChannelOtherMedia.screenName,
        -> {
          val intentChannel: Intent = Intent(requireContext(), ChannelsDetailsActivityV2::class.java)
          intentChannel.putExtra("channel_id", id.toString())
          startActivity(intentChannel)
        }
        NavigationAppSectionEnum.AudioRoom.screenName,
        -> {
          val intentAudioRoom: Intent = Intent(requireContext(), AudioRoomsActivity::class.java)
          // Unlike the other branches, the id here is put as a nullable Int extra rather than a
          // string.
          intentAudioRoom.putExtra("audio_room_id", id)
          startActivity(intentAudioRoom)
        }
        NavigationAppSectionEnum.RaffleDrawWinners.screenName -> {
          // Shown with childFragmentManager, so the dialog is owned by this fragment.
          RaffleDrawWinnersDialog().show(childFragmentManager, "RaffleDrawWinnersDialog")
        }
        NavigationAppSectionEnum.Profile.screenName -> {
          requireActivity().setResult(AppSectionEnum.profile.value!!)
          requireActivity().onBackPressed()
        }
        NavigationAppSectionEnum.AppStore.screenName -> {
          // Dev builds link to the store page of the release package
          var appPackageName = requireActivity().packageName
          if (appPackageName.contains(".dev")) {
            // replace removes every ".dev" occurrence, so "a.dev" becomes "a".
            appPackageName = appPackageName.replace(".dev", "")
          }
          // The market scheme opens a store app. If no activity handles it, the web store URL is
          // tried instead, and that call itself is not guarded.
          try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
          } catch (anfe: ActivityNotFoundException) {
            startActivity(
              Intent(
                  Intent.ACTION_VIEW,
                  Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
              )
            )
          }
        }
        else -> {

        }
      }
    }
  }
  /**
   * Shows either the list or the shimmer, never both, and starts or stops the shimmer animation to
   * match.
   */
  private fun toggleLoadingShimmer(isShow: Boolean) {
    binding.apply {
      notificationsRecyclerView.visibility = if (isShow) View.GONE else View.VISIBLE
      shimmer.visibility = if (isShow) View.VISIBLE else View.GONE

      if (isShow) {
        shimmer.startShimmer()
      } else {
        shimmer.stopShimmer()
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // The shimmer stays visible until showNotificationsList or showErrorDialog hides it.
    toggleLoadingShimmer(true)
    viewModel.refreshNotifications()
    AnalyticsManager.getInstance().track(ScreenEvent.NOTIFICATION_CENTER_SCREEN)
  }

  override fun onPause() {
    super.onPause()
    // Clearing here makes each resume start from an empty list. The time refresh is restarted by
    // showNotificationsList once rows arrive.
    notificationsAdapter.resetList()

    viewModel.stopTimeListener()
  }

  override fun onDestroyView() {
    // Ends the subject subscription with the view. The next onCreateView subscribes again.
    notificationDisposable?.dispose()
    notificationDisposable = null
    super.onDestroyView()
  }
  private fun navigateToLiveRooms(id: Int?) {
    // A null id launches nothing here, unlike the string-extra branches.
    id?.let { liveRoomId ->
      startActivity(
        Intent(requireContext(), LiveRoomsActivity::class.java)
          .putExtra("live_room_id", liveRoomId)
      )
    }
  }
  private fun showErrorDialog() {
    // The shimmer is hidden first, so the dialog does not sit over a placeholder.
    toggleLoadingShimmer(false)
    DialogUtils.appDialog(
      requireActivity(),
      "",
      getString(R.string.error_generic),
      false,
      null,
      R.color.neon_red,
      false,
      null,
      false
    )
  }

  /**
   * An inner class, so it can reach the fragment's view model and disposable field.
   */
  private inner class NotificationListener: Observer<Boolean> {
    override fun onSubscribe(d: Disposable) {
      notificationDisposable?.dispose()
      notificationDisposable = d
    }

    override fun onNext(t: Boolean) {
      // Emissions may arrive on any thread. The reload runs on the main thread and is cancelled
      // with the fragment's lifecycle.
      lifecycleScope.launch(Dispatchers.Main ) {
        viewModel.refreshNotifications()
      }
    }

    /**
     * Errors and completion are ignored. After either, the subject sends nothing more to this
     * observer.
     */
    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }
  }
}
