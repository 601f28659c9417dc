/*
 * Concrete binding for the home screen: it maps fifteen views by id into slots 1 to 15, casts each
 * to its field's type, tags the root with itself and marks one rebind as pending. executeBindings
 * has no expressions to run, so it only clears the flag that hasPendingBindings reports.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.material.navigation.NavigationView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zendevel.homebutton.R;

public class ActivityHomeBindingImpl extends ActivityHomeBinding {

   /**
    * Maps view ids to slots in the bindings array; slot 0 is the root.
    */
   public static final SparseIntArray viewIds = new SparseIntArray();
   public long dirtyFlags = -1L;

   static {
      // The drawer layout sits at slot 1 and its navigation view at slot 2. Every slot number here
      // must match the cast position in the constructor.
      viewIds.put(R.id.drawerLayout, 1);
      viewIds.put(R.id.navigationView, 2);
      viewIds.put(R.id.tvSingle, 3);
      viewIds.put(R.id.tvDoubleTap, 4);
      viewIds.put(R.id.tvLongPress, 5);
      viewIds.put(R.id.tvSingleAction, 6);
      viewIds.put(R.id.tvDoubleTapAction, 7);
      viewIds.put(R.id.tvLongPressAction, 8);
      viewIds.put(R.id.tvTheme, 9);
      viewIds.put(R.id.tvBackgroundColor, 10);
      viewIds.put(R.id.tvCustomMenu, 11);
      viewIds.put(R.id.tvSettingRecord, 12);
      viewIds.put(R.id.btnDisplay, 13);
      viewIds.put(R.id.btnMenu, 14);
      viewIds.put(R.id.swService, 15);
   }

   public ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
      // Sixteen slots: the root at 0 plus the fifteen mapped ids.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, viewIds));
   }

   private ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // If a view's id is absent from the layout, its slot stays null and so does the matching
      // field; a view of another type makes its cast throw.
      super(bindingComponent, root, 0, (DrawerLayout) bindings[1], (NavigationView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (ImageButton) bindings[14], (SwitchCompat) bindings[15]);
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
