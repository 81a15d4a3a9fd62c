/*
 * Jackson target pairing an integer "stat" with a list of StarredGroupsData entries under "data".
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

data class StarredGroupsResponse (@JsonProperty("stat") val stat:Int,
                                  @JsonProperty("data") val data:List<StarredGroupsData>)
