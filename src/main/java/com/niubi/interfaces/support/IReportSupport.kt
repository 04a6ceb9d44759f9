/*
 * A member-less interface, bound to ReportSupportImpl in App's component.
 */
package com.niubi.interfaces.support

interface IReportSupport
