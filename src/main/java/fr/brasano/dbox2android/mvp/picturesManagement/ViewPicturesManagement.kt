package fr.brasano.dbox2android.mvp.picturesManagement

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import android.support.v4.app.ActivityCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.orhanobut.logger.Logger
import com.hannesdorfmann.fragmentargs.FragmentArgs
import com.hannesdorfmann.mosby3.mvp.MvpFragment
import com.squareup.otto.Subscribe

import fr.brasano.dbox2android.R
import fr.brasano.dbox2android.core.bus.EventBus
import fr.brasano.dbox2android.core.event.EventPictureSelected
import fr.brasano.dbox2android.core.event.EventTitle
import fr.brasano.dbox2android.core.model.Device
import fr.brasano.dbox2android.core.model.Picture
import fr.brasano.dbox2android.core.model.PictureDevice
import fr.brasano.dbox2android.core.model.PictureStudy
import fr.brasano.dbox2android.core.model.Study
import fr.brasano.dbox2android.core.views.PictureCell
import fr.brasano.dbox2android.mvp.picturesManagement.PicturesManagementContract.PicturesManagementPresenter
import fr.brasano.dbox2android.mvp.picturesManagement.PicturesManagementContract.PicturesManagementView

import io.nlopez.smartadapters.SmartAdapter
import io.nlopez.smartadapters.adapters.RecyclerMultiAdapter

class ViewPicturesManagement : MvpFragment<PicturesManagementView, PicturesManagementPresenter>(), PicturesManagementView {


    private var pictures = mutableListOf<Picture>()
    private var device: Device? = null
    private var study: Study? = null
    private lateinit var adapter: RecyclerMultiAdapter
    private lateinit var mode: Mode

    @BindView(R.id.FragmentViewDevicePicturesManagement_RV_Pictures)
    lateinit var mRVPictures: RecyclerView

    private var unbinder: Unbinder? = null
    private var pictureCount: Int = 0

    /**
     * Permet de créer une instance de picture selon le mode de notre vue
     * @param path: String précisant le path de la picture (requis)
     * @return Picture
     */
    private fun createPicture(path: String): Picture? {
        var picture: Picture? = null
        when (mode) {
            // The picture goes into the owning study's or device's list as well as the caller's
            // list. The local list is a copy made in updateToolbar, so both must be updated.
            Mode.STUDY_PICTURES -> {
                picture = PictureStudy(path)
                study!!.pictures!!.add(picture)
            }
            Mode.DEVICE_PICTURES -> {
                picture = PictureDevice(path)
                device!!.pictureDevices!!.add(picture)
            }
        }
        return picture
    }

    /**
     * Permet de retirer une picture selon le mode de notre vue
     * @param picture Instance de la picture à retirer.
     */
    private fun removePicture(picture: Picture) {
        when (mode) {

            // This mirrors createPicture, so the model list stays in step with the displayed list.
            Mode.STUDY_PICTURES -> {
                study!!.pictures!!.remove(picture)
            }
            Mode.DEVICE_PICTURES -> {
                device!!.pictureDevices!!.remove(picture)
            }
        }
    }

    private fun addPicturePaths(paths: List<String?>) {
        for (path in paths) {
            // Null paths (for example an image row with no DATA value) are skipped.
            val picture = path?.let { createPicture(it) }
            if (picture != null) {
                pictures.add(picture)

            }
            adapter.notifyDataSetChanged()

        }
    }

    /** Extract the new image paths from the cursor by saturating from oldCursorCount to newCursor count
     *
     * @param cursor           Picture Cursor
     * @param oldCursorCount   the number of pictures in the db prior to the camera app
     * @return An array containing every new pictures path
     */
    private fun extractNewPaths(cursor: Cursor, oldCursorCount: Int): Array<String?>? {
        // The MediaStore cursor is sorted by date_added ascending, so images taken since the
        // snapshot sit at the end, from position oldCursorCount onward. With 10 images before and
        // 12 after, positions 10 and 11 fill paths[0] and paths[1]. A count that did not grow
        // (capture cancelled, or images deleted meanwhile) gives null.
        val newItemCount: Int = cursor.count - oldCursorCount
        if (newItemCount <= 0) return null

        //on y créé un tableau de strings qui comportera tous les nouveaux paths de photos
        val paths = arrayOfNulls<String>(newItemCount)
        var data: Int = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
        for (i in oldCursorCount until cursor.count) {
            cursor.moveToPosition(i)
            paths[i - oldCursorCount] = cursor.getString(data)
        }
        return paths
    }

