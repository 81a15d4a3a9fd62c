/*
 * Shows a dialog that cannot be cancelled, with one line of text taken from its arguments and,
 * optionally, a transparent window background. newInstance stores "title" and optionally
 * "isTransparent" in the argument Bundle, so they survive the fragment being re-created.
 * onViewCreated binds progressText, reads both values and applies them. onDestroyView releases the
 * binding.
 */
package net.fenvizo.favorapp.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import net.fenvizo.favorapp.R;

public class ProgressDialog extends DialogFragment {

    private Unbinder mUnbinder;
    @BindView(R.id.progressText)
    protected TextView progressText;
    /**
     * Defaults to false and is set only from the arguments in onViewCreated.
     */
    private boolean isTransparent = false;

    /**
     * The fragment framework needs an empty public constructor to re-create the dialog; values
     * travel through arguments instead.
     */
    public ProgressDialog() {
    }

    /**
     * Without an "isTransparent" entry, onViewCreated falls back to false.
     */
    public static ProgressDialog newInstance(String title) {
        ProgressDialog f = new ProgressDialog();

        Bundle args = new Bundle();
        args.putString("title", title);
        f.setArguments(args);

        return f;
    }

    public static ProgressDialog newInstance(String title, boolean isTransparent) {
        ProgressDialog f = new ProgressDialog();

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putBoolean("isTransparent", isTransparent);
        f.setArguments(args);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_loading, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);

        // "Loading" applies only when there are no arguments; arguments without a "title" key give
        // a null title.
        String title = "Loading";
        if (getArguments() != null) {
            title = getArguments().getString("title");
            isTransparent = getArguments().getBoolean("isTransparent", false);
        }

        // Each step is checked because getDialog or its window can be null, for example when the
        // fragment is shown as an embedded view.
        if (isTransparent && getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        progressText.setText(title);
        // Back presses and taps outside the dialog do not dismiss it; the caller has to dismiss
        // it.
        setCancelable(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Guards the case where onViewCreated never ran, so no binding was made.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
