package fr.brasano.request;

import com.ftdi.j2xx.FT_Device;

import fr.brasano.device.response.Response;
import fr.brasano.device.commands.TimestampGenerator;
import fr.brasano.dbox2android.core.exception.DatabaseException;
import fr.brasano.dbox2android.core.exception.DeviceException;
import fr.brasano.dbox2android.core.exception.StudyException;

import io.reactivex.CompletableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Builds a command frame in buffer, writes it to the connection, reads one reply frame and emits
 * the parsed response. Subclasses supply commandCode and parse, and may extend appendPayload.
 */
public abstract class BaseRequest<TResponse extends Response> {

    /**
     * A reply must start with these four bytes. They are also written back after a reply parses.
     */
    private static final byte[] HEADER = {16, 0, 0, 0};
    /**
     * Starts as the single byte 80. Subclasses append to it only through appendPayload, before
     * appendLength frames it.
     */
    byte[] buffer;

    private FT_Device connection;

    BaseRequest(FT_Device connection) {
        this.connection = connection;
        buffer = new byte[] { (byte) 80 };
    }

    /**
     * Polls connection.getQueueStatus() until at least length bytes are queued, at most 1000 times, and returns
     * the last value read. Callers ignore the result.
     */
    private int readUntilAtLeast(int length) {
        int available = 0;
        for (int i = 0; i < 1000; ++i) {
            available = connection.getQueueStatus();
            if (available >= length) {
                break;
            }
        }

        return available;
    }

    /**
     * Returns null when parse throws. The error has then already gone to the observer, so callers
     * must skip a null result.
     */
    private TResponse parseResponse(ObservableEmitter<TResponse> observer, byte[] buffer) {
        TResponse response = null;
        try {
            response = parse(buffer);
        } catch (DeviceException e) {
            e.printStackTrace();
            observer.onError(e);
        }
        return response;
    }

    /* Sends the given chunks to the connected device, then emits the response; a send error goes to the observer. */
    private void sendThenNotify(ObservableEmitter<TResponse> observer, List<byte[]> chunks, TResponse response) {
        sendChunks(chunks)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(() -> observer.onNext(response), observer::onError);
    }

    /* Returns a source emitting a frame read from the connected device. */
    private Observable<byte[]> readFrame() {
        return Observable.create((ObservableOnSubscribe<byte[]>) emitter -> {
            if (connection != null) {
                if (connection.isOpen()) {
                    byte[] buffer = new byte[4];
                    // A read shorter than 4 bytes, or 4 bytes not equal to HEADER, raises
                    // DatabaseException.
                    if (connection.read(buffer, 4, 10000L) == 4 && Arrays.equals(buffer, HEADER)) {
                        readUntilAtLeast(3);

                        byte[] headers = new byte[3];
                        if (connection.read(headers, 3, 10000L) == 3) {
                            // Bytes 1 and 2 of the three header bytes give the data length minus
                            // one, low byte first: {x, 0x05, 0x00} means 6 data bytes.
                            int size = ByteBuffer.wrap(Arrays.copyOfRange(headers, 1, 3))
                                    .order(ByteOrder.LITTLE_ENDIAN)
                                    .getShort() + 1;

                            if (size < Short.MAX_VALUE) {
                                readUntilAtLeast(size);
                                byte[] data = new byte[size];
                                if (connection.read(data, size, 10000L) == size) {
                                    // The emitted frame holds the three header bytes followed by
                                    // the data.
                                    emitter.onNext(org.apache.commons.lang3.ArrayUtils.addAll(headers, data));
                                }
                            }
                        }
                    } else {
                        if (emitter != null) {
                            emitter.onError(new DatabaseException());
                        }
                    }
                }
                // Reached on every path with a non-null connection, including after a
                // DatabaseException and when connection.isOpen() is false; execute turns a
                // completion without a frame into a DatabaseException.
                if (emitter != null && !emitter.isDisposed()) {
                    emitter.onComplete();
                }
            } else {
                emitter.onError(new StudyException());
            }
        });
    }

    /* Appends the bytes built by TimestampGenerator to the buffer. */
    private void appendTimestamp() {
        TimestampGenerator generator = new TimestampGenerator();
        buffer = org.apache.commons.lang3.ArrayUtils.addAll(buffer, generator.buildTimestampBytes());
    }

