/*
 * Concrete binding for a layout with no id'd views. mapBindings is asked for one slot, the root,
 * which is cleared of its tag and then tagged with this binding so the binding can be found from
 * the view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zendevel.homebutton.R;

/**
 * Binding of fragment_setting_menu.xml, which binds no view but its root.
 */
public class FragmentSettingMenuBindingImpl extends ViewDataBinding {

   /**
    * Left empty, so mapBindings maps no child views.
    */
   public static final SparseIntArray viewIds = new SparseIntArray();
   public long dirtyFlags = -1L;

   public FragmentSettingMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, viewIds));
   }

   private FragmentSettingMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0);
      ((View) bindings[0]).setTag(null);
      root.setTag(R.id.dataBinding, this);
      // Set to 1 so that hasPendingBindings reports true until the requested rebind runs
      // executeBindings.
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
