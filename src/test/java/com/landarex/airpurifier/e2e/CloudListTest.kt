/*
 * Drives the cloud device list on Robolectric through CloudUser, which sets up labelled devices,
 * opens the list and is closed after each test. Rows are checked through RowDevicesBinding, found
 * with row, and live changes are pushed with devicePublishes, after which the test waits for the
 * rows to update. Rename, delete and add are checked both on screen and through the user's
 * repository, and user.owned is kept in step whenever a test adds or deletes a device. The last
 * test follows the mode icon into the connect screen and on to the direct-mode list.
 */
package com.landarex.airpurifier.e2e

import android.Manifest
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.widget.Button
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.google.android.gms.vision.barcode.Barcode
import com.landarex.airpurifier.R
import com.landarex.airpurifier.constant.Mode
import com.landarex.airpurifier.constant.mobileMode
import com.landarex.airpurifier.databinding.RowDevicesBinding
import com.landarex.airpurifier.ui.container.ContainerActivity
import com.landarex.airpurifier.ui.container.cloud.forusscanner.ForusScannerFragment
import com.landarex.airpurifier.ui.home.core.DeviceListBaseAdapter
import com.landarex.airpurifier.ui.home.core.SideMenu
import com.landarex.airpurifier.ui.home.direct.DeviceListActivityDirect
import com.landarex.airpurifier.ui.home.direct.DeviceStatusGet
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The cloud device list, driven from the launcher as a user does. */
@RunWith(RobolectricTestRunner::class)
class CloudListTest {
    private lateinit var user: CloudUser

    @After fun giveBack() = user.close()

    /**
     * Checks one row's label, dust reading, filter text (formatted through label_filter_life),
     * level text and level background colour.
     */
    private fun RowDevicesBinding.shows(label: String, dust: String, filter: String, level: String, colour: Int) {
        val c = root.context
        assertEquals(label, tvDeviceName.text)
        assertEquals(dust, tvMeterReading.text)
        assertEquals(c.getString(R.string.label_filter_life, filter), tvFilterDayLeft.text)
        assertEquals(level, tvAirQulLevel.text)
        // The level background must be a ColorDrawable; any other drawable fails the cast.
        assertEquals(ContextCompat.getColor(c, colour), (lvBgAirquality.background as ColorDrawable).color)
    }

    @Test fun listShowsEachDeviceKeptCurrentByIot() {
        // A null label means the device has no name.
        user = CloudUser(HALL to "Hall", DEN to null)
        val list = user.openList().get()
        row(list, HALL)!!.shows("Hall", "210", "1 Day", "UNHEALTHY", R.color.danger_light)
        // no label: the name of its access point
        row(list, DEN)!!.shows("AP100_B8C9", "12", "120 Days", "GOOD", R.color.good_light)

        devicePublishes(DEN, "data", """{"deviceId":"$DEN","dust":151.7,"airQuality":5,"filterLeft":"1:0:7:0:0"}""")
        devicePublishes(HALL, "event", """{"deviceId":"$HALL","connectionStatus":"disconnected","event":"off"}""")
        // The published dust of 151.7 is shown as "151", cut off rather than rounded.
        AppRun.waitUntil("the live changes") { row(list, HALL)!!.tvLiveState.text == " Offline" && row(list, DEN)!!.tvMeterReading.text == "151" }
        row(list, DEN)!!.shows("AP100_B8C9", "151", "7 Hrs", "MODERATE", R.color.moderate_light)
        // The disconnect event reached only Hall, so Den stays online.
        assertEquals(" Online", row(list, DEN)!!.tvLiveState.text)

        // a row bound again to a device with no name or readings yet shows none of its last device's
        val adapter = rows(list).adapter as DeviceListBaseAdapter
        // Replaces the list with a Bedroom device that has only an id, plus the current last
        // device, so a row is reused for a device without data.
        adapter.setDeviceList(arrayListOf(DeviceStatusGet().apply { deviceId = BED }, adapter.getAdapterDeviceList().last()))
        AppRun.waitUntil("the list rebound") { row(list, BED) != null }
        row(list, BED)!!.run {
            // The reused row shows no name, dust, filter or level text.
            assertEquals(listOf("", "", "", ""), listOf(tvDeviceName, tvMeterReading, tvFilterDayLeft, tvAirQulLevel).map { it.text.toString() })
        }
    }

