/*
 * Account-linking outcomes; note that Failed maps to the string failure.
 */
package com.ralnoza.mea.enums

enum class LinkAccountStatus(val state : String){
        Success("success"),
        Failed("failure"),
        AlreadyActive("alreadyActive")
}
