/*
 * Themes for EditTextCreatorValidation: Dark adds white text, Light keeps default colours.
 */
package com.ralnoza.mea.widget.style

enum class LayoutThemeEnum {
    Dark,
    Light,
}
