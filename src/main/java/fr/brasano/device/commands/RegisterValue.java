/*
 * Holds a register identifier and its raw integer value as public fields.
 */
package fr.brasano.device.commands;

public class RegisterValue {
    public RegisterValue(short mRegisterId, int mRawValue) {
        registerId = mRegisterId;
        rawValue = mRawValue;
    }
    public int rawValue;
    public short registerId;
}
