package fi.solnotec.orion360.sdk.pro.item.sprite;

import android.graphics.RectF;

import fi.solnotec.math.Vec2f;
import fi.solnotec.math.Vec3f;
import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.item.OrionPolygon;
import fi.solnotec.orion360.sdk.pro.item.OrionSceneItem;
import fi.solnotec.orion360.sdk.pro.item.sprite.fx.OrionSpriteFX;
import fi.solnotec.orion360.sdk.pro.texture.OrionTexture;

/**
 * A sprite object. Sprite is a textured 2-D image in the scene.
 */
@SuppressWarnings("unused")
public class OrionSprite extends OrionSceneItem
{
	/** This class logging tag. */
	@SuppressWarnings("all")
	public static final String TAG = new Object() {}.getClass().getEnclosingClass().getSimpleName();

	/**
	 * This enum defines image scale modes for a OrionSprite.
	 */
	public enum ScaleMode
	{
		/**
		 * setScaleMode sends value, not the ordinal, so these numbers must not change.
		 */
		FIT_INSIDE   (0),
		FIT_OUTSIDE  (1),
		FIT_WIDTH    (2),
		FIT_HEIGHT   (3),
		MATCH_MESH   (4);

		/** Stores the integer value of enum. */
		int value;

		/**
		 * Constructor.
		 * @param value the integer value of enum
		 */
		private ScaleMode(int value)
		{
			this.value = value;
		}
	}

	/**
	 * setTextureAlign sends the ordinal. The declaration order is therefore the value native code
	 * receives, and reordering changes every mode. The order matches
	 * OrionText.ALIGN_TOP_LEFT..ALIGN_BOTTOM_RIGHT (0..8).
	 */
	public enum AlignMode
	{
		TOP_LEFT,
		TOP,
		TOP_RIGHT,
		LEFT,
		CENTER,
		RIGHT,
		BOTTOM_LEFT,
		BOTTOM,
		BOTTOM_RIGHT
	}


	/**
	 * 65536 is 1 << 16 and 131072 is 1 << 17: two distinct single bits. 65536 equals
	 * OrionText.FLAG_DISABLE_TEXT_CACHE, so the meaning of a bit depends on the class.
	 */
	public final static int FLAG_SPRITE_ENABLE_CROP = 65536;
	public final static int FLAG_OVERWRITE_ROTATION_OFFSET_WITH_CAMERA_ROTATION = 131072;

	/**
	 * Creates a new sprite with {@link RenderingMode#PERSPECTIVE} rendering mode.
	 * @param ctx the current Orion context
	 * @see #OrionSprite(OrionContext, RenderingMode)
	 */
	public OrionSprite(OrionContext ctx)
	{
		// A single-argument construction always renders in PERSPECTIVE mode.
		this(ctx, RenderingMode.PERSPECTIVE);
	}

	/**
	 * Creates a new empty sprite with the given rendering mode.
	 * @param ctx the current Orion context
	 * @param mode this selects the which rendering mode will be used
	 */
	public OrionSprite(OrionContext ctx, RenderingMode mode)
	{
		super(ctx);
		// The rendering mode is applied right after the base constructor, before the caller can
		// reach the object.
		setRenderingMode(mode);
	}

	/**
	 * Sets the scale mode for the sprite.
	 * @param mode scale mode
	 */
	public void setScaleMode(ScaleMode mode) {
		// A null mode throws NullPointerException when value is read.
		nativeSetScaleMode(getOrionContextID(), getOrionObjectID(), mode.value);
	}

	/**
	 * Sets the sprite hitbox shape.
	 * @param hitbox hitbox shape
	 */
	public void setHitbox(Hitbox2D hitbox)
	{
		nativeSetHitbox2D(getOrionContextID(), getOrionObjectID(), hitbox.value);
	}

	/**
	 * Sets the texture alignment. The align mode is passed on as its ordinal.
	 *
	 * @param align texture alignment
	 */
	public void setTextureAlign(AlignMode align)
	{
		nativeSetTextureAlign(getOrionContextID(), getOrionObjectID(), align.ordinal());
	}

	/**
	 * Sets the rectangle of the texture. The coordinates are relative to the loaded texture.
	 *
	 * @param rect rectangle of the texture in the loaded image file
	 */
	public void setTextureRect(RectF rect)
	{
		// Native order is left, bottom, right, top, not RectF's left, top, right, bottom.
		nativeSetTextureRect(getOrionContextID(), getOrionObjectID(),
			rect.left, rect.bottom, rect.right, rect.top);
	}

