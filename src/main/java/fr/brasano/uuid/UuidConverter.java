/*
 * Converts between java.util.UUID and a protobuf UuidMessage by way of the canonical hex string.
 * toProto splits that string on hyphens into five groups. It stores the first three groups as
 * whole numbers and the last two byte by byte. fromProto formats each field back to fixed-width
 * hex with padHex and parses the joined string.
 */
package fr.brasano.uuid;

import fr.brasano.gps.Messages;

import java.util.UUID;

public class UuidConverter {

	
	public static Messages.UuidMessage toProto(final UUID uuid) {
		String[] uuidItems = uuid.toString().split("-");
		Messages.UuidMessage.Builder builder = Messages.UuidMessage.newBuilder();
		// Parsed as a long because eight hex digits can exceed Integer.MAX_VALUE; the cast keeps
		// the low 32 bits, so ffffffff is stored as -1.
		builder.setData1((int) Long.parseLong(uuidItems[0], 16)); // 4 bytes
		builder.setData2((int) Long.parseLong(uuidItems[1], 16)); // 2 bytes
		builder.setData3((int) Long.parseLong(uuidItems[2], 16)); // 2 bytes
		builder.setData4Byte0((int) Long.parseLong(uuidItems[3].substring(0,2), 16)); // 1byte
		builder.setData4Byte1((int) Long.parseLong(uuidItems[3].substring(2,4), 16)); // 1byte
		
		builder.setData4Byte2((int) Long.parseLong(uuidItems[4].substring(0,2), 16)); // 1byte
		builder.setData4Byte3((int) Long.parseLong(uuidItems[4].substring(2,4), 16)); // 1byte
		builder.setData4Byte4((int) Long.parseLong(uuidItems[4].substring(4,6), 16)); // 1byte
		builder.setData4Byte5((int) Long.parseLong(uuidItems[4].substring(6,8), 16)); // 1byte
		builder.setData4Byte6((int) Long.parseLong(uuidItems[4].substring(8,10), 16)); // 1byte
		builder.setData4Byte7((int) Long.parseLong(uuidItems[4].substring(10,12), 16)); // 1byte
		
		return builder.build();
	}
	
	private static String padHex(int value, int padding) {
		// Integer.toHexString prints a negative value in its 32-bit two's-complement form, so -1
		// becomes ffffffff again and the first group survives the round trip. Shorter output is
		// left-padded, so 10 with width 4 gives 000a, and longer output is never truncated.
		String result = Integer.toHexString(value);
		if ((result.length() < padding)) {
            StringBuffer buf = new StringBuffer();
            for (int i = 0, pad = padding - result.length(); i < pad; i++) {
                buf.append('0');
            }
            buf.append(result);
            result = new String(buf);
		}
		return result;
	}
	
	public static UUID fromProto(Messages.UuidMessage msg) {
		StringBuilder s = new StringBuilder();
		s.append(padHex(msg.getData1(), 8));
		s.append("-");
		s.append(padHex(msg.getData2(), 4));
		s.append("-");
		s.append(padHex(msg.getData3(), 4));
		s.append("-");
		s.append(padHex(msg.getData4Byte0(), 2));
		s.append(padHex(msg.getData4Byte1(), 2));
		s.append("-");
		
		s.append(padHex(msg.getData4Byte2(), 2));
		s.append(padHex(msg.getData4Byte3(), 2));
		s.append(padHex(msg.getData4Byte4(), 2));
		s.append(padHex(msg.getData4Byte5(), 2));
		s.append(padHex(msg.getData4Byte6(), 2));
		s.append(padHex(msg.getData4Byte7(), 2));
		
		return UUID.fromString(s.toString());
	}

}
