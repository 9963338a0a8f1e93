package com.landarex.airpurifier.ui.container.cloud.schedulerhome

/**
 * Id of the edit menu item; differs from the delete item's 102.
 */
private const val MENU_ITEM_EDIT = 101
