/*
 * Builds the disclaimer screen entirely in code: a background image under a scrim, and a centered
 * box holding a scrolling list of the numbered sections, a required-acknowledgment checkbox and
 * Accept and Decline buttons. The checkbox listener and both click listeners receive this
 * activity. The accept button starts enabled and opaque only when accepted is already true, and
 * otherwise disabled at 0.4 alpha. Screen width picks the layout: under 600 dp the buttons stack
 * and the box nearly fills the screen, and otherwise they sit side by side in a size-capped box.
 * Back exits the task instead of returning to an earlier screen.
 */
package com.dorrorio.lite.ui;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorrorio.lite.R;

import java.util.List;

import unnamed.ArrayHelpers;
import unnamed.BaseActivity;
import unnamed.DisclaimerCheckListener;
import unnamed.DisclaimerClickListener;
import unnamed.LabeledChipView;
import unnamed.Pair2;
import unnamed.DorrorioTools;

public final class DisclaimerActivity extends BaseActivity {

    /**
     * Ordered (title, body) pairs. onCreate reads first as the section heading and second as its
     * body, and lays them out in list order.
     */
    public static final List sections = ArrayHelpers.listOf(new Pair2[]{
        new Pair2("1. Content & Media Responsibility", "DorroRio LITE is a media player and content-management application designed to access and play media through user-provided or authorized sources. DorroRio LITE does not claim ownership of third-party media, channels, movies, television programs or other content accessed through external providers."),
        new Pair2("2. User Responsibility", "You are solely responsible for ensuring that you have the necessary rights, permissions and subscriptions to access, stream, record or otherwise use any content through this application."),
        new Pair2("3. Third-Party Services", "Certain features may rely on external providers, services, playlists, APIs or content sources. These services are independently operated and are not necessarily affiliated with DorroRio LITE."),
        new Pair2("4. Copyright & Intellectual Property", "Users must not use this application to access, distribute, reproduce or record copyrighted material without appropriate authorization. All trademarks, logos and intellectual property remain the property of their respective owners."),
        new Pair2("5. No Content Guarantee", "DorroRio LITE does not guarantee the availability, accuracy, quality, legality or uninterrupted delivery of third-party content. Availability may depend on external services and network conditions."),
        new Pair2("6. Limitation of Liability", "To the maximum extent permitted by applicable law, DorroRio LITE and its developers shall not be responsible for unauthorized use of third-party content, external service interruptions, provider actions or losses arising from misuse of the application."),
        new Pair2("7. Acceptance of Terms", "By selecting the acceptance checkbox and continuing, you confirm that you have read, understood and agreed to this disclaimer and accept responsibility for your use of the application.")
    });
    /**
     * Read once in onCreate to set the accept button's initial enabled state and alpha. It
     * defaults to false, so the button starts disabled.
     */
    public boolean accepted;

    /**
     * Multiplies by the display density and truncates toward zero. For example, 8 dp at density
     * 1.5 gives 12 px, and 10 dp at density 2.75 gives 27 px (27.5 truncated).
     */
    public final int dpToPx(int dp) {
        return (int) ((float) dp * (float) getResources().getDisplayMetrics().density);
    }

