package com.rentavo.follower.real

import account.AccountManager
import android.content.Intent
import android.view.View
import com.rentavo.follower.real.base.BaseActivity
import kotlinx.android.synthetic.main.activity_invite_friends.*

/** Invite friends: the user's own code to share, and the way to enter a friend's code. */
class InvitFriendsActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_invite_friends

    override fun initView() {
        val code = AccountManager.getUserInfo().invite_code ?: ""
        myCodeTv.text = code
        inviteDesTv.text = getString(R.string.invite_friends_des, AccountManager.getCoinRewardConfig()?.invite?.invited_credit ?: 0)
        backIv.setOnClickListener { finish() }
        shareTv.setOnClickListener {
            val link = "https://play.google.com/store/apps/details?id=$packageName"
            val share = Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, getString(R.string.invite_share_text, code, link))
            startActivity(Intent.createChooser(share, getString(R.string.invite_friends)))
        }
        enterCodeTv.setOnClickListener {
            startActivity(Intent(this, InvitCodeActivity::class.java)
                    .putExtra(InvitCodeActivity.from_type, InvitCodeActivity.from_invite))
        }
    }

    override fun onResume() {
        super.onResume()
        // A friend's code can be entered once.
        enterCodeTv.visibility = if (AccountManager.getUserInfo().invited == 0) View.VISIBLE else View.GONE
    }
}
