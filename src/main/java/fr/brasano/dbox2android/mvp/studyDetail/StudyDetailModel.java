package fr.brasano.dbox2android.mvp.studyDetail;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import fr.brasano.dbox2android.core.model.Study;

import io.reactivex.Completable;

/**
 * Modèle du détail d'une étude, utilisé par le Presenter pour accéder aux données de l'étude.
 *
 */

public final class StudyDetailModel {

    public StudyDetailModel(Context mContext) {
        Intrinsics.checkParameterIsNotNull(mContext, "mContext");
        context = mContext;
    }

    /**
     * The returned Completable does no work until subscribed, and each subscription refreshes the
     * study again.
     */
    public Completable refreshStudy(Study poStudy) {
        Intrinsics.checkParameterIsNotNull(poStudy, "poStudy");
        return Completable.create(new RefreshOnSubscribe(poStudy));
    }

    private Context context;
}
