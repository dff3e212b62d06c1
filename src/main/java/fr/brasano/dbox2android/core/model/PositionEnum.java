/*
 * Enumerates the places on a vehicle where a device can be mounted, plus GPS, CABIN, UNKNOWN and
 * OTHER entries. Each constant overrides two abstract methods. One returns the string resource
 * that labels the constant, and the other returns the protobuf PositionValue of the same name.
 * toString turns the label resource into text through the application instance, so anything that
 * prints a constant shows that label, not the constant name. Adding a constant needs both
 * overrides and a matching PositionValue.
 */
package fr.brasano.dbox2android.core.model;

import androidx.annotation.NonNull;

import fr.brasano.dbox2android.R;
import fr.brasano.dbox2android.core.DBox2Android;
import fr.brasano.gps.DboxProtocol;

public enum PositionEnum {
    /**
     * This starts the wheel group. Wheel positions come as a base side followed by its IN and OUT
     * variants, in the order front right, front left, rear right, then rear left.
     */
    FRONT_WHEEL_RIGHT {
        @Override
        public int getStringResourceDefinition() {
            return R.string.position_vehicle_front_wheel_right;
        }

        @Override
        public DboxProtocol.PositionValue getToProtobuf() {
            return DboxProtocol.PositionValue.FRONT_WHEEL_RIGHT;
        }
    },
    /**
     * The IN variant has its own string and protobuf value and is not derived from
     * FRONT_WHEEL_RIGHT in any way.
     */
    FRONT_WHEEL_RIGHT_IN {
        @Override
        public int getStringResourceDefinition() {
            return R.string.position_vehicle_front_wheel_right_in;
        }

        @Override
        public DboxProtocol.PositionValue getToProtobuf() {
            return DboxProtocol.PositionValue.FRONT_WHEEL_RIGHT_IN;
        }
    },
    FRONT_WHEEL_RIGHT_OUT {
        @Override
        public int getStringResourceDefinition() {
            return R.string.position_vehicle_front_wheel_right_out;
        }

        @Override
        public DboxProtocol.PositionValue getToProtobuf() {
            return DboxProtocol.PositionValue.FRONT_WHEEL_RIGHT_OUT;
        }
    },
    /**
     * Left front wheel, which starts the second front group; the IN and OUT entries after it
     * follow the same order as on the right side.
     */
    FRONT_WHEEL_LEFT {
        @Override
        public int getStringResourceDefinition() {
            return R.string.position_vehicle_front_wheel_left;
        }

        @Override
        public DboxProtocol.PositionValue getToProtobuf() {
            return DboxProtocol.PositionValue.FRONT_WHEEL_LEFT;
        }
    },
    FRONT_WHEEL_LEFT_IN {
        @Override
        public int getStringResourceDefinition() {
            return R.string.position_vehicle_front_wheel_left_in;
        }

        @Override
        public DboxProtocol.PositionValue getToProtobuf() {
            return DboxProtocol.PositionValue.FRONT_WHEEL_LEFT_IN;
        }
    },
    FRONT_WHEEL_LEFT_OUT {
        @Override
        public int getStringResourceDefinition() {
            return R.string.position_vehicle_front_wheel_left_out;
        }

        @Override
        public DboxProtocol.PositionValue getToProtobuf() {
            return DboxProtocol.PositionValue.FRONT_WHEEL_LEFT_OUT;
        }
    },
    /**
     * Rear wheels repeat the front pattern, with position_vehicle_rear_wheel resources that mirror
     * the front ones.
     */
    REAR_WHEEL_RIGHT {
        @Override
        public int getStringResourceDefinition() {
            return R.string.position_vehicle_rear_wheel_right;
        }

        @Override
        public DboxProtocol.PositionValue getToProtobuf() {
            return DboxProtocol.PositionValue.REAR_WHEEL_RIGHT;
        }
    },
    REAR_WHEEL_RIGHT_IN {
        @Override
        public int getStringResourceDefinition() {
            return R.string.position_vehicle_rear_wheel_right_in;
        }

        @Override
        public DboxProtocol.PositionValue getToProtobuf() {
            return DboxProtocol.PositionValue.REAR_WHEEL_RIGHT_IN;
        }
    },
    REAR_WHEEL_RIGHT_OUT {
        @Override
        public int getStringResourceDefinition() {
            return R.string.position_vehicle_rear_wheel_right_out;
        }

        @Override
        public DboxProtocol.PositionValue getToProtobuf() {
            return DboxProtocol.PositionValue.REAR_WHEEL_RIGHT_OUT;
        }
    },
    /**
     * This is the last wheel group. REAR_WHEEL_LEFT_OUT closes the twelve wheel constants that
     * begin at FRONT_WHEEL_RIGHT.
     */
    REAR_WHEEL_LEFT {
        @Override
        public int getStringResourceDefinition() {
            return R.string.position_vehicle_rear_wheel_left;
        }

        @Override
        public DboxProtocol.PositionValue getToProtobuf() {
            return DboxProtocol.PositionValue.REAR_WHEEL_LEFT;
        }
    },
    REAR_WHEEL_LEFT_IN {
        @Override
        public int getStringResourceDefinition() {
            return R.string.position_vehicle_rear_wheel_left_in;
        }

        @Override
        public DboxProtocol.PositionValue getToProtobuf() {
            return DboxProtocol.PositionValue.REAR_WHEEL_LEFT_IN;
        }
    },
    REAR_WHEEL_LEFT_OUT {
        @Override
        public int getStringResourceDefinition() {
            return R.string.position_vehicle_rear_wheel_left_out;
        }

        @Override
        public DboxProtocol.PositionValue getToProtobuf() {
            return DboxProtocol.PositionValue.REAR_WHEEL_LEFT_OUT;
        }
    },
    /**
     * These are the front frame corners. The other frame constants come further down, after the
     * suspension entries, so the declaration order does not keep all frame positions together.
     */
    FRAME_FRONT_RIGHT {
        @Override
        public int getStringResourceDefinition() {
            return R.string.position_vehicle_frame_front_right;
        }

        @Override
        public DboxProtocol.PositionValue getToProtobuf() {
            return DboxProtocol.PositionValue.FRAME_FRONT_RIGHT;
        }
    },
    FRAME_FRONT_LEFT {
        @Override
        public int getStringResourceDefinition() {
            return R.string.position_vehicle_frame_front_left;
        }

        @Override
        public DboxProtocol.PositionValue getToProtobuf() {
            return DboxProtocol.PositionValue.FRAME_FRONT_LEFT;
        }
    },
    /**
     * GPS sits among the physical positions and maps to PositionValue.GPS like any other constant.
     */
    GPS {
        @Override
        public int getStringResourceDefinition() {
            return R.string.position_vehicle_gps;
        }

        @Override
        public DboxProtocol.PositionValue getToProtobuf() {
            return DboxProtocol.PositionValue.GPS;
        }
    },
    /**
     * From here on, the string resources drop the position_vehicle_ prefix. Each R.string field
     * named must exist, or the enum does not compile.
     */
    SUSPENSION_FRONT_LEFT {
        @Override
        public int getStringResourceDefinition() {
            return R.string.suspension_front_left;
        }

        @Override
        public DboxProtocol.PositionValue getToProtobuf() {
            return DboxProtocol.PositionValue.SUSPENSION_FRONT_LEFT;
        }
    },
    SUSPENSION_FRONT_RIGHT {
        @Override
        public int getStringResourceDefinition() {
            return R.string.suspension_front_right;
        }

        @Override
        public DboxProtocol.PositionValue getToProtobuf() {
            return DboxProtocol.PositionValue.SUSPENSION_FRONT_RIGHT;
        }
    },
    SUSPENSION_REAR_LEFT {
        @Override
        public int getStringResourceDefinition() {
            return R.string.suspension_rear_left;
        }

        @Override
        public DboxProtocol.PositionValue getToProtobuf() {
            return DboxProtocol.PositionValue.SUSPENSION_REAR_LEFT;
        }
    },
    SUSPENSION_REAR_RIGHT {
        @Override
        public int getStringResourceDefinition() {
            return R.string.suspension_rear_right;
        }

        @Override
        public DboxProtocol.PositionValue getToProtobuf() {
            return DboxProtocol.PositionValue.SUSPENSION_REAR_RIGHT;
        }
    },
    /**
     * Centre frame positions are FRAME_CENTER plus its front and rear variants. The left and right
     * centre variants are declared near the end, after CABIN.
     */
    FRAME_CENTER {
        @Override
        public int getStringResourceDefinition() {
            return R.string.frame_center;
        }

        @Override
        public DboxProtocol.PositionValue getToProtobuf() {
            return DboxProtocol.PositionValue.FRAME_CENTER;
        }
    },
    FRAME_CENTER_FRONT {
        @Override
        public int getStringResourceDefinition() {
            return R.string.frame_center_front;
        }

        @Override
        public DboxProtocol.PositionValue getToProtobuf() {
            return DboxProtocol.PositionValue.FRAME_CENTER_FRONT;
        }
    },
    FRAME_CENTER_REAR {
        @Override
        public int getStringResourceDefinition() {
            return R.string.frame_center_rear;
        }

        @Override
        public DboxProtocol.PositionValue getToProtobuf() {
            return DboxProtocol.PositionValue.FRAME_CENTER_REAR;
        }
    },
    /**
     * The rear frame corners sit apart from FRAME_FRONT_RIGHT and FRAME_FRONT_LEFT in the
     * declaration order.
     */
    FRAME_REAR_RIGHT {
        @Override
        public int getStringResourceDefinition() {
            return R.string.frame_rear_right;
        }

        @Override
        public DboxProtocol.PositionValue getToProtobuf() {
            return DboxProtocol.PositionValue.FRAME_REAR_RIGHT;
        }
    },
    FRAME_REAR_LEFT {
        @Override
        public int getStringResourceDefinition() {
            return R.string.frame_rear_left;
        }

        @Override
        public DboxProtocol.PositionValue getToProtobuf() {
            return DboxProtocol.PositionValue.FRAME_REAR_LEFT;
        }
    },
    /**
     * Axle positions come as centre front and centre rear, then the four corners from front left
     * to rear right.
     */
    AXLE_CENTER_FRONT {
        @Override
        public int getStringResourceDefinition() {
            return R.string.axle_center_front;
        }

        @Override
        public DboxProtocol.PositionValue getToProtobuf() {
            return DboxProtocol.PositionValue.AXLE_CENTER_FRONT;
        }
    },
    AXLE_CENTER_REAR {
        @Override
        public int getStringResourceDefinition() {
            return R.string.axle_center_rear;
        }

        @Override
        public DboxProtocol.PositionValue getToProtobuf() {
            return DboxProtocol.PositionValue.AXLE_CENTER_REAR;
        }
    },
    AXLE_FRONT_LEFT {
        @Override
        public int getStringResourceDefinition() {
            return R.string.axle_front_left;
        }

        @Override
        public DboxProtocol.PositionValue getToProtobuf() {
            return DboxProtocol.PositionValue.AXLE_FRONT_LEFT;
        }
    },
    AXLE_FRONT_RIGHT {
        @Override
        public int getStringResourceDefinition() {
            return R.string.axle_front_right;
        }

        @Override
        public DboxProtocol.PositionValue getToProtobuf() {
            return DboxProtocol.PositionValue.AXLE_FRONT_RIGHT;
        }
    },
    AXLE_REAR_LEFT {
        @Override
        public int getStringResourceDefinition() {
            return R.string.axle_rear_left;
        }

        @Override
        public DboxProtocol.PositionValue getToProtobuf() {
            return DboxProtocol.PositionValue.AXLE_REAR_LEFT;
        }
    },
    AXLE_REAR_RIGHT {
        @Override
        public int getStringResourceDefinition() {
            return R.string.axle_rear_right;
        }

        @Override
        public DboxProtocol.PositionValue getToProtobuf() {
            return DboxProtocol.PositionValue.AXLE_REAR_RIGHT;
        }
    },
    /**
     * CABIN uses the short resource name R.string.cabin.
     */
    CABIN {
        @Override
        public int getStringResourceDefinition() {
            return R.string.cabin;
        }

        @Override
        public DboxProtocol.PositionValue getToProtobuf() {
            return DboxProtocol.PositionValue.CABIN;
        }
    },
    /**
     * Because this is declared after CABIN, ordinal() and values() place it apart from the other
     * FRAME_CENTER entries. Moving it would change any ordering based on ordinals.
     */
    FRAME_CENTER_LEFT {
        @Override
        public int getStringResourceDefinition() {
            return R.string.frame_center_left;
        }

        @Override
        public DboxProtocol.PositionValue getToProtobuf() {
            return DboxProtocol.PositionValue.FRAME_CENTER_LEFT;
        }
    },
    FRAME_CENTER_RIGHT {
        @Override
        public int getStringResourceDefinition() {
            return R.string.frame_center_right;
        }

        @Override
        public DboxProtocol.PositionValue getToProtobuf() {
            return DboxProtocol.PositionValue.FRAME_CENTER_RIGHT;
        }
    },
    /**
     * This is the fallback entry. It maps to PositionValue.UNKNOWN and has its own label resource.
     */
    UNKNOWN {
        @Override
        public int getStringResourceDefinition() {
            return R.string.unknown_position;
        }

        @Override
        public DboxProtocol.PositionValue getToProtobuf() {
            return DboxProtocol.PositionValue.UNKNOWN;
        }
    },
    /**
     * This is the catch-all entry, labelled from R.string.other. It is the last constant, so
     * values() ends with it.
     */
    OTHER {
        @Override
        public int getStringResourceDefinition() {
            return R.string.other;
        }

        @Override
        public DboxProtocol.PositionValue getToProtobuf() {
            return DboxProtocol.PositionValue.OTHER;
        }
    };

    /**
     * Returns a resource id, not text; toString resolves it.
     */
    public abstract int getStringResourceDefinition();
    /**
     * Each constant returns the PositionValue whose name matches its own. For example,
     * AXLE_REAR_RIGHT gives PositionValue.AXLE_REAR_RIGHT, and that link is written out separately
     * in every constant.
     */
    public abstract DboxProtocol.PositionValue getToProtobuf();

    @NonNull
    @Override
    public String toString() {
        // The label is resolved on every call through the application instance, so the text is
        // whatever the string resource gives at that moment. For a stable identifier, as valueOf
        // needs, use name() instead, because toString returns display text.
        return DBox2Android.Companion.getInstance().getString(getStringResourceDefinition());
    }
}
