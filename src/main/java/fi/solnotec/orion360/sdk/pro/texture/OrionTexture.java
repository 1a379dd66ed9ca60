package fi.solnotec.orion360.sdk.pro.texture;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.Surface;
import android.webkit.MimeTypeMap;

import fi.solnotec.log.Logger;
import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.OrionObjectBase;
import fi.solnotec.util.FileUtils;

/**
 * Base class for all types of textures. Textures can be used on Visual objects, and also directly.
 */
public abstract class OrionTexture extends OrionObjectBase {



	/**
	 * Video player type
	 */
	public enum VideoPlayerType {
		ANDROID_MEDIAPLAYER,
		EXOPLAYER
	}

	/**
	 * Mag filter
	 */
	public enum MagFilter {
		NEAREST,
		LINEAR
	}

	/**
	 * Min filter
	 */
	public enum MinFilter {
		NEAREST,
		LINEAR,
		NEAREST_MIPMAP_NEAREST,
		NEAREST_MIPMAP_LINEAR,
		LINEAR_MIPMAP_NEAREST,
		LINEAR_MIPMAP_LINEAR
	}

	/**
	 * Texture wrapping mode
	 */
	public enum WrappingMode {
		CLAMP_TO_EDGE,
		CLAMP_TO_BORDER,
		REPEAT,
		MIRRORED_REPEAT
	}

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

