package fr.brasano.dbox2android.mvp.studiesHistory;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

/**
 * Modèle de l'historique des études, utilisé par le Presenter.
 *
 */

public final class StudiesHistoryModel implements StudiesHistoryContract.StudiesHistoryModelContract {

    /**
     * Only keeps the context; the model contract declares no methods.
     */
    public StudiesHistoryModel(Context mContext) {
        Intrinsics.checkParameterIsNotNull(mContext, "mContext");
        context = mContext;
    }

    private Context context;
}