    @Test fun renameRefusesBlankNameAndOfflineDevice() {
        user = CloudUser(HALL to "Hall", DEN to "Den")
        val list = user.openList().get()
        row(list, HALL)!!.btnEdit.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val name = dialog.findViewById<EditText>(R.id.ed_dialog_message)!!
        val save = dialog.findViewById<Button>(R.id.btnPositive)!!
        assertEquals("Hall", name.text.toString())
        name.setText("  ")
        // A name of only spaces counts as blank, so Save stays disabled.
        assertFalse(save.isEnabled)
        name.setText("Living room")
        save.performClick()
        AppRun.waitUntil("the new name") {
            row(list, HALL)!!.tvDeviceName.text == "Living room" && shows(list, list.getString(R.string.msg_dev_prof_updated))
        }
        // Confirms the new label through the repository's stored device info as well as on screen.
        assertEquals("Living room", runBlocking { ok(user.repo.getDeviceInfo(user.userId)) }!!
            .devicesInfo!!.single { it.deviceId == HALL }.label)

        devicePublishes(DEN, "event", """{"deviceId":"$DEN","connectionStatus":"disconnected","event":"off"}""")
        AppRun.waitUntil("the device offline") { row(list, DEN)!!.tvLiveState.text == " Offline" }
        row(list, DEN)!!.btnEdit.performClick()
        // Editing an offline device shows the offline message instead of a dialog.
        AppRun.waitUntil("the refusal") { shows(list, list.getString(R.string.msg_ctrl_dev_offline)) }
    }

