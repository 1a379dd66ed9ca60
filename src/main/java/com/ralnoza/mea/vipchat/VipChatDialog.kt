package com.ralnoza.mea.vipchat

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.data.model.buypoints.GetUserPointsData
import com.ralnoza.mea.data.model.vipchat.SendVipMessageData
import com.ralnoza.mea.data.model.vipchat.VipChatMessage
import com.ralnoza.mea.data.model.vipchat.VipChatStickersData
import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.player.PlayerFragment
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.userpoints.BuyPointsDialog
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.DialogUtils
import com.ralnoza.mea.widget.GlideApp
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class VipChatDialog : BottomSheetDialogFragment(), VipChatContract.View {

    private lateinit var progressDialog: ProgressDialog
    @Inject
    lateinit var presenter: VipChatPresenter
    private lateinit var appState:GetAppState.ResponseValue

    private var vipStickerAdapter: VipChatStickerAdapter? = null
    private var subscribe: Disposable? = null
    private var stickerId:Int = 1
    private var communicator: Communicator? = null
    private var videoId:String = ""
    private var happeningId:String = ""

    companion object {
        const val EXTRA_VIDEO_ID = "video_id"
        const val EXTRA_HAPPENING_ID = "happening_id"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_voice_chat, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetPan)
        (activity?.application as MyApplication).appComponent.inject(this)
        // A missing argument becomes the text "null" here, because Kotlin's toString on a null
        // String? returns "null".
        videoId = arguments?.getString(EXTRA_VIDEO_ID).toString()
        happeningId = arguments?.getString(EXTRA_HAPPENING_ID).toString()
        presenter.subscribe(this)
        presenter.getAppState()
        presenter.getVipChatStickers(happeningId.toString(), videoId.toString())
        showLoadingState(true)
    }

    override fun onResume() {
        super.onResume()
        presenter.getUserPoints()
        // The points area stays dimmed at 0.3 until addUserPoints receives the balance and
        // restores full opacity.
        val pointsLayout: ConstraintLayout = view!!.findViewById(R.id.pointsLayout)
        pointsLayout.alpha = 0.3f
        AnalyticsManager.getInstance().screenView("Vip_Chat_Screen")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The container behind the inflated layout is made transparent, so only the layout's own
        // background shows.
        dialog?.window?.attributes?.windowAnimations = R.style.BottomSheetAnimation
        (view?.parent as View).setBackgroundColor(Color.TRANSPARENT)
        (requireDialog() as BottomSheetDialog).dismissWithAnimation = true;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressDialog = ProgressDialog(activity)
        progressDialog.setProgressDrawable(
            ContextCompat.getDrawable(
                activity!!,
                R.drawable.progress_drawable
            )
        )
        progressDialog.setIndeterminateDrawable(
            ContextCompat.getDrawable(
                activity!!,
                R.drawable.progress_drawable
            )
        )
        progressDialog.setCancelable(true)
        progressDialog.setMessage(getString(R.string.lbl_loading))

        view.findViewById<EditText>(R.id.chat_message).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    val length = s.length
                    val messageCount: TextView = view.findViewById(R.id.message_count)
                    // Shows the characters left out of 140; for example, 25 typed characters show
                    // 115.
                    messageCount.text = (140 - length).toString()
                }
            }

        })

        view.findViewById<MaterialButton>(R.id.sendBtn).setOnClickListener {
            val message = view.findViewById<EditText>(R.id.chat_message)
            presenter.sendVipMessage(videoId, happeningId, VipChatMessage(stickerId, message.text.toString()))
            showLoadingState(true)
            hideKeyboard()
        }

        view.findViewById<CardView>(R.id.buyPointsBtn).setOnClickListener {
            showBuyPointsPopup()
        }

        // appState is lateinit and is only assigned in setAppState, so the presenter must have
        // delivered it (it is requested in onCreate) before the view is created; reading it
        // earlier throws.
        val user = appState.user
        val profileImg = user?.profilePic
        if(profileImg != null && profileImg.isNotEmpty()) {
            GlideApp.with(requireContext())
                .load(profileImg)
                .into(view.findViewById<CircleImageView>(R.id.userImg))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        dialog.setOnShowListener { d ->
            val bottomSheetDialog = d as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            // The peek height is the full screen height, so the sheet cannot rest half-open. This
            // runs in the show listener because design_bottom_sheet is looked up only after the
            // dialog is shown.
            behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun setVipStickers(stickers: List<VipChatStickersData>) {
        showLoadingState(false)
        val vipStickerContainer: RecyclerView = view!!.findViewById(R.id.vip_chat_stickers)
        vipStickerContainer.layoutManager = GridLayoutManager(requireContext(), 3)
        vipStickerAdapter = VipChatStickerAdapter(stickers, requireContext())
        vipStickerContainer.adapter = vipStickerAdapter
        // The first sticker is selected by default, so the list must hold at least one entry. A
        // null id falls back to 0 here, while a null click below falls back to 1.
        stickerId = stickers[0].id ?: 0
        // Each tap replaces the selected sticker id that sendBtn later sends. The subscription is
        // kept so onDestroy can dispose it.
        subscribe = vipStickerAdapter?.clickEvent?.subscribe {
            stickerId = it?.id ?: 1
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops adapter click events from updating stickerId once the fragment is gone.
        subscribe?.dispose()
    }

    /**
     * Any API error closes the whole hosting activity, not just this sheet.
     */
    override fun apiError(message: String?) {
        Toast.makeText(activity, R.string.error_occurred, Toast.LENGTH_LONG).show()
        activity?.finish()
    }

    override fun sendVipMessageResponse(vipMessageData: SendVipMessageData) {
        // The sheet is dismissed before the host is told to refresh its banner. The purchase is
        // logged as successful with an empty error text.
        dismiss()
        communicator?.onRefreshVipBanner()
        AnalyticsManager.getInstance().trackEvent(
            "stickers_purchased",
            AnalyticsParamUtils.stickerPurchasedParams(
                "$stickerId",
                appState.user?.isPaid() == 1,
                true,
                ""
            )
        )
    }

    override fun setAppState(state: GetAppState.ResponseValue) {
        this.appState = state
    }

    override fun addUserPoints(userPoints: GetUserPointsData) {
        val points = userPoints.points
        requireView().findViewById<TextView>(R.id.points).alpha = 1f
        requireView().findViewById<ImageView>(R.id.pointsImg).alpha = 1f
        requireView().findViewById<TextView>(R.id.points).text = points.toString()

        val pointsLayout: ConstraintLayout = view!!.findViewById(R.id.pointsLayout)
        pointsLayout.alpha = 1f
    }

    override fun failedToSendVipMessage(error: String) {
        showLoadingState(false)
        DialogUtils.appDialog(
            requireActivity(),
            "",
            error,
            false,
            null,
            R.color.neon_red
        )
        // Logs the same event as a success, but flagged as failed and carrying the error text.
        AnalyticsManager.getInstance().trackEvent(
            "stickers_purchased",
            AnalyticsParamUtils.stickerPurchasedParams(
                "$stickerId",
                appState.user?.isPaid() == 1,
                false,
                error
            )
        )
    }

    override fun showBuyPointsPopup() {

        PlayerFragment.playPauseVideoListener.onNext(
            true
        )
        showLoadingState(false)
        val buyPointsDialog = BuyPointsDialog()
        buyPointsDialog.show(requireActivity().supportFragmentManager, buyPointsDialog.tag)
        AnalyticsManager.getInstance().trackEvent(
            "buy_points_clicked",
            AnalyticsParamUtils.buyPointsClickedParams(
                AppSectionEnum.vipChatStickersDrawer.name,
                appState.isLoggedIn() != true,
                appState.user?.isPaid() == 1
            )
        )
    }

    private fun hideKeyboard() {
        // The keyboard is hidden only when some view in the dialog holds focus; otherwise there is
        // no window token to use.
        dialog?.currentFocus?.let { v ->
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm!!.hideSoftInputFromWindow(v.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun showLoadingState(show: Boolean) {
        // The progress dialog is only created in onViewCreated
        if (this::progressDialog.isInitialized) {
            if (show && !progressDialog.isShowing)
                progressDialog.show()
            else if (progressDialog.isShowing)
                progressDialog.dismiss()
        }
    }

    interface Communicator{
        fun onRefreshVipBanner()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // If the host activity does not implement Communicator, the cast throws and communicator
        // stays null, so banner refreshes are skipped.
        communicator = try {
            activity as Communicator?
        }catch (e: ClassCastException){
            null
        }
    }
}
