package com.lannera.kfkids.listener;

/**
 * Told when the user logs out in SettingActivity.
 */
public interface ExitAppInteraction {
    void exitapp(boolean exit);
}
