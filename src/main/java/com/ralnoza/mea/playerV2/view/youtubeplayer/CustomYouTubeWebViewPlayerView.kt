/*
 * Plays one video in a WebView by loading an HTML page that embeds an iframe and pulls in the
 * YouTube IFrame API to control it. The video info arrives through fragment arguments set by
 * newInstance and is read in onCreate. onViewCreated then configures the WebView, shows a preview
 * image and loads the page. The page calls back through a JavaScript bridge named "Interface" to
 * hide the preview once the player is ready. pause and restorePlayback share resumePlayerOnIntent:
 * pause records whether the video was playing, and restorePlayback resumes only in that case.
 */
package com.ralnoza.mea.playerV2.view.youtubeplayer

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.ralnoza.mea.R
import com.ralnoza.mea.databinding.YoutubeWebPlayerViewBinding
import com.ralnoza.mea.playerV2.interfaces.NormalVideoPlayerType
import com.ralnoza.mea.playerV2.models.NormalVideoInformation
import com.ralnoza.mea.playerV2.viewmodel.YouTubePlayerViewModel
import com.ralnoza.mea.widget.GlideApp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomYouTubeWebViewPlayerView : Fragment(), NormalVideoPlayerType {

    private var playerView: WebView? = null
    private var videoInfo: NormalVideoInformation? = null
    private lateinit var viewModel: YouTubePlayerViewModel
    /**
     * Starts true, so restorePlayback before any pause calls playVideo; afterwards it holds the
     * result of the latest completed pause callback.
     */
    private var resumePlayerOnIntent = true
    /**
     * Assigned in onCreateView, so pause, restorePlayback and initializeYouTube throw
     * UninitializedPropertyAccessException if called before the view exists.
     */
    lateinit var binding: YoutubeWebPlayerViewBinding

    companion object {
        /**
         * Compared in onActivityResult, where a match rebuilds the player page.
         */
        private const val RECOVERY_DIALOG_REQUEST = 190
        private const val VIDEO_INFO = "video_info"

        // Factory function to create a new instance of this fragment with the video information
        fun newInstance(info: NormalVideoInformation): CustomYouTubeWebViewPlayerView {
            val fragment = CustomYouTubeWebViewPlayerView()
            val args = Bundle().apply {
                // The key must match the one read back in onCreate.
                putParcelable(Companion.VIDEO_INFO, info)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.youtube_web_player_view, container, false
        )
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.apply {
            // With no arguments or no value under the key, videoInfo stays null and onViewCreated
            // loads neither the preview nor the page.
            val parsedVideoInfo: NormalVideoInformation? = getParcelable(Companion.VIDEO_INFO)
            videoInfo = parsedVideoInfo
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment, and setting the lifecycleOwner lets
        // LiveData-backed bindings in the layout update.
        viewModel = ViewModelProvider(this).get(YouTubePlayerViewModel::class.java)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        binding.executePendingBindings()

        // JavaScript must be on because the page builds YT.Player and calls
        // Interface.onPlayerReady.
        binding.playerView.settings.javaScriptEnabled = true
        binding.playerView.settings.loadWithOverviewMode = true
        binding.playerView.settings.useWideViewPort = true
        binding.playerView.webViewClient = WebViewClient()
        binding.playerView.webChromeClient = WebChromeClient()
        // Handle the JavaScript interface to communicate between the native code and JavaScript.
        binding.playerView.addJavascriptInterface(object {
            // The name "Interface" given below must match the object the page script calls in
            // youTubeFrameApi.
            @JavascriptInterface
            fun onPlayerReady(message: String) {
                // WebView invokes bridge methods on a background thread, so the visibility change
                // is posted to the main thread through the fragment's lifecycleScope.
                lifecycleScope.launch(Dispatchers.Main) {
                    // Hide the preview image when the player is ready
                    binding.previewImage.visibility = View.GONE
                }
            }
        }, "Interface")

        // The preview image is shown first and stays visible until the player's onReady event
        // reaches the bridge.
        videoInfo?.let {
            GlideApp.with(requireContext())
                .load(it.previewImageURL)
                .into(binding.previewImage)

            initializeYouTube()
        }
    }


    private fun initializeYouTube() {
        // mediaContent is inserted into the embed URL as the video ID, and a null value leaves the
        // WebView empty.
        val videoId = this.videoInfo?.mediaContent?.let { youTubeFrameApi(it) }

        videoId?.let {
            // The base URL gives the inline page a youtube.com origin; the history URL is null.
            binding.playerView.loadDataWithBaseURL(
                "https://www.youtube.com",
                it,
                "text/html",
                "UTF-8",
                null
            )
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result code is not checked, so any return with this request code reloads the page.
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            initializeYouTube()
        }
    }

    class JSBridge(val previewImage: ImageView) {

        @JavascriptInterface
        fun onPlayerReady(message: String) {
            previewImage.visibility = View.GONE
        }
    }

    /**
     * The iframe uses enablejsapi=1 so YT.Player can attach to it by the id
     * 'existing-iframe-example'. It autoplays muted with controls shown, and getPlayerStatus,
     * pauseVideo and playVideo are global functions called from the Kotlin side.
     */
    private fun youTubeFrameApi(videoId: String): String {
        return "\n" +
                "        <body style='margin:0;padding:0;background:#000000'>\n" +
                "        <iframe\n" +
                "            id=\"existing-iframe-example\"\n" +
                "            width=\"100%\" height=\"100%\"\n" +
                "            style='background:#000000'\n" +
                "            src=\"https://www.youtube.com/embed/$videoId?autoplay=1&mute=1&enablejsapi=1&controls=1\"\n" +
                "            frameborder=\"0\">\n" +
                "        </iframe>\n" +
                "        \n" +
                "        <script type=\"text/javascript\">\n" +
                "        var tag = document.createElement('script');\n" +
                "        tag.id = 'iframe-demo';\n" +
                "        tag.src = 'https://www.youtube.com/iframe_api';\n" +
                "        var firstScriptTag = document.getElementsByTagName('script')[0];\n" +
                "        firstScriptTag.parentNode.insertBefore(tag, firstScriptTag);\n" +
                "\n" +
                "        var player;\n" +
                "        function onYouTubeIframeAPIReady() {\n" +
                "            player = new YT.Player('existing-iframe-example', {\n" +
                "            events: {\n" +
                "            'onReady': onPlayerReady,\n" +
                "            'onStateChange': onPlayerStateChange,\n" +
                "            'onError': onPlayerError\n" +
                "        }\n" +
                "        });\n" +
                "        }\n" +
                "        \n" +
                "        function getPlayerStatus() {\n" +
                "          return player.getPlayerState();\n" +
                "        }\n" +
                "        \n" +
                "        function pauseVideo() {\n" +
                "         player.pauseVideo();\n" +
                "        }\n" +
                "        \n" +
                "        function playVideo() {\n" +
                "         player.playVideo();\n" +
                "        }\n" +
                "        \n" +
                "        function onPlayerError(event) {\n" +
                "          \n" +
                "        }\n" +
                "        \n" +
                "        function onPlayerReady(event) {\n" +
                "          Interface.onPlayerReady(\"This information sent from html page.\");\n" +
                "        }\n" +
                "        \n" +
                "        function onPlayerStateChange(event) {\n" +
                "            if (event.data == YT.PlayerState.PLAYING) {}\n" +
                "        }\n" +
                "        \n" +
                "        </script>"
    }

    override fun pause() {
        // evaluateJavascript returns the JSON-serialized result asynchronously, and
        // YT.PlayerState.PLAYING is 1. So "1" means playing, while any other state, such as paused
        // (2) or ended (0), clears the flag.
        binding.playerView.evaluateJavascript("getPlayerStatus();") { s: String? ->
            if (s == "1") {
                resumePlayerOnIntent = true
                pauseVideo()
            } else {
                resumePlayerOnIntent = false
            }
        }
    }

    private fun pauseVideo() {
        // Loading a javascript: URL runs the page's pauseVideo function without returning a
        // result.
        binding.playerView.loadUrl("javascript:pauseVideo();")
    }

    override fun restorePlayback() {
        // The flag is only updated when pause's asynchronous callback runs, so a call made right
        // after pause may still see the earlier value.
        if (resumePlayerOnIntent) {
            playVideo()
        }
    }

    private fun playVideo() {
        // Runs the page's playVideo function, which calls player.playVideo on the YT.Player
        // instance.
        binding.playerView.loadUrl("javascript:playVideo();")
    }
}
