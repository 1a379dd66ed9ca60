package fi.solnotec.orion360.sdk.pro.texture;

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
import fi.solnotec.orion360.sdk.pro.OrionContext;

import java.io.IOException;

/**
 * Provides access to mobile device camera preview as a texture.
 */
public final class OrionCameraTexture extends OrionTexture implements Camera.PreviewCallback
{
    /**
     * The anonymous subclass lets getEnclosingClass() resolve to this class without naming it, so
     * TAG becomes "OrionCameraTexture".
     */
    protected static String TAG = new Object() {}.getClass().getEnclosingClass().getSimpleName();

    /**
     * Interface to listen to events from OrionCameraTexture object.
     */
    public interface Listener
    {
        /**
         * Called when new preview frame is available.
         * The data buffer must be returned the camera preview by calling addPreviewFrameBuffer()
         * method. If the data buffer is not returned, then next call to this method is not
         * received.
         *
         * @param cameraTexture the object that captured the frame.
         * @param data          preview frame data.
         */
        void onCameraPreviewFrame(OrionCameraTexture cameraTexture, byte[] data);
    }

    /**
     * Each choice maps to the CameraInfo.facing constant that init() compares against when it
     * picks a camera id.
     */
    public enum CameraFacing
    {
        BACK(Camera.CameraInfo.CAMERA_FACING_BACK),
        FRONT(Camera.CameraInfo.CAMERA_FACING_FRONT);

        int value;
        CameraFacing(int value) {this.value = value;}
    }

    // Reference to the Camera object.
    private Camera mCamera = null;

    // Id of the Camera used for preview image capture.
    private int mCameraID = -1;

    // Image orientation of the camera device.
    private int mCameraImageOrientationDeg = 0;

    /**
     * Set in a constructor before init() runs, and used only to choose the camera id.
     */
    private CameraFacing mCameraFacing;

    // Preview size is determined from camera parameters.
    private int mPreviewTextureWidth;
    private int mPreviewTextureHeight;
    private int mPreviewFormat;
    /**
     * Bits per pixel of mPreviewFormat. Together with the preview width and height it gives
     * mPreviewFrameSize, the byte size of every callback buffer.
     */
    private int mPreviewBPP;
    private int mPreviewFrameSize;

    // Handler for posting playback state updates.
    private Handler mHandler;

    // OpenGL texture handle. Use OpenGL APIs to access the texture.
    private int mGLTextureHandle = 0;

    // SurfaceTexture used internally inside OrionCameraTexture object.
    private SurfaceTexture mSurfaceTexture = null;
    /**
     * Becomes false when the GL texture handle changes. The next playback state update then
     * rebuilds mSurfaceTexture on the new handle.
     */
    private boolean mSurfaceTextureReady = false;

    // Camera surface texture requires special transform matrix.
    private Matrix44f mSTMatrix = new Matrix44f();

    // Counter for the number of available camera frames.
    private int mFramesAvailable = 0;

    // Flag to indicate if the camera preview is active.
    private boolean mPreviewActive = false;

    // Flag to indicate if the preview image is ready for use.
    private boolean mPreviewImageReady = false;

    // Flag to indicate that the instance is initialized.
    private boolean mInitDone = false;

    // User requested PlaybackState, e.g. because of
    // calls to play(), pause(), stop() and release().
    private OrionTexture.PlaybackState mUserPlaybackState = OrionTexture.PlaybackState.PLAYING;

    // Current PlaybackState.
    private OrionTexture.PlaybackState mActualPlaybackState = OrionTexture.PlaybackState.STOPPED;

    // To support auto focus, save the previous focus mode.
    private String mPreviousFocusMode;

    /**
     * Guarded by mFrameAvailableListener. While it is null, preview buffers go straight back to
     * the camera.
     */
    private Listener mClientListener = null;

    /**
     * Constructs OrionCameraTexture object with associated Orion native objects.
     *
     * @param orion      Orion interface.
     * @param cameraFacing position point where the camera is the back or front
     *                   of the mobile device.
     */
    public OrionCameraTexture(OrionContext orion, OrionCameraTexture.CameraFacing cameraFacing) {
        // The URI host names the camera, so this constructor and the URI constructor describe the
        // same object.
        super(orion, (cameraFacing == CameraFacing.FRONT ? "camera://front" : "camera://back"));
        mCameraFacing = cameraFacing;
        init();
    }

