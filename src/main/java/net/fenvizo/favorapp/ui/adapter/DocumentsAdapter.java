/*
 * Shows a list of documents as rows, each with the file name, a "type . size" line and an icon
 * chosen from the file type. The adapter builds one ViewHolder per row, onBindViewHolder passes
 * the matching DocumentsViewerData to bindView, and a tap on a row reports its position to
 * OnMediaClickedListener.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.ui.model.DocumentsViewerData;
import net.fenvizo.favorapp.utils.FileUtils;

public class DocumentsAdapter extends RecyclerView.Adapter<DocumentsAdapter.ViewHolder> {

    /**
     * Held by reference; the caller owns changes to it and must notify the adapter.
     */
    private List<DocumentsViewerData> data;
    private OnMediaClickedListener onMediaClickedListener;

    public DocumentsAdapter(List<DocumentsViewerData> data, OnMediaClickedListener onMediaClickedListener) {
        this.data = data;
        this.onMediaClickedListener = onMediaClickedListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_documents_row, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // This guard keeps data.get from running against an empty list.
        if (data.size() > 0) {
            holder.bindView(data.get(position),position);
        }
    }

    @Override
    public int getItemCount() {

        // One row per document with no header or footer; a null list would throw here.
        return data.size();
    }


    public interface OnMediaClickedListener {
        void onClicked(int position);
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(net.fenvizo.favorapp.production.R.id.fileImage)
        ImageView fileImage;
        @BindView(net.fenvizo.favorapp.production.R.id.fileName)
        TextView fileName;
        @BindView(R.id.fileSizeAndType)
        TextView fileSizeAndType;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindView(DocumentsViewerData data,int position) {

            fileName.setText(data.getFileName());
            // Joins the raw type with the size as FileUtils formats it, for example "pdf . "
            // followed by the readable size.
            String size_type = data.getFileType() + " . " + FileUtils.getReadableFileSize(data.getFileSize());

            fileSizeAndType.setText(size_type);


            // Matching is exact and case-sensitive, on either a file extension or a MIME subtype
            // such as "msword"; getFileType must not be null, since a switch on a null String
            // throws.
            switch (data.getFileType()) {
                case "pdf":
                    fileImage.setImageResource(R.drawable.ic_pdf);
                    break;
                case "ppt":
                case "pptx":
                case "vnd.openxmlformats-officedocument.presentationml.presentation":
                    fileImage.setImageResource(R.drawable.ic_ppt);
                    break;
                case "doc":
                case "docx":
                case "msword":
                case "vnd.openxmlformats-officedocument.wordprocessingml.document":
                    fileImage.setImageResource(R.drawable.ic_doc);
                    break;
                case "xls":
                case "xlsx":
                case "vnd.openxmlformats-officedocument.spreadsheetml.sheet":
                    fileImage.setImageResource(R.drawable.ic_xls);
                    break;
                // Any type not listed, including "PDF" in upper case, gets the unknown-file icon.
                default:
                    fileImage.setImageResource(R.drawable.icon_file_unknown);
                    break;
            }

            // The whole row is tappable and reports the position it had at bind time.
            itemView.setOnClickListener(v -> {
                onMediaClickedListener.onClicked(position);
            });



        }
    }

}
