// Lite runtime code for protobuf-lite 3.0.1 (proto3), written by hand in the form protoc generates.
package fr.brasano.gps;

import com.google.protobuf.Internal;

/**
 * Holds the protocol's enum types. The private constructor stops anyone from creating an instance
 * of the holder.
 */
public final class DboxProtocol {
    private DboxProtocol() {
    }

    /**
     * Device state carried in DeviceMessage field 1. Number 0 (Acquiring) is the proto3 default,
     * so a device in this state writes no field 1 and still reads back as Acquiring.
     */
    public enum DeviceStateValue implements Internal.EnumLite {
        Acquiring(0),
        Stopped(1),
        Unknown(2),
        /**
         * UNRECOGNIZED is never returned by forNumber. Message getters substitute it when the
         * stored number has no constant, for example a state of 7 received from the wire.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * Lookup handed to the protobuf runtime through internalGetValueMap. It only delegates to
         * forNumber, so it yields null for any number outside 0..2.
         */
        private static final Internal.EnumLiteMap<DeviceStateValue> internalValueMap =
                new Internal.EnumLiteMap<DeviceStateValue>() {
                    @Override
                    public DeviceStateValue findValueByNumber(int number) {
                        return DeviceStateValue.forNumber(number);
                    }
                };

        /**
         * The wire number this constant is written as.
         */
        private final int value;

