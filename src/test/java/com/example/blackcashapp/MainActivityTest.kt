/*
 * Tests MainActivity under Robolectric by driving its WebView's chrome client, permission
 * callbacks and activity results directly, then checking what the page and system would see. The
 * fake PageRequest and FileInput classes stand in for the page's side of a camera request and a
 * file input, recording every grant, denial and answer. The tests pin down several behaviours:
 * loading waits for camera permission, only video is granted and only to the loaded URL's exact
 * origin, and a camera photo reaches the file input once. The last test shows that the trusted
 * origin follows a Live Literals value pushed at runtime.
 */
package com.example.blackcashapp

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.MediaStore
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.enableLiveLiterals
import androidx.compose.runtime.internal.updateLiveLiteralValue
import androidx.core.content.FileProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * This matches the URL the activity is expected to load by default. It also gives the only origin
 * (scheme, host and port) that the tests expect to be trusted.
 */
private const val HOME_URL = "https://portal.example"

/** The page's side of a camera request: records what the app grants or denies. */
private class PageRequest(private val url: String, private val wanted: Array<String>) : PermissionRequest() {
    /**
     * Null means grant was never called, so the tests can tell "not granted" from "granted
     * nothing".
     */
    var granted: Array<String>? = null
    var denied = false
    override fun getOrigin(): Uri = Uri.parse(url)
    override fun getResources() = wanted
    override fun grant(resources: Array<String>) { granted = resources }
    override fun deny() { denied = true }
}

/** The page's file-input callback: records each answer. */
private class FileInput : ValueCallback<Array<Uri>> {
    /**
     * Holds one entry per onReceiveValue call, so its size shows how often the page was answered.
     * A null entry means the page was told no file was chosen.
     */
    val answers = mutableListOf<Array<Uri>?>()
    override fun onReceiveValue(value: Array<Uri>?) { answers.add(value) }
}

/**
 * Opt-in is needed for the internal Live Literals API used in the last test.
 */
