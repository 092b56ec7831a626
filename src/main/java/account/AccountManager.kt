package account

import app.rewards.model.CoinRewardData
import app.rewards.model.S2C_info_Data
import app.rewards.model.S2C_reg_login_Data
import java.util.Locale

/** The logged-in backend user: uid, balance and user info, and the reward settings. */
object AccountManager {
    val instance get() = this

    private var uid: String? = null
    private var email: String? = null
    private var userInfo = S2C_info_Data()
    private var coinRewardConfig: CoinRewardData.CoinRewardConfig? = null
    private var storedCredit = 0

    fun onLogin(data: S2C_reg_login_Data) {
        uid = data.uid
        email = data.email
        data.info?.let { userInfo = it }
        // The balance to compare later S2C_info credits with (BaseActivity's rate prompt).
        if (storedCredit == 0) storedCredit = userInfo.credit
        coinRewardConfig = data.reward_config
    }

    fun setUserInfo(info: S2C_info_Data) {
        userInfo = info
    }

    fun isLoggedIn() = uid != null

    fun getUid(): String? = uid

    fun getEmail(): String? = email

    fun getCountry(): String = Locale.getDefault().country

    fun getUserInfo(): S2C_info_Data = userInfo

    fun getCoinRewardConfig(): CoinRewardData.CoinRewardConfig? = coinRewardConfig

    /** The balance last seen, to tell when it rises. */
    fun getStoredCredit() = storedCredit

    fun setStoredCredit(credit: Int) {
        storedCredit = credit
    }
}
