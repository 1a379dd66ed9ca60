package fi.solnotec.orion360.sdk.pro.item;

import fi.solnotec.orion360.sdk.pro.OrionContext;

/**
 * OrionLines is a scene item for lines.
 */
public class OrionLines extends OrionSceneItem {

    public static final String TAG = new Object() {}.getClass().getEnclosingClass().getSimpleName();

    /**
     * Construct lines with default values.
     */
    public OrionLines(OrionContext context) {
        // No setup beyond the parent scene item.
        super(context);
    }
}
