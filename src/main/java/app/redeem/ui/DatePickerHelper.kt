/*
 * Date picker dialogs are built here through the picker Builder and shown through an ActionIds
 * wrapper, with every selection bounded by minDate and maxDate. The companion's createPicker shows
 * a dialog attached to a given parent and returns it to the caller. The instance method show
 * builds a picker with a custom layout and stores it in picker. onBindView wires that layout's
 * buttons to the stored picker, so show must run before onBindView reads the field.
 */
package app.redeem.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.picker.builder.Builder
import app.picker.listener.OnDateSelectListener
import app.picker.listener.OnTimeSelectListener
import app.picker.view.ActionIds
import app.ui.actions.setClickAction
import com.lql.wlqx.R
import java.util.Calendar
import java.util.Date

class DatePickerHelper {
    companion object {
        /**
         * Only the listed fields are set, so seconds and milliseconds keep their values from the
         * moment the companion was initialised; month 0 is January, giving 31 January 1970 at
         * 09:00.
         */
        private val minDate = Calendar.getInstance().apply {
            set(Calendar.YEAR, 1970)
            set(Calendar.MONTH, 0)
            set(Calendar.DAY_OF_MONTH, 31)
            set(Calendar.HOUR_OF_DAY, 9)
            set(Calendar.MINUTE, 0)
        }
        /**
         * Month 11 is December, giving an upper bound of 31 December 2999 at 23:59; the same
         * minDate and maxDate instances are assigned to every builder.
         */
        private val maxDate = Calendar.getInstance().apply {
            set(Calendar.YEAR, 2999)
            set(Calendar.MONTH, 11)
            set(Calendar.DAY_OF_MONTH, 31)
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
        }

        /**
         * The default selectedDate is evaluated on each call, so it starts from the current moment
         * unless the caller supplies one.
         */
        fun createPicker(
            context: Context,
            parent: ViewGroup,
            selectedDate: Calendar = Calendar.getInstance(),  // 默认当天
            onSelect: (Date) -> Unit
        ): ActionIds {
            // This overwrites the caller's Calendar in place: an hour and minute of 14:30 become
            // minDate's 09:00, while the date fields are left unchanged.
            selectedDate.set(
                Calendar.HOUR_OF_DAY,
                minDate.get(Calendar.HOUR_OF_DAY)
            )
            selectedDate.set(
                Calendar.MINUTE,
                minDate.get(Calendar.MINUTE)
            )
            // The time listener is required by the builder but does nothing; the chosen date
            // reaches the caller only through onSelect.
            val listener = OnTimeSelectListener { date: Date?, v: View? ->
                // 时间选择回调不做处理
            }
            val biz = Builder(2)
            biz.context = context
            biz.listener = listener
            biz.startDate = minDate
            biz.endDate = maxDate
            biz.selectedDate = selectedDate
            biz.isCyclic = true
            biz.onSelect = OnDateSelectListener { date ->
                onSelect.invoke(date)
            }
            biz.itemTextSize = 24
            biz.yearLabel = ""
            biz.monthLabel = ""
            biz.dayLabel = ""
            biz.hourLabel = ""
            biz.minuteLabel = ""
            biz.secondLabel = ""
            biz.lineSpacing = 2.0f
            biz.textColorCenter = 0
            biz.dividerColor = 0
            biz.bgColor = 0
            biz.submitColor = 0
            biz.cancelColor = 0
            biz.titleColor = 0
            biz.isCenterLabel = true
            biz.textColorOut = 0
            biz.visibleCount = 7
            // The dialog is attached to the caller's parent view and may not be dismissed by
            // touching outside it.
            biz.decorView = parent
            biz.isDialogMode = true
            biz.isCancelOutside = false
            val picker = ActionIds(biz)
            picker.setCancelable(false)
            picker.dialogView = null
            picker.outsideCancel = false
            // The picker is shown before it is returned, so the caller gets a dialog that is
            // already visible and can dismiss it later.
            picker.show()
            return picker
        }
    }
    private lateinit var picker: ActionIds


    fun show(context: Context, onSelect: (Date) -> Unit) {
        // Here both the time listener and onSelect forward to the same callback.
        val listener = OnTimeSelectListener { date, v ->
            onSelect.invoke(date)
        }
        val biz = Builder(2)
        biz.context = context
        biz.listener = listener
        // Unlike createPicker, the initial selection keeps the current hour and minute.
        biz.selectedDate = Calendar.getInstance()
        biz.startDate = minDate
        biz.endDate = maxDate
        biz.layoutId = R.layout.kgp  // 自定义布局选择日期时间
        biz.layoutHolder = ConfigHolder(this)
        biz.itemTextSize = 18
        biz.visibleCount = 7
        biz.isCyclic = true
        // Only the first three of the six column flags are enabled.
        biz.type = booleanArrayOf(true, true, true, false, false, false)
        biz.yearLabel = ""
        biz.monthLabel = ""
        biz.dayLabel = ""
        biz.hourLabel = ""
        biz.minuteLabel = ""
        biz.secondLabel = ""
        biz.lineSpacing = 2.0f
        biz.textColorOut = 0
        biz.textColorCenter = 0
        biz.dividerColor = 0
        biz.bgColor = 0
        biz.submitColor = 0
        biz.cancelColor = 0
        biz.titleColor = 0
        biz.isCenterLabel = false
        biz.isCancelOutside = false
        biz.onSelect = OnDateSelectListener { date ->
            onSelect.invoke(date)
        }

        // Assigning a new picker replaces any earlier one without dismissing it, so the buttons
        // wired in onBindView act on the most recent picker.
        picker = ActionIds(biz)
        picker.setCancelable(false)
        picker.show()
    }



    /**
     * Cancel dismisses and then resets the picker, while confirm only resets it. If picker has not
     * yet been assigned by show, these handlers throw UninitializedPropertyAccessException.
     */
    fun onBindView(v: View) {
        val tvTimeConfirm = v.findViewById<TextView>(R.id.x3o)
        val tvTimeCancel = v.findViewById<TextView>(R.id.au5)

        setClickAction(tvTimeCancel) {
            picker.dismiss()
            picker.reset()
        }
        setClickAction(tvTimeConfirm) {
            picker.reset()
        }

    }

}