    /* Appends the generated bytes and returns this request. */
    BaseRequest<TResponse> withTimestamp() {
        appendTimestamp();
        return this;
    }

    /* Returns the decoded response based on the specified parameter. */
    protected abstract TResponse parse(byte[] buffer) throws DeviceException;

    /* Writes the chunks to the connected device. */
    protected io.reactivex.Completable sendChunks(List<byte[]> chunks) {
        return io.reactivex.Completable.create((CompletableEmitter emitter) -> {
            try {
                if (connection != null) {
                    // When connection.isOpen() is false no chunk is written, yet onComplete is still reported
                    // rather than an error.
                    if (connection.isOpen()) {
                        for (byte[] chunk : chunks) {
                            connection.write(chunk, chunk.length);
                        }
                    }
                    emitter.onComplete();
                } else {
                    emitter.onError(new StudyException());
                }
            } catch (Exception e) {
                emitter.onError(e);
            }
        });
    }

    /* Converts the specified object to a corresponding byte array. */
    protected byte[] uuidBytes(UUID uuid) {
        // Example: 00112233-4455-6677-8899-aabbccddeeff gives 33 22 11 00 55 44 77 66 88 99 aa bb
        // cc dd ee ff. The first three groups are byte-reversed and the last eight bytes keep
        // their order.
        byte[] data8 = ByteBuffer.wrap(new byte[8]).putLong(uuid.getMostSignificantBits()).array();
        byte[] dataFirst = new byte[] {data8[3], data8[2], data8[1], data8[0], data8[5], data8[4], data8[7], data8[6]};
        ByteBuffer buff = ByteBuffer.wrap(new byte[8]);
        buff.putLong(uuid.getLeastSignificantBits());
        return org.apache.commons.lang3.ArrayUtils.addAll(dataFirst, buff.array());
    }

    /* Appends a zero byte and inserts the data length after the first byte. */
    protected void appendLength() {
        // The length excludes the leading 80 and this trailing zero. Example: {80, 17} becomes
        // {80, 17, 0}, length 1, then {80, 1, 0, 17, 0}.
        buffer = org.apache.commons.lang3.ArrayUtils.add(buffer, (byte) 0);
        List<Byte> bytes = new ArrayList<>(Arrays.asList(org.apache.commons.lang3.ArrayUtils.toObject(buffer)));

        final int length = buffer.length - 2;
        byte[] arr = ByteBuffer.allocate(4).putInt(length).array();
        // Only the low two bytes of the length go in, low byte first, so the counted bytes must
        // fit in 16 bits.
        bytes.add(1, arr[3]);
        bytes.add(2, arr[2]);
        buffer = org.apache.commons.lang3.ArrayUtils.toPrimitive(bytes.toArray(new Byte[bytes.size()]));
    }

    /* Appends the current command code to the buffer. */
    protected void appendPayload() {
        buffer = org.apache.commons.lang3.ArrayUtils.add(buffer, commandCode());
    }

    /* Returns the current command code. */
    protected abstract byte commandCode();

    /* Entry point used to execute the request. */
    public Observable<TResponse> execute() {
        return Observable.create((ObservableOnSubscribe<TResponse>) emitter -> {
            // Payload comes before length because appendLength counts every byte already present.
            // Both mutate buffer, so each new subscription frames it again from the single byte 80.
            buffer = new byte[] { (byte) 80 };
            appendPayload();
            appendLength();

            List<byte[]> toWrite = new ArrayList<>();
            toWrite.add(buffer);

            List<byte[]> response = new ArrayList<>();
            // After a reply parses, HEADER is written back before the response is emitted. A reply
            // that fails to parse gets no such write.
            response.add(HEADER);

            sendChunks(toWrite)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(() -> readFrame()
                            .switchIfEmpty(Observable.error(new DatabaseException()))
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(buffer -> {
                                TResponse parsedResponse = parseResponse(emitter, buffer);
                                if (parsedResponse != null) {
                                    sendThenNotify(emitter, response, parsedResponse);
                                }
                            }, emitter::onError, () -> {}), ErrorForwarder.of(emitter));
        });
    }

}
