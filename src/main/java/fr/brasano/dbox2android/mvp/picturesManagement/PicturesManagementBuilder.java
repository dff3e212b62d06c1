/*
 * Builds a ViewPicturesManagement fragment whose arguments Bundle carries an optional Device and
 * Study under the keys "device" and "study", and later reads them back into the fragment. Callers
 * chain setDevice and setStudy, then call build; the fragment calls inject once its arguments are
 * available.
 */
package fr.brasano.dbox2android.mvp.picturesManagement;

import android.os.Bundle;

import fr.brasano.dbox2android.core.model.Device;
import fr.brasano.dbox2android.core.model.Study;

public final class PicturesManagementBuilder {
  private final  Bundle arguments = new Bundle();

  /**
   * Injects the fragment parameters into the passed in fragment.
   */
  public static final void inject(ViewPicturesManagement target) {
    Bundle args = target.getArguments();
    // Each key is optional: if the Bundle is null or a key is absent, the matching setter is never
    // called and that fragment field is left as it was.
    if (args != null) {
      if (args.containsKey("device")) {
        Device device = (Device) args.getSerializable("device");
        target.setDevice(device);
      }
      if (args.containsKey("study")) {
        Study study = (Study) args.getSerializable("study");
        target.setStudy(study);
      }
    }
  }

  public ViewPicturesManagement build() {
    ViewPicturesManagement _fragment = new ViewPicturesManagement();
    _fragment.setArguments(arguments);
    return _fragment;
  }

  public PicturesManagementBuilder() {
  }

  public PicturesManagementBuilder setDevice(Device device) {
    arguments.putSerializable("device", device);
    return this;
  }

  public PicturesManagementBuilder setStudy(Study study) {
    arguments.putSerializable("study", study);
    return this;
  }
}
