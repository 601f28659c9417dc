/*
 * Binds a list of strings to FavoriteView tiles, one tile for each entry. Each tile shows its
 * entry through setAction, and a tap passes the tile's position and string to the listener. What a
 * tap does is left entirely to the listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zendevel.homebutton.View.FavoriteView;

import java.util.List;

/**
 * The favorites grid: one FavoriteView a slot, each holding a package name or a slot marker.
 */
public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.Holder> {

    public interface Listener {
        void onFavoriteClick(int position, String item);
    }

    /**
     * Held by reference, so a caller that changes the list must notify the adapter.
     */
    public final List<String> items;
    public final Listener listener;

    public FavoriteAdapter(List<String> items, Listener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(new FavoriteView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        final String item = items.get(position);
        FavoriteView tile = (FavoriteView) holder.itemView;
        tile.setAction(item);
        // Position and item are captured at bind time. After an insert or removal, the affected
        // tiles must be rebound for taps to report current positions.
        tile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFavoriteClick(position, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
