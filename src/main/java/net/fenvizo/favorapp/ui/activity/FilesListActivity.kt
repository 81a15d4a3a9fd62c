/*
 * Lists the BookletInfoParcelable files passed in the launch intent and lets the user open or
 * download each one. onViewReady reads the list, then setFilesList configures the RecyclerView and
 * attaches a FilesAttachmentAdapter that reports taps back through IOnFileClickListener. Each
 * reported position indexes the same files list, and the tap either opens that file in WebActivity
 * or saves it through MediaDownloader.
 */
package net.fenvizo.favorapp.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import net.fenvizo.favorapp.R
import net.fenvizo.favorapp.base.BaseActivity
import net.fenvizo.favorapp.ui.MediaDownloader
import net.fenvizo.favorapp.ui.adapter.FilesAttachmentAdapter
import net.fenvizo.favorapp.ui.model.BookletInfoParcelable
import net.fenvizo.favorapp.utils.MessageUtils
import net.fenvizo.favorapp.utils.RecyclerViewConfiguration

class FilesListActivity : BaseActivity(), FilesAttachmentAdapter.IOnFileClickListener {

    companion object {
        fun start(activity: Activity, files: ArrayList<BookletInfoParcelable>) {
            val starter = Intent(activity, FilesListActivity::class.java)
            starter.putParcelableArrayListExtra("files", files)
            activity.startActivity(starter)
        }
    }

    override fun onViewReady(savedInstanceState: Bundle?, intent: Intent?) {
        super.onViewReady(savedInstanceState, intent)
        // This must run before setFilesList, which builds the adapter from this list. The !!
        // throws when the intent or the "files" extra is missing.
        files = intent!!.getParcelableArrayListExtra("files")!!
        this@FilesListActivity.findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }
        setFilesList()
    }

    private lateinit var adapter: FilesAttachmentAdapter
    /**
     * The intent's list replaces this in onViewReady, so the empty default holds only until then.
     */
    private var files: ArrayList<BookletInfoParcelable> = ArrayList()

    private fun setFilesList() {
        RecyclerViewConfiguration.configureRecyclerView(this@FilesListActivity.findViewById(R.id.filesList), this@FilesListActivity)
        adapter = FilesAttachmentAdapter(files, this)
        this@FilesListActivity.findViewById<RecyclerView>(R.id.filesList).adapter = adapter
    }

    /**
     * position is taken from the adapter, which was built from files, so it indexes the same list.
     */
    override fun onFileClicked(position: Int) {
        // The file is opened through the Google Docs viewer, with its path encoded as the
        // url parameter.
        val file = "https://docs.google.com/gview?embedded=true&url=${Uri.encode(files[position].path)}"
        WebActivity.start(this@FilesListActivity, file, files[position].name,false)
    }

    /**
     * Shows a toast first, then writes the file at the item's path into "Downloads/" under the
     * item's own name.
     */
    override fun onDownloadClicked(position: Int) {
        MessageUtils.showLongToastMessage(this@FilesListActivity, "Downloading...")
        MediaDownloader.writeToDiskAndNotify(this@FilesListActivity, files[position].path, "Downloads/", files[position].name)

    }
    override fun getContentView() = R.layout.activity_files_list
}
