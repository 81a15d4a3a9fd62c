/*
 * Lets the user choose which media kinds (photos, audio, videos, documents) apply on Wi-Fi and on
 * mobile data, keeping one MediaSettingsData object for each connection. setValues loads both
 * objects from SharedPreferences as Gson JSON, falling back to the field defaults, and refreshes
 * the two summary labels through handleSelectedMediaLabel. Tapping a row opens
 * showMediaSettingsDialog, whose checkbox listeners write straight into the matching in-memory
 * object through handleSettingsSelection. Confirming saves that object and reloads the labels,
 * while cancelling restores it from a JSON snapshot taken when the dialog opened.
 */
package net.fenvizo.favorapp.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Window
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson

import javax.inject.Inject

import net.fenvizo.favorapp.R
import net.fenvizo.favorapp.base.BaseActivity
import net.fenvizo.favorapp.di.component.DaggerDataUsageSettingsComponent
import net.fenvizo.favorapp.ui.model.MediaSettingsData
import net.fenvizo.favorapp.utils.DisplayUtils

class DataUsageSettingsActivity : BaseActivity() {
    companion object {
        fun start(activity: Activity) {
            val starter = Intent(activity, DataUsageSettingsActivity::class.java)
            activity.startActivity(starter)
        }
    }

    @Inject
    lateinit var gson: Gson
    @Inject
    lateinit var sharedPreferences: SharedPreferences
    /**
     * These defaults hold until a saved value exists: Wi-Fi enables all four kinds, mobile data
     * only photos and audio. The dialog changes these objects in place.
     */
    private var wifiSettingsData = MediaSettingsData(true, true, true, true)
    private var mobileDataSettingsData = MediaSettingsData(true, true, false, false)

    override fun onViewReady(savedInstanceState: Bundle?, intent: Intent?) {
        super.onViewReady(savedInstanceState, intent)
        setValues()
        this@DataUsageSettingsActivity.findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }

