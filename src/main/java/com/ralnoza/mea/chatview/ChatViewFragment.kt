/*
 * Runs a live chat screen that lists messages in a RecyclerView, sends typed text and shows a
 * swipeable VIP message banner above the chat. The injected presenter opens a socket for the chat
 * id taken from the arguments, and it calls back through the ChatViewContract.View methods with
 * new messages, history pages, deletions, VIP messages and app state. The socket is opened in
 * onViewCreated, closed in onStop and reopened in onStart, while the presenter subscription and
 * scroll listener live only between onResume and onPause. The banner advances itself every
 * SWIPE_DELAY through a self-reposting runnable until a touch or onDestroy stops it.
 */
package com.ralnoza.mea.chatview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.base.Paginator
import com.ralnoza.mea.chatview.widget.ChatScrollListener
import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.data.model.chat.ChatMessage
import com.ralnoza.mea.data.model.chat.VIPMessageItem
import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.ViewUtils
import com.ralnoza.mea.vipchat.VipChatDialog
import com.ralnoza.mea.welcome_v2.missing_data.MissingDataDialog
import com.ralnoza.mea.welcome_v2.validation.enums.FieldTypeEnum
import com.ralnoza.mea.welcome_v2.validation.model.MissingDataPopupField
import com.ralnoza.mea.widget.ChatMessagesAdapter
import com.ralnoza.mea.widget.GlideApp
import com.ralnoza.mea.widget.VIPChatMessagesAdapter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_chat_view.*
import java.math.BigInteger
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Implements Paginator so the ChatScrollListener built in onViewCreated can ask for older history
 * through loadMoreItems.
 */
