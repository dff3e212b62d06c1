/*
 * Shows one study's devices in a list, with a header giving how many are acquiring and a title
 * posted on the event bus. The fragment registers on the bus in onCreateView and unregisters in
 * onDestroyView, so bus events that select, add or lose devices reach it only while its view
 * exists. Those events lead to presenter calls or to device detail screens. Presenter callbacks
 * reload the study, rebuild the adapter and switch between the list and the empty message. While
 * the study is not finished, swiping a row hides it at once, and the presenter deletes it only if
 * the undo snackbar closes without its action.
 */
package fr.brasano.dbox2android.mvp.studyDetail

import android.os.Bundle
import android.support.annotation.StringRes
import android.support.design.widget.BaseTransientBottomBar
import android.support.design.widget.Snackbar
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.afollestad.materialdialogs.MaterialDialog
import com.hannesdorfmann.fragmentargs.FragmentArgs
import com.hannesdorfmann.mosby3.mvp.MvpFragment
import com.squareup.otto.Subscribe

import fr.brasano.dbox2android.R
import fr.brasano.dbox2android.core.bus.EventBus
import fr.brasano.dbox2android.core.event.EventConfirm
import fr.brasano.dbox2android.core.event.EventDeviceAdded
import fr.brasano.dbox2android.core.event.EventDeviceSelected
import fr.brasano.dbox2android.core.event.EventLoad
import fr.brasano.dbox2android.core.event.EventRefresh
import fr.brasano.dbox2android.core.event.EventTitle
import fr.brasano.dbox2android.core.model.Device
import fr.brasano.dbox2android.core.model.DeviceState
import fr.brasano.dbox2android.core.model.Study
import fr.brasano.dbox2android.core.model.StudyState
import fr.brasano.dbox2android.core.views.DeviceCell
import fr.brasano.dbox2android.mvp.activity.DrawerActivity
import fr.brasano.dbox2android.mvp.deviceDetails.ViewDeviceDetailsBuilder
import fr.brasano.dbox2android.mvp.picturesManagement.PicturesManagementBuilder
import fr.brasano.dbox2android.mvp.studyDetail.StudyDetailContract.StudyDetailPresenter
import fr.brasano.dbox2android.mvp.studyDetail.StudyDetailContract.StudyDetailView

import io.nlopez.smartadapters.SmartAdapter
import io.nlopez.smartadapters.adapters.RecyclerMultiAdapter

import java.util.concurrent.TimeUnit

class ViewStudyDetails : MvpFragment<StudyDetailView, StudyDetailPresenter>(), StudyDetailView {
  // region fields ------------------------------------------------------------------------------------------------
  lateinit var mStudy: Study

  /**
   * Set in onCreateView and released in onDestroyView; the bound views below are usable only
   * between those two calls.
   */
  private var unbinder: Unbinder? = null

  /**
   * Rebuilt by every setupAdapter call; the swipe callback always uses whichever adapter is
   * current.
   */
  private var adapter: RecyclerMultiAdapter? = null

  /**
   * Holds the most recent confirmation dialog; createDialog replaces it each time one is shown.
   */
  private var dialog: MaterialDialog? = null

  // The swipe helper attached last; onDevicesStopped detaches it before it attaches a new one.
  private var swipeHelper: ItemTouchHelper? = null
  // region view binding -----------------------------------------------------------------------------------------
  @BindView(R.id.FragmentViewStudyDetails_RecyclerView_Devices)
  lateinit var mRecyclerViewDevices: RecyclerView

  @BindView(R.id.FragmentViewStudyDetails_TextView_DevicesStartedCount)
  lateinit var mTextViewDevicesStartedCount: TextView

  @BindView(R.id.FragmentViewStudyDetails_TextView_NoDevice)
  lateinit var mTextViewNoDevice: TextView

  @BindView(R.id.FragmentViewStudyDetails_FrameLayout_Content)
  lateinit var mViewGroupRoot: LinearLayout
  // endregion

  private val space = " "

