package fi.solnotec.orion360.sdk.pro.item;

import android.graphics.Color;
import android.graphics.RectF;

import fi.solnotec.math.Vec2f;
import fi.solnotec.math.Vec3f;
import fi.solnotec.orion360.sdk.pro.OrionContext;

/**
 * A text object. This object can be used to display arbitrary text in the scene.
 *
 * <h3>Creating a text object</h3>
 * A OrionText object is created similarly to other Orion objects by creating the object and adding
 * it to the scene:
 * <pre>{@code
 * OrionText text = new OrionText(orionContext);
 * text.add();
 * }</pre>
 * This object has not yet any text and it doesn't render anything. To set the text to be displayed,
 * you can use {@link #setText(String)} method:
 * <pre>{@code
 * OrionText text = new OrionText(orionContext);
 * text.setText("Hello world");
 * text.add();
 * }</pre>
 * The object can also be added to the scene before setting the text.
 * To change the styling of the text, e.g., the text color, size and typeface, you can create a
 * {@link Style} object and set desired options:
 * <pre>{@code
 * OrionText text = new OrionText(orionContext);
 * text.setText("Hello world");
 * OrionText.Style textStyle = new OrionText.Style()
 *   .setPixelSize(10, 15)
 *   .setTypefaceFromAsset("fonts/Roboto-Regular")
 *   .setTextColor(0xffffffff);
 * text.setTextStyle(textStyle);
 * text.add();
 * }</pre>
 * The text object can also be created using a two argument constructor which takes a context
 * and a initial text string as arguments:
 * <pre>{@code
 * OrionText text = new OrionText(orionContext, "Hello world");
 * }</pre>
 * A three argument constructor is also available. It takes the context, a text string and a Style
 * object as arguments:
 * <pre>{@code
 * OrionText.Style textStyle = new OrionText.Style()
 *   .setPixelSize(10, 15)
 *   .setTypefaceFromAsset("fonts/Roboto-Regular")
 *   .setTextColor(0xffffffff);
 * OrionText text = new OrionText(orionContext, "Hello world", textStyle);
 * }</pre>
 *
 * <h3>Customizing the text</h3>
 * <p>
 * The {@link #setText(String)} method can be called at any point during application life time.
 * <p>
 * The text size can be change by calling the {@link #setTextSize(float)} method:
 * <pre>{@code
 * text.setTextSize(10.0f);
 * }</pre>
 * The text styling can also be customized using the {@link Style} object as shown above. The
 * properties of the given style are applied when calling {@link #setTextStyle(Style)}, so options
 * that are not set in the style use the default values of a newly created {@link Style} object:
 * <pre>{@code
 * // Set default color and align and customize only font typeface
 * text.setTextStyle(new OrionText.Style()
 *   .setTypeface("fonts/Roboto-Bold"));
 * }</pre>
 *
 * <h3>Positioning the text</h3>
 * {@link OrionText} objects are basic {@link OrionSceneItem} objects and they have a model matrix
 * that can be used to control the location of the text in the scene. The text alignment can be
 * changed using the text box and alignment: see {@link #setTextBox(RectF)} and
 * {@link #setTextAlign(int)}.
 * <p>
 * The model transformation of the text can also be set from a face of a 3-D model by using the
 * {@link #setModelTransformFromFace(OrionPolygon.Face)} that takes a {@link OrionPolygon.Face} as
 * an argument: see {@link OrionPolygon.Face} for more details.
 *
 * @see OrionPolygon.Face
 */
@SuppressWarnings("unused")
public class OrionText extends OrionSceneItem {
	/** This class logging tag. */
	@SuppressWarnings("all")
	public static final String TAG = new Object() {}.getClass().getEnclosingClass().getSimpleName();

	// Text style flags
	public static final int STYLE_NORMAL = 0;
	/**
	 * Style values form bit flags: STYLE_BOLD_ITALIC is STYLE_BOLD | STYLE_ITALIC, 1 | 2 = 3.
	 */
	public static final int STYLE_BOLD = 1;
	public static final int STYLE_ITALIC = 2;
	public static final int STYLE_BOLD_ITALIC = 3;

