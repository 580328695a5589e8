/*
 * Binds a list of Channel values to RecyclerView rows that show only the name, and passes a tapped
 * row's channel to the onClick given at construction. The list is replaced whole through
 * updateChannels, which redraws every row rather than working out what changed.
 */
package top.dalneren.tvboster

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import top.dalneren.tvboster.databinding.ItemChannelBinding

class ChannelAdapter(
    private var channels: List<Channel>,
    private val onClick: (Channel) -> Unit
) : RecyclerView.Adapter<ChannelAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemChannelBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemChannelBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val channel = channels[position]
        holder.binding.channelName.text = channel.name
        /**
         * The listener captures this row's channel, so rebinding a recycled holder replaces it.
         */
        holder.binding.root.setOnClickListener { onClick(channel) }
    }

    override fun getItemCount() = channels.size

    fun updateChannels(newChannels: List<Channel>) {
        channels = newChannels
        notifyDataSetChanged()
    }
}
