/*
 * Shows a full-screen dialog for typing a line of text and choosing its colour. Callers open it
 * with the static show(), which adds it under TAG, and then set the listener on the returned
 * instance. onStart stretches the window to full screen over a transparent background.
 * onViewCreated wires the colour list to mColorCode and the text colour, focuses the field and
 * forces the keyboard up. On Done the keyboard is hidden and the dialog closed, and only a
 * non-empty text is reported together with the current colour.
 */
package net.fenvizo.favorapp.utils.imageEditingUtils;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.fenvizo.favorapp.R;

/**
 * Full-screen dialog to type a text and pick its colour; "Done" hands a non-empty text and its
 * colour to the listener.
 */
public class TextEditorDialogFragment extends DialogFragment {
    /**
     * The tag show() uses when adding the dialog to the activity's fragment manager.
     */
    public static final String TAG = TextEditorDialogFragment.class.getSimpleName();

    public interface TextEditor {
        void onDone(String inputText, int colorCode);
    }

    private EditText mAddTextEditText;
    private InputMethodManager mInputMethodManager;
    /**
     * Current text colour. It starts as white, each colour pick replaces it, and Done sends it
     * along with the text.
     */
    private int mColorCode = Color.WHITE;
    /**
     * May stay null; Done then only closes the dialog.
     */
    private TextEditor mTextEditor;

    /**
     * The show() call commits a fragment transaction that runs later, so the view does not exist
     * yet when this returns. That leaves the caller time to call setOnTextEditorListener on the
     * returned fragment.
     */
    public static TextEditorDialogFragment show(@NonNull AppCompatActivity appCompatActivity) {
        TextEditorDialogFragment fragment = new TextEditorDialogFragment();
        fragment.show(appCompatActivity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    public void setOnTextEditorListener(TextEditor textEditor) {
        mTextEditor = textEditor;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Runs in onStart, when the dialog has its window. MATCH_PARENT in both directions makes
        // it full screen, and the transparent drawable replaces the dialog's default window
        // background.
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.add_text_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAddTextEditText = view.findViewById(R.id.add_text_edit_text);
        mInputMethodManager = (InputMethodManager) requireActivity().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        TextView mAddTextDoneTextView = view.findViewById(R.id.add_text_done_tv);
        RecyclerView addTextColorPickerRecyclerView = view.findViewById(R.id.add_text_color_picker_recycler_view);
        addTextColorPickerRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        addTextColorPickerRecyclerView.setAdapter(new ColorPickerAdapter(requireContext(), colorCode -> {
            mColorCode = colorCode;
            mAddTextEditText.setTextColor(colorCode);
        }));
        // Applies the starting colour, so the text shows in white before any colour is picked.
        mAddTextEditText.setTextColor(mColorCode);
        mAddTextEditText.requestFocus();
        // A keyboard shown with SHOW_FORCED stays up until it is explicitly hidden, which is why
        // the Done handler hides it itself.
        mInputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        mAddTextDoneTextView.setOnClickListener(v -> {
            // Hides the keyboard before dismiss(), while the clicked view is still attached and
            // its window token is still valid.
            mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            dismiss();
            // The text is read after dismiss(); the EditText still holds it. Empty text reports
            // nothing, while text made only of spaces is not empty and is reported.
            String inputText = mAddTextEditText.getText().toString();
            if (!TextUtils.isEmpty(inputText) && mTextEditor != null) {
                mTextEditor.onDone(inputText, mColorCode);
            }
        });
    }
}
