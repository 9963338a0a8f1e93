/*
 * Holds a single mutable apState flag, which starts as false.
 */
package com.landarex.airpurifier.models.udpreq

class SetDeviceDataReq {
    var apState = false
}
