/*
 * Turns the creation form values into a stored study. The vehicle type is saved first, then a
 * Study is built and flagged as current only if no current study exists. The study is then saved
 * and handed to the view if one is still attached.
 */
package fr.brasano.dbox2android.mvp.createStudy;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import fr.brasano.dbox2android.core.model.Study;
import fr.brasano.dbox2android.core.model.StudyState;
import fr.brasano.dbox2android.core.model.VehicleType;

import java.sql.Date;

public final class CreateStudyPresenter extends MvpBasePresenter<CreateStudyContract.CreateStudyView> implements
        CreateStudyContract.CreateStudyActions {


    @Override
    public void createStudy(String psNameStudy, VehicleType peVehicleType,
                            Date poDate, StudyState peStudyState,
                            String psDescription) {

        // The vehicle type is saved before the study that is built with it.
        new VehicleType.VehicleTypeDao().add(peVehicleType);

        Study.Builder builder = new Study.Builder()
                .setName(psNameStudy)
                .setVehicleType(peVehicleType)
                .setDate(poDate)
                .setState(peStudyState)
                .setDescription(psDescription);

        // the new study only becomes the current one when there is none yet
        if (new Study.StudyDao().queryForCurrent() != null) {
            builder.setIsCurrentStudy(false);
        } else
            builder.setIsCurrentStudy(true);

        Study study = builder.build();

        // The study is stored before the view is told, so the view only ever receives a saved
        // study.
        new Study.StudyDao().add(study);

        // A call that finishes after the view has detached stores the study but shows nothing.
        if(getView()!=null && this.isViewAttached())
        {
            getView().showStudyCreated(study);
        }
    }
}
