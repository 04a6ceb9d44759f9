/*
 * Names a conversation by target id, with a status number.
 */
package com.niubi.interfaces.entities

class ConversationEntity(val targetId: String, val status: Int)
