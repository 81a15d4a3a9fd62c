/*
 * Supplies data-binding adapters that turn layout attributes into image loads, formatted dates,
 * text and the look of action buttons on TextViews and RelativeLayouts. Every adapter lives in the
 * companion object and is marked @JvmStatic, so generated binding classes can call it as a plain
 * static method. The adapters keep no state of their own and read only the view's context and
 * their arguments. Several of them map integer flags of 0 or 1 to a text, text color and
 * background, and treat any other value as a reason to hide the view. Every adapter except the
 * setColor one wraps its work in a try/catch that prints the stack trace, so an exception there
 * stays out of the binding pass.
 */
package net.fenvizo.favorapp.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.module.AppGlideModule
import java.util.Date
import net.fenvizo.favorapp.R
import net.fenvizo.favorapp.di.module.GlideApp
import net.fenvizo.favorapp.utils.DateUtils
import net.fenvizo.favorapp.utils.extensions.gone

class BindingAdapters : AppGlideModule() {

    companion object {

        /**
         * Glide loads the url asynchronously; a null url shows the fallback drawable, and a failed
         * load shows the error drawable, which is the same placeholder here.
         */
        @JvmStatic
        @BindingAdapter("imageUrl")
        fun loadImage(view: ImageView, url: String?) {
            // Only exceptions thrown while the request is set up land in this catch; a load that
            // fails later is handled by error() instead.
            try {
                GlideApp.with(view.context)
                    .load(url)
                    .fallback(R.drawable.ic_photo_24dp)
                    .error(R.drawable.ic_photo_24dp)
                    .into(view)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * The Long is taken as epoch milliseconds for Date(long), so 0 becomes the epoch instant;
         * the format itself comes from DateUtils.formatDate with the view's context.
         */
        @JvmStatic
        @BindingAdapter("setDate")
        fun setDate(textView: TextView, date: Long) {
            try {
                textView.text = DateUtils.formatDate(Date(date), textView.context)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * The count is shown as a plain decimal with no hiding for zero, so 0 shows "0".
         */
        @JvmStatic
        @BindingAdapter("setUnreadCount")
        fun setCount(textView: TextView, count: Int) {
            try {
                textView.text = count.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * With requireAll = false, an attribute the layout leaves out arrives as its default: null
         * for name, which the template prints as "null", and 0 for unreadCount.
         */
        @JvmStatic
        @BindingAdapter("name", "unreadCount", requireAll = false)
        fun setNotificationMessage(textView: TextView, name: String?, unreadCount: Int) {
            try {
                // With unreadCount 2 or more the text adds "and others"; 1, 0 or a negative count
                // gives the single-name sentence.
                if (unreadCount > 1) {
                    textView.text = "$name and others commented on the post"
                } else textView.text = "$name commented on the post"
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Only selected == 1 gives the disabledColorV2 background, and every other value,
         * including an unset attribute that arrives as 0, gives white.
         */
        @JvmStatic
        @BindingAdapter("setColor", requireAll = false)
        fun setFont(layout: RelativeLayout, selected: Int) {
            if (selected == 1) {
                layout.setBackgroundColor(layout.context.getColor(R.color.disabledColorV2))
            } else {
                layout.setBackgroundColor(layout.context.getColor(R.color.white))
            }
        }

        /**
         * 0 shows the add label and 1 the added label, each with its own text color and
         * background; any other value goes to the gone() extension.
         */
        @JvmStatic
        @BindingAdapter("isPrefAccount", requireAll = false)
        fun setActionPersonal(view: TextView, isPreferred: Int) {
            try {
                // Visibility is reset first, so a view hidden by an earlier call with another
                // value shows again once the value returns to 0 or 1.
                view.visibility = View.VISIBLE
                when (isPreferred) {
                    0 -> {
                        view.text = view.context.getString(R.string.string_add)
                        view.setTextColor(Color.parseColor("#01A368"))
                        view.background =
                            view.context.getDrawable(R.drawable.button_borders_green)
                    }
                    1 -> {
                        view.text = view.context.getString(R.string.string_added)
                        view.setTextColor(Color.parseColor("#FFFFFF"))
                        view.background =
                            view.context.getDrawable(R.drawable.button_borders_green_filled)
                    }
                    else -> {
                        view.gone()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Works like the isPrefAccount adapter but with follow and following labels: 0 shows
         * follow, 1 shows following, and other values go to gone().
         */
        @JvmStatic
        @BindingAdapter("setFollowAction", requireAll = false)
        fun setFollowAction(view: TextView, isFollowing: Int) {
            try {
                view.visibility = View.VISIBLE
                when (isFollowing) {
                    0 -> {
                        view.text = view.context.getString(R.string.string_follow)
                        view.setTextColor(Color.parseColor("#E60085FE"))
                        view.background =
                            view.context.getDrawable(R.drawable.button_borders)
                    }
                    1 -> {
                        view.text = view.context.getString(R.string.string_following)
                        view.setTextColor(Color.parseColor("#FFFFFF"))
                        view.background =
                            view.context.getDrawable(R.drawable.button_borders_blue_filled)
                    }
                    else -> {
                        view.gone()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * isMember picks the button's role: 0 means a follow button, 1 means an add button driven
         * by isPreferred. Because unset attributes arrive as 0, a layout that sets only isMember =
         * 0 has isAllowedFollow 0 and reaches the gone() branch.
         */
        @JvmStatic
        @BindingAdapter("isMember", "isAllowedFollow", "isPreferred", "isFollowing", requireAll = false)
        fun setAction(
            view: TextView,
            isMember: Int,
            isAllowedFollow: Int,
            isPreferred: Int,
            isFollowing: Int
        ) {
            try {
                // Any isMember value other than 0 or 1 returns without touching the view, so it
                // keeps the text and visibility it already had.
                when (isMember) {
                    0 -> {
                        view.visibility = View.VISIBLE
                        // For example, isAllowedFollow 1 with isFollowing 0 shows follow and with
                        // isFollowing 1 shows following; with isAllowedFollow 0, or isFollowing
                        // above 1, the view goes to gone().
                        if (isAllowedFollow == 1 && isFollowing == 0) {
                            view.text = view.context.getString(R.string.string_follow)
                            view.setTextColor(Color.parseColor("#01A368"))
                            view.background =
                                view.context.getDrawable(R.drawable.button_borders_green)
                        } else if (isAllowedFollow == 1 && isFollowing == 1) {
                            view.text = view.context.getString(R.string.string_following)
                            view.setTextColor(Color.parseColor("#FFFFFF"))
                            view.background =
                                view.context.getDrawable(R.drawable.button_borders_green_filled)
                        } else {
                            view.gone()
                        }
                    }
                    1 -> {
                        view.visibility = View.VISIBLE
                        when (isPreferred) {
                            0 -> {
                                view.text = view.context.getString(R.string.string_add)
                                view.setTextColor(Color.parseColor("#01A368"))
                                view.background =
                                    view.context.getDrawable(R.drawable.button_borders_green)
                            }
                            1 -> {
                                view.text = view.context.getString(R.string.string_added)
                                view.setTextColor(Color.parseColor("#FFFFFF"))
                                view.background =
                                    view.context.getDrawable(R.drawable.button_borders_green_filled)
                            }
                            else -> {
                                view.gone()
                            }
                        }
                    }
                    else -> return
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * This adapter changes only visibility and sets no text.
         */
        @JvmStatic
        @BindingAdapter("setNameDisplayAction", requireAll = false)
        fun setNameDisplay(view: TextView, name: String?) {
            try {
                when {
                    // Only a missing or empty string hides the view. A name of spaces stays visible.
                    name.isNullOrEmpty() -> {
                        view.visibility = View.GONE
                    }
                    else -> {
                        view.visibility = View.VISIBLE
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * A non-empty accName takes precedence; with accName null or "" the view shows name, so
         * accName "" and name "N" show "N", and a null name leaves the text null.
         */
        @JvmStatic
        @BindingAdapter("name", "accName", requireAll = false)
        fun setAccName(view: TextView, name: String?, accName: String?) {
            try {
                when {
                    accName.isNullOrEmpty() -> {
                        view.text = name
                    }
                    else -> {
                        view.text = accName
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }
}
