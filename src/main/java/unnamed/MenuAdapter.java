/*
 * Turns a list of strings into MenuAction tiles, choosing the tile type and click behaviour from
 * whichever constructor was used. Each constructor sets only one of listener and menuListener.
 * Each string must be the name of a MenuAction constant: valueOf throws IllegalArgumentException
 * for any other name and NullPointerException for null.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zendevel.homebutton.View.ActionViewCustomMenu;
import com.zendevel.homebutton.View.ActionViewPanel;

import java.util.List;

/**
 * A menu grid of MenuAction names. With a Listener (the floating panel) the tiles are panel tiles
 * that run their action; with a MenuListener (the menu editor) they are editor tiles that open the
 * action picker for their slot.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.Holder> {

    public interface Listener {
        void runAction(String action, ActionViewPanel view);
    }

    public interface MenuListener {
        void showActionPicker(int position);
    }

    public final List<String> items;
    public final Listener listener;
    public final MenuListener menuListener;

    public MenuAdapter(List<String> items, Listener listener) {
        this.items = items;
        this.listener = listener;
        this.menuListener = null;
    }

    public MenuAdapter(List<String> items, MenuListener menuListener) {
        this.items = items;
        this.listener = null;
        this.menuListener = menuListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The tile type follows the listener, so the casts in onBindViewHolder match the views
        // created here.
        if (listener != null) {
            return new Holder(new ActionViewPanel(parent.getContext()));
        }
        return new Holder(new ActionViewCustomMenu(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        final String item = items.get(position);
        if (listener != null) {
            final ActionViewPanel tile = (ActionViewPanel) holder.itemView;
            // A tap hands the panel the action's name, not the enum, together with its tile.
            tile.setAction(MenuAction.valueOf(item));
            tile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.runAction(item, tile);
                }
            });
        } else {
            ActionViewCustomMenu tile = (ActionViewCustomMenu) holder.itemView;
            tile.setAction(MenuAction.valueOf(item));
            tile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured at bind time and passed as the slot index, so after
                    // the list changes, tiles must be rebound for taps to report the current
                    // slots.
                    menuListener.showActionPicker(position);
                }
            });
        }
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
