package com.rentavo.follower.real;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import app.common.Constants;
import app.common.PrefsUtil;

import ca.CashChangedEvent;

import model.SearchUserInfo;

import account.AccountInfo;
import model.MediaInfo;
import com.rentavo.follower.real.model.uidata.UserListBody;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 用于缓存当前账户列表数据
 */

public final class CashData {

    private static AccountInfo curSelectUserInfo;
    public static final Companion Companion = new Companion(null);
    private static Gson gson = new GsonBuilder().create();
    @SuppressLint("StaticFieldLeak")
    private static Context context = App.Companion.getInstance();
    private static List<AccountInfo> myUsers = new ArrayList<>();
    private static List<MediaInfo> allMediaNode = new ArrayList<>();

    private static String productListJsonStr = "{\n" +
            "    \"followers\": [\n" +
            "\t\t{\n" +
            "\t\t\t\"type\": \"limit\",\n" +
            "\t\t\t\"end_time\": 1800,\n" +
            "\t\t\t\"products\": [\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"fl001\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"50\",\n" +
            "\t\t\t\t\t\"price\": 0.99,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"followers\",\n" +
            "\t\t\t\t\t\"pay_type\": \"google\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t}\n" +
            "\t\t\t]\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"type\": \"more\",\n" +
            "\t\t\t\"end_time\": 1800,\n" +
            "\t\t\t\"products\": [\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"fm001\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"50\",\n" +
            "\t\t\t\t\t\"price\": 0.99,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"followers\",\n" +
            "\t\t\t\t\t\"pay_type\": \"google\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t},\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"fm002\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"50\",\n" +
            "\t\t\t\t\t\"price\": 0.99,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"followers\",\n" +
            "\t\t\t\t\t\"pay_type\": \"google\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t},\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"fm003\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"50\",\n" +
            "\t\t\t\t\t\"price\": 0.99,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"followers\",\n" +
            "\t\t\t\t\t\"pay_type\": \"google\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t},\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"fm004\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"50\",\n" +
            "\t\t\t\t\t\"price\": 0.99,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"followers\",\n" +
            "\t\t\t\t\t\"pay_type\": \"google\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t}\n" +
            "\t\t\t\t,\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"fm005\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"50\",\n" +
            "\t\t\t\t\t\"price\": 0.99,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"followers\",\n" +
            "\t\t\t\t\t\"pay_type\": \"google\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t}\n" +
            "\t\t\t\t,\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"fm006\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"50\",\n" +
            "\t\t\t\t\t\"price\": 0.99,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"followers\",\n" +
            "\t\t\t\t\t\"pay_type\": \"google\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t}\n" +
            "\t\t\t\t,\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"fm007\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"50\",\n" +
            "\t\t\t\t\t\"price\": 0.99,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"followers\",\n" +
            "\t\t\t\t\t\"pay_type\": \"google\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t}\n" +
            "\t\t\t]\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"type\": \"by_coins\",\n" +
            "\t\t\t\"end_time\": 1800,\n" +
            "\t\t\t\"products\": [\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"fc001\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"50\",\n" +
            "\t\t\t\t\t\"price\": 100,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"followers\",\n" +
            "\t\t\t\t\t\"pay_type\": \"coins\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t},\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"fc002\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"50\",\n" +
            "\t\t\t\t\t\"price\": 100,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"followers\",\n" +
            "\t\t\t\t\t\"pay_type\": \"coins\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t},\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"fc003\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"50\",\n" +
            "\t\t\t\t\t\"price\": 100,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"followers\",\n" +
            "\t\t\t\t\t\"pay_type\": \"coins\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t},\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"fc004\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"50\",\n" +
            "\t\t\t\t\t\"price\": 100,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"followers\",\n" +
            "\t\t\t\t\t\"pay_type\": \"coins\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t},\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"fc005\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"50\",\n" +
            "\t\t\t\t\t\"price\": 100,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"followers\",\n" +
            "\t\t\t\t\t\"pay_type\": \"coins\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t}\n" +
            "\t\t\t]\n" +
            "\t\t}\n" +
            "\t],\n" +
            "\t\"likes\": [\n" +
            "\t\t{\n" +
            "\t\t\t\"type\": \"limit\",\n" +
            "\t\t\t\"end_time\": 1800,\n" +
            "\t\t\t\"products\": [\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"ll001\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"50\",\n" +
            "\t\t\t\t\t\"price\": 0.99,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"likes\",\n" +
            "\t\t\t\t\t\"pay_type\": \"google\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t}\n" +
            "\t\t\t]\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"type\": \"more\",\n" +
            "\t\t\t\"end_time\": 1800,\n" +
            "\t\t\t\"products\": [\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"lm001\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"100\",\n" +
            "\t\t\t\t\t\"price\": 0.99,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"likes\",\n" +
            "\t\t\t\t\t\"pay_type\": \"google\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t},\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"lm002\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"100\",\n" +
            "\t\t\t\t\t\"price\": 0.99,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"likes\",\n" +
            "\t\t\t\t\t\"pay_type\": \"google\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t},\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"lm003\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"100\",\n" +
            "\t\t\t\t\t\"price\": 0.99,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"likes\",\n" +
            "\t\t\t\t\t\"pay_type\": \"google\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t},\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"lm004\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"100\",\n" +
            "\t\t\t\t\t\"price\": 0.99,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"likes\",\n" +
            "\t\t\t\t\t\"pay_type\": \"google\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t}\n" +
            "\t\t\t\t,\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"lm005\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"100\",\n" +
            "\t\t\t\t\t\"price\": 0.99,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"likes\",\n" +
            "\t\t\t\t\t\"pay_type\": \"google\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t}\n" +
            "\t\t\t\t,\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"lm006\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"100\",\n" +
            "\t\t\t\t\t\"price\": 0.99,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"likes\",\n" +
            "\t\t\t\t\t\"pay_type\": \"google\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t}\n" +
            "\t\t\t\t,\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"lm007\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"100\",\n" +
            "\t\t\t\t\t\"price\": 0.99,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"likes\",\n" +
            "\t\t\t\t\t\"pay_type\": \"google\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t}\n" +
            "\t\t\t]\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"type\": \"by_coins\",\n" +
            "\t\t\t\"end_time\": 1800,\n" +
            "\t\t\t\"products\": [\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"lbc001\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"100\",\n" +
            "\t\t\t\t\t\"price\": 100,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"likes\",\n" +
            "\t\t\t\t\t\"pay_type\": \"coins\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t},\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"lbc002\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"100\",\n" +
            "\t\t\t\t\t\"price\": 100,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"likes\",\n" +
            "\t\t\t\t\t\"pay_type\": \"coins\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t},\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"lbc003\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"50\",\n" +
            "\t\t\t\t\t\"price\": 100,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"likes\",\n" +
            "\t\t\t\t\t\"pay_type\": \"coins\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t},\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"lbc004\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"50\",\n" +
            "\t\t\t\t\t\"price\": 100,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"likes\",\n" +
            "\t\t\t\t\t\"pay_type\": \"coins\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t},\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"lbc005\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"50\",\n" +
            "\t\t\t\t\t\"price\": 100,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"likes\",\n" +
            "\t\t\t\t\t\"pay_type\": \"coins\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t}\n" +
            "\t\t\t]\n" +
            "\t\t}\n" +
            "\t],\n" +
            "\t\"coins\": [\n" +
            "\t\t{\n" +
            "\t\t\t\"type\": \"limit\",\n" +
            "\t\t\t\"end_time\": 1800,\n" +
            "\t\t\t\"products\": [\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"cl001\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"50\",\n" +
            "\t\t\t\t\t\"price\": 0.99,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"coins\",\n" +
            "\t\t\t\t\t\"pay_type\": \"google\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t}\n" +
            "\t\t\t]\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"type\": \"buy_coins\",\n" +
            "\t\t\t\"end_time\": 1800,\n" +
            "\t\t\t\"products\": [\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"cbc001\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"100\",\n" +
            "\t\t\t\t\t\"price\": 0.99,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"coins\",\n" +
            "\t\t\t\t\t\"pay_type\": \"google\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t},\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"cbc002\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"100\",\n" +
            "\t\t\t\t\t\"price\": 0.99,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"coins\",\n" +
            "\t\t\t\t\t\"pay_type\": \"google\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t},\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"cbc003\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"100\",\n" +
            "\t\t\t\t\t\"price\": 0.99,\n" +
            "\t\t\t\t\t\"discount\": 0,\n" +
            "\t\t\t\t\t\"type\": \"coins\",\n" +
            "\t\t\t\t\t\"pay_type\": \"google\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t},\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"cbc004\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"100\",\n" +
            "\t\t\t\t\t\"price\": 0.99,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"coins\",\n" +
            "\t\t\t\t\t\"pay_type\": \"google\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t}\n" +
            "\t\t\t\t,\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"cbc005\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"100\",\n" +
            "\t\t\t\t\t\"price\": 0.99,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"coins\",\n" +
            "\t\t\t\t\t\"pay_type\": \"google\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t}\n" +
            "\t\t\t\t,\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"cbc006\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"100\",\n" +
            "\t\t\t\t\t\"price\": 0.99,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"coins\",\n" +
            "\t\t\t\t\t\"pay_type\": \"google\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t}\n" +
            "\t\t\t\t,\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"cbc007\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"100\",\n" +
            "\t\t\t\t\t\"price\": 0.99,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"coins\",\n" +
            "\t\t\t\t\t\"pay_type\": \"google\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t}\n" +
            "\t\t\t]\n" +
            "\t\t}\n" +
            "\t]\n" +
            "}";
    private static String followerJson = "{\n" +
            "    \"followers\": [\n" +
            "\t\t{\n" +
            "\t\t\t\"type\": \"limit\",\n" +
            "\t\t\t\"end_time\": 1800,\n" +
            "\t\t\t\"products\": [\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"fl001\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"50\",\n" +
            "\t\t\t\t\t\"price\": 0.99,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"followers\",\n" +
            "\t\t\t\t\t\"pay_type\": \"google\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t}\n" +
            "\t\t\t]\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"type\": \"more\",\n" +
            "\t\t\t\"end_time\": 1800,\n" +
            "\t\t\t\"products\": [\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"fm001\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"5\",\n" +
            "\t\t\t\t\t\"price\": 0.99,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"followers\",\n" +
            "\t\t\t\t\t\"pay_type\": \"google\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t},\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"fm002\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"30\",\n" +
            "\t\t\t\t\t\"price\": 4.99,\n" +
            "\t\t\t\t\t\"discount\": 0.15,\n" +
            "\t\t\t\t\t\"type\": \"followers\",\n" +
            "\t\t\t\t\t\"pay_type\": \"google\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t},\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"fm003\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"75\",\n" +
            "\t\t\t\t\t\"price\": 9.99,\n" +
            "\t\t\t\t\t\"discount\": 0.3,\n" +
            "\t\t\t\t\t\"type\": \"followers\",\n" +
            "\t\t\t\t\t\"pay_type\": \"google\",\n" +
            "\t\t\t\t\t\"is_hot\": true\n" +
            "\t\t\t\t},\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"fm004\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"200\",\n" +
            "\t\t\t\t\t\"price\": 19.99,\n" +
            "\t\t\t\t\t\"discount\": 0.5,\n" +
            "\t\t\t\t\t\"type\": \"followers\",\n" +
            "\t\t\t\t\t\"pay_type\": \"google\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t}\n" +
            "\t\t\t\t,\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"fm005\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"800\",\n" +
            "\t\t\t\t\t\"price\": 49.99,\n" +
            "\t\t\t\t\t\"discount\": 0.7,\n" +
            "\t\t\t\t\t\"type\": \"followers\",\n" +
            "\t\t\t\t\t\"pay_type\": \"google\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t}\n" +
            "\t\t\t\t,\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"fm006\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"5000\",\n" +
            "\t\t\t\t\t\"price\": 0.99,\n" +
            "\t\t\t\t\t\"discount\": 99.99,\n" +
            "\t\t\t\t\t\"type\": \"followers\",\n" +
            "\t\t\t\t\t\"pay_type\": \"google\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t}\n" +
            "\t\t\t]\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"type\": \"by_coins\",\n" +
            "\t\t\t\"end_time\": 1800,\n" +
            "\t\t\t\"products\": [\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"fc001\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"10\",\n" +
            "\t\t\t\t\t\"price\": 200,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"followers\",\n" +
            "\t\t\t\t\t\"pay_type\": \"coins\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t},\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"fc002\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"20\",\n" +
            "\t\t\t\t\t\"price\": 400,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"followers\",\n" +
            "\t\t\t\t\t\"pay_type\": \"coins\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t},\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"fc003\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"50\",\n" +
            "\t\t\t\t\t\"price\": 1000,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"followers\",\n" +
            "\t\t\t\t\t\"pay_type\": \"coins\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t},\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"fc004\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"100\",\n" +
            "\t\t\t\t\t\"price\": 2000,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"followers\",\n" +
            "\t\t\t\t\t\"pay_type\": \"coins\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t},\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"fc005\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"200\",\n" +
            "\t\t\t\t\t\"price\": 4000,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"followers\",\n" +
            "\t\t\t\t\t\"pay_type\": \"coins\",\n" +
            "\t\t\t\t\t\"is_hot\": true\n" +
            "\t\t\t\t}\n" +
            "\t\t\t\t,\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"fc006\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"500\",\n" +
            "\t\t\t\t\t\"price\": 10000,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"followers\",\n" +
            "\t\t\t\t\t\"pay_type\": \"coins\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t}\n" +
            "\t\t\t\t,\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"fc007\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"1000\",\n" +
            "\t\t\t\t\t\"price\": 20000,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"followers\",\n" +
            "\t\t\t\t\t\"pay_type\": \"coins\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t}\n" +
            "\t\t\t\t,\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"fc008\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"2000\",\n" +
            "\t\t\t\t\t\"price\": 40000,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"followers\",\n" +
            "\t\t\t\t\t\"pay_type\": \"coins\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t}\n" +
            "\t\t\t\t,\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"fc009\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"5000\",\n" +
            "\t\t\t\t\t\"price\": 100000,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"followers\",\n" +
            "\t\t\t\t\t\"pay_type\": \"coins\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t}\n" +
            "\t\t\t]\n" +
            "\t\t}\n" +
            "\t]\n" +
            "}";
    private static String likesJson = "{\n" +
            "\t\"likes\": [\n" +
            "\t\t{\n" +
            "\t\t\t\"type\": \"limit\",\n" +
            "\t\t\t\"end_time\": 1800,\n" +
            "\t\t\t\"products\": [\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"ll001\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"250\",\n" +
            "\t\t\t\t\t\"price\": 0.99,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"likes\",\n" +
            "\t\t\t\t\t\"pay_type\": \"google\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t}\n" +
            "\t\t\t]\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"type\": \"more\",\n" +
            "\t\t\t\"end_time\": 1800,\n" +
            "\t\t\t\"products\": [\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"lm001\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"25\",\n" +
            "\t\t\t\t\t\"price\": 0.99,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"likes\",\n" +
            "\t\t\t\t\t\"pay_type\": \"google\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t},\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"lm002\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"90\",\n" +
            "\t\t\t\t\t\"price\": 2.99,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"likes\",\n" +
            "\t\t\t\t\t\"pay_type\": \"google\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t},\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"lm003\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"180\",\n" +
            "\t\t\t\t\t\"price\": 4.99,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"likes\",\n" +
            "\t\t\t\t\t\"pay_type\": \"google\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t},\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"lm004\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"500\",\n" +
            "\t\t\t\t\t\"price\": 9.99,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"likes\",\n" +
            "\t\t\t\t\t\"pay_type\": \"google\",\n" +
            "\t\t\t\t\t\"is_hot\": true\n" +
            "\t\t\t\t}\n" +
            "\t\t\t\t,\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"lm005\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"1600\",\n" +
            "\t\t\t\t\t\"price\": 19.99,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"likes\",\n" +
            "\t\t\t\t\t\"pay_type\": \"google\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t}\n" +
            "\t\t\t\t,\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"lm006\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"12500\",\n" +
            "\t\t\t\t\t\"price\": 49.99,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"likes\",\n" +
            "\t\t\t\t\t\"pay_type\": \"google\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t}\n" +
            "\t\t\t]\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"type\": \"by_coins\",\n" +
            "\t\t\t\"end_time\": 1800,\n" +
            "\t\t\t\"products\": [\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"lbc001\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"10\",\n" +
            "\t\t\t\t\t\"price\": 40,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"likes\",\n" +
            "\t\t\t\t\t\"pay_type\": \"coins\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t},\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"lbc002\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"20\",\n" +
            "\t\t\t\t\t\"price\": 80,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"likes\",\n" +
            "\t\t\t\t\t\"pay_type\": \"coins\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t},\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"lbc003\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"50\",\n" +
            "\t\t\t\t\t\"price\": 200,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"likes\",\n" +
            "\t\t\t\t\t\"pay_type\": \"coins\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t},\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"lbc004\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"100\",\n" +
            "\t\t\t\t\t\"price\": 400,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"likes\",\n" +
            "\t\t\t\t\t\"pay_type\": \"coins\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t},\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"lbc005\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"200\",\n" +
            "\t\t\t\t\t\"price\": 800,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"likes\",\n" +
            "\t\t\t\t\t\"pay_type\": \"coins\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t}\n" +
            "\t\t\t\t,\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"lbc006\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"500\",\n" +
            "\t\t\t\t\t\"price\": 2000,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"likes\",\n" +
            "\t\t\t\t\t\"pay_type\": \"coins\",\n" +
            "\t\t\t\t\t\"is_hot\": true\n" +
            "\t\t\t\t}\n" +
            "\t\t\t\t,\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"lbc007\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"1000\",\n" +
            "\t\t\t\t\t\"price\": 4000,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"likes\",\n" +
            "\t\t\t\t\t\"pay_type\": \"coins\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t}\n" +
            "\t\t\t\t,\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"lbc008\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"2000\",\n" +
            "\t\t\t\t\t\"price\": 8000,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"likes\",\n" +
            "\t\t\t\t\t\"pay_type\": \"coins\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t}\n" +
            "\t\t\t\t,\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"lbc009\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"5000\",\n" +
            "\t\t\t\t\t\"price\": 20000,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"likes\",\n" +
            "\t\t\t\t\t\"pay_type\": \"coins\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t}\n" +
            "\t\t\t]\n" +
            "\t\t}\n" +
            "\t]\n" +
            "}";
    private static String coinsJson = "{\n" +
            "\t\"coins\": [\n" +
            "\t\t{\n" +
            "\t\t\t\"type\": \"limit\",\n" +
            "\t\t\t\"end_time\": 1800,\n" +
            "\t\t\t\"products\": [\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"cl001\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"50\",\n" +
            "\t\t\t\t\t\"price\": 0.99,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"coins\",\n" +
            "\t\t\t\t\t\"pay_type\": \"google\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t}\n" +
            "\t\t\t]\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"type\": \"buy_coins\",\n" +
            "\t\t\t\"end_time\": 1800,\n" +
            "\t\t\t\"products\": [\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"cbc001\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"100\",\n" +
            "\t\t\t\t\t\"price\": 0.99,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"coins\",\n" +
            "\t\t\t\t\t\"pay_type\": \"google\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t},\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"cbc002\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"600\",\n" +
            "\t\t\t\t\t\"price\": 4.99,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"coins\",\n" +
            "\t\t\t\t\t\"pay_type\": \"google\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t},\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"cbc003\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"1500\",\n" +
            "\t\t\t\t\t\"price\": 9.99,\n" +
            "\t\t\t\t\t\"discount\": 0,\n" +
            "\t\t\t\t\t\"type\": \"coins\",\n" +
            "\t\t\t\t\t\"pay_type\": \"google\",\n" +
            "\t\t\t\t\t\"is_hot\": true\n" +
            "\t\t\t\t},\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"cbc004\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"4000\",\n" +
            "\t\t\t\t\t\"price\": 19.99,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"coins\",\n" +
            "\t\t\t\t\t\"pay_type\": \"google\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t}\n" +
            "\t\t\t\t,\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"cbc005\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"16000\",\n" +
            "\t\t\t\t\t\"price\": 49.99,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"coins\",\n" +
            "\t\t\t\t\t\"pay_type\": \"google\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t}\n" +
            "\t\t\t\t,\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"product_id\": \"cbc006\",\n" +
            "\t\t\t\t\t\"sku\": \"android.test.purchased\",\n" +
            "\t\t\t\t\t\"amount\": \"90000\",\n" +
            "\t\t\t\t\t\"price\": 99.99,\n" +
            "\t\t\t\t\t\"discount\": 0.1,\n" +
            "\t\t\t\t\t\"type\": \"coins\",\n" +
            "\t\t\t\t\t\"pay_type\": \"google\",\n" +
            "\t\t\t\t\t\"is_hot\": false\n" +
            "\t\t\t\t}\n" +
            "\t\t\t]\n" +
            "\t\t}\n" +
            "\t]\n" +
            "}";


    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Context getContext() {
            return CashData.accessGetContext();
        }

