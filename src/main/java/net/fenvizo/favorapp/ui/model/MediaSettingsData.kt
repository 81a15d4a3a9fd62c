/*
 * Four mutable flags, one each for photos, audio, videos and documents.
 */
package net.fenvizo.favorapp.ui.model

data class MediaSettingsData(var photos: Boolean, var audio: Boolean, var videos: Boolean, var documents: Boolean)