    /**
     * Constructs OrionCameraTexture object with associated Orion native objects.
     *
     * @param orion      Orion interface.
     * @param textureURI mobile device back camera "camera://back" or front camera "camera://front".
     */
    public OrionCameraTexture(OrionContext orion, String textureURI) {
        super(orion, textureURI);
        Uri uri = Uri.parse(textureURI);

        if (uri.getHost().equals("front")) {
            mCameraFacing = CameraFacing.FRONT;
        }
        else if (uri.getHost().equals("back")) {
            mCameraFacing = CameraFacing.BACK;
        }
        else {
            Logger.logW(TAG, "Unrecognized uri path, defaulting to back camera. Uri = " + textureURI);
            mCameraFacing = CameraFacing.BACK;
        }
        init();
    }

    /**
     * Picks and opens the camera, then reads its preview geometry. Posted updates later run on
     * this thread's Looper, so the calling thread must have one. If the camera cannot be opened,
     * this returns false and leaves mInitDone unset, so a later call from updatePlaybackState()
     * tries again. After a success, further calls return true at once.
     */
    private boolean init() {
        // Initialize only once.
        if (mInitDone) {
            return true;
        }

        nativeSetTextureURI(getOrionContextID(), getOrionObjectID(), getTextureURI());

        // Handler is bound to the Looper of the calling thread.
        mHandler = new Handler(Looper.myLooper());

        // The camera id is chosen only once. The first camera whose facing matches wins, and if
        // none matches, mCameraID stays -1.
        if (mCameraID < 0) {
            // Choose the preferred camera.
            int cameraCount = Camera.getNumberOfCameras();
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();

            for (int i = 0; i < cameraCount; i++) {
                Camera.getCameraInfo(i, cameraInfo);

                if (cameraInfo.facing == mCameraFacing.value) {
                    mCameraID = i;
                    Logger.logV(TAG, "Camera " + mCameraID + " image orientation: " + cameraInfo.orientation);
                    mCameraImageOrientationDeg = cameraInfo.orientation;
                    nativeSetTextureOrientationDeg(getOrionContextID(), getOrionObjectID(), mCameraImageOrientationDeg);
                    break;
                }
            }
        }

        // Initialize hardware camera object.
        initCamera();

        // Stop if the Camera could not be opened.
        if (mCamera == null) {
            return false;
        }

        // Get preview size for the image.
        Camera.Parameters parameters = mCamera.getParameters();
        Camera.Size previewSize = parameters.getPreviewSize();
        mPreviewTextureWidth = previewSize.width;
        mPreviewTextureHeight = previewSize.height;
        nativeSetTextureSize(getOrionContextID(), getOrionObjectID(), mPreviewTextureWidth, mPreviewTextureHeight);
        Logger.logV(TAG, "Camera preview size: " + mPreviewTextureWidth + " x " + mPreviewTextureHeight);

        Camera.Size preferredPreviewSize = parameters.getPreferredPreviewSizeForVideo();
        Logger.logV(TAG, "Camera preferred preview size for video: " + preferredPreviewSize.width + " x " + preferredPreviewSize.height);

        // Compute the size of one set of preview image data.
        mPreviewFormat = parameters.getPreviewFormat();
        mPreviewBPP = ImageFormat.getBitsPerPixel(mPreviewFormat);
        // Bytes per frame, rounded up. Example: 640 x 480 at 12 bits per pixel is 640 * 480 * 12 /
        // 8 = 460800 bytes.
        mPreviewFrameSize = (int) Math.ceil((previewSize.width * previewSize.height * mPreviewBPP) / 8.0f);
        Logger.logD(TAG, "preview format: " + mPreviewFormat + ", bitsPerPixel: " + mPreviewBPP + ", frameSize: " + mPreviewFrameSize + " B");

        // This flag must be set before updatePlaybackState() below, because that call reaches
        // init() again in its STOPPED branch and the flag makes the nested call return at once.
        // With no GL texture handle yet, initSurface() and startPreview() do nothing there, so the
        // preview starts only after onTextureHandleChanged() posts another update.
        mInitDone = true;

        // Preview frames are delivered into buffers added with addCallbackBuffer().
        mCamera.setPreviewCallbackWithBuffer(this);

        // Initialization is done, but this is not considered as started.
        mActualPlaybackState = OrionTexture.PlaybackState.STOPPED;

        // Request synchronous refresh of the current PlaybackState if required.
        updatePlaybackState();

        return true;
    }

