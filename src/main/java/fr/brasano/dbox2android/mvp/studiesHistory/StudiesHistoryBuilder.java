/*
 * Creates a ViewStudiesHistory fragment carrying an empty arguments Bundle, so the fragment's
 * getArguments returns a Bundle rather than null; inject has nothing to read.
 */
package fr.brasano.dbox2android.mvp.studiesHistory;

import android.os.Bundle;

public final class StudiesHistoryBuilder {
  private final  Bundle arguments = new Bundle();

  /**
   * Nothing to inject: this fragment takes no arguments.
   */
  public static final void inject(ViewStudiesHistory target) {
  }

  public ViewStudiesHistory build() {
    ViewStudiesHistory _fragment = new ViewStudiesHistory();
    _fragment.setArguments(arguments);
    return _fragment;
  }

  public StudiesHistoryBuilder() {
  }
}