        this@DataUsageSettingsActivity.findViewById<LinearLayout>(R.id.wifiSettings).setOnClickListener {
            showMediaSettingsDialog(true)
        }
        this@DataUsageSettingsActivity.findViewById<LinearLayout>(R.id.mobileDataSettings).setOnClickListener {
            showMediaSettingsDialog(false)
        }
    }

    /**
     * An empty-string default stands for nothing stored, so a null or empty value leaves the
     * current object unchanged. This runs at startup and again after each save, so the labels
     * match what was written.
     */
    private fun setValues() {
        val wifiSettings: String? = sharedPreferences.getString("wifiSettings", "")
        val mobileDataSettings: String? = sharedPreferences.getString("mobileDataSettings", "")
        if (!wifiSettings.isNullOrEmpty()) {
            wifiSettingsData = gson.fromJson(wifiSettings, MediaSettingsData::class.java)
        }
        if (!mobileDataSettings.isNullOrEmpty()) {
            mobileDataSettingsData = gson.fromJson(mobileDataSettings, MediaSettingsData::class.java)
        }
        handleSelectedMediaLabel(false, mobileDataSettingsData)
        handleSelectedMediaLabel(true, wifiSettingsData)
    }

    private fun showMediaSettingsDialog(isWifi: Boolean) {
        val dialog: Dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_media_settings)
        dialog.setCancelable(true)
        dialog.setTitle("")
        DisplayUtils.setCustomDialogSize(dialog)
        val title: String = if (isWifi) getString(R.string.when_connected_on_wi_fi) else getString(R.string.when_using_mobile_data)
        dialog.findViewById<TextView>(R.id.title).text = title
        val yes: TextView = dialog.findViewById(R.id.yes)
        val cancel: TextView = dialog.findViewById(R.id.cancel)
        val mediaCheckboxPhotos: CheckBox = dialog.findViewById(R.id.photos)
        val mediaCheckboxAudio: CheckBox = dialog.findViewById(R.id.audio)
        val mediaCheckboxVideos: CheckBox = dialog.findViewById(R.id.videos)
        val mediaCheckboxDocs: CheckBox = dialog.findViewById(R.id.documents)
        // checked is the live field object, not a copy, so checkbox changes alter it directly, and
        // original keeps a JSON snapshot that can undo them.
        val checked = if (isWifi) wifiSettingsData else mobileDataSettingsData
        val original = gson.toJson(checked)
        mediaCheckboxPhotos.isChecked = checked.photos
        mediaCheckboxAudio.isChecked = checked.audio
        mediaCheckboxVideos.isChecked = checked.videos
        mediaCheckboxDocs.isChecked = checked.documents

        // The listeners are attached after the initial isChecked assignments, so those assignments
        // never reach handleSettingsSelection.
        mediaCheckboxPhotos.setOnCheckedChangeListener { buttonView, isChecked ->
            handleSettingsSelection(buttonView, isChecked, mediaCheckboxPhotos, isWifi, Type.PHOTO.value)
        }
        mediaCheckboxAudio.setOnCheckedChangeListener { buttonView, isChecked ->
            handleSettingsSelection(buttonView, isChecked, mediaCheckboxAudio, isWifi, Type.AUDIO.value)
        }
        mediaCheckboxVideos.setOnCheckedChangeListener { buttonView, isChecked ->
            handleSettingsSelection(buttonView, isChecked, mediaCheckboxVideos, isWifi, Type.VIDEO.value)
        }
        mediaCheckboxDocs.setOnCheckedChangeListener { buttonView, isChecked ->
            handleSettingsSelection(buttonView, isChecked, mediaCheckboxDocs, isWifi, Type.DOCUMENT.value)
        }
        // Saves only this dialog's connection under its key, then reloads through setValues so the
        // label reflects the stored JSON. dismiss does not fire the cancel listener, so the edits
        // are kept.
        yes.setOnClickListener {
            if (isWifi) sharedPreferences.edit().putString("wifiSettings", gson.toJson(wifiSettingsData)).apply() else sharedPreferences.edit().putString("mobileDataSettings", gson.toJson(mobileDataSettingsData)).apply()
            setValues()
            dialog.dismiss()
        }
        // The cancel button, the back key and a touch outside all reach the cancel listener below,
        // because the dialog is cancelable.
        cancel.setOnClickListener {
            dialog.cancel()
        }
        // Replaces the edited object with a new one parsed from the snapshot, which undoes every
        // change made in this dialog.
        dialog.setOnCancelListener {
            if (isWifi) wifiSettingsData = gson.fromJson(original, MediaSettingsData::class.java) else mobileDataSettingsData = gson.fromJson(original, MediaSettingsData::class.java)
        }
        dialog.show()
    }
    /**
     * Maps the Type value to one MediaSettingsData field and sets that field on the Wi-Fi or
     * mobile-data object chosen by isWifi. A value matching no Type changes nothing.
     */
    private fun handleSettingsSelection(buttonView: CompoundButton, isChecked: Boolean, view: CheckBox, isWifi: Boolean, type: Int) {
        // Only react to changes made by the user, not programmatic ones
        if (buttonView.isPressed) {
            view.isChecked = isChecked
            when (type) {
                Type.PHOTO.value -> {
                    if (isWifi) wifiSettingsData.photos = isChecked else mobileDataSettingsData.photos = isChecked
                }
                Type.AUDIO.value -> {
                    if (isWifi) wifiSettingsData.audio = isChecked else mobileDataSettingsData.audio = isChecked
                }
                Type.VIDEO.value -> {
                    if (isWifi) wifiSettingsData.videos = isChecked else mobileDataSettingsData.videos = isChecked
                }
                Type.DOCUMENT.value -> {
                    if (isWifi) wifiSettingsData.documents = isChecked else mobileDataSettingsData.documents = isChecked
                }
            }
        }
    }

    /**
     * Writes the summary into selectedWifiSettings or selectedMobileDataSettings. If all four
     * kinds are true it shows the all_media text, and if all four are false it shows noMedia.
     * Otherwise it joins the enabled kinds with ", " in the fixed order photos, audio, videos,
     * documents. For example, photos and videos true gives the photos text, then ", ", then the
     * videos text.
     */
    private fun handleSelectedMediaLabel(isWifi: Boolean, data: MediaSettingsData) {
        val temp = StringBuilder()
        if (data.photos && data.audio && data.videos && data.documents) {
            if (isWifi)
                this@DataUsageSettingsActivity.findViewById<TextView>(R.id.selectedWifiSettings).text = getString(R.string.all_media)
            else
                this@DataUsageSettingsActivity.findViewById<TextView>(R.id.selectedMobileDataSettings).text = getString(R.string.all_media)

        } else if (!data.photos && !data.audio && !data.videos && !data.documents) {
            if (isWifi)
                this@DataUsageSettingsActivity.findViewById<TextView>(R.id.selectedWifiSettings).text = getString(R.string.noMedia)
            else
                this@DataUsageSettingsActivity.findViewById<TextView>(R.id.selectedMobileDataSettings).text = getString(R.string.noMedia)

        } else {
            if (data.photos) {
                temp.append(getString(R.string.photos))
            }
            if (data.audio) {
                // A separator is added only when an earlier kind was already appended, so the text
                // never starts with a comma.
                if (temp.isNotEmpty()) temp.append(", ")
                temp.append(getString(R.string.audio))
            }
            if (data.videos) {
                if (temp.isNotEmpty()) temp.append(", ")
                temp.append(getString(R.string.videos))
            }
            if (data.documents) {
                if (temp.isNotEmpty()) temp.append(", ")
                temp.append(getString(R.string.documents))
            }
            if (isWifi)
                this@DataUsageSettingsActivity.findViewById<TextView>(R.id.selectedWifiSettings).text = temp.toString()
            else
                this@DataUsageSettingsActivity.findViewById<TextView>(R.id.selectedMobileDataSettings).text = temp.toString()

        }
    }

    /**
     * Fills gson and sharedPreferences, which setValues and the dialog read. Both are lateinit and
     * throw if used before this runs.
     */
    override fun resolveDaggerDependency() {
        super.resolveDaggerDependency()
        DaggerDataUsageSettingsComponent.builder()
                .applicationComponent(applicationComponent)
                .build()
                .inject(this)
    }

    override fun getContentView() = R.layout.activity_data_usage_settings

    /**
     * These value ints are what handleSettingsSelection receives and matches in its when.
     */
    enum class Type(val value: Int) {
        PHOTO(0),
        AUDIO(1),
        VIDEO(2),
        DOCUMENT(3)
    }
}
