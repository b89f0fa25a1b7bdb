// Stand-in for the image-edit library's 3x3 matrix (the 9 values of an android Matrix, row by row).
package matrix;

public class MatrixValues {
    private final float[] mValues;

    public MatrixValues(float[] values) {
        mValues = values.clone();
    }

    public float[] getValues() {
        return mValues.clone();
    }

    // The inverse by the adjugate; a singular matrix gives infinite or NaN values.
    public MatrixValues inverse() {
        float[] m = mValues;
        float a = m[0], b = m[1], c = m[2], d = m[3], e = m[4], f = m[5], g = m[6], h = m[7], i = m[8];
        float det = a * (e * i - f * h) - b * (d * i - f * g) + c * (d * h - e * g);
        return new MatrixValues(new float[]{
                (e * i - f * h) / det, (c * h - b * i) / det, (b * f - c * e) / det,
                (f * g - d * i) / det, (a * i - c * g) / det, (c * d - a * f) / det,
                (d * h - e * g) / det, (b * g - a * h) / det, (a * e - b * d) / det});
    }
}