    /**
     * Called when OrionObject instance released and destroyed.
     */
    @Override
    public void onDestroyed()
    {
        // The corresponding Orion object has been deleted.
        // Cancel any actions.
        super.onDestroyed();

        // No further changes allowed for the UserPlaybackState.
        mUserPlaybackState = OrionTexture.PlaybackState.RELEASED;

        // Release camera and surface if necessary.
        releaseAll();

    }

    /**
     * Gets the width of the texture image.
     *
     * @return the width of the texture image in pixels.
     */
    public int getTextureWidth()
    {
        return mPreviewTextureWidth;
    }

    /**
     * Gets the height of the texture image.
     *
     * @return the height of the texture image in pixels.
     */
    public int getTextureHeight()
    {
        return mPreviewTextureHeight;
    }

    /**
     * @return bits per pixel in the source texture.
     */
    public int getTextureBitsPerPixel()
    {
        return mPreviewBPP;
    }

    /**
     * @return format identifier of the texture image.
     */
    public int getTextureFormat()
    {
        return mPreviewFormat;
    }

    /**
     * @return rotation angle of the texture image in degrees.
     */
    public int getTextureRotationDeg()
    {
        return mCameraImageOrientationDeg;
    }

    /**
     * @return the rotation of the texture image as a Quaternion.
     */
    public Quatf getTextureRotation()
    {
        // The texture is turned back by the camera orientation, so the angle used is 360 minus it:
        // 90 gives ROTATE_Z_270 and 270 gives ROTATE_Z_90. Any other angle is converted to
        // radians; for example, 45 gives 315 degrees, about 5.50 rad.
        switch (mCameraImageOrientationDeg) {
            case 0:
                return new Quatf(Quatf.IDENTITY);
            case 90:
                return new Quatf(Quatf.ROTATE_Z_270);
            case 180:
                return new Quatf(Quatf.ROTATE_Z_180);
            case 270:
                return new Quatf(Quatf.ROTATE_Z_90);
            default:
                return Quatf.fromRotationAxisZ(((double) (360 - mCameraImageOrientationDeg) * Math.PI) / 180.0);
        }
    }

    /**
     * @return the rotation of the texture image as a Matrix44f.
     */
    public Matrix44f getTextureRotationMatrix()
    {
        // Uses the same 360-minus-orientation mapping as getTextureRotation(), returned as a
        // matrix.
        switch (mCameraImageOrientationDeg) {
            case 0:
                return new Matrix44f(Matrix44f.IDENTITY);
            case 90:
                return new Matrix44f(Matrix44f.ROTATE_Z_270);
            case 180:
                return new Matrix44f(Matrix44f.ROTATE_Z_180);
            case 270:
                return new Matrix44f(Matrix44f.ROTATE_Z_90);
            default:
                return Matrix44f.fromRotate(Quatf.fromRotationAxisZ(((double) (360 - mCameraImageOrientationDeg) * Math.PI) / 180.0));
        }
    }

    /**
     * Returns the texture transformation matrix.
     */
    protected float[] getSTMatrix() { return mSTMatrix.array; }

    /**
     * Enables continuous auto focus, or restores the previously saved focus mode.
     *
     * @param autoFocusOn set true to enable auto focus or false to restore the previous focus mode.
     */
    public void setAutoFocusEnabled(boolean autoFocusOn) {
        // Needs an open camera. Each enable call overwrites mPreviousFocusMode with whatever mode
        // is current at that moment.
        Camera.Parameters parameters = mCamera.getParameters();

        if (autoFocusOn) {
            mPreviousFocusMode = parameters.getFocusMode();
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            mCamera.setParameters(parameters);
        }
        else if (mPreviousFocusMode != null && !mPreviousFocusMode.isEmpty()) {
            parameters.setFocusMode(mPreviousFocusMode);
            mCamera.setParameters(parameters);
        }
    }

