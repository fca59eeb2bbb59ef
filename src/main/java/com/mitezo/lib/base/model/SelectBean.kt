/*
 * Immutable pairing of a numeric id with a display name.
 */
package com.mitezo.lib.base.model

data class SelectBean(
    val id: Int,
    val name: String
)
