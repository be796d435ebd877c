package unnamed;

import android.graphics.Color;

/** Utility methods for ARGB colors. */
public abstract class ColorUtils {
  public static final int TRANSPARENT;

  static {
    TRANSPARENT = 0;
    new ThreadLocal<>();
  }

  /**
   * Converts a color in the CIE XYZ color space to a color in the sRGB color space.
   */
  public static int xyzToRgb(double x, double y, double z) {
    // The inputs are on a 0–100 scale; dividing by 100 gives linear sRGB values near 0–1.
    double rl = (    +3.2406*x +  -1.5372 *y +  -0.4986*z)/100;
    double gl = (    -0.9689*x +   1.8758 *y +   0.0415*z)/100;
    double bl = (     0.0557*x +  -0.2040 *y +   1.0570*z)/100;
    
    // This is the sRGB transfer curve. At or below 0.0031308 it uses the linear segment.
    double r = (rl > 0.0031308) ? (1.055 * Math.pow(rl, 1/2.4) - 0.055) : 12.92*rl;
    double g = (gl > 0.0031308) ? (1.055 * Math.pow(gl, 1/2.4) - 0.055) : 12.92*gl;
    double b = (bl > 0.0031308) ? (1.055 * Math.pow(bl, 1/2.4) - 0.055) : 12.92*bl;
    
    int red = (int) Math.round(255 * r);
    // Out-of-gamut XYZ can give components below 0 or above 255, so each one is clamped.
    red = (red < 0 ? 0 : Math.min(red, 255));
    int green = (int) Math.round(255 * g);
    green = (green < 0 ? 0 : Math.min(green, 255));
    int blue = (int) Math.round(255 * b);
    blue = (blue < 0 ? 0 : Math.min(blue, 255));
    return Color.rgb(red, green, blue);
  }

  /**
   * Return a single color from "blending" color A on top of color B.
   *
   * @param colorA the color on top
   * @param colorB the color on the bottom
   * @return the alpha-blended color as a single ARGB int
   */
  public static int blendColors(int colorA, int colorB) {
    final int bAlpha = Color.alpha(colorB);
    final int aAlpha = Color.alpha(colorA);
    // Alphas range over 0x0 -> 0xFF instead of 0.0 -> 1.0, so the product is scaled back by 255.
    final int newAlpha = 255 - (((255 - aAlpha) * (255 - bAlpha))/255);
    return Color.argb(
        newAlpha,
        blendColorsComponent(Color.red(colorA), aAlpha, Color.red(colorB), bAlpha, newAlpha),
        blendColorsComponent(Color.green(colorA), aAlpha, Color.green(colorB), bAlpha, newAlpha),
        blendColorsComponent(Color.blue(colorA), aAlpha, Color.blue(colorB), bAlpha, newAlpha));
  }

  /**
   * Does one of the components in a pair of colors based on their alphas (alpha are also from
   * 0x0 -> 0xFF instead of 0.0 -> 1.0.)
   *
   * @param aComp A component
   * @param aAlpha A alpha
   * @param bComp B component
   * @param bAlpha B alpha
   * @param newAlpha Blended alpha for scaling purposes
   * @return blended component
   */
  public static int blendColorsComponent(
      final int aComp,
      final int aAlpha,
      final int bComp,
      final int bAlpha,
      final int newAlpha) {
    // newAlpha is 0 only when both alphas are 0. Returning early avoids dividing by zero.
    if (newAlpha == 0) {
      return 0;
    }
    // Integer division truncates. Example: a fully opaque A of 255 yields exactly 255, whatever B
    // is.
    return (aComp * 255 * aAlpha + bComp * bAlpha * (255 - aAlpha))/(newAlpha * 255);
  }
}
