package com.rentavo.follower.real

/** The free-coins actions (rate us, watch a video, invite friends) and the order success status. */
class AppActions {
    companion object {
        fun getActionRateUs() = "rate_us"
        fun getActionWatchVideo() = "watch_video"
        fun getActionInviteFriends() = "invite_friends"
        fun getSuccessStatus() = 1
    }
}