    /**
     * Seeks to the specified position.
     * <p>
     * Not applicable for OrionCameraTexture.
     *
     * @param position position to seek in milliseconds.
     */
    @Override
    public void seekTo(int position) {
        Logger.logW(TAG, "seekTo() not applicable for " + TAG);
    }

    /**
     * Restarts the playback.
     */
    @Override
    public void play() {
        // Only the requested state changes here; the camera work runs later on mHandler's thread.
        // Once the state is RELEASED, the request is ignored.
        if (mUserPlaybackState != OrionTexture.PlaybackState.RELEASED) {
            mUserPlaybackState = OrionTexture.PlaybackState.PLAYING;
            postUpdatePlaybackState();
        }
    }

    /**
     * Pauses the playback.
     */
    @Override
    public void pause() {
        if (mUserPlaybackState != OrionTexture.PlaybackState.RELEASED) {
            mUserPlaybackState = OrionTexture.PlaybackState.PAUSED;
            postUpdatePlaybackState();
        }
    }

    /**
     * Stops the playback.
     */
    @Override
    public void stop() {
        if (mUserPlaybackState != OrionTexture.PlaybackState.RELEASED) {
            mUserPlaybackState = OrionTexture.PlaybackState.STOPPED;
            postUpdatePlaybackState();
        }
    }

    /**
     * Sets the looping mode. If true, the media player loops the media. Otherwise,
     * the media player stops when the end of the media is reached.
     * <p>
     * Not applicable for OrionCameraTexture.
     */
    @Override
    public void setLooping(boolean looping) {
        Logger.logW(TAG, "setLooping() not applicable for " + TAG);
    }

    /**
     * Releases the resources associated with this object.
     */
    @Override
    public void release() {
        // Release is final: later play(), pause() and stop() calls are ignored.
        if (mUserPlaybackState != OrionTexture.PlaybackState.RELEASED) {
            mUserPlaybackState = OrionTexture.PlaybackState.RELEASED;
            postUpdatePlaybackState();
        }
    }

    /**
     * Posts a request to update the playback state via the handler.
     */
    private void postUpdatePlaybackState() {
        // Runs updatePlaybackState() on the Looper captured in init(), so camera and surface
        // changes happen on that one thread.
        mHandler.post(new Runnable() {
            public void run() {
                updatePlaybackState();
            }
        });
    }

    /**
     * Updates the playback state to achieve the following (user requested) state.
     */
    private void updatePlaybackState() {
        // If the surface texture exists but needs to be reinitialized,
        // reinitialize it.
        if (!mSurfaceTextureReady && mSurfaceTexture != null) {
            // After a handle change, the old surface is released (actual state becomes STOPPED)
            // and a new one is made (actual state becomes PAUSED). The branches below therefore
            // see the rebuilt state.
            initSurface();
        }

        // Each call moves mActualPlaybackState one step toward mUserPlaybackState. Every step
        // function returns early when its precondition is missing, so progress can be partial and
        // a later posted update continues it.
        switch (mUserPlaybackState) {
            case STOPPED:
            case RELEASED:
                // ERROR, PAUSED and PLAYING fall through to the default break after releaseAll().
                switch (mActualPlaybackState) {
                    case ERROR:
                    case PAUSED:
                    case PLAYING:
                        // Stop the camera preview. Release handles and surface.
                        releaseAll();

                    default:
                        break;
                }
                break;

            // A pause first needs one preview image in the texture, so there is something to show
            // while the camera is closed.
            case PAUSED:
                switch (mActualPlaybackState) {
                    case STOPPED:
                        // Initialize the Camera and try starting the preview.
                        init();
                        initCamera();
                        initSurface();
                        startPreview();
                        break;

                    // The camera is closed only after the first image has been latched. Until then
                    // this waits, and onTextureImageUpdateRequest() posts a new update when that
                    // image arrives. releaseCamera() then sets the actual state to STOPPED.
                    case PLAYING:
                        // Stop the preview and release the camera.
                        if (mPreviewImageReady) {
                            stopPreview();
                            releaseCamera();
                        }
                        break;

                    case PAUSED:
                        // Paused with no image yet: open the camera and run the preview until a
                        // first frame is latched.
                        if (!mPreviewImageReady) {
                            initCamera();
                            startPreview();
                        }
                        break;

                    default:
                        // Release all handles and the surface.
                        releaseAll();
                        break;
                }
                break;

            // ERROR cannot be requested; it is only logged here.
            case ERROR:
                Logger.logW(TAG, "Invalid user PlaybackState: " + mUserPlaybackState.name());
                break;

            case PLAYING:
                switch (mActualPlaybackState) {
                    case STOPPED:
                    case PAUSED:
                        // Initialize the Camera and try starting the preview.
                        init();
                        initCamera();
                        initSurface();
                        startPreview();
                        break;

                    case PLAYING:
                        // Do nothing.
                        break;

                    // With an actual state of ERROR or RELEASED, everything is released.
                    default:
                        // Release all handles and the surface
                        releaseAll();
                        break;
                }
                break;
        }// switch (mUserPlaybackState)
    }

