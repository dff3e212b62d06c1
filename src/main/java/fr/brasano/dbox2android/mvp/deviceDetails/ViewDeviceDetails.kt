/*
 * Shows one device's live state and a list of its sensors, box diagnostic and study context, and
 * lets the user start acquisition or ask for a refresh. The fragment sends commands to its
 * presenter, and the presenter answers through the show* callbacks, which update the state banner,
 * the floating button and the items list behind the RecyclerView. A one-second poll asks the
 * presenter to check sensors on the activity's current device, gated by the running flag. Bus
 * events from elsewhere edit the device's position or open picture management, and are received
 * only between onCreateView and onDestroyView.
 */
package fr.brasano.dbox2android.mvp.deviceDetails

import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.afollestad.materialdialogs.MaterialDialog
import com.hannesdorfmann.fragmentargs.FragmentArgs
import com.squareup.otto.Subscribe

import fr.brasano.device.commands.Sensor
import fr.brasano.dbox2android.R
import fr.brasano.dbox2android.core.bus.EventBus
import fr.brasano.dbox2android.core.event.EventCancel
import fr.brasano.dbox2android.core.event.EventReset
import fr.brasano.dbox2android.core.event.EventStudySelectedForAddingDevice
import fr.brasano.dbox2android.core.event.EventTitle
import fr.brasano.dbox2android.core.model.BoxDiagnostic
import fr.brasano.dbox2android.core.model.Device
import fr.brasano.dbox2android.core.model.DeviceState
import fr.brasano.dbox2android.core.model.Position
import fr.brasano.dbox2android.core.model.PositionEnum
import fr.brasano.dbox2android.core.model.Study
import fr.brasano.dbox2android.core.views.BoxDiagnosticView
import fr.brasano.dbox2android.core.views.DeviceStudyContextView
import fr.brasano.dbox2android.core.views.DialogSelectPositionOnVehicleBuilder
import fr.brasano.dbox2android.core.views.SensorView
import fr.brasano.dbox2android.mvp.fragment.BaseFragment
import fr.brasano.dbox2android.mvp.activity.DrawerActivity
import fr.brasano.dbox2android.mvp.picturesManagement.ViewPicturesManagement
import fr.brasano.dbox2android.mvp.picturesManagement.PicturesManagementBuilder

