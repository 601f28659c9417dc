package com.zendevel.homebutton.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.MenuAction;

/**
 * The actions a menu slot can take: every MenuAction but SYSTEM_SETTING, the back tile of the
 * setting list.
 */
public class MenuData {
    /**
     * Built once when the class loads; every menu adapter shares this one list.
     */
    public static final MenuData instance = new MenuData();

    public final List<MenuAction> items = new ArrayList<>();

    private MenuData() {
        // The menu lists actions in MenuAction declaration order, so reordering the enum reorders
        // the menu.
        for (MenuAction action : MenuAction.values()) {
            if (action != MenuAction.SYSTEM_SETTING) {
                items.add(action);
            }
        }
    }
}
