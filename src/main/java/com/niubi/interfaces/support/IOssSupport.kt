/*
 * A member-less interface, bound to OssSupportImpl in App's component.
 */
package com.niubi.interfaces.support

interface IOssSupport
