/*
 * Collects a study name, an optional description and a vehicle type, then passes them to the
 * presenter's createStudy. The vehicle is picked in a single-choice MaterialDialog, and picking
 * OTHER opens a second dialog for a custom title. The name is checked against a character regex on
 * every edit and again on validate. ButterKnife binds the views in onCreateView and unbinds them
 * in onDestroyView, and the fragment stays registered on the Otto EventBus between those two calls
 * so that device-added events open a device details screen.
 */
package fr.brasano.dbox2android.mvp.createStudy

import android.os.Bundle
import android.support.design.widget.TextInputLayout
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.afollestad.materialdialogs.MaterialDialog
import com.hannesdorfmann.mosby3.mvp.MvpFragment
import com.squareup.otto.Subscribe

import fr.brasano.dbox2android.R
import fr.brasano.dbox2android.core.bus.EventBus
import fr.brasano.dbox2android.core.event.EventDeviceAdded
import fr.brasano.dbox2android.core.event.EventTitle
import fr.brasano.dbox2android.core.model.Device
import fr.brasano.dbox2android.core.model.Study
import fr.brasano.dbox2android.core.model.StudyState
import fr.brasano.dbox2android.core.model.VehicleType
import fr.brasano.dbox2android.core.model.VehicleTypeEnum
import fr.brasano.dbox2android.mvp.activity.DrawerActivity
import fr.brasano.dbox2android.mvp.deviceDetails.ViewDeviceDetailsBuilder

import java.sql.Date
import java.util.regex.Pattern

class ViewCreateStudy : MvpFragment<CreateStudyContract.CreateStudyView, CreateStudyContract.CreateStudyActions>(), CreateStudyContract.CreateStudyView {

    /**
     * The order of this list sets the dialog item positions, and the index the dialog returns is
     * read back from this same list.
     */
    private val vehicleTypes = VehicleTypeEnum.values().toList()
    @BindView(R.id.FragmentCreateStudy_ImageView_schema)
    lateinit var mImageViewSchema: ImageView
    @BindView(R.id.FragmentCreateStudy_TextView_VehicleName)
    lateinit var mTextViewVehicleName: TextView
    @BindView(R.id.FragmentCreateStudy_EditText_Description)
    lateinit var mEditTextStudyDescription: EditText
    @BindView(R.id.FragmentCreateStudy_EditText_StudyName)
    lateinit var mEditTextStudyName: EditText
    @BindView(R.id.FragmentCreateStudy_TextInputLayout_StudyName)
    lateinit var mStudyNameValidator: TextInputLayout
    /* Here to unbind fields when view is destroyed */
    private var unbinder: Unbinder? = null
    /**
     * Stays null until a vehicle is picked and is reset to null when the custom vehicle dialog is
     * cancelled; onValidateClicked replaces null with NOT_FILLED.
     */
    private var vehicleType: VehicleType? = null
    private var vehicleDetailsState: VehicleDetailsState? = null

    /**
     * Each constant sets only the schema image visibility, to VISIBLE or GONE.
     */
    private enum class VehicleDetailsState {
        SHOW_VEHICLE_DETAILS {
            override fun updateVehicleDetails(poView: ViewCreateStudy) {
                poView.mImageViewSchema.visibility = View.VISIBLE
            }
        },
        HIDE_VEHICLE_DETAILS {
            override fun updateVehicleDetails(poView: ViewCreateStudy) {
                poView.mImageViewSchema.visibility = View.GONE
            }
        };

        /**
         * Update vehicle details view.
         * @param poView View to update.
         */
        abstract fun updateVehicleDetails(poView: ViewCreateStudy)
    }

