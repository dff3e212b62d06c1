/*
 * Renders one Sensor as a card in a list, showing its label and the readings for its kind. The
 * bindable base class inflates the layout named by getLayoutId and then calls onViewInflated,
 * where ButterKnife fills the annotated view fields; bind can only run after that. bind resolves
 * each reading through getChannelSlot, which requires exactly one slot per requested channel, and
 * shows that slot's converter display text. The public getters and setters only read or reassign
 * the view fields.
 */
package fr.brasano.dbox2android.core.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fr.brasano.device.commands.ChannelSlot;
import fr.brasano.device.commands.Sensor;
import fr.brasano.dbox2android.R;
import fr.brasano.gps.SensorProtos;

import io.nlopez.smartadapters.views.BindableLinearLayout;

import java.util.NoSuchElementException;

/**
 * A list cell for one Sensor. One layout holds the pressure, temperature and GPS sections, and
 * bind makes visible only the one that matches the sensor kind.
 */
public final class SensorView extends BindableLinearLayout<Sensor> {

	/**
	 * Kept so that bind can resolve string resources for the type title and the calibration note.
	 */
	private final Context mContext;

	/**
	 * These 13 fields stay null until the ButterKnife binding assigns them from the inflated
	 * layout, and unbinding sets them back to null.
	 */
	@BindView(R.id.LayoutCellSensor_CardView_PressureLayout) public LinearLayout mViewGroupPressureLayout;
	@BindView(R.id.LayoutCellSensor_CardView_TemperatureLayout) public LinearLayout mViewGroupTemperatureLayout;
	@BindView(R.id.LayoutCellSensor_TextView_TempSensorData) public TextView mTextViewTemperatureSensorData;
	@BindView(R.id.LayoutCellSensor_TextView_PressureSensorPressureCell) public TextView mTextViewPressureSensorPressureCell;
	@BindView(R.id.LayoutCellSensor_LinearLayout_GpsHasData) public ViewGroup mViewGroupGpsHasData;
	@BindView(R.id.LayoutCellSensor_LinearLayout_GpsHasNoData) public ViewGroup mViewGroupGpsHasNoData;
	@BindView(R.id.LayoutCellSensor_CardView_GpsLayout) public LinearLayout mViewGroupGpsLayout;
	@BindView(R.id.LayoutCellSensor_TextView_GpsSensorLongitude) public TextView mTextViewGpsSensorLongitude;
	@BindView(R.id.LayoutCellSensor_TextView_GpsSensorLatitude) public TextView mTextViewGpsSensorLatitude;
	@BindView(R.id.LayoutCellSensor_TextView_GpsSensorAltitude) public TextView mTextViewGpsSensorAltitude;
	@BindView(R.id.LayoutCellSensor_TextView_GpsSensorHdop) public TextView mTextViewGpsSensorHdop;
	@BindView(R.id.LayoutCellSensor_TextView_SensorSerialNumber) public TextView mTextViewSensorSerialNumber;
	@BindView(R.id.LayoutCellSensor_TextView_SensorType) public TextView mTextViewSensorType;

	/**
	 * Only the context is stored here; no views exist yet, since inflation and binding happen
	 * later in onViewInflated.
	 */
	public SensorView(Context pContext) {
		super(pContext);
		mContext = pContext;
	}

