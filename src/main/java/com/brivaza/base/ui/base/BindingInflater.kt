/*
 * Finds a binding class by walking up from the owner's runtime class until it reaches a
 * parameterized superclass whose raw type is base. It then calls that binding class's static
 * inflate with attachToParent false, leaving the caller to place the view. If the whole chain has
 * no such superclass, it throws.
 */
package com.brivaza.base.ui.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates the ViewBinding class given as type argument [index] where [owner]'s class extends
 * [base], through that class's static inflate(LayoutInflater, ViewGroup, boolean).
 */
@Suppress("UNCHECKED_CAST")
internal fun <VB : ViewBinding> inflateBinding(
    owner: Any, base: Class<*>, index: Int, inflater: LayoutInflater, parent: ViewGroup?
): VB {
    var cls: Class<*> = owner.javaClass
    while (true) {
        val type = cls.genericSuperclass
        if (type is ParameterizedType && type.rawType == base) {
            // The type argument must be a concrete class; a subclass that passes on a type
            // variable fails this cast.
            val vbClass = type.actualTypeArguments[index] as Class<*>
            return vbClass.getMethod(
                "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
            ).invoke(null, inflater, parent, false) as VB
        }
        cls = cls.superclass ?: error("${owner.javaClass} names no binding for $base")
    }
}
