package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zendevel.homebutton.R;

public class DialogResolutionBindingImpl extends BaseBinding {

   public final ConstraintLayout rootView;
   /**
    * Maps view ids to slots in the bindings array. Slot 0 is the root, 1 the title text and 2 the
    * list.
    */
   public static final SparseIntArray viewIds = new SparseIntArray();
   public long dirtyFlags = -1L;

   static {
      viewIds.put(R.id.textView22, 1);
      viewIds.put(R.id.rcv, 2);
   }

   public DialogResolutionBindingImpl(DataBindingComponent bindingComponent, View root) {
      // The array size of 3 must cover the highest slot used in viewIds.
      this(bindingComponent, root, ViewDataBinding.h(bindingComponent, root, 3, viewIds));
   }

   private DialogResolutionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (RecyclerView) bindings[2], (TextView) bindings[1]);
      rootView = (ConstraintLayout) bindings[0];
      rootView.setTag(null);
      root.setTag(BindingTag.dataBinding, this);
      synchronized (this) {
         // A nonzero value makes d() report pending changes until b() clears them.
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
