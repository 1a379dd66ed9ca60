package fi.solnotec.math;

import android.util.Log;

import java.util.Locale;

/**
 * Class for working with 3-component double Cartesian vectors.
 */
public class Vec3d {
  // ---------------------------------------------------------------------
  // PUBLIC CONSTANTS
  // ---------------------------------------------------------------------
  /** Zero vector. */
  public static final Vec3d ZERO = new Vec3d(0, 0, 0);
  /** Default number format. */
  public static final String DEFAULT_FORMAT = "(% .4f, % .4f, % .4f)";
  /** Right in Cartesian coordinates. */
  public static final Vec3d AXIS_RIGHT = new Vec3d(1, 0, 0);
  /** Left in Cartesian coordinates. */
  public static final Vec3d AXIS_LEFT = new Vec3d(-1, 0, 0);
  /** Up in Cartesian coordinates. */
  public static final Vec3d AXIS_UP = new Vec3d(0, 1, 0);
  /** Down in Cartesian coordinates. */
  public static final Vec3d AXIS_DOWN = new Vec3d(0, -1, 0);
  /** Front in Cartesian coordinates. */
  public static final Vec3d AXIS_FRONT = new Vec3d(0, 0, 1);
  /** Back in Cartesian coordinates. */
  public static final Vec3d AXIS_BACK = new Vec3d(0, 0, -1);
  // ---------------------------------------------------------------------
  // PUBLIC DATA
  // ---------------------------------------------------------------------
  /** 1st component. */
  public double x;
  /** 2nd component. */
  public double y;
  /** 3rd component. */
  public double z;
  // ---------------------------------------------------------------------
  // PRIVATE CONSTANTS
  // ---------------------------------------------------------------------
  private static final String TAG = "Vec3f";
  // ---------------------------------------------------------------------
  // Constructors
  // ---------------------------------------------------------------------
  /** Creates a new zero vector. */
  public Vec3d() {
    x = y = z = 0;
  }

  /** Creates a new vector from a string. */
  public Vec3d(String str) {
    parseString(str);
  }

  /** Creates a new vector by copying the given vector. */
  public Vec3d(Vec3d v) {
    x = v.x;
    y = v.y;
    z = v.z;
  }

  /** Creates a new vector from a single precision vector. */
  public Vec3d(Vec3f v) {
    // Widening float to double is exact.
    x = v.x;
    y = v.y;
    z = v.z;
  }

  /** Creates a new vector from the float array. */
  public Vec3d(float[] fa) {
    x = fa[0];
    y = fa[1];
    z = fa[2];
  }

  /** Creates a new vector from the double array. */
  public Vec3d(double[] da) {
    x = da[0];
    y = da[1];
    z = da[2];
  }

