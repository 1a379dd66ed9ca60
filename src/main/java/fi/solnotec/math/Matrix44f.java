/*
 * Stores a 4×4 float matrix as 16 entries in one array, laid out column by column with the
 * translation at indices 12–14, and uses it to build, combine and apply 3D transforms. The static
 * factories start from a copy of IDENTITY and fill in a scale or a translation, or expand a unit
 * quaternion into the upper-left 3×3 block. The setPost* mutators change the matrix in place by
 * multiplying it on the left with a rotation, translation or scale, and they return this so calls
 * can chain. multiply, divide and transpose return new matrices instead, and transformPoint and
 * transformVector apply the matrix to 3D values.
 */
package fi.solnotec.math;

public class Matrix44f
{
  /**
   * Expands a unit quaternion into a rotation matrix. The 1 - 2(...) diagonal terms assume
   * x²+y²+z²+w² = 1, so a quaternion that is not normalized gives a matrix that is not a pure
   * rotation.
   */
  public static Matrix44f fromRotate( Quatf quat )
  {
    // The pairwise products are computed once and shared by the nine rotation entries.
    float x2 = quat.x * quat.x;
    float xy = quat.x * quat.y;
    float xz = quat.x * quat.z;
    float xw = quat.x * quat.w;
    float y2 = quat.y * quat.y;
    float yz = quat.y * quat.z;
    float yw = quat.y * quat.w;
    float z2 = quat.z * quat.z;
    float zw = quat.z * quat.w;

    // Arguments are given column by column, so 2(xy+zw) lands in array[1], which is row 1 of
    // column 0. Example: the identity quaternion (0,0,0,1) makes all nine products zero, so this
    // builds the identity matrix.
    return new Matrix44f(
      1.0f - ( 2.0f * ( y2 + z2 ) ), 2.0f * ( xy + zw ), 2.0f * ( xz - yw ), 0.0f,
      2.0f * ( xy - zw ), 1.0f - ( 2.0f * ( x2 + z2 ) ), 2.0f * ( yz + xw ), 0.0f,
      2.0f * ( xz + yw ), 2.0f * ( yz - xw ), 1.0f - ( 2.0f * ( x2 + y2 ) ), 0.0f,
      0.0f, 0.0f, 0.0f, 1.0f
    );
  }

  public static Matrix44f fromScale( Vec3f scale )
  {
    return fromScale( scale.x, scale.y, scale.z );
  }

  /**
   * Overwrites the diagonal at 0, 5 and 10 and leaves index 15 at 1, so scale (2,3,4) maps the
   * point (1,1,1) to (2,3,4).
   */
  public static Matrix44f fromScale( float scaleX, float scaleY, float scaleZ )
  {
    // A copy is needed because IDENTITY.array is a public mutable array, and any write to it would
    // change the result of every factory and of setIdentity.
    final Matrix44f res = new Matrix44f( IDENTITY );
    res.array[0 ] = scaleX;
    res.array[5 ] = scaleY;
    res.array[10] = scaleZ;

    return res;
  }

  public static Matrix44f fromTranslate( Vec3f translate )
  {
    return fromTranslate( translate.x, translate.y, translate.z );
  }

  public static Matrix44f fromTranslate( float translateX, float translateY, float translateZ )
  {
    //  1. . tx
    //  .  1. ty
    //  .  .  1 tz
    //  .  .  .  1

    final Matrix44f res = new Matrix44f( IDENTITY );
    // transformPoint adds indices 12–14 to every point, so fromTranslate(1,2,3) moves (0,0,0) to
    // (1,2,3).
    res.array[12] = translateX;
    res.array[13] = translateY;
    res.array[14] = translateZ;

    return res;
  }

  // -- PUBLIC STATIC FIELDS ---------------------------------------------------------------------

  public static final Matrix44f IDENTITY = new Matrix44f(
     1,  0,  0, 0,
     0,  1,  0, 0,
     0,  0,  1, 0,
     0,  0,  0, 1
  );

  /**
   * Column 0 here is (0,1,0), so transformPoint maps (1,0,0) to (0,1,0), a quarter turn from x
   * toward y about z.
   */
  public static final Matrix44f ROTATE_Z_90 = new Matrix44f(
     0,  1,  0, 0,
    -1,  0,  0, 0,
     0,  0,  1, 0,
     0,  0,  0, 1
  );

