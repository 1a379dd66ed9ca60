package fi.solnotec.orion360.sdk.pro.controllable;

import fi.solnotec.orion360.sdk.pro.OrionObject;

/**
 * this clickable is defined as a native Orion object.
 *
 * so any class which extends {@link DisplayClickable} has {@link #getOrionObjectID()} and {@link #getOrionContext()}.
 */
public interface DisplayClickable extends OrionObject {
}