    /**
     * Opening is skipped while a camera is held. A failed open is logged and leaves mCamera null,
     * which init() and the step functions treat as not available.
     */
    private void initCamera() {
        // Open the Camera if it is not yet open.
        synchronized (mFrameAvailableListener) {
            if (mCamera != null) {
                // The Camera is already initialized.
                return;
            }
            Logger.logD(TAG, "initCamera()");

            try {
                // Initialize the Camera.
                mCamera = Camera.open(mCameraID);

                // Preview frames are delivered into buffers added with addCallbackBuffer().
                mCamera.setPreviewCallbackWithBuffer(this);
                if (mClientListener != null) {
                    mCamera.addCallbackBuffer(new byte[mPreviewFrameSize]);
                }
            }
            catch (RuntimeException e) {
                Logger.logE(TAG, Log.getStackTraceString(e));
            }
        }
    }

    /**
     * mCamera is cleared at once while Camera.release() runs on an AsyncTask, so the calling
     * thread does not wait for it.
     */
    private void releaseCamera() {
        // Release the Camera if it is open.
        synchronized (mFrameAvailableListener) {
            if (mCamera == null) {
                return;
            }
            Logger.logD(TAG, "releaseCamera()");

            // Stop invocations of the onPreviewFrame() listener.
            mCamera.setPreviewCallback(null);

            // Execute the Camera release method on a background thread.
            new AsyncTask<Camera, Void, Void>() {
                @Override
                protected Void doInBackground(Camera... cameras) {
                    cameras[0].release();
                    return null;
                }
            }.execute(mCamera);

            // Clear the local Camera reference.
            mCamera = null;

            mActualPlaybackState = OrionTexture.PlaybackState.STOPPED;
        }
    }

    /**
     * A stale surface is released first. No surface is made until a GL texture handle is known. A
     * new surface leaves the actual state at PAUSED until startPreview() runs.
     */
    private void initSurface() {
        if (!mSurfaceTextureReady) {
            releaseSurface();
        }

        synchronized (mFrameAvailableListener) {
            if (mSurfaceTexture != null) {
                // The surface texture is already initialized.
                return;
            }

            if (mGLTextureHandle == 0) {
                // No GL texture available yet.
                return;
            }

            Logger.logD(TAG, "initSurface()");

            // Create a new Surface Texture.
            mSurfaceTexture = new SurfaceTexture(mGLTextureHandle);
            mSurfaceTexture.setOnFrameAvailableListener(mFrameAvailableListener);
            mSurfaceTextureReady = true;

            mActualPlaybackState = OrionTexture.PlaybackState.PAUSED;
        }// synchronized (mFrameAvailableListener)
    }

