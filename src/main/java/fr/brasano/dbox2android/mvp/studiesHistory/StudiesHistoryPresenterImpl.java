/*
 * Presenter for the studies history screen. It keeps the currently selected study in a
 * SelectedStudyHolder, loads finished studies and duplicates a study through Study.StudyDao, then
 * pushes the results to the view. Selection works in two steps: selectStudy or clearSelectedStudy
 * changes the holder, and showSelectedStudy later forwards whatever is held. Each view call
 * happens only while a view is attached, so calls made after detach still do their data work but
 * show nothing.
 */
package fr.brasano.dbox2android.mvp.studiesHistory;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import fr.brasano.dbox2android.core.model.Study;

import java.util.List;

/**
 * Ceci est la classe concrète utilisée par le controller. Elle crée une interface entre l'Activity Android / Fragment
 * et le Modèle de donnée/action. Elle réalise les échanges d'informations entre les deux.
 *
 */

public final class StudiesHistoryPresenterImpl extends MvpBasePresenter<StudiesHistoryContract.StudiesHistoryView>
        implements StudiesHistoryContract.StudiesHistoryPresenter {

    public StudiesHistoryPresenterImpl(Context mContext) {
        Intrinsics.checkParameterIsNotNull(mContext, "mContext");
        context = mContext;
        model = new StudiesHistoryModel(context);
        selection = new SelectedStudyHolder();
    }

    @Override
    public void selectStudy(Study poStudy) {
        Intrinsics.checkParameterIsNotNull(poStudy, "poStudy");
        // Replaces any earlier selection; nothing is shown until showSelectedStudy is called.
        selection.setSelectedStudy(poStudy);
    }

    @Override
    public void duplicateStudy(Study poStudy, String psTitle) {
        Intrinsics.checkParameterIsNotNull(poStudy, "poStudy");
        Intrinsics.checkParameterIsNotNull(psTitle, "psTitle");
        // The copy is written before the view is told, so onStudyDuplicated fires only if
        // duplicate returns without throwing.
        new Study.StudyDao().duplicate(poStudy, psTitle);
        if (getView() != null && isViewAttached()) {
            getView().onStudyDuplicated();
        }
    }

    @Override
    public void showSelectedStudy() {
        if (selection.getSelectedStudy() != null && getView() != null && isViewAttached()) {
            StudiesHistoryContract.StudiesHistoryView view = getView();
            Study study = selection.getSelectedStudy();
            if (study == null) {
                Intrinsics.throwNpe();
            }

            view.showStudy(study);
        }
    }

    @Override
    public void clearSelectedStudy() {
        selection.setSelectedStudy(null);
    }

    @Override
    public void loadFinishedStudies() {
        // The query runs even when no view is attached, and its result is then discarded.
        List<Study> llQueriedStudies = new Study.StudyDao().queryForFinishedStudies();
        if (getView() != null && isViewAttached()) {
            StudiesHistoryContract.StudiesHistoryView view = getView();
            Intrinsics.checkExpressionValueIsNotNull(llQueriedStudies, "llQueriedStudies");
            view.showStudies(llQueriedStudies);
        }
    }

    private Context context;
    private StudiesHistoryContract.StudiesHistoryModelContract model;
    private final SelectedStudyHolder selection;
}
