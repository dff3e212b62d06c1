/*
 * Binds the device details fragment's floating action button, state widgets and sensor list to its
 * layout through ButterKnife. It wires a debounced click on the button and clears all of them
 * again on unbind.
 */
package fr.brasano.dbox2android.mvp.deviceDetails;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.brasano.dbox2android.R;

public final class ViewDeviceDetails_ViewBinding implements Unbinder {

    private ViewDeviceDetails target;
    private View viewStartOrStopDevice;

    public ViewDeviceDetails_ViewBinding(final ViewDeviceDetails viewDeviceDetails, View view) {
        this.target = viewDeviceDetails;
        // One lookup serves both the field and the click handler.
        View fabStartOrStopDevice = Utils.findRequiredView(view, R.id.FragmentViewDeviceDetails_FAB_StartOrStopDevice, "field 'mFABStartOrStopDevice' and method 'onFABStartOrStopDeviceClicked'");
        // castView checks that the view is a FloatingActionButton and throws with the field
        // description if it is not.
        viewDeviceDetails
                .mFABStartOrStopDevice = Utils.castView(fabStartOrStopDevice, R.id.FragmentViewDeviceDetails_FAB_StartOrStopDevice, "field 'mFABStartOrStopDevice'", FloatingActionButton.class);
        // Kept separately so that unbind can detach the listener.
        this.viewStartOrStopDevice = fabStartOrStopDevice;
        // Debouncing drops clicks that come in quick succession, so a double tap calls the handler
        // once.
        fabStartOrStopDevice.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                viewDeviceDetails.onFABStartOrStopDeviceClicked();
            }
        });
        // The remaining lookups are required too, and a missing id throws with the quoted field
        // name.
        viewDeviceDetails.mTextViewDeviceState =
                Utils.findRequiredViewAsType(view, R.id.FragmentViewDeviceDetails_TextView_DeviceState, "field 'mTextViewDeviceState'", TextView.class);
        viewDeviceDetails
                .mViewStateDevice = Utils.findRequiredViewAsType(view, R.id.FragmentViewDeviceDetails_LinearLayout_DeviceState, "field 'mViewStateDevice'", ViewGroup.class);
        viewDeviceDetails
                .mImageViewDeviceState =
                Utils.findRequiredViewAsType(view, R.id.FragmentViewDeviceDetails_ImageView_DeviceState, "field 'mImageViewDeviceState'", ImageView.class);
        viewDeviceDetails
                .mListSensorsRecyclerView =
                Utils.findRequiredViewAsType(view, R.id.FragmentViewDeviceDetails_RecyclerView_Sensors, "field 'mListSensorsRecyclerView'", RecyclerView.class);
    }

    /**
     * Clears the target first, so a second unbind throws. Removing the listener drops the
     * handler's hold on the fragment.
     */
    @Override
    public void unbind() {
        ViewDeviceDetails viewDeviceDetails = this.target;
        if (viewDeviceDetails == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            viewDeviceDetails.mFABStartOrStopDevice = null;
            viewDeviceDetails.mTextViewDeviceState = null;
            viewDeviceDetails.mViewStateDevice = null;
            viewDeviceDetails.mImageViewDeviceState = null;
            viewDeviceDetails.mListSensorsRecyclerView = null;
            this.viewStartOrStopDevice.setOnClickListener(null);
            this.viewStartOrStopDevice = null;
        }
    }

}
