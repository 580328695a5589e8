/*
 * Lists category names and highlights the one equal to the current selection in red with white
 * text, while all other rows are drawn on a transparent background with grey text. The selection
 * changes either from a row tap or from the host calling setSelected. Both paths redraw the whole
 * list. Selection is matched by string, so the highlight follows the name rather than the
 * position.
 */
package top.dalneren.tvboster

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import top.dalneren.tvboster.databinding.ItemCategoryBinding

class CategoryAdapter(
    private var categories: List<String>,
    private val onClick: (String) -> Unit
) : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {

    /**
     * Null means no row is highlighted; it may also hold a name not present in categories.
     */
    private var selected: String? = null

    inner class ViewHolder(val binding: ItemCategoryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val name = categories[position]
        holder.binding.categoryName.text = name
        val isSelected = name == selected
        holder.binding.categoryName.setBackgroundColor(if (isSelected) Color.parseColor("#E50914") else Color.TRANSPARENT)
        holder.binding.categoryName.setTextColor(if (isSelected) Color.WHITE else Color.parseColor("#CCCCCC"))
        /**
         * The listener captures this row's name, so it is reattached on every bind to stay correct
         * when the holder is reused.
         */
        holder.binding.root.setOnClickListener {
            // The highlight is updated before calling onClick, so a host that calls setSelected
            // with the same name only repeats the redraw.
            selected = name
            notifyDataSetChanged()
            onClick(name)
        }
    }

    override fun getItemCount() = categories.size

    fun setSelected(category: String) {
        selected = category
        notifyDataSetChanged()
    }

    fun updateCategories(newCategories: List<String>) {
        // The old selection is kept, so it stays highlighted if the same name appears in the new
        // list.
        categories = newCategories
        notifyDataSetChanged()
    }
}