  /** Creates a new vector from the three double components. */
  public Vec3d(double x, double y, double z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  // ---------------------------------------------------------------------
  // Public state-changing member functions
  // ---------------------------------------------------------------------

  /** Returns the yaw component of the vector. */
  public double getYaw() {
    // Angle about the Y axis measured from +Z toward +X, within [-π, π]: (1, 0, 0) gives π/2 and
    // (0, 0, 1) gives 0.
    return Math.atan2(x, z);
  }

  /** Returns the pitch component of the vector. */
  public double getPitch() {
    // Expects a unit vector: y outside [-1, 1] gives NaN. The result lies in [-π/2, π/2].
    return Math.asin(y);
  }

  /** Sets the vector's value to that of v. */
  public Vec3d set(Vec3d v) {
    x = v.x;
    y = v.y;
    z = v.z;
    return this;
  }

  /** Sets the vector's value to that of the float array. */
  public Vec3d set(float[] fa) {
    x = fa[0];
    y = fa[1];
    z = fa[2];
    return this;
  }

  /** Sets the vector's value to that of the double array. */
  public Vec3d set(double[] da) {
    x = da[0];
    y = da[1];
    z = da[2];
    return this;
  }

  /** Sets the vector's value to that of the given double components. */
  public Vec3d set(double x, double y, double z) {
    this.x = x;
    this.y = y;
    this.z = z;
    return this;
  }

  /** Sets the vector's length to 'length'. */
  public Vec3d setLength(double length) {
    // Scales by target over current length; a zero vector gives NaN components.
    double compLength = length / this.length();
    x *= compLength;
    y *= compLength;
    z *= compLength;
    return this;
  }

  /** Sets the vector's new value to a unit vector's in the same direction. */
  public Vec3d setUnit() {
    double length = length();
    x /= length;
    y /= length;
    z /= length;
    // Rounding in the division can push a component just past ±1; clamping to its sign keeps all
    // three within [-1, 1]. A zero vector divides to NaN, which these checks do not change.
    if (Math.abs(x) > 1) x = Math.signum(x);
    if (Math.abs(y) > 1) y = Math.signum(y);
    if (Math.abs(z) > 1) z = Math.signum(z);
    return this;
  }

  /** Resizes the vector to the given maximum length. */
  public Vec3d setMaxLength(double length) {
    // Only shrinks: (0, 6, 8) with a limit of 5 has ratio 2 and becomes (0, 3, 4). A negative
    // limit leaves the vector unchanged.
    if (length > 0) {
      double compLength = length();
      double ratio = compLength / length;
      if (ratio > 1) {
        x /= ratio;
        y /= ratio;
        z /= ratio;
      }
    }
    else if (length == 0) {
      x = y = z = 0;
    }
    return this;
  }

  /** Adds the vector v to the vector and stores the result in the vector. */
  public Vec3d setAdd(Vec3d v) {
    x += v.x;
    y += v.y;
    z += v.z;
    return this;
  }

  /** Adds the vectors v1 and v2 and stores the result in the vector. */
  public Vec3d setSum(Vec3d v1, Vec3d v2) {
    x = v1.x + v2.x;
    y = v1.y + v2.y;
    z = v1.z + v2.z;
    return this;
  }

  /** Subtracts the vector v2 from the vector v1 and stores the result in the vector. */
  public Vec3d setDifference(Vec3d v1, Vec3d v2) {
    x = v1.x - v2.x;
    y = v1.y - v2.y;
    z = v1.z - v2.z;
    return this;
  }

  /** Multiplies the scalar s by the vector v and stores the result in the vector. */
  public Vec3d setProduct(double s, Vec3d v) {
    x = s * v.x;
    y = s * v.y;
    z = s * v.z;
    return this;
  }

  /** Adds the product of the scalar s and the vector v to the vector. */
  public Vec3d setAddProduct(double s, Vec3d v) {
    x += s * v.x;
    y += s * v.y;
    z += s * v.z;
    return this;
  }

  /** Subtracts the vector v from the vector. */
  public Vec3d setSubtract(Vec3d v) {
    x -= v.x;
    y -= v.y;
    z -= v.z;
    return this;
  }

  /** Multiplies the vector by the scalar s. */
  public Vec3d setMultiply(double s) {
    x *= s;
    y *= s;
    z *= s;
    return this;
  }

  /** Divides the vector by the scalar s. */
  public Vec3d setDivide(double s) {
    x /= s;
    y /= s;
    z /= s;
    return this;
  }

  /** Cross product of the vector and given vector. */
  public Vec3d setCross(Vec3d v) {
    // x and y are saved because they are overwritten first; z is read by the first two assignments
    // and assigned last, so it needs no copy. Reordering these lines would mix old and new
    // components.
    double x2 = x, y2 = y;
    x = y2 * v.z - z * v.y;
    y = z * v.x - x2 * v.z;
    z = x2 * v.y - y2 * v.x;
    return this;
  }

  /** Cross product of the vectors v1 and v2 and stores the result in the vector. */
  public Vec3d setCross(Vec3d v1, Vec3d v2) {
    // All inputs are copied before writing so this may be passed as v1 or v2.
    double x1 = v1.x, y1 = v1.y, z1 = v1.z;
    double x2 = v2.x, y2 = v2.y, z2 = v2.z;
    x = y1 * z2 - z1 * y2;
    y = z1 * x2 - x1 * z2;
    z = x1 * y2 - y1 * x2;
    return this;
  }

  /** Rotates the vector in place by the given unit quaternion. */
  public Vec3d setRotate(Quatf q) {
    // Products of the float quaternion fields are computed in float and then widened. This matrix
    // uses the ww + xx - yy - zz form, so a non-unit q also scales the result by |q|²; a
    // quaternion of length 2 scales it by 4.
    float x2 = q.x, y2 = q.y, z2 = q.z, w2 = q.w;
    double ww = w2 * w2, wx = w2 * x2, wy = w2 * y2, wz = w2 * z2;
    double xx = x2 * x2, xy = x2 * y2, xz = x2 * z2;
    double yy = y2 * y2, yz = y2 * z2;
    double zz = z2 * z2;
    // The old components are saved because x is overwritten before y and z are computed.
    double x1 = x, y1 = y, z1 = z;
    double m00 = ww + xx - zz - yy, m01 = 2 * (xy - wz), m02 = 2 * (xz + wy);
    double m10 = 2 * (xy + wz), m11 = ww - xx + yy - zz, m12 = 2 * (yz - wx);
    double m20 = 2 * (xz - wy), m21 = 2 * (yz + wx), m22 = ww - xx - yy + zz;
    x = m00 * x1 + m01 * y1 + m02 * z1;
    y = m10 * x1 + m11 * y1 + m12 * z1;
    z = m20 * x1 + m21 * y1 + m22 * z1;
    return this;
  }

  /** Rotates the given vector by the given unit quaternion and stores the result in the vector. */
  public Vec3d setRotate(Quatf q, Vec3d v) {
    float x2 = q.x, y2 = q.y, z2 = q.z, w2 = q.w;
    double ww = w2 * w2, wx = w2 * x2, wy = w2 * y2, wz = w2 * z2;
    double xx = x2 * x2, xy = x2 * y2, xz = x2 * z2;
    double yy = y2 * y2, yz = y2 * z2;
    double zz = z2 * z2;
    // Reading v into locals first lets v be this.
    double x1 = v.x, y1 = v.y, z1 = v.z;
    double m00 = ww + xx - yy - zz, m01 = 2 * (xy - wz), m02 = 2 * (xz + wy);
    double m10 = 2 * (xy + wz), m11 = ww - xx + yy - zz, m12 = 2 * (yz - wx);
    double m20 = 2 * (xz - wy), m21 = 2 * (yz + wx), m22 = ww - xx - yy + zz;
    x = m00 * x1 + m01 * y1 + m02 * z1;
    y = m10 * x1 + m11 * y1 + m12 * z1;
    z = m20 * x1 + m21 * y1 + m22 * z1;
    return this;
  }

  /** Rotates the vector by the inverse of the given unit quaternion . */
  public Vec3d setRotateInverse(Quatf q) {
    float x2 = q.x, y2 = q.y, z2 = q.z, w2 = q.w;
    double ww = w2 * w2, wx = w2 * x2, wy = w2 * y2, wz = w2 * z2;
    double xx = x2 * x2, xy = x2 * y2, xz = x2 * z2;
    double yy = y2 * y2, yz = y2 * z2;
    double zz = z2 * z2;
    double x1 = x, y1 = y, z1 = z;
    // The w-terms of the off-diagonal entries have flipped signs, giving the transpose of the
    // setRotate matrix, which undoes setRotate for a unit q.
    double m00 = ww + xx - zz - yy, m01 = 2 * (xy + wz), m02 = 2 * (xz - wy);
    double m10 = 2 * (xy - wz), m11 = ww - xx + yy - zz, m12 = 2 * (yz + wx);
    double m20 = 2 * (xz + wy), m21 = 2 * (yz - wx), m22 = ww - xx - yy + zz;
    x = m00 * x1 + m01 * y1 + m02 * z1;
    y = m10 * x1 + m11 * y1 + m12 * z1;
    z = m20 * x1 + m21 * y1 + m22 * z1;
    return this;
  }

  /** Rotates the given vector by the inverse of the given unit quaternion and stores the result in this. */
  public Vec3d setRotateInverse(Quatf q, Vec3d v) {
    float x2 = q.x, y2 = q.y, z2 = q.z, w2 = q.w;
    double ww = w2 * w2, wx = w2 * x2, wy = w2 * y2, wz = w2 * z2;
    double xx = x2 * x2, xy = x2 * y2, xz = x2 * z2;
    double yy = y2 * y2, yz = y2 * z2;
    double zz = z2 * z2;
    double x1 = v.x, y1 = v.y, z1 = v.z;
    double m00 = ww + xx - zz - yy, m01 = 2 * (xy + wz), m02 = 2 * (xz - wy);
    double m10 = 2 * (xy - wz), m11 = ww - xx + yy - zz, m12 = 2 * (yz + wx);
    double m20 = 2 * (xz + wy), m21 = 2 * (yz - wx), m22 = ww - xx - yy + zz;
    x = m00 * x1 + m01 * y1 + m02 * z1;
    y = m10 * x1 + m11 * y1 + m12 * z1;
    z = m20 * x1 + m21 * y1 + m22 * z1;
    return this;
  }
  // ---------------------------------------------------------------------
  // Public state-conserving member functions
  // ---------------------------------------------------------------------

  /** Returns true if the every component in the vector is zero. */
  public boolean isNull() {
    return (x == 0 && y == 0 && z == 0);
  }

  /** Returns the vector as a float array. */
  public float[] asFloatArray() {
    // Narrowing to float rounds each component to single precision.
    return new float[]{(float) x, (float) y, (float) z};
  }

  /** Returns the vector as a double array. */
  public double[] asDoubleArray() {
    return new double[]{x, y, z};
  }

  /** Returns the sum of the vector and given vector. */
  public Vec3d add(Vec3d v) {
    return new Vec3d(x + v.x, y + v.y, z + v.z);
  }

  /** Subtracts given vector from this vector and returns the result. */
  public Vec3d subtract(Vec3d v) {
    return new Vec3d(x - v.x, y - v.y, z - v.z);
  }

  /** Multiplies the vector by the scalar s and returns the result. */
  public Vec3d multiply(double s) {
    return new Vec3d(s * x, s * y, s * z);
  }

  /** Divides the vector by the scalar s and returns the result. */
  public Vec3d divide(double s) {
    return new Vec3d(x / s, y / s, z / s);
  }

  /** Returns the vector's length. */
  public double length() {
    return Math.sqrt(x * x + y * y + z * z);
  }

  /** Returns the vector scaled to given length. */
  public Vec3d length(double length) {
    double compLength = length / this.length();
    return new Vec3d(x * compLength, y * compLength, z * compLength);
  }

  /** Returns the vector's squared Euclidean length. */
  public double lengthSqr() {
    return x * x + y * y + z * z;
  }

  /** Dot product of the vector and given vector. */
  public double dot(Vec3d v) {
    return x * v.x + y * v.y + z * v.z;
  }

  /** Cross product of the vector and given vector. */
  public Vec3d cross(Vec3d v) {
    return new Vec3d(y * v.z - z * v.y, z * v.x - x * v.z, x * v.y - y * v.x);
  }

  /** Angle between the vector and given vector. */
  public double angle(Vec3d v) {
    // The result lies in [0, π]; a zero-length vector makes the quotient NaN.
    return Math.acos(dot(v) / (length() * v.length()));
  }

  /** Returns the Euclidean distance between this vector and given vector. */
  public double dist(Vec3d v) {
    return v.subtract(this).length();
  }

  /** Normalizes the vector and returns the resulting unit vector. */
  public Vec3d unit() {
    double length = length();
    return new Vec3d(x / length, y / length, z / length);
  }

  /** Projects the vector on vector v and returns the resulting vector. */
  public Vec3d proj(Vec3d v) {
    // Scales v by dot(v) / |v|²; a zero v gives NaN components.
    return v.multiply(dot(v) / v.lengthSqr());
  }

  /** Rotates the vector by the given unit quaternion */
  public Vec3d rotate(Quatf q) {
    // This form puts 1 - 2(y² + z²) on the diagonal, which matches setRotate only for a unit
    // quaternion. The result is a new vector; this is unchanged.
    double x2 = q.x * q.x;
    double y2 = q.y * q.y;
    double z2 = q.z * q.z;
    double xy = q.x * q.y;
    double xz = q.x * q.z;
    double yz = q.y * q.z;
    double wx = q.w * q.x;
    double wy = q.w * q.y;
    double wz = q.w * q.z;
    double vx = x;
    double vy = y;
    double vz = z;
    return new Vec3d(
        (1d - 2d * (y2 + z2)) * vx + 2d * (xy - wz) * vy + 2d * (xz + wy) * vz,
        2d * (xy + wz) * vx + (1d - 2d * (x2 + z2)) * vy + 2d * (yz - wx) * vz,
        2d * (xz - wy) * vx + 2d * (yz + wx) * vy + (1d - 2d * (x2 + y2)) * vz);
  }

  /** Rotates the vector by the given axis-angle rotation. */
  public Vec3d rotate(Vec3d r) {
    // The direction of r is the axis and its length the angle in radians, so (0, 0, π/2) turns (1,
    // 0, 0) into (0, 1, 0). A zero r divides by zero and yields NaN components.
    double theta = r.length();
    Vec3d k = r.divide(theta);
    double sinTheta = Math.sin(theta);
    double cosTheta = Math.cos(theta);
    double icosTheta = 1 - cosTheta;
    double vx = x;
    double vy = y;
    double vz = z;
    double kx = k.x;
    double ky = k.y;
    double kz = k.z;
    // Rodrigues rotation matrix: positive angles turn counterclockwise about the axis by the
    // right-hand rule.
    return new Vec3d(
        (icosTheta * kx * kx + cosTheta) * vx + (icosTheta * kx * ky - sinTheta * kz) * vy + (icosTheta * kx * kz + sinTheta * ky) * vz,
        (icosTheta * kx * ky + sinTheta * kz) * vx + (icosTheta * ky * ky + cosTheta) * vy + (icosTheta * kz * ky - sinTheta * kx) * vz,
        vx * (icosTheta * kx * kz - sinTheta * ky) + vy * (icosTheta * kz * ky + sinTheta * kx) + vz * (icosTheta * kz * kz + cosTheta));
  }

  /** Rotates the vector by the given axis-angle rotation. */
  public Vec3d rotate(Vec3d k, double theta) {
    // The axis is normalized here, so any nonzero length works; a zero axis yields NaN components.
    k = k.divide(k.length());
    double sinTheta = Math.sin(theta);
    double cosTheta = Math.cos(theta);
    double icosTheta = 1 - cosTheta;
    double vx = x;
    double vy = y;
    double vz = z;
    double kx = k.x;
    double ky = k.y;
    double kz = k.z;
    return new Vec3d(
        (icosTheta * kx * kx + cosTheta) * vx + (icosTheta * kx * ky - sinTheta * kz) * vy + (icosTheta * kx * kz + sinTheta * ky) * vz,
        (icosTheta * kx * ky + sinTheta * kz) * vx + (icosTheta * ky * ky + cosTheta) * vy + (icosTheta * kz * ky - sinTheta * kx) * vz,
        vx * (icosTheta * kx * kz - sinTheta * ky) + vy * (icosTheta * kz * ky + sinTheta * kx) + vz * (icosTheta * kz * kz + cosTheta));
  }

  /** Returns the vector rotated around the I axis (X) by angle in radians */
  public Vec3d rotateI(double angle) {
    double cosa = Math.cos(angle);
    double sina = Math.sin(angle);
    // Right-handed about X: (0, 1, 0) by π/2 gives about (0, 0, 1).
    return new Vec3d(x, y * cosa - z * sina, y * sina + z * cosa);
  }

  /** Returns the vector rotated around the J axis (Y) by angle in radians */
  public Vec3d rotateJ(double angle) {
    double cosa = Math.cos(angle);
    double sina = Math.sin(angle);
    // Right-handed about Y: (0, 0, 1) by π/2 gives about (1, 0, 0).
    return new Vec3d(x * cosa + z * sina, y, x * -sina + z * cosa);
  }

  /** Returns the vector rotated around the K axis (Z) by angle in radians */
  public Vec3d rotateK(double angle) {
    double cosa = Math.cos(angle);
    double sina = Math.sin(angle);
    // Right-handed about Z: (1, 0, 0) by π/2 gives about (0, 1, 0).
    return new Vec3d(x * cosa - y * sina, x * sina + y * cosa, z);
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
    return new Vec3d(this.x, this.y, this.z);
  }

  /** Returns string representation (default format). */
  @Override
  public String toString() {
    // Locale.US keeps '.' as the decimal separator on every device; the space flag aligns positive
    // values with negative ones.
    return String.format(Locale.US, DEFAULT_FORMAT, x, y, z);
  }

  /** Returns string representation (number of decimals given). */
  public String toString(int d) {
    return String.format("(% ." + d + "f, % ." + d + "f, % ." + d + "f)", x, y, z);
  }

  /** Returns string representation (given format). */
  public String toString(String format) {
    return String.format(format, x, y, z);
  }

  /** Returns serial string representation. */
  public String serializeString() {
    // Double.toString output reads back exactly through Double.parseDouble, and the single spaces
    // match the split in parseString.
    return Double.toString(x) + " " + Double.toString(y) + " " + Double.toString(z);
  }

  /** Parses this vector's value from serial string representation. */
  public void parseString(String str) {
    // An empty string leaves the vector as it was; a null string throws NullPointerException here.
    if (str.length() == 0) return;
    // Fields must be separated by exactly one space; any other spacing changes the field count.
    String[] dataFields = str.split(" ");
    if (dataFields.length == 3) {
      try {
        double nx = Double.parseDouble(dataFields[0]);
        double ny = Double.parseDouble(dataFields[1]);
        double nz = Double.parseDouble(dataFields[2]);
        x = nx; y = ny; z = nz;
      } catch (NumberFormatException nfe) {
        Log.e(TAG, Log.getStackTraceString(nfe));
      }
    } else if (dataFields.length < 3) {
      Log.w(TAG, "Vec3f serial form contains too few data fields: " + dataFields.length);
    } else if (dataFields.length > 3) {
      Log.w(TAG, "Vec3f serial form contains too many data fields: " + dataFields.length);
    }
  }
  // ---------------------------------------------------------------------
  // Public static (utility) member functions
  // ---------------------------------------------------------------------
  public static Vec3d parseString(String str, Vec3d v) {
    // Reuses v when given and allocates only when it is null, so callers must use the returned
    // vector.
    if (v != null) {
      v.parseString(str);
    }
    else {
      v = new Vec3d(str);
    }
    return v;
  }
}
