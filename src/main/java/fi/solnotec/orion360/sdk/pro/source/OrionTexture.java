package fi.solnotec.orion360.sdk.pro.source;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.Surface;
import android.webkit.MimeTypeMap;

import fi.solnotec.log.Logger;
import fi.solnotec.orion360.sdk.pro.OrionObjectBase;
import fi.solnotec.util.FileUtils;

/**
 * A class representing textures that can be used with Orion360.
 * <br><br>
 * The abstract class OrionTexture acts as a base class for all supported types of textures.
 * Supported sources are
 * <ul>
 *     <li>images ({@link OrionImageTexture})</li>
 *     <li>videos ({@link OrionVideoTexture})</li>
 *     <li>cameras ({@link OrionCameraTexture})</li>
 * </ul>
 * Additional texture types can be implemented by deriving from OrionTexture.
 */

public abstract class OrionTexture extends OrionObjectBase {

    /**
     * Resolves to the enclosing class's simple name, "OrionTexture", without hard-coding it.
     * Subclasses that read TAG get this name unless they declare their own.
     */
    protected static String TAG = new Object() {} .getClass().getEnclosingClass().getSimpleName();


    /**
     * Enumeration for the values of the magnification filter.
     */
    public enum MagFilter {
        /** Pick the nearest texture value */
        NEAREST,

        /** Interpolate nearest texture values */
        LINEAR
    };


    /**
     * Enumeration for the values of the minification filter.
     */
    public enum MinFilter {
        /** Pick the nearest texture value */
        NEAREST,

        /** Interpolate the nearest texture values */
        LINEAR,

        /** Pick the nearest mipmap and the nearest texture value */
        NEAREST_MIPMAP_NEAREST,

        /** Pick the nearest two mipmaps, interpolate the texture values and mipmap levels */
        NEAREST_MIPMAP_LINEAR,

        /** Pick the nearest mipmap, interpolate the texture values */
        LINEAR_MIPMAP_NEAREST,

        /** Pick the nearest two mipmaps, interpolate the texture values */
        LINEAR_MIPMAP_LINEAR
    };


    /**
     * Enumeration for the values of the wrapping mode in S and T directions.
     */
    public enum WrappingMode {
        /** Clamp texture coordinates to [1/2N, 1-1/2N] */
        CLAMP_TO_EDGE,

        /** Use border color */
        CLAMP_TO_BORDER,

        /** Repeat the texture */
        REPEAT,

        /** Like REPEAT, but with flipped texture coordinates */
        MIRRORED_REPEAT
    };


    public enum VideoPlayerType {
        ANDROID_MEDIAPLAYER
    };


    /**
     * Integer codes pair each state with a fixed value. Negative codes mark released and error
     * states.
     */
    public enum PlaybackState {
        RELEASED(-2),
        ERROR(-1),
        STOPPED(0),
        PAUSED(1),
        PLAYING(2);

        int value;

        private PlaybackState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static PlaybackState fromValue(int value) {
            for (PlaybackState state : values())
                if (state.value == value)
                    return state;
            // Unknown codes return null rather than throwing, so callers must check the result.
            return null;
        }
    };


    /**
     * Sets the default video player.
     *
     * @param type The default type used to create a video player.
     */
    public static void setDefaultVideoPlayerType(VideoPlayerType type) {
        // This is process-wide static state. It affects all later players created without an
        // explicit type.
        OrionTexture.mDefaultVideoPlayerType = type;
    }

    /**
     * Creates a new OrionTexture from a given URI.
     *
     * <p>
     * The most convenient method to render the current camera image is to use "camera" URI. To
     * use a specific camera, use {@link OrionCameraTexture} constructor.
     * </p>
     *
     * @param context Application context.
     * @param URI URI string pointing to an image, a video or a camera.
     * @return The created OrionTexture.
     *
     * @see OrionCameraTexture
     */
    public static OrionTexture createTextureFromURI(Context context, String URI) {
        // Video textures created through this overload start in the PLAYING state.
        return createTextureFromURI(context, URI, PlaybackState.PLAYING);
    }

