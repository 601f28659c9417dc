/*
 * Concrete binding for the custom menu screen: it finds btnBack and rcvMenu by id, passes them to
 * the base class, tags the root and schedules one rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zendevel.homebutton.R;

public class ActivityCustomMenuBindingImpl extends ActivityCustomMenuBinding {

   /**
    * Maps view ids to slots in the bindings array; slot 0 is the root.
    */
   public static final SparseIntArray viewIds = new SparseIntArray();
   public long dirtyFlags = -1L;

   static {
      viewIds.put(R.id.btnBack, 1);
      // The constructor casts slot 2 to RecyclerView, so the view with id rcvMenu must be one.
      viewIds.put(R.id.rcvMenu, 2);
   }

   public ActivityCustomMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, viewIds));
   }

   private ActivityCustomMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // A localFieldCount of 0 means the binding tracks no observable variables.
      super(bindingComponent, root, 0, (ImageButton) bindings[1], (RecyclerView) bindings[2]);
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
         // There is nothing to bind, so running the bindings only clears the pending mark.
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
