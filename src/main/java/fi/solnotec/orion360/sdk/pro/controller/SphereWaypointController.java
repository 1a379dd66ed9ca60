package fi.solnotec.orion360.sdk.pro.controller;

import android.util.Log;

import fi.solnotec.log.Logger;
import fi.solnotec.math.Quatf;
import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.controllable.SphereTranslatable;
import fi.solnotec.util.XmlObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.w3c.dom.Element;

/**
 * An interface for controlling the camera position over time
 */
public class SphereWaypointController extends OrionControllerBase<SphereTranslatable> {

    private final static String TAG = "SphereWaypointControlle";

    private final static String XML_TAG_HOTSPOT = "scene";
    private final static String XML_TAG_WAYPOINT = "hotspot";
    private final static String XML_TAG_COORD_X = "coordX";
    private final static String XML_TAG_COORD_Y = "coordY";
    private final static String XML_TAG_ALPHA = "alpha";
    private final static String XML_TAG_SCALE = "scale";
    private final static String XML_TAG_TIMESTAMP = "timeStamp";
    private final static String XML_TAG_ICON = "icon";
    private final static String XML_TAG_ACTION = "action";
    private final static String XML_TAG_NAME = "name";
    private final static String XML_TAG_TITLE = "title";
    private final static String XML_TAG_URL = "url";

    /**
     * Name of contained waypoint viewpoint in XML file
     */
    private String mName = "";

    /**
     * Title of contained waypoint viewpoint in XML file
     */
    private String mTitle = "";

    /**
     * URL found in XML file
     */
    private String mUrl = "";

    /**
     * The waypoints associated with this controller.
     */
    private ArrayList<Waypoint> mWaypoints;

    /**
     * Indices for first and last active waypoint.
     * NOTE: Waypoints with time < 0 are "inactive", so only the
     *       waypoints between first and last active waypoint are
     *       "active".
     */
    private int mFirstActiveWaypointIndex;
    /**
     * Both stay -1 until onFinishParse sets them from the sorted list, and they must be refreshed
     * whenever mWaypoints changes.
     */
    private int mLastActiveWaypointIndex;


    /**
     * Constructor
     */
    public SphereWaypointController(OrionContext context) {
        super(context);
        mWaypoints = new ArrayList<Waypoint>();
        mFirstActiveWaypointIndex = -1;
        mLastActiveWaypointIndex = -1;
    }

    /**
     * Returns the name stored in XML file
     * @return Scene name
     */
    public String getName() {
        return mName;
    }

    /**
     * Returns the title stored in XML file
     * @return Scene title
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * Returns the URL stored in XML file
     * @return URL as string
     */
    public String getUrl() {
        return mUrl;
    }

    /**
     * Returns an XML parser for this object.
     */
    public XmlObject getXMLParser() {
        return new XMLParser();
    }

    /**
     * Checks whether the given time falls within the range of
     * active waypoints.
     */
    public boolean isActive( float time ) {

        // Get the previous waypoint
        int prevIdx = getPrevWaypointIndex( time );
        // -1 covers times before the first waypoint and times at or past the last active one.
        if ( prevIdx < 0 ) {
            return false;
        }

        // Check if we are inside the range of active waypoints
        if ( prevIdx < mFirstActiveWaypointIndex ) {
            return false;
        }
        if ( prevIdx < mLastActiveWaypointIndex ) {
            return true;
        }

        // At the last active waypoint, active only exactly at its time
        return ( prevIdx == mLastActiveWaypointIndex &&
                 time == getWaypointAt( prevIdx ).timestamp );
    }

    /**
     * Returns waypoint at specific index. It is up to the caller
     * to make sure the index is valid.
     */
    public Waypoint getWaypointAt(int index) {
        return mWaypoints.get(index);
    }

    /**
     * Returns the previous waypoint with respect to time
     * @param time Point of time
     * @return Previous waypoint
     */
    public Waypoint getPrevWaypoint(float time) {
        int idx = getPrevWaypointIndex(time);
        return idx != -1 ? getWaypointAt(idx) : null;
    }

