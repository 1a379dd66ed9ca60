/*
 * A RecyclerView adapter that shows section items either as interactive 360-degree panoramas drawn
 * with the Orion360 SDK or as plain clickable thumbnails loaded with Glide. onCreateViewHolder
 * picks the holder kind: MyVideoHolder off emulators, MyDummyHolder on them. onBindViewHolder then
 * falls back to thumbnails when required sensors are missing. Otherwise it looks for a cached
 * image in the app's private "videos" directory, downloads it through Glide when absent, and
 * passes its path to MyVideoHolder.play, which builds a new scene, panorama, texture and camera.
 * Item ids stored as view tags let click handlers and late download callbacks tell which item a
 * view currently shows.
 */
package com.ralnoza.mea.widget.homepage

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.homepage.SectionItem
import com.ralnoza.mea.homepage.HomepageFragment
import com.ralnoza.mea.utils.ActivityUtils
import com.ralnoza.mea.utils.EmulatorUtils
import com.ralnoza.mea.utils.MyHomepageAdapter
import com.ralnoza.mea.utils.SectionUtils
import com.ralnoza.mea.widget.GlideApp

import fi.solnotec.orion360.sdk.pro.OrionContext
import fi.solnotec.orion360.sdk.pro.OrionScene
import fi.solnotec.orion360.sdk.pro.item.OrionCamera
import fi.solnotec.orion360.sdk.pro.item.OrionPanorama
import fi.solnotec.orion360.sdk.pro.texture.OrionTexture
import fi.solnotec.orion360.sdk.pro.view.OrionView
import fi.solnotec.orion360.sdk.pro.view.OrionViewContainer
import fi.solnotec.orion360.sdk.pro.viewport.OrionDisplayViewport

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.io.File

/**
 * orionContext is mutable because onCreateViewHolder may replace it with one from
 * homepageFragment; inner holders read the current value when they are built or played.
 */
