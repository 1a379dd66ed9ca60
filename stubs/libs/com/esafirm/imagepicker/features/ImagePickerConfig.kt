// Stand-in for esafirm ImagePicker 3.x (not served): what to pick and how many.
package com.esafirm.imagepicker.features

enum class ImagePickerMode { SINGLE, MULTIPLE }

enum class ReturnMode { NONE, GALLERY_ONLY }

class ImagePickerConfig(builder: ImagePickerConfig.() -> Unit) {
    var mode = ImagePickerMode.MULTIPLE
    var returnMode = ReturnMode.NONE
    var isIncludeVideo = false

    init {
        builder()
    }
}
