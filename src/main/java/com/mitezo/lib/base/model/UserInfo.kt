/*
 * Mutable text fields of a user record, each defaulting empty.
 */
package com.mitezo.lib.base.model

data class UserInfo(
    var title: String = "",
    var company: String = "",
    var user: String = "",
    var contact: String = "",
    var remark: String = ""
)
