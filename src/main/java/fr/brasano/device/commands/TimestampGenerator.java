package fr.brasano.device.commands;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TimestampGenerator {
    private byte[] toLittleEndian(int value) {
        ByteBuffer bb = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
        bb.putInt(value);
        return bb.array();
    }

    private long toUnsigned(int value) {
        return value & 0xFFFFFFFFL;
    }

    public byte[] buildTimestampBytes() {
        // Whole seconds since the epoch, cast to int, and the milliseconds, 0..999, of one clock
        // reading.
        long now = System.currentTimeMillis();
        int seconds = (int)(now / 1000); //date cast to int

        int milliseconds = (int)(now % 1000);

        byte[] secondsBytes = toLittleEndian((int)toUnsigned(seconds)); //conversion to little endian unsigned int

        byte[] millisecondsBytes = toLittleEndian((int)toUnsigned(milliseconds));

        // The result is 8 bytes: milliseconds first, then seconds, each 4 bytes little-endian,
        // e.g. 1000 becomes E8 03 00 00.
        return org.apache.commons.lang3.ArrayUtils.addAll(millisecondsBytes, secondsBytes); //Concat both arrays
    }
}
