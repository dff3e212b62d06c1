package fr.brasano.dbox2android.mvp.activity;

import android.content.Intent;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import fr.brasano.device.commands.DeviceCommander;
import fr.brasano.dbox2android.core.model.Device;
import fr.brasano.dbox2android.core.model.Study;

/**
 * Contrat entre l'activité de menu et son presenteur.
 */
public interface DrawerContract
{
    /**
     * Interface (MVP) des activités utilisées du Drawer Layout.
     */
    interface DrawerView extends MvpView
    {
        /**
         * Afficher le PAD (device) sélectionné
         *
         * @param poDevice  PAD sélectonné.
         */
        void showDevice(DeviceCommander poDevice);

        //-------------------------------------------------------------------

        /**
         * Afficher les détails (infos système) d'un PAD (device).
         *
         * @param poDevice   PAD sur lequel sont les détails à afficher.
         */
        void showDeviceDetails(Device poDevice);

        //-------------------------------------------------------------------

        /**
         * Afficher le détail d'une session de travail.
         *
         * @param poStudy   Session de travail (étude) à détailler.
         */
        void showStudyDetails(Study poStudy);

        //-------------------------------------------------------------------

        /**
         * Appeler la vue pour créer une étude.
         */
        void showCreateStudy();

        //-------------------------------------------------------------------

        /**
         * Afficher une erreur de communication.
         */
        void showCommunicationError();

        //-------------------------------------------------------------------

        /**
         * Effacer la sélection du PAD.
         */
        void clearDeviceSelection();

    } // interface DrawerView

    // ===========================================================================================

    /**
     * Interface (MVP).
     */
    interface DrawerPresenter extends MvpPresenter<DrawerContract.DrawerView>
    {
        /**
         * DrawerActivity calls this once in onCreate. By then the views are bound, the bus is
         * registered and the drawer, navigation and back-stack listeners are set. The USB detach
         * receiver and the storage permission request come after it. Detach broadcasts and detach
         * intents from onNewIntent both arrive through handleUsbIntent.
         */
        void onViewCreated();

        //-------------------------------------------------------------------

        /**
         * Sélection du PAD (device).
         *
         * @param poDevice  PAD à sélectionner.
         */
        void selectDevice(DeviceCommander poDevice);

        //-------------------------------------------------------------------

        /**
         * Désélectionner le PAD (device).
         *
         * @param poDevice  PAD à désélectionner.
         */

        void deselectDevice(DeviceCommander poDevice);

        //-------------------------------------------------------------------

        /**
         * Il n'y a pas de PAD (device) sélectionné/connecté.
         */
        void onNoDeviceSelected();

        //-------------------------------------------------------------------

        /**
         * Revenir à la session de travail actuelle.
         */
        void onCurrentStudyRequested();

        //-------------------------------------------------------------------

        void handleUsbIntent(Intent poIntent);

    } // interface DrawerPresenter

} // interface DrawerContract
