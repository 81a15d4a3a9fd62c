package net.fenvizo.favorapp.mvp.model

// Request Body
data class GroupDetailsByIdReqBody(
    val groupids: String
)
