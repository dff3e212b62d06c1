// Lite runtime code for protobuf-lite 3.0.1 (proto3), written by hand in the form protoc generates.
package fr.brasano.gps;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holds the hand-written proto3 message types for this package; the private constructor means the
 * class is only a namespace and is never instantiated.
 */
public final class Messages {
    private Messages() {
    }

    /**
     * Proto3 message with eleven int32 fields numbered 1 to 11, all encoded as varints; instances
     * are immutable once built, and all changes go through Builder.
     */
    public static final class UuidMessage extends GeneratedMessageLite<UuidMessage, UuidMessage.Builder> {
        /**
         * Shared all-zero instance that the parse methods start from, that newBuilder copies and
         * that the default-instance and parser requests return.
         */
        private static final UuidMessage DEFAULT_INSTANCE;
        /**
         * Created lazily on the first GET_PARSER request; volatile so the double-checked locking
         * there publishes a fully built parser to other threads.
         */
        private static volatile Parser<UuidMessage> PARSER;

        static {
            // The default instance must exist before any parse or builder call, so it is created
            // and frozen while the class loads.
            DEFAULT_INSTANCE = new UuidMessage();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Every field starts at 0, the proto3 default, and 0 also means the field is absent on the
         * wire.
         */
        private int data1_;
        private int data2_;
        private int data3_;
        private int data4Byte0_;
        private int data4Byte1_;
        private int data4Byte2_;
        private int data4Byte3_;
        private int data4Byte4_;
        private int data4Byte5_;
        private int data4Byte6_;
        private int data4Byte7_;

        /**
         * Private, so outside code gets instances only from parsing, from a Builder or from
         * getDefaultInstance.
         */
        private UuidMessage() {
        }

        public int getData1() {
            return data1_;
        }

        /**
         * The message's setters are private and reached only through Builder, which calls
         * copyOnWrite first so that an already built message is never changed.
         */
        private void setData1(int value) {
            data1_ = value;
        }

        public int getData2() {
            return data2_;
        }

        private void setData2(int value) {
            data2_ = value;
        }

        public int getData3() {
            return data3_;
        }

        private void setData3(int value) {
            data3_ = value;
        }

        public int getData4Byte0() {
            return data4Byte0_;
        }

        private void setData4Byte0(int value) {
            data4Byte0_ = value;
        }

        public int getData4Byte1() {
            return data4Byte1_;
        }

        private void setData4Byte1(int value) {
            data4Byte1_ = value;
        }

        public int getData4Byte2() {
            return data4Byte2_;
        }

        private void setData4Byte2(int value) {
            data4Byte2_ = value;
        }

        public int getData4Byte3() {
            return data4Byte3_;
        }

        private void setData4Byte3(int value) {
            data4Byte3_ = value;
        }

        public int getData4Byte4() {
            return data4Byte4_;
        }

        private void setData4Byte4(int value) {
            data4Byte4_ = value;
        }

        public int getData4Byte5() {
            return data4Byte5_;
        }

        private void setData4Byte5(int value) {
            data4Byte5_ = value;
        }

        public int getData4Byte6() {
            return data4Byte6_;
        }

        private void setData4Byte6(int value) {
            data4Byte6_ = value;
        }

        public int getData4Byte7() {
            return data4Byte7_;
        }

        private void setData4Byte7(int value) {
            data4Byte7_ = value;
        }

        /**
         * Writes fields in ascending field-number order, each as a tag followed by a varint, and
         * leaves out any field holding 0.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Zero is skipped because a reader that does not see a field gives it the value 0, so
            // the round trip is unchanged.
            if (data1_ != 0) {
                output.writeInt32(1, data1_);
            }
            if (data2_ != 0) {
                output.writeInt32(2, data2_);
            }
            if (data3_ != 0) {
                output.writeInt32(3, data3_);
            }
            if (data4Byte0_ != 0) {
                output.writeInt32(4, data4Byte0_);
            }
            if (data4Byte1_ != 0) {
                output.writeInt32(5, data4Byte1_);
            }
            if (data4Byte2_ != 0) {
                output.writeInt32(6, data4Byte2_);
            }
            if (data4Byte3_ != 0) {
                output.writeInt32(7, data4Byte3_);
            }
            if (data4Byte4_ != 0) {
                output.writeInt32(8, data4Byte4_);
            }
            if (data4Byte5_ != 0) {
                output.writeInt32(9, data4Byte5_);
            }
            if (data4Byte6_ != 0) {
                output.writeInt32(10, data4Byte6_);
            }
            if (data4Byte7_ != 0) {
                output.writeInt32(11, data4Byte7_);
            }
        }

        /**
         * Sums the encoded length of each non-zero field and caches the total, so it must count
         * exactly the fields that writeTo writes.
         */
        @Override
        public int getSerializedSize() {
            // -1 marks a size that has not been computed yet; any other value is the cached result
            // from an earlier call.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // Each term is one tag byte plus the varint length; for example data1_ = 300 gives 1 +
            // 2 = 3 bytes, and a negative value such as -1 is sign-extended to a 10-byte varint,
            // giving 11.
            if (data1_ != 0) {
                size += CodedOutputStream.computeInt32Size(1, data1_);
            }
            if (data2_ != 0) {
                size += CodedOutputStream.computeInt32Size(2, data2_);
            }
            if (data3_ != 0) {
                size += CodedOutputStream.computeInt32Size(3, data3_);
            }
            if (data4Byte0_ != 0) {
                size += CodedOutputStream.computeInt32Size(4, data4Byte0_);
            }
            if (data4Byte1_ != 0) {
                size += CodedOutputStream.computeInt32Size(5, data4Byte1_);
            }
            if (data4Byte2_ != 0) {
                size += CodedOutputStream.computeInt32Size(6, data4Byte2_);
            }
            if (data4Byte3_ != 0) {
                size += CodedOutputStream.computeInt32Size(7, data4Byte3_);
            }
            if (data4Byte4_ != 0) {
                size += CodedOutputStream.computeInt32Size(8, data4Byte4_);
            }
            if (data4Byte5_ != 0) {
                size += CodedOutputStream.computeInt32Size(9, data4Byte5_);
            }
            if (data4Byte6_ != 0) {
                size += CodedOutputStream.computeInt32Size(10, data4Byte6_);
            }
            if (data4Byte7_ != 0) {
                size += CodedOutputStream.computeInt32Size(11, data4Byte7_);
            }
            // Caching is valid because the built message is not changed afterwards.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a complete encoded message; malformed bytes raise InvalidProtocolBufferException,
         * and fields missing from the data stay 0.
         */
        public static UuidMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Reads the stream up to its end as one message, because the encoding carries no length
         * prefix of its own.
         */
        public static UuidMessage parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        /**
         * Returns a builder whose starting values come from the default instance, so every field
         * starts at 0.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static UuidMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the parser that the GET_PARSER case creates once and then shares.
         */
        public static Parser<UuidMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Mutable front end for UuidMessage; each setter changes the wrapped instance and returns
         * the builder so that calls can be chained.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<UuidMessage, Builder> {
            /**
             * Starts from the default instance; the first setter call replaces it with a private
             * mutable copy.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setData1(int value) {
                // Makes sure the builder owns its own copy before writing, so a message returned
                // by an earlier build or the shared default does not change.
                copyOnWrite();
                instance.setData1(value);
                return this;
            }

            public Builder setData2(int value) {
                copyOnWrite();
                instance.setData2(value);
                return this;
            }

            public Builder setData3(int value) {
                copyOnWrite();
                instance.setData3(value);
                return this;
            }

            public Builder setData4Byte0(int value) {
                copyOnWrite();
                instance.setData4Byte0(value);
                return this;
            }

            public Builder setData4Byte1(int value) {
                copyOnWrite();
                instance.setData4Byte1(value);
                return this;
            }

            public Builder setData4Byte2(int value) {
                copyOnWrite();
                instance.setData4Byte2(value);
                return this;
            }

            public Builder setData4Byte3(int value) {
                copyOnWrite();
                instance.setData4Byte3(value);
                return this;
            }

            public Builder setData4Byte4(int value) {
                copyOnWrite();
                instance.setData4Byte4(value);
                return this;
            }

            public Builder setData4Byte5(int value) {
                copyOnWrite();
                instance.setData4Byte5(value);
                return this;
            }

            public Builder setData4Byte6(int value) {
                copyOnWrite();
                instance.setData4Byte6(value);
                return this;
            }

            public Builder setData4Byte7(int value) {
                copyOnWrite();
                instance.setData4Byte7(value);
                return this;
            }
        }

        /**
         * Single dispatch point through which the protobuf-lite runtime asks for new instances,
         * builders, merging, parsing and the parser.
         */
        @Override
        @SuppressWarnings("fallthrough")
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                // Fresh mutable instance with all fields at 0, used by the runtime as a target for
                // copying or parsing.
                case NEW_MUTABLE_INSTANCE:
                    return new UuidMessage();
                // A non-null result counts as initialized; proto3 has no required fields, so the
                // check always passes.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // There are no repeated or map fields to freeze, so there is nothing to do here.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // Combines this message with other field by field through the visitor; each call
                // says whether each side holds a non-zero value, so zero is treated as unset, and
                // during a merge a non-zero field in other replaces this one's value.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    UuidMessage other = (UuidMessage) arg1;
                    data1_ = visitor.visitInt(data1_ != 0, data1_, other.data1_ != 0, other.data1_);
                    data2_ = visitor.visitInt(data2_ != 0, data2_, other.data2_ != 0, other.data2_);
                    data3_ = visitor.visitInt(data3_ != 0, data3_, other.data3_ != 0, other.data3_);
                    data4Byte0_ = visitor.visitInt(data4Byte0_ != 0, data4Byte0_, other.data4Byte0_ != 0, other.data4Byte0_);
                    data4Byte1_ = visitor.visitInt(data4Byte1_ != 0, data4Byte1_, other.data4Byte1_ != 0, other.data4Byte1_);
                    data4Byte2_ = visitor.visitInt(data4Byte2_ != 0, data4Byte2_, other.data4Byte2_ != 0, other.data4Byte2_);
                    data4Byte3_ = visitor.visitInt(data4Byte3_ != 0, data4Byte3_, other.data4Byte3_ != 0, other.data4Byte3_);
                    data4Byte4_ = visitor.visitInt(data4Byte4_ != 0, data4Byte4_, other.data4Byte4_ != 0, other.data4Byte4_);
                    data4Byte5_ = visitor.visitInt(data4Byte5_ != 0, data4Byte5_, other.data4Byte5_ != 0, other.data4Byte5_);
                    data4Byte6_ = visitor.visitInt(data4Byte6_ != 0, data4Byte6_, other.data4Byte6_ != 0, other.data4Byte6_);
                    data4Byte7_ = visitor.visitInt(data4Byte7_ != 0, data4Byte7_, other.data4Byte7_ != 0, other.data4Byte7_);
                    // Returns this message with its fields updated by the visitor.
                    return this;
                }
                // Reads tag and value pairs into this instance until the input ends; a field that
                // appears more than once keeps the last value read.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    try {
                        boolean done = false;
                        while (!done) {
                            // A tag is the field number shifted left by 3, ORed with the wire
                            // type; readTag returns 0 at the end of the input.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // 8 is field 1 with wire type 0 (varint), that is 1 << 3 | 0; the
                                // cases that follow step by 8 for fields 2 to 11.
                                case 8: {
                                    data1_ = input.readInt32();
                                    break;
                                }
                                case 16: {
                                    data2_ = input.readInt32();
                                    break;
                                }
                                case 24: {
                                    data3_ = input.readInt32();
                                    break;
                                }
                                case 32: {
                                    data4Byte0_ = input.readInt32();
                                    break;
                                }
                                case 40: {
                                    data4Byte1_ = input.readInt32();
                                    break;
                                }
                                case 48: {
                                    data4Byte2_ = input.readInt32();
                                    break;
                                }
                                case 56: {
                                    data4Byte3_ = input.readInt32();
                                    break;
                                }
                                case 64: {
                                    data4Byte4_ = input.readInt32();
                                    break;
                                }
                                case 72: {
                                    data4Byte5_ = input.readInt32();
                                    break;
                                }
                                case 80: {
                                    data4Byte6_ = input.readInt32();
                                    break;
                                }
                                // 88 is field 11, 11 << 3 | 0, the last known field.
                                case 88: {
                                    data4Byte7_ = input.readInt32();
                                    break;
                                }
                                // Unknown fields and known field numbers with an unexpected wire
                                // type are skipped; skipField returns false on an end-group tag,
                                // which stops the loop.
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod cannot throw checked exceptions, so the parse error is
                        // carried inside an unchecked wrapper with the partly read message
                        // attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures are turned into InvalidProtocolBufferException so
                        // that callers see a single error type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // MERGE_FROM_STREAM falls through to this case after parsing ends, so it also
                // returns the default instance; the parsed values stay in this object's fields.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking: the lock is taken only while PARSER is still null,
                    // and the check is repeated inside it so that only one parser is created.
                    if (PARSER == null) {
                        synchronized (UuidMessage.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
            }
            // Reached only for a MethodToInvoke value that none of the cases above handles.
            throw new UnsupportedOperationException();
        }
    }
}
