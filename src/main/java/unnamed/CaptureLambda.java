/*
 * Packs many small one-argument callbacks into one class: caseIndex picks the branch, and captured
 * holds the single object that branch closes over. The branches format collection elements, build
 * a fallback assistant reply, toggle photo and placeholder views, match favorites and forward
 * network messages. Others refresh player margins, rewrite recording entries on start, error or
 * end, build card views for three screens, and slice text by a range. Each caseIndex must be
 * paired with a captured object and an argument of the types that branch casts to, or the cast
 * fails.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrorio.lite.LiteApp;
import com.dorrorio.lite.ui.PlayerActivity;

import java.io.File;
import java.util.List;
import kotlin.Unit;

public final class CaptureLambda extends AbstractFunction2 implements RecordMapper {
    public final int caseIndex;
    public final Object captured;

    public CaptureLambda(int caseIndex, Object captured) {
        super(1);
        this.caseIndex = caseIndex;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object obj) {
        String detail = "";
        // detail, visibility and same are defaults that only cases 9, 3 and 4 read.
        int visibility = View.GONE;
        boolean same = true;
        switch (this.caseIndex) {
            case 0:
                // The identity check keeps a collection that contains itself from being printed
                // recursively.
                if (obj == ((ReadOnlyList) this.captured)) {
                    return "(this Collection)";
                }
                return String.valueOf(obj);
            case 1:
                String why = (String) obj;
                Intrinsics.checkNotNullParameter(why, "why");
                String reply = why + " I only work with your own library right now. Try one of these:";
                // The reply is the given reason followed by a fixed sentence, with two empty lists
                // and the suggestion prompts.
                List list = LibraryRequestHandler.Companion.getSuggestionPrompts();
                return LibraryRequestHandler.Companion.createResult(reply, EmptyList.INSTANCE, EmptyList.INSTANCE, list);
            case 2:
                if (((Boolean) obj).booleanValue()) {
                    PersonCard card = (PersonCard) this.captured;
                    // Once a photo is reported loaded, the card records that and hides the
                    // initials view; false changes nothing.
                    card.hasPhoto = true;
                    card.initialsView.setVisibility(View.GONE);
                }
                return Unit.INSTANCE;
            case 3:
                // The placeholder is shown only when the load reported false, and is hidden
                // otherwise.
                if (!((Boolean) obj).booleanValue()) {
                    visibility = View.VISIBLE;
                }
                ((ContentCardView) this.captured).placeholderView.setVisibility(visibility);
                return Unit.INSTANCE;
            case 4:
                FavItem it = (FavItem) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                FavItem other = (FavItem) this.captured;
                // Two favorites match only when both kind and id are equal; a difference in either
                // gives false.
                return !Intrinsics.areEqual(it.kind, other.kind) || !Intrinsics.areEqual(it.id, other.id) ? false : same;
            case 5:
                String msg = (String) obj;
                Intrinsics.checkNotNullParameter(msg, "msg");
                ((RecordMapper) ((LiteApp) this.captured).networkState).invoke(msg);
                return Unit.INSTANCE;
            case 6:
                ((Boolean) obj).booleanValue();
                int ignored = PlayerActivity.ZERO_VALUE;
                ((PlayerActivity) this.captured).updateInfoMargins();
                return Unit.INSTANCE;
            case 7:
                RecordingEntry failedEntry = (RecordingEntry) obj;
                Intrinsics.checkNotNullParameter(failedEntry, "it");
                Throwable error = (Throwable) this.captured;
                String message = error.getMessage();
                // The detail is "Error: " plus the throwable's message, or its simple class name
                // when the message is null, so an IOException without a message gives "Error:
                // IOException".
                return RecordingEntry.copy(failedEntry, "failed", null, 0L, "Error: ".concat(message == null ? error.getClass().getSimpleName() : message), 895);
            case 8:
                RecordingEntry entry = (RecordingEntry) obj;
                Intrinsics.checkNotNullParameter(entry, "it");
                String absolutePath = ((File) this.captured).getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                // Marks the entry as recording, with the target file's absolute path and an empty
                // detail.
                return RecordingEntry.copy(entry, "recording", absolutePath, 0L, "", 127);
            case 9:
                RecordingEntry endedEntry = (RecordingEntry) obj;
                Intrinsics.checkNotNullParameter(endedEntry, "it");
                // A stopped session ends as cancelled with an empty detail; otherwise it is failed
                // with a note that no data arrived.
                String status = ((RecordingSession) this.captured).stopped ? "cancelled" : "failed";
                if (!((RecordingSession) this.captured).stopped) {
                    detail = "No data received from the server";
                }
                return RecordingEntry.copy(endedEntry, status, "", 0L, detail, 127);
            case 10:
                Context c = (Context) obj;
                Intrinsics.checkNotNullParameter(c, "c");
                LinearLayout linearLayout = new LinearLayout(c);
                // Vertical layout, full width and wrapped height, with a bottom margin of 8 times
                // the display density, for example 16 pixels at density 2.
                linearLayout.setOrientation(1);
                RecordingsScreen recordingsScreen = (RecordingsScreen) this.captured;
                linearLayout.setPadding(recordingsScreen.dp(20), recordingsScreen.dp(14), recordingsScreen.dp(20), recordingsScreen.dp(14));
                ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(-1, -2);
                marginLayoutParams.bottomMargin = (int) (8 * c.getResources().getDisplayMetrics().density);
                linearLayout.setLayoutParams(marginLayoutParams);
                // Adds two labels with empty text, with text sizes 17 and 13.
                linearLayout.addView(DorrorioTools.createLabel(c, "", 17.0f, true));
                TextView subtitle = DorrorioTools.createLabel(c, "", 13.0f, false);
                subtitle.setTextColor(-5000269);
                linearLayout.addView(subtitle);
                return linearLayout;
            case 11:
                Context context = (Context) obj;
                Intrinsics.checkNotNullParameter(context, "c");
                TextView label = new TextView(context);
                label.setTextSize(16.0f);
                label.setTextColor(-1);
                SearchPanel searchPanel = (SearchPanel) this.captured;
                // Padding of 18 by 14 dp comes from the panel's dp helper, followed by zero-margin
                // layout params and the shared card style.
                label.setPadding(searchPanel.dp(18), searchPanel.dp(14), searchPanel.dp(18), searchPanel.dp(14));
                label.setLayoutParams(DorrorioTools.marginParams(context, 0));
                DorrorioTools.applyCardStyle(label);
                return label;
            case 12:
                Context cardContext = (Context) obj;
                Intrinsics.checkNotNullParameter(cardContext, "c");
                LinearLayout cardLayout = new LinearLayout(cardContext);
                cardLayout.setOrientation(1);
                SettingsPage settingsPage = (SettingsPage) this.captured;
                // Same layout as the recordings row, but with the shared margin params, the card
                // style and an 18-size title.
                cardLayout.setPadding(settingsPage.dp(20), settingsPage.dp(14), settingsPage.dp(20), settingsPage.dp(14));
                cardLayout.setLayoutParams(DorrorioTools.marginParams(cardContext, 0));
                DorrorioTools.applyCardStyle(cardLayout);
                cardLayout.addView(DorrorioTools.createLabel(cardContext, "", 18.0f, true));
                TextView cardSubtitle = DorrorioTools.createLabel(cardContext, "", 13.0f, false);
                cardSubtitle.setTextColor(-5000269);
                cardLayout.addView(cardSubtitle);
                return cardLayout;
            default:
                // Any other index slices the captured text by the given range.
                IntRange2 range = (IntRange2) obj;
                Intrinsics.checkNotNullParameter(range, "it");
                return StringUtils.slice((CharSequence) this.captured, range);
        }
    }
}
