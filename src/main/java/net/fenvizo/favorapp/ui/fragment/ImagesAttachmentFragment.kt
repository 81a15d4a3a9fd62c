/*
 * Reads the attachment list from the fragment arguments once the view exists and feeds it to an
 * inline adapter that lays out three square image cells per row. newInstance stores the list under
 * the "images" key, and onViewReady reads it back from that key. Each cell loads its attachment's
 * path with Glide. A tap passes every path, plus the tapped position, to PicturesViewerActivity.
 */
package net.fenvizo.favorapp.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import java.util.ArrayList

import net.fenvizo.favorapp.R
import net.fenvizo.favorapp.base.BaseFragment
import net.fenvizo.favorapp.ui.activity.PicturesViewerActivity
import net.fenvizo.favorapp.ui.model.BookletInfoParcelable

/**
 * An event's attached images in a grid; a tap opens them in the picture viewer at that image.
 */
class ImagesAttachmentFragment : BaseFragment() {

    /**
     * Set in onViewReady before the adapter is attached, so the adapter's methods can always read
     * it. An argument bundle without the key gives an empty grid rather than a crash.
     */
    private lateinit var images: ArrayList<BookletInfoParcelable>

    override fun getContentView(): Int {
        return R.layout.fragment_images_attachment
    }

    override fun onViewReady(savedInstanceState: Bundle?, view: View) {
        super.onViewReady(savedInstanceState, view)
        images = arguments?.getParcelableArrayList("images") ?: ArrayList()
        val list = view.findViewById<RecyclerView>(R.id.imagesList)
        list.layoutManager = GridLayoutManager(activity, 3)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val image = ImageView(parent.context)
                // Each cell is a third of the screen width on each side, so it matches the
                // three-column span. For example, a 1080 px wide screen gives 360 px squares.
                val size = parent.resources.displayMetrics.widthPixels / 3
                image.layoutParams = ViewGroup.LayoutParams(size, size)
                image.scaleType = ImageView.ScaleType.CENTER_CROP
                return object : RecyclerView.ViewHolder(image) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                Glide.with(holder.itemView).load(images[position].path).placeholder(R.drawable.chat_placeholder)
                    .into(holder.itemView as ImageView)
                holder.itemView.setOnClickListener {
                    // adapterPosition is read when the tap happens, so the viewer opens on the
                    // cell's current index. Every path is copied into a new list for the viewer.
                    PicturesViewerActivity.start(activity, ArrayList(images.map { it.path }), holder.adapterPosition)
                }
            }

            override fun getItemCount() = images.size
        }
    }

    companion object {
        fun newInstance(images: ArrayList<BookletInfoParcelable>): ImagesAttachmentFragment {
            val args = Bundle()
            args.putParcelableArrayList("images", images)
            val fragment = ImagesAttachmentFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
