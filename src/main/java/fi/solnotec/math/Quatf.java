package fi.solnotec.math;

import android.util.Log;

import java.util.Locale;

/**
 * Float quaternion class.
 *
 * The Quaternion class represents a rotation in 3-space.
 * The quaternion is represented as w + xi + yj + zk where w is the real part
 * and xi + yj + zk is the imaginary part.
 */
public class Quatf {

    private final static String TAG = "Quaternion";

    /**
     * Degrees per radian, about 57.2958: dividing degrees by it gives radians, e.g. 90 / RAD =
     * π/2.
     */
    public static final double RAD = 180.0 / Math.PI;

    public static final Quatf IDENTITY = new Quatf(1, 0, 0, 0);
    /**
     * A rotation by angle θ stores cos(θ/2) and sin(θ/2). For 90° both are cos 45° = 0.5√2.
     */
    public static final Quatf ROTATE_Z_90 = new Quatf(0.5*Math.sqrt(2), 0, 0,  0.5*Math.sqrt(2));
    public static final Quatf ROTATE_Z_180 = new Quatf(0, 0, 0, 1);
    /**
     * 270° halves to 135°: cos 135° = -0.5√2 and sin 135° = 0.5√2.
     */
    public static final Quatf ROTATE_Z_270 = new Quatf(-0.5*Math.sqrt(2), 0, 0,  0.5*Math.sqrt(2));

    /**
     * The real part of the quaternion.
     */
    public float w;

    /**
     * The imaginary x part.
     */
    public float x;

    /**
     * The imaginary y part.
     */
    public float y;

    /**
     * The imaginary z part.
     */
    public float z;

    /**
     * Static function for creating a Quaternion from given string.
     * @param txt string to parse
     * @param q if not null modify this quaternion, otherwise create a new quaternion
     * @return new or modified quaternion
     */
    public static Quatf create(String txt, Quatf q) {
        // Null or empty text returns q as given, which may itself be null.
        if (txt != null && txt.length() > 0) {
            if (q != null) {
                q.parseString(txt);
            } else {
                q = new Quatf(txt);
            }
        }
        return q;
    }

    /* CONSTRUCTORS */

    /**
     * Constructor.
     */
    public Quatf() {
        w = 1;
        x = y = z = 0;
    }

    /**
     * Constructor.
     * @param other other quaternion to copy
     */
    public Quatf(Quatf other) {
        w = other.w;
        x = other.x;
        y = other.y;
        z = other.z;
    }

    /**
     * Constructor.
     * @param other double quaternion to copy
     */
    public Quatf(Quatd other) {
        w = (float)other.w;
        x = (float)other.x;
        y = (float)other.y;
        z = (float)other.z;
    }

    /**
     * Constructor.
     * @param m rotation matrix
     */
    public Quatf(Matrix33f m) {
        set(m);
    }