        public final List<AccountInfo> getMyUsers() {
            return CashData.accessGetMyUsers();
        }

        public final void setMyUsers(List<AccountInfo> list) {
            Intrinsics.checkParameterIsNotNull(list, "<set-?>");
            CashData.accessSetMyUsers(list);
        }

        public final AccountInfo getCurSelectUserInfo() {
            return CashData.accessGetCurSelectUserInfo();
        }

        public final void setCurSelectUserInfo(AccountInfo accountInfo) {
            CashData.accessSetCurSelectUserInfo(accountInfo);
        }

        public final List<MediaInfo> getAllMediaNode() {
            return CashData.accessGetAllMediaNode();
        }

        // needSetCurUser defaults to true when bit 2 of the mask is set
        public static void addUser$default(Companion companion, SearchUserInfo searchUserInfo, boolean needSetCurUser, int mask, Object marker) {
            if ((mask & 2) != 0) {
                needSetCurUser = true;
            }
            companion.addUser(searchUserInfo, needSetCurUser);
        }

        public final void addUser(SearchUserInfo searchUserInfo, boolean needSetCurUser) {
            Intrinsics.checkParameterIsNotNull(searchUserInfo, "searchUserInfo");
            AccountInfo accountInfo = new AccountInfo();
            accountInfo.setFollower_count(searchUserInfo.getFollower_count());
            accountInfo.setFull_name(searchUserInfo.getFull_name());
            accountInfo.setPk(searchUserInfo.getPk());
            accountInfo.setProfile_pic_url(searchUserInfo.getProfile_pic_url());
            accountInfo.setUsername(searchUserInfo.getUsername());
            accountInfo.setSelected(true);
            accountInfo.setIs_private(searchUserInfo.getIs_private());
            boolean preCurUserInList = false;
            for (AccountInfo info : getMyUsers()) {
                info.setSelected(false);
                if (TextUtils.equals(accountInfo.getPk(), info.getPk())) {
                    info.setSelected(true);
                    preCurUserInList = true;
                }
            }
            if (!preCurUserInList) {
                getMyUsers().add(accountInfo);
            }
            if (needSetCurUser) {
                setCurUser(accountInfo);
            } else {
                initCurUser(accountInfo);
                saveMyUsers();
            }
        }

