/*
 * Resolves which binding class to build for an inflated layout root. A layout resource id is first
 * turned into a small local id through INTERNAL_LAYOUT_ID_LOOKUP, which the static block fills
 * once. getDataBinder then switches on that local id and checks the root view's tag before
 * constructing the matching binding. Layouts missing from the table yield null, and collectMappers
 * returns one further mapper for the data binding library to consult as well.
 */
package com.zendevel.homebutton;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionViewCustomMenuBindingImpl;
import unnamed.ActionViewPanelBindingImpl;
import unnamed.ActionViewSelectDialogBindingImpl;
import unnamed.ActivityCustomMenuBindingImpl;
import unnamed.ActivityDisplaySettingBindingImpl;
import unnamed.ActivityHomeBindingImpl;
import unnamed.ActivitySettingRecordBindingImpl;
import unnamed.DialogResolutionBindingImpl;
import unnamed.FavoriteViewBindingImpl;
import unnamed.FragmentMainMenuBindingImpl;
import unnamed.FragmentSettingMenuBindingImpl;
import unnamed.PanelLayoutBindingImpl;

/**
 * <p>Maps the root views of this project's data binding layouts to the
 * correct ViewDataBinding.
 * </p>
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 12 and none is zero. A missing key in the lookup table reads back as
   * 0, and getDataBinder uses zero to spot a layout it does not know.
   */
  private static final int LAYOUT_ACTIONVIEWCUSTOMMENU = 1;

  private static final int LAYOUT_ACTIONVIEWPANEL = 2;

  private static final int LAYOUT_ACTIONVIEWSELECTDIALOGLAYOUUT = 3;

  private static final int LAYOUT_ACTIVITYCUSTOMMENU = 4;

  private static final int LAYOUT_ACTIVITYDISPLAYSETTING = 5;

  private static final int LAYOUT_ACTIVITYHOME = 6;

  private static final int LAYOUT_ACTIVITYSETTINGRECORD = 7;

  private static final int LAYOUT_DIALOGRESOLUTION = 8;

  private static final int LAYOUT_FAVORITEVIEW = 9;

  private static final int LAYOUT_FRAGMENTMAINMENU = 10;

  private static final int LAYOUT_FRAGMENTSETTINGMENU = 11;

  private static final int LAYOUT_PANELLAYOUT = 12;

  /**
   * Maps each R.layout id to one of the local ids above and is sized for the twelve entries put in
   * the static block. It is public and mutable, so adding or removing entries changes which
   * layouts getDataBinder recognises.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    // Filled once when the class loads, before any getDataBinder call can read the table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_view_custom_menu, LAYOUT_ACTIONVIEWCUSTOMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_view_panel, LAYOUT_ACTIONVIEWPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_view_select_dialog_layouut, LAYOUT_ACTIONVIEWSELECTDIALOGLAYOUUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_menu, LAYOUT_ACTIVITYCUSTOMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_display_setting, LAYOUT_ACTIVITYDISPLAYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_record, LAYOUT_ACTIVITYSETTINGRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_resolution, LAYOUT_DIALOGRESOLUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.favorite_view, LAYOUT_FAVORITEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_menu, LAYOUT_FRAGMENTMAINMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_menu, LAYOUT_FRAGMENTSETTINGMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.panel_layout, LAYOUT_PANELLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so a layout not in the table gives 0 and
    // skips straight to the null return. Example: R.layout.activity_home gives 6, so the
    // LAYOUT_ACTIVITYHOME case runs.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A recognised layout must carry a root tag; a null tag fails with a RuntimeException
      // instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIONVIEWCUSTOMMENU: {
          // Each case accepts only its own tag string ending in _0. For activity_home the tag must
          // equal "layout/activity_home_0" before ActivityHomeBindingImpl is built, and any other
          // tag raises IllegalArgumentException naming the tag received. Calling equals on the
          // literal lets a tag of any type be compared without a cast.
          if ("layout/action_view_custom_menu_0".equals(tag)) {
            return new ActionViewCustomMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for action_view_custom_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIONVIEWPANEL: {
          if ("layout/action_view_panel_0".equals(tag)) {
            return new ActionViewPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for action_view_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIONVIEWSELECTDIALOGLAYOUUT: {
          if ("layout/action_view_select_dialog_layouut_0".equals(tag)) {
            return new ActionViewSelectDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for action_view_select_dialog_layouut is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMMENU: {
          if ("layout/activity_custom_menu_0".equals(tag)) {
            return new ActivityCustomMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDISPLAYSETTING: {
          if ("layout/activity_display_setting_0".equals(tag)) {
            return new ActivityDisplaySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_display_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGRECORD: {
          if ("layout/activity_setting_record_0".equals(tag)) {
            return new ActivitySettingRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_record is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRESOLUTION: {
          if ("layout/dialog_resolution_0".equals(tag)) {
            return new DialogResolutionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_resolution is invalid. Received: " + tag);
        }
        case  LAYOUT_FAVORITEVIEW: {
          if ("layout/favorite_view_0".equals(tag)) {
            return new FavoriteViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for favorite_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINMENU: {
          if ("layout/fragment_main_menu_0".equals(tag)) {
            return new FragmentMainMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGMENU: {
          if ("layout/fragment_setting_menu_0".equals(tag)) {
            return new FragmentSettingMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_PANELLAYOUT: {
          if ("layout/panel_layout_0".equals(tag)) {
            return new PanelLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for panel_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layouts absent from the lookup table, or mapped to an id with no case, because
    // each case either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null at once, before views[0] is read, which would otherwise
    // throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a recognised layout only the first root view's tag is checked, and a null tag throws. No
    // case here builds a binding from several roots, so this overload returns null whenever it
    // does not throw.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectMappers() {
    // Capacity 1 matches the single mapper added. The returned list lets the data binding library
    // also consult the base adapters' mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
