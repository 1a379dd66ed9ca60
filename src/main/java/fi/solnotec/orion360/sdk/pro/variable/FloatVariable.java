/*
 * A Variable that can also report its current value as a float.
 */
package fi.solnotec.orion360.sdk.pro.variable;

public interface FloatVariable extends Variable {
    float getValue();
}
