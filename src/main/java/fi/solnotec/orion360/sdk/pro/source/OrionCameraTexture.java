package fi.solnotec.orion360.sdk.pro.source;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import fi.solnotec.log.Logger;
import fi.solnotec.math.Matrix44f;
import fi.solnotec.math.Quatf;

import java.io.IOException;

/**
 * <p>This class allows using a camera input as a video source.
 * <p>{@link OrionCameraTexture} provides a specialized subclass of {@link OrionTexture} used for
 * exposing streaming data from the device's camera to be displayed on a spherical video screen.</p>
 * <p>{@link OrionCameraTexture} automatically manages life cycle of the related {@link Camera}
 * and {@link SurfaceTexture} instances based on the input from the client. See methods
 * {@link #play()}, {@link #pause()}, {@link #stop()}, {@link #release()}</p>
 */

public final class OrionCameraTexture extends OrionTexture implements Camera.PreviewCallback {

    /**
     * The anonymous class's enclosing class is this class, so TAG always holds its simple name.
     */
    protected static String TAG = new Object() {}.getClass().getEnclosingClass().getSimpleName();

    // Defined in Camera.getCameraInfo()
    public enum CameraFacing {
        // BACK = CAMERA_FACING_BACK
        BACK(0),
        // FRONT = CAMERA_FACING_FRONT
        FRONT(1)
        ;

        /**
         * Holds the Camera.CameraInfo.facing constant (CAMERA_FACING_BACK is 0,
         * CAMERA_FACING_FRONT is 1), which init() compares against each camera's reported facing.
         */
        int value;
        CameraFacing(int x) { this.value = x; }
    }

    //=== Member variables

    // Source camera
    private Camera mCamera = null;
    // Camera ID
    private int mCameraID = -1;
    // Desired Camera facing based on URI
    private CameraFacing mCameraFacing;
    // GPU texture handle
    private int mGLTextureHandle = 0;

    // SurfaceTexture object for receiving camera frames
    private SurfaceTexture mSurfaceTexture = null;
    // Indicates whether Surface Texture is valid for use or not
    private boolean mSurfaceTextureReady = false;
    // Transformation matrix for SurfaceTexture to apply
    private Matrix44f mSTMatrix = new Matrix44f();
    // Number of camera frames
    private int mFramesAvailable = 0;

    // Camera image orientation in degrees [0-360]
    private int mCameraImageOrientationDeg = 0;

    // Indicates whether camera preview is running (i.e. in active playback)
    private boolean mPreviewActive = false;
    // Indicates whether first camera preview image has been captured
    private boolean mPreviewImageReady = false;
    // Indicates whether {@link #init()} has been called and completed
    private boolean mInitDone = false;

    // Handler for processing events in the creating thread
    private Handler mHandler;

    // Desired playback state, user controlled
    private PlaybackState mUserPlaybackState = PlaybackState.PLAYING;
    // Actual playback state, system controlled
    private PlaybackState mActualPlaybackState = PlaybackState.STOPPED;

    // Playback and camera settings
    private int mPreviewTextureWidth;
    private int mPreviewTextureHeight;
    private int mPreviewFormat;
    private int mPreviewBPP;
    private int mPreviewFrameSize;
    private String mPreviousFocusMode;

    // Client listener, receiving callbacks
    private Listener mClientListener = null;

    //==== Constructors

    /**
     * Creates {@link OrionCameraTexture} with given {@link CameraFacing}.
     * Underlying URI will be defined accordingly.
     * @param cameraFacing Desired camera facing: {@link CameraFacing#BACK} or {@link CameraFacing#FRONT}.
     */
    public OrionCameraTexture(CameraFacing cameraFacing) {
        super( (cameraFacing == CameraFacing.FRONT) ? "camera://front" : "camera://back" );
        mCameraFacing = cameraFacing;
        init();
    }

