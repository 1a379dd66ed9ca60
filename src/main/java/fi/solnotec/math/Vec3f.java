package fi.solnotec.math;

import java.util.Locale;

/**
 * 3-elementtiä käsittävä vektori. Sisältää yleisiä vektoreita käsitteleviä
 * aritmeettisia ym. metodeja.
 *
 * <p>Käytännössä luokkaa käytetään paikkavektoreiden ja suuntavektoreiden
 * käsittelyyn.</p>
 *
 * {@snippet :
 * Vec3f a = new Vec3f(1, 2, 3);
 * Vec3f b = new Vec3f(2, 0.1f, 0);
 * Vec3f c = a.add(b);
 * double d = c.length();
 * }
 *
 * @see Vec3d
 */
public class Vec3f
{
	/**
	 * These instances are shared and their fields are public. Call set methods only on copies, or
	 * every user of the constant sees the change.
	 */
	public static final Vec3f ZERO = new Vec3f(0, 0, 0);
	public static final Vec3f ONE = new Vec3f(1, 1, 1);

	public static final Vec3f FRONT = new Vec3f(0, 0, -1);
	public static final Vec3f BACK = new Vec3f(0, 0, 1);
	public static final Vec3f UP = new Vec3f(0, 1, 0);
	public static final Vec3f RIGHT = new Vec3f(1, 0, 0);
	public static final Vec3f LEFT = new Vec3f(-1, 0, 0);
	public static final Vec3f DOWN = new Vec3f(0, -1, 0);

	/** Oletusmuotoilu. */
	@Deprecated
	public static final String DEFAULT_FORMAT = "(% .4f, % .4f, % .4f)";


	@Deprecated
	public static final Vec3f AXIS_FRONT = new Vec3f(0, 0, -1);
	@Deprecated
	public static final Vec3f AXIS_BACK = new Vec3f(0, 0, 1);
	@Deprecated
	public static final Vec3f AXIS_UP = new Vec3f(0, 1, 0);
	@Deprecated
	public static final Vec3f AXIS_RIGHT = new Vec3f(1, 0, 0);
	@Deprecated
	public static final Vec3f AXIS_LEFT = new Vec3f(-1, 0, 0);
	@Deprecated
	public static final Vec3f AXIS_DOWN = new Vec3f(0, -1, 0);

	
	/** X-koordinaatti. */
	public float x = 0.0f;

	/** Y-koordinaatti ylöspäin. */
	public float y = 0.0f;

	/** Z-koordinaatti. */
	public float z = 0.0f;



	/**
	 * Alustaa vektorin (0, 0, 0).
	 */
	public Vec3f() {
	}

	/**
	 * Narrowing to float drops precision. Values beyond the float range become infinity.
	 */
	public Vec3f(Vec3d v) {
		this.x = (float) v.x;
		this.y = (float) v.y;
		this.z = (float) v.z;
	}

	/**
	 * Alustaa vektorin annetusta vektorista.
	 * @param vec kopioitava vektori
	 */
	public Vec3f(Vec3f vec)
	{
		this.x = vec.x;
		this.y = vec.y;
		this.z = vec.z;
	}

	/**
	 * Alustaa vektorin merkkijonosta. Käytetään samaa merkintää kuin
	 * serializeString()-metodissa.
	 * @param strs komponentit merkkijonona
	 */
	public Vec3f(String strs) {
		// The parse result is discarded. Fields that fail to parse keep their initial value of 0.
		this.parseString(strs);
	}

	/**
	 * Alustaa vektorin taulukkokentän elementeistä.
	 * @param f kentän alkiot
	 * @exception ArrayIndexOutOfBoundsException jos f -taulukossa on alle 3 elementtiä
	 */
	public Vec3f(float[] f) {
		this.x = f[0];
		this.y = f[1];
		this.z = f[2];
	}

