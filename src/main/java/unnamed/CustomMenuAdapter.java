/*
 * Shows a list of MenuAction values as ActionViewCustomMenu tiles in a RecyclerView, one tile for
 * each list entry in list order. No click listener is set here, so the tiles only display their
 * action.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zendevel.homebutton.View.ActionViewCustomMenu;

import java.util.List;

/**
 * Shows the given actions as menu tiles.
 */
public class CustomMenuAdapter extends RecyclerView.Adapter<CustomMenuAdapter.Holder> {
    /**
     * Held by reference, not copied: after changing the list, the adapter must be notified for the
     * grid to update.
     */
    public final List<MenuAction> items;

    public CustomMenuAdapter(List<MenuAction> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(new ActionViewCustomMenu(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ((ActionViewCustomMenu) holder.itemView).setAction(items.get(position));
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
