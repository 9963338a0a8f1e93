package com.landarex.airpurifier.ui.container.cloud.schedulerhome

/**
 * Id of the delete menu item; differs from the edit item's 101.
 */
private const val MENU_ITEM_DELETE = 102
