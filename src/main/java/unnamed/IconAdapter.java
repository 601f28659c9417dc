/*
 * Shows six drawable icons in a RecyclerView and passes the resource id of a tapped icon to a
 * listener. The icon whose id equals the one given at construction is marked selected. That id is
 * final and the adapter never changes it, so a new choice shows only through a new adapter.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zendevel.homebutton.R;

/**
 * Grid of the floating button icons; the current one is selected and shown at full opacity, the
 * others faded.
 */
public class IconAdapter extends RecyclerView.Adapter<IconAdapter.Holder> {

    public interface OnIconSelectedListener {
        void onIconSelected(int iconRes);
    }

    /**
     * These are drawable resource ids. The array length is the item count, and the id itself is
     * what the listener receives.
     */
    public static final int[] ICONS = {
            R.drawable.ic_icon0, R.drawable.ic_icon1, R.drawable.ic_icon2,
            R.drawable.ic_icon3, R.drawable.ic_icon4, R.drawable.ic_icon5
    };

    public final int currentIconRes;
    public final OnIconSelectedListener listener;

    public IconAdapter(int currentIconRes, OnIconSelectedListener listener) {
        this.currentIconRes = currentIconRes;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // 8 dp of padding on each side spaces the icons, for example 16 px at density 2.
        int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final int iconRes = ICONS[position];
        ImageView imageView = (ImageView) holder.itemView;
        imageView.setImageResource(iconRes);
        // The comparison is by resource id, so if the current id is not in ICONS, no icon is
        // selected.
        boolean current = iconRes == currentIconRes;
        imageView.setSelected(current);
        // Alpha is set on every bind, so a recycled view that used to be the current icon is faded
        // again.
        imageView.setAlpha(current ? 1f : 0.4f);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onIconSelected(iconRes);
            }
        });
    }

    @Override
    public int getItemCount() {
        return ICONS.length;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
