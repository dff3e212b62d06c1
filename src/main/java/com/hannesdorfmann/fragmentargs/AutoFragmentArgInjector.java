package com.hannesdorfmann.fragmentargs;

import fr.brasano.dbox2android.mvp.createStudy.ViewCreateStudy;
import fr.brasano.dbox2android.mvp.createStudy.ViewCreateStudyBuilder;
import fr.brasano.dbox2android.mvp.deviceDetails.ViewDeviceDetails;
import fr.brasano.dbox2android.mvp.deviceDetails.ViewDeviceDetailsBuilder;
import fr.brasano.dbox2android.mvp.picturesManagement.PicturesManagementBuilder;
import fr.brasano.dbox2android.mvp.picturesManagement.ViewPicturesManagement;
import fr.brasano.dbox2android.mvp.studiesHistory.StudiesHistoryBuilder;
import fr.brasano.dbox2android.mvp.studiesHistory.ViewStudiesHistory;
import fr.brasano.dbox2android.mvp.studyDetail.StudyDetailsBuilder;
import fr.brasano.dbox2android.mvp.studyDetail.ViewStudyDetails;

/**
 * The injector FragmentArgs.inject loads by name. It hands each fragment to the static inject
 * method of its builder; a fragment of any other class is left untouched.
 */
public final class AutoFragmentArgInjector implements FragmentArgsInjector {

  @Override
  public void inject(Object target) {
    // The exact class is matched, as the fragmentargs processor does.
    Class<?> targetClass = target.getClass();

    if (targetClass == ViewDeviceDetails.class) {
      ViewDeviceDetailsBuilder.injectArguments((ViewDeviceDetails) target);
      return;
    }

    if (targetClass == ViewCreateStudy.class) {
      ViewCreateStudyBuilder.injectArguments((ViewCreateStudy) target);
      return;
    }

    if (targetClass == ViewStudyDetails.class) {
      StudyDetailsBuilder.inject((ViewStudyDetails) target);
      return;
    }

    if (targetClass == ViewPicturesManagement.class) {
      PicturesManagementBuilder.inject((ViewPicturesManagement) target);
      return;
    }

    if (targetClass == ViewStudiesHistory.class) {
      StudiesHistoryBuilder.inject((ViewStudiesHistory) target);
    }
  }
}
