package fi.solnotec.math;

/**
 * 3x3 float matrix. The elements are stored row by row: row i is array[3i] to array[3i+2].
 */
public class Matrix33f {

    public final float[] array = new float[9];
}
