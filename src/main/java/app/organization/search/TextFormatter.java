package app.organization.search;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

/**
 * Builds styled text for the search screen.
 */
public final class TextFormatter {

    private TextFormatter() {
    }

    /**
     * The whole text in bold; text appended later keeps the normal style.
     */
    public static SpannableStringBuilder bold(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold from spreading to characters later inserted or
        // appended at either end of the text.
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
