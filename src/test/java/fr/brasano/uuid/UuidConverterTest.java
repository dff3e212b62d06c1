/*
 * Checks that UuidConverter.toProto splits a UUID into the message fields, and that fromProto
 * gives back the same UUID after the message is serialised and parsed.
 */
package fr.brasano.uuid;

import fr.brasano.gps.Messages;

import org.junit.Test;

import java.util.UUID;

import static org.junit.Assert.assertEquals;

/** UUIDs written into a Messages.UuidMessage and read back, as the export and the study records use them. */
public class UuidConverterTest {

    @Test
    public void roundTripsThroughTheProtobufBytes() throws Exception {
        Messages.UuidMessage message = UuidConverter.toProto(UUID.fromString("0a0b0c0d-1a2b-3c4d-5e6f-708192a3b4c5"));
        // The first three hyphen groups become data1 to data3; the last eight bytes fill
        // data4Byte0 to data4Byte7 in text order, so "5e6f-708192a3b4c5" starts with 0x5e and ends
        // with 0xc5.
        assertEquals(0x0a0b0c0d, message.getData1());
        assertEquals(0x1a2b, message.getData2());
        assertEquals(0x3c4d, message.getData3());
        assertEquals(0x5e, message.getData4Byte0());
        assertEquals(0x6f, message.getData4Byte1());
        assertEquals(0x70, message.getData4Byte2());
        assertEquals(0xc5, message.getData4Byte7());

        // The cases cover every bit set, every bit clear and small values in each group.
        for (String uuid : new String[] {"0a0b0c0d-1a2b-3c4d-5e6f-708192a3b4c5", "ffffffff-ffff-ffff-ffff-ffffffffffff",
                "00000001-0002-0003-0004-000000000005", "00000000-0000-0000-0000-000000000000"}) {
            // Going through toByteArray and parseFrom tests the wire encoding, not only the built
            // message.
            Messages.UuidMessage read = Messages.UuidMessage.parseFrom(UuidConverter.toProto(UUID.fromString(uuid)).toByteArray());
            assertEquals(UUID.fromString(uuid), UuidConverter.fromProto(read));
        }
    }
}
