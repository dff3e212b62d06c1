/*
 * Holds one mutable Study reference for the studies-history presenter; null means nothing is
 * selected, and each set replaces the previous value.
 */
package fr.brasano.dbox2android.mvp.studiesHistory;

import fr.brasano.dbox2android.core.model.Study;

/**
 * Contient l'étude actuellement sélectionné
 *
 */

public final class SelectedStudyHolder {

    public final Study getSelectedStudy() {
        return selectedStudy;
    }

    public final void setSelectedStudy(Study selectedStudy) {
        this.selectedStudy = selectedStudy;
    }

    private Study selectedStudy;
}
