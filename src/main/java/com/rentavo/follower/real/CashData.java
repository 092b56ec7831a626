package com.rentavo.follower.real;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import app.common.Constants;
import app.common.PrefsUtil;

import ca.CashChangedEvent;

import cf.SearchUserInfo;

import ch.AccountInfo;
import ch.MediaInfo;
import ch.UserListBody;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ej.DefaultConstructorMarker;
import ej.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import kotlin.Metadata;

import org.greenrobot.eventbus.EventBus;

/**
 * 用于缓存当前账户列表数据
 */

@Metadata(MD = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\u0018\0 \u00032\u00020\u0001:\u0001\u0003B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0004", ME = {"Lcom/rentavo/follower/real/CashData;",
        "", "()V", "Companion", "app_release"})
public final class CashData {

    private static AccountInfo curSelectUserInfo;
    public static final Companion Companion = new Companion(null);
    private static Gson gson = new GsonBuilder().create();
    @SuppressLint("StaticFieldLeak")
    private static Context context = (Context) App.Companion.getInstance();
    private static List<AccountInfo> myUsers = (List) new ArrayList();
    private static List<MediaInfo> allMediaNode = (List) new ArrayList();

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


    @Metadata(MD = "\0\\\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010!\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0011\n\u0002\u0010\u0002\n\0\n\u0002\u0010 \n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\b\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0014\u0010/\u001a\u0002002\f\u00101\u001a\b\u0012\u0004\u0012\u00020\f02J\u0018\u00103\u001a\u0002002\u0006\u00104\u001a\u0002052\b\b\u0002\u00106\u001a\u000207J\u0006\u00108\u001a\u000200J\u0006\u00109\u001a\u000200J\u000e\u0010:\u001a\u00020\f2\u0006\u0010;\u001a\u00020<J\b\u0010=\u001a\u000200H\u0002J\u000e\u0010>\u001a\u0002002\u0006\u0010?\u001a\u00020\u001eJ\u000e\u0010@\u001a\u0002002\u0006\u0010?\u001a\u00020\u001eJ\u001a\u0010A\u001a\u0002002\b\u0010;\u001a\u0004\u0018\u00010\f2\b\b\u0002\u0010B\u001a\u000207J\u000e\u0010C\u001a\u0002002\u0006\u0010?\u001a\u00020\u001eR\"\u0010\u0003\u001a\n \u0005*\u0004\u0018\u00010\u00040\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0006\u0010\u0007\"\u0004\b\b\u0010\tR \u0010\n\u001a\b\u0012\u0004\u0012\u00020\f0\u000bX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\r\u0010\u000e\"\u0004\b\u000f\u0010\u0010R\u001a\u0010\u0011\u001a\u00020\u0012X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0013\u0010\u0014\"\u0004\b\u0015\u0010\u0016R \u0010\u0017\u001a\u0004\u0018\u00010\u00188\u0006@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0019\u0010\u001a\"\u0004\b\u001b\u0010\u001cR\u001c\u0010\u001d\u001a\u0004\u0018\u00010\u001eX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001f\u0010 \"\u0004\b!\u0010\"R\u001a\u0010#\u001a\u00020\u0012X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b$\u0010\u0014\"\u0004\b%\u0010\u0016R\u001a\u0010&\u001a\u00020\u0012X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b'\u0010\u0014\"\u0004\b(\u0010\u0016R \u0010)\u001a\b\u0012\u0004\u0012\u00020\u001e0\u000bX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b*\u0010\u000e\"\u0004\b+\u0010\u0010R\u001a\u0010,\u001a\u00020\u0012X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b-\u0010\u0014\"\u0004\b.\u0010\u0016\u00a8\u0006D", ME = {"Lcom/rentavo/follower/real/CashData$Companion;",
            "", "()V", "GSON", "Lcom/google/gson/Gson;", "kotlin.jvm.PlatformType", "getGSON", "()Lcom/google/gson/Gson;", "setGSON", "(Lcom/google/gson/Gson;)V", "allMediaNode", "", "Lcom/rentavo/follower/real/model/uidata/CMediaInfo;", "getAllMediaNode", "()Ljava/util/List;", "setAllMediaNode", "(Ljava/util/List;)V", "coinsJson", "", "getCoinsJson", "()Ljava/lang/String;", "setCoinsJson", "(Ljava/lang/String;)V", "context", "Landroid/content/Context;", "getContext", "()Landroid/content/Context;", "setContext", "(Landroid/content/Context;)V", "curSelectUserInfo", "Lcom/rentavo/follower/real/model/uidata/CUserInfo;", "getCurSelectUserInfo", "()Lcom/rentavo/follower/real/model/uidata/CUserInfo;", "setCurSelectUserInfo", "(Lcom/rentavo/follower/real/model/uidata/CUserInfo;)V", "followerJson", "getFollowerJson", "setFollowerJson", "likesJson", "getLikesJson", "setLikesJson", "myUsers", "getMyUsers", "setMyUsers", "productListJsonStr", "getProductListJsonStr", "setProductListJsonStr", "addMediaNode", "", "list", "", "addUser", "searchUserInfo", "Lcom/rentavo/follower/real/model/SearchUserInfo;", "needSetCurUser", "", "clearAllMediaNode", "clearCashData", "getCMediaInfo", "node", "Lcom/rentavo/follower/real/model/post/PostMediaNode;", "getFistPost", "initCurUser", "curUserInfo", "refreshCurUser", "setCurMediaNode", "sendBroadCash", "setCurUser", "app_release"})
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
        public static void addUser$default(Companion companion, SearchUserInfo searchUserInfo, boolean needSetCurUser, int i, Object obj) {
            if ((i & 2) != 0) {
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
                if (TextUtils.equals((CharSequence) accountInfo.getPk(), (CharSequence) info.getPk())) {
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
                if (TextUtils.equals((CharSequence) curUserInfo.getPk(), (CharSequence) getMyUsers().get(i).getPk())) {
                    getMyUsers().get(i).setSelected(true);
                    preCurUserInList = true;
                    preCurUserInListIndex = i;
                }
            }
            if (preCurUserInList && preCurUserInListIndex > 0) {
                getMyUsers().set(preCurUserInListIndex, curUserInfo);
            }

            AccountInfo cac = getCurSelectUserInfo();
            if ((cac != null ? cac.getMediaInfo() : null) != null) {
                Companion cc = this;
                AccountInfo cacs = getCurSelectUserInfo();
                setCurMediaNode$default(cc, cacs != null ? cacs.getMediaInfo() : null, false, 2, null);
            }
            UserListBody mUserListBody = new UserListBody();
            mUserListBody.setUsers(CashData.Companion.getMyUsers());

            PrefsUtil.putString(getContext(), Constants.Companion.getUserListKey(), mUserListBody.toString());
            EventBus.getDefault().aL(new CashChangedEvent());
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
        public static void setCurMediaNode$default(Companion companion, MediaInfo mediaInfo, boolean z, int i, Object obj) {
            if ((i & 2) != 0) {
                z = true;
            }
            companion.setCurMediaNode(mediaInfo, z);
        }

        public final void setCurMediaNode(MediaInfo node, boolean sendBroadCash) {
            AccountInfo cci = getCurSelectUserInfo();
            if (cci != null) {
                cci.setMediaInfo(node);
            }
            for (AccountInfo info : getMyUsers()) {
                CharSequence pk = (CharSequence) info.getPk();
                AccountInfo current = getCurSelectUserInfo();
                if (TextUtils.equals(pk, (CharSequence) (current != null ? current.getPk() : null))) {
                    info.setMediaInfo(node);
                    break;
                }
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
            setCurSelectUserInfo((AccountInfo) null);
            getMyUsers().clear();
            UserListBody mUserListBody = new UserListBody();
            mUserListBody.setUsers(CashData.Companion.getMyUsers());

            PrefsUtil.putString(getContext(), Constants.Companion.getUserListKey(), mUserListBody.toString());
            EventBus.getDefault().aL(new CashChangedEvent());
        }
    }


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
