/*
 * Runs a resumable state machine that first measures a stream's total granules if needed, then
 * finds the page for a seek target. Each read call does one step on the given input. It returns a
 * byte position to continue from, -1 when idle, or an encoded granule once a seek ends. The
 * constructor decides whether the total must be measured from the last page. startSeek arms a
 * search that narrows the window between searchLowPosition and searchHighPosition, then skips
 * pages one by one. The bounds, low and high granules and state persist between calls.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

/** Seeks in an Ogg stream by searching page headers for their granule positions. */
public final class OggExtractor {
  /**
   * No page is larger than this, so the last page starts no earlier than this many bytes before
   * endPosition.
   */
  private static final int MAX_PAGE_SIZE = 65307;
  private static final int FLAG_LAST_PAGE = 4;
  /**
   * A granule gap below this stops the narrowing and switches to skipping pages one by one.
   */
  private static final int MATCH_RANGE = 72000;
  /**
   * A byte window smaller than this stops interpolation, and the search continues from the low
   * bound.
   */
  private static final int MATCH_BYTE_RANGE = 100000;

  public final OggStreamReader input;
  public final OggPageHeader pageHeader;

  public final long startPosition;
  public final long endPosition;

  /**
   * 0 measures length, 1 reads the last page, 2 searches, 3 skips to the target, and 4 is idle.
   */
  public int state;
  public long firstPagePosition;
  public long totalGranules;
  public long targetGranule;
  public long searchLowPosition;
  public long searchHighPosition;
  public long lowGranule;
  public long highGranule;

  public OggExtractor(
      OggStreamReader input,
      long startPosition,
      long endPosition,
      long payloadLength,
      long durationUs,
      boolean isDurationAccurate) {
    Assertions.checkArgument(startPosition >= 0 && endPosition > startPosition);
    this.input = input;
    this.startPosition = startPosition;
    this.endPosition = endPosition;
    // When the payload fills the whole span or the duration is accurate, durationUs is taken as
    // the total and no measuring pass runs.
    if (payloadLength != (endPosition - startPosition) && !isDurationAccurate) {
      state = 0;
    } else {
      totalGranules = durationUs;
      state = 4;
    }
    pageHeader = new OggPageHeader();
  }

  // Seeking.

  public long read(BufferedExtractorInput input) throws IOException {
    switch (state) {
      case 0:
        firstPagePosition = input.position;
        state = 1;
        // With endPosition 1,000,000 and the first page at 0, this returns 934,693. When the span
        // is smaller than that, the scan runs from the current position instead.
        long lastPageSearchPosition = endPosition - MAX_PAGE_SIZE;
        if (lastPageSearchPosition > firstPagePosition) {
          return lastPageSearchPosition;
        }
        // Fall through.
      case 1:
        totalGranules = readGranuleOfLastPage(input);
        state = 4;
        // Sends reading back to the first page once the last page's granule is known.
        return firstPagePosition;
      case 2:
        long nextPosition = -1L;
        // Equal bounds mean the window is used up, so the search ends and page skipping takes
        // over.
        if (searchLowPosition != searchHighPosition) {
          long currentPosition = input.position;
          if (!pageHeader.skipToNextPage(input, searchHighPosition)) {
            // If no page lies before the high bound and the read began at the low bound, nothing
            // is left to find. Otherwise the search retries from the low bound.
            if (searchLowPosition == currentPosition) {
              throw new IOException("No ogg page can be found.");
            }
            nextPosition = searchLowPosition;
          } else {
            pageHeader.populate(input, false);
            input.resetPeekPosition();
            long granuleDistance = targetGranule - pageHeader.granulePosition;
            int pageSize = pageHeader.headerSize + pageHeader.bodySize;
            // A page below the target by fewer than MATCH_RANGE granules leaves nextPosition at
            // -1, which ends the search.
            if (granuleDistance < 0 || granuleDistance >= MATCH_RANGE) {
              if (granuleDistance < 0) {
                // On an overshoot the window ends where this read began. An undershoot moves the
                // low bound past the whole page.
                searchHighPosition = currentPosition;
                highGranule = pageHeader.granulePosition;
              } else {
                searchLowPosition = input.position + pageSize;
                lowGranule = pageHeader.granulePosition;
              }
              if (searchHighPosition - searchLowPosition >= MATCH_BYTE_RANGE) {
                // Interpolate the next position from the granule distance.
                long offset = pageSize * (granuleDistance <= 0 ? 2L : 1L);
                // Example: a 4,000-byte page at 200,000 with granule 100,000, target 500,000 and
                // high granule 1,000,000 sets low to 204,000. 796,000 × 400,000 / 900,000 gives
                // 353,777, plus 196,000 gives 549,777, clamped into [204,000, 999,999].
                long estimatedPosition = input.position - offset;
                nextPosition =
                    Util.constrainValue(
                        (searchHighPosition - searchLowPosition)
                                * granuleDistance
                                / (highGranule - lowGranule)
                            + estimatedPosition,
                        searchLowPosition,
                        searchHighPosition - 1);
              } else {
                // Collapsing the window makes the next call see equal bounds and switch to
                // skipping.
                searchHighPosition = searchLowPosition;
                nextPosition = searchLowPosition;
              }
            }
          }
        }
        if (nextPosition != -1L) {
          return nextPosition;
        }
        state = 3;
        // Fall through.
      case 3:
        skipToNextPage(input);
        // Adding 2 keeps the result below -1, so it cannot be mistaken for the idle result. A
        // lowGranule of 0 gives -2 and 5,000 gives -5,002, decoded as -result - 2.
        state = 4;
        // The granule of the page found is returned encoded as a negative value.
        return -(lowGranule + 2);
      case 4:
        return -1L;
      default:
        throw new IllegalStateException();
    }
  }

