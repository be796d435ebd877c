/*
 * Accumulates one caption's text (capped at 32 characters) and its style entries, then turns them
 * into a cue. Callers append or backspace characters, add style entries to visibleSpans and
 * earlier lines to rolledUpCaptions, then call build. build puts the rolled-up lines above the
 * styled current text from buildSpannedString and derives a horizontal position and a line number
 * from column, indent, row and windowStyle. The WebVTT layout fields are not read by build.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import java.util.ArrayList;

/**
 * Builds a cue from caption text, its style entries and the captions rolled up above it.
 */
public final class CueBuilder {
  /**
   * Style entries in ascending start order: each one styles the text from its start up to the next
   * entry's start, or up to the end of the text for the last entry.
   */
  public final ArrayList<CueStyle> visibleSpans = new ArrayList<>();
  public final ArrayList<CharSequence> rolledUpCaptions = new ArrayList<>();
  public final StringBuilder captionStringBuilder = new StringBuilder();
  
  public int windowStyle;
  public int row;
  public int column;
  public int indent;
  /**
   * Only read by build when windowStyle is 1 and row is 7 or less.
   */
  public int captionRowCount;

  // The layout of a WebVTT cue, which WebvttCueBuilder sets on a CueBuilder made without arguments.
  public Layout.Alignment textAlignment;
  public float line;
  public int lineType;
  public int lineAnchor;
  public float position;
  public int positionAnchor;
  public float size;
  public int width;
  public CharSequence text;

  public CueBuilder() {
  }
  
  public CueBuilder(int windowStyle, int captionRowCount) {
    this.windowStyle = windowStyle;
    visibleSpans.clear();
    rolledUpCaptions.clear();
    captionStringBuilder.setLength(0);
    row = 15;
    column = 0;
    indent = 0;
    this.captionRowCount = captionRowCount;
  }
  
  public void append(char c) {
	StringBuilder b = captionStringBuilder;
    // Extra characters past 32, the line width that build positions against, are dropped without
    // error.
    if (b.length() >= 32) {return;}
    b.append(c);
  }
  
  public void backspace() {
	StringBuilder b = captionStringBuilder;
    int length = b.length();
    if (length <= 0) {return;}
    b.delete(length - 1, length);
    ArrayList<CueStyle> spans = visibleSpans;
    // Entries that started at the old end of the text now lie past it, so each moves back by one,
    // and the scan stops at the first entry that starts earlier. E.g. text "ab" with entries at 0
    // and 2 becomes "a" with entries at 0 and 1.
    for (int i = spans.size() - 1; i >= 0; i--) {
      CueStyle entry = spans.get(i);
      if (entry.start != length) {break;} // entry not at the tail of the text
      entry.start = entry.start - 1;
    }
  }
  
  public boolean isEmpty() {
    return visibleSpans.isEmpty()
      && rolledUpCaptions.isEmpty()
      && captionStringBuilder.length() == 0;
  }
  
  public Cue build(int positionAnchor) {
    SpannableStringBuilder cueString = new SpannableStringBuilder();
    for (int i = 0; i < rolledUpCaptions.size(); i++) {
      cueString.append(rolledUpCaptions.get(i));
      cueString.append('\n');
    }
    cueString.append(buildSpannedString());
    if (cueString.length() == 0) {
      // The cueString is empty, so no cue will be built.
      return null;
    }
    // end counts the free columns to the right on a 32-column line, and the length includes
    // rolled-up lines and newlines. E.g. start 20 with 8 characters gives end 4 and startPadding
    // 16.
    int start = column + indent;
    int end = 32 - start - cueString.length();
    int startPadding = start - end;
    if (positionAnchor == Integer.MIN_VALUE) {
      // No anchor given: choose one from where the text sits on the line.
      if (windowStyle == 2 && (Math.abs(startPadding) < 3 || end < 0)) {
        // E.g. start 12 with 8 characters gives end 12 and startPadding 0, so the text is taken as
        // centered.
        positionAnchor = 1;
      } else if (windowStyle == 2 && startPadding > 0) {
        positionAnchor = 2;
      } else {
        positionAnchor = 0;
      }
    }
    // Columns are mapped to the [0.1, 0.9] range of the width.
    float position;
    if (positionAnchor == 1) {
      position = 0.5f;
    } else {
      // Anchor 2 measures from the right edge of the text. E.g. end 4 gives (32 - 4) / 32 * 0.8 +
      // 0.1 = 0.8, while start 4 with anchor 0 gives 0.2.
      position = (positionAnchor == 2 ? 32 - end : start) / 32.0f * 0.8f + 0.1f;
    }
    // Lower rows are given as negative line numbers counted from the bottom.
    int line = row;
    // E.g. row 15 gives line -2. In windowStyle 1, a row of 7 or less is reduced by
    // captionRowCount - 1, so row 3 with 4 rows gives 0.
    if (line > 7) {
      line -= 17;
    } else if (windowStyle == 1) {
      line -= captionRowCount - 1;
    }
    return new Cue(
        cueString,
        Layout.Alignment.ALIGN_NORMAL,
        null,
        null,
        line,
        1,
        Integer.MIN_VALUE,
        position,
        positionAnchor,
        Integer.MIN_VALUE,
        -Float.MAX_VALUE,
        -Float.MAX_VALUE,
        -Float.MAX_VALUE,
        false,
        Color.BLACK,
        Integer.MIN_VALUE,
        0f
    );
  }
  
