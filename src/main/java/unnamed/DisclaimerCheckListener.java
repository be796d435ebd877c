/*
 * Links the disclaimer checkbox to the accept control: checking it records acceptance on the
 * activity and enables the control at full opacity, while unchecking disables it and dims it to 40
 * percent.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.dorrorio.lite.ui.DisclaimerActivity;

import java.util.List;

public final class DisclaimerCheckListener implements CompoundButton.OnCheckedChangeListener {
   public final DisclaimerActivity activity;
   public final LabeledChipView acceptButton;

   public DisclaimerCheckListener(DisclaimerActivity activity, LabeledChipView acceptButton) {
      this.activity = activity;
      this.acceptButton = acceptButton;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      List sections = DisclaimerActivity.sections;
      DisclaimerActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      View accept = this.acceptButton;
      Intrinsics.checkNotNullParameter(accept, "$accept");
      // The flag is written first and then read back, so the enabled state and the alpha both
      // follow the value stored on the activity.
      activity.accepted = isChecked;
      accept.setEnabled(activity.accepted);
      float alpha;
      if (activity.accepted) {
         alpha = 1.0F;
      } else {
         alpha = 0.4F;
      }

      accept.setAlpha(alpha);
   }
}
