package com.rentavo.follower.real

import account.AccountManager
import ads.request.AdConstants
import ads.request.SdkContext
import android.app.Application
import android.content.Context
import com.google.gson.Gson

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        app = this
        CashData.loadUsers(this)
        SdkContext.init(this, AdConstants.defaultAppId, AdConstants.defaultAppKey)
    }

    companion object {
        private lateinit var app: App
        private val gson = Gson()

        @get:JvmName("instanceCompanion")
        val instance get() = this

        @JvmStatic
        fun getInstance(): App = app

        @JvmStatic
        fun getAppContext(): Context = app

        fun contextReference(): Context = app

        fun getGson() = gson

        fun isLoggedIn() = AccountManager.isLoggedIn()
    }
}
