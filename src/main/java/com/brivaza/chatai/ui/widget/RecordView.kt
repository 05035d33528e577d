package com.brivaza.chatai.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The press-to-talk recording mark shown in the chat's record overlay (ActivityChatBinding.recordView). */
class RecordView(context: Context, attrs: AttributeSet?) : View(context, attrs)
