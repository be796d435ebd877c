/*
 * Callback that receives, for each frame, the previews, a scene, an alpha, and row and column
 * counts.
 */
package unnamed;

import java.util.List;

public interface FrameListener {
  void onFrame(
      List previews,
      ViewScene scene,
      float alpha,
      int numRows,
      float numCols);
}