    /**
     * Creates {@link OrionCameraTexture} with given URI.
     * @param textureUri Uniform Resource Identifier identifying texture.
     */
    public OrionCameraTexture(String textureUri) {
        super(textureUri);

        Uri textureUriParsed = Uri.parse(textureUri);
        if ( textureUriParsed.getHost().equals("front") ) { // e.g.: "camera://front"
            mCameraFacing = CameraFacing.FRONT;
        }
        else if( textureUriParsed.getHost().equals("back") ) { // e.g.: "camera://back"
            mCameraFacing = CameraFacing.BACK;
        }
        else {
            // Something went wrong. Take back camera by default.
            Logger.logW(TAG, "Unrecognized uri path, defaulting to back camera. Uri = " + textureUri);
            mCameraFacing = CameraFacing.BACK;
        }

        init();
    }


    //==== Methods

    /**
     * Initializes camera.
     */
    private boolean init() {
        // Repeated calls are cheap. mInitDone becomes true only after the preview parameters have
        // been read, so a call that failed to open the camera is retried in full next time.
        if (mInitDone) return true;

        nativeSetTextureURI(getOrionContextID(), getOrionObjectID(), getTextureURI());

        // Every posted state update runs on this thread's looper, so the thread that first runs
        // init() must have a Looper.
        mHandler = new Handler(Looper.myLooper());

        // The camera is looked up only once. If no camera has the wanted facing, mCameraID stays
        // -1 and the orientation stays 0.
        if(mCameraID < 0) {
            int numberOfCameras = Camera.getNumberOfCameras();
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();

            for (int i = 0; i < numberOfCameras; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == mCameraFacing.value) {
                    mCameraID = i;
                    Logger.logV(TAG,"Camera "  + mCameraID + " image orientation: " + cameraInfo.orientation);
                    mCameraImageOrientationDeg = cameraInfo.orientation;
                    nativeSetTextureOrientationDeg(getOrionContextID(), getOrionObjectID(), mCameraImageOrientationDeg);
                    break;
                }
            }

        }

        // Open camera for reading the preview parameters.
        initCamera();

        // Camera.open failed. Returning before mInitDone is set lets a later call try again.
        if(mCamera == null) return false;


        // Setup texture dimensions
        Camera.Parameters cameraParams = mCamera.getParameters();
        Camera.Size size = cameraParams.getPreviewSize();

        mPreviewTextureWidth = size.width;
        mPreviewTextureHeight = size.height;

        nativeSetTextureSize(getOrionContextID(), getOrionObjectID(), mPreviewTextureWidth, mPreviewTextureHeight);

        Logger.logV(TAG, "Camera preview size: " + mPreviewTextureWidth + " x " + mPreviewTextureHeight);
        Camera.Size videoSize = cameraParams.getPreferredPreviewSizeForVideo();
        Logger.logV(TAG, "Camera preferred preview size for video: " + videoSize.width + " x " + videoSize.height);


        mPreviewFormat = cameraParams.getPreviewFormat();
        mPreviewBPP = ImageFormat.getBitsPerPixel(mPreviewFormat);
        // For example, a 1920 x 1080 preview in a 12-bit format needs 1920*1080*12/8 = 3110400
        // bytes. The ceil covers sizes that are not whole bytes.
        mPreviewFrameSize = (int) Math.ceil( size.width * size.height * mPreviewBPP / (8.0f) );
        Logger.logD(TAG, "preview format: " + mPreviewFormat
         + ", bitsPerPixel: " + mPreviewBPP + ", frameSize: " + mPreviewFrameSize + " B" );

        // This is set before the state update below, so the nested init() calls made by
        // updatePlaybackState return at once instead of recursing.
        mInitDone = true;

        // receive preview frames into callback buffers
        mCamera.setPreviewCallbackWithBuffer(this);

        // This call is synchronous, so when the desired state is PLAYING the camera and surface
        // start right here. When reached from updatePlaybackState, that caller's own initCamera,
        // initSurface and startPreview then find everything already in place.
        mActualPlaybackState = PlaybackState.STOPPED;
        updatePlaybackState();

