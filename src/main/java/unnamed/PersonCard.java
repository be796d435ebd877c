/*
 * Builds a vertical card for a person: a rounded, gradient-filled avatar, then a two-line name,
 * then a one-line subtitle, each cardWidth wide. The avatar stacks an initials label under a photo
 * view. The photo view is added second, so a loaded image is drawn over the initials. setPhoto
 * skips blank URLs and cards whose hasPhoto flag is already set. Otherwise it marks photoLoading
 * and hands the image view to ImageLoader with a target size of 220 dp in pixels.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

public final class PersonCard extends LinearLayout {
    public boolean hasPhoto;
    public boolean photoLoading;
    public final String personName;
    public final TextView initialsView;
    public final ImageView photoView;

    public PersonCard(Context context, String personName, String subtitle, int cardWidth, String photo) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "c");
        Intrinsics.checkNotNullParameter(personName, "personName");
        Intrinsics.checkNotNullParameter(photo, "photo");
        this.personName = personName;
        TextView textView = new TextView(context);
        ArrayList personWords = new ArrayList();
        // Splits the trimmed name on single spaces and drops the empty pieces that repeated spaces
        // leave behind.
        for (Object word : StringUtils.split(StringUtils.trim(personName).toString(), new char[]{' '}, 0, 6)) {
            if (((String) word).length() > 0) {
                personWords.add(word);
            }
        }
        String initials;
        if (personWords.isEmpty()) {
            initials = "?";
        } else {
            // One word gives its first character; more words give the first characters of the
            // first and last words, upper-cased with Locale.ROOT. "ada  byron lovelace" gives
            // "AL", and a blank name gives "?".
            initials = (personWords.size() == 1 ? StringUtils.truncate(1, (String) personWords.get(0)) : StringUtils.truncate(1, (String) personWords.get(0)).concat(StringUtils.truncate(1, (String) personWords.get(personWords.size() - 1)))).toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(initials, "toUpperCase(...)");
        }
        textView.setText(initials);
        textView.setTextSize(30.0f);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setTextColor(-7697776);
        textView.setGravity(Gravity.CENTER);
        this.initialsView = textView;
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.photoView = imageView;
        setOrientation(LinearLayout.VERTICAL);
        setFocusable(true);
        setClickable(true);
        // 3 dp of padding on every side, converted to pixels for this display.
        setPadding(DorrorioTools.dpToPixels(context, 3), DorrorioTools.dpToPixels(context, 3), DorrorioTools.dpToPixels(context, 3), DorrorioTools.dpToPixels(context, 3));
        setBackground(DorrorioTools.stateDrawable(context, 0, 0, 0, 16));
        FrameLayout avatar = new FrameLayout(context);
        avatar.setBackground(DorrorioTools.gradient(GradientDrawable.Orientation.TL_BR, -13948114, -15461354));
        avatar.addView(this.initialsView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        avatar.addView(this.photoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        DorrorioTools.clipRounded(avatar, 14);
        // Avatar height is cardWidth * 112 / 98 in integer math: width 98 gives 112, and width 150
        // gives 171.
        addView(avatar, new LinearLayout.LayoutParams(cardWidth, cardWidth * 112 / 98));
        TextView nameView = DorrorioTools.createLabel(context, this.personName, 14.0f, false);
        nameView.setMaxLines(2);
        // Setting both the minimum and maximum to 2 lines gives every name block the same height,
        // whatever the name length.
        nameView.setMinLines(2);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(cardWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        nameParams.topMargin = DorrorioTools.dpToPixels(context, 8);
        addView(nameView, nameParams);
        TextView subtitleView = DorrorioTools.createLabel(context, subtitle, 12.0f, false);
        subtitleView.setTextColor(-8750470);
        subtitleView.setMaxLines(1);
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams subtitleParams = new LinearLayout.LayoutParams(cardWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        subtitleParams.topMargin = DorrorioTools.dpToPixels(context, 2);
        addView(subtitleView, subtitleParams);
        setOnFocusChangeListener(new FocusChangeListener(0));
        // setPhoto rejects blank strings as well; this check only avoids the call.
        if (!TextUtils2.isBlank(photo)) {
            setPhoto(photo);
        }
    }

    public final boolean getHasPhoto() {
        return this.hasPhoto;
    }

    public final String getPersonName() {
        return this.personName;
    }

    public final void setPhoto(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        // hasPhoto is never set in this class; once something else sets it, later calls return
        // without loading.
        if (TextUtils2.isBlank(url) || this.hasPhoto) {
            return;
        }
        this.photoLoading = true;
        ImageLoader imageLoader = ImageLoader.INSTANCE;
        ImageView imageView = this.photoView;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // Converts 220 dp to pixels, for example 660 px at density 3.0.
        int sizePx = (int) (220 * context.getResources().getDisplayMetrics().density);
        ImageLoader.displayImageDefault(url, imageView, sizePx, new LoadCallbacks(2, this), 8);
    }
}
