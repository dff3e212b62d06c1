/*
 * Lists the vehicle kinds a study can describe, and each constant supplies three things through
 * the abstract methods: a drawable id for its picture, the sensor positions allowed on that
 * vehicle, and the matching DboxProtocol.VehicleType used when studies are serialized. Every call
 * to getPossiblePositions builds a fresh list and sorts it by each position's localized label,
 * read through the DBox2Android singleton. The order therefore follows the current locale, and the
 * application instance must exist before the method is called. OTHER and NOT_FILLED also override
 * toString to return a localized label, while DUMPER and REACH_STACKER keep the default enum name.
 */
package fr.brasano.dbox2android.core.model;

import fr.brasano.dbox2android.R;
import fr.brasano.dbox2android.core.DBox2Android;
import fr.brasano.gps.DboxProtocol;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

public enum VehicleTypeEnum {
    /**
     * Les tombereaux
     */
    DUMPER {
        @Override
        public int getImageDrawableResource() {
            return R.drawable.dumper;
        }

        @Override
        public List<PositionEnum> getPossiblePositions() {
            // Dumper layout: single front wheels and twin (inner and outer) rear wheels. It is the
            // only constant that also offers suspension, axle, frame centre, frame rear and cabin
            // positions, 29 entries in all.
            List<PositionEnum> laPositions = Arrays.asList(PositionEnum.FRONT_WHEEL_LEFT, // position valable
                    PositionEnum.FRONT_WHEEL_RIGHT, // position valable
                    PositionEnum.REAR_WHEEL_LEFT_IN, // position valable
                    PositionEnum.REAR_WHEEL_LEFT_OUT, // position valable
                    PositionEnum.REAR_WHEEL_RIGHT_IN, // position valable
                    PositionEnum.REAR_WHEEL_RIGHT_OUT, // position valable
                    PositionEnum.FRAME_FRONT_LEFT, // position valable
                    PositionEnum.FRAME_FRONT_RIGHT, // position valable
                    PositionEnum.GPS,
                    PositionEnum.UNKNOWN,
                    PositionEnum.OTHER,
                    PositionEnum.SUSPENSION_FRONT_LEFT,
                    PositionEnum.SUSPENSION_FRONT_RIGHT,
                    PositionEnum.SUSPENSION_REAR_LEFT,
                    PositionEnum.SUSPENSION_REAR_RIGHT,
                    PositionEnum.FRAME_CENTER,
                    PositionEnum.FRAME_CENTER_LEFT,
                    PositionEnum.FRAME_CENTER_RIGHT,
                    PositionEnum.FRAME_CENTER_FRONT,
                    PositionEnum.FRAME_CENTER_REAR,
                    PositionEnum.FRAME_REAR_RIGHT,
                    PositionEnum.FRAME_REAR_LEFT,
                    PositionEnum.AXLE_CENTER_FRONT,
                    PositionEnum.AXLE_CENTER_REAR,
                    PositionEnum.AXLE_FRONT_LEFT,
                    PositionEnum.AXLE_FRONT_RIGHT,
                    PositionEnum.AXLE_REAR_LEFT,
                    PositionEnum.AXLE_REAR_RIGHT,
                    PositionEnum.CABIN
            );
            // sortedWith copies the elements into a new list and sorts that copy stably, so the
            // fixed-size list from Arrays.asList is never modified. Declaration order only decides
            // between positions whose labels compare equal.
            return CollectionsKt.sortedWith(laPositions, new Comparator<PositionEnum>() {
                @Override
                public final int compare(PositionEnum o1, PositionEnum o2) {
                    // Both labels are looked up again on every comparison, so a 29-entry list
                    // costs many resource reads per call. compareValues falls back to
                    // String.compareTo, which is case-sensitive and compares by UTF-16 code unit,
                    // so a label starting with "Z" sorts before one starting with "a".
                    return ComparisonsKt.compareValues(DBox2Android.Companion.getInstance().getString(o1.getStringResourceDefinition()), DBox2Android.Companion.getInstance().getString(o2.getStringResourceDefinition()));
                }
            });
        }

        @Override
        public DboxProtocol.VehicleType getToProtoBuf() {
            // This is the value PowerReceiver writes into each exported study, so the mapping must
            // stay in step with the protocol enum.
            return DboxProtocol.VehicleType.Dumper;
        }

    }, // end enum DUMPER

    /**
     * Les reach stacker
     */
    REACH_STACKER {
        @Override
        public int getImageDrawableResource() {
            return R.drawable.ic_reachstacker;
        }

        @Override
        public List<PositionEnum> getPossiblePositions() {
            // Reach stacker layout is the reverse of the dumper's: twin front wheels and single
            // rear wheels, plus frame front, GPS, UNKNOWN and OTHER, 11 entries.
            List<PositionEnum> laPositions = Arrays.asList(PositionEnum.FRONT_WHEEL_LEFT_IN, // position valable
                    PositionEnum.FRONT_WHEEL_LEFT_OUT, // position valable
                    PositionEnum.FRONT_WHEEL_RIGHT_IN, // position valable
                    PositionEnum.FRONT_WHEEL_RIGHT_OUT, // position valable
                    PositionEnum.REAR_WHEEL_LEFT, // position valable
                    PositionEnum.REAR_WHEEL_RIGHT, // position valable
                    PositionEnum.FRAME_FRONT_LEFT, // position valable
                    PositionEnum.FRAME_FRONT_RIGHT, // position valable
                    PositionEnum.GPS,
                    PositionEnum.UNKNOWN,
                    PositionEnum.OTHER);

            return CollectionsKt.sortedWith(laPositions, new Comparator<PositionEnum>() {
                @Override
                public final int compare(PositionEnum o1, PositionEnum o2) {
                    return ComparisonsKt.compareValues(DBox2Android.Companion.getInstance().getString(o1.getStringResourceDefinition()), DBox2Android.Companion.getInstance().getString(o2.getStringResourceDefinition()));
                }
            });
        }

        @Override
        public DboxProtocol.VehicleType getToProtoBuf() {
            return DboxProtocol.VehicleType.ReachStacker;
        }

    }, // end enum REACH_STACKER

