/*
 * Records a voice note from the microphone into one fixed file in the external cache, plays it
 * back and returns it as Base64 text. It reports view changes through the RecordViewHolder.
 * initialize must run first, because it sets the context, state, file path and countdown that the
 * other methods read. Recording starts a countdown that stops it automatically at the limit.
 * Playback runs a 100 ms main-thread loop that pushes the current position until stopPlaying or
 * releaseRecorder clears it. Each new recording overwrites the same file, which playback,
 * encodeAudio and recordDuration all read.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.handle_recording

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import android.widget.Toast
import com.ralnoza.mea.enums.RecordState
import java.io.File
import java.io.IOException

class MyRecordClass(private val holder: RecordViewHolder) : IRecordAudio {
    private lateinit var context: Context

    private lateinit var currentState: RecordState
    private var recorder: MediaRecorder? = null
    private  lateinit var timer: CountDownTimer
    /**
     * Countdown length plus 1000 ms; set in initialize and copied into duration each time
     * recording starts.
     */
    private  var maxDuration: Int = 0
    private var startingTime: Long = 0
    /**
     * Milliseconds left as shown on the timer; onTick lowers it by 1000 each time.
     */
    private var duration:Int = 0
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Single output path shared by recording, playback and encoding, so a new recording replaces
     * the previous one.
     */
    private var fileName: String = ""
    /**
     * Main-looper handler that drives the playback position loop; stopPlaying and releaseRecorder
     * clear its callbacks.
     */
    private var playTimer: Handler = Handler(Looper.getMainLooper())

    override fun initialize(context: Context, maxDuration: Int) {
        this.context = context
        // Example: initialize(ctx, 60000) stores 61000 here, while the timer below still runs for
        // 60000 ms. CountDownTimer calls onTick right after start, so startRecording's reset to
        // 61000 drops to 60000 on that first tick, and the display begins at the full limit.
        this.maxDuration = 1000+maxDuration
        duration = maxDuration
        currentState = RecordState.NORMAL
        fileName = "${this.context.externalCacheDir?.absolutePath}/voice_message_record"
        // The timer's total is fixed here from the unpadded limit; later changes to duration only
        // alter the shown value, not when onFinish fires.
        timer = object : CountDownTimer(duration.toLong(),1000){
            override fun onTick(p0: Long) {
                duration -= 1000
                holder.updateTimer(duration.toLong())
            }

            // Reaching the limit stops the recording the same way a manual stop does, then passes
            // null to the timer display.
            override fun onFinish() {
                stopRecording()
                holder.updateTimer(null)
            }
        }
    }


    override fun startRecording() {
        Log.w("record_test","start Recording")
        // While a call is active no recorder is created and the views go back to NORMAL.
        if (isMicrophoneAvailable()) {
            recorder = MediaRecorder().apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setOutputFile(fileName)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)

                try {
                    // prepare or start can throw; the catch releases the half-built recorder,
                    // nulls the field and resets the views, so no recorder is left held.
                    prepare()
                    start()
                    holder.changeRecordingViews(RecordState.RECORDING)
                    startingTime = System.currentTimeMillis()
                    duration = maxDuration
                    holder.startProgressWithConfiguration(duration,true)
                    // Cancelling before start makes the countdown begin again from its full length
                    // if an earlier one is still running.
                    timer.cancel()
                    timer.start()

                } catch (e: Exception) {
                    release()
                    recorder = null
                    holder.changeRecordingViews(RecordState.NORMAL)
                    return
                }
            }
        }else{
            holder.changeRecordingViews(RecordState.NORMAL)
        }
    }

    override fun stopRecording() {
        Log.w("record_test","stop Recording")
        try {
            recorder?.apply {
                // MediaRecorder.stop throws a RuntimeException when no valid audio was captured,
                // as on an immediate stop; the catch then releases the recorder and shows NORMAL
                // instead of FINISH_RECORD.
                stop()
                release()
                holder.changeRecordingViews(RecordState.FINISH_RECORD)
                // Each recordDuration read opens the saved file with a new MediaPlayer, so this
                // block measures the file twice.
                holder.startProgressWithConfiguration(recordDuration,false,false)
                holder.updateTimer(recordDuration.toLong())
                timer.cancel()

            }
            // With the field null, a repeated stopRecording call skips the apply block and only
            // resets the field.
            recorder = null
        } catch (e: Exception) {
            recorder?.release()
            recorder = null
            timer.cancel()
            holder.changeRecordingViews(RecordState.NORMAL)
        }
    }


    override fun startPlaying() {
        mediaPlayer = MediaPlayer()
        try {
            mediaPlayer?.setDataSource(fileName)
            mediaPlayer?.prepare()
            mediaPlayer?.start()
            currentState = RecordState.PLAYING
            holder.startProgressWithConfiguration(recordDuration,false)
            holder.changeRecordingViews(RecordState.PLAYING)
            val runnable: Runnable = object : Runnable {
                override fun run() {
                    // The next run is posted before the position is read, so the loop keeps going,
                    // even while paused, until removeCallbacksAndMessages clears it.
                    playTimer.postDelayed(this, 100)
                    if (mediaPlayer != null) {
                        holder.updateTimer(mediaPlayer?.currentPosition?.toLong())
                    }
                }
            }

            playTimer.post(runnable)
        } catch (e: IOException) {
            e.printStackTrace()
            Toast.makeText(context, "Playing Canceled!", Toast.LENGTH_SHORT).show()
            mediaPlayer?.release()
            mediaPlayer = null
            holder.changeRecordingViews(RecordState.NORMAL)
        }
        // After a failure mediaPlayer is null, so the completion listener is only attached to a
        // player that started; the end of playback then runs stopPlaying.
        mediaPlayer?.apply {
            setOnCompletionListener {
                stopPlaying()
            }
        }
    }

    override fun stopPlaying() {
        Log.w("record_test","stop Playing")
        mediaPlayer?.pause()
        mediaPlayer?.release()
        mediaPlayer = null
        // Ends the position loop started in startPlaying.
        playTimer.removeCallbacksAndMessages(null)
        currentState = RecordState.FINISH_PLAYING
        holder.changeRecordingViews(RecordState.FINISH_PLAYING)
    }

    override fun encodeAudio(): String? {
        var record: String?
        try {
            /**
             * NO_WRAP yields one string without line breaks; the whole file is read into memory
             * first. Any failure, such as a missing file, returns null.
             */
            record = android.util.Base64.encodeToString(File(fileName).readBytes(), Base64.NO_WRAP)
        }catch (e:Exception){
            record = null
            e.printStackTrace()
        }

        return record
    }

    /**
     * Computed on every read: MediaPlayer.create opens the recorded file, its length in
     * milliseconds is taken, and the player is released. create returns null when the file cannot
     * be opened, which gives 0.
     */
    override val recordDuration: Int get() {
        val uri = Uri.parse(fileName)
        if (uri != null) {
            val player = MediaPlayer.create(context, uri)
            return if (player != null){
                val duration: Int = player.duration
                player.release()
                duration
            }else
                0

        }
        return 0
    }

    /**
     * Only PLAYING counts, so after pauseNow this returns false.
     */
    override fun isPlayingNow(): Boolean = currentState == RecordState.PLAYING

    /**
     * Releases both players without stopping them and resets the state; the recording countdown is
     * not cancelled here, clearTimer does that.
     */
    override fun releaseRecorder() {
        recorder?.let {
            it.release()
            recorder = null
        }
        mediaPlayer?.let {
            it.release()
            mediaPlayer = null
        }
        playTimer.removeCallbacksAndMessages(null)
        currentState = RecordState.NORMAL
    }

    override fun pauseNow() {
        Log.w("record_test","pause Now")
        mediaPlayer?.pause()
        currentState = RecordState.PAUSE_PLAYING
        holder.changeRecordingViews(RecordState.PAUSE_PLAYING)

    }

    override fun resumeNow() {
        Log.w("record_test","resume Now")
        // Continues from the paused position; with no player this only changes the state and the
        // views.
        mediaPlayer?.start()
        currentState = RecordState.PLAYING
        holder.changeRecordingViews(RecordState.PLAYING)
    }

    override fun clearTimer() {
        timer.cancel()
    }

    // The microphone counts as free only while no call or voice communication is active.
    private fun isMicrophoneAvailable(): Boolean {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return audioManager.mode == AudioManager.MODE_NORMAL
    }
}
