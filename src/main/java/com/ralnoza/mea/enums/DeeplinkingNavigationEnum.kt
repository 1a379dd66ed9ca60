/*
 * Deep-link navigation targets; only Activation's string starts with an uppercase letter.
 */
package com.ralnoza.mea.enums

enum class DeeplinkingNavigationEnum(val type:String){
        Activation("Activation"),
        Subscription("subscription"),
        Happening("happening"),
        Channel("channel"),
        Product("product"),
        Login("login")

}
