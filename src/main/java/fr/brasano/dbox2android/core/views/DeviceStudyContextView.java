/*
 * Displays one Device's study context in a vertical, full-width row: picture count, study name,
 * vehicle type and position on the vehicle. After the row's layout is inflated, onViewInflated
 * binds the annotated view fields, and only then can bind fill them from a Device. Neither button
 * does work itself; each posts an event on the shared EventBus singleton, and whatever listens
 * there reacts to the tap.
 */
package fr.brasano.dbox2android.core.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fr.brasano.dbox2android.R;
import fr.brasano.dbox2android.core.bus.EventBus;
import fr.brasano.dbox2android.core.event.EventReset;
import fr.brasano.dbox2android.core.event.EventCancel;
import fr.brasano.dbox2android.core.model.Device;
import fr.brasano.dbox2android.core.model.Study;

import io.nlopez.smartadapters.views.BindableLinearLayout;

public final class DeviceStudyContextView extends BindableLinearLayout<Device> {
    private final Context mContext;

    /**
     * Fields are public so the separate binding class can assign them directly; they stay null
     * until ButterKnife.bind runs.
     */
    @BindView(R.id.LayoutDeviceStudyContext_ImageButton_TakePictures)
    public ImageButton mTakePicturesButton;
    @BindView(R.id.LayoutDeviceStudyContext_TextView_PositionOnVehicle)
    public TextView mPositionOnVehicleTextView;
    @BindView(R.id.LayoutDeviceStudyContext_TextView_StudyName)
    public TextView mStudyNameTextView;
    @BindView(R.id.LayoutDeviceStudyContext_TextView_StudyVehicle)
    public TextView mStudyVehicleTextView;
    @BindView(R.id.LayoutDeviceStudy_TextView_NumberPictures)
    public TextView mTextViewNumberPictures;

    public DeviceStudyContextView(final Context poContext) {
        super(poContext);
        mContext = poContext;
    }

    @Override
    public void onViewInflated() {
        super.onViewInflated();
        // Must run here, after inflation, because the ids it looks up exist only once the layout
        // is in place; bind relies on these fields being set.
        ButterKnife.bind(this);
        // The row fills the parent's width and takes only the height its content needs.
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @OnClick(R.id.LayoutDeviceStudyContext_ImageButton_TakePictures)
    public final void onTakePicturesClicked() {
        // Posts an EventCancel on the bus and does nothing else; listeners on the bus decide what
        // happens.
        EventBus.INSTANCE.post(new EventCancel());
    }

    @OnClick(R.id.LayoutDeviceStudyContext_ImageButton_EditStudy)
    public final void onEditStudyClicked() {
        // Posts an EventReset on the same bus; the edit-study button has no field, only this click
        // handler.
        EventBus.INSTANCE.post(new EventReset());
    }

    @Override
    public final int getOrientation() {
        return LinearLayout.VERTICAL;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_device_study_context;
    }

    @Override
    public void bind(final Device poDevice) {
        // The icon and counter follow the picture count: with 3 pictures the camera icon shows and
        // the counter is visible; with 0 the add-a-photo icon shows and the counter is hidden.
        if (poDevice.countPictures() > 0) {
            mTakePicturesButton.setImageResource(R.drawable.ic_photo_camera_black_24dp);
            mTextViewNumberPictures.setVisibility(View.VISIBLE);
        }
        else {
            mTakePicturesButton.setImageResource(R.drawable.ic_add_a_photo_white_24dp);
            mTextViewNumberPictures.setVisibility(View.GONE);
        }
        // The counter text is set in both branches, so a hidden counter still holds "0".
        mTextViewNumberPictures.setText(String.valueOf(poDevice.countPictures()));
        Study study = poDevice.getStudy();
        // A Device without a study leaves the name field empty, since setText receives null.
        mStudyNameTextView.setText(study != null ? study.getName() : null);
        mStudyVehicleTextView.setText(String.valueOf(study != null ? study.getVehicleType() : null));
        // Unlike the study, the position is not null-checked, so every bound Device needs a
        // position.
        mPositionOnVehicleTextView.setText(poDevice.getPosition().toString());
    }

    public final TextView getMPositionOnVehicleTextView() {
        return mPositionOnVehicleTextView;
    }

    public final TextView getMStudyNameTextView() {
        return mStudyNameTextView;
    }

    public final TextView getMStudyVehicleTextView() {
        return mStudyVehicleTextView;
    }

    public final ImageButton getMTakePicturesButton() {
        return mTakePicturesButton;
    }

    public final TextView getMTextViewNumberPictures() {
        return mTextViewNumberPictures;
    }

    public final void setMPositionOnVehicleTextView(TextView mPositionOnVehicleTextView) {
        this.mPositionOnVehicleTextView = mPositionOnVehicleTextView;
    }

    public final void setMStudyNameTextView(TextView mStudyNameTextView) {
        this.mStudyNameTextView = mStudyNameTextView;
    }

    public final void setMStudyVehicleTextView(TextView mStudyVehicleTextView) {
        this.mStudyVehicleTextView = mStudyVehicleTextView;
    }

    public final void setMTakePicturesButton(ImageButton mTakePicturesButton) {
        this.mTakePicturesButton = mTakePicturesButton;
    }

    public final void setMTextViewNumberPictures(TextView mTextViewNumberPictures) {
        this.mTextViewNumberPictures = mTextViewNumberPictures;
    }
}
