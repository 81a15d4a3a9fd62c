/*
 * Shows a bottom sheet with a horizontal colour list and two seek bars, and passes each pick to
 * the listener set by setPropertiesChangeListener. The fragment is the seek-bar listener for both
 * bars and tells them apart by view id: it reports the opacity bar's progress as opacity and the
 * size bar's progress as brush size. Picking a colour closes the sheet before the colour is
 * reported. Until a listener is set, every change is dropped.
 */
package net.fenvizo.favorapp.utils.imageEditingUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import net.fenvizo.favorapp.R;

/**
 * Bottom sheet of the brush's colour, opacity and size; each change goes to the listener at once.
 */
public class PropertiesBSFragment extends BottomSheetDialogFragment implements SeekBar.OnSeekBarChangeListener {

    public interface Properties {
        void onColorChanged(int colorCode);

        void onOpacityChanged(int opacity);

        void onBrushSizeChanged(int brushSize);
    }

    /**
     * Null until setPropertiesChangeListener is called; each callback checks it first, so changes
     * made before that are ignored instead of failing.
     */
    private Properties mProperties;

    public void setPropertiesChangeListener(Properties properties) {
        mProperties = properties;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_properties_dialog, container, false);
        RecyclerView rvColor = view.findViewById(R.id.rvColors);
        SeekBar sbOpacity = view.findViewById(R.id.sbOpacity);
        SeekBar sbBrushSize = view.findViewById(R.id.sbSize);
        // Both bars share this fragment as their listener, and onProgressChanged routes their
        // progress by view id.
        sbOpacity.setOnSeekBarChangeListener(this);
        sbBrushSize.setOnSeekBarChangeListener(this);
        rvColor.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // A colour tap with a listener set dismisses the sheet first and then reports the colour;
        // with no listener set, the tap does nothing and the sheet stays open.
        rvColor.setAdapter(new ColorPickerAdapter(requireContext(), colorCode -> {
            if (mProperties != null) {
                dismiss();
                mProperties.onColorChanged(colorCode);
            }
        }));
        return view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mProperties == null) {
            return;
        }
        if (seekBar.getId() == R.id.sbOpacity) {
            mProperties.onOpacityChanged(progress);
        } else if (seekBar.getId() == R.id.sbSize) {
            mProperties.onBrushSizeChanged(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
