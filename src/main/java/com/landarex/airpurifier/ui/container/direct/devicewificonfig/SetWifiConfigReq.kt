/*
 * Request body carrying home network credentials along with an Empty staConfig object.
 */
package com.landarex.airpurifier.ui.container.direct.devicewificonfig

import com.landarex.airpurifier.udp.model.Empty

class SetWifiConfigReq() {
    var staConfig: Empty = Empty()
    var ssid: String? = null
    var password: String? = null
}
