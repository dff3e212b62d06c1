package fr.brasano.dbox2android.mvp.studiesHistory;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import fr.brasano.dbox2android.core.model.Study;

import java.util.List;

/**
 * Contrat entre la couche Presenter et View de MVP
 */

public interface StudiesHistoryContract {

    /**
     * Interface Model pour définir les methodes que le Presenter peut appeler
     */
    interface StudiesHistoryModelContract {
    }

    /**
     * Interface View, ses méthodes sont appelées par la couche Presenter pour mettre à jour la view
     */
    interface StudiesHistoryView extends MvpView {
        /**
         * Appelé lorsque Presenter charge l'étude sélectionnée pour la passer à la View
         *
         * @param poStudy étude sélectionnée à afficher
         */
        void showStudy(Study poStudy);

        /**
         * Appelé lorsque Presenter charge les études de l'historique
         *
         * @param poStudies les études de l'historiques à afficher
         */
        void showStudies(List<Study> poStudies);

        /**
         * Appelé lorsque Presenter duplique une étude
         */
        void onStudyDuplicated();
    }

    /**
     * Interface Presenter, ses methodes sont appelées par la view pour déclencher des actions
     */
    interface StudiesHistoryPresenter extends MvpPresenter<StudiesHistoryView> {
        /**
         * Appelé lorsque le fragment de l'historique des études sélectionne une étude
         *
         * @param poStudy l'étude sélectionnée
         */
        void selectStudy(Study poStudy);

        /**
         * Appelée lorsque on demande de dupliquer une étude sélectionnée et lui donner un nom
         *
         * @param poStudy l'étude à dupliquer
         * @param psTitle le nom de l'étude dupliquée
         */
        void duplicateStudy(Study poStudy, String psTitle);

        /**
         * Appelée pour montrer l'étude précédemment sélectionné à la View
         */
        void showSelectedStudy();

        /**
         * Efface la sélection de l'étude
         */
        void clearSelectedStudy();

        /**
         * Appeler pour charger les études qui ne sont plus en cours
         */
        void loadFinishedStudies();
    }
}