  /**
   * Goes between the creation date and the state label in the subtitle built by updateHeader.
   */
  private val separator = " - "
  // endregion
  // region methods -----------------------------------------------------------------------------------------------
  private fun showDialogIfNotShowing(resId: Int) {
    // A new dialog is built only when none exists or the last one is closed, so two confirmation
    // dialogs never stack.
    if (dialog != null) {
      if (!dialog!!.isShowing) {
        showDialog(resId)
      }
    } else {
      showDialog(resId)
    }
  }

  // Affiche le détail de l'appareil de l'étude une fois le délai écoulé
  private fun scheduleDeviceDetails(delaying: Long, device: Device) {
    // The timer emits once and then completes, so the completion callback runs a single time on
    // the main thread. It does nothing if the fragment has left its activity by then.
    io.reactivex.Observable.timer(delaying, TimeUnit.MILLISECONDS)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe({ }, { }, {
          if (isAdded
              && !isDetached
              && !isRemoving) {
            // Looks the device up again by serial number so the study's own instance is shown;
            // nothing opens if the device is not in the study by then.
            mStudy.devices.firstOrNull { it.serialNumberOfDevice == device.serialNumberOfDevice }?.let { showDeviceDetails(it) }
          }
        })
  }

  private fun showDeviceDetails(device: Device) {
    (activity as DrawerActivity).showFragment(ViewDeviceDetailsBuilder(device).build(), true)
  }

  private fun showDialog(resId: Int) {
    createDialog(resId)
    dialog!!.show()
  }

  /**
   * Both confirmation texts share this dialog, so pressing yes on either one calls finishStudy.
   */
  private fun createDialog(@StringRes resource: Int) {
    dialog = MaterialDialog.Builder(context!!)
        .content(resource)
        .onPositive { _, _ -> presenter.finishStudy(mStudy) }
        .positiveText(R.string.yes)
        .negativeText(R.string.no)
        .build()
  }

  private fun showPicturesManagement() {
    (activity as DrawerActivity).showFragment(PicturesManagementBuilder()
        .setStudy(mStudy)
        .build(), true)
  }

  private fun updateHeader() {
    if (mStudy.devices.isNotEmpty()) {
      // The first argument counts only ACQUIRING devices. For example, with 3 devices of which 1
      // is acquiring, the format gets 1 and 3.
      mTextViewDevicesStartedCount.text = String.format(getString(R.string.started_devices),
          mStudy.devices.toList().filter({ it.state == DeviceState.ACQUIRING }).size,
          mStudy.devices.size)
    } else {
      mTextViewDevicesStartedCount.text = ""
    }

    // The title is the upper-cased study name. The subtitle is the created-at label, a space, the
    // date, " - " and the study's state label.
    EventBus.post(EventTitle(mStudy.name.toUpperCase(), getString(R.string.subtitle_created_at)
        + space
        + mStudy.date.toString()
        + separator
        + getString(mStudy.state.toStringResource())))
  }

  private fun updateStopStudyHint() {
    // all() is true for an empty collection, so a started study with no devices also asks to be
    // stopped.
    if (mStudy.devices.all { it.state == DeviceState.STOPPED })
      if (mStudy.state == StudyState.STARTED) {
        showDialogIfNotShowing(R.string.hint_ask_stop_study)
      }
  }

  private fun refreshPresenter() {
    presenter.startStudyIfReady(mStudy)
  }

  private fun showNoDeviceMessage() {
    mTextViewNoDevice.visibility = View.VISIBLE
    mRecyclerViewDevices.visibility = View.GONE
  }

  private fun showDeviceList() {
    mTextViewNoDevice.visibility = View.GONE
    mRecyclerViewDevices.visibility = View.VISIBLE
  }

  private fun updateViewState() {
    updateHeader()

    if (mStudy.devices.isEmpty()) {
      showNoDeviceMessage()
    } else {
      showDeviceList()

      // startStudyIfReady is only asked when the study has at least one device.
      refreshPresenter()
    }
  }

  private fun setupAdapter() {
    updateHeader()

    // Rows are ordered by last connection time, newest first; devices with no date sort last.
    // onSwiped rebuilds this same order to turn a row position back into a device, so the two
    // sorts must stay identical.
    adapter = SmartAdapter.items(mStudy.devices.toMutableList()
        .sortedByDescending { it.lastConnectionDateTime?.millis }
        .toMutableList())
        .map(Device::class.java, DeviceCell::class.java)
        .into(mRecyclerViewDevices)
  }

