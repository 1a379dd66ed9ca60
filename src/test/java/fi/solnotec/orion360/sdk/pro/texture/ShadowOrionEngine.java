package fi.solnotec.orion360.sdk.pro.texture;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.OrionObjectBase;
import fi.solnotec.orion360.sdk.pro.OrionScene;
import fi.solnotec.orion360.sdk.pro.item.OrionPanorama;
import fi.solnotec.orion360.sdk.pro.view.OrionViewBase;
import fi.solnotec.orion360.sdk.pro.view.OrionViewContainer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Stand-in for the native Orion360 engine's part for the Java side (the engine, a native renderer,
 * can't be had here; its other native methods do nothing). It keeps the SDK's objects under their
 * IDs and what is bound to what: a window's (OrionViewContainer's) view, a view's scenes, a scene's
 * items, a panorama's textures. It draws each window that has a surface while the context of what
 * it draws is resumed: a video texture that it starts to draw gets a texture handle
 * (onTextureHandleChanged) and its system pause lifted; when the surface is destroyed or the
 * context paused, it is paused again. Nothing is drawn. Robolectric gives a SurfaceView no surface,
 * so a window gets one while it is attached, as a phone's window system gives it. Registered for
 * every Robolectric run in robolectric.properties.
 */
public class ShadowOrionEngine {
    private static final Map<Integer, Object> objects = new HashMap<>();
    /** A parent's ID to its bound children: slot (or child ID) to the child's ID. */
    private static final Map<Integer, Map<Integer, Integer>> bound = new HashMap<>();
    private static final Set<Integer> surfaces = new HashSet<>();
    private static final Set<Integer> resumedContexts = new HashSet<>();
    private static final Set<OrionVideoTexture> drawn = new HashSet<>();
    private static int nextId = 1;
    private static int nextTextureHandle = 1;
    /** The application that the engine's objects belong to: a test's new application starts a new engine. */
    private static Application application;

    private static synchronized int add(Object object) {
        if (application != RuntimeEnvironment.getApplication()) {
            application = RuntimeEnvironment.getApplication();
            objects.clear();
            bound.clear();
            surfaces.clear();
            resumedContexts.clear();
            drawn.clear();
        }
        objects.put(nextId, object);
        return nextId++;
    }

    private static synchronized void bind(int parent, int slot, int child) {
        if (child == 0) bound.getOrDefault(parent, new HashMap<>()).remove(slot);
        else bound.computeIfAbsent(parent, k -> new HashMap<>()).put(slot, child);
        drawSoon();
    }

    /** The engine draws on its own thread: the next frame comes after the call that changed what it draws. */
    private static void drawSoon() {
        new Handler(Looper.getMainLooper()).post(ShadowOrionEngine::draw);
    }

    private static synchronized void release(int parent) {
        bound.remove(parent);
    }

    /** The video textures bound to an object, through its children. */
    private static synchronized List<OrionVideoTexture> videoTextures(int id, List<OrionVideoTexture> found) {
        if (objects.get(id) instanceof OrionVideoTexture) found.add((OrionVideoTexture) objects.get(id));
        for (int child : bound.getOrDefault(id, Map.of()).values()) videoTextures(child, found);
        return found;
    }

    /** A frame of each window that has a surface: the textures of a resumed context that it starts to draw play. */
    private static void draw() {
        List<OrionVideoTexture> shown = new ArrayList<>();
        synchronized (ShadowOrionEngine.class) {
            for (int window : surfaces) videoTextures(window, shown);
            shown.removeIf(texture -> !resumedContexts.contains(texture.getOrionContextID()) || !drawn.add(texture));
        }
        for (OrionVideoTexture texture : shown) {
            texture.onTextureHandleChanged(nextTextureHandle++);
            texture.setPausedBySystem(false);
        }
    }

    /** The drawn textures that are no longer drawn are paused by the system. */
    private static void stopDrawing(Predicate<OrionVideoTexture> stopped) {
        List<OrionVideoTexture> paused = new ArrayList<>();
        synchronized (ShadowOrionEngine.class) {
            drawn.removeIf(texture -> stopped.test(texture) && paused.add(texture));
        }
        for (OrionVideoTexture texture : paused) texture.setPausedBySystem(true);
    }

    /** The context's lifecycle, which its activity forwards: the engine draws the context's objects while it is resumed. */
    @Implements(OrionContext.class)
    public static class Contexts {
        @RealObject private OrionContext context;

