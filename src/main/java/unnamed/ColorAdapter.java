/*
 * Shows six colour resources as swatches in a RecyclerView and reports the resolved colour of a
 * tapped swatch to a listener. A swatch is framed and marked selected when its resolved colour
 * equals the colour given at construction. That colour is final and the adapter never changes it,
 * so a new selection shows only through a new adapter.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zendevel.homebutton.R;

/**
 * Grid of the panel background colours as swatches; the current one is selected and framed.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.Holder> {

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    /**
     * These are resource ids, not colour values. Each is resolved against the swatch's context at
     * bind time, and the array length is the item count.
     */
    public static final int[] COLORS = {
            R.color.cl1, R.color.cl2, R.color.cl3, R.color.cl4, R.color.cl5, R.color.cl6
    };

    public final int currentColor;
    public final OnColorSelectedListener listener;

    public ColorAdapter(int currentColor, OnColorSelectedListener listener) {
        this.currentColor = currentColor;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View swatch = new View(parent.getContext());
        float density = parent.getResources().getDisplayMetrics().density;
        // Each swatch fills the column width and is 48 dp tall, converted by density: at density
        // 2.0 that is 96 px, with 6 dp, or 12 px, of margin on every side.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density));
        int margin = (int) (6 * density);
        params.setMargins(margin, margin, margin, margin);
        swatch.setLayoutParams(params);
        return new Holder(swatch);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        View swatch = holder.itemView;
        // currentColor is compared with the resolved ARGB value, not the resource id, so if it
        // matches none of the six colours no swatch is framed.
        final int color = ContextCompat.getColor(swatch.getContext(), COLORS[position]);
        boolean current = color == currentColor;
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        if (current) {
            // The current swatch gets a 3 dp black stroke. Every bind builds a fresh drawable, so
            // a recycled view that was framed before loses its stroke.
            background.setStroke((int) (3 * swatch.getResources().getDisplayMetrics().density), Color.BLACK);
        }
        swatch.setBackground(background);
        swatch.setSelected(current);
        // The listener is replaced on each bind so that a recycled view reports its new colour.
        swatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onColorSelected(color);
            }
        });
    }

    @Override
    public int getItemCount() {
        return COLORS.length;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