    /**
     * Detaches the camera from the surface before releasing the surface. Pending frame counts and
     * the ready image are cleared. ERROR survives; any other actual state becomes STOPPED.
     */
    private void releaseSurface() {
        synchronized (mFrameAvailableListener) {
            if (mSurfaceTexture == null) {
                // The surface texture is already released.
                return;
            }
            Logger.logD(TAG, "releaseSurface()");

            // Stop the preview and detach the surface texture from the camera.
            if (mCamera != null) {
                try {
                    if (mPreviewActive) {
                        mCamera.stopPreview();
                    }
                    mCamera.setPreviewTexture(null);
                }
                catch (IOException e) {
                    Logger.logE(TAG, Log.getStackTraceString(e));
                }
            }

            // Release the Surface Texture.
            mSurfaceTexture.setOnFrameAvailableListener(null);
            mSurfaceTexture.release();
            mSurfaceTexture = null;

            // No new frames available.
            mFramesAvailable = 0;

            // No preview image can be used when the surface is not initialized.
            mPreviewImageReady = false;
            mPreviewActive = false;

            // Unless an error has occurred, change actual playback state to STOPPED.
            if (mActualPlaybackState != OrionTexture.PlaybackState.ERROR) {
                mActualPlaybackState = OrionTexture.PlaybackState.STOPPED;
            }
        }
    }

    /**
     * Needs both a camera and a surface; if either is missing this does nothing, and a later
     * update retries. If attaching the surface fails, the surface is dropped and the preview stays
     * off.
     */
    private void startPreview() {
        synchronized (mFrameAvailableListener) {
            if (mPreviewActive || mSurfaceTexture == null || mCamera == null) {
                // Preview is already started.
                // Or the surface texture or camera object is not available.
                return;
            }
            Logger.logD(TAG, "startPreview()");

            // Preview Surface is required to start the preview.
            try {
                mCamera.setPreviewTexture(mSurfaceTexture);
            }
            catch (IOException e) {
                Logger.logE(TAG, Log.getStackTraceString(e));
                releaseSurface();
                return;
            }

            // Start the camera preview.
            mCamera.startPreview();
            mPreviewActive = true;

            mActualPlaybackState = OrionTexture.PlaybackState.PLAYING;
        }
    }

    /**
     * Leaves the camera open and the surface attached; only the actual state drops to PAUSED.
     */
    private void stopPreview() {
        synchronized (mFrameAvailableListener) {
            if (! mPreviewActive || mCamera == null) {
                // Preview has not been started, or the Camera is released.
                return;
            }
            Logger.logD(TAG, "stopPreview()");
            mCamera.stopPreview();
            mPreviewActive = false;
            mActualPlaybackState = OrionTexture.PlaybackState.PAUSED;
        }
    }

    /**
     * The order matters. The preview stops before the surface is detached. The surface is detached
     * while mCamera is still set, because releaseSurface() only calls setPreviewTexture(null) on
     * an open camera. Timings are logged in ms; for example, 2500000 ns logs as 2.5.
     */
    private void releaseAll() {
        long startTime = System.nanoTime();

        // Stop the Camera Preview.
        stopPreview();
        long previewTime = System.nanoTime();

        // Release the surface.
        releaseSurface();
        long surfaceTime = System.nanoTime();

        // Release the Camera.
        releaseCamera();
        long releaseTime = System.nanoTime();

        Logger.logD(TAG, "Releasing camera: "
                + ((float) (previewTime - startTime) / 1000000.0f) + ", "
                + ((float) (surfaceTime - previewTime) / 1000000.0f) + ", "
                + ((float) (releaseTime - surfaceTime) / 1000000.0f));
    }

    /**
     * Frames reach the listener only through buffers given to the camera. So one buffer of
     * mPreviewFrameSize bytes is added when a listener replaces none. If no camera is open at that
     * moment, no buffer is added.
     */
    public void setUpdateListener(Listener clientListener) {
        synchronized (mFrameAvailableListener) {
            if (mActualPlaybackState == OrionTexture.PlaybackState.RELEASED) {
                // Instance is released.
                return;
            }
            Listener previousListener = mClientListener;

            if (mCamera != null && previousListener == null && clientListener != null ) {
                // Add callback buffers.
                mCamera.addCallbackBuffer(new byte[mPreviewFrameSize]);
            }
            mClientListener = clientListener;
        }
    }

