/*
 * Pairs one sensor channel with its bound value; converter stays null until bound.
 */
package fr.brasano.device.commands;

import fr.brasano.gps.SensorProtos;

public class ChannelSlot {
    public ChannelSlot(SensorProtos.Channel channel) {
        this.channel = channel;
    }
    public SensorProtos.Channel channel;
    public ChannelValue converter;
}
