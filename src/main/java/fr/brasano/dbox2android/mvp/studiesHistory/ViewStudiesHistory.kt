/*
 * Lists finished studies in a RecyclerView and lets the user duplicate one of them. Each onStart
 * asks the presenter to load the studies, and showStudies replaces both the local list and the
 * adapter's items. A long press marks one study as selected, reports it to the presenter and opens
 * a contextual action mode. That mode's duplicate item asks the presenter to show the selection.
 * showStudy then either warns that a current study already exists or runs a confirmation dialog
 * and a title dialog, ending in presenter.duplicateStudy. Closing the action mode re-enables the
 * drawer and clears the selection in both the presenter and the list.
 */
package fr.brasano.dbox2android.mvp.studiesHistory

import android.os.Bundle
import android.support.v7.view.ActionMode
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.hannesdorfmann.fragmentargs.FragmentArgs
import com.hannesdorfmann.mosby3.mvp.MvpFragment
import fr.brasano.dbox2android.R
import fr.brasano.dbox2android.core.bus.EventBus
import fr.brasano.dbox2android.core.event.EventTitle
import fr.brasano.dbox2android.core.model.Study
import fr.brasano.dbox2android.core.views.StudyCell
import fr.brasano.dbox2android.mvp.activity.DrawerActivity
import fr.brasano.dbox2android.mvp.studiesHistory.StudiesHistoryContract.StudiesHistoryPresenter
import fr.brasano.dbox2android.mvp.studiesHistory.StudiesHistoryContract.StudiesHistoryView
import fr.brasano.dbox2android.mvp.studyDetail.StudyDetailsBuilder
import io.nlopez.smartadapters.SmartAdapter
import io.nlopez.smartadapters.adapters.RecyclerMultiAdapter
import io.nlopez.smartadapters.utils.ViewEventListener

class ViewStudiesHistory : MvpFragment<StudiesHistoryView, StudiesHistoryPresenter>(), StudiesHistoryView {

    @BindView(R.id.FragmentStudiesManagement_List_Studies)
    internal lateinit var mList: RecyclerView

    /**
     * Non-null only while the contextual mode is open; onDestroyActionMode resets it so the next
     * long press starts a fresh mode.
     */
    private var actionMode: ActionMode? = null

    private lateinit var multiAdapter: RecyclerMultiAdapter

    private lateinit var unbinder: Unbinder

    private var viewCache: HashMap<*, *>? = null

    /**
     * Adapter event positions index into this list, so it must stay in step with the adapter's
     * items.
     */
    private var studies: MutableList<Study> = ArrayList()

    private val actionModeCallback = ActionModeCallback()

