package fi.solnotec.orion360.sdk.pro.controller;

import fi.solnotec.math.Vec2f;
import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.OrionInputAction;
import fi.solnotec.orion360.sdk.pro.controllable.Raycast;
import fi.solnotec.orion360.sdk.pro.controllable.RaycastHit;
import fi.solnotec.orion360.sdk.pro.controllable.Raycastable;

/**
 * Routes native world clicks, with their raycast and hit, to the listener registered for each
 * clickable id.
 */
public class TouchWorldClickListener extends Clicker<Raycastable, TouchWorldClickListener.Listener> {

    public TouchWorldClickListener(OrionContext context) {
        super(context);
    }

    /**
     * Called by Packaged Core
     * @param clickableId Clickable handle
     * @param action Input action value
     * @param screenX Screen display position
     * @param screenY Screen display position
     */
    void Java_onWorldClick( int clickableId, int action, float screenX, float screenY, Raycast raycast, RaycastHit intersection ) {
        // Callbacks run while holding the mClickables lock, so other threads changing
        // registrations wait for them to return.
        synchronized (mClickables) {
            ClickableEntry entry = mClickables.get( clickableId );
            // Clicks for an id that is no longer registered are ignored.
            if ( entry == null ) {
                return;
            }

            // A fresh Vec2f is built per click, so the listener may keep it.
            Vec2f coord = new Vec2f( screenX, screenY );
            Listener listener = entry.listener;
            // An entry without a listener is dropped silently, and no callback is attempted.
            if ( listener == null ) {
                return;
            }

            // raycast and intersection reach the listener exactly as received. Action values other
            // than the three click kinds trigger no callback.
            switch ( OrionInputAction.fromValue( action ) ) {
                case CLICK_SINGLE:
                    listener.onWorldClick(entry.clickable, coord, raycast, intersection);
                    break;
                case CLICK_DOUBLE:
                    listener.onWorldDoubleClick(entry.clickable, coord, raycast, intersection);
                    break;
                case CLICK_LONG:
                    listener.onWorldLongClick(entry.clickable, coord, raycast, intersection);
                    break;
            }
        }
    }

    /**
     * World click listener
     * @see RaycastHit
     */
    public interface Listener {

        /**
         * On world click
         * @param screenPos Clicked screen coordinate
         */
        void onWorldClick(Raycastable clickable, Vec2f screenPos, Raycast ray, RaycastHit intersection);

        /**
         * On world double click
         * @param screenPos Clicked screen coordinate
         */
        void onWorldDoubleClick(Raycastable clickable, Vec2f screenPos, Raycast ray, RaycastHit intersection);

        /**
         * On world long click
         * @param screenPos Clicked screen coordinate
         */
        void onWorldLongClick(Raycastable clickable, Vec2f screenPos, Raycast ray, RaycastHit intersection);

    }

    /**
     * World click listener base class
     */
    public static class ListenerBase implements Listener {

        /**
         * On world click
         * @param screenPos Clicked screen coordinate
         */
        public void onWorldClick(Raycastable clickable, Vec2f screenPos, Raycast ray, RaycastHit intersection) { }

        /**
         * On world double click
         * @param screenPos Clicked screen coordinate
         */
        public void onWorldDoubleClick(Raycastable clickable, Vec2f screenPos, Raycast ray, RaycastHit intersection) { }

        /**
         * On world long click
         * @param screenPos Clicked screen coordinate
         */
        public void onWorldLongClick(Raycastable clickable, Vec2f screenPos, Raycast ray, RaycastHit intersection) { }

    }

}
