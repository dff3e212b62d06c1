package fr.brasano.dbox2android.mvp.studyDetail;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import fr.brasano.dbox2android.core.model.Study;

import io.reactivex.Completable;
import io.reactivex.CompletableOnSubscribe;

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
        Completable completable = Completable.create((CompletableOnSubscribe) (new RefreshOnSubscribe(poStudy)));
        // Throws IllegalStateException if Completable.create returns null.
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.create { poE\u2026)\n            }\n        }");
        return completable;
    }

    private Context context;
}
