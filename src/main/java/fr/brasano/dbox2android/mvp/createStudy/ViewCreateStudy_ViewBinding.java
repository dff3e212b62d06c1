/*
 * Binds the study creation fragment's widgets and click handlers to its layout through
 * ButterKnife. The constructor looks up each required view, stores it in the fragment's fields and
 * wires two debounced click listeners. unbind later clears all of them. The two clickable views
 * are kept in fields because unbind must remove their listeners.
 */
package fr.brasano.dbox2android.mvp.createStudy;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.brasano.dbox2android.R;

public final class ViewCreateStudy_ViewBinding implements Unbinder {
    /**
     * Set to null once unbind has run, which is how a second unbind is detected.
     */
    private ViewCreateStudy target;
    private View viewChooseVehicle;
    private View viewValidate;

    /**
     * Every lookup is required: a missing id makes ButterKnife throw, and the quoted description
     * names the field or method in that error.
     */
    public ViewCreateStudy_ViewBinding(final ViewCreateStudy viewCreateStudy, View view) {
        this.target = viewCreateStudy;
        viewCreateStudy.mStudyNameValidator = Utils.findRequiredViewAsType(view, R.id.FragmentCreateStudy_TextInputLayout_StudyName, "field 'mStudyNameValidator'", TextInputLayout.class);
        viewCreateStudy.mTextViewVehicleName = Utils.findRequiredViewAsType(view, R.id.FragmentCreateStudy_TextView_VehicleName, "field 'mTextViewVehicleName'", TextView.class);
        viewCreateStudy.mEditTextStudyDescription = Utils.findRequiredViewAsType(view, R.id.FragmentCreateStudy_EditText_Description, "field 'mEditTextStudyDescription'", EditText.class);
        viewCreateStudy.mEditTextStudyName = Utils.findRequiredViewAsType(view, R.id.FragmentCreateStudy_EditText_StudyName, "field 'mEditTextStudyName'", EditText.class);
        viewCreateStudy.mImageViewSchema = Utils.findRequiredViewAsType(view, R.id.FragmentCreateStudy_ImageView_schema, "field 'mImageViewSchema'", ImageView.class);
        View clickView = Utils.findRequiredView(view, R.id.FragmentCreateStudy_LinearLayout_ChooseVehicle, "method 'onClickLayoutChooseVehicle'");
        this.viewChooseVehicle = clickView;
        // The debouncing listener drops clicks that come in quick succession, so a double tap
        // calls the handler once.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                viewCreateStudy.onClickLayoutChooseVehicle();
            }
        });
        // clickView is reused for the validate button, after its first value was saved in
        // viewChooseVehicle.
        clickView = Utils.findRequiredView(view, R.id.FragmentCreateStudy_Button_validate, "method 'onValidateClicked'");
        this.viewValidate = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                viewCreateStudy.onValidateClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ViewCreateStudy viewCreateStudy = this.target;
        // A second unbind throws rather than passing silently.
        if (viewCreateStudy == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so even a partial unbind counts as done.
        this.target = null;
        viewCreateStudy.mStudyNameValidator = null;
        viewCreateStudy.mTextViewVehicleName = null;
        viewCreateStudy.mEditTextStudyDescription = null;
        viewCreateStudy.mEditTextStudyName = null;
        viewCreateStudy.mImageViewSchema = null;
        // Removing the listeners drops the anonymous handlers that hold the fragment, so the views
        // no longer keep it reachable.
        this.viewChooseVehicle.setOnClickListener(null);
        this.viewChooseVehicle = null;
        this.viewValidate.setOnClickListener(null);
        this.viewValidate = null;
    }
}
