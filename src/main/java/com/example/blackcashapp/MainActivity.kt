/*
 * Hosts a WebView page that can use the device camera, both for in-page video capture and for
 * photo uploads through the file chooser. onCreate requests CAMERA first and configures the
 * WebView only once the permission is held, either at once or from onRequestPermissionsResult.
 * onPermissionRequest grants video capture only, and only to a page whose origin has the scheme,
 * host and port of the home URL. onShowFileChooser keeps the page's callback and launches the
 * camera app with a FileProvider output file; onActivityResult then sends the photo URI back and
 * clears the callback.
 */
package com.example.blackcashapp

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import java.io.File

class MainActivity : AppCompatActivity() {

    /**
     * Holds the page's pending chooser callback between onShowFileChooser and onActivityResult.
     * Each path that answers it then nulls or replaces it, so the page gets one answer per
     * chooser.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Where the camera app writes the full photo for the pending callback.
     */
    private var cameraPhotoUri: Uri? = null
    /**
     * This single code, 100, serves both the permission request and the camera activity. The two
     * come back through different callbacks, so they do not collide.
     */
    private val cameraRequestCode = 100

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must contain R.id.webView, which initializeWebView looks up.
        setContentView(R.layout.activity_main)

        // Проверяем разрешение на использование камеры
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
            PackageManager.PERMISSION_GRANTED) {
            // If the user refuses, the WebView is never configured; onRequestPermissionsResult
            // shows a toast instead.
            ActivityCompat.requestPermissions(this,
                arrayOf(Manifest.permission.CAMERA),
                cameraRequestCode)
        } else {
            initializeWebView()
        }
    }

    /**
     * Can run more than once, because a later grant in onRequestPermissionsResult calls it again.
     * Each run resets both clients and reloads the home URL.
     */
    private fun initializeWebView() {
        val webView = findViewById<WebView>(R.id.webView)
        val webSettings: WebSettings = webView.settings

        // Включаем JavaScript и другие настройки
        webSettings.javaScriptEnabled = `LiveLiterals$MainActivityKt`.`Boolean$arg-0$call-setJavaScriptEnabled$fun-initializeWebView$class-MainActivity`()
        webSettings.allowFileAccess = `LiveLiterals$MainActivityKt`.`Boolean$arg-0$call-setAllowFileAccess$fun-initializeWebView$class-MainActivity`()
        webSettings.domStorageEnabled = `LiveLiterals$MainActivityKt`.`Boolean$arg-0$call-setDomStorageEnabled$fun-initializeWebView$class-MainActivity`()
        webSettings.mediaPlaybackRequiresUserGesture = `LiveLiterals$MainActivityKt`.`Boolean$arg-0$call-setMediaPlaybackRequiresUserGesture$fun-initializeWebView$class-MainActivity`()

        // Позволяем WebView обрабатывать навигацию внутри приложения
        webView.webViewClient = WebViewClient()

        // WebChromeClient для поддержки загрузки файлов и использования камеры
        webView.webChromeClient = object : WebChromeClient() {
            override fun onPermissionRequest(request: PermissionRequest) {
                // Uri.port is -1 when the URL names no port. For example, an origin that spells
                // out :443 fails the port comparison below against a home URL without a port.
                val homeUri = Uri.parse(`LiveLiterals$MainActivityKt`.`String$arg-0$call-loadUrl$fun-initializeWebView$class-MainActivity`())
                val origin = request.origin
                // The Kotlin String?.equals overload used here is null-safe: two null schemes or
                // two null hosts compare as equal.
                val sameOrigin = origin != null &&
                    origin.scheme.equals(homeUri.scheme, ignoreCase = true) &&
                    origin.host.equals(homeUri.host, ignoreCase = true) &&
                    origin.port == homeUri.port
                // Only video capture survives the filter. A request for camera plus microphone is
                // therefore granted the camera only.
                val requestedResources = request.resources
                    .filter { it == PermissionRequest.RESOURCE_VIDEO_CAPTURE }
                    .toTypedArray()
                // A foreign origin, or a request with no video capture in it, is refused outright.
                if (!sameOrigin || requestedResources.isEmpty()) {
                    request.deny()
                    return
                }
                if (ContextCompat.checkSelfPermission(
                    this@MainActivity,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED) {
                    request.grant(requestedResources)
                } else {
                    // The result arrives in onRequestPermissionsResult, which on a grant calls
                    // initializeWebView and so reloads the page.
                    ActivityCompat.requestPermissions(
                        this@MainActivity,
                        arrayOf(Manifest.permission.CAMERA),
                        cameraRequestCode
                    )
                }
            }

            // Обработка выбора файла через камеру
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // Закрываем предыдущий коллбэк, если он существует
                this@MainActivity.filePathCallback?.onReceiveValue(null)

                // The previous callback was answered with null just above, so only this new
                // callback is now pending.
                this@MainActivity.filePathCallback = filePathCallback

                // Вызываем камеру
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // resolveActivity returns null when no installed app handles image capture.
                if (takePictureIntent.resolveActivity(packageManager) != null) {
                    // Without an output target the camera app returns only a thumbnail, no URI.
                    cameraPhotoUri = FileProvider.getUriForFile(
                        this@MainActivity,
                        "$packageName.fileprovider",
                        File.createTempFile("photo", ".jpg", cacheDir)
                    )
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraPhotoUri)
                    // The result comes back to onActivityResult under the same request code.
                    startActivityForResult(
                        takePictureIntent,
                        this@MainActivity.cameraRequestCode
                    )
                } else {
                    // Nothing will answer the page, so it is answered now.
                    this@MainActivity.filePathCallback?.onReceiveValue(null)
                    // Clearing the field lets onActivityResult find nothing pending.
                    this@MainActivity.filePathCallback = null
                }

                // true tells the WebView that the callback will be answered. By this point the
                // else branch has already answered it.
                return `LiveLiterals$MainActivityKt`.`Boolean$fun-onShowFileChooser$class-$no-name-provided$$arg-0$call-setWebChromeClient$fun-initializeWebView$class-MainActivity`()
            }
        }

        webView.loadUrl(`LiveLiterals$MainActivityKt`.`String$arg-0$call-loadUrl$fun-initializeWebView$class-MainActivity`())
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Calling super first lets AppCompatActivity deliver the result to any fragments.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == cameraRequestCode) {
            // The isNotEmpty guard covers an interrupted request, which arrives with no results.
            // Index 0 is the CAMERA result, the only permission requested.
            if (grantResults.isNotEmpty() && grantResults[`LiveLiterals$MainActivityKt`.`Int$arg-0$call-get$arg-0$call-EQEQ$branch$cond$if$branch$if$fun-onRequestPermissionsResult$class-MainActivity`()] ==
                PackageManager.PERMISSION_GRANTED) {
                initializeWebView()
            } else {
                // The WebView stays unconfigured after this, and nothing here asks for the
                // permission again.
                android.widget.Toast.makeText(
                    this,
                    `LiveLiterals$MainActivityKt`.`String$arg-1$call-makeText$$this$call-show$else$if$branch$if$fun-onRequestPermissionsResult$class-MainActivity`(),
                    android.widget.Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for the camera request produces a URI; anything else takes the null
        // branch.
        if (requestCode == cameraRequestCode && resultCode == RESULT_OK) {
            // Камера может не вернуть URI (например, только миниатюру в extras)
            val result = (data?.data ?: cameraPhotoUri)?.let { arrayOf(it) }
            // The output target when the camera app returned no URI.
            filePathCallback?.onReceiveValue(result)
            filePathCallback = null
        } else {
            // A cancelled capture, or any other request code, answers null so the page is released
            // and can open the chooser again.
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
        }
    }
}
