package fr.brasano.dbox2android.core.event;

import androidx.annotation.Nullable;

import fr.brasano.dbox2android.core.model.Study;

/** Event created when Study selected for new device to add. */
public final class EventStudySelectedForAddingDevice extends EventBase {
    /** The study on which we add devices. */
    @SuppressWarnings({"MemberVisibilityCanPrivate", "RedundantSuppression"})
    @Nullable
    private Study study;

    /** @param study The study on which we add devices. */
    public EventStudySelectedForAddingDevice(@Nullable Study study) {
        this.study = study;
    }

    /** @return The study on which we add devices. */
    @Nullable
    public final Study getStudy() {
        return study;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof EventStudySelectedForAddingDevice) {
            EventStudySelectedForAddingDevice other = (EventStudySelectedForAddingDevice) o;
            // Two events are equal when both studies are null or the studies are equal.
            return study == null ? other.study == null : study.equals(other.study);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Returning 0 for a null study matches equals, which treats two null studies as equal.
        return study != null ? study.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "EventStudySelectedForAddingDevice(study=" + study + ")";
    }
}