	// Common text aligns
	public static final int ALIGN_TOP_LEFT = 0;
	/**
	 * The nine aligns form a 3x3 grid, numbered row by row: value = row * 3 + column, top row
	 * first and left column first. For example ALIGN_CENTER is 1 * 3 + 1 = 4 and
	 * ALIGN_BOTTOM_RIGHT is 2 * 3 + 2 = 8. OrionSprite.AlignMode declares the same nine positions
	 * in the same order.
	 */
	public static final int ALIGN_TOP = 1;
	public static final int ALIGN_TOP_RIGHT = 2;
	public static final int ALIGN_LEFT = 3;
	public static final int ALIGN_CENTER = 4;
	public static final int ALIGN_RIGHT = 5;
	public static final int ALIGN_BOTTOM_LEFT = 6;
	public static final int ALIGN_BOTTOM = 7;
	public static final int ALIGN_BOTTOM_RIGHT = 8;

	// Predefined font names
	public final static String FONT_FAMILY_SANS_SERIF = "sans-serif";

	/**
	 * Read and written only through the synchronized getListener() and setListener(), so the
	 * native callback thread sees the latest listener.
	 */
	private Listener mListener = null;

	/**
	 * Listener interface for receiving text object specific callback calls.
	 */
	public interface Listener {

		/**
		 * This method is called when the bounding box of the text object is changed.
		 *
		 * @param text the text object
		 * @param textBox this contains the updated text box
		 * @param modelBox this contains the updated model bounding box
		 * @param textSize the updated text size
		 * @see #getTextBox()
		 */
		void onTextBoundingBoxChanged(final OrionText text, RectF textBox, RectF modelBox, final float textSize);
	}

	/**
	 * 65536 is 1 << 16, a single bit.
	 */
	public final static int FLAG_DISABLE_TEXT_CACHE = 65536;

	/**
	 * This class defines the text style for a OrionText object. The style
	 * properties can be given to {@link OrionText} are used as follows:
	 * <p>
	 * <table>
	 *   <tr><th>Style building method</th><th>Text object property</th></tr>
	 *   <tr><td>{@link #setTypeface(String)}, {@link #setTypefaceFromAsset(String)}, or {@link #setTypefaceFromFile(String)}</td><td>Url to typeface file</td></tr>
	 *   <tr><td>{@link #setFontFamily(String)}, {@link #setFontFamilyStyle(int)}, {@link #setFontFamilyLang(String)}, {@link #setFontFamilyFallbackVariant(String)}</td><td>Font family</td></tr>
	 *   <tr><td>{@link #setPixelSize(int, int)}, {@link #setPointSize(float, float)}</td><td>Font size</td></tr>
	 *   <tr><td>{@link #setTextColor(int)}</td><td>Font color</td></tr>
	 *   <tr><td>{@link #setTextAlign(int)}</td><td>Text align</td></tr>
	 * </table>
	 * <p>
	 * You can create the style using a constructor first and build it using the builder pattern:
	 * <pre>{@code
	 * // Style the text box
	 * OrionText.Style style = new OrionText.Style()
	 *   .setPointSize(6.0f, 5.0f)
	 *   .setTypefaceFromAsset("fonts/robotoMono")
	 *   .setTextColor(0xffff0000);
	 * }</pre>
	 */
	public static class Style {

		/** Url path of the typeface. */
		private String mTypefaceUri;

		/**
		 * Name of the font family: use one of the typical platform fonts
		 * like sans-serif, serif, monospace, etc.
		 *
		 * @see OrionText#FONT_FAMILY_SANS_SERIF
		 */
		private String mTypefaceFontFamily;

		/** Style of the typeface. */
		private int mTypefaceFontFamilyStyle;

		/** An optional language tag, which helps to choose a correct from the same family of typefaces. */
		private String mTypefaceFontFamilyLang;

