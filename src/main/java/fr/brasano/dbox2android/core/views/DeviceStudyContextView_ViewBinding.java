/*
 * Connects a DeviceStudyContextView to the views in its inflated layout: the constructor looks up
 * each required view by id, writes it into the target's public fields, and attaches debouncing
 * click listeners that call the target's two click handlers. It keeps the target and both
 * clickable views so that unbind can clear the fields and detach the listeners. unbind may be
 * called once; a second call throws IllegalStateException.
 */
package fr.brasano.dbox2android.core.views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.brasano.dbox2android.R;

public final class DeviceStudyContextView_ViewBinding implements Unbinder {
  private DeviceStudyContextView target;

  private View takePicturesView;

  private View editStudyView;

  public DeviceStudyContextView_ViewBinding(DeviceStudyContextView target) {
    // With one argument the target view serves as its own search root, since the ids live in the
    // layout inflated into it.
    this(target, target);
  }

  public DeviceStudyContextView_ViewBinding(DeviceStudyContextView target, View source) {
    this.target = target;

    View view;
    // The take-pictures button is found once and serves both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.LayoutDeviceStudyContext_ImageButton_TakePictures, "field 'mTakePicturesButton' and method 'onTakePicturesClicked'");
    target.mTakePicturesButton = Utils.castView(view, R.id.LayoutDeviceStudyContext_ImageButton_TakePictures, "field 'mTakePicturesButton'", ImageButton.class);
    takePicturesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePicturesClicked();
      }
    });
    target.mPositionOnVehicleTextView = Utils.findRequiredViewAsType(source, R.id.LayoutDeviceStudyContext_TextView_PositionOnVehicle, "field 'mPositionOnVehicleTextView'", TextView.class);
    target.mStudyNameTextView = Utils.findRequiredViewAsType(source, R.id.LayoutDeviceStudyContext_TextView_StudyName, "field 'mStudyNameTextView'", TextView.class);
    target.mStudyVehicleTextView = Utils.findRequiredViewAsType(source, R.id.LayoutDeviceStudyContext_TextView_StudyVehicle, "field 'mStudyVehicleTextView'", TextView.class);
    target.mTextViewNumberPictures = Utils.findRequiredViewAsType(source, R.id.LayoutDeviceStudy_TextView_NumberPictures, "field 'mTextViewNumberPictures'", TextView.class);
    // The edit-study button is only a click source and is kept solely so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.LayoutDeviceStudyContext_ImageButton_EditStudy, "method 'onEditStudyClicked'");
    editStudyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditStudyClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceStudyContextView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind throw instead of clearing the
    // fields and listeners a second time.
    this.target = null;

    target.mTakePicturesButton = null;
    target.mPositionOnVehicleTextView = null;
    target.mStudyNameTextView = null;
    target.mStudyVehicleTextView = null;
    target.mTextViewNumberPictures = null;

    takePicturesView.setOnClickListener(null);
    takePicturesView = null;
    editStudyView.setOnClickListener(null);
    editStudyView = null;
  }
}