        return true;
    }

    /**
     * Called when this texture is destroyed. Releases the camera, its preview
     * and the underlying {@link SurfaceTexture} instance.
     */
    @Override
    public void onDestroyed() {
        super.onDestroyed();
        // The desired state is set to RELEASED before tearing down, so any updates still queued on
        // the handler only release, and later play/pause/stop calls are ignored.
        mUserPlaybackState = PlaybackState.RELEASED;
        releaseAll();
    }

    /**
     * @return Width of preview video.
     */
    public int getTextureWidth() {
        return mPreviewTextureWidth;
    }

    /**
     * @return Height of preview video.
     */
    public int getTextureHeight() {
        return mPreviewTextureHeight;
    }

    /**
     * @return Bits per pixel of preview images. Zero if unknown.
     */
    public int getTextureBitsPerPixel() {
        return mPreviewBPP;
    }

    /**
     * @return Format of preview images.
     * @see ImageFormat
     */
    public int getTextureFormat() {
        return mPreviewFormat;
    }

    /**
     * @return Texture image rotation angle in degrees as clockwise [0-270]
     * precomputed based on the camera device's orientation
     */
    public int getTextureRotationDeg() {
        return mCameraImageOrientationDeg;
    }

    /**
     * @return Texture image rotation as quaternion
     * precomputed based on the camera device's orientation
     */
    public Quatf getTextureRotation() {
        // Counter-rotates by the clockwise sensor orientation. For example, 90 maps to a 270
        // degree Z rotation. Other angles use the same 360 - deg rule.
        switch(mCameraImageOrientationDeg) {
            case 90 : return new Quatf(Quatf.ROTATE_Z_270);
            case 180: return new Quatf(Quatf.ROTATE_Z_180);
            case 270: return new Quatf(Quatf.ROTATE_Z_90);
            case 0	: return new Quatf(Quatf.IDENTITY);
            default: return Quatf.fromRotationAxisZ((360-mCameraImageOrientationDeg)*Math.PI/180.0);
        }
    }

    /**
     * @return Texture image rotation as matrix
     * precomputed based on the camera device's orientation
     */
    public Matrix44f getTextureRotationMatrix() {
        switch(mCameraImageOrientationDeg) {
            case 90 : return new Matrix44f(Matrix44f.ROTATE_Z_270);
            case 180: return new Matrix44f(Matrix44f.ROTATE_Z_180);
            case 270: return new Matrix44f(Matrix44f.ROTATE_Z_90);
            case 0	: return new Matrix44f(Matrix44f.IDENTITY);
            default: return Matrix44f.fromRotate( Quatf.fromRotationAxisZ((360-mCameraImageOrientationDeg)*Math.PI/180.0) );
        }
    }

    /**
     * @return Transformation matrix for transforming texture coordinates of camera preview
     * images, as reported by the {@link SurfaceTexture}.
     * @see SurfaceTexture#getTransformMatrix(float[])
     */
    protected float[] getSTMatrix() {
        // Returns the backing array itself, not a copy. onTextureImageUpdateRequest overwrites it
        // on every consumed frame.
        return mSTMatrix.array;
    }

    /**
     * Enable or disable autofocus
     * @param enable Boolean
     */
    public void setAutoFocusEnabled(boolean enable) {
        // The camera must be open here. Enabling remembers the current focus mode. Disabling
        // restores it, or changes nothing if no mode was saved.
        Camera.Parameters cameraParams = mCamera.getParameters();

        if (enable) {
            mPreviousFocusMode = cameraParams.getFocusMode();
            cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            mCamera.setParameters(cameraParams);
        }
        else {
            if( mPreviousFocusMode != null && !mPreviousFocusMode.isEmpty() ) {
                cameraParams.setFocusMode(mPreviousFocusMode);
                mCamera.setParameters(cameraParams);
            }
        }
    }

    /**
     * Requests that the {@link SurfaceTexture} instance underlying this object
     * be created and bound to the camera texture. Requesting play will result in
     * {@link android.hardware.Camera} auto re-initialization if required.
     * @see Camera
     */
    @Override
    public void play() {
        // RELEASED is final. These calls only record the desired state, and the actual change
        // happens later on the handler thread.
        if(mUserPlaybackState != PlaybackState.RELEASED) {
            mUserPlaybackState = PlaybackState.PLAYING;
            postUpdatePlaybackState();
        }
    }

    /**
     * Requests that camera be temporarily paused.
     * @see Camera
     * @see #play()
     * @see #stop()
     * @see #release()
     */
    @Override
    public void pause() {
        if(mUserPlaybackState != PlaybackState.RELEASED) {
            mUserPlaybackState = PlaybackState.PAUSED;
            postUpdatePlaybackState();
        }
    }

    /**
     * Requests that any camera in use be stopped and its active {@link SurfaceTexture} instance be
     * released. Consecutive calls to {@link #play()} will re-initialize camera.
     * @see Camera
     */
    @Override
    public void stop() {
        if(mUserPlaybackState != PlaybackState.RELEASED) {
            mUserPlaybackState = PlaybackState.STOPPED;
            postUpdatePlaybackState();
        }
    }

    /**
     * Requests that any camera in use be stopped and its active {@link SurfaceTexture} instance bound
     * to this texture released. After this, further playback state requests are ignored.
     * @see Camera
     */
    @Override
    public void release() {
        // Schedule release on the handler thread
        if(mUserPlaybackState != PlaybackState.RELEASED) {
            mUserPlaybackState = PlaybackState.RELEASED;
            postUpdatePlaybackState();
        }
    }

    /**
     * Posts update request to the Handler of the thread that created this object.
     * Note: Result will not be immediate.
     */
    private void postUpdatePlaybackState() {
        // All state changes run on the thread that created the handler, so requests from any
        // thread are applied one at a time and in order.
        mHandler.post( new Runnable() {
            @Override
            public void run() {
                updatePlaybackState();
            }
        });
    }

    /**
     * Used to update the underlying playback state based on the currently desired
     * user playback state selected.
     */
    private void updatePlaybackState() {
        // make sure surface has been initialized
        if( !mSurfaceTextureReady && mSurfaceTexture != null ) initSurface();

        // Each call moves the actual state toward the desired one. Some moves finish only on a
        // later call, such as the one posted when the first frame arrives.
        switch (mUserPlaybackState) {
            case RELEASED:
                // fall through

            case STOPPED:
                // Desired RELEASED is handled like STOPPED: everything is torn down unless it is
                // already stopped.
                switch (mActualPlaybackState) {
                    case STOPPED:
                        break;

                    case ERROR:
                        // fall through

                    case PAUSED:
                        // fall through

                    case PLAYING:
                        releaseAll();
                        break;
                }
                break;

            case PAUSED:
                switch (mActualPlaybackState) {
                    // A pause from STOPPED still starts the preview, so that one frame is captured
                    // to show. When that first frame arrives, the posted update goes to the
                    // PLAYING case below.
                    case STOPPED:
                        // first prepare all data required
                        init();
                        initCamera();
                        initSurface();
                        // switch into playing mode
                        startPreview();
                        // playing state last after actually playing
                        break;

                    // Stopping waits for the first frame so the paused view has an image.
                    // releaseCamera leaves the actual state STOPPED but keeps the surface.
                    case PLAYING:
                        // check if first frame acquired
                        if( mPreviewImageReady ) {
                            // Usually camera pause will kill all callbacks, frames and buffers,
                            // so make sure to put it down all the way to avoid reference leaks
                            // pause state last before actually pausing
                            stopPreview();
                            releaseCamera();
                        }
                        break;

                    case PAUSED:
                        // No frame has been captured yet, so the camera is reopened to get one.
                        if( !mPreviewImageReady ) {
                            initCamera();
                            startPreview();
                            // startPreview() should eventually switch state to PLAYING
                        }
                        break;

                    default:
                        releaseAll();
                        break;
                }
                break;

            case PLAYING:
                switch (mActualPlaybackState) {
                    case STOPPED:
                        // first prepare all data required
                        init();
                        initCamera();
                        initSurface();
                        // switch into playing mode
                        startPreview();
                        // playing state last after actually playing
                        break;

                    // The camera may have been released while paused, so it is reopened before the
                    // preview restarts.
                    case PAUSED:
                        // first prepare all data required
                        init();
                        initCamera();
                        initSurface();
                        // switch into playing mode
                        startPreview();
                        // playing state last after actually playing
                        break;

                    case PLAYING:
                        break;

                    default:
                        releaseAll();
                        break;
                }
                break;

            // ERROR only describes the actual state and is not valid as a desired state.
            case ERROR:
                Logger.logW(TAG, "Invalid user PlaybackState: " + mUserPlaybackState.name());
                break;
            default:
                break;
        }
    }

    /**
     * Initializes Camera resource.
     */
    private void initCamera() {
        // onFrameAvailable is a synchronized method of this same listener object, so this lock
        // also stops frames being counted while camera or surface fields change.
        synchronized (mFrameAvailableListener) {
            if (mCamera != null) return;

            Logger.logD(TAG, "initCamera()");

            try {
                // Camera.open throws RuntimeException when the camera is busy or unavailable.
                // mCamera then stays null, and callers check for that.
                mCamera = Camera.open(mCameraID);
            } catch (RuntimeException e) {
                Logger.logE(TAG, Log.getStackTraceString(e));
                return;
            }

            // A reopened camera needs the buffered callback and, for an existing listener, a buffer.
            mCamera.setPreviewCallbackWithBuffer(this);
            if (mClientListener != null && mPreviewFrameSize > 0) {
                mCamera.addCallbackBuffer(new byte[mPreviewFrameSize]);
            }
        }
    }

    /**
     * Releases Camera resource.
     */
    private void releaseCamera() {
        synchronized (mFrameAvailableListener) {
            if (mCamera == null) return;

            Logger.logD(TAG, "releaseCamera()");

            // first remove callbacks
            mCamera.setPreviewCallback(null);

            // Release the camera in a background thread
            new AsyncTask<Camera, Void, Void>() {
                @Override
                protected Void doInBackground(Camera... cameras) {
                    cameras[0].release();
                    return null;
                }
            }.execute(mCamera);

            mCamera = null;

            // With the camera gone nothing can play, so the actual state becomes STOPPED.
            mActualPlaybackState = PlaybackState.STOPPED;
        }
    }

    /**
     * Initializes SurfaceTexture resource if a GL texture handle is available.
     */
    private void initSurface() {
        // A surface marked not ready belongs to an old GL texture handle, so it is dropped and
        // rebuilt on the current handle.
        if( !mSurfaceTextureReady ) releaseSurface();

        synchronized (mFrameAvailableListener) {
            if (mSurfaceTexture != null) return;

            // There is no GL texture yet. onTextureHandleChanged posts another update once one
            // arrives.
            if( mGLTextureHandle == 0 ) return;

            Logger.logD(TAG, "initSurface()");

            mSurfaceTexture = new SurfaceTexture(mGLTextureHandle);
            mSurfaceTexture.setOnFrameAvailableListener(mFrameAvailableListener);

            mSurfaceTextureReady = true;

            // The surface exists but the preview is not running yet, which counts as PAUSED.
            mActualPlaybackState = PlaybackState.PAUSED;
        }
    }

    /**
     * Releases SurfaceTexture resources (but not GL resources).
     */
    private void releaseSurface() {
        synchronized (mFrameAvailableListener) {
            if (mSurfaceTexture == null) return;

            Logger.logD(TAG, "releaseSurface()");

            // Remove surface from camera
            if (mCamera != null) {
                try {
                    // The preview is stopped and its output detached before the SurfaceTexture it
                    // points to is released.
                    if (mPreviewActive) mCamera.stopPreview();
                    mCamera.setPreviewTexture(null);
                } catch (IOException e) {
                    Logger.logE(TAG, Log.getStackTraceString(e));
                }
            }

            // Release SurfaceTexture and its resources
            mSurfaceTexture.setOnFrameAvailableListener(null);
            mSurfaceTexture.release();
            mSurfaceTexture = null;

            // Pending frames, the preview and the first-frame flag belonged to the released surface.
            mFramesAvailable = 0;
            mPreviewImageReady = false;
            mPreviewActive = false;

            // ERROR is kept so it is not hidden by the reset to STOPPED.
            if (mActualPlaybackState != PlaybackState.ERROR) {
                mActualPlaybackState = PlaybackState.STOPPED;
            }
        }
    }

    /**
     * Starts camera preview
     */
    private void startPreview() {
        synchronized (mFrameAvailableListener) {
            // If any resource is missing this does nothing and the state is unchanged, so callers
            // may call it freely.
            if( mPreviewActive || mSurfaceTexture == null || mCamera == null ) return;

            Logger.logD(TAG, "startPreview()");

            try {
                // Bind SurfaceTexture as the camera preview output
                mCamera.setPreviewTexture(mSurfaceTexture);
            } catch (IOException e) {
                Logger.logE(TAG, Log.getStackTraceString(e));
                // Ensure SurfaceTexture be cleaned up
                releaseSurface();
                // Binding failed, so the state is not marked PLAYING.
                return;
            }

            mCamera.startPreview();

            mPreviewActive = true;
            // PLAYING is set only after the preview has actually started.
            mActualPlaybackState = PlaybackState.PLAYING;
        }
    }

    /**
     * Stops camera preview
     */
    private void stopPreview() {
        synchronized (mFrameAvailableListener) {
            if( !mPreviewActive || mCamera == null ) return;

            Logger.logD(TAG, "stopPreview()");

            mCamera.stopPreview();

            mPreviewActive = false;
            mActualPlaybackState = PlaybackState.PAUSED;
        }
    }

    /**
     * Calls {@link #stopPreview()}, {@link #releaseSurface()} and {@link #releaseCamera()}
     * in sequence.
     */
    private void releaseAll() {
        // The order matters: stop the preview, detach and release the surface, then release the
        // camera. The logged values are elapsed times in milliseconds.
        long start = System.nanoTime();
        stopPreview();
        long stopPreviewTime = System.nanoTime();
        releaseSurface();
        long releaseSurfaceTime = System.nanoTime();
        releaseCamera();
        long releaseCameraTime = System.nanoTime();
        Logger.logD(TAG, "Releasing camera: " + (stopPreviewTime-start)/1000000.0f + ", "
                + (releaseSurfaceTime-stopPreviewTime)/1000000.0f + ", "
                + (releaseCameraTime-releaseSurfaceTime)/1000000.0f
        );
    }


    /**
     * Not applicable for {@link OrionCameraTexture}.
     * @param msec C.f. {@link android.media.MediaPlayer#seekTo(int)}
     */
    @Override
    public void seekTo(int msec) {
        Logger.logW(TAG, "seekTo() not applicable for " + TAG);
    }

    /**
     * Not applicable for {@link OrionCameraTexture}.
     * @param looping Boolean indicating whether video should be played in a loop.
     */
    @Override
    public void setLooping(boolean looping) {
        Logger.logW(TAG, "setLooping() not applicable for " + TAG);
    }

    /**
     * Interface definition for a callback to be invoked when a new camera interface frame is available.
     */
    public interface Listener {

        /**
         * Called on availability of new preview frame.
         *
         * @param cameraTexture The calling OrionCameraTexture instance.
         * @param frameData     A byte array containing the preview frame pixel data. Same rule of ownership
         *                      applies as in {@link Camera.PreviewCallback}
         * @see Camera.PreviewCallback#onPreviewFrame(byte[], Camera)
         */
        void onCameraPreviewFrame(OrionCameraTexture cameraTexture, byte[] frameData);
    }

    /**
     * Adds and removes a {@link Listener} object to be able to receive callback
     * data.
     * @param listener The listener to add.
     */
    public void setUpdateListener(Listener listener) {
        synchronized (mFrameAvailableListener) {   // avoid tocctou
            // Object has been released. Ignore calls from this on
            if (mActualPlaybackState == PlaybackState.RELEASED) return;

            // The buffer callback delivers frames only while buffers are queued. One buffer is
            // added each time the listener goes from null to non-null with the camera open, and a
            // listener replaced by another non-null listener gets no extra buffer.
            Listener oldListener = mClientListener;
            // Callback buffer has been initialized after first client listener request.
            if (mCamera != null && oldListener == null && listener != null) {
                // Add buffer only after first listener has been added. When
                // mClientListener has been initially set to non-null value.
                byte[] callbackBuffer = new byte[mPreviewFrameSize];
                mCamera.addCallbackBuffer(callbackBuffer);
            }
            mClientListener = listener;
        }
    }

    /**
     * Adds a byte array to the preview callback buffer queue
     * @param callbackBuffer Buffer to be returned to the camera's callback buffer queue.
     */
    public void addPreviewFrameBuffer(byte[] callbackBuffer) {
      // While the camera is closed, a returned buffer is dropped.
      synchronized(mFrameAvailableListener) {
        if( mCamera == null ) return;
        mCamera.addCallbackBuffer(callbackBuffer);
      }
    }

    /**
     * Called as preview frames are received. The frame is passed to the client listener;
     * if no listener is set, the buffer is added back to the camera's queue.
     * @see Camera.PreviewCallback
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Listener listener;
        // The listener is called outside the lock, so client code never runs while camera state is
        // locked.
        synchronized (mFrameAvailableListener) {   // avoid tocctou
            listener = mClientListener;
        }
        if (listener != null) {
            // The buffer now belongs to the listener. No further frames arrive until it is
            // returned through addPreviewFrameBuffer.
            listener.onCameraPreviewFrame(this, data);
        }
        else {
            // Note: if ownership shared, relinquish
            addPreviewFrameBuffer(data);
        }
    }

    private final SurfaceTexture.OnFrameAvailableListener mFrameAvailableListener = new SurfaceTexture.OnFrameAvailableListener() {
        @Override
        synchronized public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            // This counts frames that have arrived but have not yet been consumed by
            // updateTexImage.
            ++mFramesAvailable;
        }
    };

    //==== Template method overrides

    @Override
    protected boolean onTextureImageUpdateRequest() {
        // Prior to attempting fetching new frame, validate current state
        if ( mSurfaceTexture != null && mFramesAvailable != 0 && mPreviewActive ) {
            // Re-check the state while holding the lock
            synchronized (mFrameAvailableListener) {

                // The unlocked check above skips taking the lock when no frame is pending. This
                // second check is needed because the surface or preview may have changed in
                // between.
                if ( mSurfaceTexture != null && mFramesAvailable != 0 && mPreviewActive ) {
                    --mFramesAvailable;
                    // One queued frame is consumed per call. updateTexImage must run on the thread
                    // whose GL context owns the texture.
                    mSurfaceTexture.updateTexImage();
                    mSurfaceTexture.getTransformMatrix(mSTMatrix.array);

                    if (!mPreviewImageReady) {
                        mPreviewImageReady = true;
                        // The first frame changes what the state machine does, for example
                        // stopping a paused preview.
                        postUpdatePlaybackState(); // current state derived from now on
                    }

                    return true; // Data was updated.
                }
            }
        }

        return false; // Data was not updated successfully
    }

    @Override
    protected void onTextureImageUpdated() {
    }

    @Override
    protected Surface onTextureHandleChanged(int textureHandle) {
        // Update SurfaceTexture
        synchronized (mFrameAvailableListener) {
            mGLTextureHandle = textureHandle;
            // The surface still points at the old handle. The posted update rebuilds it on the
            // handler thread.
            mSurfaceTextureReady = false;
            postUpdatePlaybackState();
        }
        return null; // Nothing to pass onto native code.
    }

}