		/** An optional locale variant string can be used to enforce variant if appropriate. */
		private String mTypefaceFontFamilyFallbackVariant;

		/** Width of the text in pixels. */
		private int mPixelWidth;

		/** Height of the text in pixels. */
		private int mPixelHeight;

		/** Width of the text in points. */
		private float mPointWidth;

		/** Height of the text in points. */
		private float mPointHeight;

		/** Color of the text. */
		private int mTextColor;

		/** Horizontal and vertical alignment of the text within the text box. */
		private int mTextAlign;

		/**
		 * Creates a new style object using the default values. Default values of the mutable
		 * properties are:
		 * <table border="0">
		 *  <tr><td>{@link #mTypefaceUri}</td><td></td><td>EMPTY</td></tr>
		 *  <tr><td>{@link #mTypefaceFontFamily}</td><td></td><td>EMPTY</td></tr>
		 *  <tr><td>{@link #mTypefaceFontFamilyStyle}</td><td></td><td>{@link #STYLE_NORMAL}</td></tr>
		 *  <tr><td>{@link #mTypefaceFontFamilyLang}</td><td></td><td>EMPTY</td></tr>
		 *  <tr><td>{@link #mTypefaceFontFamilyFallbackVariant}</td><td></td><td>EMPTY</td></tr>
		 *  <tr><td>{@link #mPixelWidth}</td><td></td><td>0</td></tr>
		 *  <tr><td>{@link #mPixelHeight}</td><td></td><td>0</td></tr>
		 *  <tr><td>{@link #mPointWidth}</td><td></td><td>0.0f</td></tr>
		 *  <tr><td>{@link #mPointHeight}</td><td></td><td>0.0f</td></tr>
		 *  <tr><td>{@link #mTextColor}</td><td></td><td>0xffffffff</td></tr>
		 *  <tr><td>{@link #mTextAlign}</td><td></td><td>{@link #ALIGN_CENTER}</td></tr>
		 * </table>
		 */
		public Style() {
			// Strings start empty rather than null, so setTextStyle always has a string to pass
			// for every typeface field, even when the caller never set one.
			mTypefaceUri = "";
			mTypefaceFontFamily = "";
			// 0 is STYLE_NORMAL.
			mTypefaceFontFamilyStyle = 0;
			mTypefaceFontFamilyLang = "";
			mTypefaceFontFamilyFallbackVariant = "";
			// A zero size means "not set": setTextStyle makes no size call when all four size
			// fields are zero.
			mPixelWidth = 0;
			mPixelHeight = 0;
			mPointWidth = 0.0f;
			mPointHeight = 0.0f;
			// ARGB opaque white: alpha, red, green and blue are all 0xff.
			mTextColor = 0xffffffff;
			mTextAlign = ALIGN_CENTER;
		}

		/** Sets typeface URI. */
		public Style setTypeface(String typefaceUri) {
			// The value is stored as given, with no prefix handling; use setTypefaceFromFile or
			// setTypefaceFromAsset to get a normalized URI.
			mTypefaceUri = typefaceUri;
			return this;
		}

		/**
		 * Creates the typeface URI using given file path or URI: if the file path or URI contains the
		 * 'file://' prefix, it is used as provided, otherwise the prefix is added.
		 *
		 * @param filePath the path or URI to the typeface file
		 */
		public Style setTypefaceFromFile(String filePath) {
			if (filePath.startsWith("file://")) {
				mTypefaceUri = filePath;
			} else {
				mTypefaceUri = "file://" + filePath;
			}
			return this;
		}

