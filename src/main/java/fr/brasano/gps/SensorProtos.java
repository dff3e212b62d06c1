/*
 * Defines two protobuf-lite messages, Sample and Frame, and two enums that map wire numbers to
 * names. Each message carries an int64 timestamp in field 1, a repeated field 2 (int32 codes in
 * Sample, bools in Frame) and an int64 duration in field 3. writeTo first calls getSerializedSize
 * to fill the memoised size, then writes the fields in field order. Parsing goes through
 * dynamicMethod's MERGE_FROM_STREAM, reached through one lazily built parser per class that is
 * based on an immutable default instance created in a static block. Zero scalars are never
 * written, so on the wire a zero timestamp or duration cannot be told apart from an absent one.
 */
package fr.brasano.gps;

import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.List;

/**
 * Holder class with no members of its own; every type lives inside it as a nested type.
 */
public final class SensorProtos {
    /**
     * Wire-number enum for sensor kinds; UNRECOGNIZED carries -1 and stands for numbers outside
     * the listed set.
     */
    public enum SensorType
            implements Internal.EnumLite {
        Unknown(0),
        Imu(1),
        Gps(2),
        Unused(3),
        Pressure(4),
        Temperature(5),
        UNRECOGNIZED(-1),
        ;


        private final int value;

        /**
         * Stores the wire number that getNumber returns for this constant.
         */
        private SensorType(int value) {
            this.value = value;
        }

        /**
         * Maps a wire number back to its constant through an explicit switch; any number other
         * than 0 to 5 returns null, including -1, so UNRECOGNIZED never comes out of this lookup
         * and callers must handle null. Example: forNumber(4) gives Pressure and forNumber(6)
         * gives null.
         */
        public static SensorType forNumber(int value) {
            switch (value) {
                case 0:
                    return Unknown;
                case 1:
                    return Imu;
                case 2:
                    return Gps;
                case 3:
                    return Unused;
                case 4:
                    return Pressure;
                case 5:
                    return Temperature;
                default:
                    return null;
            }
        }

        /**
         * Returns the stored number as is, so UNRECOGNIZED yields -1 here.
         */
        public final int getNumber() {
            return this.value;
        }

        /**
         * Delegates to forNumber, so a lookup through this map also returns null for unknown
         * numbers.
         */
        private static final Internal.EnumLiteMap<SensorType> internalValueMap = new Internal.EnumLiteMap<SensorType>() {
            public SensorType findValueByNumber(int number) {
                return forNumber(number);
            }
        };
    }


    /**
     * Message with a timestamp, a repeated int32 list and a duration; instances are produced by
     * the library through dynamicMethod.
     */
    public static final class Sample extends com.google.protobuf.GeneratedMessageLite<Sample, Sample.Builder> implements SampleOrBuilder {


        /**
         * Private, so new instances come only from NEW_MUTABLE_INSTANCE or the static block.
         */
        private Sample() {
        }

        /**
         * Changed only by the VISIT merge, which ORs in the other message's bits.
         */
        private int bitField0_;

        /**
         * Field 1; a value of zero is treated as unset both when sizing and when writing.
         */
        private long timestamp_;


        /**
         * Starts as the shared empty immutable list; the parser replaces it with a mutable copy
         * before the first element is added.
         */
        private Internal.IntList codes_ = emptyIntList();

        /**
         * Returns the backing list itself, not a copy, so callers see it exactly as the parser
         * filled it.
         */
        public List<Integer> getCodes() {
            return codes_;
        }


        /**
         * Field 3, with the same zero-means-unset rule as the timestamp.
         */
        private long duration_;

        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws IOException {
            // The return value is ignored; the call only makes sure memoizedSerializedSize is
            // filled before any bytes are written.
            getSerializedSize();

            // Skipping zero keeps writeTo in step with getSerializedSize, which also leaves out a
            // zero timestamp.
            if (timestamp_ != 0L) {
                output.writeInt64(1, timestamp_);
            }
            // Codes are written unpacked, one tag per element; switching to packed form also
            // requires changing the size sum in getSerializedSize().
            for (int i = 0; i < codes_.size(); i++) {
                output.writeInt32(2, codes_.getInt(i));
            }
            // Same zero check as in getSerializedSize, so the written byte count matches the
            // memoised size.
            if (duration_ != 0L) {
                output.writeInt64(3, duration_);
            }
        }

