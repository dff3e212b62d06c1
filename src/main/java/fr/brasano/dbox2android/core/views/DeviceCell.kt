package fr.brasano.dbox2android.core.views

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.CardView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import fr.brasano.dbox2android.R
import fr.brasano.dbox2android.core.bus.EventBus
import fr.brasano.dbox2android.core.event.EventDeviceSelected
import fr.brasano.dbox2android.core.model.Device
import fr.brasano.dbox2android.core.model.DeviceState
import fr.brasano.dbox2android.mvp.activity.DrawerActivity
import fr.brasano.dbox2android.mvp.picturesManagement.PicturesManagementBuilder

import io.nlopez.smartadapters.views.BindableLinearLayout

/**
 * [BindableLinearLayout] representing one [Device] cell.
 * [Device] are binded to this layout, then check the content to see what the user have to see.
 * *
 * @property mContext [BindableLinearLayout] need an Android context to inflate the layout.
 */
class DeviceCell(private val mContext: Context) : BindableLinearLayout<Device>(mContext) {

    //*******************/
    //** Member Zone ***/
    //*****************/

    @BindView(R.id.CellDevice_CardView_Cell)
    lateinit var mCardViewCell: CardView
    @BindView(R.id.CellDevice_ImageView_Pictures)
    lateinit var mImageViewPictures: ImageView
    @BindView(R.id.CellDevice_TextView_NumberPictures)
    lateinit var mTextViewNumberPictures: TextView
    @BindView(R.id.CellDevice_TextView_LastConnectionToPhone)
    lateinit var mTextViewLastConnectionToPhoneDateTime: TextView
    @BindView(R.id.CellDevice_TextView_State)
    lateinit var mTextViewState: TextView
    @BindView(R.id.CellDevice_TextView_SerialNumber)
    lateinit var mTextViewSerialNumber: TextView
    @BindView(R.id.CellDevice_TextView_PositionVehicle)
    lateinit var mTextViewPositionVehicle: TextView
    @BindView(R.id.CellDevice_Layout_IsPlugged)
    lateinit var mLayoutIsDevicePlugged: LinearLayout
    @BindView(R.id.CellDevice_LinearLayout_LastConnectionToPhone)
    lateinit var mLayoutLastConnectionToPhone: LinearLayout

    private lateinit var mDevice: Device


    //**********************/
    //** Private Methods ***/
    //********************/

    /**
     * Set up the UI for the Device State with specific color and string resource.
     */
    private fun setDeviceStateUI() {
        mTextViewState.setText(mDevice.state.stringResource)

        // Depending on the device state, we will modify the color of the text view
        if (mDevice.state == DeviceState.STOPPED) {
            // White text only when stopped; other states get the layout's black back.
            mTextViewState.setTextColor(Color.WHITE)
        } else {
            mTextViewState.setTextColor(Color.BLACK)
        }
        mTextViewState.setBackgroundResource(mDevice.state.colorResource)
    }

    /**
     * [setupGalleryDeviceUI] is responsible to set up the UI for all elements link to the Gallery of [Device].
     * It will show how many picture the [Device] have, and open the pictures management on click.
     */
    private fun setupGalleryDeviceUI(device: Device) {

        /** If the device has a picture list, show how many pictures it has. */
        if (mDevice.pictureDevices != null) {
            // A null picture list and an empty one look the same: both show the add-photo icon and
            // hide the counter.
            val countPictures = device.countPictures()
            mTextViewNumberPictures.setText(countPictures.toString())
            if (countPictures > 0) {
                mImageViewPictures.setImageResource(R.drawable.ic_photo_camera_black_24dp)
                mTextViewNumberPictures.visibility = View.VISIBLE
            } else {
                mImageViewPictures.setImageResource(R.drawable.ic_add_a_photo_white_24dp)
                mTextViewNumberPictures.visibility = View.GONE
            }
        } else {
            mTextViewNumberPictures.visibility = View.GONE
            mImageViewPictures.setImageResource(R.drawable.ic_add_a_photo_white_24dp)
        }

        mImageViewPictures.setOnClickListener { v ->
            val activity = mContext as DrawerActivity
            // This reads mDevice when the tap happens, so it opens pictures for the device bound
            // most recently, not the one captured at setup.
            val pictureFragment = PicturesManagementBuilder().setDevice(mDevice).build()
            activity.showFragment(pictureFragment, true)
        }
    }

    /**
     * Display the text view of Last connection the phone in case of the [Device] is not plugged.
     * In the opposite case, it displays the plugged layout instead.
     */
    private fun setupLayoutDevicePluggedState() {
        // Exactly one of the two layouts is visible: plugged devices hide the last-connection
        // line.
        if (mDevice.isPlugged) {
            mLayoutIsDevicePlugged.visibility = View.VISIBLE
            mLayoutLastConnectionToPhone.visibility = View.GONE
        } else {
            mLayoutIsDevicePlugged.visibility = View.GONE
            mLayoutLastConnectionToPhone.visibility = View.VISIBLE
        }
    }


    //**********************/
    //***** Overridden *****/
    //********************/

    override fun getLayoutId(): Int {
        return R.layout.layout_cell_device
    }

    override fun getOrientation(): Int {
        return LinearLayout.HORIZONTAL
    }

    public override fun onViewInflated() {
        super.onViewInflated()
        // Views must be bound here, after inflation, since bind() writes to them right away.
        ButterKnife.bind(this)
        setLayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
    }

    /**
     * [bind] allow to inject the [Device] that we need.
     * @param poDevice Device to link to this Cell.
     */
    override fun bind(poDevice: Device) {
        // Assign first, because every helper below reads mDevice; touching it before any bind
        // throws an uninitialized-property error.
        mDevice = poDevice
        mTextViewSerialNumber.text = mDevice.serialNumberOfDevice
        mTextViewPositionVehicle.text = mDevice.position.toString()
        mTextViewLastConnectionToPhoneDateTime.text = mDevice.lastConnectionToPhoneDateTimeString
        setDeviceStateUI()
        setupGalleryDeviceUI(poDevice)
        setupLayoutDevicePluggedState()
        mCardViewCell.setOnClickListener {
            // Sends the device bound when the tap happens, so a rebound cell reports its current
            // device.
            EventBus.post(EventDeviceSelected(mDevice))
        }
    }

}
