package fi.solnotec.orion360.sdk.pro.controller;

import fi.solnotec.math.Vec2f;
import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.OrionInputAction;
import fi.solnotec.orion360.sdk.pro.controllable.DisplayClickable;

/**
 * Routes native display clicks to the listener registered for each clickable id.
 */
public class TouchDisplayClickListener extends Clicker<DisplayClickable, TouchDisplayClickListener.Listener> {

    public TouchDisplayClickListener(OrionContext context) {
        super(context);
    }

    /**
     * Called by Packaged Core
     * @param clickableId Clickable handle
     * @param action Input action value
     * @param screenX Screen display position
     * @param screenY Screen display position
     */
    void Java_onDisplayClick( int clickableId, int action, float screenX, float screenY ) {
        // Listener callbacks run while holding the mClickables lock, so other threads touching the
        // registrations wait until the callback returns.
        synchronized (mClickables) {
            ClickableEntry entry = mClickables.get( clickableId );
            // Clicks for an id that is no longer registered are dropped.
            if ( entry == null ) {
                return;
            }

            // Each dispatch builds its own Vec2f, so a listener may keep it.
            Vec2f coord = new Vec2f( screenX, screenY );
            // Action values other than the three click kinds reach no listener.
            switch ( OrionInputAction.fromValue( action ) ) {
                case CLICK_SINGLE:
                    entry.listener.onDisplayClick(entry.clickable, coord);
                    break;
                case CLICK_DOUBLE:
                    entry.listener.onDisplayDoubleClick(entry.clickable, coord);
                    break;
                case CLICK_LONG:
                    entry.listener.onDisplayLongClick(entry.clickable, coord);
                    break;
            }
        }
    }

    /**
     * Display click listener
     */
    public interface Listener {
        /**
         * On display click
         * @param screenPos Clicked screen coordinate
         */
        void onDisplayClick(DisplayClickable clickable, Vec2f screenPos);

        /**
         * On display double click
         * @param screenPos Clicked screen coordinate
         */
        void onDisplayDoubleClick(DisplayClickable clickable, Vec2f screenPos);

        /**
         * On display long click
         * @param screenPos Clicked screen coordinate
         */
        void onDisplayLongClick(DisplayClickable clickable, Vec2f screenPos);
    }

    /**
     * Display click listener base class
     */
    public static class ListenerBase implements Listener {

        /**
         * On display click
         * @param screenPos Clicked screen coordinate
         */
        public void onDisplayClick(DisplayClickable clickable, Vec2f screenPos) { }

        /**
         * On display double click
         * @param screenPos Clicked screen coordinate
         */
        public void onDisplayDoubleClick(DisplayClickable clickable, Vec2f screenPos) { }

        /**
         * On display long click
         * @param screenPos Clicked screen coordinate
         */
        public void onDisplayLongClick(DisplayClickable clickable, Vec2f screenPos) { }

    }
}
