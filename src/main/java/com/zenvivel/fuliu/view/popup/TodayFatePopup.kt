/*
 * A one-button "今日缘分" notice with the fate picture and no callback.
 */
package com.zenvivel.fuliu.view.popup

import android.content.Context
import com.zenvivel.fuliu.R

class TodayFatePopup(context: Context) :
    TextPopup(context, "今日缘分", "为你找到了今日有缘人", "", "关闭", picture = R.color.picture_fate)