	/**
	 * Sets the texture rectangles of the left and right eye separately. The coordinates are
	 * relative to the loaded texture.
	 *
	 * @param leftEyeRect texture rectangle of left eye layer
	 * @param rightEyeRect texture rectangle of right eye layer
	 */
	public void setTextureRectVR(RectF leftEyeRect, RectF rightEyeRect)
	{
		// Left eye edges come first, then right eye edges, each in left, bottom, right, top order.
		nativeSetTextureRectVR(getOrionContextID(), getOrionObjectID(),
			leftEyeRect.left, leftEyeRect.bottom, leftEyeRect.right, leftEyeRect.top,
			rightEyeRect.left, rightEyeRect.bottom, rightEyeRect.right, rightEyeRect.top);
	}

	/**
	 * Sets the vertex rectangle of the sprite.
	 *
	 * @param rect vertex rectangle of the sprite
	 */
	public void setVertexRect(RectF rect)
	{
		nativeSetVertexRect(getOrionContextID(), getOrionObjectID(),
			rect.left, rect.bottom, rect.right, rect.top);
	}

	/**
	 * Sets the model transformation matrix of the sprite object using the coordinates of the given
	 * face: see the {@link OrionPolygon.Face} for more details. Does nothing if the face is null.
	 *
	 * @param face the face to be used for placing the sprite
	 */
	public void setModelTransformFromFace(final OrionPolygon.Face face)
	{
		// A null face is silently ignored and the current model transform is kept.
		if (face == null)
			return;

		nativeSetModelTransformFromFace(getOrionContextID(), getOrionObjectID(),
				face.vertexCoords, face.textureCoords, face.normals);
	}

	/**
	 * Same as {@code bindTexture(0, texture)}.
	 * @param texture the texture to be bound
	 * @see #bindTexture(int, OrionTexture)
	 */
	public void bindTexture(OrionTexture texture)
	{
		bindTexture(0, texture);
	}

	/**
	 * Same as {@code bindTexture(0, texture, rect)}
	 * @param texture the texture to be bound
	 * @see #bindTexture(int, OrionTexture, RectF)
	 */
	public void bindTexture(OrionTexture texture, RectF rect)
	{
		bindTexture(0, texture, rect);
	}

	/**
	 * Binds a texture with the given texture rectangle. A null texture releases the texture at
	 * the given level.
	 * @param level the level of the texture to be bound
	 * @param texture the texture to be bound
	 * @param rect the rectangle of the texture, see {@link #setTextureRect(RectF)}
	 * @see #setTextureRect(RectF)
	 */
	public void bindTexture(int level, OrionTexture texture, RectF rect)
	{
		// A null texture releases the level and the rect is not read. A non-null texture needs a
		// non-null rect.
		if (texture == null) {
			nativeReleaseTexture(getOrionContextID(), getOrionObjectID(), level);
		} else {
			// Only the texture's object ID crosses to native code, not the texture object.
			nativeBindTextureAndRect(getOrionContextID(), getOrionObjectID(), level, texture.getOrionObjectID(),
				rect.left, rect.bottom, rect.right, rect.top);
		}
	}

	/**
	 * Binds a texture to be used as sprite. A null texture releases the texture at the given
	 * level.
	 * @param level the level of the texture to be bound
	 * @param texture the texture to be bound
	 * @see #bindTexture(int, OrionTexture, RectF)
	 */
	public void bindTexture(int level, OrionTexture texture)
	{
		// A null texture releases the level instead of binding handle 0.
		if (texture == null) {
			nativeReleaseTexture(getOrionContextID(), getOrionObjectID(), level);
		} else {
			nativeBindTexture(getOrionContextID(), getOrionObjectID(), level, texture.getOrionObjectID());
		}
	}

