/*
 * An adapter over ConnectionHelper.servers, read live when binding and counting. After any change,
 * refresh must run on the main thread, as applyServerData does. The selected row is the one whose
 * position equals CacheStore.counter.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adloader.CacheStore
import app.adloader.ConnectionHelper
import app.ui.binding.StatusBinding
import com.torvavel.rapid.open.R
import java.lang.ref.WeakReference

/**
 * The server list: one item_list row per server, the selected one marked. A tap hands the row's
 * position to the callback. The list last shown is redrawn when the server data changes.
 */
class ListRequestWrapper(private val callback: (Int) -> Unit) : RecyclerView.Adapter<ListRequestWrapper.Row>() {

    class Row(val binding: StatusBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * Weak, so a screen that is gone does not keep its adapter alive; refresh then does
         * nothing.
         */
        private var shown = WeakReference<ListRequestWrapper>(null)

        /** Redraws the list on screen, if any; called on the main thread. */
        @JvmStatic
        fun refresh() {
            shown.get()?.notifyDataSetChanged()
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The adapter attached most recently wins, and an earlier one is no longer refreshed.
        shown = WeakReference(this)
        // A layout manager already set by the screen is kept.
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row =
        Row(ViewDataBinding.inflateInternal(LayoutInflater.from(parent.context), R.layout.item_list, parent, false, null))

    override fun onBindViewHolder(holder: Row, position: Int) {
        holder.binding.setItem(ConnectionHelper.servers[position])
        holder.binding.setVisible(position == CacheStore.counter)
        // Runs the pass now, so a recycled row never shows the previous server for a frame.
        holder.binding.executePendingBindings()
        // The position is captured at bind time. notifyDataSetChanged rebinds every row, so the
        // position stays current after a refresh.
        holder.itemView.setOnClickListener { callback(position) }
    }

    override fun getItemCount(): Int = ConnectionHelper.servers.size
}
