package unnamed;

import android.graphics.Color;

/**
 * UI toolkit piece: a color in the CAM16 color appearance model: hue, chroma and lightness (tone,
 * J), with the J*, a*, b* coordinates (camJ, camA, camB) that distances between colors are measured
 * in.
 */
public final class HctColor {
    // CAM16 RGB to CIE XYZ, the inverse of AppUtils.adaptationMatrix.
    private static final float[][] CAM16RGB_TO_XYZ = {
            {1.8620678f, -1.0112547f, 0.14918678f},
            {0.38752654f, 0.62144744f, -0.00897398f},
            {-0.0158415f, -0.03412294f, 1.0499644f}};

    public final float hue;
    public final float chroma;
    public final float tone;
    public final float camJ;
    public final float camA;
    public final float camB;

    public HctColor(float hue, float chroma, float tone, float m) {
        this.hue = hue;
        this.chroma = chroma;
        this.tone = tone;
        double hueRadians = Math.toRadians(hue);
        float mStar = (float) (Math.log(1.0 + 0.0228 * m) / 0.0228);
        this.camJ = 1.7f * tone / (1.0f + 0.007f * tone);
        this.camA = mStar * (float) Math.cos(hueRadians);
        this.camB = mStar * (float) Math.sin(hueRadians);
    }

    /** The color of an ARGB value, seen in the default viewing conditions. */
    public static HctColor fromInt(int argb) {
        CamViewingConditions vc = CamViewingConditions.DEFAULT;
        float red = Ir.G(Color.red(argb));
        float green = Ir.G(Color.green(argb));
        float blue = Ir.G(Color.blue(argb));
        float[][] toXyz = Ir.e;
        float x = red * toXyz[0][0] + green * toXyz[0][1] + blue * toXyz[0][2];
        float y = red * toXyz[1][0] + green * toXyz[1][1] + blue * toXyz[1][2];
        float z = red * toXyz[2][0] + green * toXyz[2][1] + blue * toXyz[2][2];
        float[][] toCam = AppUtils.adaptationMatrix;
        float[] adapted = new float[3];
        for (int i = 0; i < 3; i++) {
            float d = vc.rgbFactors[i] * (x * toCam[i][0] + y * toCam[i][1] + z * toCam[i][2]);
            float af = (float) Math.pow(vc.adaptingLuminanceFl * Math.abs(d) / 100.0, 0.42);
            adapted[i] = Math.signum(d) * 400.0f * af / (af + 27.13f);
        }
        float rA = adapted[0];
        float gA = adapted[1];
        float bA = adapted[2];
        float a = (11.0f * rA - 12.0f * gA + bA) / 11.0f;
        float b = (rA + gA - 2.0f * bA) / 9.0f;
        float u = (20.0f * rA + 20.0f * gA + 21.0f * bA) / 20.0f;
        float p2 = (40.0f * rA + 20.0f * gA + bA) / 20.0f;
        float hue = (float) Math.toDegrees(Math.atan2(b, a));
        if (hue < 0.0f) {
            hue += 360.0f;
        } else if (hue >= 360.0f) {
            hue -= 360.0f;
        }
        float j = 100.0f * (float) Math.pow(p2 * vc.nbb / vc.achromaticResponse, vc.surroundC * vc.zFactor);
        float huePrime = hue < 20.14f ? hue + 360.0f : hue;
        float eHue = 0.25f * (float) (Math.cos(Math.toRadians(huePrime) + 2.0) + 3.8);
        float p1 = 50000.0f / 13.0f * eHue * vc.surroundFc * vc.ncb;
        float t = p1 * (float) Math.sqrt(a * a + b * b) / (u + 0.305f);
        float alpha = (float) Math.pow(t, 0.9) * (float) Math.pow(1.64 - Math.pow(0.29, vc.backgroundRatio), 0.73);
        float c = alpha * (float) Math.sqrt(j / 100.0);
        // The CAM16 lightness J is stored as tone in this stub, unlike the library's HCT color,
        // whose tone is CIELAB L* taken from the color's relative luminance.
        return new HctColor(hue, c, j, c * vc.flRoot);
    }

    /** The color of a lightness (tone), chroma and hue, in the default viewing conditions. */
    public static HctColor fromHct(float tone, float chroma, float hue) {
        // This stub uses tone directly as J and keeps the chroma as given, with no search for a
        // displayable color; the library's HCT color solves for the nearest sRGB color instead,
        // which can lower the chroma, and reads tone as L*.
        return new HctColor(hue, chroma, tone, chroma * CamViewingConditions.DEFAULT.flRoot);
    }

    /** The ARGB value of this color seen in the given viewing conditions; colors outside sRGB are clipped. */
    public int toInt(CamViewingConditions vc) {
        float alpha = (this.chroma == 0.0f || this.tone == 0.0f) ? 0.0f : this.chroma / (float) Math.sqrt(this.tone / 100.0);
        float t = (float) Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, vc.backgroundRatio), 0.73), 1.0 / 0.9);
        double hueRadians = Math.toRadians(this.hue);
        float eHue = 0.25f * (float) (Math.cos(hueRadians + 2.0) + 3.8);
        float ac = vc.achromaticResponse * (float) Math.pow(this.tone / 100.0, 1.0 / vc.surroundC / vc.zFactor);
        float p1 = eHue * (50000.0f / 13.0f) * vc.surroundFc * vc.ncb;
        float p2 = ac / vc.nbb;
        float hSin = (float) Math.sin(hueRadians);
        float hCos = (float) Math.cos(hueRadians);
        float gamma = 23.0f * (p2 + 0.305f) * t / (23.0f * p1 + 11.0f * t * hCos + 108.0f * t * hSin);
        float a = gamma * hCos;
        float b = gamma * hSin;
        float[] adapted = {
                (460.0f * p2 + 451.0f * a + 288.0f * b) / 1403.0f,
                (460.0f * p2 - 891.0f * a - 261.0f * b) / 1403.0f,
                (460.0f * p2 - 220.0f * a - 6300.0f * b) / 1403.0f};
        float[] rgb = new float[3];
        for (int i = 0; i < 3; i++) {
            float base = (float) Math.max(0.0, 27.13 * Math.abs(adapted[i]) / (400.0 - Math.abs(adapted[i])));
            rgb[i] = Math.signum(adapted[i]) * (100.0f / vc.adaptingLuminanceFl) * (float) Math.pow(base, 1.0 / 0.42) / vc.rgbFactors[i];
        }
        float[][] m = CAM16RGB_TO_XYZ;
        return ColorUtils.xyzToRgb(
                rgb[0] * m[0][0] + rgb[1] * m[0][1] + rgb[2] * m[0][2],
                rgb[0] * m[1][0] + rgb[1] * m[1][1] + rgb[2] * m[1][2],
                rgb[0] * m[2][0] + rgb[1] * m[2][1] + rgb[2] * m[2][2]);
    }
}