    /**
     * Returns the index of the previous waypoint
     * @param time Point of time
     * @return Value -1 represents no waypoint
     */
    public int getPrevWaypointIndex(float time) {
        // Assumes the sorted order. Returns the index just before the first active waypoint whose
        // time is strictly greater than time, so a waypoint exactly at time counts as previous.
        // Returns -1 both before the first entry and at or after the last active time. The result
        // can be an inactive entry when inactive ones precede the first active one.
        for (int i = 0; i < mWaypoints.size(); i++) {
            Waypoint cursor = mWaypoints.get(i);
            if (cursor.timestamp >= 0 && time < cursor.timestamp) {
                return i - 1;
            }
        }

        return -1;
    }

    /**
     * Returns the next waypoint
     * @param time Point of time
     * @return Next waypoint
     */
    public Waypoint getNextWaypoint(float time) {
        int idx = getNextWaypointIndex(time);
        return idx != -1 ? getWaypointAt(idx) : null;
    }

    /**
     * Returns the index of the next waypoint
     * @param time Point of time
     * @return Value -1 represents no waypoint
     */
    public int getNextWaypointIndex(float time) {
        // Returns the first active waypoint strictly later than time, so at an exact waypoint time
        // the following one is returned. Returns -1 once time reaches the last active time.
        for (int i = 0; i < mWaypoints.size(); i++)
        {
            Waypoint cursor = mWaypoints.get(i);
            if (cursor.timestamp >= 0 && time < cursor.timestamp)
            {
                return i;
            }
        }

        return -1;
    }
    /**
     * Returns the waypoint used during the beginning of the artifact
     * Note: timestamp of waypoint is guaranteed to be >= 0
     */
    public Waypoint getFirstActiveWaypoint() {
        // This is the earliest only after onFinishParse has sorted the list. Before that it is the
        // first active one in XML order.
        for (Waypoint cursor : mWaypoints) {
            if (cursor.timestamp >= 0) {
                return cursor;
            }
        }

        return null;
    }

    /** Finds first active waypoint, or -1 if none existing. */
    public int getFirstActiveWaypointIndex() {
        for ( int i=0; i < mWaypoints.size(); i++ ) {
            Waypoint wp = mWaypoints.get(i);
            if ( wp.timestamp >= 0 ) {
                return i;
            }
        }
        return -1;
    }

