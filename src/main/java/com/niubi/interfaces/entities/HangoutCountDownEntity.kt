/*
 * Holds only an integer count-down duration.
 */
package com.niubi.interfaces.entities

class HangoutCountDownEntity(val duration: Int)