    private inner class ActionModeCallback : ActionMode.Callback {

        // Called when the action mode is created: shows the selection menu
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            val inflater = mode.menuInflater
            (activity as DrawerActivity).disableDrawer()
            inflater.inflate(R.menu.context_menu_study_selected, menu)
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            // Returning false tells the framework the menu was not changed here.
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.item_duplicate -> {
                    presenter.showSelectedStudy()
                    // finish runs after showSelectedStudy because finishing triggers
                    // onDestroyActionMode, which clears the presenter's selected study.
                    mode.finish()
                    return true
                }
            }
            // Any other menu item is reported as unhandled.
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            (activity as DrawerActivity).enableDrawer()
            actionMode = null
            presenter.clearSelectedStudy()
            clearSelection()
        }
    }

    override fun onResume() {
        super.onResume()
        // An action mode left open when the fragment comes back is closed, which also clears any
        // stale selection.
        finishActionMode()
        EventBus.post(EventTitle(getString(R.string.title_completed_studies)))
    }

    override fun onStart() {
        super.onStart()
        // Studies are reloaded on every start, not just the first time.
        presenter.loadFinishedStudies()
    }

    private fun selectStudy(position: Int) {
        // Only one study can be selected. Example: after a long press on position 0, a long press
        // on position 2 first unflags 0, then flags and redraws 2.
        clearSelection()
        studies[position].isSelected = true
        multiAdapter.notifyItemChanged(position)
        presenter.selectStudy(studies[position])
        // A later long press while the mode is open only moves the selection and does not start a
        // second mode.
        if (actionMode == null) {
            actionMode = (activity as DrawerActivity).startSupportActionMode(actionModeCallback)
        }
    }

    private fun showDuplicateDialog(study: Study, onTitleEntered: (Study, String) -> Unit) {
        MaterialDialog.Builder(context!!)
                .title(R.string.title_fill_study)
                .customView(R.layout.layout_duplicate_study_title , false)
                .positiveText(R.string.title_button_validate)
                .negativeText(R.string.dialog_cancel)
                .onPositive(DuplicateConfirmListener(onTitleEntered, study))
                .build().show()
    }

    private fun confirmDuplicate(study: Study) {
        MaterialDialog.Builder(context!!)
                .title(R.string.confirmation)
                .content(R.string.content_ask_confirmation_duplicate_study)
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .onPositive { _, _ ->
                    showDuplicateDialog(study) { poStudy: Study , psTitle: String ->
                        presenter.duplicateStudy(poStudy , psTitle) } }
                .build().show()
    }

    /**
     * On the positive button, reads the typed title from the dialog's custom view and passes it on
     * unchanged, even when it is empty.
     */
    private class DuplicateConfirmListener(private val onTitleEntered: (Study, String) -> Unit, private val study: Study) : MaterialDialog.SingleButtonCallback {
        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
            val etTitle = dialog.customView!!.findViewById<EditText>(R.id.LayoutDuplicateStudyTitle_EditText_NameStudy)
            val title = etTitle.text.toString()

            onTitleEntered(study, title)
        }
    }

    private fun finishActionMode() {
        if (actionMode != null) {
            actionMode!!.finish()
        }
    }

    private fun clearSelection() {
        for (study in studies) {
            study.isSelected = false
        }
        // The whole list is refreshed because the previously selected row is not tracked.
        multiAdapter.notifyDataSetChanged()
    }

    private fun showCurrentStudyWarning() {
        MaterialDialog.Builder(context!!)
                .title(R.string.warning)
                .content(R.string.content_user_already_have_current_study)
                .build().show()
    }

    override fun showStudy(poStudy: Study) {
        // A non-null current study blocks duplication, so only the warning is shown.
        if (Study.StudyDao().queryForCurrent() != null) {
            showCurrentStudyWarning()
        } else {
            confirmDuplicate(poStudy)
        }
    }

    override fun showStudies(poList: MutableList<Study>) {
        // The reference is replaced so later position lookups in selectStudy and the click handler
        // match the adapter's new items.
        studies = poList
        multiAdapter.clearItems()
        multiAdapter.addItems(poList)
    }

    override fun createPresenter(): StudiesHistoryPresenter {
        return StudiesHistoryPresenterImpl(context!!)
    }

    fun clearViewCache() {
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder.unbind()
        // Balances the register call made in onCreateView.
        EventBus.unregister(this)

        clearViewCache()
    }

    /**
     * After a successful duplication, the activity is asked to show the current study.
     */
    override fun onStudyDuplicated() {
        (activity as DrawerActivity).showCurrentStudy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_view_studies_management, container, false)

        // Binding must happen before mList is used below; the unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view)
        FragmentArgs.inject(this)

        mList.layoutManager = LinearLayoutManager(context)

        mList.addItemDecoration(DividerItemDecoration(context , LinearLayoutManager.VERTICAL))

        // Each Study is drawn by a StudyCell, which reports click and long-press events to the
        // listener below.
        multiAdapter = SmartAdapter
                .items(studies)
                .map(Study::class.java , StudyCell::class.java)
                .listener(object : ViewEventListener<Any> {
                    override fun onViewEvent(eventId: Int, o: Any, position: Int, view: View?) {
                        // Event ids sent by the study cells
                        if (eventId == StudyCell.ID_LONG_PRESSED) {
                            selectStudy(position)
                        } else if (eventId == StudyCell.ID_CLICK) {
                            (activity as DrawerActivity).showFragment(StudyDetailsBuilder(studies[position]).build(), true)
                        }
                    }
                }).into(mList)

        // Registered once per created view; the matching unregister is in onDestroyView.
        EventBus.register(this)

        return view
    }
}
