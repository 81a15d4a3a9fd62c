/*
 * Shows a list of attached files passed in as fragment arguments and lets the user view or
 * download each one. newInstance stores the list under "files", and onViewReady reads it back
 * before building the RecyclerView and adapter, so the arguments must be set before the view is
 * ready. Adapter callbacks return a position in that same list, which selects the file to open in
 * a web viewer or hand to MediaDownloader.
 */
package net.fenvizo.favorapp.ui.fragment

import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import net.fenvizo.favorapp.R
import net.fenvizo.favorapp.base.BaseFragment
import net.fenvizo.favorapp.ui.MediaDownloader
import net.fenvizo.favorapp.ui.activity.WebActivity
import net.fenvizo.favorapp.ui.adapter.FilesAttachmentAdapter
import net.fenvizo.favorapp.ui.model.BookletInfoParcelable
import net.fenvizo.favorapp.utils.RecyclerViewConfiguration

class FilesAttachmentFragment : BaseFragment(), FilesAttachmentAdapter.IOnFileClickListener {

    private lateinit var files: ArrayList<BookletInfoParcelable>
    private lateinit var adapter: FilesAttachmentAdapter

    override fun getContentView(): Int {
        return R.layout.fragment_files_attachment
    }

    override fun onViewReady(savedInstanceState: Bundle?, view: View) {
        super.onViewReady(savedInstanceState, view)
        arguments?.let {
            // The !! throws if the "files" key is absent; if arguments is null, files stays
            // uninitialised and the first access in setFilesList throws.
            files = it.getParcelableArrayList("files")!!
        }
        setFilesList()
    }

    private fun setFilesList() {
        // view!! relies on this being called from onViewReady, once the view exists.
        RecyclerViewConfiguration.configureRecyclerView(view!!.findViewById(R.id.filesList), activity)

        adapter =
            FilesAttachmentAdapter(
                files,
                this
            )
        view!!.findViewById<RecyclerView>(R.id.filesList).adapter = adapter
    }

    /**
     * The path is URL-encoded so its own query characters stay inside the url parameter, e.g.
     * "a?b=1" becomes "a%3Fb%3D1".
     */
    override fun onFileClicked(position: Int) {
        // Opens the file through the Google Docs viewer
        val fileUrl =
            "https://docs.google.com/gview?embedded=true&url=${Uri.encode(
                files[position].path
            )}&embedded=true"
        WebActivity.start(activity, fileUrl, files[position].name, false)
    }

    override fun onDownloadClicked(position: Int) {
        MediaDownloader.writeToDiskAndNotify(context, files.get(position).path, "Downloads/", files.get(position).name)
    }

    companion object {
        fun newInstance(files: ArrayList<BookletInfoParcelable>): FilesAttachmentFragment {
            val args = Bundle()
            // This key must match the one read in onViewReady.
            args.putParcelableArrayList("files", files)
            val fragment = FilesAttachmentFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
