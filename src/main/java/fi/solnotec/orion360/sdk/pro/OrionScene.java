/*
 * Wraps a native scene object. The base constructor creates the native object, and a controller
 * host is then built from the same context and object IDs so that bound routines can reach it.
 * Widgets attach through their own callbacks, scene items attach natively by ID, and visibility is
 * cached so that only changes are forwarded.
 */
package fi.solnotec.orion360.sdk.pro;

import fi.solnotec.orion360.sdk.pro.controllable.DisplayClickable;
import fi.solnotec.orion360.sdk.pro.controller.OrionControllerHost;
import fi.solnotec.orion360.sdk.pro.controller.OrionRoutine;
import fi.solnotec.orion360.sdk.pro.controller.RotationAligner;
import fi.solnotec.orion360.sdk.pro.item.OrionSceneItem;
import fi.solnotec.orion360.sdk.pro.texture.OrionTexture;
import fi.solnotec.orion360.sdk.pro.widget.OrionWidget;

import java.util.HashSet;
import java.util.Set;

public class OrionScene extends OrionObjectBase implements DisplayClickable {

  static protected String TAG = new Object() {}.getClass().getEnclosingClass().getSimpleName();

  protected Set<OrionTexture> mRequiredSources = new HashSet<OrionTexture>();

  private RotationAligner mDefaultRotationAligner = null;

  protected OrionControllerHost mOrionControllers;

  private boolean mVisible = true;

  /* Callbacks invoked from native code; intentionally empty on the Java side. */
  public final void Java_onTranslationChanged(float tx, float ty) {}

  public final void Java_onTranslationStepReached(float x, float y) {}

  public final void Java_onTranslationLimitReached(float x, float y) {}

  public OrionScene(OrionContext context) {
    super(context);
    // This must run after super(context), because the IDs exist only once the native object is
    // created; with a null context both IDs are 0.
    mOrionControllers = new OrionControllerHost(getOrionContextID(), getOrionObjectID());
  }

  public boolean isVisible() {
    return mVisible;
  }

  @Override
  public void setVisible(boolean visible) {
    // Repeated values return early. Since mVisible starts true, calling setVisible(true) on a new
    // scene sends nothing to native code.
    if (this.mVisible == visible) { return; }
    this.mVisible = visible;
    super.setVisible(visible);
  }

  public void bindWidget(OrionWidget widget) {
    // The widget does the binding itself and receives this scene to attach to.
    widget.onBindWidget(this);
  }

  public void bindRoutine(OrionRoutine routine) {
    mOrionControllers.bindRoutine(routine);
  }

  public void releaseWidget(OrionWidget widget) {
    widget.onReleaseWidget(this);
  }

  public void releaseRoutine(OrionRoutine routine) {
    mOrionControllers.releaseRoutine(routine);
  }

  public void bindSceneItem(OrionSceneItem sceneItem) {
    // A null item is ignored rather than passed to native code.
    if (sceneItem == null) { return; }
    nativeBindSceneItem(getOrionContextID(), getOrionObjectID(), sceneItem.getOrionObjectID());
  }

  public void releaseSceneItem(OrionSceneItem sceneItem) {
    if (sceneItem == null) { return; }
    nativeReleaseSceneItem(getOrionContextID(), getOrionObjectID(), sceneItem.getOrionObjectID());
  }

  private native void nativeBindSceneItem(int context, int objectID, int sceneItemID);

  private native void nativeReleaseSceneItem(int context, int objectID, int sceneItemID);


}
