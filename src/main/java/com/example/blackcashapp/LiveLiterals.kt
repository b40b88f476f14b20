/*
 * Supplies the literal values that MainActivity reads for its WebView settings, home URL,
 * permission-result index and denial toast text, each through a zero-argument accessor on a
 * singleton object. Every accessor first checks the Compose runtime flag isLiveLiteralsEnabled.
 * When the flag is off, the accessor returns its private Value field directly. When it is on, the
 * first call builds a State with liveLiteral, seeded from the Value field, and caches it in the
 * matching State field; every later call returns that State's value. Once a State is cached, the
 * Value field is no longer read while the flag stays on.
 */
package com.example.blackcashapp

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.LiveLiteralFileInfo
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

/**
 * The opt-in is needed because LiveLiteralFileInfo, LiveLiteralInfo, isLiveLiteralsEnabled and
 * liveLiteral are all marked InternalComposeApi. The file annotation names the source file that
 * the keys below describe.
 */
@OptIn(InternalComposeApi::class)
@LiveLiteralFileInfo(file = "D:/BlackCashApp/app/src/main/java/com/example/blackcashapp/MainActivity.kt")
object `LiveLiterals$MainActivityKt` {
  // Boolean$arg-0$call-setJavaScriptEnabled$fun-initializeWebView$class-MainActivity
  private var javaScriptEnabledValue = true

  // Boolean$arg-0$call-setAllowFileAccess$fun-initializeWebView$class-MainActivity
  private var allowFileAccessValue = true

  // Boolean$arg-0$call-setDomStorageEnabled$fun-initializeWebView$class-MainActivity
  private var domStorageEnabledValue = true

  // Boolean$arg-0$call-setMediaPlaybackRequiresUserGesture$fun-initializeWebView$class-MainActivity
  private var mediaPlaybackRequiresUserGestureValue = false

  // Boolean$fun-onShowFileChooser$class-$no-name-provided$$arg-0$call-setWebChromeClient$fun-initializeWebView$class-MainActivity
  private var fileChooserHandledValue = true

  // Int$arg-0$call-get$arg-0$call-EQEQ$branch$cond$if$branch$if$fun-onRequestPermissionsResult$class-MainActivity
  private var permissionResultIndexValue = 0

  // String$arg-0$call-loadUrl$fun-initializeWebView$class-MainActivity
  private var homeUrlValue = "https://portal.example"

  // String$arg-1$call-makeText$$this$call-show$else$if$branch$if$fun-onRequestPermissionsResult$class-MainActivity
  private var cameraPermissionMessageValue = "Camera permission is required to scan QR codes"

  // Int$class-MainActivity
  private var stableValueValue = 8

  // Boolean$arg-0$call-setJavaScriptEnabled$fun-initializeWebView$class-MainActivity
  private var javaScriptEnabledState: State<Boolean>? = null

  // Boolean$arg-0$call-setAllowFileAccess$fun-initializeWebView$class-MainActivity
  private var allowFileAccessState: State<Boolean>? = null

  // Boolean$arg-0$call-setDomStorageEnabled$fun-initializeWebView$class-MainActivity
  private var domStorageEnabledState: State<Boolean>? = null

  // Boolean$arg-0$call-setMediaPlaybackRequiresUserGesture$fun-initializeWebView$class-MainActivity
  private var mediaPlaybackRequiresUserGestureState: State<Boolean>? =
      null

  // Boolean$fun-onShowFileChooser$class-$no-name-provided$$arg-0$call-setWebChromeClient$fun-initializeWebView$class-MainActivity
  private var fileChooserHandledState:
      State<Boolean>? =
      null

  // Int$arg-0$call-get$arg-0$call-EQEQ$branch$cond$if$branch$if$fun-onRequestPermissionsResult$class-MainActivity
  private var permissionResultIndexState:
      State<Int>? =
      null

  // String$arg-0$call-loadUrl$fun-initializeWebView$class-MainActivity
  private var homeUrlState: State<String>? = null

  // String$arg-1$call-makeText$$this$call-show$else$if$branch$if$fun-onRequestPermissionsResult$class-MainActivity
  private var cameraPermissionMessageState:
      State<String>? =
      null

  // Int$class-MainActivity
  private var stableValueState: State<Int>? = null

