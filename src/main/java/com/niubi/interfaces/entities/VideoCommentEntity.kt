/*
 * The evaluated call's targetUid and rcRoom, sent to both evaluation endpoints.
 */
package com.niubi.interfaces.entities

class VideoCommentEntity(val targetUid: String, val rcRoom: String)