        @Override
        public int getSerializedSize() {
            // memoizedSerializedSize caches the size, and -1 means it has not been computed yet. It is filled on the
            // first call and reused after that.
            int size = memoizedSerializedSize;
            if (size == -1) {
                // Worked example: timestamp 1000 costs one tag byte plus a two-byte varint, 3
                // bytes; codes [5, 300] cost 1 + 2 data bytes plus 2 tag bytes, 5 bytes; a zero
                // duration adds nothing, giving 8 in total.
                size = 0;
                if (timestamp_ != 0L) {
                    size += com.google.protobuf.CodedOutputStream.computeInt64Size(1, timestamp_);
                }
                {
                    int dataSize = 0;
                    for (int i = 0; i < codes_.size(); i++) {
                        // Size is taken per element because varint length depends on the value; a
                        // negative int32 costs ten bytes.
                        dataSize += com.google.protobuf.CodedOutputStream.computeInt32SizeNoTag(codes_.getInt(i));
                    }
                    size += dataSize;
                    // Each element carries its own tag, and tag 16 (field 2, varint) fits in one
                    // byte, so the cost is one byte per element.
                    size += 1 * getCodes().size();
                }
                if (duration_ != 0L) {
                    size += com.google.protobuf.CodedOutputStream.computeInt64Size(3, duration_);
                }
                // Stored once and reused afterwards, so the value reflects the fields as they were
                // at the first call.
                memoizedSerializedSize = size;
            }
            return size;
        }


        /**
         * Builder for Sample; it is private and starts from the default instance, so it is
         * obtained only through NEW_BUILDER.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<Sample, Builder> implements
                SampleOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
        }

        /**
         * Single entry point the lite runtime calls for creation, merging, parsing and freezing,
         * chosen by the method constant.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Sample();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Merges other into this field by field; for the longs the non-zero tests serve as
                // presence flags, so the visitor can tell which side holds a value.
                case VISIT: {
                    com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                    Sample other = (Sample) arg1;
                    timestamp_ = visitor.visitLong(timestamp_ != 0L, timestamp_,
                            other.timestamp_ != 0L, other.timestamp_);
                    codes_ = visitor.visitIntList(codes_, other.codes_);
                    duration_ = visitor.visitLong(duration_ != 0L, duration_,
                            other.duration_ != 0L, other.duration_);
                    // Set bits are combined only for a real merge, not for other visitor kinds.
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads tags until end of input or an end-group tag; the extension registry is not
                // consulted by any case.
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // A tag is the field number shifted left by three, ORed with the wire
                            // type: 8 is field 1 varint, 16 field 2 varint, 18 field 2
                            // length-delimited, 24 field 3 varint.
                            int tag = input.readTag();
                            switch (tag) {
                                // readTag returns 0 at end of input, which ends the loop.
                                case 0:
                                    done = true;
                                    break;
                                case 8: {

                                    // A repeated occurrence of field 1 overwrites the earlier
                                    // value, so the last one read wins.
                                    timestamp_ = input.readInt64();
                                    break;
                                }
                                case 16: {
                                    // The list may still be the shared empty list or a frozen one,
                                    // so it is copied before the first add.
                                    if (!codes_.isModifiable()) {
                                        codes_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(codes_);
                                    }
                                    codes_.addInt(input.readInt32());
                                    break;
                                }
                                case 18: {
                                    // Packed form: a length prefix, then varints back to back;
                                    // pushLimit confines reads to that many bytes. Example: length
                                    // 3 holding 5 and 300 adds two elements.
                                    int length = input.readRawVarint32();
                                    int limit = input.pushLimit(length);
                                    // The copy is made only when bytes remain, so an empty packed
                                    // run leaves the list untouched.
                                    if (!codes_.isModifiable() && input.getBytesUntilLimit() > 0) {
                                        codes_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(codes_);
                                    }
                                    while (input.getBytesUntilLimit() > 0) {
                                        codes_.addInt(input.readInt32());
                                    }
                                    // Restores the outer limit so later tags are read from the
                                    // rest of the message.
                                    input.popLimit(limit);
                                    break;
                                }
                                case 24: {

                                    duration_ = input.readInt64();
                                    break;
                                }
                                default: {
                                    // Unknown fields are skipped; skipField returns false on an
                                    // end-group tag, which stops parsing.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors leave through a RuntimeException that carries this
                            // partly filled message as the unfinished message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Other I/O errors are converted to an InvalidProtocolBufferException,
                            // with the partial message attached, before wrapping.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                    // falls through: merging returns the default instance
                }
                case GET_DEFAULT_INSTANCE: {
                    // Shared immutable instance built in the static block.
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking: the volatile field is read once into a local, then
                    // checked again under the class lock, so only one parser is ever stored.
                    Parser<Sample> parser = PARSER;
                    if (parser == null) {
                        synchronized (Sample.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Only the list needs freezing; the scalar fields have no mutable state.
                    codes_.makeImmutable();
                    return null;
                }
            }
            // Any method constant not handled above is rejected.
            throw new UnsupportedOperationException();
        }


        /**
         * Volatile so a parser published by one thread is seen fully built by others.
         */
        private static volatile Parser<Sample> PARSER;

