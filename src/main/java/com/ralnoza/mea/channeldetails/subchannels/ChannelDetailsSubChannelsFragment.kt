/*
 * Shows a channel's sub-channels in a two-column grid and talks to the presenter only while
 * resumed. The presenter is injected from the application component in onCreateView, before
 * onResume subscribes this view. onPause detaches it, so the presenter drops any results that
 * arrive in the background. showLoading makes the progress bar visible and onDataLoaded hides it.
 */
package com.ralnoza.mea.channeldetails.subchannels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.sectiondetails.VideoItem
import com.ralnoza.mea.data.model.sectiondetails.VideoSectionItem
import com.ralnoza.mea.widget.ChannelDetailsSubChannelsAdapter

import kotlinx.android.synthetic.main.fragment_channel_details.*

import javax.inject.Inject

/**
 * A simple [Fragment] subclass.
 */
class ChannelDetailsSubChannelsFragment : Fragment(), ChannelDetailsSubChannelsContract.View{
    /**
     * progressBar comes from the synthetic layout import, so this must only run after the view
     * exists.
     */
    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
    }

    /**
     * The presenter also calls this with null when its request fails, so the bar is hidden either
     * way.
     */
    override fun onDataLoaded(items: List<VideoSectionItem>?) {
        progressBar.visibility = View.GONE

    }

    /**
     * Assigned in onViewCreated; reading it earlier throws because it is lateinit.
     */
    lateinit var adapter: ChannelDetailsSubChannelsAdapter
    /**
     * Filled by appComponent.inject in onCreateView and has no value before then.
     */
    @Inject
    lateinit var presenter: ChannelDetailsSubChannelsPresenter

    companion object {
        const val EXTRA_CHANNEL_ID = "EXTRA_CHANNEL_ID"

        const val TAG = "ChannelDetailsSubChannelsFragment"

        /**
         * The id goes into the arguments Bundle under EXTRA_CHANNEL_ID, so it survives the system
         * recreating the fragment.
         */
        fun newInstance(id: String): ChannelDetailsSubChannelsFragment {

            val fragment = ChannelDetailsSubChannelsFragment()
            val args = Bundle()
            args.putString(EXTRA_CHANNEL_ID, id)
            fragment.arguments = args

            return fragment
        }
    }


    /**
     * The cast throws if the fragment is not attached or the application is not a MyApplication.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (activity?.application as MyApplication).appComponent.inject(this)
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_channel_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        val bundle = arguments
        if (bundle != null) {
            val id = bundle.getString(EXTRA_CHANNEL_ID)
        }

        val videoItemList = ArrayList<VideoItem>()
        val videoItem = VideoItem("id", "Title", "descdescdesc", "http://placehold.it/120x120&text=image1", "type", "image")
        videoItemList.add(videoItem)
        videoItemList.add(videoItem)
        videoItemList.add(videoItem)
        videoItemList.add(videoItem)
        videoItemList.add(videoItem)
        videoItemList.add(videoItem)
        videoItemList.add(videoItem)
        videoItemList.add(videoItem)
        videoItemList.add(videoItem)
        videoItemList.add(videoItem)
        videoItemList.add(videoItem)
        videoItemList.add(videoItem)
        adapter = ChannelDetailsSubChannelsAdapter(videoItemList)
        // The layout manager must be set before the RecyclerView can lay out any items.
        val gridLayoutManager = GridLayoutManager(context, 2)
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = adapter

    }

    override fun onResume() {
        super.onResume()
        presenter.subscribe(this)

    }

    override fun onPause() {
        super.onPause()
        presenter.unsubscribe()

    }
}
