/*
 * Concrete binding for the display setting screen: it looks up eight views by id into slots 1 to 8
 * and casts each to the type the base class expects. It then tags the root with itself and
 * schedules a rebind, which only clears the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zendevel.homebutton.R;

public class ActivityDisplaySettingBindingImpl extends ActivityDisplaySettingBinding {

   /**
    * Maps view ids to slots in the bindings array; slot 0 is the root.
    */
   public static final SparseIntArray viewIds = new SparseIntArray();
   public long dirtyFlags = -1L;

   static {
      viewIds.put(R.id.btnBack, 1);
      viewIds.put(R.id.rgSpeed, 2);
      // The radio buttons are placed by position: radioButton0 goes to slot 3 and becomes rbSlow,
      // radioButton1 goes to slot 4 as rbNormal, and radioButton2 goes to slot 5 as rbQuick.
      viewIds.put(R.id.radioButton0, 3);
      viewIds.put(R.id.radioButton1, 4);
      viewIds.put(R.id.radioButton2, 5);
      viewIds.put(R.id.tvSpeed, 6);
      viewIds.put(R.id.sbSize, 7);
      viewIds.put(R.id.sbOpacity, 8);
   }

   public ActivityDisplaySettingBindingImpl(DataBindingComponent bindingComponent, View root) {
      // Nine slots: the root at 0 and the eight mapped views.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, viewIds));
   }

   private ActivityDisplaySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The argument order must match the slot numbers; swapping two would put a view in the wrong
      // field or make the cast throw.
      super(bindingComponent, root, 0, (ImageButton) bindings[1], (RadioGroup) bindings[2], (RadioButton) bindings[3], (RadioButton) bindings[4], (RadioButton) bindings[5], (TextView) bindings[6], (SeekBar) bindings[7], (SeekBar) bindings[8]);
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
      synchronized (this) {
         return dirtyFlags != 0L;
      }
   }
}
