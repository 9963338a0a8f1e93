/*
 * Defines a closed set of 29 named constants, with no fields or behavior, that other code can pass
 * around and compare as a single serializable value.
 */
package com.landarex.airpurifier.ui.home.core;

import java.io.Serializable;

/**
 * Java serializes an enum constant by its name, so renaming a constant breaks values stored
 * earlier, while adding or reordering constants does not.
 */
public enum SideMenu implements Serializable {
    PROFILE,
    MYDEVICES,
    USAGE_GUIDE,
    CUSTOMER_SUPPORT,
    RAISE_COMPLAINT,
    EMAIL_US,
    CALL_US,
    TROUBLESHOOT,
    ABOUT_AIR_PUR,
    TERMS_N_COND,
    CONFIGURATIONS,
    CHECK_DEVICE_CONNECTIVITY,
    DEVICE_PWD_SETTING,
    DEVICE_INFO_DIRECT,
    DEVICE_INFO_CLOUD,
    FIRMWARE_UPDATE_DIRECT,
    FIRMWARE_UPDATE_CLOUD,
    LOGOUT,
    ADD_DEVICE,
    TIMER_SCHEDULER,
    NO_DEVICE,
    CONNECT_TO_CLOUD,
    CONNECT_TO_AIRPURIFIER,
    SETTING_TO_AIRPURIFIER,
    AP_STATE,
    DEVELOPER_SETTING,
    VOICE_CNTRL_SETTING,
    VOICE_CNTRL_SETTING_GOOGLE,
    VOICE_CNTRL_SETTING_ALEXA
}