		/**
		 * Creates the typeface URI using given asset path: the given path should point to a existing
		 * asset item without the prefix. For example, if the font is located in "path/to/your/asset-folder/myFont",
		 * you should give the path as "path/to/your/asset-folder/myFont", or as "/path/to/your/asset-folder/myFont".
		 *
		 * @param assetPath the path or URI to the typeface file
		 */
		public Style setTypefaceFromAsset(String assetPath) {
			if (assetPath.startsWith("asset:///")) {
				mTypefaceUri = "asset://" + assetPath.substring("asset:///".length());
			} else if (assetPath.startsWith("assets:///")) {
				mTypefaceUri = "asset://" + assetPath.substring("assets:///".length());
			} else if (assetPath.startsWith("asset://")) {
				mTypefaceUri = assetPath;
			} else if (assetPath.startsWith("assets://")) {
				mTypefaceUri = "asset://" + assetPath.substring("assets://".length());
			} else if (assetPath.startsWith("/")) {
				mTypefaceUri = "asset:/" + assetPath;
			} else if (assetPath.startsWith("file:///android_asset/")) {
				mTypefaceUri = "asset://" + assetPath.substring("file:///android_asset/".length());
			} else {
				mTypefaceUri = "asset://" + assetPath;
			}
			return this;
		}

		/** Sets font family name. */
		public Style setFontFamily(String familyName) {
			mTypefaceFontFamily = familyName;
			return this;
		}

		/**
		 * Sets font family style: one of {@link #STYLE_NORMAL}, {@link #STYLE_BOLD},
		 * {@link #STYLE_ITALIC}, or {@link #STYLE_BOLD_ITALIC}. Any other value selects
		 * {@link #STYLE_NORMAL}.
		 */
		public Style setFontFamilyStyle(int style) {
			// Values are compared, not masked, so any value outside 0..3 falls through to
			// STYLE_NORMAL.
			if (style == STYLE_BOLD) {
				mTypefaceFontFamilyStyle = STYLE_BOLD;
			} else if (style == STYLE_ITALIC) {
				mTypefaceFontFamilyStyle = STYLE_ITALIC;
			} else if (style == STYLE_BOLD_ITALIC) {
				mTypefaceFontFamilyStyle = STYLE_BOLD_ITALIC;
			} else {
				mTypefaceFontFamilyStyle = STYLE_NORMAL;
			}
			return this;
		}

		/** Sets font family language tag. */
		public Style setFontFamilyLang(String lang) {
			mTypefaceFontFamilyLang = lang;
			return this;
		}

		/** Sets font family fallback style variant. */
		public Style setFontFamilyFallbackVariant(String fallbackVariant) {
			mTypefaceFontFamilyFallbackVariant = fallbackVariant;
			return this;
		}

		/**
		 * Sets target width and height of the text in pixels. This clears the point size.
		 *
		 * @param width width of the text in pixels
		 * @param height height of the text in pixels
		 */
		public Style setPixelSize(int width, int height) {
			mPixelWidth = width;
			mPixelHeight = height;
			// Clearing the point size makes the last size call win. setTextStyle prefers a nonzero
			// pixel size, so a stale point size could not take effect anyway, but (0, 0) here
			// leaves no size set at all.
			mPointWidth = 0.0f;
			mPointHeight = 0.0f;
			return this;
		}

		/**
		 * Sets target width and height of the text in points. This clears the pixel size.
		 *
		 * @param width width of the text in points
		 * @param height height of the text in points
		 */
		public Style setPointSize(float width, float height) {
			// Clearing the pixel size is required. Otherwise setTextStyle would keep applying an
			// earlier nonzero pixel size and ignore these points.
			mPixelWidth = 0;
			mPixelHeight = 0;
			mPointWidth = width;
			mPointHeight = height;
			return this;
		}

		/** Sets uniform text color. */
		public Style setTextColor(int color) {
			mTextColor = color;
			return this;
		}

		/** Sets the horizontal and vertical alignment of the text. */
		public Style setTextAlign(int align) {
			// Stored without validation, unlike setFontFamilyStyle. The value reaches native code
			// as given.
			mTextAlign = align;
			return this;
		}
	}

	/**
	 * Creates a new empty text object. Use {@link #setText(String)}, {@link #setTextStyle(Style)}, etc to set the text
	 * related properties.
	 *
	 * @param ctx current Orion context
	 */
	public OrionText(OrionContext ctx) {
		super(ctx);
	}

