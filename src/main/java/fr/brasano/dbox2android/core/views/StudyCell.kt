/*
 * Renders one Study as a horizontal row. After inflation, ButterKnife binds the child views and
 * the row is set to full width with wrapped height. bind then stores the study, tints the
 * container grey when the study is selected, fills in the upper-cased name and vehicle type and a
 * French-locale date, and attaches click and long-press listeners that report ID_CLICK or
 * ID_LONG_PRESSED through notifyItemAction. bind needs onViewInflated to have run first, since
 * that is the only place the lateinit views are assigned.
 */
package fr.brasano.dbox2android.core.views

import android.content.Context
import android.support.v4.content.ContextCompat
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import fr.brasano.dbox2android.R
import fr.brasano.dbox2android.core.model.Study

import io.nlopez.smartadapters.views.BindableLinearLayout

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Cell view showing one [Study].
 */
class StudyCell(poContext: Context) : BindableLinearLayout<Study>(poContext) {

    @BindView(R.id.LayoutCellView_CardView_Study)
    lateinit var mLayoutContainer: LinearLayout
    @BindView(R.id.LayoutCellView_TextView_DateStudy)
    lateinit var mTextViewDateStudy: TextView
    @BindView(R.id.LayoutCellView_TextView_NameStudy)
    lateinit var mTextViewNameStudy: TextView
    @BindView(R.id.LayoutCellView_TextView_VehicleTypeStudy)
    lateinit var mTextViewVehicleTypeStudy: TextView

    private lateinit var mStudy: Study

    override fun getLayoutId(): Int {
        return R.layout.layout_cell_study
    }

    override fun getOrientation(): Int {
        return LinearLayout.HORIZONTAL
    }

    public override fun onViewInflated() {
        super.onViewInflated()
        ButterKnife.bind(this)
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Depending if the [Study] is selected the UI will change color.
     */
    private fun handleStudySelected() {
        if (mStudy.isSelected) {
            mLayoutContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.stateAcquisitionGrey))
        } else {
            // bind can run again with another study, so an unselected one must drop any grey set
            // by an earlier bind.
            mLayoutContainer.background = null
        }
    }

    private fun setListeners() {
        mLayoutContainer.setOnClickListener { notifyItemAction(ID_CLICK) }
        mLayoutContainer.setOnLongClickListener {
            notifyItemAction(ID_LONG_PRESSED)
            // Returning true consumes the long press, so the click listener does not also fire.
            true
        }
    }

    override fun bind(poStudy: Study) {
        mStudy = poStudy
        handleStudySelected()

        mTextViewNameStudy.text = poStudy.name.toUpperCase()
        mTextViewVehicleTypeStudy.text = poStudy.vehicleType.toString().toUpperCase()
        // The pattern gives a zero-padded day, month and four-digit year separated by " / ".
        mTextViewDateStudy.text = SimpleDateFormat(PATTERN_DATE_FORMAT, Locale.FRANCE).format(poStudy.date)
        setListeners()
    }

    companion object {
        /**
         * These ids let whoever listens for item actions tell a tap from a long press.
         */
        const val ID_CLICK = 354687
        const val ID_LONG_PRESSED = 46514321

        private const val PATTERN_DATE_FORMAT = "dd / MM / yyyy"
    }

}
