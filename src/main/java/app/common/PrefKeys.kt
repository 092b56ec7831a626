package app.common

/** Keys of the boolean settings kept by [LayoutUtils]. */
object PrefKeys {
    /** The reward-rate dialog is due. */
    const val rewardRateKey = "reward_rate"
    /** The reward-rate dialog was shown. */
    const val rewardRateDoneKey = "reward_rate_done"
    const val guideRateKey1 = "guide_rate_1"
    const val guideRateKey2 = "guide_rate_2"
    const val firstOpenIndexKey = "first_open_index"
}