    /**
     * Les autres vehicules
     */
    OTHER {
        @Override
        public int getImageDrawableResource() {
            // 0 is never a valid Android resource id, so here it marks that this type has no
            // picture.
            return 0;
        }

        @Override
        public List<PositionEnum> getPossiblePositions() {

            // Same 11 positions as REACH_STACKER, so a generic vehicle is offered the twin-front,
            // single-rear wheel layout.
            List<PositionEnum> laPositions = Arrays.asList(PositionEnum.FRONT_WHEEL_LEFT_IN, // position valable
                    PositionEnum.FRONT_WHEEL_LEFT_OUT, // position valable
                    PositionEnum.FRONT_WHEEL_RIGHT_IN, // position valable
                    PositionEnum.FRONT_WHEEL_RIGHT_OUT, // position valable
                    PositionEnum.REAR_WHEEL_LEFT, // position valable
                    PositionEnum.REAR_WHEEL_RIGHT, // position valable
                    PositionEnum.FRAME_FRONT_LEFT, // position valable
                    PositionEnum.FRAME_FRONT_RIGHT, // position valable
                    PositionEnum.GPS,
                    PositionEnum.UNKNOWN,
                    PositionEnum.OTHER);

            return CollectionsKt.sortedWith(laPositions, new Comparator<PositionEnum>() {
                @Override
                public final int compare(PositionEnum o1, PositionEnum o2) {
                    return ComparisonsKt.compareValues(DBox2Android.Companion.getInstance().getString(o1.getStringResourceDefinition()), DBox2Android.Companion.getInstance().getString(o2.getStringResourceDefinition()));
                }
            });
        }

        @Override
        public String toString() {
            // Resolved on each call, so the text follows the current locale instead of returning
            // the constant name "OTHER".
            return DBox2Android.Companion.getInstance().getString(R.string.other);
        }

        @Override
        public DboxProtocol.VehicleType getToProtoBuf() {
            return DboxProtocol.VehicleType.Other;
        }

    }, // end enum OTHER

    /**
     * Type de vehicule non renseigne
     */
    NOT_FILLED {
        @Override
        public int getImageDrawableResource() {
            return 0;
        }

        @Override
        public List<PositionEnum> getPossiblePositions() {

            // When the type is unknown, both wheel layouts are accepted: every single and twin
            // variant of each wheel, plus frame front, GPS, UNKNOWN and OTHER, 17 entries. The
            // dumper-only positions are not included.
            List<PositionEnum> laPositions = Arrays.asList(PositionEnum.FRONT_WHEEL_RIGHT, // position valable
                    PositionEnum.FRONT_WHEEL_RIGHT_IN, // position valable
                    PositionEnum.FRONT_WHEEL_RIGHT_OUT, // position valable
                    PositionEnum.FRONT_WHEEL_LEFT, // position valable
                    PositionEnum.FRONT_WHEEL_LEFT_IN, // position valable
                    PositionEnum.FRONT_WHEEL_LEFT_OUT, // position valable
                    PositionEnum.REAR_WHEEL_RIGHT, // position valable
                    PositionEnum.REAR_WHEEL_RIGHT_IN, // position valable
                    PositionEnum.REAR_WHEEL_RIGHT_OUT, // position valable
                    PositionEnum.REAR_WHEEL_LEFT, // position valable
                    PositionEnum.REAR_WHEEL_LEFT_IN, // position valable
                    PositionEnum.REAR_WHEEL_LEFT_OUT, // position valable
                    PositionEnum.FRAME_FRONT_RIGHT, // position valable
                    PositionEnum.FRAME_FRONT_LEFT, // position valable
                    PositionEnum.GPS,
                    PositionEnum.UNKNOWN,
                    PositionEnum.OTHER);

            return CollectionsKt.sortedWith(laPositions, new Comparator<PositionEnum>() {
                @Override
                public final int compare(PositionEnum o1, PositionEnum o2) {
                    return ComparisonsKt.compareValues(DBox2Android.Companion.getInstance().getString(o1.getStringResourceDefinition()), DBox2Android.Companion.getInstance().getString(o2.getStringResourceDefinition()));
                }
            });
        }

        @Override
        public String toString() {
            return DBox2Android.Companion.getInstance().getString(R.string.title_vehicle_type_not_filled);
        }

        @Override
        public DboxProtocol.VehicleType getToProtoBuf() {
            // The unfilled state has its own protocol value, so an export keeps "not chosen"
            // distinct from OTHER.
            return DboxProtocol.VehicleType.Not_Filled;
        }

    }; // end enum NOT_FILLED

    /**
     * Les positions valables de cette enum
     */
    public abstract List<PositionEnum> getPossiblePositions();

    /**
     * Returns the drawable id of the vehicle's picture, or 0 where the type has none.
     */
    abstract public int getImageDrawableResource();

    /**
     *
     * Retourne le VehicleType de protobuff correspondant
     */
    abstract public DboxProtocol.VehicleType getToProtoBuf();
} // end enum VehicleTypeEnum
