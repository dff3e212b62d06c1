/*
 * Connects a PictureCell to its layout. The image view is assigned to the cell's field and also
 * gets a debouncing listener that calls onPictureClicked. The delete button only gets a listener
 * that calls onViewDeletePictureClicked. Both clickable views are kept so unbind can detach their
 * listeners, clear the field and drop the target, after which another unbind throws
 * IllegalStateException.
 */
package fr.brasano.dbox2android.core.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.brasano.dbox2android.R;

public final class PictureCell_ViewBinding implements Unbinder {
  private PictureCell target;

  private View pictureView;

  private View deletePictureView;

  public PictureCell_ViewBinding(PictureCell target) {
    // The cell is its own search root, since the ids belong to the layout inflated into it.
    this(target, target);
  }

  public PictureCell_ViewBinding(PictureCell target, View source) {
    this.target = target;

    View view;
    // The picture view is found once and used both for the field and as a click source.
    view = Utils.findRequiredView(source, R.id.CellPicture_ImageView_Picture, "field 'mImageViewPicture' and method 'onPictureClicked'");
    target.mImageViewPicture = Utils.castView(view, R.id.CellPicture_ImageView_Picture, "field 'mImageViewPicture'", ImageView.class);
    pictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPictureClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.CellPicture_ImageButton_DeletePicture, "method 'onViewDeletePictureClicked'");
    deletePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewDeletePictureClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PictureCell target = this.target;
    // A second call finds target null and throws, so no listener is removed twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewPicture = null;

    pictureView.setOnClickListener(null);
    pictureView = null;
    deletePictureView.setOnClickListener(null);
    deletePictureView = null;
  }
}
