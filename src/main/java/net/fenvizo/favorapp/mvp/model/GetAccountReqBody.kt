/*
 * Holds the mbrid, account_type and search_param strings plus three include_ settings typed as
 * Int, not Boolean.
 */
package net.fenvizo.favorapp.mvp.model

data class GetAccountReqBody(val mbrid: String,  val account_type: String, val  search_param: String,
                             val include_official_accounts:Int,
                             val include_advertising_accounts:Int,
                             val include_following_accounts:Int)
