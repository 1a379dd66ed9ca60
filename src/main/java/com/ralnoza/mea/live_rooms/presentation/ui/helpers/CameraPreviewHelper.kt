/*
 * Shows a CameraX preview in container and binds preview and image capture use cases to the
 * lifecycle owner for one lens. cameraSelector is the state that every start uses.
 * startCameraWithSelector and flipCamera change it and then call startCamera, which swaps in a
 * fresh PreviewView and binds once the provider future completes. pauseCamera unbinds and empties
 * the container, and resumeCamera starts again with the same selector.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.helpers

import android.content.Context
import android.view.ViewGroup

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

class CameraPreviewHelper(
    private val container: ViewGroup,
    private val context: Context,
    private val lifeCycleOwner: LifecycleOwner,
    isFrontCam: Boolean? = null
) {

    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Only an explicit false picks the back lens; null and true both pick the front.
     */
    private var cameraSelector: CameraSelector = if (isFrontCam == false) CameraSelector.DEFAULT_BACK_CAMERA else CameraSelector.DEFAULT_FRONT_CAMERA
    private var preview: Preview? = null
    private var imageCapture: ImageCapture? = null
    private var currentPreviewView: PreviewView? = null
    private var isCameraOn: Boolean = false
    /**
     * When no flag is passed it follows the selector: null gives the front lens, so this is true.
     */
    var isFrontCam: Boolean = isFrontCam ?: if(cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA) true else false

    /**
     * Each call replaces the previous PreviewView in container with a new full-size one. Binding happens later, when the
     * provider future completes on the main executor.
     */
    fun startCamera() {

            val previewView = PreviewView(context)

            previewView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            currentPreviewView?.let { container.removeView(it) }
            container.addView(previewView)
            currentPreviewView = previewView

            val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
            cameraProviderFuture.addListener({
                // get() does not block here, because the listener runs only after the future has
                // completed.
                cameraProvider = cameraProviderFuture.get()
                preview = Preview.Builder().build().also {
                    it.setSurfaceProvider(previewView.surfaceProvider)
                }
                imageCapture = ImageCapture.Builder().build()
                try {
                    // Unbinding first releases the earlier preview and capture pair before the new
                    // pair is bound to the same lifecycle.
                    cameraProvider?.unbindAll()
                    cameraProvider?.bindToLifecycle(
                        lifeCycleOwner,
                        cameraSelector,
                        preview,
                        imageCapture
                    )
                } catch (exc: Exception) {
                    // A binding failure is only printed; no state is changed.
                    println(" CameraX : Use case binding failed")
                }
            }, ContextCompat.getMainExecutor(context))
        // Set straight away, before the asynchronous binding has run.
        isCameraOn = true
    }

    fun startCameraWithSelector(isFrontCam: Boolean) {

        cameraSelector = if(isFrontCam) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA

        startCamera()
    }

    fun flipCamera() {
        // Compared against the default selectors; if the selector were neither, it stays as it is
        // and the camera still restarts.
        if (cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA) {
            cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
            isFrontCam = false
        } else if (cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) {
            cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
            isFrontCam = true
        }

        startCamera()
    }

    fun pauseCamera() {
        cameraProvider?.unbindAll()
        // This removes every child of container, not only the preview.
        container.removeAllViews()
        isCameraOn = false
    }

    fun resumeCamera() {
        startCamera()
        isCameraOn = true
    }
}
