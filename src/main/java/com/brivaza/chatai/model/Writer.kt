/*
 * Defines writing templates and their form fields. A WriterModel carries text metadata and a list
 * of WriterEditOption fields, OptionValue pairs a field with the user's input, and groups list
 * templates either as objects or by id.
 */
package com.brivaza.chatai.model

import androidx.annotation.Keep

/** A writing template; equal by [id]. */
@Keep
class WriterModel(
    val id: String,
    val title: String,
    val icon: String?,
    val desc: String,
    val info: String,
    val format: String = "",
    val options: List<WriterEditOption> = ArrayList(),
    val role: String? = null,
    val result: String? = null
) {
    /**
     * A null icon becomes an empty string, so callers always get a non-null value.
     */
    val iconUrl get() = icon.orEmpty()

    /**
     * Only id is compared, so templates with different text but the same id count as one in sets
     * and maps; hashCode uses the same field to keep that contract.
     */
    override fun equals(other: Any?) = other is WriterModel && other.id == id

    override fun hashCode() = id.hashCode()
}

/** One form field of a writer. */
@Keep
class WriterEditOption {
    var title: String? = null
    var minLen = 0
    var maxLen = 0
    var extras: List<String>? = null
    var format: String? = null
    var example: String? = null
    /** Place of this option in the writer's request (lowest first). */
    var formatSort = 0
    var inputType: AiOptionInputType? = null
}

/** A writer form field with the user's value. */
class OptionValue(val option: WriterEditOption, val value: String?)

@Keep
enum class AiOptionInputType(val display: String) { TEXT("文本"), NUMBER("数字"), SELECT("选项") }

class WriterGroup(val title: String, val modules: List<WriterModel>)

/** A writer group as the catalogue lists it: writer ids. */
@Keep
class WriterGroupAsset(val title: String, val modules: List<String>?)

/** Row types of the writer list; [value] is the view type. */
enum class WriterDataType {
    TITLE, MODULE;

    val value get() = ordinal
}
