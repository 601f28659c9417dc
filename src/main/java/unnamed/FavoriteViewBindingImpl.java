/*
 * Concrete binding for the favourite tile. It finds the three id'd views under the root, passes
 * them to the base class, and tags the root with itself so the binding can be looked up from the
 * view. There are no variables, so executeBindings only clears the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zendevel.homebutton.R;

public class FavoriteViewBindingImpl extends FavoriteViewBinding {

   /**
    * Maps view ids to slots in the bindings array; slot 0 is the root.
    */
   public static final SparseIntArray viewIds = new SparseIntArray();
   public long dirtyFlags = -1L;

   static {
      viewIds.put(R.id.imgIcon, 1);
      viewIds.put(R.id.imgBack, 2);
      viewIds.put(R.id.tvName, 3);
   }

   public FavoriteViewBindingImpl(DataBindingComponent bindingComponent, View root) {
      // Four slots: slot 0 is the root and slots 1 to 3 are the views listed in viewIds.
      // mapBindings fills them in one walk of the tree.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, viewIds));
   }

   private FavoriteViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3]);
      ((View) bindings[0]).setTag(null);
      root.setTag(R.id.dataBinding, this);
      synchronized (this) {
         this.dirtyFlags = 1L;
      }
      // This schedules executeBindings, which sets dirtyFlags to 0, and from then on
      // hasPendingBindings returns false.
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
