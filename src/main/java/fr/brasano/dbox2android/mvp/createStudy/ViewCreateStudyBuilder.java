/*
 * Builds a ViewCreateStudy fragment with an empty argument bundle, so the inject step has nothing
 * to read.
 */
package fr.brasano.dbox2android.mvp.createStudy;

import android.os.Bundle;

public final class ViewCreateStudyBuilder {
  private final Bundle args = new Bundle();

  public ViewCreateStudy build() {
    ViewCreateStudy fragment = new ViewCreateStudy();
    fragment.setArguments(args);
    return fragment;
  }

  public static final void injectArguments(ViewCreateStudy fragment) {
  }
}
