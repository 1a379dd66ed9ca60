/*
 * A frameless, full-screen, non-cancelable dialog that counts down the last seconds before an ad
 * cue point. The host builds it with newInstance, passes the cue point through updateCuePoint,
 * then calls updateMediaDuration with each player position. That method works out the seconds
 * left, invokes showCallback, writes the count into the label, and dismisses the dialog when the
 * count ends or the position leaves the countdown window.
 */
package com.ralnoza.mea.player.adsCountdown

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.ralnoza.mea.R
import com.ralnoza.mea.databinding.DialogPlayerAdsCountdownLayoutBinding
import com.ralnoza.mea.player.mediaplayer.OrionImaMediaPlayer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdsAnnouncementDialog : DialogFragment(){

    private lateinit var binding: DialogPlayerAdsCountdownLayoutBinding
    private var playerDuration: Long = 0L
    private var cuepoint: OrionImaMediaPlayer.CuePoint?=null
    private var timerValue: Int =0
    private var isAdAnnouncementShowing = false
    /**
     * Set by newInstance for its own dialog. A dialog that the system recreates has none, and its
     * close button only dismisses it.
     */
    private var adsCountDownTime=0L
    private var closeCallback: (() -> Unit)? = null
    private var dismissCallback: (() -> Unit)? = null
    private var showCallback: (() -> Unit)? = null
    companion object {
        const val TAG = "AdsCountdownDialog"


        fun newInstance(
                        adsCountDownTime: Int,
                        showCallback: () -> Unit,
                        closeCallback: () -> Unit,
                        dismissCallback: () -> Unit
        ):
                AdsAnnouncementDialog {
            val dialog = AdsAnnouncementDialog()
            // Seconds to milliseconds, e.g. 5 becomes 5000, the unit of player positions and cue
            // offsets.
            dialog.adsCountDownTime = adsCountDownTime*1000L
            dialog.closeCallback = closeCallback
            dialog.dismissCallback = dismissCallback
            dialog.showCallback = showCallback
            return dialog
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = DialogPlayerAdsCountdownLayoutBinding.inflate(inflater, container, false)

        // Shows timerValue, which is 0 until updateMediaDuration sets a count.
        binding!!.adAnnouncementLabel.setText(timerValue.toString())

        binding.closeBtn.setOnClickListener {
            // invoke returns Unit, so dismiss runs only when closeCallback is null; a set callback
            // must close the dialog itself.
            closeCallback?.invoke() ?: dismiss()
        }
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the dialog built later uses the frameless full-screen
        // style.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

                dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));

    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)

        dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

    }

    fun updateAdsTimer(currentPosition : Long) {
        val seconds = currentPosition / 1000 % 60

    }

    fun updateCuePoint(cuePoint: OrionImaMediaPlayer.CuePoint) {
        cuepoint = cuePoint
    }

    fun updateMediaDuration(currentPosition: Long,duration:Long) {
        playerDuration = currentPosition
        if(cuepoint==null) return
        // A negative offset is overwritten on the cue point with duration, so the countdown then
        // targets the end of the media.
        if( (cuepoint?.timeOffset?:(-2))<0){
            cuepoint?.timeOffset=duration
        }
        // Start of the countdown window, e.g. offset 60000 and adsCountDownTime 3000 give 57000.
        val timeToShowPromo = (cuepoint?.timeOffset?:(0))-adsCountDownTime
        System.out.println("Timerss "+ timeToShowPromo  +" " + currentPosition+" "+adsCountDownTime+ " " +duration)
        if(  (timeToShowPromo)<= currentPosition && currentPosition<=duration) {
            // Whole seconds left until the cue point, counted from one
            val timerv = kotlin.math.floor((((cuepoint?.timeOffset?:(0))-currentPosition)/1000).toDouble()).toInt()+1
            // With offset 60000, position 57500 gives 2500/1000 = 2, so 3, and 59500 gives 1. Long
            // division truncates toward zero, so up to a second past the offset also gives 1.
            // Counts outside 0..3 dismiss instead.
            if(timerv in 0..3){
                timerValue=timerv
                System.out.println("Timerss -- " +timerValue)
                isAdAnnouncementShowing=true
                showCallback?.invoke()
                if(isAdded && isVisible)
                    binding.adAnnouncementLabel.setText(resources.getString(R.string.adannouncement_label)+" "+timerv)

                    // Runs whether or not the label was set; at a count of 1 the dialog dismisses
                    // itself a second later through the fragment's lifecycleScope.
                    if(timerv-1==0){
                        lifecycleScope.launch {
                            delay(1000)
                            dismiss()
                        }
                    }
            }else{
                if(isAdded)
                    dismiss()
            }
            System.out.println("Timerss-- " +timerv)
        }else{
            // Leaving the window dismisses only when a count inside it was shown before.
            if(isAdAnnouncementShowing==true) {
                isAdAnnouncementShowing=false
                if(isAdded) {
                    System.out.println("Timerss-- dismiss")
                    dismiss()
                }
            }
        }

    }

    private fun showAdsTimer(){

    }


}
