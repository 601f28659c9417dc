package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The list of the options dialog: one radio button an option, the selected one checked. A pick
 * goes to ShareOptionListener, which reads what it needs from data.
 */
public class OptionsAdapter extends RecyclerView.Adapter<OptionsAdapter.Holder> {
    public final List<String> options;
    public final String selected;
    public final SettingRecordHolder data;

    /**
     * selected is matched by equals, so it must equal one option exactly; any other value leaves
     * every button unchecked. options is kept, not copied.
     */
    public OptionsAdapter(List<String> options, String selected, SettingRecordHolder data) {
        this.options = options;
        this.selected = selected;
        this.data = data;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The rows share no RadioGroup, so checking one does not by itself uncheck the others.
        RadioButton radioButton = new RadioButton(parent.getContext());
        radioButton.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(radioButton);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        RadioButton radioButton = (RadioButton) holder.itemView;
        // The listener goes on after the state is set, so binding a row does not count as a pick.
        radioButton.setOnCheckedChangeListener(null);
        radioButton.setText(options.get(position));
        radioButton.setChecked(options.get(position).equals(selected));
        // A fresh listener on each bind, since a holder may be reused for another position.
        radioButton.setOnCheckedChangeListener(new ShareOptionListener(this, position));
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
