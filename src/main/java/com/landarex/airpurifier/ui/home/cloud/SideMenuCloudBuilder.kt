/*
 * Builds the side-menu entries for buildConnected as an ordered list of SideMenuLabel items. Each
 * top-level item has a SideMenu id, a title read from the Context's string resources, a child list
 * and a drawable resource. buildConnected is the only public call, and it uses the two private
 * helpers to fill the Customer Support and Voice Control children. Every call returns new lists.
 */
package com.landarex.airpurifier.ui.home.cloud

import android.content.Context
import com.landarex.airpurifier.R
import com.landarex.airpurifier.ui.home.core.SideMenu
import com.landarex.airpurifier.ui.home.core.SideMenuLabel

class SideMenuCloudBuilder {

    companion object {

        /**
         * The order of the add calls is the order of the returned list, which has eight entries.
         * Only CUSTOMER_SUPPORT, with four children, and VOICE_CNTRL_SETTING, with two, get
         * non-empty child lists.
         */
        fun buildConnected(ctx: Context): ArrayList<SideMenuLabel> {
            val list = arrayListOf<SideMenuLabel>()
            list.add(SideMenuLabel(SideMenu.MYDEVICES, ctx.getString(R.string.menu_my_devices), arrayListOf(), R.drawable.ic_mydevices))
            list.add(SideMenuLabel(SideMenu.PROFILE, ctx.getString(R.string.men_profile), arrayListOf(), R.drawable.ic_person_fill))
            list.add(SideMenuLabel(SideMenu.FIRMWARE_UPDATE_CLOUD, ctx.getString(R.string.men_frmware_updte), arrayListOf(), R.drawable.ic_firma_ware))
            list.add(SideMenuLabel(SideMenu.USAGE_GUIDE, ctx.getString(R.string.men_usg_guide), arrayListOf(), R.drawable.ic_usage_guide))

            // The children are built before their parent because the finished list is passed into
            // the parent's constructor.
            val custSpprtSubArr = getCustSpprtSubArr(ctx)
            list.add(SideMenuLabel(SideMenu.CUSTOMER_SUPPORT, ctx.getString(R.string.men_cust_spprt), custSpprtSubArr, R.drawable.ic_cust_sprt))
            list.add(SideMenuLabel(SideMenu.DEVICE_INFO_CLOUD, ctx.getString(R.string.men_about_devices), arrayListOf(), R.drawable.ic_info_sidemenu))

            val voicerntrlMenu: ArrayList<SideMenuLabel> = getVoicerntrlMenu(ctx)
            list.add(SideMenuLabel(SideMenu.VOICE_CNTRL_SETTING, ctx.getString(R.string.men_voice_cntrl), voicerntrlMenu, R.drawable.ic_voice_cntrl))
            list.add(SideMenuLabel(SideMenu.LOGOUT, ctx.getString(R.string.men_logout), arrayListOf(), R.drawable.ic_logout))
            return list

        }

        /**
         * Adds Alexa first, then Google, using the two-argument constructor, so no child list or
         * drawable is passed.
         */
        private fun getVoicerntrlMenu(ctx: Context): ArrayList<SideMenuLabel> {
            val voicerntrl_Menu = arrayListOf<SideMenuLabel>()
            voicerntrl_Menu.add(SideMenuLabel(SideMenu.VOICE_CNTRL_SETTING_ALEXA,ctx.getString(R.string.men_alexa)))
            voicerntrl_Menu.add(SideMenuLabel(SideMenu.VOICE_CNTRL_SETTING_GOOGLE,ctx.getString(R.string.men_google)))
            return voicerntrl_Menu
        }

        /**
         * Adds four entries in display order: raise complaint, email, call, then TROUBLESHOOT.
         */
        private fun getCustSpprtSubArr(ctx: Context): ArrayList<SideMenuLabel> {
            val subMenu = arrayListOf<SideMenuLabel>()
            subMenu.add(SideMenuLabel(SideMenu.RAISE_COMPLAINT, ctx.getString(R.string.men_raise_cmpl)))
            subMenu.add(SideMenuLabel(SideMenu.EMAIL_US, ctx.getString(R.string.men_email)))
            subMenu.add(SideMenuLabel(SideMenu.CALL_US, ctx.getString(R.string.men_call)))
            subMenu.add(SideMenuLabel(SideMenu.TROUBLESHOOT, ctx.getString(R.string.men_faq)))
            return subMenu
        }
    }

}
