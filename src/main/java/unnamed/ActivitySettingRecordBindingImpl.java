/*
 * Concrete binding for the recording settings screen: it maps nine views by id into slots 1 to 9
 * and hands them to the base class. It then tags the root with itself and schedules one rebind,
 * which only clears the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zendevel.homebutton.R;

public class ActivitySettingRecordBindingImpl extends ActivitySettingRecordBinding {

   /**
    * Maps view ids to slots in the bindings array; slot 0 is the root.
    */
   public static final SparseIntArray viewIds = new SparseIntArray();
   public long dirtyFlags = -1L;

   static {
      viewIds.put(R.id.btnBack, 1);
      // Slots 2 to 4 are cast only to View, so their layout types are free. The other slots must
      // be an ImageButton, TextView or CheckBox, as the casts require.
      viewIds.put(R.id.btnResolution, 2);
      viewIds.put(R.id.btnBitrate, 3);
      viewIds.put(R.id.btnFrameRate, 4);
      viewIds.put(R.id.resolutionText, 5);
      viewIds.put(R.id.bitrateText, 6);
      viewIds.put(R.id.frameRateText, 7);
      viewIds.put(R.id.pathText, 8);
      viewIds.put(R.id.checkBoxAudio, 9);
   }

   public ActivitySettingRecordBindingImpl(DataBindingComponent bindingComponent, View root) {
      // Ten slots: the root at 0 and the nine mapped views.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, viewIds));
   }

   private ActivitySettingRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (ImageButton) bindings[1], (View) bindings[2], (View) bindings[3], (View) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (CheckBox) bindings[9]);
      ((View) bindings[0]).setTag(null);
      root.setTag(R.id.dataBinding, this);
      synchronized (this) {
         this.dirtyFlags = 1L;
      }
      requestRebind();
   }

   @Override
   public void executeBindings() {
      synchronized (this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      // Reads the flag under the same lock that the constructor and executeBindings write it
      // under.
      synchronized (this) {
         return dirtyFlags != 0L;
      }
   }
}