	/**
	 * Creates a new text object with the given string. You can set a custom font and other text options using a
	 * {@link Style} object.
	 *
	 * @param ctx current Orion context
	 * @param text initial text
	 */
	public OrionText(OrionContext ctx, String text) {
		super(ctx);
		setText(text);
	}

	/**
	 * Creates a new text object with the given string. This text object will use the given style for rendering.
	 *
	 * @param ctx current Orion context
	 * @param text initial text
	 * @param style text style
	 */
	public OrionText(OrionContext ctx, String text, Style style) {
		super(ctx);
		// The text is set before the style. The style sequence ends in a commit on this object.
		setText(text);
		setTextStyle(style);
	}

	/**
	 * Returns the text box. The location of the text can be controlled by defining the text box and alignment mode.
	 *
	 * @return the text box
	 * @see #setTextBox(RectF)
	 */
	public RectF getTextBox() {
		// The native array is ordered left, bottom, right, top.
		float[] coords = nativeGetTextBox(getOrionContextID(), getOrionObjectID());
		// RectF takes (left, top, right, bottom), so index 3 (top) and index 1 (bottom) are
		// swapped into place. For example {0, -1, 2, 1} gives left 0, top 1, right 2, bottom -1.
		return new RectF(coords[0], coords[3], coords[2], coords[1]);
	}

	/**
	 * Sets the text to be visualized.
	 *
	 * @param text the text to be visualized
	 */
	public void setText(String text) {
		nativeSetText(getOrionContextID(), getOrionObjectID(), text);
	}

	/**
	 * Sets the text object text style. The style properties are set to the object as
	 * described by {@link Style}. Note that one must set the text to see it in the scene.
	 *
	 * @param style the style to be used for rendering
	 * @see Style
	 */
	public void setTextStyle(Style style) {
		// The lock on Style.class serializes the whole create, fill and commit sequence across all
		// OrionText instances. The calls before the commit carry no context or object ID, so steps
		// from two threads must not interleave.
		synchronized(Style.class) {
			// Must run first. Every following native call in this block fills the style it starts.
			nativeCreateTextStyle();
			// Both the URI and the font family are always sent, even when left at their empty
			// defaults.
			nativeSetTypefaceFromUri(style.mTypefaceUri);
			nativeSetTypefaceFromFontFamily(
				style.mTypefaceFontFamily,
				style.mTypefaceFontFamilyStyle,
				style.mTypefaceFontFamilyLang,
				style.mTypefaceFontFamilyFallbackVariant
			);
			// Pixel size takes precedence; point size is applied only when no pixel size is set
			if (style.mPixelWidth != 0 || style.mPixelHeight != 0) {
				nativeSetPixelSize(style.mPixelWidth, style.mPixelHeight);
			} else if (style.mPointWidth != 0 || style.mPointHeight != 0) {
				nativeSetPointSize(style.mPointWidth, style.mPointHeight);
			}
			// Color.red/green/blue/alpha split the ARGB int into 0..255 parts. For example
			// 0xff336699 gives red 51, green 102, blue 153 and alpha 255.
			nativeSetTextColor(
				getOrionContextID(), getOrionObjectID(),
				Color.red(style.mTextColor),
				Color.green(style.mTextColor),
				Color.blue(style.mTextColor),
				Color.alpha(style.mTextColor)
			);
			nativeSetTextAlign(getOrionContextID(), getOrionObjectID(), style.mTextAlign);
			// Must run last, after every property has been filled in. It applies the pending style
			// to this object.
			nativeCommitTextStyle(getOrionContextID(), getOrionObjectID());
		}
	}

	/**
	 * Sets the size of the text.
	 *
	 * @param size new text size
	 */
	public void setTextSize(float size) {
		nativeSetTextSize(getOrionContextID(), getOrionObjectID(), size);
	}

