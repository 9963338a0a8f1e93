/*
 * Holds an optional ChangePasswordReq in apConfig, null until assigned.
 */
package com.landarex.airpurifier.models.udpreq

class ApConfigReq {
    var apConfig: ChangePasswordReq? = null
}
