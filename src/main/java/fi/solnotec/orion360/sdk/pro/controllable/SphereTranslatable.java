/*
 * Marker interface for Orion objects; declares nothing beyond the base.
 */
package fi.solnotec.orion360.sdk.pro.controllable;

import fi.solnotec.orion360.sdk.pro.OrionObject;

public interface SphereTranslatable extends OrionObject {
}