	/**
	 * Sets the text box. Text will be aligned relative to the text box with the alignment mode defined using
	 * {@link #setTextAlign(int)}.
	 *
	 * @param box the text box rectangle
	 * @see #setTextAlign(int)
	 */
	public void setTextBox(RectF box) {
		// Edges are passed in native order left, bottom, right, top. This is the same layout that
		// getTextBox reads back.
		nativeSetTextBox(getOrionContextID(), getOrionObjectID(), box.left, box.bottom, box.right, box.top);
	}

	/**
	 * Sets the color of the text.
	 *
	 * @param rgba the text color
	 */
	public void setTextColor(int rgba) {
		// For example 0x80ff0000 gives red 255, green 0, blue 0 and alpha 128. The value is read
		// as ARGB, not RGBA, despite the parameter name.
		int red = Color.red(rgba);
		int green = Color.green(rgba);
		int blue = Color.blue(rgba);
		int alpha = Color.alpha(rgba);
		nativeSetTextColor(getOrionContextID(), getOrionObjectID(), red, green, blue, alpha);
	}

	/**
	 * Sets the text align relative to the text box. The text will be aligned relative to the text box when it has been
	 * defined using {@link #setTextBox(RectF)}. Allowed values are {@link #ALIGN_TOP_LEFT}, {@link #ALIGN_TOP},
	 * {@link #ALIGN_TOP_RIGHT}, {@link #ALIGN_LEFT}, {@link #ALIGN_CENTER}, {@link #ALIGN_RIGHT},
	 * {@link #ALIGN_BOTTOM_LEFT}, {@link #ALIGN_BOTTOM}, and {@link #ALIGN_BOTTOM_RIGHT}.
	 *
	 * @param align text align mode
	 * @see #setTextBox(RectF)
	 * @see #getTextBox()
	 */
	public void setTextAlign(int align) {
		// Not validated. Only 0..8 match the ALIGN_* constants.
		nativeSetTextAlign(getOrionContextID(), getOrionObjectID(), align);
	}

	/**
	 * Sets the model transformation matrix of the text object using the coordinates of the given face: see the
	 * {@link OrionPolygon.Face} for more details.
	 *
	 * @param face the face to be used for placing the text label
	 */
	public void setModelTransformFromFace(final OrionPolygon.Face face) {
		// The face is dereferenced directly, so a null face throws NullPointerException.
		// OrionSprite instead returns early on null.
		nativeSetModelTransformFromFace(getOrionContextID(), getOrionObjectID(), face.vertexCoords, face.textureCoords, face.normals);
	}

	/**
	 * Returns this text object listener.
	 *
	 * @return listener
	 */
	public synchronized Listener getListener() {
		return mListener;
	}

	/**
	 * Sets a listener to receive this text callback calls or null to unset it.
	 *
	 * @param listener listener to be set or null to unset
	 */
	public synchronized void setListener(Listener listener) {
		mListener = listener;
	}

	/**
	 * Creates a new text style to be filled in and committed with {@link #nativeCommitTextStyle(int, int)}.
	 */
	private native void nativeCreateTextStyle();

	/**
	 * Sets uri of the typeface.
	 *
	 * @param typefaceUri the typeface uri, e.g., asset://path/to/your/font, file://path/to/your/font, or an empty string
	 * @see Style
	 */
	private native void nativeSetTypefaceFromUri(final String typefaceUri);

	/**
	 * Sets font family to be used for drawing the text by the name of it and desired font style.
	 *
	 * @param fontFamily font family name as a string, e.g., sans-serif
	 * @param fontFamilyStyle text style flags: use one of the constants
	 *  {@link #STYLE_NORMAL}, {@link #STYLE_BOLD}, {@link #STYLE_ITALIC}, or {@link #STYLE_BOLD_ITALIC}
	 * @param lang an optional language tag
	 * @param fontFamilyFallbackVariant an optional fallback variant string
	 */
	private native void nativeSetTypefaceFromFontFamily(String fontFamily, int fontFamilyStyle, String lang, String fontFamilyFallbackVariant);

