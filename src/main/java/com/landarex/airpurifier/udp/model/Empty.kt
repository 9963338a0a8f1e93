/*
 * Declares a class with no fields, state or behavior.
 */
package com.landarex.airpurifier.udp.model

class Empty
