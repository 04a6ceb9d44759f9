/*
 * A card holding only an optional name, used by reward notices.
 */
package com.zenvivel.fuliu.im

class Ucard(val name: String?)
