package fr.brasano.dbox2android.mvp.picturesManagement;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import fr.brasano.dbox2android.core.model.Device;
import fr.brasano.dbox2android.core.model.Study;

/**
 * Contrat entre la couche Presenter et View de MVP
 */

public interface PicturesManagementContract {

    /**
     * Interface View, ses méthodes sont appelées par la couche Presenter pour mettre à jour la view
     */
    interface PicturesManagementView extends MvpView {
        /**
         * Appelée lorsque le device ou l'étude n'a aucune photo
         */
        void onPicturesEmpty();
    }

    /**
     * Interface Presenter, ses methodes sont appelées par la view pour déclencher des actions
     */
    interface PicturesManagementPresenter extends MvpPresenter<PicturesManagementView> {
        /**
         * Notifies the view through onPicturesEmpty only when the device has no pictures; nothing
         * is sent otherwise.
         */
        void checkDevicePictures(Device poDevice);
        /**
         * Same rule, applied to the pictures of a study.
         */
        void checkStudyPictures(Study poStudy);
    }
}
