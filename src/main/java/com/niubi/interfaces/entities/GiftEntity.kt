/*
 * A gift's sender, name and count, as GiftDisplayPopup shows them.
 */
package com.niubi.interfaces.entities

class GiftEntity(val sender: String, val gift_name: String, val total: Int)
