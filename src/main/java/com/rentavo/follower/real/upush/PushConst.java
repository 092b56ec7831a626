/*
 * Maps push type names to integer codes; each call to getPushTypeMap builds a new read-only Kotlin
 * map.
 */
package com.rentavo.follower.real.upush;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class PushConst {
    public static final PushConst INSTANCE = new PushConst();

    private PushConst() {
    }

    public final Map<String, Integer> getPushTypeMap() {
        return MapsKt.mapOf(TuplesKt.to("RATING_GUIDE", Integer.valueOf(0)), TuplesKt.to("RATING_REWARD", Integer.valueOf(1)), TuplesKt.to("ORDER_FINISHED", Integer.valueOf(2)), TuplesKt.to("WAKE", Integer.valueOf(5)));
    }
}
