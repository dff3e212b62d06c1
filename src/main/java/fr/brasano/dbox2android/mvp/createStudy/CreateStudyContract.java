/*
 * Declares the study creation screen's MVP pair: the view only receives the finished study, while
 * the presenter action takes the raw form values.
 */
package fr.brasano.dbox2android.mvp.createStudy;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import fr.brasano.dbox2android.core.model.Study;
import fr.brasano.dbox2android.core.model.StudyState;
import fr.brasano.dbox2android.core.model.VehicleType;

import java.sql.Date;

public interface CreateStudyContract {

    interface CreateStudyView extends MvpView {

        void showStudyCreated(Study study);
    }

    interface CreateStudyActions extends MvpPresenter<CreateStudyView> {

        /**
         * Takes the form values one by one; the presenter assembles them into a Study.
         */
        void createStudy(String psNameStudy,
                         VehicleType peVehicleType, Date poDate,
                         StudyState peStudyState,
                         String psDescription);
    }
}
