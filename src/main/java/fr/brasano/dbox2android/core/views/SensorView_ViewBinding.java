/*
 * Connects SensorView's annotated fields to the views of its inflated layout. The constructor
 * finds 13 views by id under a root view, checks each one's type, and assigns it to the matching
 * field on the target. unbind nulls those same fields and drops the target, so it may be called
 * only once per binding.
 */
package fr.brasano.dbox2android.core.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.brasano.dbox2android.R;

public final class SensorView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private SensorView target;

  /**
   * The view itself serves as the search root, since SensorView is the inflated layout.
   */
  public SensorView_ViewBinding(SensorView target) {
    this(target, target);
  }

  public SensorView_ViewBinding(SensorView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not the requested class. The
    // quoted field name appears in that error message.
    target.mViewGroupPressureLayout = Utils.<LinearLayout>findRequiredViewAsType(source, R.id.LayoutCellSensor_CardView_PressureLayout, "field 'mViewGroupPressureLayout'", LinearLayout.class);
    target.mViewGroupTemperatureLayout = Utils.<LinearLayout>findRequiredViewAsType(source, R.id.LayoutCellSensor_CardView_TemperatureLayout, "field 'mViewGroupTemperatureLayout'", LinearLayout.class);
    target.mTextViewTemperatureSensorData = Utils.<TextView>findRequiredViewAsType(source, R.id.LayoutCellSensor_TextView_TempSensorData, "field 'mTextViewTemperatureSensorData'", TextView.class);
    target.mTextViewPressureSensorPressureCell = Utils.<TextView>findRequiredViewAsType(source, R.id.LayoutCellSensor_TextView_PressureSensorPressureCell, "field 'mTextViewPressureSensorPressureCell'", TextView.class);
    // The two GPS groups are typed only as ViewGroup, so any ViewGroup subclass in the layout is
    // accepted.
    target.mViewGroupGpsHasData = Utils.<ViewGroup>findRequiredViewAsType(source, R.id.LayoutCellSensor_LinearLayout_GpsHasData, "field 'mViewGroupGpsHasData'", ViewGroup.class);
    target.mViewGroupGpsHasNoData = Utils.<ViewGroup>findRequiredViewAsType(source, R.id.LayoutCellSensor_LinearLayout_GpsHasNoData, "field 'mViewGroupGpsHasNoData'", ViewGroup.class);
    target.mViewGroupGpsLayout = Utils.<LinearLayout>findRequiredViewAsType(source, R.id.LayoutCellSensor_CardView_GpsLayout, "field 'mViewGroupGpsLayout'", LinearLayout.class);
    target.mTextViewGpsSensorLongitude = Utils.<TextView>findRequiredViewAsType(source, R.id.LayoutCellSensor_TextView_GpsSensorLongitude, "field 'mTextViewGpsSensorLongitude'", TextView.class);
    target.mTextViewGpsSensorLatitude = Utils.<TextView>findRequiredViewAsType(source, R.id.LayoutCellSensor_TextView_GpsSensorLatitude, "field 'mTextViewGpsSensorLatitude'", TextView.class);
    target.mTextViewGpsSensorAltitude = Utils.<TextView>findRequiredViewAsType(source, R.id.LayoutCellSensor_TextView_GpsSensorAltitude, "field 'mTextViewGpsSensorAltitude'", TextView.class);
    target.mTextViewGpsSensorHdop = Utils.<TextView>findRequiredViewAsType(source, R.id.LayoutCellSensor_TextView_GpsSensorHdop, "field 'mTextViewGpsSensorHdop'", TextView.class);
    target.mTextViewSensorSerialNumber = Utils.<TextView>findRequiredViewAsType(source, R.id.LayoutCellSensor_TextView_SensorSerialNumber, "field 'mTextViewSensorSerialNumber'", TextView.class);
    target.mTextViewSensorType = Utils.<TextView>findRequiredViewAsType(source, R.id.LayoutCellSensor_TextView_SensorType, "field 'mTextViewSensorType'", TextView.class);
  }

  @Override
  public void unbind() {
    SensorView target = this.target;
    // A second call fails here instead of silently nulling fields of a view that may have been
    // bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are nulled, which releases the binding's hold on the
    // view.
    this.target = null;

    // The nulling covers the same 13 fields the constructor assigned, so after this the view's
    // getters return null.
    target.mViewGroupPressureLayout = null;
    target.mViewGroupTemperatureLayout = null;
    target.mTextViewTemperatureSensorData = null;
    target.mTextViewPressureSensorPressureCell = null;
    target.mViewGroupGpsHasData = null;
    target.mViewGroupGpsHasNoData = null;
    target.mViewGroupGpsLayout = null;
    target.mTextViewGpsSensorLongitude = null;
    target.mTextViewGpsSensorLatitude = null;
    target.mTextViewGpsSensorAltitude = null;
    target.mTextViewGpsSensorHdop = null;
    target.mTextViewSensorSerialNumber = null;
    target.mTextViewSensorType = null;
  }
}
