package app.rewards.model;

import base.Msg;

import com.UnProguard;

import kotlin.jvm.internal.DefaultConstructorMarker;

@kotlin.Metadata(
        d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u00012\u00020\u0003B\u000f\u0012\b\b\u0002\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\b\u0010\u0007\u001a\u00020\bH\u0016\u00a8\u0006\t"},
        d2 = {"Lcom/make/my/monkey/network/entity/C2S_reg_login;", "Lcom/make/my/monkey/network/entity/base/Msg;", "Lcom/make/my/monkey/network/entity/C2S_reg_login_Data;", "Lcom/lib/UnProguard;", "craeteData", "", "(Z)V", "getTypeName", "", "lib_mm_release"}
)
public final class RegLoginRequest extends Msg<RegLoginRequestData> implements UnProguard {
    public RegLoginRequest(boolean craeteData) {
        super(false, 1, null);
        if(craeteData)
            setData(new RegLoginRequestData());
    }

    // Default-argument constructor: craeteData defaults to true
    public RegLoginRequest(boolean craeteData, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? true : craeteData);
    }

    @Override
    public String getTypeName() {
        return "C2S_reg_login";
    }

    public RegLoginRequest() {
        this(false, 1, null);
    }
}
