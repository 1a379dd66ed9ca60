package fi.solnotec.orion360.sdk.pro.texture;

import android.graphics.Color;
import android.net.Uri;
import android.view.Surface;

import fi.solnotec.orion360.sdk.pro.OrionContext;

/**
 * Plain color texture. Shows a single color.
 *
 * To create a OrionPlainColorTexture, use {@code OrionTexture.createTextureFromURI()} or
 * {@code OrionVisual.setTextureFromURI()} with color URI
 * parameter in format {@code color://</code><code>#<alpha><red><green><blue>} (hex) or
 * {@code color://</code><code>\#<alpha><red><green><blue>} (hex), or no alpha channel,
 * i.e. {@code color://#<red><green><blue>} or {@code color://\#<red><green><blue>}.
 * Examples: {@code color://#ffFF0000} (red), {@code color://\#ffC2B280} (brownish).
 *
 * Note that when #-character is used within Uris, it marks the "fragment"
 * portion of the uri. A color given in the fragment is used when the uri has no path.
 */
public class OrionPlainColorTexture extends OrionTexture {

	public final static String URI_PREFIX = "color://"; //!< Scheme prefix for color URIs

	protected static String TAG = new Object(){}.getClass().getEnclosingClass().getSimpleName();

	/**
	 * Creates a new OrionPlainColorTexture with the color given as an integer value.
	 * @param ctx Orion360 context
	 * @param colorAsArgb ARGB8 integer
	 * @see Color
	 */
	public OrionPlainColorTexture(OrionContext ctx, int colorAsArgb) {
		// Components are formatted as unpadded hex, so 0xFF0A0000 yields "color:ffa00". This
		// string is only kept as the texture URI; the color that is drawn comes from the integer
		// on the next line.
		super(ctx, String.format("color:%x%x%x%x", Color.alpha(colorAsArgb), Color.red(colorAsArgb), Color.green(colorAsArgb), Color.blue(colorAsArgb)));
		// The native IDs used here exist only once the super constructor has run.
		initFromColorInteger(colorAsArgb);
	}

	/**
	 * Creates a new OrionTexture that shows plain color
	 * @param ctx Orion360 context
	 * @param uri URI describing plain color. Accepted format:
	 * 				<ul>
	 * 				<li>{@code color://} or {@code color:} prefix and ARGB or RGB hex color (hex digits) prefixed with # or %23
	 * 				</ul>
	 */
	public OrionPlainColorTexture(OrionContext ctx, String uri) {
		super(ctx, uri);
		initFromUriString(uri);
	}

	private void initFromColorInteger(int argb) {
		int r = Color.red(argb);
		int g = Color.green(argb);
		int b = Color.blue(argb);
		int a = Color.alpha(argb);
		// The native side takes components in R, G, B, A order, not in the packed ARGB order.
		nativeSetColor(getOrionContextID(), getOrionObjectID(), r, g, b, a);
	}

	/**
	 * Tries the path first and falls back to the fragment, then to a %23-prefixed color after the
	 * scheme. If none holds a color, the result is 0, which is fully transparent black.
	 */
	private void initFromUriString(String uri) {
		String color = null;
		Uri colorUri = Uri.parse(uri);
		color = colorUri.getPath();
		if (color == null || color.length() == 0) {
			// "#" starts the fragment, so the color may end up there instead of the path
			color = colorUri.getFragment();
			// Color.parseColor needs a leading '#' for hex input, and the fragment arrives without
			// it.
			if (color != null && ! color.startsWith("#"))
				color = "#" + color;
		}
		if (color == null) {
			// A color prefixed with %23 stays in the authority (or the opaque part), decoded to '#'
			color = colorUri.isOpaque() ? colorUri.getSchemeSpecificPart() : colorUri.getAuthority();
			if (color != null && ! color.startsWith("#"))
				color = null;
		}
		// Color.parseColor throws IllegalArgumentException on an unrecognized color, and the
		// exception leaves the constructor.
		if (color != null)
			initFromColorInteger(Color.parseColor(color));
		else
			initFromColorInteger(0);
	}

	@Override
	public void release() {
		nativeReleaseTexture(getOrionContextID(), getOrionObjectID());
	}

	private native void nativeSetColor(int orionCtx, int orionTex, int r, int g, int b, int a);

	@Override
	protected Surface onTextureHandleChanged(int handle) {
		// A plain color has no image stream, so no Surface is handed out.
		return null;
	}

	@Override
	protected boolean onTextureImageUpdateRequest() {
		// The color is set once at construction, so no image update is ever requested.
		return false;
	}

	@Override
	protected void onTextureImageUpdated() {

	}

}
