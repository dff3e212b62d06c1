/*
 * Lists study states in the order preparing, started, stopping, finished. Each constant gives a
 * string resource, a colour resource and the matching protobuf StudyStateValue. The three methods
 * are abstract, so every constant must define them. Reordering the constants changes ordinal() and
 * the order of values() for any code that relies on them.
 */
package fr.brasano.dbox2android.core.model;

import fr.brasano.dbox2android.R;
import fr.brasano.gps.DboxProtocol;

public enum StudyState {
    PREPARING {
        @Override
        public int toStringResource() {
            return R.string.study_state_preparing;
        }

        // PREPARING uses the same grey as DeviceState.STOPPED, and STARTED uses the same yellow as
        // DeviceState.ACQUIRING.
        @Override
        public int colorId(){
            return R.color.stateAcquisitionGrey;
        }

        @Override
        public DboxProtocol.StudyStateValue getToProtobuf() {
            return DboxProtocol.StudyStateValue.Preparing;
        }
    },
    STARTED {
        @Override
        public int toStringResource() {
            return R.string.study_state_started;
        }

        @Override
        public int colorId(){
            return R.color.stateAcquisitionYellow;
        }

        @Override
        public DboxProtocol.StudyStateValue getToProtobuf() {
            return DboxProtocol.StudyStateValue.Started;
        }
    },
    STOPPING {
        @Override
        public int toStringResource() {
            return R.string.study_state_stopping;
        }

        @Override
        public int colorId(){
            return R.color.stateAcquisitionOrange;
        }

        @Override
        public DboxProtocol.StudyStateValue getToProtobuf() {
            return DboxProtocol.StudyStateValue.Stopping;
        }
    },
    FINISHED {
        @Override
        public int toStringResource() {
            return R.string.study_state_finished;
        }

        @Override
        public int colorId(){
            return R.color.stateAcquisitionGreen;
        }

        @Override
        public DboxProtocol.StudyStateValue getToProtobuf() {
            return DboxProtocol.StudyStateValue.Finished;
        }
    };

    /**
     * Returns an R.color id, not a colour value; resolve it through resources before use.
     */
    public abstract int colorId();
    public abstract int toStringResource();
    /**
     * Gives the protobuf value, whose name differs from the constant only in letter case, such as
     * STARTED to Started. A renamed constant must still return the right protobuf value.
     */
    public abstract DboxProtocol.StudyStateValue getToProtobuf();
}