		/**
		 * Returns null for any value outside -2..2.
		 */
		public static PlaybackState fromValue(int value) {
			for (PlaybackState state : PlaybackState.values()) {
				if (state.value == value)
					return state;
			}
			return null;
		}
	}

	public final static int VAR_LONG1_PRESENTATION_TS = 128; //!< Surface / position timestamp variable ID
	private static VideoPlayerType mDefaultVideoPlayerType = VideoPlayerType.ANDROID_MEDIAPLAYER;

	protected static String TAG = new Object(){}.getClass().getEnclosingClass().getSimpleName();

	private String mTextureURI;

	/**
	 * Set default video player type.
	 * Options are {@code ANDROID_MEDIAPLAYER} (default) and {@code EXOPLAYER}.
	 * @param type Video player type to use
	 */
	public static void setDefaultVideoPlayerType(VideoPlayerType type) {
		mDefaultVideoPlayerType = type;
	}

	/**
	 * Creates a texture whose type is deduced from the given URI, with playback state
	 * {@link PlaybackState#PLAYING}.
	 * @param ctx Orion360 context
	 * @param androidCtx Android context
	 * @param uri URI to map from
	 * @return texture corresponding to the URI, or {@code null} if the type could not be deduced
	 */
	public static OrionTexture createTextureFromURI(OrionContext ctx, Context androidCtx, String uri) {
        // Delegates with PLAYING as the initial playback state.
        return createTextureFromURI(ctx, androidCtx, uri, PlaybackState.PLAYING);
    }


    /**
     * A null or empty uri returns null without logging. A null playbackState falls back to
     * PLAYING. The scheme is checked first, case-insensitively, in the order camera,
     * android.resource, color. Only other schemes are typed by file extension.
     */
    public static OrionTexture createTextureFromURI(OrionContext ctx, Context androidCtx, String uri, PlaybackState playbackState) {
        Logger.logF();

        OrionTexture texture = null;

        if (uri != null && uri.length() != 0) {
            if (playbackState == null)
                playbackState = PlaybackState.PLAYING;

            Uri uriObj = Uri.parse(uri);
            if ("camera".equalsIgnoreCase(uriObj.getScheme())) {
                // a camera source
                Logger.logD(TAG, "Creating OrionCameraTexture, URI = " + uri);
                texture = new OrionCameraTexture(ctx, uri);
            } else if ("android.resource".equalsIgnoreCase(uriObj.getScheme())) {
                // URI prefix is 'android.resource:', next comes package, next path + filename
                Logger.logD(TAG, "Creating OrionVideoTexture, URI = " + uri);
                texture = new OrionVideoTexture(ctx, androidCtx, uri, playbackState);
            } else if ("color".equalsIgnoreCase(uriObj.getScheme())) {
                // plain color in embedded uri
                Logger.logD(TAG, "Creating OrionPlainColorTexture, URI = " + uri);
                texture = new OrionPlainColorTexture(ctx, uri);
            } else {
                // by determining the file name from last path element of uri
                String fileOrUrl = uriObj.getLastPathSegment();

                if (fileOrUrl == null) {
                    // URL contains no path elements - might be a streaming URL
                    fileOrUrl = uriObj.getAuthority();
                }

                String extension = FileUtils.getExtension(fileOrUrl, false);

                if (extension.length() > 0) {
                    if (extension.equalsIgnoreCase("m3u8")) {
                        // streaming URL - assume media player handles these
                        Logger.logD(TAG, "Creating OrionVideoTexture, URI = " + uri);
						AndroidMediaPlayerWrapper player = new AndroidMediaPlayerWrapper(androidCtx);
						texture = new OrionVideoTexture(ctx, player, uri, playbackState);
					}

					if (texture == null) {
						// MimeTypeMap keys are lowercase extensions, so "JPG" must become "jpg" to
						// match.
						String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
						if (uriObj.getScheme() == null) {
							uri = "file://" + uri;
						}
						if (mimeType != null) {
							if (mimeType.startsWith("video")) {
								Logger.logD(TAG, "Creating OrionVideoTexture, URI = " + uri + ", mimetype = " + mimeType);
								AndroidMediaPlayerWrapper player = new AndroidMediaPlayerWrapper(androidCtx);
								texture = new OrionVideoTexture(ctx, player, uri, playbackState);
							} else if (mimeType.startsWith("image")) {
								Logger.logD(TAG, "Creating OrionImageTexture, URI = " + uri + ", mimetype = " + mimeType);
								texture = new OrionImageTexture(ctx, uri);
							}
						}
					}
				}
			}

			// Reached for an unknown extension, a missing extension, or a MIME type that is
			// neither video nor image, such as audio.
			if (texture == null) {
				Logger.logE(TAG, "Could not create OrionTexture: could not deduce texture type from URI: " + uri);
			}

		}

		return texture;
	}

	protected abstract boolean onTextureImageUpdateRequest();

	protected abstract void onTextureImageUpdated();

	protected abstract Surface onTextureHandleChanged(int handle);

	/**
	 * Release any resources allocated by this texture. After calling this method, calling any
	 * other OrionTexture methods might have undefined results.
	 */
	public abstract void release();

	/**
	 * Constructs new texture object
	 * @param textureURI URI describing the texture source
	 *
	 * @see createTextureFromURI
	 */
	public OrionTexture(OrionContext ctx, String textureURI) {
		super(ctx);

		mTextureURI = textureURI;

		// Storing "" keeps getTextureURI from ever returning null.
		if (textureURI == null)
			mTextureURI = "";
	}

	/**
	 * Returns the URI string used to create this texture.
	 * @return Texture URI.
	 * @see OrionTexture#createTextureFromURI(OrionContext, Context, String)
	 */
	public String getTextureURI() {
		return mTextureURI;
	}

	/**
	 * Set texture mag and min filters.
	 * @param minFilter min filter
	 * @param magFilter mag filter
	 */
	public void setTextureFilters(MinFilter minFilter, MagFilter magFilter) {
		// The ordinal is passed as the native filter code, so the constant order of MinFilter and
		// MagFilter must match the native side. Reordering them changes which filter is applied.
		nativeSetTextureFilters(getOrionContextID(), getOrionObjectID(), minFilter.ordinal(), magFilter.ordinal());
	}

	/**
	 * Set maximum texture mip map level.
	 * @param level Maximum mip map level.
	 */
	public void setTextureMaxMipmapLevel(int level) {
		nativeSetTextureMaxMipmapLevel(getOrionContextID(), getOrionObjectID(), level);
	}

	/**
	 * Set texture wrapping modes for s and t coordinates.
	 * @param sWrap S wrapping mode
	 * @param tWrap T wrapping mode
	 */
	public void setTextureWrapping(WrappingMode sWrap, WrappingMode tWrap) {
		// As with the filters, the WrappingMode constant order is part of the native contract.
		nativeSetTextureWrapping(getOrionContextID(), getOrionObjectID(), sWrap.ordinal(), tWrap.ordinal());
	}

	/**
	 * Set texture border color.
	 * @param borderColorAsArgb Border color (ARGB)
	 */
	public void setTextureWrappingBorderColor(int borderColorAsArgb) {
		// The array is filled as red, green, blue, alpha to match the native parameter order. It
		// does not follow the ARGB packing of the input.
		int rgb[] = new int[] { Color.red(borderColorAsArgb), Color.green(borderColorAsArgb), Color.blue(borderColorAsArgb), Color.alpha(borderColorAsArgb) };
		nativeSetTextureWrappingBorderColor(getOrionContextID(), getOrionObjectID(), rgb[0], rgb[1], rgb[2], rgb[3]);
	}

	/**
	 * Sets the texture preload flag, which instructs Orion SDK to load the texture eagerly before the texture is to be shown.
	 * 		The flag is set regardless of the argument.
	 * @param preloadEnabled whether to activate texture preloading (not used)
	 */
	public void setPreloadEnabled(boolean preloadEnabled) {
		setFlags(1);
	}

	/**
	 * Start video playback. Defaults to no-op.
	 */
	public void play() { }

	/**
	 *  Pause video playback. Defaults to no-op.
	 */
	public void pause() { }

	/**
	 * Stop video playback. Defaults to no-op.
	 */
	public void stop() { }

	/**
	 * Pass pause state to Orion360. Defaults to no-op.
	 * @hide
	 */
	protected void setPausedBySystem(boolean paused) { }

	/**
	 * Set position update timeout. Defaults to no-op.
	 * @param timeoutMs Position update timeout in milliseconds
	 */
	public void setPositionUpdateTimeout(int timeoutMs) { }

	/** Jump to given position in the video. Defaults to no-op.
	 * @param timeMillis position in milliseconds
	 */
	public void seekTo(int timeMillis) { }

	/**
	 * Returns current position of the video.
	 * @return Playback position in milliseconds. Defaults to zero.
	 */
	public long getCurrentPosition() { return 0L; }

	/**
	 * Returns duration of the video
	 * @return Duration in milliseconds. Defaults to zero.
	 */
	public long getDuration() { return 0L; }

	/**
	 * Set whether to repeat video when end is reached. Defaults to no-op.
	 * @param looping Should video be looped
	 */
	public void setLooping(boolean looping) { }

	/**
	 * Check whether video is looping
	 * @return {@code true} if looped
	 */
	public boolean isLooping() { return false; }

	protected native void nativeReleaseTexture(int context, int orionTexture);

    protected native void nativeSetTextureFilters(int context, int orionTexture, int minFilter, int magFilter);

    protected native void nativeSetTextureMaxMipmapLevel(int context, int orionTexture, int maxLevel);

    protected native void nativeSetTextureOrientationDeg(int context, int orionTexture, int degrees);

    protected native void nativeSetTextureSize(int context, int orionTexture, int width, int height);

    protected native void nativeSetTextureURI(int context, int orionTexture, String texSpec);

    protected native void nativeSetTextureWrapping(int context, int orionTexture, int texcoordS, int texcoordT);

    protected native void nativeSetTextureWrappingBorderColor(int context, int orionTexture, int red, int green, int blue, int alpha);

    protected native void nativeSetVideoDurationUs(int context, int orionTexture, long durationMs);

    protected native void nativeSetVideoPositionUs(int context, int orionTexture, long timestamp);
}
