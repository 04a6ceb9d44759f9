/*
 * A violation message with integer duration and needEndCall values.
 */
package com.niubi.interfaces.entities

class ViolationEntity(val message: String, val duration: Int, val needEndCall: Int)
