/*
 * Shows the saved menu slots in a three-column grid. Tapping a slot opens a dialog of actions, and
 * the chosen action replaces that slot. The list read under KEY_SHARE_LIST_MAIN is saved back
 * whole after each change, and a running TouchService is told to reload the menu. showActionPicker
 * must run before onActionSelected, because it sets selectedPosition and creates actionDialog,
 * which the second method uses.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendevel.homebutton.R;
import com.zendevel.homebutton.service.TouchService;

import java.util.ArrayList;

public class MainMenuFragment
        extends BaseFragment
        implements MenuAdapter.MenuListener, ActionAdapter.OnActionSelectedListener {

    public static MainMenuFragment instance;
    public MainMenuBinding binding;

    /**
     * Index of the slot being edited. It is set in showActionPicker and read in onActionSelected
     * to pick which entry of shareList to replace.
     */
    public int selectedPosition = 0;

    public MenuAdapter adapter;
    public Dialog actionDialog;
    /**
     * Each entry is an action's toString. The whole list is written back under the key it was
     * loaded from.
     */
    public ArrayList<String> shareList;

    public AlertDialogFragment confirmDialog;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_menu, null, false, null);
        shareList = SharedPrefs.getInstance(getContext()).getList("KEY_SHARE_LIST_MAIN");
        adapter = new MenuAdapter(shareList, this);
        binding.recyclerView.setAdapter(adapter);
        // A list of nine entries fills three rows.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        return binding.getRoot();
    }

    @Override
    public void showActionPicker(int position) {
        selectedPosition = position;

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_action, null, false);
        RecyclerView rcv = view.findViewById(R.id.rcv);
        // This fragment is the listener, so the pick comes back through onActionSelected.
        rcv.setAdapter(new ActionAdapter(this, true));
        rcv.setLayoutManager(new GridLayoutManager(getContext(), 2));

        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        actionDialog = new Dialog(getContext());
        actionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        actionDialog.setContentView(view);
        actionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(actionDialog.getWindow().getAttributes());
        // The dialog takes 90 percent of each screen dimension: on a 1080 by 2340 pixel screen,
        // that is 972 by 2106.
        lp.width = (int) (width * 0.9f);
        lp.height = (int) (height * 0.9f);
        actionDialog.show();
        // Applied after show(), so the size copied into lp replaces the window's values once the
        // dialog is displayed.
        actionDialog.getWindow().setAttributes(lp);
    }

    @Override
    public void onActionSelected(MenuAction action) {
        // Screen recording has to be configured once before it can be placed in the menu
        if (action == MenuAction.SCREEN_RECORD && SharedPrefs.getInstance(getContext()).preferences.getBoolean("KEY_SHARE_FIRST_SETTING", true)) {
            // The flag defaults to true. Until false is stored, a screen-record pick leaves
            // shareList untouched and only shows the alert.
            confirmDialog = showAlertDialog("Screen Recording Settings", "You must set up screen recording first", "ok", "cancel",
                    new ScreenRecordPositiveListener(this),
                    new ScreenRecordNegativeListener(this));
            actionDialog.dismiss();
        } else {
            actionDialog.dismiss();
            // selectedPosition must lie inside shareList, or set throws.
            shareList.set(selectedPosition, action.toString());
            adapter.notifyDataSetChanged();
            // Saved after the change in memory, so the next onCreateView reloads this layout.
            SharedPrefs.getInstance(getContext()).putList("KEY_SHARE_LIST_MAIN", shareList);
            // Only a running service is messaged, because startService would otherwise launch it.
            if (UiUtils.isTouchServiceRunning(getContext())) {
                getActivity().startService(new Intent(getActivity(), TouchService.class).setAction("ACTION_CHANGE_MENU"));
            }
        }
    }
}
