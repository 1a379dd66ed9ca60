package fi.solnotec.orion360.sdk.pro.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

/**
 * An Android view for an Orion view instance.
 * <p/>
 * The Android view does not render anything without an OrionView bound to it.
 * To render media on this view, create an OrionView and bind it as described below.
 * <p/>
 * <b>Creating a view and binding to it</b>
 * <p/>
 * Create an OrionView in code, then call {@link #bindView(OrionView)} to bind the
 * rendering view to the container.
 * A minimal rendering view code may look like:
 * <p/>
 * <pre><code>
 *   // OrionViewContainer has loaded from XML layout.
 *   mOrionViewContainer = (OrionViewContainer) findViewById(R.id.orion_view);
 *
 *   // Create OrionView.
 *   mOrionView = new OrionView(octx);
 *
 *   // Bind view to the container.
 *   mOrionViewContainer.bindView(mOrionView);
 * </code></pre>
 *
 * @see fi.solnotec.orion360.sdk.pro.view.OrionView
 */
public class OrionViewContainer extends SurfaceView
        implements View.OnLayoutChangeListener, SurfaceHolder.Callback {
    /**
     * Guarded by this object's monitor, because touch events read it while bind and release may
     * run on other threads.
     */
    private OrionView mOrionView;
    private Rect mViewRect = new Rect();

    private Surface mSurface = null;
    private int mSurfaceWidth = 0;
    private int mSurfaceHeight = 0;

    /**
     * The native window handle is created in the three- and four-argument constructors and passed
     * to every native call below.
     */
    private int mOWID; //!< OrionWindowID.

    public OrionViewContainer(Context context) {
        this(context, null);
    }

    public OrionViewContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrionViewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The native window handle must exist before the callbacks are registered, because the
        // surface callbacks pass mOWID to native code.
        mOWID = nativeCreateAndroidWindowHandle();
        addOnLayoutChangeListener(this);
        getHolder().addCallback(this);
    }

    public OrionViewContainer(Context context, AttributeSet attrs, int defStyleAttr,
                              int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mOWID = nativeCreateAndroidWindowHandle();
        addOnLayoutChangeListener(this);
        getHolder().addCallback(this);
    }

    /**
     * Binds an OrionView to this Android view.
     * <p/>
     * An Android View can only render media when an OrionView is bound to it.
     * You can release an OrionView with {@link OrionViewContainer#releaseView()}.
     *
     * @param view OrionView to bind.
     */
    public void bindView(OrionView view) {
        synchronized (this) {
            // The field is updated under the lock, and the native bind runs afterwards outside it.
            // Passing null clears the field without any native call.
            mOrionView = view;
        }

        if (view != null) {
            nativeBindView(mOWID, view.getOrionContextID(), view.getOrionObjectID());
        }
    }

    /**
     * Releases an OrionView bound to this Android view.
     * <p/>
     * Releasing an OrionView from the Android view stops rendering media on the view.
     *
     * @see #bindView
     */
    public void releaseView() {
        OrionView released;
        // The swap happens under the lock, so only one caller gets the non-null view and sends the
        // native release. A repeated call is a no-op.
        synchronized (this) {
            released = mOrionView;
            mOrionView = null;
        }

        if (released != null) {
            nativeReleaseView(mOWID, released.getOrionContextID(), released.getOrionObjectID());
        }
    }

    /**
     * Returns the OrionView bound to this view.
     *
     * @return OrionView or null if none is bound.
     */
    synchronized public OrionView getOrionView() {
        return mOrionView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The view is read once through the synchronized getter, so a concurrent releaseView
        // cannot make it null mid-call.
        final OrionView view = getOrionView();
        if (view != null) {
            return view.onTouchEvent(event);
        } else {
            // Returning false with no bound view tells Android not to deliver the rest of this
            // gesture here.
            return false;
        }
    }

    /*************************************************************
     Layout change listener.
     *************************************************************/

    /**
     * Called when the layout bounds of the view changes.
     *
     * @param view     The view whose layout has changed.
     * @param left     The new value of the view's left property.
     * @param top      The new value of the view's top property.
     * @param right    The new value of the view's right property.
     * @param bottom   The new value of the view's bottom property.
     * @param oldLeft  The previous value of the view's left property.
     * @param oldTop   The previous value of the view's top property.
     * @param oldRight The previous value of the view's right property.
     * @param oldBottom The previous value of the view's bottom property.
     */
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Records only the latest bounds; it does not notify the bound view.
        mViewRect.set(left, top, right, bottom);
    }

    /*************************************************************
     SurfaceHolder.Callback interface.
     *************************************************************/
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        final Surface surface;
        synchronized (this) {
            // The surface is stored under the lock so surfaceChanged can pass the same Surface.
            // The native call is made outside the lock.
            surface = mSurface = holder.getSurface();
        }

        nativeOnSurfaceCreated(mOWID, surface);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        final Surface surface;
        synchronized (this) {
            mSurfaceWidth = width;
            mSurfaceHeight = height;
            surface = mSurface;
        }

        // The stored surface is passed along, not holder.getSurface().
        nativeOnSurfaceChanged(mOWID, surface, width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The size and surface are cleared before the native side is told, so later surfaceChanged
        // reads do not see a destroyed surface.
        synchronized (this) {
            mSurfaceWidth = 0;
            mSurfaceHeight = 0;
            mSurface = null;
        }

        nativeOnSurfaceDestroyed(mOWID);
    }

    public void surfaceReset() {
        // Forwards to native code only; no Java-side surface state is changed.
        nativeOnSurfaceReset(mOWID);
    }

    /*************************************************************
     Native methods.
     *************************************************************/
    private native int nativeCreateAndroidWindowHandle();

    private native void nativeReleaseAndroidWindowHandle(int owid);

    private native void nativeOnSurfaceCreated(int owid, Surface surface);

    private native void nativeOnSurfaceChanged(int owid, Surface surface, int width, int height);

    private native void nativeOnSurfaceDestroyed(int owid);

    private native void nativeOnSurfaceReset(int owid);

    private native void nativeBindView(int owid, int octxID, int viewID);

    private native void nativeReleaseView(int owid, int octxID, int viewID);

}
