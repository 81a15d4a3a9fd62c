/*
 * Lets the circles contacts screen load its contact entities and set either switch per friend.
 * Both switch calls take a hideStatus int and a nullable memberId, and report through the same
 * success callback and a failure callback whose message may be null.
 */
package net.fenvizo.favorapp.mvp.view

import net.fenvizo.favorapp.db.entity.ContactsEntity

/**
 * The circles contact switches: block a friend's circles (hide) or don't share mine.
 */
interface ICirclesContactsContract {

    interface ICirclesContactsView {
        fun showProgress()

        fun hideProgress()

        fun onContactsResult(contacts: List<ContactsEntity>)

        fun onCircleHideSuccess()

        fun onCircleHideFailure(errorMessage: String?)
    }

    interface IPresenter {
        fun fetchCirclesContacts()

        fun updateHideUserCircleStatus(memberId: String?, friendId: String, hideStatus: Int)

        fun updateDontShareCircleStatus(memberId: String?, friendId: String, hideStatus: Int)
    }
}
