// Stand-in for FTDI's D2xx driver for Android, which no registry serves: an open connection
// whose writes go to a DBox module stand-in and whose reads return that module's replies.
package com.ftdi.j2xx;

import fr.brasano.stub.DBoxModule;

import java.util.ArrayDeque;
import java.util.Arrays;

/**
 * Open connection to one module. Thread-safe: requests write and read on different threads.
 */
public class FT_Device {

    private final D2xxManager.FtDeviceInfoListNode info;
    private final DBoxModule module;
    /** Reply bytes not read yet. */
    private final ArrayDeque<Byte> received = new ArrayDeque<>();
    private volatile boolean open = true;

    FT_Device(D2xxManager.FtDeviceInfoListNode info, DBoxModule module) {
        this.info = info;
        this.module = module;
    }

    public boolean isOpen() {
        return open;
    }

    public void close() {
        open = false;
        synchronized (received) {
            received.clear();
        }
    }

    public D2xxManager.FtDeviceInfoListNode getDeviceInfo() {
        return info;
    }

    /* Returns the number of bytes waiting to be read. */
    public int getQueueStatus() {
        synchronized (received) {
            return received.size();
        }
    }

    /* Waits at most wait_ms for length bytes, then reads as many as there are, up to length. */
    public int read(byte[] data, int length, long wait_ms) {
        synchronized (received) {
            long deadline = System.currentTimeMillis() + wait_ms;
            long left = wait_ms;
            while (received.size() < length && left > 0) {
                try {
                    received.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
                left = deadline - System.currentTimeMillis();
            }
            int count = Math.min(length, received.size());
            for (int i = 0; i < count; i++) {
                data[i] = received.poll();
            }
            return count;
        }
    }

    /* Hands the bytes to the module as one frame and queues its reply. */
    public int write(byte[] data, int length) {
        byte[] reply = module.answer(Arrays.copyOf(data, length));
        synchronized (received) {
            for (byte b : reply) {
                received.add(b);
            }
            received.notifyAll();
        }
        return length;
    }
}
