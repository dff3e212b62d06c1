package fr.brasano.dbox2android.mvp.studiesHistory;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.brasano.dbox2android.R;

/**
 * Utilise butterknife pour générer de manière automatique les injections des view.
 * Une fragment ou un viewholder par exemple peuvent être injecter avec cette classe automatique.
 */

public final class ViewStudiesHistory_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; calling unbind again then throws IllegalStateException.
   */
  private ViewStudiesHistory target;

  public ViewStudiesHistory_ViewBinding(ViewStudiesHistory target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a RecyclerView.
    target.mList = Utils.findRequiredViewAsType(source, R.id.FragmentStudiesManagement_List_Studies, "field 'mList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ViewStudiesHistory target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
  }
}