    @Override
    public final void onBackPressed() {
        // finishAffinity closes this activity and those below it in the task that share its
        // affinity, so Back leaves instead of revealing the screen underneath.
        finishAffinity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status and navigation bars take the same color value as the root frame, so the bar edges
        // match the full-screen layout.
        getWindow().setStatusBarColor(-16777216);
        getWindow().setNavigationBarColor(-16777216);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Narrow screens stack the buttons and let the box fill the screen
        boolean narrow = getResources().getConfiguration().screenWidthDp < 600;
        // The center-cropped image fills the root frame, and the scrim view is layered over it
        // with its own background color, behind the box.
        ImageView bg = new ImageView(this);
        bg.setImageResource(R.drawable.disclaimer_bg);
        bg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        View scrim = new View(this);
        scrim.setBackgroundColor(-1728053248);
        LinearLayout listLayout = new LinearLayout(this);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        listLayout.setPadding(0, 0, dpToPx(8), 0);
        TextView header = DorrorioTools.createLabel(this, "Important Notice", 18.0f, true);
        header.setTextColor(-2039584);
        listLayout.addView(header);
        TextView intro = DorrorioTools.createLabel(this, "Please read this disclaimer carefully before using DorroRio LITE. By accessing or using this application, you acknowledge that you understand and agree to the following terms.", 14.0f, false);
        intro.setTextColor(-3092272);
        intro.setLineSpacing(0.0f, 1.2f);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, and height of the wrapped text.
        LinearLayout.LayoutParams introLp = new LinearLayout.LayoutParams(-1, -2);
        introLp.topMargin = dpToPx(10);
        listLayout.addView(intro, introLp);
        // Each pair adds two views: a heading made with size 15 and the true flag used for the
        // header, 16 dp below the previous item, and a body made with size 14 and false like the
        // intro, 4 dp below its heading. Seven sections therefore add fourteen views after the
        // header and intro.
        for (Pair2 sec : (List<Pair2>) sections) {
            String sectionTitle = (String) sec.first;
            String sectionBody = (String) sec.second;
            TextView head = DorrorioTools.createLabel(this, sectionTitle, 15.0f, true);
            LinearLayout.LayoutParams headLp = new LinearLayout.LayoutParams(-1, -2);
            headLp.topMargin = dpToPx(16);
            listLayout.addView(head, headLp);
            TextView body = DorrorioTools.createLabel(this, sectionBody, 14.0f, false);
            body.setTextColor(-3092272);
            body.setLineSpacing(0.0f, 1.2f);
            LinearLayout.LayoutParams bodyLp = new LinearLayout.LayoutParams(-1, -2);
            bodyLp.topMargin = dpToPx(4);
            listLayout.addView(body, bodyLp);
        }
        // Wraps the list so long text scrolls inside the box. It is focusable so D-pad or keyboard
        // keys can scroll it, and mode 2 (OVER_SCROLL_NEVER) turns off the over-scroll effect.
        ScrollView scrollView = new ScrollView(this);
        scrollView.setVerticalScrollBarEnabled(true);
        scrollView.setFocusable(true);
        scrollView.setOverScrollMode(2);
        scrollView.setBackground(DorrorioTools.stateDrawable(this, 0, 352321535, 352321535, 10));
        scrollView.setPadding(dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(8));
        scrollView.addView(listLayout);
        CheckBox chk = new CheckBox(this);
        chk.setText("I have read and agree to the DorroRio LITE Disclaimer and User Agreement. I understand that I am responsible for ensuring my use of the application complies with applicable laws and content-provider terms.");
        chk.setTextColor(-1);
        chk.setTextSize(13.0f);
        chk.setButtonTintList(ColorStateList.valueOf(-1));
        chk.setFocusable(true);
        chk.setPadding(dpToPx(8), dpToPx(6), dpToPx(8), dpToPx(6));
        chk.setBackground(DorrorioTools.stateDrawable(this, 0, 587202559, 872415231, 10));
        // The checkbox listener is given the accept button instance itself. The two click
        // listeners share one class and differ only by their 0 and 1 argument.
        LabeledChipView acceptButton = new LabeledChipView(this, "Accept & Continue", R.drawable.ic_act_play, true, 0);
        LabeledChipView declineButton = new LabeledChipView(this, "Decline & Exit", R.drawable.ic_act_back, false, 0);
        chk.setOnCheckedChangeListener(new DisclaimerCheckListener(this, acceptButton));
        acceptButton.setOnClickListener(new DisclaimerClickListener(this, 0));
        declineButton.setOnClickListener(new DisclaimerClickListener(this, 1));
        // Until accepted is true, the button is disabled and drawn at 0.4 alpha.
        acceptButton.setEnabled(this.accepted);
        acceptButton.setAlpha(this.accepted ? 1.0f : 0.4f);
        LinearLayout buttonRow = new LinearLayout(this);
        buttonRow.setClipChildren(false);
        // Narrow: a vertical column of two full-width 48 dp buttons, with decline 10 dp below.
        // Wide: a horizontal row where zero width plus weight 1 splits the space equally, with a
        // 12 dp gap between the buttons.
        if (narrow) {
            buttonRow.setOrientation(1);
            buttonRow.addView(acceptButton, new LinearLayout.LayoutParams(-1, dpToPx(48)));
            LinearLayout.LayoutParams declineLp = new LinearLayout.LayoutParams(-1, dpToPx(48));
            declineLp.topMargin = dpToPx(10);
            buttonRow.addView(declineButton, declineLp);
        } else {
            buttonRow.setOrientation(0);
            LinearLayout.LayoutParams acceptLp = new LinearLayout.LayoutParams(0, dpToPx(48), 1.0f);
            acceptLp.rightMargin = dpToPx(12);
            buttonRow.addView(acceptButton, acceptLp);
            buttonRow.addView(declineButton, new LinearLayout.LayoutParams(0, dpToPx(48), 1.0f));
        }
        // Narrow screens get the display height less 40 dp and the width less 20 dp. Wider ones
        // are capped at 680 dp high and 780 dp wide, with 64 dp of side room. Example: a 1920x1200
        // px screen at density 2 gives height min(1120, 1360) = 1120 and width min(1792, 1560) =
        // 1560 px.
        int displayHeight = dm.heightPixels - dpToPx(40);
        int boxHeight = narrow ? displayHeight : Math.min(displayHeight, dpToPx(680));
        int displayWidth = dm.widthPixels;
        int boxWidth = narrow ? displayWidth - dpToPx(20) : Math.min(displayWidth - dpToPx(64), dpToPx(780));
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(1);
        box.setClipChildren(false);
        box.setBackground(DorrorioTools.roundedDrawable(dpToPx(16), -436207616, 872415231, dpToPx(1)));
        box.setPadding(dpToPx(20), dpToPx(18), dpToPx(20), dpToPx(18));
        // Height 0 with weight 1 gives the scroll area whatever the fixed box height leaves after
        // the label, checkbox and buttons. Those stay visible while only the text scrolls.
        box.addView(scrollView, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        TextView ackLabel = new TextView(this);
        ackLabel.setText("Required acknowledgment");
        ackLabel.setTextSize(15.0f);
        ackLabel.setTextColor(-1);
        // Style 1 is Typeface.BOLD.
        ackLabel.setTypeface(null, 1);
        LinearLayout.LayoutParams ackLp = new LinearLayout.LayoutParams(-1, -2);
        ackLp.topMargin = dpToPx(12);
        box.addView(ackLabel, ackLp);
        LinearLayout.LayoutParams chkLp = new LinearLayout.LayoutParams(-1, -2);
        chkLp.topMargin = dpToPx(4);
        box.addView(chk, chkLp);
        LinearLayout.LayoutParams buttonsLp = new LinearLayout.LayoutParams(-1, -2);
        buttonsLp.topMargin = dpToPx(12);
        box.addView(buttonRow, buttonsLp);
        // Children stack in the order they are added: image, then scrim, then the box centered at
        // the computed size.
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(-16777216);
        root.addView(bg, new FrameLayout.LayoutParams(-1, -1));
        root.addView(scrim, new FrameLayout.LayoutParams(-1, -1));
        root.addView(box, new FrameLayout.LayoutParams(boxWidth, boxHeight, Gravity.CENTER));
        setContentView(root);
        // Runs after setContentView, once the views are attached, so key focus starts on the
        // scrolling text.
        scrollView.requestFocus();
    }
}
