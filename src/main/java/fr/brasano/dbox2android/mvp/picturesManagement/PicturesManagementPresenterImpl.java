/*
 * Tells the attached view when a device or a study has no pictures, using the ORMLite foreign
 * collection held by the model object. Both checks follow one pattern: a non-empty collection
 * returns silently, while a null or empty one triggers onPicturesEmpty, provided a view is still
 * attached.
 */
package fr.brasano.dbox2android.mvp.picturesManagement;

import kotlin.jvm.internal.Intrinsics;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.j256.ormlite.dao.ForeignCollection;

import fr.brasano.dbox2android.core.model.Device;
import fr.brasano.dbox2android.core.model.PictureDevice;
import fr.brasano.dbox2android.core.model.PictureStudy;
import fr.brasano.dbox2android.core.model.Study;

/**
 * Ceci est la classe concrète utilisée par le controller. Elle crée une interface entre l'Activity Android / Fragment
 * et le Modèle de donnée/action. Elle réalise les échanges d'informations entre les deux.
 *
 */

public final class PicturesManagementPresenterImpl extends MvpBasePresenter<PicturesManagementContract.PicturesManagementView>
        implements PicturesManagementContract.PicturesManagementPresenter {

    @Override
    public void checkDevicePictures(Device poDevice) {
        Intrinsics.checkParameterIsNotNull(poDevice, "poDevice");
        // A null collection counts as empty: it falls through to the notification below, just like
        // a collection with zero items.
        if (poDevice.getPictureDevices() != null) {
            ForeignCollection<PictureDevice> llPictures = poDevice.getPictureDevices();
            if (llPictures == null) {
                Intrinsics.throwNpe();
            }
            if (!llPictures.isEmpty()) return;
        }
        // Mosby's getView can return null after the view detaches, so the callback is skipped when
        // no view is attached instead of failing.
        if (getView() != null && isViewAttached()) {
            getView().onPicturesEmpty();
        }
    }

    @Override
    public void checkStudyPictures(Study poStudy) {
        Intrinsics.checkParameterIsNotNull(poStudy, "poStudy");
        if (poStudy.getPictures() != null) {
            ForeignCollection<PictureStudy> llPictures = poStudy.getPictures();
            if (llPictures == null) {
                Intrinsics.throwNpe();
            }
            if (!llPictures.isEmpty()) return;
        }
        if (getView() != null && isViewAttached()) {
            getView().onPicturesEmpty();
        }
    }
}
