package fr.brasano.dbox2android.mvp.studyDetail;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import fr.brasano.device.commands.DeviceCommander;
import fr.brasano.dbox2android.core.model.Device;
import fr.brasano.dbox2android.core.model.Study;

/**
 * Contrat entre la couche Presenter et View de MVP
 */

public interface StudyDetailContract {

    /**
     * Interface View, ses méthodes sont appelées par la couche Presenter pour mettre à jour la view
     */
    interface StudyDetailView extends MvpView {
        /**
         * Appelée lorsque le device a été ajouté à l'étude et que l'étude a été rafraîchie
         */
        void onDeviceConnected();

        /**
         * Appelée lorsque la lecture de l'état du device ou le rafraîchissement de l'étude a échoué
         */
        void onDeviceConnectionFailed();

        /**
         * Appelée lorsque le presenter est en train de connecter au device DBox
         */
        void showDeviceConnecting();

        /**
         * Indique à la fragment que les voies ont été arrêtées et l'étude enregistrée
         */
        void onDevicesStopped();

        /**
         * Indique à la fragment que le device a été enlevé de l'étude
         */
        void onDeviceRemoved(Device poDevice);

        /**
         * Indique à la fragment que l'étude a été terminé
         */
        void onStudyFinished();
    }

    /**
     * Interface Presenter, ses methodes sont appelées par la view pour déclencher des actions
     */
    interface StudyDetailPresenter extends MvpPresenter<StudyDetailView> {
        /**
         * Appelée pour connecter un module DBox : lit son état, l'ajoute à l'étude puis rafraîchit l'étude
         *
         * @param poDeviceModel le modele DBox qui recevra les commandes
         * @param device        le module DBox
         * @param study         l'étude en cours
         */
        void connectDevice(DeviceCommander poDeviceModel, Device device, Study study);

        /**
         * Appelée lorsque le Presenter doit mettre à jour l'état de l'étude et les voies de l'étude
         *
         * @param poStudy l'étude en cours
         */
        void finishStudy(Study poStudy);

        /**
         * Appelée lorsque le Presenter doit arreter tous les voies sauf celle du module passé en paramètres
         *
         * @param poStudy  l'étude en cours
         * @param poDevice le module DBox à ne pas arreter
         */
        void stopOtherDevices(Study poStudy, Device poDevice);

        /**
         * Appelée lorsque le Presenter doit arreter tous les voies de l'étude en cours
         *
         * @param poStudy l'étude en cours
         */
        void stopAllDevices(Study poStudy);

        /**
         * Appelée lorsque le Presenter doit supprimer le device de l'étude en cours
         *
         * @param poStudy  l'étude en cours
         * @param poDevice le module DBox à enlever
         */
        void removeDevice(Study poStudy, Device poDevice);

        /**
         * Passe l'étude à l'état démarré si elle est en préparation et qu'un de ses devices acquiert
         *
         * @param poStudy l'étude en cours
         */
        void startStudyIfReady(Study poStudy);
    }
}
