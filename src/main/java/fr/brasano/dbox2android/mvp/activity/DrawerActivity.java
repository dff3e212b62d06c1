/*
 * Hosts the navigation drawer and one content container, acting as the Mosby MVP view whose
 * DevicePresenter handles device selection, USB intents and the current study. Fragments go
 * through showFragment, which either pushes onto the back stack or swaps out the last fragment.
 * The back-stack listener locks the drawer while entries exist, and that lock state then decides
 * whether the home button pops a fragment or toggles the drawer. The chosen device is kept in
 * currentDevice and handed back to the presenter on each resume, bus refresh and USB attach.
 * resumeCount tracks foreground state, and what onCreate registers is undone in onDestroy.
 */
package fr.brasano.dbox2android.mvp.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby3.mvp.MvpActivity;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.squareup.otto.Subscribe;

import fr.brasano.device.commands.DeviceCommander;
import fr.brasano.dbox2android.R;
import fr.brasano.dbox2android.core.bus.EventBus;
import fr.brasano.dbox2android.core.event.EventDeviceAdded;
import fr.brasano.dbox2android.core.event.EventNone;
import fr.brasano.dbox2android.core.event.EventRefresh;
import fr.brasano.dbox2android.core.event.EventTitle;
import fr.brasano.dbox2android.core.model.Device;
import fr.brasano.dbox2android.core.model.Study;
import fr.brasano.dbox2android.mvp.createStudy.ViewCreateStudy;
import fr.brasano.dbox2android.mvp.createStudy.ViewCreateStudyBuilder;
import fr.brasano.dbox2android.mvp.deviceDetails.ViewDeviceDetails;
import fr.brasano.dbox2android.mvp.studiesHistory.ViewStudiesHistory;
import fr.brasano.dbox2android.mvp.studiesHistory.StudiesHistoryBuilder;
import fr.brasano.dbox2android.mvp.studyDetail.ViewStudyDetails;
import fr.brasano.dbox2android.mvp.studyDetail.StudyDetailsBuilder;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class DrawerActivity extends MvpActivity<DrawerContract.DrawerView,
                                                             DrawerContract.DrawerPresenter> implements NavigationView.OnNavigationItemSelectedListener,
                                                                                                        FragmentManager.OnBackStackChangedListener,
                                                                                                        DrawerContract.DrawerView
{
    @BindView(R.id.DrawerActivity_DrawerLayout)
    public DrawerLayout mDrawerLayout;

    @BindView(R.id.DrawerActivity_Navigation)
    public NavigationView mNavigationView;

    /**
     * Created in onCreate; enableDrawer, disableDrawer and onOptionsItemSelected assume onCreate
     * has already run.
     */
    private ActionBarDrawerToggle drawerToggle;

    /**
     * Device last passed to showDevice, or null after clearDeviceSelection; refreshDevice chooses
     * between reselecting it and reporting no device from this value alone.
     */
    private DeviceCommander currentDevice;

    /**
     * Incremented in onResume and decremented in onPause, so it is 1 while in the foreground and 0
     * while paused; onNewIntent and clearDeviceSelection branch on it.
     */
    private int resumeCount;

    /**
     * Menu item shown as checked; updated on navigation and by showCurrentStudy, and re-applied in
     * onResume unless the drawer is locked.
     */
    private int selectedMenuItemId = R.id.DrawerMenuMain_item_CurrentStudy;

    /**
     * Registered in onCreate and unregistered in onDestroy; it only forwards detach broadcasts,
     * while attach intents are handled in onNewIntent.
     */
    private final BroadcastReceiver usbDetachReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context,
                              Intent intent)
        {
            if (Intrinsics.areEqual(intent.getAction(), UsbManager.ACTION_USB_DEVICE_DETACHED))
                DrawerActivity.getActivityPresenter(DrawerActivity.this).handleUsbIntent(intent);
        } // onReceive()

    }; // usbDetachReceiver

    /**
     * Asks Dexter for write access to external storage. Each ordinary denial triggers the same
     * request again through the listener below, so the prompt keeps returning until the user
     * grants it or denies it permanently.
     */
    private void requestStoragePermission()
    {
        Dexter.withActivity(this)
              .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
              .withListener(new PermissionListener()
                            {
                                @Override
                                public void onPermissionGranted(PermissionGrantedResponse response)
                                {
                                    // Nothing to do
                                } // onPermissionGranted()

                                @Override
                                public void onPermissionDenied(PermissionDeniedResponse response)
                                {
                                     // A denial starts the same request again through the static
                                     // retry helper, unless the user chose never to be asked again.
                                     if (!response.isPermanentlyDenied())
                                        DrawerActivity.retryStoragePermission(DrawerActivity.this);
                                } // onPermissionDenied()

                                @Override
                                public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
                                                                               PermissionToken token)
                                {
                                    // Proceeds straight to the system prompt without showing any
                                    // rationale to the user.
                                    if (token != null)
                                       token.continuePermissionRequest();
                                } // onPermissionRationaleShouldBeShown()

                            } //  new PermissionListener...
                            ).check();
    } // requestStoragePermission()

    // -------------------------------------------------------------------------------------------

    private <T> void popFragmentOfType(T poFragment)
    {
        // Pops only if some fragment's Kotlin class equals poFragment, and then pops the top
        // back-stack entry once, synchronously, whatever fragment that entry holds.
        FragmentManager fragmentManager = this.getSupportFragmentManager();

        List<Fragment> fragmentList = fragmentManager.getFragments();

        Fragment fragment = null;

        for (Fragment lFragment : fragmentList )
        {
            // The match is against the Kotlin class wrapper, so callers pass
            // Reflection.getOrCreateKotlinClass(...), as clearDeviceSelection does.
            if (Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(lFragment.getClass()), poFragment))
            {
                fragment = lFragment;
                break;
            } // if
        } // for

        if (fragment != null)
            this.getSupportFragmentManager().popBackStackImmediate();
    } // popFragmentOfType()

    // -------------------------------------------------------------------------------------------

    private <T> boolean containsFragmentOfType(T poFragmentClass)
    {
        // Same exact-class test as popFragmentOfType, but it only reports a match; a subclass of
        // the wanted fragment does not count.
        FragmentManager fragmentManager = this.getSupportFragmentManager();

        List<Fragment>  fragmentList = fragmentManager.getFragments();

        for (Fragment fragment : fragmentList)
        {
            if (Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(fragment.getClass()), poFragmentClass))
               return true;
        } // for

        return false;
    } // containsFragmentOfType()

    // -------------------------------------------------------------------------------------------

    private void refreshDevice()
    {
        // On va vérifier si il y avait un appareil connecté avant.
        if (this.currentDevice != null)
        {
            // Appareil connecté ? Hé bien c'est celui là qu'on va rafraichir !
            this.presenter.selectDevice(this.currentDevice);
        } // if
        else
        {
            // This runs from onResume, onNewIntent and EventRefresh, so while no device is
            // remembered the presenter hears onNoDeviceSelected on each of them.
            if (this.currentDevice == null)
                this.presenter.onNoDeviceSelected();
        } // else
    } // refreshDevice()

    // -------------------------------------------------------------------------------------------
    // > PUBLIC
    // -------------------------------------------------------------------------------------------

    @Override
    public void onBackStackChanged()
    {
        // Any back-stack entry locks the drawer closed and hides its indicator, and the home
        // button then pops instead of toggling; popping the last entry unlocks it again.
        if (this.getSupportFragmentManager().getBackStackEntryCount() > 0)
            this.disableDrawer();
        else
            this.enableDrawer();
    } // onBackStackChanged()

    // -------------------------------------------------------------------------------------------

    public final void showFragment(Fragment poFragment,
                                   boolean pbAddToBackStack)
    {
        // Runs first and commits synchronously, so a replaced device-details fragment is already
        // gone when the fragment list is read below.
        this.removeDuplicateDeviceDetails(poFragment);

        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();

        // The fragment is only added, never replaced in one step, so earlier fragments stay
        // attached unless removed below or popped later.
        fragmentTransaction.add(R.id.DrawerActivity_Content, poFragment);

        // With the back stack, the previous fragment stays and Back or the home button returns to
        // it; the entry is tagged with the fragment's toString.
        if (pbAddToBackStack)
           fragmentTransaction.addToBackStack(poFragment.toString());
        else
        {
            // Otherwise the last fragment in the manager's list is removed in the same
            // transaction; the new fragment is not in that list yet because nothing is committed.
            // For example, with [A, B] present, showing C this way leaves [A, C].
            if (!this.getSupportFragmentManager().getFragments().isEmpty())
               fragmentTransaction
                     .remove(CollectionsKt.last(this.getSupportFragmentManager().getFragments()));
        } // else

        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // commit is asynchronous, so the manager's fragment list changes only after this method
        // has returned.
        fragmentTransaction.commit();
    } // showFragment()

    // -------------------------------------------------------------------------------------------

    @Override
    public void showDevice(DeviceCommander poDevice)
    {
        this.currentDevice = poDevice;     // Conserve le PAD sélectionné.
        // Stored first so later refreshes (resume, bus refresh, USB attach) reselect this same
        // device.
        this.presenter.selectDevice(poDevice);
    } // showDevice()

    // -------------------------------------------------------------------------------------------

    @Override
    public void showDeviceDetails(Device poDevice)
    {
        // Posts EventDeviceAdded only while no ViewDeviceDetails is present, so repeated calls
        // with a details view open post nothing.
        if (!this.containsFragmentOfType(Reflection.getOrCreateKotlinClass(ViewDeviceDetails.class)))
            EventBus.INSTANCE.post(new EventDeviceAdded(poDevice));
    } // showDeviceDetails()

    // -------------------------------------------------------------------------------------------

    @Override
    public void showStudyDetails(Study poStudy)
    {
        ViewStudyDetails studyDetails = new StudyDetailsBuilder(poStudy).build();
        // Shown without a back-stack entry, so it takes the place of the current last fragment.
        this.showFragment(studyDetails, false);
    } // showStudyDetails()

    // -------------------------------------------------------------------------------------------

    @Override
    public void showCreateStudy()
    {
        ViewCreateStudy loVue = new ViewCreateStudyBuilder().build();
        // Same swap as showStudyDetails: no back-stack entry, and the last fragment is removed.
        this.showFragment(loVue, false);
    } // showCreateStudy()

    // -------------------------------------------------------------------------------------------

    @Override
    public void showCommunicationError()
    {
        Toast.makeText(this, R.string.communication_with_device_error, Toast.LENGTH_SHORT).show();
    }// showCommunicationError()

    // -------------------------------------------------------------------------------------------
    // > Surcharges.
    // -------------------------------------------------------------------------------------------

    @Override
    public DrawerContract.DrawerPresenter createPresenter()
    {
        // Mosby calls this to obtain the presenter that it then keeps in the presenter field used
        // throughout this class.
        return this.newPresenter();
    } // createPresenter()

    // -------------------------------------------------------------------------------------------

    public DrawerContract.DrawerPresenter newPresenter()
    {
        return new DevicePresenter(this);
    } // newPresenter()

    // -------------------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // super.onCreate comes first so Mosby has created the presenter before
        // presenter.onViewCreated is called below.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_drawer);
        // Binding must follow setContentView, since the drawer and navigation views are looked up
        // in that layout.
        ButterKnife.bind(this);

        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeButtonEnabled(true);
        // From here until onDestroy, the @Subscribe methods below receive EventNone, EventRefresh
        // and EventTitle.
        EventBus.INSTANCE.register(this);

        // >> Menu
        this.drawerToggle = new ActionBarDrawerToggle(this,
                                                      this.mDrawerLayout,
                                                      R.string.drawer_open,
                                                      R.string.drawer_close);

        this.mDrawerLayout.addDrawerListener(this.drawerToggle);
        // Makes the indicator match the drawer's current open or closed state.
        this.drawerToggle.syncState();
        this.mNavigationView.setNavigationItemSelectedListener(this);
        // From now on every back-stack change locks or unlocks the drawer through
        // onBackStackChanged.
        this.getSupportFragmentManager().addOnBackStackChangedListener(this);

        this.presenter.onViewCreated();

        this.registerReceiver(this.usbDetachReceiver,
                              new IntentFilter(UsbManager.ACTION_USB_DEVICE_DETACHED)
                             );

        this.requestStoragePermission();
    } // onCreate()

    // -------------------------------------------------------------------------------------------

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Undoes the receiver registration made in onCreate.
        this.unregisterReceiver(this.usbDetachReceiver);
        // Undoes the bus registration of onCreate, so the bus keeps no destroyed activity.
        EventBus.INSTANCE.unregister(this);
        // Detaches the toggle added as a drawer listener in onCreate.
        this.mDrawerLayout.removeDrawerListener(this.drawerToggle);
    } // onDestroy()

    // -------------------------------------------------------------------------------------------

    @Subscribe
    public final void onEventConnectedToPcReceived(final EventNone poEvent)
    {
        Toast.makeText(this, "connecté à un pc", Toast.LENGTH_SHORT).show();
    } // onEventConnectedToPcReceived()

    // -------------------------------------------------------------------------------------------

    @Subscribe
    public final void onEventSearchForDevice(final EventRefresh poEvent)
    {
        // A bus refresh reselects the remembered device or reports that none is selected.
        this.refreshDevice();
    } //  onEventSearchForDevice()

    // -------------------------------------------------------------------------------------------

    @Subscribe
    public final void onEventSetTitleAndOrSubtitleReceived(final EventTitle poEventTitle)
    {
        // Nothing happens when there is no action bar or no event.
        if (this.getSupportActionBar() != null && poEventTitle != null)
        {
            this.getSupportActionBar().setTitle(poEventTitle.getTitle());

            // A null subtitle clears any subtitle left by an earlier event instead of keeping it
            // on screen.
            if (poEventTitle.getSubTitle() != null)
            {
                this.getSupportActionBar().setSubtitle(poEventTitle.getSubTitle());
            } // if
            else
            {
                this.getSupportActionBar().setSubtitle(null);
            } // else
        } // if
    } // onEventSetTitleAndOrSubtitleReceived()

    // -------------------------------------------------------------------------------------------

    @Override
    public boolean onNavigationItemSelected(final MenuItem poItem)
    {
        this.mNavigationView.setCheckedItem(poItem.getItemId());
        // Recorded so onResume can re-check this item after the activity comes back.
        this.selectedMenuItemId = poItem.getItemId();

        // Only the two drawer items open content; any other id just closes the drawer.
        switch (poItem.getItemId())
        {
            case R.id.DrawerMenuMain_item_CurrentStudy:
                this.showCurrentStudy();
                break;

            case R.id.DrawerMenuMain_item_Studies:
                ViewStudiesHistory studiesHistory = new StudiesHistoryBuilder().build();
                // No back-stack entry, so the history list replaces the current last fragment.
                this.showFragment(studiesHistory, false);
                break;

            default:
                // Rien à faire.
        } // switch

        this.mDrawerLayout.closeDrawers();
        // Returning true displays the tapped item as selected.
        return true;
    } // onNavigationItemSelected()

    // -------------------------------------------------------------------------------------------

    @Override
    protected void onNewIntent(Intent poIntent)
    {
        // A USB attach refreshes the device only when resumeCount is 0 or 1, and is ignored
        // otherwise. A detach goes to the presenter just as the broadcast receiver sends it, and
        // any other action is ignored.
        if ((this.resumeCount == 1 || this.resumeCount == 0) &&
            Intrinsics.areEqual(poIntent.getAction(), UsbManager.ACTION_USB_DEVICE_ATTACHED))
           this.refreshDevice();
        else if (Intrinsics.areEqual(poIntent.getAction(), UsbManager.ACTION_USB_DEVICE_DETACHED))
                this.presenter.handleUsbIntent(poIntent);
    } // onNewIntent()

    // -------------------------------------------------------------------------------------------

    @Override
    public boolean onOptionsItemSelected(MenuItem poItem)
    {
        // The result tells Android whether the item was consumed; the sync command returns false
        // so it is not consumed here and can reach a fragment's menu handler.
        boolean lbReturn;

        // Locked closed means back-stack entries exist (see onBackStackChanged), so home pops the
        // top entry, asynchronously, instead of opening the drawer.
        if (this.mDrawerLayout.getDrawerLockMode(this.mNavigationView) == DrawerLayout.LOCK_MODE_LOCKED_CLOSED
            && poItem.getItemId() == android.R.id.home)
        {
            this.getSupportFragmentManager().popBackStack();
            lbReturn = true;
        } // if
        else if (poItem.getItemId() == R.id.MenuDeviceDetails_Item_SendSynchCommand)
                 lbReturn = false;
             else
             {
                 // Otherwise the toggle opens or closes the drawer for home and returns false for
                 // other items.
                 lbReturn = this.drawerToggle.onOptionsItemSelected(poItem);
             } //  else if

        return lbReturn;
    } // onOptionsItemSelected()

    // -------------------------------------------------------------------------------------------

    @Override
    protected void onResume()
    {
        // The checked item is re-applied only while the drawer is usable, that is, while the back
        // stack is empty.
        if (this.mDrawerLayout.getDrawerLockMode(this.mNavigationView) != DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
           this.mNavigationView.setCheckedItem(this.selectedMenuItemId);

        // Counted before super.onResume: the first resume takes it from 0 to 1, and the matching
        // pause brings it back to 0.
        ++this.resumeCount;
        super.onResume();

        // Every return to the foreground reselects the remembered device or reports that there is
        // none.
        this.refreshDevice();
    } // onResume()

    // -------------------------------------------------------------------------------------------

    @Override
    protected void onPause()
    {
        super.onPause();
        --this.resumeCount;
    } // onPause()

    // -------------------------------------------------------------------------------------------

    public final void enableDrawer()
    {
        // Called by onBackStackChanged once the back stack is empty: it shows the indicator again
        // and lets the drawer open.
        this.drawerToggle.setDrawerIndicatorEnabled(true);
        this.mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    } // enableDrawer()

    // -------------------------------------------------------------------------------------------

    public final void disableDrawer()
    {
        // Locks the drawer closed; onOptionsItemSelected and onResume both test this lock mode.
        this.drawerToggle.setDrawerIndicatorEnabled(false);

        this.mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    } //  disableDrawer()

    // -------------------------------------------------------------------------------------------

    public void showCurrentStudy()
    {
        // Checks and records the current-study item as a tap would, then hands the request to the
        // presenter.
        this.mNavigationView.setCheckedItem(R.id.DrawerMenuMain_item_CurrentStudy);
        this.selectedMenuItemId = R.id.DrawerMenuMain_item_CurrentStudy;
        this
                .presenter
                .onCurrentStudyRequested();
    } // showCurrentStudy()

    // -------------------------------------------------------------------------------------------

    public final DeviceCommander getCurrentDevice()
    {
        return this.currentDevice;
    } // getCurrentDevice()

    // -------------------------------------------------------------------------------------------
    
    @Override
    public void clearDeviceSelection()
    {
        // The presenter is told while the device is still known; the field is then cleared either
        // way.
        if (this.currentDevice != null)
           this.presenter.deselectDevice(this.currentDevice);

        this.currentDevice = null;

        // Device details are popped only while the activity is resumed (count 1); while paused
        // they are left in place.
        if (this.resumeCount == 1)
           this.popFragmentOfType(Reflection.getOrCreateKotlinClass(ViewDeviceDetails.class));
    } // clearDeviceSelection()

    // -------------------------------------------------------------------------------------------
    // > Compagnon.
    // -------------------------------------------------------------------------------------------

    public static final Companion companion = new Companion((DefaultConstructorMarker) null);

    /**
     * Holds no state or members besides its constructors.
     */
    public static final class Companion
    {
        private Companion()
        {}

        public Companion(DefaultConstructorMarker poMarker)
        {
            this();
        }
    } // Companion

    // -------------------------------------------------------------------------------------------

    public static final void retryStoragePermission(DrawerActivity poThis)
    {
        // Static bridge that lets the anonymous permission listener restart the request on this
        // activity.
        poThis.requestStoragePermission();
    } // retryStoragePermission()

    // -------------------------------------------------------------------------------------------

    public static final DrawerContract.DrawerPresenter getActivityPresenter(DrawerActivity poThis)
    {
        // Static bridge that gives the anonymous USB receiver access to the presenter field.
        return poThis.presenter;
    } // getActivityPresenter()

    // -------------------------------------------------------------------------------------------

    private void removeDuplicateDeviceDetails(Fragment poViewDetails)
    {
        // Acts only when the fragment being shown is itself exactly a ViewDeviceDetails and one is
        // already in the manager.
        boolean containsFragmentOfType = false;
        List<Fragment> fragments = this.getSupportFragmentManager().getFragments();

        for (Fragment fragment : fragments)
        {
            if (Intrinsics.areEqual(fragment.getClass(), ViewDeviceDetails.class) && Intrinsics.areEqual(poViewDetails.getClass(), ViewDeviceDetails.class))
            {
                containsFragmentOfType = true;
                break;
            } // if
        } // for

        if (containsFragmentOfType)
        {
            FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
            // Finds that first match again; the loop above already found one in this same list.
            Iterator<Fragment> fragmentIterator = this.getSupportFragmentManager().getFragments().iterator();
            Fragment element;

            while (true)
            {
                if (!fragmentIterator.hasNext())
                   throw new NoSuchElementException("Collection contains no element matching the predicate.");

                element = fragmentIterator.next();

                if (Intrinsics.areEqual(element.getClass(), ViewDeviceDetails.class) && Intrinsics.areEqual(poViewDetails.getClass(), ViewDeviceDetails.class))
                   break;
            } // while

            // commitNow removes it before showFragment opens its own transaction, so that
            // transaction's last-fragment removal sees the list without it.
            fragmentTransaction.remove(element).commitNow();
        } // if
    } // removeDuplicateDeviceDetails()

} // class DrawerActivity