	/**
	 * Alustaa vektorin annetuista komponenteista.
	 * @param x vektorin ensimmäinen komponentti
	 * @param y vektorin toinen komponentti
	 * @param z vektorin kolmas komponentti
	 */
	public Vec3f(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * Palauttaa vektorin suunnan voimassa olevien koordinaattiakselien suhteen.
	 * Vastaa kulmana rotaatiota y-akselin ympäri.
	 * @return rotaation kulma -PI -- PI yksikössä RAD
	 */
	public float getYaw() {
		// Angle 0 points along FRONT (0,0,-1). RIGHT (1,0,0) gives PI/2, and LEFT gives -PI/2.
		return (float) Math.atan2(this.x, -this.z);
	}

	/**
	 * Palauttaa vektorin kallistuksen (koht. korkeuden) voimassa olevien
	 * koordinaattiakselien suhteen.
	 * Vektori oletetaan yksikkövektoriksi.
	 * @return rotaation kulma -PI/2 -- PI/2 yksikössä RAD
	 */
	public float getPitch() {
		// If y is outside -1 to 1, the result is NaN. UP gives PI/2.
		return (float) Math.asin(this.y);
	}


	/** SETTERIT */

	/**
	 * Alustaa vektorin oheisen vektorin arvoista.
	 * @param v vektori, josta kentän komponentit kopioidaan tähän
	 * @exception NullPointerException jos parametri ei ole alustettu
	 */
	public Vec3f set(Vec3f v) {
		this.x = v.x;
		this.y = v.y;
		this.z = v.z;
		return this;
	}

	/**
	 * Alustaa komponentit annetusta taulukkokentästä.
	 * @param f kentän alkiot
	 * @exception NullPointerException jos parametri ei ole alustettu
	 */
	public Vec3f set(float[] f) {
		this.x = f[0];
		this.y = f[1];
		this.z = f[2];
		return this;
	}

	/**
	 * Alustaa vektorin annetuista komponenteista.
	 * @param x uusi komponentti
	 * @param y uusi komponentti
	 * @param z uusi komponentti
	 */
	public Vec3f set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
		return this;
	}

	/**
	 * Asettaa vektorin pituuden suuntaa muuttamatta.
	 * @param newLength vektorin uusi pituus
	 */
	public Vec3f setLength(double newLength)
	{
		// A zero-length vector gives NaN components. A negative newLength reverses the direction.
		double oldLen = this.length();
		double amp = newLength / oldLen;		
		
		this.x *= amp;
		this.y *= amp;
		this.z *= amp;

		return this;
	}

	/**
	 * Normalisoi tämän vektorin yksikköpituiseksi. Toisin kuin unit()-metodi,
	 * muuttaa tätä vektoria. Pyöristysvirheen vuoksi itseisarvoltaan yli 1
	 * olevat komponentit rajataan arvoon 1 tai -1.
	 */
	public Vec3f setUnit()
	{
		// A zero-length vector gives NaN components. NaN fails the abs checks below, so it is not
		// clamped.
		double d = this.length();
		
		this.x /= d;
		this.y /= d;
		this.z /= d;

		// Rounding can push a component of an axis-aligned vector to just over 1. Clamping keeps
		// asin and acos inputs in range.
		if(Math.abs(this.x) > 1.0f)
			this.x = Math.signum(this.x);
		if(Math.abs(this.y) > 1.0f)
			this.y = Math.signum(this.y);
		if(Math.abs(this.z) > 1.0f)
			this.z = Math.signum(this.z);

		return this;
	}
	
	/**
	 * Rajaa vektorin pituuden enintään maxLen:iin. Jos vektori oli lyhyempi
	 * kuin maxLen, se säilyy ennallaan. Muuten komponentit skaalataan
	 * samassa suhteessa maxLen -pituuteen.
	 * 
	 * Kun maxLen on 0.0f, metodilla voi 'origoida' vektorin.
	 * 
	 * @param maxLen suurin sallittu pituus
	 */
	public Vec3f setMaxLength(float maxLen)
	{
		if(maxLen > 0)
		{
			double oldLen = this.length();
			// degree is oldLen / maxLen. For example, length 10 with maxLen 4 gives 2.5, and
			// dividing by it yields length 4. A negative or NaN maxLen leaves the vector
			// unchanged.
			float degree = (float) (oldLen / maxLen);
	
			if(degree > 1.0f)
			{
				this.x /= degree;
				this.y /= degree;
				this.z /= degree;
			}
		}
		else if(maxLen == 0)
		{
			this.x = 0;
			this.y = 0;
			this.z = 0;
		}
		return this;
	}