        DeviceStateValue(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            // -1 is not a real wire value, so asking UNRECOGNIZED for its number throws. A builder
            // setter given UNRECOGNIZED fails here before the field is changed.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * Maps a wire number to its constant. Unknown numbers such as 3 or -1 give null rather
         * than UNRECOGNIZED, and callers choose the fallback.
         */
        public static DeviceStateValue forNumber(int value) {
            switch (value) {
                case 0:
                    return Acquiring;
                case 1:
                    return Stopped;
                case 2:
                    return Unknown;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<DeviceStateValue> internalGetValueMap() {
            return internalValueMap;
        }
    }

    /**
     * Study lifecycle state carried in StudyMessage field 3. 0 (Preparing) is the default, so it
     * is left off the wire.
     */
    public enum StudyStateValue implements Internal.EnumLite {
        Preparing(0),
        Started(1),
        Stopping(2),
        Finished(3),
        UNRECOGNIZED(-1),
        ;

        private static final Internal.EnumLiteMap<StudyStateValue> internalValueMap =
                new Internal.EnumLiteMap<StudyStateValue>() {
                    @Override
                    public StudyStateValue findValueByNumber(int number) {
                        return StudyStateValue.forNumber(number);
                    }
                };

        private final int value;

        StudyStateValue(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            // Same guard as the other enums: UNRECOGNIZED has no number that can be written.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * Only 0..3 resolve to a state; anything else, including -1, returns null.
         */
        public static StudyStateValue forNumber(int value) {
            switch (value) {
                case 0:
                    return Preparing;
                case 1:
                    return Started;
                case 2:
                    return Stopping;
                case 3:
                    return Finished;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<StudyStateValue> internalGetValueMap() {
            return internalValueMap;
        }
    }

    /**
     * Position of a device, carried in DeviceMessage field 3. The numbers run without gaps from 0
     * to 34, and 0 (FRONT_WHEEL_RIGHT) is the default that a DeviceMessage does not write.
     */
    public enum PositionValue implements Internal.EnumLite {
        FRONT_WHEEL_RIGHT(0),
        FRONT_WHEEL_RIGHT_IN(1),
        FRONT_WHEEL_RIGHT_OUT(2),
        FRONT_WHEEL_LEFT(3),
        FRONT_WHEEL_LEFT_IN(4),
        FRONT_WHEEL_LEFT_OUT(5),
        REAR_WHEEL_RIGHT(6),
        REAR_WHEEL_RIGHT_IN(7),
        REAR_WHEEL_RIGHT_OUT(8),
        REAR_WHEEL_LEFT(9),
        REAR_WHEEL_LEFT_IN(10),
        REAR_WHEEL_LEFT_OUT(11),
        FRAME_FRONT_RIGHT(12),
        FRAME_FRONT_LEFT(13),
        GPS(14),
        SUSPENSION_FRONT_LEFT(15),
        SUSPENSION_FRONT_RIGHT(16),
        SUSPENSION_REAR_LEFT(17),
        SUSPENSION_REAR_RIGHT(18),
        FRAME_CENTER(19),
        FRAME_CENTER_FRONT(20),
        FRAME_CENTER_REAR(21),
        FRAME_REAR_RIGHT(22),
        FRAME_REAR_LEFT(23),
        AXLE_CENTER_FRONT(24),
        AXLE_CENTER_REAR(25),
        AXLE_FRONT_LEFT(26),
        AXLE_FRONT_RIGHT(27),
        AXLE_REAR_LEFT(28),
        AXLE_REAR_RIGHT(29),
        CABIN(30),
        FRAME_CENTER_LEFT(31),
        FRAME_CENTER_RIGHT(32),
        /**
         * UNKNOWN (33) is an ordinary value that is written to the wire. It is distinct from
         * UNRECOGNIZED (-1), which stands for a received number outside this table.
         */
        UNKNOWN(33),
        OTHER(34),
        UNRECOGNIZED(-1),
        ;

        /**
         * Value map for the runtime; it returns whatever forNumber returns, null included.
         */
        private static final Internal.EnumLiteMap<PositionValue> internalValueMap =
                new Internal.EnumLiteMap<PositionValue>() {
                    @Override
                    public PositionValue findValueByNumber(int number) {
                        return PositionValue.forNumber(number);
                    }
                };

        private final int value;

        PositionValue(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * One case for each numbered constant from 0 to 34. A number such as 35 returns null,
         * which DeviceMessage.getPosition then turns into UNRECOGNIZED.
         */
        public static PositionValue forNumber(int value) {
            switch (value) {
                case 0:
                    return FRONT_WHEEL_RIGHT;
                case 1:
                    return FRONT_WHEEL_RIGHT_IN;
                case 2:
                    return FRONT_WHEEL_RIGHT_OUT;
                case 3:
                    return FRONT_WHEEL_LEFT;
                case 4:
                    return FRONT_WHEEL_LEFT_IN;
                case 5:
                    return FRONT_WHEEL_LEFT_OUT;
                case 6:
                    return REAR_WHEEL_RIGHT;
                case 7:
                    return REAR_WHEEL_RIGHT_IN;
                case 8:
                    return REAR_WHEEL_RIGHT_OUT;
                case 9:
                    return REAR_WHEEL_LEFT;
                case 10:
                    return REAR_WHEEL_LEFT_IN;
                case 11:
                    return REAR_WHEEL_LEFT_OUT;
                case 12:
                    return FRAME_FRONT_RIGHT;
                case 13:
                    return FRAME_FRONT_LEFT;
                case 14:
                    return GPS;
                case 15:
                    return SUSPENSION_FRONT_LEFT;
                case 16:
                    return SUSPENSION_FRONT_RIGHT;
                case 17:
                    return SUSPENSION_REAR_LEFT;
                case 18:
                    return SUSPENSION_REAR_RIGHT;
                case 19:
                    return FRAME_CENTER;
                case 20:
                    return FRAME_CENTER_FRONT;
                case 21:
                    return FRAME_CENTER_REAR;
                case 22:
                    return FRAME_REAR_RIGHT;
                case 23:
                    return FRAME_REAR_LEFT;
                case 24:
                    return AXLE_CENTER_FRONT;
                case 25:
                    return AXLE_CENTER_REAR;
                case 26:
                    return AXLE_FRONT_LEFT;
                case 27:
                    return AXLE_FRONT_RIGHT;
                case 28:
                    return AXLE_REAR_LEFT;
                case 29:
                    return AXLE_REAR_RIGHT;
                case 30:
                    return CABIN;
                case 31:
                    return FRAME_CENTER_LEFT;
                case 32:
                    return FRAME_CENTER_RIGHT;
                case 33:
                    return UNKNOWN;
                case 34:
                    return OTHER;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<PositionValue> internalGetValueMap() {
            return internalValueMap;
        }
    }

    /**
     * Vehicle kind carried in StudyMessage field 5. Dumper (0) is the default and is not written,
     * so an unset type and an explicit Dumper cannot be told apart after parsing.
     */
    public enum VehicleType implements Internal.EnumLite {
        Dumper(0),
        ReachStacker(1),
        Other(2),
        /**
         * Not_Filled is a regular value 3 and, unlike Dumper, is written to the wire.
         */
        Not_Filled(3),
        UNRECOGNIZED(-1),
        ;

        private static final Internal.EnumLiteMap<VehicleType> internalValueMap =
                new Internal.EnumLiteMap<VehicleType>() {
                    @Override
                    public VehicleType findValueByNumber(int number) {
                        return VehicleType.forNumber(number);
                    }
                };

        private final int value;

        VehicleType(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            // Throws for UNRECOGNIZED, so StudyMessage.Builder.setVehicleType rejects it.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * 0..3 resolve to the four kinds; every other number gives null.
         */
        public static VehicleType forNumber(int value) {
            switch (value) {
                case 0:
                    return Dumper;
                case 1:
                    return ReachStacker;
                case 2:
                    return Other;
                case 3:
                    return Not_Filled;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<VehicleType> internalGetValueMap() {
            return internalValueMap;
        }
    }
}