  /**
   * Suppression d'un appareil de l'étude
   * @param poDevice Appareil
   */
  override fun onDeviceRemoved(poDevice: Device) {
    // The device is deleted from the database first; refreshCollection then reloads the study's
    // devices so the header and visibility reflect the deletion.
    Device.DeviceDao().delete(poDevice)
    mStudy.devices.refreshCollection()
    updateViewState()
  }

  override fun createPresenter(): StudyDetailPresenter {
    return StudyDetailPresenterImpl(context!!)
  }

  override fun onDeviceConnected() {
    if (mTextViewNoDevice.visibility == View.VISIBLE) {
      showDeviceList()
    }

    // The list is rebuilt from the study rather than patched, so a newly connected device shows in
    // its sorted place.
    adapter = null
    setupAdapter()
  }

  override fun onDeviceConnectionFailed() {
    (activity as DrawerActivity).showCommunicationError()
  }

  override fun showDeviceConnecting() {
    // The snackbar is given a yellow background with black text.
    val loSnackbar = Snackbar.make(mRecyclerViewDevices, R.string.snackbar_adding_device_to_current_study, Snackbar.LENGTH_LONG)
    loSnackbar.view.setBackgroundColor(ContextCompat.getColor(context!!, R.color.stateAcquisitionYellow)
    )
    (loSnackbar.view.findViewById<View>(R.id.snackbar_text) as TextView).setTextColor(ContextCompat.getColor(context!!, R.color.black)
    )

    loSnackbar.show()
  }

