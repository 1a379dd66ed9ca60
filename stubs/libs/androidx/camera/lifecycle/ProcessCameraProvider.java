// Stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle), the device's
// camera. The served camera-lifecycle and camera-core stay on the class path for the use cases
// (Preview, ImageCapture) and selectors, but CameraX cannot start on this host: it finds no camera
// hardware, and its start never completes (waiting on it blocks the caller). This class, compiled
// into the app, comes first on the class path and shadows the library's. It is a camera that is
// always ready and shows nothing: binding use cases to a lifecycle and unbinding them do nothing.
package androidx.camera.lifecycle;

import android.content.Context;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class ProcessCameraProvider {
  private static final ProcessCameraProvider instance = new ProcessCameraProvider();

  private ProcessCameraProvider() {}

  public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
    return Futures.immediateFuture(instance);
  }

  public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
    return null;
  }

  public void unbindAll() {}
}
