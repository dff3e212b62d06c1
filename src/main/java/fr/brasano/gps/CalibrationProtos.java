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
 * Three nested proto3 messages: a CalibrationProto holds a repeated list of MatrixProto, each
 * MatrixProto holds a name and a repeated list of LineProto, and each LineProto holds a repeated
 * list of doubles. The private constructors confine construction to parseFrom, the builders and
 * dynamicMethod.
 */
public final class CalibrationProtos {
    private CalibrationProtos() {
    }

    public static final class CalibrationProto extends GeneratedMessageLite<CalibrationProto, CalibrationProto.Builder> {
        /**
         * This is the shared empty message. It is returned by getDefaultInstance and serves as the
         * prototype for parsing and for new builders, and the static block freezes it so nothing
         * can add to it.
         */
        private static final CalibrationProto DEFAULT_INSTANCE;
        /**
         * Created lazily by GET_PARSER; volatile so the double-checked locking there publishes a
         * fully built parser to other threads.
         */
        private static volatile Parser<CalibrationProto> PARSER;

        static {
            DEFAULT_INSTANCE = new CalibrationProto();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Starts as the shared empty list; ensureMatricesIsMutable swaps in a private modifiable
         * copy before the first add.
         */
        private Internal.ProtobufList<MatrixProto> matrices_ = emptyProtobufList();

        private CalibrationProto() {
        }

        public List<MatrixProto> getMatricesList() {
            return matrices_;
        }

        public int getMatricesCount() {
            return matrices_.size();
        }

        public MatrixProto getMatrices(int index) {
            return matrices_.get(index);
        }

        /**
         * A list frozen by MAKE_IMMUTABLE, or the shared empty list, reports itself as not
         * modifiable. Copying it here means adds made through this message do not change a frozen
         * list that another message may share.
         */
        private void ensureMatricesIsMutable() {
            if (!matrices_.isModifiable()) {
                matrices_ = GeneratedMessageLite.mutableCopy(matrices_);
            }
        }

        /**
         * Reached only through Builder.addMatrices; a null element is rejected with
         * NullPointerException before the list is touched.
         */
        private void addMatrices(MatrixProto value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureMatricesIsMutable();
            matrices_.add(value);
        }

        /**
         * Writes each matrix as field 1, length-delimited, in list order; an empty list writes
         * nothing, so the default message serialises to zero bytes.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < matrices_.size(); i++) {
                output.writeMessage(1, matrices_.get(i));
            }
        }

        /**
         * The total is cached in memoizedSerializedSize, where -1 means not yet computed; each
         * matrix adds its tag, its length varint and its own serialized size.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            for (int i = 0; i < matrices_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(1, matrices_.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Builds a fresh message with DEFAULT_INSTANCE as prototype and fills it through the
         * MERGE_FROM_STREAM case of dynamicMethod; bad bytes surface as
         * InvalidProtocolBufferException.
         */
        public static CalibrationProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Reads the stream to its end as one message without a length prefix, so the stream must
         * hold this message alone.
         */
        public static CalibrationProto parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        /**
         * toBuilder on the default instance reaches the NEW_BUILDER case, so every builder starts
         * from an empty calibration.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static CalibrationProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * getParserForType goes through GET_PARSER and returns the one lazily created parser; the
         * stream case of the enclosing message calls these parser methods to read nested messages.
         */
        public static Parser<CalibrationProto> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<CalibrationProto, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * copyOnWrite gives the builder its own instance before the private addMatrices
             * changes it, so a message already returned by build is not altered by later calls.
             */
            public Builder addMatrices(MatrixProto value) {
                copyOnWrite();
                instance.addMatrices(value);
                return this;
            }
        }

