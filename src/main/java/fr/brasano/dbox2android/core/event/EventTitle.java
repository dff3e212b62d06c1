/*
 * Holds a title and an optional subtitle for an event that updates a displayed heading. Both are
 * set only by the constructors.
 */
package fr.brasano.dbox2android.core.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Event created when update title. */
public final class EventTitle extends EventBase {
    /** Title. */
    @SuppressWarnings({"MemberVisibilityCanPrivate", "RedundantSuppression"})
    @NonNull
    private String title;

    /** Subtitle. */
    @SuppressWarnings({"MemberVisibilityCanPrivate", "RedundantSuppression"})
    @Nullable
    private String subTitle;

    /**
     * @param psTitle Title.
     */
    public EventTitle(final @NonNull String psTitle) {
        // The single-argument form leaves subTitle null, so getSubTitle returns null and readers
        // must handle that case.
        title = psTitle;
    }

    /**
     * @param psTitle    Title.
     * @param psSubTitle SubTitle.
     */
    public EventTitle(final @NonNull String psTitle, final @NonNull String psSubTitle) {
        title = psTitle;
        subTitle = psSubTitle;
    }

    /** @return Title. */
    @SuppressWarnings("unused")
    @NonNull
    public final String getTitle() {
        return title;
    }

    /** @return Subtitle. */
    @SuppressWarnings("unused")
    @Nullable
    public final String getSubTitle() {
        // This is null only when the one-argument constructor was used.
        return subTitle;
    }
}