    @OnClick(R.id.FragmentCreateStudy_LinearLayout_ChooseVehicle)
    fun onClickLayoutChooseVehicle() {
        // With nothing chosen this is 0, so the first entry is preselected; once a vehicle is
        // chosen, its enum's position is preselected instead.
        var defaultValue = vehicleTypes.indexOf(vehicleTypes.first())
        if (vehicleType != null) {
            defaultValue = vehicleTypes.indexOf(vehicleType!!.vehicleTypeEnum)
        }
        // context is null while the fragment is detached, and then no dialog is shown.
        if (context != null) {
            MaterialDialog.Builder(context!!)
                    .title(R.string.title_choose_vehicle)
                    .items(vehicleTypes)
                    .itemsCallbackSingleChoice(defaultValue,
                            { _, _, pnSelectedIndex, _ ->
                                if (pnSelectedIndex != -1) {
                                    // The index is passed on so the custom dialog builds its
                                    // VehicleType from the same OTHER entry.
                                    if (vehicleTypes[pnSelectedIndex] == VehicleTypeEnum.OTHER) {
                                        showCustomVehicleDialog(pnSelectedIndex)
                                    } else {
                                        vehicleType = VehicleType(vehicleTypes[pnSelectedIndex])
                                        mTextViewVehicleName.text = vehicleType!!.toString()
                                        // A resource id of 0 means the enum has no schema
                                        // drawable, so the image is cleared rather than loaded.
                                        if (vehicleType!!.vehicleTypeEnum.imageDrawableResource != 0) {
                                            mImageViewSchema.visibility = View.VISIBLE
                                            mImageViewSchema.setImageResource(vehicleType!!.vehicleTypeEnum.imageDrawableResource)
                                        } else {
                                            mImageViewSchema.setImageDrawable(null)
                                        }
                                        setVehicleDetailsState(VehicleDetailsState.SHOW_VEHICLE_DETAILS)
                                    }
                                } else {
                                    // An index of -1 means the dialog was confirmed with no item
                                    // selected.
                                    Toast.makeText(context, R.string.hint_fill_all_fields, Toast.LENGTH_LONG).show()
                                }
                                true
                            })
                    .positiveText(R.string.title_button_validate)
                    .show()
        }
    }

