/*
 * Handles a check change in the recording settings' options dialog. The holder shared through the
 * adapter says which setting the dialog edits, and the label at this row's index is shown and
 * saved under that setting's key.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.zendevel.homebutton.activity.SettingRecordActivity;

import java.util.List;

public final class ShareOptionListener implements CompoundButton.OnCheckedChangeListener {
	public final OptionsAdapter adapter;
	public final int index;

	public ShareOptionListener(OptionsAdapter adapter, int index) {
		this.adapter = adapter;
		this.index = index;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		SettingRecordHolder settingRecordHolder = this.adapter.data;
		SettingRecordActivity settingRecordActivity = settingRecordHolder.activity;
		TextView textView = settingRecordHolder.textView;
		List<String> list = settingRecordHolder.options;
		int type = settingRecordHolder.type;
		settingRecordActivity.optionsDialog.dismiss();
		textView.setText(list.get(index));
		if (type == 0) {
			settingRecordActivity.preferences.putString("KEY_SHARE_FRAME_RATE", list.get(index));
		} else if (type == 1) {
			settingRecordActivity.preferences.putString("KEY_SHARE_BITRATE", list.get(index));
		} else if (type == 2) {
			settingRecordActivity.preferences.putString("KEY_SHARE_RESOLUTION", list.get(index));
		}
	}
}