        @Implementation
        protected void onResume() {
            reflector(Lifecycle.class, context).onResume();
            synchronized (ShadowOrionEngine.class) {
                resumedContexts.add(context.getOrionContextID());
            }
            drawSoon();
        }

        @Implementation
        protected void onPause() {
            reflector(Lifecycle.class, context).onPause();
            synchronized (ShadowOrionEngine.class) {
                resumedContexts.remove(context.getOrionContextID());
            }
            stopDrawing(texture -> texture.getOrionContextID() == context.getOrionContextID());
        }

        @ForType(OrionContext.class)
        interface Lifecycle {
            @Direct
            void onResume();

            @Direct
            void onPause();
        }
    }

    /** Each object's shadow: the shadows of its subclasses extend it, as Robolectric asks. */
    @Implements(OrionObjectBase.class)
    public static class Objects {
        @Implementation
        protected int nativeCreate(int context, Object engineObject, Object[] settings) {
            return add(engineObject);
        }

        @Implementation
        protected void nativeDestroy(int context, int objectID) {
            synchronized (ShadowOrionEngine.class) {
                objects.remove(objectID);
                bound.remove(objectID);
            }
        }
    }

    @Implements(OrionViewContainer.class)
    public static class Windows extends ShadowSurfaceView {
        @RealObject private OrionViewContainer window;

        @Implementation
        protected int nativeCreateAndroidWindowHandle() {
            window.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    for (SurfaceHolder.Callback callback : List.copyOf(getFakeSurfaceHolder().getCallbacks())) {
                        callback.surfaceCreated(getFakeSurfaceHolder());
                        callback.surfaceChanged(getFakeSurfaceHolder(), PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    for (SurfaceHolder.Callback callback : List.copyOf(getFakeSurfaceHolder().getCallbacks())) {
                        callback.surfaceDestroyed(getFakeSurfaceHolder());
                    }
                }
            });
            return add(window);
        }

        @Implementation
        protected void nativeBindView(int owid, int octxID, int viewID) {
            bind(owid, 0, viewID);
        }

        @Implementation
        protected void nativeReleaseView(int owid, int octxID, int viewID) {
            bind(owid, 0, 0);
        }

        @Implementation
        protected void nativeOnSurfaceCreated(int owid, Surface surface) {
            synchronized (ShadowOrionEngine.class) {
                surfaces.add(owid);
            }
            drawSoon();
        }

        @Implementation
        protected void nativeOnSurfaceDestroyed(int owid) {
            List<OrionVideoTexture> shown;
            synchronized (ShadowOrionEngine.class) {
                surfaces.remove(owid);
                shown = videoTextures(owid, new ArrayList<>());
            }
            stopDrawing(shown::contains);
        }
    }

    @Implements(OrionViewBase.class)
    public static class Views extends Objects {
        @Implementation
        protected void nativeBindDefaultScene(int octxID, int viewID, int sceneID) {
            bind(viewID, sceneID, sceneID);
        }

        @Implementation
        protected void nativeReleaseDefaultScene(int octxID, int viewID, int sceneID) {
            bind(viewID, sceneID, 0);
        }

        @Implementation
        protected void nativeReleaseDefaultScenes(int octxID, int viewID) {
            release(viewID);
        }
    }

    @Implements(OrionScene.class)
    public static class Scenes extends Objects {
        @Implementation
        protected void nativeBindSceneItem(int context, int objectID, int sceneItemID) {
            bind(objectID, sceneItemID, sceneItemID);
        }

        @Implementation
        protected void nativeReleaseSceneItem(int context, int objectID, int sceneItemID) {
            bind(objectID, sceneItemID, 0);
        }
    }

    @Implements(OrionPanorama.class)
    public static class Panoramas extends Objects {
        @Implementation
        protected void nativeBindTexture(int contextID, int instanceID, int slot, int textureID, float left, float bottom,
                float right, float top, float textureLeft, float textureBottom, float textureRight, float textureTop) {
            bind(instanceID, slot, textureID);
        }

        @Implementation
        protected void nativeBindTextureVR(int contextID, int instanceID, int slot, int textureID, float left, float bottom,
                float right, float top, float textureLeft, float textureBottom, float textureRight, float textureTop,
                float textureVRLeft, float textureVRBottom, float textureVRRight, float textureVRTop) {
            bind(instanceID, slot, textureID);
        }

        @Implementation
        protected void nativeReleaseTexture(int contextID, int instanceID, int slot) {
            bind(instanceID, slot, 0);
        }

        @Implementation
        protected void nativeReleaseTextures(int contextID, int instanceID) {
            release(instanceID);
        }
    }
}