  /**
   * Negates x and y, so (1,2,0) becomes (-1,-2,0).
   */
  public static final Matrix44f ROTATE_Z_180 = new Matrix44f(
    -1,  0,  0, 0,
     0, -1,  0, 0,
     0,  0,  1, 0,
     0,  0,  0, 1
  );

  /**
   * Undoes ROTATE_Z_90, so (1,0,0) maps to (0,-1,0).
   */
  public static final Matrix44f ROTATE_Z_270 = new Matrix44f(
     0, -1,  0, 0,
     1,  0,  0, 0,
     0,  0,  1, 0,
     0,  0,  0, 1
  );

  // -- INSTANCE FIELDS --------------------------------------------------------------------------

  public float[] array = new float[16];

  // -- CONSTRUCTORS -----------------------------------------------------------------------------

  public Matrix44f()
  {
    // The field initializer has already zeroed all 16 entries, so setting the diagonal yields the
    // identity.
    array[ 0 ] = 1;
    array[ 5 ] = 1;
    array[ 10 ] = 1;
    array[ 15 ] = 1;
  }

  public Matrix44f( Matrix44f matrix )
  {
    // Copies the values, so later changes to either matrix don't affect the other.
    System.arraycopy( matrix.array, 0, array, 0, 16 );
  }

  /**
   * Fills array in argument order, so each group of four arguments is one column as transformPoint
   * applies it, not one row.
   */
  public Matrix44f( float m00, float m01, float m02, float m03,
                    float m04, float m05, float m06, float m07,
                    float m08, float m09, float m10, float m11,
                    float m12, float m13, float m14, float m15 )
  {
    array[0 ] = m00;
    array[1 ] = m01;
    array[2 ] = m02;
    array[3 ] = m03;
    array[4 ] = m04;
    array[5 ] = m05;
    array[6 ] = m06;
    array[7 ] = m07;
    array[8 ] = m08;
    array[9 ] = m09;
    array[10] = m10;
    array[11] = m11;
    array[12] = m12;
    array[13] = m13;
    array[14] = m14;
    array[15] = m15;
  }

  // -- MUTATORS ---------------------------------------------------------------------------------

  public Matrix44f( float[] array )
  {
    // Only the first 16 entries are copied, and System.arraycopy throws if the source is shorter.
    this.array = new float[ 16 ];
    System.arraycopy( array, 0, this.array, 0, 16 );
  }

  public Matrix44f set( float[] newArray )
  {
    // Copies into the existing storage, so code that holds a reference to this.array sees the new
    // values.
    System.arraycopy( newArray, 0, array, 0, 16 );

    return this;
  }

