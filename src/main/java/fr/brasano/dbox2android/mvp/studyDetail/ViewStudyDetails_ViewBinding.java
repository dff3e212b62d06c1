/*
 * Binds four views of the study-detail layout (the root LinearLayout, the devices RecyclerView and
 * two TextViews) into fields of a ViewStudyDetails fragment, and clears them again in unbind.
 */
package fr.brasano.dbox2android.mvp.studyDetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.brasano.dbox2android.R;

/**
 * Utilise butterknife pour générer de manière automatique les injections des view.
 * Une fragment ou un viewholder par exemple peuvent être injecter avec cette classe automatique.
 */

public final class ViewStudyDetails_ViewBinding implements Unbinder {
  private ViewStudyDetails target;

  public ViewStudyDetails_ViewBinding(ViewStudyDetails target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from source or the view is not of the given
    // class, so a layout missing any of these four views fails at binding time rather than later.
    target.mViewGroupRoot = Utils.findRequiredViewAsType(source, R.id.FragmentViewStudyDetails_FrameLayout_Content, "field 'mViewGroupRoot'", LinearLayout.class);
    target.mRecyclerViewDevices = Utils.findRequiredViewAsType(source, R.id.FragmentViewStudyDetails_RecyclerView_Devices, "field 'mRecyclerViewDevices'", RecyclerView.class);
    target.mTextViewNoDevice = Utils.findRequiredViewAsType(source, R.id.FragmentViewStudyDetails_TextView_NoDevice, "field 'mTextViewNoDevice'", TextView.class);
    target.mTextViewDevicesStartedCount = Utils.findRequiredViewAsType(source, R.id.FragmentViewStudyDetails_TextView_DevicesStartedCount, "field 'mTextViewDevicesStartedCount'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewStudyDetails target = this.target;
    // A second unbind throws because target has already been cleared; setting it to null first
    // makes any later call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewGroupRoot = null;
    target.mRecyclerViewDevices = null;
    target.mTextViewNoDevice = null;
    target.mTextViewDevicesStartedCount = null;
  }
}
