/*
 * Wires the ViewPicturesManagement fragment to its layout. The constructor finds the pictures
 * RecyclerView and the add-picture button in the inflated source view, stores the first in the
 * fragment and routes clicks on the second to onViewClicked. unbind reverses this and can succeed
 * only once.
 */
package fr.brasano.dbox2android.mvp.picturesManagement;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.brasano.dbox2android.R;

/**
 * Utilise butterknife pour générer de manière automatique les injections des view.
 * Une fragment ou un viewholder par exemple peuvent être injecter avec cette classe automatique.
 */

public final class ViewPicturesManagement_ViewBinding implements Unbinder {
  private ViewPicturesManagement target;

  private View viewAddPicture;

  public ViewPicturesManagement_ViewBinding(final ViewPicturesManagement target, View source) {
    this.target = target;

    View view;
    target.mRVPictures = Utils.findRequiredViewAsType(source, R.id.FragmentViewDevicePicturesManagement_RV_Pictures, "field 'mRVPictures'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.FragmentViewDevicePicturesManagement_FAB_AddPicture, "method 'onViewClicked'");
    viewAddPicture = view;
    // Butter Knife's debouncing listener drops a click that follows another within the same frame,
    // so a quick double tap gives a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ViewPicturesManagement target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRVPictures = null;

    viewAddPicture.setOnClickListener(null);
    viewAddPicture = null;
  }
}
