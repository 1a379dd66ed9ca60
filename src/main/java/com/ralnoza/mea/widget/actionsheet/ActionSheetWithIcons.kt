/*
 * Shows a dialog anchored to the bottom of the screen that lists text items with icons in a
 * RecyclerView, and reports which item was tapped and its position to a callback. The setters
 * write texts and colors into the process-wide mData object. create reads those values through
 * setData when it builds the view, so setters must be called before create for their values to
 * show. Tapping an item closes the dialog and then calls the callback, while the cancel text only
 * closes it.
 */
package com.ralnoza.mea.widget.actionsheet

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.R
import com.ralnoza.mea.widget.actionsheet.Interface.ActionSheetCallBack
import com.ralnoza.mea.widget.actionsheet.Interface.onclikListener

/**
 * The constructor parameters are copied into mutable properties in init, and the lazy members
 * below read those properties.
 */
class ActionSheetWithIcons(context: Context, data: List<String>, icons: List<Int>) {
    // Builder-style setters return this lazily created sheet; styling lives in the shared mData object
    val actionSheet: ActionSheetWithIcons by lazy {
        ActionSheetWithIcons(this.context,this.data,this.icons)
    }
    lateinit var context: Context
    var data:List<String> = ArrayList()
    var icons:List<Int> = ArrayList()
    lateinit var title: TextView
    lateinit var cancle: TextView
    var alertDialog: AlertDialog? = null
    lateinit var myRecyclerView: RecyclerView
    /**
     * The adapter is built on its first access, which happens in setData during create. Because it
     * is lazy, assigning new data or icons after that point does not rebuild it.
     */
    val recyclerviewAdapter by lazy {
        RecyclerviewAdapterWithIcons(this.data,this.icons)
    }
    init {
        this.context = context
        this.data = data
        this.icons = icons
    }


    fun setColorTitle(title: Int): ActionSheetWithIcons {
        mData.colorTitle = title
        return actionSheet
    }

    fun setColorTitleCancel(title: Int): ActionSheetWithIcons {
        mData.colorCancle = title
        return actionSheet
    }

    fun setColorData(title: Int): ActionSheetWithIcons {
        mData.colorData = title
        return actionSheet
    }

    fun setColorSelected(title: Int): ActionSheetWithIcons {
        mData.colorSelect = title
        return actionSheet
    }

    fun setTitle(title: String): ActionSheetWithIcons {
        // An empty string is ignored and the earlier shared title is kept, so this setter cannot
        // clear a title.
        if (!title.isEmpty()){
            mData.title = title
        }
        return actionSheet
    }

    fun setCancelTitle(title: String): ActionSheetWithIcons {
        // Unlike setTitle, an empty string is stored as given.
        mData.titleCancel = title
        return actionSheet
    }


    // Texts and colors shared by all action sheets
    object mData {
        var title = ""
        var titleCancel = ""
        var colorData = Color.parseColor("#5EA1D6")
        var colorCancle = Color.parseColor("#5EA1D6")
        var colorTitle = Color.parseColor("#afafaf")
        var colorSelect = Color.parseColor("#FAFF1E1E")

    }



    /**
     * Each call inflates a new view and builds a new dialog, replacing alertDialog, but it reuses
     * the same adapter instance.
     */
    fun create(actionSheetCallBack: ActionSheetCallBack) {
        val builder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        var window: WindowManager.LayoutParams? = null
        val view = inflater.inflate(R.layout.action_sheet_with_icons, null)
        title = view.findViewById(R.id.tvTitle)
        cancle = view.findViewById(R.id.tvCancelAction)
        // This must come after both findViewById calls, because setData writes to the lateinit
        // title and cancle views and would throw if they were unset.
        setData()
        myRecyclerView = view.findViewById(R.id.myRecyclerview)
        myRecyclerView.layoutManager = LinearLayoutManager(context)
        myRecyclerView.adapter = recyclerviewAdapter
        recyclerviewAdapter.notifyDataSetChanged()
        // An empty shared title removes the header row from the layout entirely.
        if (mData.title.isEmpty()) {
            title.visibility = View.GONE
        }
        builder.setView(view)
        alertDialog = builder.create()

        window = if (alertDialog != null) {
            alertDialog!!.window?.attributes
        } else {
            null
        }
        if (window != null) {
            // The animation style is set on the window attributes that were taken from the dialog
            // after builder.create.
            window!!.windowAnimations = R.style.ActionSheetDialogAnimations_SmileWindow
        }
        // Back presses and outside taps do not close the dialog, so it closes only through an item
        // tap or the cancel text.
        alertDialog?.setCancelable(false)
        alertDialog?.window?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        alertDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog?.show()
        recyclerviewAdapter.onclikCallback(object : onclikListener {
            override fun onclik(string: String, position: Int) {
                alertDialog?.dismiss()
                actionSheetCallBack.data(string, position)
            }
        })


        cancle.setOnClickListener { alertDialog?.dismiss() }


    }
    /**
     * Copies the current shared texts and colors into the header views and into the adapter's item
     * and selection colors.
     */
    private fun setData() {
        title.text = mData.title
        cancle.text = mData.titleCancel
        title.setTextColor(mData.colorTitle)
        cancle.setTextColor(mData.colorCancle)
        recyclerviewAdapter.color = mData.colorData
        recyclerviewAdapter.colorSelect = mData.colorSelect

    }
}
