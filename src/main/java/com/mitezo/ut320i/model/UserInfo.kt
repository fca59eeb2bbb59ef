/*
 * Holds the report's user details, all defaulting to empty strings.
 */
package com.mitezo.ut320i.model

data class UserInfo(
    var title:String = "",
    var company:String = "",
    var user:String  = "",
    var contact:String = "",
    var remark:String = ""
)
