/*
 * Reloads a Study from the database each time the Completable built on it is subscribed to. It
 * completes when the DAO refresh returns exactly one and otherwise signals an SQLiteException; an
 * exception thrown by refresh itself is passed to onError by Completable.create.
 */
package fr.brasano.dbox2android.mvp.studyDetail;

import kotlin.jvm.internal.Intrinsics;

import android.database.sqlite.SQLiteException;

import fr.brasano.dbox2android.core.model.Study;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

final class RefreshOnSubscribe implements CompletableOnSubscribe {
    final Study study;

    RefreshOnSubscribe(Study study) {
        this.study = study;
    }

    @Override
    public final void subscribe(CompletableEmitter poEmitter) throws Exception {
        Intrinsics.checkParameterIsNotNull(poEmitter, "poEmitter");
        if (Study.StudyDao.Companion.getDao().refresh(this.study) == 1) {
            poEmitter.onComplete();
        } else {
            poEmitter.onError(new SQLiteException("Refresh study object failed"));
        }

    }
}