    /**
     * Creates a new OrionTexture from a given URI.
     *
     * <p>
     * The most convenient method to render the current camera image is to use "camera" URI. To
     * use a specific camera, use {@link OrionCameraTexture} constructor.
     * </p>
     *
     * @param context Application context.
     * @param URI URI string pointing to an image, a video or a camera.
     * @param preparePlaybackState Initial playback state for video textures; PLAYING if null.
     * @return The created OrionTexture.
     *
     * @see OrionCameraTexture
     */
    public static OrionTexture createTextureFromURI(Context context, String URI, PlaybackState preparePlaybackState) {
        Logger.logF();

        OrionTexture texture = null;

        // A null or empty URI returns null without logging an error.
        if (URI != null && URI.length() != 0) {
            // A null state means PLAYING. It is only applied when the URI is non-empty.
            if (preparePlaybackState == null)
                preparePlaybackState = PlaybackState.PLAYING;

            Uri savedUri = Uri.parse(URI);

            // The scheme comparison ignores case. getScheme() is null for scheme-less strings such
            // as plain file paths.
            if (savedUri.getScheme() != null &&
                savedUri.getScheme().equalsIgnoreCase("camera")) {
                Logger.logD(TAG, "Creating OrionCameraTexture, URI = " + URI);
                // Camera textures get neither the context nor the initial playback state.
                texture = new OrionCameraTexture(URI);
            }

            else if (savedUri.getScheme() != null &&
                     savedUri.getScheme().equalsIgnoreCase(ContentResolver.SCHEME_ANDROID_RESOURCE)) {
                Logger.logD(TAG, "Creating OrionVideoTexture, URI = " + URI);
                texture = new OrionVideoTexture(context, URI, preparePlaybackState);
            }

            else {
                // Check by file extension

                String fileName = savedUri.getLastPathSegment();
                if (fileName == null) {
                    // Attempt to find the extension from authority, which may contain the file name
                    fileName = savedUri.getAuthority();
                }

                String extension = FileUtils.getExtension(fileName, false);

                // With no extension, no type can be deduced and the method falls through to the
                // error log.
                if (extension.length() > 0) {
                    if (extension.equalsIgnoreCase("m3u8")) {
                        Logger.logD(TAG, "Creating OrionVideoTexture, URI = " + URI);
                        texture = new OrionVideoTexture(createVideoPlayer(context), URI, preparePlaybackState);
                    }

                    if (texture == null) {
                        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

                        if (savedUri.getScheme() == null)
                            URI = "file://" + URI;

                        // An unknown extension gives a null MIME type. Other types such as audio
                        // also leave texture null.
                        if (mime != null) {
                            if (mime.startsWith("video")) {
                                Logger.logD(TAG, "Creating OrionVideoTexture, URI = " + URI + ", mimetype = " + mime);
                                texture = new OrionVideoTexture(createVideoPlayer(context), URI, preparePlaybackState);
                            } else if (mime.startsWith("image")) {
                                Logger.logD(TAG, "Creating OrionImageTexture, URI = " + URI + ", mimetype = " + mime);
                                texture = new OrionImageTexture(context, URI);
                            }
                        }
                    }
                }
            }


            // Every non-empty URI that produced no texture is logged here.
            if (texture == null)
                Logger.logE(TAG, "Could not create OrionSource: could not deduce texture type from URI: " + URI);
        }

        return texture;
    }


    /**
     * Creates a new video player.
     *
     * @param context Application context.
     * @return The created video player.
     */
    public static VideoPlayer createVideoPlayer(Context context) {
        return createVideoPlayer(context, mDefaultVideoPlayerType);
    }

    /**
     * Creates a new video player.
     *
     * @param context Application context.
     * @param type The type, e.g., Android MediaPlayer.
     * @return The created video player.
     */
    public static VideoPlayer createVideoPlayer(Context context, VideoPlayerType type) {
        VideoPlayer player = null;

        // A null type makes this switch throw NullPointerException. So
        // setDefaultVideoPlayerType(null) breaks every createVideoPlayer(context) call, including
        // the ones made for video URIs.
        switch (type) {
            case ANDROID_MEDIAPLAYER:
                Logger.logD(TAG, "Creating AndroidMediaPlayerWrapper");
                player =  new AndroidMediaPlayerWrapper(context);
                break;

            // Every current constant is handled above. A newly added type reaches here and makes
            // the method return null.
            default:
                Logger.logE(TAG, "Unsupported video player: " + type);
                break;
        }

        return player;
    }



    private static VideoPlayerType mDefaultVideoPlayerType = VideoPlayerType.ANDROID_MEDIAPLAYER;


    private String mTextureURI = null;


    public OrionTexture(String sourceURI) {
        mTextureURI = sourceURI;

        // A null source is stored as "", so getTextureURI() never returns null.
        if (mTextureURI == null)
            mTextureURI = "";
    }


    /**
     * Destroys the texture.
     */
    @Override
    public void destroy() {
        super.destroy();
    }


    /**
     * Returns the texture URI.
     *
     * @return The URI of this texture.
     */
    public String getTextureURI() {
        return mTextureURI;
    }


    /**
     * Pauses the video source. Has no effect on other types of textures.
     *
     * @see #play() playing
     */
    public void pause() {

    }

    /**
     * Plays the video source. Has no effect on other types of textures.
     *
     * @see #pause() pausing
     */
    public void play() {

    }

    /**
     * Releases the resources of a media type texture.
     */
    abstract public void release();

    /**
     * Returns the latest position of a media resource associated with the texture in milliseconds.
     *
     * @return Latest known position of the media resource. Zero if the texture
     *         does not have a media resource or the resource is not ready for playback.
     */
    public long getCurrentPosition() {
        // Base default for textures without a media resource. Video subclasses override it.
        return 0;
    }

