package fi.solnotec.orion360.sdk.pro.view;

import fi.solnotec.orion360.sdk.pro.OrionContext;

/**
 * Use this class to render media on the canvas of an Android view.
 * <p/>
 * If you want to render the canvas of the OrionView on an Android view's canvas,
 * you must set the OrionView on the Android view with
 * {@link fi.solnotec.orion360.sdk.pro.view.OrionViewContainer#bindView}.
 */
public class OrionView extends OrionViewBase {
    /**
     * The anonymous class resolves to this class, so TAG is "OrionView" and not the base class
     * name.
     */
    public final static String TAG = new Object() {}.getClass().getEnclosingClass().getSimpleName();

    /**
     * Creates a new OrionView.
     *
     * @param octx OrionContext.
     */
    public OrionView(OrionContext octx) {
        // Controller host creation and all native binding are inherited from OrionViewBase.
        super(octx);
    }
}
