/*
 * Lists the documents shared in one group and opens a tapped document with another app. The group
 * id comes from the arguments set by newInstance. Once the view is ready, the group's document
 * rows are read from the messages repository. Each row's message text is parsed as JSON into file
 * data, and name, type, size, URL and local path are copied into the list the adapter shows. Taps
 * return through onClicked with an adapter position, which indexes that same list.
 */
package net.fenvizo.favorapp.ui.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseFragment;
import net.fenvizo.favorapp.db.DocumentsData;
import net.fenvizo.favorapp.db.MessagesDataRepository;
import net.fenvizo.favorapp.di.component.DaggerMediaComponent;
import net.fenvizo.favorapp.ui.adapter.DocumentsAdapter;
import net.fenvizo.favorapp.ui.model.DocumentsViewerData;
import net.fenvizo.favorapp.ui.model.FileData;
import net.fenvizo.favorapp.utils.MessageUtils;
import net.fenvizo.favorapp.utils.RecyclerViewConfiguration;

public class DocumentsFragment extends BaseFragment implements DocumentsAdapter.OnMediaClickedListener {

    @Inject
    Gson gson;

    @Inject
    MessagesDataRepository messagesDataRepository;

    @BindView(R.id.documentsList)
    protected RecyclerView documentsList;
    private String groupId;
    private List<DocumentsViewerData> documentsData = new ArrayList<>();
    private RecyclerView.Adapter adapter;
    /**
     * Set in onAttach and used as the context for list setup, file URIs and toasts, so the
     * fragment must be attached before its view is ready.
     */
    private Activity activity;

    public static DocumentsFragment newInstance(String groupId) {
        DocumentsFragment fragment = new DocumentsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, View rootView) {
        super.onViewReady(savedInstanceState, rootView);
        if (getArguments() != null) {
            groupId = getArguments().getString("groupId");
        }

        // Relies on gson and messagesDataRepository having been filled by resolveDaggerDependency.
        List<DocumentsData> documentsTempData = messagesDataRepository.getGroupDocuments(groupId);
        if (documentsTempData.size() > 0) {
            for (DocumentsData data : documentsTempData) {
                // Name and type come from the row's messageText parsed as FileData JSON. Size, URL
                // and path come from the row's own columns.
                FileData fileData = gson.fromJson(data.messageText, FileData.class);
                documentsData.add(new DocumentsViewerData(fileData.getFilename(), fileData.getFiletype(), data.mediaSize, data.mediaUrl, data.mediaPath));
            }
        }

        setDocumentsList();
    }

    private void setDocumentsList() {
        RecyclerViewConfiguration.configureRecyclerView(documentsList, activity);
        adapter = new DocumentsAdapter(documentsData, this);
        documentsList.setAdapter(adapter);
    }

    @Override
    public void onClicked(int position) {
        // Only a path under /storage/ is treated as a file on the device. Any other path, an empty
        // one included, gets a toast instead of an open attempt.
        if (documentsData.get(position).getMediaPath().startsWith("/storage/")) {
            File file = new File(documentsData.get(position).getMediaPath());
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // From Android N on, the file is shared as a FileProvider content URI with a read
                // grant so the receiving app can open it. Older releases pass a plain file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri uri = FileProvider.getUriForFile(activity, "net.fenvizo.favorapp.production.fileProvider", file);
                    intent.setDataAndType(uri, "application/*");
                } else {
                    intent.setDataAndType(Uri.fromFile(file), "application/*");
                }
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                MessageUtils.showLongToastMessage(activity, "No app found to open this file!");
            }
        } else {
            MessageUtils.showLongToastMessage(activity, "This file may not be downloaded yet or is corrupted!");
        }
    }

    /**
     * Builds a media component from the application component and the room module, then injects
     * this fragment, filling gson and messagesDataRepository.
     */
    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        DaggerMediaComponent.builder()
                .applicationComponent(getApplicationComponent())
                .roomModule(getRoomModule())
                .build()
                .inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_documents;
    }
}