	/**
	 * Lisää to vektorin komponentit tähän vektoriin.
	 * @param to lisättävä vektori
	 * @exception NullPointerException jos parametri ei ole alustettu
	 */
	public Vec3f setAdd(Vec3f to)
	{
		this.x += to.x;
		this.y += to.y;
		this.z += to.z;
		return this;
	}

	/**
	 * Asettaa vektorin komponenteiksi ensimmäisen ja toisen vektorin summan.
	 * @param v1 vektori
	 * @param v2 vektori
	 * @exception NullPointerException jos parametrit eivät ole alustettu
	 */
	public Vec3f setSum(Vec3f v1, Vec3f v2) {
		this.x = v1.x + v2.x;
		this.y = v1.y + v2.y;
		this.z = v1.z + v2.z;
		return this;
	}

	/**
	 * Asettaa vektorin komponenteiksi ensimmäisen ja toisen vektorin erotuksen.
	 * @param v1 vähennettävä vektori
	 * @param v2 vähentävä vektori
	 * @exception NullPointerException jos parametrit eivät ole alustettu
	 */
	public Vec3f setDifference(Vec3f v1, Vec3f v2) {
		this.x = v1.x - v2.x;
		this.y = v1.y - v2.y;
		this.z = v1.z - v2.z;
		return this;
	}

	/**
	 * Lisää tähän vektoriin vektorin vec skalaarilla alfa kerrottuna.
	 * @param alfa skalaari
	 * @param vec kerrottava vektori
	 */
	public Vec3f setAddProduct(double alfa, Vec3d vec) {
		// The product is formed in double and narrowed once per component.
		this.x += (float) (alfa * vec.x);
		this.y += (float) (alfa * vec.y);
		this.z += (float) (alfa * vec.z);
		return this;
	}

	public Vec3f setSubtract(Vec3f that) {
		this.x -= that.x;
		this.y -= that.y;
		this.z -= that.z;
		return this;
	}

	/**
	 * Kertoo vektorin skalaarilla.
	 * @param a kerroin
	 */
	public Vec3f setMultiply(double a) {
		// Compound assignment narrows the double result back to float.
		this.x *= a;
		this.y *= a;
		this.z *= a;
		return this;
	}

	/**
	 * Jakaa vektorin skalaarilla.
	 * @param d jakaja
	 */
	public Vec3f setDivide(double d) {
		this.x /= d;
		this.y /= d;
		this.z /= d;
		return this;
	}

	/**
	 * Asettaa vektorin ristitulon oheisella vektorilla.
	 * @param to toinen vektori
	 * @exception NullPointerException jos parametri ei ole alustettu
	 */
	public Vec3f setCross(Vec3f to) {
		// The old x and y are saved first because both are overwritten before the z line reads
		// them. z is read by the y line before it is written, so it needs no copy.
		float tx = this.x;
		float ty = this.y;
		this.x = this.y * to.z - this.z * to.y;
		this.y = this.z * to.x - tx * to.z;
		this.z = tx * to.y - ty * to.x;
		return this;
	}

	/**
	 * Asettaa vektorin vektoreiden left ja right ristitulona.
	 * @param left vektori
	 * @param right toinen vektori
	 * @exception NullPointerException jos jokin parametri ei ole alustettu
	 */
	public Vec3f setCross(Vec3f left, Vec3f right) {
		// All six inputs are copied before any write, so left or right may be this vector. Because
		// of that, the order of the three writes below does not matter.
		float ly = left.y;
		float rz = right.z;
		float lz = left.z;
		float ry = right.y;
		float rx = right.x;
		float lx = left.x;
		this.z = lx * ry - ly * rx;
		this.x = ly * rz - lz * ry;
		this.y = lz * rx - lx * rz;
		return this;
	}

