/*
 * Lists rows that each pair a text from data with the drawable resource at the same index in
 * icons, so icons must be at least as long as data or binding throws. A tap tints the row's text
 * with colorSelect and then, 10 ms later through a Handler, calls the listener stored by
 * onclikCallback. onclikCallback must be called before the first tap. Each bind resets the text
 * colour and hides the divider only under the last row.
 */
package com.ralnoza.mea.widget.actionsheet

import android.graphics.Color
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.R
import com.ralnoza.mea.widget.actionsheet.Interface.onclikListener

class RecyclerviewAdapterWithIcons(
    var data: List<String>,
    var icons: List<Int>
) :
    RecyclerView.Adapter<RecyclerviewAdapterWithIcons.MyViewHolder>() {
    class MyViewHolder( v: View) :
        RecyclerView.ViewHolder(v) {
        val textView = v.findViewById<View>(R.id.tvName) as TextView
        val linebottom = v.findViewById<View>(R.id.linebottom) as LinearLayout
        val icon = v.findViewById<View>(R.id.icon) as ImageView


    }
     /**
      * Normal text colour, set on every bind.
      */
     var color: Int= Color.parseColor("#5EA1D6")
     /**
      * Colour applied to a row's text when it is tapped.
      */
     var colorSelect: Int= Color.parseColor("#FAFF1E1E")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view= LayoutInflater.from(parent.context).inflate(R.layout.actionsheet_recyclerview_layout_with_icon,parent,false)
        return  MyViewHolder(view)

    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val s = data[position]

        // With 3 items, only position 2 gets GONE, so no divider shows under the list's end.
        if (position==data.size-1){
            holder.linebottom.visibility=View.GONE
        } else {
            holder.linebottom.visibility=View.VISIBLE
        }
        holder.textView.text= s
        holder.icon.setImageResource(icons[position])

        holder.itemView.setOnClickListener {
            holder.textView.setTextColor(colorSelect)
            val handler = Handler()
            handler.postDelayed({
                onclik.onclik(s,position)


            }, 10)

        }
        // Resets any tap tint that a reused holder still carries from an earlier row.
        holder.textView.setTextColor(color)


    }
    /**
     * Reading this before onclikCallback assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var onclik: onclikListener

    fun onclikCallback(onclikListener: onclikListener ){
        onclik= onclikListener
    }

}
