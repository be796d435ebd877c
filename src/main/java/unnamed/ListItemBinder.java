/*
 * Fills a list row's TextView with either a channel name or an archived programme's time, title
 * and description, choosing by the viewType fixed at construction, and wires click and key
 * listeners that report back to the owning CatchUpScreen.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import java.util.Date;

public final class ListItemBinder
        extends AbstractFunction2
        implements Binder
{

    public final int viewType;
    public final CatchUpScreen adapter;

    public ListItemBinder(final CatchUpScreen adapter,
                          final int viewType) {
        super(3);
        this.viewType = viewType;
        this.adapter = adapter;
    }

    /*
     * Binds the view to a channel (type 0) or a programme
     */
    @Override
    public void bind(Object obj,
                       Object obj2,
                       Integer obj3) {
        // viewType 0 binds obj2 as a ChannelItem; any other value binds it as an ArchiveProgram. obj
        // must be a TextView, and obj3 is not used.
        switch (viewType) {
            case 0:
                final ChannelItem channel = (ChannelItem) obj2;
                Intrinsics.checkNotNullParameter((View) obj, "v");
                Intrinsics.checkNotNullParameter(channel, "ch");
                TextView textView = (TextView) obj;
                String str = "";
                String str2 = "d)";
                String str3 = "  (";
                // The archive-day suffix is added only for a positive count; with 0 days the row
                // shows just the channel name.
                int programmeCount = channel.archiveDays;
                if (programmeCount > 0) {
                    str = LayoutFactory.formatCount(programmeCount, str3, str2);
                }
                textView.setText(channel.name + str);

                // The tag 0 passed to both listeners matches this channel branch; the programme
                // branch passes 1, so the handlers can tell which kind of row fired.
                final CatchUpScreen adapter2 = adapter;
                ((View) obj).setOnClickListener(new ClickHandler(adapter2, 0, channel));
                ((View) obj).setOnKeyListener(new KeyNavigationListener(0, adapter2));
                return;
            default:
                final ArchiveProgram entry = (ArchiveProgram) obj2;
                Intrinsics.checkNotNullParameter((View) obj, "v");
                Intrinsics.checkNotNullParameter(entry, "p");
                TextView textView2 = (TextView) obj;
                // startTimestamp is in seconds and is widened to long before multiplying by 1000,
                // since, for example, 1,700,000,000 * 1000 would overflow an int.
                String date = adapter.dateFormat.format(new Date(((long) entry.startTimestamp) * 1000));
                String title = entry.description;
                // A blank description adds nothing; otherwise it goes on a new line, passed
                // through StringUtils.truncate with a limit of 110.
                if (TextUtils2.isBlank(title)) {
                    title = "";
                } else {
                    title = "\n" + StringUtils.truncate(110, title);
                }
                textView2.setText(date + "   " + entry.title + title);

                final CatchUpScreen adapter3 = adapter;
                ((View) obj).setOnClickListener(new ClickHandler(adapter3, 1, entry));
                ((View) obj).setOnKeyListener(new KeyNavigationListener(1, adapter3));
                return;
        }
    }
}
