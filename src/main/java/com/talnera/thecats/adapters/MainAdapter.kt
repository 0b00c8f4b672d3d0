/*
 * Lists cat breeds in a RecyclerView and reports taps to the caller. Each bind fills in the row's
 * name and temperament and sets a click listener that passes the model and row position to
 * tapAction. updateData replaces the whole list.
 */
package com.talnera.thecats.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talnera.thecats.R
import com.talnera.thecats.models.Cats

class MainAdapter(
    private var cats: List<Cats>,
    private val tapAction: (model: Cats, position: Int) -> Unit
) : RecyclerView.Adapter<MainAdapter.CatsListViewHolder>() {
    override fun getItemCount(): Int {
        return cats.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatsListViewHolder {
        val viewCat = LayoutInflater.from(parent.context).inflate(R.layout.cat_items, parent, false)
        return CatsListViewHolder(viewCat)
    }

    override fun onBindViewHolder(holder: CatsListViewHolder, position: Int) {
        holder.bind(cats[position], tapAction)
    }

    fun updateData(data: List<Cats>) {
        cats = data
        // Redraws every row, because no per-item differences are worked out.
        notifyDataSetChanged()
    }

    class CatsListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(model: Cats, tapAction: (model: Cats, position: Int) -> Unit) = with(itemView) {
            // The position is read when the click happens, not when the row is bound, so it gives
            // the row's current layout position.
            this.setOnClickListener { tapAction(model, this@CatsListViewHolder.layoutPosition) }
            findViewById<TextView>(R.id.tvBreedTitle).text = model.name
            findViewById<TextView>(R.id.tvTemperament).text = model.temperament
        }

    }
}