	@Override
	public void onViewInflated() {
		// The parent call runs first, so ButterKnife.bind runs after it and every annotated view
		// can be found.
		super.onViewInflated();
		ButterKnife.bind(this);
		// Fills the parent's width and wraps the content's height, so each card spans the list and
		// sizes to its visible section.
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * A reused row keeps whatever a previous sensor left behind, so the three section visibilities
	 * are reset below. The serial label is only changed when a listener exists.
	 */
	@Override
	public void bind(final Sensor poSensor) {

		// Set sensor number
		if (poSensor.listener != null) {
			// The label is made visible again here because a recycled row may have hidden it.
			mTextViewSensorSerialNumber.setVisibility(VISIBLE);
			mTextViewSensorSerialNumber.setText(poSensor.listener.getLabel());
			// Only an uncalibrated pressure sensor gets the note. With label "A1" the text becomes
			// "A1(" plus the resource string plus ")", with no space before the parenthesis.
			if (poSensor.kind == SensorProtos.SensorType.Pressure && poSensor.calibration == null) {
				mTextViewSensorSerialNumber.setText(poSensor.listener.getLabel() + "(" + mContext.getString(R.string.title_sensor_not_calibrated) + ")");
			}
		}

		// Populate data depending on sensor kind
		if (poSensor.kind != null) {
			// The null check above is needed because switching on a null enum throws
			// NullPointerException. A reused row first hides every section; kinds with no case
			// here show none.
			mViewGroupPressureLayout.setVisibility(GONE);
			mViewGroupTemperatureLayout.setVisibility(GONE);
			mViewGroupGpsLayout.setVisibility(GONE);
			switch (poSensor.kind) {
				case Pressure: {
					mTextViewSensorType.setText(mContext.getString(R.string.title_device_pressure_sensor));
					// Throws if the sensor has no slot for this channel, or more than one.
					mTextViewPressureSensorPressureCell.setText(getDiagAsStringWithUnit(poSensor, SensorProtos.Channel.pressurePressureCellChan));
					mViewGroupPressureLayout.setVisibility(VISIBLE);
				}
				break;
				case Temperature: {
					mTextViewSensorType.setText(mContext.getString(R.string.title_device_temperature_sensor));
					mTextViewTemperatureSensorData.setText(getDiagAsStringWithUnit(poSensor, SensorProtos.Channel.temperatureCellChan));
					mViewGroupTemperatureLayout.setVisibility(VISIBLE);
				}
				break;
				case Gps: {
					mTextViewSensorType.setText(mContext.getString(R.string.title_device_gps_sensor));

					// A position of exactly 0,0 is treated as no GPS data
					if (getChannelSlot(poSensor, SensorProtos.Channel.gpsLongitude).converter.getValue() != 0.0
							|| getChannelSlot(poSensor, SensorProtos.Channel.gpsLatitude).converter.getValue() != 0.0) {
						// Both GPS groups are set on every bind, so a recycled row never shows
						// both the data and no-data views.
						mViewGroupGpsHasNoData.setVisibility(GONE);
						mViewGroupGpsHasData.setVisibility(VISIBLE);
						// All four channels must each have exactly one slot here. Passing the 0,0
						// test only needs longitude and latitude.
						mTextViewGpsSensorLongitude.setText(getDiagAsStringWithUnit(poSensor, SensorProtos.Channel.gpsLongitude));
						mTextViewGpsSensorLatitude.setText(getDiagAsStringWithUnit(poSensor, SensorProtos.Channel.gpsLatitude));
						mTextViewGpsSensorAltitude.setText(getDiagAsStringWithUnit(poSensor, SensorProtos.Channel.gpsAltitude));
						mTextViewGpsSensorHdop.setText(getDiagAsStringWithUnit(poSensor, SensorProtos.Channel.gpsHDOP));
					} else {
						mViewGroupGpsHasData.setVisibility(GONE);
						mViewGroupGpsHasNoData.setVisibility(VISIBLE);
					}
					// The GPS card is shown in both branches, and the branch decides which inner
					// group it holds.
					mViewGroupGpsLayout.setVisibility(VISIBLE);
				}
				break;
			}
		}
	}

	/**
	 * The text comes from the slot's converter, so any unit or number format is set there and not
	 * in this view.
	 */
	private String getDiagAsStringWithUnit(final Sensor poSensor, final SensorProtos.Channel piChannel) {
		return getChannelSlot(poSensor, piChannel).converter.getDisplayText();
	}

	// Returns the only slot of the given channel, failing if there is none or more than one
	private ChannelSlot getChannelSlot(final Sensor poSensor, final SensorProtos.Channel piChannel) {
		// The reduce combiner only runs when a second match arrives, so it throws. Zero matches
		// give an empty Optional, and orElseThrow raises NoSuchElementException. A single match is
		// returned without the combiner being called.
		return poSensor.channels
				.stream()
				.filter(poChannelSlot -> poChannelSlot.channel == piChannel)
				.reduce((poFirst, poSecond) -> {
					throw new IllegalArgumentException("Collection contains more than one matching element.");
				})
				.orElseThrow(() -> new NoSuchElementException("Collection contains no element matching the predicate."));
	}

	/**
	 * The base class inflates this layout, and the binding looks up all of its view ids.
	 */
	@Override
	public int getLayoutId() {
		return R.layout.layout_cell_sensor;
	}

	/**
	 * Stacks the card's children top to bottom.
	 */
	@Override
	public int getOrientation() {
		return LinearLayout.VERTICAL;
	}

	/**
	 * The getters return the bound views, or null before binding and after unbinding.
	 */
	public final TextView getMTextViewGpsSensorAltitude() {
		return this.mTextViewGpsSensorAltitude;
	}

	public final TextView getMTextViewGpsSensorHdop() {
		return this.mTextViewGpsSensorHdop;
	}

	public final TextView getMTextViewGpsSensorLatitude() {
		return this.mTextViewGpsSensorLatitude;
	}

	public final TextView getMTextViewGpsSensorLongitude() {
		return this.mTextViewGpsSensorLongitude;
	}

	public final TextView getMTextViewPressureSensorPressureCell() {
		return this.mTextViewPressureSensorPressureCell;
	}

	public final TextView getMTextViewSensorSerialNumber() {
		return this.mTextViewSensorSerialNumber;
	}

	public final TextView getMTextViewSensorType() {
		return this.mTextViewSensorType;
	}

	public final TextView getMTextViewTemperatureSensorData() {
		return this.mTextViewTemperatureSensorData;
	}

	public final ViewGroup getMViewGroupGpsHasData() {
		return this.mViewGroupGpsHasData;
	}

	public final ViewGroup getMViewGroupGpsHasNoData() {
		return this.mViewGroupGpsHasNoData;
	}

	public final LinearLayout getMViewGroupGpsLayout() {
		return this.mViewGroupGpsLayout;
	}

	public final LinearLayout getMViewGroupPressureLayout() {
		return this.mViewGroupPressureLayout;
	}

	public final LinearLayout getMViewGroupTemperatureLayout() {
		return this.mViewGroupTemperatureLayout;
	}

	/**
	 * The setters only replace the field reference. The view tree is unchanged, so a replacement
	 * view is updated by bind but is not shown unless it is already in the layout.
	 */
	public final void setMTextViewGpsSensorAltitude(final TextView textView) {
		this.mTextViewGpsSensorAltitude = textView;
	}

	public final void setMTextViewGpsSensorHdop(final TextView textView) {
		this.mTextViewGpsSensorHdop = textView;
	}

	public final void setMTextViewGpsSensorLatitude(final TextView textView) {
		this.mTextViewGpsSensorLatitude = textView;
	}

	public final void setMTextViewGpsSensorLongitude(final TextView textView) {
		this.mTextViewGpsSensorLongitude = textView;
	}

	public final void setMTextViewPressureSensorPressureCell(final TextView textView) {
		this.mTextViewPressureSensorPressureCell = textView;
	}

	public final void setMTextViewSensorSerialNumber(final TextView textView) {
		this.mTextViewSensorSerialNumber = textView;
	}

	public final void setMTextViewSensorType(final TextView textView) {
		this.mTextViewSensorType = textView;
	}

	public final void setMTextViewTemperatureSensorData(final TextView textView) {
		this.mTextViewTemperatureSensorData = textView;
	}

	public final void setMViewGroupGpsHasData(final ViewGroup viewGroup) {
		this.mViewGroupGpsHasData = viewGroup;
	}

	public final void setMViewGroupGpsHasNoData(final ViewGroup viewGroup) {
		this.mViewGroupGpsHasNoData = viewGroup;
	}

	public final void setMViewGroupGpsLayout(final LinearLayout linearLayout) {
		this.mViewGroupGpsLayout = linearLayout;
	}

	public final void setMViewGroupPressureLayout(final LinearLayout linearLayout) {
		this.mViewGroupPressureLayout = linearLayout;
	}

	public final void setMViewGroupTemperatureLayout(final LinearLayout linearLayout) {
		this.mViewGroupTemperatureLayout = linearLayout;
	}
}