  /**
   * The key in this annotation, the backtick function name and the string passed to liveLiteral
   * are the same text. The backslash before each dollar sign stops Kotlin from reading $arg, $call
   * and similar as string templates, so the key keeps its literal dollar signs.
   */
  @LiveLiteralInfo(key = "Boolean\$arg-0\$call-setJavaScriptEnabled\$fun-initializeWebView\$class-MainActivity", offset = 1675)
  @Suppress("ClassName")
  fun `Boolean$arg-0$call-setJavaScriptEnabled$fun-initializeWebView$class-MainActivity`():
      Boolean =
      if (!isLiveLiteralsEnabled) {
        // With the flag off, no State is created, so javaScriptEnabledState stays null and the
        // call is a single field read.
        javaScriptEnabledValue
      } else {
        // The field is copied into a local so the null check can smart-cast; Kotlin does not
        // smart-cast a mutable property.
        val cachedState = javaScriptEnabledState
        val state =
            if (cachedState == null) {
              // First call with the flag on: liveLiteral gets the key and the field's current
              // value, true, as the starting value.
              val newState =
                  liveLiteral(
                      "Boolean\$arg-0\$call-setJavaScriptEnabled\$fun-initializeWebView\$class-MainActivity",
                      javaScriptEnabledValue
                  )
              // Caching the State means every later call reuses this object instead of calling
              // liveLiteral again for the same key.
              javaScriptEnabledState = newState
              newState
            } else {
              cachedState
            }
        // Returns what the cached State holds now, not the Value field.
        state.value
      }

  /**
   * Same lazy pattern; the result, true by default, becomes allowFileAccess in initializeWebView.
   */
  @LiveLiteralInfo(key = "Boolean\$arg-0\$call-setAllowFileAccess\$fun-initializeWebView\$class-MainActivity", offset = 1718)
  @Suppress("ClassName")
  fun `Boolean$arg-0$call-setAllowFileAccess$fun-initializeWebView$class-MainActivity`():
      Boolean =
      if (!isLiveLiteralsEnabled) {
        allowFileAccessValue
      } else {
        val cachedState = allowFileAccessState
        val state =
            if (cachedState == null) {
              val newState =
                  liveLiteral(
                      "Boolean\$arg-0\$call-setAllowFileAccess\$fun-initializeWebView\$class-MainActivity",
                      allowFileAccessValue
                  )
              allowFileAccessState = newState
              newState
            } else {
              cachedState
            }
        state.value
      }

  /**
   * Same lazy pattern; the result, true by default, becomes domStorageEnabled in
   * initializeWebView.
   */
  @LiveLiteralInfo(key = "Boolean\$arg-0\$call-setDomStorageEnabled\$fun-initializeWebView\$class-MainActivity", offset = 1763)
  @Suppress("ClassName")
  fun `Boolean$arg-0$call-setDomStorageEnabled$fun-initializeWebView$class-MainActivity`():
      Boolean =
      if (!isLiveLiteralsEnabled) {
        domStorageEnabledValue
      } else {
        val cachedState = domStorageEnabledState
        val state =
            if (cachedState == null) {
              val newState =
                  liveLiteral(
                      "Boolean\$arg-0\$call-setDomStorageEnabled\$fun-initializeWebView\$class-MainActivity",
                      domStorageEnabledValue
                  )
              domStorageEnabledState = newState
              newState
            } else {
              cachedState
            }
        state.value
      }

  /**
   * Same lazy pattern. Its default, false, makes it the only Boolean literal here that starts
   * false. It becomes mediaPlaybackRequiresUserGesture in initializeWebView.
   */
  @LiveLiteralInfo(key = "Boolean\$arg-0\$call-setMediaPlaybackRequiresUserGesture\$fun-initializeWebView\$class-MainActivity", offset = 1875)
  @Suppress("ClassName")
  fun `Boolean$arg-0$call-setMediaPlaybackRequiresUserGesture$fun-initializeWebView$class-MainActivity`():
      Boolean =
      if (!isLiveLiteralsEnabled) {
        mediaPlaybackRequiresUserGestureValue
      } else {
        val cachedState = mediaPlaybackRequiresUserGestureState
        val state =
            if (cachedState == null) {
              val newState =
                  liveLiteral(
                      "Boolean\$arg-0\$call-setMediaPlaybackRequiresUserGesture\$fun-initializeWebView\$class-MainActivity",
                      mediaPlaybackRequiresUserGestureValue
                  )
              mediaPlaybackRequiresUserGestureState = newState
              newState
            } else {
              cachedState
            }
        state.value
      }

  /**
   * Supplies the return value of onShowFileChooser, true by default. In the key, the segment
   * class-$no-name-provided$ stands for the anonymous WebChromeClient, and its dollar signs are
   * escaped in the annotation and the liveLiteral call just as in the other keys.
   */
  @LiveLiteralInfo(key = "Boolean\$fun-onShowFileChooser\$class-\$no-name-provided\$\$arg-0\$call-setWebChromeClient\$fun-initializeWebView\$class-MainActivity", offset = 3745)
  @Suppress("ClassName")
  fun `Boolean$fun-onShowFileChooser$class-$no-name-provided$$arg-0$call-setWebChromeClient$fun-initializeWebView$class-MainActivity`():
      Boolean =
      if (!isLiveLiteralsEnabled) {
        fileChooserHandledValue
      } else {
        val cachedState =
            fileChooserHandledState
        val state =
            if (cachedState == null) {
              // The State is seeded from fileChooserHandledValue only on this first call; it is
              // stored just below.
              val newState =
                  liveLiteral(
                      "Boolean\$fun-onShowFileChooser\$class-\$no-name-provided\$\$arg-0\$call-setWebChromeClient\$fun-initializeWebView\$class-MainActivity",
                      fileChooserHandledValue
                  )
              fileChooserHandledState =
                  newState
              newState
            } else {
              cachedState
            }
        state.value
      }