        private static final Sample DEFAULT_INSTANCE;

        static {
            // Built and frozen here, before any parser or builder that relies on it can exist.
            DEFAULT_INSTANCE = new Sample();
            DEFAULT_INSTANCE.makeImmutable();
        }


        /**
         * Goes through the default instance, which ends in the GET_PARSER case.
         */
        public static Parser<Sample> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read interface for Sample; it adds nothing beyond MessageLiteOrBuilder.
     */
    public interface SampleOrBuilder extends
            MessageLiteOrBuilder {
    }

    /**
     * Wire-number enum for measurement channels, numbered in blocks per sensor: 0 to 1 pressure,
     * 10 temperature, 20 to 26 IMU, 30 to 43 GPS.
     */
    public enum Channel
            implements Internal.EnumLite {
        pressurePressureCellChan(0),
        pressureTemperatureCellChan(1),
        temperatureCellChan(10),
        imuAccelerometerX(20),
        imuAccelerometerY(21),
        imuAccelerometerZ(22),
        imuGyrometerX(23),
        imuGyrometerY(24),
        imuGyrometerZ(25),
        imuTemperature(26),
        gpsUtcTime(30),
        gpsSpeed(31),
        gpsHeading(32),
        gpsN0S1(33),
        gpsLatitude(34),
        gpsE0W1(35),
        gpsLongitude(36),
        gpsAltitude(37),
        gpsFixIndicator(38),
        gpsPDOP(39),
        gpsHeightGeoid(40),
        gpsNumOfSatTracked(41),
        gpsHDOP(42),
        gpsVDOP(43),
        UNRECOGNIZED(-1),
        ;


        private final int value;

        /**
         * Stores the wire number that getNumber returns.
         */
        private Channel(int value) {
            this.value = value;
        }

        /**
         * Explicit switch over the listed numbers; gaps such as 2 to 9 or 27 to 29, and -1, return
         * null. Example: forNumber(34) gives gpsLatitude and forNumber(27) gives null.
         */
        public static Channel forNumber(int value) {
            switch (value) {
                case 0:
                    return pressurePressureCellChan;
                case 1:
                    return pressureTemperatureCellChan;
                case 10:
                    return temperatureCellChan;
                case 20:
                    return imuAccelerometerX;
                case 21:
                    return imuAccelerometerY;
                case 22:
                    return imuAccelerometerZ;
                case 23:
                    return imuGyrometerX;
                case 24:
                    return imuGyrometerY;
                case 25:
                    return imuGyrometerZ;
                case 26:
                    return imuTemperature;
                case 30:
                    return gpsUtcTime;
                case 31:
                    return gpsSpeed;
                case 32:
                    return gpsHeading;
                case 33:
                    return gpsN0S1;
                case 34:
                    return gpsLatitude;
                case 35:
                    return gpsE0W1;
                case 36:
                    return gpsLongitude;
                case 37:
                    return gpsAltitude;
                case 38:
                    return gpsFixIndicator;
                case 39:
                    return gpsPDOP;
                case 40:
                    return gpsHeightGeoid;
                case 41:
                    return gpsNumOfSatTracked;
                case 42:
                    return gpsHDOP;
                case 43:
                    return gpsVDOP;
                default:
                    return null;
            }
        }

        /**
         * Returns the stored number, -1 for UNRECOGNIZED.
         */
        public final int getNumber() {
            return this.value;
        }

        /**
         * Delegates to forNumber, so unknown numbers give null here too.
         */
        private static final Internal.EnumLiteMap<Channel> internalValueMap = new Internal.EnumLiteMap<Channel>() {
            public Channel findValueByNumber(int number) {
                return forNumber(number);
            }
        };
    }


    /**
     * Same layout as Sample, but field 2 is a repeated bool list.
     */
    public static final class Frame extends com.google.protobuf.GeneratedMessageLite<Frame, Frame.Builder> implements FrameOrBuilder {


        private Frame() {
        }

        private int bitField0_;

        private long timestamp_;


        /**
         * Starts as the shared empty immutable list and is copied before the parser adds to it.
         */
        private Internal.BooleanList flags_ = emptyBooleanList();

        /**
         * Returns the backing list itself rather than a copy.
         */
        public List<Boolean> getFlags() {
            return flags_;
        }


