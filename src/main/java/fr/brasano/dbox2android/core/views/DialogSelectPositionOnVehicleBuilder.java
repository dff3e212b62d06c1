package fr.brasano.dbox2android.core.views;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

import fr.brasano.dbox2android.R;
import fr.brasano.dbox2android.core.model.Device;

/**
 * Single-choice dialog listing the positions allowed for the device's study vehicle type.
 */
public final class DialogSelectPositionOnVehicleBuilder extends MaterialDialog.Builder {

    /**
     * @param context   The {@link Context} to use.
     * @param poDevice  The device whose study vehicle type gives the selectable positions.
     * @param pCallback Called with the chosen position.
     */
    public DialogSelectPositionOnVehicleBuilder(final Context context, final Device poDevice, MaterialDialog.ListCallbackSingleChoice pCallback) {
        super(context);

        // Preselects the current position. The study, vehicle type and position must be non-null.
        // A position not in the list gives -1, so nothing is preselected.
        int selectedIndex = poDevice.getStudy().getVehicleType().getVehicleTypeEnum().getPossiblePositions().indexOf(poDevice.getPosition().getPositionEnum());
        this.title(R.string.title_choose_position_on_vehicle).items(poDevice.getStudy().getVehicleType().getVehicleTypeEnum().getPossiblePositions()).itemsCallbackSingleChoice(selectedIndex, pCallback).positiveText(R.string.title_button_validate);
    }
}
