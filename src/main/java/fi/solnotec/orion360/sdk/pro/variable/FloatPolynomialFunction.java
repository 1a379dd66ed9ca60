package fi.solnotec.orion360.sdk.pro.variable;

import fi.solnotec.orion360.sdk.pro.OrionContext;

/**
 * Float polynomial variable function.
 *<pre> {@code
<ul>
{@code <variable class="FloatPolynomialFunction" name="lightIntensity" output="pnt">
      <input>         Variable reference.
      <coeffs>         Polynomical coefficients of polynomius, from term a_0*x^0 ... a_1*x^(n-1) +  a_n*x^n.
</variable> }
</pre>
 */
public class FloatPolynomialFunction extends Float1Function implements InVariable<Float>, OutVariable<Float> {

	/**
	 * Constructs the function and then calls setCoeffs, so a null array leaves the native
	 * defaults.
	 */
	public static FloatPolynomialFunction fromCoeffs(OrionContext orionContext, float[] coeffs) {
		FloatPolynomialFunction fun = new FloatPolynomialFunction(orionContext);
		fun.setCoeffs(coeffs);
		return fun;
	}

	public FloatPolynomialFunction(OrionContext orionContext) {
		super(orionContext);
        mNativeHandle = nativeCreate(mOCtxID);
	}
	
	@Override
	public Float getValue(){
		return nativeGetOutputValue(mOCtxID, mNativeHandle);
	}

	public void setCoeffs(float[] value){
		// A null array is ignored, so the previous coefficients stay in effect.
		if (value == null)
			return;
		nativeSetCoeffs(mOCtxID, mNativeHandle, value);
	}

	private native int nativeCreate(int ocontextID);
	protected native float nativeGetOutputValue(int ocontextID, int handle);
	protected native void nativeSetCoeffs(int ocontextID, int handle, float[] value);

}