  /**
   * Sets this = R × this, so the rotation is applied after the existing transform, including its
   * translation. m00..m08 hold R column by column in the same order fromRotate uses, which makes
   * n00 = R00·a0 + R01·a1 + R02·a2.
   */
  public Matrix44f setPostRotate( Quatf quaternion )
  {
    final float m00 = 1.0f - ( 2.0f * ( ( quaternion.y * quaternion.y ) + ( quaternion.z * quaternion.z ) ) );
    final float m01 = 2.0f * ( ( quaternion.x * quaternion.y ) + ( quaternion.z * quaternion.w ) );
    final float m02 = 2.0f * ( ( quaternion.x * quaternion.z ) - ( quaternion.y * quaternion.w ) );

    final float m03 = 2.0f * ( ( quaternion.x * quaternion.y ) - ( quaternion.z * quaternion.w ) );
    final float m04 = 1.0f - ( 2.0f * ( ( quaternion.x * quaternion.x ) + ( quaternion.z * quaternion.z ) ) );
    final float m05 = 2.0f * ( ( quaternion.z * quaternion.y ) + ( quaternion.x * quaternion.w ) );

    final float m06 = 2.0f * ( ( quaternion.x * quaternion.z ) + ( quaternion.y * quaternion.w ) );
    final float m07 = 2.0f * ( ( quaternion.y * quaternion.z ) - ( quaternion.x * quaternion.w ) );
    final float m08 = 1.0f - ( 2.0f * ( ( quaternion.x * quaternion.x ) + ( quaternion.y * quaternion.y ) ) );

    // Rotates the first three components of each of the four 4-element groups
    final float n00 = ( m00 * array[ 0 ] ) + ( m03 * array[ 1 ] ) + ( m06 * array[ 2 ] );
    final float n01 = ( m01 * array[ 0 ] ) + ( m04 * array[ 1 ] ) + ( m07 * array[ 2 ] );
    final float n02 = ( m02 * array[ 0 ] ) + ( m05 * array[ 1 ] ) + ( m08 * array[ 2 ] );

    final float n04 = ( m00 * array[ 4 ] ) + ( m03 * array[ 5 ] ) + ( m06 * array[ 6 ] );
    final float n05 = ( m01 * array[ 4 ] ) + ( m04 * array[ 5 ] ) + ( m07 * array[ 6 ] );
    final float n06 = ( m02 * array[ 4 ] ) + ( m05 * array[ 5 ] ) + ( m08 * array[ 6 ] );

    final float n08 = ( m00 * array[ 8 ] ) + ( m03 * array[ 9 ] ) + ( m06 * array[ 10 ] );
    final float n09 = ( m01 * array[ 8 ] ) + ( m04 * array[ 9 ] ) + ( m07 * array[ 10 ] );
    final float n10 = ( m02 * array[ 8 ] ) + ( m05 * array[ 9 ] ) + ( m08 * array[ 10 ] );

    final float n12 = ( m00 * array[ 12 ] ) + ( m03 * array[ 13 ] ) + ( m06 * array[ 14 ] );
    final float n13 = ( m01 * array[ 12 ] ) + ( m04 * array[ 13 ] ) + ( m07 * array[ 14 ] );
    final float n14 = ( m02 * array[ 12 ] ) + ( m05 * array[ 13 ] ) + ( m08 * array[ 14 ] );

    // The writes come only after all twelve values are computed, because each n reads three
    // original entries of its group, and writing array[0] early would corrupt n01 and n02. Entries
    // 3, 7, 11 and 15 stay as they are because the bottom row of R is (0,0,0,1).
    array[0] = n00;
    array[1] = n01;
    array[2] = n02;

    array[4] = n04;
    array[5] = n05;
    array[6] = n06;

    array[8] = n08;
    array[9] = n09;
    array[10] = n10;

    array[12] = n12;
    array[13] = n13;
    array[14] = n14;

    return this;
  }

  public Matrix44f setPostTranslate( Vec3f translate )
  {
    return setPostTranslate( translate.x, translate.y, translate.z );
  }

  /**
   * Sets this = T × this: each group of four gains the offset times its fourth entry. On the
   * identity only 12–14 change, so (1,2,3) gives 1, 2 and 3 there.
   */
  public Matrix44f setPostTranslate( float translateX, float translateY, float translateZ )
  {
    array[0] = array[0] + ( translateX * array[3] );
    array[1] = array[1] + ( translateY * array[3] );
    array[2] = array[2] + ( translateZ * array[3] );

    array[4] = array[4] + ( translateX * array[7] );
    array[5] = array[5] + ( translateY * array[7] );
    array[6] = array[6] + ( translateZ * array[7] );

    array[8]  = array[8]  + ( translateX * array[11] );
    array[9]  = array[9]  + ( translateY * array[11] );
    array[10] = array[10] + ( translateZ * array[11] );

    array[12] = array[12] + ( translateX * array[15] );
    array[13] = array[13] + ( translateY * array[15] );
    array[14] = array[14] + ( translateZ * array[15] );

    return this;
  }

  public Matrix44f setPostScale( Vec3f scale )
  {
    return setPostScale( scale.x, scale.y, scale.z );
  }

  /**
   * Sets this = S × this: the first three entries of each group are scaled and the fourth is kept,
   * so an existing translation is scaled too. A translation of (1,2,3) followed by scale (2,2,2)
   * becomes (2,4,6).
   */
  public Matrix44f setPostScale( float scaleX, float scaleY, float scaleZ )
  {
    array[0] *= scaleX;
    array[1] *= scaleY;
    array[2] *= scaleZ;

    array[4] *= scaleX;
    array[5] *= scaleY;
    array[6] *= scaleZ;

    array[8] *= scaleX;
    array[9] *= scaleY;
    array[10] *= scaleZ;

    array[12] = scaleX * array[12];
    array[13] = scaleY * array[13];
    array[14] = scaleZ * array[14];

    return this;
  }

