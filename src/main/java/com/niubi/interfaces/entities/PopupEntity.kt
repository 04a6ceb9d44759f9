/*
 * One server popup's title and content, as SystemPopupSubscriber shows them.
 */
package com.niubi.interfaces.entities

class PopupEntity(val title: String, val content: String)
