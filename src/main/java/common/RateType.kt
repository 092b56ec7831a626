package common

/** The rating prompts a push can ask the launcher to show (the C2S_rating rating_ui values). */
object RateType {
    fun getRatingGuide() = "GUIDE"
    fun getRatingReward() = "REWARD"
}