import io.nlopez.smartadapters.SmartAdapter
import io.nlopez.smartadapters.adapters.RecyclerMultiAdapter
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class ViewDeviceDetails : BaseFragment<DeviceDetailsContract.DeviceDetailsView, DeviceDetailsContract.DeviceDetailsActions>(), DeviceDetailsContract.DeviceDetailsView {

    /**
     * The device shown here; it must be set before onCreateView reads its serial number, or access
     * throws. showDevice copies only the incoming state into it, and the FAB handler branches on
     * that state.
     */
    lateinit var mDevice: Device;
    /**
     * Current study, loaded once in onCreate; when null, the stopped-state FAB is hidden and
     * showStudy adds nothing.
     */
    private var study: Study? = null;
    private lateinit var mUnbinder: Unbinder;


    @BindView(R.id.FragmentViewDeviceDetails_RecyclerView_Sensors)
    internal lateinit var mListSensorsRecyclerView: RecyclerView;

    @BindView(R.id.FragmentViewDeviceDetails_FAB_StartOrStopDevice)
    internal lateinit var mFABStartOrStopDevice: FloatingActionButton;

    @BindView(R.id.FragmentViewDeviceDetails_ImageView_DeviceState)
    internal lateinit var mImageViewDeviceState: ImageView;

    @BindView(R.id.FragmentViewDeviceDetails_TextView_DeviceState)
    internal lateinit var mTextViewDeviceState: TextView;
    @BindView(R.id.FragmentViewDeviceDetails_LinearLayout_DeviceState)
    internal lateinit var mViewStateDevice: ViewGroup;

    private var adapter: RecyclerMultiAdapter? = null;

    /**
     * Gates the one-second poll. It is set in showDevice (when a current device exists) and
     * showDeviceStopped. It is cleared while a start, stop or synch command is pending, on error
     * and on pause.
     */
    private val running = AtomicBoolean(false);

    /**
     * Mixed rows for the adapter: Sensor, Device and BoxDiagnostic, in insertion order. The show
     * methods keep one Device, one BoxDiagnostic and one Sensor per id by replacing an existing
     * entry rather than appending.
     */
    private val items: MutableList<Any> = ArrayList();

    // Polls the sensors every second while the device is marked as running, until onDestroy
    private var subscription: Disposable? = io.reactivex.Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(
            io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe {
        // The interval starts when the fragment object is built, not when it is shown; each tick
        // runs on the main thread and does nothing unless the flag is set and the fragment is
        // attached. It polls the activity's current device, not mDevice.
        if (running.get() && this.activity != null) {
            if ((this.activity as DrawerActivity).currentDevice != null) {
                presenter.checkSensors((this.activity as DrawerActivity).currentDevice!!)

            }
        }
    };


    /**
     * Needs an attached context; context!! throws otherwise.
     */
    public override fun createPresenter(): DeviceDetailsContract.DeviceDetailsActions {

        return DeviceDetailsPresenter(this.context!!);


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        FragmentArgs.inject(this);
        setHasOptionsMenu(true);
        this.study = Study.StudyDao().queryForCurrent();
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_device_details, menu);
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {


        when (item.itemId) {
            R.id.MenuDeviceDetails_Item_SendSynchCommand -> {
                if (this.activity != null) {
                    if ((this.activity as DrawerActivity).currentDevice != null) {

                        // Polling pauses while the synch is pending; showDeviceStopped resumes it.
                        this.markStopped();
                        presenter.stopDevice((this.activity as DrawerActivity).currentDevice!!);
                    }
                }
            }
        }
        // Returning false lets the menu event go on to other handlers even after the synch item
        // was handled.
        return false;
    }

    override fun showDeviceAssigned(poDevice: Device) {


    }

    override fun showDeviceStarting(poDevice: Device) {
        this.markStopped();
        mTextViewDeviceState.text = getString(R.string.starting_device);
    }

    /**
     * Asks for fresh device info rather than drawing a state directly; polling stays paused from
     * showDeviceStarting until showDevice or showDeviceStopped sets the flag again.
     */
    override fun showDeviceStarted() {

        if (this.activity != null) {
            if ((this.activity as DrawerActivity).currentDevice != null) {
                presenter.loadDeviceInfo((this.activity as DrawerActivity).currentDevice!!, mDevice);

            }
        }


    }

    override fun showDeviceError(poDevice: Device) {
        this.showError();

    }

    override fun showDeviceRestarted() {
        if (this.activity != null) {
            if ((this.activity as DrawerActivity).currentDevice != null) {
                presenter.loadDeviceInfo((this.activity as DrawerActivity).currentDevice!!, mDevice)
            }
        }

    }

    /**
     * Clearing the flag stops the one-second poll on a failing device; it stays off until a later
     * showDevice or showDeviceStopped.
     */
    override fun showError() {
        markStopped();
        Toast.makeText(this.context, R.string.communication_with_device_error, Toast.LENGTH_LONG).show();
    }

    @Subscribe
    fun onDeviceSelectedForAddInStudy(poEvent: EventStudySelectedForAddingDevice) {
        // mDevice is appended only when the study does not hold it yet, then the study is saved.
        val devices = poEvent.study!!.devices;

        if (!devices.contains(mDevice)) {
            devices.add(mDevice);
        }

        // The study is saved even when mDevice was already in it; poEvent.study!! throws if the
        // event carries no study.
        Study.StudyDao().update(poEvent.study!!);


    }

    /**
     * Redraws the banner and FAB from poDevice.state. For example STOPPED shows a red record icon
     * on the FAB, hidden when there is no current study, while ACQUIRING shows a stop icon on a
     * yellow banner; UNKNOWN only hides the FAB, and other states leave the views as they were.
     */
    override fun showDevice(poDevice: Device) {
        mTextViewDeviceState.text = getString(poDevice.state.stringResource);


        when (poDevice.state) {
            DeviceState.STOPPED -> {
                this.mFABStartOrStopDevice.visibility = if (this.study == null) View.GONE else View.VISIBLE
                this.mImageViewDeviceState.visibility = View.GONE;
                mFABStartOrStopDevice.setImageResource(R.drawable.ic_fiber_manual_record_white_24dp);
                this.mFABStartOrStopDevice.setColorFilter(Color.RED);
                this.mViewStateDevice.setBackgroundColor(ContextCompat.getColor(this.context!!, R.color.background_snackbar))
                this.mTextViewDeviceState.setTextColor(ContextCompat.getColor(this.context!!, android.R.color.white))
            }
            DeviceState.ACQUIRING -> {
                this.mFABStartOrStopDevice.visibility = View.VISIBLE
                this.mImageViewDeviceState.visibility = View.VISIBLE;
                this.mFABStartOrStopDevice.visibility = View.VISIBLE
                mFABStartOrStopDevice.setImageResource(R.drawable.ic_stop_white_24dp);
                this.mViewStateDevice.setBackgroundColor(ContextCompat.getColor(this.context!!, R.color.stateAcquisitionYellow))
                this.mTextViewDeviceState.setTextColor(ContextCompat.getColor(this.context!!, R.color.black))

            }
            DeviceState.UNKNOWN -> {
                this.mFABStartOrStopDevice.visibility = View.GONE

            }
            else -> {
            }
        }
        // Storing the state here is what makes the next FAB click choose between starting and
        // refreshing. Only with a current device is mDevice assigned to the study and polling
        // resumed.
        this.mDevice.state = poDevice.state;
        if ((this.activity as DrawerActivity).currentDevice != null) {
            presenter.assignDeviceToStudy(mDevice);

            markRunning();
        }

    }

    /**
     * Uses the study field from onCreate, not its argument. With a study, the last Device row is
     * replaced by mDevice, or mDevice is appended when there is none, so the list holds one
     * context row.
     */
    override fun showStudy(study: Study?) {
        if (this.study != null) {
            if (items.filterIsInstance<Device>().isNotEmpty()) {
                items.indexOf(items.filterIsInstance<Device>().last()).let {
                    items[it] = this.mDevice
                }
            } else {
                items.add(mDevice)
            }

        }
    }

    /**
     * Precondition: items must already hold at least one Device, or last() throws
     * NoSuchElementException. The adapter is notified here.
     */
    private fun replaceDeviceInItems() {
        items.indexOf(items.filterIsInstance<Device>().last()).let {
            items[it] = this.mDevice
        }
        this.adapter?.notifyDataSetChanged()
    }

    /**
     * Replaces the last BoxDiagnostic row or appends the first one, so repeated diagnostics update
     * a single row.
     */
    override fun showBoxDiagnostic(poBoxDiagnostic: BoxDiagnostic) {
        if (items.filterIsInstance<BoxDiagnostic>().isNotEmpty()) {
            items.indexOf(items.filterIsInstance<BoxDiagnostic>().last()).let {
                items[it] = poBoxDiagnostic
            }
            this.adapter!!.notifyDataSetChanged()

        } else {
            items.add(poBoxDiagnostic)
            this.adapter?.notifyDataSetChanged()
        }

    }

    /**
     * Show sensor / channel diagnostic on sensorView
     */
    override fun showSensorDiagnostic(poSensor: Sensor) {
        // singleOrNull matches by id; with no match it returns null and the sensor is appended.
        // Example: items [Device, Sensor id 3]; a new reading for id 3 replaces index 1, while one
        // for id 5 is added at index 2.
        val existingSensor = items.filterIsInstance<Sensor>().singleOrNull { it.id == poSensor.id }
        if (existingSensor != null) {
            items.indexOf(existingSensor).let {
                items[it] = poSensor
            }
        } else {
            items.add(poSensor)
        }
        this.adapter?.notifyDataSetChanged();
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val loView = inflater.inflate(R.layout.fragment_view_device_details, container, false);

        // Views must be bound before the RecyclerView below is used; onDestroyView unbinds them.
        this.mUnbinder = ButterKnife.bind(this, loView);

        // Registered here and unregistered in onDestroyView, so the @Subscribe handlers fire only
        // while the view exists.
        EventBus.register(this)



        EventBus.post(EventTitle(mDevice.serialNumberOfDevice, getString(R.string.title_state_device)))

        mListSensorsRecyclerView.layoutManager = LinearLayoutManager(this.context)

        // Each item class gets its own row view; the methods that change items follow up with
        // notifyDataSetChanged on this adapter.
        this.adapter = SmartAdapter.items(items)
                .map(Sensor::class.java, SensorView::class.java)
                .map(Device::class.java, DeviceStudyContextView::class.java)
                .map(BoxDiagnostic::class.java, BoxDiagnosticView::class.java).into(this.mListSensorsRecyclerView);


        return loView;
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.unregister(this);

        this.mUnbinder.unbind();
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the interval started at construction; onPause only gates it.
        this.subscription?.dispose();
    }

    @OnClick(R.id.FragmentViewDeviceDetails_FAB_StartOrStopDevice)
    fun onFABStartOrStopDeviceClicked() {
        // Before starting, acquisition is refused when the file count has reached the device's
        // maximum or free space is 10 percent or less; both cases show the same dialog. With a
        // maximum of 50, 50 files block and 49 pass; 10 percent free blocks and 11 passes.
        if (mDevice.state == DeviceState.STOPPED) {
            when {
                (mDevice.numFiles >= mDevice.getNumberOfMaxAllowedAcquisitionFiles().toLong()) -> {
                    this.showTooManyFilesDialog();
                    return;
                }
                (mDevice.percentFreeSpace <= 10) -> {
                    this.showTooManyFilesDialog();
                    return;
                }
                else -> {

                }
            }
        }

        // Without a current device in the activity the click does nothing. A stopped device starts
        // after a position pick; any other state asks the presenter to refresh.
        if ((this.activity as DrawerActivity).currentDevice != null) {
            val currentDevice = (this.activity as DrawerActivity).currentDevice
            if (mDevice.state == DeviceState.STOPPED) {
                DialogSelectPositionOnVehicleBuilder(this.context!!, this.mDevice, MaterialDialog.ListCallbackSingleChoice { _, _, which, _ ->
                    if (which != -1) {
                        val selectedPosition = this.mDevice.study!!.vehicleType.vehicleTypeEnum.possiblePositions[which]
                        if (selectedPosition != PositionEnum.OTHER) {

                            mDevice.position.positionEnum = selectedPosition
                            Position.PositionDao().update(mDevice.position)
                            presenter.startAcquisition((this.activity as DrawerActivity).currentDevice!!, mDevice, mDevice.study!!)
                        }
                    }
                    true
                }).build().show()
            } else
                presenter.refreshDevice(currentDevice!!, mDevice)
        }
    }

    /**
     * Asks for a free-text position title. Validate saves the title, refreshes the Device row and
     * then runs action; Cancel sets the position to UNKNOWN in memory without a DAO update.
     * Touching outside does not dismiss it. Both buttons call replaceDeviceInItems, so a Device
     * row must already be in items.
     */
    private fun showCustomPositionDialog(action: () -> Unit = {}) {
        MaterialDialog.Builder(this.context!!).title(R.string.title_fill_custom_position).customView(R.layout.layout_custom_position, false).positiveText(R.string.title_button_validate).onPositive { dialog, _ ->

            val oView = dialog.customView!!;
            val loEditText = oView.findViewById<EditText>(R.id.LayoutCustomPosition_EditText_NameCustomPosition);

            val title = loEditText.text.toString()
            this.mDevice.position.title = title;
            Position.PositionDao().update(mDevice.position);
            replaceDeviceInItems()
            action();
        }.canceledOnTouchOutside(false).onNegative({ _, _ ->
            this.mDevice.position.positionEnum = PositionEnum.UNKNOWN;
            replaceDeviceInItems();

        }).negativeText(R.string.title_button_cancel).build().show();
    }

    @Subscribe
    fun onEventEditCurrentStudyReceived(poEvent: EventReset) {

        // On EventReset, lets the user change the device position. A normal position is saved at
        // once; OTHER is set and the custom-title dialog opens; no selection (-1) sets UNKNOWN
        // without saving. mDevice.study!! throws when the device has no study.
        DialogSelectPositionOnVehicleBuilder(this.context!!, this.mDevice, MaterialDialog.ListCallbackSingleChoice { _, _, which, _ ->
            if (which != -1) {
                val selectedPosition = this.mDevice.study!!.vehicleType.vehicleTypeEnum.possiblePositions[which]

                if (selectedPosition != PositionEnum.OTHER) {
                    mDevice.position.positionEnum = selectedPosition
                    Position.PositionDao().update(mDevice.position);
                }
                else {
                    mDevice.position.positionEnum = selectedPosition
                    this.showCustomPositionDialog()

                }

            } else
                mDevice.position.positionEnum = PositionEnum.UNKNOWN
            // Runs right away, before any custom-title dialog closes; that dialog refreshes the
            // row again from its own buttons. It needs a Device row in items.
            replaceDeviceInItems()

            true
        }).build().show()
    }


    @Subscribe
    fun onEventTakePicturesReceived(poEvent: EventCancel) {
        // Needs the host to be a DrawerActivity; the pictures fragment is built for mDevice and
        // shown through it.
        val parentActivity = this.activity as DrawerActivity
        val builder = PicturesManagementBuilder()


        val picturesFragment: ViewPicturesManagement = builder.setDevice(mDevice).build();


        parentActivity.showFragment(picturesFragment, true)

        com.orhanobut.logger.Logger.d("On vient d'appuyer sur le bouton de prise de photos");
    }

    override fun onResume() {
        super.onResume()

        if (this.activity != null) {
            if ((this.activity as DrawerActivity).currentDevice != null) {
                // Each resume reloads the device info; polling is not resumed here, only when
                // showDevice or showDeviceStopped sets the flag again.
                presenter.loadDeviceInfo((this.activity as DrawerActivity).currentDevice!!, mDevice)
            }
        }
    }


    /**
     * Also shown for low free space by the FAB handler; OK only closes it, and touching outside
     * closes it too.
     */
    override fun showTooManyFilesDialog() {

        MaterialDialog.Builder(this.context!!).title(R.string.title_can_not_start).content(R.string.message_can_not_start_device_too_many_files).positiveText(R.string.dialog_ok)
                .onPositive { _, _ ->
                }
                .canceledOnTouchOutside(true).build().show()
    }

    override fun onPause() {
        super.onPause()
        // Stops polling while the fragment is not in front; the subscription itself lives on until
        // onDestroy.
        this.markStopped();
    }

    private fun markRunning() {
        this.running.set(true);
    }

    private fun markStopped() {
        running.set(false);
    }

    override fun showDeviceStopping(poDevice: Device) {
        this.markStopped();
        mTextViewDeviceState.text = getString(R.string.hint_device_stopping);

    }

    /**
     * Resumes polling only; text, banner and FAB stay as they were until the next showDevice.
     */
    override fun showDeviceStopped() {
        markRunning();

    }
}