    /**
     * Setup des mosaiques de picture
     */
    private fun setupAdapter() {

        when (mode) {
            // Only the class matching the mode is mapped to a cell, so the list holds a single
            // Picture subtype.
            Mode.STUDY_PICTURES -> adapter = SmartAdapter.items(pictures).map(PictureStudy::class.java, PictureCell::class.java).into(mRVPictures)
            Mode.DEVICE_PICTURES -> adapter = SmartAdapter.items(pictures).map(PictureDevice::class.java, PictureCell::class.java).into(mRVPictures)
        }

    }

    /**
     * Permet d'envoyer des données envoyées en paramètre dans le presenter
     */
    private fun pushDataToPresenter() {
        when (mode) {
            Mode.STUDY_PICTURES -> presenter.checkStudyPictures(study!!)
            Mode.DEVICE_PICTURES -> presenter.checkDevicePictures(device!!)
        }
    }

    /**
     * Mise à jour du titre de la toolbar selon le fragment appelant
     */
    private fun updateToolbar() {
        when (mode) {
            Mode.STUDY_PICTURES -> {
                if (study!!.pictures != null) pictures = study!!.pictures!!.toMutableList<Picture>()
                EventBus.post(EventTitle(study!!.name.toUpperCase(), getString(R.string.title_galery_pictures)))
            }
            Mode.DEVICE_PICTURES -> {
                if (device!!.pictureDevices != null) pictures = device!!.pictureDevices!!.toMutableList<Picture>()
                EventBus.post(EventTitle(device!!.serialNumberOfDevice + " - " + device!!.position, getString(R.string.title_galery_pictures)))
            }
        }
    }

    /**
     * Décider du mode à adopter selon l'auteur de l'événement
     */
    private fun selectMode() {
        // Device wins when both are set. If neither is set, mode stays uninitialized and every
        // later when(mode) throws, so one of them must be provided before onCreate.
        if (device != null) {
            mode = Mode.DEVICE_PICTURES
        } else if (study != null) {
            mode = Mode.STUDY_PICTURES
        }
    }

    /**
     * Méthode permettant de vérifier que l'utilisateur a accordé les autorisations nécessaires.
     * Si tel est le cas, la caméra s'ouvre. Sinon, on déclenche la demande d'accorder les autorisations nécessaires.
     */
    private fun checkPermissionsAndOpenCamera() {
        //on vérifie que l'on a les permissions pour utiliser la caméra
        if (ActivityCompat.checkSelfPermission(context!!, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Permissions are requested one at a time, camera first. onRequestPermissionsResult
            // calls back into this method to ask for the next one.
            requestPermissions(arrayOf(Manifest.permission.CAMERA), ACCESS_CAMERA_PERMISSION_CODE)
            return
        } else if (ActivityCompat.checkSelfPermission(context!!, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), ACCESS_IMAGE_PERMISSION_CODE)
            return
        }

        //si l'on dispose des permissions, on peut ouvrir la cam
        openCamera()

    }

    /**
     * Méthode ouvrant la caméra
     * Pour cela, on compte d'abord le nombre de photos, afin d'avoir un point de repère pour plus tard
     * On vérifie que l'actvité a été créée
     * Ensuite, on vérifie que l'on peut ouvrir la caméra, sans quoi le device ne dispose pas d'appareil photo. On informera l'utilisateur si tel est la cas
     */
    private fun openCamera() {

        //on doit rafraichir notre pictureCount actuel avant de passer à la caméra pour avoir un point de repère pour l'appel onActivityresult
        val cursor = queryImageCursor()
        // This count is the baseline that handleCameraResult compares against. It must be taken
        // before the camera starts, or new photos would be counted as old ones.
        pictureCount = cursor.count
        cursor.close()

        val takePictureIntent = Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA)

