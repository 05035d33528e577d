/*
 * Row binder whose binding class comes from its first type argument. onCreateViewHolder inflates
 * that class through reflection and wraps it in a BindingHolder whose bind lambda casts the
 * untyped data back to T and calls bindItem. A concrete subclass must name the binding class
 * directly in its supertype, because inflateBinding reads it from the generic superclass.
 */
package com.brivaza.base.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.brivaza.base.ui.base.inflateBinding

/**
 * Binder of single-layout rows: inflates VB (its first type argument) for each row and hands the
 * row to [bindItem].
 */
abstract class VBBinder<VB : ViewBinding, T> : ItemBinder<T> {

    abstract fun bindItem(holder: BindingHolder<VB>, data: T, position: Int)

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(adapter: ListAdapter<out T>, parent: ViewGroup, viewType: Int): ItemViewHolder<T> =
        BindingHolder<VB>(inflateBinding(this, VBBinder::class.java, 0, LayoutInflater.from(parent.context), parent)) { holder, data, position ->
            bindItem(holder, data as T, position)
        }
}

/**
 * Row holder of a [VBBinder].
 */
class BindingHolder<VB : ViewBinding>(
    val binding: VB,
    private val bind: (BindingHolder<VB>, Any?, Int) -> Unit
) : ItemViewHolder<Any?>(binding.root) {
    override fun onBindViewHolder(adapter: ListAdapter<out Any?>, data: Any?, position: Int) = bind(this, data, position)
}
