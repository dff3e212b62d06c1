/*
 * Binds the four views of a study cell to the cell's fields, and later clears them. The
 * one-argument constructor searches the cell itself as the root view, so a StudyCell is also a
 * View. The two-argument form looks each id up under any given root. unbind may run only once,
 * after a constructor, because it detaches the target and nulls the same four fields.
 */
package fr.brasano.dbox2android.core.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.brasano.dbox2android.R;

public final class StudyCell_ViewBinding implements Unbinder
{
    private StudyCell target;

    public StudyCell_ViewBinding(StudyCell poStudyCell)
    {
        // Passes the cell as both target and root, so every id must be found within the cell's own
        // view tree.
        this(poStudyCell, poStudyCell);
    } // Constructor()

    // -------------------------------------------------------------------------------------------

    public StudyCell_ViewBinding(StudyCell poStudyCell, View view)
    {
        this.target = poStudyCell;

        // Each lookup throws IllegalStateException if the id is missing under view or its view has
        // another type; the quoted text names the field in that message.
        poStudyCell.mLayoutContainer = Utils.findRequiredViewAsType(view,
                                                                    R.id.LayoutCellView_CardView_Study, "field 'mLayoutContainer'",
                                                                    LinearLayout.class);

        poStudyCell.mTextViewNameStudy = Utils.findRequiredViewAsType(view,
                                                                      R.id.LayoutCellView_TextView_NameStudy,
                                                                      "field 'mTextViewNameStudy'", TextView.class);

        poStudyCell.mTextViewVehicleTypeStudy = Utils.findRequiredViewAsType(view,
                                                                             R.id.LayoutCellView_TextView_VehicleTypeStudy,
                                                                             "field 'mTextViewVehicleTypeStudy'", TextView.class);

        poStudyCell.mTextViewDateStudy = Utils.findRequiredViewAsType(view,
                                                                      R.id.LayoutCellView_TextView_DateStudy,
                                                                      "field 'mTextViewDateStudy'", TextView.class);
    } // Constructor()

    // -------------------------------------------------------------------------------------------

    @Override
    public void unbind()
    {
        StudyCell loStudyCell = this.target;

        // A second call finds target already null and fails loudly instead of doing nothing.
        if (loStudyCell == null)
           throw new IllegalStateException("Bindings already cleared.");

        // Clearing target before the fields is what lets the check above catch a repeated unbind.
        this.target = null;
        loStudyCell.mLayoutContainer = null;
        loStudyCell.mTextViewNameStudy = null;
        loStudyCell.mTextViewVehicleTypeStudy = null;
        loStudyCell.mTextViewDateStudy = null;
    } // unbind()

} // class StudyCell_ViewBinding
