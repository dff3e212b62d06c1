/*
 * Checks the bytes that request objects put into their buffer. appendPayload writes the command
 * and its payload; appendLength then inserts a two-byte little-endian length after the leading 80
 * and ends the frame with a zero. The tests cover a command-only request, a request keyed by a
 * UUID, and a registration request carrying a timestamp, two ids, a date and a name. UUIDs are
 * written with their first three groups byte-reversed.
 */
package fr.brasano.request;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Date;
import java.util.UUID;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Request frames as BaseRequest and its subclasses build them: {80, length lo, length hi, command, payload..., 0}. */
public class RequestFramingTest {

    private static final UUID APP = UUID.fromString("00112233-4455-6677-8899-aabbccddeeff");
    /**
     * The expected encoding of APP: 00112233, 4455 and 6677 are each reversed, and the last eight
     * bytes are unchanged.
     */
    private static final byte[] APP_BYTES = bytes(0x33, 0x22, 0x11, 0x00, 0x55, 0x44, 0x77, 0x66,
            0x88, 0x99, 0xaa, 0xbb, 0xcc, 0xdd, 0xee, 0xff);

    @Test
    public void lengthCountsTheBytesBetweenTheLeadingEightyAndTheTrailingZero() {
        CodeEighteenRequest request = new CodeEighteenRequest(null);
        // appendLength works on whatever the buffer already holds; here it counts one byte, the
        // command 17.
        request.buffer = new byte[] {80, 17};
        request.appendLength();
        assertArrayEquals(new byte[] {80, 1, 0, 17, 0}, request.buffer);

        assertArrayEquals(new byte[] {80, 1, 0, 18, 0}, framed(new CodeEighteenRequest(null)));

        // Command 4 plus a 16-byte id gives a length of 17 and 21 bytes in all.
        byte[] keyed = framed(new UuidKeyedRequest(null, APP, null));
        assertArrayEquals(new byte[] {80, 17, 0, 4}, Arrays.copyOf(keyed, 4));
        assertArrayEquals(APP_BYTES, Arrays.copyOfRange(keyed, 4, 20));
        assertEquals(21, keyed.length);
        assertEquals(0, keyed[20]);
    }

    @Test
    public void uuidBytesReverseTheFirstThreeGroupsOnly() {
        assertArrayEquals(APP_BYTES, new CodeEighteenRequest(null).uuidBytes(APP));
    }

    @Test
    public void registrationFrameCarriesTimestampIdsDateAndName() {
        UUID device = UUID.fromString("ffeeddcc-bbaa-9988-7766-554433221100");
        // A 300-character name is written whole and needs the high length byte.
        char[] longName = new char[300];
        Arrays.fill(longName, 'n');

        // The timestamp is taken from the current time, so its seconds can only be bounded by
        // clock readings taken before and after.
        long before = System.currentTimeMillis();
        byte[] frame = framed(new RegistrationRequest(null, null, APP, device, new String(longName), new Date(1500L)));
        long after = System.currentTimeMillis();

        // 1 command + 8 timestamp + 2 * 16 ids + 8 date + 300 name + 1 terminator = 350 = 0x015E
        assertArrayEquals(new byte[] {80, 0x5E, 0x01, 0}, Arrays.copyOf(frame, 4));
        assertEquals(354, frame.length);
        // TimestampGenerator: milliseconds then seconds, each int32 little-endian
        int millis = le(frame, 4);
        int seconds = le(frame, 8);
        assertTrue(millis >= 0 && millis < 1000);
        assertTrue(seconds >= before / 1000 && seconds <= after / 1000);
        assertArrayEquals(APP_BYTES, Arrays.copyOfRange(frame, 12, 28));
        assertArrayEquals(new CodeEighteenRequest(null).uuidBytes(device), Arrays.copyOfRange(frame, 28, 44));
        // 1500 ms: milliseconds F4 01 00 00, then seconds 01 00 00 00
        assertArrayEquals(bytes(0xF4, 0x01, 0, 0, 1, 0, 0, 0), Arrays.copyOfRange(frame, 44, 52));
        assertEquals(new String(longName), new String(frame, 52, 300));
        // One zero ends the name and one ends the frame.
        assertArrayEquals(new byte[] {0, 0}, Arrays.copyOfRange(frame, 352, 354));

        // 1700000000123 ms splits into 123 milliseconds and 1700000000 seconds.
        byte[] today = framed(new RegistrationRequest(null, null, APP, device, "E1", new Date(1700000000123L)));
        assertEquals(123, le(today, 44));
        assertEquals(1700000000, le(today, 48));
        assertEquals("E1", new String(today, 52, 2));
    }

    private static byte[] framed(BaseRequest<?> request) {
        // The payload must be appended first, because appendLength counts what the buffer holds
        // when it is called.
        request.appendPayload();
        request.appendLength();
        return request.buffer;
    }

    private static int le(byte[] frame, int offset) {
        return ByteBuffer.wrap(frame, offset, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }
}
