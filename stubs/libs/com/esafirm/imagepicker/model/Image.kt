// Stand-in for esafirm ImagePicker 3.x (com.esafirm.imagepicker, not served): a picked image,
// as a file the app can read.
package com.esafirm.imagepicker.model

class Image(val path: String)
