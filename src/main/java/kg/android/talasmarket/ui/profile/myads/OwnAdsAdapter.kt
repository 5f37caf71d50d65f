/*
 * Lists ads in a RecyclerView, each row showing title and favorite state, and reports row and
 * favorite clicks to a listener. ListAdapter diffs each submitted list against the previous one,
 * matching items by id and rebinding a row only when its data differs.
 */
package kg.android.talasmarket.ui.profile.myads

import android.view.*
import android.widget.*

import androidx.recyclerview.widget.*
import androidx.recyclerview.widget.ListAdapter

import kg.android.talasmarket.R
import kg.android.talasmarket.data.Ad

class OwnAdsAdapter(private val listener: OnAdClickListener) :
  ListAdapter<Ad, OwnAdsAdapter.ViewHolder>(object : DiffUtil.ItemCallback<Ad>() {
    override fun areItemsTheSame(oldItem: Ad, newItem: Ad) = oldItem.id == newItem.id
    /**
     * Data class equality compares id, title and like, so toggling like alone rebinds the row.
     */
    override fun areContentsTheSame(oldItem: Ad, newItem: Ad) = oldItem == newItem
  }) {

  interface OnAdClickListener {
    fun onItemClickListener(ad: Ad)
    fun onFavoriteClickListener(ad: Ad)
  }

  class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
    ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_ad, parent, false))

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val ad = getItem(position)
    val favorite = holder.itemView.findViewById<CheckBox>(R.id.item_ad_favorite)!!
    holder.itemView.findViewById<TextView>(R.id.item_ad_title)!!.text = ad.title
    favorite.isChecked = ad.like
    /**
     * Listeners are set again on every bind because holders are recycled, and each must capture
     * this row's ad.
     */
    favorite.setOnClickListener { listener.onFavoriteClickListener(ad) }
    holder.itemView.setOnClickListener { listener.onItemClickListener(ad) }
  }
}
