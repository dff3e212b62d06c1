/*
 * Encodes and decodes a family of protobuf-lite messages. Frame is a flat record of eleven int and
 * bool fields plus one Offset and two Measurement submessages. Measurement and Offset each carry
 * three unsigned ints, Report and Summary each hold two longs around a repeated list of Offset or
 * Measurement, and Chunk wraps at most one of Report, Summary or a SensorProtos message. Each
 * class answers the library through dynamicMethod, which creates instances and builders, merges by
 * visitor, parses a stream tag by tag and lazily creates the shared parser. writeTo emits
 * non-default fields in ascending field order, and getSerializedSize mirrors it.
 */
package fr.brasano.gps;

import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Holder only: it has no fields or methods of its own, and every message type is a static nested
 * class reached as GpsProto.Frame, GpsProto.Chunk and so on.
 */
public final class GpsProto {
    /**
     * A message that holds at most one member at a time. Parsing a record for a new member drops
     * the previous one, while a second record for the same member merges into it. Its member
     * numbers are the same as Frame's field numbers, except that member 1 holds a Report where
     * Frame's field 1 is an Offset.
     */
    public static final class Chunk extends com.google.protobuf.GeneratedMessageLite<Chunk, Chunk.Builder> implements ChunkOrBuilder {
        /**
         * Maps each member number of Chunk to a constant. The number, not the ordinal, is what the
         * wire and valueCase_ use, and DATASTRUCT_NOT_SET is declared last yet stands for number
         * 0.
         */
        public enum ChunkType implements com.google.protobuf.Internal.EnumLite {
            UTCTIMECHUNK(1),
            SPEEDCHUNK_MPH(10),
            HEADINGCHUNK_MDEG(11),
            N0S1CHUNK(20),
            LATITUDECHUNK(21),
            E0W1CHUNK(22),
            LONGITUDECHUNK(23),
            ALTITUDECHUNK_MM(24),
            HEIGHTOFGEOIDCHUNK_MM(25),
            NUMOFSATTRACKEDCHUNK(26),
            FIXINDICATORCHUNK(30),
            PDOPCHUNK_MILI(31),
            HDOPCHUNK_MILI(32),
            VDOPCHUNK_MILI(33),
            DATASTRUCT_NOT_SET(0);
            
            /**
             * Field number carried on the wire for this member; ordinal() would give different
             * values, for example 0 for UTCTIMECHUNK, whose number is 1.
             */
            private final int number;

            private ChunkType(int value) {
                this.number = value;
            }

            /**
             * Looks a constant up by its wire number through an explicit switch. Numbers without a
             * constant, such as 2 or 34, give null rather than an exception, so a caller passing a
             * number from outside must check the result for null.
             */
            public static ChunkType forNumber(int value) {
                switch (value) {
                    case 0:
                        return DATASTRUCT_NOT_SET;
                    case 1:
                        return UTCTIMECHUNK;
                    case 10:
                        return SPEEDCHUNK_MPH;
                    case 11:
                        return HEADINGCHUNK_MDEG;
                    case 20:
                        return N0S1CHUNK;
                    case 21:
                        return LATITUDECHUNK;
                    case 22:
                        return E0W1CHUNK;
                    case 23:
                        return LONGITUDECHUNK;
                    case 24:
                        return ALTITUDECHUNK_MM;
                    case 25:
                        return HEIGHTOFGEOIDCHUNK_MM;
                    case 26:
                        return NUMOFSATTRACKEDCHUNK;
                    case 30:
                        return FIXINDICATORCHUNK;
                    case 31:
                        return PDOPCHUNK_MILI;
                    case 32:
                        return HDOPCHUNK_MILI;
                    case 33:
                        return VDOPCHUNK_MILI;
                    default:
                        return null;
                }
            }

            /**
             * Returns the number given to the constructor, for example 31 for PDOPCHUNK_MILI;
             * forNumber(getNumber()) gives back the same constant for all fifteen constants.
             */
            public final int getNumber() {
                return this.number;
            }
        }

        /**
         * Starts from DEFAULT_INSTANCE. Its constructor is private, so in this file it is created
         * only in the NEW_BUILDER branch of dynamicMethod.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Chunk, Builder> implements ChunkOrBuilder {
            private Builder() {
                super(Chunk.DEFAULT_INSTANCE);
            }
        }

        /**
         * Created on the first GET_PARSER request and then shared by all callers. It is volatile
         * so that a thread seeing it non-null outside the lock also sees a fully built parser.
         */
        private static volatile Parser<Chunk> PARSER;
        /**
         * Shared empty Chunk with valueCase_ 0 and value_ null. It is returned for
         * GET_DEFAULT_INSTANCE and IS_INITIALIZED and serves as the base for builders and the
         * parser.
         */
        private static final Chunk DEFAULT_INSTANCE = new Chunk();
        // Field number of the member currently held in value_, 0 when none is set.
        private int valueCase_ = 0;
        /**
         * Starts null. While valueCase_ is non-zero it holds the Report, SensorProtos.Sample,
         * SensorProtos.Frame or Summary belonging to that member. Several members share one
         * type (Sample for 10, 11, 24 to 26 and 30 to 33, SensorProtos.Frame for 20 and 22, Summary for 21
         * and 23), so the correct cast depends on valueCase_, not on the runtime class of value_.
         */
        private Object value_;

