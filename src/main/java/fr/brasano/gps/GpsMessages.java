// Lite runtime code for protobuf-lite 3.0.1 (proto3), written by hand in the form protoc generates.
package fr.brasano.gps;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Holds the study, device and picture message types; it is never instantiated.
 */
public final class GpsMessages {
    private GpsMessages() {
    }

    /**
     * Top-level message holding a repeated StudyMessage in field 1.
     */
    public static final class Studies extends GeneratedMessageLite<Studies, Studies.Builder> {
        private static final Studies DEFAULT_INSTANCE;
        private static volatile Parser<Studies> PARSER;

        static {
            DEFAULT_INSTANCE = new Studies();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Shared empty frozen list until the first add replaces it with a mutable copy.
         */
        private Internal.ProtobufList<StudyMessage> studies_ = emptyProtobufList();

        private Studies() {
        }

        public List<StudyMessage> getStudiesList() {
            return studies_;
        }

        public int getStudiesCount() {
            return studies_.size();
        }

        public StudyMessage getStudies(int index) {
            return studies_.get(index);
        }

        /**
         * Copies only when the list is frozen, so many adds in one builder share one mutable list.
         */
        private void ensureStudiesIsMutable() {
            if (!studies_.isModifiable()) {
                studies_ = GeneratedMessageLite.mutableCopy(studies_);
            }
        }

        /**
         * A null study is rejected before the list changes.
         */
        private void addStudies(StudyMessage value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureStudiesIsMutable();
            studies_.add(value);
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < studies_.size(); i++) {
                // writeMessage writes tag 10, the nested message's length and then its bytes.
                output.writeMessage(1, studies_.get(i));
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // computeMessageSize includes each nested message's own memoized getSerializedSize.
            // Example: one study of 20 bytes costs 1 tag byte + 1 length byte + 20 = 22.
            for (int i = 0; i < studies_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(1, studies_.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static Studies parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Studies parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Studies getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Studies> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Studies, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder addStudies(StudyMessage value) {
                copyOnWrite();
                instance.addStudies(value);
                return this;
            }
        }

        @Override
        @SuppressWarnings("fallthrough")
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Studies();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Only the outer list is frozen here; the StudyMessage elements are not
                    // touched by this case.
                    studies_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    Studies other = (Studies) arg1;
                    // Merging appends other's studies after this message's studies.
                    studies_ = visitor.visitList(studies_, other.studies_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    // The extension registry is passed on to the nested reads.
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    ensureStudiesIsMutable();
                                    // Each tag 10 parses one complete nested StudyMessage with its
                                    // own parser and appends it, so studies keep their wire order.
                                    studies_.add(input.readMessage(StudyMessage.parser(), extensionRegistry));
                                    break;
                                }
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The parse error carries this partly filled message inside an unchecked
                        // wrapper.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Reached by fall-through after the parse loop.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        // Lock on the class so that at most one parser is stored.
                        synchronized (Studies.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
            }
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Study message with eight fields: name 1, date 2, state 3, uuid 4, vehicle type 5,
     * description 6, pictures 7 and devices 8.
     */
    public static final class StudyMessage extends GeneratedMessageLite<StudyMessage, StudyMessage.Builder> {
        private static final StudyMessage DEFAULT_INSTANCE;
        private static volatile Parser<StudyMessage> PARSER;

        static {
            DEFAULT_INSTANCE = new StudyMessage();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Strings start as "", so the isEmpty checks in writeTo need no null test; the setters
         * reject null.
         */
        private String name_ = "";
        /**
         * date_ is kept and written as a raw int64; nothing here interprets its unit.
         */
        private long date_;
        /**
         * Holds the raw enum number rather than the constant, so an unknown number read from the
         * wire is written back unchanged.
         */
        private int state_;
        /**
         * null means the field was never set; getUuid hides this, and hasUuid exposes it.
         */
        private Messages.UuidMessage uuid_;
        /**
         * Raw VehicleType number, kept like state_ so unknown values survive a round trip.
         */
        private int vehicleType_;
        private String description_ = "";
        private Internal.ProtobufList<PictureMessage> pictures_ = emptyProtobufList();
        private Internal.ProtobufList<DeviceMessage> devices_ = emptyProtobufList();

        private StudyMessage() {
        }

        public String getName() {
            return name_;
        }

        private void setName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            name_ = value;
        }

        public long getDate() {
            return date_;
        }

        private void setDate(long value) {
            date_ = value;
        }

        public int getStateValue() {
            return state_;
        }

        /**
         * Example: state_ 3 returns Finished. state_ 9 makes forNumber return null, so
         * UNRECOGNIZED is returned, while getStateValue still gives 9.
         */
        public DboxProtocol.StudyStateValue getState() {
            DboxProtocol.StudyStateValue result = DboxProtocol.StudyStateValue.forNumber(state_);
            return result == null ? DboxProtocol.StudyStateValue.UNRECOGNIZED : result;
        }

        private void setState(DboxProtocol.StudyStateValue value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // getNumber throws for UNRECOGNIZED, so setState(UNRECOGNIZED) fails with
            // IllegalArgumentException and leaves state_ unchanged.
            state_ = value.getNumber();
        }

        public boolean hasUuid() {
            return uuid_ != null;
        }

        public Messages.UuidMessage getUuid() {
            // Never returns null: an unset uuid reads as the UuidMessage default instance.
            return uuid_ == null ? Messages.UuidMessage.getDefaultInstance() : uuid_;
        }

        private void setUuid(Messages.UuidMessage value) {
            if (value == null) {
                throw new NullPointerException();
            }
            uuid_ = value;
        }

        public int getVehicleTypeValue() {
            return vehicleType_;
        }

        public DboxProtocol.VehicleType getVehicleType() {
            DboxProtocol.VehicleType result = DboxProtocol.VehicleType.forNumber(vehicleType_);
            // Same fallback as getState: numbers outside 0..3 read as UNRECOGNIZED.
            return result == null ? DboxProtocol.VehicleType.UNRECOGNIZED : result;
        }

        private void setVehicleType(DboxProtocol.VehicleType value) {
            if (value == null) {
                throw new NullPointerException();
            }
            vehicleType_ = value.getNumber();
        }

        public String getDescription() {
            return description_;
        }

        private void setDescription(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            description_ = value;
        }

        public List<PictureMessage> getPicturesList() {
            return pictures_;
        }

        public int getPicturesCount() {
            return pictures_.size();
        }

        public PictureMessage getPictures(int index) {
            return pictures_.get(index);
        }

        /**
         * Copies the picture list only while it is frozen, so the shared empty list is never
         * modified.
         */
        private void ensurePicturesIsMutable() {
            if (!pictures_.isModifiable()) {
                pictures_ = GeneratedMessageLite.mutableCopy(pictures_);
            }
        }

        private void addPictures(PictureMessage value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensurePicturesIsMutable();
            pictures_.add(value);
        }

        public List<DeviceMessage> getDevicesList() {
            return devices_;
        }

        public int getDevicesCount() {
            return devices_.size();
        }

        public DeviceMessage getDevices(int index) {
            return devices_.get(index);
        }

        /**
         * The device list follows the same copy-before-first-add rule as pictures.
         */
        private void ensureDevicesIsMutable() {
            if (!devices_.isModifiable()) {
                devices_ = GeneratedMessageLite.mutableCopy(devices_);
            }
        }

        private void addDevices(DeviceMessage value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureDevicesIsMutable();
            devices_.add(value);
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Each singular field is written only when it differs from its proto3 default, in
            // field order 1 to 8.
            if (!name_.isEmpty()) {
                output.writeString(1, name_);
            }
            if (date_ != 0L) {
                output.writeInt64(2, date_);
            }
            // Preparing is 0, so this is a test against 0: a study in the Preparing state writes
            // no field 3.
            if (state_ != DboxProtocol.StudyStateValue.Preparing.getNumber()) {
                output.writeEnum(3, state_);
            }
            // Presence of the sub-message depends on null, not on content. An explicitly set empty
            // UuidMessage is still written as tag 34 with length 0.
            if (uuid_ != null) {
                output.writeMessage(4, getUuid());
            }
            // Dumper is 0, so an explicit Dumper is omitted just like an unset type.
            if (vehicleType_ != DboxProtocol.VehicleType.Dumper.getNumber()) {
                output.writeEnum(5, vehicleType_);
            }
            if (!description_.isEmpty()) {
                output.writeString(6, description_);
            }
            // Repeated fields write one entry per element, pictures before devices.
            for (int i = 0; i < pictures_.size(); i++) {
                output.writeMessage(7, pictures_.get(i));
            }
            for (int i = 0; i < devices_.size(); i++) {
                output.writeMessage(8, devices_.get(i));
            }
        }

        @Override
        public int getSerializedSize() {
            // The conditions here must match writeTo exactly, or the length prefixes a parent
            // writes will disagree with the bytes emitted. Example: name "A" alone gives
            // computeStringSize(1, "A") = 1 tag + 1 length + 1 byte = 3.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!name_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, name_);
            }
            if (date_ != 0L) {
                size += CodedOutputStream.computeInt64Size(2, date_);
            }
            if (state_ != DboxProtocol.StudyStateValue.Preparing.getNumber()) {
                size += CodedOutputStream.computeEnumSize(3, state_);
            }
            // Includes the nested uuid's own size plus its tag byte and length prefix.
            if (uuid_ != null) {
                size += CodedOutputStream.computeMessageSize(4, getUuid());
            }
            if (vehicleType_ != DboxProtocol.VehicleType.Dumper.getNumber()) {
                size += CodedOutputStream.computeEnumSize(5, vehicleType_);
            }
            if (!description_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(6, description_);
            }
            for (int i = 0; i < pictures_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(7, pictures_.get(i));
            }
            // Each device adds its memoized size plus one tag byte (66) and its length varint.
            for (int i = 0; i < devices_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(8, devices_.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static StudyMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static StudyMessage parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static StudyMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<StudyMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<StudyMessage, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * Like every builder method here, it copies before writing, so earlier build() results
             * keep their values.
             */
            public Builder setName(String value) {
                copyOnWrite();
                instance.setName(value);
                return this;
            }

            public Builder setDate(long value) {
                copyOnWrite();
                instance.setDate(value);
                return this;
            }

            public Builder setState(DboxProtocol.StudyStateValue value) {
                copyOnWrite();
                instance.setState(value);
                return this;
            }

            public Builder setUuid(Messages.UuidMessage value) {
                copyOnWrite();
                instance.setUuid(value);
                return this;
            }

            public Builder setVehicleType(DboxProtocol.VehicleType value) {
                copyOnWrite();
                instance.setVehicleType(value);
                return this;
            }

            public Builder setDescription(String value) {
                copyOnWrite();
                instance.setDescription(value);
                return this;
            }

            public Builder addPictures(PictureMessage value) {
                copyOnWrite();
                instance.addPictures(value);
                return this;
            }

            public Builder addDevices(DeviceMessage value) {
                copyOnWrite();
                instance.addDevices(value);
                return this;
            }
        }

        @Override
        @SuppressWarnings("fallthrough")
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new StudyMessage();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Only the two lists need freezing here; the other fields are strings, primitives
                // or a message reference.
                case MAKE_IMMUTABLE:
                    pictures_.makeImmutable();
                    devices_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    StudyMessage other = (StudyMessage) arg1;
                    // A string's presence flag is "non-empty". For a merge, other's value wins
                    // only when its flag is set, so merging a message with an empty name keeps
                    // this name.
                    name_ = visitor.visitString(!name_.isEmpty(), name_, !other.name_.isEmpty(), other.name_);
                    date_ = visitor.visitLong(date_ != 0L, date_, other.date_ != 0L, other.date_);
                    // Enums are tested against 0 here, which matches the Preparing and Dumper
                    // defaults used in writeTo.
                    state_ = visitor.visitInt(state_ != 0, state_, other.state_ != 0, other.state_);
                    // visitMessage combines the two uuids; a null on one side leaves the other
                    // side's value.
                    uuid_ = visitor.visitMessage(uuid_, other.uuid_);
                    vehicleType_ = visitor.visitInt(vehicleType_ != 0, vehicleType_, other.vehicleType_ != 0, other.vehicleType_);
                    description_ = visitor.visitString(!description_.isEmpty(), description_, !other.description_.isEmpty(), other.description_);
                    // Lists are concatenated: other's pictures and devices follow this message's.
                    pictures_ = visitor.visitList(pictures_, other.pictures_);
                    devices_ = visitor.visitList(devices_, other.devices_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            // tag = field << 3 | wire type. 10, 16, 24, 34, 40, 50, 58 and 66 are
                            // fields 1 to 8, varint for 2, 3 and 5 and length-delimited for the
                            // rest.
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    name_ = input.readStringRequireUtf8();
                                    break;
                                }
                                case 16: {
                                    date_ = input.readInt64();
                                    break;
                                }
                                case 24: {
                                    // readEnum keeps any int, including numbers with no constant;
                                    // the getters map those to UNRECOGNIZED.
                                    state_ = input.readEnum();
                                    break;
                                }
                                case 34: {
                                    // If field 4 occurs more than once, each later UuidMessage is
                                    // merged into the one already read rather than replacing it.
                                    Messages.UuidMessage.Builder subBuilder = null;
                                    if (uuid_ != null) {
                                        subBuilder = uuid_.toBuilder();
                                    }
                                    uuid_ = input.readMessage(Messages.UuidMessage.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        // The earlier uuid sits in subBuilder, so the new
                                        // occurrence's set fields overwrite it and its other
                                        // fields stay.
                                        subBuilder.mergeFrom(uuid_);
                                        uuid_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                case 40: {
                                    vehicleType_ = input.readEnum();
                                    break;
                                }
                                case 50: {
                                    description_ = input.readStringRequireUtf8();
                                    break;
                                }
                                case 58: {
                                    ensurePicturesIsMutable();
                                    // Each tag 58 appends one picture in wire order; tag 66 below
                                    // does the same for devices.
                                    pictures_.add(input.readMessage(PictureMessage.parser(), extensionRegistry));
                                    break;
                                }
                                case 66: {
                                    ensureDevicesIsMutable();
                                    devices_.add(input.readMessage(DeviceMessage.parser(), extensionRegistry));
                                    break;
                                }
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The unchecked wrapper carries both the error and the partly parsed
                        // study.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Reached by fall-through after the parse loop; the result is the default
                // instance, not the parsed one.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        // Lock on the class so that at most one parser is created.
                        synchronized (StudyMessage.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
            }
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Device message with state in field 1, serial number in field 2, position in field 3 and a
     * repeated picture list in field 4.
     */
    public static final class DeviceMessage extends GeneratedMessageLite<DeviceMessage, DeviceMessage.Builder> {
        private static final DeviceMessage DEFAULT_INSTANCE;
        private static volatile Parser<DeviceMessage> PARSER;

        static {
            DEFAULT_INSTANCE = new DeviceMessage();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Raw DeviceStateValue number; getState maps unknown numbers to UNRECOGNIZED.
         */
        private int state_;
        private String serialNumber_ = "";
        /**
         * Raw PositionValue number, kept as an int for the same round-trip reason as state_.
         */
        private int position_;
        private Internal.ProtobufList<PictureMessage> pictures_ = emptyProtobufList();

        private DeviceMessage() {
        }

        public int getStateValue() {
            return state_;
        }

        public DboxProtocol.DeviceStateValue getState() {
            DboxProtocol.DeviceStateValue result = DboxProtocol.DeviceStateValue.forNumber(state_);
            return result == null ? DboxProtocol.DeviceStateValue.UNRECOGNIZED : result;
        }

        private void setState(DboxProtocol.DeviceStateValue value) {
            if (value == null) {
                throw new NullPointerException();
            }
            state_ = value.getNumber();
        }

        public String getSerialNumber() {
            return serialNumber_;
        }

        private void setSerialNumber(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            serialNumber_ = value;
        }

        public int getPositionValue() {
            return position_;
        }

        public DboxProtocol.PositionValue getPosition() {
            DboxProtocol.PositionValue result = DboxProtocol.PositionValue.forNumber(position_);
            // Example: position_ 14 returns GPS; position_ 40 returns UNRECOGNIZED, while
            // getPositionValue still gives 40.
            return result == null ? DboxProtocol.PositionValue.UNRECOGNIZED : result;
        }

        private void setPosition(DboxProtocol.PositionValue value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Fails for UNRECOGNIZED because getNumber throws, leaving position_ unchanged.
            position_ = value.getNumber();
        }

        public List<PictureMessage> getPicturesList() {
            return pictures_;
        }

        public int getPicturesCount() {
            return pictures_.size();
        }

        public PictureMessage getPictures(int index) {
            return pictures_.get(index);
        }

        /**
         * Copies the picture list only while it is frozen, so the shared empty list stays
         * unmodified.
         */
        private void ensurePicturesIsMutable() {
            if (!pictures_.isModifiable()) {
                pictures_ = GeneratedMessageLite.mutableCopy(pictures_);
            }
        }

        private void addPictures(PictureMessage value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensurePicturesIsMutable();
            pictures_.add(value);
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Acquiring is 0, so a device in that state writes no field 1.
            if (state_ != DboxProtocol.DeviceStateValue.Acquiring.getNumber()) {
                output.writeEnum(1, state_);
            }
            if (!serialNumber_.isEmpty()) {
                output.writeString(2, serialNumber_);
            }
            // FRONT_WHEEL_RIGHT is 0, so a device at that position writes no field 3.
            if (position_ != DboxProtocol.PositionValue.FRONT_WHEEL_RIGHT.getNumber()) {
                output.writeEnum(3, position_);
            }
            for (int i = 0; i < pictures_.size(); i++) {
                output.writeMessage(4, pictures_.get(i));
            }
        }

        @Override
        public int getSerializedSize() {
            // Example: Stopped (1), serial "S1" and GPS (14) give 2 bytes for field 1, 1 tag + 1
            // length + 2 bytes = 4 for field 2, and 2 bytes for field 3, 8 in total.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (state_ != DboxProtocol.DeviceStateValue.Acquiring.getNumber()) {
                size += CodedOutputStream.computeEnumSize(1, state_);
            }
            if (!serialNumber_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, serialNumber_);
            }
            if (position_ != DboxProtocol.PositionValue.FRONT_WHEEL_RIGHT.getNumber()) {
                size += CodedOutputStream.computeEnumSize(3, position_);
            }
            for (int i = 0; i < pictures_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(4, pictures_.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static DeviceMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DeviceMessage parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static DeviceMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<DeviceMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<DeviceMessage, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setState(DboxProtocol.DeviceStateValue value) {
                copyOnWrite();
                instance.setState(value);
                return this;
            }

            public Builder setSerialNumber(String value) {
                copyOnWrite();
                instance.setSerialNumber(value);
                return this;
            }

            public Builder setPosition(DboxProtocol.PositionValue value) {
                copyOnWrite();
                instance.setPosition(value);
                return this;
            }

            public Builder addPictures(PictureMessage value) {
                copyOnWrite();
                instance.addPictures(value);
                return this;
            }
        }

        @Override
        @SuppressWarnings("fallthrough")
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new DeviceMessage();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Freezes the picture list so that built devices reject further adds.
                    pictures_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    DeviceMessage other = (DeviceMessage) arg1;
                    // Enum and string presence flags are "non-zero" and "non-empty", so merging in
                    // a device with state 0 keeps this device's state.
                    state_ = visitor.visitInt(state_ != 0, state_, other.state_ != 0, other.state_);
                    serialNumber_ = visitor.visitString(!serialNumber_.isEmpty(), serialNumber_, !other.serialNumber_.isEmpty(), other.serialNumber_);
                    position_ = visitor.visitInt(position_ != 0, position_, other.position_ != 0, other.position_);
                    // For a merge, other's pictures are appended after this device's pictures.
                    pictures_ = visitor.visitList(pictures_, other.pictures_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tags 8, 18, 24 and 34 are fields 1 to 4; 18 and 34 carry
                                // length-delimited data, the others are varints.
                                case 8: {
                                    state_ = input.readEnum();
                                    break;
                                }
                                case 18: {
                                    serialNumber_ = input.readStringRequireUtf8();
                                    break;
                                }
                                case 24: {
                                    position_ = input.readEnum();
                                    break;
                                }
                                // Each tag 34 parses one nested PictureMessage and appends it in
                                // wire order.
                                case 34: {
                                    ensurePicturesIsMutable();
                                    pictures_.add(input.readMessage(PictureMessage.parser(), extensionRegistry));
                                    break;
                                }
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The unchecked wrapper carries both the error and the partly parsed
                        // device.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Reached by fall-through after the parse loop.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        // Lock on the class so that at most one parser is created.
                        synchronized (DeviceMessage.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
            }
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Message with a single string in field 1.
     */
    public static final class PictureMessage extends GeneratedMessageLite<PictureMessage, PictureMessage.Builder> {
        private static final PictureMessage DEFAULT_INSTANCE;
        private static volatile Parser<PictureMessage> PARSER;

        static {
            DEFAULT_INSTANCE = new PictureMessage();
            DEFAULT_INSTANCE.makeImmutable();
        }

        private String path_ = "";

        private PictureMessage() {
        }

        public String getPath() {
            return path_;
        }

        private void setPath(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            path_ = value;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // An empty path writes nothing, so the picture encodes to zero bytes. Inside a
            // parent's list it still appears as a tag followed by length 0.
            if (!path_.isEmpty()) {
                output.writeString(1, path_);
            }
        }

        @Override
        public int getSerializedSize() {
            // Example: path "p.jpg" gives 1 tag + 1 length + 5 bytes = 7, cached after the first
            // call.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!path_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, path_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static PictureMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PictureMessage parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static PictureMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PictureMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<PictureMessage, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setPath(String value) {
                copyOnWrite();
                instance.setPath(value);
                return this;
            }
        }

        @Override
        @SuppressWarnings("fallthrough")
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new PictureMessage();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // There is no list to freeze, so this only returns null.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    PictureMessage other = (PictureMessage) arg1;
                    // For a merge, a non-empty path in other replaces this one, and an empty one
                    // leaves it unchanged.
                    path_ = visitor.visitString(!path_.isEmpty(), path_, !other.path_.isEmpty(), other.path_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    // Tag 10 is field 1 length-delimited; a later occurrence
                                    // overwrites an earlier one, and invalid UTF-8 throws.
                                    path_ = input.readStringRequireUtf8();
                                    break;
                                }
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The unchecked wrapper carries both the error and the partly parsed
                        // picture.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked creation of the shared parser, using the volatile field.
                    if (PARSER == null) {
                        synchronized (PictureMessage.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
            }
            // Reached for any MethodToInvoke value not handled above.
            throw new UnsupportedOperationException();
        }
    }
}
