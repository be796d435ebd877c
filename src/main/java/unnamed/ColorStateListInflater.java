/*
 * Builds a ColorStateList from a selector XML resource. inflate moves to the root tag and calls
 * parseSelector. parseSelector reads each direct item child: its color, which may be a reference
 * and is resolved recursively when it points to another list; an alpha multiplier; an optional L*
 * lightness target; and its state attributes. Colors and state specs gather in parallel arrays
 * that grow as needed, then are copied to exact length for the ColorStateList. When L* is set, a
 * nested search over chroma and tone finds a color of that lightness at the item's hue.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import com.dorrorio.lite.R;

import java.io.IOException;
import java.lang.reflect.Array;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class ColorStateListInflater {
    /**
     * Each thread reuses one TypedValue for resolving item references, so parsing does not
     * allocate one per item.
     */
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

    public static ColorStateList inflate(Resources resources, XmlResourceParser xmlResourceParser, Resources.Theme theme) throws IOException, XmlPullParserException {
        int next;
        AttributeSet asAttributeSet = Xml.asAttributeSet(xmlResourceParser);
        // Skips everything before the first START_TAG; reaching END_DOCUMENT first means
        // the file has no root element.
        do {
            next = xmlResourceParser.next();
            if (next == XmlPullParser.START_TAG) {
                break;
            }
        } while (next != XmlPullParser.END_DOCUMENT);
        if (next != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }
        return parseSelector(resources, xmlResourceParser, asAttributeSet, theme);
    }

    /**
     * The parser must sit on the root START_TAG, and that tag must be named selector. Any other
     * name throws.
     */
    public static ColorStateList parseSelector(Resources resources, XmlResourceParser xmlResourceParser, AttributeSet attributeSet, Resources.Theme theme) throws IOException, XmlPullParserException {
        String name = xmlResourceParser.getName();
        if (!name.equals("selector")) {
            throw new XmlPullParserException(xmlResourceParser.getPositionDescription() + ": invalid color state list tag " + name);
        }
        // Items are expected one level below the selector. That depth also marks where the
        // selector's closing tag is found.
        int depth = xmlResourceParser.getDepth() + 1;
        // Initial capacity of 20 items. Both arrays grow together further down.
        int[][] stateSpecs = new int[20][];
        int[] colors = new int[20];
        int count = 0;
        while (true) {
            int next = xmlResourceParser.next();
            if (next == XmlPullParser.END_DOCUMENT) {
                break;
            }
            int currentDepth = xmlResourceParser.getDepth();
            // An END_TAG above item depth is the selector's own close tag, so parsing stops
            // there.
            if (currentDepth < depth && next == XmlPullParser.END_TAG) {
                break;
            }
            // Only item start tags at or above item depth count. Tags nested inside an item, or
            // with any other name, are skipped.
            if (next == XmlPullParser.START_TAG && currentDepth <= depth && xmlResourceParser.getName().equals("item")) {
                int[] itemAttrs = StyleableAttrs.COLOR_STATE_LIST_ITEM;
                // With a theme, theme attributes in the item can resolve. Without one, only plain
                // resource values are read.
                TypedArray obtainAttributes = theme == null ? resources.obtainAttributes(attributeSet, itemAttrs) : theme.obtainStyledAttributes(attributeSet, itemAttrs, 0, 0);
                // -1 means the color attribute is not a resource reference, so it is read directly
                // below.
                int resourceId = obtainAttributes.getResourceId(0, -1);
                int color;
                if (resourceId != -1) {
                    TypedValue typedValue = typedValueCache.get();
                    if (typedValue == null) {
                        typedValue = new TypedValue();
                        typedValueCache.set(typedValue);
                    }
                    // Passing true follows reference chains, so typedValue holds the final value
                    // type.
                    resources.getValue(resourceId, typedValue, true);
                    int valueType = typedValue.type;
                    // In the TypedValue color-int range the reference resolves
                    // straight to a color.
                    if (valueType >= TypedValue.TYPE_FIRST_COLOR_INT && valueType <= TypedValue.TYPE_LAST_COLOR_INT) {
                        color = obtainAttributes.getColor(0, -65281);
                    } else {
                        // The referenced resource may itself be a color state list.
                        try {
                            XmlResourceParser nestedParser = resources.getXml(resourceId);
                            try {
                                // A nested color state list supplies only its default color to
                                // this item. The nested parser is closed whether or not inflation
                                // succeeds.
                                color = inflate(resources, nestedParser, theme).getDefaultColor();
                            } finally {
                                nestedParser.close();
                            }
                        } catch (Exception unused) {
                            // If the reference can't be parsed as XML in any way, the color is
                            // read as a plain color instead.
                            color = obtainAttributes.getColor(0, -65281);
                        }
                    }
                } else {
                    color = obtainAttributes.getColor(0, -65281);
                }
                float alphaMod;
                // Alpha comes from index 1 if set, else from index 3, else 1.0. A multiplier of
                // 1.0 together with no L* skips the alpha and L* step entirely.
                if (obtainAttributes.hasValue(1)) {
                    alphaMod = obtainAttributes.getFloat(1, 1.0f);
                } else {
                    alphaMod = obtainAttributes.hasValue(3) ? obtainAttributes.getFloat(3, 1.0f) : 1.0f;
                }
                // Index 2 is used for L* only on API 31 and up, and otherwise index 4. The default
                // -1 falls outside 0..100, which marks that no L* was given.
                float lStar = (Build.VERSION.SDK_INT < 31 || !obtainAttributes.hasValue(2)) ? obtainAttributes.getFloat(4, -1.0f) : obtainAttributes.getFloat(2, -1.0f);
                // The TypedArray is recycled as soon as its values are read. The state loop below
                // reads the raw AttributeSet instead.
                obtainAttributes.recycle();
                int attributeCount = attributeSet.getAttributeCount();
                int[] stateSpec = new int[attributeCount];
                int stateCount = 0;
                // Each attribute except color, alpha and lStar becomes a state entry: the positive
                // id if its value is true, the negative id if false. Example: state_pressed="true"
                // and state_enabled="false" give [+pressed, -enabled].
                for (int index = 0; index < attributeCount; index++) {
                    int attributeNameResource = attributeSet.getAttributeNameResource(index);
                    if (attributeNameResource != android.R.attr.color && attributeNameResource != android.R.attr.alpha && attributeNameResource != R.attr.alpha && attributeNameResource != R.attr.lStar) {
                        stateSpec[stateCount] = attributeSet.getAttributeBooleanValue(index, false) ? attributeNameResource : -attributeNameResource;
                        stateCount++;
                    }
                }
                // Shrinks the spec to the entries actually filled. An item with no state
                // attributes gets an empty spec, which matches any state.
                int[] trimmedStateSet = StateSet.trimStateSet(stateSpec, stateCount);
                boolean hasLStar = lStar >= 0.0f && lStar <= 100.0f;
                if (alphaMod != 1.0f || hasLStar) {
                    // Scales the color's alpha and rounds it, then clamps to 0..255. Example:
                    // alpha 255 with multiplier 0.5 gives 127.5 + 0.5 = 128.
                    int alpha = (int) (Color.alpha(color) * alphaMod + 0.5f);
                    if (alpha < 0) {
                        alpha = 0;
                    } else if (alpha > 255) {
                        alpha = 255;
                    }
                    lStarAdjust:
                    {
                        if (hasLStar) {
                            HctColor baseColor = HctColor.fromInt(color);
                            CamViewingConditions defaultConditions = CamViewingConditions.DEFAULT;
                            float highChroma = baseColor.chroma;
                            // Colors with chroma below 1, or an L* that rounds to 0 or 100 or
                            // beyond, skip the search and go straight to Ir.E(lStar).
                            if (!(highChroma < 1.0d) && !(Math.round(lStar) <= 0.0d) && !(Math.round(lStar) >= 100.0d)) {
                                float hue = baseColor.hue;
                                float clampedHue;
                                if (hue < 0.0f) {
                                    clampedHue = 0.0f;
                                } else {
                                    // Hue is clamped to 0..360 before colors are rebuilt at that
                                    // hue.
                                    clampedHue = Math.min(360.0f, hue);
                                }
                                // Binary search over chroma, and within each step over tone, for the closest match.
                                float chroma = highChroma;
                                HctColor bestColor = null;
                                boolean firstPass = true;
                                float lowChroma = 0.0f;
                                // The outer loop narrows the chroma interval until it is narrower
                                // than 0.4. Each pass runs a full tone search at the current
                                // chroma.
                                while (Math.abs(lowChroma - highChroma) >= 0.4f) {
                                    float bestLStarDiff = 1000.0f;
                                    float bestDistance = 1000.0f;
                                    float lowTone = 0.0f;
                                    float highTone = 100.0f;
                                    HctColor candidate = null;
                                    // Inner bisection over tone 0..100 until the interval is
                                    // within 0.01, looking for a tone whose computed L* matches
                                    // the target.
                                    while (Math.abs(lowTone - highTone) > 0.01f) {
                                        float midTone = ((highTone - lowTone) / 2.0f) + lowTone;
                                        int argb = HctColor.fromHct(midTone, chroma, clampedHue).toInt(CamViewingConditions.DEFAULT);
                                        float red = Ir.G(Color.red(argb));
                                        float green = Ir.G(Color.green(argb));
                                        float blue = Ir.G(Color.blue(argb));
                                        float[] matrixRow = Ir.e[1];
                                        float redPart = red * matrixRow[0];
                                        float greenPart = green * matrixRow[1] + redPart;
                                        // Luminance is the weighted sum of the three transformed
                                        // channels, using row 1 of Ir.e, then divided by 100.
                                        float luminance = (blue * matrixRow[2] + greenPart) / 100.0f;
                                        float computedLStar;
                                        // Standard CIE L* from relative luminance: linear below
                                        // the 0.008856452 threshold, cube root above it.
                                        if (luminance <= 0.008856452f) {
                                            computedLStar = luminance * 903.2963f;
                                        } else {
                                            computedLStar = (float) Math.cbrt(luminance) * 116.0f - 16.0f;
                                        }
                                        float lStarDiff = Math.abs(lStar - computedLStar);
                                        // A tone within 0.2 of the target L* is accepted only if
                                        // the color it really produces stays close to the
                                        // requested hue. Closeness is measured against a reference
                                        // built from the same tone and chroma at that hue, with
                                        // distance 1.41 * d^0.63 over the J, a and b differences,
                                        // and it must be at most 1.0.
                                        if (lStarDiff < 0.2f) {
                                            HctColor found = HctColor.fromInt(argb);
                                            HctColor reference = HctColor.fromHct(found.tone, found.chroma, clampedHue);
                                            float deltaJ = found.camJ - reference.camJ;
                                            float deltaA = found.camA - reference.camA;
                                            float deltaB = found.camB - reference.camB;
                                            float distance = (float) (Math.pow(Math.sqrt(deltaB * deltaB + (deltaA * deltaA + deltaJ * deltaJ)), 0.63d) * 1.41d);
                                            if (distance <= 1.0f) {
                                                candidate = found;
                                                bestDistance = distance;
                                                bestLStarDiff = lStarDiff;
                                            }
                                        }
                                        // Both differences at zero is an exact hit, so bisection
                                        // stops early.
                                        if (bestLStarDiff == 0.0f && bestDistance == 0.0f) {
                                            break;
                                        }
                                        // Computed L* rises with tone, so a too-dark result moves
                                        // the lower bound up and a too-light one moves the upper
                                        // bound down.
                                        if (computedLStar < lStar) {
                                            lowTone = midTone;
                                        } else {
                                            highTone = midTone;
                                        }
                                    }
                                    // The first pass tries the original chroma. A hit there is
                                    // used at once and leaves the lStarAdjust block. Without a
                                    // hit, the chroma range is halved for the search.
                                    if (firstPass) {
                                        if (candidate != null) {
                                            color = candidate.toInt(defaultConditions);
                                            break lStarAdjust;
                                        }
                                        chroma = ((highChroma - lowChroma) / 2.0f) + lowChroma;
                                        firstPass = false;
                                    } else {
                                        // Later passes search for the highest chroma that still
                                        // hits the target. A miss lowers the ceiling, a hit
                                        // records the color and raises the floor. Example:
                                        // starting at 40, a miss tries 20, a hit at 20 tries 30,
                                        // and so on.
                                        if (candidate == null) {
                                            highChroma = chroma;
                                        } else {
                                            bestColor = candidate;
                                            lowChroma = chroma;
                                        }
                                        chroma = ((highChroma - lowChroma) / 2.0f) + lowChroma;
                                    }
                                }
                                if (bestColor != null) {
                                    color = bestColor.toInt(defaultConditions);
                                } else {
                                    // No chroma reached the target, so the color comes from
                                    // Ir.E(lStar) alone.
                                    color = Ir.E(lStar);
                                }
                            } else {
                                color = Ir.E(lStar);
                            }
                        }
                    }
                    // Keeps the low 24 RGB bits of the chosen color and puts the scaled alpha in
                    // the top byte, even when L* changed the color.
                    color = (color & 16777215) | (alpha << 24);
                }
                int newCount = count + 1;
                // Grows to 8 when count is 4 or less, otherwise doubles. With the initial 20, the
                // 21st item grows both arrays to 40.
                if (newCount > colors.length) {
                    int[] grownColors = new int[count <= 4 ? 8 : count * 2];
                    System.arraycopy(colors, 0, grownColors, 0, count);
                    colors = grownColors;
                }
                colors[count] = color;
                if (newCount > stateSpecs.length) {
                    int[][] grownSpecs = (int[][]) Array.newInstance(stateSpecs.getClass().getComponentType(), count <= 4 ? 8 : count * 2);
                    System.arraycopy(stateSpecs, 0, grownSpecs, 0, count);
                    stateSpecs = grownSpecs;
                }
                stateSpecs[count] = trimmedStateSet;
                count = newCount;
            }
        }
        // Copies to exact length, because ColorStateList uses the whole arrays and the spare slots
        // would be null or zero.
        int[] finalColors = new int[count];
        int[][] finalStateSpecs = new int[count][];
        System.arraycopy(colors, 0, finalColors, 0, count);
        System.arraycopy(stateSpecs, 0, finalStateSpecs, 0, count);
        return new ColorStateList(finalStateSpecs, finalColors);
    }
}