    /**
     * Hands a buffer back to the camera for a later frame. The buffer is dropped while no camera
     * is open.
     */
    public void addPreviewFrameBuffer(byte[] buffer) {
        synchronized (mFrameAvailableListener) {
            if (mCamera == null) {
                return;
            }
            mCamera.addCallbackBuffer(buffer);
        }
    }

    /**
     * Called as preview frames are displayed. The data buffer must be returned the camera
     * preview by calling addPreviewFrameBuffer() method. If the data buffer is not returned,
     * then next call to this method is not received.
     *
     * @param data   the contents of the preview frame in the format defined by ImageFormat, which
     *               can be queried with getPreviewFormat(). If getPreviewFormat() returns
     *               PixelFormat.YCbCr_420_SP (NV21), the default, the data is in the
     *               YUV420SP ("NV21") format.
     * @param camera the Camera service object.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The listener is read under the lock but called outside it, so client code never runs
        // while holding mFrameAvailableListener. Without a listener, the buffer goes straight back
        // and the preview keeps delivering frames.
        Listener clientListener;

        synchronized (mFrameAvailableListener) {
            clientListener = mClientListener;
        }

        if (clientListener != null) {
            clientListener.onCameraPreviewFrame(this, data);
        }
        else {
            addPreviewFrameBuffer(data);
        }
    }

    /**
     * See OrionTexture.onTextureHandleChanged()
     *
     * @return always null.
     */
    @Override
    protected Surface onTextureHandleChanged(int textureHandle) {
        // This only marks the surface stale. The surface is rebuilt later on the handler thread by
        // the posted update.
        synchronized (mFrameAvailableListener) {
            mGLTextureHandle = textureHandle;

            // Surface texture needs to be reinitialized if it exists.
            mSurfaceTextureReady = false;

            // Request refresh of the current PlaybackState.
            postUpdatePlaybackState();
        }
        return null;
    }

    /**
     * See OrionTexture.onTextureImageUpdateRequest()
     *
     * @return true if texture image content is updated, false if not
     */
    @Override
    protected boolean onTextureImageUpdateRequest() {
        // A cheap check without the lock. It is repeated under the lock because the handler thread
        // may release the surface in between.
        if (mSurfaceTexture == null || mFramesAvailable == 0 || !mPreviewActive)
        {
            // No surface texture or new camera frames available.
            return false;
        }

        // updateTexImage() requires the GL context that owns mGLTextureHandle to be current on
        // this thread.
        synchronized (mFrameAvailableListener) {
            if (mSurfaceTexture == null || mFramesAvailable == 0 || !mPreviewActive) {
                // No surface texture or new camera frames available.
                return false;
            }

            // Consume one frame.
            --mFramesAvailable;

            // Update the texture with the newest image.
            mSurfaceTexture.updateTexImage();

            // Get a transformation matrix appropriate for the current texture.
            mSurfaceTexture.getTransformMatrix(mSTMatrix.array);

            // The first latched image posts an update so that a pending pause can proceed.
            if (!mPreviewImageReady) {
                mPreviewImageReady = true;
                postUpdatePlaybackState();
            }
        }// synchronized (mFrameAvailableListener)
        return true;
    }

    @Override
    protected void onTextureImageUpdated() {}

    /**
     * Declared last, but as an instance field it is set once the superclass constructor returns,
     * before init() runs. It is the lock for all camera and surface state, and onFrameAvailable()
     * is synchronized on this same object.
     */
    private final SurfaceTexture.OnFrameAvailableListener mFrameAvailableListener
            = new SurfaceTexture.OnFrameAvailableListener() {
        // Each frame posted to the surface adds one, and each latch in
        // onTextureImageUpdateRequest() removes one.
        @Override
        public synchronized void onFrameAvailable(SurfaceTexture surfaceTexture) {
            // Count the frames delivered while the Camera preview is active.
            ++mFramesAvailable;
        }
    };
}