        /** Saves the account list and tells the screens it changed. */
        private void saveMyUsers() {
            UserListBody mUserListBody = new UserListBody();
            mUserListBody.setUsers(getMyUsers());
            PrefsUtil.putString(getContext(), Constants.Companion.getUserListKey(), mUserListBody.toString());
            EventBus.getDefault().post(new CashChangedEvent());
        }

        /** Reads the saved account list back (App calls it at start); the selected account becomes the current one. */
        public final void loadUsers(Context ctx) {
            CashData.context = ctx;
            String json = PrefsUtil.getString(ctx, Constants.Companion.getUserListKey());
            UserListBody body = json == null ? null : CashData.gson.fromJson(json, UserListBody.class);
            setMyUsers(body != null && body.getUsers() != null ? body.getUsers() : new ArrayList<AccountInfo>());
            setCurSelectUserInfo(null);
            for (AccountInfo info : getMyUsers()) {
                if (info.getSelected()) {
                    setCurSelectUserInfo(info);
                }
            }
        }

        public final void setCurUser(AccountInfo curUserInfo) {
            Intrinsics.checkParameterIsNotNull(curUserInfo, "curUserInfo");
            setCurSelectUserInfo(curUserInfo);
            boolean preCurUserInList = false;
            int preCurUserInListIndex = -1;
            int sz = getMyUsers().size();
            for (int i = 0; i < sz; i++) {
                getMyUsers().get(i).setSelected(false);
                if (TextUtils.equals(curUserInfo.getPk(), getMyUsers().get(i).getPk())) {
                    getMyUsers().get(i).setSelected(true);
                    preCurUserInList = true;
                    preCurUserInListIndex = i;
                }
            }
            if (preCurUserInList && preCurUserInListIndex >= 0) {
                getMyUsers().set(preCurUserInListIndex, curUserInfo);
            }

            AccountInfo current = getCurSelectUserInfo();
            if ((current != null ? current.getMediaInfo() : null) != null) {
                setCurMediaNode$default(this, current != null ? current.getMediaInfo() : null, false, 2, null);
            }
            UserListBody mUserListBody = new UserListBody();
            mUserListBody.setUsers(CashData.Companion.getMyUsers());

            PrefsUtil.putString(getContext(), Constants.Companion.getUserListKey(), mUserListBody.toString());
            EventBus.getDefault().post(new CashChangedEvent());
        }

