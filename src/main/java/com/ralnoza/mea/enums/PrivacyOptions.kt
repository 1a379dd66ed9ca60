/*
 * Privacy choices, public or private, with lowercase string values.
 */
package com.ralnoza.mea.enums

enum class PrivacyOptions(val type:String){
        Public("public"),
        Private("private")

}
