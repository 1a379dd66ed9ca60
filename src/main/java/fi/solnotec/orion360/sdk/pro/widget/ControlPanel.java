package fi.solnotec.orion360.sdk.pro.widget;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import fi.solnotec.log.Logger;
import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.controller.OrionSensorFusion;
import fi.solnotec.orion360.sdk.pro.item.OrionCamera;
import fi.solnotec.orion360.sdk.pro.texture.OrionTexture;
import fi.solnotec.orion360.sdk.pro.texture.OrionVideoTexture;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Base class for custom control panels.
 * 
 * <p>
 * Constructor will take a reference to the main Activity, which is used for the close button and
 * for audio muting. How the control panel is constructed is defined by overriding the method
 * {@link #createLayout(LayoutInflater, ViewGroup)}. It should return the root view for control
 * panel.
 * </p>
 * 
 * <p>
 * The purpose of the control panel is to provide a consistent management of video player controls.
 * It provides support for Play/Pause, Seek-bar, Position label, Duration/Remaining label, Audio
 * mute button, Looping button, Close button, etc.
 * </p>
 * The supported controls and their images are set by methods like
 * {@link #setCloseButton(ImageView, int)}, {@link #setPlayButton(ImageButton, int, int, int)}, ...
 * 
 * <p>
 * The ControlPanel also supports handy functions like
 * {@link #setMagnetometerEnabled(boolean)} to toggle on/off magnetometer for sensor fusion.
 * </p>
 * 
 * <p>
 * Using this class to manage the video player and its controls is optional. Custom solutions can
 * be easily built using {@link OrionVideoTexture.Listener} and {@link OrionVideoTexture}.
 * </p>
 * 
 * @see #createLayout(LayoutInflater, ViewGroup)
 */
public abstract class ControlPanel implements OrionVideoTexture.Listener, SeekBar.OnSeekBarChangeListener {

	/**
	 * The anonymous class is declared inside ControlPanel, so this tag is always "ControlPanel",
	 * even when logging from a subclass.
	 */
	private static final String TAG = new Object() {
	}.getClass().getEnclosingClass().getSimpleName();

	/** Application context */
	protected OrionContext mOrionContext;

	/** Reference to the activity using this Control Panel */
	protected Activity mActivity;

	/** Currently controlled camera where sensor fusion rotation is routed. */
	protected OrionCamera mControlledCamera;

	/** Currently controlled playable content. */
	protected OrionVideoTexture mControlledContent;

	/** Play/Pause button */
	protected ImageButton mPlayButton;

	/** Play (right arrow) button image resource id (graphics system integer) */
	protected int mPlayButtonPlayImageResource = 0;

	/** Pause (separate white bars) button image resource id (graphics system integer) */
	protected int mPlayButtonPauseImageResource = 0;

	/** Disabled button image resource id (graphics system integer) */
	protected int mPlayButtonDisabledImageResource = 0;

	/** Position, done, elapsed time, ... label */
	protected TextView mPositionLabel;

	/** Duration, total time etc. label */
	protected TextView mDurationLabel;

	/** Remaining time label */
	protected TextView mRemainingLabel;

	/** The position to use in the slider when video is playing. Milliseconds. */
	protected long mPositionMs = 0;

	/** The duration to use in the slider when video is playing. Milliseconds. */
	protected long mDurationMs = 0;

	/** Seek bar */
	protected SeekBar mSeekBar;

	/**
	 * The seek bar's progress at the touch start, or the latest that the user gave it since. -1
	 * when touching has been ended. Used because the seek command must not be executed before
	 * the touch stops.
	 */
	protected int mSeekBarTouchStartPosition = -1;

	/** Close/exit/done button */
	protected ImageView mCloseButton;

	/** Mute sound button */
	protected ImageButton mAudioMuteButton;

	/** State of audio mute, true being muted. */
	protected boolean mAudioMuted = false;

	/** Mute off (speaker with several audio wave lines) button image resource id */
	protected int mAudioMuteButtonMuteOffImageResource = 0;

	/** Mute on (speaker with x) button image resource id */
	protected int mAudioMuteButtonMuteOnImageResource = 0;

	/** Continuous playing of video button button */
	protected ImageButton mLoopingButton = null;

	/** Looping on button image resource id */
	protected int mLoopingButtonOnImageResource = 0;

	/** Looping off button image resource id */
	protected int mLoopingButtonOffImageResource = 0;

	/** Background process indicator */
	protected ProgressBar mIndetProgressBar;

	/** Loading state, set by the video buffering and rendering callbacks */
	protected boolean mIsLoadingInProgress = false;

	/**
	 * Constructor.
	 * 
	 * @param ctx
	 *            Orion context representing the engine
	 * @param activity
	 *            Reference to the activity using this Control Panel
	 */
	public ControlPanel(OrionContext ctx, Activity activity) {
		// Both references are stored without checks. mActivity must be non-null by the time the
		// close or mute button is clicked, because those listeners dereference it.
		mOrionContext = ctx;
		mActivity = activity;
	}

	/**
	 * Create your own control panel layout, the ControlPanel instance can be used in listeners
	 * created in the custom Layout.
	 * 
	 * @param inflater
	 *            Context frame layout inflater
	 * @param container
	 *            Parent view that the new view will be part of
	 * @return The root view for the control panel layout
	 */
	public abstract View createLayout(LayoutInflater inflater, ViewGroup container);

	/**
	 * Set play button and an image button view to be managed by the control panel.
	 * 
	 * @param button
	 *            Image button view to be added to the control panel links
	 * @param playImageResource
	 *            Image resource id displayed when video is not playing and play button press will
	 *            start playback
	 * @param pauseImageResource
	 *            Image resource id displayed when video is playing and play button press will pause
	 *            playback
	 * @param disabledImageResource
	 *            Image resource id displayed when video is not chosen
	 */
	public void setPlayButton(ImageButton button, int playImageResource, int pauseImageResource, int disabledImageResource) {
		// Unlike the label setters, this setter dereferences the button right away, so it must not
		// be null.
		mPlayButton = button;
		mPlayButtonPlayImageResource = playImageResource;
		mPlayButtonPauseImageResource = pauseImageResource;
		mPlayButtonDisabledImageResource = disabledImageResource;
		// Clicks go to mPlayButtonClickListener, which toggles using the target playback state. A
		// subclass can replace that field before calling this setter to change the action.
		mPlayButton.setOnClickListener(mPlayButtonClickListener);
		// The image is applied now. Until content is set, the disabled image is shown.
		updatePlayButton();
	}

	/**
	 * Set position label to be managed by the control panel.
	 * 
	 * @param label
	 *            TextView that will display the video playback position. Pass null if no position
	 *            label should be added.
	 */
	public void setPositionLabel(TextView label) {
		mPositionLabel = label;
		// Null is accepted here. Every update method returns early when its view is null.
		updatePositionLabel();
	}

	/**
	 * Set duration label to be managed by the control panel.
	 * 
	 * @param label
	 *            TextView that will display video length. Pass null if no duration label should be
	 *            added.
	 */
	public void setDurationLabel(TextView label) {
		mDurationLabel = label;
		updateDurationLabel();
	}

	/**
	 * Set remaining time label to be managed by the control panel.
	 * 
	 * @param label
	 *            TextView that will display remaining time to completion. Pass null if no remaining
	 *            label should be added.
	 */
	public void setRemainingLabel(TextView label) {
		mRemainingLabel = label;
		updateRemainingLabel();
	}

	/**
	 * Set seek bar view to be managed by the control panel.
	 * 
	 * @param seekBar
	 *            SeekBar view that will be used to navigate the video during playback.
	 */
	public void setSeekBar(SeekBar seekBar) {
		mSeekBar = seekBar;
		// This panel becomes the only change listener, replacing any listener set on the SeekBar
		// earlier. The SeekBar must be non-null.
		mSeekBar.setOnSeekBarChangeListener(this);
		updateSeekBar();
	}

	/**
	 * Set an image button view to set close button for closing the activity.
	 * 
	 * @param button
	 *            Close button view that will be added and displayed to the ControlPanel.
	 * @param imageResource
	 *            The image that will be displayed in the button, indicating "Close", "Exit" or
	 *            similar functionality. Pass 0 to hide the button.
	 */
	public void setCloseButton(ImageView button, int imageResource) {
		mCloseButton = button;
		// A resource id of 0 hides the button and attaches no click listener, so a hidden close
		// button can never finish the activity.
		if (imageResource != 0) {
			mCloseButton.setImageResource(imageResource);
			mCloseButton.setVisibility(View.VISIBLE);
			mCloseButton.setOnClickListener(mCloseButtonClickListener);
		} else {
			mCloseButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Set an image button view to mute audio, implementing the state logic (look, feel and state
	 * switch).
	 * 
	 * @param button
	 *            Mute button
	 * @param muteOffImage
	 *            Muted state false image resource.
	 * @param muteOnImage
	 *            Muted state true image resource.
	 */
	public void setAudioMuteButton(ImageButton button, int muteOffImage, int muteOnImage) {
		mAudioMuteButton = button;
		mAudioMuteButtonMuteOffImageResource = muteOffImage;
		mAudioMuteButtonMuteOnImageResource = muteOnImage;
		// The icon follows mAudioMuted, which starts false and is never read back from
		// AudioManager. The first image is therefore "mute off", whatever the actual stream state
		// is.
		mAudioMuteButton.setOnClickListener(mAudioMuteButtonClickListener);
		mAudioMuteButton.setVisibility(View.VISIBLE);
		updateAudioMuteButton();
	}

	/**
	 * Set an image button view for continuous looping video on, implementing the state logic (look,
	 * feel and state switch).
	 * 
	 * @param button
	 *            Continuous looping button for content.
	 * @param notLoopingImageID
	 *            Non looping state image resource.
	 * @param loopingImageID
	 *            Looping state image resource.
	 */
	public void setLoopingButton(ImageButton button, int notLoopingImageID, int loopingImageID) {
		mLoopingButton = button;
		// The argument order is (notLooping, looping), which is the reverse of the order in which
		// the fields are assigned here.
		mLoopingButtonOnImageResource = loopingImageID;
		mLoopingButtonOffImageResource = notLoopingImageID;
		mLoopingButton.setOnClickListener(mLoopingButtonClickListener);
		mLoopingButton.setVisibility(View.VISIBLE);
		updateLoopingButton();
	}

	/**
	 * Set a view that displays an animated progress display representing that a background process,
	 * like fetching the video stream from network, is in progress.
	 * 
	 * @param progressBar
	 *            Indefinite progress bar that will be updated with video loading / buffering
	 *            progress. Pass null if the control panel has no such object.
	 */
	public void setIndeterminateProgressBar(ProgressBar progressBar) {
		mIndetProgressBar = progressBar;
		updateIndeterminateProgressBar();
	}

	/** Update play button state */
	protected void updatePlayButton() {
		if (mPlayButton == null) {
			return;
		}
		if (mControlledContent != null) {
			// This uses the target state, not the actual one, so the icon flips as soon as play()
			// or pause() is issued. The pause image is shown for PLAYING and also for ERROR. Any
			// other state leaves the current image unchanged.
			switch (mControlledContent.getTargetPlaybackState()) {
			case STOPPED:
			case PAUSED:
			case RELEASED:
				mPlayButton.setImageResource(mPlayButtonPlayImageResource);
				break;
			case PLAYING:
			case ERROR:
				mPlayButton.setImageResource(mPlayButtonPauseImageResource);
				break;
			default:
				break;
			}
		} else {
			// Without controlled content the button shows the disabled image. Clicks still reach
			// the listener, which then does nothing.
			mPlayButton.setImageResource(mPlayButtonDisabledImageResource);
		}
	}

	/** Update position label */
	protected void updatePositionLabel() {
		if (mPositionLabel == null) {
			return;
		}
		mPositionLabel.setText(getTimeString(mPositionMs));
	}

	/** Update duration label */
	protected void updateDurationLabel() {
		if (mDurationLabel == null) {
			return;
		}
		mDurationLabel.setText(getTimeString(mDurationMs));
	}

	/** Update remaining time label */
	protected void updateRemainingLabel() {
		if (mRemainingLabel == null) {
			return;
		}
		// The remaining time is shown with a leading minus. Example: duration 90000 ms and
		// position 30000 ms display "-1:00".
		mRemainingLabel.setText("-" + getTimeString(mDurationMs - mPositionMs));
	}

	/** Update seek bar */
	protected void updateSeekBar() {
		if (mSeekBar == null) {
			return;
		}
		// SeekBar works in int, so both values use milliseconds directly as progress units. The
		// cast is exact up to Integer.MAX_VALUE ms, which is about 24.8 days. setMax comes first
		// so the progress is clamped against the new maximum.
		mSeekBar.setMax((int) mDurationMs);
		// This programmatic update also fires onProgressChanged, with fromUser false, which
		// leaves mSeekBarTouchStartPosition as it is.
		mSeekBar.setProgress((int) mPositionMs);
	}

	/** Update audio muting on/off state view */
	protected void updateAudioMuteButton() {
		if (mAudioMuteButton == null) {
			return;
		}
		if (mAudioMuted) {
			mAudioMuteButton.setImageResource(mAudioMuteButtonMuteOnImageResource);
		} else {
			mAudioMuteButton.setImageResource(mAudioMuteButtonMuteOffImageResource);
		}
	}

	/** Update looping state indicator */
	protected void updateLoopingButton() {
		if (mLoopingButton == null) {
			return;
		}
		// With no content, the "off" image is shown.
		if (mControlledContent != null) {
			if (mControlledContent.isLooping()) {
				mLoopingButton.setImageResource(mLoopingButtonOnImageResource);
			} else {
				mLoopingButton.setImageResource(mLoopingButtonOffImageResource);
			}
		} else {
			mLoopingButton.setImageResource(mLoopingButtonOffImageResource);
		}
	}

	/** Update loading in progress view */
	protected void updateIndeterminateProgressBar() {
		if (mIndetProgressBar == null) {
			return;
		}
		if (mIsLoadingInProgress) {
			mIndetProgressBar.setVisibility(View.VISIBLE);
		} else {
			mIndetProgressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Enables or disables the magnetometer for automatic correction with sensor fusion filter. If
	 * magnetometer is not used with sensor fusion, the camera heading does not have correct
	 * alignment with geographical entities, like north, but is relative to the heading at the time
	 * when sensors were enabled.
	 * 
	 * @param enabled
	 *            Enables magnetometer value processing in sensor fusion filtering
	 */
	public void setMagnetometerEnabled(boolean enabled) {
		// This takes effect through the shared sensor fusion of the context, so it applies to
		// every camera bound to it, not only mControlledCamera.
		mOrionContext.getSensorFusion().setMagnetometerEnabled(enabled);
	}

	/**
	 * Set camera directly, which is then associated with sensor fusion rotation control.
	 * 
	 * @param camera
	 *            Orion camera to be controlled.
	 */
	public void setControlledCamera(OrionCamera camera) {
		// Do nothing if same is already set.
		if (mControlledCamera == camera) {
			return;
		}
		// This only stores the reference. Binding to sensor fusion changes only through
		// setSensorFusionControlEnabled, so a camera bound earlier is not released when it is
		// replaced here.
		mControlledCamera = camera;
	}

	/**
	 * Enable or disable panorama sensor fusion rotation control over camera. When enabled, the
	 * device motion will control and rotate the camera automatically.
	 * 
	 * @param enabled
	 *            True to enable device control of camera rotation.
	 * @see #setControlledCamera(OrionCamera)
	 */
	public void setSensorFusionControlEnabled(boolean enabled) {
		// Without a controlled camera this call does nothing. Set the camera first.
		if (mControlledCamera != null) {
			OrionSensorFusion controller = mOrionContext.getSensorFusion();
			if (enabled) {
				controller.bindControllable(mControlledCamera);
			} else {
				controller.releaseControllable(mControlledCamera);
			}
		}
	}

	/**
	 * Set video content to be controlled. Does not make the connection between video and camera.
	 * 
	 * @param content
	 *            Video player content.
	 */
	public void setControlledContent(OrionVideoTexture content) {
		// Do nothing if same is already set.
		if (mControlledContent == content) {
			return;
		}
		// The listener is removed from the old texture before the reference is replaced, so the
		// old texture no longer drives this panel's views. The equality check above keeps the same
		// texture from being registered twice.
		if (mControlledContent != null) {
			mControlledContent.removeTextureListener(this);
		}
		mControlledContent = content;
		if (mControlledContent != null) {
			mControlledContent.addTextureListener(this);
		}
		// Labels and the seek bar are not refreshed here. They keep the previous texture's
		// position and duration until the new texture reports its own.
		updatePlayButton();
		updateLoopingButton();
	}

	/**
	 * Returns the target playback state of the controlled content. The target playback state is the
	 * state managed by the user interface immediately as it receives commands.
	 * 
	 * @return Target playback state or null if controlled content is not set.
	 */
	public OrionTexture.PlaybackState getTargetPlaybackState() {
		if (mControlledContent != null) {
			return mControlledContent.getTargetPlaybackState();
		}
		Logger.logW(TAG, "Cannot query current playback state: controlled content not set.");
		// Callers must handle null when no content is set.
		return null;
	}

	/**
	 * Returns the actual playback state of the controlled content.
	 * 
	 * @return Actual playback state or null if controlled content is not set.
	 */
	public OrionTexture.PlaybackState getActualPlaybackState() {
		if (mControlledContent != null) {
			return mControlledContent.getActualPlaybackState();
		}
		Logger.logW(TAG, "Cannot query actual playback state: controlled content not set.");
		return null;
	}

	/**
	 * Media playback start
	 * 
	 * @see OrionVideoTexture#play()
	 */
	public void play() {
		if (mControlledContent != null) {
			mControlledContent.play();
			updatePlayButton();
		} else {
			Logger.logW(TAG, "Cannot play: controlled content not set.");
		}
	}

	/**
	 * Media playback pause
	 * 
	 * @see OrionVideoTexture#pause()
	 */
	public void pause() {
		if (mControlledContent != null) {
			mControlledContent.pause();
			updatePlayButton();
		} else {
			Logger.logW(TAG, "Cannot pause: controlled content not set.");
		}
	}

	/**
	 * Media playback stop
	 * 
	 * @see OrionVideoTexture#stop()
	 */
	public void stop() {
		if (mControlledContent != null) {
			mControlledContent.stop();
			updatePlayButton();
		} else {
			Logger.logW(TAG, "Cannot stop: controlled content not set.");
		}
	}

	/**
	 * Seek current playback position to a new position.
	 * 
	 * @see OrionVideoTexture#seekTo
	 * @param positionMs
	 *            Position to where the playback is to be sought to.
	 */
	public void seekTo(int positionMs) {
		if (mControlledContent != null) {
			// Seeks are only forwarded. The position fields change when onVideoSeekStarted or
			// onVideoSeekCompleted reports back.
			mControlledContent.seekTo(positionMs);
		} else {
			Logger.logW(TAG, "Cannot seek: controlled content not set");
		}
	}

	/** Default implementation for Play/Pause button press action. */
	protected View.OnClickListener mPlayButtonClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (mControlledContent != null) {
				// Any target state other than PLAYING, including ERROR and STOPPED, leads to
				// play().
				if (mControlledContent.getTargetPlaybackState() == OrionTexture.PlaybackState.PLAYING) {
					ControlPanel.this.pause();
				} else {
					ControlPanel.this.play();
				}
			}
		}
	};

	/** Default implementation for Mute button press action. */
	protected View.OnClickListener mAudioMuteButtonClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Toggle current state
			mAudioMuted = !mAudioMuted;

			// setStreamMute acts on the device-wide music stream, not only on this player's audio.
			AudioManager mgr = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
			if (mgr != null) {
				// The flag has already been toggled. If no AudioManager is returned, the icon
				// changes while the stream stays as it was.
				mgr.setStreamMute(AudioManager.STREAM_MUSIC, mAudioMuted);
			}
			updateAudioMuteButton();
		}
	};

	/** Default implementation for Loop button press action. */
	protected View.OnClickListener mLoopingButtonClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (mControlledContent != null) {
				mControlledContent.setLooping(!mControlledContent.isLooping());
			}
			// This is called even without content, so the button then shows the "off" image.
			updateLoopingButton();
		}
	};

	/** Default implementation for Close button press action. */
	protected View.OnClickListener mCloseButtonClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Ends the activity passed to the constructor.
			mActivity.finish();
		}
	};

	/**
	 * Default implementation for seek bar change notification. Keeps track of the latest seek bar
	 * progress that the user gave, which is sought to in onStopTrackingTouch.
	 * 
	 * @param seekBar
	 *            Seek bar that changes
	 * @param progress
	 *            New progress value
	 * @param fromUser
	 *            Tells if the change was user input toggled
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Keep track of the user's position; position updates during playback don't move it.
		if (fromUser)
			mSeekBarTouchStartPosition = progress;
	}

	/**
	 * Default implementation for seek bar tracking start notification. Override this to provide
	 * custom functionality. Called when the user starts to drag the seek bar. Keeps the touch start
	 * position, which is sought to if the user moves the bar no further.
	 * 
	 * @param seekBar
	 *            MediaController's SeekBar
	 * @see #onProgressChanged(SeekBar, int, boolean)
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		mSeekBarTouchStartPosition = seekBar.getProgress();
	}

	/**
	 * Default implementation for seek bar tracking stop notification. Override this to provide
	 * custom functionality. Calls {@link #seekTo(int)} with the latest seek bar progress to update
	 * the video playback.
	 * 
	 * @param seekBar
	 *            MediaController's SeekBar
	 * @see #onProgressChanged(SeekBar, int, boolean)
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Call seek command
		seekTo(mSeekBarTouchStartPosition);
		// After the seek, the value is reset to -1. The value sought is the last progress that
		// the user gave before the touch ended.
		mSeekBarTouchStartPosition = -1;
	}

	/**
	 * Default implementation for seek subsystem notification. Seek command execution started.
	 * Update position and seek bar. Notify right away of the progress change to update the ui during
	 * the seek.
	 */
	@Override
	public void onVideoSeekStarted(OrionVideoTexture texture, long positionMs) {
		// Directly update progress in the control panel to match the user expectation of the
		// position.
		mPositionMs = positionMs;
		// These are the same three updates as during playback, so the UI jumps to the requested
		// position before the seek finishes.
		updatePositionLabel();
		updateRemainingLabel();
		updateSeekBar();
	}

	/** @see OrionVideoTexture.Listener#onVideoSeekCompleted */
	@Override
	public void onVideoSeekCompleted(OrionVideoTexture texture, long positionMs) {
		// Directly update progress in the control panel to match the user expectation of the
		// position.
		mPositionMs = positionMs;
		updatePositionLabel();
		updateRemainingLabel();
		updateSeekBar();
	}

	/**
	 * Occurs during playback
	 * 
	 * @see OrionVideoTexture.Listener#onVideoPositionChanged
	 */
	@Override
	public void onVideoPositionChanged(OrionVideoTexture texture, long positionMs) {
		mPositionMs = positionMs;
		updatePositionLabel();
		updateRemainingLabel();
		updateSeekBar();
	}

	/** @see OrionVideoTexture.Listener#onVideoDurationUpdate */
	@Override
	public void onVideoDurationUpdate(OrionVideoTexture texture, long durationMs) {
		// Only the duration changes here. The remaining label is recomputed against the current
		// mPositionMs.
		mDurationMs = durationMs;
		updateRemainingLabel();
		updateDurationLabel();
		updateSeekBar();
	}

	/** @see OrionVideoTexture.Listener#onVideoBufferingStart */
	@Override
	public void onVideoBufferingStart(OrionVideoTexture texture) {
		mIsLoadingInProgress = true;
		updateIndeterminateProgressBar();
	}

	/** @see OrionVideoTexture.Listener#onVideoBufferingEnd */
	@Override
	public void onVideoBufferingEnd(OrionVideoTexture texture) {
		mIsLoadingInProgress = false;
		updateIndeterminateProgressBar();
	}

	/** @see OrionVideoTexture.Listener#onVideoBufferingUpdate */
	@Override
	public void onVideoBufferingUpdate(OrionVideoTexture texture, int percent, int percentBuffer) {
		// The buffering percentages are not used. This only re-applies the current position and
		// duration to the seek bar.
		updateSeekBar();
	}

	@Override
	public void onVideoRenderingStart(OrionVideoTexture texture) {
		// First-frame rendering also ends the loading indicator, alongside onVideoBufferingEnd.
		mIsLoadingInProgress = false;
		updateIndeterminateProgressBar();
	}

	/** @see OrionVideoTexture.Listener#onVideoError */
	@Override
	public void onVideoError(OrionVideoTexture texture, int what, int extra) {
	}

	/** @see OrionVideoTexture.Listener#onException */
	@Override
	public void onException(OrionTexture texture, Exception e) {
	}

	/** @see OrionVideoTexture.Listener#onVideoStarted */
	@Override
	public void onVideoStarted(OrionVideoTexture texture) {
	}

	/** @see OrionVideoTexture.Listener#onVideoStopped */
	@Override
	public void onVideoStopped(OrionVideoTexture texture) {
	}

	/** @see OrionVideoTexture.Listener#onVideoPaused */
	@Override
	public void onVideoPaused(OrionVideoTexture texture) {
	}

	/** @see OrionVideoTexture.Listener#onVideoCompleted */
	@Override
	public void onVideoCompleted(OrionVideoTexture texture) {
	}

	/** @see OrionVideoTexture.Listener#onVideoSourceURISet */
	@Override
	public void onVideoSourceURISet(OrionVideoTexture texture) {
	}

	/** @see OrionVideoTexture.Listener#onVideoPrepared */
	@Override
	public void onVideoPrepared(OrionVideoTexture texture) {
	}

	/** @see OrionVideoTexture.Listener#onVideoInfo */
	@Override
	public void onVideoInfo(OrionVideoTexture texture, int what, String extra) {
	}

	/** @see OrionVideoTexture.Listener#onVideoSizeChanged */
	@Override
	public void onVideoSizeChanged(OrionVideoTexture texture, int width, int height) {
	}

	/** @see OrionVideoTexture.Listener#onVideoPlayerCreated */
	@Override
	public void onVideoPlayerCreated(OrionVideoTexture texture) {
	}

	/** @see OrionVideoTexture.Listener#onVideoPlayerDestroyed */
	@Override
	public void onVideoPlayerDestroyed(OrionVideoTexture texture) {
	}

	/**
	 * Convert given milliseconds to a time string expressing it in minutes and seconds.
	 * 
	 * @return The time as a String in m:ss format.
	 */
	protected String getTimeString(long ms) {
		// toMinutes truncates, so there is no hour field. Example: 125000 ms gives min 2 and sec
		// 125 - 120 = 5, shown as "2:05". 3725000 ms shows as "62:05".
		long min = TimeUnit.MILLISECONDS.toMinutes(ms);
		long sec = TimeUnit.MILLISECONDS.toSeconds(ms) - TimeUnit.MINUTES.toSeconds(min);
		// Locale.US keeps ASCII digits regardless of the device locale.
		return String.format(Locale.US, "%d:%02d", min, sec);
	}
}
