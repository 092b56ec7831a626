package app.rewards.model

/** Order and product types, as the backend names them. */
class FollowTypes {
    companion object {
        const val FOLLOW = "followers"
        const val LIKE = "likes"
        const val COIN = "coins"
        /** Orders the user skipped; they are not announced. */
        const val SKIP = "skip"
    }
}
