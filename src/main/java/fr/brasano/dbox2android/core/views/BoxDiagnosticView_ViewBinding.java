/*
 * Connects each TextView field of a BoxDiagnosticView to its view in the inflated layout and later
 * releases those references. The two-argument constructor looks up eleven ids under source and
 * assigns the results straight to the target's public fields. unbind nulls the same fields and can
 * succeed only once per instance.
 */
package fr.brasano.dbox2android.core.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.brasano.dbox2android.R;

public final class BoxDiagnosticView_ViewBinding implements Unbinder {
  /**
   * Kept until unbind runs; null means the bindings have already been cleared.
   */
  private BoxDiagnosticView target;

  /**
   * Uses the target itself as the view tree to search.
   */
  public BoxDiagnosticView_ViewBinding(BoxDiagnosticView target) {
    this(target, target);
  }

  public BoxDiagnosticView_ViewBinding(BoxDiagnosticView target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field when the id is absent under source or
    // the view is not a TextView. A layout out of step with these ids therefore fails during
    // binding rather than at first use.
    target.mBatteryPercentTextView = Utils.findRequiredViewAsType(source, R.id.LayoutBoxInformationsDetails_TextView_BatteryPercent, "field 'mBatteryPercentTextView'", TextView.class);
    target.mFreeSpacePercentTextView = Utils.findRequiredViewAsType(source, R.id.LayoutBoxInformationsDetails_TextView_FreeSpacePercent, "field 'mFreeSpacePercentTextView'", TextView.class);
    target.mNumAcquisitionFilesTextView = Utils.findRequiredViewAsType(source, R.id.LayoutBoxInformationsDetails_TextView_NumAcquisitionFiles, "field 'mNumAcquisitionFilesTextView'", TextView.class);
    target.mNumAcquisitionFilesMaxAllowedTextView = Utils.findRequiredViewAsType(source, R.id.LayoutBoxInformationsDetails_TextView_NumAcquisitionFilesMaxAllowed, "field 'mNumAcquisitionFilesMaxAllowedTextView'", TextView.class);
    target.mImuAcceleroXTextView = Utils.findRequiredViewAsType(source, R.id.LayoutBoxInformationsDetails_TextView_IMUAcceleroX, "field 'mImuAcceleroXTextView'", TextView.class);
    target.mImuAcceleroYTextView = Utils.findRequiredViewAsType(source, R.id.LayoutBoxInformationsDetails_TextView_IMUAcceleroY, "field 'mImuAcceleroYTextView'", TextView.class);
    target.mImuAcceleroZTextView = Utils.findRequiredViewAsType(source, R.id.LayoutBoxInformationsDetails_TextView_IMUAcceleroZ, "field 'mImuAcceleroZTextView'", TextView.class);
    target.mImuGyroXTextView = Utils.findRequiredViewAsType(source, R.id.LayoutBoxInformationsDetails_TextView_IMUGyroX, "field 'mImuGyroXTextView'", TextView.class);
    target.mImuGyroYTextView = Utils.findRequiredViewAsType(source, R.id.LayoutBoxInformationsDetails_TextView_IMUGyroY, "field 'mImuGyroYTextView'", TextView.class);
    target.mImuGyroZTextView = Utils.findRequiredViewAsType(source, R.id.LayoutBoxInformationsDetails_TextView_IMUGyroZ, "field 'mImuGyroZTextView'", TextView.class);
    target.mImuTemperatureTextView = Utils.findRequiredViewAsType(source, R.id.LayoutBoxInformationsDetails_TextView_IMUTemperature, "field 'mImuTemperatureTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    BoxDiagnosticView target = this.target;
    // A second unbind fails here because the first call nulled the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later call takes the exception path above.
    this.target = null;

    // Afterwards the target's getters return null, and its bind method would throw a
    // NullPointerException on the first field it writes.
    target.mBatteryPercentTextView = null;
    target.mFreeSpacePercentTextView = null;
    target.mNumAcquisitionFilesTextView = null;
    target.mNumAcquisitionFilesMaxAllowedTextView = null;
    target.mImuAcceleroXTextView = null;
    target.mImuAcceleroYTextView = null;
    target.mImuAcceleroZTextView = null;
    target.mImuGyroXTextView = null;
    target.mImuGyroYTextView = null;
    target.mImuGyroZTextView = null;
    target.mImuTemperatureTextView = null;
  }
}