  /**
   * Replays visibleSpans as runs over the current text, keeping at most one open underline, italic
   * and color span. Each span closes where a run changes that style, so adjacent runs with the
   * same style share one span.
   */
  public SpannableString buildSpannedString() {
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(captionStringBuilder);
    int length = spannableStringBuilder.length();
    int underlineStartPosition = -1;
    int italicStartPosition = -1;
    int colorStartPosition = 0;
    int curColor = -1;
    int color = -1;
    boolean italicsFlag = false;
    boolean underlineFlag = false;
    for (int i = 0; i < visibleSpans.size(); i++) {
      CueStyle characterStyleSpan = visibleSpans.get(i);
      underlineFlag = characterStyleSpan.underline;
      int penColor = characterStyleSpan.style;
      // Style 8 keeps the previous color and italics; style 7 switches to italics.
      if (penColor != 8) {
        italicsFlag = penColor == 7;
        if (penColor != 7) {
          color = Cea608Decoder.STYLE_COLORS[penColor];
        }
      }
      int spanStartPosition = characterStyleSpan.start;
      int spanEndPosition =
          (i + 1 < visibleSpans.size())
              ? visibleSpans.get(i + 1).start
              : length;
      // An empty run has already updated the flags and color, so its style carries into the next
      // run, but it opens or closes no span here.
      if (spanEndPosition == spanStartPosition) {
        continue;
      }
      if (underlineStartPosition != -1 && !underlineFlag) {
        spannableStringBuilder.setSpan(new UnderlineSpan(), underlineStartPosition, spanStartPosition,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        underlineStartPosition = -1;
      } else if (underlineStartPosition == -1 && underlineFlag) {
        underlineStartPosition = spanStartPosition;
      }
      if (italicStartPosition != -1 && !italicsFlag) {
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.ITALIC), italicStartPosition, spanStartPosition,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        italicStartPosition = -1;
      } else if (italicStartPosition == -1 && italicsFlag) {
        italicStartPosition = spanStartPosition;
      }
      // curColor -1 means no color run has started yet, so nothing is emitted for it.
      if (color != curColor) {
        if (curColor != -1) {
          spannableStringBuilder.setSpan(new ForegroundColorSpan(curColor), colorStartPosition, spanStartPosition,
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        curColor = color;
        colorStartPosition = spanStartPosition;
      }
    }
    // Continue any started spans to the end
    if (underlineStartPosition != -1 && underlineStartPosition != length) {
      spannableStringBuilder.setSpan(new UnderlineSpan(), underlineStartPosition, length,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    if (italicStartPosition != -1 && italicStartPosition != length) {
      spannableStringBuilder.setSpan(new StyleSpan(Typeface.ITALIC), italicStartPosition, length,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    if (colorStartPosition != length && curColor != -1) {
      spannableStringBuilder.setSpan(new ForegroundColorSpan(curColor), colorStartPosition, length,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    return new SpannableString(spannableStringBuilder);
  }
}
