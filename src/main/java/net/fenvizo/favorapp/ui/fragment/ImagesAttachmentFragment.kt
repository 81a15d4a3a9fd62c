package net.fenvizo.favorapp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import net.fenvizo.favorapp.R
import net.fenvizo.favorapp.base.BaseFragment
import net.fenvizo.favorapp.di.module.GlideApp
import net.fenvizo.favorapp.ui.activity.WebActivity
import net.fenvizo.favorapp.ui.model.BookletInfoParcelable
import net.fenvizo.favorapp.utils.RecyclerViewConfiguration

/**
 * An event's attached pictures, one under the other; a tap opens the picture on its own.
 */
class ImagesAttachmentFragment : BaseFragment() {

    private var images = ArrayList<BookletInfoParcelable>()

    override fun getContentView(): Int {
        return R.layout.fragment_images_attachment
    }

    override fun onViewReady(savedInstanceState: Bundle?, view: View) {
        super.onViewReady(savedInstanceState, view)
        arguments?.getParcelableArrayList<BookletInfoParcelable>("images")?.let { images = it }
        val list = view.findViewById<RecyclerView>(R.id.imagesList)
        RecyclerViewConfiguration.configureRecyclerView(list, activity)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_image_attachment_row, parent, false)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val image = images[position]
                GlideApp.with(holder.itemView).load(image.path).into(holder.itemView as ImageView)
                holder.itemView.setOnClickListener { WebActivity.start(activity, image.path, image.name, false) }
            }

            override fun getItemCount(): Int = images.size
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
