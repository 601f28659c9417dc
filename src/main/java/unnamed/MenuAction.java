package unnamed;

/**
 * The actions a gesture or a panel tile can run. TouchService.runAction switches on the ordinal,
 * so the order of the constants is fixed.
 */
public enum MenuAction {
    /**
     * MenuAdapter looks these up by name with valueOf, so the names are fixed as well.
     */
    NONE, OPEN_MENU, HIDE_BUTTON, CAMERA, HOME, RECENT, BACK, SCREEN_RECORD, SCREENSHOT, POWER,
    NOTIFICATION, LOCK, SETTING, FAVORITE, LOCATION, WIFI, AIRPLANE, BLUETOOTH, AUTO_ROTATE,
    FLASHLIGHT, DATA, SOUND_MODE, VOLUME_UP, VOLUME_DOWN, SYSTEM_SETTING, BRIGHTNESS, APP_DRAWER
}
