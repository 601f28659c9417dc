/*
 * Checks DataBinderMapperImpl for every layout that has a binding. An inflated root must yield the
 * matching BindingImpl holding that same root. A root tagged for another layout must raise
 * IllegalArgumentException naming the expected layout. A layout without a binding must give null,
 * and an untagged view must fail with "view must have a tag". A second test inflates
 * dialog_resolution through DataBindingUtil and checks how its binding is left afterwards.
 */
package com.zendevel.homebutton;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import unnamed.DialogResolutionBindingImpl;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    // FragmentContainerView (activity_custom_menu) inflates only in a FragmentActivity.
    final Context c = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    @Test
    public void bindsEachLayoutByItsRootTagAndRejectsWrongOrMissingTags() {
        // The two arrays are parallel: layouts[i] must bind to bindings[i] + "BindingImpl", and
        // action_view_select_dialog_layouut maps to ActionViewSelectDialog.
        int[] layouts = {R.layout.action_view_custom_menu, R.layout.action_view_panel, R.layout.action_view_select_dialog_layouut,
                R.layout.activity_custom_menu, R.layout.activity_display_setting, R.layout.activity_home, R.layout.activity_setting_record,
                R.layout.dialog_resolution, R.layout.favorite_view, R.layout.fragment_main_menu, R.layout.fragment_setting_menu, R.layout.panel_layout};
        String[] bindings = {"ActionViewCustomMenu", "ActionViewPanel", "ActionViewSelectDialog", "ActivityCustomMenu", "ActivityDisplaySetting",
                "ActivityHome", "ActivitySettingRecord", "DialogResolution", "FavoriteView", "FragmentMainMenu", "FragmentSettingMenu", "PanelLayout"};
        for (int i = 0; i < layouts.length; i++) {
            View root = LayoutInflater.from(c).inflate(layouts[i], null);
            ViewDataBinding binding = mapper.getDataBinder(null, root, layouts[i]);
            assertEquals(bindings[i] + "BindingImpl", binding.getClass().getSimpleName());
            assertSame(root, binding.getRoot());
            View wrong = new View(c);
            // The tag has the right shape but the wrong layout name, so every layout id must
            // reject it.
            wrong.setTag("layout/x_0");
            try {
                mapper.getDataBinder(null, wrong, layouts[i]);
                fail();
            } catch (IllegalArgumentException e) {
                assertEquals("The tag for " + c.getResources().getResourceEntryName(layouts[i]) + " is invalid. Received: layout/x_0", e.getMessage());
            }
        }
        // A layout with no binding gives null without throwing, even for an untagged view.
        assertNull(mapper.getDataBinder(null, new View(c), R.layout.activity_draw_app));
        // The array overload returns null for an empty array, before any tag is read.
        assertNull(mapper.getDataBinder(null, new View[0], R.layout.panel_layout));
        // A single untagged view and a one-view array with an untagged view must both fail with
        // the same message.
        for (Runnable missingTag : new Runnable[]{() -> mapper.getDataBinder(null, new View(c), R.layout.panel_layout),
                () -> mapper.getDataBinder(null, new View[]{new View(c)}, R.layout.panel_layout)}) {
            try {
                missingTag.run();
                fail();
            } catch (RuntimeException e) {
                assertEquals("view must have a tag", e.getMessage());
            }
        }
    }

    @Test
    public void dialogResolutionBindingHasNoPendingBindingsOnceBound() {
        DialogResolutionBindingImpl binding = DataBindingUtil.inflate(LayoutInflater.from(c), R.layout.dialog_resolution, null, false);
        // Expects the first rebind to have run already by the time inflate returns.
        assertFalse(binding.hasPendingBindings());
        // The binding must be stored on its root under R.id.dataBinding, as
        // PanelLayoutBindingImpl's constructor also does.
        assertSame(binding, binding.getRoot().getTag(R.id.dataBinding));
        assertNotNull(binding.titleText);
        assertNotNull(binding.recyclerView);
    }
}
