package garteto.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ds.picsart.view.text.PicsartTextView;

import garteto.viewbinding.ViewBinding;

/**
 * Binding for a palette row: its ConstraintLayout root, the grid of colour cells, the palette's name and its
 * options icon.
 */
public final class ColorPaletteBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final PicsartTextView cellName;
    @NonNull
    public final ImageView optionIcon;

    public ColorPaletteBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull PicsartTextView cellName, @NonNull ImageView optionIcon) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.cellName = cellName;
        this.optionIcon = optionIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
