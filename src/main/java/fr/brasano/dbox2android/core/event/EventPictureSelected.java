package fr.brasano.dbox2android.core.event;

import androidx.annotation.NonNull;

import fr.brasano.dbox2android.core.model.Picture;

/** Event created when Picture Selected. */
public final class EventPictureSelected extends EventBase {

    /** DevicePicture selected. */
    @SuppressWarnings({"MemberVisibilityCanPrivate", "RedundantSuppression"})
    @NonNull
    private Picture picture;

    /**
     * @param pictureDevice PictureDevice selected.
     */
    public EventPictureSelected(final @NonNull Picture pictureDevice) {
        // Any Picture subtype is accepted, whatever the parameter name suggests. The same instance
        // is kept and handed back by getPicture.
        picture = pictureDevice;
    }

    /** @return DevicePicture selected. */
    @NonNull
    public final Picture getPicture() {
        return picture;
    }
}


/* EOF */
