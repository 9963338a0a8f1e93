/*
 * Holds one side-menu entry with its target and label; only the secondary constructor sets
 * sub-entries and icon.
 */
package com.landarex.airpurifier.ui.home.core

class SideMenuLabel(val sideMenu: SideMenu, val label: String) {


    /**
     * Reading this after the primary constructor alone throws, since nothing assigns it there.
     */
    lateinit var subList: ArrayList<SideMenuLabel>

    var drawable: Int? = -1

    constructor (
        sideMenu: SideMenu,label: String, subList: ArrayList<SideMenuLabel>,   drawable: Int
    ) : this(sideMenu,label) {
        this.subList = subList
        this.drawable = drawable
    }


}
