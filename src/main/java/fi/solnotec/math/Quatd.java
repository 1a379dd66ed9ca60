package fi.solnotec.math;

import android.util.Log;

import java.util.Locale;

/**
 * Quaternion is a vector class that can be used to represent rotations
 * or orientations. Double precision float is used.
 *
 */
public class Quatd
{
    /**
     * Despite the name, this holds w=1 and x=y=z=0, the identity rotation. The fields are public
     * and mutable, so any write to this shared instance is seen by every user of it.
     */
    public static final Quatd ZERO = new Quatd(1, 0, 0, 0);

    private static final String TAG = "Quaternion";

    /**
     * Parses a string into the given quaternion, or creates a new quaternion from the string.
     * The elements must be separated by a whitespace.
     * @param s the string containing the quaternion's values.
     * @param quatResult the quaternion to parse into, or null to create a new one.
     * @return quatResult if the string is null or empty or quatResult is not null;
     *          otherwise a new quaternion created from the string.
     */
    public static Quatd create(String s, Quatd quatResult)
    {
        // A null or empty string returns quatResult untouched, which may itself be null.
        if (s != null && s.length() > 0)
        {
            if (quatResult != null)
            {
                quatResult.parseString(s);
            }
            else
            {
                quatResult = new Quatd(s);
            }
        }
        return quatResult;
    }
    
    
    public double w;
    public double x;
    public double y;
    public double z;

    /**
     * Creates a quaternion with default values (returns Identity quaternion).
     */
    public Quatd()
    {
        w = 1;
        x = 0;
        y = 0;
        z = 0;
    }

    /**
     * Creates a new quaternion based on Matrix33f.
     *
     * @param mat the matrix to set.
     */
    public Quatd(Matrix33f mat)
    {
        set(mat);
    }

