/*
 * Packs a Device into a fragment argument bundle under the key device and, on the fragment side,
 * reads it back into mDevice.
 */
package fr.brasano.dbox2android.mvp.deviceDetails;

import android.os.Bundle;

import fr.brasano.dbox2android.core.model.Device;

public final class ViewDeviceDetailsBuilder {
    private final Bundle args;

    public ViewDeviceDetails build() {
        ViewDeviceDetails fragment = new ViewDeviceDetails();
        fragment.setArguments(this.args);
        return fragment;
    }


    public ViewDeviceDetailsBuilder(Device device) {
        this.args = new Bundle();
        // The key here must match the one injectArguments checks and reads.
        this.args.putSerializable("device", device);
    }

    /**
     * Must run after build has set the arguments: a missing bundle or a missing device key throws
     * IllegalStateException rather than leaving mDevice unset.
     */
    public static final void injectArguments(ViewDeviceDetails fragment) {
        Bundle args = fragment.getArguments();
        if (args == null)
        {
            throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }
        else
        {
            if (!args.containsKey("device"))
            {
                throw new IllegalStateException("required argument device is not set");
            }
            fragment.mDevice = (Device)args.getSerializable("device");
        }
    }
}