	/**
	 * Same as {@code bindTextureVR(0, leftEyeTexture, rightEyeTexture, leftEyeRect, rightEyeRect)}.
	 * @param leftEyeTexture left texture
	 * @param rightEyeTexture right texture
	 * @param leftEyeRect left eye rectangle
	 * @param rightEyeRect right eye rectangle
	 * @see #bindTextureVR(int, OrionTexture, OrionTexture, RectF, RectF)
	 */
	public void bindTextureVR(OrionTexture leftEyeTexture, OrionTexture rightEyeTexture, RectF leftEyeRect, RectF rightEyeRect)
	{
		bindTextureVR(0, leftEyeTexture, rightEyeTexture, leftEyeRect, rightEyeRect);
	}

	/**
	 * Binds textures to be used as left and right eye sprite textures. A null rectangle selects
	 * the full texture range and a null texture is passed on as handle 0.
	 * @param level the level of textures to be bound
	 * @param leftEyeTexture left texture
	 * @param rightEyeTexture right texture
	 * @param leftEyeRect left eye rectangle
	 * @param rightEyeRect right eye rectangle
	 */
	public void bindTextureVR(int level, OrionTexture leftEyeTexture, OrionTexture rightEyeTexture, RectF leftEyeRect, RectF rightEyeRect)
	{
		// RectF(0, 1, 1, 0) is left 0, top 1, right 1, bottom 0. Sent as 0, 0, 1, 1 in native
		// order, that is the full 0..1 texture range.
		RectF le = leftEyeRect == null ? new RectF(0, 1, 1, 0) : leftEyeRect;
		RectF re = rightEyeRect == null ? new RectF(0, 1, 1, 0) : rightEyeRect;
		// Unlike bindTexture, a null texture here is sent as handle 0 instead of triggering a
		// release. Each eye is handled independently.
		int le_tex = (leftEyeTexture != null ? leftEyeTexture.getOrionObjectID() : 0);
		int re_tex = (rightEyeTexture != null ? rightEyeTexture.getOrionObjectID() : 0);
		nativeBindTextureVR(getOrionContextID(), getOrionObjectID(), level, le_tex, re_tex, le.left, le.bottom, le.right, le.top, re.left, re.bottom, re.right, re.top);
	}

	/**
	 * Same as {@code releaseTexture(0)}.
	 * @see #releaseTexture(int)
	 */
	public void releaseTexture()
	{
		releaseTexture(0);
	}

	/**
	 * Releases the existing texture from the sprite.
	 * @param level the level of the texture to be released
	 */
	public void releaseTexture(int level)
	{
		nativeReleaseTexture(getOrionContextID(), getOrionObjectID(), level);
	}

	/**
	 * Binds a texture effect to the sprite. A null effect releases the current effect.
	 * @param fx the sprite effect to be bound
	 */
	public void bindFX(OrionSpriteFX fx)
	{
		// A null effect goes through releaseFX, so passing null and calling releaseFX() have the
		// same effect.
		if (fx == null) {
			releaseFX();
		} else {
			nativeBindFX(getOrionContextID(), getOrionObjectID(), fx.getOrionObjectID());
		}
	}

	/**
	 * Releases texture effect from the sprite.
	 */
	public void releaseFX()
	{
		nativeReleaseFX(getOrionContextID(), getOrionObjectID());
	}

	/**
	 * Binds a texture effect to the sprite.
	 * @param ctxID the context handle
	 * @param objID the object handle
	 * @param fx the sprite effect handle
	 */
	private native void nativeBindFX(final int ctxID, final int objID, final int fx);

	/**
	 * Binds a texture to be used as sprite.
	 * @param ctxID the context handle
	 * @param objID the object handle
	 * @param level the texture level
	 * @param texObjID the texture object handle
	 * @see #bindTexture(int, OrionTexture)
	 */
	private native void nativeBindTexture(final int ctxID, final int objID, int level, int texObjID);

	/**
	 * Binds a texture with a texture rectangle.
	 * @param ctxID the context handle
	 * @param objID the object handle
	 * @param level the texture level
	 * @param texObjID the texture object handle
	 * @param left texture rectangle left
	 * @param bottom texture rectangle bottom
	 * @param right texture rectangle right
	 * @param top texture rectangle top
	 * @see #bindTexture(int, OrionTexture, RectF)
	 */
	private native void nativeBindTextureAndRect(final int ctxID, final int objID, int level, int texObjID,
			float left, float bottom, float right, float top);

