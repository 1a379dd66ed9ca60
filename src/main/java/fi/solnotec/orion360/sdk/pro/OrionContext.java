package fi.solnotec.orion360.sdk.pro;

import android.app.Activity;

import fi.solnotec.orion360.sdk.pro.controller.OrionSensorFusion;
import fi.solnotec.orion360.sdk.pro.licensing.LicenseManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The root of the Orion engine for one activity: every Orion object is created in a context and
 * carries its ID. The activity forwards its lifecycle here (onCreate ... onDestroy).
 */
public class OrionContext {

  private static final AtomicInteger sNextContextID = new AtomicInteger(1);

  private final int mOrionContextID = sNextContextID.getAndIncrement();
  private final List<OrionObject> mObjects = new ArrayList<>();
  private OrionSensorFusion mSensorFusion;
  private LicenseManager mLicenseManager;

  public int getOrionContextID() {
    return mOrionContextID;
  }

  /** Creates the context's sensor fusion and license manager. */
  public void onCreate(Activity activity) {
    mLicenseManager = new LicenseManager(this);
    mSensorFusion = new OrionSensorFusion(this, activity);
  }

  public void onStart() {
  }

  /** Sensors are read again while the activity is in the foreground. */
  public void onResume() {
    if (mSensorFusion != null) mSensorFusion.startListening();
  }

  public void onPause() {
    if (mSensorFusion != null) mSensorFusion.stopListening();
  }

  public void onStop() {
  }

  /** Every object still alive in this context is destroyed with it. */
  public void onDestroy() {
    List<OrionObject> objects;
    synchronized (mObjects) {
      objects = new ArrayList<>(mObjects);
      mObjects.clear();
    }
    for (OrionObject object : objects) {
      object.onDestroyed();
    }
    mSensorFusion = null;
  }

  /** Called by each object of this context once it has its ID. */
  public void onObjectCreated(OrionObject object) {
    synchronized (mObjects) {
      mObjects.add(object);
    }
  }

  public OrionSensorFusion getSensorFusion() {
    return mSensorFusion;
  }

  public LicenseManager getLicenseManager() {
    return mLicenseManager;
  }
}
