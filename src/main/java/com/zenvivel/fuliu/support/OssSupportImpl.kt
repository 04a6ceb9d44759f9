/*
 * An empty implementation, bound to IOssSupport in App's component.
 */
package com.zenvivel.fuliu.support

import com.niubi.interfaces.support.IOssSupport

class OssSupportImpl : IOssSupport