	/**
	 * Asettaa vektorin annetun kvaternion tarkoittaman rotaation v -vektoriin.
	 * @param q rotaation esittävä kvaternio
	 * @param v kierrettävä vektori, voi olla sama kuin tämä
	 */
	public Vec3f setRotate(Quatf q, Vec3f v) {
		double xx, yy, zz, xy, xz, yz, wx, wy, wz;
		xx = q.x * q.x;
		yy = q.y * q.y;
		zz = q.z * q.z;
		xy = q.x * q.y;
		xz = q.x * q.z;
		yz = q.y * q.z;
		wx = q.w * q.x;
		wy = q.w * q.y;
		wz = q.w * q.z;
		// v is copied into locals so that v may be this vector. Writing x before y and z are
		// computed would otherwise corrupt the result.
		float vx = v.x, vy = v.y, vz = v.z;
		// This is the rotation matrix of a unit quaternion, and it assumes q has length 1. For
		// example, q = (w 0.7071, y 0.7071) turns RIGHT (1,0,0) into (0,0,-1).
		x = (float) ((1 - 2 * (yy + zz)) * vx + 2 * (xy - wz) * vy + 2 * (xz + wy) * vz);
		y = (float) (2 * (xy + wz) * vx + (1 - 2 * (xx + zz)) * vy + 2 * (yz - wx) * vz);
		z = (float) (2 * (xz - wy) * vx + 2 * (yz + wx) * vy + (1 - 2 * (xx + yy)) * vz);
		return this;
	}

	/**
	 * Asettaa vektorin j-akselin ympärillä pyörittämällä 90 astetta.
	 */
	public Vec3f setRotateJ90() {
		// (x,y,z) becomes (z,y,-x). RIGHT becomes FRONT.
		float sign = this.z;
		this.z = -this.x;
		this.x = sign;
		return this;
	}

	/**
	 * Asettaa vektorin -90 asteen kulmaan j-akselin ympäri.
	 */
	public Vec3f setRotateJMinus90() {
		// (x,y,z) becomes (-z,y,x). FRONT becomes RIGHT.
		float sign = -this.z;
		this.z = this.x;
		this.x = sign;
		return this;
	}

	/**
	 * Asettaa vektorin i-akselin ympärillä pyörittämällä 90 astetta.
	 */
	public Vec3f setRotateI90() {
		// (x,y,z) becomes (x,-z,y). UP becomes BACK.
		float sign = this.y;
		this.y = -this.z;
		this.z = sign;
		return this;
	}

	/**
	 * Asettaa vektorin -90 asteen kulmaan i-akselin ympäri.
	 */
	public Vec3f setRotateIMinus90() {
		// (x,y,z) becomes (x,z,-y). UP becomes FRONT.
		float sign = -this.y;
		this.y = this.z;
		this.z = sign;
		return this;
	}

	/**
	 * Asettaa vektorin matriisin m ja vektorin from tuloksi (m * from).
	 * @param m kerroin
	 * @param from alkuperäinen vektori, voi olla sama kuin tämä
	 */
	public Vec3f setMultiply(Matrix33f m, Vec3f from) {

		// Results go to locals before the fields are written, so from may be this vector. m.array
		// is read row by row: row i is elements 3i to 3i+2.
		final float x = m.array[0] * from.x + m.array[1] * from.y + m.array[2] * from.z;
		final float y = m.array[3] * from.x + m.array[4] * from.y + m.array[5] * from.z;
		final float z = m.array[6] * from.x + m.array[7] * from.y + m.array[8] * from.z;
		this.x = x;
		this.y = y;
		this.z = z;

		return this;
	}
	
	/**
	 * Asettaa annettuun taulukkoon matriisin m ja vektorin from tulon (m * from).
	 * @param out sijoituskohde
	 * @param m kerroin
	 * @param from alkuperäinen vektori
	 * @exception NullPointerException jos parametri ei ole alustettu
	 * @exception ArrayIndexOutOfBoundsException jos jommassa kummassa taulukossa on alle 3 alkiota
	 */
	public static void setMultiply(float[] out, Matrix33f m, float[] from) {

		// The locals let out and from be the same array.
		final float x = m.array[0] * from[0] + m.array[1] * from[1] + m.array[2] * from[2];
		final float y = m.array[3] * from[0] + m.array[4] * from[1] + m.array[5] * from[2];
		final float z = m.array[6] * from[0] + m.array[7] * from[1] + m.array[8] * from[2];
		
		out[0] = x;
		out[1] = y;
		out[2] = z;
	}
	