  /**
   * Overwrites in place with whatever IDENTITY currently holds.
   */
  public Matrix44f setIdentity()
  {
    System.arraycopy( IDENTITY.array, 0, array, 0, 16 );

    return this;
  }

  /**
   * Swaps the six mirrored pairs across the diagonal in place, and the diagonal entries 0, 5, 10
   * and 15 stay put.
   */
  public Matrix44f setTranspose()
  {
    float temp;
    temp = array[ 1 ]; array[ 1 ] = array[ 4 ]; array[ 4 ] = temp;
    temp = array[ 2 ]; array[ 2 ] = array[ 8 ]; array[ 8 ] = temp;
    temp = array[ 3 ]; array[ 3 ] = array[ 12 ]; array[ 12 ] = temp;
    temp = array[ 6 ]; array[ 6 ] = array[ 9 ]; array[ 9 ] = temp;
    temp = array[ 7 ]; array[ 7 ] = array[ 13 ]; array[ 13 ] = temp;
    temp = array[ 11 ]; array[ 11 ] = array[ 14 ]; array[ 14 ] = temp;

    return this;
  }

  // -- ACCESSORS --------------------------------------------------------------------------------

  public Matrix44f transpose()
  {
    // Works on a copy, so this matrix is unchanged.
    return new Matrix44f( this ).setTranspose();
  }

  /**
   * Scales all 16 entries into a new matrix, including the fourth entry of each group.
   */
  public Matrix44f multiply( float multi )
  {
    return new Matrix44f(
      array[0] * multi, array[1] * multi, array[2] * multi, array[3] * multi,
      array[4] * multi, array[5] * multi, array[6] * multi, array[7] * multi,
      array[8] * multi, array[9] * multi, array[10] * multi, array[11] * multi,
      array[12] * multi, array[13] * multi, array[14] * multi, array[15] * multi
    );
  }

  /**
   * Uses float division, so div = 0 gives infinite or NaN entries rather than an exception.
   */
  public Matrix44f divide( float div )
  {
    return new Matrix44f(
      array[0] / div, array[1] / div, array[2] / div, array[3] / div,
      array[4] / div, array[5] / div, array[6] / div, array[7] / div,
      array[8] / div, array[9] / div, array[10] / div, array[11] / div,
      array[12] / div, array[13] / div, array[14] / div, array[15] / div
    );
  }

  /**
   * Returns this × matrix and leaves both unchanged. Result entry c*4+r is row r of this dotted
   * with group c of matrix, so transforming with the product applies matrix first and then this.
   */
  public Matrix44f multiply( Matrix44f matrix )
  {
    // Locals are named by storage index, so m04 is array[4], and m16..m31 hold
    // matrix.array[0..15].
    float m00 = array[0], m04 = array[4], m08 = array[8], m12 = array[12];
    float m01 = array[1], m05 = array[5], m09 = array[9], m13 = array[13];
    float m02 = array[2], m06 = array[6], m10 = array[10], m14 = array[14];
    float m03 = array[3], m07 = array[7], m11 = array[11], m15 = array[15];

    float m16 = matrix.array[0], m20 = matrix.array[4], m24 = matrix.array[8], m28 = matrix.array[12];
    float m17 = matrix.array[1], m21 = matrix.array[5], m25 = matrix.array[9], m29 = matrix.array[13];
    float m18 = matrix.array[2], m22 = matrix.array[6], m26 = matrix.array[10], m30 = matrix.array[14];
    float m19 = matrix.array[3], m23 = matrix.array[7], m27 = matrix.array[11], m31 = matrix.array[15];

    return new Matrix44f(
      ( m00 * m16 ) + ( m04 * m17 ) + ( m08 * m18 ) + ( m12 * m19 ),
      ( m01 * m16 ) + ( m05 * m17 ) + ( m09 * m18 ) + ( m13 * m19 ),
      ( m02 * m16 ) + ( m06 * m17 ) + ( m10 * m18 ) + ( m14 * m19 ),
      ( m03 * m16 ) + ( m07 * m17 ) + ( m11 * m18 ) + ( m15 * m19 ),

      ( m00 * m20 ) + ( m04 * m21 ) + ( m08 * m22 ) + ( m12 * m23 ),
      ( m01 * m20 ) + ( m05 * m21 ) + ( m09 * m22 ) + ( m13 * m23 ),
      ( m02 * m20 ) + ( m06 * m21 ) + ( m10 * m22 ) + ( m14 * m23 ),
      ( m20 * m03 ) + ( m21 * m07 ) + ( m22 * m11 ) + ( m23 * m15 ),

      ( m00 * m24 ) + ( m04 * m25 ) + ( m08 * m26 ) + ( m12 * m27 ),
      ( m01 * m24 ) + ( m05 * m25 ) + ( m09 * m26 ) + ( m13 * m27 ),
      ( m02 * m24 ) + ( m06 * m25 ) + ( m10 * m26 ) + ( m14 * m27 ),
      ( m24 * m03 ) + ( m25 * m07 ) + ( m26 * m11 ) + ( m27 * m15 ),

      ( m00 * m28 ) + ( m04 * m29 ) + ( m08 * m30 ) + ( m12 * m31 ),
      ( m01 * m28 ) + ( m05 * m29 ) + ( m09 * m30 ) + ( m13 * m31 ),
      ( m02 * m28 ) + ( m06 * m29 ) + ( m10 * m30 ) + ( m14 * m31 ),
      ( m03 * m28 ) + ( m07 * m29 ) + ( m11 * m30 ) + ( m15 * m31 )
    );
  }

