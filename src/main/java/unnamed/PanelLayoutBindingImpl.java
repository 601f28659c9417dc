/*
 * Finds the panel views by id, hands them to PanelLayoutBinding and registers itself on the root
 * view. The layout binds no variables, so the only binding state is dirtyFlags: it is set in the
 * constructor, cleared by executeBindings and read by hasPendingBindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zendevel.homebutton.R;

public class PanelLayoutBindingImpl extends PanelLayoutBinding {

   /**
    * Maps view ids to slots in the bindings array; slot 0 is the root.
    */
   public static final SparseIntArray viewIds = new SparseIntArray();
   /**
    * Nonzero from the start, so hasPendingBindings reports true until executeBindings has run
    * once.
    */
   public long dirtyFlags = -1L;

   static {
      viewIds.put(R.id.panelContainer, 1);
      viewIds.put(R.id.menuList, 2);
      viewIds.put(R.id.favoriteList, 3);
      viewIds.put(R.id.brightnessPanel, 4);
      viewIds.put(R.id.brightnessSeekBar, 5);
      viewIds.put(R.id.timeoutSeekBar, 6);
      viewIds.put(R.id.autoBrightnessSwitch, 7);
      viewIds.put(R.id.timeoutText, 8);
      viewIds.put(R.id.panelBackground, 9);
      viewIds.put(R.id.outsideArea, 10);
      viewIds.put(R.id.stopButton, 11);
   }

   public PanelLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
      // The 12 slots are the root plus the 11 ids registered in viewIds.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, viewIds));
   }

   private PanelLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // With no observable fields, localFieldCount is 0.
      super(bindingComponent, root, 0, (FrameLayout) bindings[1], (RecyclerView) bindings[2], (RecyclerView) bindings[3], (LinearLayout) bindings[4], (SeekBar) bindings[5], (SeekBar) bindings[6], (Switch) bindings[7], (TextView) bindings[8], (View) bindings[9], (View) bindings[10], (ImageButton) bindings[11]);
      ((View) bindings[0]).setTag(null);
      // DataBindingUtil finds the binding of a view under this key.
      root.setTag(R.id.dataBinding, this);
      synchronized (this) {
         // Marks one rebind as pending, and requestRebind schedules it.
         this.dirtyFlags = 1L;
      }
      requestRebind();
   }

   @Override
   public void executeBindings() {
      synchronized (this) {
         // There are no expressions to evaluate, so running the bindings only clears the pending
         // mark.
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      // Synchronized like the writes, so a check from another thread sees the latest flag.
      synchronized (this) {
         return dirtyFlags != 0L;
      }
   }
}