  public SeekMap getSeekMap() {
    // No seek map is offered while the total is zero.
    return totalGranules != 0 ? new OggSeekMap(this) : null;
  }

  public void startSeek(long timeUs) {
    // With 1,000 total granules, a request of 5,000 becomes 999. The window restarts as the whole
    // span.
    targetGranule = Util.constrainValue(timeUs, /* min= */ 0, totalGranules - 1);
    state = 2;
    searchLowPosition = startPosition;
    searchHighPosition = endPosition;
    lowGranule = 0;
    highGranule = totalGranules;
  }

  // Internal methods.

  /** Reads page headers up to the last page and returns the granule of the last header read. */
  private long readGranuleOfLastPage(BufferedExtractorInput input) throws IOException {
    // Clearing the header first leaves no values from earlier pages while the first page is read.
    pageHeader.type = 0;
    pageHeader.granulePosition = 0L;
    pageHeader.segmentCount = 0;
    pageHeader.headerSize = 0;
    pageHeader.bodySize = 0;
    if (!pageHeader.skipToNextPage(input, -1L)) {
      throw new EOFException();
    }
    pageHeader.populate(input, false);
    input.skipFully(pageHeader.headerSize + pageHeader.bodySize);
    long granulePosition;
    while (true) {
      // The granule is taken only after its page was fully skipped, so a final page cut short by
      // EOFException is ignored and the previous page's granule is returned.
      granulePosition = pageHeader.granulePosition;
      if ((pageHeader.type & FLAG_LAST_PAGE) == FLAG_LAST_PAGE
          || !pageHeader.skipToNextPage(input, -1L)
          || input.position >= endPosition
          || !pageHeader.populate(input, true)) {
        break;
      }
      try {
        input.skipFully(pageHeader.headerSize + pageHeader.bodySize);
      } catch (EOFException e) {
        break;
      }
    }
    return granulePosition;
  }

  /**
   * Skips pages until a page whose granule is past the target granule has been peeked, keeping
   * the position and granule of the last page skipped.
   */
  private void skipToNextPage(BufferedExtractorInput input) throws IOException {
    while (true) {
      pageHeader.skipToNextPage(input, -1L);
      pageHeader.populate(input, false);
      // The overshooting page is only peeked and rewound, so reading resumes at its start while
      // the low bound stays at the page before it.
      if (pageHeader.granulePosition > targetGranule) {
        input.resetPeekPosition();
        return;
      }
      input.skipFully(pageHeader.headerSize + pageHeader.bodySize);
      searchLowPosition = input.position;
      lowGranule = pageHeader.granulePosition;
    }
  }
}
