/*
 * Holds one label, which must be given at construction and can never be null.
 */
package com.landarex.airpurifier.models.udpreq

class SetDeviceLabelReq(var label: String)
