package fi.solnotec.math;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The rotations that turn the 360° camera: matrices, quaternions and vectors agree. */
public class RotationMathTest {

    private static final float EPS = 1e-5f;

    private static Matrix33f matrix(float... rowMajor) {
        Matrix33f m = new Matrix33f();
        System.arraycopy(rowMajor, 0, m.array, 0, 9);
        return m;
    }

    private static void assertVec(float x, float y, float z, Vec3f v) {
        assertEquals(x, v.x, EPS);
        assertEquals(y, v.y, EPS);
        assertEquals(z, v.z, EPS);
    }

    private static void assertQuat(Quatf expected, Quatf q) {
        assertEquals(expected.w, q.w, EPS);
        assertEquals(expected.x, q.x, EPS);
        assertEquals(expected.y, q.y, EPS);
        assertEquals(expected.z, q.z, EPS);
    }

    @Test
    public void aRotationMatrixGivesTheSameQuaternionAsItsAxisAndAngle() {
        // 90 degrees about z, row by row.
        Matrix33f rotZ90 = matrix(0, -1, 0, 1, 0, 0, 0, 0, 1);
        assertQuat(Quatf.fromRotationAxisZ(Math.PI / 2), new Quatf(rotZ90));
        assertQuat(Quatf.ROTATE_Z_90, new Quatf(rotZ90));
        // 180 degrees about x: the trace is negative, so the largest diagonal element leads.
        assertQuat(new Quatf(0f, 1f, 0f, 0f), new Quatf(matrix(1, 0, 0, 0, -1, 0, 0, 0, -1)));
        assertQuat(Quatf.fromRotationAxisX(Math.PI), new Quatf(matrix(1, 0, 0, 0, -1, 0, 0, 0, -1)));
    }

    @Test
    public void matrixTimesVectorRotatesAndVectorTimesMatrixRotatesBack() {
        Matrix33f rotZ90 = matrix(0, -1, 0, 1, 0, 0, 0, 0, 1);
        assertVec(0, 1, 0, new Vec3f().setMultiply(rotZ90, Vec3f.RIGHT));
        Vec3f rowProduct = new Vec3f();
        rowProduct.setMultiply(Vec3f.RIGHT, rotZ90);
        assertVec(0, -1, 0, rowProduct);
        // The 4x4 form of the same quaternion turns vectors the same way, and moves only points.
        Matrix44f rotate = Matrix44f.fromRotate(Quatf.ROTATE_Z_90);
        assertVec(0, 1, 0, rotate.transformVector(Vec3f.RIGHT));
        Matrix44f translate = Matrix44f.fromTranslate(1, 2, 3);
        assertVec(2, 2, 3, translate.transformPoint(Vec3f.RIGHT));
        assertVec(1, 0, 0, translate.transformVector(Vec3f.RIGHT));
    }

    @Test
    public void theViewDirectionOfACameraRotationHasItsYawAndPitchAndNoRoll() {
        // Yaw 30 degrees about y, pitch 20 about x, roll 45 about z; yaw is measured to the right.
        Quatf rotation = Quatf.fromEulerRotationZXYDeg(30, 20, 45);
        Vec3f direction = Matrix44f.fromRotate(rotation).transformVector(Vec3f.FRONT);
        assertEquals(Math.toRadians(-30), direction.getYaw(), EPS);
        assertEquals(Math.toRadians(20), direction.getPitch(), EPS);
    }

    @Test
    public void aQuaternionTimesItsInverseIsIdentityAndSlerpBetweenEqualTurnsKeepsTheTurn() {
        // A rotation of 90 degrees about z, scaled to length 2.
        Quatf scaled = new Quatf(Math.sqrt(2), 0, 0, Math.sqrt(2));
        assertQuat(Quatf.IDENTITY, scaled.multiply(scaled.inverse()));
        assertQuat(Quatf.IDENTITY, scaled.multiply(new Quatf(scaled).setInverse()));
        assertQuat(Quatf.ROTATE_Z_180, Quatf.ROTATE_Z_180.slerp(Quatf.ROTATE_Z_180, 0.5f));
    }
}