        public final void refreshCurUser(AccountInfo curUserInfo) {
            Intrinsics.checkParameterIsNotNull(curUserInfo, "curUserInfo");
            setCurUser(curUserInfo);
        }

        public final void initCurUser(AccountInfo curUserInfo) {
            Intrinsics.checkParameterIsNotNull(curUserInfo, "curUserInfo");
            setCurSelectUserInfo(curUserInfo);
        }

        // sendBroadCash defaults to true when bit 2 of the mask is set
        public static void setCurMediaNode$default(Companion companion, MediaInfo mediaInfo, boolean sendBroadCash, int mask, Object marker) {
            if ((mask & 2) != 0) {
                sendBroadCash = true;
            }
            companion.setCurMediaNode(mediaInfo, sendBroadCash);
        }

        public final void setCurMediaNode(MediaInfo node, boolean sendBroadCash) {
            AccountInfo curUser = getCurSelectUserInfo();
            if (curUser != null) {
                curUser.setMediaInfo(node);
            }
            for (AccountInfo info : getMyUsers()) {
                CharSequence pk = info.getPk();
                AccountInfo current = getCurSelectUserInfo();
                if (TextUtils.equals(pk, current != null ? current.getPk() : null)) {
                    info.setMediaInfo(node);
                    break;
                }
            }
            if (sendBroadCash) {
                saveMyUsers();
            }
        }

