package fi.solnotec.orion360.sdk.pro.widget;

import android.graphics.Color;
import android.graphics.RectF;

import fi.solnotec.math.Quatf;
import fi.solnotec.math.Vec3f;
import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.OrionScene;
import fi.solnotec.orion360.sdk.pro.controller.OrionController;
import fi.solnotec.orion360.sdk.pro.item.OrionText;
import fi.solnotec.orion360.sdk.pro.item.sprite.OrionSprite;
import fi.solnotec.orion360.sdk.pro.variable.OutVariable;

/**
 * A sprite controlled by raycast, which has 2 states (focus and trigger) with support for focus
 * gaining delay timer, which allows interruptable activation operations.
 * <p/>
 * This implementation uses function for surge animation, which allows edits in process.
 */
public class SelectableTextIcon extends SelectableRaycastIcon2 {

    /**
     * Shared by all instances. Constructors read it at construction, so setDefaultTextStyle
     * affects only icons created afterwards.
     */
    public static OrionText.Style mDefaultTextStyle = new OrionText.Style().setTextColor(Color.argb(255, 255, 255, 255)).setFontFamily("sans-serif").setPointSize(36.0f, 36.0f);
    public static OrionText.Style getDefaultTextStyle() {
        return mDefaultTextStyle;
    }
    public static void setDefaultTextStyle(OrionText.Style style) {
        mDefaultTextStyle = style;
    }

    private OrionText mText;

    /**
     * Constructor
     *
     * @param context orion context
     */
    public SelectableTextIcon(OrionContext context) {
        // The parent constructor has already built the sprites and transform variables that init
        // binds the text to.
        super(context);
        init("", mDefaultTextStyle);
    }

    public SelectableTextIcon(OrionContext context, String str) {
        super(context);
        init(str, mDefaultTextStyle);
    }

    public SelectableTextIcon(OrionContext context, String str, OrionText.Style defaultStyle) {
        super(context);
        init(str, defaultStyle);
    }

    public SelectableTextIcon(OrionContext context, String str, OrionText.Style defaultStyle, OutVariable<Vec3f> worldTranslation, OutVariable<Quatf> rotation) {
        super(context, worldTranslation, rotation);
        init(str, defaultStyle);
    }


    private void init(String str, OrionText.Style defaultStyle) {
        mText = new OrionText(mOrionContext, str, defaultStyle);
        mText.bindVariable(72, mWorldTranslation);
        mText.bindVariable(82, mRotation);
        mText.setModelTranslation(0.0f, 0.0f, 0.0001f);
        mSprite.setScaleMode(OrionSprite.ScaleMode.MATCH_MESH);
    }

    public OrionText getText() {
        return mText;
    }

    /**
     * @param varID The icon variable to use for surge animation.
     */
    @Override
    public void setFocusVariable(int varID) {
        // Checked before super, which resets mFocusVariableID and releases the old function; the
        // text's binding to that function must be released first.
        if (mFocusVariableID != 0) {
            mText.releaseVariable(65);
        }
        super.setFocusVariable(varID);
        if (mFocusVariableID != 0) {
            // The text surges with the same function as the sprites.
            mText.bindVariable(65, mFocusFunction);
        }
    }

    public void setTextBox(RectF box) {
        mText.setTextBox(box);
        // The icon sprite gets the same rectangle as the text, so the raycast target spans the
        // text area.
        mSprite.setVertexRect(box);
    }

    @Override
    public void onBindWidget(OrionScene scene) {
        super.onBindWidget(scene);
        scene.bindSceneItem(mText);
    }

    @Override
    public void onReleaseWidget(OrionScene scene) {
        super.onReleaseWidget(scene);
        scene.releaseSceneItem(mText);
    }

    /**
     * Sets the icon world transform.
     *
     * @param translation the world space translation of the icon.
     */
    @Override
    public void setWorldTranslation(Vec3f translation) {
        // Ownership is checked before super, because super sets it to true. The text is rebound
        // only when super has just replaced the variable.
        if (!mWorldTranslationOwned) {
            super.setWorldTranslation(translation);
            mText.bindVariable(72, mWorldTranslation);
        } else {
            super.setWorldTranslation(translation);
        }
    }

    /**
     * Sets the icon rotation.
     *
     * @param rotation the model space rotation of this rectangle
     */
    @Override
    public void setRotation(Quatf rotation) {
        // Same ownership check as setWorldTranslation, so the text follows the newly created
        // rotation variable.
        if (!mRotationOwned) {
            super.setRotation(rotation);
            mText.bindVariable(82, mRotation);
        } else {
            super.setRotation(rotation);
        }
    }

    /**
     * Use case specific override to change visible and active states separately.
     * For example, let your slider be deactivated when grabbing, instead of disabling it.
     *
     * @param visible the visible state
     * @param active  the active state
     */
    @Override
    public void setEnabled(boolean visible, boolean active) {
        super.setEnabled(visible, active);
        // The text follows visibility only; its active state is not changed here.
        mText.setVisible(visible);
    }

    @Override
    public OrionController getWatcher() {
        return null;
    }

    @Override
    void updateAnimation() {
    }
}