  override fun onDevicesStopped() {
    if (mStudy.state != StudyState.FINISHED) {
      // Suppression d'un appareil par balayage horizontal, annulable depuis la Snackbar
      swipeHelper?.attachToRecyclerView(null)
      // Dragging is disabled (0) and swiping works in both directions; onMove returning false
      // keeps rows from being reordered.
      swipeHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0,
          ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
        private var position: Int = 0

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder?,
                              direction: Int) {
          // The position comes from the adapter. A null view holder throws here.
          position = viewHolder?.adapterPosition!!
          val loDevice = mStudy.devices.toList().sortedByDescending { it.lastConnectionDateTime?.millis }[position]
          // Only the adapter entry goes at this point; the device stays in the study until the
          // snackbar closes.
          adapter!!.delItem(loDevice)
          // Cancel calls notifyDataSetChanged, and the dismissal then reports
          // DISMISS_EVENT_ACTION, which rebuilds the list from the study. Any other dismissal,
          // such as a timeout or a swipe-away, asks the presenter to remove the device for good.
          Snackbar.make(mViewGroupRoot, R.string.text_deleted_device, Snackbar.LENGTH_LONG)
              .setAction(R.string.cancel) { adapter!!.notifyDataSetChanged() }
              .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                  super.onDismissed(transientBottomBar, event)
                  if (event == BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION) {
                    setupAdapter()
                  } else {
                    presenter.removeDevice(mStudy, loDevice)
                  }
                }
              })
              .show()
        }

        override fun onMove(layoutRecycleView: RecyclerView?,
                            viewHolder: RecyclerView.ViewHolder?,
                            target: RecyclerView.ViewHolder?): Boolean {
          return false
        }
      }).apply { attachToRecyclerView(mRecyclerViewDevices) }
    }

    // The study is reloaded from the database before the list and header are rebuilt, so they show
    // current device states.
    Study.StudyDao.dao.refresh(mStudy)
    setupAdapter()
    updateViewState()
  }

  override fun onStudyFinished() {
    (activity as DrawerActivity).showCreateStudy()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Injection des arguments du fragment
    FragmentArgs.inject(this)

    // A finished study gets no options menu, so neither stopping it nor opening its gallery is
    // offered from here.
    if (mStudy.state != StudyState.FINISHED) {
      setHasOptionsMenu(true)
    }
  }

  override fun onCreateOptionsMenu(menu: Menu?,
                                   inflater: MenuInflater?) {
    // Each time the menu is built, the stop hint is checked again; it shows when every device is
    // stopped and the study is still started.
    updateStopStudyHint()
    inflater?.run { inflate(R.menu.menu_study_details, menu) }
    super.onCreateOptionsMenu(menu, inflater)
  }

  override fun onCreateView(inflater: LayoutInflater,
                            container: ViewGroup?,
                            savedInstanceState: Bundle?): View? {
    val rootView = inflater.inflate(R.layout.fragment_view_study_details, container, false)
    unbinder = ButterKnife.bind(this, rootView)

    mRecyclerViewDevices.layoutManager = LinearLayoutManager(context)

    EventBus.register(this)

    return rootView
  }

  override fun onDestroyView() {
    super.onDestroyView()

    EventBus.unregister(this)
    unbinder!!.unbind()
  }

  @Subscribe
  fun onDeviceSelectedEventReceived(poEvent: EventDeviceSelected) {
    // Details open only for the device whose serial matches the activity's current device, and
    // only while the study is not finished.
    if ((activity as DrawerActivity).currentDevice != null
        && poEvent.device!!.serialNumberFtDevice == (activity as DrawerActivity).currentDevice!!.getDeviceInfo().serialNumber) {
      if (mStudy.state != StudyState.FINISHED) {
        showDeviceDetails(poEvent.device!!)
      }
    }
  }

  @Subscribe
  fun onNewDeviceDetectedEventReceived(poEvent: EventDeviceAdded) {
    // Every detected device first makes the presenter stop the study's other devices and records
    // when it was last seen, whatever the study's state.
    presenter.stopOtherDevices(mStudy, poEvent.device)

    Device.DeviceDao().updateLastSeenDateTime(poEvent.device)
    // Si l'étude n'est pas terminée
    if (mStudy.state != StudyState.FINISHED) {
      // Si l'appareil scanné n'est pas déjà dans la liste de l'étude
      if (!mStudy.devices.contains(poEvent.device)) {
        // The activity must have a current device here, or the !! throws. Details are scheduled
        // 3200 ms later, once the connection has had time to add the device to the study.
        presenter.connectDevice((activity as DrawerActivity).currentDevice!!, poEvent.device, mStudy)
        scheduleDeviceDetails(3200L, poEvent.device)
      } else {
        // Affichage d'un fragment Appareil
        if (mStudy.state != StudyState.FINISHED) {
          // A device that is already in the study opens its details at once, with no connection
          // step.
          showDeviceDetails(poEvent.device)
        }
      }
    } else {
      // Affichage d'un fragment Appareil
      if (mStudy.state != StudyState.FINISHED) {
        showDeviceDetails(poEvent.device)
      }
    }
  }

  @Subscribe
  fun onNoDeviceDetectedEventReceived(poEvent: EventLoad) {
    // When the bus reports that no device was detected, every device of the study is stopped.
    presenter.stopAllDevices(mStudy)
  }

  override fun onOptionsItemSelected(item: MenuItem?): Boolean {
    when (item?.itemId) {
      R.id.FragmentStudyDetails_MenuItem_StopStudy ->
        // Arrêter l'étude
        showDialogIfNotShowing(R.string.hint_ask_confirm_stop_study)

      R.id.FragmentStudyDetails_MenuItem_GalleryStudy ->
        // Afficher le gestionnaire de photos de cette étude
        showPicturesManagement()
    }

    // The superclass result is returned even for the two handled items.
    return super.onOptionsItemSelected(item)
  }

  override fun onResume() {
    super.onResume()

    // If the current study was created less than 1000 ms ago, a refresh event is posted. For
    // example, a study created at 10 000 ms and resumed at 10 400 ms gives 400 < 1000, so the
    // event is sent.
    if (Study.StudyDao().queryForCurrent() != null) {
      val now = System.currentTimeMillis()
      val current = Study.StudyDao().queryForCurrent()
      // Étude créée il y a moins d'une seconde
      if (now - current!!.date.time < 1000) {
        EventBus.post(EventRefresh())
      }
    }

    // Each resume rebuilds the swipe helper, the list and the header, just as a stop callback
    // does.
    onDevicesStopped()
  }

  @Subscribe
  fun onUpdateListEventReceived(poEvent: EventConfirm) {
    // A confirm event on the bus triggers the same full rebuild as onDevicesStopped.
    onDevicesStopped()
  }
  // endregion

  // region companion object --------------------------------------------------------------------------------------
  companion object
  // endregion
}
