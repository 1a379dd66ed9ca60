package fi.solnotec.math;

import android.util.Log;

import java.util.Locale;

/**
 * Class for working with 2-component float vectors in Cartesian
 * coordinates.
 */
public class Vec2f {
  // ---------------------------------------------------------------------
  // PUBLIC CONSTANTS
  // ---------------------------------------------------------------------
  /** Zero vector. */
  public static final Vec2f ZERO = new Vec2f(0, 0);
  /** Default number format. */
  public static final String DEFAULT_FORMAT = "(% .4f, % .4f)";
  // ---------------------------------------------------------------------
  // PUBLIC DATA
  // ---------------------------------------------------------------------
  /** 1st component. */
  public float x;
  /** 2nd component. */
  public float y;
  // ---------------------------------------------------------------------
  // PRIVATE CONSTANTS
  // ---------------------------------------------------------------------
  private static final String TAG = "Vec3f";
  // ---------------------------------------------------------------------
  // Constructors
  // ---------------------------------------------------------------------

  /** Creates a new zero vector. */
  public Vec2f() {
    x = y = 0;
  }

  /** Creates a new vector from a string. */
  public Vec2f(String str) {
    parseString(str);
  }

  /** Creates a new vector by copying the given vector. */
  public Vec2f(Vec2f v) {
    x = v.x; y = v.y;
  }

  /** Creates a new vector from the float array. */
  public Vec2f(float[] fa) {
    x = fa[0]; y = fa[1];
  }

  /** Creates a new vector from two float components. */
  public Vec2f(float x, float y) {
    this.x = x; this.y = y;
  }

  // ---------------------------------------------------------------------
  // Public state-changing member functions
  // ---------------------------------------------------------------------

  /** Sets the vector's value to that of v. */
  public Vec2f set(Vec2f v) {
    x = v.x; y = v.y;
    return this;
  }

  /** Sets the vector's value to that of the float array. */
  public Vec2f set(float[] fa) {
    x = fa[0]; y = fa[1];
    return this;
  }

  /** Sets the vector's value to that of the given float components. */
  public Vec2f set(float x, float y) {
    this.x = x; this.y = y;
    return this;
  }

  /** Sets the vector's length to 'length'. */
  public Vec2f setLength(double length) {
    // Scales by target over current length: (3, 4) with length 10 is multiplied by 2, giving (6,
    // 8). A zero vector gives NaN components.
    double compLength = length / this.length();
    x *= compLength; y *= compLength;
    return this;
  }

  /** Sets the vector's new value to a unit vector's in the same direction. */
  public Vec2f setUnit() {
    double length = length();
    x /= length; y /= length;
    // Rounding in the division can push a component just past ±1; clamping to its sign keeps both
    // within [-1, 1]. A zero vector divides to NaN, which these checks do not change.
    if (Math.abs(x) > 1) x = Math.signum(x);
    if (Math.abs(y) > 1) y = Math.signum(y);
    return this;
  }

  /** Resizes the vector to the given maximum length. */
  public Vec2f setMaxLength(float length) {
    // Only shrinks: a ratio above 1 means the vector is longer than the limit. For (6, 8) and a
    // limit of 5 the ratio is 2, giving (3, 4). A negative limit leaves the vector unchanged.
    if (length > 0) {
      double compLength = length();
      float ratio = (float) (compLength / length);
      if (ratio > 1) {
        x /= ratio; y /= ratio;
      }
    }
    else if (length == 0) {
      x = y = 0;
    }
    return this;
  }

  /** Adds the vector v to the vector and stores the result in the vector. */
  public Vec2f setAdd(Vec2f v) {
    x += v.x; y += v.y;
    return this;
  }

  /** Adds the vectors v1 and v2 and stores the result in the vector. */
  public Vec2f setSum(Vec2f v1, Vec2f v2) {
    x = v1.x + v2.x; y = v1.y + v2.y;
    return this;
  }

  /** Subtracts the vector v2 from the vector v1 and stores the result in the vector. */
  public Vec2f setDifference(Vec2f v1, Vec2f v2) {
    x = v1.x - v2.x; y = v1.y - v2.y;
    return this;
  }

  /** Adds the product of the scalar s and the vector v to the vector. */
  public Vec2f setAddProduct(double s, Vec2f v) {
    x += (float) (s * v.x); y += (float) (s * v.y);
    return this;
  }

  /** Subtracts the vector v from the vector. */
  public Vec2f setSubtract(Vec2f v) {
    x -= v.x; y -= v.y;
    return this;
  }

  /** Multiplies the vector by the scalar s. */
  public Vec2f setMultiply(double s) {
    x *= s; y *= s;
    return this;
  }

  /** Divides the vector by the scalar s. */
  public Vec2f setDivide(double s) {
    x /= s; y /= s;
    return this;
  }

  // ---------------------------------------------------------------------
  // Public state-conserving member functions
  // ---------------------------------------------------------------------

  /** Returns true if the every component in the vector is zero. */
  public boolean isNull() {
    return (x == 0 && y == 0);
  }

  /** Returns the vector as a float array. */
  public float[] asFloatArray() {
    return new float[]{x, y};
  }

  /** Returns the vector as a double array. */
  public double[] asDoubleArray() {
    return new double[]{x, y};
  }

  /** Returns the sum of the vector and given vector. */
  public Vec2f add(Vec2f v) {
    return new Vec2f(x + v.x, y + v.y);
  }

