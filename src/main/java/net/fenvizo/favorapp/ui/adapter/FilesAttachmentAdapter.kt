/*
 * Lists file attachments in a RecyclerView, with one inflated row per BookletInfoParcelable
 * showing its name, its extension and an icon. The icon is chosen first from the item's MIME type
 * and, when that is not recognised, from the extension. Row and download-button clicks report only
 * the adapter position to IOnFileClickListener, which must map it back to the list passed in. The
 * adapter keeps the caller's list by reference and sends no change notifications itself.
 */
package net.fenvizo.favorapp.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import java.util.Locale
import net.fenvizo.favorapp.R
import net.fenvizo.favorapp.ui.model.BookletInfoParcelable
import net.fenvizo.favorapp.utils.FileUtils

class FilesAttachmentAdapter(private val data: ArrayList<BookletInfoParcelable>, private val onFileClickListener: IOnFileClickListener) :
    RecyclerView.Adapter<FilesAttachmentAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_file_attachment_row,
                parent, false
            )
        )
    }

    /**
     * getItemCount returns data.size, so with an empty list this method is not called and the
     * isNotEmpty check changes nothing.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (data.isNotEmpty()) {
            // The local val shadows the adapter's data property for the rest of this method.
            val data: BookletInfoParcelable = data[position]
            holder.bindView(data, position)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindView(
            data: BookletInfoParcelable,
            position: Int
        ) {
            // Views are looked up with findViewById on each bind; the holder caches no references.
            itemView.findViewById<TextView>(R.id.fileName).text = data.name
            // Every dot in the returned string is stripped, so ".pdf" becomes "pdf".
            val extension = FileUtils.getExtension(data.name).replace(".", "")
            itemView.findViewById<TextView>(R.id.fileType).text = extension
            val fileImage = itemView.findViewById<ImageView>(R.id.fileImage)
            // The MIME match is exact and case-sensitive, so "APPLICATION/PDF" skips these
            // branches and falls through to the extension check.
            when (data.type) {
                "application/pdf" -> {
                    fileImage.setImageResource(R.drawable.ic_pdf)
                }
                "application/xlsx" -> {
                    fileImage.setImageResource(R.drawable.ic_xls)
                }
                "application/pptx" -> {
                    fileImage.setImageResource(R.drawable.ic_ppt)
                }
                "application/docx" -> {
                    fileImage.setImageResource(R.drawable.ic_doc)
                }
                "application/msword" -> {
                    fileImage.setImageResource(R.drawable.ic_doc)
                }
                "application/doc" -> {
                    fileImage.setImageResource(R.drawable.ic_doc)
                }
                "application/ppt" -> {
                    fileImage.setImageResource(R.drawable.ic_ppt)
                }
                "application/xls" -> {
                    fileImage.setImageResource(R.drawable.ic_xls)
                }
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" -> {
                    fileImage.setImageResource(R.drawable.ic_xls)
                }
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document" -> {
                    fileImage.setImageResource(R.drawable.ic_doc)
                }
                "application/vnd.openxmlformats-officedocument.presentationml.presentation" -> {
                    fileImage.setImageResource(R.drawable.ic_ppt)
                }
                else -> {
                    // Unknown MIME type: fall back to the file extension
                    when (extension.lowercase(Locale.getDefault())) {
                        "doc", "docx", "msword", "vnd.openxmlformats-officedocument.wordprocessingml.document" -> {
                            fileImage.setImageResource(R.drawable.ic_doc)
                        }
                        "xls", "xlsx", "vnd.openxmlformats-officedocument.spreadsheetml.sheet" -> {
                            fileImage.setImageResource(R.drawable.ic_xls)
                        }
                        "pdf" -> {
                            fileImage.setImageResource(R.drawable.ic_pdf)
                        }
                        "ppt", "pptx", "vnd.openxmlformats-officedocument.presentationml.presentation" -> {
                            fileImage.setImageResource(R.drawable.ic_ppt)
                        }
                        else -> {
                            fileImage.setImageResource(R.drawable.icon_file_unknown)
                        }
                    }
                }
            }
            // The position is captured when the row is bound, and each rebind replaces both
            // listeners with the row's current position.
            itemView.findViewById<ImageView>(R.id.downloadFile).setOnClickListener { onFileClickListener.onDownloadClicked(position) }
            itemView.setOnClickListener { onFileClickListener.onFileClicked(position) }
        }
    }
    /**
     * Positions are indexes into the list that was given to the adapter; the implementer looks the
     * item up there.
     */
    interface IOnFileClickListener {
        fun onDownloadClicked(position: Int)
        fun onFileClicked(position: Int)
    }
}