        if (activity!!.packageManager.queryIntentActivities(takePictureIntent, 0).size > 0) {
            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE)
        } else {
            Toast.makeText(context, resources.getString(R.string.no_camera_app), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Méthode permettant de s'occuper du retour de l'appareil photo suite à une prise de photo.
     */
    private fun handleCameraResult() {
        try {
            // use closes the cursor even when adding the pictures throws.
            queryImageCursor().use { cursor ->
                // resultCode is never read. Whether photos were taken is judged only by the growth
                // of the image count since openCamera.
                val paths = extractNewPaths(cursor, pictureCount)
                if (paths != null) {
                    addPicturePaths(paths.asList())
                }
            }
        } catch (poEx: KotlinNullPointerException) {
            poEx.message?.let { Logger.d(it) }
        }

    }


    /**
     * Query the Image MediaStore and return a Cursor over all the images
     *
     * @return A Cursor over all images, sorted by date added.
     */
    private fun queryImageCursor(): Cursor {
        val columns = arrayOf(MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns._ID)
        // DATA is among the requested columns, so getColumnIndex in extractNewPaths finds it. The
        // sort order has no direction, so it is ascending.
        return activity!!.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, "date_added")
    }

    fun setDevice(device: Device?) {
        this.device = device
    }

    fun setStudy(study: Study?) {
        this.study = study
    }

    override fun createPresenter(): PicturesManagementPresenter {
        return PicturesManagementPresenterImpl()
    }

    override fun onPicturesEmpty() {
        checkPermissionsAndOpenCamera()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        pushDataToPresenter()
    }

    /**
     * Si le code d'accès est le REQUEST_IMAGE_CAPTURE, on appelle la tache "handleCameraResult" qui se chargera de récupérer le cursor, puis d'appeler "addPicturePaths"
     * Si la liste est vide, revient à la vue précédente
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_IMAGE_CAPTURE -> {
                //on gère le retour de capture
                handleCameraResult()
                // When the screen opened with no pictures, onPicturesEmpty launched the camera
                // straight away. If nothing was captured, the list is still empty and the screen
                // is left.
                if (pictures.isEmpty()) {
                    // retour à la vue précédente
                    activity!!.supportFragmentManager.popBackStack()
                }
            }
        }
    }

    /**
     * Définir les variables utilisées
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.d("on Crée la vue de prise de photos")
        // This registration is paired with the unregister in onDestroy, not onDestroyView, so
        // delete events are received for the whole fragment lifetime.
        EventBus.register(this)
        // The injected arguments must be in place before selectMode reads device and study.
        // selectMode must in turn run before updateToolbar, which reads mode.
        FragmentArgs.inject(this)
        selectMode()
        updateToolbar()
    }

    /**
     * On défini ici la vue à afficher sur l'écran
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_view_device_pictures_management, container, false)
        unbinder = ButterKnife.bind(this, v)
        // The pictures are shown in a two-column grid.
        mRVPictures.layoutManager = GridLayoutManager(context, 2)
        // This runs again here so that a recreated view rebuilds its list from the model's current
        // pictures before the adapter is bound to it.
        updateToolbar()
        setupAdapter()
        return v
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder!!.unbind()
    }

    /**
     * Evenement lorsque l'on a demandé la suppression d'une picture
     */
    @Subscribe
    fun onEventDeletePictureReceived(poEvent: EventPictureSelected) {
        // The picture is removed from the model, from the local list and from the adapter. Leaving
        // out any one of these would let them drift apart.
        this.removePicture(poEvent.picture)
        pictures.remove(poEvent.picture)
        adapter.delItem(poEvent.picture)
    }

    /**
     * Méthode permettant d'attendre que l'on ait autorisé à accéder à la caméra. Si tel est le cas, on ouvre la caméra, sinon on ne fait rien (ie, on attend que l'utilisateur accepte ou deny)
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == ACCESS_CAMERA_PERMISSION_CODE || requestCode == ACCESS_IMAGE_PERMISSION_CODE) {
            // Each request carries a single permission, so only grantResults[0] matters. An empty
            // result (request interrupted) or a denial does nothing.
            if (!grantResults.isEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkPermissionsAndOpenCamera()
            }
        }
    }

    @OnClick(R.id.FragmentViewDevicePicturesManagement_FAB_AddPicture)
    fun onViewClicked() {
        checkPermissionsAndOpenCamera()
    }

    private enum class Mode {
        STUDY_PICTURES,
        DEVICE_PICTURES
    }

    companion object {
        /**
         * These distinct request codes route the camera result and the two permission results to
         * the right handlers.
         */
        private val REQUEST_IMAGE_CAPTURE = 1
        private val ACCESS_CAMERA_PERMISSION_CODE = 2
        private val ACCESS_IMAGE_PERMISSION_CODE = 3
    }
}