        /**
         * The lite runtime calls this single entry point for every generic operation. Each case
         * returns its result, except MERGE_FROM_STREAM, which falls through into the next case;
         * that is why fallthrough warnings are suppressed.
         */
        @Override
        @SuppressWarnings("fallthrough")
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new CalibrationProto();
                // The runtime reads a non-null result as initialized; with no required fields this
                // message always answers so.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Freezes the list in place, so later adds go through ensureMatricesIsMutable and
                // copy it first.
                case MAKE_IMMUTABLE:
                    matrices_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // Lets the runtime's visitor combine this message's list with another's; the
                // visitor's result replaces matrices_.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    CalibrationProto other = (CalibrationProto) arg1;
                    matrices_ = visitor.visitList(matrices_, other.matrices_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // readTag returns 0 at the end of input, which ends the loop; any
                            // other tag is the field number shifted left by 3 plus the wire type.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a
                                // length-delimited MatrixProto; each occurrence appends one
                                // matrix, so repeated entries keep their order.
                                case 10: {
                                    ensureMatricesIsMutable();
                                    matrices_.add(input.readMessage(MatrixProto.parser(), extensionRegistry));
                                    break;
                                }
                                // Unknown fields are skipped rather than kept; skipField returns
                                // false only on an end-group tag, which also stops reading.
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse errors leave it
                        // wrapped in a RuntimeException that carries the partly read message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O failures are first turned into InvalidProtocolBufferException,
                        // so callers find one exception type inside the wrapper.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking: the unsynchronised read skips the lock once the
                    // parser exists, and the second check inside the lock stops two threads from
                    // each creating one.
                    if (PARSER == null) {
                        synchronized (CalibrationProto.class) {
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
     * A named matrix: field 1 is the name string and field 2 the repeated rows, each a LineProto.
     */
    public static final class MatrixProto extends GeneratedMessageLite<MatrixProto, MatrixProto.Builder> {
        private static final MatrixProto DEFAULT_INSTANCE;
        private static volatile Parser<MatrixProto> PARSER;

        static {
            DEFAULT_INSTANCE = new MatrixProto();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * setName rejects null and parsing assigns the string it reads; an empty name is treated
         * as unset by writeTo and by VISIT.
         */
        private String name_ = "";
        private Internal.ProtobufList<LineProto> lines_ = emptyProtobufList();

        private MatrixProto() {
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

        public List<LineProto> getLinesList() {
            return lines_;
        }

        public int getLinesCount() {
            return lines_.size();
        }

        public LineProto getLines(int index) {
            return lines_.get(index);
        }

        private void ensureLinesIsMutable() {
            if (!lines_.isModifiable()) {
                lines_ = GeneratedMessageLite.mutableCopy(lines_);
            }
        }

        private void addLines(LineProto value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureLinesIsMutable();
            lines_.add(value);
        }

        /**
         * The name is written as field 1 only when it is not empty, then each row as field 2, so a
         * default matrix serialises to zero bytes.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!name_.isEmpty()) {
                output.writeString(1, name_);
            }
            for (int i = 0; i < lines_.size(); i++) {
                output.writeMessage(2, lines_.get(i));
            }
        }

        /**
         * Mirrors writeTo field by field so the cached size matches the bytes written; a name of
         * ab adds 1 tag byte, 1 length byte and 2 data bytes, 4 in all.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!name_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, name_);
            }
            for (int i = 0; i < lines_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(2, lines_.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static MatrixProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MatrixProto parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static MatrixProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<MatrixProto> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<MatrixProto, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * Each setter and adder copies on write, so a builder can keep being changed after
             * build without touching the message it returned.
             */
            public Builder setName(String value) {
                copyOnWrite();
                instance.setName(value);
                return this;
            }

            public Builder addLines(LineProto value) {
                copyOnWrite();
                instance.addLines(value);
                return this;
            }
        }

        @Override
        @SuppressWarnings("fallthrough")
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new MatrixProto();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    lines_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    MatrixProto other = (MatrixProto) arg1;
                    // For a proto3 string, presence means non-empty, matching writeTo; the visitor
                    // chooses between the two names using those flags.
                    name_ = visitor.visitString(!name_.isEmpty(), name_, !other.name_.isEmpty(), other.name_);
                    lines_ = visitor.visitList(lines_, other.lines_);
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
                                case 10: {
                                    // Tag 10 is field 1 with wire type 2; readStringRequireUtf8
                                    // rejects bytes that are not valid UTF-8 instead of replacing
                                    // them.
                                    name_ = input.readStringRequireUtf8();
                                    break;
                                }
                                // Tag 18 is field 2 with wire type 2 (2 << 3 | 2), one embedded
                                // LineProto per occurrence, appended in order.
                                case 18: {
                                    ensureLinesIsMutable();
                                    lines_.add(input.readMessage(LineProto.parser(), extensionRegistry));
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
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (MatrixProto.class) {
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
     * A row of doubles held as repeated field 1 and written packed: one tag, one length, then 8
     * little-endian bytes per value.
     */
    public static final class LineProto extends GeneratedMessageLite<LineProto, LineProto.Builder> {
        private static final LineProto DEFAULT_INSTANCE;
        private static volatile Parser<LineProto> PARSER;

        static {
            DEFAULT_INSTANCE = new LineProto();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * DoubleList stores primitive doubles, so getValues reads them without boxing, while
         * getValuesList exposes the same storage as List<Double>.
         */
        private Internal.DoubleList values_ = emptyDoubleList();
        /**
         * Byte length of the packed doubles alone, without tag or length prefix; set by
         * getSerializedSize and read by writeTo.
         */
        private int valuesMemoizedSerializedSize = -1;

        private LineProto() {
        }

        public List<Double> getValuesList() {
            return values_;
        }

        public int getValuesCount() {
            return values_.size();
        }

        public double getValues(int index) {
            return values_.getDouble(index);
        }

        private void ensureValuesIsMutable() {
            if (!values_.isModifiable()) {
                values_ = GeneratedMessageLite.mutableCopy(values_);
            }
        }

        private void addValues(double value) {
            ensureValuesIsMutable();
            values_.addDouble(value);
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Called first for its side effect: it sets valuesMemoizedSerializedSize, which the
            // length prefix below needs.
            getSerializedSize();
            // For 3 values this writes tag 10 (field 1, wire type 2), length 24, then 24 bytes of
            // doubles; an empty row writes nothing at all.
            if (values_.size() > 0) {
                output.writeUInt32NoTag(10);
                output.writeUInt32NoTag(valuesMemoizedSerializedSize);
            }
            for (int i = 0; i < values_.size(); i++) {
                output.writeDoubleNoTag(values_.getDouble(i));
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
                // Every double takes 8 bytes on the wire, and the tag byte and varint length are
                // added only when the row has values; for 3 values the size is 24 + 1 + 1 = 26.
                int dataSize = 8 * getValuesList().size();
                size += dataSize;
                if (!getValuesList().isEmpty()) {
                    size += 1;
                    size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
                }
                // Set whenever the total is computed; when the total was already cached, the
                // earlier value is kept.
                valuesMemoizedSerializedSize = dataSize;
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static LineProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static LineProto parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static LineProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<LineProto> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<LineProto, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder addValues(double value) {
                copyOnWrite();
                instance.addValues(value);
                return this;
            }
        }

        @Override
        @SuppressWarnings("fallthrough")
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new LineProto();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    values_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    LineProto other = (LineProto) arg1;
                    values_ = visitor.visitDoubleList(values_, other.values_);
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
                                // Tag 9 is field 1 with wire type 1 (1 << 3 | 1), a single
                                // unpacked 64-bit double, which is accepted alongside the packed
                                // form.
                                case 9: {
                                    ensureValuesIsMutable();
                                    values_.addDouble(input.readDouble());
                                    break;
                                }
                                // Tag 10 is the packed form: a varint byte length, then doubles
                                // until that length is used up; pushLimit keeps the inner reads
                                // from running past it.
                                case 10: {
                                    int length = input.readRawVarint32();
                                    int limit = input.pushLimit(length);
                                    // Makes the list modifiable once, with room for length / 8
                                    // more values, so a length of 24 reserves space for 3; an
                                    // empty packed block skips the copy.
                                    if (!values_.isModifiable() && input.getBytesUntilLimit() > 0) {
                                        values_ = values_.mutableCopyWithCapacity(values_.size() + (length / 8));
                                    }
                                    while (input.getBytesUntilLimit() > 0) {
                                        values_.addDouble(input.readDouble());
                                    }
                                    // Restores the enclosing limit so reading continues with the
                                    // next tag of this message.
                                    input.popLimit(limit);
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
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (LineProto.class) {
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