	/**
	 * Binds textures to be used as left and right eye sprite textures.
	 *
	 * @param ctxID the context handle
	 * @param objID the object handle
	 * @param level the level of textures to be bound
	 * @param tex1 left texture
	 * @param tex2 right texture
	 * @param t1_left the left eye texture rectangle left
	 * @param t1_bottom the left eye texture rectangle bottom
	 * @param t1_right the left eye texture rectangle right
	 * @param t1_top the left eye texture rectangle top
	 * @param t2_left the right eye texture rectangle left
	 * @param t2_bottom the right eye texture rectangle bottom
	 * @param t2_right the right eye texture rectangle right
	 * @param t2_top the right eye texture rectangle top
	 */
	private native void nativeBindTextureVR(final int ctxID, final int objID, int level, int tex1, int tex2,
			float t1_left, float t1_bottom, float t1_right, float t1_top,
			float t2_left, float t2_bottom, float t2_right, float t2_top);

	/**
	 * Sets the sprite hitbox type
	 * @param ctxID the context handle
	 * @param objID the object handle
	 * @param hitbox hitbox type
	 */
	private native void nativeSetHitbox2D(final int ctxID, final int objID, int hitbox);

	/**
	 * Releases texture from the sprite.
	 * @param ctxID the context handle
	 * @param objID the object handle
	 * @param level the texture level
	 * @see #releaseTexture(int)
	 */
	private native void nativeReleaseTexture(final int ctxID, final int objID, int level);

	/**
	 * Releases texture effect from the sprite.
	 * @param ctxID the context handle
	 * @param objID the object handle
	 */
	private native void nativeReleaseFX(final int ctxID, final int objID);

	/**
	 * Sets the sprite scale mode.
	 * @param ctxID the context handle
	 * @param objID the object handle
	 * @param mode scale mode
	 */
	private native void nativeSetScaleMode(final int ctxID, final int objID, int mode);

	/**
	 * Sets the rectangle of the texture.
	 * @param ctxID the context handle
	 * @param objID the object handle
	 * @param left left texture coordinate
	 * @param bottom bottom texture coordinate
	 * @param right right texture coordinate
	 * @param top top texture coordinate
	 * @see #setTextureRect(RectF)
	 */
	private native void nativeSetTextureRect(final int ctxID, final int objID, float left, float bottom, float right, float top);

	/**
	 * Sets the texture alignment.
	 * @param ctxID the context handle
	 * @param objID the object handle
	 * @param align align mode
	 */
	private native void nativeSetTextureAlign(final int ctxID, final int objID, int align);

	/**
	 * Sets texture rectangles for stereo specific layers.
	 * @param ctxID the context handle
	 * @param objID the object handle
	 * @param t1_left the left eye texture rectangle left
	 * @param t1_bottom the left eye texture rectangle bottom
	 * @param t1_right the left eye texture rectangle right
	 * @param t1_top the left eye texture rectangle top
	 * @param t2_left the right eye texture rectangle left
	 * @param t2_bottom the right eye texture rectangle bottom
	 * @param t2_right the right eye texture rectangle right
	 * @param t2_top the right eye texture rectangle top
	 * @see #setTextureRectVR(RectF, RectF)
	 */
	private native void nativeSetTextureRectVR(final int ctxID, final int objID, float t1_left, float t1_bottom, float t1_right, float t1_top,
												float t2_left, float t2_bottom, float t2_right, float t2_top);

	/**
	 * Sets the vertex rectangle of the sprite.
	 * @param ctxID the context handle
	 * @param objID the object handle
	 * @param left left vertex coordinate
	 * @param bottom bottom vertex coordinate
	 * @param right right vertex coordinate
	 * @param top top vertex coordinate
	 * @see #setVertexRect(RectF)
	 */
	private native void nativeSetVertexRect(final int ctxID, final int objID, float left, float bottom, float right, float top);

	/**
	 * Sets the model transformation matrix of the sprite object using the coordinates of the given face: see
	 * {@link #setModelTransformFromFace(OrionPolygon.Face)}.
	 *
	 * @param ctxID the context handle
	 * @param objID the object handle
	 * @param vertexCoords the vertex positions of the face
	 * @param textureCoords the texture coordinates of the face
	 * @param normals the vertex normals of the face
	 * @see #setModelTransformFromFace(OrionPolygon.Face)
	 */
	private native void nativeSetModelTransformFromFace(final int ctxID, final int objID, final Vec3f[] vertexCoords, final Vec2f[] textureCoords, final Vec3f[] normals);
}
