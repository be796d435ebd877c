/*
 * Builds one fixed set of colour-appearance viewing conditions when the class loads and exposes it
 * as DEFAULT. The static block projects the white point through the adaptation matrix, derives the
 * degree of adaptation, per-channel gains and the luminance factor fl, then compresses the adapted
 * white to get its achromatic response. It reads AppUtils.whitePoint, AppUtils.adaptationMatrix
 * and AppUtils.referenceY(), so those must be ready before this class is first used.
 */
package unnamed;

public final class CamViewingConditions {
   public static final CamViewingConditions DEFAULT;
   public final float adaptingLuminanceFl;
   public final float backgroundRatio;
   public final float zFactor;
   public final float ncb;
   public final float nbb;
   public final float flRoot;
   public final float achromaticResponse;
   public final float[] rgbFactors;
   public final float surroundFc;
   public final float surroundC;

   public CamViewingConditions(float backgroundRatio, float achromaticResponse, float nbb, float ncb, float surroundC, float surroundFc, float[] rgbFactors, float adaptingLuminanceFl, float flRoot, float zFactor) {
      this.backgroundRatio = backgroundRatio;
      this.achromaticResponse = achromaticResponse;
      this.nbb = nbb;
      this.ncb = ncb;
      this.surroundC = surroundC;
      this.surroundFc = surroundFc;
      this.rgbFactors = rgbFactors;
      this.adaptingLuminanceFl = adaptingLuminanceFl;
      this.flRoot = flRoot;
      this.zFactor = zFactor;
   }

   static {
      float[] whitePoint = AppUtils.whitePoint;
      float adaptingLuminance = (float) ((double) AppUtils.referenceY() * 63.66197723675813D / 100.0D);
      float[][] matrix = AppUtils.adaptationMatrix;
      float xw = whitePoint[0];
      float[] m0 = matrix[0];
      float p0 = xw * m0[0];
      float yw = whitePoint[1];
      float p1 = p0 + yw * m0[1];
      float zw = whitePoint[2];
      // Each sum is one matrix row dotted with the white point, giving the white's response in
      // that channel.
      float sumR = p1 + zw * m0[2];
      float[] m1 = matrix[1];
      float q0 = xw * m1[0];
      float q1 = q0 + yw * m1[1];
      float sumG = q1 + zw * m1[2];
      float[] m2 = matrix[2];
      float r0 = xw * m2[0];
      float r1 = r0 + yw * m2[1];
      float sumB = r1 + zw * m2[2];
      float surround = 1.0F;
      // surround is fixed at 1.0, so surroundC is always 0.69 and the stored surroundFc is 1.0.
      float surroundC = surround >= 0.9 ? 0.69F : 0.655F;
      // degree of adaptation, clamped to [0, 1]
      float degree = (1.0F - ((float) Math.exp((double) ((-adaptingLuminance - 42.0F) / 92.0F)) * 0.2777778F)) * surround;
      double degreeValue = (double) degree;
      if (degreeValue > 1.0D) {
         degree = 1.0F;
      } else if (degreeValue < 0.0D) {
         degree = 0.0F;
      }

      // Blends full adaptation (100 over the white's channel) with none (1) by degree; degree 1
      // with sumR 95 gives about 1.0526, and degree 0 gives 1.
      float rFactor = 100.0F / sumR * degree + 1.0F - degree;
      float gFactor = 100.0F / sumG * degree + 1.0F - degree;
      float bFactor = 100.0F / sumB * degree + 1.0F - degree;
      float[] rgbFactors = new float[]{rFactor, gFactor, bFactor};
      float k = 1.0F / (5.0F * adaptingLuminance + 1.0F);
      float k4 = k * k * k * k;
      // With adaptingLuminance 0, k and k4 are both 1, so fl is 0; higher luminance shifts weight
      // onto the cube-root term.
      float fl = k4 * adaptingLuminance + 0.1F * (1.0F - k4) * (1.0F - k4) * (float) Math.cbrt((double) adaptingLuminance * 5.0D);
      float nDouble = AppUtils.referenceY() / whitePoint[1];
      double n = (double) nDouble;
      // n is referenceY over the white's Y; this value, 1.48 plus sqrt(n), is passed as zFactor,
      // while ncb fills both the nbb and ncb fields.
      float nbb = (float) Math.sqrt(n) + 1.48F;
      float ncb = 0.725F / (float) Math.pow(n, 0.2D);
      float[] rgbAfterFl = new float[]{(float) Math.pow((double) (rgbFactors[0] * fl * sumR) / 100.0D, 0.42D), (float) Math.pow((double) (rgbFactors[1] * fl * sumG) / 100.0D, 0.42D), (float) Math.pow((double) (rgbFactors[2] * fl * sumB) / 100.0D, 0.42D)};
      float ra = rgbAfterFl[0];
      float ga = rgbAfterFl[1];
      float ba = rgbAfterFl[2];
      // x*400/(x+27.13) maps any non-negative input into [0, 400).
      float[] rgbA = new float[]{400.0F * ra / (ra + 27.13F), 400.0F * ga / (ga + 27.13F), 400.0F * ba / (ba + 27.13F)};
      float achromatic = (rgbA[0] * 2.0F + rgbA[1] + rgbA[2] * 0.05F) * ncb;
      // backgroundRatio receives n, and flRoot is the fourth root of fl.
      DEFAULT = new CamViewingConditions(nDouble, achromatic, ncb, ncb, surroundC, surround, rgbFactors, fl, (float) Math.pow((double) fl, 0.25D), nbb);
   }
}