  /** Subtracts given vector from this vector and returns the result. */
  public Vec2f subtract(Vec2f v) {
    return new Vec2f(x - v.x, y - v.y);
  }

  /** Multiplies the vector by the scalar s and returns the result. */
  public Vec2f multiply(double s) {
    return new Vec2f((float) (s * x), (float) (s * y));
  }

  /** Divides the vector by the scalar s and returns the result. */
  public Vec2f divide(double s) {
    return new Vec2f((float) (x / s), (float) (y / s));
  }

  /** Returns the vector's length. */
  public double length() {
    // The squares are summed in float before widening, so the length becomes infinity once x*x +
    // y*y exceeds Float.MAX_VALUE.
    return Math.sqrt(x * x + y * y);
  }

  /** Returns the vector scaled to given length. */
  public Vec2f length(float length) {
    double compLength = length / this.length();
    return new Vec2f((float) (x * compLength), (float) (y * compLength));
  }

  /** Returns the vector's squared Euclidean length. */
  public double lengthSqr() {
    return x * x + y * y;
  }

  /** Dot product of the vector and given vector. */
  public double dot(Vec2f v) {
    return x * v.x + y * v.y;
  }

  /** Angle between the vector and given vector. */
  public double angle(Vec2f v) {
    // The result lies in [0, π]; if either vector has zero length the quotient is NaN.
    return Math.acos(dot(v) / (length() * v.length()));
  }

  /** Returns the Euclidean distance between this vector and given vector. */
  public double dist(Vec2f v) {
    return v.subtract(this).length();
  }

  /** Normalizes the vector and returns the resulting unit vector. */
  public Vec2f unit() {
    double length = length();
    return new Vec2f((float) (x / length), (float) (y / length));
  }

  /** Projects the vector on vector v and returns the resulting vector. */
  public Vec2f proj(Vec2f v) {
    // Scales v by dot(v) / |v|²: (3, 4) projected onto (1, 0) gives (3, 0). A zero v gives NaN
    // components.
    return v.multiply(dot(v) / v.lengthSqr());
  }

  /** Rotates the vector around the Z axis by the given angle (in radians) and returns the result. */
  public Vec2f rotateZ(double angle) {
    double s = Math.sin(angle), c = Math.cos(angle);
    // Positive angles turn counterclockwise: (1, 0) by π/2 gives about (0, 1).
    return new Vec2f((float) (c * x - s * y), (float) (s * x + c * y));
  }

  /**
   * Creates and returns a copy of the vector. The precise meaning of "copy"
   * may depend on the class of the vector. The general intent is that, for
   * all vectors {@literal x}, the expression <br/>
   * <br>
   * {@code x.clone() != x} <br/>
   * <br>
   * will be true, and that the expression <br/>
   * <br>
   * {@code x.clone().equals(x)} <br/>
   * <br>
   * will be { true}, but these are not
   * absolute requirements. While it is typically the case that
   * <br/>
   * <br/>
   * {@code x.clone().getClass() == x.getClass()} <br/>
   * <br>
   * will be {@code true}, this is not an absolute requirement. Copying
   * of an object will typically entail creating a new instance of its class,
   * but it may involve an internal call to {@code clone} for one or
   * more fields you are cloning.
   *
   * @return A clone of the vector.
   */
  @Override
  public Object clone() {
    return new Vec2f(this.x, this.y);
  }

  /** Returns string representation (default format). */
  @Override
  public String toString() {
    // Locale.US keeps '.' as the decimal separator on every device; the space flag pads positive
    // values to line up with negative ones.
    return String.format(Locale.US, DEFAULT_FORMAT, x, y);
  }

  /** Returns string representation (number of decimals given). */
  public String toString(int d) {
    return String.format("(% ." + d + "f, % ." + d + "f)", x, y);
  }

  /** Returns string representation (given format). */
  public String toString(String format) {
    return String.format(format, x, y);
  }

  /** Returns serial string representation. */
  public String serializeString() {
    // Float.toString output reads back exactly through Float.parseFloat, and the single space
    // matches the split in parseString.
    return Float.toString(x) + " " + Float.toString(y);
  }

  /** Parses this vector's value from serial string representation. */
  public void parseString(String str) {
    // An empty string leaves the vector as it was; a null string throws NullPointerException here.
    if (str.length() == 0) return;
    // Fields must be separated by exactly one space; "1  2" splits into three fields and is
    // rejected as too many.
    String[] dataFields = str.split(" ");
    if (dataFields.length == 2) {
      try {
        float nx = Float.parseFloat(dataFields[0]);
        float ny = Float.parseFloat(dataFields[1]);
        x = nx; y = ny;
      }
      catch (NumberFormatException nfe) {
        // Parse errors are logged, not thrown, so the caller cannot tell that the value was kept.
        Log.e(TAG, Log.getStackTraceString(nfe));
      }
    }
    else if (dataFields.length < 2) {
      Log.w(TAG, "Vec3f serial form contains too few data fields: " + dataFields.length);
    }
    else if (dataFields.length > 2) {
      Log.w(TAG, "Vec3f serial form contains too many data fields: " + dataFields.length);
    }
  }

  // ---------------------------------------------------------------------
  // Public static (utility) member functions
  // ---------------------------------------------------------------------

  public static Vec2f parseString(String str, Vec2f v) {
    // Reuses v when given and allocates only when it is null, so callers must use the returned
    // vector.
    if (v != null) {
      v.parseString(str);
    }
    else {
      v = new Vec2f(str);
    }
    return v;
  }

}