@OptIn(InternalComposeApi::class)
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Shared shadow of the application, used to grant or revoke CAMERA around launches.
     */
    private val application = shadowOf(RuntimeEnvironment.getApplication())

    /** Each test has its own cache folder, but FileProvider keeps the first one it saw. */
    @Before
    fun forgetCacheFolder() = FileProvider::class.java.getDeclaredField("sCache")
        .run { isAccessible = true; (get(null) as MutableMap<*, *>).clear() }

    /**
     * The permission is granted before the activity is built, so its creation already sees it.
     * setup() drives the activity to the resumed state.
     */
    private fun launch(withCamera: Boolean = true): MainActivity {
        if (withCamera) application.grantPermissions(Manifest.permission.CAMERA)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun MainActivity.webView(): WebView = findViewById(R.id.webView)

    private fun MainActivity.loadedUrl(): String? = shadowOf(webView()).lastLoadedUrl

    /**
     * Calls the WebView's chrome client directly with a fake request and returns it, so the test
     * can read what was granted or denied.
     */
    private fun MainActivity.askPage(url: String, vararg wanted: String) =
        PageRequest(url, arrayOf(*wanted)).also { shadowOf(webView()).webChromeClient.onPermissionRequest(it) }

    /**
     * Returns onShowFileChooser's Boolean, which reports whether the activity took charge of the
     * callback. Chooser params are null because the tests need none.
     */
    private fun MainActivity.chooseFile(input: FileInput) =
        shadowOf(webView()).webChromeClient.onShowFileChooser(webView(), input, null)

    /**
     * Registers a resolvable activity for ACTION_IMAGE_CAPTURE. Without it, the package manager
     * finds no camera app, which is the case withoutCameraAppStartsNothing checks.
     */
    private fun installCameraApp() {
        val camera = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "camera.app"; name = "camera.app.Capture" }
        }
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera)
    }

    @Test
    fun opensThePortal() {
        val activity = launch()
        val settings = activity.webView().settings
        assertTrue(settings.javaScriptEnabled)
        assertTrue(settings.allowFileAccess)
        assertTrue(settings.domStorageEnabled)
        assertFalse(settings.mediaPlaybackRequiresUserGesture)
        assertEquals(WebViewClient::class.java, shadowOf(activity.webView()).webViewClient.javaClass)
        assertEquals(HOME_URL, activity.loadedUrl())
    }

    @Test
    fun asksForCameraAndLoadsOnGrant() {
        val activity = launch(withCamera = false)
        // The activity is expected to ask for CAMERA by itself during launch, under request code
        // 100.
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(100, asked.requestCode)
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), asked.requestedPermissions)
        // Nothing may load until the permission answer arrives.
        assertNull(activity.loadedUrl())

        activity.onRequestPermissionsResult(100, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(HOME_URL, activity.loadedUrl())
    }

    @Test
    fun refusalOrEmptyResultShowsToastAndLoadsNothing() {
        // A denial and an empty result array are both expected to count as refusal.
        for (results in listOf(intArrayOf(PackageManager.PERMISSION_DENIED), intArrayOf())) {
            // Reset so the latest toast comes from this iteration and not the previous one.
            ShadowToast.reset()
            val activity = launch(withCamera = false)
            activity.onRequestPermissionsResult(100, arrayOf(Manifest.permission.CAMERA), results)
            assertEquals("Camera permission is required to scan QR codes", ShadowToast.getTextOfLatestToast())
            assertNull(activity.loadedUrl())
        }
    }

    @Test
    fun grantsVideoAloneToTheHomeOrigin() {
        // Audio is asked for along with video, but only video should come back granted.
        val request = launch().askPage("$HOME_URL/scan",
            PermissionRequest.RESOURCE_VIDEO_CAPTURE, PermissionRequest.RESOURCE_AUDIO_CAPTURE)
        assertArrayEquals(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE), request.granted)
        assertFalse(request.denied)
    }

    @Test
    fun deniesOtherOriginsAndRequestsWithoutVideo() {
        val activity = launch()
        // Each URL differs from the home origin in one part: the host, the scheme, or the port
        // (8443).
        for (url in listOf("https://other.example", "http://portal.example", "https://portal.example:8443")) {
            val request = activity.askPage(url, PermissionRequest.RESOURCE_VIDEO_CAPTURE)
            assertTrue(url, request.denied)
            assertNull(url, request.granted)
        }
        // Even the home origin is denied when the request holds no video capture.
        assertTrue(activity.askPage(HOME_URL, PermissionRequest.RESOURCE_AUDIO_CAPTURE).denied)
    }

    @Test
    fun asksForCameraAgainWhenRevoked() {
        val activity = launch()
        // Revoking after launch makes the page request arrive while the permission is missing.
        application.denyPermissions(Manifest.permission.CAMERA)
        val request = activity.askPage(HOME_URL, PermissionRequest.RESOURCE_VIDEO_CAPTURE)
        assertNull(request.granted)
        // Instead of granting, the activity asks for CAMERA again under the same code 100.
        assertEquals(100, shadowOf(activity).lastRequestedPermission.requestCode)
    }

    @Test
    fun handsTheCapturedPhotoToThePageOnce() {
        installCameraApp()
        val activity = launch()
        val input = FileInput()
        assertTrue(activity.chooseFile(input))
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.action)
        assertEquals(100, started.requestCode)

        val photo = Uri.parse("content://camera.app/photo.jpg")
        // The result is delivered once through the started intent and then again by request code.
        // The single answer checked below shows that the callback is used up after its first
        // answer.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(photo))
        shadowOf(activity).callOnActivityResult(100, Activity.RESULT_OK, Intent().setData(photo))
        assertEquals(1, input.answers.size)
        assertArrayEquals(arrayOf(photo), input.answers[0])
    }

    @Test
    fun noPhotoHandsNull() {
        installCameraApp()
        val activity = launch()
        val photo = Intent().setData(Uri.parse("content://camera.app/photo.jpg"))
        // One case is a cancelled capture with the right code. The other is a success under an
        // unknown code, 7. Both are expected to answer null.
        val outcomes = listOf(
            Triple(100, Activity.RESULT_CANCELED, photo),
            Triple(7, Activity.RESULT_OK, photo),
        )
        for ((requestCode, resultCode, data) in outcomes) {
            val input = FileInput()
            activity.chooseFile(input)
            shadowOf(activity).callOnActivityResult(requestCode, resultCode, data)
            assertEquals(listOf<Array<Uri>?>(null), input.answers)
        }
    }

    @Test
    fun photoWithoutUriIsTheOutputTarget() {
        installCameraApp()
        val activity = launch()
        for (data in listOf(Intent(), null)) {
            val input = FileInput()
            activity.chooseFile(input)
            // Reads the EXTRA_OUTPUT URI that the capture intent carried. This relies on
            // FileProvider resolving the current test's cache folder, which is why the cache is
            // cleared before each test.
            val output = shadowOf(activity).nextStartedActivityForResult.intent
                .getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
            shadowOf(activity).callOnActivityResult(100, Activity.RESULT_OK, data)
            // When the result carries no URI, or has no Intent at all, the page should get that
            // output URI as its single answer.
            assertArrayEquals(arrayOf(output!!), input.answers.single())
        }
    }

    @Test
    fun secondChooserAnswersTheFirstWithNull() {
        installCameraApp()
        val activity = launch()
        val first = FileInput()
        activity.chooseFile(first)
        // Opening a second chooser while the first is pending answers the first with null.
        activity.chooseFile(FileInput())
        assertEquals(listOf<Array<Uri>?>(null), first.answers)
    }

    @Test
    fun withoutCameraAppStartsNothing() {
        val activity = launch()
        assertTrue(activity.chooseFile(FileInput()))
        // The chooser still reports true, but no capture activity is started.
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }

    @Test
    fun pushedHomeUrlIsLoadedAndTrusted() {
        // The tooling finds the key in the accessor's annotation, as it would in the app.
        val key = `LiveLiterals$MainActivityKt`::class.java.methods
            .first { it.name.startsWith("String\$arg-0\$call-loadUrl") }
            .getAnnotation(LiveLiteralInfo::class.java).key
        // Live literals must be enabled before the update, so the launched activity reads the
        // pushed value in place of HOME_URL.
        enableLiveLiterals()
        updateLiveLiteralValue(key, "https://pushed.example:8080/app")
        try {
            val activity = launch()
            assertEquals("https://pushed.example:8080/app", activity.loadedUrl())
            val video = PermissionRequest.RESOURCE_VIDEO_CAPTURE
            // Trust follows the loaded URL's origin, port 8080 included. The default home origin
            // stops being trusted.
            assertArrayEquals(arrayOf(video), activity.askPage("https://pushed.example:8080", video).granted)
            assertTrue(activity.askPage(HOME_URL, video).denied)
        } finally {
            // Restores the literal so later tests in the same JVM load HOME_URL again, even if an
            // assertion above fails.
            updateLiveLiteralValue(key, HOME_URL)
        }
    }
}
