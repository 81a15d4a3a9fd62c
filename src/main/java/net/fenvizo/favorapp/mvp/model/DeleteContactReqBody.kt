/*
 * Two required strings, held immutably with generated equals, hashCode and copy.
 */
package net.fenvizo.favorapp.mvp.model

data class DeleteContactReqBody(
        //用户的id
        val mbrid: String,
        //要删除联系人的id
        val friend: String
)
