/*
 * Feeds a RecyclerView with one tile per action and reports the tapped action to a listener. The
 * constructor's flag picks the list once: either the shared MenuData items or the fixed gesture
 * list. Each bind puts the action on a tile made in onCreateViewHolder and gives that tile a new
 * click listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zendevel.homebutton.View.ActionViewSelectDialog;
import com.zendevel.homebutton.activity.MenuData;

import java.util.Arrays;
import java.util.List;

/**
 * Grid of the actions to pick from in the action dialog. A gesture can take only the actions
 * HomeActivity.actionLabel names; a menu slot can take every action MenuData holds.
 */
public class ActionAdapter extends RecyclerView.Adapter<ActionAdapter.Holder> {

    public interface OnActionSelectedListener {
        void onActionSelected(MenuAction action);
    }

    /**
     * The actions a tap, double tap or long press can run.
     */
    public static final List<MenuAction> GESTURE_ACTIONS = Arrays.asList(
            MenuAction.NONE, MenuAction.OPEN_MENU, MenuAction.HIDE_BUTTON, MenuAction.CAMERA,
            MenuAction.HOME, MenuAction.RECENT, MenuAction.BACK, MenuAction.SCREENSHOT,
            MenuAction.POWER, MenuAction.NOTIFICATION, MenuAction.LOCK, MenuAction.SOUND_MODE,
            MenuAction.FLASHLIGHT, MenuAction.APP_DRAWER);

    public final OnActionSelectedListener listener;
    public final List<MenuAction> actions;

    public ActionAdapter(OnActionSelectedListener listener, boolean menu) {
        this.listener = listener;
        // The field holds the list itself, not a copy, so the item count follows
        // MenuData.instance.items. The gesture list is a fixed-size Arrays.asList of 14 entries.
        this.actions = menu ? MenuData.instance.items : GESTURE_ACTIONS;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(new ActionViewSelectDialog(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final MenuAction action = actions.get(position);
        // The cast holds because onCreateViewHolder only creates ActionViewSelectDialog tiles.
        ActionViewSelectDialog tile = (ActionViewSelectDialog) holder.itemView;
        tile.setAction(action);
        // The listener is set again on every bind, so a recycled tile reports the action it now
        // shows, which the final local captures.
        tile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onActionSelected(action);
            }
        });
    }

    @Override
    public int getItemCount() {
        return actions.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
