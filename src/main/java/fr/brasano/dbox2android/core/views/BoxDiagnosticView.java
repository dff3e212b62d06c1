/*
 * Displays one BoxDiagnostic as a vertical list of text fields. Once the layout from getLayoutId
 * is inflated, onViewInflated has ButterKnife fill the eleven TextView fields through
 * BoxDiagnosticView_ViewBinding and makes the view take its parent's full width. bind then copies
 * the diagnostic's IMU channel values, battery level, file counts and free space into those
 * fields. bind dereferences every field, so it must only run after onViewInflated has bound them.
 * The getters and setters let other code read or swap the bound TextViews.
 */
package fr.brasano.dbox2android.core.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fr.brasano.device.commands.RawChannelValue;
import fr.brasano.dbox2android.R;
import fr.brasano.dbox2android.core.model.BoxDiagnostic;

import io.nlopez.smartadapters.views.BindableLinearLayout;

/**
 * View showing the details of a box diagnostic
 */
public final class BoxDiagnosticView extends BindableLinearLayout<BoxDiagnostic> {

    /**
     * These fields are public so BoxDiagnosticView_ViewBinding can assign them directly. Each is
     * null until onViewInflated binds it, and null again after that binding's unbind.
     */
    @BindView(R.id.LayoutBoxInformationsDetails_TextView_BatteryPercent)
    public TextView mBatteryPercentTextView;

    @BindView(R.id.LayoutBoxInformationsDetails_TextView_FreeSpacePercent)
    public TextView mFreeSpacePercentTextView;

    /**
     * Shows the raw count of acquisition files, with no unit suffix, alongside the maximum allowed
     * count held in the next field.
     */
    @BindView(R.id.LayoutBoxInformationsDetails_TextView_NumAcquisitionFiles)
    public TextView mNumAcquisitionFilesTextView;

    @BindView(R.id.LayoutBoxInformationsDetails_TextView_NumAcquisitionFilesMaxAllowed)
    public TextView mNumAcquisitionFilesMaxAllowedTextView;

    /**
     * The seven IMU fields from here on show a RawChannelValue's display text, or nothing when the
     * diagnostic has no value for that channel.
     */
    @BindView(R.id.LayoutBoxInformationsDetails_TextView_IMUAcceleroX)
    public TextView mImuAcceleroXTextView;

    @BindView(R.id.LayoutBoxInformationsDetails_TextView_IMUAcceleroY)
    public TextView mImuAcceleroYTextView;

    @BindView(R.id.LayoutBoxInformationsDetails_TextView_IMUAcceleroZ)
    public TextView mImuAcceleroZTextView;

    @BindView(R.id.LayoutBoxInformationsDetails_TextView_IMUGyroX)
    public TextView mImuGyroXTextView;

    @BindView(R.id.LayoutBoxInformationsDetails_TextView_IMUGyroY)
    public TextView mImuGyroYTextView;

    @BindView(R.id.LayoutBoxInformationsDetails_TextView_IMUGyroZ)
    public TextView mImuGyroZTextView;

    @BindView(R.id.LayoutBoxInformationsDetails_TextView_IMUTemperature)
    public TextView mImuTemperatureTextView;

    /**
     * Public constructor
     *
     * @param context Context of your application
     */
    public BoxDiagnosticView (@NonNull final Context context) {
        super(context);
    }

    @Override
    public int getLayoutId () {
        return R.layout.layout_box_informations_details;
    }