    /** Finds last active waypoint or -1 if none existing. */
    public int getLastActiveWaypointIndex() {
        // Scans backwards. Since inactive entries sort first, the last element is active whenever
        // any waypoint is.
        for ( int i=(mWaypoints.size()-1); i>=0; i-- ) {
            Waypoint wp = mWaypoints.get(i);
            if ( wp.timestamp >= 0 ) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the waypoint used during the end of the artifact
     * Note: timestamp of waypoint is guaranteed to be >= 0
     */
    public Waypoint getLastActiveWaypoint() {
        for (int i = mWaypoints.size() - 1; i >= 0; i--)
        {
            Waypoint cursor = mWaypoints.get(i);
            if (cursor.timestamp >= 0)
            {
                return cursor;
            }
        }

        return null;
    }

    /**
     * Returns rotation change between previous and next waypoint
     * @param time Point of time
     * @return Rotation
     */
    public Quatf getRotationChange(float time) {
        Waypoint wpStatic = getPrevWaypoint(time);
        Waypoint wp = getNextWaypoint(time);
        // Null when time lies outside a pair of active waypoints.
        if ( wpStatic != null && wp != null ) {
            return wpStatic.diff( wp );
        }
        return null;
    }

    /**
     * Interpolate between waypoints with slerp
     * @param time Time point at which the interpolation is done
     * @return Interpolated rotation quaternion
     */
    public Quatf getRotationSlerp(float time) {

        Waypoint wpStatic = getPrevWaypoint(time);
        Waypoint wp = getNextWaypoint(time);

        if (wpStatic == null || wp == null) {
            return null;
        }

        // Equal times would make the ratio divide by zero, and equal coordinates need no slerp.
        // The next waypoint object itself is returned, not a copy.
        if ( wpStatic.timestamp == wp.timestamp || (wp.coordX==wpStatic.coordX && wp.coordY==wpStatic.coordY) ) {
            return wp;
        }

        // With the previous waypoint at 2, the next at 6 and time 3, ratio is (3 - 2) / (6 - 2) =
        // 0.25.
        float ratio = (time - wpStatic.timestamp) / (wp.timestamp - wpStatic.timestamp);

        return wpStatic.slerp(wp, ratio);
    }

    /**
     * Interpolate between waypoints alpha
     * @param time Time point at which the interpolation is done
     * @return Interpolated alpha
     */
    public Float getAlphaLerp(float time) {

        Waypoint wpStatic = getPrevWaypoint(time);
        Waypoint wp = getNextWaypoint(time);

        if (wpStatic == null || wp == null) {
            return null;
        }

        // A negative alpha means it was not given in the XML, so an unset alpha at either end
        // gives no value.
        if (wpStatic.alpha < 0.0f || wp.alpha < 0.0f) {
            return null;
        }

        if ( wpStatic.timestamp == wp.timestamp || wp.alpha==wpStatic.alpha ) {
            return wp.alpha;
        }

        float ratio = (time - wpStatic.timestamp) / (wp.timestamp - wpStatic.timestamp);

        // Example: alpha 0 at time 2 and 1 at time 6 gives 0.25 at time 3.
        return wpStatic.alpha + ratio * (wp.alpha - wpStatic.alpha);
    }

    /**
     * Interpolate between waypoints scale
     * @param time Time point at which the interpolation is done
     * @return Interpolated scale
     */
    public Float getScaleLerp(float time) {

        Waypoint wpStatic = getPrevWaypoint(time);
        Waypoint wp = getNextWaypoint(time);

        if (wpStatic == null || wp == null) {
            return null;
        }

        // As with alpha, a negative scale at either end means unset and gives no value.
        if (wpStatic.scale < 0.0f || wp.scale < 0.0f) {
            return null;
        }

        if ( wpStatic.timestamp == wp.timestamp || wp.scale==wpStatic.scale ) {
            return wp.scale;
        }

        float ratio = (time - wpStatic.timestamp) / (wp.timestamp - wpStatic.timestamp);

        return wpStatic.scale + ratio * (wp.scale - wpStatic.scale);
    }


    public void commitNative() {
        int handle = getOrionContextID();
        int id = getOrionObjectID();

        // The lock spans the name, title, URL and all waypoint writes, so they are sent as one
        // batch.
        lock();

        // Store name/title/url
        nativeSetName( handle, id, mName );
        nativeSetTitle( handle, id, mTitle );
        nativeSetUrl( handle, id, mUrl );

        // Store waypoint data
        nativeSetWaypointCount( handle, id, mWaypoints.size() );
        // Entries go to native by their sorted index, after the count has been set.
        for ( int i=0; i<mWaypoints.size(); i++ ) {
            Waypoint wp = mWaypoints.get(i);
            nativeSetWaypoint( handle, id, i, wp.coordX, wp.coordY, wp.timestamp, wp.alpha, wp.scale, wp.icon, wp.url, wp.action );
        }

        unlock();
    }

    /**
     * Comparator sorting the list of waypoints according to time.
     */
    public class TimestampComparator implements Comparator<Waypoint> {


        /**
         * Compares waypoints by time.
         */
        public int compare( Waypoint wp1, Waypoint wp2 ) {
            // Negative times compare equal to each other and sort before every active waypoint.
            // Collections.sort is stable, so inactive waypoints keep their XML order.
            if (wp1.timestamp < 0.0f) {
                if (wp2.timestamp < 0.0f) {
                    return 0;
                }
                return -1;
            }

            if (wp2.timestamp < 0.0f) {
                return 1;
            }

            return wp1.timestamp < wp2.timestamp ? -1 : ( wp1.timestamp > wp2.timestamp ? 1 : 0 );
        }
    }

    // Native equivalents
    private native void nativeSetName( int context, int id, String name );
    private native void nativeSetTitle( int context, int id, String title );
    private native void nativeSetUrl( int context, int id, String url );
    private native void nativeSetWaypointCount( int context, int id, int size );
    private native void nativeAddWaypoint( int context, int id, float coordx, float coordy, float time, float alpha, float scale, String icon, String url, String action );
    private native void nativeClearWaypoints( int context, int id );
    private native void nativeSetWaypoint( int context, int id, int index, float coordx, float coordy, float time, float alpha, float scale, String icon, String url, String action );

    /**
     * A waypoint read from the configuration XML file.
     */
    public static class Waypoint extends Quatf {
        /**
         * -1 marks every numeric field as unset. A negative timestamp makes the waypoint inactive,
         * and a negative alpha or scale stops that interpolation.
         */
        public float coordX = -1.0f;
        public float coordY = -1.0f;
        public float timestamp = -1.0f;
        public float alpha = -1.0f;
        public float scale = -1.0f;
        public String icon = "";
        public String url = "";
        public String action = "";
    }


    /**
     * Parser to handle XML
     */
    private class XMLParser extends XmlObject {

        public void setParent( Object u ) {
        }

        /**
         * Parse the root scene element.
         * @param e The node
         * @param name The name of the tag
         * @param parent Parent controller
         * @return A child object to which the parsing is delegated.
         *         Returns 'null' for invalid tags
         *         Returns 'this' to continue the parsing with current parser
         */
        public XmlObject parseElement( Element e, String name, Object parent ) {

            // Only the root tag named by XML_TAG_HOTSPOT is accepted, and returning this lets the
            // same parser handle its children. Any other root is logged and rejected with null.
            if ( name.equals( XML_TAG_HOTSPOT )) {
                mName = e.getAttribute( XML_TAG_NAME );
                mTitle = e.getAttribute( XML_TAG_TITLE );
                mUrl = e.getAttribute( XML_TAG_URL );
                return this;
            }
            Log.e(TAG, "Invalid XML content: encountered node '" + name + "', but was expecting '" + XML_TAG_HOTSPOT+"'");
            return null;
        }

        /**
         * Parse a waypoint child element of the scene
         * @param e The node
         * @param name The name of the tag
         * @param parent Declared parent object
         * @return Always 'false'
         */
        public boolean parseChild( Element e, String name, Object parent )
        {
            // A malformed number drops only this waypoint, since it is added last. The error is
            // logged and parsing goes on.
            try {

                if ( name.equals( XML_TAG_WAYPOINT ) ) {

                    // Without both coordinates the element is skipped. The other attributes are
                    // optional and keep their defaults.
                    if ( e.hasAttribute( XML_TAG_COORD_X ) && e.hasAttribute( XML_TAG_COORD_Y ) ) {
                        Waypoint wp = new Waypoint();
                        wp.coordX = Float.parseFloat( e.getAttribute( XML_TAG_COORD_X ) );
                        wp.coordY = Float.parseFloat( e.getAttribute( XML_TAG_COORD_Y ) );
                        if ( e.hasAttribute( XML_TAG_ALPHA ) ) {
                            wp.alpha = Float.parseFloat( e.getAttribute( XML_TAG_ALPHA ) );
                        }
                        if ( e.hasAttribute( XML_TAG_SCALE ) ) {
                            wp.scale = Float.parseFloat( e.getAttribute( XML_TAG_SCALE ) );
                        }
                        if ( e.hasAttribute( XML_TAG_TIMESTAMP ) ) {
                            wp.timestamp = Float.parseFloat( e.getAttribute( XML_TAG_TIMESTAMP ) );
                        }
                        if ( e.hasAttribute( XML_TAG_ICON ) ) {
                            wp.icon = e.getAttribute( XML_TAG_ICON );
                        }
                        if ( e.hasAttribute( XML_TAG_ACTION ) ) {
                            wp.action = e.getAttribute( XML_TAG_ACTION );
                        }
                        if ( e.hasAttribute( XML_TAG_URL ) ) {
                            wp.url = e.getAttribute( XML_TAG_URL );
                        }
                        mWaypoints.add( wp );
                    }
                }
            } catch (NumberFormatException e1) {
                Logger.logE("SphereWaypointControlle", Log.getStackTraceString(e1));
            }

            return false;
        }

        public void onFinishParse()
        {
            // Order matters. The list is sorted first, so the two cached indices and the indices
            // commitNative sends all refer to the same sorted positions. Every lookup method
            // relies on inactive waypoints coming first and active ones rising in time.
            Collections.sort( mWaypoints, new TimestampComparator() );
            mFirstActiveWaypointIndex = getFirstActiveWaypointIndex();
            mLastActiveWaypointIndex = getLastActiveWaypointIndex();
            commitNative();
        }
    }
}