class ChatViewFragment : Fragment(), ChatViewContract.View, View.OnClickListener,
    View.OnLongClickListener, Paginator, View.OnTouchListener {

    companion object {
        const val TAG = "ChatViewFragment"
        const val EXTRA_CHAT_ID = "EXTRA_CHANNEL_ID"
        /**
         * The fragment's own arguments use EXTRA_HAPPENING_ID_, while openVipChat passes the same
         * value to VipChatDialog under EXTRA_HAPPENING_ID.
         */
        const val EXTRA_HAPPENING_ID_ = "happening_id_"
        const val EXTRA_HAPPENING_ID = "happening_id"
        const val EXTRA_VIDEO_ID = "video_id"

        /**
         * The user is stored only when non-null, so onViewCreated reads a null user when none was
         * given and sending then asks for a name first.
         */
        fun newInstance(id: String, user: AppUser?,happeningId: String): ChatViewFragment {
            val fragment = ChatViewFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_CHAT_ID, id )
            bundle.putString(EXTRA_HAPPENING_ID_, happeningId )

            if (user != null) {
                bundle.putParcelable("current_user", user)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
    /**
     * Serves as the request code when the name dialog is shown, and onActivityResult matches on it
     * to finish the pending send.
     */
    private val MISSING_DATA_DIALOG_CALL_BACK = 15
    @Inject
    lateinit var presenter: ChatViewPresenter

    private lateinit var handler: Handler

    private lateinit var adapter: ChatMessagesAdapter

    private lateinit var scrollListener: ChatScrollListener

    private var communicator: Communicator? = null

    private var user: AppUser? = null
    /**
     * Starts false because onViewCreated connects before the first onStart, so onStart reconnects
     * only after an onStop.
     */
    private var socketStopped = false
    /**
     * Caps the message input through a LengthFilter and is the base of the remaining-characters
     * counter.
     */
    private val MESSAGE_CHARACTERS_MAX_LENGTH = 160
    val SWIPE_DELAY:Long=(1000*5)
    lateinit var vipMsgsAutoSwitchHandler: Handler
    /**
     * Passed to the VIP adapter and used by startVIPMessagesAutoScrolling to choose a starting
     * page near the middle.
     */
    private val VIP_MAX_LENGTH=5000
    var happeningId:String=""
    var chatId:String=""
    var vipMessages:MutableList<VIPMessageItem> =ArrayList<VIPMessageItem>()
    /**
     * Each run advances the pager one page and posts itself again after 5000 ms, so the chain only
     * stops through removeCallbacks.
     */
    private val updateTextTask = object : Runnable {
        override fun run() {
            animateToNextMessage();
            vipMsgsAutoSwitchHandler!!.postDelayed(this, SWIPE_DELAY)
        }
    }

    interface Communicator {
        fun pauseTheMainVideoFromChat(isPause: Boolean)
    }

    /**
     * communicator stays null when the host activity does not implement Communicator, so video
     * pause calls are then skipped.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        communicator = activity as? Communicator
    }

    /**
     * Injection happens here, so the presenter is ready before onViewCreated uses it.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity?.application as MyApplication).appComponent.inject(this)
        // Created on the main thread, so setMessage and setHistory post their adapter changes to
        // the main thread through it.
        handler = Handler()
        return inflater.inflate(R.layout.fragment_chat_view, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ChatMessagesAdapter(
            mutableListOf(),
            activity as Context,
            this,
            this,
            context?.resources?.configuration?.locale!!
        )
        // Stable ids require the adapter to return a fixed id for each message.
        adapter.setHasStableIds(true)
        val linearLayoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = linearLayoutManager
        scrollListener = ChatScrollListener(this, linearLayoutManager)
        recyclerView.adapter = adapter

        // chatId must be set before connectSocket and getVIPMessages, which both read it.
        chatId = arguments?.getString(EXTRA_CHAT_ID, "")!!
        // newInstance stores the "current_user" argument only when the user is non-null; without
        // it, user stays null and sending asks for a name first.
        user = arguments?.getParcelable<AppUser>("current_user")

        presenter.connectSocket(chatId)
        socketStopped = false


        if (context!=null && user?.profilePic != null && !user?.profilePic.isNullOrBlank() && user?.profilePic!!.isNotEmpty()) {
            GlideApp.with(context!!)
                .load(user?.profilePic)
                .into(image)
        }

        // With no full name, the text stays in the box and the name dialog opens; after
        // onActivityResult receives a name, that text is sent.
        btnSend.setOnClickListener {
            if (user?.fullName.isNullOrEmpty()) {
                // Show the name dialog
                val fields = ArrayList<MissingDataPopupField>()
                fields.add(MissingDataPopupField(FieldTypeEnum.NAME, true))
                val dialog = MissingDataDialog.newInstance(fields)
                // Targeting this fragment routes the dialog's result to onActivityResult with
                // request code 15.
                dialog.setTargetFragment(this, MISSING_DATA_DIALOG_CALL_BACK)
                dialog.show(fragmentManager!!.beginTransaction(), "MissingDataDialog")
                // The video stays paused while the dialog is open, and onActivityResult resumes it
                // whatever the result.
                communicator?.pauseTheMainVideoFromChat(true)

            } else {

                val msg = edtMessage.text.toString()
                presenter.sendMessage(msg.trim())
                edtMessage.setText("")
            }
        }
        // The analytics parameters read appState, which is set only after presenter.getAppState in
        // onResume has called setAppState.
        btnVipChat.setOnClickListener {
            openVipChat()
            // track analytics for the VIP chat click
            AnalyticsManager.instance.trackEvent(
                "vip_chat_clicked",
                AnalyticsParamUtils.buyPointsClickedParams(
                    AppSectionEnum.liveChat.name, !appState.isLoggedIn, (appState.user?.isPaid()== 1)
                )
            )

        }

        // Leaves the chat by returning RESULT_OK with a voiceNotesIntent flag and finishing the
        // host activity.
        btnVoiceChat.setOnClickListener {
            val resultIntent = Intent()
            resultIntent.putExtra("voiceNotesIntent", true)
            activity?.setResult(Activity.RESULT_OK, resultIntent)
            activity?.finish()
        }


        edtMessage.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // The Enter key and both the Done and Send IME actions go through the same send
                // path as the button.
                if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND) {
                    btnSend.performClick()
                    return true
                }
                return false
            }
        })

        // happeningId must be set before getVIPMessages runs further down, because that request
        // sends it.
        happeningId=arguments?.getString(EXTRA_HAPPENING_ID_,"")!!

        characters_count?.setText(MESSAGE_CHARACTERS_MAX_LENGTH.toString())
        edtMessage?.filters =  arrayOf<InputFilter>(InputFilter.LengthFilter(MESSAGE_CHARACTERS_MAX_LENGTH))
        edtMessage?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {}
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            // The counter shows the characters left, e.g. 25 typed characters show 135, and the
            // LengthFilter keeps it from going below 0.
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                characters_count?.setText((MESSAGE_CHARACTERS_MAX_LENGTH - charSequence.length).toString())
            }
        })

        vipMsgsAutoSwitchHandler = Handler(Looper.getMainLooper())
        getVIPMessages()
        // minimize vip banner
        ViewUtils().collapse(vip_messages_container as View, 700, 0)
        vip_messages_pager.setOnTouchListener(this)
    }

    /**
     * Converts with the system display density, e.g. 120 dp at density 2.75 gives 330 px.
     */
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    override fun onStart() {
        super.onStart()
        if (socketStopped) {
            socketStopped = false
            presenter.connectSocket(chatId)
        }
    }

    override fun onStop() {
        super.onStop()
        // The socket opened in onViewCreated is closed here and reopened in onStart.
        presenter.disconnectSocket()
        socketStopped = true
    }

    override fun onResume() {
        super.onResume()
        // Subscribes before asking for app state, so the setAppState callback can reach this view.
        presenter.subscribe(this)
        presenter.getAppState()
        recyclerView.addOnScrollListener(scrollListener)
    }

    private lateinit var appState: GetAppState.ResponseValue

    override fun setAppState(state: GetAppState.ResponseValue) {
        this.appState = state
    }

    override fun onPause() {
        super.onPause()
        presenter.unsubscribe()
        recyclerView.removeOnScrollListener(scrollListener)
    }

    /**
     * Uses the oldest loaded message id as the cursor for older history, and sends no request when
     * the list gives no id.
     */
    override fun loadMoreItems() {
        val firstItemId = adapter.getFirstItemIndex()
        if (firstItemId.isNotEmpty() && !firstItemId.isNullOrBlank()) {
            presenter.getHistory(firstItemId)
        }
    }

    override fun setMessage(obj: ChatMessage) {

        // Both runnables go to the same handler, so the update runs before the scroll that is
        // posted 500 ms later.
        handler.post { adapter.updateMessage(obj) }
        handler.postDelayed({
            recyclerView?.let {
                recyclerView.smoothScrollToPosition(adapter.itemCount)
            }
        }, 500)
    }

    override fun setHistory(array: List<ChatMessage>) {
        handler.post {
            adapter.updateData(array)
            // Tells the scroll listener the page has arrived, after the new items are in the
            // adapter.
            scrollListener.onItemsLoaded()
            recyclerView?.let {
                recyclerView.smoothScrollToPosition(adapter.itemCount)
            }
        }
        adapter.itemCount
    }

    override fun removeMessage(messageId: BigInteger) {
        // Unlike the other callbacks, this changes the adapter directly without posting to the
        // handler.
        adapter.deleteMessage(messageId)
    }

    override fun onLongClick(v: View?): Boolean {
        return false
    }

    override fun onClick(v: View?) {

    }

    override fun showLoading() {
    }

    /**
     * Forwards each emitted message id to presenter.deleteMessage and only prints errors.
     */
    private inner class MyDeleteObserver : Observer<String> {
        override fun onSubscribe(d: Disposable) {
        }

        override fun onNext(messageId: String) {
            presenter.deleteMessage(messageId)
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
        }

        override fun onComplete() {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            MISSING_DATA_DIALOG_CALL_BACK -> {
                communicator?.pauseTheMainVideoFromChat(false)
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        val name = data.getStringExtra("name")

                        if (name != null) {
                            // When user is null no name is stored, so the next send opens the
                            // dialog again, yet this pending text is still sent.
                            user?.fullName = name
                            val msg = edtMessage.text.toString()
                            presenter.sendMessage(msg.trim())
                            edtMessage.setText("")

                        }
                    }
                }
            }
        }
    }

    private fun getVIPMessages() {
        presenter.getVIPMessages(happeningId, chatId)
    }

    /**
     * Replaces the banner list with the given one; an empty list only hides the pager and leaves
     * the container at its current height.
     */
    override fun setVIPMessages(vipMesssagesList: List<VIPMessageItem>) {

        vipMessages.clear()
        vipMessages= vipMesssagesList.toMutableList()
        if(vipMesssagesList.isNotEmpty()){
            vip_messages_pager.visibility = View.VISIBLE
            val vipMessageAdapter = VIPChatMessagesAdapter(childFragmentManager, vipMessages, VIP_MAX_LENGTH)
            vip_messages_pager.adapter=vipMessageAdapter
            vip_messages_pager.clipToPadding = false
            // The 60 px side padding, with clipToPadding off, lets the edges of neighbouring cards
            // show beside the current one.
            vip_messages_pager.setPadding(60, 0, 60, 0)
            vip_messages_pager.setCurrentItem(0)
            vip_messages_pager.offscreenPageLimit=5
            // maximize vip banner view
            ViewUtils().expand(vip_messages_container as View, 700, dpToPx(120))
        } else {
            vip_messages_pager.visibility = View.GONE
        }
    }


    internal fun enableOrDisableVIPMessageAutoSwitcherStatus(enable: Boolean) {
        // Pending runs are always removed first, so at most one runnable chain exists; enabling
        // posts at once, so the first advance is immediate.
        vipMsgsAutoSwitchHandler!!.removeCallbacks(updateTextTask)
        if (enable) {
            vipMsgsAutoSwitchHandler!!.post(updateTextTask)
        }
    }

    /**
     * Any touch stops the auto switching, which is not restarted here; returning false leaves the
     * pager's own swipe handling working.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        enableOrDisableVIPMessageAutoSwitcherStatus(false)

        val dt = (event!!.eventTime - event!!.downTime)
        // A press released within 150 ms of going down counts as a tap and opens VIP chat through
        // btnVipChat.
        if (event!!.action == MotionEvent.ACTION_UP && dt < 150) {
            btnVipChat.performClick()
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        enableOrDisableVIPMessageAutoSwitcherStatus(false)
    }

    /**
     * Also shows or hides the voice chat button, then starts auto switching after one SWIPE_DELAY.
     */
    fun startVIPMessagesAutoScrolling(voicechatAvailability: Boolean) {
        // check for voice chat availability
        btnVoiceChat.visibility = if ( voicechatAvailability) View.VISIBLE else View.GONE
        if (vip_messages_pager?.adapter != null &&  vip_messages_pager.adapter!!.count>0) {
            // maximize vip banner view and start auto scrolling for swippable cards
            if(vip_messages_container.visibility!=View.VISIBLE) {
                vip_messages_pager.setCurrentItem(0)
                ViewUtils().expand(vip_messages_container as View, 700, dpToPx(120))
                // Jumps to a multiple of the list size near the middle, e.g. 3 messages give
                // 5000/3 = 1666, /2 = 833, *3 = 2499.
                vip_messages_pager.setCurrentItem(VIP_MAX_LENGTH / vipMessages.size / 2 * vipMessages.size)
            }
        }
        val vipMsgAdapter = vip_messages_pager.adapter
        if (vipMsgAdapter != null) {
            // start the vp only if there are at-least two messages to be shown
             Handler().postDelayed({
                // Switching starts only when the adapter has more than one page and the fragment
                // still has a view.
                enableOrDisableVIPMessageAutoSwitcherStatus(vipMsgAdapter!!.count > 1 && view != null)
            }, SWIPE_DELAY)
        }
    }

    /**
     * The dialog receives happeningId and, under the video id key, the chat id.
     */
    fun openVipChat(){
        val vipChatDialog = VipChatDialog()
        val bundle = Bundle()
        bundle.putString(EXTRA_HAPPENING_ID, happeningId)
        bundle.putString(EXTRA_VIDEO_ID, chatId)

        vipChatDialog.arguments = bundle

        vipChatDialog.show(
            requireActivity().supportFragmentManager, vipChatDialog.tag
        )
    }

    private fun animateToNextMessage() {
        // Stops at the last page; the runnable keeps reposting but moves nothing more.
        if (vip_messages_pager != null && vip_messages_pager.currentItem < vip_messages_pager.adapter!!.count - 1) {
            vip_messages_pager.setCurrentItem(vip_messages_pager.currentItem + 1, true)
        }
    }

    /**
     * Re-requests VIP messages, whose result arrives again through setVIPMessages.
     */
    fun onRefreshVipBanner() {
        getVIPMessages()
    }

}
