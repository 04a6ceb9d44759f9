/*
 * A face-check message with an integer duration.
 */
package com.niubi.interfaces.entities

class FaceCheckEntity(val message: String, val duration: Int)
