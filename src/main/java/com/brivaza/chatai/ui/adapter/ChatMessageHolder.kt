/*
 * Binds one chat message into a send, receive or paint-receive layout. Each secondary constructor
 * picks that layout's views and leaves the absent ones null, so the bind code skips them through
 * safe calls. Text follows state and direction, buttons report taps to the ChatController, and a
 * paint reply swaps its text for a Glide image once successful. HolderFactory builds the
 * regenerate bar row, and BuyVipClickListener forwards the VIP row's tap.
 */
package com.brivaza.chatai.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.brivaza.base.ui.adapter.ItemViewHolder
import com.brivaza.base.ui.adapter.ListAdapter
import com.brivaza.base.ui.adapter.ViewHolder
import com.brivaza.chatai.databinding.ItemChatReceiveMessageBinding
import com.brivaza.chatai.databinding.ItemChatRegenerateBarBinding
import com.brivaza.chatai.databinding.ItemChatSendMessageBinding
import com.brivaza.chatai.databinding.ItemPaintReceiveMessageBinding
import com.brivaza.chatai.model.ChatMessage
import com.brivaza.chatai.ui.ibrige.ChatController
import com.bumptech.glide.Glide

/**
 * A message bubble: the user's (text; error and resend when it failed) or a reply (text by state;
 * read aloud, favourite and delete once it has ended; a painted reply shows its image once done).
 */
class ChatMessageHolder private constructor(
    binding: ViewBinding,
    private val controller: ChatController<*>,
    private val content: TextView,
    private val error: TextView? = null,
    private val resend: View? = null,
    private val actions: View? = null,
    private val speak: View? = null,
    private val favorite: TextView? = null,
    private val delete: View? = null,
    private val image: ImageView? = null
) : ViewHolder<ViewBinding, ChatMessage<*>>(binding) {

    constructor(b: ItemChatSendMessageBinding, controller: ChatController<*>) :
            this(b, controller, b.tvContent, b.tvError, b.tvResend)

    constructor(b: ItemChatReceiveMessageBinding, controller: ChatController<*>) :
            this(b, controller, b.tvContent, null, null, b.containerActions, b.tvSpeak, b.tvFavorite, b.tvDelete)

    constructor(b: ItemPaintReceiveMessageBinding, controller: ChatController<*>) :
            this(b, controller, b.tvContent, null, null, b.containerActions, null, b.tvFavorite, b.tvDelete, b.ivImage)

    override fun onBindViewHolder(adapter: ListAdapter<out ChatMessage<*>>, data: ChatMessage<*>, position: Int) {
        val text = data.content?.toString()
        // failed covers states 2 and 5, but only state 2 shows the error and resend views.
        val failed = data.state == 2 || data.state == 5
        // A failed reply shows displayText, falling back to content; a pending reply (state 0)
        // shows a thinking text; anything else shows content as a string.
        content.text = when {
            data.isReceive() && failed -> data.displayText ?: text
            data.isReceive() && data.state == 0 -> "正在思考…"
            else -> text
        }
        error?.isVisible = data.state == 2
        error?.text = data.displayText
        resend?.isVisible = data.state == 2
        // Listeners are set again on every bind, so a recycled holder always acts on the message
        // bound last.
        resend?.setOnClickListener { controller.onResend(data) }
        // Actions show only for interactive messages that are no longer active.
        actions?.isVisible = data.interactive && !data.isActive()
        // Speech reads the text captured at bind time, and null content speaks nothing.
        speak?.setOnClickListener { text?.let { controller.getTts().speak(it) } }
        favorite?.text = if (data.isFavorite) "已收藏" else "收藏"
        favorite?.setOnClickListener { controller.onFavorite(data) }
        delete?.setOnClickListener { controller.onDelete(data) }
        // Only the paint layout has an image: the text shows until success, then the content
        // string is loaded into the image by Glide.
        image?.let {
            content.isVisible = !data.isSuccess()
            it.isVisible = data.isSuccess()
            if (data.isSuccess()) Glide.with(it).load(text).into(it)
        }
    }
}

/** Row type 7: the regenerate bar (no message of that type is made yet). */
object HolderFactory {
    /**
     * The bar is wrapped in the base ViewHolder around its inflated binding.
     */
    fun createBarHolder(parent: ViewGroup, controller: ChatController<*>): ItemViewHolder<ChatMessage<*>> =
        ViewHolder(ItemChatRegenerateBarBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}

/** The buy-VIP row's tap: the VIP page. */
class BuyVipClickListener(private val controller: ChatController<*>) : View.OnClickListener {
    override fun onClick(v: View) = controller.onBuyVip()
}
