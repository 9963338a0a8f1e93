/*
 * Builds the side menu for direct mode, turning string and drawable resources from the given
 * Context into SideMenuLabel entries. buildDirect fills six top-level entries and gets the
 * sub-items for two of them from the private helpers, which use the SideMenuLabel form without an
 * icon. Text is read from resources on each call, so labels follow the Context's current locale.
 */
package com.landarex.airpurifier.ui.home.direct

import android.content.Context
import com.landarex.airpurifier.R
import com.landarex.airpurifier.ui.home.core.SideMenu
import com.landarex.airpurifier.ui.home.core.SideMenuLabel
import java.util.ArrayList

class SideMenuDirectBuilder {

    companion object {

        /**
         * Builds a new list on every call, so callers may change it. The order of the adds is the
         * order shown in the menu. Only configuration and customer support have sub-items, and the
         * other entries get empty lists.
         */
        fun buildDirect(ctx: Context): ArrayList<SideMenuLabel> {
            val sideMenuDirectList = ArrayList<SideMenuLabel>()
            sideMenuDirectList.add(SideMenuLabel(SideMenu.FIRMWARE_UPDATE_DIRECT,
                    ctx.getString(R.string.men_frmware_updte), ArrayList(), R.drawable.ic_firma_ware))
            sideMenuDirectList.add(SideMenuLabel(SideMenu.CONFIGURATIONS,
                    ctx.getString(R.string.men_configuration), getDirectModeConfigScrns(ctx), R.drawable.ic_configuration))
            sideMenuDirectList.add(SideMenuLabel(SideMenu.USAGE_GUIDE, ctx.getString(R.string.men_usg_guide),
                    ArrayList(), R.drawable.ic_usage_guide))
            sideMenuDirectList.add(SideMenuLabel(SideMenu.DEVICE_PWD_SETTING,
                    ctx.getString(R.string.title_change_pwd), ArrayList(), R.drawable.psw))
            sideMenuDirectList.add(SideMenuLabel(SideMenu.CUSTOMER_SUPPORT,
                    ctx.getString(R.string.men_cust_spprt), getCustSpprtSubArrDirect(ctx), R.drawable.ic_person_fill))
            sideMenuDirectList.add(SideMenuLabel(SideMenu.DEVICE_INFO_DIRECT,
                    ctx.getString(R.string.men_about_devices), ArrayList(), R.drawable.ic_info_sidemenu))
            return sideMenuDirectList
        }

        /**
         * Builds four sub-items. The first reuses the CONFIGURATIONS id of its parent, and
         * DEVICE_PWD_SETTING also appears as a top-level entry, so code that reacts by SideMenu id
         * gets the same id from both places.
         */
        private fun getDirectModeConfigScrns(ctx: Context): ArrayList<SideMenuLabel> {
            val configScreenList = ArrayList<SideMenuLabel>()
            configScreenList.add(
                SideMenuLabel(
                    SideMenu.CONFIGURATIONS,
                    ctx.getString(R.string.men_wifi_configuration)
                )
            )
            configScreenList.add(
                SideMenuLabel(
                    SideMenu.CHECK_DEVICE_CONNECTIVITY,
                    ctx.getString(R.string.men_chck_device_conn)
                )
            )
            configScreenList.add(
                SideMenuLabel(
                    SideMenu.DEVICE_PWD_SETTING,
                    ctx.getString(R.string.title_change_pwd)
                )
            )
            // The AP state item always uses the disable text, and nothing here reads the device's
            // current apState.
            configScreenList.add(SideMenuLabel(SideMenu.AP_STATE, ctx.getString(R.string.men_ap_state_disable)))
            return configScreenList
        }

        /**
         * Builds two sub-items, call and FAQ, shown in this order.
         */
        private fun getCustSpprtSubArrDirect(ctx: Context): ArrayList<SideMenuLabel> {
            val custSpprtSubArrDirectList = ArrayList<SideMenuLabel>()
            custSpprtSubArrDirectList.add(SideMenuLabel(SideMenu.CALL_US,
                    ctx.getString(R.string.men_call)))
            custSpprtSubArrDirectList.add(SideMenuLabel(SideMenu.TROUBLESHOOT,
                    ctx.getString(R.string.men_faq)))
            return custSpprtSubArrDirectList
        }
    }
}
