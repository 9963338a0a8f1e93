package com.landarex.airpurifier.repository.impl

/**
 * These keys are private to this file. Each value is spelled exactly as its constant name, so no
 * two keys share a value. A new key should follow the same pattern to stay distinct.
 */
private const val REGISTER_USER = "REGISTER_USER"

private const val FORGOT_PASSWORD = "FORGOT_PASSWORD"

private const val FORGOT_USER_NAME = "FORGOT_USER_NAME"

private const val RESET_PASSWORD = "RESET_PASSWORD"

private const val VALIDATE_OTP = "VALIDATE_OTP"

private const val UPDATE_USER = "UPDATE_USER"

private const val REGISTER_DEVICE = "REGISTER_DEVICE"

private const val SET_DEVICE_DATA = "SET_DEVICE_DATA"

private const val SET_DEVICE_DATA_LCD = "SET_DEVICE_DATA_LCD"

private const val GET_SINGLE_DEVICE_DATA = "GET_SINGLE_DEVICE_DATA"

private const val GET_DEVICE_ID_LIST = "GET_DEVICE_ID_LIST"

private const val DELETE_DEVICE = "DELETE_DEVICE"

private const val GET_DEVICE_INFO = "GET_DEVICE_INFO"

private const val SUBMIT_FEEDBACK = "SUBMIT_FEEDBACK"

private const val ADD_NEW_SCHEDULE = "ADD_NEW_SCHEDULE"

private const val EDIT_SCHEDULE = "EDIT_SCHEDULE"

private const val GET_DEVICE_SCHEDULE_LIST = "GET_DEVICE_SCHEDULE_LIST"

private const val DELETE_SCHEDULE = "DELETE_SCHEDULE"

private const val UPDATE_DEVICE = "UPDATE_DEVICE"

private const val GET_PROFILE = "GET_PROFILE"

private const val LOGIN = "LOGIN"

private const val LOGOUT = "LOGOUT"

private const val UPDATE_VOICE_CONTROL_DEVICE = "UPDATE_VOICE_CONTROL_DEVICE"

private const val GET_DEVICE_LIST = "GET_DEVICE_LIST"

private const val GET_FIRMWARE_INFO = "GET_FIRMWARE_INFO"

private const val UPGRADE_FIRMWARE = "UPGRADE_FIRMWARE"

/**
 * Alexa and Google voice settings use separate keys, so they are never mixed.
 */
private const val GET_VOICE_SETTING_ALEXA = "GET_VOICE_SETTING_ALEXA"

private const val GET_VOICE_SETTING_GOOGLE = "GET_VOICE_SETTING_GOOGLE"
