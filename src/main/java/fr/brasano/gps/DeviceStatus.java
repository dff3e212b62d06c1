// Lite runtime code for protobuf-lite 3.0.1 (proto3), written by hand in the form protoc generates.
package fr.brasano.gps;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Holds two message types; it is never instantiated.
 */
public final class DeviceStatus {
    private DeviceStatus() {
    }

    /**
     * Message with a bool in field 1 and an int32 in field 2. Its setters are private, so values
     * are set only through Builder.
     */
    public static final class StateInfo extends GeneratedMessageLite<StateInfo, StateInfo.Builder> {
        /**
         * Shared frozen empty instance. Builders start from it through super(DEFAULT_INSTANCE),
         * and the parse entry points use it as the prototype that produces new mutable instances
         * through dynamicMethod.
         */
        private static final StateInfo DEFAULT_INSTANCE;
        /**
         * Created lazily on the first GET_PARSER request. It is volatile so that the
         * double-checked lock in dynamicMethod publishes a fully built parser to other threads.
         */
        private static volatile Parser<StateInfo> PARSER;

        static {
            DEFAULT_INSTANCE = new StateInfo();
            // makeImmutable routes to dynamicMethod MAKE_IMMUTABLE. StateInfo has no list to
            // freeze, so that case only returns null.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private boolean acquiring_;
        private int batteryPercent_;

        private StateInfo() {
        }

        public boolean getAcquiring() {
            return acquiring_;
        }

        /**
         * Reached only from Builder.setAcquiring, which calls copyOnWrite first, so these writes
         * land on the builder's own copy.
         */
        private void setAcquiring(boolean value) {
            acquiring_ = value;
        }

        public int getBatteryPercent() {
            return batteryPercent_;
        }

        private void setBatteryPercent(int value) {
            batteryPercent_ = value;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // proto3 omits default values: false and 0 are not written, so an all-default
            // StateInfo serializes to zero bytes.
            if (acquiring_) {
                output.writeBool(1, acquiring_);
            }
            // A negative percent would be written by writeInt32 as a 10-byte varint; 0 is skipped.
            if (batteryPercent_ != 0) {
                output.writeInt32(2, batteryPercent_);
            }
        }

        @Override
        public int getSerializedSize() {
            // memoizedSerializedSize holds -1 until the size is first computed, and the result is
            // reused afterwards. Example: acquiring true and battery 85 gives computeBoolSize 2
            // (tag byte 0x08 plus 1) and computeInt32Size 2 (tag byte 0x10 plus 85 in one byte), 4
            // in total.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (acquiring_) {
                size += CodedOutputStream.computeBoolSize(1, acquiring_);
            }
            if (batteryPercent_ != 0) {
                size += CodedOutputStream.computeInt32Size(2, batteryPercent_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static StateInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            // Parses using the default instance as prototype; malformed bytes raise
            // InvalidProtocolBufferException.
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static StateInfo parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Builder newBuilder() {
            // The builder wraps the shared default instance; its first setter call copies the
            // instance before writing.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static StateInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<StateInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<StateInfo, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setAcquiring(boolean value) {
                // copyOnWrite runs before every mutation so that a message already handed out by
                // build() is not changed by later builder calls.
                copyOnWrite();
                instance.setAcquiring(value);
                return this;
            }

            public Builder setBatteryPercent(int value) {
                copyOnWrite();
                instance.setBatteryPercent(value);
                return this;
            }
        }

        @Override
        @SuppressWarnings("fallthrough")
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new StateInfo();
                case IS_INITIALIZED:
                    // Any non-null result signals the message is initialized; there are no
                    // required fields to check.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    StateInfo other = (StateInfo) arg1;
                    // For a bool the presence flag is the value itself, so false counts as unset.
                    // Merging other=true sets true, while merging other=false leaves the current
                    // value.
                    acquiring_ = visitor.visitBoolean(acquiring_, acquiring_, other.acquiring_, other.acquiring_);
                    batteryPercent_ = visitor.visitInt(batteryPercent_ != 0, batteryPercent_, other.batteryPercent_ != 0, other.batteryPercent_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    try {
                        boolean done = false;
                        while (!done) {
                            // readTag returns 0 at the end of input, and case 0 then ends the
                            // loop.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 8 is field 1 with wire type 0 (1 << 3 | 0); tag 16 below is
                                // field 2 varint (2 << 3 | 0).
                                case 8: {
                                    acquiring_ = input.readBool();
                                    break;
                                }
                                case 16: {
                                    batteryPercent_ = input.readInt32();
                                    break;
                                }
                                default:
                                    // Fields with other tags are skipped and not kept. skipField
                                    // returns false on an end-group tag, which also stops the
                                    // loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod cannot throw checked exceptions, so the parse error is
                        // carried inside a RuntimeException together with the partly filled
                        // message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Reached by fall-through after a parse, returning the default instance. The
                // parsed values stay in this instance, which the runtime already holds.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked lock: the outer test avoids locking once the parser exists,
                    // and the inner test stops two threads from both creating one.
                    if (PARSER == null) {
                        synchronized (StateInfo.class) {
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

    /**
     * Message with a single repeated string in field 1.
     */
    public static final class AcquisitionFileInfo extends GeneratedMessageLite<AcquisitionFileInfo, AcquisitionFileInfo.Builder> {
        private static final AcquisitionFileInfo DEFAULT_INSTANCE;
        private static volatile Parser<AcquisitionFileInfo> PARSER;

        static {
            DEFAULT_INSTANCE = new AcquisitionFileInfo();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Starts as the runtime's shared empty frozen list. It is swapped for a mutable copy on
         * the first add, so appending to the shared list never happens.
         */
        private Internal.ProtobufList<String> files_ = emptyProtobufList();

        private AcquisitionFileInfo() {
        }

        /**
         * Returns the internal list itself; once the message is made immutable the list refuses
         * changes.
         */
        public List<String> getFilesList() {
            return files_;
        }

        public int getFilesCount() {
            return files_.size();
        }

        public String getFiles(int index) {
            return files_.get(index);
        }

        /**
         * Called before every append; it copies only when the current list is frozen, so repeated
         * adds reuse the same mutable list.
         */
        private void ensureFilesIsMutable() {
            if (!files_.isModifiable()) {
                files_ = GeneratedMessageLite.mutableCopy(files_);
            }
        }

        private void addFiles(String value) {
            // A null entry is rejected before the list is touched, so the list never holds null.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureFilesIsMutable();
            files_.add(value);
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Each element becomes its own field-1 entry, empty strings included, in list order.
            for (int i = 0; i < files_.size(); i++) {
                output.writeString(1, files_.get(i));
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            {
                // dataSize counts each string's length prefix plus its UTF-8 bytes. Example:
                // ["a.bin", "b"] gives 6 + 2 = 8; adding one tag byte for each of the 2 elements
                // makes 10.
                int dataSize = 0;
                for (int i = 0; i < files_.size(); i++) {
                    dataSize += CodedOutputStream.computeStringSizeNoTag(files_.get(i));
                }
                size += dataSize;
                // The field-1 length-delimited tag is 10, which fits in one byte, so each element
                // adds exactly 1.
                size += 1 * getFilesList().size();
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static AcquisitionFileInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AcquisitionFileInfo parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static AcquisitionFileInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<AcquisitionFileInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<AcquisitionFileInfo, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder addFiles(String value) {
                copyOnWrite();
                instance.addFiles(value);
                return this;
            }
        }

        @Override
        @SuppressWarnings("fallthrough")
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new AcquisitionFileInfo();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Freezes the list so that the default instance and built messages reject
                    // further adds.
                    files_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    AcquisitionFileInfo other = (AcquisitionFileInfo) arg1;
                    // For a merge, other's files are appended after this message's files.
                    files_ = visitor.visitList(files_, other.files_);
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
                                // Tag 10 is field 1 with wire type 2. Each occurrence appends one
                                // string, and invalid UTF-8 makes readStringRequireUtf8 throw.
                                case 10: {
                                    ensureFilesIsMutable();
                                    files_.add(input.readStringRequireUtf8());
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
                        // Wrapped for the same reason as in StateInfo: the partly read list
                        // travels with the error.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (AcquisitionFileInfo.class) {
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
}
