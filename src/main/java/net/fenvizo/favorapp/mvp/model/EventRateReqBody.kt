package net.fenvizo.favorapp.mvp.model

/**
 * Carries an integer rating for an entity, plus its sender.
 */
data class EventRateReqBody(
        val entity_svruuid: String,
        val sender: String,
        val rate: Int
)