class VideoListAdapter(
    private val list: MutableList<SectionItem>,
    private val context: Context?,
    private var orionContext: OrionContext?,
    private val clickListener: View.OnClickListener,
    private val homepageFragment: HomepageFragment,
    private val sectionId: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    MyHomepageAdapter {

    /**
     * The only onNext call in this adapter is in addItems, so subscribers receive list sizes, not
     * clicked positions.
     */
    private val clickSubject = PublishSubject.create<Int>()
    val clickEvent: Observable<Int> = clickSubject


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The player layout is returned straight away when both contexts exist and this is not an
        // emulator; an exception during inflation is printed and control drops to the fallback
        // below.
        try {
            if (context != null && orionContext != null && !EmulatorUtils.isEmulator()) {
                val view =
                    LayoutInflater.from(context).inflate(R.layout.list_item_player, parent, false)
                return MyVideoHolder(view)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val holder: RecyclerView.ViewHolder
        // Reached when context or orionContext is null, on an emulator, or after a failed
        // inflation; off emulators a fresh Orion context is requested before the player layout is
        // inflated.
        if (!EmulatorUtils.isEmulator()) {
            // Fall back to a fresh Orion context from the fragment
            orionContext = homepageFragment.updateOrionContext()
            val view =
                LayoutInflater.from(context).inflate(R.layout.list_item_player, parent, false)
            holder = MyVideoHolder(view)
        } else {
            val view =
                LayoutInflater.from(context).inflate(R.layout.list_item_dummy, parent, false)
            holder = MyDummyHolder(view)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: SectionItem = list[position]
        if (holder is MyVideoHolder) {
            val videoHolder = holder
            videoHolder.title?.text = item.title
            videoHolder.thumbnail?.visibility = View.VISIBLE

            // These tags are read by clickListener and by the download callback below, which
            // compares item_id to detect that the holder was recycled.
            videoHolder.orionViewContainer?.setTag(R.id.action, SectionUtils.SectionTypes.HOT.shortName)
            videoHolder.orionViewContainer?.setTag(R.id.item_id, item.id)
            videoHolder.orionViewContainer?.setTag(R.id.section_id, sectionId.toString())
            videoHolder.title?.text = item.title
            videoHolder.description?.text = item.description

            val location = context?.getDir("videos", Context.MODE_PRIVATE)

            // The extension is chosen by case-sensitive substring: "a/b.jpeg" yields ".jpeg"
            // because it does not contain ".jpg", while "b.JPG" or a null URL yields ".png".
            val type =
                if (item.image360?.contains(".jpg") == true) {
                    ".jpg"
                } else if (item.image360?.contains(".jpeg") == true) {
                    ".jpeg"
                } else ".png"

            // Panorama rendering needs the sensors; otherwise the else branch shows a static
            // thumbnail. context!! throws if the adapter was given a null context.
            if (ActivityUtils.checkIfRequiredSensorsAvailable(context!!)) {
                Log.d("TAG", "onBindViewHolder: ")

                // The cache file is named by item id, so item 42 with a jpg URL maps to
                // videos/42.jpg and later binds reuse it.
                val vidFile = File("${location?.absolutePath}/${item.id}$type")

                if (vidFile.exists()) {
                    videoHolder.thumbnail?.visibility = View.GONE
                    try {
                        videoHolder.play(vidFile.absolutePath)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // downloadOnly gives a File in Glide's disk cache; DATA keeps the original
                    // bytes rather than a decoded or resized copy.
                    Glide
                        .with(context)
                        .downloadOnly()
                        .load(item.image360)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(object : SimpleTarget<File>() {
                            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                                // Moving the file into the videos directory happens before the
                                // recycle check, so the cache is filled even when this holder now
                                // shows another item.
                                resource.renameTo(vidFile)
                                // Tags compare with item.id; a mismatch means the holder was
                                // rebound while downloading, so the panorama is not started.
                                if (videoHolder.orionViewContainer?.getTag(R.id.item_id) != item.id) return
                                videoHolder.thumbnail?.visibility = View.GONE
                                try {
                                    videoHolder.play(vidFile.absolutePath)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            // On failure nothing changes, so the thumbnail set visible earlier
                            // stays shown.
                            override fun onLoadFailed(errorDrawable: Drawable?) {

                            }
                        })
                }
            } else {
                // The Orion view is hidden and the thumbnail gets the same tags the container
                // would have carried, so clickListener sees identical data either way.
                videoHolder.orionViewContainer?.visibility = View.GONE
                videoHolder.thumbnail?.visibility = View.VISIBLE
                videoHolder.thumbnail?.setTag(R.id.action, SectionUtils.SectionTypes.HOT.shortName)
                videoHolder.thumbnail?.setTag(R.id.item_id, item.id)
                videoHolder.thumbnail?.setTag(R.id.section_id, sectionId.toString())

                GlideApp
                    .with(context)
                    .load(item.thumbnail)
                    .into(videoHolder.thumbnail!!)
                videoHolder.thumbnail!!.setOnClickListener { view1 ->
                    clickListener.onClick(
                        view1
                    )
                }
            }
        } else {
            // onCreateViewHolder only creates the two holder kinds, so any non-video holder is a
            // dummy.
            holder as MyDummyHolder
            holder.title?.text = item.title
            holder.thumbnail?.visibility = View.VISIBLE
            holder.title?.text = item.title
            holder.description?.text = item.description
            holder.thumbnail?.setTag(R.id.action, SectionUtils.SectionTypes.HOT.shortName)
            holder.thumbnail?.setTag(R.id.item_id, item.id)
            holder.thumbnail?.setTag(R.id.section_id, sectionId.toString())
            holder.thumbnail?.setOnClickListener { view1 -> clickListener.onClick(view1) }

            // Loading is skipped without a context; thumbnail!! throws if the dummy layout lacks a
            // thumbnail view.
            if (context !=null) {
                GlideApp
                    .with(context)
                    .load(item.thumbnail)
                    .into(holder.thumbnail!!)
            }

        }
    }

    override fun addItem(item: SectionItem) {

    }

    /**
     * The list is replaced wholesale and fully redrawn, then the new size is emitted, so passing
     * five items emits 5.
     */
    override fun addItems(newItems: List<SectionItem>) {
        this.list.clear()
        this.list.addAll(newItems)
        this.notifyDataSetChanged()
        clickSubject.onNext(newItems.size)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Inner class so it reads the adapter's current orionContext, context and clickListener; the
     * scene, panorama and camera built here are replaced on each play call.
     */
    inner class MyVideoHolder(view: View) : RecyclerView.ViewHolder(view) {

        var orionViewContainer: OrionViewContainer? = view.findViewById(R.id.orion_view)
        var mScene: OrionScene? = OrionScene(orionContext)
        var mPanorama: OrionPanorama? = OrionPanorama(orionContext)
        var mCamera: OrionCamera? = OrionCamera(orionContext)
        var mPanoramaTexture: OrionTexture? = null
        val title: TextView? = view.findViewById(R.id.title)
        val description: TextView? = view.findViewById(R.id.description)

        val thumbnail: ImageView? = view.findViewById(R.id.thumbnail)

        init {

            // Clicks fire on finger release, and returning false leaves the event unconsumed so
            // other touch handling on the view continues.
            orionViewContainer?.setOnTouchListener { view, event ->
                if (event != null) {
                    if (event.action == MotionEvent.ACTION_UP) {
                        clickListener.onClick(view)
                    }
                }
                false
            }
        }

        /**
         * The steps run in order: disable the magnetometer, build a scene bound to sensor fusion,
         * texture a new panorama from the path at index 0, create a camera steered by sensor
         * fusion, then attach a new OrionView and bind scene, camera and viewports to it.
         */
        fun play(contentUri: String) {
            if (orionContext != null) {
                if (orionContext!!.getSensorFusion() != null) {
                    orionContext!!.getSensorFusion()!!.setMagnetometerEnabled(false)
                }
            }
            mScene = OrionScene(orionContext)
            mScene!!.bindRoutine(orionContext?.getSensorFusion())
            mPanorama = OrionPanorama(orionContext)
            mPanoramaTexture = OrionTexture.createTextureFromURI(
                orionContext,
                context,
                contentUri
            )
            mPanorama?.bindTextureFull(
                0, mPanoramaTexture
            )
            mScene?.bindSceneItem(mPanorama)
            mCamera = OrionCamera(orionContext)
            // The camera may zoom in up to three times and starts facing yaw 0.
            mCamera!!.setZoomMax(3.0f)
            mCamera?.setRotationYaw(0.0f)
            if (orionContext != null) {
                if (orionContext!!.getSensorFusion() != null) {
                    orionContext!!.getSensorFusion()!!.bindControllable(mCamera)
                }
            }
            // A new OrionView is bound on every play, and getOrionView then fetches it so the
            // scene and camera just built become its defaults.
            orionViewContainer?.bindView(OrionView(orionContext))
            // Bind rendering settings
            val orionView = orionViewContainer?.getOrionView()
            if (orionView != null) {
                orionView.bindDefaultScene(mScene)
                orionView.bindDefaultCamera(mCamera)
                // One viewport fills the display, using coordinates fixed to landscape.
                orionView.bindViewports(
                    OrionDisplayViewport.VIEWPORT_CONFIG_FULL,
                    OrionDisplayViewport.CoordinateType.FIXED_LANDSCAPE
                )
            }
        }
    }

    /**
     * Used on emulators; carries only the text and thumbnail views and no Orion objects.
     */
    inner class MyDummyHolder(view: View) : RecyclerView.ViewHolder(view) {

        val title: TextView? = view.findViewById(R.id.title)
        val description: TextView? = view.findViewById(R.id.description)
        val thumbnail: ImageView? = view.findViewById(R.id.thumbnail)

    }
}
