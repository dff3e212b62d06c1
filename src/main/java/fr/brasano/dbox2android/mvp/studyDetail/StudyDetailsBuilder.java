/*
 * Creates a ViewStudyDetails fragment whose arguments Bundle holds the required Study under the
 * key "study", set through the constructor; inject later copies it into the fragment's mStudy
 * field.
 */
package fr.brasano.dbox2android.mvp.studyDetail;

import android.os.Bundle;

import fr.brasano.dbox2android.core.model.Study;

public final class StudyDetailsBuilder {
  private final  Bundle arguments = new Bundle();

  /**
   * Injects the fragment parameters into the passed in fragment.
   */
  public static final void inject(ViewStudyDetails target) {
    Bundle args = target.getArguments();
    // A missing Bundle or a missing key throws IllegalStateException, but a key stored with a null
    // value passes and sets mStudy to null.
    if (args == null)
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    if (!args.containsKey("study"))
      throw new IllegalStateException("required argument study is not set");
    target.mStudy = (Study) args.getSerializable("study");
  }

  public ViewStudyDetails build() {
    ViewStudyDetails _fragment = new ViewStudyDetails();
    _fragment.setArguments(arguments);
    return _fragment;
  }

  public StudyDetailsBuilder(Study study) {
    arguments.putSerializable("study", study);
  }
}
