package fr.brasano.gps;

import com.google.b.o;
import com.google.b.p;
import com.google.b.t;
import com.google.b.v;

import java.io.IOException;
import java.util.List;

/**
 * Holds the sensor enums and two messages. Sample and Frame use the same field numbers and differ
 * only in the element type of field 2.
 */
public final class SensorProtos {
    public enum SensorType
            implements o.c {
        Unknown(0),
        Imu(1),
        Gps(2),
        Unused(3),
        Pressure(4),
        Temperature(5),
        UNRECOGNIZED(-1),
        ;


        private final int value;

        private SensorType(int value) {
            this.value = value;
        }

        /**
         * Any number not listed, including -1, yields null. UNRECOGNIZED is never returned from
         * here.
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

        public final int a() {
            return this.value;
        }

        private static final o.d<SensorType> internalValueMap = new o.d<SensorType>() {
        };
    }


    /**
     * Message with fields 1 (timestamp), 2 (repeated codes) and 3 (duration); the size routine and
     * the writer must agree on how each field is encoded.
     */
    public static final class Sample extends com.google.b.m<Sample, Sample.Builder> implements SampleOrBuilder {


        private Sample() {
        }

        private int bitField0_;

        private long timestamp_;


        private o.e codes_ = i();

        /**
         * Returns the field itself, not a copy.
         */
        public List<Integer> getCodes() {
            return codes_;
        }


        private long duration_;

        @Override
        public void a(com.google.b.h output)
                throws IOException {
            // Computes and caches the serialized size before anything is written.
            o();

            // A zero timestamp or duration is omitted, and a missing field reads back as zero, so
            // a round trip keeps the value.
            if (timestamp_ != 0L) {
                output.a(1, timestamp_);
            }
            // Codes are written unpacked, one tag per element; switching to packed form also
            // requires changing the size sum in o().
            for (int i = 0; i < codes_.size(); i++) {
                output.a(2, codes_.c(i));
            }
            if (duration_ != 0L) {
                output.a(3, duration_);
            }
        }

        @Override
        public int o() {
            // c_3 caches the size, and -1 means it has not been computed yet. It is filled on the
            // first call and reused after that.
            int size = c_3;
            if (size == -1) {
                size = 0;
                if (timestamp_ != 0L) {
                    size += com.google.b.h.c(1, timestamp_);
                }
                {
                    int dataSize = 0;
                    for (int i = 0; i < codes_.size(); i++) {
                        // Each code costs its own varint length. For codes {1, 300} that is 1 + 2
                        // = 3 bytes.
                        dataSize += com.google.b.h.d(codes_.c(i));
                    }
                    size += dataSize;
                    // Each element also has a one-byte tag (field 2, varint). For {1, 300} that
                    // adds 2 bytes, giving 5 in total.
                    size += 1 * getCodes().size();
                }
                if (duration_ != 0L) {
                    size += com.google.b.h.c(3, duration_);
                }
                c_3 = size;
            }
            return size;
        }


        public static final class Builder extends
                com.google.b.m.a_2<Sample, Builder> implements
                SampleOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object a(
                com.google.b.m.i method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Sample();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    com.google.b.m.j visitor = (com.google.b.m.j) arg0;
                    Sample other = (Sample) arg1;
                    // Zero counts as "not set" here because these scalars carry no presence bit.
                    timestamp_ = visitor.a(timestamp_ != 0L, timestamp_,
                            other.timestamp_ != 0L, other.timestamp_);
                    codes_ = visitor.a(codes_, other.codes_);
                    duration_ = visitor.a(duration_ != 0L, duration_,
                            other.duration_ != 0L, other.duration_);
                    if (visitor == com.google.b.m.h.a) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    com.google.b.g input = (com.google.b.g) arg0;
                    com.google.b.k extensionRegistry = (com.google.b.k) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.a();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8: {

                                    // Tag 8 is field 1 as a varint and tag 24 is field 3. Tags 16
                                    // and 18 are field 2, unpacked and packed, so both encodings
                                    // are accepted.
                                    timestamp_ = input.d();
                                    break;
                                }
                                case 16: {
                                    // The list may be shared and unmodifiable, so it is swapped
                                    // for a mutable copy before the first add.
                                    if (!codes_.a()) {
                                        codes_ = com.google.b.m.a(codes_);
                                    }
                                    codes_.d(input.e());
                                    break;
                                }
                                case 18: {
                                    int length = input.k();
                                    // Reading is narrowed to the packed run. The returned limit
                                    // must be restored afterwards, or every later field would be
                                    // cut off.
                                    int limit = input.c(length);
                                    // An empty packed run leaves the list untouched and makes no
                                    // copy.
                                    if (!codes_.a() && input.o() > 0) {
                                        codes_ = com.google.b.m.a(codes_);
                                    }
                                    while (input.o() > 0) {
                                        codes_.d(input.e());
                                    }
                                    input.d(limit);
                                    break;
                                }
                                case 24: {

                                    duration_ = input.d();
                                    break;
                                }
                                default: {
                                    // Unknown fields are skipped. If skipping reports false, the
                                    // message ends there.
                                    if (!input.b(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (p e) {
                            // Parse failures leave this method unchecked, so the dispatch
                            // signature does not need to declare them.
                            throw new RuntimeException(e.a(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new p(e.getMessage()).a(this));
                        } finally {
                        }
                    }
                    // falls through: merging returns the default instance
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    v<Sample> parser = PARSER;
                    if (parser == null) {
                        // Double-checked creation. The volatile field makes a finished parser
                        // visible to other threads, and re-reading it under the lock stops two
                        // parsers from being built.
                        synchronized (Sample.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new com.google.b.m.b<>(DEFAULT_INSTANCE);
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
                    // The repeated list is the only mutable state here, so it is the only thing
                    // frozen.
                    codes_.b();
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static volatile v<Sample> PARSER;

        private static final Sample DEFAULT_INSTANCE;

        static {
            // A single shared default instance is created when the class loads. Builders start
            // from it and the parser is built around it.
            DEFAULT_INSTANCE = new Sample();
            DEFAULT_INSTANCE.f();
        }


        public static v<Sample> parser() {
            return DEFAULT_INSTANCE.c();
        }
    }

    public interface SampleOrBuilder extends
            t {
    }

    public enum Channel
            implements o.c {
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

        private Channel(int value) {
            this.value = value;
        }

        /**
         * Numbers are grouped with gaps (0–1, 10, 20–26, 30–43). A number inside a gap, such as 2
         * or 27, yields null.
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

        private static final o.d<Channel> internalValueMap = new o.d<Channel>() {
        };
    }


    public static final class Frame extends com.google.b.m<Frame, Frame.Builder> implements FrameOrBuilder {


        private Frame() {
        }

        private int bitField0_;

        private long timestamp_;


        private o.a_2 flags_ = k();

        /**
         * Returns the field itself, not a copy.
         */
        public List<Boolean> getFlags() {
            return flags_;
        }


        private long duration_;

        @Override
        public void a(com.google.b.h output)
                throws IOException {
            o();

            if (timestamp_ != 0L) {
                output.a(1, timestamp_);
            }
            // Flags are written unpacked, one tag per element, which matches the two per-element
            // terms in o().
            for (int i = 0; i < flags_.size(); i++) {
                output.a(2, flags_.c(i));
            }
            if (duration_ != 0L) {
                output.a(3, duration_);
            }
        }

        @Override
        public int o() {
            int size = c_3;
            if (size == -1) {
                size = 0;
                if (timestamp_ != 0L) {
                    size += com.google.b.h.c(1, timestamp_);
                }
                {
                    int dataSize = 0;
                    // A boolean always encodes to one byte, so no per-element loop is needed.
                    dataSize = 1 * getFlags().size();
                    size += dataSize;
                    // Add one tag byte per flag. Three flags therefore take 3 + 3 = 6 bytes.
                    size += 1 * getFlags().size();
                }
                if (duration_ != 0L) {
                    size += com.google.b.h.c(3, duration_);
                }
                c_3 = size;
            }
            return size;
        }


        public static final class Builder extends
                com.google.b.m.a_2<Frame, Builder> implements
                FrameOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object a(
                com.google.b.m.i method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Frame();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    com.google.b.m.j visitor = (com.google.b.m.j) arg0;
                    Frame other = (Frame) arg1;
                    timestamp_ = visitor.a(timestamp_ != 0L, timestamp_,
                            other.timestamp_ != 0L, other.timestamp_);
                    flags_ = visitor.a(flags_, other.flags_);
                    duration_ = visitor.a(duration_ != 0L, duration_,
                            other.duration_ != 0L, other.duration_);
                    if (visitor == com.google.b.m.h.a) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    com.google.b.g input = (com.google.b.g) arg0;
                    com.google.b.k extensionRegistry = (com.google.b.k) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.a();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8: {

                                    timestamp_ = input.d();
                                    break;
                                }
                                case 16: {
                                    // The list may be shared and unmodifiable, so it is swapped
                                    // for a mutable copy before the first add.
                                    if (!flags_.a()) {
                                        flags_ = com.google.b.m.a(flags_);
                                    }
                                    flags_.a(input.f());
                                    break;
                                }
                                case 18: {
                                    int length = input.k();
                                    int limit = input.c(length);
                                    // Every boolean takes at least one byte, so the byte length is
                                    // an upper bound on the element count. With length 4, room for
                                    // 4 more flags is reserved.
                                    final int alloc = length / 1;
                                    // Unlike the unpacked case, the copy here is pre-sized to the
                                    // current size plus that bound.
                                    if (!flags_.a() && input.o() > 0) {
                                        flags_ = flags_.a(flags_.size() + alloc);
                                    }
                                    while (input.o() > 0) {
                                        flags_.a(input.f());
                                    }
                                    // Restores the outer limit. Skipping this would truncate every
                                    // field after the packed run.
                                    input.d(limit);
                                    break;
                                }
                                case 24: {

                                    duration_ = input.d();
                                    break;
                                }
                                default: {
                                    if (!input.b(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (p e) {
                            throw new RuntimeException(e.a(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new p(e.getMessage()).a(this));
                        } finally {
                        }
                    }
                    // falls through: merging returns the default instance
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    v<Frame> parser = PARSER;
                    if (parser == null) {
                        // The same double-checked creation as in Sample. Both the volatile read
                        // and the re-read under the lock are required.
                        synchronized (Frame.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new com.google.b.m.b<>(DEFAULT_INSTANCE);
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
                    flags_.b();
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static volatile v<Frame> PARSER;

        private static final Frame DEFAULT_INSTANCE;

        static {
            // Shared default instance, built once when the class loads and used by Builder as its
            // starting point.
            DEFAULT_INSTANCE = new Frame();
            DEFAULT_INSTANCE.f();
        }


        public static v<Frame> parser() {
            return DEFAULT_INSTANCE.c();
        }
    }

    public interface FrameOrBuilder extends
            t {
    }


}
