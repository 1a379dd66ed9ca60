// Stand-in for esafirm ImagePicker 3.x (not served): opens the system's picker
// (ACTION_GET_CONTENT) and hands the app the picked images, each copied into the app's cache so
// that it has a file path.
package com.esafirm.imagepicker.features

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import com.esafirm.imagepicker.model.Image
import java.io.File

class ImagePickerLauncher internal constructor(
    private val launcher: ActivityResultLauncher<ImagePickerConfig>
) {
    fun launch(config: ImagePickerConfig) = launcher.launch(config)
}

fun ComponentActivity.registerImagePicker(callback: (List<Image>) -> Unit): ImagePickerLauncher =
    ImagePickerLauncher(registerForActivityResult(PickImages()) { uris ->
        callback(uris.mapIndexedNotNull { index, uri -> copyToCache(this, uri, index) })
    })

private class PickImages : ActivityResultContract<ImagePickerConfig, List<Uri>>() {
    // returnMode is not read here, so the system picker, not the library's own gallery screen,
    // decides when the pick returns.
    override fun createIntent(context: Context, input: ImagePickerConfig): Intent =
        Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(if (input.isIncludeVideo) "*/*" else "image/*")
            .putExtra(Intent.EXTRA_MIME_TYPES,
                if (input.isIncludeVideo) arrayOf("image/*", "video/*") else arrayOf("image/*"))
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input.mode == ImagePickerMode.MULTIPLE)

    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
        if (resultCode != Activity.RESULT_OK || intent == null) return emptyList()
        val clip = intent.clipData
        if (clip != null) return (0 until clip.itemCount).map { clip.getItemAt(it).uri }
        return listOfNotNull(intent.data)
    }
}

private fun copyToCache(context: Context, uri: Uri, index: Int): Image? {
    val dir = File(context.cacheDir, "imagepicker").apply { mkdirs() }
    val file = File(dir, "${System.currentTimeMillis()}_$index")
    val input = context.contentResolver.openInputStream(uri) ?: return null
    input.use { source -> file.outputStream().use { source.copyTo(it) } }
    return Image(file.absolutePath)
}
