/*
 * Holds the account list; toString serializes it with Gson, giving {"users":[...]}, or {} when
 * users is null, since Gson leaves out null fields by default.
 */
package com.rentavo.follower.real.model.uidata;

import account.AccountInfo;

import com.UnProguard;
import com.google.gson.Gson;

import java.util.List;

/** The saved account list; toString() is its JSON. */
public class UserListBody implements UnProguard {
    private List<AccountInfo> users;

    public List<AccountInfo> getUsers() { return users; }
    public void setUsers(List<AccountInfo> users) { this.users = users; }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
