package com.ralnoza.mea

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.backend.BackendStandIn
import com.ralnoza.mea.live_rooms.presentation.ui.fragments.LiveRoomsFragment
import com.ralnoza.mea.socketHandler.SocketHandler
import com.ralnoza.mea.splash.SplashActivity
import java.net.URI
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The start: MyApplication and the launcher activity under Robolectric, against the backend
 * stand-in; the app's own flow runs, and what the last screen shows is printed. Surefire runs it
 * only when named: `mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false`, with
 * `-Dstart.link=<deep link>` to open a screen through SplashActivity's links.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val backend = startBackend()
        try {
            println(describe(launch(System.getProperty("start.link")?.let(Uri::parse)).last()))
        } finally {
            closeScreensAndStop(backend)
        }
    }

    companion object {
        fun startBackend(): BackendStandIn =
            BackendStandIn.start(URI(BuildConfig.BASE_URL).port, URI(BuildConfig.LIVE_CHAT_SOCKET_URL).port)

        /**
         * The app goes to the background and comes back, as ProcessLifecycleOwner tells it (its
         * counters are static, so activities left started by earlier tests would hide the return).
         */
        fun returnFromBackground(controller: ActivityController<*>) {
            val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
            process.handleLifecycleEvent(Lifecycle.Event.ON_START)
            controller.pause().stop()
            process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            controller.restart()
            process.handleLifecycleEvent(Lifecycle.Event.ON_START)
            controller.resume()
        }

        /** The controllers of the screens that launch and next started, to pause and resume them. */
        val controllers = java.util.WeakHashMap<Activity, ActivityController<out Activity>>()

        /** The sockets that the test opened itself (opened). */
        private val sockets = mutableListOf<Any>()

        /** A socket that the test opens itself (LiveChatRoom, LiveChatSocketV2, LiveRoomSocket), kept to be closed as the test ends. */
        fun <T : Any> opened(socket: T): T = socket.also { sockets += it }

        /**
         * Ends a test: closes the sockets that it opened itself, and destroys the screens that
         * launch, next and start opened and that are still open, as the system does when the user
         * leaves the app, so that their sockets don't reconnect to the next test's stand-in; then
         * stops the stand-in.
         */
        fun closeScreensAndStop(backend: BackendStandIn) {
            // Each through the SocketHandler that it holds, as their disconnect does.
            sockets.forEach { socket ->
                val handler = socket.javaClass.declaredFields.first { it.type == SocketHandler::class.java }.apply { isAccessible = true }
                (handler.get(socket) as SocketHandler).toggleConnectionOn(false)
            }
            sockets.clear()
            controllers.values.filter { !it.get().isDestroyed }.forEach { screen ->
                // A live room's socket outlives its screen's destroy: it closes as leaving the room closes it.
                (screen.get() as? FragmentActivity)?.let { fragments(it.supportFragmentManager) }.orEmpty()
                    .filterIsInstance<LiveRoomsFragment>().forEach { runCatching { it.viewModel.disconnectSocket() } }
                runCatching { screen.pause().stop().destroy() }
            }
            controllers.clear()
            backend.stop()
        }

        /** Starts a screen as the system does, kept among the controllers. */
        fun <T : Activity> start(type: Class<T>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), type)): T =
            Robolectric.buildActivity(type, intent).also { controllers[it.get()] = it }.setup().get()

        /** Launches the launcher activity; the screens that the app then opens on its own follow. */
        fun launch(link: Uri? = null): List<Activity> {
            val application = RuntimeEnvironment.getApplication()
            val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(application, SplashActivity::class.java).setData(link)
            val screens = mutableListOf<Activity>(start(SplashActivity::class.java, intent))
            while (true) screens += next() ?: return screens
        }

        /** Lets the app run for up to ten seconds; the screen of its own that it then opens, if any, started. */
        fun next(): Activity? {
            for (tick in 1..100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                val name = intent?.component?.className
                if (name != null) {
                    @Suppress("UNCHECKED_CAST")
                    val type = Class.forName(name) as Class<Activity>
                    return start(type, intent)
                }
                Thread.sleep(10)
            }
            return null
        }

        /**
         * The user taps Allow on the system's permission dialog, which asks for what [screen]
         * requested and the device stand-in left to the user; the permissions asked, none if no
         * dialog asks.
         */
        fun allowAskedPermissions(screen: Activity): List<String> {
            while (true) {
                val request = shadowOf(screen).nextStartedActivityForResult ?: return emptyList()
                if (request.intent.action != PackageManager.ACTION_REQUEST_PERMISSIONS) continue
                val asked = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
                shadowOf(screen.application).grantPermissions(*asked)
                shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(asked.size) { PackageManager.PERMISSION_GRANTED }))
                shadowOf(Looper.getMainLooper()).idle()
                return asked.toList()
            }
        }

        /**
         * The row at [position] of a list, scrolled to and laid out at once, as the next frame
         * would, before a row that takes the focus as it loads (Discover's banner) pulls the list
         * back; null while the list lacks it.
         */
        fun scrolledTo(list: RecyclerView, position: Int): View? {
            list.scrollToPosition(position)
            layOut(list)
            return list.findViewHolderForAdapterPosition(position)?.itemView
        }

        /** Measures and lays out [view] again at its size, as the next frame does after a layout request. */
        fun layOut(view: View) {
            view.requestLayout()
            view.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY))
            view.layout(view.left, view.top, view.right, view.bottom)
        }

        /** A finger's tap at the middle of [view], as the window hands it down: the view on top there takes it. */
        fun touch(view: View) {
            val (x, y) = IntArray(2).also(view::getLocationInWindow)
            touch(view.rootView, x + view.width / 2f, y + view.height / 2f)
        }

        /** A finger's tap at ([x], [y]) of [target], handed to it as its parent hands it down. */
        fun touch(target: View, x: Float, y: Float) {
            val now = SystemClock.uptimeMillis()
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { target.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, it, x, y, 0)) }
        }

        /** A view and every view below it, the view first. */
        fun views(view: View): List<View> =
            listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

        /** A fragment manager's fragments and every fragment that they hold, each before those it holds. */
        fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

        /** The texts of the shown app dialogs (DialogUtils.appDialog). */
        fun appDialogMessages() = ShadowDialog.getShownDialogs().filter { it.isShowing }
            .mapNotNull { it.findViewById<TextView>(R.id.app_dialog_message)?.text?.toString() }

        /** The screen's class and the texts of its shown views, one a line. */
        fun describe(screen: Activity): String = buildString {
            appendLine(screen.javaClass.simpleName)
            fun walk(view: View) {
                if (!view.isShown) return
                if (view is TextView && view.text.isNotBlank()) appendLine("  ${view.text}")
                if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
            }
            walk(screen.window.decorView)
        }
    }
}
