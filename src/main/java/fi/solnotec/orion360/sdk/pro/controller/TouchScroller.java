/*
 * Configures a native touch scroller for a Scrollable: each one-line method forwards its
 * arguments, with the context ID and this object's ID, to the matching native call. No values are
 * stored or checked in Java, so any range rules live on the native side.
 */
package fi.solnotec.orion360.sdk.pro.controller;

import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.controllable.Scrollable;

/**
 * Controls translation of scrollable content by horizontal and vertical motion.
 * With this component the view content can be moved around.
 */
public class TouchScroller extends OrionControllerBase<Scrollable> {

    public TouchScroller( OrionContext context ) {
        super( context );
    }

    public void setDragEnabled( boolean enabled ) { nativeSetDragEnabled( getOrionContextID(), getOrionObjectID(), enabled ); }

    /**
     * Zero or negative values are passed through as given.
     */
    public void setSlideParams( float time, float threshold ) { nativeSetSlideParams( getOrionContextID(), getOrionObjectID(), time, threshold ); }

    public void setTranslation( float panX, float panY ) { nativeSetTranslation( getOrionContextID(), getOrionObjectID(), panX, panY ); }
    /**
     * Argument order is min X, max X, min Y, max Y, grouped by axis rather than as X/Y pairs;
     * swapping them changes the limits without any error.
     */
    public void setTranslationLimits( float minPanX, float maxPanX, float minPanY, float maxPanY ) { nativeSetTranslationLimits( getOrionContextID(), getOrionObjectID(), minPanX, maxPanX, minPanY, maxPanY ); }
    public void setTranslationStep( float stepX, float stepY ) { nativeSetTranslationStep( getOrionContextID(), getOrionObjectID(), stepX, stepY ); }

    /**
     * The four coefficients go out in this exact order, smoothing pair first and speed pair
     * second, matching the native signature.
     */
    public void setGravityCoeffs( float smoothPart, float smoothTimeDragging, float speedPart, float speedTimeDragging ) { nativeSetGravityCoeffs( getOrionContextID(), getOrionObjectID(), smoothPart, smoothTimeDragging, speedPart, speedTimeDragging ); }


    /**
     * JNI binds these by name and parameter types, so any signature change must be matched on the
     * native side.
     */
    private native void nativeSetDragEnabled( int handle, int id, boolean enabled );
    private native void nativeSetSlideParams( int handle, int id, float time, float threshold );
    private native void nativeSetTranslation( int handle, int id, float panX, float panY );
    private native void nativeSetTranslationLimits( int handle, int id, float minPanX, float maxPanX, float minPanY, float maxPanY );
    private native void nativeSetTranslationStep( int handle, int id, float stepX, float stepY );
    private native void nativeSetGravityCoeffs( int handle, int id, float smoothPart, float smoothTimeDragging, float speedPart, float speedTimeDragging );
}
