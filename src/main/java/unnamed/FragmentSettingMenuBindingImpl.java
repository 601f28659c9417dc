package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_setting_menu.xml, which binds no view but its root.
 */
public class FragmentSettingMenuBindingImpl extends ViewDataBinding {

   public static final SparseIntArray viewIds = new SparseIntArray();
   public long dirtyFlags = -1L;

   public FragmentSettingMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.h(bindingComponent, root, 1, viewIds));
   }

   private FragmentSettingMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0);
      ((View) bindings[0]).setTag(null);
      root.setTag(BindingTag.dataBinding, this);
      synchronized (this) {
         this.dirtyFlags = 1L;
      }
      j();
   }

   @Override
   public void b() {
      synchronized (this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public boolean d() {
      synchronized (this) {
         return dirtyFlags != 0L;
      }
   }
}
