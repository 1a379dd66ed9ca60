/*
 * Shows a list of happenings in a RecyclerView and opens detail or submission screens. The
 * fragment injects a HappeningPresenter, attaches itself as the presenter's view, and asks it for
 * happenings. Results come back through showHappening, which fills the adapter. The fragment
 * attaches to the presenter in onViewCreated and onResume and detaches in onPause, so results that
 * arrive while it is paused are dropped. Item clicks reach onClick because the fragment is passed
 * to the adapter as its click listener.
 */
package com.ralnoza.mea.happening

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.homepage.SectionItem
import com.ralnoza.mea.happening_details_v2.HappeningDetailsV2Activity
import com.ralnoza.mea.submithappening.SubmitHappeningActivity
import com.ralnoza.mea.widget.HappeningAdapter
import javax.inject.Inject

class HappeningFragment : Fragment(), HappeningContract.View, View.OnClickListener {
    private lateinit var mAdapter: HappeningAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_happening, container, false)
        (activity?.application as MyApplication).appComponent.inject(this)

        // This listener does nothing; onViewCreated replaces it with one that opens the submit
        // screen.
        rootView.findViewById<ImageView>(R.id.submit_happening)
            .setOnClickListener {
            }
        return rootView
    }

    // Inject HappeningPresenter
    @Inject
    lateinit var presenter: HappeningPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter starts empty, and passing this fragment makes each item click call onClick
        // below.
        mAdapter = HappeningAdapter(mutableListOf(), this, activity as Context)
        val recyclerView: RecyclerView = view.findViewById(R.id.recycler)
        recyclerView.adapter = mAdapter

        // subscribe must come before getHappenings so that the result has a view to reach.
        presenter.subscribe(this)
        presenter.getHappenings()

        this.view!!.findViewById<ImageView>(R.id.submit_happening)
            .setOnClickListener {
                startActivity(Intent(activity, SubmitHappeningActivity::class.java))
            }
    }

    override fun onResume() {
        super.onResume()
        // This reattaches the view after onPause cleared it, for example when returning from a
        // detail screen.
        presenter.subscribe(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.unsubscribe()
    }

    override fun showLoading() {
        // TODO
    }

    override fun dismissLoading() {
        // TODO
    }

    override fun showHappening(happening: List<SectionItem>?) {
        // A null or empty result leaves whatever the adapter already shows.
        if (happening != null && happening.isNotEmpty()) {
            mAdapter.updateData(happening)
        }
    }

    override fun showError(message: String) {
        // TODO
    }

    override fun onClick(view: View?) {
        // Only views whose item_id tag holds a String open details; views with no tag are ignored.
        val happening = view?.getTag(R.id.item_id) as String?
        if(happening != null) {
            startActivity(
                Intent(activity, HappeningDetailsV2Activity::class.java)
                    .putExtra(
                        "happening_id",
                        happening
                    )
                    .putExtra(
                        "source",
                        "happeningDetails"
                    )

            )
        }
    }

    companion object {
        const val TAG: String = "HappeningFragment"

        fun newInstance(): HappeningFragment =
            HappeningFragment()
    }
}