  /**
   * The returned value, 0 by default, is used as an index into grantResults. MainActivity requests
   * only CAMERA, so index 0 is the result for that permission.
   */
  @LiveLiteralInfo(key = "Int\$arg-0\$call-get\$arg-0\$call-EQEQ\$branch\$cond\$if\$branch\$if\$fun-onRequestPermissionsResult\$class-MainActivity", offset = 4263)
  @Suppress("ClassName")
  fun `Int$arg-0$call-get$arg-0$call-EQEQ$branch$cond$if$branch$if$fun-onRequestPermissionsResult$class-MainActivity`():
      Int =
      if (!isLiveLiteralsEnabled) {
        permissionResultIndexValue
      } else {
        val cachedState =
            permissionResultIndexState
        val state =
            if (cachedState == null) {
              // Same first-call path as the accessors above, seeded with the Int field.
              val newState =
                  liveLiteral(
                      "Int\$arg-0\$call-get\$arg-0\$call-EQEQ\$branch\$cond\$if\$branch\$if\$fun-onRequestPermissionsResult\$class-MainActivity",
                      permissionResultIndexValue
                  )
              permissionResultIndexState =
                  newState
              newState
            } else {
              cachedState
            }
        state.value
      }

  /**
   * Both MainActivity callers, the origin check in onPermissionRequest and webView.loadUrl, read
   * this accessor. With the flag on, both therefore read the same cached State, so the page that
   * is loaded and the origin that is allowed the camera come from one value.
   */
  @LiveLiteralInfo(key = "String\$arg-0\$call-loadUrl\$fun-initializeWebView\$class-MainActivity", offset = 3834)
  @Suppress("ClassName")
  fun `String$arg-0$call-loadUrl$fun-initializeWebView$class-MainActivity`(): String =
      if (!isLiveLiteralsEnabled) {
        homeUrlValue
      } else {
        val cachedState = homeUrlState
        val state =
            if (cachedState == null) {
              // Seeded with homeUrlValue on the first call only; later calls skip this branch.
              val newState =
                  liveLiteral(
                      "String\$arg-0\$call-loadUrl\$fun-initializeWebView\$class-MainActivity",
                      homeUrlValue
                  )
              homeUrlState = newState
              newState
            } else {
              cachedState
            }
        state.value
      }

  /**
   * Supplies the Toast text that onRequestPermissionsResult shows when the camera permission is
   * refused.
   */
  @LiveLiteralInfo(key = "String\$arg-1\$call-makeText\$\$this\$call-show\$else\$if\$branch\$if\$fun-onRequestPermissionsResult\$class-MainActivity", offset = 4532)
  @Suppress("ClassName")
  fun `String$arg-1$call-makeText$$this$call-show$else$if$branch$if$fun-onRequestPermissionsResult$class-MainActivity`():
      String =
      if (!isLiveLiteralsEnabled) {
        cameraPermissionMessageValue
      } else {
        val cachedState =
            cameraPermissionMessageState
        val state =
            if (cachedState == null) {
              // First call only: liveLiteral is given the key and the message field as the
              // starting value.
              val newState =
                  liveLiteral(
                      "String\$arg-1\$call-makeText\$\$this\$call-show\$else\$if\$branch\$if\$fun-onRequestPermissionsResult\$class-MainActivity",
                      cameraPermissionMessageValue
                  )
              cameraPermissionMessageState =
                  newState
              newState
            } else {
              cachedState
            }
        state.value
      }

  /**
   * Same lazy pattern for an Int whose key carries only the class segment; with the flag off it
   * returns stableValueValue, 8.
   */
  @LiveLiteralInfo(key = "Int\$class-MainActivity", offset = -1)
  @Suppress("ClassName")
  fun `Int$class-MainActivity`(): Int =
      if (!isLiveLiteralsEnabled) {
        stableValueValue
      } else {
        val cachedState = stableValueState
        val state =
            if (cachedState == null) {
              // The key here matches the annotation above, as in every other accessor.
              val newState = liveLiteral("Int\$class-MainActivity", stableValueValue)
              stableValueState = newState
              newState
            } else {
              cachedState
            }
        // Returns the State's current value, which starts as stableValueValue.
        state.value
      }
}
