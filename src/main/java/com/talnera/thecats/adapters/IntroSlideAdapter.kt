/*
 * Shows a fixed list of intro slides in a RecyclerView. onCreateViewHolder inflates the slider
 * layout, and onBindViewHolder takes the slide at that position. The holder then writes the
 * slide's title, subtitle and image into the view.
 */
package com.talnera.thecats.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talnera.thecats.R
import com.talnera.thecats.models.IntroSlide

class IntroSlideAdapter(private val introSlide: List<IntroSlide>) :
    RecyclerView.Adapter<IntroSlideAdapter.IntroSlideViewHolder>() {
    class IntroSlideViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looks up all three views on every bind, so a recycled view always shows the slide passed
         * in last. The image value is used as a drawable resource id.
         */
        fun bind ( model : IntroSlide) = with(itemView) {
            findViewById<TextView>(R.id.sliderTitle).text = model.title
            findViewById<TextView>(R.id.sliderSubtitle).text = model.subtitle
            findViewById<ImageView>(R.id.sliderImage).setImageResource(model.image)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntroSlideViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.slider,parent,false)
        return IntroSlideViewHolder(view)
    }

    override fun getItemCount(): Int{
        return introSlide.size
    }

    override fun onBindViewHolder(holder: IntroSlideViewHolder, position: Int) {

        holder.bind(introSlide[position])
    }
}