    override fun onCreateView(poInflater: LayoutInflater, poContainer: ViewGroup?, psSavedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val loLayout = poInflater.inflate(R.layout.fragment_view_create_study, poContainer, false)
        // Binding has to come first, because setVehicleDetailsState and the text listener below
        // both touch bound views.
        unbinder = ButterKnife.bind(this, loLayout)

        // Default state is hidden
        setVehicleDetailsState(VehicleDetailsState.HIDE_VEHICLE_DETAILS)


        // The validity result is discarded here; the call only updates the error shown on the
        // TextInputLayout as the user types.
        mEditTextStudyName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    isValidStudyName(editable.toString())
                }
            }
        })


        // Paired with unregister in onDestroyView, so @Subscribe handlers run only while the view
        // exists.
        EventBus.register(this)
        return loLayout
    }

    /**
     * Show custom vehicle dialog.
     * @param pnVehicleTypeId index of the selected vehicle type.
     */
    private fun showCustomVehicleDialog(pnVehicleTypeId : Int) {
        // This is reached only from the choice dialog, which opens only after context was checked
        // as non-null.
        MaterialDialog.Builder(context!!)
                .title(R.string.title_fill_custom_vehicle)
                .customView(R.layout.layout_custom_vehicle, false)
                .positiveText(R.string.title_button_validate)
                .onPositive { dialog, _ ->
                    mImageViewSchema.setImageDrawable(null)
                    vehicleType = VehicleType(vehicleTypes[pnVehicleTypeId])
                    // The title typed into the custom layout becomes the vehicle title and is
                    // saved through VehicleTypeDao before the label is refreshed.
                    val loCustomVehicleTitle = dialog.customView!!.findViewById(R.id.LayoutCustomVehicle_EditText_NameCustomVehicle) as EditText
                    vehicleType!!.title = loCustomVehicleTitle.text.toString()
                    VehicleType.VehicleTypeDao().update(vehicleType!!)
                    mTextViewVehicleName.text = vehicleType!!.toString()
                    setVehicleDetailsState(VehicleDetailsState.SHOW_VEHICLE_DETAILS)
                }
                .onNegative { _, _ -> vehicleType = null }
                .negativeText(R.string.title_button_cancel)
                .build()
                .show()
    }

    /**
     * Show device details for device.
     * @param poDevice Device to show.
     */
    private fun showDeviceDetails(poDevice: Device) {
        (activity as DrawerActivity).showFragment(ViewDeviceDetailsBuilder(poDevice).build(), true)
    }

    /**
     * Update vehicle details view state.
     * @param poDetailsState Vehicle details view state.
     */
    private fun setVehicleDetailsState(poDetailsState: VehicleDetailsState) {
        vehicleDetailsState = poDetailsState
        vehicleDetailsState!!.updateVehicleDetails(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The non-null assertion relies on onCreateView having run and set the unbinder.
        unbinder!!.unbind()
        EventBus.unregister(this)
    }

    @Subscribe
    fun onNewDeviceDetectedEventReceived(poEvent: EventDeviceAdded) {
        // Opens the details screen for the device carried by the event.
        showDeviceDetails(poEvent.device)
    }

    fun createShakeAnimation(): TranslateAnimation {
        // Moves along x from 0 to 10 px. CycleInterpolator(7f) turns the offset into a sine that
        // swings between -10 and +10 px seven times within the 500 ms, about 71 ms per swing.
        val shakeAnimation = TranslateAnimation(0f, 10f, 0f, 0f)
        shakeAnimation.duration = 500
        shakeAnimation.interpolator = CycleInterpolator(7f)
        return shakeAnimation
    }

    /**
     * Called when on validate create a study.
     */
    @OnClick(R.id.FragmentCreateStudy_Button_validate)
    fun onValidateClicked() {
        // An empty or blank name is rejected here before any validation. Only a name with other
        // characters than spaces reaches the character check.
        if (mEditTextStudyName.text.toString().isNotBlank()) {

            if (vehicleType == null) {
                vehicleType = VehicleType(VehicleTypeEnum.NOT_FILLED)
            }

            // Besides returning the result, this call also sets or clears the field's error
            // message.
            val isNameValid = isValidStudyName(mEditTextStudyName.text.toString())

            if (isNameValid) {
                // Spaces pass validation but are stripped before sending, so "My Study 1" becomes
                // "MyStudy1"; other whitespace is kept.
                val lsTruncatedName = mEditTextStudyName.text.toString().replace(" ", "")
                // The study is stamped with the current time as a java.sql.Date and starts in the
                // PREPARING state.
                presenter.createStudy(lsTruncatedName, vehicleType!!, Date(System.currentTimeMillis()), StudyState.PREPARING, mEditTextStudyDescription.text.toString())
            } else {
                // On an invalid name, the error text from isValidStudyName is already shown, and
                // the field is shaken as well.
                mEditTextStudyName.startAnimation(createShakeAnimation())
            }
        } else {
            Toast.makeText(context, R.string.hint_fill_all_fields, Toast.LENGTH_LONG).show()
        }

    }

    /**
     * Flags the study name field when the name holds characters other than letters, digits, spaces, '_' or '-'.
     */
    private fun isValidStudyName(study_name: String): Boolean {
        // The negated class matches any character other than a letter a–z, a digit, a space, '_'
        // or '-'; CASE_INSENSITIVE also accepts A–Z. Without UNICODE_CASE only ASCII letters
        // count, so "run-2 A" passes and "étude" fails. An empty string finds nothing and counts
        // as valid.
        val pattern = Pattern.compile("[^a-z0-9 _-]", Pattern.CASE_INSENSITIVE)
        val found = pattern.matcher(study_name).find()
        if(found) {
            mStudyNameValidator.isErrorEnabled = true
            mStudyNameValidator.error = getString(R.string.incorrect_study_name_special_char)
        }
        else {
            // Clearing the error removes the message but leaves isErrorEnabled as it was.
            mStudyNameValidator.error = null
        }
        return !found
    }

    override fun onResume() {
        super.onResume()

        // Posted on every resume, so the title is sent again each time the fragment comes back to
        // the foreground.
        EventBus.post(EventTitle(getString(R.string.title_create_study)))
    }

    /**
     * Called when study has been created, show the details of the newly created study.
     * @param poStudy The new study.
     */
    override fun showStudyCreated(poStudy: Study) {
        (activity as DrawerActivity).showStudyDetails(poStudy)
    }

    /**
     * Mosby calls this to build the presenter, which the fragment then reaches through the
     * presenter property.
     */
    override fun createPresenter(): CreateStudyContract.CreateStudyActions {
        return CreateStudyPresenter()
    }
}
