package fi.solnotec.orion360.sdk.pro.controllable;

import fi.solnotec.orion360.sdk.pro.OrionObject;

/**
 * Interface implemented by objects that can respond to ray casts.
 */
public interface RaycastReceiver extends OrionObject {
}
