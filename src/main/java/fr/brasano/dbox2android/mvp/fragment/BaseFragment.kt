package fr.brasano.dbox2android.mvp.fragment

import com.hannesdorfmann.mosby3.mvp.MvpFragment
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import fr.brasano.dbox2android.mvp.activity.DrawerActivity
import java.util.HashMap

/**
 * A base fragment used to create Views for the application. Must be extended.
 */
abstract class BaseFragment<T : MvpView, F : MvpPresenter<T>> : MvpFragment<T, F>() {
    private var cache: HashMap<Any, Any>? = null

    open fun clearCache() {
        if (cache != null) {
            cache!!.clear()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun onResume() {
        super.onResume()
        // Assumes the host activity is a DrawerActivity; any other host throws ClassCastException.
        // With no current device, this fragment's cache is cleared on every resume.
        if ((activity as DrawerActivity).currentDevice == null) {
            clearCache()
        }
    }
}