	/**
	 * Sets the size of the text in points as width and height.
	 *
	 * @param width width of the text in points
	 * @param height height of the text in points
	 */
	private native void nativeSetPointSize(float width, float height);

	/**
	 * Sets the size of the text in pixels as width and height.
	 *
	 * @param width width of the text in pixels
	 * @param height height of the text in pixels
	 */
	private native void nativeSetPixelSize(int width, int height);

	/**
	 * Commits the style changes to text object.
	 *
	 * @param ctxID the context handle
	 * @param objID the object handle
	 * @see Style
	 */
	private native void nativeCommitTextStyle(final int ctxID, final int objID);

	/**
	 * Sets the text to the given object.
	 *
	 * @param ctxID the context handle
	 * @param objID the object handle
	 * @param text text to be visualized
	 */
	private native void nativeSetText(final int ctxID, final int objID, String text);

	/**
	 * Sets the size of the text.
	 *
	 * @param ctxID the context handle
	 * @param objID the object handle
	 * @param size the size of the text
	 */
	private native void nativeSetTextSize(final int ctxID, final int objID, float size);

	/**
	 * Returns the current text box.
	 *
	 * @param ctxID the context handle
	 * @param objID the object handle
	 * @return edge coordinates of the text box rectangle: {@code left, bottom, right, top}
	 */
	private native float[] nativeGetTextBox(final int ctxID, final int objID);

	/**
	 * Sets the model transformation matrix of the text object using the coordinates of the given face: see
	 * {@link #setModelTransformFromFace(OrionPolygon.Face)}.
	 *
	 * @param ctxID the context handle
	 * @param objID the object handle
	 * @param vertexCoords the vertex positions of the face
	 * @param textureCoords the texture coordinates of the face
	 * @param normals the vertex normals of the face
	 */
	private native void nativeSetModelTransformFromFace(final int ctxID, final int objID, final Vec3f[] vertexCoords, final Vec2f[] textureCoords, final Vec3f[] normals);

	/**
	 * Sets the text box: see {@link #setTextBox(RectF)}
	 *
	 * @param ctxID the context handle
	 * @param objID the object handle
	 * @param left left edge position
	 * @param bottom bottom edge position
	 * @param right right edge position
	 * @param top top edge position
	 */
	private native void nativeSetTextBox(final int ctxID, final int objID, float left, float bottom, float right, float top);

	/**
	 * Sets the color of the text.
	 *
	 * @param ctxID the context handle
	 * @param objID the object handle
	 * @param red red component
	 * @param green green component
	 * @param blue blue component
	 * @param alpha alpha component
	 */
	private native void nativeSetTextColor(final int ctxID, final int objID, int red, int green, int blue, int alpha);

	/**
	 * Sets the align of the text: see {@link #setTextAlign(int)}.
	 *
	 * @param ctxID the context handle
	 * @param objID the object handle
	 * @param align align direction
	 */
	private native void nativeSetTextAlign(final int ctxID, final int objID, int align);

	/** Called from jni. */
	public void Java_onTextBoundingBoxChanged(final float tboxLeft, final float tboxBottom, final float tboxRight, final float tboxTop,
									final float mboxLeft, final float mboxBottom, final float mboxRight, final float mboxTop,
									final float textSize)
	{
		// The listener is read once into a local. A concurrent setListener(null) between the null
		// check and the call therefore cannot cause a NullPointerException.
		final Listener listener = getListener();
		if (listener != null) {
			// Native code reports edges as left, bottom, right, top, while RectF takes left, top,
			// right, bottom, so top and bottom swap places here. New RectF objects are made on
			// every call, so the listener may keep them.
			listener.onTextBoundingBoxChanged(this, new RectF(tboxLeft, tboxTop, tboxRight, tboxBottom), new RectF(mboxLeft, mboxTop, mboxRight, mboxBottom), textSize);
		}
	}
}