        static {
            // Freezes the default instance once, during class initialisation. PARSER is declared
            // above without an initializer and stays null here, so the first parser is made
            // lazily.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * New Chunk objects come only from this constructor, through DEFAULT_INSTANCE and the
         * NEW_MUTABLE_INSTANCE branch, and both start with valueCase_ 0 and value_ null.
         */
        private Chunk() {
        }

        /**
         * Single entry point the library calls for every generic operation on Chunk. The method
         * argument selects a branch, and arg1 and arg2 carry that branch's inputs: the visitor and
         * the other message for VISIT, or the input stream and extension registry for
         * MERGE_FROM_STREAM. Any MethodToInvoke without its own branch throws
         * UnsupportedOperationException.
         */
        @Override
        protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Chunk();
                // Returns the non-null DEFAULT_INSTANCE without inspecting value_, so the answer
                // is the same for every Chunk whatever it holds.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // value_ is a single message reference rather than a list, so unlike Report and
                // Summary this branch freezes nothing itself.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // Combines other into this, using the visitor. The case is chosen by other's
                // member, and the boolean passed says whether this already holds that same member.
                // With the library's merge visitor, a matching member is merged and a different
                // member is replaced by other's value.
                case VISIT:
                    com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg1;
                    Chunk other = (Chunk) arg2;
                    // getValueCase maps other.valueCase_ through forNumber. valueCase_ only ever
                    // takes 0 or a constant's number in this class, so the switch never receives
                    // null, which would throw NullPointerException.
                    switch (other.getValueCase()) {
                        case UTCTIMECHUNK:
                            // Example: when this and other both hold member 1, true is passed and
                            // the two Reports are merged; if this held member 21 instead, false is
                            // passed and value_ becomes other's Report.
                            this.value_ = visitor.visitOneofMessage(this.valueCase_ == 1, this.value_, other.value_);
                            break;
                        case SPEEDCHUNK_MPH:
                            this.value_ = visitor.visitOneofMessage(this.valueCase_ == 10, this.value_, other.value_);
                            break;
                        case HEADINGCHUNK_MDEG:
                            this.value_ = visitor.visitOneofMessage(this.valueCase_ == 11, this.value_, other.value_);
                            break;
                        case N0S1CHUNK:
                            this.value_ = visitor.visitOneofMessage(this.valueCase_ == 20, this.value_, other.value_);
                            break;
                        case LATITUDECHUNK:
                            this.value_ = visitor.visitOneofMessage(this.valueCase_ == 21, this.value_, other.value_);
                            break;
                        case E0W1CHUNK:
                            this.value_ = visitor.visitOneofMessage(this.valueCase_ == 22, this.value_, other.value_);
                            break;
                        case LONGITUDECHUNK:
                            this.value_ = visitor.visitOneofMessage(this.valueCase_ == 23, this.value_, other.value_);
                            break;
                        case ALTITUDECHUNK_MM:
                            this.value_ = visitor.visitOneofMessage(this.valueCase_ == 24, this.value_, other.value_);
                            break;
                        case HEIGHTOFGEOIDCHUNK_MM:
                            this.value_ = visitor.visitOneofMessage(this.valueCase_ == 25, this.value_, other.value_);
                            break;
                        case NUMOFSATTRACKEDCHUNK:
                            this.value_ = visitor.visitOneofMessage(this.valueCase_ == 26, this.value_, other.value_);
                            break;
                        case FIXINDICATORCHUNK:
                            this.value_ = visitor.visitOneofMessage(this.valueCase_ == 30, this.value_, other.value_);
                            break;
                        case PDOPCHUNK_MILI:
                            this.value_ = visitor.visitOneofMessage(this.valueCase_ == 31, this.value_, other.value_);
                            break;
                        case HDOPCHUNK_MILI:
                            this.value_ = visitor.visitOneofMessage(this.valueCase_ == 32, this.value_, other.value_);
                            break;
                        case VDOPCHUNK_MILI:
                            this.value_ = visitor.visitOneofMessage(this.valueCase_ == 33, this.value_, other.value_);
                            break;
                        // other holds nothing, so value_ is left as it is; the flag only tells the
                        // visitor whether this holds a member.
                        case DATASTRUCT_NOT_SET:
                            visitor.visitOneofNotSet(this.valueCase_ != 0);
                            break;
                        // All fifteen constants have their own case above, so this branch takes no
                        // action.
                        default:
                            break;
                    }
                    // valueCase_ is copied only for visitor MergeFromVisitor.INSTANCE and only when other has a member.
                    // An empty other therefore never clears the member already held here.
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE && other.valueCase_ != 0) {
                        this.valueCase_ = other.valueCase_;
                    }
                    return this;
                // Reads records into this instance until the stream ends or skipField stops it.
                // Each accepted tag is (member number << 3) | 2, the length-delimited wire type,
                // for example 82 = (10 << 3) | 2 and 266 = (33 << 3) | 2. There is no return after
                // the loop, so control falls into GET_DEFAULT_INSTANCE and the branch returns
                // DEFAULT_INSTANCE.
                case MERGE_FROM_STREAM:
                    com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg1;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg2;
                    boolean done = false;
                    while (!done) {
                        try {
                            // readTag returns 0 at end of input, and the case 0 arm turns that
                            // into loop exit, so an empty stream leaves valueCase_ 0 and value_
                            // null.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Member 1, a Report. The builder is taken from the old value
                                // before value_ is overwritten; taking it afterwards would lose
                                // the earlier Report. Every arm below keeps the same order.
                                case 10:
                                    Report.Builder subBuilder;
                                    if (this.valueCase_ == 1) {
                                        subBuilder = ((Report) this.value_).toBuilder();
                                    } else {
                                        subBuilder = null;
                                    }
                                    this.value_ = input.readMessage(Report.parser(), extensionRegistry);
                                    // subBuilder is non-null only when this already held member 1.
                                    // In that case a second member-1 record merges into the first,
                                    // so a Report with timestamp 5 followed by one with duration 9
                                    // ends with both fields set. A first record is kept exactly as
                                    // read.
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom((Report) this.value_);
                                        this.value_ = subBuilder.buildPartial();
                                    }
                                    // Every arm sets valueCase_ to its own member, so a record for
                                    // another member replaces the earlier content: tag 82 followed
                                    // by tag 90 ends with case 11 and only the second Sample.
                                    this.valueCase_ = 1;
                                    break;
                                // Member 10, the first SensorProtos.Sample member. subBuilder2 is
                                // declared here and reused by the later Sample arms (tag 90 and
                                // tags 194 to 266), each of which reassigns it before use.
                                case 82:
                                    SensorProtos.Sample.Builder subBuilder2;
                                    if (this.valueCase_ == 10) {
                                        subBuilder2 = ((SensorProtos.Sample) this.value_).toBuilder();
                                    } else {
                                        subBuilder2 = null;
                                    }
                                    this.value_ = input.readMessage(SensorProtos.Sample.parser(), extensionRegistry);
                                    if (subBuilder2 != null) {
                                        subBuilder2.mergeFrom((SensorProtos.Sample) this.value_);
                                        this.value_ = subBuilder2.buildPartial();
                                    }
                                    this.valueCase_ = 10;
                                    break;
                                // Member 11 = (11 << 3) | 2. Only valueCase_ 11 counts as the same
                                // member, so a held member-10 Sample is replaced, not merged, even
                                // though both are Samples.
                                case 90:
                                    if (this.valueCase_ == 11) {
                                        subBuilder2 = ((SensorProtos.Sample) this.value_).toBuilder();
                                    } else {
                                        subBuilder2 = null;
                                    }
                                    this.value_ = input.readMessage(SensorProtos.Sample.parser(), extensionRegistry);
                                    if (subBuilder2 != null) {
                                        subBuilder2.mergeFrom((SensorProtos.Sample) this.value_);
                                        this.value_ = subBuilder2.buildPartial();
                                    }
                                    this.valueCase_ = 11;
                                    break;
                                // Member 20 holds a SensorProtos.Frame, not the Frame class of
                                // this file. subBuilder3 is shared with the member-22 arm at tag
                                // 178.
                                case 162:
                                    SensorProtos.Frame.Builder subBuilder3;
                                    if (this.valueCase_ == 20) {
                                        subBuilder3 = ((SensorProtos.Frame) this.value_).toBuilder();
                                    } else {
                                        subBuilder3 = null;
                                    }
                                    this.value_ = input.readMessage(SensorProtos.Frame.parser(), extensionRegistry);
                                    if (subBuilder3 != null) {
                                        subBuilder3.mergeFrom((SensorProtos.Frame) this.value_);
                                        this.value_ = subBuilder3.buildPartial();
                                    }
                                    this.valueCase_ = 20;
                                    break;
                                // Member 21, a Summary. Repeated member-21 records merge through
                                // the builder, and Summary's VISIT branch appends other's entries,
                                // so the lists of both records end up joined in order.
                                case 170:
                                    Summary.Builder subBuilder4;
                                    if (this.valueCase_ == 21) {
                                        subBuilder4 = ((Summary) this.value_).toBuilder();
                                    } else {
                                        subBuilder4 = null;
                                    }
                                    this.value_ = input.readMessage(Summary.parser(), extensionRegistry);
                                    if (subBuilder4 != null) {
                                        subBuilder4.mergeFrom((Summary) this.value_);
                                        this.value_ = subBuilder4.buildPartial();
                                    }
                                    this.valueCase_ = 21;
                                    break;
                                // Member 22 = (22 << 3) | 2, again a SensorProtos.Frame, with the
                                // same merge-or-replace rule keyed on valueCase_ 22.
                                case 178:
                                    if (this.valueCase_ == 22) {
                                        subBuilder3 = ((SensorProtos.Frame) this.value_).toBuilder();
                                    } else {
                                        subBuilder3 = null;
                                    }
                                    this.value_ = input.readMessage(SensorProtos.Frame.parser(), extensionRegistry);
                                    if (subBuilder3 != null) {
                                        subBuilder3.mergeFrom((SensorProtos.Frame) this.value_);
                                        this.value_ = subBuilder3.buildPartial();
                                    }
                                    this.valueCase_ = 22;
                                    break;
                                // Member 23 = (23 << 3) | 2, a second Summary member; a held
                                // member-21 Summary is replaced here rather than merged.
                                case 186:
                                    if (this.valueCase_ == 23) {
                                        subBuilder4 = ((Summary) this.value_).toBuilder();
                                    } else {
                                        subBuilder4 = null;
                                    }
                                    this.value_ = input.readMessage(Summary.parser(), extensionRegistry);
                                    if (subBuilder4 != null) {
                                        subBuilder4.mergeFrom((Summary) this.value_);
                                        this.value_ = subBuilder4.buildPartial();
                                    }
                                    this.valueCase_ = 23;
                                    break;
                                // Members 24, 25 and 26 follow at tags 194, 202 and 210, that is
                                // (24 << 3) | 2 through (26 << 3) | 2, each holding a
                                // SensorProtos.Sample.
                                case 194:
                                    if (this.valueCase_ == 24) {
                                        subBuilder2 = ((SensorProtos.Sample) this.value_).toBuilder();
                                    } else {
                                        subBuilder2 = null;
                                    }
                                    this.value_ = input.readMessage(SensorProtos.Sample.parser(), extensionRegistry);
                                    if (subBuilder2 != null) {
                                        subBuilder2.mergeFrom((SensorProtos.Sample) this.value_);
                                        this.value_ = subBuilder2.buildPartial();
                                    }
                                    this.valueCase_ = 24;
                                    break;
                                case 202:
                                    if (this.valueCase_ == 25) {
                                        subBuilder2 = ((SensorProtos.Sample) this.value_).toBuilder();
                                    } else {
                                        subBuilder2 = null;
                                    }
                                    this.value_ = input.readMessage(SensorProtos.Sample.parser(), extensionRegistry);
                                    if (subBuilder2 != null) {
                                        subBuilder2.mergeFrom((SensorProtos.Sample) this.value_);
                                        this.value_ = subBuilder2.buildPartial();
                                    }
                                    this.valueCase_ = 25;
                                    break;
                                case 210:
                                    if (this.valueCase_ == 26) {
                                        subBuilder2 = ((SensorProtos.Sample) this.value_).toBuilder();
                                    } else {
                                        subBuilder2 = null;
                                    }
                                    this.value_ = input.readMessage(SensorProtos.Sample.parser(), extensionRegistry);
                                    if (subBuilder2 != null) {
                                        subBuilder2.mergeFrom((SensorProtos.Sample) this.value_);
                                        this.value_ = subBuilder2.buildPartial();
                                    }
                                    this.valueCase_ = 26;
                                    break;
                                // Tags jump from 210 to 242 because member numbers 27 to 29 are
                                // not used; 242 = (30 << 3) | 2.
                                case 242:
                                    if (this.valueCase_ == 30) {
                                        subBuilder2 = ((SensorProtos.Sample) this.value_).toBuilder();
                                    } else {
                                        subBuilder2 = null;
                                    }
                                    this.value_ = input.readMessage(SensorProtos.Sample.parser(), extensionRegistry);
                                    if (subBuilder2 != null) {
                                        subBuilder2.mergeFrom((SensorProtos.Sample) this.value_);
                                        this.value_ = subBuilder2.buildPartial();
                                    }
                                    this.valueCase_ = 30;
                                    break;
                                case 250:
                                    if (this.valueCase_ == 31) {
                                        subBuilder2 = ((SensorProtos.Sample) this.value_).toBuilder();
                                    } else {
                                        subBuilder2 = null;
                                    }
                                    this.value_ = input.readMessage(SensorProtos.Sample.parser(), extensionRegistry);
                                    if (subBuilder2 != null) {
                                        subBuilder2.mergeFrom((SensorProtos.Sample) this.value_);
                                        this.value_ = subBuilder2.buildPartial();
                                    }
                                    this.valueCase_ = 31;
                                    break;
                                case 258:
                                    if (this.valueCase_ == 32) {
                                        subBuilder2 = ((SensorProtos.Sample) this.value_).toBuilder();
                                    } else {
                                        subBuilder2 = null;
                                    }
                                    this.value_ = input.readMessage(SensorProtos.Sample.parser(), extensionRegistry);
                                    if (subBuilder2 != null) {
                                        subBuilder2.mergeFrom((SensorProtos.Sample) this.value_);
                                        this.value_ = subBuilder2.buildPartial();
                                    }
                                    this.valueCase_ = 32;
                                    break;
                                // Last member, 33. A member number sent with another wire type,
                                // such as tag 80 (member 10 as a varint), matches none of these
                                // arms, so valueCase_ stays unchanged for it.
                                case 266:
                                    if (this.valueCase_ == 33) {
                                        subBuilder2 = ((SensorProtos.Sample) this.value_).toBuilder();
                                    } else {
                                        subBuilder2 = null;
                                    }
                                    this.value_ = input.readMessage(SensorProtos.Sample.parser(), extensionRegistry);
                                    if (subBuilder2 != null) {
                                        subBuilder2.mergeFrom((SensorProtos.Sample) this.value_);
                                        this.value_ = subBuilder2.buildPartial();
                                    }
                                    this.valueCase_ = 33;
                                    break;
                                // Any tag not listed above, including those of fields unknown to
                                // this class, is handed to input.skipField. A false result ends the loop
                                // the same way tag 0 does.
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                // Double-checked lazy creation. The outer test skips the lock once PARSER exists,
                // and the inner test under the class lock stops two racing threads from each
                // building a parser.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (Chunk.class) {
                            if (PARSER == null) {
                                // The parser builds new messages from DEFAULT_INSTANCE, so parsing
                                // runs through the NEW_MUTABLE_INSTANCE and MERGE_FROM_STREAM
                                // branches above.
                                PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Writes the held member as one length-delimited record under its own number. valueCase_
         * holds one number, so at most one branch writes, and with valueCase_ 0 nothing is
         * written. The cast in each branch must match the type the parse arm stores for that
         * number, or a ClassCastException follows.
         */
        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
            if (this.valueCase_ == 1) {
                output.writeMessage(1, (Report) this.value_);
            }
            if (this.valueCase_ == 10) {
                output.writeMessage(10, (SensorProtos.Sample) this.value_);
            }
            if (this.valueCase_ == 11) {
                output.writeMessage(11, (SensorProtos.Sample) this.value_);
            }
            if (this.valueCase_ == 20) {
                output.writeMessage(20, (SensorProtos.Frame) this.value_);
            }
            if (this.valueCase_ == 21) {
                output.writeMessage(21, (Summary) this.value_);
            }
            if (this.valueCase_ == 22) {
                output.writeMessage(22, (SensorProtos.Frame) this.value_);
            }
            if (this.valueCase_ == 23) {
                output.writeMessage(23, (Summary) this.value_);
            }
            if (this.valueCase_ == 24) {
                output.writeMessage(24, (SensorProtos.Sample) this.value_);
            }
            if (this.valueCase_ == 25) {
                output.writeMessage(25, (SensorProtos.Sample) this.value_);
            }
            if (this.valueCase_ == 26) {
                output.writeMessage(26, (SensorProtos.Sample) this.value_);
            }
            if (this.valueCase_ == 30) {
                output.writeMessage(30, (SensorProtos.Sample) this.value_);
            }
            if (this.valueCase_ == 31) {
                output.writeMessage(31, (SensorProtos.Sample) this.value_);
            }
            if (this.valueCase_ == 32) {
                output.writeMessage(32, (SensorProtos.Sample) this.value_);
            }
            if (this.valueCase_ == 33) {
                output.writeMessage(33, (SensorProtos.Sample) this.value_);
            }
        }

        @Override
        public int getSerializedSize() {
            // A value other than -1 in memoizedSerializedSize is returned unchanged, and the first computed size is
            // stored there. The stored size is not refreshed when fields change, so it is only
            // valid once the instance no longer changes.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // Only one branch can add anything, so the sum is the size of a single record: tag
            // bytes, a varint length and the member's own size. A member-1 Report of 3 bytes gives
            // 1 + 1 + 3 = 5, while members from 16 up need a 2-byte tag, because 162 is above 127.
            if (this.valueCase_ == 1) {
                size = 0 + com.google.protobuf.CodedOutputStream.computeMessageSize(1, (Report) this.value_);
            }
            // Each test here must match the one in writeTo. The stored size becomes the length
            // prefix when this message is nested, so a mismatch would break the framing of any
            // message that embeds it.
            if (this.valueCase_ == 10) {
                size += com.google.protobuf.CodedOutputStream.computeMessageSize(10, (SensorProtos.Sample) this.value_);
            }
            if (this.valueCase_ == 11) {
                size += com.google.protobuf.CodedOutputStream.computeMessageSize(11, (SensorProtos.Sample) this.value_);
            }
            if (this.valueCase_ == 20) {
                size += com.google.protobuf.CodedOutputStream.computeMessageSize(20, (SensorProtos.Frame) this.value_);
            }
            if (this.valueCase_ == 21) {
                size += com.google.protobuf.CodedOutputStream.computeMessageSize(21, (Summary) this.value_);
            }
            if (this.valueCase_ == 22) {
                size += com.google.protobuf.CodedOutputStream.computeMessageSize(22, (SensorProtos.Frame) this.value_);
            }
            if (this.valueCase_ == 23) {
                size += com.google.protobuf.CodedOutputStream.computeMessageSize(23, (Summary) this.value_);
            }
            if (this.valueCase_ == 24) {
                size += com.google.protobuf.CodedOutputStream.computeMessageSize(24, (SensorProtos.Sample) this.value_);
            }
            if (this.valueCase_ == 25) {
                size += com.google.protobuf.CodedOutputStream.computeMessageSize(25, (SensorProtos.Sample) this.value_);
            }
            if (this.valueCase_ == 26) {
                size += com.google.protobuf.CodedOutputStream.computeMessageSize(26, (SensorProtos.Sample) this.value_);
            }
            if (this.valueCase_ == 30) {
                size += com.google.protobuf.CodedOutputStream.computeMessageSize(30, (SensorProtos.Sample) this.value_);
            }
            if (this.valueCase_ == 31) {
                size += com.google.protobuf.CodedOutputStream.computeMessageSize(31, (SensorProtos.Sample) this.value_);
            }
            if (this.valueCase_ == 32) {
                size += com.google.protobuf.CodedOutputStream.computeMessageSize(32, (SensorProtos.Sample) this.value_);
            }
            if (this.valueCase_ == 33) {
                size += com.google.protobuf.CodedOutputStream.computeMessageSize(33, (SensorProtos.Sample) this.value_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Converts the stored number through forNumber: DATASTRUCT_NOT_SET for a fresh or empty
         * Chunk, LATITUDECHUNK after reading tag 170.
         */
        public ChunkType getValueCase() {
            return ChunkType.forNumber(this.valueCase_);
        }
    }

    /**
     * Empty marker shared by Chunk and its Builder; it adds nothing to MessageLiteOrBuilder.
     */
    public interface ChunkOrBuilder extends MessageLiteOrBuilder {}

    /**
     * A flat record using field numbers 1, 10, 11, 20 to 26 and 30 to 33. Zero and false count as
     * unset: they are not written and are not reported to the visitor as present, so a field set
     * to 0 cannot be told apart from one never set.
     */
    public static final class Frame extends com.google.protobuf.GeneratedMessageLite<Frame, Frame.Builder> implements FrameOrBuilder {
        /**
         * Starts from DEFAULT_INSTANCE and declares nothing beyond its base class; in this file
         * only the NEW_BUILDER branch creates one.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Frame, Builder> implements FrameOrBuilder {
            private Builder() {
                super(Frame.DEFAULT_INSTANCE);
            }
        }

        private static volatile Parser<Frame> PARSER;
        /**
         * Shared instance whose three message fields are null and whose scalars are zero. It
         * serves as the base for the parser and for builders.
         */
        private static final Frame DEFAULT_INSTANCE = new Frame();
        /**
         * Scalar fields hold the raw int32 read from the wire, with no scaling or range check.
         * Negative values are kept, so an altitude_ of -1500 round-trips as -1500.
         */
        private int altitude_;
        private int fixIndicator_;
        private int hdop_;
        private int heading_;
        private int heightOfGeoid_;
        /**
         * readBool treats any non-zero varint as true, and writeTo only emits true, so a false
         * flag takes no bytes.
         */
        private boolean east_;
        private boolean north_;
        private int pdop_;
        private int satellites_;
        private int speed_;
        private int vdop_;
        /**
         * Null until a field-21 or field-23 record is read or merged; getLatitude and getLongitude
         * return Measurement.defaultInstance() in place of null.
         */
        private Measurement latitude_;
        private Measurement longitude_;
        /**
         * Null until a field-1 record arrives; getOffset returns Offset.defaultInstance() in place
         * of null.
         */
        private Offset offset_;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private Frame() {
        }

        /**
         * Parses a complete byte array through the library, with DEFAULT_INSTANCE as the base,
         * which runs the MERGE_FROM_STREAM branch on a new Frame. An empty array gives a Frame
         * with every field at its default, and malformed bytes raise
         * InvalidProtocolBufferException.
         */
        public static Frame parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        @Override
        protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Frame();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // Each field is visited on its own, so the order of these lines does not change
                // the result. For ints the has-flags are value != 0, so with the library's merge
                // visitor a non-zero value in other replaces this one, and a zero in other leaves
                // it: merging speed 5 into speed 3 gives 5, merging 0 into 3 keeps 3.
                case VISIT:
                    com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg1;
                    Frame other = (Frame) arg2;
                    // For message fields, the merge visitor merges when both sides are non-null
                    // and otherwise keeps whichever side is non-null, so a null offset_ in other
                    // leaves this one intact.
                    this.offset_ = visitor.visitMessage(this.offset_, other.offset_);
                    this.speed_ = visitor.visitInt(this.speed_ != 0, this.speed_, other.speed_ != 0, other.speed_);
                    this.heading_ = visitor.visitInt(this.heading_ != 0, this.heading_, other.heading_ != 0, other.heading_);
                    // Each flag doubles as its own has-flag, so true in other sets it here, but
                    // false in other can never clear a true already held.
                    this.north_ = visitor.visitBoolean(this.north_, this.north_, other.north_, other.north_);
                    this.latitude_ = visitor.visitMessage(this.latitude_, other.latitude_);
                    this.east_ = visitor.visitBoolean(this.east_, this.east_, other.east_, other.east_);
                    this.longitude_ = visitor.visitMessage(this.longitude_, other.longitude_);
                    this.altitude_ = visitor.visitInt(this.altitude_ != 0, this.altitude_, other.altitude_ != 0, other.altitude_);
                    this.heightOfGeoid_ = visitor.visitInt(this.heightOfGeoid_ != 0, this.heightOfGeoid_, other.heightOfGeoid_ != 0, other.heightOfGeoid_);
                    this.satellites_ = visitor.visitInt(this.satellites_ != 0, this.satellites_, other.satellites_ != 0, other.satellites_);
                    this.fixIndicator_ = visitor.visitInt(this.fixIndicator_ != 0, this.fixIndicator_, other.fixIndicator_ != 0, other.fixIndicator_);
                    this.pdop_ = visitor.visitInt(this.pdop_ != 0, this.pdop_, other.pdop_ != 0, other.pdop_);
                    this.hdop_ = visitor.visitInt(this.hdop_ != 0, this.hdop_, other.hdop_ != 0, other.hdop_);
                    this.vdop_ = visitor.visitInt(this.vdop_ != 0, this.vdop_, other.vdop_ != 0, other.vdop_);
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    }
                    return this;
                // Varint fields use tags (number << 3) | 0, for example 80 for speed and 264 for
                // vdop. The three submessages use (number << 3) | 2, that is 10, 170 and 186. A
                // repeated scalar keeps the last value read, so speed records of 3 then 7 leave 7.
                // As in Chunk, control falls into GET_DEFAULT_INSTANCE once the loop ends.
                case MERGE_FROM_STREAM:
                    int tag;
                    com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg1;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg2;
                    boolean done = false;
                    while (!done) {
                        try {
                            tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // A second field-1 record merges into the Offset already held,
                                // through its builder, instead of replacing it. The early break
                                // skips the merge when nothing was held before.
                                case 10:
                                    Offset.Builder subBuilder;
                                    if (this.offset_ != null) {
                                        subBuilder = this.offset_.toBuilder();
                                    } else {
                                        subBuilder = null;
                                    }
                                    this.offset_ = input.readMessage(Offset.parser(), extensionRegistry);
                                    if (subBuilder == null) {
                                        break;
                                    }
                                    subBuilder.mergeFrom(this.offset_);
                                    this.offset_ = (Offset) subBuilder.buildPartial();
                                    break;
                                // readInt32 reads a varint and keeps its low 32 bits, so a
                                // negative speed sent as a 10-byte varint reads back as the same
                                // negative int.
                                case 80:
                                    this.speed_ = input.readInt32();
                                    break;
                                case 88:
                                    this.heading_ = input.readInt32();
                                    break;
                                // Tags from field 16 up take two varint bytes on the wire; 160 =
                                // (20 << 3) | 0.
                                case 160:
                                    this.north_ = input.readBool();
                                    break;
                                case 170:
                                    Measurement.Builder subBuilder2;
                                    if (this.latitude_ != null) {
                                        subBuilder2 = this.latitude_.toBuilder();
                                    } else {
                                        subBuilder2 = null;
                                    }
                                    this.latitude_ = input.readMessage(Measurement.parser(), extensionRegistry);
                                    if (subBuilder2 == null) {
                                        break;
                                    }
                                    subBuilder2.mergeFrom(this.latitude_);
                                    this.latitude_ = (Measurement) subBuilder2.buildPartial();
                                    break;
                                case 176:
                                    this.east_ = input.readBool();
                                    break;
                                case 186:
                                    if (this.longitude_ != null) {
                                        subBuilder2 = this.longitude_.toBuilder();
                                    } else {
                                        subBuilder2 = null;
                                    }
                                    this.longitude_ = input.readMessage(Measurement.parser(), extensionRegistry);
                                    if (subBuilder2 == null) {
                                        break;
                                    }
                                    subBuilder2.mergeFrom(this.longitude_);
                                    this.longitude_ = (Measurement) subBuilder2.buildPartial();
                                    break;
                                case 192:
                                    this.altitude_ = input.readInt32();
                                    break;
                                case 200:
                                    this.heightOfGeoid_ = input.readInt32();
                                    break;
                                case 208:
                                    this.satellites_ = input.readInt32();
                                    break;
                                // Numbers 27 to 29 are not used, hence the jump from 208 to 240.
                                case 240:
                                    this.fixIndicator_ = input.readInt32();
                                    break;
                                case 248:
                                    this.pdop_ = input.readInt32();
                                    break;
                                case 256:
                                    this.hdop_ = input.readInt32();
                                    break;
                                case 264:
                                    this.vdop_ = input.readInt32();
                                    break;
                                // Unknown tags are skipped here and leave every field unchanged.
                                // This includes a known number sent with another wire type, such
                                // as 82 for speed as a length-delimited record.
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors carry the partly filled Frame, and other I/O errors are
                            // converted first, the same as in Chunk.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                // Same lazy, lock-guarded creation as in Chunk, but locked on Frame.class, so each
                // message type has its own parser.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (Frame.class) {
                            if (PARSER == null) {
                                PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Writes fields in ascending number order. The parser's switch accepts tags in any order,
         * so this order is not needed for reading back. Submessages go through the getters, which
         * here return the field itself because of the null test just before each call.
         */
        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
            if (this.offset_ != null) {
                output.writeMessage(1, getOffset());
            }
            if (this.speed_ != 0) {
                output.writeInt32(10, this.speed_);
            }
            if (this.heading_ != 0) {
                output.writeInt32(11, this.heading_);
            }
            if (this.north_) {
                output.writeBool(20, this.north_);
            }
            if (this.latitude_ != null) {
                output.writeMessage(21, getLatitude());
            }
            if (this.east_) {
                output.writeBool(22, this.east_);
            }
            if (this.longitude_ != null) {
                output.writeMessage(23, getLongitude());
            }
            if (this.altitude_ != 0) {
                output.writeInt32(24, this.altitude_);
            }
            if (this.heightOfGeoid_ != 0) {
                output.writeInt32(25, this.heightOfGeoid_);
            }
            if (this.satellites_ != 0) {
                output.writeInt32(26, this.satellites_);
            }
            if (this.fixIndicator_ != 0) {
                output.writeInt32(30, this.fixIndicator_);
            }
            if (this.pdop_ != 0) {
                output.writeInt32(31, this.pdop_);
            }
            if (this.hdop_ != 0) {
                output.writeInt32(32, this.hdop_);
            }
            if (this.vdop_ != 0) {
                output.writeInt32(33, this.vdop_);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // computeMessageSize counts tag, length varint and body. An Offset with only x 5 has a
            // 2-byte body, so this adds 1 + 1 + 2 = 4.
            if (this.offset_ != null) {
                size = 0 + com.google.protobuf.CodedOutputStream.computeMessageSize(1, getOffset());
            }
            // Mirrors writeTo test for test. Speed 5 and north true give computeInt32Size(10, 5) =
            // 1 tag byte + 1 value byte = 2, plus computeBoolSize(20, true) = 2 tag bytes + 1 = 3,
            // total 5. A negative int32 such as altitude -1 costs 2 + 10 = 12 bytes, because it is
            // sign-extended to 64 bits.
            if (this.speed_ != 0) {
                size += com.google.protobuf.CodedOutputStream.computeInt32Size(10, this.speed_);
            }
            if (this.heading_ != 0) {
                size += com.google.protobuf.CodedOutputStream.computeInt32Size(11, this.heading_);
            }
            if (this.north_) {
                size += com.google.protobuf.CodedOutputStream.computeBoolSize(20, this.north_);
            }
            if (this.latitude_ != null) {
                size += com.google.protobuf.CodedOutputStream.computeMessageSize(21, getLatitude());
            }
            if (this.east_) {
                size += com.google.protobuf.CodedOutputStream.computeBoolSize(22, this.east_);
            }
            if (this.longitude_ != null) {
                size += com.google.protobuf.CodedOutputStream.computeMessageSize(23, getLongitude());
            }
            if (this.altitude_ != 0) {
                size += com.google.protobuf.CodedOutputStream.computeInt32Size(24, this.altitude_);
            }
            if (this.heightOfGeoid_ != 0) {
                size += com.google.protobuf.CodedOutputStream.computeInt32Size(25, this.heightOfGeoid_);
            }
            if (this.satellites_ != 0) {
                size += com.google.protobuf.CodedOutputStream.computeInt32Size(26, this.satellites_);
            }
            if (this.fixIndicator_ != 0) {
                size += com.google.protobuf.CodedOutputStream.computeInt32Size(30, this.fixIndicator_);
            }
            if (this.pdop_ != 0) {
                size += com.google.protobuf.CodedOutputStream.computeInt32Size(31, this.pdop_);
            }
            if (this.hdop_ != 0) {
                size += com.google.protobuf.CodedOutputStream.computeInt32Size(32, this.hdop_);
            }
            if (this.vdop_ != 0) {
                size += com.google.protobuf.CodedOutputStream.computeInt32Size(33, this.vdop_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Never returns null. With no field-1 record it returns the shared Offset default, whose
         * getters all give 0, so callers cannot tell an absent offset from one with x, y and z all
         * zero.
         */
        public Offset getOffset() {
            return this.offset_ == null ? Offset.defaultInstance() : this.offset_;
        }

        /**
         * Same null substitution, using Measurement's shared default; getLongitude below works the
         * same way for field 23.
         */
        public Measurement getLatitude() {
            return this.latitude_ == null ? Measurement.defaultInstance() : this.latitude_;
        }

        public Measurement getLongitude() {
            return this.longitude_ == null ? Measurement.defaultInstance() : this.longitude_;
        }

        /**
         * Raw int from field 24: 0 when the field is absent or was sent as 0.
         */
        public int getAltitude() {
            return this.altitude_;
        }

        /**
         * Raw int from field 32, with the same rule that 0 means absent.
         */
        public int getHdop() {
            return this.hdop_;
        }
    }

    /**
     * Empty marker shared by Frame and its Builder.
     */
    public interface FrameOrBuilder extends MessageLiteOrBuilder {}

    /**
     * Three unsigned 32-bit varint fields, numbered 1 to 3 and held in Java ints. Values above
     * 2147483647 read back negative, for example wire value 4294967295 becomes -1, and writeUInt32
     * turns -1 back into the same 5-byte varint.
     */
    public static final class Measurement extends com.google.protobuf.GeneratedMessageLite<Measurement, Measurement.Builder> implements MeasurementOrBuilder {
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Measurement, Builder> implements MeasurementOrBuilder {
            private Builder() {
                super(Measurement.DEFAULT_INSTANCE);
            }
        }

        private static volatile Parser<Measurement> PARSER;
        /**
         * Shared frozen instance with all three fields 0; Frame's latitude and longitude getters
         * return it in place of null.
         */
        private static final Measurement DEFAULT_INSTANCE = new Measurement();
        private int first_;
        private int second_;
        private int third_;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private Measurement() {
        }

        /**
         * Returns the instance frozen at class initialisation, shared by every caller.
         */
        public static Measurement defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the shared parser through getParserForType, which runs the GET_PARSER branch.
         * Frame and Summary pass it to readMessage to read nested Measurements.
         */
        public static Parser<Measurement> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Measurement();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // Same non-zero-wins rule as Frame, field by field: merging first 0 and second 4
                // into first 7 and second 2 gives first 7 and second 4.
                case VISIT:
                    com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg1;
                    Measurement other = (Measurement) arg2;
                    this.first_ = visitor.visitInt(this.first_ != 0, this.first_, other.first_ != 0, other.first_);
                    this.second_ = visitor.visitInt(this.second_ != 0, this.second_, other.second_ != 0, other.second_);
                    this.third_ = visitor.visitInt(this.third_ != 0, this.third_, other.third_ != 0, other.third_);
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    }
                    return this;
                // Tags 8, 16 and 24 are fields 1, 2 and 3 with wire type 0. A length-delimited
                // record for one of these numbers, such as tag 10, is skipped rather than read.
                case MERGE_FROM_STREAM:
                    int tag;
                    com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg1;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg2;
                    boolean done = false;
                    while (!done) {
                        try {
                            tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    this.first_ = input.readUInt32();
                                    break;
                                case 16:
                                    this.second_ = input.readUInt32();
                                    break;
                                case 24:
                                    this.third_ = input.readUInt32();
                                    break;
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (Measurement.class) {
                            if (PARSER == null) {
                                PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
            // This class reads its ints with input.readUInt32(), writes them with writeUInt32 and sizes
            // them with computeUInt32Size, while Frame uses readInt32, writeInt32 and computeInt32Size.
            // Keep the reader, writer and size call of each field matched, and change all three together.
            if (this.first_ != 0) {
                output.writeUInt32(1, this.first_);
            }
            if (this.second_ != 0) {
                output.writeUInt32(2, this.second_);
            }
            if (this.third_ != 0) {
                output.writeUInt32(3, this.third_);
            }
        }

        /**
         * With first 300 only, the size is 1 tag byte + 2 varint bytes = 3. With first -1, the
         * unsigned encoding costs 1 + 5 = 6 bytes, where an int32 encoding would cost 11.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.first_ != 0) {
                size = 0 + com.google.protobuf.CodedOutputStream.computeUInt32Size(1, this.first_);
            }
            if (this.second_ != 0) {
                size += com.google.protobuf.CodedOutputStream.computeUInt32Size(2, this.second_);
            }
            if (this.third_ != 0) {
                size += com.google.protobuf.CodedOutputStream.computeUInt32Size(3, this.third_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Returns the stored int as it is, so a value read above 2147483647 comes back negative;
         * Integer.toUnsignedLong recovers the unsigned reading. getSecond and getThird behave the
         * same way.
         */
        public int getFirst() {
            return this.first_;
        }

        public int getSecond() {
            return this.second_;
        }

        public int getThird() {
            return this.third_;
        }
    }

    /**
     * Empty marker shared by Measurement and its Builder.
     */
    public interface MeasurementOrBuilder extends MessageLiteOrBuilder {}

    /**
     * Same layout and wire rules as Measurement, with x, y and z as unsigned 32-bit varints
     * numbered 1 to 3. Frame holds one as field 1, and Report holds a list of them.
     */
    public static final class Offset extends com.google.protobuf.GeneratedMessageLite<Offset, Offset.Builder> implements OffsetOrBuilder {
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Offset, Builder> implements OffsetOrBuilder {
            private Builder() {
                super(Offset.DEFAULT_INSTANCE);
            }
        }

        private static volatile Parser<Offset> PARSER;
        private static final Offset DEFAULT_INSTANCE = new Offset();
        private int x_;
        private int y_;
        private int z_;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private Offset() {
        }

        /**
         * Shared frozen Offset, returned by Frame.getOffset when no offset was read.
         */
        public static Offset defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Used by Frame for field 1 and by Report for each field-2 list entry.
         */
        public static Parser<Offset> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Offset();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // x, y and z are merged independently with non-zero-wins, so a merged Offset can
                // mix coordinates from both sides: (1, 0, 3) merged with (0, 5, 0) gives (1, 5,
                // 3).
                case VISIT:
                    com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg1;
                    Offset other = (Offset) arg2;
                    this.x_ = visitor.visitInt(this.x_ != 0, this.x_, other.x_ != 0, other.x_);
                    this.y_ = visitor.visitInt(this.y_ != 0, this.y_, other.y_ != 0, other.y_);
                    this.z_ = visitor.visitInt(this.z_ != 0, this.z_, other.z_ != 0, other.z_);
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    }
                    return this;
                // Same tag set as Measurement: 8, 16 and 24. Repeated records for one field leave
                // the last value read.
                case MERGE_FROM_STREAM:
                    int tag;
                    com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg1;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg2;
                    boolean done = false;
                    while (!done) {
                        try {
                            tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    this.x_ = input.readUInt32();
                                    break;
                                case 16:
                                    this.y_ = input.readUInt32();
                                    break;
                                case 24:
                                    this.z_ = input.readUInt32();
                                    break;
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (Offset.class) {
                            if (PARSER == null) {
                                PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Zero coordinates are omitted, so an Offset of (0, 0, 0) writes no bytes. Inside Report's
         * list it then costs only its tag and a zero length.
         */
        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
            if (this.x_ != 0) {
                output.writeUInt32(1, this.x_);
            }
            if (this.y_ != 0) {
                output.writeUInt32(2, this.y_);
            }
            if (this.z_ != 0) {
                output.writeUInt32(3, this.z_);
            }
        }

        /**
         * For (1, 0, 200) the size is 2 + 0 + 3 = 5 bytes, because 200 needs a 2-byte varint.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.x_ != 0) {
                size = 0 + com.google.protobuf.CodedOutputStream.computeUInt32Size(1, this.x_);
            }
            if (this.y_ != 0) {
                size += com.google.protobuf.CodedOutputStream.computeUInt32Size(2, this.y_);
            }
            if (this.z_ != 0) {
                size += com.google.protobuf.CodedOutputStream.computeUInt32Size(3, this.z_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Each getter returns the raw stored bits; as with Measurement, values above 2147483647
         * appear negative.
         */
        public int getX() {
            return this.x_;
        }

        public int getY() {
            return this.y_;
        }

        public int getZ() {
            return this.z_;
        }
    }

    public interface OffsetOrBuilder extends MessageLiteOrBuilder {}

    /**
     * Two int64 fields, numbered 1 and 3, around a repeated Offset field 2. items_ keeps entries
     * in the order the records arrive, and Chunk member 1 holds one Report.
     */
    public static final class Report extends com.google.protobuf.GeneratedMessageLite<Report, Report.Builder> implements ReportOrBuilder {
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Report, Builder> implements ReportOrBuilder {
            private Builder() {
                super(Report.DEFAULT_INSTANCE);
            }
        }

        private static volatile Parser<Report> PARSER;
        private static final Report DEFAULT_INSTANCE = new Report();
        private int bitField0_;
        /**
         * Both longs are read with readInt64 and written with writeInt64; 0 means absent and is
         * not written.
         */
        private long duration_;
        /**
         * List of Offsets that may be frozen, so any code that adds to it must first check
         * isModifiable.
         */
        private Internal.ProtobufList<Offset> items_;
        private long timestamp_;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * items_ starts as the list from emptyProtobufList() and is never null, so an input with no field-2
         * records leaves an empty list, not null.
         */
        private Report() {
            this.items_ = emptyProtobufList();
        }

        /**
         * Passed by Chunk to readMessage for member 1.
         */
        public static Parser<Report> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Report();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Freezes items_ so the list of a finished message cannot be changed through
                    // it; a later append has to make a mutable copy first.
                    this.items_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg1;
                    Report other = (Report) arg2;
                    // z and z2 are the has-flags for this and other, each set to value != 0, and
                    // both are reused for duration_ below. Merging a timestamp of 0 from other
                    // keeps this timestamp.
                    boolean z = true;
                    if (this.timestamp_ != 0) {
                    } else {
                        z = false;
                    }
                    long j = this.timestamp_;
                    boolean z2 = true;
                    if (other.timestamp_ != 0) {
                    } else {
                        z2 = false;
                    }
                    this.timestamp_ = visitor.visitLong(z, j, z2, other.timestamp_);
                    // With the library's merge visitor the lists are concatenated, this list
                    // first: merging 2 entries into 3 gives 5, with duplicates kept.
                    this.items_ = visitor.visitList(this.items_, other.items_);
                    if (this.duration_ != 0) {
                        z = true;
                    } else {
                        z = false;
                    }
                    j = this.duration_;
                    if (other.duration_ != 0) {
                        z2 = true;
                    } else {
                        z2 = false;
                    }
                    this.duration_ = visitor.visitLong(z, j, z2, other.duration_);
                    // bitField0_ is combined only for visitor MergeFromVisitor.INSTANCE.
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                // Tags 8 and 24 are the varint longs for fields 1 and 3. They may arrive before,
                // between or after the list records, because each tag is handled on its own.
                case MERGE_FROM_STREAM:
                    int tag;
                    com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg1;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg2;
                    boolean done = false;
                    while (!done) {
                        try {
                            tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    this.timestamp_ = input.readInt64();
                                    break;
                                // Tag 18 = (2 << 3) | 2. Each record appends exactly one Offset,
                                // and items_ is first replaced through mutableCopy whenever items_.isModifiable() is
                                // false. Ten field-2 records give a list of ten, including
                                // identical ones.
                                case 18:
                                    if (!this.items_.isModifiable()) {
                                        this.items_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(this.items_);
                                    }
                                    this.items_.add(input.readMessage(Offset.parser(), extensionRegistry));
                                    break;
                                case 24:
                                    this.duration_ = input.readInt64();
                                    break;
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (Report.class) {
                            if (PARSER == null) {
                                PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Every list entry is written, including default Offsets, so a list of two empty Offsets
         * still costs 2 + 2 bytes. Entries keep their list order.
         */
        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
            if (this.timestamp_ != 0) {
                output.writeInt64(1, this.timestamp_);
            }
            for (int i = 0; i < this.items_.size(); i++) {
                output.writeMessage(2, this.items_.get(i));
            }
            if (this.duration_ != 0) {
                output.writeInt64(3, this.duration_);
            }
        }

        /**
         * Timestamp 1, two empty Offsets and duration 0 give 2 + 2 + 2 + 0 = 6 bytes. A negative
         * long such as timestamp -1 would cost 1 + 10 = 11 bytes for field 1 alone.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if (this.timestamp_ != 0) {
                size2 = 0 + com.google.protobuf.CodedOutputStream.computeInt64Size(1, this.timestamp_);
            }
            for (int i = 0; i < this.items_.size(); i++) {
                size2 += com.google.protobuf.CodedOutputStream.computeMessageSize(2, this.items_.get(i));
            }
            if (this.duration_ != 0) {
                size2 += com.google.protobuf.CodedOutputStream.computeInt64Size(3, this.duration_);
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }
    }

    /**
     * Empty marker shared by Report and its Builder.
     */
    public interface ReportOrBuilder extends MessageLiteOrBuilder {}

    /**
     * Same shape as Report, with Measurement entries: startTime is field 1, the repeated
     * Measurement field 2 fills entries_, and endTime is field 3. Chunk members 21 and 23 each
     * hold one Summary.
     */
    public static final class Summary extends com.google.protobuf.GeneratedMessageLite<Summary, Summary.Builder> implements SummaryOrBuilder {
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Summary, Builder> implements SummaryOrBuilder {
            private Builder() {
                super(Summary.DEFAULT_INSTANCE);
            }
        }

        private static volatile Parser<Summary> PARSER;
        private static final Summary DEFAULT_INSTANCE = new Summary();
        private int bitField0_;
        /**
         * No relation between startTime_ and endTime_ is checked. Either may be 0, which also
         * means absent and is not written.
         */
        private long endTime_;
        private Internal.ProtobufList<Measurement> entries_;
        private long startTime_;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private Summary() {
            // entries_ is never null. With no field-2 records it stays the empty list from emptyProtobufList().
            this.entries_ = emptyProtobufList();
        }

        /**
         * Passed by Chunk to readMessage for members 21 and 23.
         */
        public static Parser<Summary> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Summary();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Freezes entries_ in the same way Report freezes items_, so the list of a
                    // finished Summary cannot be changed through it.
                    this.entries_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // Same rules as Report: non-zero startTime_ and endTime_ in other win, zeros in
                // other are ignored, and other's entries are appended after this one's.
                case VISIT:
                    com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg1;
                    Summary other = (Summary) arg2;
                    boolean z = true;
                    if (this.startTime_ != 0) {
                    } else {
                        z = false;
                    }
                    long j = this.startTime_;
                    boolean z2 = true;
                    if (other.startTime_ != 0) {
                    } else {
                        z2 = false;
                    }
                    this.startTime_ = visitor.visitLong(z, j, z2, other.startTime_);
                    this.entries_ = visitor.visitList(this.entries_, other.entries_);
                    if (this.endTime_ != 0) {
                        z = true;
                    } else {
                        z = false;
                    }
                    j = this.endTime_;
                    if (other.endTime_ != 0) {
                        z2 = true;
                    } else {
                        z2 = false;
                    }
                    this.endTime_ = visitor.visitLong(z, j, z2, other.endTime_);
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                // Tag 18 appends one Measurement per record, so the list length equals the number
                // of field-2 records, in stream order. Tags 8 and 24 are the two varint longs.
                case MERGE_FROM_STREAM:
                    int tag;
                    com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg1;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg2;
                    boolean done = false;
                    while (!done) {
                        try {
                            tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    this.startTime_ = input.readInt64();
                                    break;
                                case 18:
                                    if (!this.entries_.isModifiable()) {
                                        this.entries_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(this.entries_);
                                    }
                                    this.entries_.add(input.readMessage(Measurement.parser(), extensionRegistry));
                                    break;
                                case 24:
                                    this.endTime_ = input.readInt64();
                                    break;
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (Summary.class) {
                            if (PARSER == null) {
                                PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Writes startTime, then every entry, then endTime, so a reader of this output sees the
         * entries in list order.
         */
        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
            if (this.startTime_ != 0) {
                output.writeInt64(1, this.startTime_);
            }
            for (int i = 0; i < this.entries_.size(); i++) {
                output.writeMessage(2, this.entries_.get(i));
            }
            if (this.endTime_ != 0) {
                output.writeInt64(3, this.endTime_);
            }
        }

        /**
         * startTime 1 and one Measurement with first 300 give 2 + (1 + 1 + 3) = 7 bytes.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if (this.startTime_ != 0) {
                size2 = 0 + com.google.protobuf.CodedOutputStream.computeInt64Size(1, this.startTime_);
            }
            for (int i = 0; i < this.entries_.size(); i++) {
                size2 += com.google.protobuf.CodedOutputStream.computeMessageSize(2, this.entries_.get(i));
            }
            if (this.endTime_ != 0) {
                size2 += com.google.protobuf.CodedOutputStream.computeInt64Size(3, this.endTime_);
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }
    }

    /**
     * Empty marker shared by Summary and its Builder.
     */
    public interface SummaryOrBuilder extends MessageLiteOrBuilder {}
}