        private long duration_;

        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws IOException {
            // Called only to fill the memoised size before writing; the result is unused here.
            getSerializedSize();

            // Zero timestamps are skipped, in step with getSerializedSize.
            if (timestamp_ != 0L) {
                output.writeInt64(1, timestamp_);
            }
            // Flags are written unpacked, one tag per element, which matches the two per-element
            // terms in getSerializedSize().
            for (int i = 0; i < flags_.size(); i++) {
                output.writeBool(2, flags_.getBoolean(i));
            }
            // Zero durations are skipped the same way.
            if (duration_ != 0L) {
                output.writeInt64(3, duration_);
            }
        }

        @Override
        public int getSerializedSize() {
            // Uses the memoised size when present; -1 means not yet computed.
            int size = memoizedSerializedSize;
            if (size == -1) {
                size = 0;
                if (timestamp_ != 0L) {
                    size += com.google.protobuf.CodedOutputStream.computeInt64Size(1, timestamp_);
                }
                {
                    int dataSize = 0;
                    // A bool varint is always one byte, so the data size equals the element count.
                    dataSize = 1 * getFlags().size();
                    size += dataSize;
                    // One tag byte per element, since tag 16 fits in a byte. Example: flags [true,
                    // false, true] with a zero timestamp and duration 60 give 3 + 3 + 2 = 8 bytes.
                    size += 1 * getFlags().size();
                }
                if (duration_ != 0L) {
                    size += com.google.protobuf.CodedOutputStream.computeInt64Size(3, duration_);
                }
                // Stored once; later calls return this value without recomputing it.
                memoizedSerializedSize = size;
            }
            return size;
        }


        /**
         * Builder for Frame; private, started from the default instance, and reached through
         * NEW_BUILDER.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<Frame, Builder> implements
                FrameOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Frame();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Same merge rule as Sample: non-zero longs count as present, and the bool lists
                // are merged by the visitor.
                case VISIT: {
                    com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                    Frame other = (Frame) arg1;
                    timestamp_ = visitor.visitLong(timestamp_ != 0L, timestamp_,
                            other.timestamp_ != 0L, other.timestamp_);
                    flags_ = visitor.visitBooleanList(flags_, other.flags_);
                    duration_ = visitor.visitLong(duration_ != 0L, duration_,
                            other.duration_ != 0L, other.duration_);
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Same tag loop as Sample, with tags 16 and 18 reading bools in place of int32
                // values.
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8: {

                                    timestamp_ = input.readInt64();
                                    break;
                                }
                                // Unpacked form: one bool per tag; the list is copied first if it
                                // is not modifiable.
                                case 16: {
                                    if (!flags_.isModifiable()) {
                                        flags_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(flags_);
                                    }
                                    flags_.addBoolean(input.readBool());
                                    break;
                                }
                                case 18: {
                                    // Packed bools: the length prefix bounds the reads through
                                    // pushLimit.
                                    int length = input.readRawVarint32();
                                    int limit = input.pushLimit(length);
                                    // Each bool takes at least one byte, so the byte length caps
                                    // the element count. Example: two existing flags and length 4
                                    // reserve capacity 6.
                                    final int alloc = length / 1;
                                    // The copy, sized for the new elements, happens only when the
                                    // run is non-empty.
                                    if (!flags_.isModifiable() && input.getBytesUntilLimit() > 0) {
                                        flags_ = flags_.mutableCopyWithCapacity(flags_.size() + alloc);
                                    }
                                    while (input.getBytesUntilLimit() > 0) {
                                        flags_.addBoolean(input.readBool());
                                    }
                                    // Restores the enclosing limit after the packed run.
                                    input.popLimit(limit);
                                    break;
                                }
                                case 24: {

                                    duration_ = input.readInt64();
                                    break;
                                }
                                default: {
                                    // Unknown tags are skipped; an end-group tag stops the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps the parse error with this partial message attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Converts other I/O errors in the same way as Sample does.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                    // falls through: merging returns the default instance
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Same double-checked lazy creation as Sample, guarded by the Frame class
                    // lock.
                    Parser<Frame> parser = PARSER;
                    if (parser == null) {
                        synchronized (Frame.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the bool list; the scalar fields need nothing.
                    flags_.makeImmutable();
                    return null;
                }
            }
            // Rejects any method constant without a case above.
            throw new UnsupportedOperationException();
        }


        /**
         * Volatile for safe publication of the lazily built parser.
         */
        private static volatile Parser<Frame> PARSER;

        private static final Frame DEFAULT_INSTANCE;

        static {
            // Created and frozen before anything that depends on the default instance can run.
            DEFAULT_INSTANCE = new Frame();
            DEFAULT_INSTANCE.makeImmutable();
        }


        /**
         * Obtains the shared parser through the default instance.
         */
        public static Parser<Frame> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read interface for Frame with no members of its own.
     */
    public interface FrameOrBuilder extends
            MessageLiteOrBuilder {
    }


}