    /**
     * Returns the latest known duration of the media resource associated with the texture in milliseconds.
     *
     * @return Latest known duration of the media resource. Zero if the texture
     *         does not have a media resource or the resource is not ready for playback.
     */
    public long getDuration() {
        return 0;
    }

    /**
     * Returns true if the player is looping. False otherwise.
     *
     * @return True if the player is looping. False otherwise.
     */
    public boolean isLooping() {
        // Non-media textures never loop.
        return false;
    }


    /**
     * Seeks to the given position. Has no effect on other types of textures.
     *
     * @param msec Position in milliseconds.
     */
    public void seekTo(int msec) {

    }

    /**
     * Sets the maximum interval within which update() is called if no new updates are available.
     * Has no effect on other types of textures.
     *
     * @param msec The number of milliseconds to wait before forcing a new update.
     */
    public void setPositionUpdateTimeout(int msec) {

    }

    /**
     * Enables or disables looping mode of a video media resource.
     *
     * @param looping Set to true to enable looping, false to disable looping.
     */
    public void setLooping(boolean looping) {

    }

    /**
     * Sets texture filtering mode for the texture.
     *
     * @param min The minification filter ({@link MinFilter}).
     * @param mag The magnification filter ({@link MagFilter}).
     */
    public void setTextureFilters(MinFilter min, MagFilter mag) {
        // The native side receives each enum's ordinal, so the declaration order of MinFilter and
        // MagFilter is part of that contract. Reordering or inserting constants changes the value
        // sent. Null arguments throw NullPointerException.
        nativeSetTextureFilters(getOrionContextID(), getOrionObjectID(), min.ordinal(), mag.ordinal());
    }

    /**
     * Sets maximum mipmap level for the texture.
     *
     * @param level Maximum mipmap level.
     */
    public void setTextureMaxMipmapLevel(int level) {
        nativeSetTextureMaxMipmapLevel(getOrionContextID(), getOrionObjectID(), level);
    }

    /**
     * Sets texture wrapping mode.
     *
     * @param s Texture wrapping in S direction mode ({@link WrappingMode}).
     * @param t Texture wrapping in T direction mode ({@link WrappingMode}).
     */
    public void setTextureWrapping(WrappingMode s, WrappingMode t) {
        // WrappingMode is also passed by ordinal, so its constant order must stay fixed.
        nativeSetTextureWrapping(getOrionContextID(), getOrionObjectID(), s.ordinal(), t.ordinal());
    }

    /**
     * Sets texture wrapping border color.
     *
     * @param color Texture wrapping border color.
     */
    public void setTextureWrappingBorderColor(int color) {
        // Splits a packed ARGB int into 0–255 channels. For example, 0x80FF0000 gives r=255, g=0,
        // b=0, a=128, passed in r, g, b, a order.
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        int a = Color.alpha(color);
        nativeSetTextureWrappingBorderColor(getOrionContextID(), getOrionObjectID(), r, g, b, a);
    }


    /**
     * Enables or disables preloading for the texture.
     *
     * <p>
     * Preloading can be used with textures located close to the camera or to make sure the
     * texture is loaded before it becomes visible.
     * </p>
     *
     * @param enabled Set to true to enable preloading.
     */
    public void setPreloadEnabled(boolean enabled) {
        nativeSetPreloadEnabled(getOrionContextID(), getOrionObjectID(), enabled);
    }





    /**
     * No-op by default. Only media textures have a pause state to change.
     */
    protected void setPausedInternal(boolean paused) {

    }

    /**
     * Subclasses return the Surface that receives frames for the new external texture handle.
     */
    protected abstract Surface onTextureHandleChanged(int externalHandle);

    protected abstract boolean onTextureImageUpdateRequest();

    protected abstract void onTextureImageUpdated();






    /**
     * Duration and position go to the native side in microseconds, while the public getters use
     * milliseconds.
     */
    protected native void nativeSetVideoDurationUs(int contextID, int objectID, long durationUs);

    protected native void nativeSetVideoPositionUs(int contextID, int objectID, long positionUs);

    protected native void nativeSetTextureFilters(int contextID, int textureID, int min, int mag);

    protected native void nativeSetTextureMaxMipmapLevel(int contextID, int textureID, int level);

    protected native void nativeSetTextureOrientationDeg(int contextID, int textureID, int orientationDeg);

    protected native void nativeSetTextureWrapping(int contextID, int objectID, int modeS, int modeT);

    protected native void nativeSetTextureWrappingBorderColor(int contextID, int objectID, int r, int g, int b, int a);

    protected native void nativeSetTextureSize(int contextID, int textureID, int width, int height);

    protected native void nativeSetTextureURI(int contextID, int textureID, String URI);

    protected native void nativeSetPreloadEnabled(int contextID, int textureID, boolean enabled);
}