    @Override
    public void onViewInflated () {
        super.onViewInflated();
        // Assigns all eleven TextView fields, searching this view's own inflated tree. It has to
        // run before any bind call, which writes to every field.
        ButterKnife.bind(this);
        // Each instance spans the parent's width and takes only the height its content needs.
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public int getOrientation () {
        // Stacks the inflated children top to bottom.
        return LinearLayout.VERTICAL;
    }

    /**
     * Writes every field on each call, so a reused view shows no stale values from an earlier
     * diagnostic. A missing IMU channel gives null text, which TextView shows as empty, rather
     * than throwing.
     */
    @Override
    public void bind (@NonNull final BoxDiagnostic poBoxDiagnostic) {
        // Each channel is read into a local so the null check and getDisplayText use the same
        // value.
        RawChannelValue diagImuAccelerometerX = poBoxDiagnostic.getDiagImuAccelerometerX();
        mImuAcceleroXTextView.setText(diagImuAccelerometerX != null ? diagImuAccelerometerX.getDisplayText() : null);
        RawChannelValue diagImuAccelerometerY = poBoxDiagnostic.getDiagImuAccelerometerY();
        mImuAcceleroYTextView.setText(diagImuAccelerometerY != null ? diagImuAccelerometerY.getDisplayText() : null);
        RawChannelValue diagImuAccelerometerZ = poBoxDiagnostic.getDiagImuAccelerometerZ();
        mImuAcceleroZTextView.setText(diagImuAccelerometerZ != null ? diagImuAccelerometerZ.getDisplayText() : null);

        RawChannelValue diagImuGyrometerX = poBoxDiagnostic.getDiagImuGyrometerX();
        mImuGyroXTextView.setText(diagImuGyrometerX != null ? diagImuGyrometerX.getDisplayText() : null);
        RawChannelValue diagImuGyrometerY = poBoxDiagnostic.getDiagImuGyrometerY();
        mImuGyroYTextView.setText(diagImuGyrometerY != null ? diagImuGyrometerY.getDisplayText() : null);
        RawChannelValue diagImuGyrometerZ = poBoxDiagnostic.getDiagImuGyrometerZ();
        mImuGyroZTextView.setText(diagImuGyrometerZ != null ? diagImuGyrometerZ.getDisplayText() : null);

        RawChannelValue diagImuTemperature = poBoxDiagnostic.getDiagImuTemperature();
        mImuTemperatureTextView.setText(diagImuTemperature != null ? diagImuTemperature.getDisplayText() : null);

        // The number is converted with String.valueOf and a space plus percent sign is appended,
        // so a battery level of 87 shows as "87 %".
        mBatteryPercentTextView.setText(String.valueOf(poBoxDiagnostic.getBatteryPercent()) + " %");

        // Counts get no suffix; for example, 12 files out of 50 allowed fill the two fields with
        // "12" and "50".
        mNumAcquisitionFilesTextView.setText(String.valueOf(poBoxDiagnostic.getNumAcquisitionFiles()));
        mNumAcquisitionFilesMaxAllowedTextView.setText(String.valueOf(poBoxDiagnostic.getMaxAllowedFiles()));
        // Uses the same format as the battery value, e.g. 40 becomes "40 %".
        mFreeSpacePercentTextView.setText(String.valueOf(poBoxDiagnostic.getPercentFreeSpace()) + " %");

        // TODO : utiliser les strings.xml pour les string "%" ?
    }

    /**
     * Returns whatever TextView the field currently holds, which is null before inflation or after
     * the binding is cleared.
     */
    public final TextView getMBatteryPercentTextView () {
        return mBatteryPercentTextView;
    }

    public final TextView getMFreeSpacePercentTextView () {
        return mFreeSpacePercentTextView;
    }

    public final TextView getMImuAcceleroXTextView () {
        return mImuAcceleroXTextView;
    }

    public final TextView getMImuAcceleroYTextView () {
        return mImuAcceleroYTextView;
    }

    public final TextView getMImuAcceleroZTextView () {
        return mImuAcceleroZTextView;
    }

    public final TextView getMImuGyroXTextView () {
        return mImuGyroXTextView;
    }

    public final TextView getMImuGyroYTextView () {
        return mImuGyroYTextView;
    }

    public final TextView getMImuGyroZTextView () {
        return mImuGyroZTextView;
    }

    public final TextView getMImuTemperatureTextView () {
        return mImuTemperatureTextView;
    }

    public final TextView getMNumAcquisitionFilesMaxAllowedTextView () {
        return mNumAcquisitionFilesMaxAllowedTextView;
    }

    public final TextView getMNumAcquisitionFilesTextView () {
        return mNumAcquisitionFilesTextView;
    }

    /**
     * Replaces a bound TextView without adding it to this layout. The next bind writes into the
     * replacement, and the old view stops being updated.
     */
    public final void setMBatteryPercentTextView (@NonNull final TextView mBatteryPercentTextView) {
        this.mBatteryPercentTextView = mBatteryPercentTextView;
    }

    public final void setMFreeSpacePercentTextView (@NonNull final TextView mFreeSpacePercentTextView) {
        this.mFreeSpacePercentTextView = mFreeSpacePercentTextView;
    }

    public final void setMImuAcceleroXTextView (@NonNull final TextView mImuAcceleroXTextView) {
        this.mImuAcceleroXTextView = mImuAcceleroXTextView;
    }

    public final void setMImuAcceleroYTextView (@NonNull final TextView mImuAcceleroYTextView) {
        this.mImuAcceleroYTextView = mImuAcceleroYTextView;
    }

    public final void setMImuAcceleroZTextView (@NonNull final TextView mImuAcceleroZTextView) {
        this.mImuAcceleroZTextView = mImuAcceleroZTextView;
    }

    public final void setMImuGyroXTextView (@NonNull final TextView mImuGyroXTextView) {
        this.mImuGyroXTextView = mImuGyroXTextView;
    }

    public final void setMImuGyroYTextView (@NonNull final TextView mImuGyroYTextView) {
        this.mImuGyroYTextView = mImuGyroYTextView;
    }

    public final void setMImuGyroZTextView (@NonNull final TextView mImuGyroZTextView) {
        this.mImuGyroZTextView = mImuGyroZTextView;
    }

    public final void setMImuTemperatureTextView (@NonNull final TextView mImuTemperatureTextView) {
        this.mImuTemperatureTextView = mImuTemperatureTextView;
    }

    public final void setMNumAcquisitionFilesMaxAllowedTextView (@NonNull final TextView mNumAcquisitionFilesMaxAllowedTextView) {
        this.mNumAcquisitionFilesMaxAllowedTextView = mNumAcquisitionFilesMaxAllowedTextView;
    }

    public final void setMNumAcquisitionFilesTextView (@NonNull final TextView mNumAcquisitionFilesTextView) {
        this.mNumAcquisitionFilesTextView = mNumAcquisitionFilesTextView;
    }
}