	/**
	 * Kertoo annetun 3x3-matriisin annetulla vektorilla (M * v) sijoittaen
	 * tuloksen ensimmäiseen parametriin.
	 * @param out sijoituskohde
	 * @param matrix kerroin rivijärjestyksessä
	 * @param v vektori. Referenssi voi olla sama kuin kohde.
	 */
	public static void setMultiplyMatrixVector(float[] out, float[] matrix, float[] v) {

		// The locals let out and v be the same array. The matrix is row-major, with row i at
		// indices 3i to 3i+2.
		final float x = matrix[0] * v[0] + matrix[1] * v[1] + matrix[2] * v[2];
		final float y = matrix[3] * v[0] + matrix[4] * v[1] + matrix[5] * v[2];
		final float z = matrix[6] * v[0] + matrix[7] * v[1] + matrix[8] * v[2];
		
		out[0] = x;
		out[1] = y;
		out[2] = z;
	}
	
	/**
	 * Asettaa vektorin vektorin v ja matriisin m tuloksi (v * m).
	 * @param v kerrottava vektori, voi olla sama kuin tämä
	 * @param m kerroin
	 */
	public void setMultiply(Vec3f v, Matrix33f m) {
		
		// Row vector times matrix reads m column by column. This equals the transpose of m times
		// v.
		final float x = v.x * m.array[0] + v.y * m.array[3] + v.z * m.array[6];
		final float y = v.x * m.array[1] + v.y * m.array[4] + v.z * m.array[7];
		final float z = v.x * m.array[2] + v.y * m.array[5] + v.z * m.array[8];
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * Asettaa annettuun taulukkoon vektorin v ja matriisin m tulon (v * m).
	 * @param to tulos-vektori
	 * @param v kerrottava vektori
	 * @param m kerroin
	 */
	public static void setMultiply(float[] to, float[] v, Matrix33f m) {
		// The locals let to and v be the same array.
		final float x = v[0] * m.array[0] + v[1] * m.array[3] + v[2]* m.array[6];
		final float y = v[0] * m.array[1] + v[1] * m.array[4] + v[2]* m.array[7];
		final float z = v[0] * m.array[2] + v[1] * m.array[5] + v[2]* m.array[8];

		to[0] = x;
		to[1] = y;
		to[2] = z;
	}
	
	/**
	 * Kertoo annetun vektorin annetulla 3x3-matriisilla (v * M) sijoittaen
	 * tuloksen ensimmäiseen parametriin.
	 * @param out sijoituskohde
	 * @param v vektori. Referenssi voi olla sama kuin kohde.
	 * @param m kerroin rivijärjestyksessä
	 */
	public static void setMultiplyVectorMatrix(float[] out, float[] v, float[] m)
	{
		// The locals let out and v be the same array.
		final float x = v[0] * m[0] + v[1] * m[3] + v[2] * m[6];
		final float y = v[0] * m[1] + v[1] * m[4] + v[2] * m[7];
		final float z = v[0] * m[2] + v[1] * m[5] + v[2] * m[8];
		
		out[0] = x;
		out[1] = y;
		out[2] = z;
	}


	/** EPÄINVARIANTIT */

	/**
	 * Tarkistaa, että kaikki vektorin komponentit ovat nollia.
	 * @return true jos vektorin kaikki komponentit ovat nollia
	 */
	public boolean isNull() {
		// -0.0f counts as zero. Any NaN component gives false.
		return (this.x == 0) && (this.y == 0) && (this.z == 0);
	}

	/**
	 * Palauttaa komponenttien pohjalta tehdyn taulukkokentän.
	 * @return taulukkokenttä float[3] (x, y, z)
	 */
	public float[] asFloatArray() {
		return new float[] {this.x, this.y, this.z};
	}

	public double[] asDoubleArray() {
		return new double[] {this.x, this.y, this.z};
	}

	/**
	 * Palauttaa tämän ja annetun vektorin x:n, y:n ja z:n summat omina komponentteinaan.
	 * @param v lisättävä vektori
	 * @exception NullPointerException jos parametri ei ole alustettu
	 */
	public Vec3f add(Vec3f v) {
		return new Vec3f(this.x + v.x, this.y + v.y, this.z + v.z);
	}
	
	/**
	 * Vähentää vektorista vähennettävän vektorin.
	 * @param vec vähennettävä vektori
	 */
	public Vec3f subtract(Vec3f vec) {
		return new Vec3f(this.x - vec.x, this.y - vec.y, this.z - vec.z);
	}

	/**
	 * Kertoo vektorin skalaarilla.
	 * @param a kerroin
	 */
	public Vec3f multiply(double a) {
		return new Vec3f((float) (this.x * a), (float) (this.y * a), (float) (this.z * a));
	}
	
	/**
	 * Jakaa vektorin skalaarilla.
	 * @param d jakaja
	 */
	public Vec3f divide(double d) {
		return new Vec3f((float) (this.x / d), (float) (this.y / d), (float) (this.z / d));
	}
	
	/**
	 * Palauttaa vektorin pituuden (eli neliöjuuren komponenttien neliöiden summasta).
	 * @return pituus
	 */
	public double length()
	{
		// The sum of squares is computed in float before sqrt, so the precision is float despite
		// the double return.
		return Math.sqrt(this.x * this.x + this.y * this.y + this.z * this.z);
	}

	/**
	 * Palauttaa uuden vektorin, joka on tämän suuntainen ja haluttu pituus.
	 * @param len pituus
	 */
	public Vec3f length(float len)
	{
		// A zero-length vector gives NaN components.
		double amp = (len / this.length());
		return new Vec3f((float) (this.x * amp),
			(float) (this.y * amp), (float) (this.z * amp));
	}

	/**
	 * Palauttaa tämän vektorin pituuden neliön. Sopii pituuksien vertailuun,
	 * koska neliöjuurta ei lasketa.
	 * 
	 * @return vektorin pituuden neliö
	 */
	public double lengthSqr()
	{
		return this.x * this.x + this.y * this.y + this.z * this.z;
	}

	/**
	 * Palauttaa vektoreiden pistetulon (skalaaritulon), eli komponenttien
	 * tulojen summan.
	 * @return pistetulo
	 */
	public double dot(Vec3f v)
	{
		// Products and sums are computed in float and only widened to double on return.
		return(this.x * v.x
		    + this.y * v.y
		    + this.z * v.z);
	}

	/**
	 * Palauttaa vektorien ristitulon, eli vektorin, joka on kohtisuorassa
	 * molempia vastaan. Kaksi samansuuntaista vektoria tuottaa null-vektorin.
	 */
	public Vec3f cross(Vec3f v) {
		// RIGHT × UP gives BACK (0,0,1). Parallel vectors give (0,0,0).
		return new Vec3f(this.y * v.z - this.z * v.y, this.z * v.x - this.x * v.z, this.x * v.y - this.y * v.x);
	}

	/**
	 * Palauttaa kulman nykyisen vektorin ja annetun välillä radiaaneina.
	 *
	 * @param v vektori, kulma jonka kanssa
	 * @return kulma radiaaneina välillä 0 - PI
	 */
	public double angle(Vec3f v) {
		double dot = this.dot(v);
		double fl = this.length() * v.length();
		// If either vector has zero length, this is 0/0 and the result is NaN.
		return Math.acos(dot / fl);
	}

	/**
	 * Palauttaa kahden vektorin välisen etäisyyden eli erotusvektorin pituuden.
	 * @param v verrattava vektori
	 * @return etäisyys väh. 0
	 * @exception NullPointerException jos parametri ei ole alustettu
	 */
	public double dist(Vec3f v) {
		return v.subtract(this).length();
	}

	/**
	 * Palauttaa uuden vektorin, joka on samansuuntainen alkuperäisen vektorin kanssa, mutta
	 * pituudeltaan 1.0. Haetaan jakamalla vektori pituudellaan.
	 * @return uusi vektori
	 */
	public Vec3f unit() {
		// A zero-length vector gives NaN components. Unlike setUnit, nothing is clamped.
		double len = this.length();
		return new Vec3f((float) (this.x / len), (float) (this.y / len), (float) (this.z / len));
	}

	/**
	 * Palauttaa tämän vektorin projektion oheisen vektorin suuntaan.
	 * Ei tarkasta argumenttia.
	 * @param u vektori, jonka suuntaan tämä vektori projisioidaan
	 */
	public Vec3f proj(Vec3f u) {
		// The result is (this·u / |u|²) u. For example, (2,3,0) projected on (1,0,0) gives
		// (2,0,0). A zero u gives NaN components.
		return u.multiply(this.dot(u)/u.lengthSqr());
	}
	
	/**
	 * Kiertää vektoria kvaternion esittämällä rotaatiolla.
	 * @param q rotaation esittävä kvaternio
	 * @return uusi vektori
	 */
	public Vec3f rotate(Quatf q)
	{
		double xx = q.x * q.x;
		double yy = q.y * q.y;
		double zz = q.z * q.z;
		double xy = q.x * q.y;
		double xz = q.x * q.z;
		double yz = q.y * q.z;
		double wx = q.w * q.x;
		double wy = q.w * q.y;
		double wz = q.w * q.z;

		float vx = this.x;
		float vy = this.y;
		float vz = this.z;

		return new Vec3f((float) ((1.0 - 2.0 * (yy + zz)) * vx + 2.0 * (xy - wz) * vy + 2.0 * (xz + wy) * vz),
						  (float) (2.0 * (xy + wz) * vx + (1.0 - 2.0 * (xx + zz)) * vy + 2.0 * (yz - wx) * vz),
						  (float) (2.0 * (xz - wy) * vx + 2.0 * (yz + wx) * vy + (1.0 - 2.0 * (xx + yy)) * vz));
	}

	/**
	 * Palauttaa uuden vektorin, joka on tämä vektori kierrettynä annetun akselin ympäri.
	 * Akselia ei tarvitse normalisoida.
	 *
	 * @param otherAxis kiertoakseli
	 * @param f rotaation kulma radiaaneina
	 * @return uusi vektori
	 */
	public Vec3f rotate(Vec3f otherAxis, double f) {
		// divide returns a new vector, so the caller's axis is not modified. A zero-length axis
		// gives NaN components.
		otherAxis = otherAxis.divide(otherAxis.length()); //velvoitus normalisointiin
		double s = Math.sin(f);
		double c = Math.cos(f);
		double one_c = 1 - c;
		
		double kx = otherAxis.x;
		double ky = otherAxis.y;
		double kz = otherAxis.z;
		double kxC = kx * one_c; //caching!
		double kyC = ky * one_c;
		double kzC = kz * one_c;

		float hx = this.x;
		float hy = this.y;
		float hz = this.z;
		// This is Rodrigues' rotation matrix for unit axis k and angle f, applied to (hx,hy,hz).
		return new Vec3f((float) (hx * (kxC * kx + c) + hy * (kxC * ky - kz * s) + hz * (kxC * kz + ky * s)),
						  (float) (hx * (kxC * ky + kz * s) + hy * (kyC * ky + c) + hz * (ky * kzC - kx * s)),
						  (float) (hx * (kxC * kz - ky * s) + hy * (ky * kzC + kx * s) + hz * (kzC * kz + c)));
	}

	/**
	 * Palauttaa vektorin, joka on tämän vektorin kierto 'x' akselin ympäri.
	 *
	 * @param f kiertokulma radiaaneina, 0 ei kierrosta
	 * @return kierretty uusi vektori
	 */
	public Vec3f rotateX(double f)
	{
		double sin = Math.sin(f);
		double cos = Math.cos(f);
		
		// Rotating UP by PI/2 gives BACK (0,0,1).
		return new Vec3f(this.x, (float) (this.y * cos - this.z * sin), (float) (this.y * sin + this.z * cos));
	}

	/**
	 * Palauttaa vektorin, joka on tämän vektorin kierto 'y' akselin ympäri.
	 * vrt. rotateX()
	 * @param f kiertokulma radiaaneina, 0 ei kierrosta
	 * @return kierretty uusi vektori
	 */
	public Vec3f rotateY(double f) {
		double sin = Math.sin(f);
		double cos = Math.cos(f);
		
		// Rotating RIGHT by PI/2 gives FRONT (0,0,-1).
		return new Vec3f((float) (this.x * cos + this.z * sin), this.y, (float) (this.x * (-sin) + this.z * cos));
	}

	/**
	 * Palauttaa vektorin, joka on tämän vektorin kierto 'z' akselin ympäri.
	 * vrt. rotateX()
 	 * @param f kiertokulma radiaaneina, 0 ei kierrosta
	 * @return kierretty uusi vektori
	 */
	public Vec3f rotateZ(double f) {
		double sin = Math.sin(f);
		double cos = Math.cos(f);
		
		// Rotating RIGHT by PI/2 gives UP.
		return new Vec3f((float) (this.x * cos - this.y * sin), (float) (this.x * sin + this.y * cos), this.z);
	}


	/** SYSTEEMINOMAISET */
	/**
	 * Luo uuden vektorin tämän vektorin komponenttien pohjalta. Sisältää samat arvot,
	 * mutta on eri olio.
	 * @return Vec3f -olio, jolla on tämän komponentit
	 */
	@Override
	public Object clone() {
		// Returns a new instance built from the components rather than calling super.clone.
		return new Vec3f(this.x, this.y, this.z);
	}

	/**
	 * Muotoilee vektorin sulkeisiin pilkuin eroteltuina komponentteina
	 * neljän desimaalin tarkkuudella.
	 */
	@Override
	public String toString() {
		// Locale.US fixes the decimal point as '.'. The space flag pads positive values with a
		// space so that columns line up with negatives.
		return String.format(Locale.US, "(% .4f, % .4f, % .4f)", this.x, this.y, this.z);
	}

	/**
	 * Muotoilee vektorin sulkeisiin pilkuin eroteltuina komponentteina
	 * annetulla desimaalitarkkuudella.
	 * @param digits desimaalien määrä
	 */
	public String toString(int digits) {
		// This uses the default locale, so the decimal separator may be a comma.
		return String.format("(% ." + digits + "f, % ." + digits + "f, % ." + digits + "f)",
			this.x, this.y, this.z);
	}
	
	/**
	 * Muotoilee komponentit annetulla muotoilukaavalla.
	 * @param format String.format()-yhteensopiva muotoilukaava kolmelle float-arvolle
	 */
	public String toString(String format) {
		return String.format(format, this.x, this.y, this.z);
	}

	/**
	 * Muotoilee vektorin komponentit välilyönnein eroteltuna merkkijonoksi.
	 * @see #parseString(String)
	 */
	public String serializeString() {
		// Float.toString ignores the locale and parseFloat reads its output back to the same
		// float, NaN and Infinity included. That makes this form round-trip through parseString.
		return Float.toString(this.x) + " " + Float.toString(this.y) + " " + Float.toString(this.z);
	}
	
	/**
	 * Lukee komponentit välilyönnein erotellusta merkkijonosta.
	 * @see #serializeString()
	 * @param strs merkkijono, jossa on vähintään kolme välilyönnein eroteltua lukua
	 * @return true, jos kaikki kolme komponenttia saatiin luettua
	 */
	public boolean parseString(String strs) {

		// An empty string returns false and leaves the vector unchanged. A null string throws
		// NullPointerException.
		if(strs.length() != 0)
		{
			// This splits on single spaces. Repeated, leading or trailing-only spaces produce
			// empty tokens, and an empty token makes parseFloat throw, so ok becomes false. Tokens
			// after the third are ignored.
			String[] components = strs.split(" ");
			boolean ok = true;
	
			if(components.length >= 3)
			{
				// Each component is parsed on its own. A bad token leaves only that field at its
				// previous value, while the others are still updated.
				try {
					this.x = Float.parseFloat(components[0]);
				} catch(NumberFormatException e) {
					ok = false;
				}
	
				try {
					this.y = Float.parseFloat(components[1]);
				} catch(NumberFormatException e) {
					ok = false;
				}
	
				try {
					this.z = Float.parseFloat(components[2]);
				} catch(NumberFormatException e) {
					ok = false;
				}
			}
			else
			{
				// This check is always true here, because the branch is reached only when there
				// are fewer than three components.
				if(components.length < 3)
					ok = false;
			}
			return(ok);
		}
		else
		{
			return false;
		}
	}
	

	/**
	 * Lukee vektorin merkkijonosta annettuun vektoriin tai uuteen vektoriin.
	 *
	 * @param strs merkkijono, jossa on kolme välilyönnein eroteltua komponenttia
	 * @param v vektori johon sijoittaa, voi olla myös null, jolloin luodaan uusi
	 */
	public static Vec3f parseString(String strs, Vec3f v)
	{
		if(v != null) {
			// The success flag of parseString is not passed on, so a bad string still returns v.
			v.parseString(strs);
		} else {
			v = new Vec3f(strs);
		}
		return v;
	}
}