    /**
     * Creates a new quaternion with the given values.
     * @param w the w value.
     * @param x the x value.
     * @param y the y value.
     * @param z the z value.
     */
    public Quatd(double w, double x, double y, double z)
    {
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Creates a new quaternion with the given values.
     * @param elements the elements to set.
     */
    public Quatd(float[] elements)
    {
        // The array must hold at least four elements, in w, x, y, z order. Extra elements are
        // ignored.
        w = elements[0];
        x = elements[1];
        y = elements[2];
        z = elements[3];
    }

    /**
     * Creates a new quaternion with the given values.
     * @param elements the elements to set.
     */
    public Quatd(double[] elements)
    {
        // Same w, x, y, z order as the float[] constructor. At least four elements are needed, and
        // extra ones are ignored.
        w = elements[0];
        x = elements[1];
        y = elements[2];
        z = elements[3];
    }

    /**
     * Creates a new quaternion with the given values.
     * @param quaternion to copy.
     */
    public Quatd(Quatf quaternion)
    {
        w = quaternion.w;
        x = quaternion.x;
        y = quaternion.y;
        z = quaternion.z;
    }

    /**
     * Creates a new quaternion with the given values.
     * @param quaternion to copy.
     */
    public Quatd(Quatd quaternion)
    {
        w = quaternion.w;
        x = quaternion.x;
        y = quaternion.y;
        z = quaternion.z;
    }

    /**
     * Creates quaternion from string. Elements must be separated with a whitespace.
     * @param str the string containing the quaternion's values.
     */
    public Quatd(String str)
    {
        // Unlike the no-argument constructor, this starts from all zeros, not identity.
        // Unparseable input leaves zeros or a partial result.
        parseString(str);
    }

    /**
     * Copies values from a quaternion to this quaternion.
     * @param from the quaternion to copy from.
     */
    public void set(Quatd from)
    {
        w = from.w;
        x = from.x;
        y = from.y;
        z = from.z;
    }

    /**
     * Sets the quaternion to the given values.
     * @param w the w value.
     * @param x the x value.
     * @param y the y value.
     * @param z the z value.
     */
    public void set(double w, double x, double y, double z)
    {
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Sets the quaternion to the given values.
     * @param matrix the matrix to set.
     */
    public void set(Matrix33f matrix)
    {
        final float[] temp = matrix.array;
        double root;
        double scale;
        // trace of the matrix
        double trace = temp[0] + temp[4] + temp[8];
        // The positive-trace branch keeps root = sqrt(trace+1) at least 1, so scale stays bounded.
        // For the identity matrix, trace=3, root=2, w=1, scale=0.25 and x=y=z=0.
        if (trace > 0.00000001)
        {
            root = Math.sqrt(trace + 1);
            scale = 0.5 / root;
            w = root * 0.5;
            x = (temp[7] - temp[5]) * scale;
            y = (temp[2] - temp[6]) * scale;
            z = (temp[3] - temp[1]) * scale;
        }
        // otherwise start from the largest diagonal element
        else if (temp[0] > temp[4] && temp[0] > temp[8])
        {
            root = Math.sqrt(temp[0] + 1.0f - temp[4] - temp[8]);
            scale = 0.5 / root;
            w = (temp[7] - temp[5]) * scale;
            x = root * 0.5;
            y = (temp[1] + temp[3]) * scale;
            z = (temp[6] + temp[2]) * scale;
        }
        else if (temp[4] > temp[8])
        {
            root = Math.sqrt(1.0f - temp[0] + temp[4] - temp[8]);
            scale = 0.5 / root;
            w = (temp[2] - temp[6]) * scale;
            x = (temp[1] + temp[3]) * scale;
            y = root * 0.5;
            z = (temp[5] + temp[7]) * scale;
        }
        else
        {
            root = Math.sqrt(1.0f - temp[0] - temp[4] + temp[8]);
            scale = 0.5 / root;
            w = (temp[3] - temp[1]) * scale;
            x = (temp[2] + temp[6]) * scale;
            y = (temp[5] + temp[7]) * scale;
            z = root * 0.5;
        }
        // normalize only rescales when the squared norm is more than 0.005 away from 1, so small
        // float drift from the matrix may remain.
        normalize();
    }

    /**
     * Sets the quaternion to its inverse.
     * @return this quaternion.
     */
    public Quatd setInverse()
    {
        // This scales the conjugate by 1/|q|^2. It equals the conjugate when the input has unit
        // length. An all-zero quaternion yields NaN components.
        double dis = (double) 1 / (w * w + x * x + y * y + z * z);
        w *= dis;
        x *= -dis;
        y *= -dis;
        z *= -dis;
        return this;
    }
    
    /**
     * Sets this quaternion to a product of quaternions: product = q1 * q2.
     * @param q1 a quaternion.
     * @param q2 a quaternion.
     * @return this quaternion.
     */
    public Quatd setMultiply(Quatd q1, Quatd q2)
    {
        double aa = q1.w;
        double ab = q2.w;

        double ba = q1.x;
        double bb = q2.x;

        double ca = q1.y;
        double cb = q2.y;

        double da = q1.z;
        double db = q2.z;

        // All inputs are copied to locals first, so q1 or q2 may be this quaternion. The order of
        // the four assignments does not matter.
        z = aa * db + ba * cb - ca * bb + da * ab;
        w = aa * ab - ba * bb - ca * cb - da * db;
        x = aa * bb + ba * ab + ca * db - da * cb;
        y = aa * cb - ba * db + ca * ab + da * bb;

        return this;
    }

    /**
     * Sets this quaternion to a product of this quaternion by right-side quaternion: this = this * q_of_right.
     * @param qright a quaternion.
     * @return this quaternion.
     */
    public Quatd setMultiplyR(Quatd qright)
    {
        // The locals make qright == this work: this becomes its own square.
        double aa = w;
        double ab = qright.w;

        double ba = x;
        double bb = qright.x;

        double ca = y;
        double cb = qright.y;

        double da = z;
        double db = qright.z;

        this.w = aa * ab - ba * bb - ca * cb - da * db;
        this.x = aa * bb + ba * ab + ca * db - da * cb;
        this.y = aa * cb - ba * db + ca * ab + da * bb;
        this.z = aa * db + ba * cb - ca * bb + da * ab;
        return this;
    }

    /**
     * Sets this quaternion to a product of left-side quaternion by this quaternion: this = q_of_left * this
     * @param qleft a quaternion.
     * @return this quaternion.
     */
    public Quatd setMultiplyL(Quatd qleft)
    {
        double aa = w;
        double ab = qleft.w;

        double ba = x;
        double bb = qleft.x;

        double ca = y;
        double cb = qleft.y;

        double da = z;
        double db = qleft.z;

        // Order matters: this is qleft * this, with the same formula as setMultiplyR but with the
        // operands swapped.
        this.w = ab * aa - bb * ba - cb * ca - db * da;
        this.x = ab * ba + bb * aa + cb * da - db * ca;
        this.y = ab * ca - bb * da + cb * aa + db * ba;
        this.z = ab * da + bb * ca - cb * ba + db * aa;
        return this;
    }

    /**
     * This quaternion += q * v, where v is taken as a quaternion with zero w.
     * @param q a quaternion.
     * @param v a vector.
     * @return this quaternion.
     */
    public Quatd setAddProduct(Quatd q, Vec3f v)
    {
        // Only w, x and y of q are cached. q.z is read before z is written, so the call still
        // works when q is this quaternion. Any scale factor, such as a time step, must already be
        // in v.
        double d1 = q.w;
        double qx = q.x;
        double qy = q.y;
        // Product of q with the pure quaternion (0, v.x, v.y, v.z), added to each field.
        w += -qx * v.x - v.y * qy - q.z * v.z;
        x += v.x * d1 + v.z * qy - q.z * v.y;
        y += v.y * d1 - v.z * qx + q.z * v.x;
        z += d1 * v.z + v.y * qx - qy * v.x;
        return this;
    }

    /**
     * This quaternion += v * q, where v is taken as a quaternion with zero w.
     * @param q a quaternion.
     * @param v a vector.
     * @return this quaternion.
     */
    public Quatd setAddProduct(Vec3f v, Quatd q)
    {
        // Same aliasing rule as above: q.z is not read after z is assigned.
        double d1 = q.w;
        double qx = q.x;
        double qy = q.y;

        w += -v.x * qx - v.y * qy - v.z * q.z;
        x += v.x * d1 + v.y * q.z - v.z * qy;
        y += -v.x * q.z + v.y * d1 + v.z * qx;
        z += v.x * qy - v.y * qx + v.z * d1;
        return this;
    }

    /**
     * This quaternion += q * v, where v is taken as a quaternion with zero w.
     * @param q a quaternion.
     * @param v a vector.
     * @return this quaternion.
     */
    public Quatd setAddProduct(Quatd q, Vec3d v)
    {
        // Same as the Vec3f overload, including the aliasing rule for q.z.
        double d1 = q.w;
        double qx = q.x;
        double qy = q.y;
        w += -qx * v.x - v.y * qy - q.z * v.z;
        x += v.x * d1 + v.z * qy - q.z * v.y;
        y += v.y * d1 - v.z * qx + q.z * v.x;
        z += d1 * v.z + v.y * qx - qy * v.x;
        return this;
    }

    /**
     * This quaternion += v * q, where v is taken as a quaternion with zero w.
     * @param q a quaternion.
     * @param v a vector.
     * @return this quaternion.
     */
    public Quatd setAddProduct(Vec3d v, Quatd q)
    {
        // Same as the Vec3f overload, including the aliasing rule for q.z.
        double d1 = q.w;
        double qx = q.x;
        double qy = q.y;

        w += -v.x * qx - v.y * qy - v.z * q.z;
        x += v.x * d1 + v.y * q.z - v.z * qy;
        y += -v.x * q.z + v.y * d1 + v.z * qx;
        z += v.x * qy - v.y * qx + v.z * d1;
        return this;
    }

    /**
     * Get the AXIS_V1 vector [1,0,0] of the rotated coordinate system.
     * @return AXIS_V1.
     */
    public Vec3f getAxisV1F()
    {
        // These are the images of the axes, that is, the columns of the rotation matrix. They are
        // rotation axes only if the quaternion has unit length. The identity gives (1,0,0).
        return new Vec3f((float) (1 - 2 * (y * y + z * z)), (float) (2 * (x * y + w * z)), (float) (2 * (x * z - w * y)));
    }

    /**
     * Get the AXIS_V1 vector [1,0,0] of the rotated coordinate system.
     * @return AXIS_V1.
     */
    public Vec3d getAxisV1D()
    {
        return new Vec3d(1 - 2 * (y * y + z * z), 2 * (x * y + w * z), 2 * (x * z - w * y));
    }

    /**
     * Get the AXIS_V2 vector [0,1,0] of the rotated coordinate system.
     * @return AXIS_V2.
     */
    public Vec3f getAxisV2F()
    {
        return new Vec3f((float) (2 * (x * y - w * z)), (float) (1 - 2 * (x * x + z * z)), (float) (2 * (y * z + w * x)));
    }

    /**
     * Get the AXIS_V2 vector [0,1,0] of the rotated coordinate system.
     * @return AXIS_V2.
     */
    public Vec3d getAxisV2D()
    {
        return new Vec3d(2 * (x * y - w * z), 1 - 2 * (x * x + z * z), 2 * (y * z + w * x));
    }

    /**
     * Get the AXIS_V3 vector [0,0,1] of the rotated coordinate system.
     * @return AXIS_V3.
     */
    public Vec3f getAxisV3F()
    {
        return new Vec3f((float) (2 * (x * z + w * y)), (float) (2 * (y * z - w * x)), (float) (1 - 2 * (x * x + y * y)));
    }

    /**
     * Get the AXIS_V3 vector [0,0,1] of the rotated coordinate system.
     * @return AXIS_V3.
     */
    public Vec3d getAxisV3D()
    {
        return new Vec3d(2 * (x * z + w * y), 2 * (y * z - w * x), 1 - 2 * (x * x + y * y));
    }

    /**
     * Get the AXIS_H1 vector, the first row of the rotation matrix.
     * @return AXIS_H1.
     */
    public Vec3f getAxisH1F()
    {
        // The H rows differ from the V columns only in the sign of the w terms, so they equal the
        // axes of the inverse rotation.
        return new Vec3f((float) (1 - 2 * (y * y + z * z)), (float) (2 * (x * y - w * z)), (float) (2 * (x * z + w * y)));
    }

    /**
     * Get the AXIS_H1 vector, the first row of the rotation matrix.
     * @return AXIS_H1.
     */
    public Vec3d getAxisH1D()
    {
        return new Vec3d(1 - 2 * (y * y + z * z), 2 * (x * y - w * z), 2 * (x * z + w * y));
    }

    /**
     * Get the AXIS_H2 vector, the second row of the rotation matrix.
     * @return AXIS_H2.
     */
    public Vec3f getAxisH2F()
    {
        return new Vec3f((float) (2 * (x * y + w * z)), (float) (1 - 2 * (x * x + z * z)), (float) (2 * (y * z - w * x)));
    }

    /**
     * Get the AXIS_H2 vector, the second row of the rotation matrix.
     * @return AXIS_H2.
     */
    public Vec3d getAxisH2D()
    {
        return new Vec3d(2 * (x * y + w * z), 1 - 2 * (x * x + z * z), 2 * (y * z - w * x));
    }

    /**
     * Get the AXIS_H3 vector, the third row of the rotation matrix.
     * @return AXIS_H3.
     */
    public Vec3f getAxisH3F()
    {
        return new Vec3f((float) (2 * (x * z - w * y)), (float) (2 * (y * z + w * x)), (float) (1 - 2 * (x * x + y * y)));
    }

    /**
     * Get the AXIS_H3 vector, the third row of the rotation matrix.
     * @return AXIS_H3.
     */
    public Vec3d getAxisH3D()
    {
        return new Vec3d(2 * (x * z - w * y), 2 * (y * z + w * x), 1 - 2 * (x * x + y * y));
    }

    /**
     * Returns inverse of this quaternion.
     * @return the inverse of this quaternion.
     */
    public Quatd inverse()
    {
        // Same scaling as setInverse: the result is conj(q)/|q|^2, returned as a new object with
        // this one unchanged.
        double dis = (double) 1 / (w * w + x * x + y * y + z * z);
        return new Quatd(w * dis, -x * dis, -y * dis, -z * dis);
    }


    /**
     * Dot product of two quaternions.
     * @param quaternion a quaternion.
     * @return the dot product.
     */
    public double dot(Quatd quaternion)
    {
        return (w * (quaternion.w)
                + x * (quaternion.x)
                + y * (quaternion.y)
                + z * (quaternion.z));
    }

    /**
     * Difference between two quaternions: inverse(this) * quaternion.
     * @param quaternion a quaternion
     * @return difference - the difference between quaternions, or null if the parameter is null.
     */
    public Quatd diff(Quatd quaternion)
    {
        if (quaternion == null)
        {
            return null;
        }
        // Result is inverse(this) * quaternion, so this.multiply(result) gives back quaternion
        // when this has unit length.
        Quatd difference = inverse();
        difference.setMultiplyR(quaternion);
        return difference;
    }

    /**
     * Spherical linear interpolation. Linearly interpolates between
     * this quaternion and the parameter quaternion by t.
     * @param quaternion the other quaternion to interpolate between.
     * @param t the interpolation percentage.
     * @return the interpolated quaternion.
     */
    public Quatd slerp(Quatd quaternion, float t)
    {
        double dot = dot(quaternion);
        // Using |dot| picks the shorter arc. If |dot| is 1, sinTheta is 0, and rounding that pushes
        // |dot| above 1 makes acos return NaN; the scales are then linear.
        double theta = Math.acos(Math.abs(dot));
        double sinTheta = Math.sin(theta);
        return slerp(quaternion, t, theta, dot, sinTheta);
    }

    /**
     * Calculates slerp using pre-computed angle and dot.
     * <p>Note: Linear if cos(theta) is one or minus one.</p>
     * @param quat the quaternion to interpolate between.
     * @param t the interpolation percentage.
     * @param theta the angle between quaternions.
     * @param dot the dot product between quaternions.
     * @param sinTheta the sine of angle between quaternions.
     * @return the interpolated quaternion.
     */
    public Quatd slerp(Quatd quat, float t, double theta, double dot, double sinTheta)
    {
        double scale0 = Math.sin((1.0f - t) * theta) / sinTheta;
        double scale1 = Math.sin(t * theta) / sinTheta;
        if (!(sinTheta > 0))
        {
            scale0 = 1 - t;
            scale1 = t;
        }
        // For a negative dot, this quaternion is negated, which is the same rotation. t=0 then
        // returns -this and t=1 returns quat.
        if (dot < 0.0)
        {
            scale0 = -scale0;
        }
        return combineLinear(quat, scale0, scale1);
    }

    /**
     * Basic linear combination of two quaternions.
     * @param quat the second quaternion.
     * @param scale0 the scale of this quaternion.
     * @param scale1 the scale of parameter quaternion.
     * @return the combination of these two quaternions by angles.
     */
    public Quatd combineLinear(Quatd quat, double scale0, double scale1)
    {
        // The result is not normalized.
        Quatd result = new Quatd(w * scale0 + quat.w * scale1,
                x * scale0 + quat.x * scale1,
                y * scale0 + quat.y * scale1,
                z * scale0 + quat.z * scale1);
        return result;
    }

    /**
     * Returns the conjugate quaternion.
     * @return the conjugate.
     */
    public Quatd conjugate()
    {
        return new Quatd(w, -x, -y, -z);
    }

    /**
     * Multiplies this quaternion by another quaternion and returns a
     * new quaternion with the result.
     * @param quaternion the other quaternion.
     * @return the multiplied quaternion.
     */
    public Quatd multiply(Quatd quaternion)
    {
        double aa = w;
        double ab = quaternion.w;

        double ba = x;
        double bb = quaternion.x;

        double ca = y;
        double cb = quaternion.y;

        double da = z;
        double db = quaternion.z;

        Quatd result = new Quatd(aa * ab - ba * bb - ca * cb - da * db,  // w
                aa * bb + ba * ab + ca * db - da * cb,  // x
                aa * cb - ba * db + ca * ab + da * bb,  // y
                aa * db + ba * cb - ca * bb + da * ab); // z

        return result;
    }

    /**
     * Multiplies this quaternion by another quaternion.
     * @param multiplier second quaternion.
     * @param result product of multiplication, or null to create a new quaternion.
     * @return result quaternion.
     */
    public Quatd multiply(Quatd multiplier, Quatd result)
    {
        // Values are copied to locals before writing, so result may be this or multiplier.
        if (result == null)
        {
            result = new Quatd();
        }
        double aa = w;
        double ab = multiplier.w;

        double ba = x;
        double bb = multiplier.x;

        double ca = y;
        double cb = multiplier.y;

        double da = z;
        double db = multiplier.z;

        result.z = aa * db + ba * cb - ca * bb + da * ab;
        result.w = aa * ab - ba * bb - ca * cb - da * db;
        result.x = aa * bb + ba * ab + ca * db - da * cb;
        result.y = aa * cb - ba * db + ca * ab + da * bb;

        return result;
    }

    /**
     * Normalizes the quaternion, so that w^2 + x^2 + y^2 + z^2 = 1.
     * <p>Note: Some precision is lost due to sqrt-calculation.</p>
     */
    public Quatd normalize()
    {
        // The tolerance is on the squared norm. A value of 1.004 is left as is, while 1.01 is
        // rescaled. An all-zero quaternion becomes NaN because 1/sqrt(0) is infinite.
        double wxyz = w * w + x * x + y * y + z * z;
        final double delta = 0.005;
        if (Math.abs(wxyz - 1) > delta)
        {
            double dis = 1 / Math.sqrt(wxyz);
            w *= dis;
            x *= dis;
            y *= dis;
            z *= dis;
        }
        return this;
    }

    /**
     * Returns four numeric values of this quaternion separated by a space.
     * @return the quaternion's elements as a string.
     */
    @Override
    public String toString()
    {
        // Width 2 with the default six decimals, so 0.5 prints as "0.500000". Locale.US keeps '.'
        // as the decimal mark, which Double.parseDouble in parseString requires.
        String s = "%2f %2f %2f %2f";
        return String.format(Locale.US, s, w, x, y, z);
    }

    /**
     * Returns four numeric values of this quaternion separated by a space.
     * @return the quaternion's elements as a string.
     */
    public String toString(int decimalPlaces)
    {
        // "%%" escapes to a literal '%'. For 3 decimal places, the built format is "%2.3f %2.3f
        // %2.3f %2.3f".
        String s = "%%2.%df %%2.%df %%2.%df %%2.%df";
        String strFormat = String.format(Locale.US, s, decimalPlaces, decimalPlaces, decimalPlaces, decimalPlaces);
        s = String.format(Locale.US, strFormat, w, x, y, z);
        return s;
    }

    /**
     * Parses a quaternion by its string representation.
     * @param str a string containing four numbers separated by spaces.
     */
    public void parseString(String str)
    {
        // A null str throws here. An empty string, or fewer than four fields, leaves the values
        // unchanged.
        if (str.length() > 0)
        {
            // The split is on single spaces only. Repeated or leading spaces produce empty fields
            // that fail to parse, and tabs are not separators. Fields after the fourth are
            // ignored.
            String[] fields = str.split(" ");
            if (fields.length >= 4)
            {
                try
                {
                    // On a parse failure all four values are kept. The exception is only logged.
                    double nw = Double.parseDouble(fields[0]);
                    double nx = Double.parseDouble(fields[1]);
                    double ny = Double.parseDouble(fields[2]);
                    double nz = Double.parseDouble(fields[3]);
                    w = nw; x = nx; y = ny; z = nz;
                }
                catch (NumberFormatException ex)
                {
                    Log.w(TAG, Log.getStackTraceString(ex));
                }
            }
        }
    }
}