        public final void addMediaNode(List<? extends MediaInfo> list) {
            Intrinsics.checkParameterIsNotNull(list, "list");
            getAllMediaNode().addAll(list);
        }

        public final void clearAllMediaNode() {
            getAllMediaNode().clear();
        }

        public final void clearCashData() {
            setCurSelectUserInfo(null);
            getMyUsers().clear();
            UserListBody mUserListBody = new UserListBody();
            mUserListBody.setUsers(CashData.Companion.getMyUsers());

            PrefsUtil.putString(getContext(), Constants.Companion.getUserListKey(), mUserListBody.toString());
            EventBus.getDefault().post(new CashChangedEvent());
        }
    }


    // Kotlin resolves `CashData.Companion` to the nested class, not the field, so Kotlin callers use these.
    public static List<AccountInfo> getMyUsers() { return Companion.getMyUsers(); }
    public static AccountInfo getCurSelectUserInfo() { return Companion.getCurSelectUserInfo(); }
    public static List<MediaInfo> getAllMediaNode() { return Companion.getAllMediaNode(); }
    public static void addUser(SearchUserInfo user, boolean needSetCurUser) { Companion.addUser(user, needSetCurUser); }
    public static void setCurUser(AccountInfo user) { Companion.setCurUser(user); }
    public static void refreshCurUser(AccountInfo user) { Companion.refreshCurUser(user); }
    public static void setCurMediaNode(MediaInfo node, boolean sendBroadCash) { Companion.setCurMediaNode(node, sendBroadCash); }
    public static void addMediaNode(List<? extends MediaInfo> list) { Companion.addMediaNode(list); }
    public static void clearAllMediaNode() { Companion.clearAllMediaNode(); }
    public static void clearCashData() { Companion.clearCashData(); }
    public static void loadUsers(Context ctx) { Companion.loadUsers(ctx); }

    public static final List<AccountInfo> accessGetMyUsers() {
        return myUsers;
    }

    public static final AccountInfo accessGetCurSelectUserInfo() {
        return curSelectUserInfo;
    }

    public static final List<MediaInfo> accessGetAllMediaNode() {
        return allMediaNode;
    }

    public static final Context accessGetContext() {
        return context;
    }

    public static final void accessSetCurSelectUserInfo(AccountInfo accountInfo) {
        curSelectUserInfo = accountInfo;
    }

    public static final void accessSetMyUsers(List list) {
        myUsers = list;
    }
}
