/*
 * Connects nine view fields of a DeviceCell to their views in a layout and later clears them. The
 * fields are five TextViews, an ImageView, a CardView and two LinearLayouts. Construction looks up
 * each id under source and assigns the result directly to the target's field. unbind nulls the
 * same fields and can succeed only once per instance.
 */
package fr.brasano.dbox2android.core.views;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.brasano.dbox2android.R;

public final class DeviceCell_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; this is the guard against clearing twice.
   */
  private DeviceCell target;

  public DeviceCell_ViewBinding(DeviceCell target) {
    // Uses the target itself as the view tree to search.
    this(target, target);
  }

  public DeviceCell_ViewBinding(DeviceCell target, View source) {
    this.target = target;

    // Each lookup checks the found view against the field's type, including CardView and
    // LinearLayout. It throws with the field's name when the id is missing or the type differs.
    target.mTextViewSerialNumber = Utils.findRequiredViewAsType(source, R.id.CellDevice_TextView_SerialNumber, "field 'mTextViewSerialNumber'", TextView.class);
    target.mTextViewPositionVehicle = Utils.findRequiredViewAsType(source, R.id.CellDevice_TextView_PositionVehicle, "field 'mTextViewPositionVehicle'", TextView.class);
    target.mTextViewState = Utils.findRequiredViewAsType(source, R.id.CellDevice_TextView_State, "field 'mTextViewState'", TextView.class);
    target.mTextViewNumberPictures = Utils.findRequiredViewAsType(source, R.id.CellDevice_TextView_NumberPictures, "field 'mTextViewNumberPictures'", TextView.class);
    target.mImageViewPictures = Utils.findRequiredViewAsType(source, R.id.CellDevice_ImageView_Pictures, "field 'mImageViewPictures'", ImageView.class);
    target.mCardViewCell = Utils.findRequiredViewAsType(source, R.id.CellDevice_CardView_Cell, "field 'mCardViewCell'", CardView.class);
    target.mLayoutIsDevicePlugged = Utils.findRequiredViewAsType(source, R.id.CellDevice_Layout_IsPlugged, "field 'mLayoutIsDevicePlugged'", LinearLayout.class);
    target.mTextViewLastConnectionToPhoneDateTime = Utils.findRequiredViewAsType(source, R.id.CellDevice_TextView_LastConnectionToPhone, "field 'mTextViewLastConnectionToPhoneDateTime'", TextView.class);
    target.mLayoutLastConnectionToPhone = Utils.findRequiredViewAsType(source, R.id.CellDevice_LinearLayout_LastConnectionToPhone, "field 'mLayoutLastConnectionToPhone'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DeviceCell target = this.target;
    // Repeated unbind calls throw here, since the first call nulled the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets the fields in the same order they were assigned, leaving the DeviceCell with null
    // references to all nine views.
    target.mTextViewSerialNumber = null;
    target.mTextViewPositionVehicle = null;
    target.mTextViewState = null;
    target.mTextViewNumberPictures = null;
    target.mImageViewPictures = null;
    target.mCardViewCell = null;
    target.mLayoutIsDevicePlugged = null;
    target.mTextViewLastConnectionToPhoneDateTime = null;
    target.mLayoutLastConnectionToPhone = null;
  }
}