    /**
     * Constructor.
     * @param w real part
     * @param x 1st imaginary part
     * @param y 2nd imaginary part
     * @param z 3rd imaginary part
     */
    public Quatf(float w, float x, float y, float z) {
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Constructor.
     * @param w real part
     * @param x 1st imaginary part
     * @param y 2nd imaginary part
     * @param z 3rd imaginary part
     */
    public Quatf(double w, double x, double y, double z) {
        this.w = (float)w;
        this.x = (float)x;
        this.y = (float)y;
        this.z = (float)z;
    }

    /**
     * Constructor.
     * @param q must have length of 4: real, x, y and z
     */
    public Quatf(float[] q) {
        // Only the first four elements are read. A shorter array throws
        // ArrayIndexOutOfBoundsException.
        this.w = q[0];
        this.x = q[1];
        this.y = q[2];
        this.z = q[3];
    }

    /**
     * Constructor.
     * @param q must have length of 4: real, x, y and z
     */
    public Quatf(double[] q) {
        this.w = (float)q[0];
        this.x = (float)q[1];
        this.y = (float)q[2];
        this.z = (float)q[3];
    }

    /**
     * Constructor.
     * Parse string and create a new quaternion.
     * @param txt string to parse: w x y z
     */
    public Quatf(String txt) {
        // No default is set before parsing, so unparsable or too-short text leaves all four
        // components at 0, not the identity.
        parseString(txt);
    }

    /**
     * Create rotation quaternion from a rotation about x-axis.
     * @param a rotation angle in radians
     * @return rotation quaternion
     */
    public static Quatf fromRotationAxisX(double a) {
        // The quaternion holds half the angle. Example: a = π gives (0, 1, 0, 0).
        a /= 2;
        var qw = (float)Math.cos(a);
        var qx = (float)Math.sin(a);
        var qy = 0.0f;
        var qz = 0.0f;
        return new Quatf(qw, qx, qy, qz);
    }

    /**
     * Create rotation quaternion from a rotation about y-axis.
     * @param a rotation angle in radians
     * @return rotation quaternion
     */
    public static Quatf fromRotationAxisY(double a) {
        a /= 2;
        var qw = (float)Math.cos(a);
        var qx = 0.0f;
        var qy = (float)Math.sin(a);
        var qz = 0.0f;
        return new Quatf(qw, qx, qy, qz);
    }

    /**
     * Create rotation quaternion from a rotation about z-axis.
     * @param a rotation angle in radians
     * @return rotation quaternion
     */
    public static Quatf fromRotationAxisZ(double a) {
        a /= 2;
        var qw = (float)Math.cos(a);
        var qx = 0.0f;
        var qy = 0.0f;
        var qz = (float)Math.sin(a);
        return new Quatf(qw, qx, qy, qz);
    }

    /**
     * Create rotation qutarnion from Euler angles.
     * Order of rotations:
     * 1. z-axis rotation
     * 2. x-axis rotation
     * 3. y-axis rotation
     * Rotation angles are in radians.
     * @param za rotation angle along z-axis
     * @param xa rotation angle along x-axis
     * @param ya rotation angle along y-axis
     * @return rotation quaternion
     */
    @Deprecated
    public static Quatf fromEulerAnglesZXY(double za, double xa, double ya) {
        var qy = fromRotationAxisY(ya);
        var qx = fromRotationAxisX(xa);
        var qz = fromRotationAxisZ(za);
        // The rightmost factor acts first on a vector, so the z rotation is applied before x and
        // then y.
        return qy.multiply(qx.multiply(qz));
    }

    /**
     * Create rotation qutarnion from Euler angles.
     * Order of rotations:
     * 1. z-axis rotation
     * 2. x-axis rotation
     * 3. y-axis rotation
     * @param za rotation angle along z-axis in degrees
     * @param xa rotation angle along x-axis in degrees
     * @param ya rotation angle along y-axis in degrees
     * @return rotation quaternion
     */
    @Deprecated
    public static Quatf fromEulerAnglesZXYDeg(double za, double xa, double ya) {
        var qy = fromRotationAxisY(ya / RAD);
        var qx = fromRotationAxisX(xa / RAD);
        var qz = fromRotationAxisZ(za / RAD);
        return qy.multiply(qx.multiply(qz));
    }

    /**
     * Create rotation qutarnion from Euler angles.
     * The result is the y-axis rotation of the first argument multiplied with
     * the x-axis rotation of the second and the z-axis rotation of the third,
     * so the z-axis rotation is applied first.
     * Rotation angles are in radians.
     * @param za rotation angle about the y-axis
     * @param xa rotation angle about the x-axis
     * @param ya rotation angle about the z-axis
     * @return rotation quaternion
     */
    public static Quatf fromEulerRotationZXY(double za, double xa, double ya) {
        // The local names follow the parameter names, not the axes: qz holds the y-axis rotation
        // and qy holds the z-axis rotation.
        var qz = fromRotationAxisY(za);
        var qx = fromRotationAxisX(xa);
        var qy = fromRotationAxisZ(ya);
        return qz.multiply(qx.multiply(qy));
    }

    /**
     * Create rotation qutarnion from Euler angles.
     * The result is the y-axis rotation of the first argument multiplied with
     * the x-axis rotation of the second and the z-axis rotation of the third,
     * so the z-axis rotation is applied first.
     * @param za rotation angle about the y-axis in degrees
     * @param xa rotation angle about the x-axis in degrees
     * @param ya rotation angle about the z-axis in degrees
     * @return rotation quaternion
     */
    public static Quatf fromEulerRotationZXYDeg(double za, double xa, double ya) {
        var qz = fromRotationAxisY(za / RAD);
        var qx = fromRotationAxisX(xa / RAD);
        var qy = fromRotationAxisZ(ya / RAD);
        return qz.multiply(qx.multiply(qy));
    }

    /**
     * Sets this quaternion to a copy of the given quaternion.
     *
     * @param quat The quaternion to copy.
     */
    public void set(Quatf quat) {
        w = quat.w;
        x = quat.x;
        y = quat.y;
        z = quat.z;
    }

    /**
     * Set the quaternion components.
     * @param w real part
     * @param x 1st imaginary part
     * @param y 2nd imaginary part
     * @param z 3rd imaginary part
     */
    public void set(float w, float x, float y, float z) {
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Set the quaternion to match the given rotation matrix (must be orthonormal).
     * @param mat rotation matrix
     */
    public void set(Matrix33f mat) {
        // Shepperd's method: branch on the trace and otherwise on the largest diagonal element, so
        // the square root and the division by s always work on the largest available term. The
        // array is read row-major, so m[7] - m[5] is m21 - m12.
        double s;
        double inv;
        double tmpw, tmpx, tmpy, tmpz;
        float[] m = mat.array;

        double trace = m[0] + m[4] + m[8];
        // The small threshold keeps s away from zero. For the identity the trace is 3, s = 2, inv
        // = 0.25 and the result is (1, 0, 0, 0).
        if (trace > 0.00000001) {
            s = Math.sqrt(trace + 1);
            inv = 0.5 / s;
            tmpw = 0.5 * s;
            tmpx = (m[7] - m[5]) * inv;
            tmpy = (m[2] - m[6]) * inv;
            tmpz = (m[3] - m[1]) * inv;
        } else if ((m[0] > m[4]) && (m[0] > m[8])) {
            s = Math.sqrt(1 + m[0] - m[4] - m[8]);
            inv = 0.5 / s;
            tmpw = (m[7] - m[5]) * inv;
            tmpx = 0.5 * s;
            tmpy = (m[1] + m[3]) * inv;
            tmpz = (m[6] + m[2]) * inv;
        } else if (m[4] > m[8]) {
            s = Math.sqrt(1 - m[0] + m[4] - m[8]);
            inv = 0.5 / s;
            tmpw = (m[2] - m[6]) * inv;
            tmpx = (m[1] + m[3]) * inv;
            tmpy = 0.5 * s;
            tmpz = (m[5] + m[7]) * inv;
        } else {
            s = Math.sqrt(1 - m[0] - m[4] + m[8]);
            inv = 0.5 / s;
            tmpw = (m[3] - m[1]) * inv;
            tmpx = (m[2] + m[6]) * inv;
            tmpy = (m[5] + m[7]) * inv;
            tmpz = 0.5 * s;
        }

        x = (float)tmpx;
        y = (float)tmpy;
        z = (float)tmpz;
        w = (float)tmpw;

        // Rounding in float input and the casts can leave the norm slightly off; normalize only
        // rescales when the squared norm is outside 1 ± 0.005.
        normalize();
    }

    /*
     * INSTANCE FUNCTIONS
     * Change the internal state of this object.
     */

    /**
     * Set this quaternion to the inverse of its self.
     */
    public Quatf setInverse() {
        // This divides by the squared norm. For a unit quaternion the result equals
        // the conjugate. A zero quaternion gives 1 / 0 = Infinity, and 0 * Infinity makes every
        // component NaN.
        var norm = w*w + x*x + y*y + z*z;
        double invNorm = 1.0 / norm;
        w *= invNorm;
        x *= -invNorm;
        y *= -invNorm;
        z *= -invNorm;
        return this;
    }

    /**
     * Set this quaternion to the product of two quaternions.
     * This = q0 * q1
     */
    public Quatf setMultiply(Quatf q0, Quatf q1) {
        // All inputs are copied to locals before any field is written, so q0 or q1 may be this
        // object.
        var qw0 = q0.w;
        var qw1 = q1.w;
        var qx0 = q0.x;
        var qx1 = q1.x;
        var qy0 = q0.y;
        var qy1 = q1.y;
        var qz0 = q0.z;
        var qz1 = q1.z;

        z = qw0 * qz1 + qx0 * qy1 - qy0 * qx1 + qz0 * qw1;
        w = qw0 * qw1 - qx0 * qx1 - qy0 * qy1 - qz0 * qz1;
        x = qw0 * qx1 + qx0 * qw1 + qy0 * qz1 - qz0 * qy1;
        y = qw0 * qy1 - qx0 * qz1 + qy0 * qw1 + qz0 * qx1;
        return this;
    }

    /**
     * Set this quaternion to this multiplied with another quaterion.
     * This = this * another = this * q1
     */
    public Quatf setMultiplyR(Quatf q1) {
        // q1 is read into locals before this is overwritten, so q1 may be this object (squaring).
        var qw0 = w;
        var qw1 = q1.w;
        var qx0 = x;
        var qx1 = q1.x;
        var qy0 = y;
        var qy1 = q1.y;
        var qz0 = z;
        var qz1 = q1.z;

        w = qw0 * qw1 - qx0 * qx1 - qy0 * qy1 - qz0 * qz1;
        x = qw0 * qx1 + qx0 * qw1 + qy0 * qz1 - qz0 * qy1;
        y = qw0 * qy1 - qx0 * qz1 + qy0 * qw1 + qz0 * qx1;
        z = qw0 * qz1 + qx0 * qy1 - qy0 * qx1 + qz0 * qw1;
        return this;
    }

    /**
     * Set this quaternion to another quaterion multiplied with this.
     * @code this = q0 * this;
     * @param q0 left-hand quaternion
     * @return this quaternion
     */
    public Quatf setMultiplyL(Quatf q0) {
        var qw0 = q0.w;
        var qw1 = w;
        var qx0 = q0.x;
        var qx1 = x;
        var qy0 = q0.y;
        var qy1 = y;
        var qz0 = q0.z;
        var qz1 = z;

        w = qw0 * qw1 - qx0 * qx1 - qy0 * qy1 - qz0 * qz1;
        x = qw0 * qx1 + qx0 * qw1 + qy0 * qz1 - qz0 * qy1;
        y = qw0 * qy1 - qx0 * qz1 + qy0 * qw1 + qz0 * qx1;
        z = qw0 * qz1 + qx0 * qy1 - qy0 * qx1 + qz0 * qw1;
        return this;
    }

    /**
     * Add the product of a quaternion and a vector, taken as a pure quaternion,
     * to this quaternion.
     * @code this += q0 * q1;
     * @param q0 quaternion
     * @param q1 vector
     * @return this quaternion
     */
    public Quatf setAddProduct(Quatf q0, Vec3f q1) {
        // The vector is treated as the pure quaternion (0, q1.x, q1.y, q1.z). The compound +=
        // narrows the double sums back to float.
        double qw0 = q0.w;
        double qx0 = q0.x;
        double qy0 = q0.y;
        var qz0 = q0.z;

        w += -qx0 * q1.x - q1.y * qy0 - qz0 * q1.z;
        x += q1.x * qw0 + q1.z * qy0 - qz0 * q1.y;
        y += q1.y * qw0 - q1.z * qx0 + qz0 * q1.x;
        z += qw0 * q1.z + qx0 * q1.y - qy0 * q1.x;
        return this;
    }

    /**
     * Add the product of a vector, taken as a pure quaternion, and a quaternion
     * to this quaternion.
     * @code this += q0 * q1;
     * @param q0 vector
     * @param q1 quaternion
     * @return this quaternion
     */
    public Quatf setAddProduct(Vec3f q0, Quatf q1) {
        double qw1 = q1.w;
        double qx1 = q1.x;
        double qy1 = q1.y;
        var qz1 = q1.z;

        w += -q0.x * qx1 - q0.y * qy1 - q0.z * qz1;
        x += q0.x * qw1 + q0.y * qz1 - q0.z * qy1;
        y += -q0.x * qz1 + q0.y * qw1 + q0.z * qx1;
        z += q0.x * qy1 - q0.y * qx1 + q0.z * qw1;
        return this;
    }

    public Quatf setAddProduct(Quatf q0, Vec3d q1) {
        var qw0 = q0.w;
        var qx0 = q0.x;
        var qy0 = q0.y;
        var qz0 = q0.z;

        w += -qx0 * q1.x - q1.y * qy0 - qz0 * q1.z;
        x += q1.x * qw0 + q1.z * qy0 - qz0 * q1.y;
        y += q1.y * qw0 - q1.z * qx0 + qz0 * q1.x;
        z += qw0 * q1.z + qx0 * q1.y - qy0 * q1.x;
        return this;
    }

    public Quatf setAddProduct(Vec3d q0, Quatf q1) {
        var qw1 = q1.w;
        var qx1 = q1.x;
        var qy1 = q1.y;
        var qz1 = q1.z;

        w += -q0.x * qx1 - q0.y * qy1 - q0.z * qz1;
        x += q0.x * qw1 + q0.y * qz1 - q0.z * qy1;
        y += -q0.x * qz1 + q0.y * qw1 + q0.z * qx1;
        z += q0.x * qy1 - q0.y * qx1 + q0.z * qw1;
        return this;
    }

    // Columns of the rotation matrix
    public Vec3f getAxisV1F() {
        // These matrix terms assume a unit quaternion: 1 - 2(y² + z²) equals w² + x² - y² - z²
        // only when the norm is 1. IDENTITY gives (1, 0, 0).
        return new Vec3f(1 - (2*y*y + 2*z*z), 2*x*y + 2*w*z, 2*x*z - 2*w*y);
    }

    public Vec3d getAxisV1D() {
        return new Vec3d(1 - (2*y*y + 2*z*z), 2*x*y + 2*w*z, 2*x*z - 2*w*y);
    }

    public Vec3f getAxisV2F() {
        return new Vec3f(2*x*y - 2*w*z, 1 - (2*x*x + 2*z*z), 2*y*z + 2*w*x);
    }

    public Vec3d getAxisV2D() {
        return new Vec3d(2*x*y - 2*w*z, 1 - (2*x*x + 2*z*z), 2*y*z + 2*w*x);
    }

    public Vec3f getAxisV3F() {
        return new Vec3f(2*x*z + 2*w*y, 2*y*z - 2*w*x, 1 - (2*x*x + 2*y*y));
    }

    public Vec3d getAxisV3D() {
        return new Vec3d(2*x*z + 2*w*y, 2*y*z - 2*w*x, 1 - (2*x*x + 2*y*y));
    }

    // Rows of the rotation matrix
    public Vec3f getAxisH1F() {
        // The rows are the transpose of the columns above: the signs of the w terms are swapped.
        return new Vec3f(1 - (2*y*y + 2*z*z), 2*x*y - 2*w*z, 2*x*z + 2*w*y);
    }

    public Vec3d getAxisH1D() {
        return new Vec3d(1 - (2*y*y + 2*z*z), 2*x*y - 2*w*z, 2*x*z + 2*w*y);
    }

    public Vec3f getAxisH2F() {
        return new Vec3f(2*x*y + 2*w*z, 1 - (2*x*x + 2*z*z), 2*y*z - 2*w*x);
    }

    public Vec3d getAxisH2D() {
        return new Vec3d(2*x*y + 2*w*z, 1 - (2*x*x + 2*z*z), 2*y*z - 2*w*x);
    }

    public Vec3f getAxisH3F() {
        return new Vec3f(2*x*z - 2*w*y, 2*y*z + 2*w*x, 1 - (2*x*x + 2*y*y));
    }

    public Vec3d getAxisH3D() {
        return new Vec3d(2*x*z - 2*w*y, 2*y*z + 2*w*x, 1 - (2*x*x + 2*y*y));
    }

    /*
     * INSTANCE FUNCTIONS
     * These functions do not change the internal state of this object.
     */

    /**
     * Creates an inverse quaternion of this quaternion and returns
     * it as a new quaternion. This object is not modified.
     *
     * @return The inverted quaternion.
     */
    public Quatf inverse() {
        var norm = w*w + x*x + y*y + z*z;
        double invNorm = 1.0 / norm;
        return new Quatf(w * invNorm, -x * invNorm, -y * invNorm, -z * invNorm);
    }

    /**
     * Calculate the dot product between this quaternion and the other one.
     *
     * @param other The other quaternion.
     * @return The dot product.
     */
    public float dot(Quatf other) {
        return w*other.w + x*other.x + y*other.y + z*other.z;
    }

    /**
     * Return the difference between this quaternion and another as a new quaternion.
     * The result is this.inv() * other.
     *
     * @param other The other quaternion.
     * @return this -> other difference quaternion.
     */
    public Quatf diff(Quatf other) {
        if (other == null) {
            return null;
        } else {
            // For unit quaternions, this.multiply(diff) gives other.
            var diff = inverse();
            diff.setMultiplyR(other);
            return diff;
        }
    }

    /**
     * Calculate spherical linear interpolation to t value.
     * @param endQuat quaternion to interpolate towards
     * @param t interpolation position, 0 is this quaternion and 1 is endQuat
     * @return interpolated quaternion
     */
    public Quatf slerp(Quatf endQuat, float t) {
        double dp = dot(endQuat);
        double a = Math.abs(dp);
        a = Math.acos(a);
        var sinA = Math.sin(a);
        return slerp(endQuat, t, a, dp, sinA);
    }

    /**
     * a, dp and sinA depend only on the two endpoints, so a caller can compute them once and call
     * this for many t values.
     */
    public Quatf slerp(Quatf endQuat, float t, double a, double dp, double sinA) {
        // When the endpoints are equal or opposite, a and sinA are 0, and float rounding that
        // pushes |dp| above 1 makes acos return NaN. Either way linear weights are used instead.
        var w1 = Math.sin((1 - t) * a) / sinA;

        // Make sure we are taking the shortest path.
        var w2 = Math.sin(t * a) / sinA;
        if (!(sinA > 0)) {
            w1 = 1 - t;
            w2 = t;
        }
        // q and -q are the same rotation. Flipping one weight when the dot product is negative
        // interpolates along the shorter arc.
        if (dp < 0) {
            w1 = -w1;
        }

        // Calculate the final quaternion.
        return combineLinear(endQuat, w1, w2);
    }

    /**
     * Creates a new quaternion that is the weighted average of this quaternion
     * and another object.
     *
     * @param endQuat The quaternion to average with this one.
     * @param w1 The weight to apply to this quaternion.
     * @param w2 The weight to apply to the other quaternion.
     * @return The result quaternion.
     */
    public Quatf combineLinear(Quatf endQuat, double w1, double w2) {
        // The result is not normalized; slerp weights keep the norm near 1 only for unit inputs.
        return new Quatf(this.w * w1 + endQuat.w * w2, x * w1 + endQuat.x * w2,
                y * w1 + endQuat.y * w2, w1 * z + w2 * endQuat.z);
    }

    /**
     * Create a new Quaterion that is the conjugate of this one.
     * @return conjugate as a new quaternion
     */
    public Quatf conjugate() {
        return new Quatf(w, -x, -y, -z);
    }

    /**
     * Calculate this quaternion multiplied with another quaterion.
     * @code new = this * another = this * q1
     */
    public Quatf multiply(Quatf q1) {
        var qw0 = w;
        var qw1 = q1.w;
        var qx0 = x;
        var qx1 = q1.x;
        var qy0 = y;
        var qy1 = q1.y;
        var qz0 = z;
        var qz1 = q1.z;
        // Hamilton product this * q1; the argument order matches setMultiplyR.
        return new Quatf(
           qw0 * qw1 - qx0 * qx1 - qy0 * qy1 - qz0 * qz1,
           qw0 * qx1 + qx0 * qw1 + qy0 * qz1 - qz0 * qy1,
           qw0 * qy1 - qx0 * qz1 + qy0 * qw1 + qz0 * qx1,
           qw0 * qz1 + qx0 * qy1 - qy0 * qx1 + qz0 * qw1
                );
    }

    /**
     * Calculate this quaternion multiplied with another quaterion.
     * new = this * another = this * q1
     * @param q1 right-hand quaternion
     * @param result if not null set result of the multiplication on this Q.
     * @return result
     */
    public Quatf multiply(Quatf q1, Quatf result) {
        // result may be this object or q1, because every input is copied to locals before the
        // first write.
        if (result == null) {
            result = new Quatf();
        }
        var qw0 = w;
        var qw1 = q1.w;
        var qx0 = x;
        var qx1 = q1.x;
        var qy0 = y;
        var qy1 = q1.y;
        var qz0 = z;
        var qz1 = q1.z;

        result.z = qw0 * qz1 + qx0 * qy1 - qy0 * qx1 + qz0 * qw1;
        result.w = qw0 * qw1 - qx0 * qx1 - qy0 * qy1 - qz0 * qz1;
        result.x = qw0 * qx1 + qx0 * qw1 + qy0 * qz1 - qz0 * qy1;
        result.y = qw0 * qy1 - qx0 * qz1 + qy0 * qw1 + qz0 * qx1;
        return result;
    }

    /**
     * Normalize the quaternion in place if the norm2 is not near 1.
     *
     * @return the same quaternion
     */
    public Quatf normalize() {
        var sq = w*w + x*x + y*y + z*z;
        // Example: a squared norm of 1.004 is left as it is, while 1.01 is rescaled by 1 /
        // sqrt(1.01). A zero quaternion gives factor Infinity and NaN components.
        if (Math.abs(sq - 1.0) > 0.005) {
            double factor = 1.0 / Math.sqrt(sq);
            w *= factor;
            x *= factor;
            y *= factor;
            z *= factor;
        }
        return this;
    }

    /**
     * Converts the quaternion to string format: w x y z
     * @return string
     */
    @Override
    public String toString() {
        // %2f sets a minimum width of 2 with the default six decimals, so 1 prints as "1.000000".
        return String.format(Locale.US, "%2f %2f %2f %2f", w, x, y, z);
    }

    public String toString(int precision) {
        // %% escapes the percent sign, so precision 3 builds "%2.3f %2.3f %2.3f %2.3f".
        String format = String.format(Locale.US, "%%2.%df %%2.%df %%2.%df %%2.%df", precision, precision, precision, precision);
        return String.format(Locale.US, format, w, x, y, z);
    }

    /**
     * Set the quaterion from given string.
     * @param text string to parse
     */
    public void parseString(String text) {
        // A null text throws here. Tokens are split on single spaces, so two adjacent spaces
        // create an empty token that fails to parse, and tokens after the fourth are ignored.
        if (text.length() > 0) {
            var tmp = text.split(" ");
            if (tmp.length >= 4) {
                try {
                    var nw = Float.parseFloat(tmp[0]);
                    var nx = Float.parseFloat(tmp[1]);
                    var ny = Float.parseFloat(tmp[2]);
                    var nz = Float.parseFloat(tmp[3]);
                    w = nw; x = nx; y = ny; z = nz;
                } catch (Exception ex) {
                    Log.w(TAG, Log.getStackTraceString(ex));
                }
            }
        }
    }

}
