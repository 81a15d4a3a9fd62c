/*
 * Provides extension helpers for hiding and showing views, showing toasts, and starting activities
 * with optional extras.
 */
package net.fenvizo.favorapp.utils.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * The JvmName is needed because gone(view) and View.gone() would both compile to a static
 * gone(View) and clash. Java callers use goneView and visibleView.
 */
@JvmName("goneView")
fun gone(view: View) = view.gone()

@JvmName("visibleView")
fun visible(view: View) = view.visible()

fun Context.toast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}

fun Fragment.toast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    // Does nothing while the fragment has no context, for example when it is detached.
    context?.toast(message, duration)
}

/** Starts the activity with the bundle as its extras. */
fun Activity.startActivity(activity: Class<*>, extras: Bundle? = null) {
    startActivity(Intent(this, activity).apply { extras?.let { putExtras(it) } })
}

/** Starts the activity for a result with the bundle as its extras. */
fun Activity.startActivityForResult(activity: Class<*>, requestCode: Int, extras: Bundle? = null) {
    startActivityForResult(Intent(this, activity).apply { extras?.let { putExtras(it) } }, requestCode)
}
