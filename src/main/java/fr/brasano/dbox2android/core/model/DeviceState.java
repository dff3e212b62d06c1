/*
 * Lists the device states. Each constant supplies its own string resource, colour resource and
 * protobuf state value through abstract methods, so a new constant will not compile until it
 * defines all three.
 */
package fr.brasano.dbox2android.core.model;

import fr.brasano.dbox2android.R;
import fr.brasano.gps.DboxProtocol;

public enum DeviceState {
    ACQUIRING {
        @Override
        public int getStringResource() {
            return R.string.device_state_acquiring;
        }

        @Override
        public int getColorResource(){
            return R.color.stateAcquisitionYellow;
        }

        @Override
        public DboxProtocol.DeviceStateValue getToProtobuf() {
            return DboxProtocol.DeviceStateValue.Acquiring;
        }
    },
    STOPPED {
        @Override
        public int getStringResource() {
            return R.string.device_state_stopped;
        }

        @Override
        public int getColorResource() {
            return R.color.stateAcquisitionGrey;
        }

        @Override
        public DboxProtocol.DeviceStateValue getToProtobuf() {
            return DboxProtocol.DeviceStateValue.Stopped;
        }
    },
    /**
     * This is the fallback state. It maps to the protobuf Unknown value and takes its colour from
     * a button resource rather than from the stateAcquisition colours.
     */
    UNKNOWN {
        @Override
        public int getStringResource() {
            return R.string.device_state_unknown;
        }

        @Override
        public int getColorResource(){
            return R.color.red_btn_bg_pressed_color;
        }

        @Override
        public DboxProtocol.DeviceStateValue getToProtobuf() {
            return DboxProtocol.DeviceStateValue.Unknown;
        }
    };

    /**
     * Returns an R.string id, not text; resolve it through a Context before showing it.
     */
    public abstract int getStringResource();
    public abstract int getColorResource();
    public abstract DboxProtocol.DeviceStateValue getToProtobuf();
}
