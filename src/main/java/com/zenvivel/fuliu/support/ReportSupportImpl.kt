/*
 * An empty implementation, bound to IReportSupport in App's component.
 */
package com.zenvivel.fuliu.support

import com.niubi.interfaces.support.IReportSupport

class ReportSupportImpl : IReportSupport
