/*
 * Holds one nullable password property, which is null until assigned.
 */
package com.landarex.airpurifier.models.udpreq

class ChangePasswordReq {
    var password: String? = null
}
