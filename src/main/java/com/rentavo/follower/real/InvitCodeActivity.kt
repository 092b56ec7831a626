/*
 * Shows an invite-code entry dialog over this activity and sends the entered code to the server.
 * initView builds the dialog, logs which entry route opened it, and wires up the skip and go
 * buttons. onClick checks the code's length and submits it through submitCode. Server replies
 * arrive in on_S2C_invited, which on acceptance clears mNeedFinish so that dismissing the dialog
 * no longer finishes the activity, and in on_S2C_info, which then finishes unless a rating prompt
 * was shown.
 */
package com.rentavo.follower.real

import android.annotation.SuppressLint
import android.app.Dialog
import android.support.v7.app.AlertDialog
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import account.AccountManager
import app.utils.Analytics
import app.common.LayoutUtils
import app.common.PrefKeys
import app.rewards.model.InviteCodeRequest
import app.rewards.model.S2C_info
import app.rewards.model.S2C_invited
import com.rentavo.follower.real.base.BaseActivity

class InvitCodeActivity : BaseActivity(), View.OnClickListener {
    private var requestType = ""
    private var openTime = System.currentTimeMillis()
    /**
     * Stays true until the server accepts a code; the dismiss listener and on_S2C_info both read
     * it to decide whether to finish.
     */
    private var mNeedFinish = true
    private var mDialog: Dialog? = null
    private lateinit var mTitleTv: TextView
    private lateinit var mCodeEdit: EditText
    private lateinit var mSkipTv: TextView
    private lateinit var mGoTv: TextView
    lateinit var mInputErrorTv: TextView

    override fun getLayoutId(): Int {
        return R.layout.activity_invitation_code
    }

    @SuppressLint("StringFormatMatches", "InflateParams", "SetTextI18n")
    override fun initView() {
        // A value other than from_index or from_invite logs no show event below.
        requestType = intent.getStringExtra(from_type)

        when (requestType) {
            from_index -> Analytics.instance.logEventWithValue(
                this,
                "input_invite_code_window_show",
                "\u9996\u6b21\u8fdb\u5165"
            )
            from_invite -> Analytics.instance.logEventWithValue(
                this,
                "input_invite_code_window_show",
                "\u9996\u6b21\u70b9\u51fb\u9080\u8bf7\u597d\u53cb"
            )
        }
        openTime = System.currentTimeMillis()

        val view = LayoutInflater.from(this).inflate(R.layout.dialog_invite_friends, null)
        mDialog = AlertDialog.Builder(this).setView(view).create()
        mDialog?.setContentView(view)
        // Taps outside the dialog do not dismiss it, so the buttons or a server acceptance
        // normally close it.
        mDialog?.setCanceledOnTouchOutside(false)
        mDialog?.show()
        // Closing the dialog closes the activity unless the code was accepted
        mDialog?.setOnDismissListener {
            if (mNeedFinish) {
                finish()
            }
        }

        mTitleTv = view.findViewById(R.id.titleTv)
        mCodeEdit = view.findViewById(R.id.codeEdit)
        mSkipTv = view.findViewById(R.id.skipTv)
        mGoTv = view.findViewById(R.id.goTv)
        mInputErrorTv = view.findViewById(R.id.inputErrorTv)

        try {
            // If the reward config or its invite part is null, invited_credit is null and the !!
            // below throws, which is caught so the label falls back to the fixed text.
            val invited_credit = AccountManager.instance.getCoinRewardConfig()?.invite?.invited_credit
            // For example, a credit of 50 gives the label "+50", while 0 or a negative value keeps
            // the fixed text.
            if (invited_credit!! > 0) {
                val coin = "+" + (AccountManager.instance.getCoinRewardConfig()?.invite?.invited_credit)
                mGoTv.text = coin
            } else {
                mGoTv.text = "100 Coins"
            }
        } catch (e: KotlinNullPointerException) {
            mGoTv.text = "100 Coins"
        }

        mSkipTv.setOnClickListener(this)
        mGoTv.setOnClickListener(this)
        mCodeEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit hides an error left by a failed length check or a server rejection.
                mInputErrorTv.visibility = View.GONE
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

    }

    override fun finish() {
        super.finish()
        // Zero for both animation resources removes the exit transition.
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog window from outliving the activity.
        mDialog?.dismiss()
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        if (v == mSkipTv) {
            Analytics.instance.logEvent(
                this,
                "input_invite_code_skip_click"
            )

            // mNeedFinish is still true here, so the dismiss listener finishes the activity.
            // Nulling the field makes the later dismiss in onDestroy do nothing.
            mDialog?.dismiss()
            mDialog = null
            return
        }

        if (v == mGoTv) {
            if (!checkEdit()) {
                mInputErrorTv.text = getString(R.string.input_error)
                mInputErrorTv.visibility = View.VISIBLE
                return
            } else {
                val text = mCodeEdit.text.toString().trim()
                // The code is trimmed and upper-cased before sending, so " ab12cd3 " is sent as
                // "AB12CD3".
                val code = text.toUpperCase()
                submitCode(code)
            }
        }
    }

    override fun on_S2C_invited(msg: S2C_invited) {
        super.on_S2C_invited(msg)
        // Only invited equal to 1 counts as accepted. Any other value, or null data, takes the
        // failure branch.
        if (msg.data?.invited == 1) {
            // This is cleared before the dismiss so that the listener does not finish the
            // activity. Closing the screen is left to on_S2C_info.
            mNeedFinish = false
            Analytics.instance.logEventWithValue(
                this,
                "input_invite_code_input_success",
                "invite_success"
            )

            mDialog?.dismiss()
            mDialog = null
        } else {
            Analytics.instance.logEventWithValue(
                this,
                "input_invite_code_input_fail",
                "invite_fail"
            )

            mInputErrorTv.text = getString(R.string.input_error)
            mInputErrorTv.visibility = View.VISIBLE
        }
    }

    override fun on_S2C_info(msg: S2C_info) {
        var rateShown = false
        // Credit went up since the last known value: remember it and ask for a rating
        if (AccountManager.instance.getUserInfo().credit > AccountManager.instance.getStoredCredit()) {
            // With the stored credit at 0, nothing is stored and no rating prompt is shown.
            if (AccountManager.instance.getStoredCredit() > 0) {
                AccountManager.instance.setStoredCredit(AccountManager.instance.getUserInfo().credit)
                if (!TextUtils.equals(AccountManager.instance.getUserInfo().rating, "REWARD")) {
                    // showRate(1) shows only once; its dismissal finishes this screen
                    rateShown = !LayoutUtils.getBoolean(this, PrefKeys.guideRateKey1, false)
                    showRate(1, true)
                    LayoutUtils.setBoolean(this, PrefKeys.rewardRateKey, true)
                }
            }
        }
        // After an accepted code the dialog is gone: leave unless the rating prompt now holds the screen.
        if (!mNeedFinish && !rateShown) {
            finish()
        }
    }

    private fun submitCode(code: String) {
        val msg = InviteCodeRequest()
        msg.data!!.code = code
        msg.send()
    }

    // Invite codes are exactly 7 characters long
    private fun checkEdit(): Boolean {
        // Whitespace is trimmed first, so " ABCDEFG " passes with 7 characters, while six or eight
        // characters show the error.
        return mCodeEdit.text.toString().trim().length == 7
    }

    companion object {
        const val from_index = "from_index"
        const val from_invite = "from_invite"
        const val from_type = "from_type"
    }
}