  /**
   * Treats the input as w = 1, so the translation at 12–14 is added. Entries 3, 7, 11 and 15 are
   * never read, so no perspective divide happens.
   */
  public Vec3f transformPoint( Vec3f value )
  {
    return new Vec3f(

      ( value.x * array[ 0 ] ) + ( value.y * array[ 4 ] ) + ( value.z * array[ 8 ] ) + array[ 12 ],
      ( value.x * array[ 1 ] ) + ( value.y * array[ 5 ] ) + ( value.z * array[ 9 ] ) + array[ 13 ],
      ( value.x * array[ 2 ] ) + ( value.y * array[ 6 ] ) + ( value.z * array[ 10 ] ) + array[ 14 ]
    );
  }

  /**
   * Works like transformPoint with w = 0, so the translation is dropped and directions are rotated
   * and scaled but not moved.
   */
  public Vec3f transformVector( Vec3f value )
  {
    return new Vec3f(

      ( value.x * array[0] ) + ( value.y * array[4] ) + ( value.z * array[8] ),
      ( value.x * array[1] ) + ( value.y * array[5] ) + ( value.z * array[9] ),
      ( value.x * array[2] ) + ( value.y * array[6] ) + ( value.z * array[10] )
    );
  }

  // -- OBJECT METHODS ---------------------------------------------------------------------------

  @Override
  public String toString()
  {
    return toString( 1, 3 );
  }

  /**
   * Prints four brace groups of consecutive storage indices, so each group is one column and the
   * last one holds the translation.
   */
  public String toString( int width, int precision )
  {
    // The space flag puts a leading space before non-negative numbers so that signs line up. With
    // the defaults of width 1 and precision 3, 1 prints as " 1.000" and -1 as "-1.000".
    // String.format uses the default locale, so the decimal separator can vary.
    String format = "% " + width + "." + precision + "f";

    String out = "{ ";
    String row = "{ ";

    row += String.format( format + ", " + format + ", " + format + ", " + format, array[ 0 ], array[ 1 ], array[ 2 ], array[ 3 ] ) + "} ";
    out += row;
    row = "{ ";

    row += String.format( format + ", " + format + ", " + format + ", " + format, array[ 4 ], array[ 5 ], array[ 6 ], array[ 7 ] ) + "} ";
    out += row;
    row = "{ ";

    row += String.format( format + ", " + format + ", " + format + ", " + format, array[ 8 ], array[ 9 ], array[ 10 ], array[ 11 ] ) + "} ";
    out += row;
    row = "{ ";

    row += String.format( format + ", " + format + ", " + format + ", " + format, array[ 12 ], array[ 13 ], array[ 14 ], array[ 15 ] ) + "} ";
    out += row;

    out += "}";

    return out;
  }
}