    @Test fun deleteAfterConfirm() {
        user = CloudUser(HALL to "Hall", DEN to "Den")
        val list = user.openList().get()
        row(list, HALL)!!.btnDelete.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog title is the delete title followed directly by the label.
        assertTrue(Screen.texts(dialog.window!!.decorView).contains(list.getString(R.string.title_delete) + "Hall"))
        // Cancelling keeps the device, so its row can be deleted again.
        dialog.findViewById<Button>(R.id.btnNegative)!!.performClick()
        row(list, HALL)!!.btnDelete.performClick()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btnPositive)!!.performClick()
        // Two items are left: the remaining device and the footer row holding the add button.
        AppRun.waitUntil("the device gone") { rows(list).adapter!!.itemCount == 2 && shows(list, list.getString(R.string.msg_dev_delete_success)) }
        assertEquals("Den", row(list, DEN)!!.tvDeviceName.text)
        assertEquals(listOf(DEN), runBlocking { ok(user.repo.getDeviceIdList(user.userId)) }!!.deviceIdList!!.map { it.deviceId })
        // The cloud no longer has Hall, so it leaves user.owned as well.
        user.owned.remove(HALL)
    }

    @Test fun addDeviceTypedOrScanned() {
        user = CloudUser(DEN to "Den")
        val list = user.openList()
        fun scanner(): ContainerActivity {
            // The footer is the adapter's last position; its add button opens ContainerActivity.
            val footer = rows(list.get()).findViewHolderForAdapterPosition(rows(list.get()).adapter!!.itemCount - 1)!!
            footer.itemView.findViewById<android.view.View>(R.id.imbtn_add_device)!!.performClick()
            return AppRun.next(list.get()) as ContainerActivity
        }
        var add = scanner()
        // camera never asked for: the system's request, not the app's settings page
        click(add, R.id.btnScanQr)
        click(add, R.id.btnEnableCamera)
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(add).lastRequestedPermission?.requestedPermissions?.toList())
        val id = add.findViewById<EditText>(R.id.deviceTagId)!!
        id.setText("AP410000000E1F2A3")
        // An id of the wrong form is refused with the msg_starts_vd text followed by " CAP41".
        AppRun.waitUntil("the id refused") { shows(add, add.getString(R.string.msg_starts_vd) + " CAP41") }
        id.setText(STUDY.dropLast(1))
        // An id one character short keeps Continue disabled.
        assertFalse(add.findViewById<Button>(R.id.btnAddDeviceContinue)!!.isEnabled)
        id.setText(STUDY)
        click(add, R.id.btnAddDeviceContinue)
        AppRun.waitUntil("the registration screen") { add.findViewById<EditText>(R.id.ed_dev_name) != null }
        // The registration screen is prefilled with the typed id as its serial number.
        assertEquals(STUDY, text(add, R.id.ed_serial_no))
        add.findViewById<EditText>(R.id.ed_dev_name)!!.setText("Study")
        click(add, R.id.btn_cont_add_device)
        AppRun.waitUntil("the device added") { shows(add, add.getString(R.string.dev_reg_success)) }
        // Records the new device as owned, as the cloud now has it.
        user.owned += STUDY
        click(add, R.id.btnRetry)
        assertTrue(add.isFinishing)
        // The list must pick up the new device on resume.
        list.pause().resume()
        AppRun.waitUntil("the new device listed") { row(list.get(), STUDY)?.tvDeviceName?.text == "Study" }

        add = scanner()
        val scan = add.supportFragmentManager.findFragmentById(R.id.frame_container_layout) as ForusScannerFragment
        // Feeds a scan result straight to the scanner fragment; the tag line's id ends up in the
        // id field.
        scan.onScanned(Barcode().apply { displayValue = "Model: AP100\nTag ID: $DEN\n" })
        assertEquals(DEN, text(add, R.id.deviceTagId))
        click(add, R.id.btnAddDeviceContinue)
        AppRun.waitUntil("the registration screen") { add.findViewById<EditText>(R.id.ed_dev_name) != null }
        click(add, R.id.btn_cont_add_device)
        // A device the user already has is refused.
        AppRun.waitUntil("the refusal") { shows(add, add.getString(R.string.msg_device_not_added_already_exist)) }
    }

    @Test fun modeIconSwitchesToDirectMode() {
        user = CloudUser()
        val list = user.openList().get()
        click(list, R.id.img_mode_ofdevice)
        // The icon starts the connect screen for a result, with CONNECT_TO_AIRPURIFIER as its
        // action.
        val connect = shadowOf(list).nextStartedActivityForResult
        assertEquals(SideMenu.CONNECT_TO_AIRPURIFIER, connect.intent.getSerializableExtra("action"))
        // Built directly rather than through AppRun.next, so it is not in AppRun.built and
        // closeAll does not destroy it.
        val container = Robolectric.buildActivity(ContainerActivity::class.java, connect.intent).setup().get()
        click(container, R.id.btnOpenSettings)
        val wifi = shadowOf(container).nextStartedActivityForResult
        assertEquals(Settings.ACTION_WIFI_SETTINGS, wifi.intent.action)
        // Returns RESULT_OK as if coming back from the Wi-Fi settings, which makes the connect
        // screen switch modes and finish.
        shadowOf(container).receiveResult(wifi.intent, Activity.RESULT_OK, null)
        AppRun.waitUntil("the switch") { container.isFinishing }
        assertEquals(Mode.DIRECT_MODE, mobileMode)
        // The list gets RESULT_CANCELED and still closes, because the global mode is already
        // direct.
        shadowOf(list).receiveResult(connect.intent, Activity.RESULT_CANCELED, null)
        AppRun.waitUntil("the list closed") { list.isFinishing }
        // Drains every queued started intent until the first null, since other starts may come
        // before the direct list's.
        assertTrue(generateSequence { shadowOf(list).nextStartedActivity }
            .any { it.component!!.className == DeviceListActivityDirect::class.java.name })
    }
}
