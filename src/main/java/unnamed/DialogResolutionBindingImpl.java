/*
 * Binding for a dialog layout that holds a TextView and a RecyclerView and binds no variables. The
 * constructor maps the views, tags the root with this binding and marks itself dirty.
 * executeBindings only clears that mark. Both methods read and write the flag under the instance
 * lock, so they agree across threads.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zendevel.homebutton.R;

public class DialogResolutionBindingImpl extends DialogResolutionBinding {

   public final ConstraintLayout rootView;
   /**
    * Maps view ids to slots in the array that mapBindings fills. Slot 0 is the root, so the
    * TextView lands at 1 and the RecyclerView at 2, which is why the size passed below is 3.
    */
   public static final SparseIntArray viewIds = new SparseIntArray();
   public long dirtyFlags = -1L;

   static {
      viewIds.put(R.id.textView22, 1);
      viewIds.put(R.id.rcv, 2);
   }

   public DialogResolutionBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, viewIds));
   }

   private DialogResolutionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 0 is the count of observed local fields; the casts rely on the slot numbers set in
      // viewIds.
      super(bindingComponent, root, 0, (RecyclerView) bindings[2], (TextView) bindings[1]);
      rootView = (ConstraintLayout) bindings[0];
      rootView.setTag(null);
      // Tagging the root with this binding lets a later lookup on the same view find this
      // instance.
      root.setTag(R.id.dataBinding, this);
      synchronized (this) {
         // A nonzero value makes hasPendingBindings() report pending changes until executeBindings() clears them.
         this.dirtyFlags = 1L;
      }
      // Schedules executeBindings, which resets the flag set just above.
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
