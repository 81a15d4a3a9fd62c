/*
 * Bottom-sheet dialog that lays out the strings of the photo_editor_emoji resource in a
 * five-column grid. Its inner adapter is non-static because it reads the fragment's listener and
 * calls the fragment's dismiss. The caller sets the listener through setEmojiListener; without
 * one, a tap only closes the sheet.
 */
package net.fenvizo.favorapp.utils.imageEditingUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import net.fenvizo.favorapp.R;

/**
 * Bottom sheet of emoji to put on the picture; a tap hands the emoji to the listener and closes
 * the sheet.
 */
public class EmojiBSFragment extends BottomSheetDialogFragment {

    public interface EmojiListener {
        void onEmojiClick(String emojiUnicode);
    }

    /**
     * Held only by this instance, so a newly created fragment starts with null until
     * setEmojiListener is called on it.
     */
    private EmojiListener mEmojiListener;

    public void setEmojiListener(EmojiListener emojiListener) {
        mEmojiListener = emojiListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_sticker_emoji_dialog, container, false);
        RecyclerView rvEmoji = view.findViewById(R.id.rvEmoji);
        rvEmoji.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        // The whole resource array is handed over as is, one cell per string, in resource order.
        rvEmoji.setAdapter(new EmojiAdapter(getResources().getStringArray(R.array.photo_editor_emoji)));
        return view;
    }

    private class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.ViewHolder> {
        /**
         * These strings are both the cell text and the value passed to the listener, so the two
         * always match.
         */
        private final String[] emojis;

        EmojiAdapter(String[] emojis) {
            this.emojis = emojis;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_emoji, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.txtEmoji.setText(emojis[position]);
        }

        @Override
        public int getItemCount() {
            return emojis.length;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final TextView txtEmoji;

            ViewHolder(View itemView) {
                super(itemView);
                txtEmoji = itemView.findViewById(R.id.txtEmoji);
                // The listener, if set, is called before dismiss with the emoji at the holder's
                // position at tap time. The sheet closes either way.
                itemView.setOnClickListener(v -> {
                    if (mEmojiListener != null) {
                        mEmojiListener.onEmojiClick(emojis[getAdapterPosition()]);
                    }
                    dismiss();
                });
            }
        }
    }
}
